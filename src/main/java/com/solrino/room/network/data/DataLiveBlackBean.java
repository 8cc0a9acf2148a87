/*
 * Describes one slider page as the server returns it: either a live room with its anchor, or an ad
 * when the type is 1. A room page also carries the recommendation source and the warm ad plan,
 * position, version and record values. Callers replace the room, ad, plan and position through
 * setters after loading, and ask isAdData to tell the two kinds apart.
 */
package com.solrino.room.network.data;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.data.AdResult;
import java.io.Serializable;

/**
 * One page of the live room slider: a room with its anchor and the recommendation and warm ad
 * values it came with, or (type 1) an ad.
 */
public class DataLiveBlackBean implements Serializable {

    /**
     * Has no getter and is read only by isAdData, so 1 marks an ad and every other value a room
     * page.
     */
    private int type;
    private DataLiveRoomInfo roomResp;
    private DataLogin userResp;
    private AdResult adResult;
    private long planId;
    private int warmAdvPos;
    private int recommendSource;
    private String warmAdvVersion;
    /**
     * Boxed, so it stays null when the server omits it, unlike the int and long fields, which
     * default to 0.
     */
    private Integer warmAdvRecord;

    public void setType(int type) {
        this.type = type;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public AdResult getAdResult() {
        return adResult;
    }

    public void setAdResult(AdResult adResult) {
        this.adResult = adResult;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public int getWarmAdvPos() {
        return warmAdvPos;
    }

    public void setWarmAdvPos(int warmAdvPos) {
        this.warmAdvPos = warmAdvPos;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public String getWarmAdvVersion() {
        return warmAdvVersion;
    }

    public Integer getWarmAdvRecord() {
        return warmAdvRecord;
    }

    private static final int TYPE_AD = 1;

    /**
     * Compares only with TYPE_AD, e.g. type 1 gives true, while 0 or 2 give false and the page is
     * read through roomResp and userResp.
     */
    public boolean isAdData() {
        return type == TYPE_AD;
    }
}
