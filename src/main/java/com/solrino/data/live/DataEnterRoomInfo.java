package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataEnterRoomInfo implements BaseData {

    /**
     * The welcome text shown for the entering user; the room falls back to its default when empty.
     */
    private String message;
    /**
     * Whether the entering user follows the anchor.
     */
    private boolean follow;

    public String getMessage() {
        return message;
    }

    public boolean isFollow() {
        return follow;
    }
}
