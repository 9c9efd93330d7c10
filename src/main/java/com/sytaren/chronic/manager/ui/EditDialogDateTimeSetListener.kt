/*
 * Writes the date picked in the edit dialog into this listener's owner's timeTv as yyyy-MM-dd,
 * replacing the reading's shown time.
 */
package com.sytaren.chronic.manager.ui

import android.view.View
import com.sytaren.chronic.manager.timepicker.SelectDateMonthDayTimePop
import com.sytaren.chronic.manager.utils.DateUtils
import java.text.ParseException

/**
 * 编辑时间监听
 */
internal class EditDialogDateTimeSetListener(private val dateClickListener: EditDialogDateClickListener) :
    SelectDateMonthDayTimePop.OnDateTimeSetListener {
    override fun OnDateTimeSet(time: Long, v: View) {
        var format: String? = null
        try {
            // This is the pattern the edit confirm handler parses; a ParseException here is only
            // printed.
            format = DateUtils.longToString(time, "yyyy-MM-dd")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        dateClickListener.timeTv.text = format.toString()
    }
}
