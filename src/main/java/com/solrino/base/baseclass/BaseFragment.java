/*
 * Abstract base fragment that records its paused, stopped, detached, destroyed, hidden and
 * user-visible flags from lifecycle callbacks and answers BaseView queries from them. It owns an
 * optional skeleton screen, built from the SkeletonParams a subclass returns, and a waiting dialog
 * created on the host activity; both are guarded or cleaned up using those flags. As a TrackNode
 * it links upward to its parent fragment first, then to its activity. The source page id and data
 * are read from the arguments bundle under the two key constants, and the toast helpers do nothing
 * when no context is attached.
 */
package com.solrino.base.baseclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.SkeletonHelper;
import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.R;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.analytics.track.TrackNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements BaseView, TrackNode {

    /**
     * getSourcePageData returns the value stored under this key only when it is a HashMap.
     */
    public static final String KEY_SOURCE_DATA = "key_source_data";
    /**
     * getSourcePageId reads this key as a string from the arguments.
     */
    protected static final String KEY_SOURCE_PAGE = "key_source_page";

    private boolean isPaused;
    private boolean isStoped;
    private boolean isDetached;
    private boolean isDestoryed;

    private boolean isHidden;

    /**
     * Assigned only by initSkeleton; it stays null when the params are missing or unusable, and
     * hideSkeleton allows for that.
     */
    protected SkeletonScreen skeletonScreen;

    public BaseFragment getStartActivityForResultChild() {
        return startActivityForResultChild;
    }

    public void setStartActivityForResultChild(BaseFragment startActivityForResultChild) {
        this.startActivityForResultChild = startActivityForResultChild;
    }

    private BaseFragment startActivityForResultChild = null;
    private LoadingDialog mWaitingDialog = null;

    /**
     * Passed as the second argument to showLoading when the dialog is shown.
     */
    protected boolean disWaitDialogOnBackPressed() {
        return false;
    }

    /**
     * Holds the last value given to setUserVisibleHint; false until the host calls it.
     */
    private boolean isVisibleToUser = false;

    protected boolean isBindEventBus() {
        return false;
    }

    public boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public String getCurrentPageId() {
        return null;
    }


    public int getScrollContentViewId() {
        return 0;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        return null;
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {

    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {

    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> params) {

    }

    /**
     * 获取当前页面
     */
    public String getPageName() {
        // Adds the Android_ prefix to the simple name, so HomeFragment gives Android_HomeFragment.
        return "Android_" + getClass().getSimpleName();
    }


    @Override
    public TrackNode parentTrackNode() {
        //父Fragment优先
        if (getParentFragment() instanceof TrackNode) {
            return (TrackNode) getParentFragment();
        } else if (getActivity() instanceof TrackNode) {
            return (TrackNode) getActivity();
        } else {
            return null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStopped() {
        return isStoped;
    }

    public boolean isFragmentDetached() {
        return isDetached;
    }

    public boolean isDestoryed() {
        return this.isDestoryed;
    }

    public boolean isDefaultInitSkeleton(){
        return true;
    }

    /**
     * 是否迷你界面show的
     */
    protected boolean isMiniShowing() {
        // When the fragment is not attached, getActivity is null, the instanceof test fails, and
        // the result is false.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isMiniShowing();
        }
        return false;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // This private flag is read through isFragmentDetached; the framework isDetached used by
        // the dialog methods is a separate check.
        isDetached = false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy asks isBindEventBus again before unregistering, so its answer must not change
        // over the fragment's life.
        if (isBindEventBus()) {
            EventBusHelper.register(this);
        }
        isDestoryed = false;
        AppLogger.visitPath(getClass().getSimpleName() + " onCreate");
    }

    public void onDestroy() {
        // Set before the cleanup below; the dialog is dismissed directly here because
        // dismissWaitingDialogIfShowing returns early once the fragment is destroyed.
        isDestoryed = true;

        super.onDestroy();
        AppLogger.visitPath(getClass().getSimpleName() + " onDestory");
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        mWaitingDialog = null;
        if (isBindEventBus()) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onDetach() {
        isDetached = true;

        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.isHidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean isFragmentHidden() {
        return isHidden;
    }

    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void hideSkeleton() {
        try {
            if (skeletonScreen != null) {
                // Errors from hide are logged as crashes and not rethrown.
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            AppLogger.crash("BaseFragment hideSkeleton", e);
        }
    }

    /**
     * The default null turns the skeleton off.
     */
    protected SkeletonParams initSkeletonParams() {
        return null;
    }

    protected final void initSkeleton() {
        try {
            SkeletonParams params = initSkeletonParams();
            // Builds nothing when params is null or params.c is zero.
            if (params == null) {
                return;
            }
            if (params.c == 0) {
                return;
            }
            com.ethanhua.skeleton.SkeletonBuilder builder = null;
            // params.a takes priority over params.b when choosing the builder; if both are null,
            // nothing is built.
            if (params.a != null) {
                builder = SkeletonHelper.forView(params.a);
            } else if (params.b != null) {
                builder = SkeletonHelper.forViewGroup(params.b);
            }
            if (builder == null) {
                return;
            }
            // show() returns the screen that is kept for hideSkeleton; any error during the build
            // is logged and skeletonScreen keeps its earlier value.
            skeletonScreen = builder.load(params.c).color(params.d)
                    .angle(params.g).shimmer(params.f)
                    .duration(params.e)
                    .show();
        } catch (Exception e) {
            AppLogger.crash("BaseFragment initSkeleton", e);
        }
    }

    protected final void initSkeletonIfDefault(){
        // initSkeleton is protected final, so subclasses can still call it directly when this hook
        // returns false.
        if (isDefaultInitSkeleton()){
            initSkeleton();
        }
    }

    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    public void onStart() {
        super.onStart();
        isStoped = false;
    }

    public void onStop() {
        isStoped = true;
        super.onStop();
    }


    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    public void showWaitingDialog(int messageId) {
        dismissWaitingDialogIfShowing();
        // Checked after any earlier dialog is closed: framework detach, the destroyed flag,
        // framework hidden state or a missing activity each prevent a new dialog.
        if (isDetached() || isDestoryed() || isHidden() || getActivity() == null) {
            return;
        }
        mWaitingDialog = new LoadingDialog(getActivity());
        // isDarkModeLoading defaults to true; the light background is applied only after
        // setDarkModeLoading(false).
        if(!isDarkModeLoading){
            mWaitingDialog.setLightBackground();
        }
        try {
            // Errors from the string lookup or from showing are ignored.
            mWaitingDialog.showLoading(getContext().getResources().getString(messageId),disWaitDialogOnBackPressed());
        } catch (Exception e) {
            // ignore
        }
    }


    private boolean isDarkModeLoading  = true;

    public void setDarkModeLoading(boolean darkModeLoading) {
        isDarkModeLoading = darkModeLoading;
    }

    /**
     * 需要移除的等待框
     */
    public void dismissWaitingDialogIfShowing() {
        // Once destroyed, returns without dismissing; onDestroy dismisses the dialog itself. Here
        // errors from dismiss are not caught, and the reference is cleared only after dismiss
        // returns.
        if (isDetached() || isDestoryed()) {
            return;
        }
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }

    }

    @Override
    public void showToast(String msg) {
        // getContext is null when the fragment is not attached, so the toast is skipped.
        if (getContext() == null) {
            return;
        }
        ToastUtils.show4(msg);
    }

    @Override
    public void showToast(int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show4(context.getString(resId));
    }

    public void showToast(String msg, int responseCode) {
        if (getContext() == null) {
            return;
        }
        // Appends the code in brackets: Timeout with 408 shows Timeout [408].
        ToastUtils.show4(msg + " [" + responseCode + "]");
    }

    public void showToast(int resId, int responseCode) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show4(context.getString(resId) + " [" + responseCode + "]");
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable object = bundle.getSerializable(KEY_SOURCE_DATA);
            // Any value other than a HashMap, a missing key or missing arguments gives null; the
            // cast does not check the entry types.
            if (object instanceof HashMap) {
                return (HashMap<String, String>) object;
            }
        }
        return null;
    }

    @Override
    public String getSourcePageId() {
        //在页面跳转的时候，取跳转源页面的ID
        return getArguments() != null ? getArguments().getString(KEY_SOURCE_PAGE) : "";
    }

    /**
     * Starts at zero, so the first showToastOnce call always shows.
     */
    private long lastToastTime = 0;

    public void showToastOnce(int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Shows at most once per 5000 ms: after a toast at time t, a call at t+3000 is dropped and
        // a call at t+6000 shows and resets the timer; dropped calls leave the timer unchanged.
        if (System.currentTimeMillis() - lastToastTime > 5000) {
            ToastUtils.show4(context.getString(resId));
            lastToastTime = System.currentTimeMillis();
        }
    }
}
