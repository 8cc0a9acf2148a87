package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;

public class MultiSendGoodsParams implements BaseData {
    private long taskId;
    private Integer type;

    public long getTaskId() {
        return taskId;
    }

    public Integer getType() {
        return type;
    }

    private long anchorId;

    public long getAnchorId() {
        return anchorId;
    }
}
