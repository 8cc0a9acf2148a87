/*
 * Application entry point that runs its setup only in the main process and tracks whether the app
 * is in the foreground. It keeps a started-activity counter and a list of live activities via
 * lifecycle callbacks. On a return from the background it may load a splash ad, reconnect the IM
 * chat room, pause or flag stalled playback, and report the launch. When the last activity stops,
 * it records the time, switches radio and playback state, and reports usage. The static instance
 * and context are set only in onCreate, and the locale is applied earlier in attachBaseContext.
 */
package com.solrino.kilaaudio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import applaunch.AppLaunchTracker;
import app.event2.ToggleHolder;
import app.eventbus.EventBusHelper;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.LocaleContextUtil;
import com.solrino.base.utils.ProcessUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.basemodule.utils.PlayStopExceptionHelper;
import com.solrino.collect.ad.AdVideoPlayerActivity;
import com.solrino.collect.ad.AdvActivity;
import com.solrino.collect.ad.utils.AdHelper;
import com.solrino.collect.ad.utils.AdvertManager;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.player.MediaPlayerService;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.collect.youth.utils.YouthPlayTimer;
import com.solrino.im.manager.IMChatManager;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.kilaaudio.utils.ContinuousLoginUtil;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.lock.LiveLockScreenActivity;
import com.solrino.sharedbox.analytics.PageUsageTracker;
import com.solrino.sharedbox.utils.LocaleManager;

import app.appinit.AppConfig;
import app.appinit.PolicyState;

