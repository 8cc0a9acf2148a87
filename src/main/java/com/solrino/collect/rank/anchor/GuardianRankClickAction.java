/*
 * Once the capability check allows it, opens the guardian ranking for the item's host through the
 * adapter's status listener.
 */
package com.solrino.collect.rank.anchor;

import app.live.listener.GuardianClickListener;
import com.solrino.collect.strategy.capability.CapabilityCallback;

class GuardianRankClickAction extends CapabilityCallback {

    private final AnchorItemClickListener listener;

    GuardianRankClickAction(AnchorItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAllowed() {
        // Nothing happens when no status listener is set. The host id is parsed twice, once for
        // each array slot, so a null or non-numeric id throws NumberFormatException.
        GuardianClickListener guardianClickListener = listener.adapter.statusListener;
        if (guardianClickListener != null) {
            guardianClickListener.onGuardianRankClicked(
                    new long[]{
                            Long.parseLong(listener.item.getHostId()),
                            Long.parseLong(listener.item.getHostId())
                    },
                    0,
                    true
            );
        }
    }
}
