package com.solrino.data.live.endlive;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.base.network.BaseData;

public class DataEndLiveInfo implements BaseData {
    private long actualTime;
    private String costTime;
    private long danmakuNumber;
    private long diamonds;
    private long groupMemberIncrement;
    private long listenerNumber;
    private long liveEndTime;
    private long maxOnlineUserNumber;
    private String moreDataH5Url;
    private long payNumber;
    private DataLogin userInfo;

    public long getActualTime() {
        return actualTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public long getDanmakuNumber() {
        return danmakuNumber;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public long getGroupMemberIncrement() {
        return groupMemberIncrement;
    }

    public long getListenerNumber() {
        return listenerNumber;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public long getMaxOnlineUserNumber() {
        return maxOnlineUserNumber;
    }

    public String getMoreDataH5Url() {
        return moreDataH5Url;
    }

    public long getPayNumber() {
        return payNumber;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }
}
