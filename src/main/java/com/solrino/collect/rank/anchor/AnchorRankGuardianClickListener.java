package com.solrino.collect.rank.anchor;

import android.view.View;

import com.solrino.collect.strategy.capability.CapabilityKeys;
import com.solrino.collect.strategy.capability.CapabilityRegistry;
import com.solrino.data.rank.DataAnchorsRank;

/** * 用于处理“守护”按钮的点击事件 */
class AnchorRankGuardianClickListener implements View.OnClickListener {
    /**
     * Holds the adapter and the row data from bind time, so the callback can reach clickListener
     * and the host id.
     */
    final AnchorRankAdapter adapter;
    final DataAnchorsRank rank;
    AnchorRankGuardianClickListener(AnchorRankAdapter adapter, DataAnchorsRank rank){
        this.adapter = adapter;
        this.rank = rank;
    }
    @Override
    public void onClick(View v) {
        // The guardian action runs only through the callback, once the capability dispatcher
        // grants it.
        CapabilityRegistry.dispatcher.dispatch(CapabilityKeys.GuardianKeys.anchorRank, new AnchorRankGuardianCallback(this));


    }
}
