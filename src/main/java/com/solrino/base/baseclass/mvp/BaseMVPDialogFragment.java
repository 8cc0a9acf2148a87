/*
 * Base dialog fragment that ties a presenter to the view lifecycle: onCreateView builds the
 * presenter and root view once, and the start, resume, pause, stop and view-destroy callbacks are
 * then forwarded to it. It sizes, places and animates the dialog window from overridable hooks in
 * onActivityCreated, and carries the data bundle across instance-state saves. While content loads
 * it can show a LoadingDialog or a skeleton screen. For tracking it answers with defaults and
 * walks up to a parent fragment or activity.
 */
package com.solrino.base.baseclass.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.ethanhua.skeleton.SkeletonBuilder;
import com.ethanhua.skeleton.SkeletonHelper;
import com.ethanhua.skeleton.SkeletonParams;
import com.ethanhua.skeleton.SkeletonScreen;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.solrino.analytics.track.TrackNode;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的DialogFragment基类
 *
 */

public abstract class BaseMVPDialogFragment<P extends BasePresenter2> extends AvoidLeakDialogFragment implements BaseView, MvpView, TrackNode {

    /**
     * Bundle key under which data is saved in onSaveInstanceState and read back in onCreateView.
     */
    private static final String KEY_DATA = "keyData";

    /**
     * 根视图
     */
    protected View rootView;

    /**
     * Set by setData, or replaced by the saved bundle on recreation; may be null when neither
     * happened.
     */
    protected Bundle data;
    /**
     * Held only in memory; unlike data it is not written to the instance state.
     */
    protected Bundle extras;


    /**
     * Created in the first onCreateView; the lifecycle overrides dereference it without a null
     * check, so they need onCreateView to have run first.
     */
    protected P presenter;

