/*
 * Builds the video counterpart of the audio rank list on BaseVideoAudioRankListFragment.
 * newInstance packs its arguments into a Bundle passed to setData. The overrides supply a
 * VideoRankPagerAdapter and rank type 108.
 */
package com.solrino.radio.rank

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.data.rank.DataRankTabResp
import com.solrino.radio.rank.adapter.AudioRankPagerAdapter
import java.io.Serializable

class AudioRankListFragment : BaseVideoAudioRankListFragment() {

    companion object FACTORY {
        const val TAG = "RadioVideoAndVoiceRankListFragment"

        /**
         * Each Bundle key matches its parameter name. rank_tab_id and default_sub_rank_tab_key are
         * always stored.
         */
        fun newInstance(
            rank_tab_id: Int,
            sub_rank_tab_data_key: List<DataRankTabResp>?,
            default_sub_rank_tab_key: Int,
        ): AudioRankListFragment {
            val bundle = Bundle()
            val fragment = AudioRankListFragment()
            bundle.putInt("rank_tab_id", rank_tab_id)
            bundle.putInt("default_sub_rank_tab_key", default_sub_rank_tab_key)
            // A null list leaves the key absent instead of storing null. The cast throws
            // ClassCastException if the given list does not implement Serializable.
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
     * childFragmentManager makes the page fragments children of this fragment, nested in its
     * lifecycle.
     */
    override fun createAdapter(): FragmentPagerAdapter {
        return AudioRankPagerAdapter(
            childFragmentManager,
            mDefaultSubRankTabKey,
            mSubRankTabDataList
        )
    }

    override fun getRankType(): Int {
        // This differs from VideoRankListFragment, which returns 108. The TAG and Bundle keys are
        // shared by both.
        return 109
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
