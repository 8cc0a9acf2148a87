/*
 * Shows a paged vertical video feed, where the fragment only holds the view state and
 * BlackFeedPresenter does the loading and reacts to the adapter's callbacks. The presenter calls
 * back through the VideoListView methods to replace, append or patch items, which the fragment
 * applies to BlackFeedAdapter after checking the position. Two indices are shared:
 * currentPosition, the settled page, and playPosition, the item last told to play, which ad
 * insertion, the comment panel and the event handlers read. createLazyView must run before any
 * presenter callback, so most callbacks return early while the adapter is null.
 */
package com.solrino.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataLike;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataEmptyVideo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.bean.BlackFeedAdData;
import com.solrino.video.comment.CommentSheetDialogFragment;
import com.solrino.video.network.data.DataAnimeVideoList;
import com.solrino.video.playlist.PlaylistDialog;
import com.solrino.video.playlist.PlaylistLandDialog;
import com.solrino.video.util.ScreenSwitchUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;
import app.publish.TimestampHolder;
import events.FeedUpdateMarker;
import flag.FlagEvent;
import flag.FlagUpdateEvent;
import hk.TimelineState;
import peldelin.LoginGuideManager;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;
import video.binding.BlackFeedVideoBinding;

/**
 * The vertical video feed: one full-height item per page in a snapping RecyclerView, played by
 * BlackFeedAdapter's holders. BlackFeedPresenter loads the list and drives playback through
 * VideoListView; BlackFeedActivityForSingle hosts it alone, VideoBlackFragment as the video tab.
 */
