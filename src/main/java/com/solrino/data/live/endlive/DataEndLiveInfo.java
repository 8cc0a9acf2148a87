package com.solrino.data.live.endlive;

import com.solrino.data.live.DataLiveRoomInfo;

/**
 * The ended room of an end-live response (DataEndLive.roomResp): the room's fields, which the end pages read as a
 * DataLiveRoomInfo (costTime, diamonds, payNumber, userResp, ...), plus the figures of the anchor's earnings module.
 */
public class DataEndLiveInfo extends DataLiveRoomInfo {
    private long danmakuNumber;
    private long groupMemberIncrement;
    private long listenerNumber;
    private long maxOnlineUserNumber;
    private String moreDataH5Url;

    public long getDanmakuNumber() {
        return danmakuNumber;
    }

    public long getGroupMemberIncrement() {
        return groupMemberIncrement;
    }

    public long getListenerNumber() {
        return listenerNumber;
    }

    public long getMaxOnlineUserNumber() {
        return maxOnlineUserNumber;
    }

    public String getMoreDataH5Url() {
        return moreDataH5Url;
    }
}
