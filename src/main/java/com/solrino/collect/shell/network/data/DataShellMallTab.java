package com.solrino.collect.shell.network.data;

import com.solrino.base.network.BaseData;

/**
 * One tab of the shell mall: its id (the list request's tabId) and name.
 */
public class DataShellMallTab implements BaseData {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
