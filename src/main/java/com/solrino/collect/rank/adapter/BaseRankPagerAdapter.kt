/*
 * Turns a list of rank tabs into pager pages, with one fragment and one title per tab. All
 * fragments are built up front while the adapter is constructed. Subclasses decide how each
 * fragment is made through the two factory methods. A null tab list gives a pager with no pages.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

abstract class BaseRankPagerAdapter(
    fm: FragmentManager,
    rankType: Int,
    val rankTabs: List<DataRankTabResp>?
) : FragmentPagerAdapter(fm, 0) {

    /**
     * This runs during base construction, so subclass factory methods are called before any
     * subclass initializer; their implementations must not rely on subclass state. Index i holds
     * the fragment for rankTabs[i].
     */
    private val fragments =
        ArrayList<BaseFragment>().apply {
            rankTabs?.forEach {
                // The tab with id 3 gets the feed-style ranking page
                if (it.id == 3) {
                    this.add(createFeedFragment(rankType, it.id))
                } else {
                    this.add(createRankFragment(rankType, it.id))
                }
            }
        }

    override fun getCount(): Int {
        return rankTabs?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        // Any position below getCount is valid because fragments has exactly one entry per tab.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The title is null when the tab's name is null.
        return rankTabs?.get(position)?.name
    }

    abstract fun createFeedFragment(rankType: Int, rankTabId: Int): BaseFragment

    abstract fun createRankFragment(rankType: Int, rankTabId: Int): BaseFragment
}
