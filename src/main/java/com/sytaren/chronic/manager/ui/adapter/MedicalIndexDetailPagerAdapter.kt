/*
 * Pages through MedicalIndexBean entries, building a MedicalIndexDetailFragment for each position
 * from the patient id, the position and that entry.
 */
package com.sytaren.chronic.manager.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sytaren.chronic.manager.bean.MedicalIndexBean
import com.sytaren.chronic.manager.ui.MedicalIndexDetailFragment

class MedicalIndexDetailPagerAdapter constructor(

        var patientId: Int,
        var mData: List<MedicalIndexBean>?,
        fm: FragmentManager

) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

         // getCount is 0 when mData is null, so the pager only asks for positions that exist.
         return MedicalIndexDetailFragment.newInstance(patientId,position, mData!![position])

    }


    override fun getCount(): Int {
        val list= mData

        return if(list!=null) list.size else 0
    }


}
