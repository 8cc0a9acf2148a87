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

    /** The owner's uid: the constructor's first argument (TrafficCardGuestPanelDialog passes anchorUid). */
    public long getAnchorUid() {
        return uid;
    }

    /** The owner's name: the constructor's second argument (anchorName). */
    public String getAnchorName() {
        return nickName;
    }

    /** The pay split TrafficCardHelper.fillPayGolds works out: resource, noble and common golds. */
    private long advGolds;
    private long nobleGolds;
    private long commonGolds;

    public long getAdvGolds() {
        return advGolds;
    }

    public void setAdvGolds(long advGolds) {
        this.advGolds = advGolds;
    }

    public long getNobleGolds() {
        return nobleGolds;
    }

    public void setNobleGolds(long nobleGolds) {
        this.nobleGolds = nobleGolds;
    }

    public long getCommonGolds() {
        return commonGolds;
    }

    public void setCommonGolds(long commonGolds) {
        this.commonGolds = commonGolds;
    }
}
