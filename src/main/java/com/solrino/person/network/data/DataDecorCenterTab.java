package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * A tab of the decoration center: its id picks the kind of decoration (504 avatar frames, 505
 * bubbles, 507 cars, 7 suits, 514 medals, 999 noble), with its name, the reminder text and the
 * most items that may be chosen at once.
 */
public class DataDecorCenterTab implements BaseData {

    private int tabId;
    private String name;
    private String copyWriter;
    private int limitCount;

    public int getTabId() {
        return tabId;
    }

    public String getName() {
        return name;
    }

    public String getCopyWriter() {
        return copyWriter;
    }

    public int getLimitCount() {
        return limitCount;
    }
}
