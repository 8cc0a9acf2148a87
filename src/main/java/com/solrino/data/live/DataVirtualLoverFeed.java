/*
 * Holds the room response and user response for one virtual-host live feed item, plus an int type.
 * Equality and hashing use only the room id when a room is present; without one they fall back to
 * object identity.
 */
package com.solrino.data.live;

import androidx.annotation.Nullable;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Objects;

/**
 * 虚拟主播直播数据
 */
public class DataVirtualLoverFeed {
    private DataLiveRoomInfo roomResp;

    private DataLogin userResp;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DataVirtualLoverFeed virtualLoverFeed = (DataVirtualLoverFeed) obj;
        // If either side has no room, the comparison falls back to Object identity, so two
        // distinct instances without rooms never compare equal.
        if (roomResp == null || virtualLoverFeed.roomResp == null) {
            return super.equals(obj);
        }

        // 仅判断房间id
        if (roomResp.getRoomId() != virtualLoverFeed.roomResp.getRoomId()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the room id, as equals does, so feeds with the same room but a different user
        // or type hash alike.
        if (roomResp == null) {
            return super.hashCode();
        }

        return Objects.hash(roomResp.getRoomId());
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
