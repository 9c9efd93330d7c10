/*
 * Shows PatientImgBean images in a RecyclerView and picks a load path for each item. A fileName of
 * "ADD" draws the placeholder tile. An id of -1 loads fileName directly with Glide. Every other
 * item hands fileName to ImageCacheUtils.load. As in the string-based image adapter, the click
 * listener is tied to each holder at creation, and setData either diffs against the current list
 * or inserts everything when there was none.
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
import com.sytaren.chronic.manager.bean.PatientImgBean
import com.sytaren.chronic.manager.databinding.EditImageRvItemBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.interf.atPressedPositionOf
import com.sytaren.chronic.manager.utils.ImageCacheUtils

class EditImageAdapter constructor(

        private var mData: List<PatientImgBean>?,
        private var itemClickListener: ItemClickListener<PatientImgBean>?

) : RecyclerView.Adapter<EditImageAdapter.PatientViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatientViewHolder {
        val binding = DataBindingUtil.inflate<EditImageRvItemBinding>(
                LayoutInflater.from(parent.context), R.layout.edit_image_rv_item, parent, false)

        val holder = PatientViewHolder(binding)
        // Created once per holder, so rebinding to a new position does not rebuild the listener.
        binding.itemClickListener = itemClickListener?.atPressedPositionOf(holder)
        return holder

    }

    override fun onBindViewHolder(holder: PatientViewHolder, position: Int) {
        val list = mData
        if (list != null) {

            holder.binding.position = position

            holder.binding.bean = list[position]

            // "ADD" marks the placeholder item used to add a new image
            if (list[position].fileName == "ADD") {

                holder.binding.defaultLl.visibility = View.VISIBLE
                holder.binding.iv.visibility = View.INVISIBLE
                holder.binding.deleteLl.visibility = View.INVISIBLE

            } else if(list[position].id==-1){

                // Images with id -1 are loaded directly from their file path
                holder.binding.defaultLl.visibility = View.INVISIBLE
                holder.binding.iv.visibility = View.VISIBLE
                holder.binding.deleteLl.visibility = View.VISIBLE


                Glide.with(holder.binding.iv).load(list[position].fileName).into(holder.binding.iv)
            }
            else{

                // For this branch, fileName is passed to ImageCacheUtils.load together with the
                // target image view.
                val url=list[position].fileName

                ImageCacheUtils.load(url,holder.binding.iv)

            }
        }
        // Flushes the position and bean variables into the views right away, before the row is
        // drawn.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = mData?.size ?: 0

    inner class PatientViewHolder(
            var binding: EditImageRvItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }


    fun getData(): List<PatientImgBean>? {

        val data = mData

        // Returns null both for no list and for an empty one.
        return if (data == null || data.isEmpty())
            null
        else
            mData

    }


    fun setData(newData: List<PatientImgBean>) {

        val data = mData

        if (data != null) {

            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Items are matched by id alone, so entries sharing an id, such as several
                    // with id -1, count as the same item, and areContentsTheSame decides whether a
                    // change is dispatched.
                    return data[oldItemPosition].id  == newData[newItemPosition].id
                }

                override fun getOldListSize(): Int {
                    return data.size
                }

                override fun getNewListSize(): Int {
                    return newData.size
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Relies on the bean's equals, so a changed field is only detected if equals
                    // compares it.
                    return data[oldItemPosition] == newData[newItemPosition]
                }

            })
            // The list is replaced before dispatching so that the size and items match the events
            // RecyclerView receives.
            mData = newData
            diffResult.dispatchUpdatesTo(this)

        } else {

            mData = newData
            notifyItemRangeInserted(0, newData.size)

        }
    }

}
