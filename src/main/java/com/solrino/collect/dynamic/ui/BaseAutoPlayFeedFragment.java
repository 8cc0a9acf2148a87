/*
 * Shows a feed of timeline items in an XRecyclerView and starts auto play on a fully visible
 * playable video once scrolling stops, but only while the presenter reports Wi-Fi. initView builds
 * the list, adapter, scroll listeners and analytics trackers. The presenter then calls back
 * through showTimeline, setRefreshing, refreshList and onLoadComplete, and both showTimeline and
 * the idle-scroll listener run calculateAutoPlay. calculateAutoPlay shares the autoPlaying and
 * autoPlayPosition state with the player listener and onRefreshFinish. EventBus DynamicEvent and
 * PublishDraft events, and comment results from CommentSendManager keyed by this fragment's hash
 * code, patch matching items in the adapter's list in place.
 */
package com.solrino.collect.dynamic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.collect.R;
import com.solrino.collect.comment.utils.CommentSendManager;
import com.solrino.collect.comment.utils.DataCommentWrite;
import com.solrino.collect.comment.utils.SendCommentListener;
import com.solrino.collect.dynamic.adapter.AutoPlayAdapter;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.DataOnlineUserListResp;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ExposureTimer;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.InputCommentDialog;
import xrecyclerview.ArrowRefreshHeader;
import xrecyclerview.XRecyclerView;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import app.feed.FeedPageType;
import app.log.AppLogger;
import app.publish.PublishDraft;

import media.listener.NoOpTrackListener;
import media.listener.TrackListener;

import interceptor.ClickInterceptor;

import adv.LiveAdvReporter;

import livevideo.TimelineListView;

import noble.JumpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses must supply getPageSourceId, getTitleBarView and getPageType. The page type decides,
 * in initView and setUserVisibleHint, whether the feed refreshes itself as soon as it is created
 * or each time it becomes visible.
 */
