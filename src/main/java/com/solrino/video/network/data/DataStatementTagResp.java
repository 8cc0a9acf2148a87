package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * One statement tag with an int id and a name, both read-only here.
 */
public class DataStatementTagResp implements BaseData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
