/*
 * Holds one live room entry, combining room info, user info and recommendation fields, and treats
 * two entries as equal when both carry room info with the same room id. It also carries a title
 * and a list of DataLiving entries, which formatLiveRoomInfo flattens into their room infos. Title
 * and living have getters only in this class, unlike the other fields, which each have a setter.
 */
package com.solrino.data.live;

import java.util.List;
import java.util.ArrayList;
import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Objects;

/**
 * 正在直播房间数据实体
 */

public class DataLivingRoom implements
        BaseData {

    private int isIdolPublish;
    private boolean exclusive;
    private DataLiveRoomInfo roomResp;
    private DataLogin userResp;
    //当前推荐流的类型
    private int recommendSource;
    //标签简称
    private String tagAbbr;
    //关联的直播计划id
    private long planId;

    private int warmAdvPos;

    public DataLivingRoom() {
    }

    public int getIsIdolPublish() {
        return isIdolPublish;
    }

    public void setIsIdolPublish(int isIdolPublish) {
        this.isIdolPublish = isIdolPublish;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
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

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public void setRecommendSource(int recommendSource) {
        this.recommendSource = recommendSource;
    }

    public String getTagAbbr() {
        return tagAbbr;
    }

    public void setTagAbbr(String tagAbbr) {
        this.tagAbbr = tagAbbr;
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

    @Override
    public String toString() {
        // Room and user objects are printed through their own toString; title and living are not
        // included.
        return "DataLivingRoom{" +
                "isIdolPublish=" + isIdolPublish +
                ", exclusive=" + exclusive +
                ", roomResp=" + roomResp +
                ", userResp=" + userResp +
                ", recommendSource=" + recommendSource +
                ", tagAbbr='" + tagAbbr + '\'' +
                ", planId=" + planId +
                ", warmAdvPos=" + warmAdvPos +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // DataLivingRoom, even with the same room id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataLivingRoom dataLivingRoomResp = (DataLivingRoom) obj;
        // If either side lacks roomResp, identity was already ruled out above, so the result is
        // false.
        return roomResp != null && dataLivingRoomResp.roomResp != null
                ? roomResp.getRoomId() == dataLivingRoomResp.roomResp.getRoomId()
                : super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only the room id, matching equals. Without room info, the identity hash keeps
        // equal objects hashing alike.
        return roomResp == null ? super.hashCode() : Objects.hash(roomResp.getRoomId());
    }

    /**
     * Title and living take no part in equals, hashCode or toString, so two entries with the same
     * room id stay equal even if these differ.
     */
    private String title;
    private List<DataLiving> living;

    public String getTitle() {
        return title;
    }

    public List<DataLiving> getLiving() {
        return living;
    }

    /**
     * The rooms of the given living list, in order, skipping empty entries.
     */
    public ArrayList<DataLiveRoomInfo> formatLiveRoomInfo(DataLivingRoom livingRoom) {
        // A fresh list is returned on every path, so callers get an empty list rather than null
        // when the argument or its living list is missing.
        ArrayList<DataLiveRoomInfo> roomInfos = new ArrayList<>();
        if (livingRoom == null || livingRoom.getLiving() == null) {
            return roomInfos;
        }
        // Reads only the argument's living list, never this instance's fields. For example,
        // entries [a with room r1, null, b without room, c with room r2] yield [r1, r2].
        for (DataLiving dataLiving : livingRoom.getLiving()) {
            if (dataLiving != null && dataLiving.getRoomResp() != null) {
                roomInfos.add(dataLiving.getRoomResp());
            }
        }
        return roomInfos;
    }
}
