/*
 * Supplies a shared activity base that ties app-wide behavior to the Android lifecycle. Before
 * super.onCreate it applies a runtime font style and edge-to-edge flags; after it, it attaches the
 * edge helper, optionally rescales display density to a 375dp-wide design, and registers with the
 * event bus, while onResume reapplies the density and onDestroy releases the helper, dialog, event
 * bus registration and unbind listeners. Skinning goes through a registry-held factory that
 * supplies the AppCompat delegate, reacts to system night-mode changes and drives the status bar
 * icon color. Page tracking resolves the current page id and data from the innermost current
 * fragment before falling back to the activity's own values. The density fields are static, so
 * every instance shares them and the latest computation applies process-wide.
 */
package com.solrino.base.baseclass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.appinit.AppConfig;
import app.appinit.NetworkStatus;
import app.eventbus.EventBusHelper;
import app.fragment.contract.FragmentProvider;
import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;
import app.helper.Skinnable;
import app.log.AppLogger;
import app.miniplayer.MiniPlayerCallback;
import app.miniplayer.MiniPlayerHost;
import app.push.OnPushClickListener;
import com.solrino.analytics.track.TrackNode;
import uxa.UxaPageProvider;
import analytics3.AnalyticsUtil;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.R;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.edge.EdgeStyleParams;
import com.solrino.base.utils.LocaleContextUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目基类activity
 */
