/*
 * Covers the readings screen for medical indicators: adding and editing readings, switching
 * indicators, the arrows against each range, and dialog validation. seed resets the server, stores
 * the indicator dictionary the screens look names up in, and posts readings at 08:00 UTC on the
 * given days. Rows read as index, value with two decimals, an arrow when the value lies outside
 * the indicator's range, then the day. The tall screen qualifier keeps every row laid out, so the
 * list of bound rows equals the full list.
 */
package com.sytaren.chronic.manager

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.LineChart
import com.sytaren.chronic.manager.bean.MedicalIndexValueBean
import com.sytaren.chronic.manager.remote.DictionaryManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.AddMedicalIndexActivity
import com.sytaren.chronic.manager.ui.MedicalIndexDetailFragment
import com.sytaren.chronic.manager.ui.adapter.MedicalIndexRvAdapter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tall screen, so that the list below the chart shows every reading. */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class IndicatorJobsTest {
    @Before fun zone() = CaseSteps.chinaTime()
    @After fun restore() { CaseSteps.restoreTime() }

    /**
     * Fetched again on each use, so calls made inside Harness.failing get the client that failing
     * installed.
     */
    private val api get() = ServerApi.obtain()

    /** A patient, the dictionary as MainActivity loads it, and [readings] (indicator id to value, day). */
    private fun seed(vararg readings: Triple<Long, Double, String>): Int {
        Harness.reset()
        // Without the dictionary the screens would have no indicator names or ranges to show.
        DictionaryManager.saveData(api.getMedicalIndexDictionaries().blockingGet())
        val id = CaseSteps.seedPatient().id
        // Each Triple is an indicator id, a value and a day.
        readings.forEach { api.addMedicalIndex(id, MedicalIndexValueBean(it.first, it.second, "${it.third}T08:00:00.000Z")).blockingAwait() }
        return id
    }

    private fun readingsScreen(id: Int) =
        CaseSteps.start(AddMedicalIndexActivity::class.java, Intent().putExtra("patientId", id)).get()

    private fun rows(a: AddMedicalIndexActivity) = CaseSteps.rows(a.findViewById(R.id.rv))

    /**
     * With no rows given, this waits until the list is empty.
     */
    private fun waitRows(a: AddMedicalIndexActivity, vararg expected: List<String>) = CaseSteps.await(expected.toList()) { rows(a) }

    /**
     * Each call fetches the latest dialog again and asserts that it is still showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * The y values of the chart's first data set, in the order the chart holds them.
     */
    private fun values(chart: LineChart) = chart.data.getDataSetByIndex(0).values.map { it.y }

    @Test
    fun addEditAndSwitchReadingsFromPatientDetail() {
        val id = seed(Triple(3L, 150.0, "2020-04-01"))
        val detailCtl = CaseSteps.detail(api.getSimplePatientInfo(id, id).blockingGet())
        val detail = detailCtl.get()
        val pager = detail.findViewById<ViewPager>(R.id.patient_medical_index_vp)
        // One pager page per indicator; six in all.
        Harness.waitUntil("indicator pages") { pager.adapter?.count == 6 }
        CaseSteps.click(detail, R.id.patient_medical_index_info_edit_ll)
        val add = Harness.followController(detail, AddMedicalIndexActivity::class.java).get()
        detailCtl.pause()
        val spinner = add.findViewById<Spinner>(R.id.spinner)
        assertEquals(DictionaryManager.getAllName(), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        // The screen starts on the first indicator, whose range is 3.9 to 6.1.
        assertEquals("3.9 - 6.1 mmol/L", add.findViewById<TextView>(R.id.value_desc_tv).text.toString())

        CaseSteps.click(add, R.id.action_ll)
        dialog().findViewById<EditText>(R.id.content_et).setText("7.8")
        dialog().findViewById<View>(R.id.time_ll).performClick()
        CaseSteps.pickDate(2020, 5, 1)
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        // 7.8 is above 6.1, so the row shows an up arrow.
        waitRows(add, listOf("1", "7.80", "↑", "2020-05-01"))
        assertEquals(listOf(7.8f), values(add.findViewById(R.id.lineChart)))

        add.findViewById<RecyclerView>(R.id.rv).getChildAt(0).performClick()
        // The edit dialog opens with the stored value at two decimals and its day.
        assertEquals("7.80", dialog().findViewById<EditText>(R.id.content_et).text.toString())
        assertEquals("2020-05-01", dialog().findViewById<TextView>(R.id.time_tv).text.toString())
        dialog().findViewById<EditText>(R.id.content_et).setText("5.5")
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        Harness.waitToast("修改成功")
        // 5.5 lies inside 3.9 to 6.1, so the row has no arrow.
        waitRows(add, listOf("1", "5.50", "2020-05-01"))

        spinner.setSelection(2)
        // Position 2 shows the reading seeded for indicator 3: 150 is above 140, so it gets an up
        // arrow.
        waitRows(add, listOf("1", "150.00", "↑", "2020-04-01"))
        assertEquals("90.0 - 140.0 mmHg", add.findViewById<TextView>(R.id.value_desc_tv).text.toString())

        // On to one with fewer readings (none): its rows only, and an add there works.
        spinner.setSelection(3)
        // Position 3 has no readings, so the rows left over from the previous indicator must all
        // go.
        waitRows(add)
        CaseSteps.click(add, R.id.action_ll)
        dialog().findViewById<EditText>(R.id.content_et).setText("80")
        dialog().findViewById<View>(R.id.time_ll).performClick()
        CaseSteps.pickDate(2020, 6, 1)
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        // The new reading gets index 1 in this indicator's own list.
        waitRows(add, listOf("1", "80.00", "2020-06-01"))

        add.finish()
        detailCtl.resume()
        // Expected chart values per page, from page 0 to page 5: 5.5, none, 150, 80, none, none.
        listOf(listOf(5.5f), listOf(), listOf(150f), listOf(80f), listOf(), listOf()).forEachIndexed { page, expected ->
            pager.currentItem = page
            Harness.waitUntil("chart of page $page to show $expected") {
                // The pager keeps more than one fragment alive, so the right one is matched by its
                // position argument, and fragments being removed are skipped.
                detail.supportFragmentManager.fragments.filterIsInstance<MedicalIndexDetailFragment>()
                    .filter { it.isAdded && !it.isRemoving && it.requireArguments().getInt("position") == page }
                    .mapNotNull { it.view?.findViewById<LineChart>(R.id.multi_line_gl_chart)?.data }
                    .any { it.getDataSetByIndex(0).values.map { e -> e.y } == expected }
            }
        }
        // Opened from another page: that page's indicator and readings.
        pager.currentItem = 2
        CaseSteps.click(detail, R.id.patient_medical_index_info_edit_ll)
        val third = Harness.followController(detail, AddMedicalIndexActivity::class.java).get()
        // The readings screen opens on the indicator of the page that was showing when it was
        // opened.
        assertEquals(2, third.findViewById<Spinner>(R.id.spinner).selectedItemPosition)
        waitRows(third, listOf("1", "150.00", "↑", "2020-04-01"))
    }

    @Test
    fun readingsAboveTheRangeGetUpBelowGetDownWithinNone() {
        // Against 3.9 to 6.1: 7.8 is above and gets ↑, 3.0 is below and gets ↓, and 6.1 equals the
        // top bound and gets no arrow.
        val id = seed(Triple(1L, 7.8, "2020-05-01"), Triple(1L, 3.0, "2020-05-02"), Triple(1L, 6.1, "2020-05-03"))
        val screen = readingsScreen(id)
        waitRows(screen, listOf("1", "7.80", "↑", "2020-05-01"), listOf("2", "3.00", "↓", "2020-05-02"), listOf("3", "6.10", "2020-05-03"))
        // With no range to judge by, no row keeps its arrow.
        (screen.findViewById<RecyclerView>(R.id.rv).adapter as MedicalIndexRvAdapter).run { setData(getData()!!, null) }
        waitRows(screen, listOf("1", "7.80", "2020-05-01"), listOf("2", "3.00", "2020-05-02"), listOf("3", "6.10", "2020-05-03"))
    }

    @Test
    fun readingDialogsAskForValueThenDate() {
        val id = seed(Triple(1L, 5.0, "2020-05-01"))
        val screen = readingsScreen(id)
        CaseSteps.click(screen, R.id.action_ll)
        // The checks run in order: a missing value first, then a missing day.
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        Harness.waitToast("请输入指数值")
        dialog().findViewById<EditText>(R.id.content_et).setText("7.8")
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        Harness.waitToast("请选择监测时间")
        dialog().findViewById<View>(R.id.time_ll).performClick()
        CaseSteps.pickDate(2020, 5, 2)
        // A lone dot is refused as a value, just like an empty field.
        dialog().findViewById<EditText>(R.id.content_et).setText(".")
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        Harness.waitToast("请输入指数值")
        dialog().findViewById<EditText>(R.id.content_et).setText("7.8")
        // Only the add call fails, as a lost connection would make it; the dialog reports the
        // failure, and the list below still holds just the seeded reading.
        Harness.failing("addMedicalIndexValue") { dialog().findViewById<View>(R.id.btn_sure).performClick(); Harness.waitToast("添加失败") }

        waitRows(screen, listOf("1", "5.00", "2020-05-01"))
        val locale = Locale.getDefault()
        // Under a German locale a comma could be used as the decimal mark; the dialog still shows
        // 5.00. The locale is restored right after the click that opens it.
        Locale.setDefault(Locale.GERMANY)
        screen.findViewById<RecyclerView>(R.id.rv).getChildAt(0).performClick()
        Locale.setDefault(locale)
        assertEquals("5.00", dialog().findViewById<EditText>(R.id.content_et).text.toString())
        dialog().findViewById<EditText>(R.id.content_et).setText("")
        dialog().findViewById<View>(R.id.btn_sure).performClick()
        Harness.waitToast("请输入指数值")
        // None of the refused or failed saves reached the server: it still holds one reading.
        assertEquals(1, api.getSimpleMedicalIndex(id, 1, id, 1).blockingGet().indicators.size)
    }
}
