/*
 * Drives the shield-word page: it fetches the word list, deletes a word by id and adds a new word
 * through CollectApi, then hands each result to a ForbidWordListView. Every success or failure
 * callback that updates the view first checks isActivityExist, so replies that arrive after the
 * page closes change nothing on screen. fromType, read from the container's arguments, sets the
 * pagetype value in the delete and add-success analytics events.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;

import app.log.AppLogger;
import network.CollectApi;
import app.network.response.ForbidWordListResponse;
import app.network.response.ShieldWordResponse;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.network.data.DataForbidWord;
import com.solrino.collect.network.data.DataForbidWordList;
import com.solrino.collect.network.data.DataShieldWord;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForbidWordListPresenter extends BasePresenter2<ForbidWordListView> {

    /**
     * Source of the page, taken from the container's arguments; it is 0 until readArguments runs
     * with a bundle holding BUNDLE_FROM_TYPE.
     */
    private int fromType;

    /**
     * 获取屏蔽字列表
     */
    public void requestForbidWordList() {
        CollectApi.getInstance().getForbidWordList(getUI().getPageName(), new ApiResponseCallback<ForbidWordListResponse>() {
            @Override
            public void onSuccess(ForbidWordListResponse response) {
                if (isActivityExist()) {
                    // The empty view follows the row list, yet onForbidWordsLoaded still receives
                    // the data when that list is null or empty; a failed or data-less reply only
                    // shows the empty view.
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        DataForbidWordList data = response.getData();
                        List<DataForbidWord> list = data.getData();
                        getUI().showEmptyView(list == null || list.size() <= 0);

                        getUI().onForbidWordsLoaded(data);
                    } else {
                        getUI().showEmptyView(true);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().showEmptyView(true);
                }
            }
        });
    }

    public void readArguments(Bundle arguments) {
        // A null bundle keeps the previous fromType.
        if (arguments == null) {
            return;
        }

        fromType = arguments.getInt(ShutUpAndAddBlackContainFragment.BUNDLE_FROM_TYPE);
    }

    public int getFromType() {
        return fromType;
    }

    public boolean isFromTypeUser() {
        // True only for FROM_TYPE_SHUT_UP, which is 1.
        return fromType == ShutUpAndAddBlackContainFragment.FROM_TYPE_SHUT_UP;
    }

    /**
     * 删除屏蔽字
     */
    public void deleteForbidWord(DataForbidWord forbidWord) {
        // Words without a positive id send no request, and nothing is reported back for them.
        if (forbidWord != null && forbidWord.getId() > 0) {
            CollectApi.getInstance().deleteForbidWord(getUI().getPageName(), forbidWord.getId(), new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {
                    // The view receives the same object that was passed in.
                    if (isActivityExist() && data != null && data.isSuccess()) {
                        getUI().onForbidWordDeleted(forbidWord);
                    }
                }

                // Failures are ignored, with no log line and no change to the view.
                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
        }
    }

    public void trackDeleteEvent() {
        Map<String, String> params = new HashMap<>(2);
        // fromType 1 sends "0", and any other value sends "1".
        params.put("pagetype", isFromTypeUser() ? "0" : "1");

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "maskword_delete")
                .setSource("1")
                .setParams(params)
                .report();
    }

    public void trackAddSuccessEvent() {
        Map<String, String> params = new HashMap<>(2);
        // Worked out by subtraction: fromType 1 gives "0" and 2 gives "1", the same values
        // trackDeleteEvent sends for those two sources.
        params.put("pagetype", String.valueOf(fromType - 1));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "maskword_success")
                .setSource("1")
                .setParams(params)
                .report();
    }

    public void addShieldWord(String shieldContent) {
        AppLogger.liveInfo("ShieldWordManagerPresenter requestAddShieldWord content = " + shieldContent);
        CollectApi.getInstance()
                .addShieldWord(getUI()
                        .getPageName(), shieldContent, new ApiResponseCallback<ShieldWordResponse>() {
                    @Override
                    public void onSuccess(ShieldWordResponse response) {
                        if (isActivityExist()) {
                            // The add-success event is reported only after the view has received
                            // the new word; a success reply without userForbidWordResp does
                            // neither.
                            if (response != null && response.isSuccess()) {
                                DataShieldWord data = response.getData();
                                if (data == null || data.getUserForbidWordResp() == null) {
                                    return;
                                }
                                getUI().onShieldWordAdded(data.getUserForbidWordResp());
                                trackAddSuccessEvent();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Only logged; the view is not told about the failure.
                        AppLogger.liveInfo("ShieldWordManagerPresenter requestAddShieldWord failure , error = " + throwable);
                    }
                });
    }
}
