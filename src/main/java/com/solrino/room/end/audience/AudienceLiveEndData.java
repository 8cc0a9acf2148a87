package com.solrino.room.end.audience;

import com.solrino.data.live.DataLivingStatistics;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.data.DataRecommendRoomResp;

/**
 * What the room presenter hands to AudienceLiveEndFragment when a live ends for a viewer: the
 * anchor, whether the viewer follows them, the live's statistics and the recommended rooms.
 */
public class AudienceLiveEndData {

    private DataLogin login;
    private boolean isFollowed;
    private DataLivingStatistics statistics;
    private DataRecommendRoomResp recommendResp;
    /**
     * The ended room's id, handed back through LiveRoomEndListener.notifyLiveRoomEnd.
     */
    private String roomInfo;

    public DataLogin getLogin() {
        return login;
    }

    public void setLogin(DataLogin login) {
        this.login = login;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public DataLivingStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(DataLivingStatistics statistics) {
        this.statistics = statistics;
    }

    public DataRecommendRoomResp getRecommendResp() {
        return recommendResp;
    }

    public void setRecommendResp(DataRecommendRoomResp recommendResp) {
        this.recommendResp = recommendResp;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }
}
