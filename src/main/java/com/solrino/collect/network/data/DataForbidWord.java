package com.solrino.collect.network.data;

import com.solrino.base.network.BaseData;

/**
 * One shielded word of a room or user.
 */
public class DataForbidWord implements BaseData {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
