/*
 * Configures the one-tap phone auth page used to bind the device's current number, and routes its
 * results back to the BindPhoneDialog fragment tagged "bind_phone_dialog". bindAuthHelper must run
 * first: it stores the helper in the inherited authHelper field and installs a click listener, a
 * custom XML layout and a UI config sized from the screen. Success arrives in onEvent as a
 * DataLogin, which marks the stored account as bound and closes the dialog. Failure arrives in
 * onLoginFailed, which shows either an error or the manual bind view. onCancel quits the auth page
 * and dismisses the dialog, and analytics events are sent at each step while the activity is
 * alive.
 */
package com.solrino.collect.quick;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.dialog.BindPhoneDialog;
import com.solrino.common.analytics.AnalyticsManager;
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
import ui.click.DebouncedClickListener;
import app.config.constants.AppConstants;

/**
 * @Description: 一键登录，当前号码绑定手机
 */
public class CurrentPhoneBindUiStyle extends BaseOneTapLoginConfig {
    /**
     * Log tag passed to AppLogger.common by each logging call in this class.
     */
    protected final String styleName = "QuickBindPhoneDialogUIStyle";

    public CurrentPhoneBindUiStyle(Activity context) {
        super(context);
    }

    /**
     * Reads the account from the account service rather than from the login result, marks it as an
     * existing user (isNewUser 0) with a bound phone (isHasBind 1), and writes it back through the
     * login util; if no account is stored, nothing changes.
     */
    private void updateAccountAfterBind() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            dataLogin.setIsNewUser(0);
            dataLogin.setIsHasBind(1);
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
        }
    }

    /**
     * Only a DataLogin payload is treated as a successful bind; any other payload gets only the
     * parent handling. The toast and account update run even if the activity is gone, but the
     * dialog lookup and analytics need a live activity, because it is cast to FragmentActivity to
     * reach its fragment manager.
     */
    @Override
    public void onEvent(String methodName, Object data) {
        super.onEvent(methodName, data);
        if (data instanceof DataLogin) {
            ToastUtils.showToast(StringResUtil.getString(R.string.phone_auth_success));
            updateAccountAfterBind();
            if (null != activity && !activity.isDestroyed()) {
                Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                if (prev instanceof BindPhoneDialog) {
                    BindPhoneDialog dialog = (BindPhoneDialog)prev;
                    // On success the dialog gets closeView before the dismiss callback and
                    // finishView; onCancel calls only the last two.
                    dialog.closeView();
                    dialog.onDialogDismissed();
                    dialog.finishView();
                }
                AnalyticsManager.getInstance().createEventBuilderForPage(activity, "default",
                        "click_key_link_button").setEventType("1").send();
            }
        }
    }

    /**
     * Chooses what the dialog shows from the result code; nothing happens to the dialog if the
     * activity is gone or no BindPhoneDialog is attached.
     */
    @Override
    public void onLoginFailed(@NonNull OneTapLoginImpl.OperatorType operatorType, @NonNull String resultCode,
                              @Nullable String errorMessage, @NonNull String sdkTokenResult) {
        super.onLoginFailed(operatorType, resultCode, errorMessage, sdkTokenResult);
        if (null != activity && !activity.isDestroyed()) {
            Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
            if (prev instanceof BindPhoneDialog) {
                // Only result code "1031" shows the SDK token result as an error inside the
                // dialog; every other code switches the dialog to the manual phone-bind view.
                if (resultCode.equals(String.valueOf(1031))) {
                    ((BindPhoneDialog) prev).showError(sdkTokenResult);
                } else {
                    ((BindPhoneDialog) prev).showPhoneBindView();
                }
            }
            // This log line sits inside the activity check, so nothing is logged once the activity
            // is destroyed.
            AppLogger.common(styleName, "Operator = " + operatorType + " resultCode = " + resultCode + " message = " + errorMessage + " sdkTokenResult = " + sdkTokenResult);
        }
    }

    /**
     * A null helper is logged and ignored, leaving any previously stored authHelper and its
     * configuration as they were.
     */
    @Override
    public void bindAuthHelper(PhoneNumberAuthHelper mAuthHelper) {
        if (mAuthHelper == null) {
            AppLogger.common(styleName, "configAuthPage authHelper is null, return");
            return;
        }
        this.authHelper = mAuthHelper;
        // The listener gets an event code and a JSON string; an empty or malformed string becomes
        // an empty object, so the isChecked lookup below falls back to false.
        authHelper.setUIClickListener((s, context, s1) -> {
            JSONObject jsonObj;
            try {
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
                        // A missing isChecked key reads as false, so the privacy toast is shown;
                        // the page-start log is recorded either way.
                        boolean isChecked = jsonObj.optBoolean("isChecked");
                        if (!isChecked) {
                            ToastUtils.showAppToast(activity.getResources().getString(R.string.unselected_checkbox_privacy_mag));
                        }
                        AnalyticsUtil.logPageStart(activity, "one_click_login");
                    }
                    break;
                default:
                    break;
            }
        });
        // Clears any XML and view registrations already on the helper before this style adds its
        // own layout, so the old ones don't remain alongside it.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API level 26 only, the orientation becomes SCREEN_ORIENTATION_BEHIND instead of
        // sensor portrait; the same value is passed to the UI config below.
        if (sdkVersion == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Fills the inherited screenWidth and screenHeight, so it must run before the dialog size
        // is computed.
        updateScreenSize(screenOrientation);
        // The dialog takes 80% of the screen width, and the logo and button take 80% of that; for
        // example, a width of 400 gives a dialog of 320 and a logo and button of 256.
        int dialogWidth = (int) (0.8F * screenWidth);
        // The height is capped at AppConstants.bindDialogMaxHeight and is never taller than the
        // screen.
        int dialogHeight = Math.min(AppConstants.bindDialogMaxHeight, screenHeight);
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_bind_cur_phone, new AbstractPnsViewDelegate() {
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
                        // The "other phone" link leaves the one-tap page first and then switches
                        // the dialog to the manual bind view.
                        findViewById(com.solrino.collect.R.id.tv_other_phone_bind).setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                if(null != authHelper) {
                                    authHelper.quitLoginPage();
                                }
                                Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
                                if (prev instanceof BindPhoneDialog) {
                                    ((BindPhoneDialog)prev).showPhoneBindView();
                                }
                            }
                        });
                    }
                }).build());
        // The UI config reads colors and strings from the activity's resources, so it is applied
        // only while the activity is alive.
        if (null != activity && !activity.isDestroyed()) {
            PhoneNumberAuthHelper helper = authHelper;
            // Hides the nav bar and the switch-account entry, shows the privacy checkbox, and uses
            // the operator-specific slogan from getOperatorLoginButtonText, along with the dialog
            // size and orientation computed above.
            helper.setAuthUIConfig(new AuthUIConfig.Builder().setNavHidden(true)
                    .setSwitchAccHidden(true).setLightColor(false).setStatusBarColor(Color.BLACK)
                    .setStatusBarUIFlag(1).
                            setWebNavColor(Color.WHITE).setWebNavTextColor(activity.getResources().
                            getColor(R.color.color_2B2727)).
                            setWebNavReturnImgPath("icon_return_left_black")
                    .setCheckboxHidden(false).setCheckBoxMarginTop(2)
                    .setUncheckedImgPath("login_icon_protocol_check_n")
                    .setCheckedImgPath("login_icon_protocol_check_s")
                    .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                    .setProtocolLayoutGravity(Gravity.LEFT)
                    .setProtocolGravity(Gravity.LEFT)
                    .setPrivacyOffsetY_B(AppConstants.bindPrivacyOffsetY)
                    .setWebNavTextSizeDp(20)
                    .setCheckBoxHeight(12)
                    .setCheckBoxWidth(12)
                    .setAppPrivacyColor(activity.getResources().
                                    getColor(R.color.color_B327292B),
                            activity.getResources().getColor(R.color.color_2B2727))
                    .setLogoImgPath("login_quick_phone_bg")
                    .setLogoWidth((int) (dialogWidth * 0.80F)).setLogoHeight(70).setLogoOffsetY(60)
                    .setNumberSizeDp(AppConstants.bindNumberSizeDp)
                    .setNumberTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    .setNumberColor(activity.getResources().
                            getColor(R.color.color_3C3F41)).setNumFieldOffsetY(AppConstants.bindNumFieldOffsetY)
                    .setSloganText(getOperatorLoginButtonText())
                    .setSloganTextColor(activity.getResources().
                            getColor(R.color.color_CBCBCB)).setSloganTextSizeDp(12)
                    .setSloganOffsetY(99)
                    .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                    .setLogBtnText(activity.getResources().getString(R.string.base_quick_bind_phone))
                    .setLogBtnToastHidden(true).setLogBtnTextColor(Color.WHITE)
                    .setLogBtnWidth((int) (dialogWidth * 0.8F))
                    .setLogBtnTextSizeDp(15).setLogBtnOffsetY(144)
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
     * Builds the relation data from the arguments; message and error_code are added only when they
     * are non-empty, so (2, true, null, null) sends {login_type=2, is_success=1}.
     */
    public void reportLoginStatistics(int eventType, boolean loginRes, String msg, String accCode) {
        if (null != activity && !activity.isDestroyed()) {
            Map<String, String> data = new HashMap<>(8);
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
     * Runs the parent cancel, then quits the auth page even if the activity is gone; the dialog is
     * dismissed only while the activity is alive.
     */
    @Override
    public void onCancel() {
        super.onCancel();
        if (null != authHelper) {
            authHelper.quitLoginPage();
        }
        if (null != activity && !activity.isDestroyed()) {
            Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("bind_phone_dialog");
            if (prev instanceof BindPhoneDialog) {
                BindPhoneDialog dialog = (BindPhoneDialog)prev;
                dialog.onDialogDismissed();
                dialog.finishView();
            }
        }
    }


}
