/*
 * Drives the patient-group tab, the group detail screen and the patient picker against the stub
 * server. Groups and patients are seeded through ServerApi, then the screens are worked through
 * clicks on rows and dialog buttons. Lists are checked either through the rows laid out in a
 * RecyclerView or through the adapter's data. Each test calls Harness.reset itself, so every test
 * starts against an empty server.
 */
package com.sytaren.chronic.manager

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.bean.AddPatientToGroup
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.bean.PatientGroupBean
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.ui.PatientGroupDetailActivity
import com.sytaren.chronic.manager.ui.PatientGroupFragment
import com.sytaren.chronic.manager.ui.SelectedPatientActivity
import com.sytaren.chronic.manager.ui.adapter.PatientGroupRvAdapter
import com.sytaren.chronic.manager.ui.adapter.PatientRvAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    /**
     * Only the rows currently laid out are children, not every item in the adapter.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    /**
     * first throws when no laid-out row shows the text.
     */
    private fun row(rv: RecyclerView, text: String) = rows(rv).first { text in Harness.texts(it) }
    private fun names(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.name_tv).text.toString() }
    private fun click(v: View, id: Int) = v.findViewById<View>(id).performClick()
    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    private fun groupsTab(): Pair<MainActivity, RecyclerView> {
        val main = Harness.launch(MainActivity::class.java)
        click(main.window.decorView, R.id.group_ll)
        // single requires exactly one group fragment once the tab is open.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<PatientGroupFragment>().single()
        return main to tab.requireView().findViewById(R.id.rv)
    }

    /**
     * done is passed by name because the timeout parameter comes before it and keeps its default.
     */
    private fun waitFor(what: String, done: () -> Boolean) = Harness.waitUntil(what, done = done)
    private fun waitToast(text: String) = waitFor("toast \"$text\"") { ShadowToast.showedToast(text) }
    /**
     * Reads the adapter's data rather than the views, so it also counts patients whose rows are
     * not laid out; a null list counts as empty.
     */
    private fun patients(rv: RecyclerView) = (rv.adapter as PatientRvAdapter).getData().orEmpty().map { it.name }

    @Test
    fun groupsTabAddsEditsAndDeletesAGroup() {
        Harness.reset()
        val (main, rv) = groupsTab()
        click(main.window.decorView, R.id.add_group_ll)
        click(dialog(), R.id.btn_sure)
        // Confirming with an empty name toasts and is expected to leave the dialog open for the
        // fields below.
        waitToast("请输入小组名称")
        dialog().findViewById<EditText>(R.id.content_et).setText("高血压组")
        dialog().findViewById<EditText>(R.id.desc_et).setText("血压偏高")
        click(dialog(), R.id.btn_sure)
        waitToast("添加成功")
        waitFor("the new group") { names(rv) == listOf("高血压组") }
        click(row(rv, "高血压组"), R.id.action_ll_edit_tv)
        // The edit dialog comes up filled with the group's current description.
        assertEquals("血压偏高", dialog().findViewById<EditText>(R.id.desc_et).text.toString())
        dialog().findViewById<EditText>(R.id.content_et).setText("高血压一组")
        click(dialog(), R.id.btn_sure)
        waitToast("修改成功")
        waitFor("the edited group") { names(rv) == listOf("高血压一组") }
        click(row(rv, "高血压一组"), R.id.action_ll_delete_tv)
        click(dialog(), R.id.btn_sure)
        waitToast("删除成功")
        waitFor("an empty list") { rv.adapter!!.itemCount == 0 }
    }

    @Test
    fun groupsTabPagesToTheEndWithNoGroupTwice() {
        Harness.reset()
        // 25 groups are expected to load as a first page of 20, and scrolling to the last row
        // loads the remaining 5.
        repeat(25) { ServerApi.obtain().addPatientGroup(PatientGroupBean(-1, "组$it", "")).blockingGet() }
        val (_, rv) = groupsTab()
        waitFor("the first page") { rv.adapter!!.itemCount == 20 }
        rv.smoothScrollToPosition(19)
        waitFor("the second page") { rv.adapter!!.itemCount > 20 }
        val ids = (rv.adapter as PatientGroupRvAdapter).getData()!!.map { it.id }
        // 25 distinct ids among 25 items means the second page neither repeated nor dropped a
        // group.
        assertEquals(25, ids.toSet().size)
        assertEquals(25, ids.size)
    }

    @Test
    fun pickerPagesToTheEndWithNoPatientTwice() {
        Harness.reset()
        // %02d keeps the phones at 11 digits and %04d keeps the ID numbers at 18 characters, with
        // 19900101 as the birth date in every one.
        repeat(35) { ServerApi.obtain().addPatient(PatientBean(-1, "患者$it", "139000000%02d".format(it), "11010119900101%04d".format(it), 0, null, null, null)).blockingGet() }
        // Group id 1 is passed as the group to add patients to; pages here are expected to hold 30
        // patients.
        val picker = Harness.launch(SelectedPatientActivity::class.java, Intent().putExtra("id", 1))
        val rv = picker.findViewById<RecyclerView>(R.id.rv)
        waitFor("the first page") { rv.adapter!!.itemCount == 30 }
        rv.smoothScrollToPosition(29)
        waitFor("the second page") { rv.adapter!!.itemCount > 30 }
        val ids = (rv.adapter as PatientRvAdapter).getData()!!.map { it.id }
        assertEquals(35, ids.toSet().size)
        assertEquals(35, ids.size)
    }

    @Test
    fun groupDetailAddsPickedPatientsAndRemovesALongPressedOne() {
        Harness.reset()
        val api = ServerApi.obtain()
        // Only the first patient goes into the group, so the picker should list the other two.
        val ids = listOf("张三", "李四", "王五").mapIndexed { i, name ->
            api.addPatient(PatientBean(-1, name, "1380000000$i", "11010119900101001$i", 0, null, null, null)).blockingGet().id
        }
        val group = api.addPatientGroup(PatientGroupBean(-1, "高血压组", "")).blockingGet()
        api.addPatientToGroup(group.id, AddPatientToGroup(listOf(ids[0]))).blockingGet()

        val (main, groups) = groupsTab()
        waitFor("the group") { names(groups) == listOf("高血压组") }
        row(groups, "高血压组").performClick()
        // The controller is kept so the detail screen can later be paused and resumed.
        val detailScreen = Harness.followController(main, PatientGroupDetailActivity::class.java)
        val detail = detailScreen.get()
        val members = detail.findViewById<RecyclerView>(R.id.rv)
        waitFor("the member") { patients(members) == listOf("张三") }

        click(detail.window.decorView, R.id.action_ll)
        val picker = Harness.followController(detail, SelectedPatientActivity::class.java).get()
        val list = picker.findViewById<RecyclerView>(R.id.rv)
        waitFor("the patients not in the group") { patients(list) == listOf("李四", "王五") }
        click(picker.window.decorView, R.id.action_ll)
        // Confirming with nothing selected only toasts.
        waitToast("请先选择需要添加的患者")
        row(list, "李四").performClick()
        row(list, "王五").performClick()
        // The confirm label counts the selected rows.
        assertEquals("确定(2)", picker.findViewById<TextView>(R.id.action1_tv).text.toString())
        // A selection without the first row no longer marks it.
        waitFor("both rows marked") { rows(list).all { it.findViewById<View>(R.id.select_iv).isSelected } }
        (list.adapter as PatientRvAdapter).setSelectPositionList(listOf(1))
        // After the selection is set to position 1 only, the first row, 李四, must lose its mark.
        waitFor("the first row unmarked") { !row(list, "李四").findViewById<View>(R.id.select_iv).isSelected }
        // The previous tap on this button came at the same clock time, so a plain click would fall
        // inside the 500 ms guard.
        Harness.tap(picker.findViewById(R.id.action_ll))
        waitToast("添加成功")
        assertTrue(picker.isFinishing)

        // Cycling through pause and resume is expected to reload the member list.
        detailScreen.pause().resume()
        waitFor("three members") { patients(members).sorted() == listOf("张三", "李四", "王五").sorted() }
        // A long press asks to confirm removing the member from the group.
        row(members, "张三").performLongClick()
        click(dialog(), R.id.btn_sure)
        waitToast("删除成功")
        waitFor("two members") { patients(members).sorted() == listOf("李四", "王五").sorted() }
        // The server must also show that exactly the two remaining patients are still in the
        // group.
        assertEquals(setOf(ids[1], ids[2]), api.getGroupPatient(group.id).blockingGet().map { it.id }.toSet())
    }
}
