/*
 * Video ranking fragment that reuses the shared video and audio rank list base and supplies its
 * own default tab id and pager adapter.
 */
package com.solrino.collect.rank

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.collect.rank.adapter.VideoRankPagerAdapter
import com.solrino.data.rank.DataRankTabResp
import java.io.Serializable

class VideoRankListFragment :
    BaseVideoAudioRankListFragment() {

    override fun getDefaultRankTabId(): Int {
        return 108
    }

    /**
     * Pages are built from the rank tab id and sub-tabs held by the base class.
     */
    override fun createTabAdapter(): FragmentPagerAdapter {
        return VideoRankPagerAdapter(childFragmentManager, rankTabId, subRankTabs)
    }

    companion object {
        const val TAG = "RadioVideoAndVoiceRankListFragment"

        /**
         * Packs the tab id, the default sub-tab id and, if given, the sub-tab list into a bundle
         * assigned to data. A null list leaves its key out.
         */
        fun newInstance(
            rankTabId: Int,
            subRankTabs: List<DataRankTabResp>?,
            defaultId: Int
        ): VideoRankListFragment {
            val fragment = VideoRankListFragment()
            val args = Bundle()
            args.putInt("rank_tab_id", rankTabId)
            args.putInt("default_sub_rank_tab_key", defaultId)
            subRankTabs?.let {
                // The list is cast to Serializable, so the concrete list passed in must be
                // serializable or the cast throws.
                args.putSerializable("sub_rank_tab_data_key", it as Serializable)
            }
            fragment.data = args
            return fragment
        }
    }
}
