/*
 * Data holder for one list of a group's parties; the getter returns the stored list or null.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.party.DataPartyInfo;
import java.util.List;

/**
 * The parties (activities) a group manages.
 */
public class DataGroupPartyManage implements BaseData {

    private List<DataPartyInfo> groupActivityList;

    public List<DataPartyInfo> getGroupActivityList() {
        return groupActivityList;
    }
}
