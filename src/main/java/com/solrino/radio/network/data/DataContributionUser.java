package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/** A user on a role's contributor ranking, with the popularity contributed. */
public class DataContributionUser implements BaseData {

    private DataLogin userResp;
    private long contribution;

    public DataLogin getUserResp() {
        return userResp;
    }

    public long getContribution() {
        return contribution;
    }
}
