/*
 * Runs a scrolling feed screen that loads pages through a DynamicFeedPresenter, shows them in an
 * XRecyclerView through a DynamicFeedAdapter, and auto-plays one video row each time scrolling
 * stops. bindViews builds the view tree and adapter and wires refresh, load-more, scroll and
 * exposure listeners; the presenter then calls back into showTimelineItems, finishRefreshOrLoad
 * and the other view methods. playingPosition and the isAttachedToWindow flag, which the player
 * listener flips, are shared by calculateAutoPlay and the adapter's play switching. Event-bus
 * handlers change matching items in place and redraw their rows, and long-press and comment
 * actions go back to the presenter.
 */
package com.solrino.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.base.account.AccountManager;
import account.ServiceHub;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TakerResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.base.event.ItemUpdateEvent;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.mvp.WrapLinearLayoutManager;
import com.solrino.base.router.RouteManager;
import chat.JumpServiceLocator;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.comment.view.CommentInputDialog;
import com.solrino.library.thread.ThreadManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.utils.LoginUtils;
import com.solrino.visitor.VisitorManager;
import com.solrino.yocamediaplayer.listener.PlayerCallback;
import com.solrino.yocamediaplayer.listener.PlayerEventListener;
import com.solrino.yocamediaplayer.manager.PlayerManager;
import com.solrino.yocamediaplayer.videocontroller.YocaBaseVideoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import xrecyclerview.ArrowRefreshHeader;
import xrecyclerview.XRecyclerView;

/**
 * 有自动播放视频功能的基础频道刷新页面
 */
