/*
 * Keeps its own lifecycle state in boolean flags that the MvpView query methods report, and adds
 * shared helpers: a loading dialog, toasts, optional event-bus registration, list exposure
 * reporting and tracking-node links. onCreate registers with EventBusHelper when isBindEventBus()
 * returns true, and onDestroy unregisters under the same check, so a subclass should return a
 * constant from it. All exposure work goes through one lazily created ExposureProxy named by
 * getPageName(). Delayed exposure runs on the handler taken from the account manager's
 * HandlerHolder, and onDestroy removes any pending run. The tracking parent is the parent fragment
 * if it is a TrackNode, otherwise the hosting activity.
 */
package com.solrino.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.track.TrackNode;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.base.exposure.ExposureCallback;
import com.solrino.base.exposure.ExposureProxy;
import app.eventbus.EventBusHelper;
import com.solrino.base.log.Logger;
import com.solrino.base.manager.AccountManager;
import com.solrino.base.manager.HandlerHolder;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.view.mini.MiniPlayerManager;
import com.solrino.library.view.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements TrackNode, MvpView {
    protected static final String KEY_SOURCE_PAGE = "key_source_page";

    /**
     * Only stored and returned by the accessor pair below; nothing else in this class reads it.
     */
    private BaseFragment startActivityForResultChild = null;
    private LoadingDialog mWaitingDialog = null;
    /**
     * These flags are set before super in onPause, onStop, onDestroy and onDetach, and cleared
     * after super in the opposite callbacks, so code run during the super call already sees the
     * new state.
     */
    private boolean isPaused;
    private boolean isStoped;
    private boolean isDestoryed;
    private boolean isHidden;
    private boolean isDetached;
    /**
     * Changed only through setUserVisibleHint, so it stays false if the host never calls that
     * method.
     */
    private boolean isVisibleToUser = false;
    /**
     * Epoch milliseconds of the last toast shown by showToastOnce; starting at 0 lets the first
     * call pass the 5-second check.
     */
    private long lastToastTime = 0;

    private ExposureProxy mExposureProxy;
    private Handler mExposureHandler;
    /**
     * Read only when showWaitingDialog builds a new dialog; false switches that dialog to light
     * mode.
     */
    private boolean isDarkModeLoading = true; //默认为深色

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isDetached = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBus()) {
            EventBusHelper.register(this);
        }
        isDestoryed = false;
        Logger.record(getClass().getSimpleName() + " onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        isStoped = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        isStoped = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        isDestoryed = true;
        super.onDestroy();
        Logger.record(getClass().getSimpleName() + " onDestory");
        // Dismissed directly here because dismissWaitingDialogIfShowing returns early once
        // isDestoryed is true, which was set above.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        mWaitingDialog = null;
        if (isBindEventBus()) {
            EventBusHelper.unregister(this);
        }
        // Releases whatever the shared HandlerHolder keeps for this fragment.
        AccountManager.getInstance().getHandlerHolder().release(this);

        // Drops a pending delayed exposure so exposeVisibleItems does not run after the fragment
        // is gone.
        if (mExposureHandler != null && exposureRunnable != null) {
            mExposureHandler.removeCallbacks(exposureRunnable);
        }
    }

    @Override
    public void onDetach() {
        isDetached = true;
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setStartActivityForResultChild(BaseFragment startActivityForResultChild) {
        this.startActivityForResultChild = startActivityForResultChild;
    }

    public BaseFragment getStartActivityForResultChild() {
        return startActivityForResultChild;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        super.onHiddenChanged(hidden);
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
    public boolean isDestoryed() {
        return isDestoryed;
    }

    public boolean isFragmentDetached() {
        return isDetached;
    }

    @Override
    public boolean isFragmentHidden() {
        return isHidden;
    }

    @Override
    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    /**
     * Any earlier dialog is dismissed first, then the method gives up silently if the fragment is
     * detached, destroyed, hidden or has no activity; these checks call Fragment's own isDetached
     * and isHidden, not the local flags. An exception while showing is swallowed, leaving
     * mWaitingDialog set but not shown.
     */
    @Override
    public void showWaitingDialog(int resId) {
        dismissWaitingDialogIfShowing();
        if (isDetached()) {
            return;
        }
        if (isDestoryed()) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        mWaitingDialog = new LoadingDialog(getActivity());
        if (!isDarkModeLoading) {
            mWaitingDialog.setLightMode();
        }
        try {
            // The second argument is the back-key switch from disWaitDialogOnBackPressed, false
            // unless a subclass overrides it.
            mWaitingDialog.showLoading(getContext().getResources().getString(resId),
                    disWaitDialogOnBackPressed());
        } catch (Exception e) {
        }
    }

    /**
     * 返回键失能开关
     */
    protected boolean disWaitDialogOnBackPressed() {
        return false;
    }

    @Override
    public void dismissWaitingDialogIfShowing() {
        // Does nothing once detached or destroyed; onDestroy does its own dismissal.
        if (isDetached() || isDestoryed()) {
            return;
        }
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
            // The reference is cleared only for a showing dialog; one that never showed keeps its
            // reference until the next show or onDestroy.
            mWaitingDialog = null;
        }
    }

    @Override
    public void showToast(String text, int requestCode) {
        if (getContext() == null) {
            return;
        }
        // The request code is appended in brackets, e.g. text "Failed" with code 404 shows "Failed
        // [404]".
        ToastUtils.show(text + " [" + requestCode + "]");
    }

    @Override
    public void showToast(int resId, int requestCode) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context.getString(resId) + " [" + requestCode + "]");
    }

    @Override
    public void showToast(String text) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.show(text);
    }

    @Override
    public void showToast(int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context.getString(resId));
    }

    /**
     * 避免短时间内重复显示toast
     */
    public void showToastOnce(int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The window is 5000 ms: with the last toast at 10000, a call at 14000 gives 4000 and is
        // skipped, while one at 15001 shows. The timestamp is updated only when a toast shows, so
        // skipped calls do not extend the window.
        if (currentTime - lastToastTime > 1000 * 5) {
            ToastUtils.show(context.getString(resId));
            lastToastTime = System.currentTimeMillis();
        }
    }

    protected int getScrollContentViewId() {
        return 0;
    }

    /**
     * 是否开启EventBus
     */
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * 点击返回时事件处理
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    /**
     * The TrackNode defaults here give no page id and no page data and add no params; a subclass
     * overrides the ones it needs.
     */
    @Override
    public String getCurrentPageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        return null;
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

    /**
     * Ignores a null list or callback. The proxy is created once, and every bound list shares it
     * and its page name.
     */
    protected void bindExposureTarget(RecyclerView listView, ExposureCallback exposureCallback) {
        if (listView == null || exposureCallback == null) {
            return;
        }
        if (mExposureProxy == null) {
            mExposureProxy = new ExposureProxy(getPageName());
        }
        mExposureProxy.bindTarget(listView, exposureCallback);
    }

    /**
     * Created once and reused, so removeCallbacks in onDestroy removes the same instance that was
     * posted.
     */
    private Runnable exposureRunnable;

    /**
     * Caches the handler from HandlerHolder on first use. Only when the flag is true and a proxy
     * exists does it post exposeVisibleItems with a 1000 ms delay; otherwise it only caches the
     * handler. Two calls within a second post the same runnable twice, so exposure runs twice.
     */
    protected void doExtraExposure(boolean removeToMainThread) {
        if (mExposureHandler == null) {
            HandlerHolder handlerHolder = AccountManager.getInstance().getHandlerHolder();
            if (handlerHolder != null && handlerHolder.getHandler() != null) {
                mExposureHandler = handlerHolder.getHandler();
            }
        }
        if (removeToMainThread && mExposureProxy != null) {
            if (exposureRunnable == null) {
                exposureRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mExposureProxy.exposeVisibleItems();
                    }
                };
            }
            mExposureHandler.postDelayed(exposureRunnable, 1000);
        }
    }

    /**
     * Null or empty input is skipped; the proxy is created lazily as in bindExposureTarget, so
     * either method can be called first.
     */
    protected void exposureDatas(List<BaseExposureData> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mExposureProxy == null) {
            mExposureProxy = new ExposureProxy(getPageName());
        }
        mExposureProxy.exposeDatas(datas);
    }

    @Override
    public String getPageName() {
        // For example, a subclass named HomeFragment gives "Android_HomeFragment".
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    public String getSourcePageId() {
        // Returns "" without arguments, but null when arguments exist without this key, since
        // Bundle.getString returns null for a missing key.
        return getArguments() == null ? "" : getArguments().getString(KEY_SOURCE_PAGE);
    }

    /**
     * Key under which getSourcePageData expects a serialized HashMap.
     */
    public static final String KEY_SOURCE_DATA = "key_source_data";

    @Override
    public HashMap<String, String> getSourcePageData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(KEY_SOURCE_DATA);
            // Any other type, or a missing key, gives null; the cast is unchecked, so the key and
            // value types are not verified.
            if (serializable instanceof HashMap) {
                return (HashMap<String, String>) serializable;
            }
        }
        return null;
    }

    /**
     * 当前mini是否显示
     *
     * @return mini显示状态
     */
    protected boolean isMiniShowing() {
        // True only when the host is a BaseActivity that allows the mini player and the manager
        // reports it showing.
        boolean isMiniShowing = false;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.canShowMini() && MiniPlayerManager.getInstance().isMiniShowing()) {
                isMiniShowing = true;
            }
        }
        return isMiniShowing;
    }

    @Override
    public TrackNode parentTrackNode() {
        // The parent fragment takes precedence over the activity; null when neither implements
        // TrackNode.
        if (getParentFragment() instanceof TrackNode) {
            return (TrackNode) getParentFragment();
        } else if (getActivity() instanceof TrackNode) {
            return (TrackNode) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Takes effect at the next showWaitingDialog call; a dialog already showing keeps its style.
     */
    public void setDarkModeLoading(boolean isDarkModeLoading) {
        this.isDarkModeLoading = isDarkModeLoading;
    }
}
