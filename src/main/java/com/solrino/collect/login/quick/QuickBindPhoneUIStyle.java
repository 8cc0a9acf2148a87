/*
 * Configures and handles a one-tap phone binding page built on the gateway auth SDK:
 * configAuthPage installs a click listener for SDK control codes, a custom layout with close and
 * switch-account buttons, and the page's look. The SDK's result then arrives in onAuthSuccess or
 * onAuthFailure. On success the cached login data is marked as bound and the host activity is
 * told. On failure the user is sent to normal binding, or shown a dialog first. The mIsRegister
 * flag, set through setIsRegister, decides whether both outcomes also send a registration
 * analytics event. Every way of leaving the page goes through closePage, which quits the auth page
 * and finishes the activity.
 */
package com.solrino.collect.login.quick;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResStringFormatter;
import com.solrino.base.utils.toast.ToastHelper;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginAccountManager;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.common.analytics.DeviceInfoHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.BaseOneTapLoginStyle;
import com.solrino.login.onetap.OneTapAuthResult;
import com.solrino.router.RouterManager;

import logging.AppLogger;
import stats.StatEventHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickBindPhoneUIStyle extends BaseOneTapLoginStyle {

    protected final String TAG = "QuickBindPhoneUIStyle";

    /**
     * When true, onAuthSuccess and onAuthFailure also report a "register"/"click_one_key_connect"
     * event. It stays false unless setIsRegister is called before the SDK returns its result.
     */
    private boolean mIsRegister;

    public QuickBindPhoneUIStyle(Activity activity) {
        super(activity);
    }

    /**
     * Stores the helper in the base class's mAuthHelper field, which closePage and the
     * switch-account button use later. With a null helper nothing is configured, not even the
     * click listener.
     */
    @Override
    public void configAuthPage(PhoneNumberAuthHelper authHelper) {
        if (authHelper == null) {
            AppLogger.info(TAG, "configAuthPage authHelper is null, return");
            return;
        }
        mAuthHelper = authHelper;
        // The SDK sends each tap on its own controls here as a code plus a JSON payload. Only the
        // codes listed below have an effect.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject;
                // An empty, null or malformed payload becomes an empty object, so optBoolean
                // returns false. For example, a null jsonObj shows the unchecked-privacy toast.
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    } else {
                        jsonObject = new JSONObject();
                    }
                } catch (JSONException jsonException) {
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    // The code's own log marks 700002 as the login button. The toast appears only
                    // when the payload does not report the privacy box as checked, but the event
                    // and clickOneKeyBindBury run either way.
                    case "700002":
                        AppLogger.info(TAG, "user onClick login btn");
                        if (mActivity != null) {
                            boolean isChecked = jsonObject.optBoolean("isChecked");
                            if (!isChecked) {
                                ToastHelper.show(
                                        mActivity.getResources()
                                                .getString(
                                                        R.string
                                                                .unselected_checkbox_privacy_mag));
                            }
                            StatEventHelper.onEvent(mActivity, "one_click_login");
                        }
                        clickOneKeyBindBury();
                        break;
                    // These three codes all leave the flow through closePage, which also finishes
                    // the host activity.
                    case "700000":
                    case "700010":
                    case "700011":
                        closePage();
                        break;
                    default:
                        break;
                }
            }
        });

        // Clears earlier XML and view registrations on the helper before this page's layout is
        // added below.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // Sensor portrait is the default. The value computed here goes both to updateScreenSize
        // and to the UI config's setScreenOrientation, so the two stay in step.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Android 8.0 gets a non-fixed orientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Runs before the UI config below reads mScreenWidthDp for the logo and button widths.
        updateScreenSize(screenOrientation);
        mAuthHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder()
                        .setLayout(
                                R.layout.layout_quick_bind_phone,
                                new AbstractPnsViewDelegate() {
                                    @Override
                                    public void onViewCreated(View view) {
                                        // Lookups run against the inflated layout_quick_bind_phone
                                        // view, so both ids must exist in that layout.
                                        findViewById(R.id.iv_close)
                                                .setOnClickListener(
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                closePage();
                                                            }
                                                        });
                                        // Quits the SDK page first, then hands over to the normal
                                        // binding flow. The hand-over and its event happen only
                                        // when the host is a BindPhoneNumberActivity; any other
                                        // host just loses the auth page.
                                        findViewById(R.id.tv_switch_acc)
                                                .setOnClickListener(
                                                        new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (mAuthHelper != null) {
                                                                    mAuthHelper.quitLoginPage();
                                                                }
                                                                if (mActivity instanceof BindPhoneNumberActivity) {
                                                                    ((BindPhoneNumberActivity)
                                                                                    mActivity)
                                                                            .switchToNormalBind();
                                                                    StatEventHelper.onEvent(
                                                                            mActivity,
                                                                            "click_otherways_login");
                                                                }
                                                            }
                                                        });
                                    }
                                })
                        .build());

        // The builder reads colours and strings from the activity's resources, so a null or
        // destroyed activity skips the whole UI config. The listener and XML layout registered
        // above still apply.
        if (mActivity != null && !mActivity.isDestroyed()) {
            // Vertical offsets stack the elements down the page: logo at 175, number at 190,
            // slogan at 210, button at 256, privacy text at 420. The logo and the button each span
            // 85% of the screen width, so a 360 dp screen gives (int)(360 × 0.85) = 306.
            mAuthHelper.setAuthUIConfig(
                    new AuthUIConfig.Builder()
                            .setNavHidden(true)
                            .setSwitchAccHidden(true)
                            .setLightColor(false)
                            .setStatusBarColor(Color.BLACK)
                            .setStatusBarUIFlag(1)
                            .setWebNavColor(Color.WHITE)
                            .setWebNavTextColor(
                                    mActivity.getResources().getColor(R.color.color_2B2727))
                            .setWebNavReturnImgPath("icon_return_left_black")
                            .setWebNavTextSizeDp(20)
                            .setLogBtnToastHidden(true)
                            .setCheckboxHidden(false)
                            .setUncheckedImgPath("login_icon_protocol_check_n")
                            .setCheckedImgPath("login_icon_protocol_check_s")
                            .setVendorPrivacyPrefix("《")
                            .setVendorPrivacySuffix("》")
                            .setProtocolLayoutGravity(Gravity.LEFT)
                            .setProtocolGravity(Gravity.LEFT)
                            .setPrivacyOffsetY(420)
                            .setPrivacyTextSizeDp(11)
                            .setCheckBoxHeight(12)
                            .setCheckBoxWidth(12)
                            .setAppPrivacyColor(
                                    mActivity
                                            .getResources()
                                            .getColor(R.color.login_color_B327292B),
                                    mActivity
                                            .getResources()
                                            .getColor(R.color.color_2B2727))
                            .setLogoImgPath("login_quick_phone_bg")
                            .setLogoWidth((int) (mScreenWidthDp * 0.85f))
                            .setLogoHeight(70)
                            .setLogoOffsetY(175)
                            .setNumberSizeDp(15)
                            .setNumberColor(
                                    mActivity.getResources().getColor(R.color.color_27292B))
                            .setNumFieldOffsetY(190)
                            .setSloganText(getVendorContent())
                            .setSloganTextColor(
                                    mActivity.getResources().getColor(R.color.color_989A9B))
                            .setSloganTextSizeDp(12)
                            .setSloganOffsetY(210)
                            .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                            .setLogBtnText(
                                    mActivity
                                            .getResources()
                                            .getString(R.string.base_quick_bind_phone_number))
                            .setLogBtnToastHidden(true)
                            .setLogBtnTextColor(Color.WHITE)
                            .setLogBtnTextSizeDp(15)
                            .setLogBtnOffsetY(256)
                            .setLogBtnWidth((int) (mScreenWidthDp * 0.85f))
                            .setAuthPageActIn("in_activity", "out_activity")
                            .setAuthPageActOut("in_activity", "out_activity")
                            .setPageBackgroundPath("page_background_color")
                            .setScreenOrientation(screenOrientation)
                            .create());
            mAuthHelper.setAuthPageUseDayLight(false);
        }
    }

    /**
     * Marks the cached login as an existing, bound user (isNewUser 0, isHasBind 1) and writes it
     * back through the account helper. It does nothing when the login service has no login data.
     */
    private void resetAuthedStatus() {
        DataLogin login = RouterManager.getInstance().getLoginService().getLoginData();
        if (login != null) {
            login.setIsNewUser(0);
            login.setIsHasBind(1);
            LoginAccountManager.getInstance().getAccountHelper().updateLoginData(login);
        }
    }

    /**
     * After the base handling, it logs the failure and picks one of three routes. Code 1031 toasts
     * msg and switches to normal binding. Any other code with an empty sdkTokenResult switches
     * silently. Otherwise a dialog shows the code, and its buttons choose between normal binding
     * and closing.
     */
    @Override
    public void onAuthFailure(
            @NonNull OneTapAuthResult.Operator operatorType,
            @NonNull String resultCode,
            @Nullable String msg,
            @NonNull String sdkTokenResult) {
        super.onAuthFailure(operatorType, resultCode, msg, sdkTokenResult);
        // The checks below touch the activity, so a destroyed or missing activity ends handling
        // right after the base class's work.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        // The registration failure event carries the SDK's resultCode and msg unchanged. msg may
        // be null here.
        if (mIsRegister) {
            AnalyticsTracker.getInstance()
                    .newEvent(mActivity, "register", "click_one_key_connect")
                    .setType("1")
                    .setErrorCode(resultCode)
                    .setErrorMessage(msg)
                    .report();
        }

        AppLogger.info(
                TAG,
                "Operator = "
                        + operatorType
                        + " resultCode = "
                        + resultCode
                        + " message = "
                        + msg
                        + " sdkTokenResult = "
                        + sdkTokenResult);

        // Comparison is done on the string form, so it matches only when resultCode is exactly
        // "1031".
        if ((String.valueOf(1031))
                .equals(resultCode)) {
            ToastHelper.showMessage(msg);
            if (mActivity instanceof BindPhoneNumberActivity) {
                ((BindPhoneNumberActivity) mActivity).switchToNormalBind();
            }
        } else {
            // An empty token result falls back to normal binding with no message to the user.
            if (TextUtils.isEmpty(sdkTokenResult)) {
                if (mActivity instanceof BindPhoneNumberActivity) {
                    ((BindPhoneNumberActivity) mActivity).switchToNormalBind();
                }
            } else {
                // The content is the quick_bindPhone_error_msg string with resultCode filled in.
                // Confirm opens normal binding. Both close and cancel end the flow through
                // closePage.
                new CommonUseDialog(mActivity)
                        .setContent(
                                ResStringFormatter.format(
                                        R.string.quick_bindPhone_error_msg, resultCode))
                        .hideTitle()
                        .setConfirmText(R.string.normal_bind_phone)
                        .setCancelText(R.string.common_cancel)
                        .setConfirmListener(
                                new CommonUseDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View v) {
                                        if (mActivity instanceof BindPhoneNumberActivity) {
                                            ((BindPhoneNumberActivity) mActivity).switchToNormalBind();
                                        }
                                    }
                                })
                        .setCloseListener(
                                new CommonUseDialog.OnCloseListener() {
                                    @Override
                                    public void onCloseBtnClickListener(View v) {
                                        closePage();
                                    }
                                })
                        .setCancelListener(
                                new CommonUseDialog.OnCancelClickListener() {
                                    @Override
                                    public void onCancelClickListener(View v) {
                                        closePage();
                                    }
                                })
                        .show();
            }
        }
    }

    /**
     * resetAuthedStatus runs before the activity check, so the cached login is marked as bound
     * even when the activity is already gone. The host callback and analytics run only while it is
     * alive.
     */
    @Override
    public void onAuthSuccess(String data, Object objResultPhy) {
        super.onAuthSuccess(data, objResultPhy);
        resetAuthedStatus();
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }

        // onQuickBindSuccess is called only when the host is a BindPhoneNumberActivity.
        if (mActivity instanceof BindPhoneNumberActivity) {
            ((BindPhoneNumberActivity) mActivity).onQuickBindSuccess();
        }
        // The success event sends a fixed code "200" and message "success", plus the current
        // network type and carrier.
        if (mIsRegister) {
            AnalyticsTracker.getInstance()
                    .newEvent(mActivity, "register", "click_one_key_connect")
                    .setNetworkType(DeviceInfoHelper.getNetworkType(mActivity))
                    .setCarrier(DeviceInfoHelper.getCarrier(mActivity))
                    .setType("1")
                    .setErrorCode("200")
                    .setErrorMessage("success")
                    .report();
        }
    }

    /** 登录结果上报 埋点用 */
    public void reportLoginRequestStatus(
            int loginType, boolean isSuccess, String message, String errorCode) {
        // Builds the extras map: login_type and is_success ("1"/"0") are always present, while
        // message and error_code are added only when non-empty. For example, (2, false, "", "E1")
        // sends login_type "2", is_success "0", error_code "E1" and no message.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        HashMap<String, String> extraMap = new HashMap<>(8);
        extraMap.put("login_type", String.valueOf(loginType));
        extraMap.put("is_success", isSuccess ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            extraMap.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            extraMap.put("error_code", errorCode);
        }
        AnalyticsTracker.getInstance()
                .newEvent(mActivity, "login", "statistics_request_login")
                .setType("1")
                .setExtras(extraMap)
                .report();
    }

    /**
     * Each step is guarded, so calling this more than once, or with no helper set, does not throw.
     * The activity is finished only if it is not already destroyed.
     */
    @Override
    public void closePage() {
        super.closePage();
        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.finish();
        }
    }

    /**
     * Must be set before the auth result arrives to affect the success and failure events.
     */
    public void setIsRegister(boolean isRegister) {
        this.mIsRegister = isRegister;
    }

    @Override
    public void exposureAnalytics() {
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        AnalyticsTracker.getInstance()
                .newEvent(mActivity, "register", "user_verify_show_v1")
                .setType("7")
                .report();
    }

    /**
     * Called for every login-button tap (code 700002), whether or not the privacy box is checked.
     */
    private void clickOneKeyBindBury() {
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        AnalyticsTracker.getInstance()
                .newEvent(mActivity, "default", "click_one_key_verify")
                .setType("1")
                .report();
    }
}
