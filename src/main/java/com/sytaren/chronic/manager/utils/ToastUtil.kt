/*
 * Shows short messages as toasts, keeping only the latest one visible.
 */
package com.sytaren.chronic.manager.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.sytaren.chronic.manager.BaseApplication

object ToastUtil {

    private var toast: Toast? = null


    fun show(text: String, context: Context = BaseApplication.sInstance, duration: Int = Toast.LENGTH_SHORT) {
        // Cancels the previous toast so rapid calls replace the message instead of queueing behind
        // it.
        toast?.cancel()
        toast = Toast.makeText(context, text, duration)
        toast?.show()
    }

    fun show(@StringRes resId: Int, context: Context = BaseApplication.sInstance, duration: Int = Toast.LENGTH_SHORT) {
        toast?.cancel()
        toast = Toast.makeText(context, resId, duration)
        toast?.show()
    }
}
