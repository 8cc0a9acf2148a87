package com.solrino.data.live.endlive;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.base.network.BaseData;

public class DataEndLiveInfo implements BaseData {
    private long actualTime;
    private String costTime;
    private String danmakuNumber;
    private long diamonds;
    private String groupMemberIncrement;
    private String listenerNumber;
    private long liveEndTime;
    private String maxOnlineUserNumber;
    private String moreDataH5Url;
    private int payNumber;
    private DataLogin userInfo;

    public long getActualTime() {
        return actualTime;
    }

    public String getCostTime() {
        return costTime;
    }

    public String getDanmakuNumber() {
        return danmakuNumber;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public String getGroupMemberIncrement() {
        return groupMemberIncrement;
    }

    public String getListenerNumber() {
        return listenerNumber;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public String getMaxOnlineUserNumber() {
        return maxOnlineUserNumber;
    }

    public String getMoreDataH5Url() {
        return moreDataH5Url;
    }

    public int getPayNumber() {
        return payNumber;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }
}
