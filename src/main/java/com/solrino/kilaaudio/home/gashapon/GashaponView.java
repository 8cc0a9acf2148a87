/*
 * Contract the gashapon screen implements for GashaponPresenter, which calls its loading-dialog,
 * no-data and showGashapon methods while a draw request runs.
 */
package com.solrino.kilaaudio.home.gashapon;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.gacha.GashaponBean;

public interface GashaponView extends BaseView {
    String getPageId();


    void hideCardPanel();

    void showCardResult(boolean isWinning, @Nullable String winningContent);


    void showNoDataView();

    void showGashapon(GashaponBean listBean);

    void refreshGashapon();

    void dismissCard();

    void dismissLoadingDialog();

    void resetGashapon();

    void showLoadingDialog();

}
