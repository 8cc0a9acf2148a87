package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;

public class MultiSendGoodsParams implements BaseData {
    private long taskId;
    private Integer type;

    public MultiSendGoodsParams() {
    }

    /**
     * The atlas task a multi-gift send completes: the task owner's uid, the task id, and the use
     * type (1 completes the task at once, 2 sends part of it; the order creator maps them to source
     * types 108/109).
     */
    public MultiSendGoodsParams(long anchorId, long taskId, Integer type) {
        this.anchorId = anchorId;
        this.taskId = taskId;
        this.type = type;
    }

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
