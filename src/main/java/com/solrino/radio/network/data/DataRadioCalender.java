/*
 * Holds the calendar widget's drama as read-only fields, filled from outside and read through
 * getters. The two pictures default to empty strings, so when they are never assigned the getters
 * return empty rather than null.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataCategoryLabel;
import java.util.List;

/**
 * The drama of the day shown by the radio calendar widgets (sent to them as an intent extra).
 */
public class DataRadioCalender implements BaseData {
    private long radioDramaId;
    private int bizType;
    private String title;
    private String desc;
    /**
     * Labels for the drama's categories. This stays null unless it is assigned, because it has no
     * default.
     */
    private List<DataCategoryLabel> categoryLabels;
    private long watchCount;
    /**
     * Starts as an empty string, so callers can use it without a null check when no picture was
     * given.
     */
    private String largePic = "";
    private String coverPic = "";

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public int getBizType() {
        return bizType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataCategoryLabel> getCategoryLabels() {
        return categoryLabels;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public String getLargePic() {
        return largePic;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
