/*
 * Stores a play position as an int together with the room id it belongs to, both settable. The
 * class does no bounds check, so a negative position is kept as given.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataPlayBackProgress implements BaseData {
    private int playPosition;
    private long roomId;

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
