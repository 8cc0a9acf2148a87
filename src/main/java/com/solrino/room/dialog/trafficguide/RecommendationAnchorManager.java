/*
 * Shows a one-time recommended-anchor dialog to a user who is not logged in. When the singleton is
 * first created it polls a promotion endpoint on a handler until data arrives, the dialog has been
 * shown, or the poll count runs out. Host activities report resume and clear, so the manager keeps
 * a weak reference to the current one. When a response arrives and that activity is Enableable and
 * enabled, it shows RecommendationDialogFragment, saves the shown flag to preferences and reports
 * an ad exposure. mCanShow is false while a poll is pending. Callers read it through getCanShow
 * and isReadyToShow.
 */
package com.solrino.room.dialog.trafficguide;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.ui.callback.Enableable;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataPromotionAnchorInfo;
import com.solrino.room.network.response.ResponsePromotionAnchorInfo;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import player.callback.DismissListener;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 流量引导 -- 未登录时弹出的推荐主播框
 */
public class RecommendationAnchorManager {

    public static final String TAG = "RecommendationAnchorManager";

    private static RecommendationAnchorManager instance;
    private static final Object instanceLock  = new Object();

    /**
     * The first poll fires 5000 ms after the instance is created, and later polls fire every 15000
     * ms.
     */
    private static final int START_DELAY_MS = 5 * 1000;
    private static final int LOOP_INTERVAL_MS = 15 * 1000;
    private static final int MAX_LOOP_COUNT = 2; // 最多轮询请求次数

    private static final int MSG_LOOP = 1 ;

    /**
     * Set together from a successful response and cleared together when the payload is empty or
     * the loop exits. Room and user both being non-null is what scheduleLoop and isReadyToShow
     * treat as data ready.
     */
    private DataPromotionAnchorInfo mPromotionAnchorInfo;

    private DataLiveRoomInfo mLiveRoomInfo;

    private DataLogin mLoginUser;

    /**
     * Set false whenever a poll is scheduled. Set true when data is present, polling stops or the
     * dialog is shown; setCanShow lets callers override it.
     */
    private boolean mCanShow = true; // 逻辑上的可以显示

    private int mLoopCount = 0;

    /**
     * Loaded from preferences in startLoop and written back after the dialog shows, so it carries
     * over to later runs.
     */
    private boolean mHasShown = false; // 是否曾显示过, 只显示一次

    /**
     * Replaced on every onActivityResume and held weakly, so a destroyed activity is not kept
     * alive.
     */
    private WeakReference<Activity> mCurrentActivityRef; // 当前显示的界面

