package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;

/**
 * One entry of a user's daily notes on their profile.
 */
public class UserDaily implements BaseData {
    private String content;

    public String getContent() {
        return content;
    }
}
