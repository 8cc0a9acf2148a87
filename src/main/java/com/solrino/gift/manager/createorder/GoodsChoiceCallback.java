/*
 * Callback that receives one chosen DataGoods item.
 */
package com.solrino.gift.manager.createorder;

import com.solrino.data.gift.goods.DataGoods;

public interface GoodsChoiceCallback {

    void onGoodsChosen(DataGoods dataGoods);
}