    ///////////////////加载视图 BEGIN////////////////////
    protected LoadingDialog waitingDialog;
    /**
     * Set only by initSkeleton; stays null when no skeleton params are given, which hideSkeleton
     * tolerates.
     */
    protected SkeletonScreen skeletonScreen;
    /**
     * When true, onCreateView builds the skeleton right after the root view is first created.
     */
    public boolean isDefaultInitSkeleton() {
        return true;
    }


    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }


    @Override
    public void showWaitingDialog(int messageResId) {
        // Any dialog already showing is dismissed first so at most one LoadingDialog is held at a
        // time.
        dismissWaitingDialogIfShowing();

        // A detached, hidden or activity-less fragment gets no new dialog; the old one was already
        // dismissed above.
        if(isDetached() || isDestoryed() || isHidden() || getActivity() == null){
            return;
        }
        waitingDialog = new LoadingDialog(getActivity());
        // Resource lookup or showing the dialog can throw; such failures are ignored so the caller
        // is not interrupted.
        try{
            waitingDialog.showLoadingMessage(getActivity().getResources().getString(messageResId));
        }catch (Exception e){

        }
    }

    @Override
    public void dismissWaitingDialogIfShowing() {
        // Returns early while detached, leaving any existing reference in place.
        if (isDetached() || isDestoryed()) {
            return;
        }

        if (waitingDialog == null || !waitingDialog.isShowing()) {
            return;
        }

        try {
            waitingDialog.dismiss();
        } catch (Exception ignored) {
        }

        // Clearing the reference lets the next showWaitingDialog start fresh.
        waitingDialog = null;
    }

    protected final void initSkeleton() {
        try {
            // The default initSkeletonParams returns null, so there is no skeleton unless a
            // subclass supplies params.
            SkeletonParams params = initSkeletonParams();
            if (params == null) {
                return;
            }

            // The skeleton layout, handed to setCount.
            int layoutRes = params.c;
            // A zero layout resource means there is nothing to show.
            if (layoutRes == 0) {
                return;
            }

            // params.a takes precedence; params.b is consulted only when params.a is null, and
            // with neither no skeleton is built.
            View view = params.a;
            SkeletonBuilder skeletonBuilder = null;
            if (view != null) {
                skeletonBuilder = SkeletonHelper.forView(params.a);
            } else {
                ViewGroup viewGroup = params.b;
                if (viewGroup != null) {
                    skeletonBuilder = SkeletonHelper.forViewGroup(params.b);
                }
            }

            if (skeletonBuilder == null) {
                return;
            }

            skeletonScreen = skeletonBuilder
                    .setCount(layoutRes)
                    .show();
        } catch (Exception e) {
            // Failures are logged rather than rethrown, so view creation continues without a
            // skeleton.
            AppLogger.crash("BaseMVPDialogFragment initSkeleton", e);
        }
    }

    /**
     * Hook returning the skeleton target and layout; null disables the skeleton.
     */
    protected SkeletonParams initSkeletonParams(){
        return null;
    }


    @Override
    public void hideSkeleton() {
        try {
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            AppLogger.crash("BaseMVPDialogFragment hideSkeleton", e);
        }
    }

    protected final void initSkeletonIfDefault() {
        if (isDefaultInitSkeleton()) {
           initSkeleton();
        }
    }
    ///////////////////加载视图 END////////////////////

    protected abstract View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called once per root view, before onCreateViewExecute.
     */
    protected abstract P createPresenter();

    /**
     * The view handed to the presenter's init.
     */
    protected abstract BaseView getUI();


    protected int getAnimStyle() {
        return R.style.LibraryAnimFade;
    }

    /**
     * Window height applied in onActivityCreated when shouldApplyLayout is true.
     */
    public int getHeight3() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getWidth2() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Zero dim leaves content behind the dialog undarkened; applied only when shouldApplyAnimation
     * is true.
     */
    protected float getDimAmount() {
        return 0.0f;
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * When true, the window's x offset is set to 10dp, converted to pixels for the current display
     * density.
     */
    protected boolean isMarginEnabled() {
        return false;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        // The window exists only once a dialog has been created, so both are checked before any
        // setting.
        if (null != dialog && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (shouldApplyLayout()) {
                    window.setGravity(getGravity());
                    window.setLayout(getWidth2(), getHeight3());
                    if (isMarginEnabled()) {
                        // Android reads x relative to the gravity: with a START or END gravity it
                        // is an offset from that edge.
                        WindowManager.LayoutParams attr = window.getAttributes();
                        if (attr != null) {
                            attr.x = DensityUtils.dpToPx(getContext(), 10.0F);
                            window.setAttributes(attr);
                        }
                    }
                }
                // Animation style and dim amount are applied together under this one switch.
                if (shouldApplyAnimation()) {
                    window.setWindowAnimations(getAnimStyle());
                    window.setDimAmount(getDimAmount());
                }
            }
        }
    }

    /**
     * 返回 false 时不设置窗口的位置与大小
     *
     * @return
     */
    protected boolean shouldApplyLayout() {
        return true;
    }

    /**
     * Returning false leaves the window's animation and dim amount untouched.
     */
    protected boolean shouldApplyAnimation() {
        return true;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved data replaces any bundle from setData, but only when a bundle was actually saved.
        if (savedInstanceState != null) {
            Bundle savedData = savedInstanceState.getBundle(KEY_DATA);
            if (savedData != null) {
                data = savedData;
            }
        }
        // The root view is kept across view destruction, so presenter creation and inflation
        // happen only the first time and later calls return the same view.
        if (rootView == null) {
            presenter = createPresenter();
            // The presenter is initialised before inflation so onCreateViewExecute can use it, and
            // onUICreate runs only after the view exists.
            getPresenter().init(getActivity(), getUI());
            rootView = onCreateViewExecute(inflater, container, savedInstanceState);
            getPresenter().onUICreate(savedInstanceState);

            initSkeletonIfDefault();
        }
        // Registration repeats on every onCreateView and is matched by unregistration in each
        // onDestroyView.
        if (isBindEventBus()) {
            EventBusHelper.register(this);
        }
        return rootView;
    }

    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        //未调用setData方法时此处可能为null
        if (data != null) {
            outState.putBundle(KEY_DATA, data);
        }
        // The presenter is null if state is saved before the first onCreateView.
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 根视图会被复用，需要先从父布局中移除
        ViewGroup rootViewParent;
        if (rootView != null && (rootViewParent = (ViewGroup) rootView.getParent()) != null) {
            rootViewParent.removeView(rootView);
        }

        if (isBindEventBus()) {
            EventBusHelper.unregister(this);
        }
        // Only the view teardown is signalled; the presenter is kept for the next onCreateView.
        getPresenter().onUIDestory();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onUIResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onUIStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    protected final P getPresenter() {
        return presenter;
    }

    /**
     * Replaced by the saved bundle on recreation; see onCreateView.
     */
    public void setData(Bundle data) {
        this.data = data;
    }
    public Bundle getData(){
        return data;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * 获取父节点
     *
     * @return 父节点
     */
    @Override
    public TrackNode parentTrackNode() {
        // A parent fragment is preferred over the activity; null when neither takes part in
        // tracking.
        if (getParentFragment() instanceof TrackNode) {
            return (TrackNode) getParentFragment();
        }
        if (getActivity() instanceof TrackNode) {
            return (TrackNode) getActivity();
        }
        return null;
    }

    @Override
    public String getCurrentPageId(){
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData(){
        return null;
    }


    @Override
    public  String getSourcePageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public String getPageName() {
        // Example: a subclass named ShareDialog yields Android_ShareDialog.
        return "Android_" + this.getClass().getSimpleName();
    }

    /**
     * 添加扩展参数
     * @param map
     */
    @Override
    public void fillTrackExtensionParams(Map<String, String> map){

    }
    /**
     * 添加主体参数
     * @param map
     */
    @Override
    public void fillTrackObjectParams(Map<String, String> map) {
    }

    /**
     * 添加开发中的主体参数
     * @param map
     */
    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> map) {

    }


    @Override
    public boolean isVisibleToUser() {
        return false;
    }

    @Override
    public boolean isFragmentHidden() {
        return false;
    }

    @Override
    public boolean isDestoryed() {
        // Because this returns false, the isDestoryed guards in showWaitingDialog and
        // dismissWaitingDialogIfShowing only take effect when a subclass overrides it.
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(content);
    }

    @Override
    public void showToast(String content, int duration) {

    }

    @Override
    public void showToast(int resId) {
        // getString needs an attached fragment; when not added, the toast is dropped.
        if (isAdded()) {
            showToast(getString(resId));
        }
    }

    @Override
    public void showToast(int resId, int duration) {
        if (isAdded()) {
            // The duration is not passed to ToastUtils but appended to the text: a string "Saved"
            // with duration 2 shows "Saved [2]".
            showToast(getString(resId) + " [" + duration + "]");
        }
    }



}
