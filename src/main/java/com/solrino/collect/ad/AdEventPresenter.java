/*
 * Builds analytics events for ad plans and sends a follow request for the ad's user. Every report
 * method fills a fresh map through fillPlanParams, adds any event-specific keys, and sends the map
 * through AdvAnalyticsApi with an event name and event param. followUser calls the network client
 * and, only when the request succeeds, calls reportFollowClick with the same plan. The presenter
 * keeps no state of its own; the page name and context come from the attached view.
 */
package com.solrino.collect.ad;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import app.network.ApiClient;

import java.util.HashMap;

/**
 * 广告 Presenter：负责关注请求与埋点上报。
 */
public class AdEventPresenter extends BasePresenter2<OriginPlaceMainView> {

    /**
     * 填充广告相关参数
     */
    private void fillPlanParams(DataAdvertPlan plan, HashMap<String, String> params) {
        // A null plan leaves the map untouched, so callers still send their event with only the
        // keys they added themselves, such as volume or interval.
        if (plan == null || params == null) {
            return;
        }
        params.put("plan_id", String.valueOf(plan.getId()));
        // idea_id is written only when the plan carries ad info, while plan_id and adv_type are
        // written for any non-null plan.
        DataAdvertInfo advInfo = plan.getLocalDataAdvertInfo();

        if (advInfo != null) {
            params.put("idea_id", String.valueOf(advInfo.getId()));
        }
        params.put("adv_type", String.valueOf(plan.getResourceLocation()));
    }

    public void followUser(DataAdvertPlan data) {
        // Each missing piece (ad info, the ad's user, the logged-in user) ends the call silently,
        // with no request and no report.
        if (data == null || data.getLocalDataAdvertInfo() == null) {
            return;
        }

        DataLogin userData = data.getLocalDataAdvertInfo().getUserResp();
        if (userData == null) {
            return;
        }

        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin == null) {
            return;
        }
        // With no view attached, the page name sent is an empty string.
        String eventPage = getUI() == null ? "" : getUI().getPageName();

        long currentUserId = dataLogin.getUid();
        // The request carries the logged-in uid, the ad user's uid and the page; a failure is
        // ignored, so a follow click is reported only after a successful request.
        ApiClient.getInstance().fetchJoinGroupMsgBasic(currentUserId, userData.getUid(), eventPage, new ApiResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                reportFollowClick(data);
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public boolean shouldShowAlert() {
                return false;
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Returns true for every code and message passed in.
                return true;
            }

        });
    }

    /**
     * 上报 Banner 点击
     */
    public void reportBannerClick(DataAdvertPlan plan) {
        HashMap<String, String> params = new HashMap<>(8);
        fillPlanParams(plan, params);
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "click_banner")
                .setEventParam("1")
                .setActRelationParams(params)
                .send();
    }

    /**
     * 上报音量按钮点击
     */
    public void reportVolumeClick(boolean unMute, DataAdvertPlan plan) {
        HashMap<String, String> params = new HashMap<>(8);
        fillPlanParams(plan, params);
        // volume is 1 when unMute is false and 0 when it is true; for example unMute=true puts
        // "0".
        params.put("volume", String.valueOf(!unMute ? 1 : 0));
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "click_volume_button")
                .setEventParam("1")
                .setActRelationParams(params)
                .send();
    }

    /**
     * 上报关注点击
     */
    public void reportFollowClick(DataAdvertPlan data) {
        HashMap<String, String> params = new HashMap<>(8);
        DataAdvertInfo localDataAdvertInfo = data.getLocalDataAdvertInfo();

        if (localDataAdvertInfo != null && localDataAdvertInfo.getUserResp() != null) {
            if (localDataAdvertInfo.getUserResp() != null) {
                // The user key uses getId of the ad's user, whereas followUser sends getUid of the
                // same object.
                params.put("user", String.valueOf(localDataAdvertInfo.getUserResp().getId()));
            }
        }
        fillPlanParams(data, params);
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "follow_click")
                .setEventParam("1")
                .setActRelationParams(params)
                .send();
    }

    /**
     * 上报通用广告事件
     */
    public void reportAdEvent(String eventName, String traceAbtest, DataAdvertPlan plan) {
        HashMap<String, String> params = new HashMap<>(8);
        fillPlanParams(plan, params);
        // The caller supplies the event param here; the other report methods fix it at "1" or "7".
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", eventName)
                .setEventParam(traceAbtest)
                .setActRelationParams(params)
                .send();
    }

    /**
     * 上报开屏广告跳过按钮点击
     */
    public void reportSplashSkip(DataAdvertPlan plan, long startTime) {
        HashMap<String, String> params = new HashMap<>(8);
        fillPlanParams(plan, params);
        // interval is milliseconds since startTime, which must come from System.currentTimeMillis;
        // a start 3000 ms earlier puts "3000".
        params.put("interval", String.valueOf(System.currentTimeMillis() - startTime));
        // This event uses the "default" category instead of "adv".
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "default", "splash_adv_skip_click")
                .setEventParam("1")
                .setActRelationParams(params)
                .send();
    }

    /**
     * 上报开屏广告展示
     */
    public void reportSplashShow(DataAdvertPlan plan) {
        HashMap<String, String> params = new HashMap<>(8);
        fillPlanParams(plan, params);
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "splash_adv_show")
                .setEventParam("7")
                .setActRelationParams(params)
                .send();
    }
}
