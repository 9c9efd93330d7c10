package com.sytaren.chronic.manager.utils

object DataCheck {

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    fun isMobileNO(mobile: String): Boolean = mobile.matches(Regex("1[3-9]\\d{9}"))

    fun isEmail(email: String): Boolean = email.matches(Regex("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}"))

    /**
     * Compares dotted versions part by part, a missing part counting as 0: positive when version1
     * is newer, 0 when equal, e.g. compareVersion("1.10", "1.9") > 0.
     */
    fun compareVersion(version1: String, version2: String): Int {
        val v1 = version1.split(".")
        val v2 = version2.split(".")
        for (i in 0 until maxOf(v1.size, v2.size)) {
            val diff = (v1.getOrNull(i)?.toIntOrNull() ?: 0) - (v2.getOrNull(i)?.toIntOrNull() ?: 0)
            if (diff != 0) return diff
        }
        return 0
    }
}
