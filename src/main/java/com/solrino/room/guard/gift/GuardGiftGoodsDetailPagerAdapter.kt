/*
 * Pages a fixed list of prebuilt detail fragments in a ViewPager2. Each page's stable id is its
 * fragment's hash code, so getItemId and containsItem agree on which fragment a page holds.
 */
package com.solrino.room.guard.gift

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GuardGiftGoodsDetailPagerAdapter(
    fragment: Fragment,
    private val fragments: ArrayList<GuardGiftGoodsDetailFragment>,
) : FragmentStateAdapter(fragment) {

    private val itemIds = mutableListOf<Long>()

    /**
     * Ids are captured once, at construction, so containsItem does not report a fragment added to
     * the list afterwards.
     */
    init {
        fragments.forEach { itemIds.add(it.hashCode().toLong()) }
    }

    override fun getItemCount(): Int = fragments.size

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun createFragment(position: Int): Fragment {
        return if (position in 0 until itemCount) {
            fragments[position]
        } else {
            fragments[0]
        }
    }

    fun getFragment(position: Int) = fragments[position]
}
