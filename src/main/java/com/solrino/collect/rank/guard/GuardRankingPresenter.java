/*
 * Runs the network calls and analytics for the guard ranking screen on behalf of a
 * FansHostRankView. On UI creation it reads the anchor id, and a live parameter tag only if
 * ranking is open, then starts the privacy-setting and host-rule requests side by side. Each of
 * the two visibility updates shows a waiting dialog, dismisses it in either callback, and only on
 * success pushes the new state to the view and logs an analytics event. Every callback first
 * checks that the UI is still usable, through either isActivityDestoryed or a null-and-detached
 * test.
 */
package com.solrino.collect.rank.guard;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.bean.data.DataFansHostWithRule;
import com.solrino.collect.rank.data.DataRankSwitchForUser;
import com.solrino.collect.rank.data.ResponseDataFansHostWithRule;
import com.solrino.collect.rank.data.ResponseUserPrivacySettingSingle;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.utils.RoomPageManager;
import analytics3.AnalyticsUtil;
import app.tallalio.InterParamTag;
import api.rank.RankRepository;

import java.util.HashMap;

public class GuardRankingPresenter extends BasePresenter2<FansHostRankView> {

    public void loadUserPrivacySetting(long anchorUid, InterParamTag interParamTag) {
        RankRepository.Companion.getInstance().fetchUserPrivacySetting("Android_GuardRankingActivity", anchorUid, interParamTag,
                new ApiResponseCallback<ResponseUserPrivacySettingSingle>() {

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        //请求失败
                        getUI().showSwitchState(null);
                    }

                    @Override
                    public void onSuccess(ResponseUserPrivacySettingSingle responseUserPrivacySettingSingle) {
                        if (isActivityDestoryed()) {
                            return;
                        }

                        // A failure and a response without data both end in showSwitchState(null),
                        // so the view gets the same value in both cases.
                        DataRankSwitchForUser item = null;
                        if (responseUserPrivacySettingSingle != null && responseUserPrivacySettingSingle.getData() != null) {
                            item = responseUserPrivacySettingSingle.getData().getData();

                        }

                        getUI().showSwitchState(item);
                    }
                });
    }

    private void loadFansHostRule(long anchorUid, InterParamTag interParamTag) {
        RankRepository.Companion.getInstance().fetchFansHostWithRule("Android_GuardRankingActivity", anchorUid, interParamTag, new ApiResponseCallback<ResponseDataFansHostWithRule>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // The skeleton is hidden on failure as well as success, so the screen never stays
                // on it once the request finishes.
                if (getUI() != null && !getUI().isDetached()) {
                    //隐藏骨架屏
                    getUI().hideSkeleton();
                }
            }

            @Override
            public void onSuccess(ResponseDataFansHostWithRule responseDataFansHostWithRule) {
                if (getUI() != null && !getUI().isDetached()) {
                    //隐藏骨架屏
                    getUI().hideSkeleton();
                    if (responseDataFansHostWithRule == null || responseDataFansHostWithRule.getData() == null) {
                        return;
                    }
                    DataFansHostWithRule fansHostDetailBean = responseDataFansHostWithRule.getData();
                    if (fansHostDetailBean == null) {
                        return;
                    }
                    getUI().showHostRule(fansHostDetailBean);
                }
            }
        });


    }

    private void saveRankingVisibility(boolean visible) {

        // The change is logged twice: once to AnalyticsUtil as "1" or "0", and once as a "switch"
        // parameter on an event tagged with the current page id.
        AnalyticsUtil.logEventDetail(getContext(), "supportranking_hide", visible ? "1" : "0");

        HashMap<String, String> umengMap = new HashMap<>(2);
        umengMap.put("switch", String.valueOf(visible ? 1 : 0));
        Analytics.getInstance()
                .createEventBuilder("default", "supportranking_hide")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setEventType("1")
                .setParams(umengMap)
                .build();

    }

    /**
     * 修改单个用户主播可见性的请求
     */
    public void updateFansVisibility(long anchorUid, boolean visible) {

        // The dialog appears only when a UI exists, yet the request is sent either way.
        if (null != getUI()) {
            getUI().showWaitingDialog();
        }

        RankRepository.Companion.getInstance().updatePrivacySetting("Android_GuardRankingActivity", anchorUid, visible, new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                if (null != getUI() && !getUI().isDetached()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (null != getUI() && !getUI().isDetached()) {
                    getUI().dismissWaitingDialogIfShowing();
                    // On success the switch is updated to the new value, a loading state is shown
                    // and the change is logged; a failure only closes the dialog, leaving the
                    // switch as it was.
                    getUI().updateSwitch(true, visible);
                    getUI().showLoading();
                    saveRankingVisibility(visible);
                }
            }
        });

    }

    public void setRankVisibility(boolean visible) {

        if (null == getUI()) {
            return;
        }
        getUI().showWaitingDialog();
        // The new visibility is sent as the string "1" or "0".
        String visibleState = String.valueOf(visible ? 1 : 0);

        RankRepository.Companion.getInstance().updateUserAttribute(getUI().getPageName(), 9, visibleState, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                // setRankEnabled runs only after the server accepts the change, and reporting
                // follows it.
                getUI().setRankEnabled(visible);
                reportTotalVisibleClick(visible);
            }
        });
    }

    /**
     * 点击全站可见按钮上报。
     *
     * @param visible 是否可见
     */
    private void reportTotalVisibleClick(boolean visible) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("anchorId", String.valueOf(getUI().getAnchorUid()));
        // The report encodes visible as 2 and hidden as 1, unlike the 1 and 0 sent to the server.
        map.put("totalvisibletype", String.valueOf(visible ? 2 : 1));

        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "default", "totalvisible_click")
                .setEventType("3")
                .setParams(map)
                .build();

    }


    /**
     * 显示各种排行榜弹框上报
     *
     * @param pageType        页面类型
     * @param isRankingOpened 主播是否开启排行榜
     */
    public void reportShowRankFans(int pageType, boolean isRankingOpened) {
        if (null == getUI()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("anchorId", String.valueOf(getUI().getAnchorUid()));
        map.put("pagetype", String.valueOf(pageType));
        // The open or closed state is reported only for the TOTAL tab; other tabs send only the
        // anchor and page type.
        if (pageType == GuardRankTab.TOTAL.getType()) {
            map.put("totalvisibletype", String.valueOf(isRankingOpened ? 2 : 1));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "default", "show_rank_fans_guard")
                .setEventType("7")
                .setParams(map)
                .build();
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);

        // Without a UI both requests still run, with anchor id 0 and no tag.
        BaseView ui = getUI();
        InterParamTag interParamTag = null;
        long anchorUid = 0;
        if (ui != null) {
            anchorUid = getUI().getAnchorUid();
            // The live parameter tag is attached only when ranking is open; otherwise null is
            // passed on to both requests.
            if (getUI().isRankOpen()) {
                interParamTag = RoomPageManager.INSTANCE.getLiveInterParamTag2();
            }
        }

        loadUserPrivacySetting(anchorUid, interParamTag);

        loadFansHostRule(anchorUid, interParamTag);
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Closes any waiting dialog still open when the UI is destroyed.
        if (null != getUI()) {
            getUI().dismissWaitingDialogIfShowing();
        }
    }

}
