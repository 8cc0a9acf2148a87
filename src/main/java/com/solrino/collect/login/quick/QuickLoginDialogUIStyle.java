/*
 * Sets up a one-tap phone-number login page, shown as a dialog by the auth helper, and handles how
 * it ends. configAuthPage stores the helper, installs a click listener, registers a custom layout,
 * sizes the dialog from the screen and applies the visual config. The stored helper and the
 * inherited mActivity are shared by closePage, the layout buttons and the auth callbacks. On
 * success the login info is saved and the host LoginDialogActivity is told; on failure the user is
 * moved to password login, directly or through a confirm dialog. Analytics events for showing the
 * page, the auth outcome and login requests carry fields built from the optional guide params.
 */
package com.solrino.collect.login.quick;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResStringFormatter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.LoginDialogActivity;
import com.solrino.collect.login.account.LoginAccountManager;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.analytics.DeviceInfoHelper;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.BaseOneTapLoginStyle;
import com.solrino.login.onetap.OneTapAuthResult;
import com.solrino.router.jump.RouterJumpHelper;

import logging.AppLogger;
import statistics.StatEventHelper;
import uiconfig.UiSizeConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginDialogUIStyle extends BaseOneTapLoginStyle {

    protected final String TAG = "QuickLoginDialogUIStyle";

    /**
     * May be null; addLoginGuideParams then falls back to a fromType of 0 and leaves out
     * contentType.
     */
    private LoginGuideParamModel dataParams;

    public QuickLoginDialogUIStyle(Activity activity, LoginGuideParamModel dataParams) {
        super(activity);
        this.dataParams = dataParams;
    }

    /**
     * Builds the extra analytics fields shared by the show, success and failure events. With null
     * dataParams the result is {fromType: "0"}. With mType 3 and a from-scene of 2 it is
     * {fromType: "3", contentType: "2"}. contentType is added only when the scene is non-null.
     */
    private HashMap<String, String> addLoginGuideParams() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("fromType", String.valueOf(dataParams != null ? dataParams.getMType() : 0));
        Integer fromScene = dataParams != null ? dataParams.getMFromScene() : null;
        if (fromScene != null) {
            params.put("contentType", String.valueOf(fromScene));
        }
        return params;
    }

    /**
     * Quits the auth page, if a helper has been stored, and then finishes the host activity if it
     * is still alive. Before configAuthPage has run, only the activity is finished.
     */
    @Override
    public void closePage() {
        super.closePage();
        if (null != mAuthHelper) {
            mAuthHelper.quitLoginPage();
        }
        if (null != mActivity && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    /**
     * With a null helper this only logs and returns, so nothing is configured and no helper is
     * stored.
     */
    @Override
    public void configAuthPage(PhoneNumberAuthHelper mAuthHelper) {
        if (null == mAuthHelper) {
            AppLogger.info(TAG, "configAuthPage authHelper is null, return");
            return;
        }
        // Stored so that closePage and the switch-account button can later quit this same page.
        this.mAuthHelper = mAuthHelper;

        // The payload text is parsed leniently: empty or malformed JSON becomes an empty object,
        // so optBoolean("isChecked") then reads false and the privacy toast is shown.
        mAuthHelper.setUIClickListener((code, context, jsonObj) -> {
            JSONObject jsonOBJ = null;
            try {
                jsonOBJ = !TextUtils.isEmpty(jsonObj) ? new JSONObject(jsonObj) : new JSONObject();
            } catch (JSONException e) {
                jsonOBJ = new JSONObject();
            }
            // The first three codes close the whole page. The code this branch logs as a
            // login-button click warns when the privacy checkbox is unchecked and reports the
            // click event either way. Any other code is ignored.
            switch (code) {
                case "700000":
                case "700010":
                case "700011":
                    closePage();
                    break;
                case "700002":
                    AppLogger.info(TAG, "user onClick login btn");
                    if (null != mActivity) {
                        boolean isChecked = jsonOBJ.optBoolean("isChecked");
                        if (!isChecked) {
                            ToastUtils.showToast(mActivity.getResources().getString(R.string.unselected_checkbox_privacy_mag));
                        }
                        StatEventHelper.reportEvent(mActivity, "one_click_login");
                    }
                    break;
                default:
                    break;
            }
        });

        // Drops any custom layout and view configs already registered on this helper before the
        // new layout is added below.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // on API 26 the page follows the orientation of the activity behind it
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        updateScreenSize(screenOrientation);
        updateScreenSize(screenOrientation);

        // Example: a 360dp-wide screen gives a 288dp dialog, and a 230dp logo and button width
        // (230.4 truncated). Height is the smaller of the configured maximum and the screen
        // height: a 640dp screen with a 400dp maximum gives 400.
        int dialogWidth = (int) (mScreenWidthDp * 0.8f);
        int logoWidth = (int) (dialogWidth * 0.8f);
        int dialogHeight = Math.min(UiSizeConfig.maxDialogHeight, mScreenHeightDp);
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_quick_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.iv_close).setOnClickListener(v -> {
                            closePage();
                        });
                        // Quits the auth page first and then asks the host to show password login.
                        // A host that is not a LoginDialogActivity only gets the quit.
                        findViewById(R.id.tv_switch_acc).setOnClickListener(v -> {
                            if (null != QuickLoginDialogUIStyle.this.mAuthHelper) {
                                QuickLoginDialogUIStyle.this.mAuthHelper.quitLoginPage();
                            }
                            if (mActivity instanceof LoginDialogActivity) {
                                ((LoginDialogActivity) mActivity).switchToPasswordLogin();
                            }
                        });
                        // Opens customer service only while the activity is alive, so the router
                        // is never handed a destroyed activity.
                        findViewById(R.id.tv_customer_service).setOnClickListener(v -> {
                            if (mActivity != null && !mActivity.isDestroyed()) {
                                RouterJumpHelper.getInstance().getJumpRouter().jumpCustomerService(mActivity);
                            }
                        });
                    }
                })
                .build());

        // The visual config below reads colours and strings from the activity's resources, so it
        // is skipped when the activity is gone. The layout registered above stays in place.
        if (null == mActivity || mActivity.isDestroyed()) {
            return;
        }

        Typeface switchTypeface = Typeface.DEFAULT;
        if (UiSizeConfig.useBoldTypeface) {
            switchTypeface = Typeface.DEFAULT_BOLD;
        }

        // The built-in navigation bar and switch-account entry are hidden; the custom layout
        // supplies close and switch-account controls. The clause lists three agreements joined by
        // the same connector string. The visible checkbox is the one whose state arrives as
        // isChecked in the click listener. The logo and the login button share logoWidth, and the
        // dialog takes the width and height computed above.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //导航
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setLightColor(false)
                .setStatusBarColor(Color.BLACK)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(mActivity.getResources().getColor(R.color.color_2B2727))
                .setWebNavReturnImgPath("icon_return_left_black")
                .setWebNavTextSizeDp(20)
                .setLogBtnToastHidden(true)
                .setAppPrivacyOne(mActivity.getResources().getString(R.string.ql_service_agreement),
                        "https://www.app.example/Forapp/protocol_config")
                .setPrivacyConectTexts(new String[]{
                        mActivity.getResources().getString(R.string.ql_and),
                        mActivity.getResources().getString(R.string.ql_and),
                        mActivity.getResources().getString(R.string.ql_and)
                })
                .setAppPrivacyTwo(mActivity.getResources().getString(R.string.ql_privacy_policy),
                        "https://www.app.example/Forapp/privacy")
                .setAppPrivacyThree(mActivity.getResources().getString(R.string.ql_minor_privacy_policy),
                        "https://www.app.example/Forapp/juveniles")
                .setCheckboxHidden(false)
                .setCheckBoxMarginTop(2)
                .setUncheckedImgPath("login_icon_protocol_check_n")
                .setCheckedImgPath("login_icon_protocol_check_s")
                .setProtocolLayoutGravity(Gravity.LEFT)
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyOffsetY(UiSizeConfig.privacyOffsetY)
                .setPrivacyTextSizeDp(11)
                .setCheckBoxHeight(12)
                .setCheckBoxWidth(12)
                .setAppPrivacyColor(mActivity.getResources().getColor(R.color.login_color_B327292B), mActivity.getResources().getColor(R.color.color_2B2727))
                //logo
                .setLogoImgPath("login_quick_phone_bg")
                .setLogoWidth(logoWidth)
                .setLogoHeight(70)
                .setLogoOffsetY(20)
                .setNumberSizeDp(UiSizeConfig.numberSizeDp)
                .setNumberColor(mActivity.getResources().getColor(R.color.color_27292B))
                .setNumFieldOffsetY(UiSizeConfig.numFieldOffsetY)
                .setSloganText(getVendorContent())
                .setSloganTextColor(mActivity.getResources().getColor(R.color.color_989A9B))
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(UiSizeConfig.sloganOffsetY)
                .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                .setLogBtnText(mActivity.getResources().getString(R.string.quick_login))
                .setLogBtnToastHidden(true)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(15)
                .setLogBtnOffsetY(UiSizeConfig.logBtnOffsetY)
                .setLogBtnWidth(logoWidth)
                //登录动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPageBackgroundPath("page_background_color")
                //dialog宽高
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setScreenOrientation(screenOrientation)
                .create());

        mAuthHelper.setAuthPageUseDayLight(false);
    }

    /**
     * Reports the page-shown event, with type "7" and the guide fields, and only while the
     * activity is alive.
     */
    @Override
    public void exposureAnalytics() {
        if (null != mActivity && !mActivity.isDestroyed()) {
            AnalyticsTracker.getInstance()
                    .createEvent(mActivity, "register", "one_key_login_show")
                    .setType("7")
                    .setParams(addLoginGuideParams())
                    .report();
        }
    }

    /**
     * An empty sdkTokenResult switches straight to password login. Otherwise a dialog shows the
     * result code in its title: confirm switches to password login and cancel finishes the
     * activity. Logging and the failure event happen in both cases, but only while the activity is
     * alive.
     */
    @Override
    public void onAuthFailure(@NonNull OneTapAuthResult.Operator operator,
                              @NonNull String resultCode, @Nullable String message,
                              @NonNull String sdkTokenResult) {
        super.onAuthFailure(operator, resultCode, message, sdkTokenResult);
        if (null != mActivity && !mActivity.isDestroyed()) {
            if (TextUtils.isEmpty(sdkTokenResult)) {
                if (mActivity instanceof LoginDialogActivity) {
                    ((LoginDialogActivity) mActivity).switchToPasswordLogin();
                }
            } else {
                CommonUseDialog commonDialog = new CommonUseDialog(mActivity);
                commonDialog.setTitle(ResStringFormatter.format(R.string.quick_login_error_msg, resultCode))
                        .create()
                        .setConfirmText(R.string.change_to_password_login)
                        .setCancelText(R.string.common_cancel)
                        .setConfirmListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                if (mActivity instanceof LoginDialogActivity) {
                                    ((LoginDialogActivity) mActivity).switchToPasswordLogin();
                                }
                            }
                        })
                        .setCancelListener(new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                // mActivity is not rechecked here; the dialog was shown only after
                                // it was confirmed alive.
                                mActivity.finish();
                            }
                        })
                        .show();
            }
            AppLogger.info(TAG, "Operator = " + operator + " resultCode = " + resultCode
                    + " message = " + message + " sdkTokenResult = " + sdkTokenResult);
            // Uses the same event name as the success report; the result code and message set here
            // tell the two apart.
            AnalyticsTracker.getInstance()
                    .createEvent(mActivity, "register", "click_one_key_login")
                    .setDeviceInfo(DeviceInfoHelper.getDeviceInfo(mActivity))
                    .setType("1")
                    .setErrorCode(resultCode)
                    .setMessage(message)
                    .setParams(addLoginGuideParams())
                    .report();
        }
    }

    /**
     * Acts only when the result is a DataLogin. Login info is saved with the token even if the
     * activity is already destroyed. Notifying the host (login type 6) and the success event, with
     * error code "200" and message "success", need a live activity.
     */
    @Override
    public void onAuthSuccess(String token, Object result) {
        super.onAuthSuccess(token, result);
        if (result instanceof DataLogin) {
            DataLogin loginInfo = (DataLogin) result;
            LoginAccountManager.getInstance().getUserManager().saveLoginInfo(loginInfo, token);
            if (null != mActivity && !mActivity.isDestroyed()) {
                if (mActivity instanceof LoginDialogActivity) {
                    ((LoginDialogActivity) mActivity).onLoginSuccess(loginInfo, 6);
                }
                // The new-user flag is sent as extra data, alongside the guide fields also used by
                // the failure report.
                AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance().createEvent(mActivity, "register", "click_one_key_login");
                if (loginInfo != null) {
                    HashMap<String, String> extra = new HashMap<>(2);

                    extra.put("is_new_user", String.valueOf(loginInfo.getIsNewUser()));

                    builder.setExtra(extra);
                }
                builder.setParams(addLoginGuideParams());
                builder.setDeviceInfo(DeviceInfoHelper.getDeviceInfo(mActivity)).setType("1").setErrorCode("200").setMessage("success").report();
            }
        }
    }

    /**
     * Reports a login request result on its own, without the guide fields. Example: loginType 6,
     * success, empty message and null errorCode give {login_type: "6", is_success: "1"}. message
     * and error_code are added only when non-empty, and nothing is sent once the activity is gone.
     */
    public void reportLoginRequestStatus(int loginType, boolean isSuccess, String message, String errorCode) {
        if (null != mActivity && !mActivity.isDestroyed()) {
            HashMap<String, String> params = new HashMap<>(8);
            params.put("login_type", String.valueOf(loginType));
            params.put("is_success", isSuccess ? "1" : "0");
            if (!TextUtils.isEmpty(message)) {
                params.put("message", message);
            }
            if (!TextUtils.isEmpty(errorCode)) {
                params.put("error_code", errorCode);
            }
            AnalyticsTracker.getInstance().createEvent(mActivity, "login", "statistics_request_login")
                    .setType("1")
                    .setParams(params).report();
        }
    }

    /**
     * A null result is ignored, so stored user info is only ever overwritten with real data.
     */
    public void queryUserInfoSuccess(DataLogin dataLogin) {
        if (dataLogin != null) {
            LoginAccountManager.getInstance().getUserManager().updateUserInfo(dataLogin);
        }
    }
}
