/*
 * Represents one live-room card in a listing, holding the room info, tag, schedule id,
 * recommendation source and advert data received from the network. Identity is driven by the room.
 * equals and hashCode compare the room id inside roomResp when it is present and fall back to
 * object identity otherwise, so sets and lists treat two cards for the same room as equal.
 */
package com.solrino.data.live;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;

import java.util.Objects;

/**
 * 类说明：正在直播项
 */

public class DataLiving implements BaseData {
    /**
     * 标签ID
     */
    private int tagId;
    /**
     * 标签名字
     */
    private String tagAbbr;
    /**
     * Room details. Its room id is the key used by equals and hashCode, so replacing it through
     * setRoomResp changes the hash of an object already stored in a hash-based collection.
     */
    private DataLiveRoomInfo roomResp;
    /**
     * 是否是独家直播
     */
    private boolean exclusive;
    /**
     * 预约日程表id
     */
    private long planId;
    private int isIdolPublish;

    /**
     * 卡片所在频道推荐来源
     */
    private int recommendSource;

    private DataAdvertPlan advPlanResp;

    /**
     * 热启动插屏的label
     */
    private int warmAdvPos;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain DataLiving, even
        // for the same room.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataLiving that = (DataLiving) obj;
        // If either side lacks roomResp, the comparison falls back to Object identity, so two
        // distinct cards without room info are never equal.
        if (roomResp == null || that.roomResp == null) {
            return super.equals(obj);
        }
        return roomResp.getRoomId() == that.roomResp.getRoomId();
    }

    @Override
    public int hashCode() {
        // Mirrors equals: without roomResp the identity hash is used. Otherwise only the room id
        // is hashed, so two cards for room 42 hash alike whatever their other fields hold.
        if (roomResp == null) {
            return super.hashCode();
        }
        return Objects.hash(roomResp.getRoomId());
    }

    public DataAdvertPlan getAdvPlanResp() {
        return advPlanResp;
    }

    public int getIsIdolPublish() {
        return isIdolPublish;
    }

    public long getPlanId() {
        return planId;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public String getTagAbbr() {
        return tagAbbr;
    }

    public int getTagId() {
        return tagId;
    }

    public int getWarmAdvPos() {
        return warmAdvPos;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setAdvPlanResp(DataAdvertPlan advPlanResp) {
        this.advPlanResp = advPlanResp;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setIsIdolPublish(int isPublish) {
        this.isIdolPublish = isPublish;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setRecommendSource(int recommendSource) {
        this.recommendSource = recommendSource;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public void setTagAbbr(String tagAbbr) {
        this.tagAbbr = tagAbbr;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setWarmAdvPos(int warmAdvPos) {
        this.warmAdvPos = warmAdvPos;
    }
}
