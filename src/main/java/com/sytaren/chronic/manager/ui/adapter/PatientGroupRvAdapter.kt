/*
 * Lists PatientGroupBean groups in a RecyclerView, one data-bound row per group, showing its name
 * and description. Rows are inflated with the single listener given to the constructor and are
 * bound from mData by position. setData replaces the list with either a DiffUtil-computed set of
 * changes or an initial range insert, and a null list counts as zero rows.
 */
package com.sytaren.chronic.manager.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.PatientGroupBean
import com.sytaren.chronic.manager.databinding.PatientGroupRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener

class PatientGroupRvAdapter(mData: List<PatientGroupBean>?, itemClickListener: ItemClickListener<PatientGroupBean>) :
    RecyclerView.Adapter<PatientGroupRvAdapter.PatientViewHolder>() {
    /**
     * The list is kept by reference, not copied. A caller that mutates this same list and passes
     * it back to setData gets an empty diff, since old and new are one object.
     */
    private var mData: List<PatientGroupBean>? = null
    private var itemClickListener: ItemClickListener<PatientGroupBean>? = null

    init {
        this.mData = mData
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val binding: PatientGroupRvItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.patient_group_rv_item,
            parent, false
        )
        binding.itemClickListener = itemClickListener
        return PatientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        if (mData != null) {
            holder.binding.position = position
            // Besides the layout variables, name and description are written to the views directly
            // from code.
            holder.binding.bean = mData!![position]
            holder.binding.nameTv.text = mData!![position].name
            holder.binding.descTv.text = mData!![position].description
        }
        // This is called even when mData is null, so pending binding changes are applied now
        // rather than on the next frame, before the row is shown.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    fun getData(): List<PatientGroupBean>? {
        return if (mData == null || mData!!.isEmpty()) {
            null
        } else mData
    }

    fun setData(newData: List<PatientGroupBean>) {
        if (mData != null) {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mData!!.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows with the same id count as one item that stayed or moved. equals on the
                    // whole bean then decides whether that row is rebound.
                    return mData!![oldItemPosition].id == newData[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mData!![oldItemPosition] == newData[newItemPosition]
                }

            })
            mData = newData
            diffResult.dispatchUpdatesTo(this)
        } else {
            mData = newData
            notifyItemRangeInserted(0, mData!!.size)
        }
    }

    inner class PatientViewHolder(var binding: PatientGroupRvItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
