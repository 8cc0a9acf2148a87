/*
 * Shows a splash ad in three stacked containers and then decides where the app goes next. The
 * plan, background flag and scheme arrive as arguments from newInstance; if the arguments or the
 * plan are missing, the user is sent on at once. A countdown started from setSize drives the
 * countdown display and the optional attention view, and when it finishes it jumps to the main
 * page. Clicks, slide-ups and shakes reported through the PlaybackControl callbacks open the ad
 * link, while skip and load failure go to the main page. Both navigation paths finish the
 * activity, unless the ad's link is empty, in which case the click is ignored.
 */
package com.solrino.collect.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import advert2.PlaybackControl;

import analytics3.AnalyticsUtil;

import app.log.AppLogger;

import account.ServiceHub;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.R;
import com.solrino.advert.util.AdCountDownTimer;
import com.solrino.collect.ad.utils.AdvertManager;
import com.solrino.collect.ad.view.AdContainerLevelOne;
import com.solrino.collect.ad.view.AdContainerLevelThree;
import com.solrino.collect.ad.view.AdContainerLevelTwo;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.splash.DataSplash;
import com.solrino.live.network.entity.data.DataLogin;

import app.appinit.AppResources;

/**
 * @Description: 广告页面
 */
public class AdFragment extends BaseMVPFragment<AdEventPresenter> implements OriginPlaceMainView,
        PlaybackControl {

    public static final String TAG = "AdFragment";

    private static final String ARG_ADV = "adv";
    private static final String ARG_KEY_SCHEME = "key_scheme";
    private AdContainerLevelOne levelOneContainer;//视频
    private AdContainerLevelTwo levelTwoContainer;
    private AdContainerLevelThree levelThreeContainer;//倒计时
    private String scheme;

    final int countDownMillis = 5000;
    private AdCountDownTimer countDownTimer;
    private DataAdvertPlan advertPlan;
    /**
     * Wall-clock start of the countdown, sent with the skip report; it stays 0 if the user skips
     * before the countdown starts.
     */
    private long startTime;
    /**
     * Keeps the attention view to a single showing, even though every tick at or below 3 asks for
     * it.
     */
    private boolean screenInteractionShown;
    /**
     * When true, jumpToMainPage opens nothing and only closes the ad.
     */
    private boolean splashFromBackground;

    final int loadTimeoutMillis = 5000;

    @Override
    protected AdEventPresenter createPresenter() {
        return new AdEventPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        // initView must run before initData, because parseArguments fills the containers and may
        // already navigate and finish the activity.
        initView(view);
        initData();
        return view;
    }

    private void finishAd() {
        releaseLevelOne();
        if (levelTwoContainer != null) {
            levelTwoContainer.stopUnlockAnimation();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void initData() {
        parseArguments();
        if (getPresenter() != null) {
            // The show report is sent even when the plan is null and the user has already been
            // sent on.
            getPresenter().reportSplashShow(advertPlan);
        }
        AnalyticsUtil.logPageEnd("show_ad");
    }

    private void initView(View view) {
        levelOneContainer = view.findViewById(R.id.ad_container_level_one);
        levelTwoContainer = view.findViewById(R.id.ad_container_level_two);
        levelThreeContainer = view.findViewById(R.id.ad_container_level_three);
        levelOneContainer.setClickCallback(this);
        levelTwoContainer.setClickCallback(this);
        levelThreeContainer.setClickCallback(this);
    }

    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            advertPlan = (DataAdvertPlan) arguments.getSerializable(ARG_ADV);
            splashFromBackground = arguments.getBoolean("splash_from_background", false);
            scheme = arguments.getString(ARG_KEY_SCHEME);
            setData();
        } else {
            // Without arguments there is nothing to show. splashFromBackground is still false, so
            // the main page can open.
            jumpToMainPage(false);
            AppLogger.common(TAG, "data is empty jump ad");
        }
    }

    private void startCountDown(long time) {
        // A repeat call is ignored, so repeated setSize calls cannot start parallel timers or
        // reset startTime.
        if (null != countDownTimer) {
            return;
        }
        countDownTimer = new AdCountDownTimer(time, new AdCountDownTimer.TickCallback() {
            @Override
            public void onTick(int i) {
                if (levelThreeContainer != null) {
                    levelThreeContainer.setCountDown(i);
                }
                // From a tick value of 3 downward, each tick asks for the attention view.
                if (i <= 3) {
                    tryShowScreenInteraction();
                }
            }

            @Override
            public void onFinish() {
                if (levelThreeContainer != null) {
                    levelThreeContainer.setCountDown(0L);
                }
                jumpToMainPage(false);
            }
        });
        countDownTimer.start();
        startTime = System.currentTimeMillis();
    }

    /**
     * This method has side effects. A new user is sent to the new-user guide with the audio guide
     * enabled, and a background splash that the shell service intercepts is sent to login. Both
     * cases return false so the caller does not also open a page. With no activity, it returns
     * true.
     */
    private boolean canProceedToMain() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
            if (dataLogin != null && dataLogin.isNewUser()) {
                JumpServiceLocator.getInstance().getAppJumpService().launchNewUserGuide(activity, getCurrentPageId());
                LoginGuideManager.getInstance().setAudioGuideEnabled(true);
                return false;
            }

            if (splashFromBackground && ServiceHub.getInstance().getAppShellService().shouldIntercept()) {
                JumpServiceLocator.getInstance().getAppShellService().openLogin(activity);
                return false;
            }
        }
        return true;
    }

    private void jumpToMainPage(boolean isSkip) {
        boolean switchToMain = false;

        // The short-circuit keeps canProceedToMain from running, and from launching its guide or
        // login, when the splash came from the background.
        if (!splashFromBackground && canProceedToMain()) {
            switchToMain = true;
        }

        FragmentActivity activity = getActivity();
        if (switchToMain && activity != null) {
            DataSplash splash = AdvertManager.buildSplashData(advertPlan);
            // If splash data can be built, the splash screen opens with the scheme attached;
            // otherwise the main page opens with the skip flag.
            if (splash != null) {
                if (!TextUtils.isEmpty(scheme)) {
                    splash.setWidgetScheme(scheme);
                }
                JumpServiceLocator.getInstance().getAppJumpService().openSplash(getActivity(), splash, null);
            } else {
                JumpServiceLocator.getInstance().getAppJumpService().jumpToMain(getActivity(), isSkip, 0, scheme);
            }
        } else if (switchToMain) {
            JumpServiceLocator.getInstance().getAppJumpService().jumpToMain(AppResources.getInstance().getContext(), true, 0, scheme);
        }

        // Runs on every path, so the ad closes even when nothing was opened.
        finishAd();
    }

    public static AdFragment newInstance(DataAdvertPlan advertPlan, boolean isFromBackground, String scheme) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ADV, advertPlan);
        args.putBoolean("splash_from_background", isFromBackground);
        // The scheme is written only when it is non-empty; otherwise parseArguments reads null.
        if (!TextUtils.isEmpty(scheme)) {
            args.putSerializable(ARG_KEY_SCHEME, scheme);
        }
        fragment.setArguments(args);
        AppLogger.common(TAG, "newInstance and isFromBackground:" + isFromBackground);
        return fragment;
    }

    private void tryShowScreenInteraction() {
        // Only a plan whose screen-interaction value is 8 shows the attention view, and only when
        // level two exists.
        if (!screenInteractionShown && advertPlan != null && advertPlan.getScreenInteraction() == 8) {
            if (levelTwoContainer != null) {
                screenInteractionShown = true;
                levelTwoContainer.showAttentionView(8, advertPlan);
            }
        }
    }

    private void setData() {
        if (advertPlan != null) {
            if (levelOneContainer != null) {
                levelOneContainer.setData(advertPlan);
            }
            if (levelTwoContainer != null) {
                levelTwoContainer.setData(advertPlan);
            }
            if (levelThreeContainer != null) {
                levelThreeContainer.setData(advertPlan);
            }
        } else {
            jumpToMainPage(false);
        }
    }

    //释放视频
    private void releaseLevelOne() {
        if (levelOneContainer != null) {
            levelOneContainer.releasePlayer();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "adv_launch";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onStart2() {
        // The countdown is stopped before the skip jump, and the skip is then reported along with
        // startTime.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        // 点击跳转按钮
        jumpToMainPage(true);
        AppLogger.common(TAG, "user click jump button");
        if (getPresenter() != null) {
            getPresenter().reportSplashSkip(advertPlan, startTime);
        }
    }

    @Override
    public void seekTo(int viewType) {
        // 开屏摇一摇点击
        jumpToAdLink(viewType);
        getPresenter().reportAdEvent("shake_splash_adv", "12", advertPlan);
    }

    @Override
    public void pause() {
        AppLogger.common(TAG, "load ad failure and jump ad");
        jumpToMainPage(false);
    }

    @Override
    public void onAdClick(int viewType) {
        jumpToAdLink(viewType);
        getPresenter().reportBannerClick(advertPlan);
    }

    @Override
    public void setMuted(boolean muted) {
        if (levelOneContainer != null) {
            levelOneContainer.setMuteStatus(muted);
        }
        if (getPresenter() != null) {
            // Reports the inverse of muted, so muting reports false.
            getPresenter().reportVolumeClick(!muted, advertPlan);
        }
    }

    @Override
    public void setVolume(int viewType) {
        // 开屏广告上滑点击
        jumpToAdLink(viewType);
        getPresenter().reportAdEvent("slide_up_splash_adv", "4", advertPlan);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (levelOneContainer != null) {
            levelOneContainer.syncMute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (levelOneContainer != null) {
            levelOneContainer.muteAudio();
        }
    }

    //广告位点击跳转
    public void jumpToAdLink(int viewType) {

        // If the ad's link is empty, the click is ignored entirely: the countdown keeps running
        // and the ad stays open. A null plan or null ad info passes this check, and the click goes
        // ahead.
        if (null != advertPlan
                && null != advertPlan.getLocalDataAdvertInfo()
                && TextUtils.isEmpty(advertPlan.getLocalDataAdvertInfo().getEncodeLink())) {
            AppLogger.common(TAG, "link is empty and do nothing");
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        if (levelThreeContainer != null) {
            levelThreeContainer.setJumpButtonUnClick();
        }

        // If the guide or login took over, no ad or main page opens, but the click is still logged
        // and the ad is closed.
        if (canProceedToMain()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DataSplash dataSplash = AdvertManager.buildSplashData(advertPlan);

                // Order of preference: splash data first, then the ad info directly, then the main
                // page with an empty scheme.
                if (dataSplash != null) {
                    JumpServiceLocator.getInstance().getAppJumpService().openSplash(activity, dataSplash, advertPlan.getLocalDataAdvertInfo());
                } else {
                    if (advertPlan != null && advertPlan.getLocalDataAdvertInfo() != null) {
                        DataAdvertInfo localDataAdvertInfo = advertPlan.getLocalDataAdvertInfo();
                        JumpServiceLocator.getInstance().getAppJumpService().openAdvert(activity, localDataAdvertInfo);
                    } else {
                        JumpServiceLocator.getInstance().getAppJumpService().jumpToMain(activity, true, 0, "");
                    }
                }

                if (viewType == 8 && getPresenter() != null) {
                    getPresenter().followUser(advertPlan);
                }

            } else {
                JumpServiceLocator.getInstance().getAppJumpService().jumpToMain(AppResources.getInstance().getContext(), true, 0, "");
            }
        }

        AppLogger.common(TAG, "user click ad and view type is:" + viewType);
        AnalyticsUtil.logPageEnd("click_ad");

        finishAd();
    }

    @Override
    public void setSize(int w, int h) {
        // Either case starts the 5000 ms countdown, which ignores repeat calls, and then shows the
        // level-two shade.
        if (w == 1 && h != 8) {
            startCountDown(5000);
        } else {
            startCountDown(5000);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.showShade();
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onDestroy() {
        // The timer is released and cleared, and the containers are nulled so that null-checked
        // callbacks arriving later skip them.
        if (countDownTimer != null) {
            countDownTimer.release();
            countDownTimer = null;
        }
        levelOneContainer = null;
        levelTwoContainer = null;
        levelThreeContainer = null;
        super.onDestroy();
    }
}
