/*
 * Drives the treatment screens end to end through the stub server, with shared steps that other
 * job tests reuse. CaseSteps seeds data through blocking API calls, starts activities from
 * intents, picks dates in the date popup and waits for a value while still reporting what it
 * became. Each test runs Harness.reset before seeding and under Shanghai time, which the Before
 * and After hooks set and undo. When a form opens over the list, the list's controller is paused,
 * then resumed after the form finishes, so the rows it shows come from what it does on return.
 */
package com.sytaren.chronic.manager

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.bean.CaseHistory
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.AddHealingActivity
import com.sytaren.chronic.manager.ui.EditHealingActivity
import com.sytaren.chronic.manager.ui.HealingCaseActivity
import com.sytaren.chronic.manager.ui.PatientDetailActivity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Steps shared by the treatment, image and reading job tests. */
object CaseSteps {
    /**
     * The default zone from before chinaTime, kept so restoreTime can put it back; it stays null
     * until chinaTime runs, and restoreTime then does nothing.
     */
    private var zone: TimeZone? = null

    /** The app's users and its server keep China's time. */
    fun chinaTime() {
        // Saved before the override, so one test's zone cannot leak into later tests in the same
        // run.
        zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
    }

    fun restoreTime() = zone?.let { TimeZone.setDefault(it) }

    /** A patient with a first case history, as the server returns it. */
    fun seedPatient(): PatientBean {
        // The patient and its case history are written straight to the server, so the screens
        // under test find them when they load.
        val api = ServerApi.obtain()
        val id = api.addPatient(PatientBean(0, "王五", "13800138000", "11010519491231002X", 1, null, null, null))
            .blockingGet().id
        api.addCaseHistory(id, CaseHistory(0, "高血压", "无", "一期", null)).blockingAwait()
        // The returned bean is what the server now holds, including the case history's server id,
        // which tests read as caseHistory[0].id.
        return api.getSimplePatientInfo(id, id).blockingGet()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent): ActivityController<T> {
        Harness.init()
        // setClass changes the given intent and returns it, so the caller's extras travel with it;
        // Harness.init first makes sure the server is up and its address is set before the
        // activity reads it.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup()
    }

    fun detail(p: PatientBean) = start(PatientDetailActivity::class.java, Intent().putExtra("data", p))

    /** Picks a day in the date popup that is showing and confirms it. */
    fun pickDate(year: Int, month: Int, day: Int) {
        // The latest popup is used, so this must follow the tap that opens it; the assert fails
        // early if it has already closed.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(pop.isShowing)
        // DatePicker months start at zero: pickDate(2020, 5, 1) calls updateDate(2020, 4, 1),
        // which the forms then show as 2020-05-01.
        pop.contentView.findViewById<DatePicker>(R.id.date_picker).updateDate(year, month - 1, day)
        pop.contentView.findViewById<Button>(R.id.date_sure_btn).performClick()
    }

    /** Waits for [actual] to become [expected]; else fails showing what it became. */
    fun <T> await(expected: T, actual: () -> T) {
        // runCatching swallows the timeout so that the assertEquals below fails with the expected
        // and actual values rather than a bare timeout message.
        runCatching { Harness.waitUntil { actual() == expected } }
        assertEquals(expected, actual())
    }

    /**
     * Only children that are laid out count, so this lists the rows on screen, not every adapter
     * item.
     */
    fun rows(rv: RecyclerView) = (0 until rv.childCount).map { Harness.texts(rv.getChildAt(it)) }

    fun click(a: Activity, id: Int) = Harness.tap(a.findViewById(id))

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
}

@RunWith(RobolectricTestRunner::class)
class HealingJobsTest {
    @Before fun zone() = CaseSteps.chinaTime()
    @After fun restore() { CaseSteps.restoreTime() }

