/*
 * One season entry: a title with the drama id and bizType code it points to, all read-only.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataSeasonInfo implements BaseData {
    private int bizType;
    private long radioDramaId;
    private String title;

    public int getBizType() {
        return bizType;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public String getTitle() {
        return title;
    }
}