public abstract class BaseAutoPlayFeedFragment extends BaseMVPFragment implements DynamicFeedView, SwipeRefreshListener,
        OnLoadMoreListener {
    /**
     * tag.
     */
    public static final String TAG = "Android_BaseAutoPlayFeedFragment";
    /**
     * Passed as the jump-source argument to openTimelineItemDefault when a non-talker item is
     * tapped.
     */
    public static final int DETAIL_JUMP_SOURCE = 140;
    // 标题栏
    protected LinearLayout titleBarContainer;
    protected RelativeLayout rootLayout;
    /**
     * Created on the first showCommentInput call and reused afterwards; onCommentAdded clears its
     * input.
     */
    protected CommentInputDialog commentInputDialog;
    public XRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    protected DynamicFeedAdapter adapter;
    /**
     * 页面主内容缓存View
     */
    protected View rootView = null;
    /**
     * Set when this fragment starts a refresh or load-more, so finishRefreshOrLoad completes only
     * the operation that is actually running.
     */
    private boolean refreshing;
    private boolean loadingMore;
    public View marginTopView;
    public View headLine;
    /**
     * loadMoreFlag, pullRefreshFlag and footerEnabled are copied into the adapter only by
     * setupAdapter, so their setters must run before bindViews builds the adapter to take effect.
     */
    private boolean loadMoreFlag = true;
    private boolean pullRefreshFlag;
    private boolean footerEnabled = true;
    /**
     * Created in bindViews; its visible-range callback drives the lottery exposure reports, and
     * its exposed ids are cleared when a first page arrives.
     */
    private ScrollExposureTracker exposureTracker;
    // 当前自动播放的位置
    protected int playingPosition = -1;
    /**
     * Flips isAttachedToWindow as the player reports state: onPlay sets it false, while onPause
     * and onResume set it true, so the next calculateAutoPlay pass drops playingPosition to -1 and
     * treats no row as playing.
     */
    PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlay(Object... args) {
            isAttachedToWindow = false;
        }

        @Override
        public void onPause(Object... args) {
            isAttachedToWindow = true;
        }

        @Override
        public void onResume(Object... args) {
            isAttachedToWindow = true;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, whose return type keeps the presenter a DynamicFeedPresenter,
        // which the casts throughout this class rely on.
        return newPresenter();
    }

    /**
     * 页面来源类型
     * @return
     */
    @Override
    public DynamicSourcePage getPageType() {
        return getFeedType();
    }

    /**
     * Override to supply a different DynamicFeedPresenter subclass; every presenter call in this
     * class casts to that type.
     */
    protected DynamicFeedPresenter newPresenter() {
        return new DynamicFeedPresenter();
    }

    /**
     * 设置内容区域显隐状态
     * @param visible
     */
    @Override
    public void setContentVisible(boolean visible) {

        // Before the adapter exists there is no content view to toggle, so the call does nothing.
        if (adapter == null) {
            return;
        }

        if (adapter.getContentView() != null) {
            adapter.getContentView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // onContentShown runs only when showing; hiding just sets the view to GONE.
        if (visible) {
            adapter.onContentShown();
        }
    }

    /**
     * 关闭宿主activity
     */
    public void finishHost() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public DynamicFeedAdapter getAdapter() {
        return adapter;
    }

    /**
     * The returned view replaces everything in the title bar container and fills it; null leaves
     * the inflated title bar as it is.
     */
    public abstract View createTitleView();

    /**
     * 子类定义内容类型
     *
     * @return
     */
    public abstract DynamicSourcePage getFeedType();

    /**
     * The list style, content type and page id are all passed to the adapter constructor and to
     * openTimelineItemDefault; the base values are 0.
     */
    @Override
    public int getListStyle() {
        return 0;
    }

    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Hook run right after bindViews inside the guarded block of onCreateViewExecute, so anything
     * it throws also finishes the host activity.
     */
    protected void onInitData() {
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any Throwable from inflating, binding or onInitData is logged and finishes the activity;
        // rootView is still returned and can be null if inflation itself failed.
        try {
            rootView = inflater.inflate(R.layout.fragment_base_auto_play, container, false);
            bindViews(rootView);

            onInitData();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error("BaseAutoPlayFeedFragment", e.getMessage());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return rootView;
    }


    protected void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rl_root_layout);

        headLine = view.findViewById(R.id.head_line);
        marginTopView = view.findViewById(R.id.view_marginTop);
        titleBarContainer = view.findViewById(R.id.title_bar_container);

        // 标题栏
        View titleView = createTitleView();
        if (titleView != null) {
            titleBarContainer.removeAllViews();
            // Both -1 values are MATCH_PARENT, so the custom title view fills the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            titleBarContainer.addView(titleView, layoutParams);
        }

        recyclerView = view.findViewById(R.id.swipe_target);
        layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Returning true lets change animations reuse the bound ViewHolder, so payload updates
        // such as those from notifyItemChanged redraw the existing row instead of a swapped-in
        // copy.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {

            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        // Routes the list's pull-to-refresh and load-more gestures to this fragment's onRefresh
        // and onLoadMore, which start the presenter and set the matching in-progress flag.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                BaseAutoPlayFeedFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                BaseAutoPlayFeedFragment.this.onLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止时计算自动播放
                if (newState == 0) {
                    calculateAutoPlay();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 子类可重写此方法
                onScrolled2(dx, dy);
            }
        });

        // The adapter must exist before the feed-type setup below, because refreshList and the
        // exposure binding act on the attached adapter.
        setupAdapter();
        DynamicSourcePage type = getFeedType();
        // Tag and subject feeds start loading right away here; tag feeds hide the title bar,
        // subject feeds keep it and get an arrow refresh header, and both hide the top spacer and
        // head line.
        if (type == DynamicSourcePage.DYNAMIC_TAG || type == DynamicSourcePage.SUBJECT) {
            if (type == DynamicSourcePage.DYNAMIC_TAG) {
                titleBarContainer.setVisibility(View.GONE);
            } else {
                titleBarContainer.setVisibility(View.VISIBLE);
                installRefreshHeader();
            }
            marginTopView.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
            onViewBound(view);
            refreshList();
        }
        // User-info pages get the onViewBound hook without the immediate refresh that tag and
        // subject pages trigger.
        if (getPageType() == DynamicSourcePage.USER_INFO) {
            onViewBound(view);
        }
        bindExposureTarget(recyclerView, adapter);
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int start, int end) {
                onExposureRange(start, end);
            }
        });
        // The tracker's visible range is fed to onExposureRange, which reports lottery exposures
        // for the items in that range.
        exposureTracker.attachRecyclerView(recyclerView);
    }

    protected void refreshList() {
        // Calls the list's own refresh; autoRefresh relies on this after scrolling to the top.
        recyclerView.refresh();
    }

    protected void installRefreshHeader() {
        recyclerView.setRefreshHeader(new ArrowRefreshHeader(getActivity()));
    }

    protected void onViewBound(View view) {

    }

    public void setupAdapter() {
        // The adapter gets playerListener as its player callback, which is how play, pause and
        // resume reach the isAttachedToWindow flag.
        adapter = getVideoAdapter(playerListener);
        adapter.setPullRefreshFlag(pullRefreshFlag);
        adapter.setFooterEnabled(footerEnabled);
        // 设置是否显示头部
        adapter.setHeaderEnabled(isHeaderEnabled());
        adapter.setLoadMoreFlag(loadMoreFlag);
        adapter.setPrivateChatStyle(false);
        View headerView = getHeaderView();
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        // getFooterView is called twice, so an override should return the same view both times.
        if (getFooterView() != null) {
            adapter.addFooterView(getFooterView());
        }
        recyclerView.setAdapter(adapter);
        // Pull refresh is applied from isPullRefreshEnabled each time the adapter is rebuilt;
        // setPullRefreshEnabled can change it later.
        recyclerView.setPullRefreshEnabled(isPullRefreshEnabled());
    }

    public boolean isHeaderEnabled() {
        return false;
    }

    // 子类可重写
    protected void onScrolled2(int dx, int dy) {

    }

    /**
     * Casts the presenter to DynamicFeedCallback, so a presenter from newPresenter that does not
     * implement it fails here with ClassCastException.
     */
    protected DynamicFeedAdapter getVideoAdapter(PlayerCallback callback) {
        return new DynamicFeedAdapter(getContext(), getAnalyticsName(), callback
                , (DynamicFeedCallback) getPresenter(), getPageType(), getContentType(), getListStyle(), getCurrentPageId(), getPageId());
    }

    /**
     * 计算自动播放
     */
    private void calculateAutoPlay() {
        if (layoutManager == null) {
            return;
        }
        // Returns early when the layout manager is missing or the presenter has auto-play turned
        // off, so no player is released or switched.
        if (!((DynamicFeedPresenter) getPresenter()).isAutoPlayEnabled()) return;
        //可见条目起始位置
        int firstVisibilityPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibilityPosition < 0) {
            return;
        }

        // A visible position with no attached view means layout has not settled, so no choice is
        // made yet.
        View firstView = layoutManager.findViewByPosition(firstVisibilityPosition);
        if (firstView == null) {
            return;
        }

        //可见条目末尾位置
        int lastVisibilityPosition = layoutManager.findLastVisibleItemPosition();

        // When the flag is set, or the current player exists but is not playing, playingPosition
        // is cleared so the current row can be picked again below.
        if (isAttachedToWindow) {
            playingPosition = -1;
        } else {
            try {
                if (PlayerManager.getInstance().getCurrentPlayer() != null
                        && !PlayerManager.getInstance().getCurrentPlayer().isPlaying()) {
                    playingPosition = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 换算为数据列表索引
        int position = firstVisibilityPosition - 2;
        if (position == -1) {
            firstVisibilityPosition = firstVisibilityPosition + 1;
            position = 0;
        } else if (position == -2) {
            firstVisibilityPosition = firstVisibilityPosition + 2;
            position = 0;
        }
        //如果要播放的视频在应该播放位置
        if (firstVisibilityPosition == playingPosition && (position >= 0 && position < adapter.getItemCount() - 1 - adapter.getFooterCount())) {
            TimelineItemResp itemResp = adapter.getItem(position + 1);
            if (itemResp != null && isAutoPlayType(itemResp.getItemType())) {
                if (!adapter.isPlaying(firstVisibilityPosition)) {
                    PlayerManager.releaseAll("BaseAutoPlayFeedFragment calculateAutoPlay0");
                    isAttachedToWindow = true;
                    playingPosition = -1;
                }
            }
        }

        // Checks the first visible row first; if the adapter will not auto-play it, the loop steps
        // row and position together through the visible range until canAutoPlay returns true.
        if (firstVisibilityPosition != playingPosition) {
            boolean isNeedLocked = false;
            if ((position >= 0 && position < adapter.getItemCount() - 1 - adapter.getFooterCount())) {
                TimelineItemResp itemResp = adapter.getItem(position + 1);
                if (itemResp != null && isAutoPlayType(itemResp.getItemType())) {
                    isNeedLocked = adapter.canAutoPlay(firstVisibilityPosition);
                }
                if (!isNeedLocked) {
                    int count = firstVisibilityPosition;
                    // Each pass advances before checking, so with rows 3 to 5 visible the
                    // candidates after row 3 are rows 4, 5 and 6, and once a row is found the
                    // remaining passes only count up.
                    while (count <= lastVisibilityPosition) {
                        if (!isNeedLocked) {
                            position = position + 1;
                            firstVisibilityPosition = firstVisibilityPosition + 1;
                            if (position >= 0 && position < adapter.getItemCount() - 1 - adapter.getFooterCount()) {
                                TimelineItemResp imiResp = adapter.getItem(position + 1);
                                if (imiResp != null && isAutoPlayType(imiResp.getItemType()) && playingPosition != firstVisibilityPosition) {
                                    isNeedLocked = adapter.canAutoPlay(firstVisibilityPosition);
                                }
                            }
                        }
                        count++;
                    }
                }
            }

            // Every player is released before the adapter switches from the old row to the new
            // one, and the flag is set until the player's onPlay clears it.
            if (isNeedLocked) {
                PlayerManager.releaseAll("BaseAutoPlayFeedFragment calculateAutoPlay1");
                isAttachedToWindow = true;
                adapter.switchPlay(firstVisibilityPosition, playingPosition);
                playingPosition = firstVisibilityPosition;
            }
        }
    }

    private boolean isAutoPlayType(int type) {
        // The same four types share the video label in the long-press menu and select video-id
        // matching in the DynamicEvent handler.
        return type == 12 || type == 13 || type == 4 || type == 107;
    }

    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            // Delayed by 200 ms, it scrolls to the top, triggers the list refresh, and calls
            // onRefresh itself when pull refresh is off so the presenter still reloads.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The list is checked again inside the delayed task because it may have been
                    // cleared during the delay.
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                    refreshList();
                    if (!isPullRefreshEnabled()) {
                        onRefresh();
                    }
                }
            }, 200);
        }
    }

    @Override
    public void finishRefreshOrLoad() {
        if (recyclerView != null) {
            if (refreshing) {
                recyclerView.refreshComplete();
                refreshing = false;
            }
            if (loadingMore) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (recyclerView != null) {
            // Uses the list's own load-more toggle; before bindViews there is no list and the call
            // does nothing.
            recyclerView.setLoadingMoreEnabledForBugfix(enabled);
        }
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setPullRefreshEnabled(enabled);
        }
    }

    /**
     * Written by playerListener and calculateAutoPlay; true makes the next calculateAutoPlay pass
     * clear playingPosition.
     */
    private boolean isAttachedToWindow = false;

    @Override
    public void showTimelineItems(List<TimelineItemResp> timelineItemResps) {
        if (headLine != null) {
            headLine.setAlpha(0);
        }
        // A presenter callback can arrive before bindViews has built the adapter, so one is made
        // here on demand.
        if (adapter == null) {
            setupAdapter();
        }
        adapter.setFocusedId(getFocusedId());
        // Non-empty results replace the adapter data; null or empty only redraws, leaving the
        // existing rows in place.
        if (timelineItemResps != null && timelineItemResps.size() > 0) {
            adapter.setData(timelineItemResps);
        } else {
            adapter.notifyDataSetChanged();
        }

        // 第一页数据曝光
        if (layoutManager != null && adapter != null) {
            // On a first page, extra exposure is requested with true and the tracker forgets its
            // exposed ids, so items seen before the refresh are reported again.
            doExtraExposure(((DynamicFeedPresenter) getPresenter()).isFirstPage());
            if (((DynamicFeedPresenter) getPresenter()).isFirstPage() && exposureTracker != null) {
                exposureTracker.clearExposedIds();
            }
        }

        if (recyclerView != null) {
            // Waits 500 ms so the new rows are laid out; before that calculateAutoPlay finds no
            // visible view and returns without choosing.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateAutoPlay();
                }
            }, 500);
        }

    }


    @Override
    public void reportPlayDuration(long sourceId, long playTime) {
        long pageId = getPageId();
        long reportSourceId;
        // Only when a positive focused id equals the reported source id is the fixed source 14001
        // used; otherwise the page id is reported, and since the base getFocusedId returns 0 this
        // always means the page id unless overridden.
        if (getFocusedId() > 0 && sourceId > 0 && sourceId == getFocusedId()) {
            reportSourceId = 14001L;
        } else {
            reportSourceId = pageId;
        }
        RouteManager.getInstance().getPlayReportService().reportPlayDuration(getContext(), getPageName(), playTime, reportSourceId);
    }

    @Override
    public void onItemClick(int itemType, TimelineItemResp timelineItemResp, boolean isCollect) {
        // Type 103 items open a profile: the caller's own profile when the talker's user id equals
        // the signed-in account id, otherwise the account info page for that id. A talker without
        // user data does nothing.
        if (timelineItemResp.getItemType() == 103) {
            TakerResp takerResp = timelineItemResp.getTalkerResp();
            if (takerResp != null && takerResp.getUserResp() != null) {
                long uid = takerResp.getUserResp().getId();
                if (ServiceHub.getInstance().getAccountService().getAccountId() == uid) {
                    AccountManager.getInstance().getProfileRouter().openOwnProfile(getActivity(), takerResp.getUserResp());
                } else {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getActivity(), uid);
                }
            }
        } else {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineItemDefault(getActivity(), timelineItemResp, getPageId(), getPageType(), getListStyle(), getContentType(), DETAIL_JUMP_SOURCE, isCollect);
        }
    }

    @Override
    public void ensureAdapter() {
        if (adapter == null) {
            setupAdapter();
        }
    }

    @Override
    public void resetPlayingPosition() {
        this.playingPosition = -1;
    }

    @Override
    public boolean isFragmentAlive() {
        // True when the fragment is added or, failing that, not detached; either condition alone
        // is enough.
        return isAdded() || !super.isFragmentDetached();
    }

    @Override
    public void onLoadMore() {
        ((DynamicFeedPresenter) getPresenter()).loadMore();
        loadingMore = true;
    }

    @Override
    public void onRefresh() {
        // Without a presenter neither the refresh nor the refreshing flag is started.
        if (getPresenter() != null) {
            ((DynamicFeedPresenter) getPresenter()).refresh();
            refreshing = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the adapter the mini player is showing when isMiniShowing reports it on resume;
        // nothing here resets it to false.
        if (adapter != null && isMiniShowing()) {
            adapter.setMiniPlayerShowing(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            // Becoming visible triggers autoRefresh except on tag, subject, group hot, group new,
            // mine and dynamic feeds, which load in other ways.
            if (!(getFeedType() == DynamicSourcePage.DYNAMIC_TAG
                    || getFeedType() == DynamicSourcePage.SUBJECT
                    || getFeedType() == DynamicSourcePage.GROUP_DETAILS_DYNAMIC_HOT
                    || getFeedType() == DynamicSourcePage.GROUP_DETAILS_DYNAMIC_NEW
                    || getFeedType() == DynamicSourcePage.MINE
                    || getFeedType() == DynamicSourcePage.DYNAMIC)) {
                autoRefresh();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
        // All players resume when the page becomes visible and pause when it is hidden, after the
        // superclass has recorded the hint.
        if (isVisibleToUser) {
            PlayerManager.resumeAll("Android_BaseAutoPlayFeedFragment setUserVisibleHint()");
        } else {
            PlayerManager.pauseAll("Android_BaseAutoPlayFeedFragment setUserVisibleHint()");
        }
    }

    @Override
    public void onItemLongClick(final TimelineItemResp resp, int adapterPosition) {
        if (!isAdded()) {
            return;
        }
        boolean isOwn = false;
        // An item with no user data counts as not owned, so the sheet offers report instead of
        // delete.
        DataLogin login = resp.getUserRespFromChild();
        if (login != null) {
            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            isOwn = login.getUid() == uid;
        }

        final boolean finalIsOwn = isOwn;
        final CommonDialog sheet = new CommonDialog(getActivity());
        // The sheet has a single option whose text is delete for the owner and report for anyone
        // else.
        sheet.addOptions(new String[]{isOwn ? getString(R.string.video_common_delete) : getString(R.string.report)},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a click on the view whose id is 0 runs the action; every click on
                        // the option dismisses the sheet.
                        if (v.getId() == 0) {
                            if (finalIsOwn) {
                                int typeRes = -1;
                                // Picks the content label for the confirmation text; types not
                                // listed keep -1 and fall back to the generic confirmation
                                // message.
                                switch (resp.getItemType()) {
                                    case 4:
                                    case 12:
                                    case 13:
                                    case 107:
                                        typeRes = R.string.video;
                                        break;
                                    case 37:
                                        typeRes = R.string.audio;
                                        break;
                                    case 38:
                                        typeRes = R.string.img_txt;
                                        break;
                                    case 1:
                                        typeRes = R.string.living_room;
                                        break;
                                    case 103:
                                        typeRes = R.string.talker;
                                        break;
                                    case 8:
                                        typeRes = R.string.novel;
                                        break;
                                    case 23:
                                        typeRes = R.string.novel_chapter;
                                        break;
                                    default:
                                        break;
                                }
                                // getString needs the fragment attached, and the sheet can be
                                // clicked after it has left, so the check comes before building
                                // the message.
                                if (!isAdded()) {
                                    return;
                                }
                                String des;
                                if (typeRes < 0) {
                                    des = getString(R.string.delete_dynamic_msg_confirm);
                                } else {
                                    // The same label fills both format arguments of the delete
                                    // message.
                                    des = String.format(getString(R.string.delete_dynamic_msg),
                                            getString(typeRes), getString(typeRes));
                                }
                                // Deletion goes to the presenter only after the second
                                // confirmation dialog is accepted.
                                new CommonUseDialog(getActivity()).setMessage(des).setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View v) {
                                        ((DynamicFeedPresenter) getPresenter()).deleteDynamic(resp);
                                    }
                                }).build().show();
                            } else {
                                ((DynamicFeedPresenter) getPresenter()).reportDynamic(resp);
                            }
                        }
                        sheet.dismiss();
                    }
                });
        sheet.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });
        applyBottomSheetStyle(sheet);
        sheet.showDialog(true);
    }

    /**
     * Pins the dialog to the bottom edge with y set to the screen height and applies the menu
     * animation; the dialog must already have a window.
     */
    protected void applyBottomSheetStyle(Dialog sheet) {
        Window window = sheet.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        final int screenHeight = sheet.getContext().getResources().getDisplayMetrics().heightPixels;
        lp.y = screenHeight;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void showCommentInput(final int adapterPosition, final long dataId,
                                 final int dataType, final boolean isReply) {
        // Visitors and signed-out users are intercepted first, and the dialog is shown only when
        // neither check blocks.
        if (!VisitorManager.getInstance().interceptVisitor(getContext())) {
            if (!LoginUtils.interceptIfNotLogin(getContext(), null)) {
                if (commentInputDialog == null) {
                    commentInputDialog = new CommentInputDialog(getContext(), getAnalyticsName());
                    applyBottomSheetStyle(commentInputDialog);
                    commentInputDialog.setCanceledOnTouchOutside(true);
                }

                // The send listener is replaced on every call so it carries this call's position,
                // data id, type and reply flag into sendComment, even though the dialog is reused.
                commentInputDialog.setOnSendListener(new CommentInputDialog.OnSendListener() {
                    @Override
                    public void onSend(CharSequence text) {
                        ((DynamicFeedPresenter) getPresenter()).sendComment(1, dataId,
                                dataType, dataId, dataType, text.toString(), isReply, 0L, 0L, adapterPosition);
                    }
                });
                commentInputDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DynamicEvent event) {
        if (event != null) {
            // The event arrives on the main thread, and matching, field updates and the row
            // refresh all run there.
            if (adapter == null) {
                return;
            }

            // Nothing to match when the adapter has no data yet.
            List<TimelineItemResp> feedList = adapter.getData();
            if (feedList == null || feedList.size() <= 0) {
                return;
            }

            int type = event.getItemType();
            long id = event.getContentId();
            TimelineItemResp eventResp = null;
            int p = -1;

            // Picks the id of the child object that fits the event's item type and compares it to
            // the event's content id; event types with no branch match nothing, and only the first
            // matching item is updated.
            for (int i = 0; i < feedList.size(); i++) {
                TimelineItemResp resp = feedList.get(i);

                if (isAutoPlayType(type)) {
                    DataHomeVideoContent data = resp.getVideoResp();
                    if (data == null || data.getId() != id) {
                        continue;
                    }
                } else if (type == 1) {
                    DataLiveRoomInfo data = resp.getRoomResp();
                    if (data == null || data.getRoomId() != id) {
                        continue;
                    }
                } else if (type == 23) {
                    ChaptersBean data = resp.getChapterResp();
                    if (data == null || data.getChapterId() != id) {
                        continue;
                    }
                } else if (type == 100) {
                    DataLogin data = resp.getUserRespFromChild();
                    if (data == null || data.getId() != id) {
                        continue;
                    }
                } else if (type == 38) {
                    DataImgTxtResp data = resp.getImgTxtResp();
                    if (data == null || data.getId() != id) {
                        continue;
                    }
                } else if (type == 37) {
                    DataAudioResp data = resp.getAudioResp();
                    if (data == null || data.getId() != id) {
                        continue;
                    }
                } else if (type == 54) {
                    DataChatRoomResp data = resp.getChatRoomResp();
                    if (data == null || data.getId() != id) {
                        continue;
                    }
                } else if (type == 8) {
                    DataNovelDetailWithUserInfo data = resp.getNovelResp();
                    if (data == null || data.getId() != id) {
                        continue;
                    }
                } else {
                    continue;
                }
                p = i;
                eventResp = resp;
                break;
            }

            //需要更新的内容
            if (eventResp != null) {
                DynamicEvent.ContentType eventType = event.getContentType();

                int level = event.getTipLevel();
                long diamond = event.getTotalTipDiamond();
                // Tip level and total diamonds are copied only when both are positive, whatever
                // the content type.
                if (level > 0 && diamond > 0) {
                    eventResp.setVideoTipLevel(level);
                    eventResp.setVideoTotalTipDiamond(diamond);
                }

                // Each content type copies only its own fields: like state and count, comments and
                // their count, both, both plus the video play count, or follow state.
                if (eventType == DynamicEvent.ContentType.ContentTypeLike) {
                    eventResp.setIsLiked(event.getIsLiked());
                    eventResp.setLikeCount((int) event.getLikeCount());
                } else if (eventType == DynamicEvent.ContentType.ContentTypeComment) {
                    eventResp.setCommentCount(event.getCommentCount());
                    eventResp.setCommentRespList(event.getCommentList());
                } else if (eventType == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
                    eventResp.setIsLiked(event.getIsLiked());
                    eventResp.setLikeCount((int) event.getLikeCount());
                    eventResp.setCommentCount(event.getCommentCount());
                    eventResp.setCommentRespList(event.getCommentList());
                } else if (eventType == DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount) {
                    eventResp.setIsLiked(event.getIsLiked());
                    eventResp.setLikeCount((int) event.getLikeCount());
                    eventResp.setCommentCount(event.getCommentCount());
                    eventResp.setCommentRespList(event.getCommentList());
                    eventResp.getVideoResp().setPlayCount(event.getPlayCount());
                } else if (eventType == DynamicEvent.ContentType.ContentTypeFollow) {
                    eventResp.setIsFollowed(event.isFollowed() ? 1 : 0);
                }

                // Passes the content type as the payload, and the helper turns the data index p
                // into row p + 2.
                notifyItemChanged(p, eventType);
            }
        }
    }

    @Override
    public void updateItem(TimelineItemResp timelineItemResp) {
        if (adapter != null) {
            adapter.updateItem(timelineItemResp);
        }
    }

    @Override
    public void onFollowChanged(long destUid, String type) {

    }

    @Override
    public void onOnlineUsersLoaded(DataOnlineUserListResp onLineUsers) {

    }

    @Override
    public void onItemTextChanged(TimelineItemResp resp, String text) {

    }

    @Override
    public void onItemBound(TimelineItemResp resp, int itemPosition) {

    }

    /**
     * Adds 2 to turn a data index into an adapter row, the same offset calculateAutoPlay uses. The
     * refresh is run on the UI thread. With
     * no activity, the item data is already changed but no row is redrawn.
     */
    private void notifyItemChanged(final int p, final DynamicEvent.ContentType eventType) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemChanged(p + 2, eventType);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemUpdateEvent itemEvent) {
        // Events arriving before the adapter or its data exist are dropped.
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        if (itemEvent == null) {
            return;
        }

        List<TimelineItemResp> feedList = adapter.getData();
        for (int i = 0; i < feedList.size(); i++) {
            TimelineItemResp resp = feedList.get(i);
            // Matches on the item's real id against the dynamic id and stops at the first match;
            // image-text items and video items get their text, images where present and bound
            // drama replaced.
            if (resp != null && resp.getRealId() == itemEvent.getDynamicId()) {
                if (resp.isItemTypeImgtxt()) {
                    DataImgTxtResp data = resp.getImgTxtResp();
                    if (data != null) {
                        data.setTitle(itemEvent.getTitle());
                        data.setDynamicTitle(itemEvent.getDynamicTitle());
                        data.setImgList(itemEvent.getImgList());
                        data.setBindDramaResp(itemEvent.getBindDramaResp());
                        data.setIntroduce(itemEvent.getIntroduce());
                    }
                } else if (resp.isItemTypeVideo()) {
                    DataHomeVideoContent data = resp.getVideoResp();
                    if (data != null) {
                        data.setTitle(itemEvent.getTitle());
                        data.setDynamicTitle(itemEvent.getDynamicTitle());
                        data.setBindDramaResp(itemEvent.getBindDramaResp());
                        data.setIntroduce(itemEvent.getIntroduce());
                    }
                }
                // Here the row is the data index plus the adapter's header count, not the fixed
                // offset of 2 used by the DynamicEvent handler.
                adapter.notifyItemChanged(i + adapter.getHeaderCount());
                break;
            }
        }
    }

    @Override
    public YocaBaseVideoController getVideoController(int position) {
        // Returns null until the adapter exists.
        if (adapter != null) {
            return adapter.getVideoController(position);
        }
        return null;
    }


    @Override
    public void onCommentAdded(DataComment commentResp, int adapterPosition) {
        if (commentInputDialog != null) {
            commentInputDialog.clearInput();
        }

        if (adapter != null) {
            // The new comment replaces the item's comment list as a one-element list and the count
            // goes up by one from the item's current count.
            TimelineItemResp timelineItemResp = adapter.getItemByAdapterPosition(adapterPosition);
            if (timelineItemResp != null) {
                DynamicModel dynamicModel = timelineItemResp.getDynamicModel();
                if (dynamicModel != null) {
                    dynamicModel.setCommentRespList(new ArrayList<DataComment>());
                    dynamicModel.getCommentRespList().add(commentResp);
                    dynamicModel.setCommentCount(timelineItemResp.getCommentCount() + 1);

                    adapter.setItem(adapterPosition, timelineItemResp);
                    // Subtracting 2 here cancels the helper's +2, so the redraw hits the same row
                    // the comment was sent from; for example position 7 becomes index 5 and then
                    // row 7 again.
                    notifyItemChanged(adapterPosition - 2, DynamicEvent.ContentType.ContentTypeComment);
                }
            }
        }
    }

    @Override
    public int getSceneId() {
        // Scene id passed with every reportExposure call to the presenter.
        return 18;
    }

    @Override
    public void finishLoadMore() {
        // Unlike the other list calls there is no null check, so this must only run after
        // bindViews.
        recyclerView.loadMoreComplete();
    }

    public void setPullRefreshFlag(boolean isNeedFlag) {
        this.pullRefreshFlag = isNeedFlag;
    }

    public void setFooterEnabled(boolean mPlayFlag) {
        this.footerEnabled = mPlayFlag;
    }

    public abstract long getPageId();

    @Override
    public boolean isAutoRefreshDisabled() {
        return false;
    }


    public void setLoadMoreFlag(boolean flag) {
        this.loadMoreFlag = flag;
    }

    public long getFocusedId() {
        return 0;
    }

    /**
     * 页面名称
     *
     * @return
     */
    @Override
    public String getPageName() {
        // Both names are "Android_" plus the runtime class's simple name, so a subclass named
        // FooFragment reports "Android_FooFragment".
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    public String getAnalyticsName() {
        return "Android_" + getClass().getSimpleName();
    }

    /**
     * 上报曝光数据
     *
     * @param timelineItemResp
     */
    public void reportExposure(TimelineItemResp timelineItemResp) {
        // Exposure is dropped when the presenter is not available.
        if (getPresenter() == null) {
            return;
        }

        ((DynamicFeedPresenter) getPresenter()).reportExposure(timelineItemResp, getSceneId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the superclass teardown, the shared resource manager from AccountManager is
        // released.
        AccountManager.getInstance().getResourceManager().release();
    }


    /**
     * 回调 提供start 与 end
     *
     * @param start
     * @param end
     */
    private void onExposureRange(int start, int end) {
        if (getAdapter() == null) {
            return;
        }

        List<TimelineItemResp> data = getAdapter().getDataList();
        if (data == null) {
            return;
        }
        int size = data.size();
        // Walks start through end inclusive but stops at the data size; for example start 3, end 6
        // with 5 items reports items 3 and 4 only.
        while (start <= end && size > start) {
            //生成上报结果
            reportLotteryExposure(data.get(start));
            start++;
        }
    }


    /**
     * 上报抽奖贴曝光数据
     *
     * @param timelineItemResp
     */
    private void reportLotteryExposure(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null) {
            return;
        }

        long id = 0;
        // Video items read the video content and every other type reads the image-text content; an
        // item with lottery status 0 or no such content gives id 0 and nothing is reported.
        if (timelineItemResp.isItemTypeVideo()) {
            DataHomeVideoContent dataHomeVideoContent = timelineItemResp.getVideoResp();
            //去除未抽过的帖子
            if (dataHomeVideoContent != null && dataHomeVideoContent.getLotteryStatus() != 0) {
                id = dataHomeVideoContent.getId();
            }
        } else {
            DataImgTxtResp dataImgTxtResp = timelineItemResp.getImgTxtResp();
            //去除未抽过的帖子
            if (dataImgTxtResp != null && dataImgTxtResp.getLotteryStatus() != 0) {
                id = dataImgTxtResp.getId();
            }
        }

        if (id == 0) {
            return;
        }

        //埋点统计上报
        HashMap<String, String> pageData = new HashMap<>(2);
        pageData.put("dynamic", String.valueOf(id));

        AnalyticsTracker.getInstance().createEvent(getContext(), "default",
                "raffle_marking_show").setType("3").setExtras(pageData).report();

    }
}
