// Stand-in for Anko's dimension helpers (org.jetbrains.anko): dip converts density-independent pixels to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
