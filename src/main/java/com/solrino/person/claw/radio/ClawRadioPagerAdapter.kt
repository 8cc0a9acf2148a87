/*
 * Serves a caller-owned list of fragments to a ViewPager, with optional titles matched by
 * position; clearFragments empties that shared list.
 */
package com.solrino.person.claw.radio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ClawRadioPagerAdapter(fragmentManager: FragmentManager, private val titles: List<String>?, private val fragments: ArrayList<Fragment>) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null titles list gives every page a null title.
        return titles?.get(position)
    }

    fun clearFragments() {
        fragments.clear()
    }
}
