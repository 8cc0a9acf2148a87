/*
 * Declares what the draw-card presenter needs from its screen: showing results, failures and pick
 * counts, dismissing the card, and supplying the receiver, order creator, report listener and card
 * picture.
 */
package com.solrino.gift.page.drawcard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataDrawCardPicture;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.data.DataBackpackGachagoList;

public interface DrawCardView extends BaseView {
    void showPickCardState(int count);
    String getGiftReceiverName();
    long getReceiverUid();
    void showDrawResult(int cardNum, int goodsNum, DataBackpackGachagoList gachagoList);
    void dismissCard();
    IGiftOrderCreator getGiftOrderCreator();
    OnReportDrawCardGiftListener getReportListener();
    void showSendFailed();
    DataDrawCardPicture getDrawCardPicture();
}
