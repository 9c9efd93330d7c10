/*
 * Lists medical index readings in a RecyclerView. Each row shows a 1-based number, the value to
 * two decimals, its time, and an arrow comparing the value with the dictionary's min and max.
 * setData swaps the readings and the dictionary together and redraws every row, and clearAllData
 * empties the list. The same click listener object is given to every row instead of being tied to
 * each holder.
 */
package com.sytaren.chronic.manager.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.IndexDictionary
import com.sytaren.chronic.manager.bean.MedicalIndexValueBean
import com.sytaren.chronic.manager.databinding.PatientMedicalIndexRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener

class MedicalIndexRvAdapter constructor(

        private var mData: List<MedicalIndexValueBean>?,
        private var indexDictionary: IndexDictionary?,
        private var itemClickListener: ItemClickListener<MedicalIndexValueBean>

) : RecyclerView.Adapter<MedicalIndexRvAdapter.PatientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val binding = DataBindingUtil.inflate<PatientMedicalIndexRvItemBinding>(
                LayoutInflater.from(parent.context), R.layout.patient_medical_index_rv_item, parent, false)

        // The row's position reaches the binding separately, through the position variable set in
        // onBindViewHolder.
        binding.itemClickListener = itemClickListener
        return PatientViewHolder(binding)

    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        val list = mData
        if (list != null) {

            holder.binding.position = position

            holder.binding.bean = list[position]

            val res: Resources = holder.binding.statusTv.resources

            // Adds one to the zero-based adapter position, so the first row reads "1".
            holder.binding.indexTv.text = "${position + 1}"

            // Formats with the default locale; for example, 5.678 shows as "5.68", or "5,68" where
            // commas mark decimals.
            holder.binding.valueTv.text = ("%.2f").format(list[position].value)

            holder.binding.timeTv.text="${list[position].timeDate}"

            if (indexDictionary != null) {

                // The bounds are exclusive. With min 3.9 and max 6.1, a value of 6.1 shows no
                // arrow, 6.2 shows a red "↑", and 3.8 shows a black "↓".
                if (list[position].value > indexDictionary!!.max) {

                    holder.binding.statusTv.text = "↑"
                    holder.binding.statusTv.setTextColor(res.getColor(R.color.red))

                } else if (list[position].value < indexDictionary!!.min) {

                    holder.binding.statusTv.text = "↓"
                    holder.binding.statusTv.setTextColor(res.getColor(R.color.black))

                } else {

                    holder.binding.statusTv.text = ""

                }

            } else {

                // Without a dictionary there is no range to compare against, so no arrow is shown.
                holder.binding.statusTv.text = ""

            }

        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = mData?.size ?: 0

    inner class PatientViewHolder(
            var binding: PatientMedicalIndexRvItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }


    fun getData(): List<MedicalIndexValueBean>? {

        val data = mData

        // An empty list and a missing list both give null.
        return if (data == null || data.isEmpty())
            null
        else
            mData

    }

/**
 * With mData null, getItemCount returns 0 and getData returns null, and the whole list is redrawn.
 */
fun clearAllData(){

    mData=null
    notifyDataSetChanged()
}


        /**
         * There is no diff here; replacing the dictionary can change every row's arrow, so all
         * rows are redrawn.
         */
        fun setData(newData: List<MedicalIndexValueBean>, newIndexDictionary: IndexDictionary?) {

            mData = newData
            this.indexDictionary = newIndexDictionary
            notifyDataSetChanged()


    }

}
