/*
 * Redeems a radio drama through an exchange request and refreshes the signed-in user's profile.
 * exchangeRadio sends the request and then logs two analytics events straight away, without
 * waiting, so both are recorded whatever the outcome. refreshUserInfo fetches the user brief,
 * stores it through the login service, and can also push it to the view.
 */
package com.solrino.radio.detail;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.RadioRequests;
import com.solrino.response.ResponseUser;

import java.util.HashMap;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.network.ApiClient;
import app.log.AppLogger;

public class RadioExchangePresenter extends BasePresenter2<RadioExchangeView2> {

    /**
     * Builder-based event click_use_foxCoupon_button with value 1 and the drama id.
     */
    private void trackExchangeClick(long radioDramaId) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("radioId", String.valueOf(radioDramaId));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "click_use_foxCoupon_button")
                .setValue("1")
                .setParams(map)
                .build();
    }

    /**
     * Reports the same click through AnalyticsUtil, with the current page id and the drama id
     * under the Um_ keys.
     */
    private void trackExchangeEvent(long radioDramaId) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_NowPage", AnalyticsTracker.getPageId(getContext()));
        map.put("Um_Key_radioID", String.valueOf(radioDramaId));
        AnalyticsUtil.logEventWithParams(getContext(),
                "Um_Event_click_use_foxCoupon_button", map);
    }

    public void exchangeRadio(long radioDramaId) {
        AppLogger.radioInfo("Radio exchange execute, radioDramaId = "
                + radioDramaId);
        // With no view there is no page name for the request, so nothing is sent or tracked.
        if (null == getUI()) {
            return;
        }
        RadioRequests.getInstance().requestNoDataByLongAction(getUI().getPageName(),
                radioDramaId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.radioInfo("Radio exchange execute failure ,  throwable = "
                                + throwable);
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // Success needs an activity that is not destroyed and a response whose
                        // isSuccess is true. Anything else, including a destroyed activity, falls
                        // through to the failure log.
                        if (!isActivityDestoryed() && null != response && response.isSuccess()) {
                            AppLogger.radioInfo("Radio exchange execute success");
                            getUI().onExchangeSuccess();
                            return;
                        }
                        AppLogger.radioInfo("Radio exchange execute failure");
                    }
                });
        // Runs right after the request is issued, not inside its callback.
        trackExchangeEvent(radioDramaId);
        trackExchangeClick(radioDramaId);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo(String pageName, final boolean refreshFromServer) {
        // Returns quietly when the service hub or its login service is missing, since the result
        // could not be stored.
        if (ServiceHub.getInstance() == null || ServiceHub.getInstance().getLoginService() == null) {
            return;
        }

        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        // An id of 0 or less means no signed-in account, so no request is made.
        if (userId <= 0) {
            return;
        }

        ApiClient.getInstance().fetchUserBrief(userId, pageName, null, new ApiResponseCallback<ResponseUser>() {

            @Override
            public void onSuccess(ResponseUser response) {
                if (response == null || !response.isSuccess()) {
                    return;
                }

                DataLogin userInfo = response.getData();
                if (userInfo == null || ServiceHub.getInstance() == null || ServiceHub.getInstance().getLoginService() == null) {
                    return;
                }
                // The user info is stored whatever refreshFromServer is; the flag only decides
                // whether the view is also updated.
                ServiceHub.getInstance().getLoginService().updateUserInfo(userInfo);

                if (refreshFromServer && isActivityExist()) {
                    getUI().showUserInfo(userInfo);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                // do nothing
            }
        });
    }

}
