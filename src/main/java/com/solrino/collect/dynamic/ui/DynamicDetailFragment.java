/*
 * Shows the detail page of one feed post above its comment list, while a subclass supplies the
 * type-specific body view and binds its content. When the view is created, initViews reads the
 * launching activity's intent for the group, timeline item, user and id extras and binds the group
 * header, and createContentView builds the post card, binding preloaded intent data when present.
 * Fresher data arrives through bindItem and bindGroup. On load and on configuration changes,
 * onLoadFinished places the card either as the list header or in a left-hand column. A remind bar
 * or a bottom float view invites the reader to the comments, driven by scroll-idle, comment-load
 * and send events through the shared autoRemind and remindShown flags.
 */
package com.solrino.collect.dynamic.ui;

import app.community.tracking.FeedGroupContract;
import app.config.constants.AppConstants;
import app.feed.FeedPageType;
import app.log.AppLogger;
import refresh.RefreshEvent;

import account.ServiceHub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.DynamicCardActions;
import com.solrino.collect.dynamic.card.GroupDynamicCardView;
import com.solrino.collect.dynamic.comment.BaseMVPCommentFragment;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.collect.dynamic.flow.utils.ContainerHost;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.torlelia.SolarDeepLinkData;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import torlelia.TorleLiaManager2;

