/*
 * Shows a list of image path strings in a RecyclerView. An entry equal to "ADD" is drawn as a
 * placeholder tile, and any other entry is loaded with Glide and shown with a delete control. Each
 * holder gets its click listener once, when it is created, and gets its position and path each
 * time it is bound. setData diffs the new list against the current one, or inserts the whole range
 * if no list was held before.
 */
package com.sytaren.chronic.manager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.databinding.AddImageRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.interf.atPressedPositionOf

class AddImageAdapter constructor(

        private var mData: List<String>?,
        private var itemClickListener: ItemClickListener<String>?

) : RecyclerView.Adapter<AddImageAdapter.PatientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val binding = DataBindingUtil.inflate<AddImageRvItemBinding>(
                LayoutInflater.from(parent.context), R.layout.add_image_rv_item, parent, false)

        val holder = PatientViewHolder(binding)
        // The listener is tied to this holder once, at creation, so a recycled holder keeps it;
        // with no listener supplied, the binding's listener stays null.
        binding.itemClickListener = itemClickListener?.atPressedPositionOf(holder)
        return holder

    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        val list = mData
        if (list != null) {

            holder.binding.position = position

            holder.binding.path = list[position]

            // "ADD" marks the placeholder item used to add a new image
            if (list[position] == "ADD") {

                // Both branches set all three views, because holders are recycled and would
                // otherwise keep the visibility left by their previous item.
                holder.binding.defaultLl.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the view's layout space.
                holder.binding.iv.visibility = View.INVISIBLE
                holder.binding.deleteLl.visibility = View.INVISIBLE

            } else {

                holder.binding.defaultLl.visibility = View.INVISIBLE
                holder.binding.iv.visibility = View.VISIBLE
                holder.binding.deleteLl.visibility = View.VISIBLE

                Glide.with(holder.binding.iv).load(list[position]).into(holder.binding.iv)

            }
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = mData?.size ?: 0

    inner class PatientViewHolder(
            var binding: AddImageRvItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }


    /**
     * An empty list and a missing list both give null, so callers cannot tell them apart.
     */
    fun getData(): List<String>? {

        val data = mData

        return if (data == null || data.isEmpty())
            null
        else
            mData

    }


    fun setData(newData: List<String>) {

        val data = mData

        if (data != null) {

            // Items are plain strings, so identity and content are both string equality; for
            // example, old [a, ADD] to new [a, b, ADD] yields one insertion at position 1.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return data[oldItemPosition] == newData[newItemPosition]
                }

                override fun getOldListSize(): Int {
                    return data.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return data[oldItemPosition] == newData[newItemPosition]
                }

            })
            // mData is swapped before dispatching so that getItemCount already reports the new
            // size when the update events are handled.
            mData = newData
            diffResult.dispatchUpdatesTo(this)

        } else {

            mData = newData
            // With no previous list, every new item is reported as inserted from position 0.
            notifyItemRangeInserted(0, newData.size)

        }
    }

}
