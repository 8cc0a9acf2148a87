/*
 * Maps gift tabs to ViewPager2 pages: id 1 opens the gifts collection, and any other id or a
 * missing tab opens the race map, both for the same gift id. A null or empty list becomes one
 * placeholder page, while a given list keeps only entries whose isTab() is true.
 */
package com.solrino.person.prinolia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solrino.person.prinolia.colection.GiftsCollectionTabFragment
import com.solrino.person.prinolia.racemap.RaceMapFragment
import com.solrino.person.network.data.DataPrinoLiaTab

class PrinoLiaTabAdapter(
    activity: FragmentActivity,
    private val giftId: Long,
    private val isOwner: Boolean,
) : FragmentStateAdapter(activity) {
    companion object {
        private val EMPTY_TAB = DataPrinoLiaTab(null, "")
    }

    private val tabs by lazy {
        mutableListOf<DataPrinoLiaTab>()
    }

    fun getTab(position: Int): DataPrinoLiaTab? = tabs.getOrNull(position)

    /**
     * True for zero or one page; if isTab() rejects every entry, itemCount is 0.
     */
    val isSingleTab: Boolean get() = itemCount <= 1

    fun setTabs(newTabs: List<DataPrinoLiaTab>?) {
        tabs.clear()
        if (newTabs.isNullOrEmpty()) {
            // The placeholder bypasses the isTab() filter, so the pager still has one page.
            tabs.add(EMPTY_TAB)
        } else {
            tabs.addAll(newTabs.filter { it.isTab() })
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val tab = getTab(position)
        return when (tab?.id) {
            1 -> GiftsCollectionTabFragment.newInstance(giftId)
            else -> RaceMapFragment.newInstance(giftId, isOwner)
        }
    }

}
