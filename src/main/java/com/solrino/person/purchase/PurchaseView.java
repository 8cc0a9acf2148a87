/*
 * Screen contract that PurchasePresenter drives: it shows the accumulated list, the tab row with a
 * total count, and the buy dialog for a row position.
 */
package com.solrino.person.purchase;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface PurchaseView extends ListPageView {
    void showPurchaseList(List<TimelineItemResp> purchaseList);
    void showPurchaseTabs(List<DataTabResp> purchaseList, long totalCount);
    void showBuyDialog(int position);
}
