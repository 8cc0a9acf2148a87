package com.solrino.collect.rank.anchor;

import com.solrino.collect.strategy.capability.CapabilityCallback;

class AnchorRankGuardianCallback extends CapabilityCallback {
    final AnchorRankGuardianClickListener owner;

    AnchorRankGuardianCallback(AnchorRankGuardianClickListener owner) {
        this.owner = owner;
    }

    /**
     * The host id is parsed and passed twice. A null or non-numeric id throws
     * NumberFormatException. Nothing happens without a statusListener.
     */
    @Override
    public void onAllowed() {
        if (owner.adapter.statusListener != null) {
            owner.adapter.statusListener.onGuardianRankClicked(new long[] {
                    Long.parseLong(owner.rank.getHostId()),
                    Long.parseLong(owner.rank.getHostId())
            }, 0 ,true);
        }
    }
}
