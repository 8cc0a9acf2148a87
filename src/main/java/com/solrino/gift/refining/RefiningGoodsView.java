/*
 * The only callback shows a race's goods list, which is null after a failed request.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataRefiningGoodsList;

public interface RefiningGoodsView extends BaseView {
    void showRefiningGoods(DataRefiningGoodsList data);
}
