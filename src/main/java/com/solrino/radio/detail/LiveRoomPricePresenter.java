/*
 * Fetches a live room's price for a commodity type and passes it to a LiveRoomPriceView, and
 * reports member-icon clicks to analytics. The request reads the view's page name at call time, so
 * the view must be attached when loadLivePrice is called.
 */
package com.solrino.radio.detail;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.LiveRoomPriceResponse;

import java.util.HashMap;

import account.ServiceHub;
import app.network.ApiClient;

public class LiveRoomPricePresenter extends BasePresenter2<LiveRoomPriceView> {

    public void loadLivePrice(long roomId, int commodityType) {
        ApiClient.getInstance().fetchLiveRoomPrice(roomId, commodityType, getUI().getPageName(), new ApiResponseCallback<LiveRoomPriceResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(LiveRoomPriceResponse response) {
                // The view may be gone or destroyed by the time the response arrives, and the
                // price is then dropped. A null response is dropped too, but a response with null
                // data is still passed on.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }

                if (response != null) {
                    getUI().showLivePrice(response.getData());
                }
            }
        });
    }

    /**
     * 会员icon点击埋点
     */
    public void trackMemberIconClick(DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            return;
        }

        // Without an account record the member type stays 0, for example when no one is signed in.
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        int memberType = 0;
        if (dataLogin != null) {
            memberType = dataLogin.getMemberType();
        }

        // Sends click_member_icon with value 1, carrying the member type and drama id as string
        // params.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("member_type", String.valueOf(memberType));
        map.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "click_member_icon")
                .setValue("1")
                .setParams(map)
                .build();
    }
}
