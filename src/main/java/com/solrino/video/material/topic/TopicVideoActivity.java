/*
 * Runs a single-video player screen with a danmaku overlay, playback controls, author info and a
 * popup comment list. The static launchers pack the video id, topic id, source constant and
 * optional URL, start position and landscape flag into an Intent. onCreateExecute then builds the
 * views, binds listeners and runs initData, which hands the player and those extras to
 * TopicVideoPresenter. The presenter drives the screen back through the TopicView callbacks. The
 * source value fromWhere, read once in initData, decides which buttons show at start and on every
 * orientation change, while isLandscape, kept by onConfigurationChanged, decides whether back
 * leaves the page or returns to portrait.
 */
package com.solrino.video.material.topic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.player.IRenderView;
import com.solrino.collect.player.TextureRenderView;
import com.solrino.collect.player.UXVideoView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.video.R;
import com.solrino.video.comment.list.VideoCommentList;
import com.solrino.video.event.CommentWindowHelper;
import com.solrino.video.network.data.DataOutlinkResult;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import app.config7.SchemeUrls;
import timeformat.TimeFormatter;
import interceptor.ClickInterceptor;

/**
 * Acts as the view, click handler, touch handler, video-size callback and comment-send listener at
 * once, so every UI event and every presenter update for this screen passes through this one
 * activity.
 */
