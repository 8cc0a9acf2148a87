package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/** A page of a drama's fox-dorm timeline and the number of dynamics bound to the drama. */
public class DataFoxDormTimeLine implements BaseData {

    private int bindDynamicCount;
    private List<DataFoxDormTimeLineResp> timelineItemResp;

    public int getBindDynamicCount() {
        return bindDynamicCount;
    }

    public List<DataFoxDormTimeLineResp> getTimelineItemResp() {
        return timelineItemResp;
    }
}
