/*
 * Runs the network and analytics side of the exchange dialog. It loads pages of the current
 * account's fans, looks up a user by search key, submits the exchange and reports review and
 * completion events. Each request carries the view's page name. Each success callback returns
 * early once the activity is destroyed, and otherwise passes only successful, non-empty results
 * back to the view. isExchanging blocks another submit until the callback of the request in flight
 * has run.
 */
package com.solrino.collect.shell.exchange;

import android.text.TextUtils;

import app.api.goods.RemoteApi;
import app.tallalio.InterParamTag;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseUserInfo;
import com.solrino.room.utils.RoomPageManager;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class ShellExchangeConfirmPresenter extends BasePresenter2<ShellExchangeConfirmView> {

    private static final String TAG = "ShellExchangeConfirmPresenter";
    /**
     * Set just before the exchange request and cleared in both its success and failure callbacks,
     * so one exchange request is in flight at a time.
     */
    private boolean isExchanging = false;
    /**
     * Number of fans requested per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Converts the selector type into the decimal string sent as buyType.
     */
    private String buyTypeString(int buyType) {
        return String.valueOf(buyType);
    }

    /**
     * A null page is logged and dropped. Otherwise one page of PAGE_SIZE fans of the logged-in
     * account is requested.
     */
    public void loadFansList(Integer page) {
        if (page == null) {
            AppLogger.common(TAG, "page is null");
            return;
        }

        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();
        RemoteApi.obtainInstance()
                .getFansList(
                        myUid,
                        page,
                        PAGE_SIZE,
                        getUI().getPageName(),
                        new ApiCallback<ResponseFansList>() {
                            @Override
                            public void onFailure2(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(ResponseFansList response) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                if (response != null && response.isSuccess() && response.getData() != null) {
                                    // The list is copied into a new ArrayList because the view
                                    // method takes an ArrayList.
                                    getUI().showFansList(new ArrayList<>(response.getData().getListData()));
                                }
                            }
                        });
    }

    /**
     * TextUtils.isEmpty rejects both null and empty keys before any request is made.
     */
    public void queryUserInfo(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            AppLogger.common(TAG, "number text is null");
            return;
        }
        RemoteApi.obtainInstance()
                .getUserInfo(
                        searchKey,
                        getUI().getPageName(),
                        new ApiCallback<ResponseUserInfo>() {
                            @Override
                            public void onFailure2(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(ResponseUserInfo data) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                if (data != null && data.isSuccess() && data.getData() != null) {
                                    // Only the user part of the response is sent to the view.
                                    getUI().updateUserInfo(data.getData().getUserResp());
                                }
                            }
                        });
    }

    /**
     * When mall is null only tabid goes into the event; otherwise the goods id, period and shell
     * price are added.
     */
    public void trackExchangeReviewShow(DataShellMall mall, long tabId) {
        HashMap<String, String> args = new HashMap<>(4);
        if (mall != null) {
            args.put("goodid", String.valueOf(mall.getId()));
            args.put("period", String.valueOf(mall.getPeriod()));
            args.put("shellprice", String.valueOf(mall.getPrice()));
        }
        args.put("tabid", String.valueOf(tabId));
        AnalyticsManager.getInstance().createEventBuilderForPage(
                getContext(),
                "consume",
                "alvenor_exchangereview_show")
                .setCurrentPage("alvenor_page")
                .setEventType("3")
                .setExtraParams(args)
                .report();
    }

    /**
     * Same parameters as the review event, plus buyType from the selector type.
     */
    public void trackExchangeCompleteShow(DataShellMall mall, long tabId, int selectedType) {
        HashMap<String, String> args = new HashMap<>(8);
        if (mall != null) {
            args.put("goodid", String.valueOf(mall.getId()));
            args.put("period", String.valueOf(mall.getPeriod()));
            args.put("shellprice", String.valueOf(mall.getPrice()));
        }
        args.put("buyType", buyTypeString(selectedType));
        args.put("tabid", String.valueOf(tabId));
        AnalyticsManager.getInstance().createEventBuilderForPage(
                getContext(),
                "consume",
                "alvenor_exchangecomplete_show")
                .setCurrentPage("alvenor_page")
                .setEventType("3")
                .setExtraParams(args)
                .report();
    }


    public void submitExchange(long shellId, final DataLogin userInfo, long exchangeCount, boolean isAnonymous) {
        // A missing recipient is rejected here as well as a running request, and both cases write
        // the same log line.
        if (isExchanging || userInfo == null) {
            AppLogger.common(TAG, "shellExchangeGoods  isExchanging");
            return;
        }
        isExchanging = true;
        InterParamTag extraTag = null;
        // Only anonymous exchanges attach the live-room tag from RoomPageManager; other exchanges
        // send a null tag.
        if (isAnonymous) {
            extraTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
        }
        RemoteApi.obtainInstance()
                .removeFromList(
                        getUI().getPageName(),
                        shellId,
                        userInfo.getUid(),
                        exchangeCount,
                        extraTag,
                        new ApiCallback<ResponseNoData>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                                isExchanging = false;
                                AppLogger.common(TAG, "msg = " + throwable.getMessage());

                            }

                            @Override
                            public void onSuccess(ResponseNoData data) {
                                // The flag is reset before the destroyed check, so a later submit
                                // is not blocked even when the result arrives after the screen is
                                // gone.
                                isExchanging = false;
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                if (data != null && data.isSuccess()) {
                                    // The recipient captured at submit time is returned, so the
                                    // dialog shows the user the request was made for.
                                    getUI().onExchangeSuccess(userInfo);
                                }
                            }
                        });
    }
}
