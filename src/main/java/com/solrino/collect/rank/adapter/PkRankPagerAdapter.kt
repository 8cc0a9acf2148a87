/*
 * Pager adapter for the PK ranking tabs. The constructor asks the live module service for one
 * fragment per tab, passing the tab id and the shared item click listener. The pager then serves
 * those fragments by position, with the tab names as titles.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import account.ServiceHub
import app.live.listener.GuardianClickListener
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

class PkRankPagerAdapter(
    fm: FragmentManager,
    rankTabRespList: List<DataRankTabResp>,
    itemClickListener: GuardianClickListener
) : FragmentPagerAdapter(fm, 0) {

    private var rankTabs: List<DataRankTabResp>? = rankTabRespList
    val fragments = ArrayList<BaseFragment>()

    init {
        // Built in tab order, so fragments[i] matches rankTabs[i]. getCount reads the tab list, so
        // both lists stay the same length.
        rankTabRespList.forEach {
            fragments.add(ServiceHub.getInstance().liveModuleService
                .getPKRankFragment(106, it.id, false, itemClickListener))
        }
    }

    override fun getCount(): Int {
        return rankTabs?.size ?: 0
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return rankTabs?.get(position)?.name
    }
}
