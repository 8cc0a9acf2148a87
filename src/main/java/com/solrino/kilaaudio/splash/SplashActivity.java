/*
 * Runs the launch screen: onCreate checks the signature and several launch conditions, then starts
 * the splash flow behind a privacy dialog, which the overseas channel skips. Agreeing starts a 6 s
 * timeout, the ad loader and a 1.5 s navigation step; the loader's callback posts its result to
 * the main thread once, guarded by the launched flag. The result picks the path: main screen, an
 * ad-plan fragment, or a countdown ad container. goMain is the shared exit, and onStop/onResume
 * send a backgrounded ad straight to the main screen. A worker thread also copies bundled subtitle
 * and music assets and records the music in the database.
 */
package com.solrino.kilaaudio.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.SignatureVerifier;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.basemodule.utils.AssetCopier;
import com.solrino.collect.ad.AdFragment;
import com.solrino.collect.ad.utils.AdvertManager;
import com.solrino.collect.ad.utils.SplashAdLoader;
import com.solrino.collect.ad.view.SplashContainerView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.login.guide.LoginGuidePrefs;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.splash.DataSplash;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.qq.QQSDKManager;
import com.solrino.room.music.db.MusicDao;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.analytics4.AppLaunchTracker;
import app.appinit.AppConfig;
import app.config6.PrefsKeys;
import app.log.AppLogger;
import account.ServiceHub;
import chat.JumpServiceLocator;
import torlelia.TorleLiaManager2;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    public static final String ANDROID_TAG = "Android_SplashActivity";
    private static final String KEY_SCHEME = "key_scheme";
    /**
     * Read from the "splash_from_background" extra and passed on to AdFragment.
     */
    private boolean fromBackground;
    /**
     * Deep-link scheme from the KEY_SCHEME extra; when non-empty, every route to MainActivity
     * carries it along.
     */
    private String scheme;

    private FrameLayout container;

    /**
     * Carries only navigateRunnable, which onDestroy removes.
     */
    private final LeakSafeHandler mainHandler =
            new LeakSafeHandler(Looper.getMainLooper());

    private final Runnable navigateRunnable = this::navigateAfterSplashInternal;

    @Override
    public String getCurrentPageId() {
        return "splash";
    }

    @Override
    protected void backToHome() {

    }

    @Override
    protected boolean isResizeDensity() {
        return false;
    }

    @Override
    public boolean canShowGlobalPushView(long roomId, long modeId) {
        return false;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Created in onCreate before super.onCreate, so the callback is in place before any flow step
     * can start a load.
     */
    private SplashAdLoader adPresenter;

    /**
     * Set when the ad's jump fires while the activity is paused; onResume consumes it and goes to
     * the main screen.
     */
    private boolean jumpPending = false;

    private SplashContainerView splashContainer;
    /**
     * Set in onStop when the ad container was torn down; onResume then reports event 3 and goes to
     * the main screen.
     */
    private boolean adPausedByStop;

    /**
     * Returns true when verification fails, after showing a confirm-only dialog whose button exits
     * the process; onCreate then returns without starting the flow.
     */
    private boolean checkSignature() {
        SignatureVerifier verifier =
                new SignatureVerifier(this, "A4:F6:61:45:5C:E4:D7:7A:5E:61:6E:B5:10:C8:B6:17:B9:50:66:AD");
        if (!verifier.verify()) {
            new CommonUseDialog(this)
                    .hideTitleView()
                    .setMessge(R.string.invalid_sign_tips)
                    .justShowConfirmBtn()
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View tv_confirm) {
                            System.exit(0);
                        }
                    }).show();
            return true;
        }
        return false;
    }

    /**
     * Copies the bundled subtitle and default music assets once, on a worker thread.
     */
    private void copyDefaultMusics() {
        // The preference becomes true only after copyDefaultMusic reports success, so the copy
        // task reruns on each launch until it succeeds once.
        boolean hasnotCopyed = (boolean) SpUtils.get(AppInitializer.getInstance().getContext(), "copy_default_musics_not_permission_inner", false);
        if (!hasnotCopyed) {
            ThreadPoolManager.getInstance().postTask(new Runnable() {
                @Override
                public void run() {

                    AssetCopier copyUtil =
                            new AssetCopier(AppInitializer.getInstance().getContext());
                    // A subtitle copy or unzip failure is only logged, and the music copy below
                    // still runs.
                    try {
                        copyUtil.copyAssetsDir("subtitle", ResourcePathHelper.getSubtitleDir());
                        File mFile = new File(ResourcePathHelper.getSubtitleDir() + File.separator + "toumingtiezhi.zip");
                        ZipFileUtils.unzipFile(mFile, ResourcePathHelper.getSubtitleDir());
                    } catch (Exception e) {
                        AppLogger.common("App", "copyUtil.assetsCopy subtitle fail");
                    }
                    boolean flag = copyUtil.copyDefaultMusic();

                    SpUtils.put(AppInitializer.getInstance().getContext(), "copy_default_musics_not_permission_inner", flag);
                    AppLogger.common("App", "copy music to sdcard isSuccess=" + flag);
                    AssetManager mAssetManager = AppInitializer.getInstance().getContext().getAssets();
                    String[] mDefaultMusicsList;
                    // The database scan runs whether or not the copy succeeded.
                    try {
                        mDefaultMusicsList = mAssetManager.list("music_default");
                        scanMusicFiles(mDefaultMusicsList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * For each asset name, builds a path under the "uxmusic" directory, reads duration, author and
     * title, and inserts a row only when no row already has that path. The title falls back to the
     * asset name, e.g. "a.mp3" for <uxmusic>/a.mp3.
     */
    private void scanMusicFiles(String[] mDefaultMusicsList){

        if (mDefaultMusicsList == null
                ){
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        for (int i = 0; i < mDefaultMusicsList.length; i++) {
            String music_name = StoragePathsKt.getChildDirPath("uxmusic")+ File.separator + mDefaultMusicsList[i];
            String artist, title;
            try {
                retriever.setDataSource(music_name);
                // A missing duration makes parseInt throw NumberFormatException, a subclass of
                // IllegalArgumentException, so that file takes the catch branch and is stored with
                // duration 0.
                int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                if (TextUtils.isEmpty(title)) {
                    title = mDefaultMusicsList[i];
                }

                //只插入数据库
                if (!MusicDao.existsByPath(music_name)) {
                    MusicDao.insertNow(title, artist, music_name, duration);
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                if (!MusicDao.existsByPath(music_name)) {
                    MusicDao.insertNow(mDefaultMusicsList[i], "", music_name, 0);
                }
            } finally {
                // One retriever is reused for every entry and released in the finally block of the
                // last iteration.
                if (i == mDefaultMusicsList.length - 1) {
                    try {
                        retriever.release();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    /**
     * Carries timeOutRunnable and also the posted dispatch of the loader's result.
     */
    private final LeakSafeHandler timeoutHandler =
            new LeakSafeHandler(Looper.getMainLooper());
    /**
     * First of loader result or goMain wins: goMain sets it, and the callback dispatches only
     * while it is false.
     */
    private boolean launched = false;

    /**
     * Runs 6000 ms after the flow starts unless a loader result or goMain removed it first; it
     * forces the main screen and releases the loader.
     */
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.common(TAG, "timeOutRunnable run");
            goMain();
            if (adPresenter != null) {
                adPresenter.release();
            }

        }
    };
    private void initView() {
        container = findViewById(R.id.fl);
    }

    public static void launch(Context context) {
        launch(context, false);
    }

    /**
     * The flag is inverted into the extra: true adds NEW_TASK and marks not-from-background, false
     * marks from-background. launch(Context) therefore counts as from background.
     */
    public static void launch(Context context, boolean From) {
        AppLogger.common(TAG, "launch" + " context = " + context.getClass().getSimpleName() + " formOutside = " + From);
        Intent intent = new Intent(context, SplashActivity.class);
        if (From) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("splash_from_background", false);
        } else {
            intent.putExtra("splash_from_background", true);
        }
        context.startActivity(intent);
    }

    /**
     * NEW_TASK is needed when the caller is not an Activity, otherwise startActivity fails from
     * such a context.
     */
    public static void launch(Context context, String scheme) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("splash_from_background", false);
        intent.putExtra(KEY_SCHEME, scheme);
        context.startActivity(intent);
    }
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromBackground = intent.getBooleanExtra("splash_from_background", false);
        }
        LoginGuidePrefs.getInstance().setFirstOpenApp(false);
        LoginGuideManager.getInstance().setLoginPageShown(true);
    }

    /**
     * Does not call super, so the base class writes no saved state for this screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void parseScheme() {
        if (getIntent() != null) {
            scheme = getIntent().getStringExtra(KEY_SCHEME);
        }
    }

    /**
     * The 1.5 s navigation step runs in parallel with the ad load started on the next line.
     */
    private void showSplashAd() {
        mainHandler.postDelayed(navigateRunnable, 1500);

        adPresenter.startSplash(this, this, container, ANDROID_TAG);
        AdvAnalyticsApi.getInstance()
                .createPageEvent(this, "default", "splash_show")
                .setEventParam("7")
                .send();
    }

    /**
     * Records the plan id first. Interaction value 10 skips the fragment and launches MainActivity
     * directly: with splash data when it can be built, else with the scheme or the recommend tab.
     * Other values show AdFragment in R.id.fl.
     */
    private void handleAdPlan(DataAdvertPlan item) {
        if (item == null) return;

        AdvertManager.recordLastAdvPlanId(item.getId());

        if (item.getScreenInteraction() == 10) {
            DataSplash splashData = AdvertManager.buildSplashData(item);
            if (splashData != null) {
                if (!TextUtils.isEmpty(scheme)) {
                    splashData.setWidgetScheme(scheme);
                }
                MainActivity.launchWithSplash(this, splashData, null);
            } else {
                if (!TextUtils.isEmpty(scheme)) {
                    MainActivity.startMainActivity(this, true, 0, "", scheme, 0);
                } else {
                    MainActivity.launchRecommend(this, true, 0);
                }
            }
            SplashActivity.this.finish();
            return;
        }


        AdFragment fragment = AdFragment.newInstance(item, fromBackground,scheme);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl, fragment)
                .commitAllowingStateLoss();

        DataAdvertInfo dataAdvertInfo = item.getLocalDataAdvertInfo();
        if (dataAdvertInfo != null) {
            // Type 3 keeps the current background; every other type switches it to white.
            if (3 != dataAdvertInfo.getType()) {
                container.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Reuses one SplashContainerView across calls, adds the ad view, wires the jump listener and
     * starts a 5-second countdown.
     */
    private void showSplashContainer(AdResult result) {
        if (result == null || result.getView() == null) return;

        if (splashContainer == null) {
            splashContainer = new SplashContainerView(this);
        }

        splashContainer.addAdView(result.getView());

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );

        container.addView(splashContainer, params);

        splashContainer.setOnJumpListener(source -> {
            adPresenter.reportAdEvent(this, source);
            // A jump while paused cannot start MainActivity, so the ad is torn down now and
            // onResume performs the jump.
            if (isPaused()) {
                jumpPending = true;
                // 直接干掉 背景
                container.setBackgroundResource(R.color.color_transparent);
                splashContainer.onDestroy();
                splashContainer.setVisibility(View.GONE);
            } else {
                goMain();
            }
        });


        splashContainer.startCountdown(5);
        container.setBackgroundResource(R.color.white);
    }

    /**
     * 广告首页
     */
    private void navigateAfterSplashInternal() {
        navigateAfterSplash();
    }

    /**
     * A new user goes to profile completion, and finishing lets onDestroy cancel both pending
     * runnables. Otherwise control passes to the loader through dispatchReady.
     */
    private void navigateAfterSplash() {
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        AppLogger.common(TAG, dataLogin != null ? "isNewUser =" + dataLogin.isNewUser() : "DataLogin null");
        if (dataLogin != null && dataLogin.isNewUser()) {
            CompleteUserInfoActivity.start(this, getCurrentPageId());
            LoginGuideManager.getInstance().setExitGuideEnabled(false);
            finish();
            return;
        }
        adPresenter.dispatchReady();
    }

    /**
     * Returns early once the activity is finishing or destroyed, so repeated calls from the
     * timeout, jump and resume paths open MainActivity at most once. Custom density is applied
     * only when resizing is required and the device is neither a tablet nor a large screen.
     */
    private void goMain() {
        if (isFinishing() || isDestroyed()) return;
        if (AppConfig.isNeedResizeDensity() && !DeviceUtils.isTabletDevice2(this) && !ScreenUtils.isLargeScreenDevice3(this)) {
            BaseActivity.setCustomDensity(this, getApplication());
        }

        // Cancelling the timeout and setting launched stop a late loader result from dispatching
        // again.
        timeoutHandler.removeCallbacks(timeOutRunnable);
        launched = true;
        if (!TextUtils.isEmpty(scheme)) {
            MainActivity.startMainActivity(this, true, 0, "", scheme, 0);
        } else {
            MainActivity.launch(SplashActivity.this);
        }
        finish();
        AppLogger.common(TAG, "goMain");
    }

    /**
     * Marks permission granted before the ad starts, then reports the logged-in user and starts
     * the asset copy.
     */
    private void initAfterPermission() {
        QQSDKManager.getInstance().setPermissionGranted(true);
        showSplashAd();
        reportLoginUser();
        copyDefaultMusics();

    }

    /**
     * A null result means there is no ad, so the main screen opens at once.
     */
    private void dispatchAdResult(Object data) {
        if (data == null) {
            goMain();
            return;
        }
        if (data instanceof DataAdvertPlan) {
            handleAdPlan((DataAdvertPlan) data);
        } else if (data instanceof AdResult) {
            showSplashContainer((AdResult) data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Captured only while still zero, so the first density seen in the process is kept.
        if (DisplayUtils.appDensity == 0) {
            DisplayUtils.appDensity = getResources().getDisplayMetrics().density;
        }
        adPresenter = new SplashAdLoader();
        adPresenter.setCallback(new SplashAdLoader.Callback() {

            @Override
            public void onResult(@Nullable Object data) {

                // Removes the timeout, then posts so that dispatch and the launched check run on
                // the main thread, in order with goMain.
                timeoutHandler.removeCallbacks(timeOutRunnable);
                timeoutHandler.post(() -> {
                    if (!launched) {
                        launched = true;
                        dispatchAdResult(data);
                    }
                });
            }
        });

        super.onCreate(savedInstanceState);
        AppLaunchTracker.markSplashCreate();
        setContentView(R.layout.activity_splash);
        initView();
        if(edgeHelper != null){
            edgeHelper.setNavigationBarPadding(container);
        }
        parseScheme();
        if (!CollectModule.getInstance().isOverseasGPChannel()) {
            // Skipped on the overseas channel; on failure the dialog stays up and nothing else
            // starts.
            if (checkSignature()) {
                return;
            }
        }

        // A relaunch that only brought an existing task forward needs no splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Launcher start on top of an existing task on these devices
        if (Build.MANUFACTURER.toLowerCase().equals("xiaomi") || Build.MANUFACTURER.toLowerCase().equals("google")) {
            if (!isTaskRoot()
                    && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                    && getIntent().getAction() != null
                    && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // When the shell service intercepts, it launches its own screen and the splash flow never
        // starts.
        if (ServiceHub.getInstance().getAppShellService().shouldIntercept()) {
            JumpServiceLocator.getInstance().getAppShellService().launch(this);
            finish();
            return;
        }

        initData();
        startSplashFlow();
    }

    /**
     * The overseas channel starts right away with the timeout armed. Otherwise the timeout starts
     * only after the user agrees, SKIP_SPLASH_INIT jumps straight to navigation, and disagreeing
     * closes the screen.
     */
    private void startSplashFlow() {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            initAfterPermission();
            timeoutHandler.postDelayed(
                    timeOutRunnable, 6000L);
        } else {
            PrivacyPolicyDialog.showPrivacyDialogIfNeeded(this,
                    new PrivacyPolicyDialog.PrivacyPolicyCallback() {
                        @Override
                        public void onAgree() {
                            timeoutHandler.postDelayed(
                                    timeOutRunnable, 6000L);
                            if (PrefsKeys.SKIP_SPLASH_INIT) {
                                navigateAfterSplashInternal();
                            } else {
                                initAfterPermission();
                            }
                        }

                        @Override
                        public void onDisagree() {
                            SplashActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Removes both runnables so neither timeout nor navigation fires on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashContainer != null) {
            splashContainer.onDestroy();
        }
        adPresenter.release();
        timeoutHandler.removeCallbacks(timeOutRunnable);
        mainHandler.removeCallbacks(navigateRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back so the splash cannot be dismissed by the user.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        // 广告暂停→返回 → 直接进入首页
        if (splashContainer != null && (adPausedByStop || jumpPending)) {
            // Captured before the flags are cleared so the posted task still knows whether to
            // report event 3.
            final boolean pausedByStop = adPausedByStop;
            adPausedByStop = false;
            jumpPending = false;
            // Posting to the container's view queue defers the jump until after this resume is
            // handled.
            splashContainer.post(() -> {
                if (pausedByStop) adPresenter.reportAdEvent(this, 3);
                goMain();
            });
        }
        super.onResume();
        AppLaunchTracker.markSplashResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tears the ad down only when the loader says it can show now, and leaves the jump to the
        // next onResume.
        if (splashContainer != null && adPresenter != null) {
            // The ad is torn down only while isCanShowNow is true. Setting adPausedByStop makes the
            // next onResume go to the main screen.
            if (adPresenter.isCanShowNow()) {
                container.setBackgroundResource(R.color.color_transparent);
                splashContainer.onDestroy();
                splashContainer.setVisibility(View.GONE);
                adPausedByStop = true;
            }
        }
    }


    /**
     * Passes the logged-in user's id to the advert manager and to the analytics login call;
     * nothing is sent when no login exists.
     */
    private void reportLoginUser() {
        if (LoginInfoManager.getInstance().getDataLogin() != null) {
            DataLogin userInfo = LoginInfoManager.getInstance().getDataLogin();
            if (userInfo != null) {
                AdvertManager.refreshUserInfo(userInfo.getId(), ANDROID_TAG);
                TorleLiaManager2.INSTANCE.login(String.valueOf(userInfo.getId()));
            }
        }
    }
}
