/*
 * Lighter base activity that keeps the lifecycle flags, analytics page tracking, foreground-watch
 * hooks, optional EventBus registration, a waiting dialog and toasts for MvpView. Page id and page
 * data queries all return null, and getPageName is the bare class simple name. Flags are set in
 * the lifecycle callbacks, and after destroy the dialog methods become no-ops.
 */
package com.solrino.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.eventbus.EventBusHelper;
import com.solrino.base.log.Logger;
import com.solrino.base.service.AccountManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.library.utils.ForegroundWatcher;
import com.solrino.library.view.LoadingDialog;
import com.solrino.res.NumberUtils;

import java.util.HashMap;

public class BaseAppcompActivity extends AppCompatActivity
        implements
        MvpView {

    /**
     * Set to true in onDestroy before super.onDestroy(). After that, dismissWaitingDialogIfShowing
     * does nothing and showWaitingDialog creates no dialog.
     */
    protected boolean destroyed = false;
    private LoadingDialog waitingDialog = null;
    private boolean stopped;
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.record(getClass().getSimpleName() + " onCreate");
        destroyed = false;

        if (isBindEventBusHere()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        shouldCheckOnResume();
        AnalyticsUtils.onPageStart(getClass().getName());
        AnalyticsUtils.onResume(this);
        if (AppConfig.getInstance().getConfig().isForegroundWatchEnabled()) {
            ForegroundWatcher.get(this).onActivityResumed(this);
        }
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            AnalyticsUtils.onPageEnd(getClass().getName());
            AnalyticsUtils.onPause(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Is set outside the try, so the paused flag holds even if super or analytics throws.
        paused = true;
    }

    @Override
    public boolean isDestoryed() {
        return isActivityDestroyed();
    }

    @Override
    public boolean isDetached() {
        return isDestoryed();
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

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
        // Dismissing has to come first, because once destroyed is true,
        // dismissWaitingDialogIfShowing returns without acting.
        dismissWaitingDialogIfShowing();
        destroyed = true;
        super.onDestroy();
        Logger.record(getClass().getSimpleName() + " onDestory");
        if (isBindEventBusHere()) {
            EventBusHelper.unregister(this);
        }
        // Releases this activity from the shared HandlerHolder after EventBus unregistration.
        AccountManager.getInstance().getHandlerHolder().release(this);
    }

    @Override
    public String getPageName() {
        // Unlike the other base activity, no "Android_" prefix is added.
        return this.getClass().getSimpleName();
    }

    /**
     * 当前activity 是否销毁
     *
     * @return true：activity 已销毁，false：activity 未销毁
     */
    public boolean isActivityDestroyed() {
        return destroyed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on both start and restart, and set again at the beginning of onStop, before
        // super runs.
        stopped = false;
        if (AppConfig.getInstance().getConfig().isForegroundWatchEnabled()) {
            ForegroundWatcher.get(this).onActivityStarted(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        stopped = true;
        if (AppConfig.getInstance().getConfig().isForegroundWatchEnabled()) {
            ForegroundWatcher.get(this).onActivityStopped(this);
        }
        super.onStop();
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    @Override
    public void showWaitingDialog(int resId) {
        // Dismisses any current dialog first, so only one reference is kept, and skips creation
        // while the activity is finishing or destroyed.
        dismissWaitingDialogIfShowing();
        if (isFinishing() || isActivityDestroyed()) {
            return;
        }
        waitingDialog = new LoadingDialog(this);
        try {
            waitingDialog.a(getResources().getString(resId));
        } catch (Exception e) {
        }
    }

    @Override
    public void showToast(String msg, int duration) {
        // The duration is appended to the text in brackets and is not used for display length. For
        // example, "Done" with 1 shows "Done [1]".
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
        // After destroy nothing is dismissed. A dismiss that throws is swallowed and the reference
        // is still cleared.
        if (isActivityDestroyed()) {
            return;
        }

        if (waitingDialog != null && waitingDialog.isShowing()) {
            try {
                waitingDialog.dismiss();
            } catch (Exception e) {
            }
            waitingDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected void logMemoryInfo() {
        if (AccountManager.getInstance().getDebugConfig().isEnabled()
                && !AppConfig.getInstance().getConfig().isAppBack()) {
            // Routes through RouterUtils.jump with the value from NumberUtils.getValue(), and only
            // when the debug config is enabled and the app is not flagged as back.
            RouterUtils.jump(this, NumberUtils.getValue());
        }
    }

    /**
     * {@link #onResume()} 检查
     */
    protected boolean shouldCheckOnResume() {
        return true;
    }

    @Override
    public String getSourcePageId() {
        return null;
    }

    @Override
    public String getCurrentPageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        return null;
    }
}
