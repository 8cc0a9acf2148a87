/*
 * View callbacks for a selected goods item, which may be null, and for a refresh that carries no
 * data.
 */
package com.solrino.room.crown.open;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;

import org.jetbrains.annotations.Nullable;

public interface GoodsSelectionView extends BaseView {
    void onGoodsSelected(@Nullable DataGoods goods);

    void onGoodsRefresh();
}
