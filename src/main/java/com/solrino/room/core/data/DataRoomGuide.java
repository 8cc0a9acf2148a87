package com.solrino.room.core.data;

import com.solrino.base.network.BaseData;

/**
 * The room's follow guide: whether this is the user's first visit and the text inviting them to
 * follow the host.
 */
public class DataRoomGuide implements BaseData {

    private boolean firstEnterRoom;
    private String follow;

    public boolean isFirstEnterRoom() {
        return firstEnterRoom;
    }

    public String getFollow() {
        return follow;
    }
}
