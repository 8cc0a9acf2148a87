package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;

/**
 * Whether the host lets users on mic publish pictures and videos.
 */
public class DataAnchorPicVideoSwitcherStatus implements BaseData {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