public class BlackFeedFragment extends LazyLoadFragment<BlackFeedPresenter> implements VideoListView,
        SwipeRefreshListener, OnLoadMoreListener {
    /**
     * Also used as the prefix of the reason strings handed to PlayerManager.
     */
    private static final String LOG_TAG = "BlackFeedFragment";
    /**
     * Tag of the comment sheet in the child fragment manager.
     */
    private static final String COMMENT_TAG = "BlackFeedComment";

    protected BlackFeedVideoBinding binding;
    protected RelativeLayout contentContainer;
    protected ImageView backgroundImage;
    protected RecyclerView recyclerView;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected BlackFeedAdapter feedAdapter;
    protected ScreenSwitchUtils screenSwitchUtils;
    protected LoginGuideManager loginGuideManager;
    /**
     * Starts true and turns false when the fragment is hidden; resumePlay and isActive both read
     * it, so playback resumes only for a shown page.
     */
    protected boolean pageVisible = true;

    private LinearLayoutManager layoutManager;
    /** Index of the page in view, and of the item that plays. */
    private int currentPosition;
    /**
     * Stays -1 until the first item plays; ads go only after this index, and the comment panel and
     * event handlers look up the item here.
     */
    private int playPosition = -1;
    /** Last play progress the presenter reported, handed on to a feed opened from here. */
    private long currentPositionTag;
    private List<DataComment> commentList;
    private DataAdResp commentAdResp;
    private CommentSheetDialogFragment commentDialog;
    /**
     * Read by the empty view's click listener at click time, so a later showEmptyView call changes
     * what a click on the view inflated earlier does.
     */
    private boolean emptyViewClickable;

    /**
     * Packs the arguments into a Bundle; the source page is added only when the host context
     * provides one.
     */
    public static BlackFeedFragment newInstance(Context context, TimelineItemResp dataHomeVideo, int from,
                                                DataLocalBlackScene dataLocalBlackScene) {
        // The keys are the ones BlackFeedPresenter.restoreArguments reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataHomeVideo", dataHomeVideo);
        bundle.putInt("from", from);
        bundle.putSerializable("dataLocalBlackScene", dataLocalBlackScene);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        BlackFeedFragment fragment = new BlackFeedFragment();
        // The Bundle stays on the fragment until createLazyView hands it to the presenter.
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected BlackFeedPresenter createPresenter() {
        return new BlackFeedPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BlackFeedVideoBinding.inflate(inflater, container, false);
        contentContainer = binding.container;
        backgroundImage = binding.ivVideoFeedBack;
        recyclerView = binding.swipeTarget;
        swipeToLoadLayout = binding.swipeToLoadLayout;
        // Must run before createFeedAdapter, because the adapter takes the scene and the source
        // from the presenter.
        getPresenter().restoreArguments(getData());
        screenSwitchUtils = new ScreenSwitchUtils(getContext());
        loginGuideManager = new LoginGuideManager();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper settles every fling on one full page, which is what the idle check in
        // the scroll listener relies on.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        feedAdapter = createFeedAdapter();
        // The presenter receives every adapter callback, so item actions reach it and come back
        // through this view.
        feedAdapter.setFeedCallback(getPresenter());
        feedAdapter.setFeedListener(getPresenter());
        feedAdapter.setAdvListener(getPresenter());
        feedAdapter.setLoginGuideManager(loginGuideManager);
        recyclerView.setAdapter(feedAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only a settled scroll picks the item to play, so nothing restarts during a drag
                // or fling.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // findFirstCompletelyVisibleItemPosition gives -1 when no page is fully shown;
                // that case and a return to the same page are both ignored.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position != currentPosition) {
                    currentPosition = position;
                    playAt(position);
                }
            }
        });

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The feed shown as a tab hides the background; elsewhere a tap on it closes the activity.
        backgroundImage.setVisibility(isFeedFullscreen() ? View.GONE : View.VISIBLE);
        backgroundImage.setOnClickListener(v -> finishMySelf());
        return binding.getRoot();
    }

    @Override
    protected void lazyLoad() {
        // Runs on the first lazy load, after the view exists, so the presenter's callbacks find
        // the adapter set.
        getPresenter().loadFeedData();
    }

    /**
     * Same arguments as VideoBlackFragment's VideoFeedItemImpl: the transition's item is the one
     * highlighted, then the scene, the source and the page extra.
     */
    protected BlackFeedAdapter createFeedAdapter() {
        // Built after restoreArguments, since the scene and the source come from the presenter.
        return new BlackFeedAdapter(TransitionManager.getInstance().getSelectedPosition(), getCurrentPageId(),
                getPresenter().getScene(), getPresenter().getFromSource(), getPageExtra(), screenSwitchUtils);
    }

    /** True for the feed shown as a tab of the main page, which has no back button. */
    protected boolean isFeedFullscreen() {
        return false;
    }

    /** The scene the feed was opened with; the page-duration report takes it as its scene. */
    protected int getPageExtra() {
        // Returns 0 while there is no presenter.
        return getPresenter() == null ? 0 : getPresenter().getScene();
    }

    protected void onPausePage() {
        PlayerManager.pause(LOG_TAG + " onPausePage");
    }

    protected void onHidePage() {
        pageVisible = false;
        // The flag is cleared before pausing, so a resumePlay arriving in between does nothing.
        onPausePage();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPausePage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidePage();
        } else {
            // The flag is set first because resumePlay only resumes while it is true.
            pageVisible = true;
            resumePlay();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the screen helper and the adapter's handler before the view goes, so neither
        // acts on the destroyed view.
        if (screenSwitchUtils != null) {
            screenSwitchUtils.release();
        }
        if (feedAdapter != null) {
            feedAdapter.releaseHandler();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshFeed();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void autoRefresh() {
        // Shows the refresh spinner and then starts the same refresh as a pull.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public String getCurrentPageId() {
        return "video_fullscreen";
    }

    /** Called by BlackFeedActivityForSingle before it treats this page as the active one. */
    public boolean isActive() {
        // True only while the fragment is attached, not destroyed and not hidden.
        return isAdded() && !isDestoryed() && pageVisible;
    }

    /** Back first turns a landscape video upright. */
    public boolean handleBackKey() {
        if (isScreenLandscape()) {
            changeScreenPortrait();
            return true;
        }
        return false;
    }

    /** Then closes an open comment panel. */
    public boolean handleBackFallback() {
        if (commentDialog != null && commentDialog.isAdded()) {
            commentDialog.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is handled here, and only in landscape; handleBackFallback is left for the
        // host to call.
        return keyCode == KeyEvent.KEYCODE_BACK && handleBackKey();
    }

    private void playAt(int position) {
        // playPosition is set before the adapter starts the item, so callbacks from the new player
        // already see the new index.
        playPosition = position;
        if (feedAdapter != null) {
            feedAdapter.notifyItemPlayVideo(position);
        }
    }

    private boolean isValidPosition(int position) {
        // Guards every adapter call against a view that isn't created yet and against indices made
        // stale by a reload.
        return feedAdapter != null && position >= 0 && position < feedAdapter.getItemCount();
    }

    @Override
    public BlackFeedAdapter getAdapter() {
        return feedAdapter;
    }

    @Override
    public void updateVideoList(List<BaseVideoData> videoList, List<TimelineItemResp> itemRespList, boolean hasMore,
                                boolean isFirstLoad) {
        if (feedAdapter == null) {
            return;
        }
        feedAdapter.replaceItems(videoList);
        // A full reset, because the whole list was replaced.
        feedAdapter.notifyDataSetChanged();
        // Load-more stays enabled only while the server reports more pages.
        swipeToLoadLayout.setLoadMoreEnabled(hasMore);
        if (isFirstLoad) {
            // The first load starts at the item the feed was opened on.
            int position = Math.max(TransitionManager.getInstance().getSelectedPosition(), 0);
            scrollToPosition(position, true);
        }
    }

    @Override
    public void updateFirstVideo(TimelineItemResp timelineItem) {
        // Nothing to replace in an empty list.
        if (feedAdapter == null || feedAdapter.getItemCount() == 0) {
            return;
        }
        feedAdapter.replaceFirstItem(timelineItem);
        feedAdapter.notifyItemChanged(0);
    }

    @Override
    public void setPlayLetList(List<BaseVideoData> videoList) {
        // Replaces the list with the playlet episodes, keeps load-more on and does not jump, as it
        // isn't a first load.
        updateVideoList(videoList, null, true, false);
    }

    @Override
    public void addEmptyVideo(DataEmptyVideo emptyVideo) {
        if (feedAdapter == null) {
            return;
        }
        feedAdapter.appendItem(emptyVideo);
        // The new item is the last one; for example with 5 items before the append, index 5 is
        // announced.
        feedAdapter.notifyItemInserted(feedAdapter.getItemCount() - 1);
    }

    @Override
    public void refreshVideoAt(int position, TimelineItemResp timelineItem) {
        if (isValidPosition(position)) {
            feedAdapter.updateVipMaskItem(position, timelineItem);
        }
    }

    @Override
    public void refreshItemPayload(int position, TimelineState payload) {
        if (isValidPosition(position)) {
            feedAdapter.notifyItemChanged(position, payload);
        }
    }

    @Override
    public void insertDrawAds(List<AdResult> adResultList) {
        // Each loaded ad goes to the next of the presenter's insert positions still inside the list.
        List<Integer> positions = getPresenter().getInsertPositions();
        if (feedAdapter == null || positions == null) {
            return;
        }
        // Counts the ads placed; an ad goes to the next position that fits, so a skipped position
        // doesn't use one up.
        int inserted = 0;
        for (int i = 0; inserted < adResultList.size() && i < positions.size(); i++) {
            // Each earlier insert moves later indices by one, hence the offset; with positions 3
            // and 8, two ads, playPosition 2 and 10 items, the ads land at 3 and 9.
            int position = positions.get(i) + inserted;
            // Positions at or before the playing item are skipped so its index stays right; a
            // position equal to the item count appends at the end.
            if (position > playPosition && position <= feedAdapter.getItemCount()) {
                feedAdapter.getItems().add(position, new BlackFeedAdData(adResultList.get(inserted).getView()));
                feedAdapter.notifyItemInserted(position);
                inserted++;
            }
        }
    }

    @Override
    public void onFirstPageLoaded() {
        // Plays the page already in view, 0 by default or the page a jump set.
        playAt(currentPosition);
    }

    @Override
    public void onLoadFailure(int position) {
        // Stops both spinners whatever the position.
        overRefreshAndLoadMore();
    }

    @Override
    public void setLoadMoreEnable(boolean canLoadMore) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadMoreEnabled(canLoadMore);
        }
    }

    @Override
    public void overRefreshAndLoadMore() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showEmptyView(boolean clickable) {
        if (binding == null) {
            return;
        }
        emptyViewClickable = clickable;
        // The stub has a parent only until it is inflated, so the view and its click listener are
        // set up once.
        if (binding.emptyViewForAll.getParent() != null) {
            View emptyView = binding.emptyViewForAll.inflate();
            emptyView.setOnClickListener(v -> {
                if (emptyViewClickable) {
                    // A click hides the view and loads the feed again from the start.
                    v.setVisibility(View.GONE);
                    getPresenter().loadFeed(true);
                }
            });
        }
        // After inflation the stub passes the visibility to the inflated view, so a non-clickable
        // call hides the empty view entirely.
        binding.emptyViewForAll.setVisibility(clickable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishMySelf() {
        Activity activity = getActivity();
        // An activity already finishing is left alone.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void scrollToPosition(int position, boolean jump) {
        if (!isValidPosition(position)) {
            return;
        }
        // currentPosition is set first so that the scroll listener treats the page as already
        // played.
        if (jump) {
            currentPosition = position;
            recyclerView.scrollToPosition(position);
            // Posted so the item starts after the scroll is laid out and its holder is bound.
            recyclerView.post(() -> playAt(position));
        } else {
            // The scroll listener plays the item once the page settles.
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void playNext(int position) {
        // Past the last item the index fails the check, so nothing happens.
        scrollToPosition(position + 1, false);
    }

    @Override
    public void resumePlay() {
        // A hidden page keeps the player paused.
        if (pageVisible) {
            PlayerManager.resume(LOG_TAG + " resumePlay");
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public int getFeedIndex() {
        return playPosition;
    }

    @Override
    public long getCurrentPositionTag() {
        return currentPositionTag;
    }

    @Override
    public int getPlayFrom() {
        return getPresenter().getFromSource();
    }

    @Override
    public boolean isAutoPlayNextDisabled() {
        return false;
    }

    @Override
    public boolean isScreenLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void changeScreenPortrait() {
        Activity activity = getActivity();
        if (activity != null) {
            // Requests portrait from the activity; without one, nothing changes.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPlayListEnd() {
        // Marks the playing item with the end text when the list has no more to play.
        if (isValidPosition(playPosition)) {
            feedAdapter.notifyEndText(playPosition);
        }
    }

    @Override
    public void onAnimeVideoEnd(int position) {
        if (isValidPosition(position)) {
            feedAdapter.notifyAnimeDownloadText(position);
        }
    }

    @Override
    public void onAnimeEnd(int position) {
        if (isValidPosition(position)) {
            feedAdapter.notifyEndText(position);
        }
    }

    @Override
    public void showNextAnimeEpisode(int position, TimelineItemResp timelineItem) {
        if (isValidPosition(position)) {
            // The item is replaced before it plays, so the player starts the next episode.
            feedAdapter.updateItem(position, timelineItem);
            playAt(position);
        }
    }

    @Override
    public void showAnimeVideoList(DataAnimeVideoList animeVideoList, int position) {
        // Forwards the list's items to the same panel as the recommendations.
        showAnimeRecommendList(position, animeVideoList.getData());
    }

    @Override
    public void showAnimeRecommendList(int position, List<TimelineItemResp> timelineItemList) {
        if (isValidPosition(position)) {
            feedAdapter.notifyOtherVideos(position, timelineItemList);
        }
    }

    @Override
    public void onControllerReady(int position, YocaBaseVideoController controller) {
        // The playing item's controller is the one a page opened from here takes over.
        if (position == playPosition) {
            TransitionManager.getInstance().setVideoController(controller);
        }
    }

    @Override
    public void onPlayProgress(long value) {
        // Kept for getCurrentPositionTag; nothing else here reads it.
        currentPositionTag = value;
    }

    @Override
    public void handleFeedItemAction(int position, DataHomeVideoContent content, int action) {
        // The holder's comment button sends this action: open the comments of that item.
        showCommentPanel(position);
    }

    @Override
    public void openVideoTag(int position, DataHomeVideoContent content) {
        // Wraps the video in a timeline item and opens it alone in a new feed, carrying this
        // feed's scene over.
        TimelineItemResp item = new TimelineItemResp();
        item.setVideoResp(content);
        DataLocalBlackScene scene = new DataLocalBlackScene.Builder()
                .setVideoId(content.getId())
                .setScene(getPresenter().getScene())
                .build();
        BlackFeedActivityForSingle.launchWithVideo(getContext(), item, -100, scene);
    }

    @Override
    public void showPlayLetPanel(DataHomeVideoContent videoContent) {
        DataMultimediaPlayLetBean bean = videoContent.getMultimediaResp();
        if (bean == null) {
            return;
        }
        // The landscape and portrait playlists are separate dialogs, chosen by the orientation at
        // the time of the call.
        if (isScreenLandscape()) {
            PlaylistLandDialog.newInstance(bean.getId(), videoContent.getId()).showPage(getChildFragmentManager());
        } else {
            PlaylistDialog.newInstance(bean.getId(), videoContent.getId()).showPage(getChildFragmentManager());
        }
    }

    @Override
    public void showBindListPanel(TimelineItemResp timelineItem, boolean fromTag) {
        // No panel listing a video's bound goods and places stands in the tree yet.
        AppLogger.common(LOG_TAG, "showBindListPanel fromTag=" + fromTag);
    }

    @Override
    public List<DataComment> getCommentList() {
        return commentList;
    }

    @Override
    public void setCommentAdResp(DataAdResp adResp) {
        commentAdResp = adResp;
    }

    @Override
    public void showCommentList(List<DataComment> comments, int position) {
        // A null list is stored as an empty one, so the panel always gets a list.
        commentList = comments == null ? new ArrayList<>() : comments;
        showCommentPanel(position);
    }

    @Override
    public void showCommentPanel(int position) {
        // One sheet is created and reused for every opening.
        if (commentDialog == null) {
            commentDialog = CommentSheetDialogFragment.newInstance();
        }
        // Arguments and the item are set only while the sheet is not shown; an open sheet is only
        // refreshed by the updates below.
        if (!commentDialog.isAdded()) {
            // The sheet reads its arguments and the playing item when its view is created.
            TimelineItemResp item = (TimelineItemResp) feedAdapter.getItem(playPosition);
            Bundle arguments = new Bundle();
            // Passes a copy, so the sheet's argument does not share this fragment's list.
            arguments.putSerializable("data", commentList == null ? new ArrayList<>() : new ArrayList<>(commentList));
            arguments.putInt("commentCount", item.getVideoResp().getCommentCount());
            arguments.putSerializable("adResp", commentAdResp);
            commentDialog.setArguments(arguments);
            commentDialog.init(item);
            commentDialog.show(getChildFragmentManager(), COMMENT_TAG);
        }
        // Commits the pending show now, so the sheet is added before the updates reach it.
        getChildFragmentManager().executePendingTransactions();
        commentDialog.updateAdvResp(commentAdResp);
        commentDialog.updateCommentList(commentList == null ? new ArrayList<>() : commentList);
    }

    @Override
    public void showEmptyCommentPanel() {
        // Clears the stored comments and then opens the panel on the playing item.
        commentList = new ArrayList<>();
        showCommentPanel(playPosition);
    }

    @Override
    public void updateCommentCount(int size) {
        // Updates the playing item's count and, when the sheet is open, its count as well.
        if (isValidPosition(playPosition)) {
            feedAdapter.updateCommentCount(playPosition, size);
        }
        if (commentDialog != null && commentDialog.isAdded()) {
            commentDialog.updateCommentCount(size);
        }
    }

    @Override
    public void onLikeSuccess(int position, boolean like, int count, Object data) {
        if (isValidPosition(position)) {
            // The extra data goes on only when it is a DataLike; anything else is passed as null.
            feedAdapter.onLikeResult(position, like, count, data instanceof DataLike ? (DataLike) data : null);
        }
    }

    @Override
    public void onUnlikeSuccess(int position, boolean like, int count) {
        if (isValidPosition(position)) {
            feedAdapter.onLikeResult(position, like, count, null);
        }
    }

    @Override
    public void updateFollowState(int position, boolean isFollow, boolean animate) {
        if (isValidPosition(position)) {
            feedAdapter.updateFollowState(position, isFollow, animate);
        }
    }

    @Override
    public void onApkDownloadSuccess(int position) {
        // Success and failure both refresh the item's download text.
        if (isValidPosition(position)) {
            feedAdapter.notifyDownloadText(position);
        }
    }

    @Override
    public void onApkDownloadFailed(int position) {
        if (isValidPosition(position)) {
            feedAdapter.notifyDownloadText(position);
        }
    }

    /**
     * Like and comment changes made on another page, applied to the item of the same video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        // Events this fragment sent itself are skipped, matched by hashCode.
        if (dynamicEvent.getSenderHashCode() == hashCode() || feedAdapter == null) {
            return;
        }
        // Every item with that video id is updated, not only the first one found.
        for (int i = 0; i < feedAdapter.getItemCount(); i++) {
            DataHomeVideoContent content = feedAdapter.getVideoResp(i);
            if (content == null || content.getId() != dynamicEvent.getContentId()) {
                continue;
            }
            DynamicEvent.ContentType type = dynamicEvent.getContentType();
            // The combined types change both the like state and the comment count.
            boolean withComment = type == DynamicEvent.ContentType.ContentTypeCommentAndLike
                    || type == DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount;
            if (type == DynamicEvent.ContentType.ContentTypeLike || withComment) {
                feedAdapter.updateLikeState(i, dynamicEvent.isLiked(), (int) dynamicEvent.getLikeCount());
            }
            if (type == DynamicEvent.ContentType.ContentTypeComment || withComment) {
                feedAdapter.updateCommentCount(i, dynamicEvent.getCommentCount());
            }
        }
    }

    /** After a sign-in the playing video is fetched again, so like and follow state are the user's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // No playing item or no adapter means nothing is fetched.
        DataHomeVideoContent content = feedAdapter == null ? null : feedAdapter.getVideoResp(playPosition);
        if (content != null) {
            getPresenter().refreshVideoDetail(content.getId());
        }
    }

    /** The feed is loaded again from the top. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedUpdateMarker marker) {
        autoRefresh();
    }

    /** Closes an open comment panel, as WishPanelDialog closes itself on the same event. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagEvent flagEvent) {
        // Only a sheet that is shown is dismissed; state loss is allowed, so it also works after
        // the state is saved.
        if (commentDialog != null && commentDialog.isAdded()) {
            commentDialog.dismissAllowingStateLoss();
        }
    }

    /** The playing video is fetched again, so its state is the current one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagUpdateEvent flagUpdateEvent) {
        // Uses the same lookup as the sign-in handler, with the same null case.
        DataHomeVideoContent content = feedAdapter == null ? null : feedAdapter.getVideoResp(playPosition);
        if (content != null) {
            getPresenter().refreshVideoDetail(content.getId());
        }
    }

    /** PublishDynamicActivity posts the id of an edited video; its item is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDynamicEditSuccess(TimestampHolder holder) {
        getPresenter().refreshVideoDetail(holder.timestamp);
    }
}
