/*
 * Builds the video variant of a rank list on BaseVideoAudioRankListFragment. Apart from the
 * adapter type and rank number, it mirrors AudioRankListFragment: newInstance stores the arguments
 * in a Bundle for setData.
 */
package com.solrino.radio.rank

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.data.rank.DataRankTabResp
import com.solrino.radio.rank.adapter.VideoRankPagerAdapter
import java.io.Serializable

class VideoRankListFragment : BaseVideoAudioRankListFragment() {

    companion object FACTORY {
        const val TAG = "RadioVideoAndVoiceRankListFragment"

        /**
         * Callers use this factory rather than the constructor. The argument Bundle must go
         * through setData.
         */
        fun newInstance(
            rank_tab_id: Int,
            sub_rank_tab_data_key: List<DataRankTabResp>?,
            default_sub_rank_tab_key: Int,
        ): VideoRankListFragment {
            val bundle = Bundle()
            val fragment = VideoRankListFragment()
            bundle.putInt("rank_tab_id", rank_tab_id)
            bundle.putInt("default_sub_rank_tab_key", default_sub_rank_tab_key)
            // Omitting a null list keeps the key out of the Bundle. Passing a list that is not
            // Serializable fails at the cast with ClassCastException.
            if (sub_rank_tab_data_key != null) {
                bundle.putSerializable(
                    "sub_rank_tab_data_key",
                    sub_rank_tab_data_key as Serializable
                )
            }
            fragment.setData(bundle)
            return fragment
        }
    }

    /**
     * The adapter takes the base class fields mDefaultSubRankTabKey and mSubRankTabDataList. Its
     * pages are hosted by childFragmentManager.
     */
    override fun createAdapter(): FragmentPagerAdapter {
        return VideoRankPagerAdapter(
            childFragmentManager,
            mDefaultSubRankTabKey,
            mSubRankTabDataList
        )
    }

    override fun getRankType(): Int {
        // The value 108 separates this variant from the audio one, which returns 109.
        return 108
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
