/*
 * A first-charge tab entry: an int tab id with an upper and a lower description string, all
 * read-only.
 */
package com.solrino.data.recharge;

import com.solrino.base.network.BaseData;

public class DataFirstChargeIndex implements BaseData {
    private String lowerDesc;
    private int tabId;
    private String upperDesc;

    public String getLowerDesc() {
        return lowerDesc;
    }

    public int getTabId() {
        return tabId;
    }

    public String getUpperDesc() {
        return upperDesc;
    }
}
