/*
 * Configures the carrier one-tap login page as a dialog over a host activity and handles its
 * outcome; BaseLoginActivity hosts receive the login result and the switch to another login
 * method. bindAuthHelper must run first: it stores the helper, installs the SDK click listener,
 * registers the custom dialog layout with close, switch and customer service buttons, and applies
 * a UI config sized from the screen. A successful login arrives in onEvent as a DataLogin, which
 * is stored and reported. A failure arrives in onLoginFailed, which falls back to another login
 * method or shows an error dialog. Analytics events carry fromType and contentType built from the
 * optional guide parameters, and onCancel closes the page and finishes the host.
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

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

import app.config.constants.AppConstants;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;

/**
 * 运营商一键登录授权页面的样式: 竖屏 自定义xml弹框
 */
public class QuickLoginDialogUIStyle extends BaseOneTapLoginConfig {
    /**
     * Tag passed to AppLogger for every log line of this class.
     */
    protected final String logTag3 = "QuickLoginDialogUIStyle";

    /**
     * Optional; when it is null, buildStatParams reports fromType 0 and no contentType.
     */
    private LoginGuideParamModel guideParam;

    /**
     * @param activity 当前上下文
     */
    public QuickLoginDialogUIStyle(Activity activity, LoginGuideParamModel guideParamModel) {
        super(activity);
        this.guideParam = guideParamModel;
    }

    /**
     * Builds the relation data shared by the show, success and failure events. fromType is always
     * present, while contentType is added only when a scene is set. E.g. a guide param with type 3
     * and scene 5 gives {fromType=3, contentType=5}, and no guide param gives {fromType=0}.
     */
    private HashMap<String, String> buildStatParams() {
        HashMap<String, String> params =  new HashMap<>(4);
        Integer fromType = guideParam != null ? guideParam.getMType() : 0;
        String PARAMS_FROM_TYPE = "fromType";
        params.put(PARAMS_FROM_TYPE, String.valueOf(fromType));

        Integer fromScene = guideParam != null ? guideParam.getMFromScene() : null;
        if (fromScene != null) {
            String PARAMS_CONTENT_TYPE = "contentType";
            params.put(PARAMS_CONTENT_TYPE, String.valueOf(fromScene));
        }

        return params;
    }

