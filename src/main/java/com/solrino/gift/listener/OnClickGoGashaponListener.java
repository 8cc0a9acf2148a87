package com.solrino.gift.listener;

import com.solrino.data.gift.goods.DataGoods;

/**
 * Runs a gashapon draw of the given goods, count times, and reports to the callback.
 */
public interface OnClickGoGashaponListener {
    void goGashapon(DataGoods goods, int count, BackpackCallback callback);
}
