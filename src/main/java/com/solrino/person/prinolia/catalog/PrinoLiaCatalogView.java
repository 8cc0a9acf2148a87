/*
 * Callbacks the gift wall presenter calls on its page: each show method receives the result of one
 * request, showWakeCondition also gets the silence flag, and releaseOnDestroy runs when the
 * presenter's UI is destroyed.
 */
package com.solrino.person.prinolia.catalog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.gift.awake.DataGiftWake;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.data.gift.wall.DataPrinoLia;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * 礼物墙页面View
 */
public interface PrinoLiaCatalogView extends BaseView {

    void showWakeError();

    void showGiftWake(DataGiftWake data);

    void showWakeCondition(boolean silence, DataGiftWakeCondition data);

    void releaseOnDestroy();

    void showBigCard(DataPrinoLiaBigCard data);

    void showLoadError();

    void showPrinoLia(DataPrinoLia data);

    void showEmptyView();
}
