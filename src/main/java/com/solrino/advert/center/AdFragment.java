/*
 * Shows a launch advert from the plan passed in the arguments, binds it into three stacked
 * containers, and routes onward when the ad ends. The containers report play state, clicks,
 * slides, shakes, mute and skip back through the AdActionListener and AdLoadCallback methods.
 * onCreateViewExecute binds the views before reading the arguments, so the plan can be pushed into
 * containers that already exist. A single countdown starts on the first play-state callback and
 * ends in jumpToMain; a click or skip stops it first. Every exit goes through finishAd, which
 * releases the containers and finishes the host activity.
 */
package com.solrino.advert.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.solrino.advert.callback.AdActionListener;
import com.solrino.advert.util.AdCountDownTimer;
import com.solrino.advert.util.AdUtils;
import com.solrino.advert.view.AdContainerLevelOne;
import com.solrino.advert.view.AdContainerLevelThree;
import com.solrino.advert.view.AdContainerLevelTwo;
import com.solrino.base.AppConfig;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import account.ServiceHub;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.splash.DataSplash;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.router.RouteManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 广告页面
 */
public class AdFragment extends BaseMVPFragment implements AdActionListener, AdLoadCallback {

    public static final String TAG = "AdFragment";

    /**
     * 广告数据参数
     */
    private static final String ADV_EXTRA_KEY = "adv";
    /**
     * 广告跳转链接
     */
    private static final String SCHEME_EXTRA_KEY = "key_scheme";

    /**
     * 一级联动容器
     */
    private AdContainerLevelOne levelOneContainer;

    /**
     * 二级联动容器
     */
    private AdContainerLevelTwo levelTwoContainer;

    /**
     * 三级联动容器
     */
    private AdContainerLevelThree levelThreeContainer;

    /**
     * 是否是从后台回来显示该广告
     */
    private boolean fromBackground;
    /**
     * Set only by canShowAd when the account is a new user and the new-user route was opened;
     * jumpToMain then skips its own launchMain fallback, so the guide is not followed by a second
     * screen.
     */
    private boolean newUserGuideOpened;
    /**
     * 广告数据
     */
    private DataAdvertPlan plan;

    /**
     * Durations chosen in onPlayStateChanged: 3000 ms for play state 1 outside viewType 8,
     * otherwise 5000 ms.
     */
    final int shortDurationMillis = 3000;
    final int longDurationMillis = 5000;

    /**
     * Created at most once by startCountDown, stopped on click or skip, and released and cleared
     * in onDestroy.
     */
    private AdCountDownTimer countDownTimer;

    /**
     * 跳转链接
     */
    private String scheme;

    /**
     * 是否已经触发广告序列事件
     */
    private boolean interactionTriggered;

