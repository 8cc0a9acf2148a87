package com.solrino.video.dialog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataPlayLetDramaSetBuyBean;

/**
 * The short-drama set buy sheet as its presenter drives it: the sheet's data, the user's balance,
 * and the outcome of a purchase.
 */
public interface PlayLetDramaSetBuyUI extends BaseView {

    void setDramaSetBuyData(DataPlayLetDramaSetBuyBean dataPlayLetDramaSetBuyBean);

    void onUserBalanceCompleted(Long userTotalBalance);

    void updateSelectedItemData();

    void showOrHideEmptyView(boolean show);

    void onBuySingleSetSuccess();

    void onBuySingleSetFail(boolean isSetTypePay, boolean needRecharge);

    void showBalanceLowDialog(Long payNum);
}
