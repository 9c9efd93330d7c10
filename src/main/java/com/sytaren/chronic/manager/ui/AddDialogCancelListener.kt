/*
 * Closes the add-reading dialog it was built with when its view is clicked.
 */
package com.sytaren.chronic.manager.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 添加项目取消点击
 */
internal class AddDialogCancelListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
