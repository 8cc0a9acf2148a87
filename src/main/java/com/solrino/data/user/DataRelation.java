/*
 * Read-only follow flag; it is false when never set.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataRelation implements BaseData {
    private boolean follow;

    public boolean isFollow() {
        return follow;
    }
}
