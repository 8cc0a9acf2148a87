/*
 * Links a contributor's DataLogin user record to a long exp value; both are read-only, and
 * getUserResp returns null when no user was filled in.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class ContributorRespSimpleInfo implements BaseData {
    private long exp;
    private DataLogin userResp;

    public long getExp() {
        return exp;
    }

    public DataLogin getUserResp() {
        return userResp;
    }
}
