/*
 * Runs for the number of seconds in the wait system property, 20 by default. In each round it
 * idles the main looper, and whenever the current activity has started another one with a named
 * component, it builds and sets up that activity in its place. At the end it prints the texts of
 * the last screen through Harness.texts, and those of the newest dialog if it is still showing.
 */
package com.sytaren.chronic.manager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does, from the manifest's launcher activity, against the server that
 * -Dserver.host names; follows the activities it starts and prints each screen and its texts.
 * README: mvn -q test -Dtest=StartApp -Dserver.host=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        requireNotNull(System.getProperty("server.host")) { "give the server: -Dserver.host=http://127.0.0.1:8080/" }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        val end = System.currentTimeMillis() + (System.getProperty("wait", "20").toLong() * 1000)
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent? = shadowOf(activity).nextStartedActivity
            // Intents without a component are skipped, and the old activity is not finished or
            // destroyed here.
            if (next?.component != null) {
                println("${activity.javaClass.simpleName} -> ${next.component!!.shortClassName}")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            }
            // Sleeping lets wall-clock time pass for work off the main looper, which idle does not
            // wait for.
            Thread.sleep(50)
        }
        println("screen: ${activity.javaClass.simpleName}")
        Harness.texts(activity).forEach { println("  $it") }
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog:")
            Harness.texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
    }
}
