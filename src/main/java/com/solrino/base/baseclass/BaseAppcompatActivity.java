/*
 * Base activity that swaps in a context localized to the language from AppConfig, applies an
 * optional theme style before creation, and logs lifecycle visits and analytics page events.
 * Lifecycle callbacks keep the paused, stopped and destroyed flags that the public query methods
 * read and that the waiting-dialog methods check before touching the dialog. Event bus
 * registration in onCreate and unregistration in onDestroy both depend on the isBindEventBusHere
 * hook, so that hook must give the same answer for the activity's whole life. Every showToast
 * overload ends in ToastUtils.show4.
 */
package com.solrino.base.baseclass;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import analytics3.AnalyticsUtil;
import app.appinit.AppConfig;
import app.appinit.NetworkStatus;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.solrino.base.R;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.baseclass.view.PageExposureManager;
import com.solrino.base.utils.LocaleContextUtil;
import com.solrino.base.utils.toast.ToastUtils;

import java.util.HashMap;

public class BaseAppcompatActivity extends AppCompatActivity implements BaseView
{
    /**
     * Set in onPause and cleared in onResume; isVisibleToUser returns its inverse.
     */
    private boolean paused;
    /**
     * Set in onStop and cleared in both onStart and onRestart.
     */
    private boolean stopped;

    /**
     * Cleared in onCreate and set in onDestroy; once set, dismissWaitingDialogIfShowing and
     * showWaitingDialog do nothing.
     */
    protected boolean destroyed = false;
    /**
     * At most one dialog is referenced at a time: each show closes the previous one first, and a
     * dismiss drops the reference.
     */
    private LoadingDialog waitingDialog = null;

