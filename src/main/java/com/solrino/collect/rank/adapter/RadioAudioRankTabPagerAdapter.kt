/*
 * Audio rank tabs. Supplies the base adapter's two fragment factories by forwarding the type and
 * tab id to the audio module service from ServiceHub: one for the feed tab and one for every other
 * tab.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp
import account.ServiceHub

class RadioAudioRankTabPagerAdapter(fm: FragmentManager, type: Int, tabs: List<DataRankTabResp>?) :
    BaseRadioAudioRankTabPagerAdapter(fm, type, tabs) {
    override fun createFeedFragment(type: Int, tabId: Int): BaseFragment {
        return ServiceHub.getInstance().audioModuleService.createAudioFeedRankFragment(type, tabId)
    }

    override fun createRankFragment(type: Int, tabId: Int): BaseFragment {
        return ServiceHub.getInstance().audioModuleService.createAudioRankFragment(type, tabId)
    }
}
