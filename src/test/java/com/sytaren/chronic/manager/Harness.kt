package com.sytaren.chronic.manager

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import com.blankj.utilcode.util.Utils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.StubServer
import com.sytaren.chronic.manager.remote.ApiService
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.remote.ServiceMediator
import io.reactivex.Single
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.time.Duration

/** Runs the app's screens under Robolectric against the server stand-in, as Android would join them. */
object Harness {
    /** One server for the whole run: the app reads its address once (ValueConstant). */
    val server: StubServer by lazy {
        StubServer.start(0, "1.0.0").also { System.setProperty("server.host", "http://127.0.0.1:${it.port()}/") }
    }

    fun init() = server

    /**
     * An empty server, the version the app has, and no stored account; and what a device does that
     * Robolectric doesn't: utilcodex's provider hands it the new application, and a network callback
     * hears of the network that is up as it registers.
     */
    fun reset() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        init().reset()
        server.offer("1.0.0")
        com.sytaren.chronic.manager.utils.PreferencesUtil.username = null
        com.sytaren.chronic.manager.utils.PreferencesUtil.password = null
    }

    /** Lets the main looper, its clock and the app's background requests run until [done] holds. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        init()
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for [from] to start an activity of [cls], then starts it from that intent. */
    fun <T : Activity> followController(from: Activity, cls: Class<T>): ActivityController<T> {
        var next: Intent? = null
        waitUntil("start of ${cls.simpleName}") {
            next = shadowOf(from).nextStartedActivity ?: next
            next?.component?.className == cls.name
        }
        return Robolectric.buildActivity(cls, next).setup()
    }

    fun <T : Activity> follow(from: Activity, cls: Class<T>): T = followController(from, cls).get()

    /** A user's tap: the app ignores taps closer than 500 ms (DoubleClickHelper), so time passes first. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitToast(text: String) = waitUntil("toast \"$text\" (last: ${toast()})") { toast() == text }

    /** The visible texts of a screen, in view order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Runs [block] with the app's named ApiService calls failing as a lost connection does. */
    fun failing(vararg calls: String, block: () -> Unit) {
        val cache = ServerApi::class.java.getDeclaredField("cache").apply { isAccessible = true }
        val real = ServiceMediator::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(ServerApi.obtain())
        val mediator = ServiceMediator(Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, a ->
            if (m.name in calls) Single.error<Any>(IOException("connection lost")) else m.invoke(real, *(a ?: emptyArray()))
        } as ApiService)
        cache.set(ServerApi, WeakReference(mediator))
        try { block() } finally { cache.set(ServerApi, null); mediator.hashCode() }
    }
}
