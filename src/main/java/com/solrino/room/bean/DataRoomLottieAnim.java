/*
 * Plain holder for one room animation event: the lottie id, the sender and receiver (uid and
 * avatar URL), display texts, and PK result fields such as win, win streak, kill end and view
 * type. Each field has a getter and a setter that only read or write it, with no checks or derived
 * values, so an instance can be filled by parsing or built by hand. DataRoomPKLottieAnim extends
 * it and inherits every field here.
 */
package com.solrino.room.bean;

import com.solrino.base.network.BaseData;

/**
 * The room lottie anim data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRoomLottieAnim implements BaseData {

    /**
     * Primitive fields read as 0 or false when the JSON has no such key, so a lottieId or
     * winStreakCount of 0 cannot be told apart from an absent value.
     */
    private long lottieId;
    private boolean killEnd;
    /**
     * String fields stay null when their key is absent, so callers reading the URLs and texts may
     * get null.
     */
    private String receiverHeaderUrl;
    private String userNameDesc;
    private String userNickName;
    /**
     * win, winStreakCount, killEnd and pkViewType are stored independently; nothing here ties a
     * streak count to win being true.
     */
    private boolean win;
    private int winStreakCount;
    private String lottieDesc;
    private String rewardDesc;
    private boolean customAnimView;
    private int pkViewType;
    private long senderUid;
    private String senderHeaderUrl;
    private long receiverUid;

    public long getLottieId() {
        return lottieId;
    }

    public boolean isKillEnd() {
        return killEnd;
    }

    public String getReceiverHeaderUrl() {
        return receiverHeaderUrl;
    }

    public String getUserNameDesc() {
        return userNameDesc;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public boolean isWin() {
        return win;
    }

    public int getWinStreakCount() {
        return winStreakCount;
    }

    public String getLottieDesc() {
        return lottieDesc;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public boolean isCustomAnimView() {
        return customAnimView;
    }

    public int getPkViewType() {
        return pkViewType;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public String getSenderHeaderUrl() {
        return senderHeaderUrl;
    }

    public long getReceiverUid() {
        return receiverUid;
    }
    /**
     * Setters store the value exactly as given, with no validation, so a negative streak count or
     * a zero uid is kept unchanged.
     */
    public void setLottieId(long lottieId) {
        this.lottieId = lottieId;
    }

    public void setKillEnd(boolean killEnd) {
        this.killEnd = killEnd;
    }

    public void setReceiverHeaderUrl(String receiverHeaderUrl) {
        this.receiverHeaderUrl = receiverHeaderUrl;
    }

    public void setUserNameDesc(String userNameDesc) {
        this.userNameDesc = userNameDesc;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public void setWinStreakCount(int winStreakCount) {
        this.winStreakCount = winStreakCount;
    }

    public void setLottieDesc(String lottieDesc) {
        this.lottieDesc = lottieDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setCustomAnimView(boolean customAnimView) {
        this.customAnimView = customAnimView;
    }

    public void setPkViewType(int pkViewType) {
        this.pkViewType = pkViewType;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public void setSenderHeaderUrl(String senderHeaderUrl) {
        this.senderHeaderUrl = senderHeaderUrl;
    }

    public void setReceiverUid(long receiverUid) {
        this.receiverUid = receiverUid;
    }
}
