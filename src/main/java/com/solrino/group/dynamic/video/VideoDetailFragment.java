/*
 * Shows one video dynamic with its comment list. A header holds the author, title, tags, lottery
 * marker, anime info and the embedded player, and sits above the comment list from the base
 * comment fragment, with a group banner, share button and floating follow bar around it.
 * createContentView inflates and binds the header, reads the arguments and asks the presenter for
 * the dynamic; the view callbacks (showTimeline, onGroupLoaded, the follow callbacks) then rebind
 * the header, start or resume playback and schedule a delayed exposure report. Scroll listeners
 * pause the video once the header scrolls two thirds of the info block away, resume it on the way
 * back, and drive the "comments below" reminder. On large screens the header moves from the list
 * into a side pane, and in onDestroyView playback goes back to the shared controller or is
 * released.
 */
package com.solrino.group.dynamic.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.basemodule.view.ScreenShotShareDialog;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.comment.BaseMVPCommentFragment;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.dynamic.view.MatcherUrlTextView;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.collect.yocamediaplayer.utils.ActivityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.user.DataCardResp;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdLoadType;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.torlelia.SolarDeepLinkData;
import com.solrino.ui.span.ClickOnceSpan;
import com.solrino.ui.span.NoUnderlineSpan;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import app.event2.CountHolderR;
import app.eventbus.EventBusHelper;
import follow.FollowEvent;
import app.log.AppLogger;
import media.listener.BitmapListener;
import media.listener.PlayerListener;
import torlelia.TorleLiaManager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

/**
 * Screen for one video dynamic. It acts as the presenter's view, receives screenshot callbacks to
 * open the share dialog, and reports clicks on both follow buttons (the header's and the floating
 * bar's).
 */
