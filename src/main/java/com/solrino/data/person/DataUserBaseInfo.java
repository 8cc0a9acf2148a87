/*
 * Groups a user record, a communicate block stored as liveCardResp and a recruitment banner. All
 * three are read-only references that stay null until filled.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataUserBaseInfo implements BaseData {
    private DataPersonalCommunicateResp liveCardResp;
    private DataStaffRecruitmentResp staffRecruitmentResp;
    private DataLogin userResp;

    public DataPersonalCommunicateResp getLiveCardResp() {
        return liveCardResp;
    }

    public DataStaffRecruitmentResp getStaffRecruitmentResp() {
        return staffRecruitmentResp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
