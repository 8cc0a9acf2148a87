/*
 * Pager adapter for the fairy master ranking. For every tab, it asks the live module service for
 * one fragment up front, passing the tab id, the viewer flag and both listeners. It then serves
 * those fragments by position, with the tab names as page titles. The page count comes from the
 * tab list, which matches the fragment list one to one.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import account.ServiceHub
import app.live.listener.RulesListener
import app.live.listener.StatusCardClickListener
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

class FairyMasterPagerAdapter(
    fm: FragmentManager,
    rankTabRespList: List<DataRankTabResp>,
    isCurrentUser: Boolean,
    rankDataChangedListener: RulesListener,
    statusCardClickListener: StatusCardClickListener?
) : FragmentPagerAdapter(fm, 0) {

    private var rankTabs: List<DataRankTabResp>? = rankTabRespList
    val fragments = ArrayList<BaseFragment>()

    init {
        // Fragments are created in tab order, so fragments[i] belongs to rankTabs[i]. An empty
        // list leaves the pager with no pages.
        rankTabRespList.forEach {
            fragments.add(ServiceHub.getInstance().liveModuleService
                .getFairyMasterFragment(105, it.id, false, isCurrentUser, rankDataChangedListener, statusCardClickListener))
        }
    }

    override fun getCount(): Int {
        return rankTabs?.size ?: 0
    }

    /**
     * Returns the same prebuilt fragment instance every time for a given position.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return rankTabs?.get(position)?.name
    }
}
