package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataUserBaseInfo implements BaseData {
    private DataPersonalCommunicateResp liveCardResp;
    private Object staffRecruitmentResp;
    private DataLogin userResp;

    public DataPersonalCommunicateResp getLiveCardResp() {
        return liveCardResp;
    }

    public Object getStaffRecruitmentResp() {
        return staffRecruitmentResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
