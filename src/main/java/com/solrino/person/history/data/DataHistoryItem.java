package com.solrino.person.history.data;

import com.solrino.base.network.BaseData;

/**
 * One entry of a history delete request: the business type and id of the item to remove.
 */
public class DataHistoryItem implements BaseData {

    private int bizType;
    private long itemId;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