    /**
     * Wraps the localized context in a ContextThemeWrapper whose override hook copies the
     * localized configuration over any override it receives, so a later applyOverrideConfiguration
     * call keeps the chosen locale instead of the one it was given.
     */
    @Override
    protected void attachBaseContext(Context context)
    {
        // 根据配置修改的language编写一个新的Context
        Context newContext = LocaleContextUtil.createLocalizedContext(context,
                AppConfig.getLocale().getLanguage());
        // Captured once and final so the anonymous wrapper can copy it on every override call.
        final Configuration config = newContext.getResources().getConfiguration();
        // 创建一个应用了修改后Configuration的主题Context
        super.attachBaseContext(new ContextThemeWrapper(newContext, R.style.Theme_AppCompat_Empty)
        {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration)
            {
                // A null override is passed through unchanged; otherwise setTo replaces every
                // field of it, not only the locale.
                if (overrideConfiguration != null)
                {
                    // 用本地化后的Configuration覆盖
                    overrideConfiguration.setTo(config);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    /**
     * The style is applied to the theme before super.onCreate, so views inflated afterwards
     * already see it.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        // 替换字体
        applyCustomFont();
        super.onCreate(savedInstanceState);
        AppLogger.visitPath(getClass().getSimpleName() + " onCreate");
        destroyed = false;
        if (isBindEventBusHere())
        {
            EventBusHelper.register(this);
        }
    }

    private void applyCustomFont()
    {
        // The Integer from NetworkStatus is used as a style resource id; when it is null, the
        // theme is left unchanged.
        Integer fontId = NetworkStatus.getInstance().getVersionCode();
        if (fontId != null)
        {
            Resources.Theme theme = getTheme();
            try
            {
                if(theme != null)
                {
                    // With force set to false, attributes the theme already defines are kept and
                    // only missing ones come from this style.
                    theme.applyStyle(fontId, false);
                }
                else
                {
                    AppLogger.common("replace font error: theme is null");
                }
            }
            catch (Exception e)
            {
                // Errors are logged and swallowed, so a bad style never stops the activity from
                // being created.
                AppLogger.common("replace font error: " + e);
            }
        }
    }


    /**
     * Read in onResume; returning false skips only the page log, not onActivityResume.
     */
    protected boolean shouldTrackOnResume()
    {
        return true;
    }

    protected boolean isBindEventBusHere()
    {
        return false;
    }

    protected void onDestroy()
    {
        // Must run before destroyed is set, because dismissWaitingDialogIfShowing returns early
        // once the activity reports destroyed.
        dismissWaitingDialogIfShowing();
        destroyed = true;
        super.onDestroy();
        AppLogger.visitPath(getClass().getSimpleName() + " onDestory");
        if (isBindEventBusHere())
        {
            EventBusHelper.unregister(this);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        final boolean retval = super.dispatchTouchEvent(ev);
        return retval;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onPause()
    {
        // Throwables from super or analytics are printed and swallowed, so paused is still set
        // below.
        try
        {
            super.onPause();
            AnalyticsUtil.logActivityName(getClass().getName());
            AnalyticsUtil.onActivityPause(this);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        paused = true;
    }

    protected void onRestart()
    {
        super.onRestart();
        stopped = false;
    }

    protected void onResume()
    {
        super.onResume();
        paused = false;
        if (shouldTrackOnResume())
        {
            AnalyticsUtil.logPageOther(getClass().getName());
        }
        AnalyticsUtil.onActivityResume(this);
        // Page exposure tracking runs only in debug builds, here and in onStart and onStop.
        if (AppConfig.isDebug())
        {
            PageExposureManager.getInstance(this).onPageResume(this);
        }
    }


    protected void onStart()
    {
        super.onStart();
        stopped = false;
        if (AppConfig.isDebug())
        {
            PageExposureManager.getInstance(this).onPageStart(this);
        }
    }

    protected void onStop()
    {
        // Set before super.onStop, so code running inside the stop callback already sees stopped.
        stopped = true;
        if (AppConfig.isDebug())
        {
            PageExposureManager.getInstance(this).onPageStop(this);
        }
        super.onStop();
    }

    public boolean isPaused()
    {
        return paused;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    /**
     * Pause state alone decides this: an activity that is started but paused counts as not
     * visible.
     */
    public boolean isVisibleToUser()
    {
        return !isPaused();
    }

    public boolean isDetached()
    {
        return isDestoryed();
    }

    public boolean isFragmentHidden()
    {
        return isDestoryed();
    }

    public boolean isActivityDestoryed()
    {
        return destroyed;
    }

    /**
     * Activity是否已被毁灭，跟{@link #isDetached()}同义
     */
    public boolean isDestoryed()
    {
        return isActivityDestoryed();
    }


    /**
     * 需要移除的等待框
     */
    public void dismissWaitingDialogIfShowing()
    {
        // Does nothing once destroyed is set; that is why onDestroy calls this before setting the
        // flag.
        if (isActivityDestoryed())
        {
            return;
        }
        if (waitingDialog != null && waitingDialog.isShowing())
        {
            try
            {
                // Dismiss errors are ignored, and the reference is dropped either way, so the next
                // show builds a new dialog.
                waitingDialog.dismiss();
            }
            catch (IllegalArgumentException e)
            {
                // ignore
            }
            catch (Exception ex)
            {
                // ignore
            }
            waitingDialog = null;
        }
    }

    public void showWaitingDialog()
    {
        showWaitingDialog(R.string.common_loading);
    }

    public void showWaitingDialog(int messageId)
    {
        dismissWaitingDialogIfShowing();
        // Checked after the previous dialog is closed, so a finishing or destroyed activity ends
        // up with no dialog at all.
        if (isFinishing()||isActivityDestoryed())
        {
            return;
        }
        waitingDialog = new LoadingDialog(this);
        try
        {
            // Errors from the string lookup or from showing are ignored, which can leave
            // waitingDialog set but not showing.
            waitingDialog.showLoadingMessage(getResources().getString(messageId));
        }
        catch (Exception e)
        {
            // ignore
        }
    }

    @Override
    public void showToast(String msg)
    {
        ToastUtils.show4(msg);
    }

    @Override
    public void showToast(int resId)
    {
        showToast(getString(resId));
    }

    public void showToast(String msg, int responseCode)
    {
        // Appends the code in brackets: message Failed with code 500 shows Failed [500].
        showToast(msg + " [" + responseCode + "]");
    }

    public void showToast(int resId, int responseCode)
    {
        showToast(getString(resId), responseCode);
    }


    @Override
    public void hideSkeleton()
    {

    }

    @Override
    public String getCurrentPageId()
    {
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData()
    {
        return null;
    }

    /**
     * 获取当前页面
     */
    public String getPageName()
    {
        // The plain simple class name, with no Android_ prefix, unlike the fragment version.
        return getClass().getSimpleName();
    }

    @Override
    public String getSourcePageId()
    {
        return null;
    }

    @Override
    public HashMap<String, String> getSourcePageData()
    {
        return null;
    }
}
