/*
 * Supplies the audio ranking pages for a rank pager. The base adapter builds one fragment per tab
 * and calls back here, and both kinds of fragment come from the audio module service reached
 * through ServiceHub.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.FragmentManager
import account.ServiceHub
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp

class AudioRankPagerAdapter(
    fm: FragmentManager,
    rankType: Int,
    rankTabs: List<DataRankTabResp>?
) : BaseRankPagerAdapter(fm, rankType, rankTabs) {

    /**
     * Called by the base adapter while it is being constructed, only for the tab whose id is 3.
     */
    override fun createFeedFragment(rankType: Int, rankTabId: Int): BaseFragment {
        return ServiceHub.getInstance().audioModuleService.createAudioFeedRankFragment(rankType, rankTabId)
    }

    override fun createRankFragment(rankType: Int, rankTabId: Int): BaseFragment {
        return ServiceHub.getInstance().audioModuleService.createAudioRankFragment(rankType, rankTabId)
    }
}
