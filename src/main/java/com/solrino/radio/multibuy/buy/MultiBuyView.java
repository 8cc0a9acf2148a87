/*
 * Callbacks a multi-buy screen implements so its logic can pass in the drama id, buy data and
 * purchase state, and ask for the buy dialog.
 */
package com.solrino.radio.multibuy.buy;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.RadioMultiBuyData;

import org.jetbrains.annotations.Nullable;

public interface MultiBuyView extends BaseView {

    void setDramaId(long dramaId);

    void showMultiBuyData(@Nullable RadioMultiBuyData multiBuyData);

    void showBuyState(boolean isAutoBuyWithOpen, int status, long diamondPrice, boolean isSinglePurchase, long singlePurchaseDiamondPrice);

    void showBuyDialog();
}
