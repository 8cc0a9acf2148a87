/*
 * Supplies video ranking pages to the base rank pager. Both the feed-style and the regular
 * fragments come from the audio module service reached through ServiceHub, with rank type and tab
 * id passed through unchanged.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.FragmentManager
import account.ServiceHub
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

class VideoRankPagerAdapter(fm: FragmentManager, rankType: Int, rankTabs: List<DataRankTabResp>?) :
    BaseRankPagerAdapter(fm, rankType, rankTabs) {
    /**
     * Called by the base adapter during construction, only for the tab whose id is 3.
     */
    override fun createFeedFragment(rankType: Int, rankTabId: Int): BaseFragment {
        return ServiceHub.getInstance().audioModuleService.createVideoFeedRankFragment(rankType, rankTabId)
    }

    override fun createRankFragment(rankType: Int, rankTabId: Int): BaseFragment {
        return ServiceHub.getInstance().audioModuleService.createVideoRankFragment(rankType, rankTabId)
    }
}
