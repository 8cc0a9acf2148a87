package com.solrino.collect.suit.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * The suit mall's tabs and the purchase tips shown in its explain dialog.
 */
public class DataSuitMallTabList implements BaseData {
    private String tips;
    private List<DataSuitMallTab> tabList;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<DataSuitMallTab> getTabList() {
        return tabList;
    }

    public void setTabList(List<DataSuitMallTab> tabList) {
        this.tabList = tabList;
    }
}
