package com.solrino.data.live.bubble;

import com.solrino.base.network.BaseData;

public class Bubble implements BaseData {
    private long bubbleId;
    private Object dynamicInfo;

    public long getBubbleId() {
        return bubbleId;
    }

    public Object getDynamicInfo() {
        return dynamicInfo;
    }
}