    /**
     * Acts only when the object is a DataLogin; any other object is handled by the base class
     * alone. User info is initialised with the event content before the host check, so it is
     * stored even if the activity is already gone; the host callback and the success event need a
     * live activity.
     */
    @Override
    public void onEvent(String eventContent, Object object) {
        super.onEvent(eventContent, object);
        if (object instanceof DataLogin) {
            DataLogin dataLogin = (DataLogin) object;

            LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, eventContent);

            if (activity != null && !activity.isDestroyed()) {
                // BaseLoginActivity hosts receive the result with the fixed type 6; other hosts
                // get no callback.
                if (activity instanceof BaseLoginActivity) {
                    ((BaseLoginActivity) activity).onUserLoginResult(dataLogin, 6);
                }

                AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                        .createEventBuilderForPage(activity,
                                "register", "click_one_key_login");
                if (dataLogin != null) {
                    // is_new_user goes into the event extension, while the guide parameters go
                    // into relation data below.
                    HashMap<String, String> extension = new HashMap<>(2);
                    String IS_NEW_USER = "is_new_user";
                    extension.put(IS_NEW_USER, String.valueOf(dataLogin.getIsNewUser()));
                    builder.setExtension(extension);
                }

                HashMap<String, String> statParams = buildStatParams();
                builder.setRelationData(statParams);

                builder.setNowPageId(AnalyticsTracker.getPageId(activity))
                        .setEventType("1").setErrorCode("200").setErrorMessage("success")
                        .send();
            }
        }
    }

    /**
     * Handles a failed login after the base class has processed it, and does nothing for a null or
     * destroyed host. Without an SDK token the host switches to the other login at once. With a
     * token, a dialog shows the code: confirm switches the login method and cancel finishes the
     * host. The failure is then logged and reported with code, message and guide parameters, with
     * no track flag gating it.
     */
    @Override
    public void onLoginFailed(@NonNull OneTapLoginImpl.OperatorType operatorType, @NonNull String code,
                              @Nullable String message, @NonNull String sdkCode) {
        super.onLoginFailed(operatorType, code, message, sdkCode);

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if(TextUtils.isEmpty(sdkCode)) {
            // 没有SDK token的时候,直接跳转账号密码登录
            if (activity instanceof BaseLoginActivity) {
                ((BaseLoginActivity) activity).switchThirdLogin();
            }
        } else {
            // 有SDK token时才弹出错误提示框
            CommonUseDialog loginFailedDialog = new CommonUseDialog(activity);
            loginFailedDialog.setMessge(StringResUtil.getString(R.string.quick_login_error_msg, code))
                    .hideTitleView()
                    .setConfirmBtnText(R.string.change_to_password_login)
                    .setCancelBtnText(R.string.common_cancel)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // 改变为账号密码登录
                            if (activity instanceof BaseLoginActivity) {
                                ((BaseLoginActivity) activity).switchThirdLogin();
                            }
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            // Cancel finishes the host directly, without quitting the auth page or
                            // running onCancel.
                            activity.finish();
                        }
                    })
                    .show();
        }

        // Only whether sdkCode is empty is logged; a non-empty token is masked as "***".
        AppLogger.common(logTag3,"Operator = " + operatorType + " resultCode = "
                + code + " message = " + message + " sdkTokenResult = "
                + (TextUtils.isEmpty(sdkCode) ? "" : "***"));

        // Sent after the dialog is shown or the switch happens, on every failure path that passes
        // the host check.
        AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                        "register", "click_one_key_login")
                .setNowPageId(AnalyticsTracker.getPageId(activity))
                .setEventType("1").setErrorCode(code).setErrorMessage(message)
                .setRelationData(buildStatParams())
                .send();
    }

    /**
     * Must be called before the page is shown; a null helper is logged and ignored, which leaves
     * any earlier helper in place.
     */
    @Override
    public void bindAuthHelper(PhoneNumberAuthHelper authHelper) {
        if (null == authHelper) {
            AppLogger.common(logTag3,"configAuthPage authHelper is null, return");
            return;
        }
        this.authHelper = authHelper;

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String message) {
                // A missing or malformed message becomes an empty JSON object, so
                // optBoolean("isChecked") reads false and the privacy toast is shown.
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
                        AppLogger.common(logTag3,"user onClick login btn");
                        if (activity != null) {
                            // The toast only warns; the click is still logged as a page start.
                            if (!jsonObj.optBoolean("isChecked")) {
                                ToastUtils.showAppToast(activity.getResources()
                                        .getString(R.string.unselected_checkbox_privacy_mag));
                            }
                            AnalyticsUtil.logPageStart(activity,"one_click_login");
                        }
                        break;
                    // These three SDK codes all end the flow through onCancel.
                    case "700000":
                    case "700010":
                    case "700011":
                        onCancel();
                        break;
                    default:

                }
            }
        });

        // Clears any XML and view layouts already registered on this helper, so only the dialog
        // layout below applies.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API level 26 does the page follow the orientation of the activity behind it
        // instead of forcing sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        updateScreenSize(orientation);
        updateScreenSize(orientation);

        // The dialog takes 80% of screenWidth, and the logo and login button take 80% of the
        // dialog width. E.g. screenWidth 1080 gives a dialog width of 864, and a logo and button
        // width of (int)(864 * 0.8) = 691.
        int dialogWidthLogin = (int) (screenWidth * 0.8F);
        // The height is AppConstants.boxedThreeSixty, unless screenHeight is smaller, in which
        // case screenHeight is used.
        int dialogHeightLogin = Math.min(AppConstants.boxedThreeSixty, screenHeight);

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_quick_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // All three ids are looked up without null checks, so layout_quick_login
                        // must contain iv_close, tv_switch_acc and tv_customer_service.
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
                                if (QuickLoginDialogUIStyle.this.authHelper != null) {
                                    QuickLoginDialogUIStyle.this.authHelper.quitLoginPage();
                                }
                                if (activity instanceof BaseLoginActivity) {
                                    ((BaseLoginActivity) activity).switchThirdLogin();
                                }
                            }
                        });

                        View tvCustomerService = findViewById(R.id.tv_customer_service);
                        tvCustomerService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Customer service opens only while the host is alive, and the
                                // auth page is left as it is.
                                if (activity != null && !activity.isDestroyed()) {
                                    JumpServiceLocator.getInstance().getAppJumpService()
                                            .openCustomerService(activity);
                                }
                            }
                        });
                    }
                })
                .build());

        // The UI config reads the activity's resources, so it is skipped for a null or destroyed
        // host, while the listener and layout stay registered.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Typeface typeface = Typeface.DEFAULT;
        if (AppConstants.boxedFalseCopy4) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        // Three app agreements are shown under their localized titles, joined by the three
        // connector texts. The vertical offsets for the privacy text, number, slogan and login
        // button come from AppConstants, while the logo sits at 20.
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
                .setAppPrivacyOne(activity.getResources().getString(R.string.ql_service_agreement),
                        "https://www.app-site.example/Forapp/protocol_config")
                .setPrivacyConectTexts(new String[]{activity.getResources().getString(R.string.ql_and), activity.getResources().getString(R.string.ql_and), activity.getResources().getString(R.string.ql_and)})
                .setAppPrivacyTwo(activity.getResources().getString(R.string.ql_privacy_policy),
                        "https://www.app-site.example/Forapp/privacy")
                .setAppPrivacyThree(activity.getResources().getString(R.string.ql_minor_privacy_policy),
                        "https://www.app-site.example/Forapp/juveniles")
                .setCheckboxHidden(false)
                .setCheckBoxMarginTop(2)
                .setUncheckedImgPath("login_icon_protocol_check_n")
                .setCheckedImgPath("login_icon_protocol_check_s")
                .setProtocolLayoutGravity(Gravity.LEFT)
                .setProtocolGravity(Gravity.LEFT)
                .setPrivacyOffsetY(AppConstants.boxedOneSixtyEight)
                .setPrivacyTextSizeDp(11)
                .setCheckBoxHeight(12)
                .setCheckBoxWidth(12)
                .setAppPrivacyColor(
                        activity.getResources().getColor(R.color.login_color_B327292B),
                        activity.getResources().getColor(R.color.color_2B2727))
                .setLogoWidth((int) (dialogWidthLogin * 0.8F))
                .setLogoHeight(70)
                .setLogoOffsetY(20)
                .setNumberSizeDp(AppConstants.boxedFifteenCopy)
                .setNumberColor(activity.getResources().getColor(R.color.color_27292B))
                .setNumFieldOffsetY(AppConstants.boxedThirtyFiveCopy)
                .setSloganText(getOperatorLoginButtonText())
                .setSloganTextColor(activity.getResources().getColor(R.color.color_989A9B))
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(AppConstants.boxedFiftyFive)
                .setLogBtnBackgroundPath("selector_drawable_pressed_confirm_btn")
                .setLogBtnText(activity.getResources().getString(R.string.quick_login))
                .setLogBtnToastHidden(true)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(15)
                .setLogBtnOffsetY(AppConstants.boxedHundred)
                .setLogoImgPath("login_quick_phone_bg")
                .setLogBtnWidth((int) (dialogWidthLogin * 0.8F))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPageBackgroundPath("page_background_color")
                .setDialogWidth(dialogWidthLogin)
                .setDialogHeight(dialogHeightLogin)
                .setScreenOrientation(orientation)
                .create());

        authHelper.setAuthPageUseDayLight(false);
    }

    /**
     * Sends the dialog-show event with the guide parameters while the host is alive.
     */
    @Override
    public void initViews() {
        if (activity != null && !activity.isDestroyed()) {
            AnalyticsManager.getInstance().createEventBuilderForPage(activity,
                            "register", "one_key_login_show")
                    .setEventType("7")
                    .setRelationData(buildStatParams())
                    .send();
        }
    }

    /**
     * Saves an updated DataLogin through the login util; null is ignored.
     */
    public void saveUserInfo(DataLogin login) {
        if (login != null) {
            LoginFactory.getInstance().getLoginUtil().updateUserInfo(login);
        }
    }

    /**
     * Reports a login request with login_type and is_success always set, and with message and
     * error_code only when they are non-empty; e.g. (1, false, "timeout", "") sends {login_type=1,
     * is_success=0, message=timeout}. Skipped for a null or destroyed host.
     */
    public void reportRequestLogin(int type, boolean isSuccess, String msg, String errorCode) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        HashMap<String, String> map =  new HashMap<>(8);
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
     * Common exit: it runs the base cancel, quits the auth page if a helper is bound, then
     * finishes the host while it is alive. It is reached from the close icon and SDK codes 700000,
     * 700010 and 700011, but not from the failure dialog.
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
