package com.solrino.collect.rank.anchor;

import android.view.View;

import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.rank.DataAnchorsRank;

/**
 * Click on a host row's fans area: once the guard entry is allowed, GuardianRankClickAction
 * opens the guardian rank of the host bound at bind time.
 */
class AnchorItemClickListener implements View.OnClickListener {

    final AnchorRankAdapter adapter;
    final DataAnchorsRank item;

    AnchorItemClickListener(AnchorRankAdapter adapter, DataAnchorsRank item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CapabilityGuard.INSTANCE.check(CapabilityRequest.GuardEntry.INSTANCE, new GuardianRankClickAction(this));
    }
}
