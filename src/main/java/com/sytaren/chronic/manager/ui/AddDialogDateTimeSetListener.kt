/*
 * Writes the date picked in the add dialog into this listener's owner's timeTv as yyyy-MM-dd.
 */
package com.sytaren.chronic.manager.ui

import android.view.View
import com.sytaren.chronic.manager.timepicker.SelectDateMonthDayTimePop
import com.sytaren.chronic.manager.utils.DateUtils
import java.text.ParseException

/**
 * 时间选择监听
 */
internal class AddDialogDateTimeSetListener(private val dateClickListener: AddDialogDateClickListener) :
    SelectDateMonthDayTimePop.OnDateTimeSetListener {
    override fun OnDateTimeSet(time: Long, view: View) {
        var format: String? = null
        try {
            // This is the pattern the activity's confirm handler parses when saving; a
            // ParseException here is only printed.
            format = DateUtils.longToString(time, "yyyy-MM-dd")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        dateClickListener.timeTv.text = format.toString()
    }
}
