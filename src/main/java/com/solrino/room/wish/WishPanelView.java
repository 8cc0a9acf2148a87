/*
 * Callbacks from the wish panel's presenter into its dialog: home page and host start-card
 * updates, price, start, restart and close results, and the auto-open status.
 */
package com.solrino.room.wish;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataWishGoods;
import com.solrino.room.network.data.DataWishHomePage;

/**
 * The view of WishPanelPresenter (WishPanelDialog).
 */
public interface WishPanelView extends BaseView {

    void updateWishHomePageInfo(DataWishHomePage wishHomePage, boolean needJumpStart);

    void updateHostStartWishCard(int position, DataWishGoods goods);

    /**
     * The only member here that returns a value; every other one is a void call into the view.
     */
    long getTotalRedBeans();

    void updateHostStartPrice(long totalPrice);

    void closeWishSuccess();

    void startWishSuccess(DataWishHomePage wishHomePage);

    void reStartWishSuccess(DataWishHomePage wishHomePage);

    void updateAutoOpenStatus(int status);
}
