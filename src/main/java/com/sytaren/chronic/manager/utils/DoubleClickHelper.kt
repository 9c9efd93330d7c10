package com.sytaren.chronic.manager.utils

import android.os.SystemClock
import android.view.View

object DoubleClickHelper {

    private const val MIN_INTERVAL = 500L

    /**
     * Sets one click listener on view that passes a tap on to listener, unless it comes within
     * MIN_INTERVAL of the last tap passed on. A null listener clears the view's listener.
     */
    fun click(view: View, listener: View.OnClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        var last = -MIN_INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= MIN_INTERVAL) {
                last = now
                listener.onClick(it)
            }
        }
    }
}
