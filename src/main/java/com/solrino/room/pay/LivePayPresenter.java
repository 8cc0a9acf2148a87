/*
 * Loads live-room price data for a content id and passes it to the pay view's showPrice. The
 * callback drops the reply if the view is null or destroyed or the reply is null; failures are
 * ignored.
 */
package com.solrino.room.pay;

import app.network.ApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.response.LiveRoomPriceResponse;

public class LivePayPresenter extends BasePresenter2<LivePayView> {

    public void loadPrice(long contentId, int priceType) {
        ApiClient.getInstance().fetchLiveRoomPrice(contentId, priceType, LivePayDialogFragment.PAGE_NAME, new ApiResponseCallback<LiveRoomPriceResponse>() {
            @Override
            public void onSuccess(LiveRoomPriceResponse response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response != null) {
                    // The data may still be null; showPrice ignores null.
                    getUI().showPrice(response.getData());
                }
            }

            @Override
            public void onFailure2(Throwable error) {

            }
        });
    }

}
