package com.solrino.gift.quavivio.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataCombinGiftProgress;

public class QuaviVioData implements BaseData {
    private String oAvatar;
    private long giftReceiverID;
    private String receiverHeadImageUrl;
    private long oid;
    private boolean combinationGoods;
    private DataCombinGiftProgress giftProgressResp;

    public String getOAvatar() {
        return oAvatar;
    }

    public long getGiftReceiverID() {
        return giftReceiverID;
    }

    public String getReceiverHeadImageUrl() {
        return receiverHeadImageUrl;
    }

    public long getOid() {
        return oid;
    }

    public boolean isCombinationGoods() {
        return combinationGoods;
    }

    public DataCombinGiftProgress getGiftProgressResp() {
        return giftProgressResp;
    }
}
