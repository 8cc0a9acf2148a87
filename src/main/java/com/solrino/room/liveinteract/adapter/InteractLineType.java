package com.solrino.room.liveinteract.adapter;

import com.solrino.base.utils.StringResUtil;
import com.solrino.room.R;

/**
 * The tabs of the live-interact panel, in page order: voice-connect lines, then PK. Each carries
 * the tab title the pager shows.
 */
public enum InteractLineType {
    LINE(R.string.voice_interaction),
    PK(R.string.live_friend_pk);

    private final int titleRes;

    InteractLineType(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return StringResUtil.getString(titleRes);
    }
}
