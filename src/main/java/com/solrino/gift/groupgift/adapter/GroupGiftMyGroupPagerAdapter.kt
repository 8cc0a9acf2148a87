/*
 * Feeds a fixed list of tab fragments, supplied by the caller, to a ViewPager2. It returns the
 * same instances by position instead of building new ones.
 */
package com.solrino.gift.groupgift.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.solrino.gift.groupgift.GroupGiftTabMyGroupFragment

import java.util.ArrayList

class GroupGiftMyGroupPagerAdapter(fragment: Fragment, private var fragments: ArrayList<GroupGiftTabMyGroupFragment>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * The index must be below getItemCount, or the list lookup throws.
     */
    fun getFragment(index: Int): GroupGiftTabMyGroupFragment {
        return fragments[index]
    }
}
