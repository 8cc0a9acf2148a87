package com.solrino.room.bean;

import com.solrino.base.network.BaseData;

/**
 * The room lottie anim data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRoomLottieAnim implements BaseData {

    private long lottieId;
    private boolean killEnd;
    private String receiverHeaderUrl;
    private String userNameDesc;
    private String userNickName;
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
}
