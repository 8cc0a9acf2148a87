/*
 * Delivers nullable login data for one of the two PK anchors to a view.
 */
package com.solrino.room.panel.pk;

import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

public interface AnchorLoginView {
    void onAnchorLoginChanged(boolean isHost, @Nullable DataLogin data);
}
