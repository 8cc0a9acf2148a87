/*
 * Plays a pre-downloaded splash video described by the DataSplash in the intent, then routes
 * onward and closes. readIntent validates the data and starts playback, and the player's ready
 * callback starts a 5-second countdown. Two seconds before the end, the countdown label gives way
 * to a close button and the ad tap area is removed. The countdown end, the close button and the
 * skip button all reach handleSkip, which may follow the widget scheme before closing. Analytics
 * events share plan, idea and ad type parameters taken from the same DataSplash.
 */
package com.solrino.advert.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.advert.callback.AdActionListener;
import com.solrino.advert.callback.VideoCallback;
import com.solrino.advert.util.AdCountDownTimer;
import com.solrino.advert.view.AdContainerLevelThree;
import com.solrino.advert.view.AdVideoController;
import com.solrino.advert.view.AdvVideoPlayerView;
import com.solrino.analytics.advert.AdvertAnalytics;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import account.ServiceHub;
import com.solrino.data.splash.DataSplash;
import com.solrino.base.log.Logger;
import com.solrino.base.router.RouteManager;
import com.solrino.base.utils.RouterUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.File;
import java.util.HashMap;

public class AdVideoPlayerActivity extends BaseActivity implements AdActionListener {

    /**
     * Page id for the show event; close-button events use homePageId instead.
     */
    final String pageId = "adv_launch";
    public static final String EXTRA_AD_DATA = "key_ad_data";

    /**
     * Static across instances: set true only by start() and cleared in finish(), so opening this
     * screen any other way leaves it false.
     */
    public static boolean isShowing = false;

    /**
     * 播放视频控件
     */
    private AdvVideoPlayerView videoView;
    /**
     * 关闭按钮
     */
    private AppCompatImageView closeButton;
    /**
     * 点击广告的区域
     */
    private View clickAdView;
    /**
     * 视频控制按钮
     */
    private AdContainerLevelThree controlView;

    private String videoPath;
    private int videoType;
    private String widgetScheme;
    private long startTime;

    private final String homePageId = "index_recommend";

    /**
     * 5 × 1000 ms timer; ticks of 5, 4 and 3 seconds update the label, and the first tick at 2 or
     * less shows the close button.
     */
    final int closeButtonDelay = 5;
    private final int closeSecondsLeft = 2;
    private AdCountDownTimer countDownTimer;
    private AdVideoController videoController;
    /**
     * Mute choice to restore in onResume after onStop forces the player silent; playback starts
     * muted.
     */
    private boolean muted = true;
    /**
     * Makes showCloseButton run once and stops the countdown label once the close button is up.
     */
    private boolean closeShown;

    public static void start(Activity activity, DataSplash data) {
        isShowing = true;
        Intent start = new Intent(activity, AdVideoPlayerActivity.class);
        start.putExtra(EXTRA_AD_DATA, data);
        activity.startActivity(start);
        // Opens with no transition animation, so the video replaces the previous screen at once.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_video_player);
        // Views are bound first because readIntent pushes data into controlView and starts
        // playback into videoView.
        bindViews();
        readIntent();
    }

