/*
 * Sets up and handles a full-screen one-tap phone-number login page built on the auth SDK's
 * PhoneNumberAuthHelper, extending BaseOneTapLoginConfig. bindAuthHelper stores the helper,
 * registers a custom full-screen layout and a privacy-dialog layout, and applies the page's visual
 * config. The overridden callbacks handle the page being shown (initViews), a DataLogin result
 * (onEvent), a failure (onLoginFailed) and closing (onCancel). All of them share the inherited
 * activity and authHelper fields and tag their analytics events with the map from
 * buildTrackParams, which is built from the optional guideParam.
 */
package com.solrino.collect.quick;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;

import analytics3.AnalyticsUtil;

import chat.JumpServiceLocator;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.onetap.BaseOneTapLoginConfig;
import com.solrino.login.onetap.OneTapLoginImpl;

import java.util.HashMap;

public class QuickLoginFullScreenUIStyle extends BaseOneTapLoginConfig {
    /**
     * Log tag for every AppLogger call in this class.
     */
    protected final String styleName = "QuickLoginFullScreenUIStyle";
    /**
     * May be null. buildTrackParams falls back to defaults when it is.
     */
    private LoginGuideParamModel guideParam;

    public QuickLoginFullScreenUIStyle(Activity activity, LoginGuideParamModel guideParam) {
        super(activity);
        this.guideParam = guideParam;
    }

