/*
 * One panel tab: its id, its name and a list of sub-tabs, each a DataSubPanelTab with its own id
 * and name.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataPanelTab implements BaseData {
    private int id;
    private List<DataSubPanelTab> subTabs;
    private String name;

    public int getId() {
        return id;
    }

    public List<DataSubPanelTab> getSubTabs() {
        return subTabs;
    }

    public String getName() {
        return name;
    }
}
