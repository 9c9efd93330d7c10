/*
 * Robolectric tests of the permission requests made through MainActivity and HomeFragment.
 * requirePermission asks for the given permissions one request after another, and secondPermission
 * asks for the missing ones in a single request. A denial fails the returned Completable with
 * RejectPermissionException and shows a PermissionAlertDialog. Each test starts from mainAndHome,
 * subscribes to a request, plays the system's reply with answer, and reads the newest dialog
 * through alert and alertText.
 */
package com.sytaren.chronic.manager

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.sytaren.chronic.manager.exception.RejectPermissionException
import com.sytaren.chronic.manager.ui.HomeFragment
import com.sytaren.chronic.manager.ui.MainActivity
import com.sytaren.chronic.manager.view.PermissionAlertDialog
import com.sytaren.chronic.manager.view.PermissionAlertDialog.Style.NO_REMIND
import com.sytaren.chronic.manager.view.PermissionAlertDialog.Style.REJECT
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PermissionJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs the main-looper tasks that fall due within the next 50 ms of the looper's clock, so
     * work posted by the code under test has already happened.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    private fun text(id: Int) = app.getString(id)
    private fun alert() = ShadowDialog.getLatestDialog() as PermissionAlertDialog
    private fun alertText() = alert().findViewById<TextView>(R.id.content)!!.text.toString()

    /** The system's answer to the last permission request, delivered to the activity as Android does. */
    private fun answer(activity: Activity, result: Int): List<String> {
        // Idling first makes sure that a request still queued on the main looper has been made
        // before its permissions are read.
        idle()
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        // Only a grant changes the shadow's set of granted permissions, so later checks see the
        // permission as held; a denial leaves that set as it was.
        if (result == PERMISSION_GRANTED) shadowOf(activity).grantPermissions(*asked)
        // Activity.requestPermissions starts the system's permission activity for a result, so the
        // reply goes back through receiveResult on that intent. The reply carries one result for
        // each asked name, under the platform's extras.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
        idle()
        return asked.toList()
    }

    private fun mainAndHome(): Pair<MainActivity, HomeFragment> {
        Harness.reset()
        // Only READ_EXTERNAL_STORAGE reports a rationale, so its denial counts as a plain
        // rejection, while a denial of RECORD_AUDIO counts as don't-ask-again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true)
        val main = Harness.launch(MainActivity::class.java)
        return main to main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Never asked before: asked, and granted ones complete, one after the other; rejected with a
     * rationale: REJECT alert; rejected with none ("don't ask again"): NO_REMIND alert, in place of
     * the earlier alert.
     */
    private fun checkRequire(main: MainActivity, require: (Array<String>) -> Completable) {
        val granted = require(arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE)).test()
        // CAMERA and WRITE_EXTERNAL_STORAGE go out as two requests, and each is answered before
        // the next one is made.
        assertEquals(listOf(CAMERA), answer(main, PERMISSION_GRANTED))
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), answer(main, PERMISSION_GRANTED))
        granted.assertComplete()

        val rejected = require(arrayOf(READ_EXTERNAL_STORAGE)).test()
        assertEquals(listOf(READ_EXTERNAL_STORAGE), answer(main, PERMISSION_DENIED))
        rejected.assertError(RejectPermissionException::class.java)
        val rejectAlert = alert()
        assertTrue(rejectAlert.isShowing)
        assertEquals(REJECT, rejectAlert.style)
        assertEquals(text(R.string.read_external_storage_permission_alert), alertText())

        val noRemind = require(arrayOf(RECORD_AUDIO)).test()
        assertEquals(listOf(RECORD_AUDIO), answer(main, PERMISSION_DENIED))
        noRemind.assertError(RejectPermissionException::class.java)
        assertEquals(NO_REMIND, alert().style)
        assertEquals(text(R.string.record_permission_alert), alertText())
        assertFalse(rejectAlert.isShowing)
    }

    @Test
    fun activityRequirePermissionAlertsAndOpensSettings() {
        val (main, _) = mainAndHome()
        checkRequire(main) { main.requirePermission(it) }
        // The OK button of the NO_REMIND alert opens the app's own details page in system settings
        // and closes the alert.
        alert().findViewById<TextView>(R.id.okBtn)!!.performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        assertFalse(alert().isShowing)
    }

    @Test
    fun fragmentRequirePermissionAlerts() {
        val (main, home) = mainAndHome()
        checkRequire(main) { home.requirePermission(it) }
    }

    @Test
    fun secondPermissionAsksTheMissingOnesAtOnceAndNamesEachKindOnce() {
        val (main, home) = mainAndHome()
        // CAMERA is already held, so it is left out of the request below.
        shadowOf(main).grantPermissions(CAMERA)
        val asked = arrayOf(READ_EXTERNAL_STORAGE, CAMERA, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO)
        listOf<(Array<String>) -> Completable>({ main.secondPermission(it) }, { home.secondPermission(it) }).forEach { second ->
            val result = second(asked).test()
            assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO), answer(main, PERMISSION_DENIED))
            result.assertError(RejectPermissionException::class.java)
            // Storage is named once for both storage permissions, and camera is named even though
            // it is held; the order follows the asked array.
            assertEquals("此功能需要您的存储权限、相机权限、麦克风权限才能正常使用", alertText())
            // With WRITE_EXTERNAL_STORAGE and RECORD_AUDIO denied without a rationale, the style
            // is NO_REMIND here, even though READ_EXTERNAL_STORAGE has a rationale.
            assertEquals(NO_REMIND, alert().style)
            // READ_EXTERNAL_STORAGE alone, denied with a rationale, gives REJECT; the next pass of
            // the loop asks again from this state.
            second(arrayOf(READ_EXTERNAL_STORAGE)).test()
            answer(main, PERMISSION_DENIED)
            assertEquals(REJECT, alert().style)
        }
    }
}
