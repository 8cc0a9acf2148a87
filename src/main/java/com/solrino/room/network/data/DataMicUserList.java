package com.solrino.room.network.data;

import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import com.solrino.base.network.BaseData;

/**
 * The mic user list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataMicUserList implements BaseData {
    /**
     * One page of the users allowed on mic, oldest first by createTime (the next page's cursor).
     */
    private List<DataLogin> allowedList;
    private boolean hasNextPage;

    public List<DataLogin> getAllowedList() {
        return allowedList;
    }

    public void setAllowedList(List<DataLogin> allowedList) {
        this.allowedList = allowedList;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