@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity implements BaseView,
        UxaPageProvider, MiniPlayerHost, OnPushClickListener, TrackNode, Skinnable {
    /**
     * activity是否已经销毁了
     */
    protected boolean mIsActivityDestoryed = false;
    /**
     * Set true in onPause and false in onResume; isVisibleToUser is simply its negation.
     */
    private boolean isPaused;
    /**
     * Set true at the start of onStop, before super.onStop, and cleared again in onStart and
     * onRestart.
     */
    private boolean isStoped;
    /**
     * Density captured from the first context passed to setCustomDensity; zero means not yet
     * captured, and once set it is never recaptured.
     */
    private static float sNoncompatDensity;
    /**
     * Only its ratio to sNoncompatDensity is used, which carries the user's font scale into the
     * rescaled metrics; the callback registered in setCustomDensity refreshes it on configuration
     * changes.
     */
    private static float sNoncompatScaledDensity;
    /**
     * At most one dialog is referenced, because showWaitingDialog dismisses the previous one
     * before creating another.
     */
    private LoadingDialog mWaitingDialog = null;
    /**
     * Static and overwritten by each activity's onCreate, so setCustomDensityForView follows the
     * decision of the most recently created activity.
     */
    private static boolean isResizeDensity;

    /**
     * 目标的缩放密度
     */
    private static float mTargetDensity = 0; //1.缩放到屏幕宽度375dp时的比例

    /**
     * Set by initSkeleton and hidden by hideSkeleton; stays null when no skeleton params are
     * supplied.
     */
    protected SkeletonScreen skeletonScreen;
    /**
     * Intent extra holding the launching page's id, written by putSourcePageWhenLaunch and read
     * back by getSourcePageId.
     */
    public static final String KEY_SOURCE_PAGE = "key_source_page";
    /**
     * Intent extra read by getSourcePageData, which accepts only a Serializable HashMap and
     * ignores any other type.
     */
    public static final String KEY_SOURCE_DATA = "key_source_data";
    /**
     * Copied from isOpenEdgeToEdge in onCreate; until then it is false, so any earlier
     * setContentView call skips the edge padding.
     */
    protected boolean isEdgeToEdge = false;
    /**
     * Set through setMiniPlayerInterface; while null, the safety footer is never added and
     * isMiniShowing returns false.
     */
    protected MiniPlayerCallback miniPlayerInterface;

    /**
     * Listeners run once in onDestroy in insertion order; none are ever removed, so a listener
     * added twice runs twice.
     */
    private ArrayList<UnbindListener> unbindListeners = new ArrayList<UnbindListener>();
    /**
     * Handed to configEdgeColors for subclass changes, then consumed by initOpenEdgeSate when
     * enabling edge-to-edge.
     */
    protected EdgeStyleParams edgeStyleParams = new EdgeStyleParams();
    /**
     * 是否开启自动适配边距
     */
    protected boolean isAutoAdaptEdge = false;
    /**
     * Created only when edge-to-edge is on; attached after super.onCreate and detached in
     * onDestroy.
     */
    public EdgeHelper edgeHelper;//边缘适配助理

    /**
     * 解绑事件的监听器
     */
    public interface UnbindListener {
        /**
         * Called from onDestroy after the event bus is unregistered and before backToHome.
         */
        void onUnbind();
    }

    /**
     * Used by the configuration callback registered in setCustomDensity to refresh the
     * scaled-density baseline.
     */
    static void setNoncompatScaledDensity(float density) {
        sNoncompatScaledDensity = density;
    }


    /**
     * 换肤
     */
    private SkinDelegateFactory getThemeManager() {
        // May return null when no helper is registered; every caller here checks for that and
        // returns or falls back.
        return HelperRegistry.getHelper();
    }

    /**
     * 是否需要重新调整密度
     */
    protected boolean isResizeDensity() {
        // Rescaling applies only when the config flag is on and neither the tablet check nor the
        // large-screen check matches.
        return AppConfig.isNeedResizeDensity() && (!DeviceUtils.isTabletDevice2(this) && !ScreenUtils.isLargeScreenDevice3(this));
    }

    private static boolean isScaleDensityBrand(Context context, String brand) {
        // Empty brands never match, so setCustomDensity keeps the text density without the extra
        // factor.
        if (TextUtils.isEmpty(brand)) {
            return false;
        }

        String[] brands = context
                .getResources()
                .getStringArray(R.array.scale_density_brands);

        // Exact, case-sensitive comparison; setCustomDensity uppercases the device brand first, so
        // only upper-case entries in the array can match.
        for (String brandStr : brands) {
            if (brand.equals(brandStr)) {
                return true;
            }
        }

        return false;
    }

    private void handleUiModeChange(Configuration newConfig) {
        SkinDelegateFactory tm = getThemeManager();
        // Without a skin helper there is nothing to switch, so system theme changes are ignored.
        if (tm == null) {
            return;
        }

        if (!tm.isDefaultSkin()) {
            return; // 当前主题已被改变（非默认），不响应系统主题变化
        }

        // The mask keeps only the night bits; UI_MODE_NIGHT_UNDEFINED falls to the default case
        // and changes nothing.
        int currentMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                // 系统切换到暗黑模式
                if (onSystemSwitchToDarkMode()) {
                    break;
                }
                // Refreshes the helper, then passes this page's name, such as
                // Android_MainActivity, as the skin path argument.
                tm.refresh();
                tm.setSkinPath(this, getPageName());
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                // 系统切换到亮色模式
                if (onSystemSwitchToLightMode()) {
                    break;
                }
                // Light mode resets the helper instead of giving it a path.
                tm.reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only night-mode changes are handled, and only while the current skin is the default one.
        handleUiModeChange(newConfig);
    }

    /**
     * 系统切换到暗黑模式,如果返回为true,则不做默认的换肤处理,需要自行处理
     */
    public boolean onSystemSwitchToDarkMode() {
        return false;
    }

    /**
     * 系统切换到亮色模式,如果返回为true,则不做默认的换肤处理,需要自行处理
     */
    public boolean onSystemSwitchToLightMode() {
        return false;
    }

    protected final void initSkeletonIfDefault() {
        // Gates initSkeleton on isDefaultInitSkeleton, which returns true unless a subclass
        // overrides it.
        if (isDefaultInitSkeleton()) {
            initSkeleton();
        }
    }

    /**
     * 处理运行时修改字体带来的显示问题
     */
    private void applyCustomFont() {
        // The returned value is applied as a theme style resource; null skips the step entirely.
        Integer versionCode = NetworkStatus.getInstance().getVersionCode();
        if (versionCode != null) {
            Resources.Theme theme = getTheme();
            try {
                if (theme != null) {
                    // With force false, attributes the theme already defines keep their values and
                    // only missing ones are added.
                    theme.applyStyle(versionCode, false);
                } else {
                    AppLogger.common("replace font error: theme is null");
                }
            } catch (Exception e) {
                // Any failure is logged and creation continues with the unchanged theme.
                AppLogger.common("replace font error: " + e);
            }
        }
    }

    /**
     * 获取当前fragment页面，有可能为多级fragment
     */
    private BaseFragment getCurrentFragment() {
        // Provider activities are searched at most two levels deep: the provider's current
        // fragment, then that fragment's current child if it is a provider too.
        if (this instanceof FragmentProvider) {
            BaseFragment fragment = ((FragmentProvider) this).getCurrentFragment();
            if (fragment == null) {
                return null;
            } else {
                if (fragment instanceof FragmentProvider) {
                    BaseFragment sonFragment = ((FragmentProvider) fragment).getCurrentFragment();
                    if (sonFragment != null) {
                        return sonFragment;
                    }
                }
                return fragment;
            }
        }

        // Otherwise the support manager's list is scanned from its last entry, returning the first
        // BaseFragment found and skipping other fragment types.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> topFragmentList = fragmentManager.getFragments();
            if (topFragmentList != null) {
                int fragmentSize = topFragmentList.size();
                if (fragmentSize > 0) {
                    for (int i = fragmentSize - 1; i >= 0; i--) {
                        Fragment topFragment = topFragmentList.get(i);
                        if (topFragment instanceof BaseFragment) {
                            return (BaseFragment) topFragment;
                        }
                    }
                }
            }
        }
        // Null makes the page tracking getters fall back to the activity's own id and data.
        return null;
    }

    /**
     * 获取原缩放密度
     */
    public static float getOriginalDensity() {
        // Zero until setCustomDensity has run once in this process.
        return sNoncompatDensity;
    }

    /**
     * 获取目标缩放密度
     */
    public static float getTargetDensity() {
        // Zero until the first rescale; afterwards it holds the last computed density.
        return mTargetDensity;
    }

    /**
     * 处理沉浸式
     */
    private void initEdgeToEdge() {
        // Both flags are read from overridable hooks once per onCreate; later changes to the hooks
        // take effect only on recreation.
        isEdgeToEdge = isOpenEdgeToEdge();
        isAutoAdaptEdge = isAutoAdaptEdge();
        if (isEdgeToEdge) {
            configEdgeColors(edgeStyleParams);
            initOpenEdgeSate();
            // Stays null when edge-to-edge is off, which keeps attachTo and detach from running.
            if (edgeHelper == null) {
                edgeHelper = new EdgeHelper();
            }
        }
    }

    /**
     * 配置沉浸式颜色，子类覆写
     *
     * @param edgeColors
     */
    public void configEdgeColors(EdgeStyleParams edgeColors) {
    }

    /**
     * 初始化开启沉浸式
     */
    public void initOpenEdgeSate() {
        // Also reached from the icon color setters, so styles are reapplied on every change; with
        // edge-to-edge off the setters only update edgeStyleParams.
        if (isEdgeToEdge) {
            edgeStyleParams.applyStyles();
            EdgeToEdge.enable(this, edgeStyleParams.statusBarStyle, edgeStyleParams.navigationBarStyle);
        }
    }


    /**
     * 记录传递的页面信息
     *
     * @param intent
     */
    protected static void putSourcePageWhenLaunch(Context context, Intent intent) {
        // Only launches from a page provider are tagged; the id comes from getUxaPageId, so it may
        // be the current fragment's id.
        if (!(context instanceof UxaPageProvider)) {
            return;
        }
        if (intent != null) {
            intent.putExtra(KEY_SOURCE_PAGE, ((UxaPageProvider) context).getUxaPageId());
        }
    }

    /**
     * 从Activity上下文来设置字体和显示大小
     *
     * @param context
     * @param activity
     */
    public static void setCustomDensity(Activity activity, final Context context) {
        DisplayMetrics appDisplayMetrics = context.getResources().getDisplayMetrics();
        // First call only: captures the unscaled metrics and registers one configuration callback
        // on the given context; later calls reuse that baseline.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            context.registerComponentCallbacks(new ComponentCallbacks() {

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Refreshes the baseline so the next rescale, for example in onResume,
                    // reflects the user's new font scale.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        setNoncompatScaledDensity(context.getResources().getDisplayMetrics().scaledDensity);
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        int widthPixels = appDisplayMetrics.widthPixels;
        int heightPixels = appDisplayMetrics.heightPixels;

        // Using the shorter side keeps landscape from inflating the density: 2340x1080 gives the
        // same result as 1080x2340.
        if (widthPixels > heightPixels) {
            //取宽高中较小的一边
            widthPixels = heightPixels;
        }

        //1.缩放到屏幕宽度375dp时的比例,主要用于ui适配
        float appDensity = widthPixels * 1f / 375;

        // Example: a 1080 px short side gives density 1080 / 375 = 2.88; with a 3.0 density and
        // 3.3 scaled density baseline the font ratio is 1.1, so text density is 3.168, or 3.0096
        // for listed brands after the 0.95 factor.
        float appScaledDensity;
        // Upper-cased before being matched exactly against the brand array.
        String brand = DeviceUtils.getBrand().toUpperCase();
        if (!TextUtils.isEmpty(brand) && isScaleDensityBrand(activity, brand)) {
            appScaledDensity = (95f / 100f) * appDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        } else {
            appScaledDensity = appDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        }
        // Truncated to an int: 160 * 2.88 = 460.8 becomes 460 dpi.
        int appDensityDpi = (int) (160 * appDensity);
        // The application and activity metrics objects are changed in place, so resources from
        // both contexts measure with the new values.
        appDisplayMetrics.density = appDensity;
        appDisplayMetrics.scaledDensity = appScaledDensity;
        appDisplayMetrics.densityDpi = appDensityDpi;

        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = appDensity;
        activityDisplayMetrics.scaledDensity = appScaledDensity;
        activityDisplayMetrics.densityDpi = appDensityDpi;
        // Stored so setCustomDensityForView can tell when the activity metrics have drifted from
        // the last target.
        mTargetDensity = appDensity;
    }


    /**
     * 设置view的强制缩放密度
     *
     * @param activity
     * @param context
     */
    public static void setCustomDensityForView(Activity activity, final Context context) {
        // Reads the shared static flag and rescales only when the activity's density differs from
        // the stored target.
        if (isResizeDensity) {
            DisplayMetrics appDisplayMetrics = activity.getResources().getDisplayMetrics();
            if (appDisplayMetrics.density != getTargetDensity()) {
                setCustomDensity(activity, context);
            }
        }
    }

    public void addOnUnbindListener(UnbindListener listener) {
        // Recreated if null, so registration always has a list to add to.
        if (unbindListeners == null) {
            unbindListeners = new ArrayList<UnbindListener>();
        }
        unbindListeners.add(listener);
    }

    @Override
    public int getScrollContentViewId() {
        return 0;
    }

    @Override
    public void addSafetyHeightFooter() {
        // Zero, the default, means the subclass has no scroll content and no footer is added.
        if (getScrollContentViewId() == 0) {
            return;
        }
        // The view found under this id is assigned as a LinearLayout, so it must be one.
        LinearLayout contentView = findViewById(getScrollContentViewId());
        addSafetyHeightFooter(contentView);
    }

    @Override
    public void addSafetyHeightFooter(LinearLayout contentView) {
        // The footer is added only when a mini player hook exists, the container was found and the
        // mini player is currently showing.
        if (miniPlayerInterface == null) {
            return;
        }
        if (contentView == null) {
            return;
        }
        if (!isMiniShowing()) {
            return;
        }
        miniPlayerInterface.addSafetyHeightFooter(contentView);
    }

    /**
     * 是否可以展示miniPlayer
     *
     * @return
     */
    @Override
    public boolean canShowMini() {
        return false;
    }

    /**
     * 判断当前页面是否显示miniPlayer
     */
    protected boolean isMiniShowing() {
        // All three conditions must hold; the default canShowMini of false keeps this false unless
        // a subclass opts in.
        return canShowMini() && miniPlayerInterface != null && miniPlayerInterface.isVisible();
    }

    /**
     * 是否可以展示全局推送视图
     *
     * @return
     */
    public boolean canShowGlobalPushView(long hideExposureCnt, long showExposureCnt) {
        // Defaults to allowing the push view whatever exposure counts are passed in.
        return true;
    }

    /**
     * 返回到首页，页面销毁时调用
     */
    protected void backToHome() {
    }

    @Override
    public boolean isMainTab() {
        return false;
    }

    /**
     * 是否需要在基类中处理EventBus注册
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 按应用语言包装上下文，并让覆盖配置与其保持一致
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is built for the app's configured language rather than the system
        // locale.
        Context localeContext = LocaleContextUtil.createLocalizedContext(newBase, AppConfig.getLocale().getLanguage());
        final Configuration localeConfiguration = localeContext.getResources().getConfiguration();
        super.attachBaseContext(new ContextThemeWrapper(localeContext, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // Every field of an incoming override is replaced with the localized
                // configuration, so a later override cannot bring back the system locale, and any
                // other values it carried are replaced too.
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(localeConfiguration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Font style and edge-to-edge flags are set before super.onCreate so they are in place
        // before the delegate and any content view are created.
        applyCustomFont();
        initEdgeToEdge();
        super.onCreate(savedInstanceState);
        // edgeHelper exists only when initEdgeToEdge enabled edge-to-edge above.
        if (null != edgeHelper) {
            edgeHelper.attachTo(this);
        }
        AppLogger.visitPath(getClass().getSimpleName() + " onCreate");
        // Overwrites the shared static flag; the application context receives the rescaled metrics
        // along with this activity.
        isResizeDensity = isResizeDensity();
        if (isResizeDensity) {
            setCustomDensity(this, getApplication());
        }
        mIsActivityDestoryed = false;
        // The unregister in onDestroy reads this hook again, so it must return the same value for
        // the activity's whole life.
        if (isBindEventBusHere()) {
            EventBusHelper.register(this);
        }

    }

    @Override
    protected void onDestroy() {
        if (null != edgeHelper) {
            edgeHelper.detach();
        }
        // Dismissed before the destroyed flag is set, because dismissWaitingDialogIfShowing does
        // nothing once the flag is true.
        dismissWaitingDialogIfShowing();
        mIsActivityDestoryed = true;
        super.onDestroy();
        AppLogger.visitPath(getClass().getSimpleName() + " onDestory");
        if (isBindEventBusHere()) {
            EventBusHelper.unregister(this);
        }

        if (unbindListeners != null && unbindListeners.size() > 0) {
            // The size is read once, so listeners added during the loop are not called.
            int size = unbindListeners.size();
            for (int i = 0; i < size; i++) {
                unbindListeners.get(i).onUnbind();
            }
        }
        backToHome();

        // The skin helper's cache is cleared on every activity destruction.
        SkinDelegateFactory tm = HelperRegistry.getHelper();
        if (tm != null) {
            tm.clearCache();
        }

    }

    /**
     * dismiss等待窗口
     */
    @Override
    public void dismissWaitingDialogIfShowing() {
        // Dismiss errors are swallowed and the reference is cleared; a dialog that is not showing
        // keeps its reference.
        if (!isActivityDestoryed() && mWaitingDialog != null && mWaitingDialog.isShowing()) {
            try {
                mWaitingDialog.dismiss();
            } catch (Exception e) {
            }
            mWaitingDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        // Any throwable, including one from super.onPause, is caught and printed, so isPaused is
        // still set.
        try {
            super.onPause();
            AnalyticsUtil.logActivityName(this.getClass().getName());
            AnalyticsUtil.onActivityPause(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.isPaused = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.isStoped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isPaused = false;
        AnalyticsUtil.logPageOther(this.getClass().getName());
        AnalyticsUtil.onActivityResume(this);
        // Reapplied on every resume so the metrics follow the latest font-scale baseline and
        // current screen size.
        if (isResizeDensity) {
            setCustomDensity(this, getApplication());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.isStoped = false;
    }

    @Override
    protected void onStop() {
        // Set before super.onStop, so the flag already reads stopped during the superclass's stop
        // work.
        this.isStoped = true;
        super.onStop();
    }

    /**
     * activity基类中，此方法全部替换setContentView方法，为了实现沉浸式
     *
     * @param layoutId
     */
    @Override
    public void setContentView(int layoutId) {
        // With both edge flags on, the layout is inflated with no parent and routed through
        // setContentView(View) to get bar paddings; inflating without a parent drops the root's
        // layout params.
        if (isEdgeToEdge && isAutoAdaptEdge) {
            setContentView(getLayoutInflater().inflate(layoutId, null));
            return;
        }
        super.setContentView(layoutId);
    }

    /**
     * 设置mini容器
     *
     * @param callback
     */
    @Override
    public void setMiniPlayerInterface(MiniPlayerCallback callback) {
        miniPlayerInterface = callback;
    }

    @Override
    public MiniPlayerCallback getMiniPlayerInterface() {
        return miniPlayerInterface;
    }

    @Override
    public BaseActivity getMiniContainerActivity() {
        return this;
    }


    @Override
    public FrameLayout getMiniRootView() {
        return null;
    }

    @Override
    public boolean isRemoveMiniView() {
        return true;
    }

    @Override
    public boolean isPlayMiniPlayerAnim() {
        return true;
    }

    /**
     * 设置Navigation图标颜色
     *
     * @param lightBar true=图标颜色设置为浅色
     */
    public void setNavigationIconIsLight(boolean lightBar) {
        // Updates the stored appearance and reapplies it at once; without edge-to-edge only the
        // stored value changes.
        edgeStyleParams.updateNavigationAppearanceLight(lightBar);
        initOpenEdgeSate();
    }


    /**
     * 设置状态栏图标颜色
     *
     * @param lightBar true=图标颜色设置为浅色
     */
    public void setStatusBarIconIsLight(boolean lightBar) {
        // Same flow as the navigation setter; skinChangeResetEdge calls this with the skin state.
        edgeStyleParams.updateStatusAppearanceLight(lightBar);
        initOpenEdgeSate();
    }


    /**
     * 页面是否适配沉浸式，子类覆写
     *
     * @return true=开启沉浸式
     */
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    public Boolean getIsEdgeToEdge() {
        // Reflects the value captured in onCreate, not the current isOpenEdgeToEdge result.
        return isEdgeToEdge;
    }

    /**
     * 沉浸式是否适配传统边缘填充样式
     * 当isOpenEdge==true时有效
     *
     * @return true=适配传统，false=适配新沉浸式
     */
    public boolean isAutoAdaptEdge() {
        return true;
    }


    @Override
    public void showToast(int resourceId) {
        showToast(getString(resourceId));
    }

    @Override
    public void showToast(int resourceId, int duration) {
        showToast(getString(resourceId), duration);
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    @Override
    public void showWaitingDialog(int messageId) {
        // Any previous dialog is dismissed first; no new one is created once the activity is
        // finishing or destroyed.
        dismissWaitingDialogIfShowing();
        if (!isFinishing()) {
            if (!isActivityDestoryed()) {
                mWaitingDialog = new LoadingDialog(this);
                try {
                    // Errors while showing are ignored, and the dialog stays referenced for a
                    // later dismiss.
                    mWaitingDialog.showLoadingMessage(getResources().getString(messageId));
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void showToast(String msg) {

        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg, int requestCode) {
        // Example: showToast("Failed", 404) shows "Failed [404]".
        showToast(msg + " [" + requestCode + "]");
    }

    public boolean isActivityDestoryed() {
        return mIsActivityDestoryed;
    }

    @Override
    public boolean isDestoryed() {
        return isActivityDestoryed();
    }

    @Override
    public boolean isDetached() {
        // Detached and, further down, fragment-hidden both report true only after onDestroy has
        // begun.
        return isDestoryed();
    }

    @Override
    public void setContentView(View view) {
        // A null view skips the padding step and goes straight to the superclass.
        if (view == null) {
            super.setContentView(view);
            return;
        }
        if (isEdgeToEdge && isAutoAdaptEdge) {
            // initEdgeToEdge creates edgeHelper whenever it sets isEdgeToEdge true, and both
            // paddings are applied through that helper.
            edgeHelper.setNavigationBarPadding(view);
            edgeHelper.setStatusBarPadding(view);
        }

        super.setContentView(view);
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public boolean isStopped() {
        return isStoped;
    }

    @Override
    public boolean isVisibleToUser() {
        // Visibility depends only on the pause flag; a started but paused activity counts as not
        // visible.
        return !isPaused();
    }

    @Override
    public boolean isFragmentHidden() {
        return isDestoryed();
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        SkinDelegateFactory tm = getThemeManager();
        if (tm != null) {
            // When a skin helper is registered, its delegate replaces AppCompat's default one;
            // otherwise the standard delegate is used.
            return tm.createAppCompatDelegate(this, this);
        }

        return super.getDelegate();
    }

    public boolean isDefSkin() {
        return false;
    }

    @Override
    public void applySkin() {
        // Skin changes re-evaluate the status bar icon color through skinChangeResetEdge.
        skinChangeResetEdge();
    }

    @Override
    public String getPageName() {
        // Example: a subclass named MainActivity yields Android_MainActivity, which
        // handleUiModeChange passes to the skin helper.
        return "Android_" + this.getClass().getSimpleName();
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
        BaseFragment currentFragment = getCurrentFragment();
        // Fragment data wins over the activity's; once a fragment is resolved its value is
        // returned even when null, with no fallback.
        return currentFragment != null ? currentFragment.getCurrentPageData() : getCurrentPageData();
    }

    /**
     * 根据Fragment的顺序取当前生效的Fragment的Id
     */
    @SuppressLint("RestrictedApi")
    @Override
    public String getUxaPageId() {
        BaseFragment currentFragment = getCurrentFragment();
        // Same resolution order as getUxaPageData; putSourcePageWhenLaunch stores this id in
        // launch intents.
        return currentFragment != null ? currentFragment.getCurrentPageId() : getCurrentPageId();
    }

    /**
     * 获取来源页面 id
     */
    @Override
    public String getSourcePageId() {
        // Null when the launch intent lacks the extra, for example when the launching context was
        // not a page provider.
        return getIntent() != null ? getIntent().getStringExtra(KEY_SOURCE_PAGE) : null;
    }

    /**
     * 获取来源页面数据
     */
    @Override
    public HashMap<String, String> getSourcePageData() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final Serializable obj = bundle.getSerializable(KEY_SOURCE_DATA);
            // Only the map type is checked; keys and values are assumed to be strings.
            if (obj instanceof HashMap) {
                return (HashMap<String, String>) obj;
            }
        }
        return null;
    }

    @Override
    public boolean onPushClick(long id) {
        // Returning false leaves the push click unhandled by this page.
        return false;
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {

    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> params) {

    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {

    }

    @Override
    public TrackNode parentTrackNode() {
        return null;
    }

    /**
     * 初始化骨架屏前增加开关，控制是否使用默认实现，默认true，外层不需要调用initSkeleton()
     * {@link #initSkeleton}
     *
     * @return
     */
    public boolean isDefaultInitSkeleton() {
        return true;
    }

    /**
     * 子类可复写的骨架屏参数，当{@link #isDefaultInitSkeleton()}返回true时自动调用
     *
     * @return 骨架屏参数
     */
    protected SkeletonParams initSkeletonParams() {
        // Returning null, the default, makes initSkeleton do nothing.
        return null;
    }

    /**
     * 显示骨架屏
     */
    protected final void initSkeleton() {
        try {
            // A skeleton is built only when params exist, the value passed to load is nonzero and
            // a target view or view group is set; the view is preferred when both are.
            SkeletonParams skeletonParams = initSkeletonParams();
            if (skeletonParams == null) {
                return;
            }

            int skeletonLayoutId = skeletonParams.c;
            if (skeletonLayoutId == 0) {
                return;
            }

            com.ethanhua.skeleton.SkeletonBuilder builder = null;
            View skeletonContentView = skeletonParams.a;
            if (skeletonContentView != null) {
                builder = com.ethanhua.skeleton.SkeletonHelper.forView(skeletonContentView);
            } else {
                ViewGroup skeletonContainer = skeletonParams.b;
                if (skeletonContainer != null) {
                    builder = com.ethanhua.skeleton.SkeletonHelper.forViewGroup(skeletonContainer);
                }
            }

            if (builder == null) {
                return;
            }

            skeletonScreen = builder
                    .load(skeletonLayoutId) // 骨架屏布局
                    .color(skeletonParams.d) // 骨架屏布局颜色
                    .angle(skeletonParams.g) // 骨架屏闪动角度
                    .shimmer(skeletonParams.f) // 骨架屏布局是否闪动
                    .duration(skeletonParams.e)
                    .show();
        } catch (Exception e) {
            // Any build error is logged and the page is shown without a skeleton.
            AppLogger.crash("BaseActivity initSkeleton", e);
        }
    }

    /**
     * 关闭骨架图
     */
    @Override
    public void hideSkeleton() {
        try {
            // Does nothing when no skeleton was built; errors from hide are logged rather than
            // thrown.
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            AppLogger.crash("BaseFragment hideSkeleton", e);
        }
    }

    public void skinChangeResetEdge() {
        // Returns early when the page opts out of edge-to-edge or skin-driven edge updates, or
        // when no skin helper is registered.
        if (!isOpenEdgeToEdge()) {
            return;
        }
        //如果不需要自动适配换肤 return
        if (!skinAutoAdaptEdge()) {
            return;
        }
        SkinDelegateFactory skinDelegateFactory = this.getThemeManager();
        if (skinDelegateFactory == null) {
            return;
        }
        // Status bar icons are set light when the skin is enabled and dark otherwise.
        setStatusBarIconIsLight(skinDelegateFactory.isSkinEnabled());
    }

    public boolean skinAutoAdaptEdge() {
        return true;
    }
}
