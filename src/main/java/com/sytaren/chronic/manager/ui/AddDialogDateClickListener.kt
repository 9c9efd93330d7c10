/*
 * Hides the keyboard, then opens the date picker anchored on the clicked view; the picked date
 * reaches timeTv through AddDialogDateTimeSetListener, which reads it back from this listener.
 */
package com.sytaren.chronic.manager.ui

import android.view.View
import android.widget.TextView
import com.sytaren.chronic.manager.timepicker.SelectDateMonthDayTimePop

/**
 * 添加项目时间点击
 */
internal class AddDialogDateClickListener(
    val activity: AddMedicalIndexActivity,
    val timeTv: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.hideSoftKeyboard()
        val bottomDialog = SelectDateMonthDayTimePop(activity, v, true)
        bottomDialog.setOnDateTimeSetListener(AddDialogDateTimeSetListener(this))
    }
}
