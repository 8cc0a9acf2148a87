package com.solrino.gift.manager.createorder;

import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;

/**
 * Told when an order is stopped before it is created (the type says why), and asked for the
 * limited-number state of a gift.
 */
public interface GiftInterceptListener {
    void onIntercept(int type, DataGoods goods, int num);

    DataUnlockGift getLimitNumGiftData(long goodsId);
}