    @Test
    fun addAndEditTreatmentFromPatientDetail() {
        Harness.reset()
        val detail = CaseSteps.detail(CaseSteps.seedPatient()).get()
        CaseSteps.click(detail, R.id.patient_case_info_edit_ll)
        // The controller is kept, not just the activity, so the list can be paused and resumed
        // around the forms opened over it.
        val listCtl = Harness.followController(detail, HealingCaseActivity::class.java)
        val list = listCtl.get()
        CaseSteps.click(list, R.id.action_ll)
        val add = Harness.followController(list, AddHealingActivity::class.java).get()
        // The list goes to the background while the form is in front, as it would on a device.
        listCtl.pause()
        CaseSteps.type(add, R.id.add_healing_name_et, "降压治疗")
        CaseSteps.click(add, R.id.add_healing_year_tv)
        CaseSteps.pickDate(2020, 5, 1)
        CaseSteps.type(add, R.id.add_healing_case_et, "口服药物")
        CaseSteps.type(add, R.id.add_healing_effect_et, "平稳")
        CaseSteps.type(add, R.id.add_healing_desc_et, "低盐")
        CaseSteps.click(add, R.id.action_ll)
        Harness.waitToast("添加成功")
        // A successful save both shows the toast and closes the form.
        assertTrue(add.isFinishing)

        // Resuming the list is what makes it show the new treatment; await then retries until the
        // single row matches.
        listCtl.resume()
        val rv = list.findViewById<RecyclerView>(R.id.patient_case_rv)
        val row = listOf("降压治疗", "2020-05-01", "口服药物", "平稳", "低盐")
        CaseSteps.await(listOf(row)) { treatments(rv) }

        // Tapping a row opens the editor for that treatment, filled from the row's data.
        rv.getChildAt(0).performClick()
        val edit = Harness.followController(list, EditHealingActivity::class.java).get()
        listCtl.pause()
        assertEquals("降压治疗", edit.findViewById<EditText>(R.id.edit_healing_name_et).text.toString())
        assertEquals("2020-05-01", edit.findViewById<TextView>(R.id.edit_healing_year_tv).text.toString())
        assertEquals("口服药物", edit.findViewById<EditText>(R.id.edit_healing_case_et).text.toString())
        CaseSteps.type(edit, R.id.edit_healing_case_et, "胰岛素")
        CaseSteps.click(edit, R.id.edit_healing_year_tv)
        CaseSteps.pickDate(2021, 3, 15)
        CaseSteps.click(edit, R.id.action_ll)
        Harness.waitToast("修改成功")
        assertTrue(edit.isFinishing)

        listCtl.resume()
        // Only the plan and the day were changed; the name, effect and description carry through
        // unchanged.
        CaseSteps.await(listOf(listOf("降压治疗", "2021-03-15", "胰岛素", "平稳", "低盐"))) { treatments(rv) }
    }

    /**
     * Reads name, day, plan, effect and description, in that order, from each bound row.
     */
    private fun treatments(rv: RecyclerView) = (0 until rv.childCount).map { i ->
        listOf(R.id.name_tv, R.id.time_tv, R.id.plan_tv, R.id.curative_effect_tv, R.id.desc_tv)
            .map { rv.getChildAt(i).findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun treatmentsWithNoDayShowNoneInRowsBoundBefore() {
        Harness.reset()
        // Eight with a day, then eight without: scrolling down binds the first rows to the others.
        val healing = (0 until 16).map { HealingCaseBean(0, "治疗$it", if (it < 8) "2020-05-0${it + 1}T00:00:00.000Z" else "", "口服药物", "平稳", "低盐") }
        val p = seedPatient("张三", "13900000001", case = CaseHistory(0, "高血压", "无", "一期", healing))
        val rv = CaseSteps.start(HealingCaseActivity::class.java, Intent().putExtra("data", p)).get().findViewById<RecyclerView>(R.id.patient_case_rv)
        // All sixteen items must be in the adapter before scrolling, or the scroll could stop
        // short.
        Harness.waitUntil("treatments") { rv.adapter!!.itemCount == 16 }
        rv.smoothScrollToPosition(15)
        Harness.waitUntil("the last row") { (rv.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == 15 }
        // Once the last row is fully in view, every row still bound has an empty day. A view first
        // bound to a dated treatment and rebound to an undated one must not keep its old date.
        assertEquals(setOf(""), treatments(rv).map { it[1] }.toSet())
    }

    @Test
    fun treatmentFormToastsTheFirstMissingField() {
        Harness.reset()
        val p = CaseSteps.seedPatient()
        // The add form needs both the patient id and this case history id as extras.
        val chId = p.caseHistory!![0]!!.id
        val add = CaseSteps.start(AddHealingActivity::class.java,
            Intent().putExtra("userId", p.id).putExtra("caseHistoryId", chId)).get()
        // Each tap on save reports only the first missing field, in this order: name, then time,
        // then plan.
        CaseSteps.click(add, R.id.action_ll)
        Harness.waitToast("治疗名称不能为空")
        CaseSteps.type(add, R.id.add_healing_name_et, "降压治疗")
        CaseSteps.click(add, R.id.action_ll)
        Harness.waitToast("治疗时间不能为空")
        CaseSteps.click(add, R.id.add_healing_year_tv)
        // The time field is filled by the date popup, so tapping it must not bring up the soft
        // keyboard.
        assertFalse("the date tap shows the keyboard", shadowOf(add.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        CaseSteps.pickDate(2020, 5, 1)
        CaseSteps.click(add, R.id.action_ll)
        Harness.waitToast("治疗方案不能为空")
        assertFalse(add.isFinishing)
        // After every rejected save the form is still open and the server holds no treatments.
        assertEquals(emptyList<Any>(), ServerApi.obtain().getSimplePatientInfo(p.id, p.id).blockingGet().caseHistory!![0]!!.healing)
    }
}