    private void bindViews() {
        videoView = findViewById(R.id.adv_video);
        closeButton = findViewById(R.id.iv_close);
        controlView = findViewById(R.id.button_control);
        clickAdView = findViewById(R.id.click_ad_view);
        closeButton.setOnClickListener(clickListener);
        clickAdView.setOnClickListener(clickListener);
        controlView.setClickCallback(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            DataSplash data = (DataSplash) intent.getSerializableExtra(AdVideoPlayerActivity.EXTRA_AD_DATA);
            if (data != null) {
                // Kept for later clicks and analytics; the tracking methods need it set.
                splash = data;
                bindSplashData(splash);
                videoPath = data.getLocalUrl();
                int type = data.getType();
                // Type 3 maps to video type 2; every other type maps to 1.
                videoType = type == 3 ? 2 : 1;
                widgetScheme = data.getWidgetScheme();
                Logger.info(AdFragment.TAG, "video path:" + videoPath + ",type:" + type + ",videoType:" + videoType);
                // With no local path there is nothing to play, so the screen closes right away.
                if (!TextUtils.isEmpty(videoPath)) {
                    playVideo();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void bindSplashData(DataSplash splash) {
        if (splash != null && controlView != null) {
            controlView.setData(splash.isShowAdMark(), true, splash.getLocalLogoPicUrl());
        }
    }

    private void playVideo() {
        if (TextUtils.isEmpty(videoPath)) {
            closeAd();
            return;
        }
        videoView.setVideoType(videoType);
        videoController = videoView.getVideoController();
        // A ready video starts the countdown and an error closes the ad; completion does nothing
        // because onVideoReady turns looping on.
        videoController.setVideoCallback(new VideoCallback() {
            @Override
            public void onVideoReady() {
                AdVideoPlayerActivity.this.onVideoReady();
            }

            @Override
            public void onVideoError(String msg) {
                closeAd();
                Logger.info(AdFragment.TAG, "init video player error:" + msg + ",jump play video");
            }

            @Override
            public void onVideoComplete() {
            }
        });
        File file = new File(videoPath);
        // The show event is reported only when the local file exists and playback was started.
        if (file.exists()) {
            videoController.play(file);
            trackEvent("splash_adv_show", "7", pageId);
        } else {
            closeAd();
        }
    }

    private void onVideoReady() {
        if (videoController != null) {
            // Always starts muted, whatever the muted field holds; onResume reapplies the saved
            // choice later.
            videoController.setMuteSwitch(true);
            videoController.setIsLoopPlayer(true);
        }
        startCountDown();
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            return;
        }
        // Multiplying by 1000L keeps the millisecond value in long arithmetic.
        countDownTimer = new AdCountDownTimer(closeButtonDelay * 1000L, new AdCountDownTimer.TickCallback() {
            @Override
            public void onTick(int secondRemaining) {
                // Once the close button is shown, the control view is hidden and stops getting
                // countdown updates.
                if (controlView != null && !closeShown) {
                    controlView.setCountDown(secondRemaining);
                }
                if (secondRemaining <= closeSecondsLeft) {
                    showCloseButton();
                }
            }

            @Override
            public void onFinish() {
                if (controlView != null && !closeShown) {
                    controlView.setCountDown(0);
                }
                // The countdown running out is handled like a skip, but without the skip analytics
                // event.
                handleSkip();
            }
        });
        countDownTimer.start();
        startTime = System.currentTimeMillis();
    }

    private void showCloseButton() {
        if (closeShown) {
            return;
        }
        closeShown = true;
        // The control view and tap area are hidden, and the tap listener removed, so the ad can no
        // longer be clicked once only the close button remains.
        if (closeButton.getVisibility() != View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
        if (controlView != null) {
            controlView.setButtonVisibility(false);
        }
        if (clickAdView != null) {
            clickAdView.setVisibility(View.GONE);
            clickAdView.setOnClickListener(null);
        }
        trackEvent("flash_screen_transition_show", "3", homePageId);
    }

    /**
     * finish() is overridden below, so closing also clears isShowing and plays the fade-out.
     */
    private void closeAd() {
        releaseVideo();
        finish();
    }

    private void releaseVideo() {
        if (videoController != null) {
            videoController.stop();
        }
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        if (videoController != null) {
            videoController.setMuteSwitch(isMute);
        }
        // Stored so onResume can restore the choice; trackVolume gets the opposite, true when
        // sound is on.
        muted = isMute;
        trackVolume(!isMute);
    }

    @Override
    public void onSkip() {
        // Only the skip button adds the skip event; the close button and countdown end call
        // handleSkip alone.
        handleSkip();
        trackSkip();
    }

    private void handleSkip() {
        // checkLogin may open the new-user guide or a pending page instead; the widget scheme is
        // followed only when it returns true, and the ad closes in every case.
        if (checkLogin() && !TextUtils.isEmpty(widgetScheme)) {
            RouterUtils.jump(this, widgetScheme, "splash");
        }
        closeAd();
    }

    @Override
    public void onClickAdView(int viewType) {
        // A click does nothing, and the video keeps playing, when checkLogin returns false or the
        // encoded link is empty.
        if (checkLogin()) {
            if (splash != null) {
                String link = splash.getEncodelink();
                if (!TextUtils.isEmpty(link)) {
                    releaseVideo();
                    RouterUtils.jump(this, link, "splash");
                    closeAd();
                }
            }
        }
    }

    /**
     * Returns true when there is no account; for a new user or a pending page it opens that screen
     * and returns false.
     */
    private boolean checkLogin() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            if (dataLogin.isNewUser()) {
                RouteManager.getInstance().getRouter().handleNewUser((Activity) this, getCurrentPageId());
                return false;
            } else {
                if (RouteManager.getInstance().getRouter().hasPendingPage()) {
                    RouteManager.getInstance().getRouter().openPendingPage(this);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void finish() {
        isShowing = false;
        super.finish();
        // Runs after super.finish() so the fade-out replaces the default exit animation.
        overridePendingTransition(0, R.anim.base_ad_fade_out);
    }

    private final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int i = v.getId();
            // The close button takes the skip path with its own event; the tap area passes view
            // type 10 to onClickAdView.
            if (i == R.id.iv_close) {
                handleSkip();
                trackEvent("close_flash_screen_transition", "1", homePageId);
            } else if (i == R.id.click_ad_view) {
                onClickAdView(10);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (videoController != null) {
            // This local variable shadows the field; the player is reset only when its actual
            // state differs from the saved choice.
            boolean muted = videoController.getMuteStatus();
            if (muted != this.muted) {
                videoController.setMuteSwitch(this.muted);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoController != null) {
            // Forced mute is not written to the muted field, so onResume brings back the user's
            // setting.
            videoController.setMuteSwitch(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (videoController != null) {
            videoController.release();
            videoController = null;
        }
        if (videoView != null) {
            videoView = null;
        }
        if (countDownTimer != null) {
            countDownTimer.release();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Null until readIntent sets it; trackEvent and trackSkip return early while it is null.
     */
    private DataSplash splash;

    public void trackEvent(String eventKey, String ideaPos, String pageId) {
        if (splash == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(6);
        addCommonParams(hashMap);
        // A null context is passed for this event, while trackSkip passes the activity.
        AdvertAnalytics.getInstance().createEvent(null, "adv", eventKey).setIdeaPosition(ideaPos).setPageId(pageId).setExtra("").setParams(hashMap).report();
    }

    public void trackSkip() {
        if (splash == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(8);
        addCommonParams(hashMap);
        // A skip before the countdown started (startTime 0) reports 0; otherwise the milliseconds
        // since the countdown began.
        long interval = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
        hashMap.put("interval", String.valueOf(interval));
        AdvertAnalytics.getInstance().createEvent(this, "adv", "splash_adv_skip_click").setIdeaPosition("1").setParams(hashMap).report();
    }

    private void trackVolume(boolean isOnMute) {
        HashMap<String, String> hashMap = new HashMap<>(8);
        addCommonParams(hashMap);
        // A true argument records "0" and false records "1"; since onMuteChanged passes !isMute,
        // unmuting records "0".
        hashMap.put("volume", String.valueOf(isOnMute ? 0 : 1));
        AdvertAnalytics.getInstance().createEvent(null, "adv", "click_volume_button").setIdeaPosition("1").setParams(hashMap).report();
    }

    private void addCommonParams(HashMap<String, String> hashMap) {
        hashMap.put("plan_id", String.valueOf(splash.getPlanId()));
        hashMap.put("idea_id", String.valueOf(splash.getIdeaId()));
        hashMap.put("adv_type", String.valueOf(splash.getResourceLocation()));
    }

    /**
     * This screen does not handle slide, shake, play-state or load-failure callbacks, so these
     * stay empty.
     */
    @Override
    public void onSlideUp(int viewType) {

    }

    @Override
    public void onShake(int viewType) {

    }

    @Override
    public void onPlayStateChanged(int adPlayState, int viewType) {

    }

    @Override
    public void onLoadFailed() {

    }
}
