/*
 * One day of the schedule calendar: its date as a long, the same date as display text, and whether
 * it is today.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataRadioDramaTimeCalendar implements BaseData {
    private long dateNode;
    private String dateNodeFormat;
    private boolean today;

    public long getDateNode() {
        return dateNode;
    }

    public String getDateNodeFormat() {
        return dateNodeFormat;
    }

    public boolean isToday() {
        return today;
    }
}
