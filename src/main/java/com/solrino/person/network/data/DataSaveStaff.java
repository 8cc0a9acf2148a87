package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The body that saves the user's drama-master staff: the ids chosen (sent as idList, the callers'
 * name for it).
 */
public class DataSaveStaff implements BaseData {

    private List<Long> idList;

    public DataSaveStaff(List<Long> idList) {
        this.idList = idList;
    }

    public List<Long> getIdList() {
        return idList;
    }
}
