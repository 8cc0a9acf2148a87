/*
 * Plays a cached splash ad video full screen and closes itself on a timer. launchSplashAd sets the
 * static isAdShowing flag and passes a DataSplash extra; onCreate binds views, then initData reads
 * the extra and starts the local file. When the player is prepared it mutes, loops and starts a
 * 5000 ms countdown; near the end the close button replaces the countdown and the tap area.
 * Closing runs a login check, may open the widget scheme, releases the player and finishes, and
 * finish clears isAdShowing. Taps arrive through the debounced listener and through the
 * PlaybackControl methods called by the control container.
 */
package com.solrino.collect.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.log.AppLogger;
import advert2.PlaybackControl;
import advert2.PlayerEventListener;
import account.ServiceHub;
import chat.JumpServiceLocator;
import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.advert.util.AdCountDownTimer;
import com.solrino.collect.ad.view.AdContainerLevelThree;
import com.solrino.collect.ad.view.AdvVideoPlayerView;
import com.solrino.collect.ad.view.VideoPlayer;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.splash.DataSplash;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;

import java.io.File;
import java.util.HashMap;

/**
 * 广告视频播放页Activity
 *
 */
public class AdVideoPlayerActivity extends BaseActivity implements PlaybackControl {

    /**
     * launchSplashAd writes the DataSplash under this key as an extra, and initData reads it back
     * as a Serializable.
     */
    public static final String AD_DATA_KEY = "key_ad_data";

    /**
     * 静态标志：是否有广告正在显示
     */
    public static boolean isAdShowing = false;

    /**
     * 广告数据
     */
    private DataSplash splashData;

    /**
     * 视频本地路径
     */
    private String videoPath;

    /**
     * 视频类型：用于VideoPlayer的videoType参数
     * 接口type=3时为2，否则为1
     */
    private int videoType;

    /**
     * Widget跳转Scheme
     */
    private String widgetScheme;

    /**
     * 视频播放器
     */
    private AdvVideoPlayerView videoPlayer;

    /**
     * 视频控制器
     */
    private VideoPlayer videoController;

    /**
     * 右上角跳过按钮
     */
    private AppCompatImageView closeButton;

    /**
     * 广告三层容器
     */
    private AdContainerLevelThree controlContainer;

    /**
     * 点击广告区域
     */
    private View clickAdView;

    /**
     * 倒计时定时器
     */
    private AdCountDownTimer countDownTimer;

    /**
     * 控制按钮是否已显示
     */
    private boolean isCloseButtonShown = false;

    /**
     * 埋点：开屏页面标识
     */
    final String launchEventPage = "adv_launch";

    /**
     * 埋点：推荐页面标识
     */
    private final String recommendEventPage = "index_recommend";

    /**
     * 默认倒计时秒数
     */
    final int defaultCountDown = 5;

    /**
     * 默认在倒计时剩余指定秒数时显示按钮
     */
    private final int defaultDelaySeconds = 2;

    /**
     * 开始播放的时间
     */
    private long startTime;

    /**
     * 是否处于静音状态
     */
    private boolean isMuted = true;

