/*
 * Provides a base for bottom-sheet dialog fragments that work with a presenter and implement
 * BaseView for toasts, loading dialogs and skeleton screens. onCreateDialog sets both default
 * heights to 80% of the screen height and keeps the dialog window. onCreateView creates the
 * presenter once, inflates the content through the subclass and may show a skeleton, and onStart
 * then applies the peek height and window layout. onStart, onResume, onPause, onStop and
 * onDestroyView each forward to the presenter, so createPresenter must not return null. The data
 * bundle is kept across recreation through the saved state, and event bus registration follows
 * isBindEventBus in onCreateDialog and onDestroyView.
 */
package com.solrino.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ethanhua.skeleton.SkeletonHelper;
import com.ethanhua.skeleton.SkeletonParams;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.ui.R;
import app.appinit.AppResources;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import java.util.HashMap;

public abstract class BaseMVPBottomSheetDialog<P extends BasePresenter2>
        extends FullSheetDialogFragment implements BaseView {

    private static final float DEFAULT_PEEK_HEIGHT_PERCENT = 0.8F;
    /**
     * The share of screen height used for both the default peek and max height, e.g. a 2000 px
     * screen gives 1600 px.
     */
    private static final float DEFAULT_MAX_HEIGHT_PERCENT = 0.8F;

    /**
     * Set in onCreateDialog and null until then, so the layout helpers check it before use.
     */
    private Window window;

    protected ViewSkeletonScreen skeleton;

    protected Bundle extras;

    protected Bundle data;

    private static final String KEY_DATA = "keyData";

    //系统loading
    protected LoadingDialog waitingDialog;

    protected P presenter;

    protected final P getPresenter() {
        return presenter;
    }

    /**
     * Built once and reused while it is non-null, so a recreated view gets the same content tree
     * back.
     */
    protected View contentView;

    protected abstract P createPresenter();

    protected abstract BaseView getUI();

    @Override
    public void showToast(String toast, int duration) {

    }

    @Override
    public void dismissWaitingDialogIfShowing() {
        if (isDetached() || isDestoryed())
            return;
        // Errors from dismiss are ignored and the reference is cleared, so the next loading dialog
        // starts as a new instance.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            try {
                waitingDialog.dismiss();
            } catch (Exception e) {}
            waitingDialog = null;
        }
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    @Override
    public void showToast(int textId, int duration) {
        if (isAdded()) {
            String text = getString(textId);
            // The duration is added to the text in brackets and the result goes to the
            // one-argument showToast, e.g. "Saved" with 1 gives "Saved [1]".
            showToast(text + " [" + duration + "]");
        }
    }

    @Override
    public void showWaitingDialog(int textId) {
        // Any loading dialog already showing is closed first, so it is replaced rather than
        // stacked.
        dismissWaitingDialogIfShowing();
        // No dialog is made without an activity, which the LoadingDialog uses as its context.
        if (isDetached() || isDestoryed() || isHidden() || getActivity() == null) {
            return;
        }
        waitingDialog = new LoadingDialog(getActivity());
        try {
            waitingDialog.showLoadingMessage(
                    getActivity().getResources().getString(textId));
        } catch (Exception e) {}
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show4(msg);
    }

    @Override
    public void showToast(int resId) {
        // isAdded guards getString, which needs the fragment to be attached.
        if (isAdded()) {
            String text = getString(resId);
            showToast(text);
        }
    }

    @Override
    public boolean isFragmentHidden() {
        return false;
    }

    @Override
    public boolean isVisibleToUser() {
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
    public boolean isDestoryed() {
        return false;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public String getPageName() {
        // Uses the concrete subclass name, e.g. a subclass ShareDialog gives
        // "Android_ShareDialog".
        return "Android_" + this.getClass().getSimpleName();
    }

    /**
     * 隐藏骨架图
     */
    @Override
    public void hideSkeleton() {
        // Failures while hiding are logged as crashes instead of being thrown.
        try {
            if (skeleton != null) {
                skeleton.hide();
            }
        } catch (Exception e) {
            AppLogger.crash("BaseMVPBottomSheetDialog hideSkeleton", e);
        }
    }

    /**
     * 初始化骨架图
     */
    protected final void initSkeleton() {
        try {
            // The subclass supplies the params; with no params, a layout id of 0, or neither a
            // view nor a view group, no skeleton is shown.
            SkeletonParams params = initSkeletonParams();
            if (params == null) {
                return;
            }
            int layoutId = params.c;
            if (layoutId == 0) {
                return;
            }

            com.ethanhua.skeleton.SkeletonBuilder builder = null;
            View view = params.a;
            ViewGroup viewGroup = params.b;
            // A single view target takes priority over a view group when both are set.
            if (view != null) {
                builder = SkeletonHelper.forView(view);
            } else if (viewGroup != null) {
                builder = SkeletonHelper.forViewGroup(viewGroup);
            }

            if (builder == null) {
                return;
            }
            // The shown skeleton is kept so hideSkeleton can remove it later.
            skeleton = builder.load(layoutId).show();
        } catch (Exception e) {
            AppLogger.crash("BaseMVPBottomSheetDialog initSkeleton", e);
        }
    }

    /**
     * 初始化骨架图（默认参数）
     */
    protected SkeletonParams initSkeletonParams() {
        return null;
    }

    /**
     * 骨架图是否使用默认参数
     * 设置为false后自行回调initSkeleton()方法创建骨架
     * 同时需要重写initSkeletonParams()
     */
    public boolean isDefaultInitSkeleton() {
        return true;
    }

    /**
     * Called from onCreateView after the content has been inflated, so the skeleton's target views
     * already exist.
     */
    protected final void initSkeletonIfDefault() {
        if (isDefaultInitSkeleton()) {
            initSkeleton();
        }
    }

    /**
     * By default, dialog max width is match_parent
     *
     * @return dialog width in px
     */
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * By default, dialog position is bottom
     *
     * @return dialog layout gravity
     */
    protected int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * By default, horizontal margin is false
     *
     * @return whether to enable horizontal layout margin
     */
    protected boolean isHorizontalMarginEnabled() {
        return false;
    }

    /**
     * By default, dim amount is 0
     *
     * @return window dim amount
     */
    protected float getDimAmount() {
        return 0F;
    }

    /**
     * Whether to register the eventbus
     * By default false, not registered
     *
     * @return whether to register the event bus
     */
    protected boolean isBindEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Bundle saveData = savedInstanceState.getBundle(KEY_DATA);
            // Restored data replaces any bundle set through setData, but only when the saved state
            // holds one.
            if (saveData != null) {
                data = saveData;
            }
        }
        // The presenter is created and initialised before inflation and gets onUICreate
        // afterwards, so the subclass can use it while building views and the presenter sees the
        // finished views.
        if (contentView == null) {
            presenter = createPresenter();
            getPresenter().init(getActivity(), getUI());
            contentView = onCreateViewExecute(inflater, container, savedInstanceState);
            getPresenter().onUICreate(savedInstanceState);
            initSkeletonIfDefault();
        }
        return contentView;
    }

    protected abstract View onCreateViewExecute(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState);

    /**
     * 设置peekHeight
     */
    protected void applyPeekHeight() {
        // The peek height is applied only when it is positive and the window and sheet view exist;
        // getBottomSheetBehavior also refreshes the field used on the next line.
        if (getPeekHeight() > 0 && window != null
                && getBottomSheetBehavior() != null) {
            bottomSheetBehavior.setPeekHeight(getPeekHeight());
        }
    }

    /**
     * 设置宽度、位置等属性
     */
    protected void applyWindowLayout() {
        if (window == null) {
            return;
        }
        // The height is always match_parent, while the width and gravity come from hooks that
        // subclasses can override.
        window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(getWindowGravity());
        //添加水平边距
        if (isHorizontalMarginEnabled()) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // The 10dp goes into the window's x offset, which shifts the window away from the
                // side given by its gravity.
                layoutParams.x = DensityUtils.dip2px(getContext(), 10F);
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dim amount is applied once the window exists; the default 0 leaves the screen behind
        // undimmed.
        if (window != null) window.setDimAmount(getDimAmount());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has cached the bottom sheet behavior.
        applyPeekHeight();
        applyWindowLayout();
        getPresenter().onUIStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onUIResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app-wide context rather than the fragment's, e.g. 80% of a 2400 px screen is
        // 1920 px, stored as both the default peek and max height.
        int maxHeight = (int) (DensityUtils.getScreenHeight(AppResources
                .getInstance().context) * DEFAULT_MAX_HEIGHT_PERCENT);
        setmDefaultPeekHeight(maxHeight);
        setmDefaultMaxHeight(maxHeight);
        Dialog dialog;
        // Without a context the parent class builds the dialog; otherwise it is a
        // BottomSheetDialog with a transparent sheet style.
        if (getContext() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
        }
        window = dialog.getWindow();
        // Registered here and unregistered in onDestroyView, so isBindEventBus must give the same
        // answer at both points.
        if (isBindEventBus()) {
            EventBusHelper.register(this);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so onCreateView can read it back under KEY_DATA.
        if (data != null) {
            outState.putBundle(KEY_DATA, data);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept content view lets onCreateView hand it to a new container, since a
        // view that still has a parent cannot be added again.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        if (isBindEventBus()) {
            EventBusHelper.unregister(this);
        }
        getPresenter().onUIDestory();
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public String getSourcePageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        return null;
    }

    @Override
    public String getCurrentPageId() {
        return null;
    }
}
