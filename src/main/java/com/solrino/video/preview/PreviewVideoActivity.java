/*
 * A full-screen video preview screen that serves as the view half of VideoPreviewPresenter. The
 * static launch helpers pack their arguments into Intent extras, and onCreateExecute inflates the
 * layout, finds the views, wires the listeners and then runs initData. initData reads the extras
 * back, binds the video view to the presenter and asks it to load the video. From then on the
 * presenter drives the screen through the PreviewView callbacks, such as follow state, like icon,
 * play state, progress, control fading, loading spinner and danmaku, while clicks, touches,
 * seek-bar moves and sent comments are handed back to it. The source code fromWhere, read once in
 * initData, decides which buttons exist and is checked again whenever the orientation changes.
 */
package com.solrino.video.preview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.collect.player.IRenderView;
import com.solrino.collect.player.TextureRenderView;
import com.solrino.collect.player.UXVideoView;
import com.solrino.common.utils.RouteUtils;
import com.solrino.video.R;
import com.solrino.video.comment.list.VideoCommentList;
import com.solrino.video.event.CommentWindowHelper;
import com.solrino.video.network.data.DataOutlinkResult;

import java.util.HashMap;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import interceptor.ClickInterceptor;
import app.log.AppLogger;
import app.config7.SchemeUrls;
import timeformat.TimeFormatter;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class PreviewVideoActivity extends BaseMVPActivity<VideoPreviewPresenter> implements PreviewView, View.OnClickListener, View.OnTouchListener, UXVideoView.VideoSizeCallback, VideoCommentList.OnCommentSendListener {
    /**
     * Page tag handed to the comment list in initView through setRequestPage.
     */
    public static final String REQUEST_PAGE = "Android_PreviewVideoActivity";
    private final String TAG = "PreviewVideoActivity";
    /**
     * Video surface bound to the presenter in initData; its size callback and touch listener both
     * point back at this activity.
     */
    private UXVideoView videoView;
    private TextView currentPositionText;
    private TextView totalDurationText;
    private SeekBar seekBar;
    private ImageView landPlayButton;
    private ImageView playStatusButton;
    private ImageView likeButton;
    private ImageView joinButton;
    private ImageView shareButton;
    private ImageView danmuButton;
    private ProgressBar loadingProgress;
    private View retryLayout;
    private ImageView backButton;
    private View titleAndShareLayout;
    private View likeAndJoinLayout;
    private View controllerLayout;
    private View nextButton;
    private ImageView retryButton;
    private View centerPauseButton;

    /**
     * 屏幕是不是横向的
     */
    private boolean landscape = false;
    /**
     * Intent extra key with two uses: a non-empty value read in onCreateExecute switches the
     * screen into external mode, and the same key carries videoPath back in the result set when
     * the next button is tapped.
     */
    public static final String VIDEO_PATH_KEY = "videopath";
    private String videoPath;

    /**
     * 是不是转发过来的地址
     */
    private boolean fromExternalPath = false;

    /**
     * 页面来源，决定各按钮的显示
     * 1.默认
     * 2.单视频
     * 3.已选视频
     * 4、5.隐藏分享、点赞等按钮，5为外链
     */
    private int fromWhere;
    public static final int FROM_DEFAULT = 1;
    public static final int FROM_SINGLE = 2;
    public static final int FROM_CHOSEN_LIST = 3;
    public static final int FROM_HIDDEN_CONTROL = 4;
    public static final int FROM_EXTERNAL = 5;
    /**
     * Created lazily on the first hide request and reused afterwards, so repeated hides restart
     * one 1000 ms fade from alpha 1 to 0 instead of stacking new animators.
     */
    private ValueAnimator alphaAnimator;
    private View authorInfoLayout;
    private ImageView authorAvatar;
    private TextView authorNickname;
    private TextView publishTimeText;
    private TextView followButton;
    /**
     * Taken from the "outer_video_info" extra in initData and returned unchanged by
     * getOutlinkResult for the presenter.
     */
    private DataOutlinkResult outerVideoInfo;

    /**
     * 渲染View的top
     */
    private int renderTop;
    private DanmakuView danmakuView;
    private boolean danmakuEnabled = true;
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus f() {
            return new Danmakus();
        }
    };
    private DanmakuContext danmakuConfig;
    private boolean isDanmakuStart;
    /**
     * Built in code rather than found in the layout, and shown only as a popup anchored at
     * popWindowHolder.
     */
    private VideoCommentList commentList;
    private ImageView commentButton;
    private View popWindowHolder;

    /**
     * Same as launchFull, with topicId fixed at 0.
     */
    public static void launchAtPosition(Context context, long videoId, int fromWhere, boolean isShowComment, String videoPath, int currentPosition, boolean needLandscapePlay) {
        launchFull(context, videoId, 0, fromWhere, isShowComment, videoPath, currentPosition, needLandscapePlay);
    }

    /**
     * Sets only the id, source and topic extras, so initData falls back to its defaults: no
     * comment panel, null video URL, start position 0 and no forced landscape.
     */
    public static void launchWithTopic(Context context, long videoId, long topicId, int fromWhere) {
        Intent pushIntent = new Intent(context, PreviewVideoActivity.class);
        pushIntent.putExtra("video_resid", videoId);
        pushIntent.putExtra("from_where", fromWhere);
        pushIntent.putExtra("topic_id", topicId);
        context.startActivity(pushIntent);
        // The slide transition can only be overridden on an Activity; for other contexts the
        // activity still starts, just without this animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
        }
        // The shared loading indicator is dismissed right after the start request, before the new
        // screen has loaded anything.
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    public static void launchWithTopicAndComment(Context context, long videoId, long topicId, int fromWhere, boolean isShowComment) {
        launchFull(context, videoId, topicId, fromWhere, isShowComment, null, 0, false);
    }

    /**
     * Writes every extra initData reads except "outer_video_info", so this is the most complete
     * entry point. A null videoPath is stored as-is and reaches bindVideoView as null.
     */
    public static void launchFull(Context context, long videoId, long topicId, int fromWhere, boolean isShowComment, String videoPath, int currentPosition, boolean needLandscapePlay) {
        Intent pushIntent = new Intent(context, PreviewVideoActivity.class);
        pushIntent.putExtra("video_resid", videoId);
        pushIntent.putExtra("from_where", fromWhere);
        pushIntent.putExtra("topic_id", topicId);
        pushIntent.putExtra("show_comment", isShowComment);
        pushIntent.putExtra("videoUrl", videoPath);
        pushIntent.putExtra("currentPlayPosition", currentPosition);
        pushIntent.putExtra("needLandscapePlay", needLandscapePlay);
        context.startActivity(pushIntent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
        }
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    /**
     * Chains to launchWithVideoIdAndComment with the comment panel off, which in turn calls
     * launchFull with topic 0 and no path.
     */
    public static void launchWithVideoId(Context context, long videoId, int fromWhere) {
        launchWithVideoIdAndComment(context, videoId, fromWhere, false);
    }

    public static void launchWithVideoIdAndComment(Context context, long videoId, int fromWhere, boolean isShowComment) {
        launchFull(context, videoId, 0, fromWhere, isShowComment, null, 0, false);
    }

    /**
     * Starts the screen for a video given only by path and outlink info. It sets no "video_resid",
     * so initData loads with id 0. The outlink object is read back in initData through
     * getSerializableExtra.
     */
    public static void launchWithOuterInfo(Context context, int fromWhere, String videoPath, DataOutlinkResult outlinkResult) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtra("from_where", fromWhere);
        intent.putExtra("show_comment", false);
        intent.putExtra("videoUrl", videoPath);
        intent.putExtra("outer_video_info", outlinkResult);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
        }
        ServiceHub.getInstance().getCommonService().hideLoading();
    }

    @Override
    public void setBackVisible(boolean visible) {
        if (visible) {
            followButton.setBackgroundResource(R.drawable.video_login_gray_btn_bg);
            followButton.setText(R.string.user_fans_has_focus);
            followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null);
        } else {
            followButton.setText(R.string.user_fans_no_focus);
            followButton.setBackgroundResource(R.drawable.rect_ff8383_c180);
            Drawable drawable = getResources().getDrawable(R.drawable.video_icon_bro_add_white);
            followButton.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    null,
                    null,
                    null);
        }
        followButton.setTag(visible);
    }

    @Override
    protected VideoPreviewPresenter createPresenter() {
        return new VideoPreviewPresenter();
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.d(isLoading);
        }
    }

    @Override
    public void setMuted(boolean liked) {
        if (liked) {
            likeButton.setImageResource(R.drawable.video_selector_video_like_red);
        } else {
            likeButton.setImageResource(R.drawable.video_selector_video_like_gray);
        }
    }

    @Override
    public void setShareVisible(boolean isPlaying) {
        // Renders play state. While playing, it shows the pause icon and hides the centre pause
        // button. When playback stops and the screen was opened with an external path, it asks the
        // presenter to toggle play again instead of showing the paused state. Otherwise it shows
        // the play icon and the centre button.
        if (isPlaying) {
            playStatusButton.setImageResource(R.drawable.selector_video_pause_preview);
            centerPauseButton.setVisibility(View.GONE);
        } else {
            if (fromExternalPath){
                getPresenter().togglePlayPause();
            }else {
                playStatusButton.setImageResource(R.drawable.video_selector_video_play_preview);
                centerPauseButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCoverAndTitle(String coverUrl, String title) {
        // Loads the avatar at 42 dp with a placeholder that also covers errors and a 200 ms fade,
        // then writes the given title into the nickname view and reveals the author row.
        UxinImageLoader
                .getInstance()
                .displayWithOptions(authorAvatar, coverUrl, ImageLoadOptions
                        .create().setResizeSizeDp(42).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setFadeDuration(200));
        authorNickname.setText(title);
        authorInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorStr) {
        // The error text is shown in the publish-time label; no separate error view is used.
        publishTimeText.setText(errorStr);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // Forwarded to the comment list only while it is visible; when the popup is closed the
        // call is dropped.
        if (commentList.getVisibility() == View.VISIBLE) {
            commentList.onSendSuccess(isPlaying);
        }
    }

    @Override
    public void setProgressPercent(int percent) {
        // The same number drives both the bar and the time label, so it must use the same unit as
        // the duration passed to setDuration2. For example, a duration of 90000 sets the bar max
        // to 90000, and a progress of 45000 then fills half the bar.
        seekBar.setProgress(percent);
        currentPositionText.setText(TimeFormatter.format(percent));
    }

    @Override
    public void setLikeVisible(boolean visible) {
        // true restores all overlay groups to full opacity, and false fades them out over one
        // second.
        if (visible) {
            // A running fade has to be cancelled first; otherwise its next update frame would
            // overwrite the alpha of 1 set below.
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            titleAndShareLayout.setAlpha(1.0f);
            likeAndJoinLayout.setAlpha(1.0f);
            controllerLayout.setAlpha(1.0f);
            // The author row is only touched for the default source, because initData hides it for
            // every other source and fading it would do nothing visible.
            if (fromWhere == FROM_DEFAULT) {
                authorInfoLayout.setAlpha(1.0f);
            }
        } else {
            if (alphaAnimator == null) {
                alphaAnimator = ValueAnimator
                        .ofFloat(1.0f, 0.0f)
                        .setDuration(1000);
                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float alpha = (float) animation.getAnimatedValue();
                        likeAndJoinLayout.setAlpha(alpha);
                        controllerLayout.setAlpha(alpha);
                        titleAndShareLayout.setAlpha(alpha);
                        if (fromWhere == FROM_DEFAULT) {
                            authorInfoLayout.setAlpha(alpha);
                        }
                    }
                });
            }
            alphaAnimator.start();
        }
    }

    @Override
    public void setDuration2(int duration) {
        // Sets both the total-time label and the seek bar's maximum, which defines the range of
        // later setProgressPercent values.
        totalDurationText.setText(TimeFormatter.format(duration));
        seekBar.setMax(duration);
    }

    @Override
    public void setCollectVisible(boolean visible) {
        if (visible) {
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showControls() {
        // Every danmaku call in this class is guarded by a null check plus danmakuView.a(). Here
        // the view is resumed only when it is also paused.
        if (danmakuView != null && danmakuView.a() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    @Override
    public void hideControls() {
        // Resumes the danmaku view only while isDanmakuStart is false.
        if (!isDanmakuStart && danmakuView != null && danmakuView.a()) {
            danmakuView.resume();
        }
    }

    @Override
    public void showReplay() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // A non-empty VIDEO_PATH_KEY extra rewrites the launch intent so that initData, which runs
        // later and reads these extras, treats the screen as an external source. That means no
        // comment panel, the controller bar hidden and the next button shown. The rewrite must
        // happen before initData for this to take effect.
        videoPath = getIntent().getStringExtra(VIDEO_PATH_KEY);
        if (!TextUtils.isEmpty(videoPath)) {
            getIntent().putExtra("from_where", FROM_EXTERNAL);
            getIntent().putExtra("show_comment", false);
            getIntent().putExtra("videoUrl", videoPath);
            getIntent().putExtra("outer_video_info", outerVideoInfo);
            // Changes setShareVisible so that a stop restarts playback instead of showing the
            // paused controls.
            fromExternalPath = true;
            getIntent().putExtra("isHidenControl", true);
            getIntent().putExtra("isShowNextControl", true);
        }
        // The layout must be inflated first, because initView looks up every view with
        // findViewById and bindListeners then uses those references.
        setContentView(R.layout.video_activity_preview_video);
        //初始化
        initView();
        //绑定事件
        bindListeners();
        //加载数据
        initData();
        //打上埋点，进入预览页
        AnalyticsUtil.logPageStart(this, "show_content_player");
    }

    public void setVideoUrl(String videoUrl) {
    }

    @Override
    public void seekToPosition(long position) {
        if (danmakuView != null && danmakuView.a()) {
            // Passes the seek position on to the danmaku view so the two timelines stay together.
            danmakuView.o(position);
        }
    }

    @Override
    public void showDanmakuView() {
        // Despite its name, this pauses the danmaku view.
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.pause();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when there is no video view.
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void setDanmakuParser(BaseDanmaku danmaku) {
        if (danmakuView != null && danmakuView.a()) {
            // Hands one danmaku item to the view; nothing happens when the view is missing or a()
            // is false.
            danmakuView.b(danmaku);
        }
    }

    @Override
    public DataOutlinkResult getOutlinkResult() {
        return outerVideoInfo;
    }

    @Override
    public void finish() {
        // Plays the reverse slide so closing mirrors the opening transition used by the launch
        // helpers.
        super.finish();
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }

    @Override
    public void setDanmakuVisible(boolean visible) {
        // Controls only the comment button; onConfigurationChanged calls this to hide it in
        // landscape and restore it in portrait.
        if (visible) {
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFullscreen(boolean isFullScreen) {
        // Controls only the follow button's visibility; its style is set by setBackVisible.
        if (isFullScreen) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideDanmakuView() {
        // Only requests landscape; the layout changes that follow happen in
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void showPlayer() {
        //如果打开了，就关闭，否则打开
        if (danmakuView != null) {
            // The toggle is driven by the view's current isShown state, so no separate flag is
            // kept. Each switch updates the icon, shows a toast and logs "on" or "off" under the
            // same analytics event.
            if (danmakuView.isShown()) {
                this.danmakuView.hide();
                danmuButton.setImageResource(R.drawable.video_selector_video_danmu_close);
                showToast(R.string.video_close_video_danmu);
                AnalyticsUtil.logEventDetail(this, "pia_comment_bullet", "off");
            } else {
                this.danmakuView.show();
                danmuButton.setImageResource(R.drawable.video_selector_video_danmu_open);
                showToast(R.string.video_open_video_danmu);
                AnalyticsUtil.logEventDetail(this, "pia_comment_bullet", "on");
            }
        }
    }

    // 清空并释放弹幕后重新初始化
    private void resetDanmaku() {
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.d(true);
            danmakuView.release();
            initDanmaku();
        }
    }

    private void initDanmaku() {
        // 滚动弹幕最大显示3行
        HashMap<Integer, Integer> maxLines = new HashMap<>(2);
        maxLines.put(1, 3);
        // 各类型弹幕是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(4);
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);
        danmakuConfig = DanmakuContext.g();
        danmakuConfig.F(2, 3.0f).J(false)
                .V(1.5f).U(1.2f)
                .B(new master.flame.danmaku.thirdplatform.danmu.a_2(this.getApplicationContext()), new master.flame.danmaku.thirdplatform.danmu.b_2())
                .Q(maxLines) //滚动弹幕最大显示行数
                .w(overlappingEnablePair);
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void d() {
                    if (danmakuView != null) {
                        danmakuView.start();
                        isDanmakuStart = true;
                        if (!getPresenter().isPrepared()) {
                            danmakuView.pause();
                            isDanmakuStart = false;
                        }
                    }
                }

                @Override
                public void c(DanmakuTimer timer) {

                }

                @Override
                public void a(BaseDanmaku danmaku) {

                }

                @Override
                public void b() {

                }
            });
            danmakuView.p(true);
            danmakuView.i(danmakuParser, danmakuConfig);
        }
        getPresenter().setDanmakuContext(danmakuConfig);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the danmaku view, so presenter cleanup runs while the
        // view still exists.
        super.onDestroy();
        getPresenter().release();
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    private void initView() {
        // Runs after setContentView; every field found here is assumed non-null by bindListeners
        // and the PreviewView callbacks.
        videoView = (UXVideoView) findViewById(R.id.vv_topic_video);
        videoView.setBackgroundColor(getResources().getColor(R.color.video_color_2B2222));
        videoView.setRender(2);
        titleAndShareLayout = findViewById(R.id.rl_top_video_title_and_share);
        backButton = (ImageView) findViewById(R.id.tv_topic_video_back);
        likeAndJoinLayout = findViewById(R.id.rl_topic_video_like_and_join);
        likeButton = (ImageView) findViewById(R.id.iv_topic_video_like);
        joinButton = (ImageView) findViewById(R.id.iv_topic_video_join);
        controllerLayout = findViewById(R.id.rl_topic_video_controller);
        nextButton = findViewById(R.id.iv_next_btn);
        playStatusButton = (ImageView) findViewById(R.id.iv_topic_video_play_status);
        currentPositionText = (TextView) findViewById(R.id.tv_topic_video_current_play_position);
        seekBar = (SeekBar) findViewById(R.id.sb_topic_video_progress);
        totalDurationText = (TextView) findViewById(R.id.tv_topic_video_total_duration);
        retryLayout = findViewById(R.id.ll_topic_video_retry);
        retryButton = (ImageView) findViewById(R.id.iv_topic_video_retry);
        loadingProgress = (ProgressBar) findViewById(R.id.pb_topic_video_loading);
        landPlayButton = (ImageView) findViewById(R.id.iv_topic_video_land_play);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        danmuButton = (ImageView) findViewById(R.id.iv_video_danmu);
        commentButton = (ImageView) findViewById(R.id.iv_video_comment);
        authorInfoLayout = findViewById(R.id.rl_video_author_info);
        authorAvatar = (ImageView) findViewById(R.id.iv_video_author_avatar);
        authorNickname = (TextView) findViewById(R.id.tv_video_author_nickname);
        publishTimeText = (TextView) findViewById(R.id.tv_video_info_publish_time);
        followButton = (TextView) findViewById(R.id.tv_video_author_follow);
        danmakuView = (DanmakuView) findViewById(R.id.dv_video_dan_mu_view);
        centerPauseButton = findViewById(R.id.iv_center_video_pause);
        // The comment list is created with this activity as context and only ever shown through
        // CommentWindowHelper as a popup.
        commentList = new VideoCommentList(this);
        commentList.setRequestPage(REQUEST_PAGE);
        popWindowHolder = findViewById(R.id.view_pop_window_holder);
        final View pHolder = findViewById(R.id.rl_root);
        // Insets are applied to the root by hand, which matches isAutoAdaptEdge returning false.
        // The title bar is detached so it is not pushed down with the rest.
        EdgeToEdgeKt.applyEdgeInsets(pHolder);
        EdgeToEdgeKt.detachEdgeView(titleAndShareLayout);
        setStatusBarIconIsLight(true);
    }

    private void bindListeners() {
        //后退按钮
        backButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        //底部播放暂停
        playStatusButton.setOnClickListener(this);
        //进度条改变监听
        seekBar.setOnSeekBarChangeListener(getPresenter());
        // Touches on the video surface are routed to onTouch, which reports them to the presenter.
        videoView.setOnTouchListener(this);
        retryButton.setOnClickListener(this);
        //绑定横竖屏切换
        landPlayButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        danmuButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        authorAvatar.setOnClickListener(this);
        authorNickname.setOnClickListener(this);
        followButton.setOnClickListener(this);
        videoView.setVideoSizeCallback(this);
        centerPauseButton.setOnClickListener(this);
        // Comments typed in the popup come back through onCommentSend.
        commentList.setOnCommentSendListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_topic_video_back) {
            // In landscape the back button only returns to portrait, and the activity stays open.
            // In portrait it closes the screen. Chosen-list sources log a different event for each
            // case.
            if (landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (fromWhere == FROM_CHOSEN_LIST) {
                    AnalyticsUtil.logPageStart(this, "click_chosenvideolist_onevideo_landscapeback");
                }
            } else {
                finish();
                if (fromWhere == FROM_CHOSEN_LIST) {
                    AnalyticsUtil.logPageStart(this, "click_chosenvideolist_onevideo_back");
                }
            }
        } else if (viewId == R.id.iv_topic_video_like) {
            getPresenter().toggleLike();
            AnalyticsUtil.logPageStart(this, "click_likebutton_player");
        } else if (viewId == R.id.iv_topic_video_join) {
            getPresenter().openMixing();
        } else if (viewId == R.id.iv_topic_video_play_status || viewId == R.id.iv_center_video_pause) {
            getPresenter().togglePlayPause();
        } else if (viewId == R.id.iv_topic_video_retry) {
            // The retry overlay is hidden immediately after asking for a reload; showReplay brings
            // it back if needed.
            getPresenter().reload();
            retryLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.iv_topic_video_land_play) {
            if (landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (fromWhere == FROM_CHOSEN_LIST) {
                    AnalyticsUtil.logPageStart(this, "click_chosenvideolist_onevideo_landscape");
                }
            }
            AnalyticsUtil.logPageStart(this, "click_landscape_player");
        } else if (viewId == R.id.iv_share) {
            getPresenter().share();
        } else if (viewId == R.id.iv_video_danmu) {
            showPlayer();
        } else if (viewId == R.id.iv_video_comment) {
            // The comment button opens the comment popup through hideLoading, whose body builds
            // and shows that popup.
            hideLoading();
        } else if (viewId == R.id.iv_video_author_avatar || viewId == R.id.tv_video_author_nickname) {
            RouteUtils.open(this, SchemeUrls.userInfoUrl(getPresenter().getAuthorId()));
        } else if (viewId == R.id.tv_video_author_follow) {
            // The tag was set by setBackVisible and holds the current follow state, which the
            // presenter uses to decide the toggle direction.
            boolean back = (boolean) followButton.getTag();
            getPresenter().toggleFollow(back);
        } else if (viewId == R.id.iv_next_btn) {
            // Returns VIDEO_PATH_KEY with the path read in onCreateExecute. When the screen was
            // not launched with that extra, the value is null.
            setResult(RESULT_OK, new Intent().putExtra(VIDEO_PATH_KEY, videoPath));
            finish();
        }
    }

    @Override
    public void hideLoading() {
        // The viewer counts as the author when the account id equals the presenter's author id.
        // That flag is passed with the video id when loading the comments, before the popup is
        // anchored at popWindowHolder.
        boolean isSelf = ServiceHub.getInstance().getAccountService().getAccountId() == getPresenter().getAuthorId();
        commentList.setSourceAndLoad(getPresenter().getVideoId(), isSelf);
        commentList.onSendSuccess(true);
        CommentWindowHelper.showAsPopup(commentList, popWindowHolder);
    }

    @Override
    public void showOutlinkDialog(boolean isH5, boolean isPopup, String outlinkPath) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Portrait shows the comment button again for every source except single, hidden-control
        // and external, and shows the author row for the default source. Landscape hides the
        // comment button for every source except single (initData has already hidden it there),
        // switches to full screen, clears the video margins and hides the author row for the
        // default source.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landPlayButton.setImageResource(R.drawable.selector_video_portrait_play);
            landscape = false;
            if (fromWhere != FROM_SINGLE&&fromWhere != FROM_HIDDEN_CONTROL&&fromWhere != FROM_EXTERNAL) {
                setDanmakuVisible(true);
            }
            if (fromWhere == FROM_DEFAULT) {
                authorInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            landPlayButton.setImageResource(R.drawable.selector_video_land_play);
            landscape = true;
            if (fromWhere != FROM_SINGLE) {
                setDanmakuVisible(false);
            }
            ActivityUtils.setFullScreen(PreviewVideoActivity.this);
            setVideoMargins(0, 0);
            if (fromWhere == FROM_DEFAULT) {
                authorInfoLayout.setVisibility(View.GONE);
            }
        }
        // The orientation flag must be updated before this point, because the back handlers in
        // onClick and onBackPressed rely on it.
        onOrientationChanged(landscape);
    }

    private void onOrientationChanged(boolean landscape) {
    }

    @Override
    public void onBackPressed() {
        // System back mirrors the on-screen back button: in landscape it only rotates to portrait
        // instead of leaving.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to these defaults: id 0, topic 0, FROM_DEFAULT, no
            // comment panel, start position 0 and no forced landscape.
            long videoId = intent.getLongExtra("video_resid", 0);
            long topicId = intent.getLongExtra("topic_id", 0);
            fromWhere = intent.getIntExtra("from_where", FROM_DEFAULT);
            boolean showComment = intent.getBooleanExtra("show_comment", false);
            AppLogger.common("TopicVideoActivity","fromWhere:"+fromWhere);
            String videoPath = intent.getStringExtra("videoUrl");
            outerVideoInfo = (DataOutlinkResult) intent.getSerializableExtra("outer_video_info");
            int currentPlayPosition = intent.getIntExtra("currentPlayPosition", 0);
            boolean needLandscapePlay = intent.getBooleanExtra("needLandscapePlay", false);
            // The video view is bound, with its start position and landscape request, before
            // loadVideo, so the presenter already has its player when loading starts.
            getPresenter().bindVideoView(videoView, videoPath, currentPlayPosition, needLandscapePlay);
            getPresenter().loadVideo(videoId, topicId, fromWhere, showComment);
            // These two flags are only ever set by the external-path rewrite in onCreateExecute.
            if (intent.getBooleanExtra("isHidenControl", false)) {
                controllerLayout.setVisibility(View.GONE);
            }
            if (intent.getBooleanExtra("isShowNextControl", false)) {
                nextButton.setVisibility(View.VISIBLE);
            }
            // Visibility table per source. Single hides everything except the join button. Default
            // shows every action button. Chosen list shows all of them but join and hides the
            // author row. Hidden-control and external hide all of them. Any other value keeps the
            // layout's own defaults.
            if (fromWhere == FROM_SINGLE) {
                shareButton.setVisibility(View.GONE);
                authorInfoLayout.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                danmuButton.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                joinButton.setVisibility(View.VISIBLE);
            } else if (fromWhere == FROM_DEFAULT) {
                shareButton.setVisibility(View.VISIBLE);
                likeButton.setVisibility(View.VISIBLE);
                danmuButton.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.VISIBLE);
                joinButton.setVisibility(View.VISIBLE);
            } else if (fromWhere == FROM_CHOSEN_LIST) {
                shareButton.setVisibility(View.VISIBLE);
                authorInfoLayout.setVisibility(View.GONE);
                likeButton.setVisibility(View.VISIBLE);
                danmuButton.setVisibility(View.VISIBLE);
                commentButton.setVisibility(View.VISIBLE);
                joinButton.setVisibility(View.GONE);
            } else if (fromWhere == FROM_HIDDEN_CONTROL||fromWhere == FROM_EXTERNAL) {
                shareButton.setVisibility(View.GONE);
                authorInfoLayout.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                danmuButton.setVisibility(View.GONE);
                commentButton.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds fresh MATCH_PARENT RelativeLayout params with only vertical margins, so any rules the
     * video view had in its earlier layout params are not kept.
     */
    private void setVideoMargins(int top, int bottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, top, 0, bottom);
        videoView.setLayoutParams(layoutParams);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        //来源单个视频时不处理top
        if (fromWhere != FROM_SINGLE) {
            if (videoView != null) {
                IRenderView renderView = videoView.getRenderView();
                // Only a TextureRenderView is measured; any other render type leaves renderTop
                // unchanged.
                if (renderView instanceof TextureRenderView) {
                    TextureRenderView textureRenderView = (TextureRenderView) renderView;
                    textureRenderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            renderTop = textureRenderView.getTop();
                            AppLogger.common(TAG, "onGlobalLayout top:" + renderTop);
                            onOrientationChanged(false);
                            // The listener removes itself after its first run, so each size change
                            // measures exactly once instead of on every later layout pass.
                            textureRenderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        }
    }

    private int videoWidth;
    private int videoHeight;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consuming ACTION_DOWN (returning true) tells the presenter about the touch and keeps the
        // rest of the gesture routed here. Every other action returns false and does nothing more.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getPresenter().onPlayStateChanged(true);
            return true;
        }
        return false;
    }

    @Override
    public void onCommentSend(String message) {
        // A true result from the interceptor drops the message without sending it.
        if (ClickInterceptor.intercept(PreviewVideoActivity.this, null)) {
            return;
        }
        getPresenter().sendComment(message);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        // Edge-to-edge drawing is turned on, and the insets are applied by hand in initView.
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }
}