@Deprecated
public class TopicVideoActivity extends BaseMVPActivity<TopicVideoPresenter>
        implements TopicView, View.OnClickListener, View.OnTouchListener,
        UXVideoView.VideoSizeCallback, VideoCommentList.OnCommentSendListener {
    /**
     * Source values stored under the "from_where" extra; initData falls back to FROM_MAIN when the
     * extra is absent, and button visibility is chosen from this value.
     */
    public static final int FROM_MAIN = 1;
    public static final int FROM_PUBLISH = 2;
    public static final int FROM_LIST = 3;
    public static final int FROM_OUTER_LINK = 4;
    public static final int FROM_EXTERNAL = 5;

    /**
     * Also passed to the comment list as its request page.
     */
    public static final String TAG = "Android_TopicVideoActivity";

    private UXVideoView videoView;
    private TextView backText;
    private View titleAndShareLayout;
    private View likeAndJoinLayout;
    private ImageView likeButton;
    private ImageView joinButton;
    private View controllerLayout;
    private ImageView playStatusButton;
    private TextView currentPositionText;
    private SeekBar seekBar;
    private TextView totalDurationText;

    private View retryLayout;
    private ImageView retryButton;

    private ProgressBar loadingBar;

    /**
     * Recorded from each onVideoSizeChanged call.
     */
    private int videoWidth;
    private int videoHeight;
    private ImageView landPlayButton;

    /**
     * Created lazily on the first fade in setLikeState and reused for later fades, so only one
     * fade runs at a time.
     */
    private ValueAnimator alphaAnimator;
    /**
     * Captured once after layout following a video size change, from the texture view's top edge.
     */
    private int videoTop;

    private ImageView shareButton;

    private ImageView danmuButton;
    // 评论列表
    private ImageView commentButton;
    // 关注用户
    private View authorInfoLayout;
    private ImageView authorAvatarView;
    private TextView authorNicknameText;
    private TextView publishTimeText;
    private TextView followButton;

    private DanmakuView danmakuView;
    private DanmakuContext danmakuConfig;

    /**
     * Set true when the danmaku ready callback starts the view, and reset to false when that
     * callback has to pause it again because the presenter is not prepared; showLoadingView reads
     * it.
     */
    private boolean danmakuStarted;

    private final String pageTag;
    // 评论列表 start
    private VideoCommentList commentList;
    private View popWindowHolder;
    // 评论列表 end
    private boolean isLandscape;
    private boolean autoPlayEnabled;

    private View centerPauseView;

    // 当前业务sourcePage
    private int fromWhere;

    // 外链相关字段 指向外部信息
    private DataOutlinkResult outerVideoInfo;
    /**
     * Parser whose f() returns a new Danmakus collection; individual items arrive later through
     * setDanmakuParser.
     */
    private BaseDanmakuParser danmakuParser;

    // 构造方法
    public TopicVideoActivity() {
        pageTag = "TopicVideoActivity";
        isLandscape = false;
        autoPlayEnabled = true;
        danmakuParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus f() {
                return new Danmakus();
            }
        };
    }

    /**
     * Plain launch: no comment popup, topic id 0, no URL, start position 0, no landscape request.
     */
    public static void launchVideo(Context context, long videoId, int fromWhere) {
        launchVideoWithComment(context, videoId, fromWhere, false);
    }

    /**
     * Sends a page event with event type "1" through the shared analytics builder.
     */
    private void trackClick(String page, String event) {
        AnalyticsManager.getInstance().createEventBuilderForPage(this, page, event)
                .setEventType("1")
                .send();
    }

    public static void launchVideoWithComment(Context context, long videoId,
                                              int fromWhere, boolean showComment) {
        startVideoActivity(context, videoId, 0L, fromWhere, showComment, null, 0, false);
    }

    /**
     * Lets a caller hand over an already known URL and a start position, which initData passes to
     * the presenter's bindPlayer together with the landscape flag.
     */
    public static void launchVideoWithUrl(Context context, long videoId, int fromWhere,
                                          boolean showComment, String videoUrl, int currentPlayPosition, boolean needLandscapePlay) {
        startVideoActivity(context, videoId, 0L, fromWhere, showComment, videoUrl, currentPlayPosition, needLandscapePlay);
    }

    /**
     * Unlike startVideoActivity, this sets no show_comment, URL, position or landscape extras and
     * records no source page, so initData reads false, null, 0 and false for them.
     */
    public static void launchTopicVideo(Context context, long videoId, long topicId, int fromWhere) {
        Intent intent = new Intent(context, TopicVideoActivity.class);
        intent.putExtra("video_resid", videoId);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so the slide-in animation is skipped
        // for other contexts such as an application context.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out_ex);
        }
        // Clears the shared loading indicator once the start request has been made.
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    public static void launchTopic(Context context, long videoId, long topicId,
                                   int fromWhere, boolean showComment) {
        startVideoActivity(context, videoId, topicId, fromWhere, showComment, null, 0, false);
    }

    /**
     * Shared builder behind launchVideoWithComment, launchVideoWithUrl and launchTopic; it also
     * records the caller's source page on the Intent before starting.
     */
    public static void startVideoActivity(Context context, long videoId, long topicId,
                                          int fromWhere,
                                          boolean showComment,
                                          String videoUrl, int currentPlayPosition, boolean needLandscapePlay) {
        Intent intent = new Intent(context, TopicVideoActivity.class);
        intent.putExtra("video_resid", videoId);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("show_comment", showComment);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("currentPlayPosition", currentPlayPosition);
        intent.putExtra("needLandscapePlay", needLandscapePlay);
        BaseActivity.putSourcePageWhenLaunch(context, intent);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out_ex);
        }
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    /**
     * The publish_success flag makes initData use the reduced publish layout whatever fromWhere
     * value is passed.
     */
    public static void launchPublishSuccess(Context context,
                                            long videoId, long topicId, int fromWhere) {
        Intent intent = new Intent(context, TopicVideoActivity.class);
        intent.putExtra("video_resid", videoId);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("publish_success", true);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out_ex);
        }
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    /**
     * Needs initView to have run first, since it hands videoView to the presenter and changes
     * button visibility; missing id extras read as 0.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            long videoId = intent.getLongExtra("video_resid", 0);
            long topicId = intent.getLongExtra("topic_id", 0);
            fromWhere = intent.getIntExtra("from_where", FROM_MAIN);
            boolean publishSuccess = intent.getBooleanExtra("publish_success", false);
            boolean showComment = intent.getBooleanExtra("show_comment", false);
            AppLogger.common("TopicVideoActivity", "fromWhere:" + fromWhere);

            String videoUrl = intent.getStringExtra("videoUrl");
            // Only launchFromOuterLink supplies this extra, so it is null for every other
            // launcher; getOutlinkResult exposes it to the presenter.
            outerVideoInfo = (DataOutlinkResult) intent.getSerializableExtra("outer_video_info");
            int currentPlayPosition = intent.getIntExtra("currentPlayPosition", 0);
            boolean needLandscapePlay = intent.getBooleanExtra("needLandscapePlay", false);
            // The player and its start settings are handed to the presenter before loadVideo
            // requests the video.
            getPresenter().bindPlayer(videoView, videoUrl, currentPlayPosition, needLandscapePlay);
            getPresenter().loadVideo(videoId, topicId, fromWhere, showComment);

            // Portrait margins of 60 dp top and 48 dp bottom; onConfigurationChanged restores the
            // same values on return to portrait and uses 0 and 0 in landscape.
            setVideoMargins(DensityUtils.dipToPx(this, 60f), DensityUtils.dipToPx(this, 48f));
            // 视频投稿
            if (fromWhere == FROM_PUBLISH || publishSuccess) {
                shareButton.setVisibility(View.GONE);
                authorInfoLayout.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                danmuButton.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
            } else {
                // The main branch leaves authorInfoLayout as it is; openUrl makes it visible once
                // author data arrives. A fromWhere value outside the listed constants changes no
                // visibility at all.
                if (fromWhere == FROM_MAIN) {
                    shareButton.setVisibility(View.VISIBLE);
                    likeButton.setVisibility(View.VISIBLE);
                    danmuButton.setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.VISIBLE);
                    joinButton.setVisibility(View.VISIBLE);
                } else if (fromWhere == FROM_LIST) {
                    // 精选一级列表跳转
                    shareButton.setVisibility(View.VISIBLE);
                    authorInfoLayout.setVisibility(View.GONE);
                    likeButton.setVisibility(View.VISIBLE);
                    danmuButton.setVisibility(View.VISIBLE);
                    commentButton.setVisibility(View.VISIBLE);
                    joinButton.setVisibility(View.GONE);
                } else if (fromWhere == FROM_OUTER_LINK || fromWhere == FROM_EXTERNAL) {
                    // 外链跳转
                    shareButton.setVisibility(View.GONE);
                    authorInfoLayout.setVisibility(View.GONE);
                    likeButton.setVisibility(View.GONE);
                    danmuButton.setVisibility(View.GONE);
                    commentButton.setVisibility(View.GONE);
                    joinButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up every view, then configures the danmaku view and creates the comment list in code
     * rather than from the layout.
     */
    private void initView() {
        videoView = findViewById(R.id.vv_topic_video);
        videoView.setBackgroundColor(getResources().getColor(R.color.video_color_2B2222));
        videoView.setRender(2);
        titleAndShareLayout = findViewById(R.id.rl_top_video_title_and_share);
        backText = findViewById(R.id.tv_topic_video_back);
        likeAndJoinLayout = findViewById(R.id.rl_topic_video_like_and_join);
        likeButton = findViewById(R.id.iv_topic_video_like);
        joinButton = findViewById(R.id.iv_topic_video_join);
        controllerLayout = findViewById(R.id.rl_topic_video_controller);
        playStatusButton = findViewById(R.id.iv_topic_video_play_status);
        currentPositionText = findViewById(R.id.tv_topic_video_current_play_position);
        seekBar = findViewById(R.id.sb_topic_video_progress);
        totalDurationText = findViewById(R.id.tv_topic_video_total_duration);
        retryLayout = findViewById(R.id.ll_topic_video_retry);
        retryButton = findViewById(R.id.iv_topic_video_retry);
        loadingBar = findViewById(R.id.pb_topic_video_loading);
        landPlayButton = findViewById(R.id.iv_topic_video_land_play);
        shareButton = findViewById(R.id.iv_share);

        danmuButton = findViewById(R.id.iv_video_danmu);
        commentButton = findViewById(R.id.iv_video_comment);

        authorInfoLayout = findViewById(R.id.rl_video_author_info);
        authorAvatarView = findViewById(R.id.iv_video_author_avatar);
        authorNicknameText = findViewById(R.id.tv_video_author_nickname);
        publishTimeText = findViewById(R.id.tv_video_info_publish_time);
        followButton = findViewById(R.id.tv_video_author_follow);
        danmakuView = findViewById(R.id.dv_video_dan_mu_view);
        // Must follow the danmakuView lookup: initDanmaku skips registering the callback and
        // preparing the view when danmakuView is still null.
        initDanmaku();
        centerPauseView = findViewById(R.id.iv_center_video_pause);
        // 评论实例
        commentList = new VideoCommentList(this);
        commentList.setRequestPage(TAG);
        popWindowHolder = findViewById(R.id.view_pop_window_holder);
    }

    /**
     * When danmakuView.a() is true, calls d(true) and release, then rebuilds the configuration and
     * prepares the view again through initDanmaku.
     */
    private void releaseDanmaku() {
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.d(true);
            danmakuView.release();
            initDanmaku();
        }
    }

    /**
     * Most views share onClick. The join button goes through ThrottleClickListener and runs its
     * own handler, and the presenter itself receives seek-bar changes.
     */
    private void bindListeners() {
        backText.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        joinButton.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                getPresenter().launchMixing();
                trackClick("default", "iconRecord_click");
            }
        });
        playStatusButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(getPresenter());
        videoView.setOnTouchListener(this);
        retryButton.setOnClickListener(this);
        landPlayButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        danmuButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);

        authorAvatarView.setOnClickListener(this);
        authorNicknameText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        videoView.setVideoSizeCallback(this);
        centerPauseView.setOnClickListener(this);
        commentList.setOnCommentSendListener(this);
    }

    private void onOrientationChanged(boolean isLandscape) {
    }

    /**
     * Replaces the video view's layout params with new MATCH_PARENT ones each time, so only the
     * top and bottom margins differ between calls, e.g. 60/48 dp in portrait and 0/0 in landscape.
     */
    private void setVideoMargins(int top, int bottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, top, 0, bottom);
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Builds a fresh DanmakuContext with a three-line cap for type 1 and overlap settings for
     * types 1, 5 and 4, then prepares the view with it; the presenter receives the context even
     * when danmakuView is null.
     */
    private void initDanmaku() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>(2);
        maxLinesPair.put(1, 3); //限制最大显示行数

        // 弹幕类型 1、5、4 允许防重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>(4);
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);

        danmakuConfig = DanmakuContext.g();
        danmakuConfig.F(2, 3f)
                .J(false)
                .V(1.5f)
                .U(1.2f)
                .B(new master.flame.danmaku.thirdplatform.danmu.a_2(getApplicationContext()),
                        new master.flame.danmaku.thirdplatform.danmu.b_2())
                .Q(maxLinesPair)
                .w(overlappingEnablePair);
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void b() {
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                // Starts the danmaku view as soon as it reports ready, but pauses it at once if
                // the presenter is not prepared yet, leaving danmakuStarted false so a later
                // showLoadingView can resume it.
                @Override
                public void d() {
                    if (danmakuView != null) {
                        danmakuView.start();
                        danmakuStarted = true;
                        if (!getPresenter().isPrepared()) {
                            danmakuView.pause();
                            danmakuStarted = false;
                        }
                    }
                }
            });
            danmakuView.p(true);
            danmakuView.prepare(danmakuParser, danmakuConfig);
        }
        getPresenter().setDanmakuContext(danmakuConfig);
    }

    /**
     * Sends no video_resid or topic_id, so initData reads 0 for both; the outer-link data travels
     * as a serializable extra.
     */
    public static void launchFromOuterLink(Context context, int fromWhere, String videoUrl, DataOutlinkResult data) {
        Intent intent = new Intent(context, TopicVideoActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("show_comment", false);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("outer_video_info", data);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out_ex);
        }
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    /**
     * Resumes the danmaku only when danmakuView.a() is true and the view is currently paused.
     */
    @Override
    public void hideLoadingView() {
        if (danmakuView != null && danmakuView.a() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    @Override
    public void showMessage(String message) {
        if (backText != null) {
            backText.setText(message);
        }
    }

    @Override
    public void setTopicCount(int currentPlayPosition) {
        seekBar.setProgress(currentPlayPosition);
        currentPositionText.setText(TimeFormatter.formatTime(currentPlayPosition));
    }

    @Override
    public void showLoadingView() {
        if (!danmakuStarted) {
            if (danmakuView != null && danmakuView.a()) {
                danmakuView.resume();
            }
        }
    }

    @Override
    public DataOutlinkResult getOutlinkResult() {
        return outerVideoInfo;
    }

    /**
     * Switches the like icon between the red and gray selectors.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            likeButton.setImageResource(R.drawable.video_selector_video_like_red);
        } else {
            likeButton.setImageResource(R.drawable.video_selector_video_like_gray);
        }
    }

    /**
     * Forwards the value to danmakuView.o only while danmakuView.a() is true; otherwise it is
     * dropped.
     */
    @Override
    public void setTopicId(long videoId) {
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.o(videoId);
        }

    }

    @Override
    public void showErrorMessage(String message) {
        publishTimeText.setText(message);
    }

    @Override
    public void setCollected(boolean isCollected) {
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.d(isCollected);
        }
    }

    /**
     * Shows the retry layout; the retry click hides it again after asking the presenter to reload.
     */
    @Override
    public void loadData() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the total-time label and the seek-bar maximum together, so a later setTopicCount of
     * 45000 against a duration of 90000 puts the thumb halfway.
     */
    @Override
    public void setTabIndex(int duration) {
        totalDurationText.setText(TimeFormatter.formatTime(duration));
        seekBar.setMax(duration);
    }

    /**
     * Treats the viewer as author when the account id equals the presenter's author id, loads that
     * video's comments, then shows the list as a popup; the comment button also calls this.
     */
    @Override
    public void showEmptyState() {
        boolean isAuthor = ServiceHub.getInstance().getAccountService().getAccountId() == getPresenter().getAuthorId();
        commentList.setSourceAndLoad(getPresenter().getVideoId(), isAuthor);
        commentList.onSendSuccess(true);
        CommentWindowHelper.showAsPopup(commentList, popWindowHolder);
    }

    @Override
    public void showDialog(boolean isAuthor, boolean isFirstLoad, String providerName) {
    }

    /**
     * Shows the author block once avatar and nickname arrive, which also overrides the GONE state
     * that initData set for list, publish and outer-link sources.
     */
    @Override
    public void openUrl(String avatar, String nickName) {
        UxinImageLoader.getInstance().displayWithOptions(authorAvatarView, avatar, ImageLoadOptions.create()
                .setFadeDuration(42)
                .setCornerRadiusDp(R.drawable.pic_me_avatar)
                .setPlaceholderAndErrorDrawable(200));
        authorNicknameText.setText(nickName);
        authorInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the send result to the comment list only while it is visible.
     */
    @Override
    public void setRecordingState(boolean ret) {
        if (commentList.getVisibility() == View.VISIBLE) {
            commentList.onSendSuccess(ret);
        }
    }

    @Override
    public void setFollowVisible(boolean enabled) {
        if (enabled) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the reverse slide animation after finishing, matching the slide-in used by the
     * launchers.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }

    /**
     * Pauses the danmaku while danmakuView.a() is true.
     */
    @Override
    public void reloadData() {
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.pause();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "pia_video_play";
    }

    /**
     * Only the comment button is toggled; onConfigurationChanged uses this to hide it in landscape
     * and show it again in portrait.
     */
    @Override
    public void setProgressVisible(boolean showDanmu) {
        if (showDanmu) {
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles danmaku visibility from isShown, which is true only when the view and all its
     * ancestors are visible, then updates the icon, shows a toast and logs "off" or "on".
     */
    @Override
    public void clearSelection() {
        if (danmakuView != null) {
            if (danmakuView.isShown()) {
                danmakuView.hide();
                danmuButton.setImageResource(R.drawable.video_selector_video_danmu_close);
                showToast(R.string.video_close_video_danmu);
                AnalyticsUtil.logEventDetail(this, "pia_comment_bullet", "off");
            } else {
                danmakuView.show();
                danmuButton.setImageResource(R.drawable.video_selector_video_danmu_open);
                showToast(R.string.video_open_video_danmu);
                AnalyticsUtil.logEventDetail(this, "pia_comment_bullet", "on");
            }
        }
    }

    /**
     * Stores the follow state in the button's tag; the follow click casts that tag back to
     * Boolean, so this must run before the button can be tapped.
     */
    @Override
    public void setEmptyVisible(boolean isFollow) {
        if (isFollow) {
            followButton.setBackgroundResource(R.drawable.video_login_gray_btn_bg);
            followButton.setText(R.string.user_fans_has_focus);
            followButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            followButton.setText(R.string.user_fans_no_focus);
            followButton.setBackgroundResource(R.drawable.rect_ff8383_c180);
            Drawable drawable = getResources().getDrawable(R.drawable.video_icon_bro_add_white);
            followButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        followButton.setTag(isFollow);
    }

    /**
     * Keeps the size and, except for publish sources, waits for the next layout pass to read the
     * texture view's top; the listener removes itself so it fires once per size change rather than
     * on every layout.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (fromWhere != FROM_PUBLISH && videoView != null) {
            IRenderView renderView = videoView.getRenderView();
            if (renderView instanceof TextureRenderView) {
                final TextureRenderView textureView = (TextureRenderView) renderView;
                textureView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        videoTop = textureView.getTop();
                        AppLogger.common("TopicVideoActivity", "onGlobalLayout top:" + videoTop);
                        onOrientationChanged(false);
                        textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    /**
     * In landscape, back only requests portrait; the page closes on a back press made in portrait.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches by view id; several branches also log analytics, some only for FROM_LIST.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_topic_video_back) {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (fromWhere == FROM_LIST) {
                    AnalyticsUtil.logPageStart(this, "click_chosenvideolist_onevideo_landscapeback");
                }
            } else {
                finish();
                if (fromWhere == FROM_LIST) {
                    AnalyticsUtil.logPageStart(this, "click_chosenvideolist_onevideo_back");
                }
            }
        } else if (id == R.id.iv_topic_video_like) {
            getPresenter().toggleLike();
            AnalyticsUtil.logPageStart(this, "click_likebutton_player");
        } else if (id == R.id.iv_topic_video_play_status || id == R.id.iv_center_video_pause) {
            getPresenter().togglePlayback();
        } else if (id == R.id.iv_topic_video_retry) {
            getPresenter().reloadVideo();
            retryLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_topic_video_land_play) {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (fromWhere == FROM_LIST) {
                    AnalyticsUtil.logPageStart(this, "click_chosenvideolist_onevideo_landscape");
                }
            }
            // Logged for both directions of the toggle.
            AnalyticsUtil.logPageStart(this, "click_landscape_player");
        } else if (id == R.id.iv_share) {
            getPresenter().share();
        } else if (id == R.id.iv_video_danmu) {
            clearSelection();
        } else if (id == R.id.iv_video_comment) {
            showEmptyState();
        } else if (id == R.id.iv_video_author_avatar
                || id == R.id.tv_video_author_nickname) {
            RouteUtils.openRoute(this, SchemeUrls.userInfoUrl(getPresenter().getAuthorId()));
        } else if (id == R.id.tv_video_author_follow) {
            // Reads the Boolean tag set by setEmptyVisible and hands the current follow state to
            // the presenter.
            boolean isFollowing = (Boolean) followButton.getTag();
            getPresenter().toggleFollow(isFollowing);
        }
    }

    /**
     * Keeps isLandscape, the landscape icon, full-screen mode and the video margins in step with
     * the new orientation. The comment button returns in portrait only for main and list sources
     * and is hidden in landscape except for publish, and the author block toggles only for
     * FROM_MAIN.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landPlayButton.setImageResource(R.drawable.selector_video_portrait_play);
            isLandscape = false;
            // 切换到竖屏
            if (fromWhere != FROM_PUBLISH && fromWhere != FROM_OUTER_LINK && fromWhere != FROM_EXTERNAL) {
                setProgressVisible(true);
            }

            if (fromWhere == FROM_MAIN) {
                authorInfoLayout.setVisibility(View.VISIBLE);
            }


            ActivityUtils.cancelFullScreen(this);
            setVideoMargins(DensityUtils.dipToPx(this, 60f), DensityUtils.dipToPx(this, 48f));
        } else {
            landPlayButton.setImageResource(R.drawable.selector_video_land_play);
            isLandscape = true;
            // 切换到横屏
            if (fromWhere != FROM_PUBLISH) {
                setProgressVisible(false);
            }
            ActivityUtils.setFullScreen(this);
            setVideoMargins(0, 0);

            if (fromWhere == FROM_MAIN) {
                authorInfoLayout.setVisibility(View.GONE);
            }
        }
        onOrientationChanged(isLandscape);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.video_activity_topic);
        initView();
        bindListeners();
        initData();
        AnalyticsUtil.logPageStart(this, "show_content_player");
    }

    @Override
    protected TopicVideoPresenter createPresenter() {
        return new TopicVideoPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * True shows the pause icon and hides the centre pause view; false shows the play icon and the
     * centre view, which also toggles playback when tapped.
     */
    @Override
    public void setFavoriteState(boolean isFavorited) {
        if (isFavorited) {
            playStatusButton.setImageResource(R.drawable.selector_video_pause);
            centerPauseView.setVisibility(View.GONE);
        } else {
            playStatusButton.setImageResource(R.drawable.selector_video_play);
            centerPauseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True cancels any fade and restores full opacity at once. False fades the title, like/join
     * and controller layouts from 1 to 0 over 1000 ms, plus the author block only for FROM_MAIN;
     * each start restarts from 1.
     */
    @Override
    public void setLikeState(boolean showShadow) {
        if (showShadow) {
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            titleAndShareLayout.setAlpha(1f);
            likeAndJoinLayout.setAlpha(1f);
            controllerLayout.setAlpha(1f);
            if (fromWhere == FROM_MAIN) {
                authorInfoLayout.setAlpha(1f);
            }
        } else {
            if (alphaAnimator == null) {
                alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
                        .setDuration(1000L);
                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float alpha = (Float) animation.getAnimatedValue();
                        likeAndJoinLayout.setAlpha(alpha);
                        controllerLayout.setAlpha(alpha);
                        titleAndShareLayout.setAlpha(alpha);
                        if (fromWhere == FROM_MAIN) {
                            authorInfoLayout.setAlpha(alpha);
                        }
                    }
                });
            }
            alphaAnimator.start();
        }
    }

    /**
     * Shows or hides the loading progress bar.
     */
    @Override
    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the presenter to release the player, then releases the danmaku view if it exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().releasePlayer();
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Consuming ACTION_DOWN keeps the rest of the gesture coming to this listener and resets the
     * presenter's control-hiding timer; every other action returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getPresenter().resetHideControlsTimer(true);
            return true;
        }
        return false;
    }

    /**
     * When ClickInterceptor.intercept returns true the comment is not sent; confirming its dialog
     * closes this screen.
     */
    @Override
    public void onCommentSend(String content) {
        // 被拦截时不发送
        if (ClickInterceptor.intercept(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                finish();
            }
        })) {
            return;
        }
        getPresenter().sendComment(content);
    }

    /**
     * Adds one danmaku item only while danmakuView.a() is true; otherwise the item is dropped.
     */
    @Override
    public void setDanmakuParser(BaseDanmaku danmaku) {
        if (null != danmakuView && danmakuView.a()) {
            danmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Requests landscape orientation; onConfigurationChanged then applies the landscape layout.
     */
    @Override
    public void dismissDialog() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
