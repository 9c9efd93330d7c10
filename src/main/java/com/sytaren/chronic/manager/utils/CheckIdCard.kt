package com.sytaren.chronic.manager.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 18位居民身份证号: 17 digits (6 area, 8 birth date yyyyMMdd, 3 sequence) and a check character.
 */
object CheckIdCard {

    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CHARS = "10X98765432"

    fun check(idCard: String): Boolean {
        if (!idCard.matches(Regex("\\d{17}[\\dXx]"))) return false
        birthday(idCard) ?: return false
        val sum = weights.indices.sumOf { weights[it] * (idCard[it] - '0') }
        return CHECK_CHARS[sum % 11] == idCard[17].uppercaseChar()
    }

    /**
     * Full years from the birth date to today; "" for an invalid number.
     */
    fun getAge(idCard: String): String {
        if (!check(idCard)) return ""
        val birth = Calendar.getInstance().apply { time = birthday(idCard)!! }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) <
                birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) age--
        return age.toString()
    }

    /**
     * The 17th digit is odd for men. "" for an invalid number.
     */
    fun getGender(idCard: String): String {
        if (!check(idCard)) return ""
        return if (getGenderToInt(idCard) == 0) "男" else "女"
    }

    /**
     * 0 male, 1 female, as User.sex and PatientBean.sex.
     */
    fun getGenderToInt(idCard: String): Int = if ((idCard[16] - '0') % 2 == 1) 0 else 1

    /**
     * A date that exists and is not in the future, else null.
     */
    private fun birthday(idCard: String): Date? {
        val format = SimpleDateFormat("yyyyMMdd").apply { isLenient = false }
        val date = try {
            format.parse(idCard.substring(6, 14))
        } catch (e: ParseException) {
            return null
        }
        return if (date.after(Date())) null else date
    }
}
