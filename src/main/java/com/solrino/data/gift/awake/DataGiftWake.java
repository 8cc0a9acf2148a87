package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;

public class DataGiftWake implements BaseData {
    private DataGiftAwakeDescResp giftAwakeDescResp;
    private Object giftCardResp;

    public DataGiftAwakeDescResp getGiftAwakeDescResp() {
        return giftAwakeDescResp;
    }

    public Object getGiftCardResp() {
        return giftCardResp;
    }
}
