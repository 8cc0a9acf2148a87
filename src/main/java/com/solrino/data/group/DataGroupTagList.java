/*
 * Wraps a list of DataGroup entries with a myGroupIsMore flag, read through a getter of the same
 * name; the list may be null.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataGroupTagList implements BaseData {
    private boolean myGroupIsMore;
    private List<DataGroup> groupList;

    public List<DataGroup> getGroupList() {
        return groupList;
    }

    public boolean myGroupIsMore() {
        return myGroupIsMore;
    }
}
