package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The tabs of the "my" page's navigation bar.
 */
public class DataMyTabBar implements BaseData {

    private List<DataNvgBarResp> tabList;

    public List<DataNvgBarResp> getTabList() {
        return tabList;
    }

    public void setTabList(List<DataNvgBarResp> tabList) {
        this.tabList = tabList;
    }
}