    // 点击事件处理器
    private final DebouncedClickListener clickHandler = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            // The close button opens the widget and finishes first; the report still carries plan
            // keys because finish does not clear splashData.
            if (id == com.solrino.collect.R.id.iv_close) {
                openWidgetAndFinish();
                reportAdEvent("close_flash_screen_transition", "1", recommendEventPage);
            } else if (id == com.solrino.collect.R.id.click_ad_view) {
                // The argument is ignored; onAdClick only runs the login check and opens the ad
                // link.
                onAdClick(10); // 触发点击
            }
        }
    };

    /**
     * 启动广告播放页面（静态方法）
     *
     * @param activity 来源Activity
     * @param adData   广告数据
     */
    public static void launchSplashAd(Activity activity, DataSplash adData) {
        // The flag is raised before the activity starts and is lowered in finish.
        isAdShowing = true;
        Intent intent = new Intent(activity, AdVideoPlayerActivity.class);
        intent.putExtra(AD_DATA_KEY, adData);
        activity.startActivity(intent);
        // Zero animations make the ad appear without a transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 埋点：添加广告相关参数
     */
    private void putAdParams(HashMap<String, String> params) {
        // Reads splashData without a null check; reportAdEvent and reportSkipClick return early
        // when it is null.
        params.put("plan_id", String.valueOf(splashData.getPlanId()));
        params.put("idea_id", String.valueOf(splashData.getIdeaId()));
        params.put("adv_type", String.valueOf(splashData.getResourceLocation()));
    }


    /**
     * 显示控制按钮
     */
    private void showCloseButton() {
        // onTick calls this on every tick at or below the delay, so the flag keeps the show event
        // from being reported more than once.
        if (isCloseButtonShown) {
            return;
        }
        isCloseButtonShown = true;

        // 显示关闭按钮
        if (closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }

        // 隐藏AdContainerLevelThree中的倒计时按钮
        if (controlContainer != null) {
            controlContainer.setButtonVisibility(false);
        }

        // 隐藏点击区域
        if (clickAdView != null) {
            // Hiding the tap area and dropping its listener means taps on the ad stop opening the
            // link once the close button is up.
            clickAdView.setVisibility(View.GONE);
            clickAdView.setOnClickListener(null);
        }
        reportAdEvent("flash_screen_transition_show", "3", recommendEventPage);
    }

    /**
     * 绑定广告数据到AdContainerLevelThree控件
     */
    private void bindSplashData(DataSplash splashData) {
        if (splashData != null && controlContainer != null) {
            // 配置控制容器
            controlContainer.setData(splashData.isShowAdMark(), true, splashData.getLocalLogoPicUrl());
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Only the first call creates a timer, so a second onPrepared does not restart the
        // countdown.
        if (countDownTimer != null) {
            return;
        }
        // 创建并启动倒计时定时器
        countDownTimer = new AdCountDownTimer(5000L,
                new AdCountDownTimer.TickCallback() {

                    // Each tick shows the remaining seconds until the close button appears; with
                    // defaultDelaySeconds 2, a tick of 3 updates the countdown and a tick of 2
                    // switches to the close button.
                    @Override
                    public void onTick(int seconds) {
                        if (controlContainer != null && !isCloseButtonShown) {
                            controlContainer.setCountDown(seconds);
                        }

                        // 在倒计时的最后几秒鐘显示关闭按钮
                        if (seconds <= defaultDelaySeconds) {
                            showCloseButton();
                        }
                    }

                    // When the timer ends, the page closes through the same path as the close
                    // button, widget scheme included.
                    @Override
                    public void onFinish() {
                        // 倒计时归零
                        if (controlContainer != null && !isCloseButtonShown) {
                            controlContainer.setCountDown(0L);
                        }
                        // 倒计时结束自动关闭
                        openWidgetAndFinish();
                    }
                });

        countDownTimer.start();
        // startTime stays 0 until the countdown starts, which reportSkipClick treats as an
        // interval of 0.
        startTime = System.currentTimeMillis();
    }

    private void releaseAndFinish() {
        releaseVideo();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solrino.collect.R.layout.activity_ad_video_player);

        // Views must be bound first because initData configures controlContainer and starts
        // playback on videoPlayer.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // 释放视频播放器
        if (videoController != null) {
            // Releases the player and stops the timer; clearing countDownTimer also resets the
            // guard in startCountDown.
            videoController.releasePlayer();
            videoController = null;
        }
        if (videoPlayer != null) {
            videoPlayer = null;
        }
        // 停止倒计时定时器
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoController != null) {
            // onStop forces mute, so returning restores the user's choice; after unmuting, leaving
            // and coming back, the player is unmuted again.
            boolean currentMuteStatus = videoController.getMuteStatus();
            // 播放器的静音状态和当前静音状态不一致，同步一下
            if (currentMuteStatus != isMuted) {
                videoController.setMuteSwitch(isMuted);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止播放时静音
        if (videoController != null) {
            videoController.setMuteSwitch(true);
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void finish() {
        // 重置静态标志：广告页面即将关闭
        isAdShowing = false;

        super.finish();
        // Every close path goes through this finish, so the static flag is cleared whichever way
        // the page ends.
        overridePendingTransition(0, com.solrino.collect.R.anim.ad_fade_out);
    }

    @Override
    public void pause() {
    }

    /**
     * 跳过：打开Widget并关闭页面，上报跳过点击
     */
    @Override
    public void onStart2() {
        // Skip from the control container closes the page first, then reports the interval since
        // the countdown started.
        openWidgetAndFinish();
        reportSkipClick();
    }

    @Override
    public void onAdClick(int progress) {

        // If the login check fails or the link is empty, nothing happens and the video keeps
        // playing.
        if (canProceedAfterLogin()) {
            // 点击：执行跳转逻辑，关闭页面
            if (splashData != null) {
                String link = splashData.getEncodelink();
                if (!TextUtils.isEmpty(link)) {
                    //释放播放资源
                    releaseVideo();
                    RouteUtils.openLink(this, link, "splash");
                    releaseAndFinish();
                }
            }
        }
    }

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void setMuted(boolean muted) {
        // 设置静音状态
        if (videoController != null) {
            // isMuted is remembered so onResume can reapply it, and the report receives the
            // opposite flag as its unmute argument.
            videoController.setMuteSwitch(muted);
        }
        isMuted = muted;
        reportVolumeClick(!muted);
    }

    @Override
    public void setVolume(int vol) {
    }

    @Override
    public void seekTo(int progress) {
    }

    /**
     * traceAbtest is sent as the event type and eventPage as the current page; the source page is
     * empty and no context is given.
     */
    public void reportAdEvent(String eventName, String traceAbtest, String eventPage) {
        if (splashData == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(6);
        putAdParams(params);
        AdvAnalyticsApi.getInstance()
                .createPageEvent(null, "adv", eventName)
                .setType(traceAbtest)
                .setCurrentPage(eventPage)
                .setSourcePage("")
                .setParams(params)
                .send();
    }

    /**
     * 埋点：音量按钮点击上报
     */
    private void reportVolumeClick(boolean isUnMute) {
        HashMap<String, String> params = new HashMap<>(8);
        putAdParams(params);
        // volume is 1 when muted; setMuted(true) leads to isUnMute=false and "1".
        params.put("volume", String.valueOf(!isUnMute ? 1 : 0));
        AdvAnalyticsApi.getInstance()
                .createPageEvent(null, "adv", "click_volume_button")
                .setType("1")
                .setParams(params)
                .send();
    }

    /**
     * 埋点：跳过按钮点击上报
     */
    public void reportSkipClick() {
        if (splashData == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(8);
        putAdParams(params);
        // Milliseconds since the countdown started, or 0 if the video was never prepared.
        params.put("interval", String.valueOf(startTime > 0 ? System.currentTimeMillis() - startTime : 0));
        AdvAnalyticsApi.getInstance()
                .createPageEvent(this, "adv", "splash_adv_skip_click")
                .setType("1")
                .setParams(params)
                .send();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing intent or extra ends the page at once, and finish clears the static flag.
        if (intent == null) {
            finish();
            return;
        }

        DataSplash data = (DataSplash) intent.getSerializableExtra(AD_DATA_KEY);
        if (data == null) {
            finish();
            return;
        }

        splashData = data;

        bindSplashData(splashData);

        // 获取视频本地路径
        videoPath = data.getLocalUrl();

        // 获取广告类型并映射到VideoPlayer的videoType参数：type=3时为2，否则为1
        int dataType = data.getType();
        videoType = (dataType == 3) ? 2 : 1;

        // 保存Widget跳转Scheme
        widgetScheme = data.getWidgetScheme();

        AppLogger.common("AdFragment", "video path:" + videoPath + ",type:" + dataType + ",videoType:" + videoType);
        // An empty path finishes without sending the show event.
        if (!TextUtils.isEmpty(videoPath)) {
            // 开始播放视频
            startVideoPlayback();
        } else {
            finish();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // All four views come from the layout and are used without null checks; the container
        // calls back into this activity for skip, tap and mute.
        videoPlayer = findViewById(com.solrino.collect.R.id.adv_video);
        closeButton = findViewById(com.solrino.collect.R.id.iv_close);
        controlContainer = findViewById(com.solrino.collect.R.id.button_control);
        clickAdView = findViewById(com.solrino.collect.R.id.click_ad_view);

        closeButton.setOnClickListener(clickHandler);
        clickAdView.setOnClickListener(clickHandler);
        controlContainer.setClickCallback(this);
    }

    /**
     * 开始视频播放
     */
    private void startVideoPlayback() {
        if (TextUtils.isEmpty(videoPath)) {
            releaseAndFinish();
            return;
        }

        // 根据广告类型设置视频类型
        videoPlayer.setVideoType(videoType);

        // 初始化视频控制器并设置回调
        videoController = videoPlayer.getVideoController();
        // onUrlChanged is handled as a player error that ends the page, and onComplete does
        // nothing because playback loops.
        videoController.setVideoCallback(new PlayerEventListener() {
            @Override
            public void onUrlChanged(String info) {
                releaseAndFinish();
                AppLogger.common("AdFragment", "init video player error:" + info + ",jump play video");
            }

            @Override
            public void onPrepared() {
                // 视频准备完成，开始倒计时
                onVideoPrepared();
            }

            @Override
            public void onComplete() {

            }
        });

        // 开始播放本地文件
        File videoFile = new File(videoPath);
        // A missing file ends the page before the show event, so splash_adv_show is sent only
        // after startPlayer is called.
        if (videoFile.exists()) {
            videoController.startPlayer(videoFile);
        } else {
            releaseAndFinish();
            return;
        }

        // Reported with type 7 on the launch page as soon as playback is requested, before the
        // player is prepared.
        reportAdEvent("splash_adv_show", "7", launchEventPage);
    }

    /**
     * 同步视频静音状态并启动倒计时的设置
     */
    private void onVideoPrepared() {
        // Preparation always starts muted and looping, matching the initial isMuted value of true.
        if (videoController != null) {
            // 设置静音状态
            videoController.setMuteSwitch(true);
            // 设置循环播放标志
            videoController.setIsLoopPlayer(true);
        }

        // 开始倒计时
        startCountDown();
    }

    /**
     * 释放视频资源
     */
    private void releaseVideo() {
        if (videoController != null) {
            videoController.stopAndRelease();
        }
    }

    /**
     * 检查用户登录状态，判断是否可以继续进行后续操作
     *
     * @return true表示可以继续，false表示被拦截
     */
    private boolean canProceedAfterLogin() {
        // With no login data the check passes; a new user is sent to the guide and an intercepted
        // shell is sent to login, and both block the action.
        DataLogin data = LoginInfoManager.getInstance().getDataLogin();
        if (data != null) {
            // 新用户拦截
            if (data.isNewUser()) {
                JumpServiceLocator.getInstance().getAppJumpService().launchNewUserGuide(this, getCurrentPageId());
                return false;
            }
            if (ServiceHub.getInstance().getAppShellService().shouldIntercept()) {
                JumpServiceLocator.getInstance().getAppShellService().openLogin(this);
                return false;
            }
        }

        return true;
    }

    /**
     * 打开Widget并关闭当前页面
     */
    private void openWidgetAndFinish() {
        // The widget opens only when the check passes and the scheme is non-empty, but unlike
        // onAdClick the page finishes either way.
        if (canProceedAfterLogin()) {
            // 处理Widget跳转
            if (!TextUtils.isEmpty(widgetScheme)) {
                RouteUtils.openLink(this, widgetScheme, "splash");
            }
        }
        releaseAndFinish();
    }
}
