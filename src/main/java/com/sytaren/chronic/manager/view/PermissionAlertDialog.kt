/*
 * Shows a centred permission alert whose confirm button opens this app's system settings page and
 * whose other button closes it, or, when external is true, also ends the process.
 */
package com.sytaren.chronic.manager.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sytaren.chronic.manager.BaseApplication
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.utils.DeviceUtil
import org.jetbrains.anko.dip

/**
 * Description 权限Alert，包括引导设置和已拒绝不再提示
 */
class PermissionAlertDialog(context: Context, val style: Style = Style.NO_REMIND, external: Boolean = false) :
    BaseDialog(context, R.style.AlertDialog) {

    enum class Style {
        REJECT, NO_REMIND
    }

    var message: String? = null
        set(value) {
            // Only a changed value reaches the content TextView; assigning the same text again
            // does nothing.
            if (field != value) {
                field = value
                val tv = view.findViewById<TextView>(R.id.content)
                tv.text = value
            }
        }

    private val view: View

    init {
        // Inflated with no parent; the window's setLayout below sets the dialog's size.
        view = LayoutInflater.from(context).inflate(R.layout.permission_alert, null, false)
        setContentView(view)
        this.window?.run {
            setGravity(Gravity.CENTER)
            // Width is the screen width less 13dp on each side; at density 3 on a 1080px screen
            // that is 1080 - 78 = 1002px.
            setLayout(DeviceUtil.screenSize.width - (context.dip(13) * 2), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Touching outside does not close it, so one of the two buttons is used to leave.
        setCanceledOnTouchOutside(false)
        view.findViewById<TextView>(R.id.okBtn).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Needed to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
            dismiss()
        }
        if (external) {
            view.findViewById<TextView>(R.id.remind).setOnClickListener {
                dismiss()
                BaseApplication.killProcess()
            }
        } else {
            view.findViewById<TextView>(R.id.remind).setOnClickListener {
                dismiss()
            }
        }
    }
}
