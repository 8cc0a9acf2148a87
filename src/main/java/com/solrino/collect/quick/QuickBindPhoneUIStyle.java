/*
 * Configures the carrier one-tap authorization page for binding a phone number and handles its
 * outcome for the host activity; a BindPhoneNumberActivity host receives the success call and the
 * fallback to manual entry. bindAuthHelper must run first: it stores the helper, installs the SDK
 * click listener, registers the custom XML layout with its close and switch buttons, and applies
 * the UI config. On success, onEvent marks the cached account as bound and notifies the host. On
 * failure, onLoginFailed either falls back to the manual phone layout or shows an error dialog.
 * Exit paths end in onCancel, which closes the auth page and finishes the host, and bind-result
 * analytics are sent only after setTrackEnabled(true).
 */
package com.solrino.collect.quick;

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
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.BaseOneTapLoginConfig;
import com.solrino.login.onetap.OneTapLoginImpl;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;

/**
 * 运营商一键绑定手机号授权页面 ： 竖屏 自定义xml布局
 */
public class QuickBindPhoneUIStyle extends BaseOneTapLoginConfig {
    /**
     * Tag passed to AppLogger for every log line of this class.
     */
    protected final String logTag2 = "QuickBindPhoneUIStyle";

    /**
     * Defaults to false, so the bind-result events in onEvent and onLoginFailed are skipped until
     * setTrackEnabled(true) is called; the page-show event in initViews does not check it.
     */
    private boolean trackEnabled;

    /**
     * @param activity 当前上下文
     */
    public QuickBindPhoneUIStyle(Activity activity) {
        super(activity);
    }

    /**
     * Handles a successful bind. The account is flagged as bound for any event or object that
     * arrives, and before the host check, so the cached user is updated even when the activity is
     * already gone; only the host callback and the success event need a live activity.
     */
    @Override
    public void onEvent(String event, Object object) {
        super.onEvent(event, object);

        markUserBound();

        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof BindPhoneNumberActivity) {
                ((BindPhoneNumberActivity) activity).onBindSuccess();
            }

