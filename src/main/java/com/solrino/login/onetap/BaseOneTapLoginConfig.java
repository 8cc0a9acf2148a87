/*
 * Supplies the shared base for one-tap phone-number login authorization page configs: it holds the
 * hosting activity, the application context and the auth helper, and drives the activity's waiting
 * dialog. The login callbacks onEvent, onLoginFailed and onCancel all close the waiting dialog,
 * and both dialog methods act only when the activity is a BaseActivity. Subclasses supply
 * initViews and bindAuthHelper, and refreshUi simply reruns initViews. updateScreenSize fills
 * screenWidth and screenHeight in dp for the chosen orientation, so it must run before a subclass
 * lays out against them, since both start at 0.
 */
package com.solrino.login.onetap;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.login.R;

import app.appinit.AppResources;

/**
 * 配置授权页的界面，包含获取screenWidth、screenHeight的方法，
 * 包含dismissWaitingDialog和showWaitingDialog
 */

public abstract class BaseOneTapLoginConfig implements OneTapLoginView {
    public static final int DEFAULT_LAYOUT_CODE = 8;
    protected final String logTag = "BaseQuickLoginUIConfig";

    public Context appContext;
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;

    /**
     * 授权页面高度，调用updateScreenSize(int screenOrientation)获得
     */
    public int screenHeight;
    /**
     * 授权页面宽度，调用updateScreenSize(int screenOrientation)获得
     */
    public int screenWidth;

    /**
     * The context comes from the AppResources singleton rather than from the activity, and
     * authHelper stays null until a subclass binds one.
     */
    public BaseOneTapLoginConfig(Activity activity) {
        this.activity = activity;
        this.appContext = AppResources.getInstance().getContext();
    }

    @Override
    public void onEvent(@Nullable String code, @Nullable Object msg) {
        // Any event closes the waiting dialog, whatever its code or message.
        dismissWaitingDialog();
    }

    @Override
    public void onLoginFailed(@NonNull OneTapLoginImpl.OperatorType type, @NonNull String errorCode, @Nullable String errorMsg, @NonNull String fulInfo) {
        dismissWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        // A null activity or one not extending BaseActivity fails the instanceof check, so nothing
        // happens.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissWaitingDialogIfShowing();
        }
    }

    @Override
    public void onCancel() {
        dismissWaitingDialog();
    }

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 绑定AuthHelper
     */
    @Override
    public abstract void bindAuthHelper(PhoneNumberAuthHelper authHelper);

    /**
     * Maps the current operator's index to its localized login-button text; an operator other than
     * the three known ones yields an empty string, not null.
     */
    protected String getOperatorLoginButtonText() {
        int currentOperator = OneTapLoginImpl.getCurrentOperator().getIndex();
        String operatorString;

        if (currentOperator == OneTapLoginImpl.OperatorType.CMCC.getIndex()) {
            operatorString = activity.getString(R.string.base_operator_login_cmcc);
        } else if (currentOperator == OneTapLoginImpl.OperatorType.CUCC.getIndex()) {
            operatorString = activity.getString(R.string.base_operator_login_cucc);
        } else if (currentOperator == OneTapLoginImpl.OperatorType.CTCC.getIndex()) {
            operatorString = activity.getString(R.string.base_operator_login_ctcc);
        } else {
            operatorString = "";
        }
        return operatorString;
    }

    @Override
    public void showWaitingDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWaitingDialog();
        }
    }


    /**
     * 刷新UI
     */
    public void refreshUi() {
        initViews();
    }

    @Override
    public String getRequestPage() {
        // For a subclass named FooConfig this gives "Android_FooConfig"; an anonymous subclass has
        // an empty simple name, giving just "Android_".
        return "Android_" + this.getClass().getSimpleName();
    }


    /**
     * 根据屏幕方向重新更新screenWidth和screenHeight
     */
    protected void updateScreenSize(int screenOrientation) {
        // Both sizes are read from the whole screen in pixels and converted to dp before the
        // orientation is known, so they may need swapping below.
        int screenHeight = DensityUtils2.px2dp(DensityUtils2.getScreenHeight());
        int screenWidth = DensityUtils2.px2dp(DensityUtils2.getScreenWidth());
        // Without an activity, and without an explicit orientation request, ROTATION_180 makes the
        // sizes be used as measured.
        int orientation = Surface.ROTATION_180;
        if (activity != null) {
            orientation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // BEHIND is resolved to the orientation the activity itself requested, so that the
            // landscape and portrait checks below can match it.
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                screenOrientation = activity.getRequestedOrientation();
            }
        }
        int landScape = Surface.ROTATION_90;
        // An explicit landscape or portrait request overrides the display's current rotation.
        if ((ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == screenOrientation) ||
                (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == screenOrientation) ||
                (ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE == screenOrientation)) {
            orientation = landScape;
        } else if ((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == screenOrientation) ||
                (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT == screenOrientation) ||
                (ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT == screenOrientation)) {
            orientation = Surface.ROTATION_180;
        }

        // For example, with a measured width of 360 and height of 780 and a landscape request,
        // screenWidth becomes 780 and screenHeight 360.
        switch (orientation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                this.screenWidth = screenWidth;
                this.screenHeight = screenHeight;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                this.screenWidth = screenHeight;
                this.screenHeight = screenWidth;
                break;
            // Any other rotation value leaves both fields as they were.
            default:
                break;
        }
    }
}
