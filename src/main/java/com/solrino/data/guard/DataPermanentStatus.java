package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataPermanentStatus implements BaseData {
    private Object joinedFansGroupResp;
    private Object nonRechargeResp;

    public Object getJoinedFansGroupResp() {
        return joinedFansGroupResp;
    }

    public Object getNonRechargeResp() {
        return nonRechargeResp;
    }
}
