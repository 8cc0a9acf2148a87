/*
 * Shows the home video feed in an XRecyclerView, with a header row of hot groups above it and an
 * upload progress bar over it. Refresh and load-more requests go to the presenter. The presenter
 * answers through the view callbacks, which fill the adapter and end the loading state. When
 * scrolling stops and Wi-Fi is connected, calculateAutoPlay picks one visible item to play. Clicks
 * record currentPosition, and event bus events later patch only that row. createLazyView must run
 * before initData, because initData and the header setup use recyclerView.
 */
package com.solrino.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.ActivityAware;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.res.FeatureFlags;
import com.solrino.sharedbox.analytics.ExposureReporter;
import com.solrino.sharedbox.analytics.ExposureTimer;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import xrecyclerview.XRecyclerView;
import com.solrino.ui.refresh.HomeRefreshHeader;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.publish.PublishVideoManager;
import com.solrino.video.util.TipAnimationUtils;
import com.solrino.video.util.VideoDownloadHelper;

import app.feed.CardAdapter;

import app.log.AppLogger;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import video.PlayerListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频信息流页面
 */
public class HomeVideosFragment<T extends HomeVideosPresenter> extends LazyLoadFragment<T>
        implements HomeVideosView, OnLoadMoreListener, SwipeRefreshListener, HomeVideosAdapter.HomeVideoListener,
        ActivityAware {

    private static final String LOG_TAG = "HomeVideosFragment";
    public static final String ANDROID_PAGE_NAME = "Android_HomeVideosFragment";
    public static final int PAGE_SIZE = 60;

    private View contentView;
    private TitleBar titleBar;
    private TextView placeholderText;
    private View emptyView;
    private TextView refreshTipsView;
    private LinearLayout footerContainer;
    private XRecyclerView recyclerView;
    private HomeVideosAdapter videoAdapter;
    private CardAdapter groupAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView groupRecyclerView;
    private View headerView;
    private View hotGroupView;
    private View footerView;
    private TextView groupTitleView;
    private CommonSearchView searchView;

    /**
     * Index of the item last opened through comments, title or video click. onEventMainThread
     * applies incoming counts to this index only.
     */
    private int currentPosition;
    private ExposureTimer analyticsTracker;
    private List<DataTag> tags;
    /**
     * Set when a load-more request starts. overRefreshAndLoadMore ends the recycler's load-more
     * state only while this is true, then clears it.
     */
    private boolean loadMorePending;
    /**
     * Set when a refresh request starts. It is paired with overRefreshAndLoadMore in the same way
     * as loadMorePending.
     */
    private boolean refreshPending;
    /**
     * True after onResume or when the fragment becomes visible, false after onStop or when it is
     * hidden. A finished upload is shared only while this is true.
     */
    private boolean resumed;
    /**
     * Comment id taken from onShareClick. A status 200 result sends one share comment for it and
     * resets it to 0. Results other than 200 and 4 also reset it.
     */
    private long pendingShareId;
    private VideoDownloadHelper shareHelper;
    /**
     * Download name and size captured from the share content, used when the share result has
     * status 4.
     */
    private String shareFileName;
    private int shareFileSize;
    /**
     * Static, so every instance shares it. Opening comments or a video clears it so the next
     * onPause skips pausing the player. onPause then sets it back to true.
     */
    public static boolean autoPlayAllowed = true;

    /**
     * Video resource id of the last uploaded item that was shared, so the same upload is never
     * shared twice.
     */
    private long lastVideoResId;

    // 自动播放计算相关start
    private UploadProgressBar uploadProgressBar;
    private final Rect visibleRect = new Rect();
    /**
     * Index chosen for auto-play, or -1 when none is chosen. showConnectionTip resets it, which
     * forces the next calculateAutoPlay to search again.
     */
    private int autoPlayPosition = -1;
    /**
     * Makes the first refresh that returns items skip the delayed release and preload in
     * showTimelineItems.
     */
    private boolean firstUpdate = true;
    /**
     * Running sum of vertical scroll deltas. onRefresh resets it to 0.
     */
    private int scrollOffset = 0;
    // 自动播放计算相关end

    private void setListeners() {
        // Both loading callbacks go to this fragment's own onLoadMore and onRefresh, so the
        // pending flags get set.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                HomeVideosFragment.this.onLoadMore();
            }

            @Override
            public void onRefresh() {
                HomeVideosFragment.this.onRefresh();
            }
        });
        // Auto-play is computed only once the list settles into SCROLL_STATE_IDLE, not on each
        // scroll frame.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateAutoPlay();
                }
            }
        });
    }

    /**
     * Chooses which visible item may auto-play. It bails out without a layout manager, without
     * Wi-Fi, or when the first visible view is missing.
     */
    private void calculateAutoPlay() {
        if (layoutManager == null) {
            return;
        }
        if (!getPresenter().isWifiConnected()) {
            return;
        }
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition < 0) {
            return;
        }
        View firstItemView = layoutManager.findViewByPosition(firstItemPosition);
        if (firstItemView == null) {
            return;
        }
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        // A chosen position is forgotten when play is already enabled, or when a current player
        // exists but is not playing. Either way the search below runs again.
        if (videoAdapter.isPlayEnabled()) {
            autoPlayPosition = -1;
        } else {
            if (PlayerManager.getInstance().getCurrentPlayer() != null
                    && !PlayerManager.getInstance().getCurrentPlayer().isPlaying()) {
                autoPlayPosition = -1;
            }
        }

        boolean foundItem = false;
        // cachePosition is the layout position tested, and lastPosition is always cachePosition
        // minus 2; lastPosition is what preloadNextVideo receives. With first visible 5 they are 3
        // and 5. With first visible 0 or 1, lastPosition would go negative, so both are clamped to
        // 0 and 2.
        int lastPosition = firstItemPosition - 2;
        int cachePosition = firstItemPosition;
        if (lastPosition < 0) {
            lastPosition = 0;
            cachePosition = 2;
        }

        // The chosen item is dropped once it is less than half visible. Players are released, play
        // is re-enabled and autoPlayPosition goes to -1, so the next block searches anew in the
        // same call.
        if (cachePosition == autoPlayPosition) {
            if (lastPosition >= 0 && lastPosition < videoAdapter.getItemCount() - 1 && !videoAdapter.isItemHalfVisible(cachePosition)) {
                PlayerManager.releaseAll("HomeVideosFragment calculateAutoPlay0");
                videoAdapter.setPlayEnabled(true);
                autoPlayPosition = -1;
            }
        }
        if (cachePosition != autoPlayPosition) {
            // lastPosition must stay below itemCount - 1 before an item is tested. If
            // cachePosition is not visible, both indexes step forward once per loop pass and skip
            // the position already chosen. With first visible 5 and last visible 8, position 5 is
            // tested, then 6 through 9, stopping at the first visible one.
            if (lastPosition >= 0 && lastPosition < videoAdapter.getItemCount() - 1) {
                foundItem = videoAdapter.isItemVisible(cachePosition);
                if (!foundItem) {
                    for (int i = cachePosition; i <= lastItemPosition; i++) {
                        lastPosition ++;
                        cachePosition ++;
                        if (lastPosition < videoAdapter.getItemCount() - 1 && autoPlayPosition != cachePosition) {
                            foundItem = videoAdapter.isItemVisible(cachePosition);
                            if (foundItem) {
                                break;
                            }
                        }
                    }
                }
            }

            // On a match, every other player is released before play is enabled and the next video
            // is preloaded. This keeps one player active at a time.
            if (foundItem) {
                PlayerManager.releaseAll("HomeVideosFragment calculateAutoPlay1");
                videoAdapter.setPlayEnabled(true);
                videoAdapter.preloadNextVideo(lastPosition);
                autoPlayPosition = cachePosition;
            }
        }
    }

    /**
     * Builds the adapter with this fragment as its listener, sets it on the list and starts an
     * automatic refresh. It runs from both onViewCreated and lazyLoad, and each call makes a new
     * adapter and starts another refresh.
     */
    private void initData() {
        videoAdapter = new HomeVideosAdapter(getContext(), this, recyclerView, getCurrentPageId());
        recyclerView.setAdapter(videoAdapter);
        // Returning true lets change animations reuse the same ViewHolder rather than a copy, so a
        // row keeps its views when its item is updated.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        autoRefresh();

        boolean isMain = PublishParams.getInstance().isMainTarget();
        // Restores the progress bar for an upload that is still running when the feed is opened as
        // the main publish target.
        if (isMain && PublishVideoManager.getInstance().getPublishingCount() > 0) {
            int progress = (int) PublishVideoManager.getInstance().getProgress();
            showUploadProgress(progress);
            AppLogger.common(LOG_TAG, "update upload video progress = " + progress);
        }

        // The exposure timer is created only once. showTimelineItems may also create it, and
        // whichever runs first wins.
        if (analyticsTracker == null) {
            analyticsTracker = new ExposureTimer();
        }

        analyticsTracker.bind(recyclerView, videoAdapter, getPageName());
    }

    /**
     * Finds the views and installs the group header, layout manager and refresh header.
     * initGroupHeader must come after recyclerView is found, because it adds its header to it.
     */
    private void initView(View root) {
        titleBar = root.findViewById(R.id.home_vedio_list_titlebar);
        recyclerView = root.findViewById(R.id.swipe_target);
        initGroupHeader();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        HomeRefreshHeader homeRefreshHeader = new HomeRefreshHeader(getContext());
        homeRefreshHeader.setLoadingImageRes(R.drawable.frame_home_refresh_black);
        recyclerView.setRefreshHeader(homeRefreshHeader);

        emptyView = root.findViewById(R.id.empty_view);
        TextView emptyTipTextView = emptyView.findViewById(R.id.empty_tv);
        emptyTipTextView.setText(R.string.video_feed_empty_desc);
        refreshTipsView = root.findViewById(R.id.tv_refresh_tips);
        uploadProgressBar = root.findViewById(R.id.upload_progress);
        // Styles the upload progress bar and hides it until showUploadProgress makes it visible.
        uploadProgressBar.setProgBackgroundColor(R.color.color_skin_B3FFFFFF);
        uploadProgressBar.setUploadTextColor(R.color.color_skin_BBBEC0);
        uploadProgressBar.setVisibility(View.GONE);
        if (titleBar != null) {
            titleBar.setTiteTextView(getString(R.string.video_search_result_header_video));
            titleBar.leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance()
                            .getAppJumpService().launchMain(getActivity(), false, 0);
                }
            });
        }
        // Only tracks scrollOffset. Auto-play is handled by the listener in setListeners.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
            }
        });
    }

    /**
     * Inflates the hot group header and the "more" footer without a parent, then wires a
     * horizontal group list into the header.
     */
    private void initGroupHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.video_layout_home_header_view, null, false);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_livingzone_footer, null, false);
        groupRecyclerView = headerView.findViewById(R.id.rv_group);
        groupTitleView = headerView.findViewById(R.id.tv_title);
        hotGroupView = headerView.findViewById(R.id.tv_hot_group);
        groupTitleView.setText(R.string.video_hot_video);
        searchView = headerView.findViewById(R.id.searchView);
        if (searchView != null) {
            searchView.setNowPageId(getCurrentPageId());
        }

        Drawable drawable = getContext().getResources().getDrawable(R.drawable.video_icon_hot_video);
        groupTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, null, null);
        groupTitleView.setCompoundDrawablePadding(4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        groupRecyclerView.setLayoutManager(layoutManager);
        groupRecyclerView.setFocusable(false);
        // The group adapter is created only once and kept across later calls, so its items and
        // click listener survive view re-creation.
        if (groupAdapter == null) {
            groupAdapter = ServiceHub.getInstance().getGroupModuleService()
                    .createProvider(getContext(), 1);
            groupAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The click is ignored when position is past the adapter's items. For GIF
                    // covers a label is passed to the share screen, and for other covers a bitmap
                    // is passed. The cover view goes along with it.
                    List<DataGroupInfo> groups = groupAdapter.getItems();
                    if (groups != null && groups.size() > position) {
                        DataGroupInfo groupInfo = groups.get(position);
                        ExposureReporter.reportExposure("mygroup_click", getPageName(), groupInfo);
                        String name = null;
                        Bitmap src = null;
                        if (ImageUtil.isGif(groupInfo.getCoverPicUrl())) {
                            name = groupAdapter.getLabel(groupInfo.getId());
                        } else {
                            src = groupAdapter.loadBitmap(groupInfo.getId());
                        }
                        //跳转
                        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineShare(getActivity(),
                                name, src, groupInfo.getId(),
                                view.findViewById(R.id.iv_group_cover));
                        // The clicked group id is sent as extra data in a "mygroup_click" event
                        // tagged with this page id.
                        HashMap<String, String> hashMap = new HashMap<>(2);
                        hashMap.put("group", String.valueOf(groupInfo.getId()));
                        AnalyticsManager.getInstance()
                                .createEventBuilder("default", "mygroup_click")
                                .currentPage(HomeVideosFragment.this.getCurrentPageId())
                                .eventType("1")
                                .setExtraData(hashMap)
                                .send();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }

        // Opens the main screen on its "main_group" section, but only while the fragment is still
        // attached to an activity.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity mActivity = getActivity();
                if (mActivity != null) {
                    JumpServiceLocator.getInstance().getAppJumpService()
                            .launchMain(mActivity, false, 0, "main_group", 0);
                    AnalyticsManager.getInstance().createEventBuilder("default", "mygroup_more")
                            .currentPage(HomeVideosFragment.this.getCurrentPageId())
                            .eventType("1")
                            .send();
                }
            }
        });

        groupRecyclerView.setAdapter(groupAdapter);
        recyclerView.addHeaderView(headerView);
    }

    /**
     * Shows the upload bar at the given percent and registers a progress callback on the
     * PublishVideoManager singleton. Each callback checks that the bar still exists.
     */
    public void showUploadProgress(int progress) {
        uploadProgressBar.setProgress(progress);
        uploadProgressBar.setUploadType(3);
        uploadProgressBar.setProgVisible();
        PublishVideoManager.getInstance().setCallback(new PlayerListener() {
            @Override
            public void onProgress(float progress) {
                if (uploadProgressBar != null) {
                    uploadProgressBar.setProgress((int) progress);
                }
            }

            @Override
            public void onError(int state, String msg) {
                // 上传失败
                if (uploadProgressBar != null) {
                    uploadProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(TimelineItemResp item) {
                // The bar is hidden on success as well as on error.
                if (uploadProgressBar != null) {
                    uploadProgressBar.setVisibility(View.INVISIBLE);
                }
                // 上传成功
                if (item != null) {
                    // The uploaded item is added at the top of both the adapter and the presenter,
                    // so their lists keep the same order. A null item ends the callback before any
                    // sharing.
                    if (videoAdapter != null) {
                        videoAdapter.addItemAtTop(item);
                        getPresenter().addItemToTop(item);
                        showEmptyView(false);
                    }
                } else {
                    return;
                }

                // Sharing happens only while resumed, and only once per video resource id.
                if (HomeVideosFragment.this.resumed) {
                    if (lastVideoResId != item.getVideoResId()) {
                        getPresenter().shareVideoContent(item.getVideoResp());
                        lastVideoResId = item.getVideoResId();
                    }
                }
            }
        });
    }

    @Override
    protected T createPresenter() {
        // Unchecked cast; the presenter is always a plain HomeVideosPresenter whatever T is.
        return (T) new HomeVideosPresenter();
    }

    @Override
    public void showSearchText(List<String> searchList) {
        searchView.setSearchContent(searchList);
    }

    @Override
    public void onUserClick(long userId) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getActivity(), userId);
    }

    @Override
    public void onLikeClick(int position, long videoId, int likeStatus) {
        getPresenter().likeVideo(position, videoId, likeStatus);
        AnalyticsUtil.logPageStart(getContext(), "click_discover_chosenvideolist_attitude");
    }

    /**
     * Remembers the row for later event updates and clears autoPlayAllowed so leaving for the
     * comment scene does not pause the player.
     */
    @Override
    public void onCommentsOpen(int position, TimelineItemResp videoData) {
        currentPosition = position;
        autoPlayAllowed = false;
        getPresenter().openVideoScene(videoData, true);
    }

    @Override
    public void onShareClick(long commentId, long videoId, DataHomeVideoContent shareContent) {
        AnalyticsUtil.logPageStart(getContext(), "click_discover_chosenvideolist_share");
        // pendingShareId is stored even when shareContent is null. The presenter call and the
        // download details are used only when content exists.
        pendingShareId = commentId;
        if (shareContent != null) {
            getPresenter().shareVideo(commentId, shareContent.getBizType(), videoId, shareContent);
            shareFileName = shareContent.getDownLoadFileName();
            shareFileSize = shareContent.getSize();
        }
    }

    /**
     * Records the row so that events coming back from the opened scene update it.
     */
    @Override
    public void onTitleClick(int position, TimelineItemResp item) {
        currentPosition = position;
        getPresenter().openVideoScene(item, false);
    }

    /**
     * Clears autoPlayAllowed, the same as opening comments, before handing the controller to the
     * presenter.
     */
    @Override
    public void onVideoClick(long videoId, int position, YocaBaseVideoController controller) {
        autoPlayAllowed = false;
        currentPosition = position;
        getPresenter().openBlackFeed(position, false, controller);
    }

    /**
     * Only resets autoPlayPosition, which makes the next calculateAutoPlay choose an item again.
     */
    @Override
    public void showConnectionTip() {
        autoPlayPosition = -1;
    }

    @Override
    public void onRoomClick(long bjId) {
        getPresenter().jumpToLiveRoom(bjId);
    }

    @Override
    public void showLikeResult(boolean isLiked, int likeCount) {
        if (videoAdapter != null) {
            videoAdapter.updateLikeState(isLiked, likeCount, 0);
        }
    }

    @Override
    public void showGroupTags(List<DataGroupInfo> groupInfos) {
        // Shows the hot group label when groups arrive. The footer is bound only when the
        // groupMoreEnabled flag is on. An empty or null list refreshes and clears the adapter and
        // hides the label.
        if (groupInfos != null && groupInfos.size() > 0) {
            // A list of more than 20 is cut to its first 20; 25 groups show as 20. subList
            // returns a view backed by the caller's list.
            if (groupInfos.size() > 20) {
                groupInfos = groupInfos.subList(0, 20);
            }
            groupAdapter.setItems(groupInfos);
            if (FeatureFlags.groupMoreEnabled) {
                groupAdapter.bindHeader(footerView);
            }
            hotGroupView.setVisibility(View.VISIBLE);
        } else {
            groupAdapter.refresh();
            hotGroupView.setVisibility(View.GONE);
            groupAdapter.clearItems();
        }
    }

    /**
     * Replaces the adapter's items and schedules exposure tracking, passing whether the presenter
     * is on its first page.
     */
    @Override
    public void showTimelineItems(List<TimelineItemResp> items, List<TimelineItemResp> head, boolean hasMore,
                                  boolean refresh, int refreshCnt) {
        if (videoAdapter != null) {
            videoAdapter.replaceItems(items);
        }
        if (layoutManager != null && videoAdapter != null) {
            if (analyticsTracker == null) {
                analyticsTracker = new ExposureTimer();
            }
            analyticsTracker.scheduleExposure(getPresenter().isFirstPage());
        }
        // After a refresh, the tips animation runs only if the page is visible to the user.
        // Non-empty results reset auto-play. After the first such refresh, players are released
        // 200 ms later and item 0 is preloaded and marked as the auto-play position. Empty results
        // release players at once.
        if (refresh) {
            if (isVisibleToUser()) {
                TipAnimationUtils.showRefreshTips(refreshTipsView, refreshCnt);
            }
            if (items != null && items.size() != 0) {
                showConnectionTip();
                if (firstUpdate) {
                    firstUpdate = false;
                    return;
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlayerManager.releaseAll("HomeVideosFragment updateVideoList1");
                        videoAdapter.preloadNextVideo(0);
                        autoPlayPosition = 0;
                    }
                }, 200);
            } else {
                PlayerManager.releaseAll("HomeVideosFragment updateVideoList0");
                showConnectionTip();
            }
        }
    }

    @Override
    public void showEmptyView(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment_home_video_list, container, false);
        initView(view);
        setListeners();
        return view;
    }

    /**
     * Scrolls to the top first, then starts the pull refresh 200 ms later. The runnable checks
     * recyclerView for null before it calls refresh.
     */
    @Override
    public void autoRefresh() {
        recyclerView.scrollToPosition(0);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
            }
        }, 200);
    }

    @Override
    public String getPageName() {
        // Uses the runtime class name, so subclasses report their own name to exposure tracking.
        return getClass().getSimpleName();
    }

    @Override
    public String getCurrentPageId() {
        // Fixed page id shared by the adapter, the search view and the analytics events.
        return "index_video";
    }

    /**
     * Finishes the given activity, then launches the main screen from this fragment's own host
     * activity.
     */
    @Override
    public void attachActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            JumpServiceLocator.getInstance().getAppJumpService()
                    .launchMain(getActivity(), false, 0);
        }
    }

    /**
     * Releases every player and stops pending exposure timing, so neither outlives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.releaseAll("HomeVideosFragment onDestroy()");
        if (analyticsTracker != null) {
            analyticsTracker.cancel();
        }
    }

    @Override
    protected com.solrino.base.baseclass.BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Receives dynamic events on the main thread. Events sent by this instance are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        if (dynamicEvent.getSenderHashCode() == hashCode()) {
            return;
        }
        // Events posted by this instance were dropped above. The rest apply only to the item at
        // currentPosition, the one last opened here, and only when its video resource id matches.
        // Events are ignored when currentPosition no longer indexes the current list.
        if (videoAdapter == null || videoAdapter.getItems() == null || videoAdapter.getItems().size() <= 0
                || currentPosition < 0 || currentPosition >= videoAdapter.getItems().size()
                || videoAdapter.getItems().get(currentPosition).getVideoResId() != dynamicEvent.getContentId()) {
            return;
        }
        // Tip info is updated only when both the count and the id are positive. After that the
        // content type decides which counts are patched on the row at currentPosition.
        int commCount = dynamicEvent.getTipCount();
        long id = dynamicEvent.getTipId();
        if (commCount > 0 && id > 0) {
            videoAdapter.updateTipInfo(currentPosition, commCount, id);
        }
        if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeLike) {
            videoAdapter.updateLikeState(dynamicEvent.isLiked(),
                    currentPosition, (int) dynamicEvent.getLikeCount());
        } else if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeComment) {
            videoAdapter.updateCommentCount(currentPosition, dynamicEvent.getCommentCount());
        } else if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            videoAdapter.updateCommentCount(currentPosition, dynamicEvent.getCommentCount());
            videoAdapter.updateLikeState(dynamicEvent.isLiked(),
                    currentPosition, (int) dynamicEvent.getLikeCount());
        } else if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount) {
            videoAdapter.updateCommentCount(currentPosition, dynamicEvent.getCommentCount());
            videoAdapter.updateLikeState(dynamicEvent.isLiked(),
                    currentPosition, (int) dynamicEvent.getLikeCount());
            videoAdapter.updatePlayCount(currentPosition, (int) dynamicEvent.getPlayCount());
        }
    }

    /**
     * The flag is set after the request so overRefreshAndLoadMore ends the load-more state.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadHomeVideos();
        loadMorePending = true;
    }

    /**
     * Pauses playback unless a click just opened another scene. The flag is then re-armed and the
     * auto-play choice is reset.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (autoPlayAllowed) {
            PlayerManager.pause("HomeVideosFragment onPause()");
        }
        autoPlayAllowed = true;
        showConnectionTip();
    }

    /**
     * Clears the scroll total and marks a refresh as pending, for overRefreshAndLoadMore to
     * finish.
     */
    @Override
    public void onRefresh() {
        scrollOffset = 0;
        getPresenter().refreshHomeVideos();
        refreshPending = true;
    }

    /**
     * Playback resumes only when the page is visible and still attached to an activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            if (getActivity() != null) {
                PlayerManager.resume("HomeVideosFragment onResume()");
            }
        }
        resumed = true;
    }

    /**
     * Handles share results from the event bus on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus status) {
        switch (status.getStatus()) {
            case 200:
                // A success sends one comment of type 21 for the pending share and then clears the
                // id. bizType comes from the first item in the list, or stays 0 when the list is
                // empty.
                if (pendingShareId > 0) {
                    int bizType = 0;
                    if (videoAdapter != null && videoAdapter.getItems() != null) {
                        List<TimelineItemResp> resps = videoAdapter.getItems();
                        if (resps != null && resps.size() > 0) {
                            bizType = resps.get(0).getVideoResp().getBizType();
                        }
                    }
                    DynamicCommentHelper.sendComment(21, pendingShareId, bizType,
                            0, "Android_HomeVideosFragment");
                    pendingShareId = 0;
                }
                break;
            case 4:
                // Status 4 starts a download with the name and size saved in onShareClick,
                // creating the helper on first use. pendingShareId is kept in this case.
                if (shareHelper == null) {
                    shareHelper = new VideoDownloadHelper(getContext());
                }
                shareHelper.startVideoDownload(getUI().hashCode(), status.getErrorCode(), shareFileName, shareFileSize);
                break;
            default:
                pendingShareId = 0;
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resumed = false;
    }

    /**
     * After the base class creates the view, initData builds the adapter and starts the first
     * refresh.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Ends only the loading modes that were started and clears their flags, so one presenter
     * callback works for both refresh and load-more.
     */
    @Override
    public void overRefreshAndLoadMore() {
        if (recyclerView != null) {
            if (refreshPending) {
                recyclerView.refreshComplete();
                refreshPending = false;
            }
            if (loadMorePending) {
                recyclerView.loadMoreComplete();
                loadMorePending = false;
            }
        }
    }

    /**
     * Unlike autoRefresh, it scrolls to position 1 and refreshes at once, without the 200 ms
     * delay.
     */
    public void refreshFromTop() {
        recyclerView.scrollToPosition(1);
        recyclerView.refresh();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabledForBugfix(enable);
        }
    }

    /**
     * When shown, it computes auto-play only if a presenter exists and reports Wi-Fi, and it logs
     * the page show events. When hidden, it pauses playback and resets the auto-play choice.
     * resumed follows visibility in both cases.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getPresenter() != null && getPresenter().isWifiConnected()) {
                calculateAutoPlay();
            }
            AnalyticsUtil.logPageStart(getContext(), "show_discover_chosenvideolist");
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "default", "index_video_show")
                    .eventType("7")
                    .send();
        } else {
            PlayerManager.pause("HomeVideosFragment onPause()");
            showConnectionTip();
        }
        this.resumed = isVisibleToUser;
    }

    /**
     * The lazy path runs the same initData as onViewCreated.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }
}
