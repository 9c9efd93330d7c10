/*
 * Checks the ID card helper, whose valid numbers are built from a date of birth relative to today.
 * candidates appends each of the eleven possible check characters and keeps only those check
 * accepts, so a valid prefix yields exactly one number and a bad date yields none.
 */
package com.sytaren.chronic.manager

import com.sytaren.chronic.manager.utils.CheckIdCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

class IdCardTest {
    /**
     * For example, the prefix 11010520000229001 yields only 110105200002290013, because 29
     * February 2000 is a real date.
     */
    private fun candidates(first17: String) = "0123456789X".map { first17 + it }.filter { CheckIdCard.check(it) }

    /** A valid number born [yearsAgo] years before today plus [days]; its check character is the only one accepted. */
    private fun born(yearsAgo: Int, days: Int = 0, sequence: String = "123") = candidates("110105" + SimpleDateFormat("yyyyMMdd")
        .format(Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo); add(Calendar.DATE, days) }.time) + sequence).single()

    @Test
    fun checkDigitAndBirthDate() {
        assertTrue(CheckIdCard.check("11010519491231002X"))
        assertTrue(CheckIdCard.check("11010519491231002x"))
        assertFalse(CheckIdCard.check("110105194912310021"))
        assertFalse(CheckIdCard.check("11010519491231002"))
        assertFalse(CheckIdCard.check("1101051949123100AX"))
        assertEquals(listOf("110105200002290013"), candidates("11010520000229001"))
        // 1999 is not a leap year, so 29 February 1999 gives no valid number; month 13 and a birth
        // date of tomorrow are rejected too.
        assertEquals(emptyList<String>(), candidates("11010519990229001"))
        assertEquals(emptyList<String>(), candidates("11010519901301001"))
        assertEquals(emptyList<String>(), candidates("110105" + SimpleDateFormat("yyyyMMdd").format(
            Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time) + "001"))
    }

    @Test
    fun ageAndGender() {
        assertEquals("30", CheckIdCard.getAge(born(30)))
        // A birthday one day away has not yet been reached, so the age is one year less: 29, not
        // 30.
        assertEquals("29", CheckIdCard.getAge(born(30, days = 1)))
        // The sequence's last digit decides gender: 3 is odd and gives 男, or 0; 4 is even and
        // gives 女, or 1.
        assertEquals("男", CheckIdCard.getGender(born(30, sequence = "123")))
        assertEquals(0, CheckIdCard.getGenderToInt(born(30, sequence = "123")))
        assertEquals("女", CheckIdCard.getGender(born(30, sequence = "124")))
        assertEquals(1, CheckIdCard.getGenderToInt(born(30, sequence = "124")))
        // A number with a wrong check digit gets empty strings for both age and gender.
        assertEquals("" to "", CheckIdCard.getAge("110105194912310021") to CheckIdCard.getGender("110105194912310021"))
    }
}
