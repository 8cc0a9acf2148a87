/*
 * Pairs a gift's awake descriptions with its card summary; either part may be null when the
 * response lacks it.
 */
package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;

public class DataGiftWake implements BaseData {
    private DataGiftAwakeDescResp giftAwakeDescResp;
    private DataGiftCardResp giftCardResp;

    public DataGiftAwakeDescResp getGiftAwakeDescResp() {
        return giftAwakeDescResp;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }
}
