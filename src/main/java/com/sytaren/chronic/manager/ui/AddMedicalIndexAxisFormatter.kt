/*
 * Labels chart axis values: zero as 0, anything else with two decimals, e.g. 2.5 as 2.50.
 */
package com.sytaren.chronic.manager.ui

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 坐标轴格式化
 */
internal class AddMedicalIndexAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value == 0F) "0" else String.format("%.2f", value)
    }
}
