/*
 * Loads the tarot tab for an id and drives TarotTabView from the reply. On every outcome the
 * skeleton is hidden, and then either the tab data is set or a load error is shown. Both callbacks
 * return early once the activity is reported destroyed, so no UI call follows.
 */
package com.solrino.gift.tarot;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.gift.bean.response.ResponseTarotTab;
import com.solrino.gift.network.GiftApiModel;

public class TarotTabPresenter extends BasePresenter2<TarotTabView> {

    public void loadTarotTab(String id) {
        GiftApiModel.getDefault().getTarotTab(id, new ApiResponseCallback<ResponseTarotTab>() {

            @Override
            public void onSuccess(ResponseTarotTab responseTarotTab) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                // A reply counts only when it is successful and carries data; anything else is
                // shown like a network failure.
                if (responseTarotTab.isSuccess() && responseTarotTab.getData() != null) {
                    getUI().setTabData(responseTarotTab.getData());
                } else {
                    getUI().showLoadError();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().showLoadError();
            }
        });
    }

}
