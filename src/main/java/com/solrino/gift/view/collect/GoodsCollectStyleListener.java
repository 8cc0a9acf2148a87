/*
 * Callback interface receiving an item position and its non-null collect style data item.
 */
package com.solrino.gift.view.collect;

import com.solrino.data.gift.DataGoodsCollectStyle;

import org.jetbrains.annotations.NotNull;

public interface GoodsCollectStyleListener {

    void onCollectStyleChanged(int itemPosition, @NotNull DataGoodsCollectStyle item);

}
