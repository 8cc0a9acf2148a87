/*
 * Plain holder of the crown holder's id, nickname, avatar address and stealth flag, each with a
 * getter and setter and no logic. Absent fields stay 0, null or false.
 */
package com.solrino.room.crown.data;

import com.solrino.base.network.BaseData;

/**
 * 抢皇冠任务当前的皇冠持有者 (DataWinCrownTask.holder): 轮播和入口标签显示其昵称与头像。
 */
public class DataWinCrownLeader implements BaseData {

    private long id;
    private String nickname;
    private String headPortraitUrl;
    /**
     * Only stored and returned here; this class does not apply it to the nickname or avatar.
     */
    private boolean stealthState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public void setStealthState(boolean stealthState) {
        this.stealthState = stealthState;
    }
}
