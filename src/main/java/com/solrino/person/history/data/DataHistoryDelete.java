package com.solrino.person.history.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The body of a request that deletes entries from the play history.
 */
public class DataHistoryDelete implements BaseData {

    private List<DataHistoryItem> delList;

    public List<DataHistoryItem> getDelList() {
        return delList;
    }

    public void setDelList(List<DataHistoryItem> delList) {
        this.delList = delList;
    }
}
