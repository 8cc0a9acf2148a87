/*
 * Pairs a DataLogin user with a follow flag.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataFansBean implements BaseData {
    private DataLogin user;
    private boolean follow;

    public DataLogin getUser() {
        return user;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * The only setter, so the follow state can be changed in place while the user record stays as
     * read.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
