package com.solrino.collect.dynamic.card;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * What a dynamic card does when its author or follow button is touched (DynamicCardActions).
 */
public interface CardCommonClickListener {

    void openUserHome(View container, TimelineItemResp data);

    void openUserHomeById(View container, long uid);

    /**
     * Opens the author's live room when the author is live, else the author's home.
     */
    void openRoomOrProfile(View container, TimelineItemResp data, long sourceId, long currentUid);

    void setFollowState(boolean follow, boolean binding, TimelineItemResp dynamic);
}
