/*
 * Operations a guardian panel asks its host to perform: opening gift panels, updating or
 * refreshing data, following URLs, switching pages, showing dialogs and dismissing.
 */
package com.solrino.room.panel.audience.guard;

import com.solrino.data.gift.goods.DataGoods;

public interface GuardianPanelCallback {
    void showGiftPanel(int giftType, int packageId, int bizType);

    void updatePanelData(DataGoods goods, String title);

    void refreshPanelData();

    void guardGiftToUrl(String url);

    void switchFansPage();

    void showDrawCard(DataGoods goods);

    void dismissPanel();

    void openSendArea();

    void showGuardSealDialog(String propUrl);
}
