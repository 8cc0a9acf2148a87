package com.solrino.room.bean;

import com.solrino.base.network.BaseData;
import com.solrino.data.pk.DataPlayerPkInfo;

/**
 * The room PK lottie anim data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataRoomPKLottieAnim implements BaseData {

    private DataPlayerPkInfo dataPlayerPkInfo;
    private long lottieId;
    private long senderUid;
    private String senderHeaderUrl;
    private long receiverUid;
    private String receiverHeaderUrl;
    private String userNickName;

    public DataPlayerPkInfo getDataPlayerPkInfo() {
        return dataPlayerPkInfo;
    }

    public long getLottieId() {
        return lottieId;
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

    public String getReceiverHeaderUrl() {
        return receiverHeaderUrl;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
