package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.person.DataPersonalTabList;

import java.util.List;

/**
 * The tabs of a user's homepage and which kind of dynamic the dynamic tab shows.
 */
public class DataPersonalTabs implements BaseData {

    private String dynamicType;
    private List<DataPersonalTabList> tabList;

    public String getDynamicType() {
        return dynamicType;
    }

    public List<DataPersonalTabList> getTabList() {
        return tabList;
    }
}