    /**
     * Wall-clock time when the countdown started, passed to reportSkip; it stays 0 if the user
     * skips before any play-state callback.
     */
    private long startTime;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to AdPresenter throughout this class rely on newPresenter returning an
        // AdPresenter, including in any override.
        return newPresenter();
    }

    /**
     * The scheme is stored only when non-empty, so readArguments gets null for an empty one; the
     * background flag key matches the intent extra written by AdvActivity.
     */
    public static AdFragment newInstance(DataAdvertPlan plan, boolean isFromBackground, String linkScheme) {
        AdFragment fragment = new AdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ADV_EXTRA_KEY, plan);
        bundle.putBoolean("splash_from_background", isFromBackground);
        if (!TextUtils.isEmpty(linkScheme)) {
            // Stored as a Serializable but read back with getString, which returns it because the
            // stored value is a String.
            bundle.putSerializable(SCHEME_EXTRA_KEY, linkScheme);
        }
        fragment.setArguments(bundle);
        Logger.info(TAG, "newInstance and isFromBackground:" + isFromBackground);
        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_ad, container, false);
        // Must come before initContent, because bindAdData pushes the plan into these containers
        // and skips any that are still null.
        bindViews(rootView);
        initContent();
        return rootView;
    }

    /**
     * 视图绑定
     */
    private void bindViews(View rootView) {
        levelOneContainer = rootView.findViewById(R.id.ad_container_level_one);
        levelTwoContainer = rootView.findViewById(R.id.ad_container_level_two);
        levelThreeContainer = rootView.findViewById(R.id.ad_container_level_three);
        levelOneContainer.setClickCallback(this);
        levelTwoContainer.setClickCallback(this);
        levelThreeContainer.setClickCallback(this);
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        readArguments();
        // If the arguments were missing, jumpToMain has already run and the show report is sent
        // with a null plan.
        if (getPresenter() != null) {
            ((AdPresenter) getPresenter()).reportAdShow(plan);
        }
        AnalyticsUtils.onEvent("show_ad");
    }

    /**
     * 读取启动广告页的参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            plan = (DataAdvertPlan) bundle.getSerializable(ADV_EXTRA_KEY);
            fromBackground = bundle.getBoolean("splash_from_background", false);
            scheme = bundle.getString(SCHEME_EXTRA_KEY);
            bindAdData();
        } else {
            // Without arguments there is no plan to show, so the ad ends at once as an automatic,
            // non-manual exit.
            jumpToMain(false);
            Logger.info(TAG, "data is empty jump ad");
        }
    }

    /**
     * 广告数据绑定
     */
    private void bindAdData() {
        // A null plan ends the ad just like missing arguments do.
        if (plan != null) {
            if (levelOneContainer != null) {
                levelOneContainer.setData(plan);
            }
            if (levelTwoContainer != null) {
                levelTwoContainer.setData(plan);
            }
            if (levelThreeContainer != null) {
                levelThreeContainer.setData(plan);
            }
        } else {
            jumpToMain(false);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(long duration) {
        // Later play-state callbacks reach this method again; the guard keeps the first timer and
        // its duration.
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new AdCountDownTimer(duration, new AdCountDownTimer.TickCallback() {
            @Override
            public void onTick(int secondRemaining) {
                if (levelThreeContainer != null) {
                    levelThreeContainer.setCountDown(secondRemaining);
                }
                // 剩余时间不超过3秒时，尝试触发广告序列
                if (secondRemaining <= 3) {
                    // Called on every tick from 3 seconds down, but tryTriggerInteraction lets the
                    // interaction start only once.
                    tryTriggerInteraction();
                }
            }

            @Override
            public void onFinish() {
                if (levelThreeContainer != null) {
                    levelThreeContainer.setCountDown(0);
                }
                // The countdown running out counts as an automatic exit, so isManual is false.
                jumpToMain(false);
            }
        });
        countDownTimer.start();
        // Recorded after start so the skip interval measures from the visible countdown.
        startTime = System.currentTimeMillis();
    }

    /**
     * 容器点击
     *
     * @param viewType 点击的类型
     */
    public void onAdClick(int viewType) {
        // Only a plan whose advert info has an empty encoded link makes the click a no-op, leaving
        // the timer running; a null plan or null advert info still goes on to routing.
        if (plan != null && plan.getLocalDataAdvertInfo() != null && TextUtils.isEmpty(plan.getLocalDataAdvertInfo().getEncodeLink())) {
            Logger.info(TAG, "link is empty and do nothing");
            return;
        }
        // Stopping the timer keeps its onFinish from starting a second navigation while this one
        // is under way.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.setJumpButtonUnClick();
        }
        // canShowAd returns false after it has already opened the new-user guide or a pending
        // page; then only the report and finishAd follow.
        if (canShowAd()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Order of targets: splash data with the advert info, then the advert info alone,
                // then the main screen.
                DataSplash dataSplash = AdUtils.getSplash(plan);
                if (dataSplash != null) {
                    RouteManager.getInstance().getRouter().jumpToSplashTarget(activity, dataSplash, plan.getLocalDataAdvertInfo());
                } else if (plan != null && plan.getLocalDataAdvertInfo() != null) {
                    DataAdvertInfo advertInfo = plan.getLocalDataAdvertInfo();
                    RouteManager.getInstance().getRouter().jumpToAdvertTarget(activity, advertInfo);
                } else {
                    RouteManager.getInstance().getRouter().launchMain(activity, true, 0, "");
                }
                // The interaction click report is sent only for viewType 8; other view types are
                // logged and counted but not reported here.
                if (viewType == 8) {
                    if (getPresenter() != null) {
                        ((AdPresenter) getPresenter()).reportInteractionClick(plan);
                    }
                }
            } else {
                // Reached only when there is no activity, where canShowAd returned true, so the
                // main screen is launched from the application context.
                RouteManager.getInstance().getRouter().launchMain(AppConfig.getInstance().getContext(), true, 0, "");
            }
        }
        Logger.info(TAG, "user click ad and view type is:" + viewType);
        AnalyticsUtils.onEvent("click_ad");
        // Finishes the host activity on every path past the empty-link check.
        finishAd();
    }

    /**
     * 广告区域点击
     */
    @Override
    public void onClickAdView(int viewType) {
        // The ad-click report follows onAdClick and is also sent when onAdClick returned early for
        // an empty link.
        onAdClick(viewType);
        ((AdPresenter) getPresenter()).reportAdClick(plan);
    }

    @Override
    public void onSlideUp(int viewType) {
        // Same click handling as a tap, with its own event name and position string.
        onAdClick(viewType);
        ((AdPresenter) getPresenter()).reportEvent("slide_up_splash_adv", "4", plan);
    }

    @Override
    public void onShake(int viewType) {
        onAdClick(viewType);
        ((AdPresenter) getPresenter()).reportEvent("shake_splash_adv", "12", plan);
    }

    /**
     * 更新静音状态
     *
     * @param isMute {@code true}代表静音，{@code false}代表不静音
     */
    @Override
    public void onMuteChanged(boolean isMute) {
        // The presenter gets the opposite of isMute, so it receives true when sound is turned on.
        if (levelOneContainer != null) {
            levelOneContainer.setMuteStatus(isMute);
        }
        if (getPresenter() != null) {
            ((AdPresenter) getPresenter()).reportVolume(!isMute, plan);
        }
    }

    /**
     * 处理上报与跳转首页的逻辑
     */
    @Override
    public void onSkip() {
        // Stopping first keeps the timer's onFinish from routing a second time; jumpToMain(true)
        // marks the exit as manual.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        jumpToMain(true);
        Logger.info(TAG, "user click jump button");
        if (getPresenter() != null) {
            ((AdPresenter) getPresenter()).reportSkip(plan, startTime);
        }
    }

    /**
     * 播放器播放状态变化回调
     *
     * @param adPlayState 当前播放器状态
     * @param viewType    当前播放类型
     */
    @Override
    public void onPlayStateChanged(int adPlayState, int viewType) {
        // Examples: state 1 with viewType 5 gives 3000 ms; state 1 with viewType 8, or any other
        // state, gives 5000 ms. Because startCountDown ignores later calls, the first callback
        // fixes the duration, while onCountDownStart runs on every callback.
        if (adPlayState == 1 && viewType != 8) {
            startCountDown(shortDurationMillis);
        } else {
            startCountDown(longDurationMillis);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.onCountDownStart();
        }
    }

    @Override
    public void onLoadFailed() {
        Logger.info(TAG, "load ad failure and jump ad");
        jumpToMain(false);
    }

    /**
     * 开屏广告结束后，跳转到首页
     *
     * @param isManual 是否手动跳转
     */
    private void jumpToMain(boolean isManual) {
        // The short circuit means canShowAd, with its side effects, runs only for a cold-start ad
        // and not when returning from the background.
        boolean isShowAd = !fromBackground && canShowAd();
        FragmentActivity activity = getActivity();
        if (isShowAd && activity != null) {
            DataSplash dataSplash = AdUtils.getSplash(plan);
            if (dataSplash != null) {
                // A non-empty scheme from the arguments is attached to the splash data so its
                // target screen can follow it.
                if (!TextUtils.isEmpty(scheme)) {
                    dataSplash.setWidgetScheme(scheme);
                }
                RouteManager.getInstance().getRouter().jumpToSplashTarget(getActivity(), dataSplash, null);
            } else {
                RouteManager.getInstance().getRouter().launchMain(getActivity(), isManual, 0, scheme);
            }
        } else if (!newUserGuideOpened) {
            // Reached when returning from the background, when there is no activity, or when
            // canShowAd returned false; it is skipped only when the new-user guide was opened.
            RouteManager.getInstance().getRouter().launchMain(AppConfig.getInstance().getContext(), true, 0, scheme);
        }
        finishAd();
    }

    /**
     * Not a pure check: for a logged-in account it may open the new-user guide or a pending page,
     * and returns false when it did. It returns true with no activity or no account.
     */
    private boolean canShowAd() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            if (dataLogin.isNewUser()) {
                RouteManager.getInstance().getRouter().handleNewUser(activity, getCurrentPageId());
                newUserGuideOpened = true;
                return false;
            } else {
                if (RouteManager.getInstance().getRouter().hasPendingPage()) {
                    RouteManager.getInstance().getRouter().openPendingPage(activity);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 结束广告，结束当前Activity
     */
    private void finishAd() {
        // The countdown timer is left running here; onDestroy releases it.
        releaseLevelOne();
        if (levelTwoContainer != null) {
            levelTwoContainer.release();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void releaseLevelOne() {
        if (levelOneContainer != null) {
            levelOneContainer.release();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the containers makes any callback that arrives after destruction pass its null
        // checks without touching views.
        if (countDownTimer != null) {
            countDownTimer.release();
            countDownTimer = null;
        }
        levelOneContainer = null;
        levelTwoContainer = null;
        levelThreeContainer = null;
        super.onDestroy();
    }

    /**
     * 尝试触发广告序列
     */
    private void tryTriggerInteraction() {
        // Shows the interaction once, only for plans whose screen interaction is 8, and only while
        // the second container exists.
        if (interactionTriggered) {
            return;
        }
        if (plan == null || plan.getScreenInteraction() != 8) {
            return;
        }
        if (levelTwoContainer == null) {
            return;
        }
        interactionTriggered = true;
        levelTwoContainer.showInteraction(8, plan);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes level-one playback in onResume and pauses it in onStop, not onPause, so it keeps
        // running while the screen is only partly covered.
        if (levelOneContainer != null) {
            levelOneContainer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (levelOneContainer != null) {
            levelOneContainer.pause();
        }
    }

    protected AdPresenter newPresenter() {
        return new AdPresenter();
    }

    @Override
    public String getCurrentPageId() {
        // Also passed to handleNewUser by canShowAd when it opens the new-user route.
        return "adv_launch";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
