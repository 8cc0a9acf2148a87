/*
 * Callback that receives each change of the input text, which may be null.
 */
package com.solrino.person.setting.goodsbudgetlimit;

import org.jetbrains.annotations.Nullable;

public interface GoodsBudgetLimitInputListener {

    void onTextChanged(@Nullable String content);
}
