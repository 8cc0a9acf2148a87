package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * The promotion anchor info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataPromotionAnchorInfo implements BaseData {

    private DataLiveRoomInfo roomResp;
    private DataLogin userResp;
    private DataAdvertPlan advPlanResp;
    private String channelName;
    private String materialName;
    private String channelSource;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataAdvertPlan getAdvPlanResp() {
        return advPlanResp;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getChannelSource() {
        return channelSource;
    }
}
