/*
 * View contract that displays goods budget limit information; the limit data passed in is declared
 * non-null.
 */
package com.solrino.person.setting.goodsbudgetlimit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataGoodsBudgetLimit;

import org.jetbrains.annotations.NotNull;

public interface GoodsBudgetLimitView extends BaseView {

    void showBudgetLimitInfo(@NotNull DataGoodsBudgetLimit budgetLimit);
}
