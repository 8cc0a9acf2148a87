/*
 * Serves a fixed list of SuitMallDetailFragment pages to a ViewPager2. Each page's item id is its
 * hashCode, and the ids are captured once at construction. containsItem checks only that snapshot.
 */
package com.solrino.person.suit.mall

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.person.suit.detail.SuitMallDetailFragment

class SuitMallTabContainerPagerAdapter(fragment: Fragment, private val fragments: ArrayList<SuitMallDetailFragment>) : FragmentStateAdapter(fragment) {
    private val itemIds = mutableListOf<Long>()

    init {
        for (item in fragments){
            // These ids must match what getItemId returns, so both are taken from each fragment's
            // hashCode.
            itemIds.add(item.hashCode().toLong())
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemId in itemIds
    }

    override fun createFragment(position: Int): Fragment {
        // An out-of-range position falls back to the first fragment; with an empty list,
        // fragments[0] throws.
        if (position < 0 || position >= itemCount) {
            return fragments[0]
        }
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * Returns the same instance that createFragment hands to the pager.
     */
    fun getFragmentAt(position: Int): SuitMallDetailFragment {
        return fragments[position]
    }
}
