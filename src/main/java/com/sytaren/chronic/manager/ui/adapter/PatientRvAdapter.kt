/*
 * Shows a list of PatientBean rows in a RecyclerView, filling each row's data-binding layout with
 * the name, the gender and age derived from the ID number through CheckIdCard, and the first
 * case-history entry. The click listener is handed to each binding when it is created, while the
 * long-press listener and the selection marks are applied during binding. setData replaces the
 * list and diffs it against the old one by id, and setSelectPositionList rebinds the rows whose
 * selection mark changed.
 */
package com.sytaren.chronic.manager.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.PatientBean
import com.sytaren.chronic.manager.databinding.PatientRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.interf.ItemLongClickListener
import com.sytaren.chronic.manager.utils.CheckIdCard

class PatientRvAdapter(
    private var mData: List<PatientBean>?,
    private var itemClickListener: ItemClickListener<PatientBean>? = null,
    private var editFlag: Boolean = false,
) : RecyclerView.Adapter<PatientRvAdapter.PatientViewHolder>() {

    /**
     * Adapter positions shown as selected while editFlag is on; it stays null until
     * setSelectPositionList is first called.
     */
    private var selectPositionList: List<Int>? = null

    private var itemLongClickListener:ItemLongClickListener<PatientBean>? = null
    /**
     * Only rows bound after this call get the long-press listener.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener<PatientBean>){
        itemLongClickListener = listener
    }


    inner class PatientViewHolder(var binding: PatientRvItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        var binding: PatientRvItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.patient_rv_item,
            parent,
            false
        )
        /**
         * The click listener is fixed per binding at creation, so only the value given to the
         * constructor ever reaches the rows.
         */
        binding.itemClickListener = itemClickListener
        return PatientViewHolder(binding)
    }


    /**
     * Only the first caseHistory entry is shown, and only when it is non-null; otherwise its fields
     * are blank. Age is blank for an idCard that fails CheckIdCard.check.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        mData?.apply {
            holder.binding.position = position
            holder.binding.patientBean = this[position]
            itemLongClickListener?.let { listener ->
                holder.binding.patientItemCl.setOnLongClickListener (
                    View.OnLongClickListener {
                        // The row's position when it is pressed: setData moves rows without binding
                        // them again. Returning false leaves the long press unconsumed.
                        val pressed = holder.bindingAdapterPosition
                        listener.onItemLongClick(it,pressed,mData!![pressed])
                        return@OnLongClickListener false
                    }
                )
            }
            holder.binding.nameTv.text = this[position].name
            holder.binding.sexTv.text = CheckIdCard.getGender(this[position].idCard)
            if (CheckIdCard.check(this[position].idCard)) {
                holder.binding.ageTv.text = "年龄：${CheckIdCard.getAge(this[position].idCard)}"
            } else {
                holder.binding.ageTv.text = ""
            }
            holder.binding.idCardTv.text = "身份证：${this[position].idCard}"
            val caseHistoryBeanList = this[position].caseHistory
            // Cleared first because view holders are reused; without this, a patient with no case
            // history would keep the previous row's diagnosis, pathology and stages.
            holder.binding.diagnosisTv.text = ""
            holder.binding.pathologyTv.text = ""
            holder.binding.stagesTv.text = ""
            if (!caseHistoryBeanList.isNullOrEmpty()) {
                caseHistoryBeanList[0]?.apply {
                    holder.binding.diagnosisTv.text = diagnosis
                    holder.binding.pathologyTv.text = pathology
                    holder.binding.stagesTv.text = stages
                }
            }
            if (editFlag) {
                holder.binding.selectIv.visibility = View.VISIBLE
                selectPositionList?.apply {
                    // A row is marked only if its position is in the list, e.g. with [0, 2] rows 0
                    // and 2 are selected and row 1 is not.
                    holder.binding.selectIv.isSelected = this.contains(position)
                }
            } else {
                holder.binding.selectIv.visibility = View.INVISIBLE
            }
        }
        // Applies the position and patientBean variables at once instead of on the next frame, so
        // the row is complete before it is laid out.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is never asked for a row before
        // setData.
        return mData?.size ?: 0
    }


    /**
     * Returns null both when no list was set and when the set list is empty, so callers cannot
     * tell these cases apart.
     */
    fun getData(): List<PatientBean>? {
        return mData?.let {
            if (it.isNotEmpty()) {
                mData
            } else {
                null
            }
        }
    }

    /**
     *  带diff匹配更新数据集合
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: List<PatientBean>) {

        mData?.let {
            // Rows are matched by id, and a matched row is rebound only when its old and new beans
            // are not equal.
            var result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return it.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return it[oldItemPosition].id == newData[newItemPosition].id
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int,
                ): Boolean {
                    return it[oldItemPosition] == newData[newItemPosition]
                }
            }
            )
            // Must be swapped before dispatching, because the dispatched notifications make the
            // RecyclerView rebind rows from mData.
            mData = newData
            result.dispatchUpdatesTo(this)
        } ?: run {
            // With no previous list there is nothing to diff, so every new row is announced as
            // inserted starting at position 0.
            mData = newData
            notifyItemRangeInserted(0, newData.size)
        }
    }


    fun setSelectPositionList(newData: List<Int>) {
        // For example, old [1, 3] and new [3, 4] give [1, 3, 3, 4], so row 1 is cleared, row 4 is
        // marked and row 3 is notified twice.
        val rebound = selectPositionList.orEmpty() + newData
        selectPositionList = newData
        // Each position listed before or now is rebound so its selectIv picks up the new selection.
        for (i in rebound.indices) {
            notifyItemChanged(rebound[i])
        }
    }



}
