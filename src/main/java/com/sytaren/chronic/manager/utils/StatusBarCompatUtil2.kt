package com.sytaren.chronic.manager.utils

import android.app.Activity
import android.os.Build
import android.view.View

object StatusBarCompatUtil2 {

    /**
     * dark true: dark status bar icons and text (for a light bar); false: light ones. From API 23.
     */
    fun setStatusBarFontIconDark(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
