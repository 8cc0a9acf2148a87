/*
 * Turns clicks on users in a rank list into navigation, and reports that the tab was shown.
 * Guardian-rank clicks and medal clicks go through the jump services. The other clicks open scheme
 * URLs through RouteUtils. Every jump uses the presenter's own context.
 */
package com.solrino.collect.rank.presenter;

import android.content.Context;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import app.config7.SchemeUrls;
import app.live.listener.GuardianClickListener;
import ui.view.BaseMarkerView;

import java.util.HashMap;

/**
 * 类名 RankUserClickPresenter
 * 功能描述 用户点击控制逻辑。
 */
public class RankUserClickPresenter extends BasePresenter2<BaseMarkerView> implements GuardianClickListener {
    private final String logTag = getClass().getSimpleName();

    @Override
    public void onGuardianRankClicked(long[] rankingUserId, int guardianBusiness, boolean isBlocker) {
        // Only the first id is used, and a null or empty array is ignored.
        if (null != rankingUserId && rankingUserId.length >= 1) {
            JumpServiceLocator.getInstance().getLiveJumpService().commonToGuardRank(getContext(), rankingUserId[0], guardianBusiness, isBlocker);
        }
    }

    @Override
    public void onGuardGroupClick(long businessId) {
        RouteUtils.open(getContext(), SchemeUrls.guardianGroupUrl(businessId));
    }

    @Override
    public void onUserOtherClicked(long uid) {
        RouteUtils.open(getContext(), SchemeUrls.userInfoUrl(uid));

    }

    @Override
    public void onLevelClick(long uid) {
        RouteUtils.open(getContext(), SchemeUrls.userLevelCenterUrl(uid));
    }

    @Override
    public void onKClick() {

    }

    @Override
    public void onMedalClick(Context context, DataLogin userData) {
        JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(getContext(), userData);
    }

    /**
     * Sends "listcenter_kelalist_show" with event type "7" and the rank type as tabId, so 2
     * becomes "2".
     */
    public void trackTabShow(int rankType) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("tabId", String.valueOf(rankType));
        AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(getContext(), "default", "listcenter_kelalist_show")
                .setEventType("7")
                .setParams(map)
                .commit();
    }

}
