/*
 * Callback through which the unlock-tips presenter hands goods to its screen for display.
 */
package com.solrino.gift.advanced;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.goods.DataGoods;

import org.jetbrains.annotations.Nullable;

public interface UnlockTipsView extends BaseView {
    void showUnlockGoods(@Nullable DataGoods goods);
}
