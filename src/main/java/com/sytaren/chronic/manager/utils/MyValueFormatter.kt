package com.sytaren.chronic.manager.utils

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels the chart's points with two decimals, as the readings list shows them.
 */
class MyValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format("%.2f", value)
}
