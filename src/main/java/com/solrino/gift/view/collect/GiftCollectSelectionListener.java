package com.solrino.gift.view.collect;

import com.solrino.data.gift.DataGoodsCollectStyle;

/**
 * Told when a collect style of a gift is picked.
 */
public interface GiftCollectSelectionListener {
    void onCollectStyleSelected(boolean isCheckMode, int position, DataGoodsCollectStyle data);
}
