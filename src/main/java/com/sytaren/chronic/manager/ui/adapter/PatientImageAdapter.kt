/*
 * Shows a list of image path strings in a RecyclerView, one data-bound row per string, and hands
 * each string with the row's image view to ImageCacheUtils.load. Rows share the constructor's
 * listener and are bound by position from mData. setData diffs the new list against the old one,
 * or reports a range insert when there was no old one, and a null list counts as zero rows.
 */
package com.sytaren.chronic.manager.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.databinding.PatientImageRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.utils.ImageCacheUtils

class PatientImageAdapter(mData: List<String>?, itemClickListener: ItemClickListener<String>?) :
        RecyclerView.Adapter<PatientImageAdapter.PatientViewHolder>() {
    private var mData: List<String>? = null
    private var itemClickListener: ItemClickListener<String>? = null

    init {
        this.mData = mData
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val binding: PatientImageRvItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.patient_image_rv_item,
            parent, false
        )
        binding.itemClickListener = itemClickListener
        return PatientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        // Every bind re-sends the path to the loader, including rows recycled for a different
        // position.
        if (mData != null) {
            holder.binding.position = position
            holder.binding.path = mData!![position]
            ImageCacheUtils.load(mData!![position], holder.binding.iv)
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    fun getData(): List<String>? {
        // An empty list and no list both give null.
        return if (mData == null || mData!!.isEmpty()) {
            null
        } else mData
    }

    fun setData(newData: List<String>) {
        if (mData != null) {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mData!!.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                // Strings have no separate id, so identity and contents use the same equality. A
                // changed path is a removal plus an insertion, never an in-place change, and two
                // equal paths in one list cannot be told apart by the diff.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mData!![oldItemPosition] == newData[newItemPosition]
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mData!![oldItemPosition] == newData[newItemPosition]
                }

            })
            // The list is assigned after calculateDiff, whose callback reads mData, and before
            // dispatch, whose notify calls must already see the new list.
            mData = newData
            diffResult.dispatchUpdatesTo(this)
        } else {
            // The first list, even an empty one, makes mData non-null, so later calls always diff.
            mData = newData
            notifyItemRangeInserted(0, mData!!.size)
        }
    }

    inner class PatientViewHolder(var binding: PatientImageRvItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
