/*
 * View contract for editing a goods budget limit; it shows the loaded limit, which may be null,
 * and reports the outcome of a save.
 */
package com.solrino.person.setting.goodsbudgetlimit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataGoodsBudgetLimit;

import org.jetbrains.annotations.Nullable;

public interface GoodsBudgetLimitEditView extends BaseView {
    /**
     * 展示预算信息
     */
    void showBudgetLimit(@Nullable DataGoodsBudgetLimit budgetLimit);

    void showSaveResult(@Nullable Integer code, @Nullable Integer limitValue, @Nullable String message);
}
