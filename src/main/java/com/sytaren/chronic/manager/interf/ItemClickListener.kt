package com.sytaren.chronic.manager.interf

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface ItemClickListener<T> {
    fun onItemClick(view: View, position: Int, data: T)
}

/**
 * Hands on the holder's position when the row is pressed: a removal moves the rows after it
 * without binding them again.
 */
fun <T> ItemClickListener<T>.atPressedPositionOf(holder: RecyclerView.ViewHolder): ItemClickListener<T> {
    val listener = this
    return object : ItemClickListener<T> {
        override fun onItemClick(view: View, position: Int, data: T) =
            listener.onItemClick(view, holder.bindingAdapterPosition, data)
    }
}
