package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class ContributorRespSimpleInfo implements BaseData {
    private String exp;
    private DataLogin userResp;

    public String getExp() {
        return exp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
