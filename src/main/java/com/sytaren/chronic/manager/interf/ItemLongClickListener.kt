/*
 * Callback for a long press on a list row, with its position and item.
 */
package com.sytaren.chronic.manager.interf

import android.view.View

interface ItemLongClickListener<T> {
    fun onItemLongClick(view: View, position: Int, data: T)
}
