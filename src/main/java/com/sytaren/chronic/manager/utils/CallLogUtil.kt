/*
 * Reads the phone number of the newest entry in the device call log by querying the call log
 * provider through a ContentResolver.
 */
package com.sytaren.chronic.manager.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.CallLog

import timber.log.Timber

object CallLogUtil {


    private val callUri = Uri.parse("content://call_log/calls")
    private val columns = arrayOf(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION)


    /**
     * 获取最后一次通话信息
     */
    fun getLastCallLog(contentResolver: ContentResolver): String? {
        // DEFAULT_SORT_ORDER sorts by date, newest first, so the first row is the latest call.
        val cursor = contentResolver.query(callUri, columns, null, null, CallLog.Calls.DEFAULT_SORT_ORDER)
        // A null cursor and an empty log both give null, and the cursor is closed on every path
        // that opens one.
        cursor ?: return null
        Timber.i("cursor count:%s", cursor.count)
        if (!cursor.moveToNext()) {
            cursor.close()
            return null
        }
        // Four columns are queried, but only NUMBER is read.
        val phoneNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER))
        Timber.i("Call log: phone number: $phoneNumber")
        cursor.close()
        return phoneNumber
    }
}
