/*
 * Picks a launch splash, shows its cached image during a short countdown, then routes the user to
 * the next screen. On a normal launch it first tries the splash list stored under "splash_data" by
 * SpUtil. Failing that, it asks AdvManager and arms a 600 ms timeout, and the response and the
 * timeout race over whether MSG_TIMEOUT_JUMP is still queued. After the image loads, MSG_CHECK_ADV
 * ticks once a second until countdown reaches zero, and then navigateAfterAdv picks the visitor,
 * profile-completion, youth-mode or main screen. The skip button and an ad tap clear all pending
 * handler messages before routing.
 */
package com.solrino.kilaaudio.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrino.analytics.EventBuilder;
import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.data.log.DataLogcenterM;
import com.solrino.data.splash.DataSplash;
import com.solrino.base.bean.data.DataSplashList;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.log.AppLog;
import com.solrino.base.log.EventReporter;
import com.solrino.base.log.LogcenterMessages;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.storage.StorageUtil;
import com.solrino.base.utils.FileNameUtil;
import com.solrino.base.utils.SpUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.kilaaudio.user.login.manager.LogoutUtil;
import com.solrino.kilaaudio.visitor.main.VisitorMainActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.util.YouthModeUtil;
import com.solrino.person.youth.TeenagerHomeActivity;

import java.io.File;
import java.util.HashMap;

/**
 * Implements both listener interfaces, so AdvManager.requestSplash can call back into this
 * fragment with the ad result.
 */
