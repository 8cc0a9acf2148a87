/*
 * One discovery item carrying an advert plan, a live room and a user record, plus an int dataType
 * that callers can overwrite. dataType is not tied to which of the three objects is set, so
 * readers should check the object they need for null.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

public class DataDiscoveryBean implements BaseData {
    private DataAdvertPlan advPlanResp;
    private int dataType;
    private DataLiveRoomInfo roomResq;
    private DataLogin userResp;

    public DataAdvertPlan getAdvPlanResp() {
        return advPlanResp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public DataLiveRoomInfo getRoomResq() {
        return roomResq;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
