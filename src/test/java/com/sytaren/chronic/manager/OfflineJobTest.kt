/*
 * Checks that a failed sign-in ends with the check-network toast only while the device is offline.
 * report sets the active network and tells the app's registered callbacks, as a device would.
 * failedSignIn submits credentials the empty server rejects and returns the last toast shown.
 */
package com.sytaren.chronic.manager

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OfflineJobTest {
    @Test
    fun failedRequestShowsCheckNetworkOnlyWhileOffline() {
        Harness.reset()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // One network object, reported as gained or lost, stands for the device's Wi-Fi.
        val network = ShadowNetwork.newInstance(1)
        /** The device reports a network change; the callbacks the app registered hear of it. */
        fun report(state: NetworkInfo.DetailedState) {
            val connected = state == NetworkInfo.DetailedState.CONNECTED
            // The connected flags follow the state, so DISCONNECTED reports a network that is
            // neither available nor connected.
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, connected, connected))
            connectivity.networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
        }
        val login = Harness.launch(LoginActivity::class.java)
        fun failedSignIn(): String? {
            // Clearing earlier toasts makes toast() null until this attempt shows one.
            ShadowToast.reset()
            login.findViewById<EditText>(R.id.account_et).setText("nobody")
            login.findViewById<EditText>(R.id.password_et).setText("secret1")
            login.findViewById<android.view.View>(R.id.login_action_tv).performClick()
            // the check-network toast follows the failure's own toast 50 ms later
            Harness.waitUntil("a failed sign-in") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Harness.toast() != null }
            // A further 100 ms covers the 50 ms delay, so a check-network toast, if one follows,
            // is the one returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return Harness.toast()
        }
        report(NetworkInfo.DetailedState.CONNECTED)
        // Online, the rejection's own toast is the last one shown.
        assertEquals("帐号或密码错误", failedSignIn())
        report(NetworkInfo.DetailedState.DISCONNECTED)
        // Offline, the same rejection is followed by the check-network toast.
        assertEquals(app.getString(R.string.check_network), failedSignIn())
    }
}
