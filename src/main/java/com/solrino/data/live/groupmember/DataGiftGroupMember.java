/*
 * One gift group member entry: the user, a count and whether the member is named; all fields are
 * read-only and default to 0, null and false.
 */
package com.solrino.data.live.groupmember;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataGiftGroupMember implements BaseData {
    private int count;
    private DataLogin userResp;
    private boolean named;

    public int getCount() {
        return count;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public boolean isNamed() {
        return named;
    }
}
