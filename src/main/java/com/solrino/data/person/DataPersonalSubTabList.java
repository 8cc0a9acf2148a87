/*
 * Describes one sub-tab by id, name and quantity; all are read-only, with the ints at 0 and the
 * name null until set.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;

public class DataPersonalSubTabList implements BaseData {
    private int quantity;
    private int subId;
    private String subName;

    public int getQuantity() {
        return quantity;
    }

    public int getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }
}
