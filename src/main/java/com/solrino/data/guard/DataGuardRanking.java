/*
 * Holds one entry of a guard ranking list: the user's identity and profile, amount, guard level,
 * join time, an attached DataLogin and flags for stealth and current user. Equality and hashing
 * follow the attached DataLogin's uid, so two entries for the same user match even when their
 * other fields differ. Entries missing userResp fall back to identity. getUid and setUid read and
 * write the id field rather than userResp's uid.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.Objects;

public class DataGuardRanking implements BaseData {
    /**
     * 用户id
     */
    private long id;
    /**
     * 外部接入的id
     */
    private String outerId;
    /**
     * 用户名称
     */
    private String nickname;
    /**
     * 头像
     */
    private String headPortraitUrl;
    private String gender;
    /**
     * 外部APPID
     */
    private String appId;
    /**
     * 鱼丸数
     */
    private long amount;
    /**
     * 守护等级
     */
    private int level;

    /**
     * Join time kept as a string in whatever form it arrives; no parsing happens here.
     */
    private String joinTime;
    private DataLogin userResp;
    // 是否隐身
    private boolean stealthState;
    // 是否为当前用户
    private boolean currentUser;

    /**
     * Two entries are equal when both carry userResp and the uids match, e.g. uid 7 on each side;
     * if either side lacks userResp the Object identity check decides, so only the same instance
     * counts.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof keeps subclasses from matching this class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataGuardRanking guardRanking = (DataGuardRanking) obj;
        if (userResp == null || guardRanking.userResp == null) {
            return super.equals(obj);
        }
        return userResp.getUid() == guardRanking.userResp.getUid();
    }

    /**
     * Matches equals: with userResp present the hash comes from its uid, so equal entries share a
     * hash; without it the identity hash is used.
     */
    @Override
    public int hashCode() {
        return userResp == null ? super.hashCode() : Objects.hash(userResp.getUid());
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public void setStealthState(boolean stealthState) {
        this.stealthState = stealthState;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getUid() {
        return id;
    }

    public void setUid(long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Lists every field except joinTime, with string fields wrapped in single quotes; userResp
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "DataGuardRanking{"
                + "id=" + id
                + ", outerId='" + outerId + '\''
                + ", nickname='" + nickname + '\''
                + ", headPortraitUrl='" + headPortraitUrl + '\''
                + ", gender='" + gender + '\''
                + ", appId='" + appId + '\''
                + ", amount=" + amount
                + ", level=" + level
                + ", userResp=" + userResp
                + ", stealthState=" + stealthState
                + ", currentUser=" + currentUser
                + '}';
    }
}
