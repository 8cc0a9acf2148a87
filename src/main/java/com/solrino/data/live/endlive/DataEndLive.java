package com.solrino.data.live.endlive;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

public class DataEndLive implements BaseData {
    private DataLiveRoomInfo roomResp;
    private boolean hasVideoUrl;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public boolean isHasVideoUrl() {
        return hasVideoUrl;
    }

    public void setHasVideoUrl(boolean hasVideoUrl) {
        this.hasVideoUrl = hasVideoUrl;
    }

    private Object activityResp;
    private Object preRoomResp;

    public Object getActivityResp() {
        return activityResp;
    }

    public Object getPreRoomResp() {
        return preRoomResp;
    }
}
