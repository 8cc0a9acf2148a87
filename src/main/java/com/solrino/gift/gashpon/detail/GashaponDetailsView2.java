/*
 * Lists what the gashapon details screen must do for its presenter: show single or multi draw
 * results, a success page and balance warnings, and supply the gift listener.
 */
package com.solrino.gift.gashpon.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.manager.data.DataBackpackGachagoList;

public interface GashaponDetailsView2 extends BaseView {

    /**
     * 展示只抽了一次的扭蛋以及扭蛋详情
     */
    void showSingleGacha(DataBackpackGachagoList gachaList);

    /**
     * 展示抽了多次的扭蛋详情
     */
    void showMultiGachaList(DataBackpackGachagoList gachaList);

    /**
     * 展示扭蛋信息
     */
    void showGachaInfo(DataBackpackGachagoList gachaList);

    /**
     * 展示扭蛋成功页面
     */
    void showGachaSuccess(DataBackpackGachagoList list, int rootFromPageHashcode, OnClickGoGashaponListener changeListener);

    /**
     * 展示余额不足页面
     */
    void showGachaBalanceNotEnough();

    /**
     * A null listener makes the presenter drop the purchase request.
     */
    OnClickGoGashaponListener getGiftListener();

    /**
     * Receives the total price the presenter worked out, that is price times count.
     */
    void showNotEnoughBalance(long count);
}