public abstract class DynamicDetailFragment extends BaseMVPCommentFragment<DynamicDetailPresenter>
        implements FeedGroupContract.FeedGroupView, AttentionButton.FollowCallback,
        ScreenShotManager.OnShotListener, AttentionButton.ClickCallback {
    public static final String TAG = "DynamicDetailFragment";

    /**
     * While true, scroll-idle events call updateCommentRemind; it becomes false once the remind
     * bar is clicked, a located first page loads, or updateCommentRemind takes its hide branch,
     * and nothing here sets it back to true.
     */
    protected boolean autoRemind = true;
    private View centerLine;
    /**
     * The item passed in the intent's extraData bundle; it is kept apart from dynamicModel so that
     * syncNickname and bindItem can copy fresher fields into it for the float view.
     */
    protected TimelineItemResp timelineItem;
    /**
     * User data from the intent's "regimentMsg" entry; bindItem merges its honor and fan-group
     * fields into the bound model's user when those are missing.
     */
    private DataLogin regimentLogin;
    /**
     * Read with Bundle.getLong, so it stays 0 when the extra is absent; it is passed on to the
     * card in bindItem.
     */
    private long idouId;
    /**
     * Left-hand scroll column used by the large-screen layout; it stays null until
     * bindLandHeadViews runs, and showLandHeadCard falls back to portrait placement while it is
     * null.
     */
    private NestedScrollView landLeftHead;
    /**
     * Screenshot watcher created in onCreateViewExecute only when isHelperEnabled() returns true;
     * onResume and onPause start and stop it, and its onShot callback forwards the path to the
     * presenter.
     */
    protected ScreenShotManager helper;
    protected View contentView;
    private ImageView coverImage;
    private ImageView bgImage;
    private TextView titleText;
    private ImageView goLookImage;
    public GroupDynamicCardView dynamicCardView;
    /**
     * Model from the most recent bindItem call; getDynamicModel returns it and getCurrentPageData
     * reads its user, topic and bound ids.
     */
    private DynamicModel dynamicModel;
    private DataGroup groupInfo;
    /**
     * Set once the float view is actually visible, so showCommentRemind does not rebind it again;
     * a matching RefreshEvent clears it so it can show after a reload.
     */
    private boolean remindShown;
    protected DetailFloatView floatView;
    protected TextView commentsRemindTv;
    private LinearLayout commentRemindLayout;
    /**
     * Set by the first scheduleRefresh call and never cleared afterwards, so the exposure report
     * is posted at most once per fragment.
     */
    private Boolean refreshScheduled = false;
    /**
     * Main-looper handler; onDestroy removes all of its callbacks, so an exposure report still
     * waiting on the one-second delay is dropped when the fragment is destroyed.
     */
    private final LeakSafeHandler mainHandler = new LeakSafeHandler(Looper.getMainLooper());
    private final Runnable refreshRunnable = this::reportRecommendExposure;

    /**
     * Sends the "feed_detail_load" event; it runs on every onResume and again from bindGroup, and
     * it sends nothing until groupInfo has been set.
     */
    private void reportDetailLoad() {
        if (groupInfo == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put("dynamic", String.valueOf(getDetailPresenter().getGroupId()));
        hashMap.put("biz_type", String.valueOf(getDetailPresenter().getBizType()));
        hashMap.put("dynamic_style", String.valueOf(dynamicStyle));

        // The deep-link data is read before flush is called on the manager, so this event carries
        // whatever data was present at that point.
        TorleLiaManager2 torleLiaManager = TorleLiaManager2.INSTANCE;
        SolarDeepLinkData deepLinkData = torleLiaManager.getDeepLinkData();
        torleLiaManager.flush();
        // Only non-null deep-link fields become entries, and the HashMap grows past its initial
        // capacity of 4 as needed.
        if (deepLinkData != null) {
            if (deepLinkData.getChannelId() != null) {
                hashMap.put("channelid", deepLinkData.getChannelId());
            }
            if (deepLinkData.getChannelName() != null) {
                hashMap.put("channel_name", deepLinkData.getChannelName());
            }
            if (deepLinkData.getTurlid() != null) {
                hashMap.put("turlid", deepLinkData.getTurlid());
            }
            if (deepLinkData.getUrlScheme() != null) {
                hashMap.put("Urlscheme", deepLinkData.getUrlScheme());
            }
            if (deepLinkData.getTurlCampaignName() != null) {
                hashMap.put("turl_campaign_name", deepLinkData.getTurlCampaignName());
            }
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
                getContext(),
                "consume",
                "feed_detail_load").setEventType("7")
                .setRelationData(hashMap).send();
    }


    /**
     * 横屏头卡状态
     **/
    @SuppressLint("NotifyDataSetChanged")
    private void showLandHeadCard() {
        // Moves the card out of the list header and into the left column; with no left column
        // bound it uses the portrait placement instead.
        if (landLeftHead == null) {
            hideLandHeadCard();
            return;
        }
        // The header is cleared before the card is added to the column, so the list does not also
        // try to lay out the same card as its header.
        if (adapter != null) {
            adapter.setHeaderView(null);
            adapter.notifyDataSetChanged();
        }
        // 显示左侧信息区
        landLeftHead.setVisibility(View.VISIBLE);
        if (centerLine != null) {
            centerLine.setVisibility(View.VISIBLE);
        }
        // 确保卡片视图没有父容器
        ViewParent parent = dynamicCardView.getParent();
        // Android's ViewGroup.addView throws IllegalStateException for a child that still has a
        // parent, so the card must be detached from the list header first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(dynamicCardView);
        }
        landLeftHead.addView(dynamicCardView); // 卡片放到左侧信息区
    }

    /**
     * 竖屏头卡状态
     **/
    @SuppressLint("NotifyDataSetChanged")
    private void hideLandHeadCard() {
        // The card is only created in createContentView; before that there is nothing to place.
        if (dynamicCardView == null) {
            return;
        }
        // 显示头卡
        if (adapter != null) {
            // Rebinds the card as the adapter header and redraws the whole list so the header row
            // appears at once.
            adapter.setHeaderView(dynamicCardView);
            adapter.notifyDataSetChanged();
        }
        if (centerLine != null) {
            centerLine.setVisibility(View.GONE);
        }
        // removeAllViews drops the card from the left column, and GONE lets the list take the full
        // width again.
        if (landLeftHead != null) {
            landLeftHead.removeAllViews();
            landLeftHead.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the item the opener put under "extra_pre_load_data" so the card can render before
     * the presenter loads; it is null when there is no activity or intent, or when the extra is
     * missing or of another type.
     */
    @Nullable
    private TimelineItemResp getPreloadData() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        // The instanceof check also handles a missing extra, since null is never an instance of
        // TimelineItemResp.
        Serializable preloadData = intent.getSerializableExtra("extra_pre_load_data");
        if (preloadData instanceof TimelineItemResp) {
            return (TimelineItemResp) preloadData;
        }
        return null;
    }

    /**
     * Binds the page's own views and listeners and reads the launch extras; onCreateViewExecute
     * calls it only after the base class has inflated the layout, because it looks views up in
     * that layout and uses the base's recyclerView.
     */
    private void initViews(View view) {
        contentView = view.findViewById(R.id.rl_content);
        coverImage = view.findViewById(R.id.cover_iv);
        bgImage = view.findViewById(R.id.iv_bg);
        titleText = view.findViewById(R.id.tv_title);
        floatView = view.findViewById(R.id.float_view);
        floatView.setRequestPage(getRequestPage());
        goLookImage = view.findViewById(R.id.iv_go_look);
        goLookImage.setOnClickListener(this);
        View back = view.findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // The share button only records this fragment's hashCode as the presenter's page index;
        // the share itself is not started here.
        view.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDetailPresenter() != null) {
                    getDetailPresenter().setPageIndex(DynamicDetailFragment.this.hashCode());
                }
            }
        });
        commentRemindLayout = view.findViewById(R.id.ll_layout_comment_remind);
        commentsRemindTv = view.findViewById(R.id.tv_comments_remind);
        commentRemindLayout.setOnClickListener(this);
        // Needs an attached activity; getActivity() is used without a check.
        Intent intent = getActivity().getIntent();
        // groupInfo may arrive directly; when it is absent, the group is derived below from the
        // timeline item's first tag.
        groupInfo = (DataGroup)intent.getSerializableExtra("groupInfo");
        Bundle bundle = intent.getBundleExtra("extraData");
        if(bundle != null) {
            Serializable itemData = bundle.getSerializable("timeline_item_resp");
            if (itemData instanceof TimelineItemResp) {
                timelineItem = (TimelineItemResp) itemData;
            }
            // This fallback runs only when the extraData bundle exists, so with neither
            // "groupInfo" nor extraData the group stays null and the header binding below is
            // skipped.
            if(groupInfo == null) {
                groupInfo = convertToGroup(timelineItem);
            }
            idouId = bundle.getLong("idouId");
            Serializable regimentMsg = bundle.getSerializable("regimentMsg");
            if (regimentMsg instanceof DataLogin) {
                regimentLogin = (DataLogin) regimentMsg;
            }
        }
        // The presenter receives the group before bindGroup renders it and sends the load report.
        if (groupInfo != null) {
            getDetailPresenter().bindGroupData(groupInfo);
            bindGroup(groupInfo);
        }
        titleText.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        // After each scroll comes to rest, this checks whether the comments are in view, but only
        // while autoRemind is still true.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(autoRemind) {
                        updateCommentRemind();
                    }
                }
            }
        });
    }

    /**
     * Runs one second after setTabIndex through refreshRunnable, and calls
     * DynamicCommentHelper.sendComment only when the page was opened from one of the four listed
     * source pages; any other source sends nothing.
     */
    private void reportRecommendExposure() {
        if ("community_recommend".equals(getSourcePageId())
                || "topic_detail".equals(getSourcePageId())
                || "group_page_dynamic_feed".equals(getSourcePageId())
                || "group_page_dynamic_top".equals(getSourcePageId())) {
            DynamicCommentHelper.sendComment(32,
                    getDetailPresenter().getGroupId(), getDetailPresenter().getBizType(), 0, getRequestPage());
        }
    }

    /**
     * Fills in the list user's honor and fan-group level from the detail user, only where the list
     * user lacks them; if either user is null, nothing changes.
     */
    private void mergeUserInfo(@Nullable DataLogin listLogin, @Nullable DataLogin detailLogin) {
        if (listLogin == null || detailLogin == null) {
            return;
        }
        if (listLogin.getUserHonorResp() == null && detailLogin.getUserHonorResp() != null) {
            listLogin.setUserHonorResp(detailLogin.getUserHonorResp());
        }
        if (listLogin.getFansGroupLevelInfoResp() == null && detailLogin.getFansGroupLevelInfoResp() != null) {
            listLogin.setFansGroupLevelInfoResp(detailLogin.getFansGroupLevelInfoResp());
        }
    }

    /**
     * 同步基础信息
     **/
    private void syncNickname() {
        // Returns unless both the intent's item and a freshly bound model exist, so bindItem has
        // to assign dynamicModel before it calls this.
        if (timelineItem == null || timelineItem.getDynamicModel() == null || dynamicModel == null) {
            return;
        }
        DataLogin timeLineLogin = null;
        DataLogin dynamicLogin = null;
        timeLineLogin = timelineItem.getDynamicModel().getUserResp();
        dynamicLogin = dynamicModel.getUserResp();
        // 原始数据有nickname 不处理
        if (timeLineLogin != null && dynamicLogin != null) {
            // Copies the nickname only when the intent item's nickname is empty and the fresh one
            // is not; a non-empty original is kept.
            if (TextUtils.isEmpty(timeLineLogin.getNickname()) && !TextUtils.isEmpty(dynamicLogin.getNickname())) {
                timeLineLogin.setNickname(dynamicLogin.getNickname());
                // A float view already on screen has to be rebound to show the new nickname; a
                // hidden one picks it up in showCommentRemind.
                if (floatView != null && floatView.getVisibility() == View.VISIBLE) {
                    floatView.setData(timelineItem, this);
                    floatView.attentionButton.setClickCallback(this);
                }
            }
        }
    }

    /**
     * Runs from createContentView after the card exists, because bindItem writes into
     * dynamicCardView.
     */
    private void loadPreloadData() {
        TimelineItemResp predData = getPreloadData();
        if (predData != null) {
            bindItem(predData);
        }
    }

    /**
     * Reports "raffle_marking_show" for a post with a non-zero lottery status; a video post reads
     * its video response and any other post reads its image-text response.
     */
    private void reportRaffleShow(TimelineItemResp item) {
        if (item == null) {
            return;
        }
        long raffleId = 0;
        if (item.isItemTypeVideo()) {
            DataHomeVideoContent videoContent = item.getVideoResp();
            if (videoContent != null && videoContent.getLotteryStatus() != 0) {
                raffleId = videoContent.getId();
            }
        } else {
            DataImgTxtResp imgTxtResp = item.getImgTxtResp();
            if (imgTxtResp != null && imgTxtResp.getLotteryStatus() != 0) {
                raffleId = imgTxtResp.getId();
            }
        }
        // A raffle id of 0 means no lottery was found (or the post's id is 0), so no event is
        // sent; for example, a video with lotteryStatus 1 and id 88 sends dynamic=88.
        if (raffleId == 0) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("dynamic", String.valueOf(raffleId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "raffle_marking_show")
                .setEventType("3")
                .setRelationData(hashMap).send();
    }

    /**
     * Schedules reportRecommendExposure one second later, on the first call only.
     */
    private void scheduleRefresh() {
        if (!refreshScheduled) {
            mainHandler.postDelayed(refreshRunnable, 1000L);
            refreshScheduled = true;
        }
    }

    /**
     * A host implementing ContainerHost is refreshed and stays open; any other activity is
     * finished.
     */
    private void handleBack() {
        Activity activity = getActivity();
        if (activity instanceof ContainerHost) {
            ((ContainerHost) activity).refresh();
            return;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Sends a relation event with the given id; user, dynamic, biz type and style are attached
     * only when the item has a dynamic model, and user only when that model has a user.
     */
    private void reportFollowClick(String eventId, TimelineItemResp timelineItem) {
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "relation", eventId);
        if (timelineItem != null && timelineItem.getDynamicModel() != null) {
            DynamicModel dynamicModel = timelineItem.getDynamicModel();
            HashMap<String, String> reportMap = new HashMap<>(4);
            if (dynamicModel.getUserResp() != null) {
                reportMap.put("user", String.valueOf(dynamicModel.getUserResp().getUid()));
            }
            reportMap.put("dynamic", String.valueOf(dynamicModel.getId()));
            reportMap.put("biz_type", String.valueOf(timelineItem.getBizType()));
            reportMap.put("dynamic_style", String.valueOf(dynamicStyle));
            builder.setRelationData(reportMap);
        }
        builder.setEventType("1")
                .setNowPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .send();
    }

    /**
     * True shows the card's attention button, and false sets it GONE so it takes no space.
     */
    private void setCardFollowVisible(boolean isFollowed) {
        if (isFollowed) {
            dynamicCardView.avatarLayout.attentionButton.setVisibility(View.VISIBLE);
        } else {
            dynamicCardView.avatarLayout.attentionButton.setVisibility(View.GONE);
        }
    }

    private long getSourceSubtype() {
        Activity activity = getActivity();
        if (activity == null) {
            return 19001L;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return 19001L;
        }
        long sourceSubtype = 19001L;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Bundle newBundle = bundle.getBundle("extraData");
            if (newBundle != null) {
                sourceSubtype = newBundle.getLong("sourceSubtype", 19001L);
            }
        }
        return sourceSubtype;
    }

    /**
     * Keeps the card button and the intent item's model in step, stored as 1 for followed and 0
     * otherwise, so later float-view bindings show the same state.
     */
    private void updateFollowState(boolean isReallyFollowed) {
        dynamicCardView.avatarLayout.attentionButton.setFollowed(isReallyFollowed);
        //更新timelineItem是否关注
        if (timelineItem != null && timelineItem.getDynamicModel() != null) {
            timelineItem.getDynamicModel().setIsFollowed(isReallyFollowed ? 1 : 0);
        }
    }

    /**
     * After the base handles loaded comments, this updates the total-count label and chooses how
     * to point the reader at the comments.
     */
    @Override
    protected void onCommentsLoaded(boolean isEmpty, boolean firstPage) {
        super.onCommentsLoaded(isEmpty, firstPage);

        if (adapter != null && adapter.getTotalCount() > 0) {
            commentsRemindTv.setText(StringResUtil.getString(R.string.base_comment_total,
                    NumberFormatUtil.formatCount(adapter.getTotalCount())));
        }
        // 需要定位评论时直接显示底部浮层，否则刷新评论提示条
        if (needLocateComment && firstPage && adapter != null && !isEmpty) {
            autoRemind = false;
            showCommentRemind();
        } else if (!needLocateComment){
            updateCommentRemind();
        }
    }

    /**
     * The bottom float view's button reports the "_foot" events and any other button reports the
     * plain ones; a true isFollowed reports an unfollow click.
     */
    @Override
    public void onFollowClick(AttentionButton buttonView, boolean isFollowed) {
        if (buttonView == floatView.attentionButton) {
            reportFollowClick(isFollowed ? "unfollow_click_foot" :
                    "follow_click_foot", timelineItem);
        } else {
            reportFollowClick(isFollowed ? "unfollow_click" :
                    "follow_click", timelineItem);
        }
    }

    @Override
    protected boolean canTrackEvent() {
        return true;
    }

    /**
     * Single path for follow changes from the card listener and from onFollowChanged. The first
     * flag is written into the button and the model; when shouldNotify is true it goes to the
     * presenter's setRefreshing, otherwise the card button is shown for an unfollowed author and
     * hidden for a followed one.
     */
    @Override
    public void onFollowStatusChanged(boolean isFollowed, boolean shouldNotify) {
        updateFollowState(isFollowed);
        if (shouldNotify) {
            getDetailPresenter().setRefreshing(isFollowed);
        } else if(!isFollowed) {
            setCardFollowVisible(true);
        } else {
            setCardFollowVisible(false);
        }
        // The float view is hidden only while the fragment is attached, with a 1500 ms animation
        // argument.
        if (isAdded()) {
            if (floatView != null && floatView.getVisibility() == View.VISIBLE) {
                floatView.hideWithAnimation(1500);
            }
        }
    }

    /**
     * True places the card in the left column and false places it as the list header; it is called
     * from onViewReady and from each configuration change.
     */
    @Override
    protected void onLoadFinished(boolean isLandscape) {
        if (isLandscape) {
            showLandHeadCard();
        } else {
            hideLandHeadCard();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_dynamic_detail;
    }

    /**
     * Subclasses return the type-specific body view, which createContentView passes to the card.
     */
    protected abstract View createDifferentTypeView();

    /**
     * Full width and content height by default; subclasses can return other parameters for their
     * body view.
     */
    protected FrameLayout.LayoutParams createDetailLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * The base's refresh state is forwarded to the presenter's loading-more flag.
     */
    @Override
    protected void onRefreshStateChanged(boolean refreshing) {
        getDetailPresenter().setLoadingMore(refreshing);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Cover, title and "go look" all open the group's timeline tab and report
        // "feed_detail_group" with in_group taken from the group's join state.
        if (i == R.id.cover_iv || i == R.id.tv_title || i == R.id.iv_go_look) {
            // Without a group there is no id to open, so the click is only logged.
            if (groupInfo == null) {
                AppLogger.common(TAG, "groupInfo is null return");
                return;
            }
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(),
                    groupInfo.getId());

            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("group", String.valueOf(groupInfo.getId()));
            hashMap.put("dynamic", String.valueOf(getDetailPresenter().getGroupId()));
            hashMap.put("biz_type", String.valueOf(getDetailPresenter().getBizType()));
            HashMap<String, String> extension = new HashMap<>(2);
            extension.put("in_group", String.valueOf(groupInfo.getIsJoin()));
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    getContext(),
                    "default",
                    "feed_detail_group").setEventType("1")
                    .setRelationData(hashMap).setExtension(extension).send();
        } else if(i == R.id.ll_layout_comment_remind){
            // Scrolls only if at least one row follows the headers. The first comment sits at
            // index headerCount; for example, with 1 header and 5 items it scrolls to position 1,
            // offset by scrollOffset.
            if(adapter.getItemCount() > adapter.getHeaderCount()){
                layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), scrollOffset);
                needLocateComment = false;
                autoRemind = false;
            }
            // The remind state is recomputed even when there was nothing to scroll to.
            updateCommentRemind();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A large-screen configuration places the card in the left column again after rotation or
        // resizing.
        boolean isLandCard = ScreenUtils.isLargeScreenConfig(newConfig);
        onLoadFinished(isLandCard);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The screenshot watcher is created and started before the base builds the view, so shots
        // taken while the page is loading are also reported.
        if (isHelperEnabled()) {
            helper = ScreenShotManager.create(getActivity());
            startHelper();
        }
        // The empty comment row is 400 dp tall (the adapter's fixed height), e.g. 1200 px at density 3.
        int radius = DisplayUtils.dpToPxInt(400);
        // The comment mode must be set before the base builds the view, which is the call just
        // below.
        setCommentMode(radius);
        View view = super.onCreateViewExecute(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending exposure report so it cannot run after destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only refresh events matching the hashCode of this fragment's activity are handled, so
        // other detail pages ignore them.
        if (getActivity() == null || !event.matches(getActivity().hashCode())) {
            return;
        }
        // Cleared before reloading so that the float view can be bound and shown again for the new
        // data.
        remindShown = false;
        this.onRefresh();
    }

    public void onPageVisible(boolean isVisible) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHelperEnabled() && helper != null) {
            stopHelper();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load event is sent on every resume, not just the first one; it is skipped until
        // groupInfo is known.
        reportDetailLoad();
        // Watching stops in onPause and resumes here, so screenshots are only reported while the
        // page is in the foreground.
        if (isHelperEnabled() && helper != null) {
            startHelper();
        }
    }

    @Override
    public void onSendImgCommentSuccess(@Nullable DataComment atData,@Nullable  DataComment textComment,@Nullable Long mCommentRootId) {
        super.onSendImgCommentSuccess(atData, textComment, mCommentRootId);
        updateCommentRemind();
    }

    @Override
    public void onSendTxtCommentSuccess(@Nullable DataComment atData, @Nullable Long mCommentRootId) {
        super.onSendTxtCommentSuccess(atData, mCommentRootId);
        updateCommentRemind();
    }

    @Override
    public void onShot(String path) {
        getDetailPresenter().onShot(path);
    }


    protected void showCommentRemind()  {
        // Skipped after the float view has been shown once, or when float views are switched off
        // app-wide.
        if(remindShown || AppConstants.floatViewDisabled){
            return;
        }
        floatView.setData(timelineItem, this);
        floatView.attentionButton.setClickCallback(this);
        // remindShown is set only if the float view ends up visible after setData, so a float that
        // stays hidden can be bound again on a later call.
        if(floatView.getVisibility() == View.VISIBLE){
            remindShown = true;
            commentRemindLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the remind bar while no comment sits at the last visible position, autoRemind is still
     * true and the total comment count is above zero; for example, with only the header visible
     * and 12 comments, the bar appears.
     */
    protected void updateCommentRemind() {
        int vis = layoutManager.findLastVisibleItemPosition();
        AppLogger.common(TAG, "lastVisibleItemPosition:" + vis +",groupInfo == null:" + (groupInfo == null));
        Object obj = adapter.getComment(vis);
        if (obj == null && autoRemind && adapter.getTotalCount() > 0) {
            commentRemindLayout.setVisibility(View.VISIBLE);
        } else {
            commentRemindLayout.setVisibility(View.GONE);
            showCommentRemind();
            autoRemind = false;
        }
    }

    @Override
    protected void onFollowChanged(boolean hasData, boolean shouldKeepTitle) {
        // The base's follow dialog reports a follow change here; it takes the card's follow path.
        onFollowStatusChanged(hasData, shouldKeepTitle);
    }

    /**
     * Sends "click_send_comment_button" with comment_type text or pic; member_type is added only
     * when an account is signed in, and nothing is sent without a context.
     */
    @Override
    protected void reportClickSendComment(boolean isTextComment)  {
        if (getContext() == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(4);
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            hashMap.put("member_type", String.valueOf(userInfo.getMemberType()));
        }
        hashMap.put("comment_type", isTextComment ? "text" : "pic");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "consume",
                "click_send_comment_button")
                .setEventType("1")
                .setRelationData(hashMap).send();
    }

    @Override
    protected void onViewReady(View view) {
        if (view == null) {
            return;
        }
        // Chooses the initial card placement from the device's screen class once the base reports
        // the view as ready.
        boolean isLandCard = ScreenUtils.isLargeScreenDevice3(getContext());
        onLoadFinished(isLandCard);
    }

    /**
     * When a subclass returns true, createContentView enables URL matching on the new card.
     */
    protected boolean needsCardInitialize() {
        return false;
    }

    @Override
    public DynamicModel getDynamicModel() {
        return dynamicModel;
    }

    /**
     * Subclasses can return false to skip the screenshot watcher; onPause and onResume check this
     * as well as a non-null helper.
     */
    protected boolean isHelperEnabled() {
        return true;
    }

    /**
     * Requires helper to be non-null; every caller in this class checks that or has just created
     * it.
     */
    public void startHelper() {
        helper.startWatching();
        helper.setOnShotListener(this);
    }

    public void stopHelper() {
        helper.stopWatching();
        helper.setOnShotListener(null);
    }

    /**
     * Returns the shared presenter when it implements FeedGroupPresenter; otherwise it returns a
     * new DynamicDetailPresenter built with 1, so callers never receive null.
     */
    protected FeedGroupContract.FeedGroupPresenter getDetailPresenter() {
        if (mPresenter != null && mPresenter instanceof FeedGroupContract.FeedGroupPresenter) {
            return (FeedGroupContract.FeedGroupPresenter) mPresenter;
        }
        return new DynamicDetailPresenter(1);
    }

    @Override
    public DataGroup convertToGroup(TimelineItemResp item) {
        if (item == null) {
            AppLogger.common(TAG, "mDynamicData == null return");
            return null;
        }
        DynamicModel dynamicModel = item.getDynamicModel();
        // Returns the first tag of the post as its group, or null when the item, its model or the
        // tag list is missing or empty.
        if (dynamicModel != null && dynamicModel.getTagList() != null && dynamicModel.getTagList().size() > 0) {
            return dynamicModel.getTagList().get(0);
        }
        return null;
    }

    @Override
    public void bindGroup(DataGroup group) {
        // Binding stops once the fragment is detached or destroyed, since the views may no longer
        // belong to a live page.
        if (isDetached() || isDestoryed()) {
            return;
        }
        // With no group, the content area gets the default color and the title and cover keep
        // their previous state.
        if (group == null) {
            if (getContext() != null) {
                contentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_46589A));
            }
            return;
        }
        groupInfo = group;
        // The cover is loaded only for a non-empty URL, with the default group picture as
        // placeholder and size arguments 22 and 30.
        if (!TextUtils.isEmpty(group.getCoverPicUrl())) {
            UxinImageLoader.getInstance().displayWithSize(coverImage, group.getCoverPicUrl(),
                    R.drawable.icon_default_group_pic, 22, 30);
        }
        // The background is prefetched and applied in the listener when ready, so it stays
        // unchanged until the image loads.
        if (!TextUtils.isEmpty(group.getBackGroundPic())) {
            UxinImageLoader.getInstance().prefetchUrl(getContext(), group.getBackGroundPic(),
                    ImageLoadOptions.create().setListener(new ImageLoadListener() {
                        @Override
                        public boolean onResourceReady(Object obj) {
                            // If the fragment has lost its context by the time the image arrives,
                            // the background is left as it is; the listener returns the base
                            // result in every case.
                            if (getContext() == null) {
                                return super.onResourceReady(obj);
                            }

                            if (obj instanceof Drawable) {
                                contentView.setBackground((Drawable)obj);
                            }
                            return super.onResourceReady(obj);
                        }
                    }));
        }
        titleText.setText(group.getName());
        goLookImage.setVisibility(View.VISIBLE);
        // groupInfo is set by now, so this load report carries the group-backed dynamic id.
        reportDetailLoad();
    }

    /**
     * Subclasses return true to bind the author avatar onto the card in bindItem.
     */
    public boolean isLandscapeCardMode() { return false;}

    /**
     * Applies a post's data to the card and the float-view state; it runs for preloaded intent
     * data and again for each presenter result, so every step must be safe to repeat.
     */
    @Override
    public void bindItem(TimelineItemResp timelineItemResp) {
        if (timelineItemResp == null || getContext() == null) {
            return;
        }
        // Assigned before syncNickname, which returns early while dynamicModel is null.
        dynamicModel = timelineItemResp.getDynamicModel();
        if (dynamicModel != null) {
            syncNickname();
            // 更新底部关注浮层是否关注信息
            if (timelineItem != null) {
                timelineItem.setIsFollowed(dynamicModel.getIsFollowed());
            }
            // A like flag of 1 counts as liked; any other value counts as not liked.
            updateLikeState(dynamicModel.getIsLike() == 1, dynamicModel.getLikeCount());
            bindDynamicContent(timelineItemResp);
            dynamicCardView.setIsShowFullTitleText(true);
            dynamicCardView.setIsShowGroupTag(false);
            DynamicModel listModel = dynamicModel;
            DataLogin listUser = listModel == null ? null : listModel.getUserResp();
            DataLogin detailUser = regimentLogin;
            // The merge runs before setData so the card sees the filled-in honor and fan-group
            // fields.
            mergeUserInfo(listUser, detailUser);
            Intent intent = getActivity().getIntent();
            // The source subtype comes from the extraData bundle inside the intent extras, with
            // 19001 as the default when any level of it is missing.
            long sourceSubtype = 19001L;
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Bundle extraData = extras.getBundle("extraData");
                    if (extraData != null) {
                        sourceSubtype = extraData.getLong("sourceSubtype", 19001L);
                    }
                }
            }
            dynamicCardView.setData(timelineItemResp, getRequestPage(),
                    FeedPageType.DYNAMIC_DETAILS, getCurrentPageId(), sourceSubtype, idouId);
            if (isLandscapeCardMode()) {
                dynamicCardView.bindAvatar(dynamicModel);
            }
            dynamicCardView.setHideTopicView();
            // The card's actions are wrapped so that the base behavior runs first, followed by
            // this page's reporting and follow handling.
            dynamicCardView.setCommonClickListener(new DynamicCardActions() {
                @Override
                public void openRoomOrProfile(View view, TimelineItemResp itemResp, long position, long type) {
                    super.openRoomOrProfile(view, itemResp, position, type);
                    if (itemResp == null) {
                        return;
                    }
                    DynamicModel dynamicModel = itemResp.getDynamicModel();
                    if(dynamicModel != null){
                        DataLogin dataLogin = dynamicModel.getUserResp();
                        if(dataLogin != null){
                            DataLiveRoomInfo liveRoomInfo = dataLogin.getRoomResp();
                            // The live-room click is reported only when the author has a room; the
                            // position argument is sent as source_subtype.
                            if(liveRoomInfo != null){
                                HashMap<String, String> hashMap = new HashMap<>(4);
                                hashMap.put("living_room", String.valueOf(liveRoomInfo.getId()));
                                hashMap.put("source_subtype", String.valueOf(position));
                                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                                        "default",
                                        "live_detail_user_click")
                                        .setNowPageId(getCurrentPageId())
                                        .setSourcePageId(getSourcePageId())
                                        .setExtension(hashMap)
                                        .setEventType("1")
                                        .send();
                            }
                        }
                    }
                }

                @Override
                public void setFollowState(boolean isFollowed, boolean isReallyFollowed, TimelineItemResp itemResp)  {
                    super.setFollowState(isFollowed, isReallyFollowed, itemResp);
                    // The card's isReallyFollowed is passed as shouldNotify, so a card change that
                    // sets it goes to the presenter instead of toggling the button visibility.
                    onFollowStatusChanged(isFollowed, isReallyFollowed);
                }
            });
            dynamicCardView.hideMainViews();
            dynamicCardView.hideAvatarExtras();
            dynamicCardView.setFollowClickCallback(this);

        }
        // The raffle report runs even when the item has no dynamic model.
        reportRaffleShow(timelineItemResp);
    }

    /**
     * Builds the page's analytics data; group, user and topic are added only when present, and
     * dynamic and biz type come from the presenter.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> pageData = new HashMap<>(4);
        if (groupInfo != null) {
            pageData.put("group", String.valueOf(groupInfo.getId()));
        }
        pageData.put("dynamic", String.valueOf(getDetailPresenter().getGroupId()));
        pageData.put("biz_type", String.valueOf(getDetailPresenter().getBizType()));
        if (dynamicModel != null) {
            if (dynamicModel.getUserResp() != null) {
                pageData.put("user", String.valueOf(dynamicModel.getUserResp().getUid()));
            }
            if (dynamicModel.getGroupActivityResp() != null) {
                pageData.put("topic", String.valueOf(dynamicModel.getGroupActivityResp().getId()));
            }
            DataBindResp dataBindResp = dynamicModel.getDynamicBindResp();
            if (dataBindResp != null) {
                if (dataBindResp.getBindPoiRespList() != null && !dataBindResp.getBindPoiRespList().isEmpty()) {
                    StringBuilder poiid = new StringBuilder();
                    // Ids are joined with commas and no trailing separator; for example, POIs 5
                    // and 9 give "5,9".
                    for (int i = 0; i < dataBindResp.getBindPoiRespList().size(); i++) {
                        poiid.append(dataBindResp.getBindPoiRespList().get(i).getId());
                        if (i != dataBindResp.getBindPoiRespList().size() - 1) {
                            poiid.append(",");
                        }
                    }
                    pageData.put("poiid", poiid.toString());
                }
                if (dataBindResp.getBindGoodsRespList() != null && !dataBindResp.getBindGoodsRespList().isEmpty()) {
                    StringBuilder goodsid = new StringBuilder();
                    for (int i = 0; i < dataBindResp.getBindGoodsRespList().size(); i++) {
                        goodsid.append(dataBindResp.getBindGoodsRespList().get(i).getGoodsId());
                        if (i != dataBindResp.getBindGoodsRespList().size() - 1) {
                            goodsid.append(",");
                        }
                    }
                    pageData.put("goodsid", goodsid.toString());
                }
                if (dataBindResp.getBindDramaResp() != null) {
                    // 戏剧id
                    pageData.put("radioId", String.valueOf(dataBindResp.getBindDramaResp().getRadioDramaId()));
                }
                // A bound set is put after a bound drama, so its radioId replaces the drama's in
                // the map.
                if (dataBindResp.getBindSetResp() != null) {
                    pageData.put("radioset", String.valueOf(dataBindResp.getBindSetResp().getSetId()));
                    pageData.put("radioId", String.valueOf(dataBindResp.getBindSetResp().getRadioDramaId()));
                }
            }
        }
        return pageData;
    }

    @Override
    public String getCurrentPageId() {
        return "feed_detail";
    }

    /**
     * Used as the request page for the float view, the card and the exposure report, for example
     * "Android_" followed by the page name.
     */
    @Override
    public String getRequestPage() {
        return "Android_" + getPageName();
    }

    /**
     * The new index is stored as dynamicStyle, which the load and follow reports send, and the
     * one-time exposure report is scheduled.
     */
    @Override
    public void setTabIndex(int index) {
        dynamicStyle = index;
        scheduleRefresh();
    }

    @Override
    protected boolean isCustomEmptyMode() { return true; }

    @Override
    public void onItemClicked(TimelineItemResp itemResp) {
    }

    /**
     * Restores the presenter from the fragment's data and builds the card. The body view is
     * attached before loadPreloadData, which calls bindItem and therefore needs dynamicCardView to
     * exist.
     */
    @Override
    protected View createContentView() {
        getDetailPresenter().restoreState(getData());
        getDetailPresenter().setLoadingMore(false);
        dynamicCardView = new GroupDynamicCardView(getContext());
        // URL matching is enabled only for subclasses that return true from needsCardInitialize.
        if (needsCardInitialize()) {
            dynamicCardView.enableUrlMatching();
        }
        dynamicCardView.setDifferentTypeView(createDifferentTypeView(), createDetailLayoutParams());
        dynamicCardView.setShowInteractionBg(true);
        loadPreloadData();
        return dynamicCardView;
    }

    @Override
    protected View createHeaderView() {
        if (dynamicCardView == null) {
            return null;
        }
        // A view can have only one parent, so the card is detached from wherever it sits before
        // being returned as the header.
        ViewParent parent = dynamicCardView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(dynamicCardView); // 从父容器移除
        }
        return dynamicCardView;
    }

    /**
     * findViewById returns null for ids missing from the header layout, and showLandHeadCard then
     * falls back to portrait placement.
     */
    @Override
    protected void bindLandHeadViews(View headView) {
        landLeftHead = headView.findViewById(R.id.sv_land_left_head);
        centerLine = headView.findViewById(R.id.center_line);
    }

    /**
     * A custom header is used only when the intent carries preloaded item data.
     */
    @Override
    protected boolean useCustomHeader() {
        return getPreloadData() != null;
    }

    /**
     * Subclasses fill their body view from the item; bindItem calls this after the like state is
     * updated and before the card's own setData.
     */
    protected abstract void bindDynamicContent(TimelineItemResp resp);
}
