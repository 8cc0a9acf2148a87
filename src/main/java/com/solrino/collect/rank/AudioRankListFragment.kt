/*
 * Builds the audio rank container for a main rank tab. The factory packs the main tab id, the
 * default sub-tab id and an optional sub-tab list into a Bundle and assigns it to data. When the
 * base class asks for the pager adapter, it gets an AudioRankPagerAdapter built from the inherited
 * rankTabId and subRankTabs.
 */
package com.solrino.collect.rank

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.collect.rank.adapter.AudioRankPagerAdapter
import com.solrino.data.rank.DataRankTabResp
import java.io.Serializable

/**
 * 语音、视频榜单
 */
class AudioRankListFragment : BaseVideoAudioRankListFragment() {

    companion object Factory {
        const val TAG = "RadioVideoAndVoiceRankListFragment"

        /**
         * 视频、音频榜单
         *
         * @param rankTabId 主榜单ID
         * @param rankTabList 子榜单集合
         * @param rankType 子榜单ID
         */
        fun newInstance(
            rankTabId: Int,
            rankTabList: List<DataRankTabResp>?,
            rankType: Int
        ): AudioRankListFragment {
            return AudioRankListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("rank_tab_id", rankTabId)
                bundle.putInt("default_sub_rank_tab_key", rankType)
                // The list is cast to Serializable, so a list type that does not implement it
                // fails here with ClassCastException. A null list leaves the key out of the
                // bundle.
                rankTabList?.let { bundle.putSerializable("sub_rank_tab_data_key", it as Serializable) }
                data = bundle
            }
        }
    }

    override fun getDefaultRankTabId(): Int {
        // Fallback main tab id for this container. The charm and PK containers return 105 and 106.
        return 109
    }

    override fun createTabAdapter(): FragmentPagerAdapter {
        return AudioRankPagerAdapter(childFragmentManager, rankTabId, subRankTabs)
    }

}
