package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

public class DataGroupGiftMsgBean implements BaseData {
    private long groupPurchaseId;

    public long getGroupPurchaseId() {
        return groupPurchaseId;
    }
}
