/*
 * Pairs a desc string with an int index, both read-only; unset they read null and 0.
 */
package com.solrino.data.timeline;

import com.solrino.base.network.BaseData;

public class DataTimeCalendarSearchType implements BaseData {
    private String desc;
    private int index;

    public String getDesc() {
        return desc;
    }

    public int getIndex() {
        return index;
    }
}
