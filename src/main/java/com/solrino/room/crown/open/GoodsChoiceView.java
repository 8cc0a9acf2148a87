/*
 * Single callback reporting a chosen goods item, which may be null.
 */
package com.solrino.room.crown.open;

import com.solrino.data.gift.goods.DataGoods;

import org.jetbrains.annotations.Nullable;

public interface GoodsChoiceView {

    void onGoodsChosen(@Nullable DataGoods data);
}