public class VideoDetailFragment
        extends BaseMVPCommentFragment<DynamicVideoPresenter>
        implements DynamicVideoView2, ScreenShotManager.OnShotListener, AttentionButton.FollowCallback, AttentionButton.ClickCallback {

    private static final int INVALID_ID = -1;
    /**
     * Request-page id passed to the presenter, the float view, analytics and the comment events,
     * so that all traffic from this screen is tagged the same way.
     */
    public static final String REQUEST_PAGE_ID = "Android_VideoDetailFragment";
    public static final String PAGE_TAG = "VideoDetailFragment";

    public static final String FROM_TYPE_ARG_KEY = "FROM_TYPE_KEY";
    public static final String BIZ_TYPE_ARG_KEY = "BIZE_TYPE_KEY";
    public static final String VIDEO_INFO_ARG_KEY = "VIDEO_INFO_KEY";
    public static final String LOCAL_BLACK_SCENE_ARG_KEY = "dataLocalBlackScene";

    /**
     * Values read from FROM_TYPE_ARG_KEY. In playByFromType, white, dynamic feed and search take
     * over the controller that is already playing through TransitionManager; five, default and
     * external start playback here; any other value starts nothing.
     */
    public static final int FROM_TYPE_WHITE = 0;

    public static final int FROM_TYPE_DYNAMIC_FEED = 2;

    public static final int FROM_TYPE_FIVE = 5;

    public static final int FROM_TYPE_SEARCH = 6;

    public static final int FROM_TYPE_DEFAULT = 7;

    public static final int FROM_TYPE_EXTERNAL = 9;

    /**
     * 为 true 时 onPause 中暂停所有播放；每次 onPause 后重置为 true
     */
    public static boolean skipNextPauseLog = true;

    private int bizType;
    private long dynamicId;
    private long userId;
    private TimelineItemResp timelineResp;
    private FrameLayout videoContainer;
    private SimpleCoverVideoView videoPlayer;
    private ScreenShotShareDialog shareDialog;
    private ImageView backgroundImage;
    private ImageView coverImage;
    private ImageView goLookView;

    private View backView;
    private ImageView shareView;
    private TextView groupTitleView;
    protected DetailFloatView floatView;
    private boolean floatShown;

    protected DataLogin regimentUser;

    private long idouUserId;

    private NestedScrollView landLeftScrollView;

    private final int SPAN_SMALL_A = 3;
    private final int SPAN_SMALL_B = 4;
    private final int SPAN_SMALL_C = 4;

    private final int SPAN_MEDIUM_A = 7;
    private final int SPAN_MEDIUM_B = 8;

    private final int SPAN_LARGE_A = 12;
    private final int SPAN_LARGE_B = 12;
    private final int SPAN_LARGE_C = 13;

    public final int PAGE_SIZE_A = 10;
    public final int PAGE_SIZE_B = 9;
    public final int PAGE_SIZE_C = 16;

    /**
     * Part of infoLayoutHeight that the first visible item's top must pass. For a 300 px info
     * block the limit is 200 px: scrolling down past it pauses a playing video, and coming back
     * within it while idle resumes the video.
     */
    public final float SCROLL_RATIO = 0.6666667F;

    /**
     * Read from the arguments and used to derive scene. getLocalBlackScene lazily builds a page 1,
     * scene 1 default when no argument was given.
     */
    private DataLocalBlackScene localBlackScene;
    private View headView;
    private FlowTagLayout tagLayout;
    private DynamicTagAdapter tagAdapter;
    private AvatarLayout avatarLayout;
    private MatcherUrlTextView titleTextView;
    private TextView dynamicTitleView;
    private ImageView lotteryIcon;
    private TextView extraInfoView;
    private ImageView interactionCardImage;
    LinearLayout playCountLayout;
    TextView playCountView;
    AnimeUpdateTextView animeUpdateView;    // 视频更新视集数
    AnimeTagView animeTagView;              // 视频所属动漫的标签
    private ConstraintLayout videoInfoLayout;   // 视频上方信息布局（作者信息等信息）
    /**
     * Stays 0 until the first global layout of videoInfoLayout. Until then the pause threshold is
     * 0, so any downward scroll with a playing video pauses it.
     */
    private int infoLayoutHeight;           // 视频上方信息布局的高度

    private DynamicBindView dynamicBindView;
    private int fromType = FROM_TYPE_DEFAULT;
    private int measuredHeight;
    private boolean fromFeedPage;

    private View contentView;
    private boolean followed;

    private DynamicTopicView topicView;

    /**
     * Overwritten in readArguments: 0 when no local black scene argument exists, otherwise the
     * scene that argument carries.
     */
    public int scene = 1;

    private View centerLineView;

    /**
     * Makes setupVideoLayout size the player and hand it the video data only once per fragment
     * instance. Later calls from showTimeline return early.
     */
    private boolean videoLayoutSet = false;
    //是否查看更新图标控制。
    protected boolean commentRemindEnabled = true;
    private LinearLayout commentRemindLayout;
    private TextView commentRemindView;
    private ScreenShotManager shareUtil;
    /**
     * Updated only in onScrollStateChanged. onScrolled therefore measures the view found at the
     * last scroll-state change, not a fresh lookup on every scroll delta.
     */
    private View firstVisibleView;
    private boolean isScrollingDown;
    /**
     * Set only when the scroll listener itself paused a playing video, so scrolling back never
     * resumes a video the user paused by hand.
     */
    private boolean pausedForScroll;

    /**
     * Last item given to showTimeline, including null. The lottery click and getDynamicModel read
     * it, so both reflect the most recent network result rather than the argument item.
     */
    TimelineItemResp latestTimelineItem;
    private TimelineItemResp passedTimelineItem; // 底部用于展示浮层
    private DataGroup group;

    private FrameLayout adContainer;
    private AdLoader adLoader;

    /**
     * Reads the room id that bindTimelineItem stores as a Long tag on extraInfoView. A missing
     * tag, a non-Long tag or an id of 0 or less does nothing.
     */
    private View.OnClickListener roomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tmp = v.getTag(R.id.group_video_from_room);
            if (tmp != null && tmp instanceof Long) {
                long roomId = (Long) tmp;
                if (roomId > 0) {
                    getPresenter().jumpToLiveRoom5(roomId, REQUEST_PAGE_ID);
                }
            }
        }
    };

    /**
     * Like roomClickListener, but reads the author id tag and opens that account's profile when
     * the id is positive.
     */
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tmp = v.getTag(R.id.group_video_from_user);
            if (tmp != null && tmp instanceof Long) {
                long userId = (Long) tmp;
                if (userId > 0) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), userId);
                }
            }
        }
    };

    /**
     * One-shot guard. However often showTimeline runs, the delayed exposure task is posted at most
     * once per fragment. onDestroy removes a still-pending post.
     */
    private Boolean exposureScheduled = Boolean.FALSE;
    private final LeakSafeHandler leakSafeHandler = new LeakSafeHandler(Looper.getMainLooper());
    private final Runnable delayedExposureTask = () -> reportExposure();

    public void onLoadingChanged(boolean loading) {
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    protected boolean isSupportLargeScreen() {
        return true;
    }

    /**
     * Large devices show the header in the side scroll pane; others show it as the list's first
     * row. onViewReady calls this at start and onConfigurationChanged calls it later.
     */
    protected void onScreenLayoutChanged(boolean isLargeDevice) {
        if (isLargeDevice) {
            attachHeadToScroll();
        } else {
            detachHeadFromScroll();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void attachHeadToScroll() {
        // Layouts without the side pane fall back to the list header even on a large screen.
        if(landLeftScrollView == null) {
            detachHeadFromScroll();
            return;
        }
        // The list header is cleared first so that the same view never stays bound in two places.
        if(this.adapter != null) {
            this.adapter.setHeaderView(null);
            this.adapter.notifyDataSetChanged();
        }
        landLeftScrollView.setVisibility(View.VISIBLE);
        if(centerLineView != null) {
            centerLineView.setVisibility(View.VISIBLE);
        }

        // A view may have only one parent: addView throws if headView is still attached to the
        // list's item container, so it is removed from its current parent first.
        ViewParent parent = headView.getParent();
        if(parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(headView);
        }
        landLeftScrollView.addView(headView);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void detachHeadFromScroll() {
        // Nothing can be moved before createContentView has inflated the header.
        if(headView == null) {
            return;
        }
        if(this.adapter != null) {
            this.adapter.setHeaderView(headView);
            this.adapter.notifyDataSetChanged();
        }
        if(centerLineView != null) {
            centerLineView.setVisibility(View.GONE);
        }

        // Empties and hides the side pane so the divider and pane disappear together with the
        // portrait layout.
        if(landLeftScrollView != null) {
            landLeftScrollView.removeAllViews();
            landLeftScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Together with onViewReady, this moves the header between the list and the side pane
        // whenever the screen class changes.
        onScreenLayoutChanged(ScreenUtils.isLargeScreenConfig(newConfig));
    }

    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_dynamic_detail;
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    protected boolean isVideoDetail() {
        return true;
    }

    protected boolean isNeedTitleBar() {
        return false;
    }

    /**
     * Fills the source type, biz type, argument item and scene from getData(). It must run after
     * bindHeadViews because it uses tagLayout and binds header views. Any exception while reading
     * leaves fromType at the default.
     */
    private void readArguments() {

        try {
            fromType = getData().getInt(FROM_TYPE_ARG_KEY);
            bizType = getData().getInt(BIZ_TYPE_ARG_KEY);
            timelineResp = (TimelineItemResp) getData().getSerializable(VIDEO_INFO_ARG_KEY);
            localBlackScene = (DataLocalBlackScene) getData().getSerializable(LOCAL_BLACK_SCENE_ARG_KEY);
            scene = localBlackScene == null ? 0 : localBlackScene.getScene();
            // External entries map pageType to bizType: 3 gives 12, 7 gives 4, 8 gives 13, and any
            // other value, including a missing key read as 0, gives 107.
            if (fromType == FROM_TYPE_EXTERNAL) {
                fromFeedPage = true;
                int pageType = getData().getInt("pageType");
                switch (pageType) {
                    case 3:
                        bizType = 12;
                        break;
                    case 7:
                        bizType = 4;
                        break;
                    case 8:
                        bizType = 13;
                        break;
                    default:
                        bizType = 107;
                        break;
                }
            }
        } catch (Exception e) {
            AppLogger.crash("initHeaderData", e);
            fromType = FROM_TYPE_DEFAULT;                   // default value
        }

        // Created here, before bindTimelineItem, because binding the argument item fills this
        // adapter with pia or music tags.
        tagAdapter = new DynamicTagAdapter(REQUEST_PAGE_ID);
        tagLayout.setTagAdapter(tagAdapter);

        // Without an argument item the screen switches to external mode and takes the id from
        // "extraId". The header then stays empty until showTimeline delivers the loaded item, and
        // a missing key yields 0, which loadVideoDetail ignores.
        if (timelineResp != null) {
            dynamicId = timelineResp.getVideoResId();
        } else {
            fromType = FROM_TYPE_EXTERNAL;
            dynamicId = getData().getLong("extraId");
            fromFeedPage = true;
        }
        // An argument item is shown at once, so the header and player appear before the network
        // reply arrives; showTimeline rebinds them with fresh data later.
        if (timelineResp != null) {
            bindTimelineItem(timelineResp);
            setupVideoLayout(timelineResp);
            bindDynamicBindView(timelineResp);
            playByFromType();       // 根据来源类型播放视频
        }

        if (topicView != null) {
            topicView.setData(timelineResp);
        }
    }

    @Override
    protected void reportClickSendComment(boolean isText) {
        if (getContext() == null) {
            return;
        }
        HashMap<String, String> reportParams = new HashMap<>(4);
        reportParams.put("video", String.valueOf(dynamicId));
        DataLogin loginUserInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (loginUserInfo != null) {
            reportParams.put("member_type", String.valueOf(loginUserInfo.getMemberType()));
        }
        reportParams.put("comment_type", isText ? "text" : "pic");

        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_send_comment_button")
                .setFlag("1")
                .setParams(reportParams)
                .report();
    }


    @Override
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            avatarLayout.attentionButton.setVisibility(View.VISIBLE);
        } else {
            avatarLayout.attentionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        EventBusHelper.postSticky(new FollowEvent());
        DynamicEvent followEvent = new DynamicEvent();
        followEvent.setFollowed(followed);
        followEvent.setBizType(12);
        followEvent.setDynamicId(dynamicId);
        followEvent.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBusHelper.postSticky(followEvent);
    }

    @Override
    public void setFollowState(boolean followed) {
        this.followed = followed;
        avatarLayout.attentionButton.setFollowed(followed);
    }

    /**
     * Arguments go in through setData and are read back through getData in readArguments and
     * bindMainViews.
     */
    public static VideoDetailFragment newInstance(Bundle data) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.setData(data);
        return fragment;
    }

    /**
     * Sends the page-load event only once the group is known. It is called from onGroupLoaded and
     * from every onResume, so a resume before the group arrives reports nothing.
     */
    private void reportPageView() {
        if (group == null) {
            return;
        }
        HashMap<String, String> reportParams = new HashMap<>(4);
        reportParams.put("dynamic", String.valueOf(dynamicId));
        if (timelineResp != null) {
            reportParams.put("biz_type", String.valueOf(timelineResp.getBizType()));
        }

        //针对渠道参数，手动调用model获取channel信息上报
        TorleLiaManager2 mTorleLiaManager = TorleLiaManager2.INSTANCE;
        // The deep-link data is fetched before flush is called, and each non-null field is then
        // added to the parameters under its own key.
        SolarDeepLinkData mSolarDeepLinkData = mTorleLiaManager.getDeepLinkData();
        mTorleLiaManager.flush();
        if (mSolarDeepLinkData != null) {
            String channelId = mSolarDeepLinkData.getChannelId();
            if (channelId != null) {
                reportParams.put("channelid", channelId);
            }
            String channelName = mSolarDeepLinkData.getChannelName();
            if (channelName != null) {
                reportParams.put("channel_name", channelName);
            }

            String turlid = mSolarDeepLinkData.getTurlid();
            if (turlid != null) {
                reportParams.put("turlid", turlid);
            }
            String urlScheme = mSolarDeepLinkData.getUrlScheme();
            if (urlScheme != null) {
                reportParams.put("Urlscheme", urlScheme);
            }
            String turlCampaignName = mSolarDeepLinkData.getTurlCampaignName();
            if (turlCampaignName != null) {
                reportParams.put("turl_campaign_name", turlCampaignName);
            }

        }

        // 上报渠道参数
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "feed_detail_load")
                .setFlag("7")
                .setParams(reportParams)
                .report();
    }

    /**
     * Order matters: the header views are bound first, then readArguments binds the argument item
     * into them, then the scroll listener is added, then the network load starts. The returned
     * header becomes the list header or goes into the side pane.
     */
    @Override
    protected View createContentView() {
        headView = LayoutInflater.from(getContext()).inflate(R.layout.group_head_video_detail, null);
        bindHeadViews(headView);
        readArguments();
        initScrollListener();
        loadVideoDetail(false);
        return headView;
    }

    private void initScrollListener() {
        // Enables the tap on the player, which opens the transition playback through the
        // presenter.
        setLoadResult(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moves up, so the header is leaving the screen.
                if (dy > 0) {
                    isScrollingDown = true;
                    // Example: infoLayoutHeight 300 gives a limit of 200 px, so the video pauses
                    // once the first visible item's top reaches −200.
                    if (firstVisibleView != null && Math.abs(firstVisibleView.getTop()) >= infoLayoutHeight * SCROLL_RATIO) {
                        if (videoPlayer.getYocaVideoManager().isPlaying()) {
                            pausedForScroll = true;
                            videoPlayer.onVideoPause();
                        }
                    }
                } else {
                    isScrollingDown = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                firstVisibleView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());

                if (firstVisibleView != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int top = firstVisibleView.getTop();
                    // Resumes only when the scroll stopped after moving up, the first item is back
                    // within the limit, and the scroll listener itself did the pause.
                    if (!isScrollingDown && Math.abs(top) <= infoLayoutHeight * SCROLL_RATIO) {
                        // 滚动暂停过的视频回到可见区域后继续播放
                        if (pausedForScroll) {
                            // For a video that cannot play, pausedForScroll stays true, so a later
                            // idle scroll checks again.
                            if (isVideoPlayable(timelineResp)) {
                                videoPlayer.updateStateView(3);
                                // Seeks to the manager's current position before resuming so that
                                // playback continues from where the pause happened.
                                videoPlayer.setVideoCurrentPosition(videoPlayer.getYocaVideoManager().getCurrentPosition());
                                videoPlayer.onVideoResume();
                                pausedForScroll = false;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * False for a null item, for an item without video content, or when that content says it
     * cannot be played.
     */
    private boolean isVideoPlayable(TimelineItemResp timelineResp) {
        if (timelineResp == null) {
            return false;
        }
        DataHomeVideoContent videoContent = timelineResp.getVideoResp();
        if (videoContent == null) {
            return false;
        }
        return videoContent.isVideoCanPlay();
    }

    private void loadVideoDetail(boolean isLoadMore) {
        // An id of 0 or less, such as an external entry without "extraId", skips the request
        // entirely.
        if (dynamicId > 0) {
            getPresenter().loadDynamicInfo(dynamicId, bizType, REQUEST_PAGE_ID, isLoadMore);
        }
    }

    @Override
    public void onGroupLoaded(DataGroup group) {
        if (isDetached() || isDestoryed()) {
            return;
        }

        // A null group sets only the fallback background; it leaves the banner untouched and skips
        // the page-view report.
        if (group == null) {
            if (getContext() != null) {
                // 获取群聊信息失败用默认颜色填充
                contentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_46589A));
            }
            return;
        }
        this.group = group;

        if (!TextUtils.isEmpty(group.getCoverPicUrl())) {
            UxinImageLoader.getInstance().displayWithSize(coverImage, group.getCoverPicUrl(), R.drawable.icon_default_group_pic, 22, 30);
        }

        if (!TextUtils.isEmpty(group.getBackGroundPic())) {
            // The background image is fetched rather than set directly, and applied as the content
            // background only if the fragment still has a context and the resource is a Drawable.
            UxinImageLoader.getInstance().prefetchUrl(getContext(), group.getBackGroundPic(), ImageLoadOptions.create().setListener(new ImageLoadListener() {
                @Override
                public boolean onResourceReady(Object resource) {
                    if (getContext() != null && resource instanceof Drawable) {
                        contentView.setBackground((Drawable) resource);
                    }
                    return super.onResourceReady(resource);
                }
            }));
        }
        groupTitleView.setText(group.getName());
        goLookView.setVisibility(View.VISIBLE);
        goLookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the group, dynamic and biz type, plus whether the user has
                // joined the group as an extra.
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(getContext(), group.getId());
                HashMap<String, String> reportParams = new HashMap<>(4);
                reportParams.put("group", String.valueOf(group.getId()));
                reportParams.put("dynamic", String.valueOf(dynamicId));
                reportParams.put("biz_type", String.valueOf(bizType));

                HashMap<String, String> extraParams = new HashMap<>(2);
                extraParams.put("in_group", String.valueOf(group.getIsJoin()));

                Analytics.getInstance()
                        .createEventBuilderForPage(getContext(), "default", "feed_detail_group")
                        .setFlag("1")
                        .setParams(reportParams)
                        .setExtras(extraParams)
                        .report();
            }
        });

        // The page-view report waits until here because reportPageView needs the group.
        reportPageView();
    }

    /**
     * The parameter is the inflated header and shadows the field. The two layout listeners below
     * read the headView and videoInfoLayout fields, so headView must be assigned before this runs.
     */
    private void bindHeadViews(View contentView) {
        videoInfoLayout = contentView.findViewById(R.id.rl_video_detail_info);
        interactionCardImage = contentView.findViewById(R.id.iv_bg_interaction_card);
        avatarLayout = contentView.findViewById(R.id.avatar_view);
        titleTextView = contentView.findViewById(R.id.tv_video_detail_title);
        lotteryIcon = contentView.findViewById(R.id.iv_lottery);
        dynamicTitleView = contentView.findViewById(R.id.tv_video_dynamic_title);
        extraInfoView = contentView.findViewById(R.id.tv_video_detail_extra_info);
        tagLayout = contentView.findViewById(R.id.ftl_video_detail_tags);
        videoPlayer = contentView.findViewById(R.id.scv_video_detail_player);
        videoContainer = contentView.findViewById(R.id.fl_video_container);
        playCountLayout = contentView.findViewById(R.id.ll_video_play_count);
        playCountView = contentView.findViewById(R.id.tv_video_play_count);
        animeUpdateView = contentView.findViewById(R.id.update_count_tv);
        animeTagView = contentView.findViewById(R.id.anime_tag_tv);
        dynamicBindView = contentView.findViewById(R.id.dynamic_bind_view);
        topicView = contentView.findViewById(R.id.tv_topic);
        adContainer = contentView.findViewById(com.solrino.collect.R.id.fl_ad);

        titleTextView.setMatchUrl(true);
        titleTextView.refreshLinks();

        // One-shot listeners: each stores the measured height after the first layout pass and then
        // unregisters itself, so later size changes are not recorded.
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                measuredHeight = headView.getMeasuredHeight();
                headView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        videoInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                infoLayoutHeight = videoInfoLayout.getMeasuredHeight();
                videoInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (lotteryIcon != null) {
            lotteryIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Reads the latest network item, not the argument item. Before showTimeline
                    // has run, the click does nothing.
                    if (latestTimelineItem == null) {
                        return;
                    }

                    // Video items take the id from the video content and other items from the
                    // image-text content. A missing content leaves 0, which is still passed to the
                    // jump service.
                    long lotteryId = 0L;

                    if (latestTimelineItem.isItemTypeVideo()) {
                        if (latestTimelineItem.getVideoResp() != null) {
                            lotteryId = latestTimelineItem.getVideoResp().getLotteryId();
                        }
                    } else {
                        if (latestTimelineItem.getImgTxtResp() != null) {
                            lotteryId = latestTimelineItem.getImgTxtResp().getLotteryId();
                        }
                    }

                    JumpServiceLocator
                            .getInstance()
                            .getVideoJumpService()
                            .jumpToLottery(getContext(), lotteryId);
                }
            });
        }
    }

    private void loadFeedAd(DataAdBean dataAdBean) {
        // Called from showTimeline with the bean chosen by checkSwitchFindAdCode. Nothing loads
        // without a bean, without the ad container, or when the context is not an
        // AppCompatActivity.
        if (dataAdBean == null || adContainer == null) {
            return;
        }
        if (getContext() instanceof AppCompatActivity) {
            // Posted so that adContainer has been laid out and its width can size the ad. The
            // height is passed as 0.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null) return;
                    // Created lazily and then reused, so later showTimeline calls load into the
                    // same loader.
                    if (adLoader == null) {
                        adLoader = AdManager.INSTANCE.loadAd((AppCompatActivity) getContext(), getContext(), AdPosition.FEED_AD_SINGLE);
                    }
                    if (adLoader == null) return;
                    AdRequest request = new AdRequest.AdRequestBuilder()
                            .setAdCount(1)
                            .setCodeId(dataAdBean.getCode() != null ? dataAdBean.getCode() : "")
                            .setAdSize(new AdSize(adContainer.getWidth(), 0.0F))
                            .setLoadType(AdLoadType.LOAD)
                            .build();
                    Long userId = VideoDetailFragment.this.userId;
                    Long dynamicId = VideoDetailFragment.this.dynamicId;
                    Integer bizType = null;
                    // The biz type comes from the item handed over in the activity extras; without
                    // one it stays null.
                    if (passedTimelineItem != null) {
                        bizType = passedTimelineItem.getBizType();
                    }
                    AdAnalysisParams analysisParams = new AdAnalysisParams.AdAnalysisParamsBuilder()
                            .setUserId(userId)
                            .setDynamicId(dynamicId)
                            .setBizType(bizType)
                            .build();

                    adLoader.load(request, new CsjAdListener(getContext(), dataAdBean, analysisParams) {
                        @Override
                        public void onAdRenderFail(@Nullable AdResult result, @Nullable String msg) {
                            super.onAdRenderFail(result, msg);
                            if (result != null && result.getView() != null) {
                                if (adContainer != null) {
                                    adContainer.removeView(result.getView());
                                    onAdClosed(result, null);
                                }
                            }
                        }

                        @Override
                        public void onAdError(int code, String msg) {
                            super.onAdError(code, msg);
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                        }
                    });

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    // Adds the loader's view to the container, centered, full width and as tall as
                    // its content.
                    adLoader.showIn(adContainer, layoutParams);
                }
            });
        }
    }

    /**
     * Binds the outer page (back, share, group banner, float view, comment reminder) and reads the
     * activity intent. It runs after the base class has built the view because it looks up views
     * in the returned root.
     */
    private void bindMainViews(View view) {
        backView = view.findViewById(R.id.iv_back);
        contentView = view.findViewById(R.id.rl_content);
        coverImage = view.findViewById(R.id.cover_iv);
        backgroundImage = view.findViewById(R.id.iv_bg);
        goLookView = view.findViewById(R.id.iv_go_look);
        shareView = view.findViewById(R.id.iv_share);
        groupTitleView = view.findViewById(R.id.tv_title);
        floatView = view.findViewById(R.id.float_view);
        floatView.setRequestPage(getRequestPage());


        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // 分享
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs both ids; userId is set only when bindTimelineItem found a video
                // author. The fragment's hash code is passed as the source id, and onShareResult
                // checks it against the result's error code.
                if (getPresenter() != null && dynamicId > 0 && userId > 0) {
                    getPresenter().shareVideo(dynamicId, userId, bizType, REQUEST_PAGE_ID, timelineResp, VideoDetailFragment.this.hashCode());
                }
            }
        });

        commentRemindLayout = view.findViewById(R.id.ll_layout_comment_remind);
        commentRemindView = view.findViewById(R.id.tv_comments_remind);

        commentRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first comment sits right after the header rows, so scrolling to position
                // getHeaderCount() with scrollOffset brings it into view. With no comments the
                // scroll is skipped but the reminder is still checked.
                if (adapter.getItemCount() > adapter.getHeaderCount()) {
                    layoutManager.scrollToPositionWithOffset(adapter.getHeaderCount(), scrollOffset);
                    needLocateComment = false;
                    commentRemindEnabled = false;
                }
                checkCommentRemind();
            }
        });

        Intent groupIntent = getActivity().getIntent();

        // A group passed in the intent is given to the presenter and shown at once, without
        // waiting for a load.
        group = (DataGroup) groupIntent.getSerializableExtra("groupInfo");

        if (group != null) {
            getPresenter().setGroup(group);
            onGroupLoaded(group);
        }

        Bundle bundle = groupIntent.getBundleExtra("extraData");
        if (null != bundle) {
            // The regimentMsg user fills missing honor and fans-group data of the video author in
            // bindTimelineItem. idouId is read from the fragment data, but only when the extras
            // bundle exists.
            Serializable object = bundle.getSerializable("regimentMsg");
            if (object instanceof DataLogin) {
                regimentUser = (DataLogin) object;
            }
            idouUserId = getData().getLong("idouId");
        }
        if (null != bundle) {
            Serializable object = bundle.getSerializable("timeline_item_resp");
            if (object instanceof TimelineItemResp) {
                passedTimelineItem = (TimelineItemResp) object;
            }

        }

        // Second scroll listener, separate from the pause/resume one: every time scrolling stops
        // it re-checks the reminder until the reminder has been disabled.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (commentRemindEnabled) {
                        checkCommentRemind();
                    }
                }
            }
        });
    }

    @Override
    protected DynamicVideoPresenter createPresenter() {
        return new DynamicVideoPresenter();
    }

    @Override
    public void setCommentEnabled(boolean enabled) {
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void bindLandHeadViews(View rootView) {
        landLeftScrollView = rootView.findViewById(com.solrino.collect.R.id.sv_land_left_head);
        centerLineView = rootView.findViewById(com.solrino.collect.R.id.center_line);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Posts a sticky event, creates the screenshot watcher used by onResume and onPause, and
        // sets the comment mode height to 400 dp before the base class builds the view.
        EventBusHelper.postSticky(new CountHolderR(502));
        shareUtil = ScreenShotManager.create(getActivity());
        setCommentMode(com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(400));
        View view = super.onCreateViewExecute(inflater, container, savedInstanceState);
        bindMainViews(view);
        return view;
    }

    @Override
    public void showTimeline(TimelineItemResp resp) {
        latestTimelineItem = resp;
        if (resp == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // A third-party ad bundle, when present, decides which ad bean is loaded under the
        // content.
        DataAdResp thirdAdResp = resp.getThirdAdvBeanAssembleResp();
        if (thirdAdResp != null) {
            DataAdBean dataAdBean = thirdAdResp.checkSwitchFindAdCode();
            loadFeedAd(dataAdBean);
        }
        boolean isLiked = resp.getIsLiked() == 1;
        updateLikeState(isLiked, resp.getLikeCount());
        // The network item replaces the argument item from here on, and the id is refreshed from
        // it.
        dynamicId = resp.getVideoResId();
        timelineResp = resp;
        latestTimelineItem = timelineResp;

        bindTimelineItem(resp);
        // External entries had no argument item, so this is where their player is first sized and
        // started. Other entries restart only when the player is in state 0, 4 or −1, and
        // setupVideoLayout does nothing if readArguments already ran it.
        if (fromType == FROM_TYPE_EXTERNAL) {
            setupVideoLayout(timelineResp);
            playByFromType();
        } else if (videoPlayer != null) {
            int state = videoPlayer.getCurrentState();
            if (state == 0 || state == 4 || state == -1) {
                setupVideoLayout(resp);
                startPlay2();
            }
        }
        bindDynamicBindView(timelineResp);
        if (topicView != null) {
            topicView.setData(timelineResp);
        }

        //显示抽奖状态
        if (resp.isItemTypeVideo()) {
            DataHomeVideoContent dataHomeVideoContent = resp.getVideoResp();
            if (dataHomeVideoContent != null) {
                bindLotteryState(dataHomeVideoContent.getLotteryStatus(), dataHomeVideoContent.getId());
            }
        } else {
            DataImgTxtResp dataImgTxtResp = resp.getImgTxtResp();
            if (dataImgTxtResp != null) {
                bindLotteryState(dataImgTxtResp.getLotteryStatus(), dataImgTxtResp.getId());
            }
        }

        // The exposure report fires one second after the first loaded item, once per fragment.
        scheduleExposure();
    }

    /**
     * Status 1 shows the waiting icon and status 2 the completed icon. Both report a lottery show
     * each time they are bound, and any other status hides the icon.
     */
    private void bindLotteryState(int lotteryStatus, long dynamicId) {
        if (lotteryIcon == null) {
            return;
        }
        if (lotteryStatus == 1) {
            lotteryIcon.setVisibility(View.VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_wait_big);
            reportLotteryShow(dynamicId);
        } else if (lotteryStatus == 2) {
            lotteryIcon.setVisibility(View.VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_complete_big);
            reportLotteryShow(dynamicId);
        } else {
            lotteryIcon.setVisibility(View.GONE);
        }
    }

    public void reportLotteryShow(long dynamicId) {
        HashMap<String, String> reportParams = new HashMap<>(2);
        reportParams.put("dynamic", String.valueOf(dynamicId));
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "default", "raffle_marking_show")
                .setFlag("3")
                .setParams(reportParams)
                .report();
    }

    /**
     * Fills the header from one item. Only a video item that has an author gets past the follow
     * binding; otherwise the interaction card is hidden and the rest of the header keeps what it
     * showed before.
     */
    private void bindTimelineItem(TimelineItemResp item) {
        if (null == item) {
            return;
        }
        showError(false);
        DataLogin user = null;
        if (null != item.getVideoResp()) { // 视频信息
            user = item.getVideoResp().getUserResp();
            if (user != null) {
                avatarLayout.attentionButton.bindFollow(user.getUid(), VideoDetailFragment.this);
                avatarLayout.attentionButton.setClickCallback(VideoDetailFragment.this);

                long id = ServiceHub.getInstance().getAccountService().getAccountId();
                // The follow button looks up its state only for other people's videos; on the
                // user's own video it is hidden.
                if (user.getUid() != id) {
                    avatarLayout.attentionButton.refreshFollowState();
                } else {
                    setRefreshing(false);
                }
            }
        }

        DataHomeVideoContent videoContent = item.getVideoResp();
        if (null == videoContent || user == null) {
            interactionCardImage.setVisibility(View.GONE);
            return;
        }
        // userId is stored for sharing, the ad request and follow analytics. mergeUserExtras runs
        // before setData so that the avatar shows the merged honor data.
        userId = user.getId();
        avatarLayout.setBindAnchorId(idouUserId);
        mergeUserExtras(user, regimentUser);
        avatarLayout.setData(user);
        avatarLayout.bindEditContent(null, videoContent);
        // 设置用户信息
        final DataLogin finalUser = user;
        avatarLayout.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), finalUser.getUid());
            }
        });

        avatarLayout.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), finalUser.getUid());
            }
        });

        // 设置发布时间
        avatarLayout.setDownText(CommentTextUtils.formatRelativeTime(videoContent.getCreateTime()));
        String dynamicTitle = videoContent.getTitle();
        if (!TextUtils.isEmpty(dynamicTitle)) {
            dynamicTitleView.setVisibility(View.VISIBLE);
            dynamicTitleView.setText(dynamicTitle);
        } else {
            dynamicTitleView.setVisibility(View.GONE);
        }

        DataVideoTopicContent content = videoContent.getThemeResp(); // 主题信息

        String coverDesc = videoContent.getIntroduce();
        if (!TextUtils.isEmpty(coverDesc)) {
            titleTextView.setVisibility(View.VISIBLE);
            long source = videoContent.getSource();
            // Colors the first four characters, the range fixed at 0 to 4 whatever the prefix
            // string's length. The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            if (videoContent.getBizType() == 12 &&
                    (source == 0 || source == 1)) {
                try {
                    SpannableString spanString = new SpannableString(titleTextView.getResources().getString(R.string.origin_flag) + videoContent.getIntroduce());
                    int color = ContextCompat.getColor(getContext(), R.color.color_FF8383);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    spanString.setSpan(span, 0, 4, 33);
                    titleTextView.setText(spanString);
                } catch (Throwable throwable) {
                    // 失败时保持原有文本
                }
            } else if (videoContent.getBizType() == 4 && content != null) {
                try {
                    SpannableString spanString = new SpannableString(titleTextView.getResources().getString(R.string.pia_flag) + videoContent.getIntroduce());
                    int color = ContextCompat.getColor(getContext(), R.color.color_FE879D);
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    spanString.setSpan(span, 0, 4, 33);
                    titleTextView.setText(spanString);
                } catch (Throwable throwable) {
                    // 失败时保持原有文本
                }
            } else {
                titleTextView.setText(coverDesc);
            }
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // The "from room" line is shown only for biz type 13 items that carry a room with a host.
        // Any other item hides it.
        if (videoContent.getBizType() == 13 && item.getRoomResp() != null && item.getRoomResp().getUserInfo() != null) {
            String formatRoomName;
            String roomName = item.getRoomResp().getUserInfo().getNickname();
            // Nicknames longer than 10 characters are cut: a 15-character name becomes its first
            // 11 characters plus "...".
            if (roomName.length() > 10) {
                formatRoomName = roomName.substring(0, 11) + "...";
            } else {
                formatRoomName = roomName;
            }
            String infoStr = String.format(getContext().getString(R.string.group_home_video_form_info), formatRoomName);
            SpannableString spannableString = new SpannableString(infoStr);
            int color = ContextCompat.getColor(getContext(), R.color.color_FB5D51);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            ForegroundColorSpan userSpan = new ForegroundColorSpan(color);
            // 末尾三个字符跳转直播间，中间昵称跳转个人页
            spannableString.setSpan(new ClickOnceSpan(roomClickListener), infoStr.length() - 3, infoStr.length(), 33);
            spannableString.setSpan(new NoUnderlineSpan(), infoStr.length() - 3, infoStr.length(), 33);
            spannableString.setSpan(new ClickOnceSpan(userClickListener), 4, infoStr.length() - 5, 33);
            spannableString.setSpan(new NoUnderlineSpan(), 4, infoStr.length() - 5, 33);
            spannableString.setSpan(userSpan, 4, infoStr.length() - 5, 33);
            spannableString.setSpan(span, infoStr.length() - 3, infoStr.length(), 33);
            extraInfoView.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpan taps to reach the listeners. The
            // ids stored as tags are what those listeners read.
            extraInfoView.setMovementMethod(LinkMovementMethod.getInstance());
            extraInfoView.setTag(R.id.group_video_from_room, Long.valueOf(item.getRoomResp().getRoomId()));
            extraInfoView.setTag(R.id.group_video_from_user, Long.valueOf(item.getRoomResp().getUserInfo().getId()));
            extraInfoView.setVisibility(View.VISIBLE);
            extraInfoView.setBackgroundResource(0);
            extraInfoView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            extraInfoView.setPadding(DisplayUtils.dpToPx(getContext(), 0.0F),
                    DisplayUtils.dpToPx(getContext(), 0.0F),
                    DisplayUtils.dpToPx(getContext(), 0.0F),
                    DisplayUtils.dpToPx(getContext(), 0.0F));
            // Cleared so that a tap outside the two spans does nothing.
            extraInfoView.setOnClickListener(null);
        } else {
            extraInfoView.setVisibility(View.GONE);
        }

        playCountView.setText(NumberFormatUtil.formatCount(videoContent.getPlayCount()));

        animeUpdateView.setData(videoContent);
        animeTagView.setData(videoContent);

        animeTagView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DataAnimeInfo dataAnimeInfo = videoContent.getAnimeResp();
                if (dataAnimeInfo != null) {
                    JumpServiceLocator.getInstance()
                            .getVideoJumpService()
                            .openAnimeDetail(getContext(), dataAnimeInfo);
                }
            }
        });

        // 统计信息刷新
        if (dynamicEvent != null) {
            dynamicEvent.setPlayCount(videoContent.getPlayCount());
            dynamicEvent.setContentType(DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount);
        }
        // The list starts empty, so the pia or music tag is added whenever its title is non-blank.
        // The first-tag checks only guard against the same tag type being added twice at the
        // front.
        List<DataTag> tagList = new ArrayList<>();
        // -2 为 pia 戏标签，-3 为音乐素材标签
        if (videoContent.getBizType() == 4 && content != null && !StringUtils.isBlank(content.getTitle())) {
            boolean needAddPia = tagList.size() > 0 &&
                    tagList.get(0).getType() != -2;
            if (tagList.size() == 0 || needAddPia) {
                DataPiaShowTag piaShowTag = new DataPiaShowTag();
                piaShowTag.setType(-2);
                piaShowTag.setName(content.getTitle());
                piaShowTag.setPiaShowId(content.getId());
                tagList.add(0, piaShowTag);
            }
        } else if (videoContent.getBizType() == 12 && videoContent.getMaterialResp() != null &&
                !StringUtils.isBlank(videoContent.getMaterialResp().getTitle())) {
            MaterialResp materialResp = videoContent.getMaterialResp();
            boolean needAddMusic = tagList.size() > 0 &&
                    tagList.get(0).getType() != -3;
            if (tagList.size() == 0 || needAddMusic) {
                DataVideoMusicTag videoMusicTag = new DataVideoMusicTag();
                videoMusicTag.setType(-3);
                // A music tag is added only when the material has a non-blank title with nickname;
                // otherwise the tag area is hidden.
                if (!StringUtils.isBlank(materialResp.getTitleWithNickname())) {
                    videoMusicTag.setName(materialResp.getTitleWithNickname());
                    videoMusicTag.setMaterialId(materialResp.getId());
                    tagList.add(0, videoMusicTag);
                }
            }
        }
        if (!tagList.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            tagAdapter.setItems(tagList);
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        avatarLayout.hideGroupViews();
        if (user.getCardResp() != null) {
            DataCardResp card = user.getCardResp();
            // The card background is shown only when the goods and pack ids are positive and a
            // picture URL exists, sized to the screen width. This branch never hides the card;
            // only the early return above does.
            if (card.getGoodsId() > 0 && card.getPackId() > 0 && !TextUtils.isEmpty(card.getBgPic())) {
                UxinImageLoader.getInstance().displayWithOptions(interactionCardImage,
                        card.getBgPic(),
                        ImageLoadOptions.create()
                                .setResizeWidthPx(DensityUtils.getScreenWidth(getContext())));
                interactionCardImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void playByFromType() {
        // Feed, white and search sources take over the controller already playing from the
        // previous page. Five, default and external start their own playback.
        switch (fromType) {
            case FROM_TYPE_DYNAMIC_FEED:
                resumeVideo(TransitionManager.getInstance().getCurrentController(), "fromVideoDetailToDynamicFeed");
                break;
            case FROM_TYPE_WHITE:
                resumeVideo(TransitionManager.getInstance().getCurrentController(), "fromVideoDetailToWhite");
                break;
            case FROM_TYPE_SEARCH:
                resumeVideo(TransitionManager.getInstance().getCurrentController(), "fromVideoDetailToSearchWhite");
                break;
            case FROM_TYPE_FIVE:
            case FROM_TYPE_DEFAULT:
            case FROM_TYPE_EXTERNAL:
                startPlay2();
                break;
        }
    }

    /**
     * Does nothing without a controller. Otherwise, once the debug-mode and playable checks pass,
     * the local player resets its view and then either continues at the controller's position
     * (state 3) or starts anew (any state except 1 and 2).
     */
    private void resumeVideo(YocaBaseVideoController videoController, String from) {
        if (null == videoController) {
            return;
        }

        Context context = getContext();
        if (context != null) {
            if (ActivityUtils.isDebugMode(context) && isVideoPlayable(timelineResp)) {
                int currentState = videoController.getCurrentState();
                videoPlayer.resetView();
                if (currentState == 3) {
                    videoPlayer.setVideoCurrentPosition(videoController.getCurrentPositionWhenPlaying());
                    videoPlayer.onVideoResume();
                } else if (currentState != 2 && currentState != 1) {
                    videoPlayer.startPlayLogic2("VideoDetailFragmentresumeVideoFromWhiteOrBlack from " + from);
                }
            }
        }
        // The controller's state view is set to 0 whether or not the local player took over.
        videoController.updateStateView(0);

    }

    private void bindDynamicBindView(TimelineItemResp timelineItemResp) {
        if (timelineItemResp != null && timelineItemResp.getVideoResp() != null) {
            // Bound with a 12 dp value; items without video content hide the bound view.
            dynamicBindView.setData(timelineItemResp, com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(12), true);
        } else {
            dynamicBindView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the exposure event only for the four listed source pages, using the current dynamic
     * and biz type.
     */
    private void reportExposure() {
        if ("community_recommend".equals(getSourcePageId()) ||
                "topic_detail".equals(getSourcePageId()) || "group_page_dynamic_feed".equals(getSourcePageId()) || "group_page_dynamic_top".equals(getSourcePageId())) {
            DynamicCommentHelper.sendComment(32, dynamicId, bizType, 0, getRequestPage());
        }
    }

    private void scheduleExposure() {
        // The Boolean field is unboxed here. The task runs on the main looper one second later.
        if (!exposureScheduled) {
            leakSafeHandler.postDelayed(delayedExposureTask, 1000L);
            exposureScheduled = Boolean.TRUE;
        }
    }

    /**
     * Copies honor and fans-group data from source into target only where target lacks them;
     * existing values are never overwritten.
     */
    private void mergeUserExtras(DataLogin target, DataLogin source) {
        if (target == null || source == null) {
            return;
        }
        if (target.getUserHonorResp() == null && source.getUserHonorResp() != null) {
            target.setUserHonorResp(source.getUserHonorResp());
        }
        if (target.getFansGroupLevelInfoResp() == null && source.getFansGroupLevelInfoResp() != null) {
            target.setFansGroupLevelInfoResp(source.getFansGroupLevelInfoResp());
        }
    }

    protected int getCurrentPlayPosition() {
        if (videoPlayer != null) {
            // The position is a long narrowed to int; without a player the result is 0.
            return (int) videoPlayer.getCurrentPositionWhenPlaying();
        }
        return 0;
    }

    @Override
    public DataLocalBlackScene getLocalBlackScene() {
        if (localBlackScene == null) {
            localBlackScene = DataLocalBlackScene.Builder.with().setPageNo(1).setScene(1).build();
        }
        return localBlackScene;
    }

    @Override
    public DynamicModel getDynamicModel() {
        if (latestTimelineItem != null) {
            return latestTimelineItem.getDynamicModel();
        }
        return null;
    }

    /**
     * Runs once. It needs a video item and a player, and the player gets its data and the flag is
     * set at once, while the sizing runs later in the posted task.
     */
    private void setupVideoLayout(TimelineItemResp data) {
        if (videoLayoutSet || data == null || data.getVideoResp() == null || videoPlayer == null) {
            return;
        }

        final DataHomeVideoContent videoContent = data.getVideoResp();
        // Posted so that the container's width is known after layout.
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                int height = DensityUtils.getScreenHeight(getContext());
                int width = videoContainer.getWidth();
                ViewGroup.LayoutParams containerParams = videoContainer.getLayoutParams();
                int videoW = videoContent.getWidth();
                int videoH = videoContent.getHeight();
                // 宽高有效且高不小于宽时按竖屏比例，否则按 16:9
                int screenRatio = 9;
                if (videoW > 0 && videoH > 0 && videoH >= videoW) {
                    screenRatio = 16;
                }
                // Example: container width 1080. A 720×1280 video gives ratio 16 and a 1080 px
                // container. A 1920×1080 video, or unknown sizes, gives 1080·9/16 = 607 px.
                containerParams.height = width * screenRatio / 16;
                videoContainer.setLayoutParams(containerParams);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = width;
                layoutParams.height = containerParams.height;
                // For tall videos the player fills the screen height. The 2 dp progress bar gets a
                // bottom margin of half the extra height: with a 2340 px screen and a 1080 px
                // container that is (2340−1080)/2 = 630 px.
                if (screenRatio == 16) {
                    layoutParams.height = height;
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 2.0F));
                    lp.bottomMargin = (height - containerParams.height) / 2;
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    videoPlayer.progressBar.setLayoutParams(lp);
                }
                videoPlayer.setLayoutParams(layoutParams);
            }
        });


        videoPlayer.setVideoData(videoContent);
        videoLayoutSet = true;
    }

    private void startPlay2() {
        if (videoPlayer == null) {
            return;
        }
        // A player in state 2 is left alone. For other states, the item must be playable;
        // play-when-ready is then set, and the start call runs only when ActivityUtils.isDebugMode
        // is true.
        int state = videoPlayer.getCurrentState();
        if (state != 2) {
            if (!isVideoPlayable(timelineResp)) {
                return;
            }
            videoPlayer.getYocaVideoManager().setPlayWhenReady(true);
            if (getContext() != null && ActivityUtils.isDebugMode(getContext())) {
                videoPlayer.startPlayLogic2("VideoDetailFragment startPlay()");
            }
        }
    }

    protected void showFloatView() {
        // floatShown becomes true only if the float view actually turned visible after setData, so
        // a float view that stayed hidden is tried again on the next call.
        if (floatShown) {
            return;
        }
        floatView.setData(passedTimelineItem, this);
        floatView.attentionButton.setClickCallback(this);
        if (floatView.getVisibility() == View.VISIBLE) {
            floatShown = true;
            commentRemindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReload(boolean isLoadMore) {
        super.onReload(isLoadMore);
        // Reloads always behave like a feed entry from here on, then reload the dynamic with the
        // load-more flag passed through.
        this.fromFeedPage = true;
        loadVideoDetail(isLoadMore);
    }

    @Override
    public void setLoadResult(boolean loadResult) {
        if (loadResult) {
            // Tapping the player opens the presenter's transition playback for the current item.
            videoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().playVideoWithTransition(timelineResp, videoPlayer);
                }
            });
        } else {
            videoPlayer.setOnClickListener(null);
        }
    }

    @Override
    protected void onViewReady(View rootParent) {
        if (rootParent == null) {
            return;
        }
        // Makes the first choice of header placement from the device class. Later changes arrive
        // through onConfigurationChanged.
        boolean isLargeDevice = ScreenUtils.isLargeScreenDevice3(getContext());
        onScreenLayoutChanged(isLargeDevice);
    }

    @Override
    protected void onCommentsLoaded(boolean isEmpty, boolean isFirstPage) {
        super.onCommentsLoaded(isEmpty, isFirstPage);
        final boolean hasData = !isEmpty, isRefresh = isFirstPage;
        if (adapter != null && adapter.getTotalCount() > 0) {
            // The reminder text shows the formatted total comment count only when the total is
            // above zero.
            commentRemindView.setText(StringResUtil.getString(R.string.base_comment_total, NumberFormatUtil.formatCount(adapter.getTotalCount())));
        }
        // Delayed 500 ms so that the list has laid out the new rows. The task is skipped once the
        // fragment is no longer added.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // A jump to comments that brought data on a later page disables the reminder and
                // shows the float view. Without a jump, the reminder is re-checked.
                if (needLocateComment && hasData && adapter != null && !isRefresh) {
                    commentRemindEnabled = false;
                    showFloatView();
                } else if (!needLocateComment) {
                    checkCommentRemind();
                }
            }
        }, 500L);
    }

    @Override
    public void onFollowStatusChanged(boolean refresh, boolean hasData) {
        setFollowState(refresh);
        if (hasData) {
            hideLoading();
        } else if (!refresh) {
            setRefreshing(true);
        } else {
            setRefreshing(false);
        }
        if (isAdded() && floatView != null && floatView.getVisibility() == View.VISIBLE) {
            floatView.hideWithAnimation(1500);
        }
    }

    @Override
    protected void onFollowChanged(boolean refresh, boolean hasData) {
        onFollowStatusChanged(refresh, hasData);
    }

    @Override
    public void onShot(String path) {
        captureFrame();
    }

    /**
     * Screenshots of a non-video item are ignored. The player's frame is captured because a system
     * screenshot may not contain the video surface.
     */
    public void captureFrame() {
        if (timelineResp == null || timelineResp.getVideoResp() == null) {
            return;
        }
        videoPlayer.captureBitmap(new BitmapListener() {
            @Override
            public void onBitmapReady(final Bitmap bitmap) {
                // In state 2 the frame is laid over the player as an image, the share dialog opens
                // with extended content, and the overlay is removed in the same posted task. Other
                // states open the plain content dialog.
                if (videoPlayer.getCurrentState() == 2) {
                    // 截图覆盖在播放器上，弹窗展示后再移除
                    ImageView shotView = new ImageView(getContext());
                    shotView.setImageBitmap(bitmap);
                    FrameLayout.LayoutParams shotParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    videoPlayer.addView(shotView, shotParams);

                    videoPlayer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            if (shareDialog == null) {
                                shareDialog = new ScreenShotShareDialog(getActivity(), shareUtil);
                            }
                            shareDialog.withExtendedContent(timelineResp.getVideoResp().getId(), timelineResp.getVideoResp().getBizType(), null, 12)
                                    .setSourceFrom(VideoDetailFragment.this.hashCode())
                                    .show();
                            videoPlayer.removeView(shotView);
                        }
                    });
                } else {
                    if (shareDialog == null) {
                        shareDialog = new ScreenShotShareDialog(getActivity(), shareUtil);
                    }
                    shareDialog.withContent(timelineResp.getVideoResp().getId(), 12)
                            .setSourceFrom(VideoDetailFragment.this.hashCode())
                            .show();
                }
            }
        });
    }

    @Override
    public void onFollowClick(AttentionButton button, boolean followed) {
        String refPageAction;
        String pageAction;
        // followed is the state before the tap, so true reports an unfollow. The "_foot" actions
        // are used only when the tap came from the float view's button.
        if (followed) {
            pageAction = "unfollow_click_foot";
            refPageAction = "unfollow_click";
        } else {
            pageAction = "follow_click_foot";
            refPageAction = "follow_click";
        }
        HashMap<String, String> reportParams = new HashMap<>(4);
        reportParams.put("user", String.valueOf(userId));
        if (timelineResp != null) {
            reportParams.put("dynamic", String.valueOf(timelineResp.getRealId()));
            reportParams.put("biz_type", String.valueOf(timelineResp.getBizType()));
        }

        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "relation", button == floatView.attentionButton ? pageAction : refPageAction)
                .setParams(reportParams)
                .setFlag("1")
                .setPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .report();
    }

    @Override
    public String getCurrentPageId() {
        return "feed_detail";
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> reportParams = new HashMap<>(4);
        if (group != null) {
            reportParams.put("group", String.valueOf(group.getId()));
        }
        if (timelineResp != null) {
            reportParams.put("dynamic", String.valueOf(timelineResp.getRealId()));
            reportParams.put("biz_type", String.valueOf(timelineResp.getBizType()));
        }
        return reportParams;
    }

    @Override
    public void showTags(List<DataTag> tags) {
        // A non-empty list only replaces the items and does not make the tag area visible again;
        // an empty or null list hides it.
        if (tags != null && tags.size() > 0) {
            tagAdapter.setItems(tags);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(boolean error) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the share service so that share flows started from this
        // screen can finish.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Override
    public String getRequestPage() {
        return REQUEST_PAGE_ID;
    }

    @Override
    protected void onCommentCountChanged() {
        if (timelineResp == null
                || timelineResp.getVideoResp() == null || dynamicEvent == null) {
            return;
        }

        DataHomeVideoContent videoContent = timelineResp.getVideoResp();
        videoContent.setIsLiked(dynamicEvent.isLiked() ? 1 : 0);
        videoContent.setCommentCount(dynamicEvent.getCommentCount());
        videoContent.setLikeCount((int) dynamicEvent.getLikeCount());
    }

    @Override
    public void onSendTxtCommentSuccess(@androidx.annotation.Nullable DataComment info, @androidx.annotation.Nullable Long replyCommentId) {
        super.onSendTxtCommentSuccess(info, replyCommentId);
        // After a comment is sent, the reminder is re-checked because the new comment may now be
        // the last visible row.
        checkCommentRemind();
    }

    @Override
    public void onSendImgCommentSuccess(@androidx.annotation.Nullable DataComment info, @androidx.annotation.Nullable DataComment replyComment, @androidx.annotation.Nullable Long replyCommentId) {
        super.onSendImgCommentSuccess(info, replyComment, replyCommentId);
        checkCommentRemind();
    }

    /**
     * Shows the reminder only while no comment row is at the bottom of the screen, the reminder is
     * still enabled and comments exist. Otherwise it hides the reminder, shows the float view and
     * disables the reminder for good.
     */
    private void checkCommentRemind() {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        AppLogger.common(PAGE_TAG, "lastVisibleItemPosition:" + lastVisibleItemPosition);

        if (adapter.getComment(lastVisibleItemPosition) == null && commentRemindEnabled && adapter.getTotalCount() > 0) {
            commentRemindLayout.setVisibility(View.VISIBLE);
        } else {
            commentRemindLayout.setVisibility(View.GONE);
            showFloatView();
            commentRemindEnabled = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reports a page view (once the group is known), lets playback continue,
        // stops any chat audio and starts watching for screenshots again.
        reportPageView();
        PlayerManager.getInstance().setPlayWhenReady(true);
        PlayerManager.resume("VideoDetailFragment onResume()");
        ServiceHub.getInstance().getIMService().stopAudio(getContext());
        registerShareListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this pause the flag goes back to true, so only code that sets it to false right
        // before a pause can keep playback running through one onPause.
        if (skipNextPauseLog) {
            PlayerManager.pause("VideoDetailFragment onPause()");
        }
        skipNextPauseLog = true;
        unregisterShareListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // Stops the local player's manager. The pending exposure task is removed so that it
            // cannot fire after destruction.
            videoPlayer.stopManager("VideoDetailFragmentonDestroy()");
        }

        leakSafeHandler.removeCallbacks(delayedExposureTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        YocaBaseVideoController videoPlayer = TransitionManager.getInstance().getCurrentController();
        // If the shared player listener is a video controller, such as the feed's, it is resumed
        // with play-when-ready so playback goes on after this view is gone. Otherwise all players
        // are released.
        PlayerListener player = PlayerManager.getInstance().getListener();
        AppLogger.videoInfo(PAGE_TAG, "onDestroyView videoPlayer = " + videoPlayer);
        if (player instanceof YocaBaseVideoController) {
            player.onVideoResume();
            if (player instanceof YocaBaseVideoController) {
                ((YocaBaseVideoController) player).getYocaVideoManager().setPlayWhenReady(true);
            } else {
                ((YocaBaseVideoController) player).getYocaVideoManager().setPlayWhenReady(true);
            }
        } else {
            PlayerManager.releaseAll("VideoDetailFragment onDestroyView");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus result) {
        // Results whose error code is neither 0 nor this fragment's hash code are skipped. The
        // hash code is the source id given to the presenter and the share dialog.
        if (result.getErrorCode() != 0 && result.getErrorCode() != this.hashCode()) {
            return;
        }
        switch (result.getStatus()) {
            case 4:
                // The download starts only when the video has a download file name, and passes the
                // file name, size and result error code to the video module.
                if (timelineResp != null && timelineResp.getVideoResp() != null
                        && !TextUtils.isEmpty(timelineResp.getVideoResp().getDownLoadFileName())) {
                    ServiceHub.getInstance().getVideoModuleService().
                            downloadVideo(getContext(),
                                    getUI().hashCode(),
                                    result.getErrorCode(),
                                    timelineResp.getVideoResp().getDownLoadFileName(),
                                    timelineResp.getVideoResp().getSize());
                }
                break;

            case 101:
                showToast(R.string.share_cancel);
                break;

            case 100:
                showToast(R.string.share_fail);
                break;

            case 200:
                // On success the share count event uses the video's biz type, or 0 when there is
                // no video content, then shows the result text and closes the share dialog.
                int bizType = timelineResp != null && timelineResp.getVideoResp() != null ? timelineResp.getVideoResp().getBizType() : 0;
                DynamicCommentHelper.sendComment(21, dynamicId, bizType, 0, REQUEST_PAGE_ID);
                showToast(ShareMessageHelper.getShareResultText(result));

                switch (result.getRetryCount()) {
                    case -300001: //qzone
                        AnalyticsUtil.logPageStart(getContext(), "click_share_Qzone_success");
                        break;
                    case -300000: //qqfriends
                        AnalyticsUtil.logPageStart(getContext(), "click_share_QQfriends_success");
                        break;
                    case -200001: //wechat circle
                        AnalyticsUtil.logPageStart(getContext(), "click_share_wechatcircle_success");
                        break;
                    case -200000: //friends
                        AnalyticsUtil.logPageStart(getContext(), "click_share_wechatfriends_success");
                        break;
                    case -100000: //weibo
                        AnalyticsUtil.logPageStart(getContext(), "click_share_weibo_success");
                        break;
                    default:
                        break;
                }

                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Called in onResume and undone by unregisterShareListener in onPause, so screenshots open the
     * share flow only while the screen is in the foreground.
     */
    public void registerShareListener() {
        shareUtil.startWatching();
        shareUtil.setOnShotListener(VideoDetailFragment.this);
    }

    public void unregisterShareListener() {
        shareUtil.stopWatching();
        shareUtil.setOnShotListener(null);
    }

}