import app.log.AppLogger;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public class UxinLiveApplication extends Application {
    private static UxinLiveApplication instance;
    private static Context appContext;
    /**
     * Starts true. It becomes false only when the started count drops to 0 after the policy is
     * agreed, and true again on every resume. Other classes read it directly.
     */
    public static boolean isForeground = true;
    /**
     * Compared against the running process name to decide whether onCreate initializes anything.
     */
    public static String mainProcessName = "com.solrino.kilaaudio";
    private static final String logTag = "euler";

    /**
     * Time of the last switch to the background. It stays 0 until one happens and feeds the
     * 30-second ad rule.
     */
    private long backgroundTime;

    /**
     * Activities started but not yet stopped. It goes from 0 to 1 when the app becomes visible and
     * back to 0 when it leaves.
     */
    private int activityCount;
    private Activity currentActivity;
    private long foregroundTime;
    /**
     * Null until onCreate creates it on the main looper.
     */
    private Handler mainHandler;

    /**
     * Recreates and logs into the IM chat room after a return to the foreground with an
     * unavailable socket. It is posted delayed, and earlier posts are removed first, so quick
     * repeated resumes leave only one run pending.
     */
    private Runnable backgroundCheckTask = new Runnable() {
        @Override
        public void run() {
            IMChatManager.getInstance().createChatRoom2(getAppContext(), "ActivityLifeCycle onResume socket unavailable");
            IMChatManager.getInstance().loginImChatRoom(true, "ActivityLifeCycle onResume socket unavailable");
        }
    };

    // MainActivity创建时添加，销毁时移除
    private List<Integer> mainActivityIds;

    /**
     * Activities created and not yet destroyed, kept in creation order.
     */
    List<Activity> activityStack = new ArrayList<>();
    /**
     * Pauses at most one player, and the playback room takes priority over radio.
     */
    private void stopPlayback() {
        if (LivePlayBackRoomManager.getInstance().isServiceBound()) {
            LivePlayBackRoomManager.getInstance().pauseOnAudioFocusLoss();
        } else if (RadioPlayServiceManager.getInstance().isPlayServiceBound()) {
            RadioPlayServiceManager.getInstance().pauseOnAudioFocusLoss();
        }
    }

    /**
     * Checks the live room, then the playback room, then radio. Tips are shown for the first one
     * that is bound but not playing, so at most one tip appears.
     */
    private void showPlaybackFloatWindow(Activity activity) {
        if (LivePlayRoomManager.getInstance().isServiceBound() && !LivePlayRoomManager.getInstance().isPlaying()) {
            PlayStopExceptionHelper.getInstance().showRoomExceptionTips(activity);
        } else if (LivePlayBackRoomManager.getInstance().isServiceBound() && !LivePlayBackRoomManager.getInstance().isPlaying()) {
            PlayStopExceptionHelper.getInstance().showRoomExceptionTips(activity);
        } else if (RadioPlayServiceManager.getInstance().isPlayServiceBound() && !RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            PlayStopExceptionHelper.getInstance().showRadioExceptionTips(activity);
        }
    }

    /**
     * Only MainActivity instances are recorded, by hashCode, and the list is created on first use.
     */
    private void addMainActivityRecord(Activity activity) {
        if (activity instanceof MainActivity) {
            if (mainActivityIds == null) {
                mainActivityIds = new ArrayList<>();
            }

            mainActivityIds.add(activity.hashCode());
        }
    }

    private void removeMainActivityRecord(Activity activity) {
        if (mainActivityIds == null) {
            return;
        }

        if (activity instanceof MainActivity) {
            // The cast to Integer selects List.remove(Object), which removes the stored value;
            // with an int, it would remove by index instead.
            mainActivityIds.remove((Integer) activity.hashCode());
        }
    }

    /**
     * Null in non-main processes and before onCreate assigns it.
     */
    static Application getApplicationInstance() {
        return instance;
    }

    static Context getAppContext() {
        return appContext;
    }

    private boolean isMainProcess() {
        return mainProcessName.equals(ProcessUtil.getProcessName());
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addMainActivityRecord(activity);
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Fires when the count moves from 0 to 1, and also on every start of the activity
                // whose simple name matches.
                if (TextUtils.equals("TParadiseActivity", activity.getClass().getSimpleName()) || activityCount == 1) {
                    EventBusHelper.postSticky(new ToggleHolder(true));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;

                // Only on a return from the background, and never for the live-streaming or
                // lock-screen activities.
                if (!isForeground && !(activity instanceof LiveStreamingActivity) && !(activity instanceof LiveLockScreenActivity)) {
                    showAdvertIfNeeded(activity);
                }

                // Reconnection needs the policy to be agreed, the app to be coming from the
                // background, and the IM socket to be down.
                if (PolicyState.userAgreedPolicy && !isForeground && !IMChatManager.isSocketAvailable) {
                    if (mainHandler != null) {
                        mainHandler.removeCallbacks(backgroundCheckTask);
                        mainHandler.postDelayed(backgroundCheckTask,500);
                    }
                }
                // These calls still see the pre-resume value of isForeground, because the flag is
                // only set to true further down.
                showAdOnMainActivity(isForeground, activity);
                LoginGuideManager.getInstance().checkLoginGuide(isForeground,activity);

                if (!isForeground) {
                    AppLogger.common(logTag, activity.getClass().getSimpleName() + " to foreground");
                    if (activity instanceof LiveStreamingActivity) {
                        LiveSdkDelegate.getInstance().toForeground();
                    }
                    stopPlayback();
                    // currentActivity was just set to the resumed activity, so the tips attach to
                    // it.
                    showPlaybackFloatWindow(getCurrentActivity());
                    AppLaunchTracker.getInstance().tryReportLaunch(4, "", -1L);
                    foregroundTime = System.currentTimeMillis();
                    PageUsageTracker.reportPageEvent(activity, "app_enter_fg");
                    RadioPlayServiceManager.getInstance().setAudioOnly(true);
                }

                // Set only after every check above that depends on the old value.
                isForeground = true;

                if (activity instanceof LiveStreamingActivity) {
                    EventBusHelper.postSticky(new ToggleHolder(true));
                }

                //没有待弹青少年模式弹窗
                //且计时器没有在运行
                //且开启了青少年模式
                if (!YouthModelUtils.isPendingDialog &&
                        !YouthPlayTimer.running &&
                        YouthModelUtils.isYouthModelEnabled(activity)) {
                    AppInitializer.getInstance().startTimeTask();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // If the policy is not agreed, reaching 0 leaves isForeground true and records no
                // background time.
                if (activityCount == 0 && PolicyState.userAgreedPolicy) {
                    backgroundTime = System.currentTimeMillis();
                    AppLogger.common(logTag, activity.getClass().getSimpleName() + " back ground");
                    if (activity instanceof LiveStreamingActivity) {
                        LiveSdkDelegate.getInstance().toBackGround();
                    }
                    isForeground = false;

                    EventBusHelper.postSticky(new ToggleHolder(false));
                    RadioPlayServiceManager.getInstance().resumeCurrent();
                    RadioPlayServiceManager.getInstance().refreshForeground();
                    // isForeground is false here, so radio leaves audio-only mode until the next
                    // foreground return sets it back to true.
                    RadioPlayServiceManager.getInstance().setAudioOnly(isForeground);
                    LivePlayBackRoomManager.getInstance().stopPlaybackIfActive();
                    PageUsageTracker.reportPageEvent(activity, "app_enter_bg");
                    PageUsageTracker.reportFrontDuration(activity, foregroundTime);

                    // 10 * 60 * 1000 = 600000 ms, a ten-minute delay.
                    LogHelper.reportLogWithDelay("Android_Application_backstage", 10 * 60 * 1000L);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeMainActivityRecord(activity);
                activityStack.remove(activity);
            }


        });
    }

    /**
     * Acts only when returning from the background onto MainActivity, and passes whether an ad
     * video is currently showing.
     */
    private void showAdOnMainActivity(boolean foreground, Activity activity) {
        if (foreground) return;
        if (!(activity instanceof MainActivity)) return;

        boolean adShowing = AdVideoPlayerActivity.isAdShowing;
        YouthModelUtils.showYouthModelDialog(activity,adShowing);
    }

    // 显示开屏广告
    private void showAdvertIfNeeded(Activity activity) {
        // Runs on every call, before any of the checks that can skip the ad.
        ContinuousLoginUtil.checkContinuousLogin();
        // 未获取Policy不显示闪屏广告
        if (!PolicyState.userAgreedPolicy) return;

        // 直播间页面不显示
        if (activity instanceof LiveStreamingActivity) {
            return;
        }

        if (activity instanceof RadioStreamActivity) {
            return;
        }

        // 新用户注册时，全屏页面不显示
        if (activity instanceof CompleteUserInfoActivity) {
            return;
        }

        // 闪屏页面和广告展示页面不显示
        if ((activity instanceof SplashActivity) || (activity instanceof AdvActivity)) {
            return;
        }
        if (RadioPlayServiceManager.getInstance().isRemotePlaying()) {
            // 正在播放电台，不显示闪屏广告
            return;
        }
        if (LivePlayRoomManager.getInstance().isPlaying() || LivePlayBackRoomManager.getInstance().isPlaying()) {
            return;
        }

        // The key is per user id, with a default of 0L. A non-Long stored value is treated as 0,
        // which passes the four-hour check.
        Object object = SpUtils.get(this, "last_show_adv_time" + AdvertManager.getCurrentUserId(), 0L);
        long lastShowTime = 0;
        if (object instanceof Long) {
            lastShowTime = (long) object;
        }


        long currentTime = System.currentTimeMillis();
        //上次展示闪屏广告成功之后，再过4小时，才可再次展示
        boolean shouldShowAdv = currentTime - lastShowTime > 4 * 60 * 60 * 1000L;
        //APP切换至后台的30秒内不显示闪屏广告
        boolean overTime = currentTime - backgroundTime > 30 * 1000L;
        if (shouldShowAdv && overTime) {
            AdHelper.loadSplash(activity);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is read from the raw base context and stored before super, so the application
        // runs on a context localized to its language.
        Locale locale = LocaleManager.getCurrentLocale(base);
        AppConfig.INSTANCE.setLocale(locale);
        super.attachBaseContext(LocaleContextUtil.createLocalizedContext(base, locale.getLanguage()));

        app.analytics4.AppLaunchTracker.markAttachBaseContext();

        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.common(logTag, "onConfigurationChanged: " + AppConfig.getLocale().getLanguage());
        LocaleManager.onSystemConfigChanged(newConfig, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes return here, so they get no static instance, no handler and no lifecycle
        // callbacks.
        if (!isMainProcess()) {
            return;
        }
        app.analytics4.AppLaunchTracker.markSplashStart();
        AppInitializer initializer = AppInitializer.getInstance();

        initializer.isDebug();
        // The first assignment wins, so later onCreate calls never overwrite the static instance
        // or context.
        synchronized (UxinLiveApplication.class) {
            if (instance == null) {
                instance = this;
            }
            if (appContext == null) {
                appContext = this;
            }
        }
        CollectModule.getInstance().setOverseasGPChannel(false);
        AppInitializer.getInstance().startApp();
        registerLifecycleCallbacks();

        // Stops a media player left over from before, if the service still holds one.
        IMediaPlayer player = MediaPlayerService.getPlayer();
        if (player != null) {
            player.stop();
        }

        mainHandler = new Handler(getMainLooper());
        app.analytics4.AppLaunchTracker.markInitThirdEnd();

        // Gives the first background duration report a starting point.
        foregroundTime = System.currentTimeMillis();
        sendBroadcast(new Intent("com.solrino.kilaaudio.action_main_process_launcher"));
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Rebuilds the image pipeline when the system reports low memory.
        UxinImageLoader.getInstance().initPipeline(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on so the image memory cache can be resized to match it.
        UxinImageLoader.getInstance().setMemoryCacheSize(this, level);
    }

    /**
     * True while at least one MainActivity has been created and not destroyed.
     */
    public boolean hasMainActivity() {
        return mainActivityIds != null && mainActivityIds.size() > 0;
    }

    /**
     * Scans the live activities for any BaseLoginActivity.
     */
    public boolean hasLoginActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            for (Activity activity : activityStack) {
                if (activity instanceof BaseLoginActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls recreate on every live activity in creation order. This does nothing when none are
     * tracked.
     */
    public void recreateActivities() {
        if (activityStack.isEmpty()) {
            return;
        }
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).recreate();
        }
    }
}
