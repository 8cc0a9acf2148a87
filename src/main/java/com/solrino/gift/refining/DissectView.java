/*
 * Contract through which DissectPresenter delivers a dissect goods list, which may be null, to its
 * screen.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataRefiningGoodsList;

/** 分解 View 中接口 */
public interface DissectView extends BaseView {
    void showDissectGoods(DataRefiningGoodsList data);
}
