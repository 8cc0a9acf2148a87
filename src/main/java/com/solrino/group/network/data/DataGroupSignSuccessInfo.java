package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;

/**
 * Answer of a group sign-in: the hint shown to the user.
 */
public class DataGroupSignSuccessInfo implements BaseData {

    private String hint;

    public String getHint() {
        return hint;
    }
}
