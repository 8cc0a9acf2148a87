/*
 * Pairs a uid with one gift-card response object; both are read-only here, and the uid defaults to
 * 0.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;

public class DataGiftCardInfoResp implements BaseData {
    private long uid;
    private DataGiftCardResp giftCardResp;

    public long getUid() {
        return uid;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }
}
