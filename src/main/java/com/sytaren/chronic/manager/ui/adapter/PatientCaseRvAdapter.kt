/*
 * Shows HealingCaseBean records in a RecyclerView, one data-bound row per record, and every row
 * shares the listener passed to the constructor. onBindViewHolder fills a row from mData at its
 * position and cuts the time string down to a day-only date. setData swaps in a new list,
 * animating a diff against the old one, or a plain range insert when there was no old one.
 * getItemCount and getData treat a null list as empty.
 */
package com.sytaren.chronic.manager.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.databinding.PatientCaseHistoryRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PatientCaseRvAdapter(mData: List<HealingCaseBean>?, itemClickListener: ItemClickListener<HealingCaseBean>?) :
        RecyclerView.Adapter<PatientCaseRvAdapter.PatientViewHolder>() {
    private var mData: List<HealingCaseBean>? = null
    private var itemClickListener: ItemClickListener<HealingCaseBean>? = null

    init {
        this.mData = mData
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val binding: PatientCaseHistoryRvItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.patient_case_history_rv_item,
            parent, false
        )
        binding.itemClickListener = itemClickListener
        return PatientViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        if (mData != null) {
            holder.binding.position = position
            holder.binding.healingCaseBean = mData!![position]
            holder.binding.nameTv.text = mData!![position].name
            val timeStr: String? = mData!![position].time
            // If time is null or empty, or fails to parse, timeTv stays blank.
            holder.binding.timeTv.text = ""
            if (!TextUtils.isEmpty(timeStr)) {
                // The quoted 'T' and 'Z' are literal text, so the Z is not read as a zone. The
                // clock time is taken as GMT+08:00 instead, while the output formatter below uses
                // the device's zone, so 02:00 in the string shows the previous day on a device at
                // GMT+00:00.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val timeZone = TimeZone.getTimeZone("GMT+08:00")
                simpleDateFormat.timeZone = timeZone
                try {
                    val date: Date = simpleDateFormat.parse(mData!![position].time)
                    val formattedTimeStr = SimpleDateFormat("yyyy-MM-dd").format(date)
                    holder.binding.timeTv.text = formattedTimeStr
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            holder.binding.planTv.text = mData!![position].plan
            holder.binding.curativeEffectTv.text = mData!![position].curativeEffect
            holder.binding.descTv.text = mData!![position].description
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return if (mData != null) mData!!.size else 0
    }

    /**
     * Null stands for both a missing list and an empty list, so callers must null-check rather
     * than test isEmpty.
     */
    fun getData(): List<HealingCaseBean>? {
        return if (mData == null || mData!!.isEmpty()) {
            null
        } else mData
    }

    fun setData(newData: List<HealingCaseBean>) {
        if (mData != null) {
            // calculateDiff runs on this thread and its callback reads mData as it goes, so the
            // diff must finish before mData is reassigned below, or old and new would be the same
            // list. Rows match by id, and equals on the bean decides whether a matched row is
            // rebound.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return mData!!.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mData!![oldItemPosition].id == newData[newItemPosition].id
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return mData!![oldItemPosition] == newData[newItemPosition]
                }

            })
            // The list is swapped before dispatch because the notify calls it sends can make
            // RecyclerView read getItemCount and bind rows, which must already see the new list.
            mData = newData
            diffResult.dispatchUpdatesTo(this)
        } else {
            // An empty newData inserts nothing but still leaves mData non-null, so every later
            // call takes the diff path.
            mData = newData
            notifyItemRangeInserted(0, mData!!.size)
        }
    }

    inner class PatientViewHolder(var binding: PatientCaseHistoryRvItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
