/*
 * Carries an offline room's display values as plain fields with getters and setters and no logic
 * of its own; values that read like counts or levels, such as onlineNumber, rank and diamonds, are
 * held as strings, as is vip.
 */
package com.solrino.room.playback.data;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

/**
 * The offline room info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataOfflineRoomInfo implements BaseData {

    private String headPortrait;
    private String backGround;
    private String vip;
    private String nickName;
    private String onlineNumber;
    private String rank;
    private String diamonds;
    /**
     * Stays null until set, so readers of getTags must handle null.
     */
    private ArrayList<String> tags;
    private ArrayList<String> rankHeads;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getBackGround() {
        return backGround;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineNumber(String onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public ArrayList<String> getRankHeads() {
        return rankHeads;
    }

    /**
     * Keeps the given list as is, without copying it, so later changes by the caller also show up
     * here.
     */
    public void setRankHeads(ArrayList<String> rankHeads) {
        this.rankHeads = rankHeads;
    }
}
