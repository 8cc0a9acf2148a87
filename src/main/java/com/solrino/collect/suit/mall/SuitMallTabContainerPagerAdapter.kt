/*
 * Pages a fixed list of SuitMallDetailFragment instances in a ViewPager2. Each fragment's hashCode
 * serves as its item id, and containsItem checks ids against that same set.
 */
package com.solrino.collect.suit.mall

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.collect.suit.detail.SuitMallDetailFragment

class SuitMallTabContainerPagerAdapter(
    fragment: Fragment,
    private var fragments: ArrayList<SuitMallDetailFragment>
) :
    FragmentStateAdapter(fragment) {

    /**
     * Filled once in init, so getItemId and containsItem agree only while the list holds the same
     * instances.
     */
    private var fragmentIds: MutableList<Long> = mutableListOf()


    init {
        for (item in this.fragments) {
            fragmentIds.add(item.hashCode().toLong())
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return if (position in 0 until itemCount) {
            fragments[position]
        } else {
            // A position out of range falls back to the first fragment. An empty list still throws
            // here.
            fragments[0]
        }
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    /**
     * There is no range check, so an invalid index throws.
     */
    fun getFragment(position: Int): SuitMallDetailFragment {
        return fragments[position]
    }
}
