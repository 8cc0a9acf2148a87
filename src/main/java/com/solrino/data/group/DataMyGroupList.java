package com.solrino.data.group;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataMyGroupList implements BaseData {
    private List<DataGroup> groupList;

    public List<DataGroup> getGroupList() {
        return groupList;
    }
}
