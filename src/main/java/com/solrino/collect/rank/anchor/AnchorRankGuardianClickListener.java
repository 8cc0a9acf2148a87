package com.solrino.collect.rank.anchor;

import android.view.View;

import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.rank.DataAnchorsRank;

/** * 用于处理“守护”按钮的点击事件 */
class AnchorRankGuardianClickListener implements View.OnClickListener {
    /**
     * Holds the adapter and the row data from bind time, so the callback can reach statusListener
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
        CapabilityGuard.INSTANCE.check(CapabilityRequest.GuardEntry.INSTANCE, new AnchorRankGuardianCallback(this));


    }
}
