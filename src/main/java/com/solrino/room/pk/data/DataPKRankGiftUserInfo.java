/*
 * Describes one entry in a PK gift ranking: a wrapped user (userResp), the accumulated amount, an
 * MVP flag with an MVP count, and MVP prize info. The class extends DataLogin and also wraps a
 * separate DataLogin. equals and hashCode use the wrapped user's uid and fall back to the
 * inherited versions when userResp is null.
 */
package com.solrino.room.pk.data;

import com.solrino.live.network.entity.data.DataLogin;

import java.util.Objects;

public class DataPKRankGiftUserInfo extends DataLogin {

    /**
     * 用户信息
     */
    private DataLogin userResp;

    /**
     * 累计金额
     */
    private long amount;

    /**
     * isMvp is a byte compared against this int; the byte widens to int, so only a stored 1 counts
     * as MVP.
     */
    private static final int MVP_VALUE = 1;

    /**
     * 是否是mvp 0——不是，1——是
     */
    private byte isMvp = 0;

    public void setIsMvp(byte isMvp) {
        this.isMvp = isMvp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setMvpTimes(int times) {
        this.mvpTimes = times;
    }

    public int getMvpTimes() {
        return mvpTimes;
    }

    /**
     * 连麦PK mvp次数
     */
    private int mvpTimes;

    public long getAmmount() {
        return amount;
    }

    public void setAmmount(long ammount) {
        this.amount = ammount;
    }

    public boolean isMVP() {
        return isMvp == MVP_VALUE;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    /**
     * 连麦PK MVP奖励信息
     */
    private DataPkPrizeInfo pkMvpPrizeInfo;

    public DataPkPrizeInfo getPkMvpPrizeInfo() {
        return pkMvpPrizeInfo;
    }

    public void setPrizeInfo(DataPkPrizeInfo pkMvpPrizeInfo) {
        this.pkMvpPrizeInfo = pkMvpPrizeInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DataPKRankGiftUserInfo dataPKRankGiftUserInfo = (DataPKRankGiftUserInfo) obj;
        // The uid decides equality only when both sides have a userResp; if either one is null,
        // the inherited equals decides.
        if (userResp != null && dataPKRankGiftUserInfo.userResp != null) {
            return userResp.getUid() == dataPKRankGiftUserInfo.userResp.getUid();
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // With userResp set, the hash comes from its uid alone, as in the uid branch of equals;
        // with null it comes from the inherited hashCode.
        if (userResp != null) {
            return Objects.hash(userResp.getUid());
        } else {
            return super.hashCode();
        }
    }
}
