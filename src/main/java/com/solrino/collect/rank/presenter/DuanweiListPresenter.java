/*
 * Turns clicks on entries of the division rank list into navigation, and reports that the list was
 * shown. Guardian-rank clicks and medal clicks go through the jump services from
 * JumpServiceLocator. Guardian-group, user and level clicks open scheme URLs through RouteUtils.
 * Every jump uses the presenter's own context.
 */
package com.solrino.collect.rank.presenter;

import android.content.Context;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import app.config7.SchemeUrls;
import app.live.listener.GuardianClickListener;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 类名 DuanweiListPresenter
 * 功能描述: 段位榜页面点击逻辑、埋点处理。
 */
public final class DuanweiListPresenter extends BasePresenter2<BaseView> implements GuardianClickListener {
    @Override
    public void onGuardianRankClicked(@Nullable long[] rankingUserId, int guardianBusiness, boolean isBlocker) {
        // A null or empty id array leaves nothing to open, so the click is ignored.
        if (null == rankingUserId || rankingUserId.length == 0) {
            return;
        }
        // Only the first id is used: with {42, 7}, the guardian rank opens for 42 with the given
        // business and blocker flag.
        JumpServiceLocator.Companion.getInstance().getLiveJumpService().commonToGuardRank(getContext(), rankingUserId[0],
                guardianBusiness, isBlocker);
    }

    @Override
    public void onGuardGroupClick(long businessId) {
        Context context = getContext();
        RouteUtils.open(context, SchemeUrls.guardianGroupUrl(businessId));
    }

    @Override
    public void onUserOtherClicked(long uid) {
        Context context = getContext();
        RouteUtils.open(context, SchemeUrls.userInfoUrl(uid));
    }

    @Override
    public void onLevelClick(long uid) {
        Context context = getContext();
        RouteUtils.open(context, SchemeUrls.userLevelCenterUrl(uid));
    }

    @Override
    public void onKClick() {

    }

    @Override
    public void onMedalClick(@Nullable Context context, @Nullable DataLogin userData) {
        JumpServiceLocator.Companion.getInstance().getPersonJumpService().openLoginSuccess(getContext(), userData);
    }

    /**
     * Sends the "duanweilist_show" page event of type "7". The duration argument is passed as the
     * source page, not as a parameter.
     */
    public final void trackDuanweiListShow(int rankType, @Nullable String duration) {
        HashMap<String, String> map = new HashMap<String, String>(4);
        // tabId carries the rank type as text, so 3 becomes "3". scene is always "0".
        map.put("tabId", String.valueOf(rankType));
        map.put("scene", String.valueOf(0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(this.getContext(), "default", "duanweilist_show")
                .setEventType("7")
                .setSourcePage(duration)
                .setParams(map)
                .commit();
    }
}
