/*
 * Wraps one list of DataGroupInfo entries; getGroupList returns it as stored, possibly null.
 */
package com.solrino.data.group;

import java.util.List;
import com.solrino.base.network.BaseData;

public class DataMyGroupList implements BaseData {
    private List<DataGroupInfo> groupList;

    public List<DataGroupInfo> getGroupList() {
        return groupList;
    }
}
