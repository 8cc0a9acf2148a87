/*
 * Fetches the room's audience page by page along with the current user's noble info, and hands the
 * results to the AuditoriumView. page and loading are shared across calls. loadFirstPage resets
 * page to 1, each non-empty response advances it, and loading stops a second list request from
 * starting while one is pending. Every callback checks that the activity still exists before
 * touching the view. Also logs user-card clicks and opens the rank help page.
 */
package com.solrino.room.panel.audience.auditorium;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.response.ResponseAudienceRank;
import com.solrino.room.network.response.ResponseUserNobleInfo;

import app.log.AppLogger;

import account.ServiceHub;

import app.config7.SchemeUrls;

import java.util.HashMap;
import java.util.List;

public class AuditoriumPresenter extends BasePresenter2<AuditoriumView> {

    private final static String TAG = "b";

    /**
     * Rows requested per page.
     */
    private final static int PAGE_SIZE = 20;

    /**
     * Next page number to request, starting at 1.
     */
    private int page = 1;
    private boolean loading;

    public void openRankHelp() {
        RouteUtils.open(getContext(), SchemeUrls.getRankHelpUrl());
    }

    /**
     * Resets to the first page and also refreshes the noble info. If a list request is still
     * pending, the reset stays but no new list request is sent.
     */
    void loadFirstPage(long roomId) {
        page = 1;
        loadNextPage(roomId);
        requestNobleInfo();
    }

    void requestNobleInfo() {
        long audienceId = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiLiveModel.getDefault().getUserNobleInfo(getUI().getPageName(), audienceId, new ApiResponseCallback<ResponseUserNobleInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                // A failure hides the bottom bar by passing null; an unsuccessful or empty
                // response leaves the bar as it was.
                getUI().showNobleInfo(null);
            }

            @Override
            public void onSuccess(ResponseUserNobleInfo responseUserNobleInfo) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseUserNobleInfo.isSuccess() && responseUserNobleInfo.getData() != null) {
                    getUI().showNobleInfo(responseUserNobleInfo.getData());
                }
            }
        });
    }

    /**
     * userType is 1 when the current account is the given anchor; cardType is "0" when logged in
     * and "1" otherwise.
     */
    public void reportUserCardClick(long anchorId) {
        HashMap<String, String> map = new HashMap<>(4);
        if (anchorId == ServiceHub.getInstance().getAccountService().getAccountId()) {
            map.put("userType", String.valueOf(1));
        } else {
            map.put("userType", String.valueOf(0));
        }
        String cardType = ServiceHub.getInstance().getAccountService().isLogin() ? "0" : "1";
        map.put("cardType", cardType);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_VIP_seat_userinfo").setType("1").setParams(map).commit();
    }

    void loadNextPage(long roomId) {
        // While a request is in flight, another call only stops the view's spinners.
        if (loading) {
            getUI().stopRefreshing();
            return;
        }
        loading = true;
        // Captured before the request so its callbacks know whether it was the first page, even
        // though page changes on success.
        boolean isFirstPage = page == 1;
        ApiLiveModel.getDefault().requestAudienceRank(getUI().getPageName(), roomId, page, PAGE_SIZE, new ApiResponseCallback<ResponseAudienceRank>() {
            @Override
            public void onFailure2(Throwable e) {
                loading = false;
                if (isActivityExist()) {
                    getUI().stopRefreshing();
                    getUI().showOrHideEmptyView(isFirstPage);
                }
                AppLogger.liveInfo(TAG, e.getMessage());
            }

            @Override
            public void onSuccess(ResponseAudienceRank response) {
                loading = false;
                if (!isActivityExist()) {
                    return;
                }
                getUI().stopRefreshing();

                if (response.isSuccess() && response.getData() != null) {
                    List<DataLogin> list = response.getData().getData();
                    if (list != null && !list.isEmpty()) {
                        getUI().showAudience(list, isFirstPage, response.getData().getDataTotal());
                        // page advances only after a non-empty page, so an empty result leaves the
                        // same number for the next try. Example: after pages 1 and 2 load, page is
                        // 3.
                        page++;
                    } else {
                        // An empty first page shows the empty view; an empty later page just ends
                        // paging and hides any empty view.
                        getUI().onNoMoreData();
                        getUI().showOrHideEmptyView(isFirstPage);
                    }
                } else {
                    getUI().onNoMoreData();
                    getUI().showOrHideEmptyView(isFirstPage);
                }
            }
        });
    }
}