public class AdvFragment extends BaseMVPFragment implements
        AdvManager.AdvResponseListener, SplashCallback {

    private static final String LOG_TAG = "AdvFragment";
    // 启动页广告页面埋点标识
    public static final String ANALYTICS_PAGE_TAG = "Android_AdvFragment";
    private ImageView splashImage;
    private View clickView;
    private TextView jumpButton;

    private View adContainer;
    private DataSplash splash;
    private TextView adTag;
    // 倒计时时间，单位 s
    private int countdown = 3;
    // 是否从后台唤醒
    private boolean fromBackground;
    private static final int MSG_CHECK_ADV = 0;
    private static final int MSG_TIMEOUT_JUMP = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Both
     * message kinds are posted only from this fragment and are cleared in onDestroy and on clicks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_ADV:
                    // A positive countdown re-posts and decrements. Starting from 3, ticks at 0, 1
                    // and 2 s leave it at 0, and the tick at 3 s navigates, so the ad stays up
                    // about 3 s after the image loads.
                    if (countdown > 0) {
                        sendEmptyMessageDelayed(MSG_CHECK_ADV, DateUtils.SECOND_IN_MILLIS);
                        countdown--;
                    } else {
                        navigateNext();
                    }
                    break;
                // Reached only if the ad request did not answer within 600 ms. The cached list is
                // tried instead.
                case MSG_TIMEOUT_JUMP:
                    loadFallbackSplash();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void navigateNext() {
        navigateAfterAdv(false);
    }

    private void navigateAfterAdv(boolean fromClickJumpBtn) {
        // A splash opened from the background only closes its activity. Otherwise a missing login
        // or host activity means visitor mode, and goVisitorMode does nothing when the activity is
        // gone. A logged-in new user goes to profile completion. Other users go to the youth or
        // main screen, and MainActivity receives fromClickJumpBtn.
        if (fromBackground) {
            finishActivity();
        } else if (LoginInfoManager.getInstance().getDataLogin() == null || getActivity() == null) {
            goVisitorMode();
        } else {
            DataLogin userData = LoginInfoManager.getInstance().getDataLogin();
            if (userData.isNewUser()) {
                CompleteUserInfoActivity.launch(getActivity(),getCurrentPageId());
            } else {
                if (YouthModeUtil.isYouthModeEnabled(getContext())) {
                    TeenagerHomeActivity.Companion.launch(getActivity());
                } else {
                    MainActivity.launch(getActivity(), fromClickJumpBtn, 0);
                }
            }
            finishActivity();
        }
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    protected AdvPresenter newPresenter() {
        return new AdvPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adv, null);
        bindViews(view);
        // A true splash_from_background extra means AdvActivity.start ran without clearTask. The
        // splash then comes from the intent, no request is made, and fromBackground makes
        // navigation just finish. A missing extra reads as false, giving the normal path.
        Intent intent = getActivity().getIntent();
        if (intent != null
                && intent.getBooleanExtra("splash_from_background", false)) {
            AppLog.log(LOG_TAG, "从后台唤起");
            splashImage.setBackgroundColor(Color.TRANSPARENT);
            fromBackground = intent.getBooleanExtra("splash_from_background", false);
            DataSplash splash = (DataSplash) intent.getSerializableExtra("adv");
            showSplash(splash);
        } else {
            AppLog.log(LOG_TAG, "正常流程");
            loadCachedSplash();
            // Pending analytics events are flushed only on the normal launch path.
            EventReporter.getInstance().flush();
        }

        return view;
    }

    private void bindViews(View view) {
        adTag = (TextView) view.findViewById(R.id.tv_adv);
        splashImage = (ImageView) view.findViewById(R.id.splash_data);
        clickView = view.findViewById(R.id.view_click);
        jumpButton = (TextView) view.findViewById(R.id.jump_btn);
        adContainer = view.findViewById(R.id.layout);
        // Stays hidden until the image loader reports the resource ready.
        adContainer.setVisibility(View.GONE);
        String jumpString = getString(R.string.audio_jump_to);
        jumpButton.setText(jumpString);

        // Clearing the countdown and timeout messages first stops the handler from navigating a
        // second time. Passing true marks the navigation as a skip.
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                navigateAfterAdv(true);
            }
        });
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until showSplash has stored a splash.
                if (splash == null) {
                    return;
                }
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                if (splash != null && splash.getIsFromAdvSystem()) {
                    // Ad-system splashes report event code 3 on a tap. The image load reports code
                    // 1.
                    AdvManager.reportAdvEvent(splash, 3, 0, ANALYTICS_PAGE_TAG);
                }
                // Unlike the countdown path, a new user is not sent to profile completion, and a
                // background launch still opens a screen. The splash is handed to MainActivity
                // through launchWithSplash.
                if (LoginInfoManager.getInstance().getDataLogin() == null || getActivity() == null) {
                    goVisitorMode();
                } else {
                    if (YouthModeUtil.isYouthModeEnabled(getContext())) {
                        ToastUtils.show(getString(R.string.youth_model_prohibit_prompt_text));
                        TeenagerHomeActivity.Companion.launch(getContext());
                    } else {
                        MainActivity.launchWithSplash(getContext(), splash);
                    }
                    finishActivity();
                }

                // The banner click event is built after navigation starts, from the splash's advId
                // and adType.
                HashMap<String, String> accessMap = new HashMap<>();
                accessMap.put("banner_id", String.valueOf(splash.getAdvId()));
                accessMap.put("banner_type", String.valueOf(splash.getAdType()));
                EventBuilder.getInstance()
                        .createEvent("default", "click_banner")
                        .setType("1")
                        .setPageId(getUI().getCurrentPageId())
                        .setParams(accessMap)
                        .report();
            }
        });
    }

    // 先展示本地保存的开屏广告, 没有则等待接口返回
    private void loadCachedSplash() {
        // A logged-in user's id starts the presenter's splash request alongside the cached display
        // below. cancelAdRequest stops it when no image can be shown or the fragment is destroyed.
        if (LoginInfoManager.getInstance().getDataLogin() != null) {
            DataLogin userinfo = LoginInfoManager.getInstance().getDataLogin();
            if (userinfo != null) {
                ((AdvPresenter) getPresenter()).requestSplashData(userinfo.getId());
            }
        }

        String stringJson = (String) SpUtil.get(getContext(), "splash_data", "");
        // An absent or empty value means no cached list, so the network path with its timeout is
        // used.
        if (TextUtils.isEmpty(stringJson)) {
            AppLog.log(LOG_TAG, "no op splash");
            waitForAdResponse();
            return;
        }
        DataSplash result = null;
        // Malformed JSON or a failure in selectSplash is only logged, and is treated as having no
        // splash.
        try {
            DataSplashList splashList = new Gson().fromJson(stringJson, DataSplashList.class);
            result = AdvManager.selectSplash(splashList);
        } catch (Throwable e) {
            AppLog.log(LOG_TAG, "error:" + e.getMessage());
        }
        if (result != null) {
            showSplash(result);
            AppLog.log(LOG_TAG, "show avail splash ");
        } else {
            waitForAdResponse();
        }
    }

    private void waitForAdResponse() {
        // The timeout is queued before the request so that onAdvResponse2 can tell, by whether the
        // message is still pending, that the answer came in time.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT_JUMP, 600);
        AdvManager.requestSplash(ANALYTICS_PAGE_TAG, this);
    }

    private void showSplash(DataSplash data) {
        if (data == null) {
            return;
        }
        // Kept for the ad-tap handler, which ignores taps while this is null.
        this.splash = data;
        // The ad label is visible only for splashes from the ad system.
        if (data.getIsFromAdvSystem()) {
            adTag.setVisibility(View.VISIBLE);
        } else {
            adTag.setVisibility(View.GONE);
        }
        loadSplashImage(data.getPicUrl());
    }

    private void loadSplashImage(String bgUrl) {
        // With no URL nothing is shown and the launch flow moves on.
        if (TextUtils.isEmpty(bgUrl)) {
            navigateNext();
            return;
        }
        String localPath;
        // GIF URLs get ".gif" appended to the derived file name. The image must already be in the
        // splash cache directory, because a missing file is not fetched here.
        if (DensityUtils.isGif(bgUrl)) {
            localPath = StorageUtil.getSplashCacheDir() + File.separator + FileNameUtil.getFileName(bgUrl) + ".gif";
        } else {
            localPath = StorageUtil.getSplashCacheDir() + File.separator + FileNameUtil.getFileName(bgUrl);
        }
        // Without a cached file there is nothing to show, so the pending request is cancelled and
        // the flow moves on at once.
        if (!new File(localPath).exists()) {
            cancelAdRequest();
            navigateNext();
            return;
        }
        // A load failure navigates immediately. Success reveals the views, stores the current time
        // in ms as last_show_adv_time, starts the countdown, and reports code 1 for ad-system
        // splashes.
        ImageLoader.getInstance().load(splashImage, localPath, ImageOptions.create().setListener(new ImageLoadListener() {
            @Override
            public boolean onLoadingFailed(Exception e) {
                navigateNext();
                AppLog.log(LOG_TAG, "onLoadingFailed");
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource) {
                if (splashImage != null) {
                    splashImage.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
                SpUtil.put(AppInitializer.getInstance().getContext(), "last_show_adv_time", System.currentTimeMillis());
                handler.sendEmptyMessage(MSG_CHECK_ADV);
                if (splash != null && splash.getIsFromAdvSystem()) {
                    AdvManager.reportAdvEvent(splash, 1, 0, ANALYTICS_PAGE_TAG);
                }
                return true;
            }

        }));
    }

    private void cancelAdRequest() {
        ((AdvPresenter) getPresenter()).cancelRequest();
    }

    private void goVisitorMode() {
        // Without a host activity no screen is launched and nothing is finished.
        if (getActivity() != null) {
            VisitorMainActivity.launch(getActivity(), null);
            finishActivity();
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onSdkInit() {
        initSdkLogin();
    }

    private void initSdkLogin() {
        // With a stored login this only logs. Without one, LogoutUtil.logout runs with this page's
        // tag.
        if (LoginInfoManager.getInstance().getDataLogin() != null) {

            AppLog.log("SdkLogin", "SplashActivity#initSDK loginSDK");

        } else {
            logoutForInvalidLogin();
        }
    }

    private void logoutForInvalidLogin() {
        LogoutUtil.logout(ANALYTICS_PAGE_TAG);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request and drops every queued message, so no countdown tick or timeout runs
        // after the fragment is destroyed.
        cancelAdRequest();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAdvResponse2(DataSplash data) {
        // A still-queued timeout means the answer arrived within 600 ms. Null data, or data
        // AdvManager marks unavailable, falls back to the cached list.
        if (handler.hasMessages(MSG_TIMEOUT_JUMP)) {
            handler.removeMessages(MSG_TIMEOUT_JUMP);
            if (data != null && !AdvManager.isUnavailable(data)) {
                showSplash(data);
            } else {
                // 开屏广告为空或不可用
                loadFallbackSplash();
            }
        } else {
            //timeout;
            DataLogcenterM dataLogcenterM = LogcenterMessages.create("splash_adv", "cold timeout, config =" + 600);
            EventReporter.getInstance().report(dataLogcenterM);
            AppLog.log(ANALYTICS_PAGE_TAG, "onAdvResponse(): mHandler " +
                    "has send HANDLER_ADV_CHECK_TIMEOUT");
        }
    }

    /**
     * 没有请求接口出现错误，或者请求超时，则展示最近的可用广告
     */
    private void loadFallbackSplash() {
        // Reads the same key as loadCachedSplash. With nothing stored, the request is cancelled
        // and navigation proceeds.
        String stringJson = (String) SpUtil.get(getContext(), "splash_data", "");
        if (TextUtils.isEmpty(stringJson)) {
            AppLog.log(LOG_TAG, "advTimeoutOrUnAvail：no avail splash");
            cancelAdRequest();
            navigateNext();
            return;
        }
        DataSplash result = null;
        try {
            DataSplashList splashList = new Gson().fromJson(stringJson, DataSplashList.class);
            // Selection here goes through selectSplashFromList on the raw list. A null list throws
            // inside the try and counts as no result.
            if (splashList != null && splashList.getList().size() > 0) {
                result = AdvManager.selectSplashFromList(splashList.getList());
            }
        } catch (Throwable e) {
            AppLog.log(LOG_TAG, "advTimeoutOrUnAvail：error:" + e.getMessage());
        }
        if (result != null) {
            showSplash(result);
            AppLog.log(LOG_TAG, "advTimeoutOrUnAvail：show avail splash");
        } else {
            // 没有可用开屏广告直接进入主页
            cancelAdRequest();
            navigateNext();
        }
    }

    /**
     * A failure does nothing here. On the request path the 600 ms timeout still fires and runs
     * loadFallbackSplash.
     */
    @Override
    public void onAdvFailed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getCurrentPageId() {
        // This fixed id is passed to CompleteUserInfoActivity.launch. The click event takes it
        // through getUI().
        return "adv_launch";
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }
}
