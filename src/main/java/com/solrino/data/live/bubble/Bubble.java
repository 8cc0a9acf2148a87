/*
 * Pairs a bubble id with its dynamic info; both can be read and replaced through plain accessors,
 * and dynamicInfo stays null until it is set.
 */
package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

public class Bubble implements BaseData {
    private long bubbleId;
    private DynamicInfoData dynamicInfo;

    public long getBubbleId() {
        return bubbleId;
    }

    public void setBubbleId(long bubbleId) {
        this.bubbleId = bubbleId;
    }

    public DynamicInfoData getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(DynamicInfoData dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }
}
