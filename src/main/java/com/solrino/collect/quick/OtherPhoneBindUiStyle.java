/*
 * Configures the one-tap auth page used to log in with, or bind, a different number, and routes
 * results back to the BindPhoneDialog fragment tagged "bind_phone_dialog". bindAuthHelper must run
 * first: it stores the helper, installs the click listener, the custom layout and the UI config. A
 * DataLogin delivered to onEvent initializes user info, completes the login, and starts the
 * dialog's verification countdown for the current account id. onLoginFailed either falls back to
 * the manual bind view or resets the app state and jumps to the main activity, depending on
 * whether an SDK token came back. Analytics events record the display, success and failure of the
 * page.
 */
package com.solrino.collect.quick;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.BaseOneTapLoginConfig;
import com.solrino.login.onetap.OneTapLoginImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;

/**
 * @Description: 一键登录，绑定其他手机号时的授权页样式
 */
public class OtherPhoneBindUiStyle extends BaseOneTapLoginConfig {
    /**
     * Log tag passed to AppLogger.common by each logging call in this class.
     */
    protected final String styleName = "OtherQuickBindPhoneDialogUIStyle";

    public OtherPhoneBindUiStyle(Activity context) {
        super(context);
    }

    /**
     * Only a DataLogin payload is handled. The user info is initialized with methodName and the
     * login is completed with source "bind_phone_dialog", both before the account id is read for
     * the countdown.
     */
    @Override
    public void onEvent(String methodName, Object data) {
        super.onEvent(methodName, data);
        if (data instanceof DataLogin) {
            DataLogin dataLogin = (DataLogin) data;
            LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, methodName);
            LoginFactory.getInstance().getLoginManagerUtil().onCompleteLogin(dataLogin, "bind_phone_dialog");
            if (null != activity && !activity.isDestroyed()) {
                Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                if (prev instanceof BindPhoneDialog) {
                    ((BindPhoneDialog) prev).startVerifyCountDown(ServiceHub.getInstance().getAccountService().getAccountId());
                }
                // The success event is built only while the activity is alive; a second event for
                // the link button follows it.
                AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                        "register", "click_one_key_login");
                if (dataLogin != null) {
                    // Attaches the result's new-user flag as a string extension; for example,
                    // getIsNewUser() returning 1 sends is_new_user "1".
                    Map<String, String> data1 = new HashMap<>(2);
                    data1.put("is_new_user", String.valueOf(dataLogin.getIsNewUser()));
                    eventBuilder.setExtension(data1);
                }
                // Success is always reported with error code "200" and message "success", together
                // with the current page id.
                eventBuilder.setNowPageId(AnalyticsTracker.getPageId(activity)).setEventType("1")
                        .setErrorCode("200").setErrorMessage("success").send();
                AnalyticsManager.getInstance().createEventBuilderForPage(activity, "default",
                        "click_link_login_button").setEventType("1").send();
            }
        }
    }

    /**
     * Unlike the current-number style, the failure is logged before the activity check, so it is
     * recorded even after the activity is destroyed.
     */
    @Override
    public void onLoginFailed(@NonNull OneTapLoginImpl.OperatorType operatorType, @NonNull String resultCode,
                              @Nullable String errorMessage, @NonNull String sdkTokenResult) {
        super.onLoginFailed(operatorType, resultCode, errorMessage, sdkTokenResult);
        AppLogger.common(styleName, "Operator = " + operatorType + " resultCode = " + resultCode + " message = " + errorMessage + " sdkTokenResult = " + sdkTokenResult);
        if (null != activity && !activity.isDestroyed()) {
            // An empty SDK token keeps the user in the dialog with the manual bind view; a
            // non-empty token leads to a state reset and the main activity.
            if (TextUtils.isEmpty(sdkTokenResult)) {
                Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                if (prev instanceof BindPhoneDialog) {
                    ((BindPhoneDialog) prev).showPhoneBindView();
                }
            } else {
                //清空用户状态，并直接登录
                AppLogger.common(styleName, "logout A login B,clearAppDataAndQuickLogin");
                // The app status is reset before navigating, so the main activity starts from the
                // cleared state.
                LoginFactory.getInstance().getLogoutUtil().restAppStatus();
                LoginFactory.getInstance().getLoginManagerUtil().goToMainActivity();
            }

            // Sent in both branches, with the SDK result code and message as the event's error
            // fields.
            AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                    "register", "click_one_key_login").
                    setNowPageId(AnalyticsTracker.getPageId(activity)).setEventType("1")
                    .setErrorCode(resultCode).setErrorMessage(errorMessage).send();
        }
    }

    /**
     * A null helper is logged and ignored, leaving any previously stored authHelper as it was.
     */
    @Override
    public void bindAuthHelper(PhoneNumberAuthHelper mAuthHelper) {
        if (mAuthHelper == null) {
            AppLogger.common(styleName, "configAuthPage authHelper is null, return");
            return;
        }
        this.authHelper = mAuthHelper;
        authHelper.setUIClickListener((s, context, s1) -> {
            JSONObject jsonObj;
            try {
                // An empty or malformed JSON string becomes an empty object, so isChecked falls
                // back to false.
                jsonObj = !TextUtils.isEmpty(s1) ? new JSONObject(s1) : new JSONObject();
            } catch (JSONException e) {
                jsonObj = new JSONObject();
            }
            // Codes 700000, 700010 and 700011 all cancel the flow; 700002 is the login button
            // click; any other code is ignored.
            switch (s) {
                case "700000":
                case "700010":
                case "700011":
                    onCancel();
                    break;
                case "700002":
                    AppLogger.common(styleName, "user onClick login btn");
                    if(null != activity) {
                        // A missing isChecked key reads as false and shows the privacy toast; the
                        // page-start log is recorded either way.
                        boolean isChecked = jsonObj.optBoolean("isChecked");
                        if (!isChecked) {
                            ToastUtils.showAppToast(activity.getResources().getString(com.solrino.collect.R.string.unselected_checkbox_privacy_mag));
                        }
                        AnalyticsUtil.logPageStart(activity, "one_click_login");
                    }
                    break;
                default:
                    break;
            }
        });
        // Clears XML and view registrations already on the helper before this style's layout is
        // added.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int screenOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // On API level 26 only, the orientation becomes SCREEN_ORIENTATION_BEHIND; the same value
        // goes into the UI config.
        if (sdkVersion == 26) {
            screenOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Fills the inherited screenWidth and screenHeight used for the dialog size below.
        updateScreenSize(screenOrientation);
        updateScreenSize(screenOrientation);
        // The dialog takes 85% of the screen width, and the logo and button take 80% of that; for
        // example, a width of 400 gives a dialog of 340 and a logo and button of 272.
        int dialogWidth = (int) (0.85F * screenWidth);
        // The height is fixed at 360 but never exceeds the screen height; for example, a screen
        // height of 300 gives 300.
        int dialogHeight = Math.min(360, screenHeight);
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(com.solrino.collect.R.layout.layout_bind_other_phone, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The close icon takes the same path as the cancel codes in the click
                        // listener.
                        findViewById(com.solrino.collect.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCancel();
                            }
                        });
                        // The switch-account link quits the one-tap page, then shows the manual
                        // bind view only while the activity is alive.
                        findViewById(com.solrino.collect.R.id.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(null != authHelper) {
                                    authHelper.quitLoginPage();
                                }
                                if (null != activity && !activity.isDestroyed()) {
                                    Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                                    if (prev instanceof BindPhoneDialog) {
                                        ((BindPhoneDialog) prev).showPhoneBindView();
                                    }
                                }
                            }
                        });
                    }
                }).build());
        // The UI config needs the activity's resources, so it is skipped once the activity is
        // destroyed.
        if (null != activity && !activity.isDestroyed()) {
            PhoneNumberAuthHelper helper = authHelper;
            // Hides the nav bar and the switch-account entry, shows the privacy checkbox, and uses
            // the operator-specific slogan, along with the dialog size and orientation computed
            // above.
            helper.setAuthUIConfig(new AuthUIConfig.Builder().setNavHidden(true)
                    .setSwitchAccHidden(true).setLightColor(false).setStatusBarColor(Color.BLACK)
                    .setStatusBarUIFlag(1).
                            setWebNavColor(Color.WHITE).setWebNavTextColor(activity.getResources().
                            getColor(com.solrino.collect.R.color.color_2B2727)).
                            setWebNavReturnImgPath("icon_return_left_black")
                    .setCheckboxHidden(false).setUncheckedImgPath("login_icon_protocol_check_n")
                    .setCheckedImgPath("login_icon_protocol_check_s")
                    .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                    .setProtocolLayoutGravity(Gravity.LEFT)
                    .setProtocolGravity(Gravity.LEFT)
                    .setCheckBoxMarginTop(3)
                    .setCheckBoxHeight(12)
                    .setCheckBoxWidth(12)
                    .setPrivacyOffsetY_B(15)
                    .setWebNavTextSizeDp(20)
                    .setAppPrivacyColor(activity.getResources().
                                    getColor(com.solrino.collect.R.color.color_B327292B),
                            activity.getResources().getColor(com.solrino.collect.R.color.color_2B2727))
                    .setLogoImgPath("base_shape_rect_f7f7f7_c8")
                    .setLogoWidth((int) (dialogWidth * 0.80F)).setLogoHeight(70).setLogoOffsetY(65)
                    .setNumberSizeDp(15)
                    .setNumberColor(activity.getResources().
                            getColor(com.solrino.collect.R.color.color_3C3F41)).setNumFieldOffsetY(80)
                    .setSloganText(getOperatorLoginButtonText())
                    .setSloganTextColor(activity.getResources().
                            getColor(com.solrino.collect.R.color.color_CBCBCB)).setSloganTextSizeDp(12)
                    .setSloganOffsetY(100)
                    .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                    .setLogBtnText(activity.getResources().getString(com.solrino.collect.R.string.base_quick_login_bind_phone))
                    .setLogBtnToastHidden(true).setLogBtnTextColor(Color.WHITE)
                    .setLogBtnTextSizeDp(15).setLogBtnOffsetY(156)
                    .setLogBtnWidth((int) (dialogWidth * 0.8F))
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setPageBackgroundPath("page_background_color")
                    .setDialogWidth(dialogWidth)
                    .setDialogHeight(dialogHeight)
                    .setScreenOrientation(screenOrientation)
                    .create());
            // Applied after setAuthUIConfig, on the same helper.
            helper.setAuthPageUseDayLight(false);
        }
    }

    /**
     * Records the auth-page display event (page "register", type "7") only while the activity is
     * alive.
     */
    @Override
    public void initViews() {
        if (null != activity && !activity.isDestroyed()) {
            AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                    "register", "one_key_login_show").setEventType("7").send();
        }
    }

    /**
     * Builds the relation data from the arguments; message and error_code are included only when
     * non-empty, so (3, false, "timeout", null) sends login_type 3, is_success 0 and message
     * "timeout".
     */
    public void reportLoginStatistics(int eventType, boolean loginRes, String msg, String accCode) {
        if (null != activity && !activity.isDestroyed()) {
            Map<String, String> data = new HashMap<>(4);
            data.put("login_type", String.valueOf(eventType));
            data.put("is_success", loginRes ? "1" : "0");
            if (!TextUtils.isEmpty(msg)) {
                data.put("message", msg);
            }
            if (!TextUtils.isEmpty(accCode)) {
                data.put("error_code", accCode);
            }
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            AnalyticsManager.EventBuilder builder = analyticsManager.createEventBuilderForPage(activity,
                    "login", "statistics_request_login").setEventType("1").setRelationData(data);
            builder.send();
        }

    }
    /**
     * Runs the parent cancel first; here quitting the auth page and dismissing the dialog both
     * happen only while the activity is alive.
     */
    @Override
    public void onCancel() {
        super.onCancel();
        if (null != activity && !activity.isDestroyed()) {
            if (null != authHelper) {
                authHelper.quitLoginPage();
            }
            Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
            if (prev instanceof BindPhoneDialog) {
                // The dialog is dismissed with onDialogDismissed followed by finishView, without
                // calling closeView.
                BindPhoneDialog dialog = (BindPhoneDialog)prev;
                dialog.onDialogDismissed();
                dialog.finishView();
            }
        }
    }
}
