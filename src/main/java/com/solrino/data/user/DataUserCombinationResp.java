/*
 * Pairs an int type code with a gift card response; the gift card reference is null when none was
 * supplied.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;

public class DataUserCombinationResp implements BaseData {
    private DataGiftCardResp giftCardResp;
    private int type;

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public int getType() {
        return type;
    }
}
