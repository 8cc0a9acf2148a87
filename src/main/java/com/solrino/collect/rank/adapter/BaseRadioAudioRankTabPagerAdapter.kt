/*
 * Base pager adapter for rank tabs. The constructor builds one fragment per tab up front, asking
 * the subclass for a feed fragment or a rank fragment. The pager then reads fragments, the count
 * and titles by position from the same tab list.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

abstract class BaseRadioAudioRankTabPagerAdapter(
    fm: FragmentManager,
    type: Int,
    val tabs: List<DataRankTabResp>?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    /**
     * Filled in tab order, so fragments[i] belongs to tabs[i]. A null tabs list leaves it empty,
     * and getCount then returns 0.
     */
    private val fragments: ArrayList<BaseFragment> = ArrayList()

    init {
        tabs?.forEach { data ->
            // Tab id 3 gets the feed fragment, every other tab the rank fragment
            if (data.id == 3) {
                fragments.add(createFeedFragment(type, data.id))
            } else {
                fragments.add(createRankFragment(type, data.id))
            }
        }
    }

    override fun getCount(): Int {
        return tabs?.size ?: 0
    }

    abstract fun createFeedFragment(
        type: Int,
        tabId: Int
    ): BaseFragment

    abstract fun createRankFragment(
        type: Int,
        tabId: Int
    ): BaseFragment

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs?.get(position)?.name
    }
}
