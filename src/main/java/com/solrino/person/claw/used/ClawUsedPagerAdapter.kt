/*
 * Serves the record activity's tab fragments to its ViewPager, with titles matched by position;
 * clearFragments empties the list the activity passed in.
 */
package com.solrino.person.claw.used

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ClawUsedPagerAdapter(fm: FragmentManager, private val titles: List<String>?, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fm){
    override fun getCount(): Int {
        return fragments.count()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun clearFragments() {
        fragments.clear()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.get(position)
    }
}
