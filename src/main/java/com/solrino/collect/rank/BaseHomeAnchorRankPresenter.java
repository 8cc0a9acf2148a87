/*
 * Shared presenter logic for an anchor ranking page: it reads the tab, rank id and
 * current-or-history mode from fragment arguments, dispatches loading to the subclass's current or
 * history loader, and handles clicks on live-room status cards. A card click passes the view's
 * clickability check and the activity-alive check, then LiveJumpUtils decides whether to enter the
 * room; on success the presenter opens the room, closes the ranking panel and records two
 * analytics events. readArguments should run before loadRankData, since it sets the mode flag that
 * decides which loader runs.
 */
package com.solrino.collect.rank;

import android.os.Bundle;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.live.LiveJumpUtils;

import analytics3.AnalyticsUtil;

import app.live.listener.RulesListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHomeAnchorRankPresenter extends BasePresenter2<AnchorRankView>
        implements LivingRoomStatusCardView.OnStatusCardClickListener {

    protected final int pageSize = 50;

    protected List<DataAnchorsRank> rankList = new ArrayList<>();
    protected int tabType;
    protected boolean isHistory;
    /**
     * 101 is also the fallback readArguments uses when the bundle has no rank id, so both paths
     * agree.
     */
    protected int rankId = 101;

    public abstract void loadHistoryRank();

    public abstract void loadCurrentRank();

    /**
     * The abstract loaders are reached in this class only through this dispatch on the history
     * flag.
     */
    public void loadRankData() {
        if (isHistory) {
            loadHistoryRank();
        } else {
            loadCurrentRank();
        }
    }

    public void readArguments(Bundle bundle) {
        // A null bundle keeps the field defaults (current mode, tab 0, rank 101); a bundle lacking
        // the flag or tab key also yields false and 0.
        if (bundle != null) {
            isHistory = bundle.getBoolean("home_anchor_rank_is_history");
            tabType = bundle.getInt("home_anchor_rank_tab_type");
            rankId = bundle.getInt("home_anchor_rank_id", 101);
        }
    }

    public void trackUserClick(String uid, String pageName, String rankType) {
        Map<String, String> param = new HashMap<>(4);
        param.put("user", uid);
        param.put(
                "scene", getUI().isLiveScene() ? "1" : "0");
        param.put("tabId", tabType + "");
        param.put("rankType", rankType);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "consume",
                        "content_user_click")
                .setPageName(pageName)
                .setEventType("1")
                .setParams(param)
                .build();
    }

    public RulesListener cardCallback;

    public void setCardCallback(RulesListener cardCallback) {
        this.cardCallback = cardCallback;
    }

    @Override
    public void onClickCallingStatusCardView(long uid, long liveRoomId) {
        // Calling cards are routed with isLiveNow false and living cards with true; both are
        // ignored while the view reports cards as not clickable.
        if (getUI().isCardClickable()) {
            handleCardClick(uid, liveRoomId, false);
        }
    }

    @Override
    public void onClickLivingStatusCardView(long uid, long liveRoomId) {
        if (getUI().isCardClickable()) {
            handleCardClick(uid, liveRoomId, true);
        }
    }

    protected void handleCardClick(long uid, long roomId, boolean isLiveNow) {
        // Returns before any jump once the host activity is gone, since the jump and later steps
        // need its context and view.
        if (isActivityDestoryed()) {
            return;
        }
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(
                uid,
                roomId,
                isActivityDestoryed(),
                getUI().isLiveScene(),
                new LiveJumpUtils.Callback2() {
                    @Override
                    public void onResult(long uid, long roomId, boolean isLiving) {
                        jumpToRoom(uid, roomId);
                    }
                });
    }

    private void jumpToRoom(long uid, long roomId) {
        // 15001 is the source subtype; trackRoomClick reports the same value so the jump and its
        // analytics match.
        JumpServiceLocator.getInstance()
                .getLiveJumpService()
                .jumpToLiveRoom(getContext(), "Android_HomeAnchorRankFragment", roomId, 15001L);
        // 关闭排行榜弹窗
        if (getUI() != null) {
            getUI().dismissPanel();
        }
        trackRoomClick(uid, roomId);
    }

    private void trackRoomClick(long uid, long roomId) {
        if (isActivityDestoryed()) {
            return;
        }
        // Each room click logs two events: a detailed one through AnalyticsManager with page, tab,
        // rank type and scene, then a short one that carries only the room id.
        HashMap<String, String> umengMap = new HashMap<>(8);
        umengMap.put("living_room", String.valueOf(roomId));
        umengMap.put("user", String.valueOf(uid));
        umengMap.put("source_type", "0");
        umengMap.put("source_subtype", String.valueOf(15001L));
        umengMap.put("tabId", String.valueOf(tabType));
        umengMap.put("rankType", getUI().getRankType());
        umengMap.put(
                "scene", getUI().isLiveScene() ? "1" : "0");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "consume",
                        "live_work_click")
                .setPageName(getUI().getPageName())
                .setEventType("1")
                .setParams(umengMap)
                .build();

        HashMap<String, String> umengMapNew = new HashMap<>(2);
        umengMapNew.put(
                "Um_Key_roomID", String.valueOf(roomId));
        AnalyticsUtil.logEventWithParams(
                getContext(),
                "Um_Event_live_work_click",
                umengMapNew);
    }
}
