/*
 * Closes the edit-reading dialog it was built with when its view is clicked.
 */
package com.sytaren.chronic.manager.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * 编辑取消
 */
internal class EditDialogCancelListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
