/*
 * Supplies the three tab pages of a FragmentStatePagerAdapter, creating HomeFragment,
 * PatientGroupFragment or PersonFragment by position, with any unknown position falling back to
 * HomeFragment.
 */
package com.sytaren.chronic.manager.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sytaren.chronic.manager.ui.HomeFragment
import com.sytaren.chronic.manager.ui.PatientGroupFragment
import com.sytaren.chronic.manager.ui.PersonFragment

class TabFragmentPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    companion object{
        const val HOME_PAGE = 0
        const val GROUP_PAGE = 1
        const val PERSON_PAGE = 2
        private const val ITEM_COUNT = 3
    }

    /**
     * A new fragment is built whenever the pager needs the page.
     */
    override fun getItem(position: Int): Fragment {
        return when(position){
            HOME_PAGE-> HomeFragment()
            GROUP_PAGE-> PatientGroupFragment()
            PERSON_PAGE-> PersonFragment()
            else -> HomeFragment()
        }
    }

    override fun getCount(): Int {
        return ITEM_COUNT
    }
}
