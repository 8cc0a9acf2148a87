/*
 * No code here sets tabList, so getTabList returns null unless the field is filled from outside,
 * and it returns the list itself.
 */
package com.solrino.collect.decor.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.person.network.data.DataDecorCenterTab;

import java.util.List;

/**
 * The tabs of the decoration center.
 */
public class DataDecorCenterTabList implements BaseData {

    private List<DataDecorCenterTab> tabList;

    public List<DataDecorCenterTab> getTabList() {
        return tabList;
    }
}
