package com.solrino.gift.view.collect;

import com.solrino.data.gift.DataGoodsCollectStyle;

/**
 * Told by the collect style list when a style is tapped.
 */
public interface OnStyleSelectListener {
    void onStyleSelected(int position, DataGoodsCollectStyle style);
}
