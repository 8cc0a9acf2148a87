/*
 * Carries one page of recommend results as two item lists, DataRecommend entries and
 * TimelineItemResp entries, with a list of function guides and scalar settings such as dramaCount,
 * maxTryCount and hotStartRefreshSec. Only degradeSwitch has a setter; every other field is read
 * through its getter alone.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class RecommendListData implements BaseData {
    private boolean needClearCache;
    private int dramaCount;
    private long hotStartRefreshSec;
    private List<DataRecommend> indexItemList;
    private List<TimelineItemResp> itemRespList;
    private int maxTryCount;
    private List<DataRecommendFunctionGuide> recommendFunctionGuideList;
    private int degradeSwitch;

    public int getDramaCount() {
        return dramaCount;
    }

    public long getHotStartRefreshSec() {
        return hotStartRefreshSec;
    }

    public List<DataRecommend> getIndexItemList() {
        return indexItemList;
    }

    public List<TimelineItemResp> getItemRespList() {
        return itemRespList;
    }

    public int getMaxTryCount() {
        return maxTryCount;
    }

    public List<DataRecommendFunctionGuide> getRecommendFunctionGuideList() {
        return recommendFunctionGuideList;
    }

    /**
     * Gives back the stored int, not a boolean, so callers compare it against their own values.
     */
    public int isDegradeSwitch() {
        return degradeSwitch;
    }

    public void setDegradeSwitch(int degradeSwitch) {
        this.degradeSwitch = degradeSwitch;
    }

    /**
     * Reads the needClearCache flag, which is false unless set.
     */
    public boolean needClearCache() {
        return needClearCache;
    }
}
