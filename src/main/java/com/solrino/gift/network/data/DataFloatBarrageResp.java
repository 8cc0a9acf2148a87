/*
 * Mutable holder of four values, each with a getter and a setter. The setters store the argument
 * as given with no checks, so null strings and any int, zero or negative, are accepted.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

/**
 * One floating barrage of the group-gift page: who joined which group purchase, and how many
 * people the group holds.
 */
public class DataFloatBarrageResp implements BaseData {
    private String headPortraitUrl;
    private String nickname;
    private String goodsGroupName;
    /**
     * Group size as a plain int; 0 when never set.
     */
    private int groupNum;

    /**
     * Returns the portrait string as stored; null if unset.
     */
    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGoodsGroupName() {
        return goodsGroupName;
    }

    public void setGoodsGroupName(String goodsGroupName) {
        this.goodsGroupName = goodsGroupName;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }
}
