package com.sytaren.chronic.manager.timepicker

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.PopupWindow
import com.sytaren.chronic.manager.R
import java.util.Calendar

/**
 * Date picker popup, shown as soon as it is created: at the bottom of the anchor's window when
 * atBottom, else below the anchor. Confirming passes the picked day (local midnight, in
 * milliseconds) and the anchor to the listener, then closes.
 */
class SelectDateMonthDayTimePop(activity: Activity, private val anchor: View, atBottom: Boolean) :
    PopupWindow(
        LayoutInflater.from(activity).inflate(R.layout.select_date_pop, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ) {

    fun interface OnDateTimeSetListener {
        fun OnDateTimeSet(milliseconds: Long, view: View)
    }

    private var listener: OnDateTimeSetListener? = null

    init {
        val datePicker = contentView.findViewById<DatePicker>(R.id.date_picker)
        contentView.findViewById<Button>(R.id.date_sure_btn).setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            listener?.OnDateTimeSet(calendar.timeInMillis, anchor)
            dismiss()
        }
        if (atBottom) showAtLocation(anchor, Gravity.BOTTOM, 0, 0) else showAsDropDown(anchor)
    }

    fun setOnDateTimeSetListener(listener: OnDateTimeSetListener) {
        this.listener = listener
    }
}
