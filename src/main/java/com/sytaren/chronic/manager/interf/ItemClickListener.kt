package com.sytaren.chronic.manager.interf

import android.view.View

interface ItemClickListener<T> {
    fun onItemClick(view: View, position: Int, data: T)
}
