/*
 * Shows one page of an anchor ranking as a lazily loaded list and routes row actions to profiles,
 * user cards, guardian rankings, radio episodes and level or guard-group pages. The presenter must
 * be both a BasePresenter2 and an AnchorRankTabView, and it supplies the rank data and the
 * adapter's flags. When its isLoadingMore() is true, pull-to-refresh, the spacing decoration and
 * auto refresh are off, and a user click shows a user card; otherwise a click opens the profile.
 * Hosts configure the page through setters and get titles through TitleListener, and onDestroy
 * drops all four host references.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.mvp.BasePresenter2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.R;
import com.solrino.collect.rank.anchor.LiveAnchorRankContainerFragment;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListLazyLoadMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.route.IMiniViewPlayerService;
import account.ServiceHub;
import app.live.listener.LiveUserActionListener;
import app.config7.SchemeUrls;
import hj.UserCardClickListener;
import app.log.AppLogger;
import router.UxRouter;
import decoration.SpacingItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractRankFragment<P extends BasePresenter2 & AnchorRankTabView> extends BaseListLazyLoadMVPFragment<P,
        MusicianRankAdapter>
        implements AnchorRankListView, OnItemClickListener, LiveUserActionListener {
    public static final String keyRankTabId = "key_rank_tab_id";
    public static final String keyRankSubTabId = "key_rank_sub_tab_id";
    public static final String rankTabType = "rank_tab_type";
    private static final String TAG = "AbstractRankFragment";

    public static final String keyIsLivingRoom = "key_is_living_room";
    public static final String keyIsHistory = "key_is_history";
    public static final String LOG_TAG = "Android_" + AbstractRankFragment.class.getSimpleName();
    private String title;

    private TitleListener titleListener;
    private UserCardClickListener showUserCardListener;
    private LiveUserActionListener clickListener;
    private LiveAnchorRankContainerFragment.PanelDismissListener containerListener;
    /**
     * Read by createAdapter and pushed to an existing adapter by setEnableCardClick; true unless a
     * host turns it off.
     */
    private boolean enableCardClick = true;

    /**
     * Resolves the tapped row to its DataAnchorsRank and hands its host id and nickname to
     * onUserClicked. Rows with no item or an empty host id are only logged. The host id must be
     * numeric text, or Long.parseLong throws NumberFormatException.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (getAdapter() == null) {
            return;
        }
        DataAnchorsRank item = getAdapter().getItem(position);
        if (item == null || TextUtils.isEmpty(item.getHostId())) {
            AppLogger.liveInfo(TAG, "onItemClick exception,because data is " + item + ",hostId is empty!");
            return;
        }
        onUserClicked(Long.parseLong(item.getHostId()), item.getNickName());
    }

    private void openUserProfile(long userId, int roleType) {
        JumpServiceLocator.getInstance().getPersonJumpService().openUserRank(getActivity(), userId, roleType, 106);
    }

    /**
     * True only when userId equals the logged-in account id from the account service.
     */
    private boolean isSelf(long userId) {
        return ServiceHub.getInstance().getAccountService().getAccountId() == userId;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.rank_data_empty_text;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void triggerRefresh() {
        // Jumps to the first item before the base class starts the refresh, so new data is shown
        // from the top.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        super.triggerRefresh();
    }

    @Override
    protected void onListViewCreated(ViewGroup rootView, Bundle conditions) {
        initViews();
    }

    /**
     * Clears both backgrounds so nothing is drawn behind the rows by this list. Load-more is
     * always off. Refresh and the mini-player spacing decoration are enabled only when the
     * presenter's isLoadingMore() is false.
     */
    protected void initViews() {
        rootView.setBackground(null);
        recyclerView.setBackground(null);
        setRefreshEnable(!getPresenter().isLoadingMore());
        setLoadMoreEnable(false);
        if (!getPresenter().isLoadingMore()) {
            IMiniViewPlayerService iMiniViewPlayerService =
                    (IMiniViewPlayerService) UxRouter.getInstance().findProviderByPath("/collect/mini_player");
            if (iMiniViewPlayerService != null) {
                // The decoration takes the player type reported by the mini-player provider; if no
                // provider is found at that route path, no decoration is added.
                recyclerView.addItemDecoration(new SpacingItemDecoration(iMiniViewPlayerService.getPlayerType()));
            }
        }
    }

    @Override
    protected MusicianRankAdapter createAdapter() {
        // The adapter is built from the presenter's current flags, so presenter state must be
        // ready before the list creates its adapter.
        MusicianRankAdapter adapter = new MusicianRankAdapter(getContext(),
                getPresenter().isLoadingMore(), getPresenter().getTabType(), getPresenter().getRankId(),
                getPresenter().isHistoryMode());
        adapter.setRadioDramaVisible(isLivingRoom());
        adapter.setArrowResId(getRankType());
        adapter.setGuardEnabled(enableCardClick);
        adapter.setOnItemClickListener2(this);
        // Row callbacks go to clickListener if a host set one before creation, otherwise to this
        // fragment's own LiveUserActionListener methods.
        adapter.setDramaCallback(clickListener == null ? this : clickListener);
        adapter.setContainerListener(containerListener);
        return adapter;
    }

    /**
     * Only stored; it reaches the adapter in createAdapter, so it must be set before the adapter
     * is created to take effect.
     */
    public void setContainerListener(LiveAnchorRankContainerFragment.PanelDismissListener containerListener) {
        this.containerListener = containerListener;
    }

    /**
     * Also updates an adapter that already exists, so the callback can be swapped after the list
     * is built.
     */
    public void setClickListener(LiveUserActionListener clickListener) {
        this.clickListener = clickListener;
        if (getAdapter() != null) {
            getAdapter().setDramaCallback(clickListener);
        }
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setShowUserCardClickListener(UserCardClickListener showUserCardListener) {
        this.showUserCardListener = showUserCardListener;
    }

    public void setEnableCardClick(boolean enableCardClick) {
        this.enableCardClick = enableCardClick;
        if (getAdapter() != null) {
            getAdapter().setGuardEnabled(this.enableCardClick);
        }
    }

    @Override
    protected boolean isTopContainerShown() {
        return false;
    }

    @Override
    protected boolean canAutoRefresh() {
        // Follows the same rule as pull-to-refresh in initViews: off when isLoadingMore() is true.
        return !getPresenter().isLoadingMore();
    }

    /**
     * When isLoadingMore() is true, the click goes to showUserCardListener with the id and
     * nickname, and is dropped if none is set; otherwise the user's profile opens.
     */
    private void onUserClicked(long userId, String nickName) {
        if (getPresenter().isLoadingMore()) {
            if (showUserCardListener != null) {
                showUserCardListener.onShowUserCardClick(userId, nickName);
            }
        } else {
            // 1 for the current account's own profile, 2 for another user's
            openUserProfile(userId, isSelf(userId) ? 1 : 2);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh asks the presenter to load rank data, while load-more asks it to reload the
        // rank.
        getPresenter().loadRankData();
    }

    @Override
    public void onLoadMore() {
        getPresenter().reloadRank();
    }

    @Override
    public void onKClick() {
    }

    @Override
    public void onPrivateChatOpened(long userId, String nickName) {
        // Records a click event with the user id, plus the adapter's rank type and the presenter's
        // tab id when those exist, and scene 1 or 0 from isLoadingMore(). It then handles the tap
        // like a row click.
        Map<String, String> eventMap = new HashMap<>(6);
        eventMap.put("user", String.valueOf(userId));
        if (getAdapter() != null) {
            eventMap.put("rankType", getAdapter().getRankType());
        }
        if (getPresenter() != null) {
            eventMap.put("tabId", String.valueOf(getPresenter().getRankId()));
        }
        eventMap.put("scene", (getPresenter() != null ? getPresenter().isLoadingMore() : false) ? "1" : "0");

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "content_user_click")
                .setCurrentPage(getPageName())
                .setEventType("1")
                .setExtras(eventMap)
                .commit();
        onUserClicked(userId, nickName);
    }

    @Override
    public void onUserOtherClicked(long userId) {
    }

    @Override
    public void onUserFollowed(long userId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("user", String.valueOf(userId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "his_CD_list").setEventType("1")
                .setContentParams(params)
                .commit();
        // Opens the profile with role type 2 directly, without the isSelf check that onUserClicked
        // makes.
        openUserProfile(userId, 2);
    }

    @Override
    public void onGuardianRankClicked(long[] guardInfo, int queryType, boolean isInLiveRoom) {
        // Passes the guard info, query type and live-room flag to GuardRankingActivity, with a
        // fixed first argument of 0.
        GuardRankingActivity.start(getActivity(), 0, guardInfo, queryType, isInLiveRoom);
    }

    @Override
    public void onUserRoleChanged(long userId, int userRole) {
        Map<String, String> params = new HashMap<>(2);
        params.put("content", String.valueOf(userId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "his_CD_click").setEventType("1")
                .setContentParams(params)
                .commit();
        // After logging the user id as content, asks the radio jump service to open an episode for
        // that user id and role.
        JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(getActivity(), userId, userRole);
    }

    @Override
    public void showHistoryRank(List<DataAnchorsRank> data, String title, String timeString) {
        // Keeps the title so setUserVisibleHint can send it again later. The listener gets both
        // the title and the time string, and the adapter's rows are replaced with data.
        this.title = title;
        if (titleListener != null) {
            titleListener.updateTitle(title);
            titleListener.updateSubtitle(timeString);
        }
        if (getAdapter() != null) {
            getAdapter().setItems(data);
        }
    }

    @Override
    public void onMedalClick(Context context, DataLogin dataLogin) {
        JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(getActivity(), dataLogin);
    }

    @Override
    public void onLevelClick(long uid) {
        RouteUtils.open(getActivity(), SchemeUrls.userLevelCenterUrl(uid));
    }

    @Override
    public void onGuardGroupClick(long uid) {
        RouteUtils.open(getActivity(), SchemeUrls.guardianGroupUrl(uid));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible it re-sends its last title, so a host showing several
        // pages displays the visible page's title. The title is null until showHistoryRank has
        // run.
        if (isVisibleToUser && titleListener != null) {
            titleListener.updateTitle(title);
        }
    }

    public abstract int getRankType();

    public abstract boolean isLivingRoom();

    public abstract boolean isHistory();

    /**
     * Implemented by AbstractHistoryRankActivity: updateTitle receives the page title and
     * updateSubtitle the time string from showHistoryRank.
     */
    public interface TitleListener {
        void updateTitle(String title);

        void updateSubtitle(String time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the host references after the base teardown leaves this fragment holding no
        // listeners owned by its host.
        titleListener = null;
        showUserCardListener = null;
        clickListener = null;
        containerListener = null;
    }
}