            if (trackEnabled) {
                AnalyticsManager.getInstance().createEventBuilderForPage(activity, "register",
                                "click_one_key_connect")
                        .setNowPageId(AnalyticsTracker.getPageId(activity))
                        .setSourcePageId(AnalyticsTracker.getSourcePageId2(activity))
                        .setEventType("1").setErrorCode("200").setErrorMessage("success").send();
            }
        }
    }

    /**
     * Handles a failed bind after the base class has processed it, and does nothing for a null or
     * destroyed host. There are three outcomes: code "1031" shows the message as a toast and
     * switches the host to manual entry; an empty sdkCode switches to manual entry silently; any
     * other case shows a dialog with the code, where confirm switches to manual entry and cancel
     * or close end the page through onCancel.
     */
    @Override
    public void onLoginFailed(@NonNull OneTapLoginImpl.OperatorType operatorType, @NonNull String code,
                              @Nullable String message, @NonNull String sdkCode) {
        super.onLoginFailed(operatorType, code, message, sdkCode);
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (trackEnabled) {
            AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                            "register", "click_one_key_connect")
                    .setEventType("1").setErrorCode(code).setErrorMessage(message).send();
        }

        // Only whether sdkCode is empty is logged; a non-empty value is replaced by "***", so the
        // token itself never reaches the log.
        AppLogger.common(logTag2,"Operator = " + operatorType + " resultCode = "
                + code + " message = " + message + " sdkTokenResult = "
                + (TextUtils.isEmpty(sdkCode) ? "" : "***"));

        // The code is compared as text, so only the exact string "1031" takes this branch.
        if (String.valueOf(1031).equals(code)) {
            ToastUtils.show4(message);

            if (activity instanceof BindPhoneNumberActivity) {
                ((BindPhoneNumberActivity) activity).showCellphoneLayout();
            }
        } else {
            // Without an SDK token no dialog is shown, and the method returns right after
            // switching the host layout.
            if(TextUtils.isEmpty(sdkCode)) {
                if (activity instanceof BindPhoneNumberActivity) {
                    ((BindPhoneNumberActivity) activity).showCellphoneLayout();
                }
                return;
            }
            // 有SDK token时才弹出错误提示框
            CommonUseDialog loginFailedDialog = new CommonUseDialog(activity);
            loginFailedDialog.setMessge(StringResUtil.getString(R.string.quick_bindPhone_error_msg, code))
                    .hideTitleView()
                    .setConfirmBtnText(R.string.normal_bind_phone)
                    .setCancelBtnText(R.string.common_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // 跳转普通绑定手机号界面
                            if (activity instanceof BindPhoneNumberActivity) {
                                ((BindPhoneNumberActivity) activity).showCellphoneLayout();
                            }
                        }
                    })
                    .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                        @Override
                        public void onCloseClick(View v) {
                            onCancel();
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            onCancel();
                        }
                    })
                    .show();
        }
    }

    /**
     * Must be called before the page is shown; a null helper is logged and ignored, which leaves
     * any earlier helper in place.
     */
    @Override
    public void bindAuthHelper(PhoneNumberAuthHelper authHelper) {
        if (null == authHelper) {
            AppLogger.common(logTag2,"configAuthPage authHelper is null, return");
            return;
        }
        this.authHelper = authHelper;

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String message) {
                // A missing or malformed message becomes an empty JSON object, so
                // optBoolean("isChecked") below reads false and the privacy toast is shown.
                JSONObject jsonObj;
                try {
                    if (!TextUtils.isEmpty(message)) {
                        jsonObj = new JSONObject(message);
                    } else {
                        jsonObj = new JSONObject();
                    }
                } catch (JSONException exception) {
                    jsonObj = new JSONObject();
                }
                switch (code) {
                    case "700002": // 点击登录按钮
                        AppLogger.common(logTag2,"user onClick login btn");
                        if (activity != null) {
                            // The toast only warns; the click is still logged as a page start and
                            // reported as a one-key verify.
                            if (!jsonObj.optBoolean("isChecked")) {
                                ToastUtils.showAppToast(activity.getResources()
                                        .getString(R.string.unselected_checkbox_privacy_mag));
                            }
                            AnalyticsUtil.logPageStart(activity, "one_click_login");
                        }
                        reportOneKeyVerify();
                        break;
                    // These three SDK codes all end the flow through onCancel, which quits the
                    // auth page and finishes the host.
                    case "700000":
                    case "700010":
                    case "700011":
                        onCancel();
                        break;
                    default:

                }
            }
        });

        // Clears any XML and view layouts already registered on this helper, so only the layout
        // added below applies.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API level 26 does the page follow the orientation of the activity behind it
        // instead of forcing sensor portrait; the chosen value is also passed to updateScreenSize
        // and setScreenOrientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        updateScreenSize(orientation);

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_quick_bind_phone, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Both ids are looked up without null checks, so layout_quick_bind_phone
                        // must contain iv_close and tv_switch_acc.
                        View close = findViewById(R.id.iv_close);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCancel();
                            }
                        });

                        View tvSwithcAcc = findViewById(R.id.tv_switch_acc);
                        tvSwithcAcc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 隐藏授权页
                                if (QuickBindPhoneUIStyle.this.authHelper != null) {
                                    QuickBindPhoneUIStyle.this.authHelper.quitLoginPage();
                                }
                                if (activity instanceof BindPhoneNumberActivity) {
                                    ((BindPhoneNumberActivity) activity).showCellphoneLayout();
                                    AnalyticsUtil.logPageStart(activity, "click_otherways_login");
                                }
                            }
                        });
                    }
                })
                .build());

        // The click listener and layout above are already registered, but the UI config reads the
        // activity's resources, so it is skipped when the host is null or destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // Widths scale with screenWidth: on a 1080-pixel-wide screen the logo and login button
        // each get (int)(1080 * 0.85) = 918. The vertical offsets place the logo, number, slogan,
        // button and privacy text from top to bottom at 175, 190, 210, 256 and 420.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setLightColor(false)
                .setStatusBarColor(Color.BLACK)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(activity.getResources().getColor(R.color.color_2B2727))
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
                        activity.getResources().getColor(R.color.login_color_B327292B),
                        activity.getResources().getColor(R.color.color_2B2727))
                .setLogoImgPath("login_quick_phone_bg")
                .setLogoWidth((int) (screenWidth * 0.85F))
                .setLogoHeight(70)
                .setLogoOffsetY(175)
                .setNumberSizeDp(15)
                .setNumberColor(activity.getResources().getColor(R.color.color_27292B))
                .setNumFieldOffsetY(190)
                .setSloganText(getOperatorLoginButtonText())
                .setSloganTextColor(activity.getResources().getColor(R.color.color_989A9B))
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(210)
                .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                .setLogBtnText(activity.getResources().getString(R.string.base_quick_bind_phone_number))
                .setLogBtnToastHidden(true)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(15)
                .setLogBtnOffsetY(256)
                .setLogBtnWidth((int) (screenWidth * 0.85F))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(orientation)
                .create());

        authHelper.setAuthPageUseDayLight(false);
    }

    /**
     * Sends the page-show event whenever the host is alive; the track flag does not gate it.
     */
    @Override
    public void initViews() {
        if (activity != null && !activity.isDestroyed()) {
            AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                            "register", "user_verify_show_v1")
                    .setEventType("7").send();
        }
    }

    /**
     * Marks the cached account as an existing, bound user (isNewUser 0, isHasBind 1) and saves it
     * through the login util; when no account is cached it does nothing.
     */
    private void markUserBound() {
        DataLogin data = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != data) {
            data.setIsNewUser(0);
            data.setIsHasBind(1);
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(data);
        }
    }

    /**
     * Reports a login request with login_type and is_success always set, and with message and
     * error_code only when they are non-empty; e.g. (2, true, "", null) sends {login_type=2,
     * is_success=1}. Skipped for a null or destroyed host.
     */
    public void reportRequestLogin(int type, boolean isSuccess, String msg, String errorCode) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        String paramLoginType = "login_type";
        map.put(paramLoginType, String.valueOf(type));
        String paramIsSuccess = "is_success";
        map.put(paramIsSuccess, isSuccess ? "1" : "0");
        if (!TextUtils.isEmpty(msg)) {
            String pramMessage = "message";
            map.put(pramMessage, msg);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            String paramErrorCode = "error_code";
            map.put(paramErrorCode, errorCode);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                        "login", "statistics_request_login")
                .setEventType("1")
                .setRelationData(map)
                .send();
    }

    /**
     * Sent on every login-button click, whether or not the privacy box was checked.
     */
    private void reportOneKeyVerify() {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                        "default", "click_one_key_verify")
                .setEventType("1")
                .send();
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
    }

    /**
     * Common exit: it runs the base cancel, quits the auth page if a helper is bound, then
     * finishes the host while it is alive. It is reached from the close icon, the failure dialog's
     * close and cancel buttons, and SDK codes 700000, 700010 and 700011.
     */
    @Override
    public void onCancel() {
        super.onCancel();
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
    }
}
