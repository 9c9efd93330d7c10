/*
 * Base for dialogs here, using NoBackgroundDimDialog unless another theme is passed.
 */
package com.sytaren.chronic.manager.view

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.sytaren.chronic.manager.R

open class BaseDialog(context: Context, theme: Int = R.style.NoBackgroundDimDialog) : AppCompatDialog(context, theme)
