package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * The room owner a traffic card is bought for.
 */
public class DataTrafficCardPayParam implements BaseData {
    private long uid;
    private String nickName;
    private long roomId;

    public DataTrafficCardPayParam() {
    }

    public DataTrafficCardPayParam(long uid, String nickName, long roomId) {
        this.uid = uid;
        this.nickName = nickName;
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRoomId() {
        return roomId;
    }

    private long anchorUid;

    public long getAnchorUid() {
        return anchorUid;
    }
}