public abstract class BaseAutoPlayFeedFragment extends BaseMVPFragment<AutoPlayFeedPresenter>
        implements TimelineListView, OnLoadMoreListener, SwipeRefreshListener, SendCommentListener {

    /**
     * Passed as the source type argument to openTimelineItemDefault in updateItem.
     */
    public static final int SOURCE_TYPE = 140;
    /**
     * Used as the prefix of the reason strings handed to PlayerManager, so player logs show which
     * fragment call paused, resumed or released playback.
     */
    public static final String TAG = "Android_BaseAutoPlayFeedFragment";
    /**
     * Assigned in initView. startRefresh and showEmpty dereference it without a check, so they
     * must not run before initView.
     */
    public XRecyclerView recyclerView;
    /**
     * Stays null until initAdapter runs from initView or showTimeline. Most handlers below return
     * early while it is null.
     */
    protected AutoPlayAdapter adapter;
    /**
     * Adapter layout position of the row last handed to notifyItemPlayVideo, or -1 when none.
     * calculateAutoPlay and onRefreshFinish reset it.
     */
    protected int autoPlayPosition = -1;
    protected LinearLayout titleBarContainer;
    /**
     * Created lazily in updateProgress and reused for later comments. markPendingReset is called
     * on it after a send result.
     */
    protected InputCommentDialog commentDialog;
    public View headLineView;
    public View viewMarginTop;
    protected RelativeLayout rootLayout;
    public GridLayoutManager layoutManager;
    protected View rootView = null;
    /**
     * Handed to the adapter through createAdapter, so player callbacks from list rows update
     * autoPlaying, which calculateAutoPlay reads. Start and pause set the flag, and only
     * completion clears it.
     */
    NoOpTrackListener playerListener = new NoOpTrackListener() {
        @Override
        public void onTrackStart(final Object... params) {
            autoPlaying = true;
        }

        @Override
        public void onTrackPause(final Object... params) {
            autoPlaying = true;
        }

        @Override
        public void onTrackComplete(final Object... params) {
            autoPlaying = false;
        }
    };
    /**
     * Created in initView or showTimeline and bound to the list and adapter. Each loaded page
     * schedules an exposure on it, and onDestroy cancels it.
     */
    private ExposureTimer exposureAnalytics;
    /**
     * Reports the visible index range to reportVisibleItems; showTimeline asks it for a report
     * only on the first page.
     */
    private ScrollExposureTracker scrollAnalytics;
    /**
     * Set by onRefresh and cleared by refreshList, so refreshList ends the pull-refresh indicator
     * only when this fragment started one.
     */
    private boolean refreshing;
    /**
     * Set by onLoadMore and cleared by refreshList, which then ends the load-more footer.
     */
    private boolean loadingMore;
    /**
     * These three flags only take effect when initAdapter runs, which copies them into the
     * adapter; set them through the setters below before initView.
     */
    private boolean showAdapterHeader = true;
    private boolean loadMoreEnabled;
    /**
     * True after a player start or pause, or after calculateAutoPlay releases or hands off a
     * player; while true, calculateAutoPlay treats no row as the current one.
     */
    private boolean autoPlaying;
    private boolean pullRefreshEnabled = true;

    @Override
    protected AutoPlayFeedPresenter createPresenter() {
        return new AutoPlayFeedPresenter();
    }

    public AutoPlayAdapter getAdapterInternal() {
        return adapter;
    }

    public abstract long getPageSourceId();

    public abstract View getTitleBarView();

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any Throwable from inflating, initView or initData is logged and the host activity is
     * finished. rootView is returned anyway and may be null or only partly set up.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater
                    .inflate(com.solrino.collect.R.layout.fragment_base_auto_play, container, false);
            initView(rootView);

            initData();

        } catch (Throwable e) {
            e.printStackTrace();
            AppLogger.common("BaseAutoPlayFeedFragment", e.getMessage());

            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return rootView;
    }

    /**
     * Empty hook that runs after initView, so an override can rely on recyclerView and adapter
     * already existing.
     */
    protected void initData() {

    }

    /**
     * Replaces any existing adapter with a new one, so items held by the old adapter are dropped.
     * recyclerView must already be set. Pull-refresh on the list is switched on or off from the
     * isLoading() result at this moment.
     */
    public void initAdapter() {
        adapter = createAdapter(playerListener);
        adapter.setIsShowGroupFrom(loadMoreEnabled);
        adapter.setIsShowGroupTag(showAdapterHeader);
        adapter.setShowTopText(isAdapterHeaderEnabled());
        adapter.setIsShowDynamicTime(pullRefreshEnabled);
        adapter.setShowTitle(false);
        // Header and footer are attached only when the base class returns views for them; with
        // neither, the adapter gets only its data rows.
        View headerView = getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
        if (getEmptyView() != null) {
            adapter.setFooterView(getEmptyView());
        }
        recyclerView.setAdapter(adapter);

        recyclerView.setPullRefreshEnabled(isLoading());
    }

    /**
     * Keeps an existing adapter and its items; use initAdapter to rebuild it after changing the
     * flags.
     */
    public void initAdapterIfNeeded() {
        if (adapter == null) {
            initAdapter();
        }
    }

    @NonNull
    protected AutoPlayAdapter createAdapter(TrackListener playerListener) {
        return new AutoPlayAdapter(getContext(), getRequestPage(), playerListener, getPresenter(), getTabType(),
                getCurrentPosition2(), getPageIndex(), getCurrentPageId(), getPageSourceId());
    }


    @Override
    public void showTimeline(List<TimelineItemResp> items) {
        if (headLineView != null) {
            headLineView.setAlpha(0);
        }
        if (adapter == null) {
            initAdapter();
        }
        // The data version is pushed before the items, so rows bound by setItems already see it.
        adapter.setDataVersion(getDataVersion());
        if (items != null && items.size() > 0) {
            adapter.setItems(items);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (layoutManager != null && adapter != null) {
            if (exposureAnalytics == null) {
                exposureAnalytics = new ExposureTimer();
            }
            // The first-page flag tells the exposure timer whether this is a fresh list or an
            // appended page.
            exposureAnalytics.scheduleExposure(getPresenter().isFirstPage());
            if (getPresenter().isFirstPage() && scrollAnalytics != null) {
                scrollAnalytics.scheduleReport();
            }
        }
        // The 500 ms delay lets the list lay out the new rows before calculateAutoPlay asks the
        // layout manager for visible positions.
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateAutoPlay();
                }
            }, 500);
        }
    }

    /**
     * The subscriber is called on the main thread, and the list search and the field updates run
     * there too. The adapter notification goes through notifyItemChanged2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        if (dynamicEvent == null) {
            return;
        }
        // Without an adapter or with an empty list the event is dropped.
        if (adapter == null) {
            return;
        }
        // The adapter's own list: the matched item is changed in place, and only the adapter row
        // is then notified.
        List<TimelineItemResp> list = adapter.getItems();
        if (list == null || list.size() <= 0) {
            return;
        }
        // The event's item type decides which sub-response of each item has its id compared with
        // the event's content id; for example, type 23 compares the chapter id and type 1 the room
        // id.
        int eventItemType = dynamicEvent.getItemType();
        int updatePosition = -1;
        TimelineItemResp item = null;
        long eventContentId = dynamicEvent.getContentId();
        // find the item the event refers to by its type and content id
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            // The four video item types are matched against the item's video response id.
            if (isAutoPlayItemTypeOf(eventItemType)) {
                DataHomeVideoContent video = item.getVideoResp();
                if (video != null && video.getId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 1) {
                DataLiveRoomInfo live = item.getRoomResp();
                if (live != null && live.getRoomId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 23) {
                ChaptersBean chaptersBean = item.getChapterResp();
                if (chaptersBean != null && chaptersBean.getChapterId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 100) {
                // This type is matched on the user taken from the item's child data rather than on
                // a content id.
                DataLogin login = item.getUserRespFromChild();
                if (login != null && login.getId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 38) {
                DataImgTxtResp voice = item.getImgTxtResp();
                if (voice != null && voice.getId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 37) {
                DataAudioResp audio = item.getAudioResp();
                if (audio != null && audio.getId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 54) {
                DataChatRoomResp chatRoomResp = item.getChatRoomResp();
                if (chatRoomResp != null && chatRoomResp.getId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            } else if (eventItemType == 8) {
                DataNovelDetailWithUserInfo novelDetailWithUserInfo = item.getNovelResp();
                if (novelDetailWithUserInfo != null && novelDetailWithUserInfo.getId() == eventContentId) {
                    updatePosition = i;
                    break;
                }
            }
        }
        // No match leaves the list untouched. On a match the loop broke early, so item is the
        // matched entry.
        if (updatePosition == -1) {
            return;
        }
        DynamicEvent.ContentType contentType = dynamicEvent.getContentType();
        int channelId = dynamicEvent.getTipLevel();
        long goldNum = dynamicEvent.getTotalTipDiamond();
        // Tip level and diamond total are copied only when both are positive, so an event carrying
        // zeros keeps the item's earlier tip values.
        if (channelId > 0 && goldNum > 0) {
            item.setVideoTipLevel(channelId);
            item.setVideoTotalTipDiamond(goldNum);
        }

        // The content type decides which counters are copied from the event. Like and play counts
        // are narrowed from long to int by the casts.
        if (contentType == DynamicEvent.ContentType.ContentTypeLike) {
            item.setIsLiked(dynamicEvent.isLiked());
            item.setLikeCount((int) dynamicEvent.getLikeCount());
        } else if (contentType == DynamicEvent.ContentType.ContentTypeComment) {
            item.setCommentCount(dynamicEvent.getCommentCount());
            item.setCommentRespList(dynamicEvent.getCommentRespList());
        } else if (contentType == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            item.setIsLiked(dynamicEvent.isLiked());
            item.setLikeCount((int) dynamicEvent.getLikeCount());
            item.setCommentCount(dynamicEvent.getCommentCount());
            item.setCommentRespList(dynamicEvent.getCommentRespList());
        } else if (contentType == DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount) {
            item.setIsLiked(dynamicEvent.isLiked());
            item.setLikeCount((int) dynamicEvent.getLikeCount());
            item.setCommentCount(dynamicEvent.getCommentCount());
            item.setCommentRespList(dynamicEvent.getCommentRespList());
            item.getVideoResp().setPlayCount((int) dynamicEvent.getPlayCount());
        } else if (contentType == DynamicEvent.ContentType.ContentTypeFollow) {
            // The follow state is stored as 1 or 0 rather than as a boolean.
            item.setIsFollowed(dynamicEvent.isFollowed() ? 1 : 0);
        }
        // The content type travels as the change payload, so the row can rebind only the part that
        // changed.
        notifyItemChanged2(updatePosition, contentType);

    }

    /**
     * The four item type codes treated as playable video: the same codes that onItemPlay labels as
     * video and that calculateAutoPlay checks before starting playback.
     */
    private boolean isAutoPlayItemTypeOf(int eventItemType) {
        return eventItemType == 12
                || eventItemType == 13
                || eventItemType == 4
                || eventItemType == 107;
    }

    /**
     * Posts the notification to the activity's UI thread; nothing happens once the fragment has no
     * activity. For example, data index 3 notifies adapter row 5 with the given payload.
     */
    private void notifyItemChanged2(int position, DynamicEvent.ContentType contentType) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        // two rows precede the data items in the adapter
                        adapter.notifyItemChanged(position + 2, contentType);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishDraft draft) {
        // Finds the item whose real id equals the draft id and copies the edited draft fields into
        // its image-text or video response. Only the first match is updated.
        if (adapter == null || adapter.getItems() == null || draft == null) {
            return;
        }
        List<TimelineItemResp> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            TimelineItemResp item = list.get(i);
            if (item != null && item.getRealId() == (draft.getDraftId())) {
                if (item.isItemTypeImgtxt()) {
                    DataImgTxtResp imgTxt = item.getImgTxtResp();
                    if (imgTxt != null) {
                        imgTxt.setTitle(draft.getTitle());
                        imgTxt.setDynamicTitle(draft.getContent());
                        // Only image-text items take the draft's image list; video items keep
                        // their own media.
                        imgTxt.setImgList(draft.getImages());
                        imgTxt.setBindDramaResp(draft.getRadioDrama());
                        imgTxt.setIntroduce(draft.getCoverUrl());
                        imgTxt.setGroupActivityResp(draft.getParty());
                    }
                } else if (item.isItemTypeVideo()) {
                    DataHomeVideoContent video = item.getVideoResp();
                    if (video != null) {
                        video.setTitle(draft.getTitle());
                        video.setDynamicTitle(draft.getContent());
                        video.setBindDramaResp(draft.getRadioDrama());
                        video.setIntroduce(draft.getCoverUrl());
                        video.setGroupActivityResp(draft.getParty());
                    }
                }
                // The row is found by adding the adapter's header count to the list index, and no
                // payload is sent, so the whole row rebinds.
                adapter.notifyItemChanged(i + adapter.getHeaderCount());
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared video module service and cancels pending exposure reports. The
        // listener is unregistered under the same hash-code id used when it was registered in
        // initView.
        ServiceHub.getInstance().getVideoModuleService().release();
        if (exposureAnalytics != null) {
            exposureAnalytics.cancel();
        }
        CommentSendManager.INSTANCE.unregisterSendListener(getFragmentId());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadByTabType();
        loadingMore = true;
    }

    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            getPresenter().reload();
            refreshing = true;
        }
    }

    /**
     * Drives the list's own refresh header. recyclerView must already exist.
     */
    protected void startRefresh() {
        recyclerView.refresh();
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabledForBugfix(enable);
        }
    }

    @Override
    public void setHeaderVisible(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setPullRefreshEnabled(enable);
        }
    }

    @Override
    public void refreshList() {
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

    /**
     * A page load has finished (AutoPlayFeedPresenter): the pull-refresh or load-more started on
     * the list is completed, which is what refreshList does.
     */
    @Override
    public void onLoadComplete() {
        refreshList();
    }

    /**
     * In this class only SUBJECT pages install the arrow header, from initView.
     */
    protected void initRefreshHeader() {
        recyclerView.setRefreshHeader(new ArrowRefreshHeader(getActivity()));
    }

    @Override
    public void setRefreshing(boolean isFirstLoad) {
        if (adapter == null) {
            return;
        }
        if (adapter.getFooterView() != null) {
            adapter.getFooterView().setVisibility(isFirstLoad ? View.VISIBLE : View.GONE);
        }
        if (isFirstLoad) {
            adapter.clearItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the adapter footer again on resume while the base class reports the mini view as
        // showing.
        if (adapter != null && isMiniShowing()) {
            adapter.setFooterShown(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getPageType() != FeedPageType.DYNAMIC_TAG
                && getPageType() != FeedPageType.SUBJECT
                && getPageType() != FeedPageType.GROUP_DETAILS_DYNAMIC_HOT
                && getPageType() != FeedPageType.GROUP_DETAILS_DYNAMIC_NEW
                && getPageType() != FeedPageType.MINE
                && getPageType() != FeedPageType.DYNAMIC) {
            autoRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Playback follows visibility on each hint change, whatever the page type.
        if (isVisibleToUser) {
            PlayerManager.resume(TAG + " setUserVisibleHint()");
        } else {
            PlayerManager.pause(TAG + " setUserVisibleHint()");
        }
    }

    @Override
    public void autoRefresh() {
        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                    startRefresh();
                    if (!isLoading()) {
                        onRefresh();
                    }
                }
            }, 200);
        }
    }

    /**
     * Order matters: the list and its listeners are set up before initAdapter, and the adapter
     * must exist before the exposure timer is bound to it.
     */
    protected void initView(View rootView) {
        rootLayout = rootView.findViewById(R.id.rl_root_layout);

        headLineView = rootView.findViewById(R.id.head_line);
        viewMarginTop = rootView.findViewById(R.id.view_marginTop);

        titleBarContainer = rootView.findViewById(R.id.title_bar_container);
        // A subclass title bar replaces whatever the container held and fills it.
        View titleBarView = getTitleBarView();
        if (titleBarView != null) {
            titleBarContainer.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleBarContainer.addView(titleBarView, layoutParams);
        }

        recyclerView = rootView.findViewById(R.id.swipe_target);
        // A single span, so each row spans the full list width.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Returning true lets change animations rebind the same view holder instead of a copy,
        // which payload updates such as notifyItemChanged2 depend on to refresh a row in place.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        // Forwards list gestures to the fragment's own methods, so subclass overrides of
        // onLoadMore or onRefresh receive them.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                BaseAutoPlayFeedFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh() {
                BaseAutoPlayFeedFragment.this.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int stateNew) {
                super.onScrollStateChanged(recyclerView, stateNew);
                // Auto play is recalculated only when scrolling stops, not on each scroll step.
                if (stateNew == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateAutoPlay();
                }
            }
        });
        initAdapter();
        FeedPageType type = getPageType();
        // DYNAMIC_TAG hides the title bar, and SUBJECT shows it with an arrow refresh header. Both
        // hide the top margin and head line, add extra views and refresh at once.
        if (type == FeedPageType.DYNAMIC_TAG || type == FeedPageType.SUBJECT) {
            if (type == FeedPageType.DYNAMIC_TAG) {
                titleBarContainer.setVisibility(View.GONE);
            } else {
                titleBarContainer.setVisibility(View.VISIBLE);
                initRefreshHeader();
            }
            viewMarginTop.setVisibility(View.GONE);
            headLineView.setVisibility(View.GONE);
            initExtraViews(rootView);
            startRefresh();
        }
        // USER_INFO pages also get the extra-views hook, but without the layout changes or the
        // immediate refresh.
        if (getTabType() == FeedPageType.USER_INFO) {
            initExtraViews(rootView);
        }
        if (exposureAnalytics == null) {
            exposureAnalytics = new ExposureTimer();
        }
        exposureAnalytics.bind(recyclerView, adapter, getPageName());
        scrollAnalytics = new ScrollExposureTracker();
        scrollAnalytics.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(final int fromIndex, final int toIndex) {
                reportVisibleItems(fromIndex, toIndex);
            }
        });
        scrollAnalytics.attachRecyclerView(recyclerView);
        // Comment results are routed back to this fragment under getFragmentId, which sendComment
        // and onDestroy also use.
        CommentSendManager.INSTANCE.registerSendListener(getFragmentId(), this);
    }

    /**
     * The same value must be used to register, to send and to unregister with CommentSendManager.
     */
    private int getFragmentId() {
        return this.hashCode();
    }


    /**
     * Recycle View滚动事件回调，由子类重写实现具体逻辑
     *
     * @param dx 滚动横坐标
     * @param dy 滚动纵坐标
     */
    protected void onRecyclerScrolled(int dx, int dy) {
    }

    /**
     * Hook run from initView for DYNAMIC_TAG, SUBJECT and USER_INFO pages; empty by default.
     */
    protected void initExtraViews(View view) {
    }

    /**
     * Picks the first fully visible playable video item and starts auto play on it.
     */
    private void calculateAutoPlay() {
        // No auto play without a layout manager or a Wi-Fi connection.
        if (layoutManager == null) {
            return;
        }
        if (!getPresenter().isWifiConnected()) {
            return;
        }
        // This is an adapter layout position, which counts the two rows before the data items.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition < 0) {
            return;
        }
        View firstItemView = layoutManager.findViewByPosition(firstItemPosition);
        if (firstItemView == null) {
            return;
        }
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // While autoPlaying is set, or when a current player exists but is not playing, the
        // current row is forgotten so it can be picked again. Exceptions from querying the player
        // are printed and ignored.
        if (autoPlaying) {
            autoPlayPosition = -1;
        } else {
            try {
                if (PlayerManager.getInstance().getCurrentPlayer() != null
                        && !PlayerManager.getInstance().getCurrentPlayer().isPlaying()) {
                    autoPlayPosition = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean autoPlayAble = false;
        // two rows precede the data items in the adapter
        int recyclerPosition = firstItemPosition - 2;
        // When a leading row is the first one visible, the scan starts at the first data row. For
        // example, first visible position 0 gives -2, so the scan starts at position 2 with data
        // index 0; position 1 gives -1 and the same start.
        if (recyclerPosition == -1) {
            firstItemPosition += 1;
            recyclerPosition = 0;
        } else if (recyclerPosition == -2) {
            firstItemPosition += 2;
            recyclerPosition = 0;
        }

        // the playing item is scrolled half out of view: stop it
        if (firstItemPosition == autoPlayPosition && recyclerPosition >= 0
                && recyclerPosition < adapter.getItemCount() - 1 - adapter.getFooterCount2()) {
            TimelineItemResp it = adapter.getItem(recyclerPosition + 1);
            if (it != null && isAutoPlayItemTypeOf(it.getItemType())
                    && !adapter.isItemHalfVisible(firstItemPosition)) {
                PlayerManager.releaseAll(TAG + " calculateAutoPlay0");
                autoPlaying = true;
                autoPlayPosition = -1;
            }
        }
        // A new row is chosen only when the first visible row is not already the playing one. The
        // first row must be a playable video and fully visible; otherwise the following rows are
        // tried, skipping the current one. For example, with a text row at position 2 and a fully
        // visible playable video at position 3, the loop stops at 3 and plays it.
        if (firstItemPosition != autoPlayPosition) {
            if (recyclerPosition >= 0 && recyclerPosition < adapter.getItemCount() - 1 - adapter.getFooterCount2()) {
                TimelineItemResp it = adapter.getItem(recyclerPosition + 1);
                if (it != null && isAutoPlayItemTypeOf(it.getItemType())) {
                    if (canPlayVideo(it)) {
                        autoPlayAble = adapter.isItemFullyVisible(firstItemPosition);
                    }
                }
                if (!autoPlayAble) {
                    // look further down the visible items
                    while (firstItemPosition <= lastItemPosition && !autoPlayAble) {
                        recyclerPosition += 1;
                        firstItemPosition += 1;
                        // The upper bound excludes the footer rows and one more entry, so the scan
                        // never asks the adapter for a footer item.
                        if (recyclerPosition < adapter.getItemCount() - 1 - adapter.getFooterCount2()) {

                            it = adapter.getItem(recyclerPosition + 1);
                            if (it != null && isAutoPlayItemTypeOf(it.getItemType())) {
                                if (canPlayVideo(it)
                                        && autoPlayPosition != firstItemPosition) {
                                    autoPlayAble = adapter.isItemFullyVisible(firstItemPosition);
                                }
                            }
                        }
                    }
                }
            }
            if (autoPlayAble) {
                // The previous player is released before the new row is handed to the adapter.
                // notifyItemPlayVideo receives the new position first and the old one second.
                // autoPlayPosition is updated only after that.
                PlayerManager.releaseAll(TAG + " calculateAutoPlay1");
                autoPlaying = true;
                adapter.notifyItemPlayVideo(firstItemPosition, autoPlayPosition);
                autoPlayPosition = firstItemPosition;
            }
        }
    }

    /**
     * False for a missing item or video response; otherwise the video's own playability decides.
     */
    private boolean canPlayVideo(TimelineItemResp it) {
        if (it == null) {
            return false;
        }
        DataHomeVideoContent video = it.getVideoResp();
        if (video == null) {
            return false;
        }
        return video.isVideoCanPlay();
    }

    /**
     * Indices run over the data list, and reporting stops at its end. Each item in the range gets
     * a raffle marking check, and live rooms follow only when a subclass enables them.
     */
    private void reportVisibleItems(int fromIndex, int toIndex) {
        if (getAdapterInternal() == null) {
            return;
        }
        List<TimelineItemResp> items = getAdapterInternal().getItems();
        if (items == null) {
            return;
        }
        int itemCount = items.size();
        for (int i = fromIndex; i <= toIndex && itemCount > i; i++) {
            reportRaffleMarking(items.get(i));
        }
        if (isLiveRoomReportEnabled()) {
            reportLiveRooms(fromIndex, toIndex);
        }
    }

    /**
     * Off by default; a subclass returns true to have visible live rooms reported.
     */
    public boolean isLiveRoomReportEnabled() {
        return false;
    }

    /**
     * Out-of-range indices on either side are skipped. Each visible room records its data index as
     * its location, and all of them go out in one call. Nothing is sent when no room is visible.
     */
    public void reportLiveRooms(int fromIndex, int toIndex) {
        if (getAdapterInternal() == null) {
            return;
        }
        List<TimelineItemResp> items = getAdapterInternal().getItems();
        if (items == null) {
            return;
        }
        List<DataLiveRoomInfo> roomList = new ArrayList<>();
        DataLiveRoomInfo room;
        int itemCount = items.size();
        for (int i = fromIndex; i <= toIndex; i++) {
            if (itemCount <= i || i < 0) {
                continue;
            }
            TimelineItemResp item = items.get(i);
            if (item != null && item.isItemTypeRoom()) {
                room = item.getRoomResp();
                if (room == null) {
                    continue;
                }
                room.setLocation(i);
                roomList.add(room);
            }
        }
        if (roomList.size() == 0) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(roomList, getContext());
    }

    private void reportRaffleMarking(TimelineItemResp item) {
        if (item == null) {
            return;
        }
        // Video items take the id from their video response and all others from the image-text
        // response. A zero lottery status, a missing response or a zero id sends no event.
        long id = 0;
        if (item.isItemTypeVideo()) {
            DataHomeVideoContent video = item.getVideoResp();
            if (video != null && video.getLotteryStatus() != 0) {
                id = video.getId();
            }
        } else {
            DataImgTxtResp article = item.getImgTxtResp();
            if (article != null && article.getLotteryStatus() != 0) {
                id = article.getId();
            }
        }
        if (id == 0) {
            return;
        }
        // One "raffle_marking_show" event is sent per marked item, with the item id under the
        // "dynamic" key.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("dynamic", String.valueOf(id));

        Analytics.getInstance().createEventBuilderForPage(getContext(),
                        "default", "raffle_marking_show")
                .setType("3")
                .setParams(map).report();
    }

    @Override
    public void updateItem(int position, TimelineItemResp item, boolean isAutoPlay) {
        JumpServiceLocator.getInstance().getGroupJumpService()
                .openTimelineItemDefault(getActivity(), item, getPageSourceId(), getTabType(), getPageIndex(),
                        getCurrentPosition2(), SOURCE_TYPE, isAutoPlay);
    }

    @Override
    public YocaBaseVideoController getVideoController(int position) {
        if (adapter != null) {
            return adapter.getVideoController(position);
        }
        return null;
    }

    @Override
    public void onItemPlay(TimelineItemResp resp, int position) {

        if (!isAdded()) {
            return;
        }
        DataLogin dataLogin = resp.getUserRespFromChild();
        boolean owner = false;
        if (dataLogin != null) {
            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            if (dataLogin.getUid() == uid) {
                owner = true;
            }
        }

        final CommonDialog dialog = new CommonDialog(getActivity());

        final boolean finalOwner = owner;
        String[] options = new String[]{owner ? getString(com.solrino.collect.R.string.video_common_delete)
                : getString(com.solrino.collect.R.string.report)};
        dialog.addOptions(options,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only a click on a view whose id is 0 acts; the sheet is dismissed after
                        // any option click.
                        if (v.getId() == 0) {
                            if (finalOwner) {
                                int msg;
                                // Picks the content label named in the delete message from the
                                // item type; an unknown type gets -1 and a generic confirmation
                                // instead.
                                switch (resp.getItemType()) {
                                    case 1:
                                        msg = R.string.living_room;
                                        break;
                                    case 4:
                                    case 12:
                                    case 13:
                                    case 107:
                                        msg = R.string.video;
                                        break;
                                    case 8:
                                        msg = R.string.novel;
                                        break;
                                    case 23:
                                        msg = R.string.novel_chapter;
                                        break;
                                    case 37:
                                        msg = R.string.audio;
                                        break;
                                    case 38:
                                        msg = R.string.img_txt;
                                        break;
                                    default:
                                        msg = -1;
                                        break;
                                }

                                // The dialog callback can run after the fragment detaches, and
                                // getString needs an attached fragment.
                                if (!isAdded()) {
                                    return;
                                }
                                int title;
                                if (msg < 0) {
                                    title = R.string.delete_dynamic_msg_confirm;
                                } else {
                                    title = R.string.delete_dynamic_msg;
                                }

                                // For example, item type 8 inserts the novel label into the delete
                                // message, while type 54 has no case and shows the generic
                                // confirmation.
                                final String deleteTitle;
                                if (title != R.string.delete_dynamic_msg) {
                                    deleteTitle = getString(R.string.delete_dynamic_msg_confirm);
                                } else {
                                    deleteTitle = String.format(getString(R.string.delete_dynamic_msg),
                                            getString(msg));
                                }

                                new CommonUseDialog(getActivity())
                                        .setMessge(deleteTitle)
                                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {

                                            @Override
                                            public void onConfirmClick(View view) {
                                                // Deletion happens only after the second
                                                // confirmation; reporting in the other branch starts
                                                // at once.
                                                getPresenter().deleteTimelineItem(resp);
                                            }
                                        })
                                        .hideTitleView().show();
                            } else {
                                getPresenter().reportItem(resp);
                            }
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setCancelButton(getString(com.solrino.collect.R.string.common_cancel),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        // Styles the dialog window as a bottom sheet before it is shown.
        AnimationHelper.setupBottomSheetWindow(dialog);
        dialog.showDialog(true);
    }

    @Override
    public void onItemShare(TimelineItemResp item, int position) {
    }

    @Override
    public void onItemAction(TimelineItemResp item, String action) {
    }

    /**
     * Sharing goes through the presenter with getScrollOffset; nothing happens without a
     * presenter.
     */
    public void handleItemAction(TimelineItemResp item) {
        if (getPresenter() != null) {
            getPresenter().shareItem(item, getScrollOffset());
        }
    }

    /**
     * Built from the runtime subclass, so a subclass named FooFeedFragment reports
     * "Android_FooFeedFragment"; getRequestPage returns the same string.
     */
    @Override
    public String getPageName() {
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    public String getRequestPage() {
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Shows a newly sent comment on the matching feed item.
     *
     * @param comment the sent comment
     */
    public void insertCommentIntoItem(DataComment comment) {
        // The dialog is marked for reset even when the comment is null or no item matches.
        if (commentDialog != null) {
            commentDialog.markPendingReset();
        }
        if (adapter == null || comment == null) {
            return;
        }

        List<TimelineItemResp> items = adapter.getItems();

        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            TimelineItemResp item = items.get(i);
            if (item == null) {
                continue;
            }
            DynamicModel dynamicModel = item.getDynamicModel();
            if (dynamicModel == null) {
                continue;
            }
            // The item is matched by its dynamic model id equal to the comment's root id. Its
            // comment list is replaced by a new list holding only this comment, and the count
            // becomes the item's count plus one. Only the first match is updated.
            if (dynamicModel.getId() == comment.getRootId()) {
                dynamicModel.setCommentRespList(new ArrayList<DataComment>());
                dynamicModel.getCommentRespList().add(comment);
                dynamicModel.setCommentCount(item.getCommentCount() + 1);
                notifyItemChanged2(i, DynamicEvent.ContentType.ContentTypeComment);
                break;
            }
        }
    }

    @Override
    public void updateProgress(final int progress, final long timestamp, final int commentCount,
                               final boolean hasSlice) {
        // Stops when the visitor guard redirects to login or the click interceptor blocks the
        // action.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext()) || ClickInterceptor.intercept(
                getContext(), null)) {
            return;
        }
        // The comment count is fixed when the dialog is first created. The send listener is
        // replaced on every call, so each send uses the latest timestamp, count and slice flag.
        if (commentDialog == null) {
            commentDialog = InputCommentDialog.Companion.newInstance(getRequestPage(),
                    false, commentCount);
            commentDialog.setCancelableOnTouchOutside(true);
        }
        commentDialog.setSendListener(((content, commentPictureEntityList) -> {
            sendComment(hasSlice, timestamp, commentCount, content, commentPictureEntityList);
        }));
        commentDialog.show(getChildFragmentManager());
    }

    private void sendComment(boolean hasSlice, long timestamp, int progress, CharSequence content,
                             List pictures) {
        // A null input becomes an empty string, and surrounding whitespace is trimmed.
        String textContent = content == null ? "" : content.toString().trim();
        // The player position is read only when the item has slices and a current player exists;
        // otherwise 0 is sent.
        long videoPlayTime = hasSlice && PlayerManager.getInstance().getCurrentPlayer() != null
                ? PlayerManager.getInstance().getCurrentPlayer().getCurrentPosition() : 0;
        // The same timestamp and progress values fill both pairs of the write data. The fragment
        // id lets the manager route the result back to this fragment.
        CommentSendManager.INSTANCE.sendComment(textContent,
                pictures,
                new DataCommentWrite(timestamp, progress, timestamp, progress, videoPlayTime),
                getPageName(), getActivity(), getFragmentId());
    }


    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment resp, @Nullable Long oriTimestamp) {
        insertCommentIntoItem(resp);
    }

    @Override
    public void onSendImgCommentInsert(@Nullable DataComment resp, @Nullable Long oriTimestamp) {
        if (commentDialog != null) {
            commentDialog.markPendingReset();
        }
    }

    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment resp, @Nullable DataComment imgResp,
                                        @Nullable Long oriTimestamp) {
        insertCommentIntoItem(imgResp);
    }

    @Override
    public void onSendImgCommentFailed(@Nullable DataComment resp, @Nullable Long oriTimestamp) {

    }

    @Override
    public int getScrollOffset() {
        return 18;
    }


    @Override
    public void onRefreshFinish() {
        autoPlayPosition = -1;
    }

    @Override
    public int getCurrentPosition2() {
        return 0;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void showEmpty() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void removeItem(TimelineItemResp item) {
        if (adapter != null) {
            adapter.removeItem(item);
        }
    }

    @Override
    public FeedPageType getTabType() {
        return getPageType();
    }

    public abstract FeedPageType getPageType();

    public void finishMySelf() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 0 by default. showTimeline passes it to the adapter, and showLiveRoom compares room ids with
     * it.
     */
    public long getDataVersion() {
        return 0;
    }

    @Override
    public void showUserLive(long groupId, String videoCover) {
    }

    @Override
    public void showOnlineUsers(DataOnlineUserListResp resp) {
    }

    @Override
    public void showLiveRoom(long roomId, DataLiveRoomInfo info) {
        long pageSouce = getPageSourceId();
        if (getDataVersion() > 0 && roomId > 0 && roomId == getDataVersion()) {
            pageSouce = 14001L;
        }
        if (info == null) {
            return;
        }
        JumpParams jumpParams = new JumpParams();
        jumpParams.sourceId = pageSouce;
        DataRoomAdv adv = info.getRoomAdvCommon();
        if (adv != null && adv.getEntryMessageId() != 0) {
            LiveAdvReporter.Companion.applyAdvToMessage(info, jumpParams);
        }
        JumpServiceLocator.getInstance().getLiveJumpService()
                .jumpToLiveRoom(getContext(), getPageName(), info.getRoomId(), jumpParams);
    }

    @Override
    public boolean isVideoVisible() {
        return false;
    }

    @Override
    public boolean isRefreshing() {
        return isAdded() || !super.isFragmentDetached();
    }

    /**
     * Passed to the adapter's top-text setting in initAdapter; off by default.
     */
    public boolean isAdapterHeaderEnabled() {
        return false;
    }


    /**
     * Only stores the flag; it reaches the adapter the next time initAdapter runs.
     */
    public void setPullRefreshFlag(boolean enable) {
        this.pullRefreshEnabled = enable;
    }

    public void setHeaderFlag(boolean enable) {
        this.showAdapterHeader = enable;
    }

    public void setLoadMoreFlag(boolean enable) {
        this.loadMoreEnabled = enable;
    }
}
