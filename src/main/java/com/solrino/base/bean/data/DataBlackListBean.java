package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;

/**
 * A user on the signed-in user's blacklist.
 */
public class DataBlackListBean implements BaseData {
    private long id;

    public long getId() {
        return id;
    }
}
