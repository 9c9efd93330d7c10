/*
 * Callback for a checked change that also receives the item bound to that button.
 */
package com.sytaren.chronic.manager.interf

import android.widget.CompoundButton

interface CheckedChangedListener<T> {
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean, data: T)
}
