package com.solrino.room.redpacket.data;

import com.solrino.base.network.BaseData;

/**
 * The red packet page parameter data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRedPacketPageParameter implements BaseData {

    private long roomId;
    private long anchorId;
    private int roomUserType;
    private boolean host;
    private String anchorName;

    public long getRoomId() {
        return roomId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public int getRoomUserType() {
        return roomUserType;
    }

    public boolean isHost() {
        return host;
    }

    public String getAnchorName() {
        return anchorName;
    }
}
