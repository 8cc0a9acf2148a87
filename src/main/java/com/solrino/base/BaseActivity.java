/*
 * Base activity that runs page lifecycle bookkeeping for its subclasses: analytics page start and
 * end, foreground tracking, launch-time reporting, EventBus registration and a waiting dialog. It
 * also scales screen density to a 375-wide layout, reports RecyclerView exposure through a lazily
 * created ExposureProxy, and reacts to system dark-mode changes. On each resume it attaches the
 * shared mini player, and on each pause it detaches it. Page ids and data for tracking come from
 * the top BaseFragment when there is one, otherwise from the activity itself. The flags set in the
 * lifecycle callbacks back the MvpView state queries, so those queries are only accurate after the
 * matching callback has run.
 */
package com.solrino.base;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.track.PageIdProvider;
import com.solrino.analytics.track.TrackFragmentHost;
import com.solrino.analytics.track.TrackNode;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.person.push.DataJPushInfo;
import app.eventbus.EventBusHelper;
import com.solrino.base.exposure.ExposureCallback;
import com.solrino.base.exposure.ExposureProxy;
import com.solrino.base.log.LaunchTimeEvent;
import com.solrino.base.log.LaunchTimeTracker;
import com.solrino.base.log.Logger;
import com.solrino.base.manage.PushViewManager;
import com.solrino.base.page.PageDataProvider;
import com.solrino.base.service.AccountManager;
import com.solrino.base.service.HandlerHolder;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.view.mini.MiniPlayerContainer;
import com.solrino.base.view.mini.MiniPlayerManager;
import com.solrino.library.utils.ForegroundWatcher;
import com.solrino.library.utils.activity.TopActivityChecker;
import com.solrino.library.view.LoadingDialog;
import com.solrino.theme.ThemeListener;
import com.solrino.theme.dark.DarkModeManager;
import com.solrino.utils.MemoryInfoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.a_2;
import skin.support.widget.SkinCompatSupportable;

/**
 * activity和 fragment同时存在 ,来判断fragment是否隐藏问题 {@link #isFragmentHidden()} <br>
 * 与此同时，加入APP前后台切换的监听事件
 */
