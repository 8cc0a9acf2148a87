/*
 * Callbacks the diamond-to-gold presenter drives: a balance, a goods list, or an empty state.
 */
package com.solrino.person.recharge;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;

public interface DiamondToGoldView extends BaseView {
    void showBalance(DataBalance balance);

    void showGoods(DataGoodsList list);

    void showEmpty();
}