    private LeakSafeHandler mLoopHandler  = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_LOOP) {
                // The count is incremented before the check. With MAX_LOOP_COUNT 2, ticks 1 and 2
                // (about 5 s and 20 s) request and reschedule, and tick 3 (about 35 s) exits.
                mLoopCount++;
                if (mLoopCount > MAX_LOOP_COUNT) exitLoop();
                else {
                    requestPromotionAnchorInfo();
                    // This runs right after the asynchronous request is sent, so its data check
                    // sees only what an earlier response stored.
                    scheduleLoop(LOOP_INTERVAL_MS);
                }
            }
            return true;
        }
    });

    /**
     * Invoked at most once, from exitLoop, and then dropped.
     */
    private SoftReference<DismissListener> mCallbackRef; // 轮询结束时通过此listener 回传消息


    private RecommendationAnchorManager() {
        // Polling starts as soon as the singleton is first obtained.
        startLoop();
    }

    /**
     * 发送网络请求 聚合接口 判断 是否满足展示条件
     */
    private void requestPromotionAnchorInfo() {
        // 已经显示过或已登录就不再请求
        if (mHasShown || ServiceHub.getInstance().getLoginService().isLogin()) {
            // mCanShow goes back to true here, so a caller is not left blocked when no request is
            // sent.
            mCanShow = true;
            return;
        }


        AppLogger.liveInfo(TAG, "request promotion anchorInfo");
        // Failures are ignored; a later tick, if any remain, sends another request.
        ApiLiveModel.getDefault().queryPromotionAnchorInfo(12L, "", new ApiResponseCallback<ResponsePromotionAnchorInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponsePromotionAnchorInfo data) {
                if (data != null && data.isSuccess()) {
                    DataPromotionAnchorInfo dataPromotionAnchorInfo = data.getData();

                    if (dataPromotionAnchorInfo != null) {
                        mLiveRoomInfo = dataPromotionAnchorInfo.getRoomResp();
                        mLoginUser = dataPromotionAnchorInfo.getUserResp();
                        mPromotionAnchorInfo = dataPromotionAnchorInfo;

                        // Stays 0 when the response has no ad plan, and the report below runs only
                        // when a plan exists.
                        int resourceLocation = 0;
                        if (dataPromotionAnchorInfo.getAdvPlanResp() != null) {
                            resourceLocation = dataPromotionAnchorInfo.getAdvPlanResp().getResourceLocation();
                        }

                        // 如果当前Activity能展示 则马上显示
                        if (canShowInActivity()) {
                            // If the activity cannot show the dialog now, the data stays stored
                            // and scheduleLoop stops polling. onActivityResume can then send
                            // another request later.
                            showRecommendationDialog(mLiveRoomInfo, mLoginUser, mPromotionAnchorInfo);
                        }

                        if (dataPromotionAnchorInfo.getUserResp() != null) {
                            // Stores the recommended user's id whether or not the dialog was
                            // shown.
                            SpUtils.put(AppResources.getInstance().getContext(), "SP_KEY_ROOM_UID", dataPromotionAnchorInfo.getUserResp()
                                    .getId());
                        }


                        if (dataPromotionAnchorInfo.getAdvPlanResp() != null) {
                            // 展示上报
                            List<DataAdvertPlan> dataAdvertPlans = new ArrayList<>();
                            dataAdvertPlans.add(dataPromotionAnchorInfo.getAdvPlanResp());
                            // Reports the single plan as an ad fetch success, with the location
                            // sent as text; for example, location 3 becomes "3".
                            AdvertReportHelper.getInstance()
                                    .reportAdGetSuccess(null,
                                            dataAdvertPlans, String.valueOf(resourceLocation));
                        }

                    } else {
                        // An empty payload clears earlier data so that scheduleLoop keeps polling.
                        mLiveRoomInfo = null;
                        mLoginUser = null;
                        mPromotionAnchorInfo = null;
                        mCanShow = true;
                    }
                }
            }
        });
    }

    /**
     * 保存是否展示过
     */
    private void saveShownFlag() {
        LiveSharedPreferencesUtils.setParam(AppResources.getInstance().getContext(), "has_shown_anchor_recommendation_dialog", mHasShown);
    }

    /**
     * 安排轮询
     */
    private void scheduleLoop(long delayMs) {
        // 已有可展示的数据 就不用再调度了
        if (mLiveRoomInfo != null && mLoginUser != null) {
            mCanShow = true;
            return;
        }

        // 如果曾经展示过弹框， 就不用再调度了
        if (mHasShown) return;

        mCanShow = false;

        android.os.Message msg = android.os.Message.obtain();
        msg.what = MSG_LOOP;
        mLoopHandler.sendMessageDelayed(msg, delayMs);
    }


    /**
     * 显示推荐弹框
     */
    private void showRecommendationDialog(final DataLiveRoomInfo liveRoomInfo, final DataLogin userResp, final DataPromotionAnchorInfo dataPromotionAnchorInfo) {
        // The guards run in order: an activity reference exists, the user and room data are
        // present, the activity is still alive, and the user is still logged out.
        if (mCurrentActivityRef == null) return;

        if (userResp == null) {
            AppLogger.liveInfo(TAG, "showRecommendationDialog blocked. userResp == null ");
            return;
        }

        if (liveRoomInfo == null) {
            AppLogger.liveInfo(TAG, "showRecommendationDialog blocked. liveRoomInfo == null ");
            return;
        }

        Activity currentActivity = mCurrentActivityRef.get();
        if (currentActivity == null) {
            AppLogger.liveInfo(TAG, "showRecommendationDialog blocked. current activity is null ");
            return;
        }

        if (ServiceHub.getInstance().getLoginService().isLogin()) {
            AppLogger.liveInfo(TAG, "showRecommendationDialog blocked. user is login ");
            return;
        }

        // Only a FragmentActivity can host the dialog fragment; any other activity leaves
        // mHasShown false.
        if (currentActivity instanceof FragmentActivity) {
            RecommendationDialogFragment.show((FragmentActivity) currentActivity, liveRoomInfo, userResp, dataPromotionAnchorInfo);
            mHasShown = true;
            mCanShow = true; // 用于前端业务控制的
            // Persisting right after showing keeps the dialog from appearing again in a later run.
            saveShownFlag();
            AppLogger.liveInfo(TAG, "showRecommendationDialog");
        }

    }

    /**
     * 检测当前 Activity 是否允许弹框
     */
    private boolean canShowInActivity() {

        if (mCurrentActivityRef == null) return false;

        if (mCurrentActivityRef.get() == null) return false;

        Activity currentActivity = mCurrentActivityRef.get();
        // An activity opts in by implementing Enableable and returning true from isEnabled; every
        // other activity blocks the dialog.
        if (currentActivity instanceof Enableable) {
            if (((Enableable) currentActivity).isEnabled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 结束轮询
     */
    private void exitLoop() {
        // Reached when the count passes MAX_LOOP_COUNT. It notifies the listener, then drops the
        // handler, the activity reference and the room and user data.
        AppLogger.liveInfo(TAG, "loop  exit");

        mCanShow = true;

        if (mCallbackRef != null) {
            if (mCallbackRef.get() != null) {
                mCallbackRef.get().onDismiss();
            }
            mCallbackRef.clear();
            mCallbackRef = null;
        }

        if (mLoopHandler != null) {
            mLoopHandler.removeCallbacksAndMessages(null);
            mLoopHandler = null;
        }

        if (mCurrentActivityRef != null) {
            mCurrentActivityRef.clear();
            mCurrentActivityRef = null;
        }

        mLiveRoomInfo = null;
        mLoginUser = null;
    }

    public static RecommendationAnchorManager getInstance() {
        // Unlocked fast path. The lock and the second null check ensure that only one instance,
        // and so one polling loop, is created.
        if (instance != null) {
            return instance;
        }

        synchronized (instanceLock) {
            if (instance == null) {
                instance = new RecommendationAnchorManager();
            }
        }

        return instance;
    }

    private void startLoop() {
        // A logged-in user never starts polling. The flag is loaded first, so a dialog shown in an
        // earlier run makes scheduleLoop return at once.
        if (ServiceHub.getInstance().getLoginService().isLogin()) {
            return;
        }
        loadShownFlag();
        if (mHasShown) mCanShow = true;
        AppLogger.liveInfo(TAG, "loop  start");

        scheduleLoop(START_DELAY_MS); // 5s后调度
    }


    /**
     * load 保存的flag
     */
    private void loadShownFlag() {
        Object param = LiveSharedPreferencesUtils.getParam(AppResources.getInstance().getContext(), "has_shown_anchor_recommendation_dialog", false);
        // A missing or non-Boolean stored value leaves mHasShown false.
        if (param instanceof Boolean) {
            mHasShown = (boolean) param;
        }
    }

    public void setCanShow(boolean canShow) {
        mCanShow = canShow;
    }

    @Deprecated
    public boolean canShowRecommendation() {
        // True only when no poll is pending and the dialog has not been shown.
        return mCanShow && !mHasShown;
    }

    public boolean getCanShow() {
        return mCanShow;
    }

    public boolean getHasShown() {
        return mHasShown;
    }

    /**
     * 已展示过 或 推荐数据已就绪
     */
    public boolean isReadyToShow() {
        // A dialog shown earlier counts as ready, so callers go on without waiting for data.
        if (mHasShown) return true;

        return mLoginUser != null && mLiveRoomInfo != null;
    }


    /**
     * 清除当前 activity 引用
     * @param activity
     */
    public void clearActivity(Activity activity) {
        if (mCurrentActivityRef == null) return;
        if (mCurrentActivityRef.get() == null) return;

        Activity target = mCurrentActivityRef.get();
        // Compares by identity, so clearing a stale activity cannot drop a reference that a newer
        // resume set.
        if (target == activity) {
            mCurrentActivityRef.clear();
            mCurrentActivityRef = null;
        }
    }


    public void onActivityResume(Activity activity) {
        if (activity == null) return;

        AppLogger.liveInfo(TAG, "onActivityResume activity= " + activity + " hasShown=" + mHasShown);

        // Every resume replaces the tracked activity, even one that cannot show the dialog.
        mCurrentActivityRef = new WeakReference<>(activity);

        if (!canShowInActivity() || mHasShown) {
            return;
        }

        // A request is sent here only when room and user data are already held. Its response
        // refreshes them and shows the dialog if canShowInActivity allows.
        if (mLiveRoomInfo != null && mLoginUser != null) {
            requestPromotionAnchorInfo();
        }
    }

    public void setCallback(DismissListener listener) {
        if (listener == null) return;

        // A null listener leaves any earlier one in place; a non-null one replaces it.
        mCallbackRef = new SoftReference<>(listener);
    }
}
