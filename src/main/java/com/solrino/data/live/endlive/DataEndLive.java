/*
 * Groups an end-of-live response: the ended room, its activity list, the earlier room and whether
 * a video url exists; only hasVideoUrl has a setter.
 */
package com.solrino.data.live.endlive;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;

public class DataEndLive implements BaseData {
    private DataEndLiveInfo roomResp;
    private boolean hasVideoUrl;

    public DataEndLiveInfo getRoomResp() {
        return roomResp;
    }

    public boolean isHasVideoUrl() {
        return hasVideoUrl;
    }

    public void setHasVideoUrl(boolean hasVideoUrl) {
        this.hasVideoUrl = hasVideoUrl;
    }

    /**
     * Declared after the accessors above but part of the same object; preRoomResp is a plain
     * DataLiveRoomInfo, while roomResp uses the DataEndLiveInfo subtype.
     */
    private DataEndLiveActivityListInfo activityResp;
    private DataLiveRoomInfo preRoomResp;

    public DataEndLiveActivityListInfo getActivityResp() {
        return activityResp;
    }

    public DataLiveRoomInfo getPreRoomResp() {
        return preRoomResp;
    }
}
