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
    private int redPacketNum;

    public DataRedPacketPageParameter() {
    }

    /**
     * The page parameter the room builds itself (LiveRoomLevelFourContainer.getRedPacketParameter).
     */
    public DataRedPacketPageParameter(long roomId, long anchorId, String anchorName, boolean host,
                                      int roomUserType, int redPacketNum) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.anchorName = anchorName;
        this.host = host;
        this.roomUserType = roomUserType;
        this.redPacketNum = redPacketNum;
    }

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

    /**
     * How many red packets the page holds (RedPacketListDialogFragment reports it with its page
     * shows).
     */
    public int getRedPacketNum() {
        return redPacketNum;
    }
}
