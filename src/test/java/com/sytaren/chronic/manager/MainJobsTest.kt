/*
 * Checks the main screen's tabs and its dictionary loading, and opening the detail of a patient
 * whose number was the last call. CallLogProvider stands in for the device's call log, answering
 * every query with one row. Its number must be set before it is registered and the main screen is
 * launched.
 */
package com.sytaren.chronic.manager

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import android.view.View
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.sytaren.chronic.manager.remote.DictionaryManager
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.ui.PatientDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device's call log: its last call is from [number]. */
class CallLogProvider : ContentProvider() {
    /**
     * Reports that the provider started; it needs no other setup.
     */
    override fun onCreate() = true
    /**
     * The projection, selection and sort order are ignored: every query returns the same single
     * row.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(CallLog.Calls.NUMBER)).apply { addRow(arrayOf(number)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    /**
     * Shared across the whole test run, so each test that uses the provider sets it first.
     */
    companion object { var number = "" }
}

@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @Test
    fun tabsSwitchByTapAndSwipeAndDictionaryLoadsOnEveryResume() {
        Harness.reset(); signIn()
        // The dictionary is emptied first, so the six entries waited for below must come from the
        // main screen's own load.
        DictionaryManager.saveData(emptyList())
        val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = ctl.get()
        val vp = main.findViewById<ViewPager>(R.id.vp)
        // Lists which of the three tabs' text and icon views are marked selected.
        fun highlighted() = listOf(R.id.home_tv, R.id.group_tv, R.id.person_tv, R.id.home_iv, R.id.group_iv, R.id.person_iv)
            .filter { main.findViewById<View>(it).isSelected }
        assertEquals(listOf(R.id.home_tv, R.id.home_iv), highlighted())
        // Dragging left by 60% of the pager's width moves to page 1 and highlights the group tab.
        vp.beginFakeDrag(); vp.fakeDragBy(-vp.width * 0.6f); vp.endFakeDrag()
        assertEquals(1, vp.currentItem)
        assertEquals(listOf(R.id.group_tv, R.id.group_iv), highlighted())
        // Tapping the person tab selects page 2 directly.
        main.findViewById<View>(R.id.person_ll).performClick()
        assertEquals(2, vp.currentItem)
        assertEquals(listOf(R.id.person_tv, R.id.person_iv), highlighted())
        Harness.waitUntil("dictionary") { DictionaryManager.getAllName()?.size == 6 }
        DictionaryManager.saveData(emptyList())
        // After the dictionary is emptied again, a pause and resume alone must refill it.
        ctl.pause().resume()
        Harness.waitUntil("dictionary again") { DictionaryManager.getAllName()?.size == 6 }
    }

    @Test
    fun lastCallFromAPatientOpensTheirDetail() {
        Harness.reset(); signIn()
        seedPatient("张三", "13900000001")
        // The last call's number is the number of the patient seeded just before.
        CallLogProvider.number = "13900000001"
        Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
        // The main screen can only read the call log once the permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG)
        val main = Harness.launch(MainActivity::class.java)
        // Launching the main screen is enough: it starts that patient's detail on its own.
        val detail = Harness.follow(main, PatientDetailActivity::class.java)
        assertEquals("张三", text(detail, R.id.name_tv))
    }
}
