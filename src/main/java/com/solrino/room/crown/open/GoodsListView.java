/*
 * View contract that receives a possibly null list of DataGoods or any subtype, plus a separate
 * empty-state callback.
 */
package com.solrino.room.crown.open;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GoodsListView extends BaseView {
    void showGoodsList(@Nullable List<? extends DataGoods> goodsList);

    void showEmpty();
}
