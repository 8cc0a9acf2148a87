/*
 * A sub-tab of a DataPanelTab: an int id, 0 if unset, and a name.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataSubPanelTab implements BaseData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