    /**
     * Builds the relation data attached to every analytics event here. fromType is always present
     * and is "0" when guideParam is null. contentType is added only when the scene is non-null.
     * For example, mType 3 with a null scene gives {fromType=3}, and with scene 5 gives
     * {fromType=3, contentType=5}.
     */
    private HashMap<String, String> buildTrackParams() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("fromType", String.valueOf(guideParam != null ? guideParam.getMType() : 0));
        Integer fromScene = guideParam != null ? guideParam.getMFromScene() : null;
        if (fromScene != null) {
            params.put("contentType", String.valueOf(fromScene));
        }
        return params;
    }

    /**
     * Super runs first. After that, only DataLogin payloads are acted on, and any other args type
     * is ignored here.
     */
    @Override
    public void onEvent(String methodName, Object args) {
        super.onEvent(methodName, args);
        if (args instanceof DataLogin) {
            DataLogin loginData = (DataLogin) args;
            // User info is initialised before the activity check, so it happens even if the
            // activity was destroyed before the result arrived.
            LoginFactory.getInstance().getLoginUtil().initUserInfo(loginData, methodName);

            // Delivering the result to the login activity and sending the success event both need
            // a live activity, because the event builder and the page id are taken from it.
            if (activity != null && !activity.isDestroyed()) {
                if (activity instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) activity).onUserLoginResult(loginData, 6);
                }
                AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilderForPage(activity, "register", "click_one_key_login");
                // Adds is_new_user, as String.valueOf of getIsNewUser, as the event extension,
                // separate from the relation data set next.
                if (loginData != null) {
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("is_new_user", String.valueOf(loginData.getIsNewUser()));
                    builder.setExtension(params);
                }
                builder.setRelationData(buildTrackParams());
                // The success event always reports error code "200" and message "success". The
                // failure path reports the SDK result code instead.
                builder.setNowPageId(AnalyticsTracker.getPageId(activity))
                        .setEventType("1")
                        .setErrorCode("200")
                        .setErrorMessage("success")
                        .send();
            }
        }
    }

    /**
     * Super runs first. The chosen path depends on whether the SDK returned any token text.
     */
    @Override
    public void onLoginFailed(@NonNull OneTapLoginImpl.OperatorType operatorType, @NonNull String resultCode, @Nullable String message, @NonNull String sdkTokenResult) {
        super.onLoginFailed(operatorType, resultCode, message, sdkTokenResult);
        // Once the activity is gone, no fallback, dialog, log or event is produced for this
        // failure.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // An empty or null token result means the one-tap flow never got a token, so it moves
        // straight to the alternative login without asking the user.
        if (TextUtils.isEmpty(sdkTokenResult)) {
            if (activity instanceof BaseLoginActivity) {
                ((BaseLoginActivity) activity).switchThirdLogin();
            }
        } else {
            // With a token present, a dialog shows the result code in the formatted error message.
            // Confirm switches to the alternative login, and cancel finishes the activity.
            new CommonUseDialog(activity)
                    .setMessge(StringResUtil.getFormatString(R.string.quick_login_error_msg, resultCode))
                    .hideTitleView()
                    .setConfirmBtnText(R.string.change_to_password_login)
                    .setCancelBtnText(R.string.common_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            if (activity instanceof BaseLoginActivity) {
                                ((BaseLoginActivity) activity).switchThirdLogin();
                            }
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View v) {
                            activity.finish();
                        }
                    }).show();
        }
        // Runs for both branches above. The event carries the raw resultCode and message, and
        // message may be null.
        AppLogger.common(styleName, "Operator = " + operatorType + " resultCode = " + resultCode + " message = " + message + " sdkTokenResult = " + sdkTokenResult);
        AnalyticsManager.getInstance().createEventBuilderForPage(activity, "register", "click_one_key_login")
                .setNowPageId(AnalyticsTracker.getPageId(activity))
                .setEventType("1")
                .setErrorCode(resultCode)
                .setErrorMessage(message)
                .setRelationData(buildTrackParams())
                .send();
    }


    /**
     * Wires the helper before the page is shown. Order matters: click listener, clearing old
     * configs, orientation and screen size, layout registration, then the UI config.
     */
    @Override
    public void bindAuthHelper(PhoneNumberAuthHelper token) {
        // A null helper returns before assignment, so any previously stored authHelper is left
        // untouched and nothing is configured.
        if (token == null) {
            AppLogger.common(styleName, "configAuthPage authHelper is null, return");
            return;
        }
        this.authHelper = token;
        token.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // The three codes 700000, 700010 and 700011 all go to onCancel. 700002 only logs
                // and starts the one_click_login page timer. Any other code is ignored.
                switch (code) {
                    case "700000":
                    case "700010":
                    case "700011":
                        onCancel();
                        break;
                    case "700002":
                        AppLogger.common(styleName, "user onClick login btn");
                        if (activity != null) {
                            AnalyticsUtil.logPageStart(activity, "one_click_login");
                        }
                        break;
                }
            }
        });

        // Removes layouts registered earlier on this helper, so binding again does not stack
        // duplicate custom views.
        token.removeAuthRegisterXmlConfig();
        token.removeAuthRegisterViewConfig();

        int screenOrientation;
        // Only API level O gets SCREEN_ORIENTATION_BEHIND. Every other level is locked to sensor
        // portrait. The same value is passed to updateScreenSize and to the UI config.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // Called before the config builders below, which read screenWidth for the logo, login
        // button and privacy-alert widths.
        updateScreenSize(screenOrientation);
        // The custom full-screen layout supplies its own close, switch-account and
        // customer-service controls. The SDK's switch-account control is hidden further down.
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_full_screen_quick_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Close goes through this class's onCancel, which finishes the
                                // activity and quits the login page.
                                QuickLoginFullScreenUIStyle.this.onCancel();
                            }
                        });
                        // Switching accounts quits the login page but leaves the activity open, so
                        // the alternative login can take over in the same activity.
                        findViewById(R.id.tv_switch_acc).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (authHelper != null) {
                                    authHelper.quitLoginPage();
                                }
                                if (activity instanceof BaseLoginActivity) {
                                    ((BaseLoginActivity) activity).switchThirdLogin();
                                }
                            }
                        });
                        findViewById(R.id.tv_customer_service).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening customer service needs a live activity as its context.
                                if (activity != null && !activity.isDestroyed()) {
                                    JumpServiceLocator.getInstance().getAppJumpService().openCustomerService(activity);
                                }
                            }
                        });
                    }
                }).build());
        // The privacy-dialog layout adds its own cancel control, which closes only the privacy
        // page and leaves the login page up.
        authHelper.addPrivacyRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.quick_login_privacy_policy_dialog, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.tv_quick_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authHelper.quitPrivacyPage();
                            }
                        });
                    }
                }).build());
        // Checked here, after the layout configs, because the UI config below reads strings and
        // colours from the activity's resources.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Widths are derived from screenWidth. For example, with screenWidth 360, the logo and
        // login button are 300 wide, the privacy alert is 280 and its button is 232. The privacy
        // alert is set to show and then log in automatically when confirmed, and the checkbox is
        // visible with custom checked and unchecked images.
        authHelper.setAuthUIConfig(
                new AuthUIConfig.Builder()
                        //navigation bar
                        .setNavHidden(true)
                        .setLightColor(true)
                        .setStatusBarColor(Color.WHITE)
                        .setWebNavColor(Color.WHITE)
                        .setWebNavTextColor(activity.getResources().getColor(R.color.color_2B2727))
                        .setWebNavReturnImgPath("icon_return_left_black")
                        .setWebNavTextSizeDp(20)
                        .setLogBtnToastHidden(true)

                        //protocol privacy
                        .protocolNameUseUnderLine(true)
                        .setAppPrivacyOne(activity.getResources().getString(R.string.ql_service_agreement), "https://web.example/Forapp/protocol_config")
                        .setPrivacyConectTexts(new String[]{activity.getResources().getString(R.string.ql_and), activity.getResources().getString(R.string.ql_and), activity.getResources().getString(R.string.ql_and)})
                        .setAppPrivacyTwo(activity.getResources().getString(R.string.ql_privacy_policy), "https://web.example/Forapp/privacy")
                        .setAppPrivacyThree(activity.getResources().getString(R.string.ql_minor_privacy_policy), "https://web.example/Forapp/juveniles")
                        .setCheckboxHidden(false)
                        .setCheckBoxMarginTop(4)
                        .setUncheckedImgPath("login_icon_protocol_check_n")
                        .setCheckedImgPath("login_icon_protocol_check_s")
                        .setProtocolLayoutGravity(3)
                        .setProtocolGravity(Gravity.LEFT)
                        .setPrivacyOffsetY(260)
                        .setPrivacyTextSizeDp(13)
                        .setProtocolTypeface(Typeface.DEFAULT_BOLD)
                        .setCheckBoxHeight(14)
                        .setCheckBoxWidth(14)
                        .setAppPrivacyColor(activity.getResources().getColor(R.color.login_color_9B9898), activity.getResources().getColor(R.color.color_2B2727))

                        // logo image
                        .setLogoImgPath("login_quick_phone_bg")
                        .setLogoWidth(screenWidth - 60)
                        .setLogoHeight(71)
                        .setLogoOffsetY(110)

                        // phone number
                        .setNumberSizeDp(20)
                        .setNumberColor(activity.getResources().getColor(R.color.color_27292B))
                        .setNumFieldOffsetY(122)

                        // slogan
                        .setSloganText(getOperatorLoginButtonText())
                        .setSloganTextColor(activity.getResources().getColor(R.color.login_color_5927292B))
                        .setSloganTextSizeDp(12)
                        .setSloganOffsetY(155)

                        // login button
                        .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                        .setLogBtnText(activity.getResources().getString(R.string.quick_login))
                        .setLogBtnToastHidden(true)

                        .setLogBtnTextColor(Color.WHITE)
                        .setLogBtnTextSizeDp(15)
                        .setLogBtnOffsetY(195)
                        .setLogBtnWidth(screenWidth - 60)
                        .setLogBtnHeight(44)

                        // switch to password login
                        .setSwitchAccHidden(true)

                        // slide out animation
                        .setAuthPageActIn("in_activity", "out_activity")
                        .setAuthPageActOut("in_activity", "out_activity")
                        .setPageBackgroundPath("page_background_color")
                        .setScreenOrientation(screenOrientation)
                        .setPrivacyAlertIsNeedShow(true)
                        .setPrivacyAlertIsNeedAutoLogin(true)
                        .setPrivacyAlertWidth(screenWidth - 80)
                        .setPrivacyAlertHeight(280)
                        .setPrivacyAlertAlignment(Gravity.CENTER)
                        .setPrivacyAlertCornerRadiusArray(new int[]{9, 9, 9, 9})
                        .setPrivacyAlertTitleContent(ResourceUtils.getString(R.string.dialog_privacy_policy_title))
                        .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                        .setPrivacyAlertContentTypeface(Typeface.DEFAULT_BOLD)
                        .setPrivacyAlertTitleTextSize(18)
                        .setPrivacyAlertTitleColor(ResourceUtils.getColor(R.color.login_color_2B2B27))
                        .setPrivacyAlertTitleOffsetY(24)
                        .setPrivacyAlertCloseBtnShow(false)
                        .setPrivacyAlertContentAlignment(Gravity.START)
                        .setPrivacyAlertContentHorizontalMargin(24)
                        .setPrivacyAlertContentVerticalMargin(14)
                        .setPrivacyAlertContentBaseColor(ResourceUtils.getColor(R.color.login_color_9B9898))
                        .setPrivacyAlertContentColor(ResourceUtils.getColor(R.color.login_color_27292B))
                        .setPrivacyAlertContentTextSize(15)
                        .setPrivacyAlertBtnBackgroundImgPath("selector_drawable_pressed_confirm_btn")
                        .setPrivacyAlertBtnTextColor(Color.WHITE)
                        .setPrivacyAlertBtnTextSize(15)
                        .setPrivacyAlertBtnWidth(screenWidth - 128)
                        .setPrivacyAlertBtnHeigth(44)
                        .setPrivacyAlertBtnContent(ResourceUtils.getString(R.string.dialog_privacy_ok_btn_text))
                        .setPrivacyAlertBtnOffsetY(6)
                        .setPrivacyAlertBtnOffsetX(24)
                        .privacyAlertProtocolNameUseUnderLine(true)
                        .create()
        );
        // Applied after setAuthUIConfig as the final step of binding.
        authHelper.setAuthPageUseDayLight(false);
        authHelper.expandAuthPageCheckedScope(true);
    }

    /**
     * Sends the page-shown event only when the activity is still alive, using the same relation
     * data as the login events.
     */
    @Override
    public void initViews() {
        if (activity != null && !activity.isDestroyed()) {
            AnalyticsManager.getInstance().createEventBuilderForPage(activity, "register", "one_key_login_show")
                    .setEventType("7")
                    .setRelationData(buildTrackParams())
                    .send();
        }
    }

    /**
     * Super runs first. Then the activity is finished if alive, and the login page is quit if a
     * helper was bound. Each step is guarded on its own, so one can run without the other.
     */
    @Override
    public void onCancel() {
        super.onCancel();
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }
}