public abstract class BaseActivity extends AppCompatActivity
        implements TrackNode, PageIdProvider, MvpView, PageDataProvider, MiniPlayerContainer, SkinCompatSupportable {

    /**
     * 源页面id
     */
    public static final String KEY_SOURCE_PAGE = "key_source_page";
    /**
     * 源页面数据
     */
    public static final String KEY_SOURCE_DATA = "key_source_data";

    /**
     * Set to true in onDestroy before super.onDestroy(). Once true, dismissWaitingDialogIfShowing
     * returns early and showWaitingDialog refuses to create a dialog.
     */
    protected boolean mIsActivityDestoryed = false;
    private LoadingDialog mWaitingDialog = null;

    /**
     * Is true between onPause and the next onResume, and isVisibleToUser is its inverse. isStoped
     * follows onStop against onStart and onRestart in the same way.
     */
    private boolean isPaused;
    private boolean isStoped;
    /**
     * Created on first use by bindExposureTarget or exposureDatas, and then shared with
     * doExtraExposure for delayed re-reports.
     */
    private ExposureProxy mExposureProxy;
    /**
     * Taken from the AccountManager HandlerHolder. exposureRunnable is built once and reused, so
     * that onDestroy can cancel the pending post with removeCallbacks.
     */
    private Handler mExposureHandler;
    private Runnable exposureRunnable;

    /**
     * Process-wide system density and scaledDensity, captured on the first setCustomDensity call.
     * A value of 0 means nothing has been captured yet, and the scaledDensity/density ratio keeps
     * the user's font scale.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    /**
     * The android.R.id.content frame, looked up in onStart. It stays null before the first
     * onStart, and addCommonPushView then only logs.
     */
    private FrameLayout container;
    /**
     * Listeners are run in the order they were added, each on every onDestroy of this activity.
     */
    private ArrayList<UnbindListener> unbindListeners = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(a_2.a(base, AppConfig.getInstance().getConfig().getLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.record(getClass().getSimpleName() + " onCreate");
        // Runs only when isResizeDensity allows it, which by default means screens that are not
        // large. It rewrites both the application and the activity DisplayMetrics.
        if (isResizeDensity()) {
            //设置dpi
            BaseActivity.setCustomDensity(this, AppConfig.getInstance().getContext());
        }
        mIsActivityDestoryed = false;
        // Registration depends on the overridable isBindEventBusHere, and onDestroy checks the
        // same flag to unregister, so the override must return a constant value.
        if (isBindEventBusHere()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return androidx.appcompat.app.SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        AnalyticsUtils.onPageStart(getClass().getName());
        AnalyticsUtils.onResume(this);
        if (AppConfig.getInstance().getConfig().isForegroundWatchEnabled()) {
            ForegroundWatcher.get(this).onActivityResumed(this);
        }
        // A positive launch start time is reported once. Resetting it to -1 stops later resumes
        // from reporting again. For example, start 1000 and end 2500 give an interval of 1500 ms.
        long start = AppConfig.getInstance().getLaunchStartTime();
        if (start > 0) {
            long end = System.currentTimeMillis();
            AppConfig.getInstance().setLaunchStartTime(-1);
            long interval = end - start;
            LaunchTimeTracker.getInstance().report(LaunchTimeEvent.create(start, end, interval));
            Logger.info("BaseActvity", getClass().getSimpleName() + " -> onResume " + "appLaunch=" + interval);
        }
        // Runs on every resume, after analytics. onPause calls detachMiniView to undo this.
        initMiniPlayer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStoped = false;
        // Is set on each start, so container refers to this activity's content frame from onStart
        // onward.
        container = findViewById(android.R.id.content);
        if (AppConfig.getInstance().getConfig().isForegroundWatchEnabled()) {
            ForegroundWatcher.get(this).onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        // Is set before super.onStop() so that code running during the stop already sees
        // isStopped() as true.
        isStoped = true;
        if (AppConfig.getInstance().getConfig().isForegroundWatchEnabled()) {
            ForegroundWatcher.get(this).onActivityStopped(this);
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Anything that super, analytics or the mini player throws is caught and printed, so
        // isPaused below is still set.
        try {
            super.onPause();
            AnalyticsUtils.onPageEnd(getClass().getName());
            AnalyticsUtils.onPause(this);
            MiniPlayerManager.getInstance().onHostPause();
            MiniPlayerManager.getInstance().detachMiniView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        isPaused = true;
    }

    @Override
    public boolean isPaused() {
        return this.isPaused;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isStoped = false;
    }

    @Override
    public boolean isDestoryed() {
        return isActivityDestoryed();
    }

    @Override
    public boolean isDetached() {
        return isDestoryed();
    }

    @Override
    public boolean isStopped() {
        return isStoped;
    }

    /**
     * Is tied to the destroyed state, not to whether a fragment is shown. The same goes for
     * isDetached.
     */
    @Override
    public boolean isFragmentHidden() {
        return isDestoryed();
    }

    /**
     * 当前对用户是否可见
     */
    @Override
    public boolean isVisibleToUser() {
        return !isPaused();
    }

    /**
     * 是否绑定 EventBus
     *
     * @return 如果复写返回 true，子类需要在注册和解注册的地方添加
     * EventBusHelper.register(this) 和 EventBusHelper.unregister(this) 方法
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Must run before the destroyed flag is set, because dismissWaitingDialogIfShowing returns
        // early once the activity is marked as destroyed.
        dismissWaitingDialogIfShowing();
        mIsActivityDestoryed = true;
        super.onDestroy();
        Logger.record(getClass().getSimpleName() + " onDestory");
        if (isBindEventBusHere()) {
            EventBusHelper.unregister(this);
        }

        AccountManager.getInstance().getHandlerHolder().release(this);
        // Removes a pending delayed exposure report so that it never runs after destroy.
        if (mExposureHandler != null && exposureRunnable != null) {
            mExposureHandler.removeCallbacks(exposureRunnable);
        }

        // Calls each listener's onUnbind in the order it was added, after EventBus unregistration
        // and handler release.
        if (unbindListeners != null && unbindListeners.size() > 0) {
            for (int i = 0, size = unbindListeners.size(); i < size; i++) {
                unbindListeners.get(i).onUnbind();
            }
        }
        backToHome();
        // Clears the global theme listener by passing a typed null.
        DarkModeManager.getInstance().setThemeListener((ThemeListener) null);
    }

    @Override
    public String getPageName() {
        // For example, a subclass named MainActivity gives "Android_MainActivity". The same name
        // tags the ExposureProxy and the dark-mode page.
        return "Android_" + this.getClass().getSimpleName();
    }

    /**
     * 当前activity 是否销毁
     *
     * @return true：activity 已销毁，false：activity 未销毁
     */
    public boolean isActivityDestoryed() {
        return mIsActivityDestoryed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    @Override
    public void showWaitingDialog(int resId) {
        // Any existing dialog is dismissed first, so that at most one dialog is tracked. Nothing
        // new is created while the activity is finishing or destroyed.
        dismissWaitingDialogIfShowing();
        if (isFinishing() || isActivityDestoryed()) {
            return;
        }
        mWaitingDialog = new LoadingDialog(this);
        try {
            mWaitingDialog.a(getResources().getString(resId));
        } catch (Exception e) {
        }
    }

    @Override
    public void showToast(String msg, int duration) {
        // The duration is not passed to the toast. It is added to the text instead, so "Saved"
        // with 2 shows "Saved [2]".
        showToast(msg + " [" + duration + "]");
    }

    @Override
    public void showToast(int id, int duration) {
        showToast(getString(id), duration);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(int id) {
        showToast(getString(id));
    }

    @Override
    public void dismissWaitingDialogIfShowing() {
        // After destroy the reference is left untouched. The dismiss itself is wrapped so that a
        // failing dismiss still clears mWaitingDialog.
        if (isActivityDestoryed()) {
            return;
        }
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            try {
                mWaitingDialog.dismiss();
            } catch (Exception e) {
            }
            mWaitingDialog = null;
        }
    }

    /**
     * 调整密度
     */
    protected boolean isResizeDensity() {
        // Density scaling is on by default for screens that are not large. Subclasses override
        // this to opt out.
        return !DeviceUtils.isLargeScreen(this);
    }

    /**
     * 按 375 的最小宽度调整屏幕密度，并在系统字体缩放改变时更新 scaledDensity
     */
    public static void setCustomDensity(Activity activity, final Context context) {
        // The application-level metrics are changed in place, together with the activity's metrics
        // further down.
        final DisplayMetrics appDisplayMetrics = context.getResources().getDisplayMetrics();

        //提供非匹配的密度
        if (BaseActivity.sNoncompatDensity == 0) {
            // Runs only once per process, while the captured density is still 0. The callback
            // keeps sNoncompatScaledDensity in step when the user changes the system font scale.
            BaseActivity.sNoncompatDensity = appDisplayMetrics.density;
            BaseActivity.sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            context.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    //fontScale 改变
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only scaledDensity is refreshed. The captured density stays at its first
                        // value, so the ratio follows only the font scale.
                        BaseActivity.sNoncompatScaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        //获取w、h最小值
        int smallWidth = appDisplayMetrics.widthPixels > appDisplayMetrics.heightPixels ?
                appDisplayMetrics.heightPixels : appDisplayMetrics.widthPixels;
        // The shorter side is mapped to 375 units. A 1080x2340 screen gives 1080/375 = 2.88.
        float targetDensity = smallWidth * 1.0f / 375;

        // Keeps the font scale. With a system density of 3.0 and a scaledDensity of 3.3 the ratio
        // is 1.1, so 2.88 becomes 3.168.
        float targetScaledDensity = 1.0f * targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final String brand = DeviceUtils.getBrand().toUpperCase();
        // Brands listed in R.array.scale_density_brands get 95% of that value, for example 0.95 ×
        // 2.88 × 1.1 ≈ 3.01.
        if (!TextUtils.isEmpty(brand) && isScaleBrand(activity, brand)) {
            targetScaledDensity = 0.95f * targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        }
        // For 2.88 this gives 160 × 2.88 = 460.8, which is truncated to 460.
        final int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The same three values are written to the activity's own metrics, so its resources
        // inflate with the adjusted density.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    private static boolean isScaleBrand(Context context, String brand) {
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        // Compares exactly against each array entry. The caller upper-cases the brand, so entries
        // only match if they are written in upper case.
        final String[] brands = context.getResources().getStringArray(R.array.scale_density_brands);
        for (String b : brands) {
            if (brand.equals(b)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected void backToHome() {
        final boolean isAppBack = AppConfig.getInstance().getConfig().isAppBack();
        // Only logs memory figures, when the debug config is enabled and the app is not flagged as
        // back.
        if (AccountManager.getInstance().getDebugConfig().isEnabled() && !isAppBack) {
            Logger.info("BaseActivity", MemoryInfoUtil.getRuntimeMemory() + MemoryInfoUtil.getNativeMemory()
                    + MemoryInfoUtil.getSystemMemory(this));
        }
    }

    /**
     * 绑定曝光目标
     *
     * @param recycleView
     * @param exposureCallback
     */
    protected void bindExposureTarget(RecyclerView recycleView, ExposureCallback exposureCallback) {
        if (recycleView == null || exposureCallback == null) {
            return;
        }
        // Created lazily so that bindExposureTarget and exposureDatas share one proxy named after
        // getPageName.
        if (mExposureProxy == null) {
            mExposureProxy = new ExposureProxy(getPageName());
        }
        mExposureProxy.bind(recycleView, exposureCallback);
    }

    /**
     * 延迟一秒之后重新上报曝光
     *
     * @param delay
     */
    protected void doExtraExposure(boolean delay) {
        // Takes the handler from the HandlerHolder only the first time, and only if the holder and
        // its handler are present.
        if (mExposureHandler == null) {
            HandlerHolder holder = AccountManager.getInstance().getHandlerHolder();
            if (holder != null && holder.getHandler() != null) {
                mExposureHandler = holder.getHandler();
            }
        }
        // Does nothing unless delay is true and a proxy exists. Each call queues another
        // mExposureProxy.report() after 1000 ms, using the same runnable.
        if (delay && mExposureProxy != null) {
            if (null == exposureRunnable) {
                exposureRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mExposureProxy.report();
                    }
                };
            }
            mExposureHandler.postDelayed(exposureRunnable, 1000);
        }
    }

    public void exposureDatas(List<BaseExposureData> baseExposureDatas) {
        // A null or empty list returns before a proxy is created.
        if (baseExposureDatas == null || baseExposureDatas.isEmpty()) {
            return;
        }
        if (mExposureProxy == null) {
            mExposureProxy = new ExposureProxy(getPageName());
        }
        mExposureProxy.reportDatas(baseExposureDatas);
    }

    @Override
    public String getSourcePageId() {
        // Reads the id that putSourcePageWhenLaunch stored in the launching intent under
        // KEY_SOURCE_PAGE.
        return getIntent() != null ? getIntent().getStringExtra(KEY_SOURCE_PAGE) : null;
    }


    /**
     * 被启动页面设置源页面
     *
     * @param context
     * @param intent
     */
    protected static void putSourcePageWhenLaunch(Context context, Intent intent) {
        if (context instanceof PageIdProvider && intent != null) {
            // Stores the launcher's getUxaPageId, so when the launcher shows a BaseFragment the
            // fragment's page id is recorded.
            intent.putExtra(BaseActivity.KEY_SOURCE_PAGE, ((PageIdProvider) context).getUxaPageId());
        }
    }

    /**
     * 如果实现 {@link TrackFragmentHost} 接口、直接获取当前显示在最上层的 Fragment 的当前页面id
     * 否则调用页面自己的 {@link PageIdProvider#getCurrentPageId()}
     *
     * @return
     */
    @Override
    public String getUxaPageId() {
        // Prefers the top BaseFragment's page id. Otherwise it falls back to getCurrentPageId,
        // which returns null unless a subclass overrides it.
        final BaseFragment currentFrag = getCurrentFragment();
        if (currentFrag != null) {
            return currentFrag.getCurrentPageId();
        }
        return getCurrentPageId();
    }

    /**
     * 获取到打开此页面携带过来的页面数据
     *
     * @return
     */
    @Override
    public HashMap<String, String> getSourcePageData() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final Serializable data = bundle.getSerializable(KEY_SOURCE_DATA);
            // Only a HashMap stored under KEY_SOURCE_DATA is returned, cast unchecked to String
            // values. Anything else, or missing extras, gives null.
            if (data instanceof HashMap) {
                return (HashMap<String, String>) data;
            }
        }
        return null;
    }

    @Override
    public TrackNode parentTrackNode() {
        return null;
    }

    @Override
    public String getCurrentPageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        return null;
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        final BaseFragment currentFrag = getCurrentFragment();
        if (currentFrag != null) {
            return currentFrag.getCurrentPageData();
        }
        return getCurrentPageData();
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {

    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {

    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> params) {

    }

    public void addCommonPushView(DataJPushInfo jpushInfo) {
        // A push view is added only when this activity is on top and onStart has already found the
        // content container.
        if (TopActivityChecker.isTop(this) && container != null) {
            PushViewManager.addPushView(this, container, jpushInfo, this);
        } else {
            Logger.info(getClass().getSimpleName(), "activity is not top or container == null =" + (container == null));
        }
    }

    @Override
    public boolean onPushClick(DataJPushInfo data) {
        return false;
    }

    /**
     * 获取唯一标示，具体看实现
     *
     * @return
     */
    protected int getScrollContentViewId() {
        return 0;
    }

    public void addOnUnbindListener(UnbindListener listener) {
        // Recreates the list if it is null, so listeners can always be added.
        if (unbindListeners == null) {
            unbindListeners = new ArrayList<>();
        }
        unbindListeners.add(listener);
    }

    public interface UnbindListener {
        void onUnbind();
    }

    private BaseFragment getCurrentFragment() {
        // Hosts that implement TrackFragmentHost are asked for their current fragment, and nesting
        // is followed one level. An inner host's own current fragment wins when it is not null.
        if (this instanceof TrackFragmentHost) {
            final BaseFragment currentFrag = ((TrackFragmentHost) this).getCurrentFragment();
            if (currentFrag == null) {
                return null;
            }
            if (currentFrag instanceof TrackFragmentHost) {
                final BaseFragment innnerFragment = ((TrackFragmentHost) currentFrag).getCurrentFragment();
                if (innnerFragment != null) {
                    return innnerFragment;
                }
            }
            return currentFrag;
        }
        // Without a host interface, the fragment list is scanned from the end and the last
        // BaseFragment found is returned. With none, the result is null.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null != fragmentManager) {
            List<Fragment> list = fragmentManager.getFragments();
            if (null != list) {
                int count = list.size();
                if (count > 0) {
                    for (int i = count - 1; i >= 0; i--) {
                        Fragment fragment = list.get(i);
                        if (fragment instanceof BaseFragment) {
                            return (BaseFragment) fragment;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onUIModeChange(newConfig);
    }

    private void onUIModeChange(Configuration newConfig) {
        //不支持暗黑模式
        if (!DarkModeManager.getInstance().isSupportDarkMode()) {
            return;
        }
        // Only the night bits of uiMode are checked. Undefined night mode matches neither case and
        // changes nothing.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                // A subclass that returns true takes over the switch. Otherwise the global mode is
                // set to dark and this page is restyled under getPageName.
                if (onSystemSwitchToDarkMode()) {
                    return;
                }
                //切换为暗黑模式
                DarkModeManager.getInstance().setDarkModeType(DarkModeType.DARK);
                DarkModeManager.getInstance().switchToDark();
                //设置当前页面样式为暗黑
                DarkModeManager.getInstance().applyDarkMode(this, getPageName());
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                if (onSystemSwitchToLightMode()) {
                    return;
                }
                //切换为非暗黑模式
                DarkModeManager.getInstance().setDarkModeType(DarkModeType.LIGHT);
                DarkModeManager.getInstance().switchToLight();
                break;
        }
    }

    public boolean isDefSkin() {
        return false;
    }

    @Override
    public void applySkin() {

    }

    /**
     * 系统切换为暗黑模式时回调，重写返回 true 则不进行默认的暗黑模式切换
     *
     * @return true：不进行默认切换；false：执行默认切换
     */
    public boolean onSystemSwitchToDarkMode() {
        return false;
    }

    public boolean onSystemSwitchToLightMode() {
        return false;
    }

    //region==========处理Mini播放器==========

    protected boolean canShowMini() {
        return false;
    }

    public boolean isMainTab() {
        return false;
    }

    //不显示mini时是否移除mini播放器
    public boolean isRemoveMiniView() {
        return true;
    }

    //是否播放mini进入动画
    public boolean isPlayMiniPlayerAnim() {
        return true;
    }

    //获取mini播放容器
    public FrameLayout getMiniRootView() {
        return null;
    }

    @Override
    public BaseActivity getMiniContainerActivity() {
        return BaseActivity.this;
    }

    private void initMiniPlayer() {
        final MiniPlayerManager manager = MiniPlayerManager.getInstance();
        // A visible mini player needs both canShowMini, which is false by default, and the manager
        // reporting that it is showing. The shown state follows playing, then paused, then idle.
        if (isMiniShowing()) {
            manager.setContainer((MiniPlayerContainer) this);
            if (manager.isPlaying()) {
                manager.showPlayingState();
            } else if (manager.isPaused()) {
                manager.showPausedState();
            } else {
                manager.showIdleState();
            }
            manager.attachMiniView();
        } else {
            // When the mini player is not shown here, it is removed by default. Override
            // isRemoveMiniView to keep it.
            if (this.isRemoveMiniView()) {
                manager.removeMiniView();
            }
        }
    }

    protected boolean isMiniShowing() {
        return canShowMini() && MiniPlayerManager.getInstance().isShowing();
    }

    //endregion==========处理Mini播放器==========
}
