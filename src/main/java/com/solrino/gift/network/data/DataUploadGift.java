package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

/**
 * One gift and its amount in a dissect request.
 */
public class DataUploadGift implements BaseData {
    private long giftId;
    private long giftAmount;

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }
}
