/*
 * Checks that a first start after Harness.reset goes from SplashActivity to LoginActivity, where
 * the sign-in action view is shown.
 */
package com.sytaren.chronic.manager

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartWithNoAccountOpensSignIn() {
        Harness.reset()
        val splash = Harness.launch(SplashActivity::class.java)
        val login = Harness.follow(splash, LoginActivity::class.java)
        assertTrue(login.findViewById<android.view.View>(R.id.login_action_tv).isShown)
    }
}
