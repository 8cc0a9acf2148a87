/*
 * Contract through which RefiningPresenter delivers the full refining goods list to its screen.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataRefiningGoodsList;

/** 炼物module 接口的 View 部分 */
interface RefiningView extends BaseView {
    void showRefiningGoods(DataRefiningGoodsList data);
}
