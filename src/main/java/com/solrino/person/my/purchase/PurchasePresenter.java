/*
 * Presenter for the purchase screen with two actions: passing its context to the person jump
 * service's openRegister, and reporting a page-show analytics event when a purchase tab appears.
 */
package com.solrino.person.my.purchase;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public final class PurchasePresenter extends BasePresenter2<MyPurchaseView> {

    public final void openPurchaseCenter() {
        JumpServiceLocator.getInstance().getPersonJumpService().openRegister(getContext());
    }

    public final void reportTabShow(int tabName) {
        Map<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("tab_type", "");
        // The tab number goes out as text, so tab 3 is sent as "3", next to a tab_type that is
        // always empty.
        paramsMap.put("tab", String.valueOf(tabName));
        Analytics.getInstance()
                .createEventBuilderForPage(this.getContext(), "consume", "my_purchase_list_show")
                .setEventType("7").setExtraParams(paramsMap).report();
    }
}
