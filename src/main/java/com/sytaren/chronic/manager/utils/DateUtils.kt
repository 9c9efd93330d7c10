package com.sytaren.chronic.manager.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {

    /**
     * Formats epoch milliseconds in the device's zone, e.g. (millis, "yyyy-MM-dd") gives "2020-05-01".
     */
    fun longToString(time: Long, format: String): String = SimpleDateFormat(format).format(Date(time))
}
