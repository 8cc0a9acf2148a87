/*
 * Drives the login screen for SMS-code, password and third-party logins by calling
 * LoginRepository, passing results to the view through getUI(), and sending analytics events for
 * each step. Each login entry point sets the shared volatile isLoggingIn flag and shows a waiting
 * dialog. The phone-based entry points also encrypt credentials with CryptoUtil using the account
 * service's config, and every request callback clears the flag again. The SMS flow spans several
 * calls: sendVerifyCode stamps requestStartTime and records loginStatus, startCountDown and
 * stopCountDown manage one resend timer, and loginWithPhoneCode arms a five-second main-thread
 * timeout that its callbacks withdraw. Most remaining methods build a string map and send one
 * event.
 */
package com.solrino.collect.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLogin;
import com.solrino.response.ResponseUser;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.network.ApiClient;
import app.appinit.AppResources;
import app.config.constants.AppConstants;
import app.log.AppLogger;
import login.LoginManager;
import login.SocialPlatform;
import net.lanvotro.NetworkUtils2;

import java.util.HashMap;

/**
 * 登录页面业务和逻辑实现
 */
public class LoginPresenter extends BasePresenter2<LoginView> {

    public static final String LOGIN_DEFAULT_CODE = "29";

    /**
     * What-code of the delayed login timeout. scheduleMessage queues it, removeMessage withdraws
     * it, and the handler below reacts only to this value.
     */
    public static final int MSG_TIMEOUT = 999;

    /**
     * Login channel codes. The LoginType values reuse 0, 1, 3, 4 and 21, and reportLoginSuccess
     * maps each of these codes to its own analytics login_type.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_WB = 1;
    public static final int TYPE_WX = 3;
    public static final int TYPE_QQ = 4;
    public static final int TYPE_SMS = 5;
    public static final int TYPE_WX_ALT = 6;
    public static final int TYPE_GOOGLE = 21;

    public static final int STAT_TYPE_QUICK = 1;
    public static final int STAT_TYPE_CODE = 2;
    public static final int STAT_TYPE_WX_ALT = 3;
    public static final int STAT_TYPE_GOOGLE = 8;

    private final String tag = "LoginActivity";
    /**
     * 短信验证码请求开始时间
     */
    public long requestStartTime;
    /**
     * 用户是否拥有读取短信权限【true 拥有，false 未有】
     */
    private boolean isAuthReadSms;
    /**
     * 进入验证码框的系统时刻
     */
    private long enterCodeTime;
    /**
     * 登录状态【true 成功，false 失败】
     */
    private boolean loginStatus;
    /**
     * 用户是否在登录页点击返回
     */
    private boolean isOnBack;
    /**
     * 短信验证码重新发送倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 是否正在登录中
     */
    private volatile boolean isLoggingIn = false;
    /**
     * 登录错误信息msg
     */
    private String errorMessage = "";

    /**
     * Bound to the main looper, so the timeout reaction and the UI calls it makes run on the main
     * thread whichever thread posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fires only if no login callback removed MSG_TIMEOUT within the delay. It passes
                // a null context to showNetworkError and leaves isLoggingIn unchanged, so only the
                // request callbacks release the in-progress guard.
                case MSG_TIMEOUT:
                    AppLogger.common("BaseLoginActivity", "operation request timeout");
                    showNetworkError(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 取消消息
     *
     * @param what 消息标记
     */
    private void removeMessage(int what) {
        // Drops every pending message with this code; it does nothing when none is queued.
        handler.removeMessages(what);
    }

    /**
     * 发布消息
     *
     * @param what           消息标记
     * @param obj            消息参数类型
     * @param delayMilliTime 延迟时刻
     */
    private void scheduleMessage(int what, String obj, int delayMilliTime) {
        Message message = handler.obtainMessage(what);
        // obj is attached only for a non-empty string; loginWithPhoneCode passes null, so the
        // timeout message carries no payload.
        if (!TextUtils.isEmpty(obj)) {
            message.obj = obj;
        }
        // Clearing first keeps at most one pending message per code, so scheduling again restarts
        // the delay instead of stacking a second timeout.
        handler.removeMessages(what);
        handler.sendMessageDelayed(message, delayMilliTime);
    }

    /**
     * 处理第三方登录操作接口回调失败维度的数据埋点上报
     *
     * @param type 第三方登录渠道类型
     */
    private void reportLoginTypeFailure(LoginType type) {
        // Only the four third-party types emit an event; LOGIN_TYPE_PHONE matches no branch and
        // reports nothing.
        if (type == LoginType.LOGIN_TYPE_WB) {
            AnalyticsUtil.logEventTagged(getContext(), "click_login_weibo_failed_1", "failed");
        } else if (type == LoginType.LOGIN_TYPE_WX) {
            AnalyticsUtil.logEventTagged(getContext(), "click_login_weixin_failed_1", "failed");
        } else if (type == LoginType.LOGIN_TYPE_QQ) {
            AnalyticsUtil.logEventTagged(getContext(), "click_login_qq_failed_1", "failed");
        } else if (type == LoginType.LOGIN_TYPE_GOOGLE) {
            AnalyticsUtil.logEventTagged(getContext(), "click_login_google_failed_1", "failed");
        }
    }

    /**
     * 短信验证码发送请求结果数据埋点上报
     *
     * @param number  手机号码
     * @param code    结果码
     * @param message 结果信息
     */
    private void reportSendCodeFailed(String number, int code, String message) {
        String enNumber;
        // The phone number is encrypted before it enters the event. If encryption throws, the
        // error is reported and cellPhone is sent empty, and the event still goes out.
        try {
            enNumber = CryptoUtil.encrypt(number, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
            enNumber = "";
        }
        HashMap<String, String> baseMap = new HashMap<>(2);
        baseMap.put("cellPhone", enNumber);
        // sendVerifyCode calls this from its success callback with the response header and from
        // its failure callback with the NetworkException code. The event therefore carries
        // whatever code and message either source gave.
        AnalyticsManager.getInstance().createEventBuilder("register", "click_send_erification_code")
                .setEventType("1")
                .setPageId("user_login")
                .setErrorCode(code)
                .setErrorMessage(message)
                .setEventData(baseMap)
                .send();
    }

    /**
     * 手机号码和验证码登录输入框点击登录请求结果数据埋点上报
     *
     * @param verificationCode 验证码
     * @param code             结果码
     * @param message          结果信息
     * @param dataLogin        登录数据
     */
    private void reportInputCodeFailed(String verificationCode, int code, String message, DataLogin dataLogin) {
        HashMap<String, String> baseMap = new HashMap<>(2);
        // The caller passes the already encrypted code (finalEnCode), and String.valueOf turns a
        // null into the text null.
        baseMap.put("verification_code", String.valueOf(verificationCode));
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                .createEventBuilder("register", "input_verification_code")
                .setEventType("6")
                .setPageId("user_login")
                .setEventData(baseMap)
                .setErrorCode(code)
                .setErrorMessage(message);
        // is_new is attached only when the server returned login data. The network-failure path
        // passes null and sends the event without extra data.
        if (dataLogin != null) {
            HashMap<String, String> extraMap = new HashMap<>(2);
            extraMap.put("is_new", String.valueOf(dataLogin.getIsNewUser()));
            builder.setExtraData(extraMap);
        }
        builder.send();
    }

    /**
     * 第三方登录点击登录按钮请求结果数据埋点上报
     *
     * @param type      登录类型
     * @param code      结果码
     * @param message   结果信息
     * @param dataLogin 登录数据
     */
    private void reportLoginClickFailed(LoginType type, int code, String message, DataLogin dataLogin) {
        // Picks the event name from the numeric type: 3 gives weixin, 4 gives QQ, 1 or 0 give
        // weibo, and 21 gives Google. For example, LOGIN_TYPE_PHONE (0) yields click_weibo_login.
        int value = type.value;
        String event = value == 3 ? "click_weixin_login"
                : value == 4 ? "click_QQ_login"
                : value == 1 || value == 0 ? "click_weibo_login" : value == 21 ? "click_Google_login" : null;
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance().createEventBuilder("register", event)
                .setEventType("1")
                .setPageId(getUI().getCurrentPageId())
                .setErrorCode(code)
                .setErrorMessage(message);
        if (dataLogin != null) {
            HashMap<String, String> extraMap = new HashMap<>(2);
            extraMap.put("is_new_user", String.valueOf(dataLogin.getIsNewUser()));
            builder.setExtraData(extraMap);
        }
        builder.send();
    }

    /**
     * 处理重新刷新登录页第三方登录渠道状态
     */
    public void refreshLoginOptions() {
        // Each platform looked up by code (3, 5 and 4, the same values as TYPE_WX, TYPE_SMS and
        // TYPE_QQ) is asked whether it is installed, and the answer goes to a different view
        // setter. A null lookup leaves that setter untouched.
        SocialPlatform wechatPlatform = LoginManager.getInstance().getLoginImpl(3);
        if (wechatPlatform != null) {
            getUI().setAgreementChecked(wechatPlatform.checkInstalled(getContext()));
        }
        SocialPlatform smsPlatform = LoginManager.getInstance().getLoginImpl(5);
        if (smsPlatform != null) {
            getUI().setProgressVisible(smsPlatform.checkInstalled(getContext()));
        }
        SocialPlatform qqPlatform = LoginManager.getInstance().getLoginImpl(4);
        if (qqPlatform != null) {
            getUI().setLoginButtonEnabled(qqPlatform.checkInstalled(getContext()));
        }

        // Password visibility follows only the overseas channel flag from CollectModule,
        // independent of the platform lookups above.
        getUI().setPasswordVisible(CollectModule.getInstance().isOverseasGPChannel());
    }

    /**
     * 发送手机号码，请求验证码
     *
     * @param context     上下文
     * @param number      手机号码
     * @param aliyunToken 阿里云安全token
     */
    public void sendVerifyCode(final Context context, final String number,
                               String aliyunToken, final int retrySendCount) {
        // Stamped before the request so that reportCodeSuccessTime can later measure from this
        // moment how long the code took to arrive.
        this.requestStartTime = System.currentTimeMillis();
        // The code button is enabled here and set back to false in either callback once the
        // request settles, but only if the activity still exists.
        getUI().setCodeButtonEnabled(true);
        String enNumber = "";
        // If encryption throws, an intercepted click is reported, enNumber stays empty and the
        // request is still sent. The normal click report below runs in both cases, so an
        // encryption failure produces two click events.
        try {
            enNumber = CryptoUtil.encrypt(number, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
            reportCodeClick(true, retrySendCount, true, "加密手机号异常:" + e.getMessage());

        }
        // 上报点击上报数据
        reportCodeClick(false, retrySendCount, true, "");
        // The callbacks update the view only while the activity exists, but their analytics
        // reports run either way.
        LoginRepository.getInstance().requestNoDataByLong(enNumber, null, 0, aliyunToken,
                "Android_BaseLoginActivity", new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onSuccess(ResponseNoData responseInfo) {
                        if (isActivityExist()) {
                            getUI().setCodeButtonEnabled(false);
                            getUI().onSendSmsSuccess();
                        }
                        // loginStatus records whether the last code send succeeded. Later
                        // reportCodeReceiveUpload calls in loginWithPhoneCode send it as
                        // send_status.
                        loginStatus = true;
                        reportSendCodeFailed(number, responseInfo.getBaseHeader().getCode(),
                                responseInfo.getBaseHeader().getMsg());
                        //短信验证码发送成功维度数据埋点上报
                        reportCodeSend(true, "", "200");
                        //手机号验证码登录维度数据埋点上报
                        reportCodeReceiveUpload(true, loginStatus, 0, false, "", "");
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().setCodeButtonEnabled(false);
                            // Besides turning the code button off, a failed send switches the view
                            // to password login.
                            getUI().showPasswordLogin();
                        }
                        loginStatus = false;
                        String message = "";
                        int errorCode = 0;
                        // Only a NetworkException supplies a code and message. Any other throwable
                        // leaves errorCode at 0 and message empty, and skips reportSendCodeFailed.
                        if (throwable instanceof NetworkException) {
                            errorCode = ((NetworkException) throwable).getCode();
                            message = throwable.getMessage();
                            reportSendCodeFailed(number, errorCode, message);

                        }
                        // A zero code becomes an empty string, so the report methods leave out
                        // error_code or cause_failure entirely. For example, code 500 is sent as
                        // 500, while code 0 is not sent at all.
                        String reportErrorCode = (errorCode != 0) ? String.valueOf(errorCode) : "";
                        // 验证码发送失败维度数据上报
                        reportCodeSend(false, message, reportErrorCode);
                        //手机号验证码登录维度数据埋点上报
                        reportCodeReceiveUpload(true, loginStatus, 0, false, message,
                                reportErrorCode);

                    }
                });
    }

    /**
     * 短信验证码发送点击是否在计时中
     *
     * @return true 计时，false 未计时
     */
    public boolean isCountingDown() {
        // A non-null timer means counting. stopCountDown clears it, and onFinish clears it only
        // when the activity still exists.
        return countDownTimer != null;
    }

    /**
     * 使用手机号码和验证码登录
     *
     * @param number      手机号码
     * @param code        验证码
     * @param aliyunToken 阿里云安全token
     */
    public void loginWithPhoneCode(final String number, final String code,
                                   String aliyunToken) {
        // A validation failure is reported as an intercepted login using the message that
        // validateLoginInfo stored in errorMessage. It returns before the in-progress guard is
        // touched.
        if (!validateLoginInfo(number, code)) {
            //验证登录信息
            // 手机号码和验证码登录输入框点击登录维度数据埋点上报
            reportCodeLogin(enterCodeTime, true, true, number, this.errorMessage, "");
            return;
        }
        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "input_verificationcode_success");
        // The volatile flag stops a second tap from starting a parallel request. Every callback
        // path resets it; the timeout does not.
        if (!isLoggingIn) {
            isLoggingIn = true;
            getUI().showWaitingDialog(R.string.mobile_login_string_is_loading_msg);
            // Arms a 5000 ms timeout. If no callback removes it in time, the handler dismisses the
            // dialog and shows the network error.
            scheduleMessage(MSG_TIMEOUT, null, 5000);
            final long requestStart = System.currentTimeMillis();
            String enNumber = "";
            String enCode = "";
            // The non-intercepted report sits between the two encryptions, so it goes out only
            // after the number encrypted. A throw from either step reports an intercepted attempt,
            // leaves the unset values empty, and the request still proceeds.
            try {
                enNumber =
                        CryptoUtil.encrypt(number, ServiceHub.getInstance().getAccountService().getCfg());
                // 手机号码和验证码登录输入框点击登录维度数据埋点上报
                reportCodeLogin(enterCodeTime, true, false, number, "", "");
                enCode = CryptoUtil.encrypt(code, ServiceHub.getInstance().getAccountService().getCfg());
            } catch (Exception e) {
                ServiceHub.getInstance().getCommonExpandService().reportError(e);
                // 手机号码和验证码登录输入框点击登录维度数据埋点上报
                reportCodeLogin(enterCodeTime, true, true, number,
                        "手机号加密异常:" + e.getMessage(), "");
            }

            // Captured for the callbacks so that reportInputCodeFailed receives the encrypted
            // code, not the raw one.
            final String finalEnCode = enCode;
            LoginRepository.getInstance().requestLoginWithoutId(enNumber, enCode, aliyunToken,
                    "Android_BaseLoginActivity", new LoginResponseCallback() {
                        @Override
                        public void onSuccess(@NonNull ResponseLogin responseLogin) {
                            // All result handling needs a live view. When the view is gone, only
                            // the flag is reset and a destroyed-view report is sent; the timeout
                            // stays pending.
                            if (getUI() != null && !getUI().isDestoryed()) {
                                int code =
                                        responseLogin.getBaseHeader().getCode();
                                // Three outcomes are possible. A 200 with data logs the user in;
                                // 1001 to 1003 show the server message as a phone error; any other
                                // code, or a 200 without data, becomes a quick-login error.
                                if (code == 200
                                        && responseLogin.getData() != null) {
                                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_llogin_tel_success");
                                    AppLogger.common(tag, ": user/cellPhoneLogin success");
                                    // 缓存登录状态并修改登录信息
                                    DataLogin dataLogin = responseLogin.getData();
                                    // When the AppConstants flag is on, login data without a
                                    // txSign is rejected. This branch returns early, so it must
                                    // reset the flag and cancel the timeout itself, because the
                                    // shared removeMessage and reportInputCodeFailed after the
                                    // branches are skipped.
                                    if (AppConstants.boxedTrueCopy2 &&
                                            TextUtils.isEmpty(
                                                    dataLogin.getTxSign())) {
                                        getUI().onQuickLoginError("txsign = null", 0);
                                        isLoggingIn = false;
                                        removeMessage(MSG_TIMEOUT);
                                        getUI().dismissWaitingDialogIfShowing();
                                        showToast(R.string.login_failure);
                                        reportLoginRequest(2, false, "txsign = null", "");
                                        return;
                                    }

                                    //保存x-auth-token
                                    String token = headers.get("x-auth-token");
                                    // User info and the x-auth-token from the callback's headers
                                    // are stored before the view's onUserLoginResult runs.
                                    LoginFactory.getInstance().getLoginUtil().initUserInfo(dataLogin, token);
                                    AppLogger.common("SdkLogin", "LoginPresenter#login loginSDK");
                                    AnalyticsUtil.logPageStart(getContext(), "request_tcsdklogin");
                                    getUI().dismissWaitingDialogIfShowing();
                                    // 0 is the login type passed for this phone-code path;
                                    // loginWithPassword passes 5, and third-party logins pass
                                    // their type value.
                                    getUI().onUserLoginResult(responseLogin.getData(), 0);
                                    isLoggingIn = false;
                                    // 手机验证码登录请求接口请求的数据埋点上报
                                    reportLoginRequest(2, true, "", "200");
                                    //手机号验证码登录维度数据埋点上报
                                    reportCodeReceiveUpload(true, loginStatus, enterCodeTime, true, "", "");
                                } else if (code == 1001
                                        || code == 1002
                                        || code == 1003
                                ) {
                                    getUI().dismissWaitingDialogIfShowing();
                                    getUI().showPhoneNumberError(responseLogin.getBaseHeader().getMsg());
                                    getUI().onLoginSuccess();
                                    isLoggingIn = false;
                                    // 手机验证码登录请求接口请求的数据埋点上报
                                    reportLoginRequest(2, false, responseLogin.getBaseHeader().getMsg(), String.valueOf(code));
                                    //手机号验证码登录维度数据埋点上报
                                    reportCodeReceiveUpload(true, loginStatus, enterCodeTime, false, responseLogin.getBaseHeader().getMsg(), String.valueOf(code));
                                } else {
                                    AppLogger.common(tag, "request login success but data is null");
                                    AnalyticsUtil.logEventTagged(AppResources.getInstance().getContext(), "click_llogin_tel_failed", "failed");
                                    // 错误消息
                                    String message = "";
                                    // getUI() was already checked above, so this inner check
                                    // matters only if the view became null in between; in that
                                    // case message stays empty.
                                    if (getUI() != null) {
                                        if (responseLogin.getBaseHeader() != null) {
                                            getUI().onQuickLoginError(
                                                    responseLogin.getBaseHeader().getMsg(), 0);
                                            AppLogger.common(tag,
                                                    "request login failure and errorMsg:"
                                                            + responseLogin.getBaseHeader()
                                                            .getMsg());
                                            message = responseLogin.getBaseHeader().getMsg();
                                        } else {
                                            getUI().onQuickLoginError("user/cellPhoneLogin fail 0", 0);
                                            message = "user/cellPhoneLogin fail 0";
                                        }
                                    }
                                    isLoggingIn = false;
                                    // 手机验证码登录请求接口请求的数据埋点上报
                                    reportLoginRequest(2, false, message, String.valueOf(code));
                                    //手机号验证码登录维度数据埋点上报
                                    reportCodeReceiveUpload(true, loginStatus, enterCodeTime, false, message, String.valueOf(code));
                                }
                                // Runs for the 200, 1001 to 1003 and fallback branches alike; only
                                // the txSign early return skips it.
                                removeMessage(MSG_TIMEOUT);
                                // 手机号码和验证码登录输入框点击登录请求结果数据埋点上报
                                reportInputCodeFailed(finalEnCode, responseLogin.getBaseHeader().getCode(),
                                        responseLogin.getBaseHeader().getMsg(),
                                        responseLogin.getData());
                            } else {
                                isLoggingIn = false;
                                // 手机验证码登录请求接口请求的数据埋点上报
                                reportLoginRequest(2, false, "code login ui is destroyed and isOnBack:" + isOnBack, "");
                            }
                        }

                        @Override
                        public void onFailure2(@NonNull Throwable e) {
                            String message =
                                    ("user/cellPhoneLogin fail 1");
                            AppLogger.common(tag, "request login failure:"
                                    + ((e == null) ? "" : e.getMessage()));
                            AnalyticsUtil.logEventTagged(AppResources.getInstance().getContext(), "click_llogin_tel_failed", "failed");
                            // The flag is cleared before the view check, so a destroyed view never
                            // leaves the presenter stuck in the logging-in state.
                            isLoggingIn = false;
                            if (getUI() != null && !getUI().isDestoryed()) {
                                e.printStackTrace();
                                getUI().onQuickLoginError(message, 0);
                                // The timeout is withdrawn only when the view is alive. Otherwise
                                // it still fires later and reaches showNetworkError.
                                removeMessage(MSG_TIMEOUT);
                                getUI().onLoginSuccess();
                                String eCode = "";
                                // A NetworkException replaces the fixed message with its own and
                                // contributes its code. Other throwables are reported with the
                                // fixed message and no code.
                                if (e instanceof NetworkException) {
                                    int code = ((NetworkException) e).getCode();
                                    reportInputCodeFailed(finalEnCode, code, e.getMessage(), null);
                                    message = e.getMessage();
                                    eCode = String.valueOf(code);
                                }
                                // 手机验证码登录请求接口请求的数据埋点上报
                                reportLoginRequest(2, false, message, eCode);
                                //手机号验证码登录维度数据埋点上报
                                reportCodeReceiveUpload(true, loginStatus, enterCodeTime, false, message, eCode);
                            }
                        }

                        @Override
                        public boolean isCustomErrorCode(int code, String msg) {
                            // Declares 1001 to 1003 as custom codes, the same values onSuccess
                            // handles in its phone-error branch.
                            return code == 1001
                                    || code == 1002
                                    || code == 1003;
                        }
                    });
        }
    }

    /**
     * 修改用户昵称，头像，简介，生日，性别
     *
     * @param portraitUri 用户头像
     * @param nickname    昵称
     * @param signature   简介
     * @param sex         性别
     * @param birthday    生日
     */
    public void saveUserInfo(final String portraitUri, final String nickname,
                             String signature, int sex, String birthday) {

        UpdateUserInfoData userInfo = new UpdateUserInfoData();
        userInfo.setNickname(nickname);
        userInfo.setIntroduction(signature);
        // 非1、2的取值按2处理
        int gender;
        // Any sex value other than 1 is sent as 2; for example, 0 or 3 become 2.
        if (sex == 1) {
            gender = 1;
        } else if (sex == 2) {
            gender = 2;
        } else {
            gender = 2;
        }
        userInfo.setGender(gender);

        // A null or empty birthday falls back to the default string resource.
        if (TextUtils.isEmpty(birthday)) {
            birthday = getString(R.string.user_birthday_default);
        }

        userInfo.setBirthday(birthday);
        userInfo.setHeadPortraitUrl(portraitUri);

        // The page name from the view goes with the request, so the view must be attached when
        // this is called.
        String pageName = getUI().getPageName();
        ApiClient.getInstance().updateUserInfo(pageName, userInfo, new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onSuccess(ResponseUser responseUser) {
                if (isActivityExist()) {
                    // A response that arrives but is not successful leads to the register page,
                    // the same as a transport failure. Inputs are cleared and local user info is
                    // updated only on success.
                    if (responseUser.isSuccess()) {
                        getUI().clearInputFields();
                        LoginFactory.getInstance().getLoginUtil().updateUserInfo(responseUser.getData());
                    } else {
                        // 上传用户信息失败，跳转注册页
                        getUI().jumpToRegister();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                AppLogger.common(tag, "saveUserInfo: failure: " + e.getMessage());
                // 跳转到注册页
                if (isActivityExist()) {
                    getUI().jumpToRegister();
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Marks 1011 as a custom error code for this request.
                return code == 1011;
            }
        });

    }

    /**
     * Stores the moment the code input was entered. It is reported as enter_code_time and, in the
     * later code-receive reports, as receive_time.
     */
    public void setEnterCodeTime(long enterCodeTime) {
        this.enterCodeTime = enterCodeTime;
    }

    /**
     * 开始倒计时
     *
     * @param seconds 倒计时秒数
     */
    public void startCountDown(final Context context, int seconds) {
        // Only one timer exists at a time; calling again while counting leaves the running timer
        // untouched.
        if (countDownTimer == null) {
            // The total length is seconds × 1000 ms with a 1000 ms tick. For 60 seconds, the first
            // tick arrives with close to 60000 ms left.
            countDownTimer = new CountDownTimer(1000 * seconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates; for example, 59999 ms remaining shows 59.
                    long second = millisUntilFinished / 1000;
                    String timerText =
                            String.format(context.getResources().getString(R.string.mobile_login_resend_identify_msg), second);
                    if (isActivityExist()) {
                        // Each tick sends false with the formatted countdown text. onFinish
                        // formats 0 and then has stopCountDown reset the control.
                        getUI().showPhoneBindResult(false, timerText);
                    }
                }

                @Override
                public void onFinish() {
                    String timerText =
                            String.format(context.getResources().getString(R.string.mobile_login_resend_identify_msg), 0);

                    if (isActivityExist()) {
                        getUI().showPhoneBindResult(false, timerText);
                        // The timer is cleared only when the activity still exists. Otherwise
                        // countDownTimer stays non-null and isCountingDown keeps returning true.
                        stopCountDown(true);
                    }
                }
            }.start();
        }
    }

    /**
     * 停止倒计时
     *
     * @param notify 更新状态刷新界面
     */
    public void stopCountDown(boolean notify) {
        // Cancels and then nulls the timer, so isCountingDown and handleBackPressed see no timer
        // and startCountDown may create a new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // With notify true, the resend control is reset with an empty text; with false, the timer
        // stops without touching the view.
        if (notify && isActivityExist()) {
            getUI().showPhoneBindResult(true, "");
        }
    }

    public void loginWithThirdParty(String openId, final LoginType type) {
        // Returns at once while another login is in flight, without touching the dialog.
        if (isLoggingIn) {
            return;
        }
        AppLogger.common(tag, "type:" + type.value + " thirdPartLogin start");
        isLoggingIn = true;
        // The dialog is shown before the openId check, so the empty-openId branch below must
        // dismiss it again.
        getUI().showWaitingDialog(R.string.mobile_login_string_is_loading_msg);
        final long requestStart = System.currentTimeMillis();
        // An empty openId sends no request; the else branch resets the flag and dismisses the
        // dialog.
        if (!TextUtils.isEmpty(openId)) {
            LoginRepository.getInstance().requestLoginByType(openId, type.value,
                    "Android_BaseLoginActivity", new LoginResponseCallback() {
                        @Override
                        public void onSuccess(ResponseLogin responseLogin) {
                            if (getUI() != null && !getUI().isDestoryed()) {
                                // Success requires a non-null response that reports isSuccess. The
                                // success analytics event is picked from type.value, and
                                // LOGIN_TYPE_PHONE picks none.
                                if (responseLogin != null && responseLogin.isSuccess()) {
                                    //保存x-auth-token
                                    String token = headers.get("x-auth-token");
                                    AppLogger.common("SdkLogin", "LoginPrenter#thirdPartLogin loginSDK");
                                    if (type.value == TYPE_WX) {
                                        AnalyticsUtil.logPageStart(getContext(), "click_login_weixin_success");
                                    } else if (type.value == TYPE_QQ) {
                                        AnalyticsUtil.logPageStart(getContext(), "click_login_qq_success");
                                    } else if (type.value == TYPE_WB) {
                                        AnalyticsUtil.logPageStart(getContext(), "click_login_weibo_success");
                                    } else if (type.value == TYPE_GOOGLE) {
                                        AnalyticsUtil.logPageStart(getContext(), "click_login_google_success");
                                    }
                                    AnalyticsUtil.logPageStart(getContext(), "request_tcsdklogin");
                                    isLoggingIn = false;
                                    // Login data and the token are stored before the view receives
                                    // the result, with type.value as its login type.
                                    LoginFactory.getInstance().getLoginUtil().initUserInfo(responseLogin.getData(), token);

                                    getUI().dismissWaitingDialogIfShowing();
                                    getUI().onUserLoginResult(responseLogin.getData(), type.value);
                                    //第三方登录请求登录接口请求的数据埋点上报
                                    reportLoginRequest(7, true, "", "");
                                } else {
                                    String mess;
                                    // Uses the header message when present, or else a fixed
                                    // fallback text, for both the view error and the report.
                                    if (responseLogin != null && responseLogin.getBaseHeader() != null) {
                                        getUI().onQuickLoginError(responseLogin.getBaseHeader().getMsg(), type.value);
                                        mess = responseLogin.getBaseHeader().getMsg();
                                    } else {
                                        getUI().onQuickLoginError("user/microblogLogin fail 0", type.value);
                                        mess = "user/microblogLogin fail 0";
                                    }
                                    isLoggingIn = false;

                                    AppLogger.common(tag, "type:" + type.value + " thirdPartLogin fail end 2");
                                    //第三方登录请求登录接口请求的数据埋点上报
                                    reportLoginTypeFailure(type);
                                    reportLoginRequest(7, false, mess, "");
                                }
                                //第三方登录点击登录按钮请求结果的数据埋点上报
                                if (responseLogin != null && responseLogin.getBaseHeader() != null) {
                                    reportLoginClickFailed(
                                            type, responseLogin.getBaseHeader().getCode(),
                                            responseLogin.getBaseHeader().getMsg(),
                                            responseLogin.getData());
                                }
                            } else {
                                isLoggingIn = false;
                                AppLogger.common(tag, "type:" + type.value + " thirdPartLogin fail end 0");
                                //第三方登录请求登录接口请求的数据埋点上报
                                reportLoginTypeFailure(type);
                                reportLoginRequest(7, false, "third login ui is destroyed and isOnBack:" + isOnBack, "");

                            }
                        }

                        @Override
                        public void onFailure2(Throwable e) {
                            // The flag is reset and the failure reported before the view check, so
                            // both happen even after the view is destroyed. The NetworkException
                            // click report needs a live view for its page id.
                            isLoggingIn = false;
                            AppLogger.common(tag, "type:" + type.value + " thirdPartLogin fail end 3", e);
                            reportLoginTypeFailure(type);
                            //第三方登录请求登录接口请求的数据埋点上报
                            reportLoginRequest(7, false, e.getMessage(), "");
                            if (getUI() != null && !getUI().isDestoryed()) {
                                e.printStackTrace();
                                getUI().onQuickLoginError(e.getMessage(), type.value);
                                if (e instanceof NetworkException) {
                                    reportLoginClickFailed(type, ((NetworkException) e).getCode(),
                                            e.getMessage(), null);
                                }
                            }
                        }
                    });
        } else {
            isLoggingIn = false;
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    public void bindJPush() {
        // The push id from the app shell service is sent as it is, and both callbacks only log.
        String jpushId = ServiceHub.getInstance().getAppShellService().getPushId();
        LoginRepository.getInstance().requestNoData(1, jpushId, "Android_BaseLoginActivity", new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                AppLogger.common("LoginPresenter", "bind jPush success");
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common("LoginPresenter", "bind jPush failure");
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Returns true for every code.
                return true;
            }
        });
    }

    /**
     * 处理返回操作：倒计时中弹出挽留弹窗，否则关闭页面
     */
    public void handleBackPressed() {
        // A running resend timer shows the exit dialog instead of closing the page. isOnBack is
        // set either way and later appears in the destroyed-view login reports.
        if (countDownTimer != null) {
            getUI().showExitDialog();
        } else {
            getUI().onPageFinish();
        }
        isOnBack = true;
    }

    public void redirectToGrassVideoTab(String uid) {
        // Returns silently on an empty uid, a missing configuration or an empty id list.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DataCommonConfiguration configuration = LoginInfoManager.getInstance().getDataCommonConfiguration();
        if (configuration == null) {
            return;
        }
        String uids = configuration.getGrassVideoUidStr();
        if (TextUtils.isEmpty(uids)) {
            return;
        }
        // Matching is by suffix: uid 10086 with the list 86,99 matches 86. String.split keeps
        // empty entries between commas, and every uid ends with an empty string.
        String[] split = uids.split(",");

        for (String s : split) {
            if (uid.endsWith(s)) {
                // The first match writes 1 under the uid followed by switch_grass_video_tab and
                // stops, so 10086 gets key 10086switch_grass_video_tab. With no match, the stored
                // value stays as it was.
                SpUtils.putInt(getContext(), uid + "switch_grass_video_tab", 1);
                return;
            }
        }
    }

    /**
     * value is the integer sent to requestLoginByType and passed to the view; it equals the
     * matching TYPE_ constant.
     */
    public enum LoginType {
        LOGIN_TYPE_PHONE(0), LOGIN_TYPE_WB(1),
        LOGIN_TYPE_WX(3), LOGIN_TYPE_QQ(4), LOGIN_TYPE_GOOGLE(21);
        public int value;

        LoginType(int value) {
            this.value = value;
        }
    }

    /**
     * 刷新用户
     */
    public void refreshUserInfo() {
        // Delegates to the login util; nothing here handles the result.
        LoginFactory.getInstance().getLoginUtil().queryUserInfo();
    }

    /**
     * 网络未连接
     */
    public void showNetworkError(Context context) {
        // Stops the resend timer and resets its control, then dismisses the waiting dialog and
        // shows the disconnect text. The timeout handler reaches this method with a null context.
        stopCountDown(true);
        String registerHint = StringResUtil.getString(context, R.string.publish_live_net_disconnect);

        if (null != getUI()) {
            getUI().dismissWaitingDialogIfShowing();
            getUI().showRegisterError(registerHint);
        }
    }

    public void reportCodeSuccessTime() {
        HashMap<String, String> baseMap = new HashMap<>(2);
        // Elapsed milliseconds since the last sendVerifyCode. If no code was requested yet,
        // requestStartTime is 0 and this sends the current epoch time.
        baseMap.put("receive_time", String.valueOf(System.currentTimeMillis() - requestStartTime));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_success_code_time")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 手机号码和验证码登录输入框点击登录维度数据埋点
     *
     * @param time            进入验证码框的系统时刻
     * @param protocolChecked 是否阅读协议
     * @param isIntercept     是否拦截
     * @param number          手机号
     * @param message         message
     * @param code            error_code
     */
    public void reportCodeLogin(long time, boolean protocolChecked, boolean isIntercept,
                                String number, String message, String code) {
        HashMap<String, String> baseMap = new HashMap<>(8);

        baseMap.put("enter_code_time", String.valueOf(time));
        baseMap.put("select_privacy", (protocolChecked) ? "1" : "0");
        // message and error_code are added only when non-empty, so callers pass an empty string to
        // leave them out.
        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }

        if (!TextUtils.isEmpty(code)) {
            baseMap.put("error_code", code);
        }
        // is_intercept is inverted: true is sent as 0 and false as 1. Every report method here
        // that sends is_intercept uses the same encoding.
        baseMap.put("is_intercept", (isIntercept) ? "0" : "1");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_code_login")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 手机号码和密码登录维度数据埋点
     *
     * @param isIntercept    是否拦截
     * @param protocolStatus 协议选择状态
     * @param phoneNumber    手机号
     * @param code           密码
     * @param message        message
     * @param errorCode      error_code
     */
    public void reportPasswordLogin(boolean isIntercept, boolean protocolStatus, String phoneNumber, String code,
                                    String message, String errorCode) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("is_intercept", (isIntercept) ? "0" : "1");
        baseMap.put("select_privacy", (protocolStatus) ? "1" : "0");
        // The code argument is sent as passed under password. loginWithPassword passes the
        // encrypted value, or an empty string when encrypting the code threw.
        baseMap.put("password", code);
        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            baseMap.put("error_code", errorCode);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_password_login")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();

    }

    /**
     * 手机号验证码登录页关闭维度数据埋点
     *
     * @param type           登录类型
     * @param phoneNumber    手机号
     * @param protocolStatus 协议状态
     * @param msgCode        验证码
     * @param password       密码
     */
    public void reportLoginClose(int type, String phoneNumber, boolean protocolStatus, String msgCode,
                                 String password, LoginGuideParamModel loginGuideParamModel) {
        // 加密失败时不上报明文
        String sendMsg = "";
        String passWord = "";
        try {
            String cfg = ServiceHub.getInstance().getAccountService().getCfg();

            // Both values use the same config. If the first encryption throws, the second is not
            // attempted and stays empty.
            sendMsg = CryptoUtil.encrypt(msgCode, cfg);
            passWord = CryptoUtil.encrypt(password, cfg);
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
            e.printStackTrace();
        }
        HashMap<String, String> baseMap = new HashMap<>(9);
        baseMap.put("login_type", String.valueOf(type));
        baseMap.put("select_privacy", (protocolStatus) ? "1" : "0");
        // login_type decides which secret is included: 2 adds the encrypted SMS code, 1 adds the
        // encrypted password, and any other type adds neither.
        if (type == 2) {
            baseMap.put("msg_code", sendMsg);
        }
        if (type == 1) {
            baseMap.put("password", passWord);
        }
        // fromType defaults to 0 without a guide model, while contentType is added only when the
        // model has a non-null scene.
        baseMap.put("fromType", String.valueOf(loginGuideParamModel != null ? loginGuideParamModel.getMType() : 0));
        Integer mFromScene = null;
        if (loginGuideParamModel != null) {
            mFromScene = loginGuideParamModel.getMFromScene();
        }
        if (mFromScene != null) {
            baseMap.put("contentType", String.valueOf(mFromScene));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_login_close")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 短信验证码发送成功维度数据埋点
     *
     * @param isSuccess 是否发送成功
     * @param message   message
     * @param errorCode error_code
     */
    public void reportCodeSend(boolean isSuccess, String message, String errorCode) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("is_success", (isSuccess) ? "1" : "0");
        baseMap.put("isAuthReadSMS", (isAuthReadSms) ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            baseMap.put("error_code", errorCode);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_request_code_send")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();

    }

    /**
     * 一键登录初始化和预取号请求结果维度数据埋点
     *
     * @param isSuccess         是否发起成功
     * @param quickLoginType    登录方式是采用静默登录还是预取号登录
     * @param quickLoginErrCode 一键登录错误码
     */
    public void reportQuickLoginInit(boolean isSuccess, int quickLoginType, String quickLoginErrCode) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("is_success", (isSuccess) ? "1" : "0");
        baseMap.put("quick_login_type", String.valueOf(quickLoginType));
        // Unlike the other reports, error_code goes in unconditionally, so a null or empty code is
        // still sent as given.
        baseMap.put("error_code", quickLoginErrCode);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_quick_login_init")
                .setEventType("3")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 登录请求接口请求的数据埋点
     *
     * @param loginType  loginType
     * @param is_success 是否登录成功
     * @param message    message
     * @param errorCode  error_code
     */
    public void reportLoginRequest(int loginType, boolean is_success, String message, String errorCode) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("login_type", String.valueOf(loginType));
        baseMap.put("is_success", (is_success) ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            baseMap.put("error_code", errorCode);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_request_login")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 登录成功新老用户维度数据埋点
     *
     * @param isNewUser   是否是新用户
     * @param loginType   登录方式
     * @param loginScence 登录场景
     */
    public void reportLoginSuccess(boolean isNewUser, int loginType, int loginScence, LoginGuideParamModel loginGuideParamModel) {
        // The default 7 covers any code not listed. The chain maps 0 to 2, 5 to 1, 6 to 3, 1 to 4,
        // 3 to 5, 4 to 6 and 21 to 8; for example, loginType 4 (TYPE_QQ) is sent as 6.
        int varType = 7;
        if (loginType == TYPE_PHONE) {
            varType = 2;
        } else if (loginType == TYPE_SMS) {
            varType = 1;
        } else if (loginType == TYPE_WX_ALT) {
            varType = 3;
        } else if (loginType == TYPE_WB) {
            varType = 4;
        } else if (loginType == TYPE_WX) {
            varType = 5;
        } else if (loginType == TYPE_QQ) {
            varType = 6;
        } else if (loginType == TYPE_GOOGLE) {
            varType = 8;
        }
        HashMap<String, String> baseMap = new HashMap<>(6);
        baseMap.put("is_new_user", (isNewUser) ? "1" : "0");
        baseMap.put("login_type", String.valueOf(varType));
        baseMap.put("fromType", String.valueOf(loginGuideParamModel != null ? loginGuideParamModel.getMType() : 0));
        Integer mFromScene = null;
        if (loginGuideParamModel != null) {
            mFromScene = loginGuideParamModel.getMFromScene();
        }
        if (mFromScene != null) {
            baseMap.put("contentType", String.valueOf(mFromScene));
        }
        // loginScence is passed through unchanged as pagetype.
        baseMap.put("pagetype", String.valueOf(loginScence));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_login_success")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 隐私协议用户点击维度数据埋点
     *
     * @param protocolStatus 协议状态
     */
    public void reportPrivacyClick(boolean protocolStatus) {
        HashMap<String, String> baseMap = new HashMap<>(2);
        baseMap.put("select_privacy", (protocolStatus) ? "1" : "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_privacy_click")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 短信验证码发送点击维度数据埋点
     *
     * @param isIntercept  是否被拦截
     * @param sendingCount 发送次数
     * @param selectStart  协议选择状态
     * @param message      message
     */
    public void reportCodeClick(boolean isIntercept, int sendingCount, boolean selectStart, String message) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("is_intercept", (isIntercept) ? "0" : "1");
        baseMap.put("retry_send_count", String.valueOf(sendingCount));
        baseMap.put("select_privacy", (selectStart) ? "1" : "0");

        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_click_code_send")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 手机号验证码登录维度数据埋点上报
     *
     * @param protocolChecked 是否阅读协议 true：阅读
     * @param isSended        是否成功发送验证码 true：是
     * @param sendingCount    验证码接收时间
     * @param isLoginStatus   是否登录成功
     * @param message         message 错误信息
     * @param errorCode       error_code错误码
     */
    public void reportCodeReceiveUpload(
            boolean protocolChecked, boolean isSended, long sendingCount, boolean isLoginStatus,
            String message, String errorCode) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("select_privacy", (protocolChecked) ? "1" : "0");
        baseMap.put("send_status", (isSended) ? "1" : "0");
        // A zero value leaves out receive_time. sendVerifyCode always passes 0, while
        // loginWithPhoneCode passes enterCodeTime.
        if (sendingCount != 0) {
            baseMap.put("receive_time", String.valueOf(sendingCount));
        }
        baseMap.put("login_status", (isLoginStatus) ? "1" : "0");
        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            // The error code is stored under cause_failure here, not under error_code.
            baseMap.put("cause_failure", errorCode);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_code_receive_upload")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 第三方平台登录按钮点击维度数据埋点
     *
     * @param thirdPlatform   第三方平台类型
     * @param isLoginSuccess  是否登录成功
     * @param protocolChecked 协议阅读状态
     * @param intercept       是否拦截
     * @param message         message
     * @param errorCode       error_code
     * @param isLogin         token是否有效
     * @param token           token
     */
    public void reportThirdPlatformLogin(int thirdPlatform, boolean isLoginSuccess, boolean protocolChecked,
                                         boolean intercept, String message, String errorCode, boolean isLogin, String token) {
        HashMap<String, String> baseMap = new HashMap<>(8);
        baseMap.put("third_platform", String.valueOf(thirdPlatform));
        baseMap.put("is_success", (isLoginSuccess) ? "1" : "0");
        baseMap.put("select_privacy", (protocolChecked) ? "1" : "0");
        baseMap.put("is_intercept", (intercept) ? "0" : "1");
        // isLogin is sent as isTokenValid, and the token itself is included only when non-empty.
        baseMap.put("isTokenValid", (isLogin) ? "1" : "0");

        if (!TextUtils.isEmpty(message)) {
            baseMap.put("message", message);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            baseMap.put("error_code", errorCode);
        }
        if (!TextUtils.isEmpty(token)) {
            baseMap.put("token", token);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "statistics_third_platform_login")
                .setEventType("1")
                .setRelationData(baseMap)
                .send();
    }

    /**
     * 点击验证码登录上报
     */
    public void reportIdentifyCodeLoginClick() {
        // The page name comes from the view, so this and the next two click reports need an
        // attached view.
        AnalyticsTracker.trackWithParamsNoContext("default", "click_identifycode_login", "1", null, getUI().getPageName(), "");
    }

    public void reportPasswordForgetClick() {
        AnalyticsTracker.trackWithParamsNoContext("default", "click_password_forget", "1", null, getUI().getPageName(), "");
    }

    /**
     * 上报点击密码登录
     */
    public void reportPasswordLoginClick() {
        AnalyticsTracker.trackWithParamsNoContext("default", "click_password_login", "1", null, getUI().getPageName(), "");
    }

    /**
     * 验证登录信息
     *
     * @param number 手机号
     * @param code   验证码
     * @return 是否成功
     */
    public boolean validateLoginInfo(String number, String code) {
        // Without network, only the disconnect text is stored and shown, and no field is checked.
        if (NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext())) {
            // The phone number checks run only while the activity exists. The code check below
            // runs regardless and calls getUI() directly.
            if (isActivityExist()) {
                if (StringUtils.isBlank(number)) {
                    getUI().showToastMessage(
                            AppResources.getInstance().getContext().getString(R.string.login_phone_empty));
                    errorMessage = "validateLoginInfo,error verifying login information,phone number is empty";
                    AppLogger.common(tag,
                            "validateLoginInfo,error verifying login information,phone number is empty");
                    return false;
                }

                // The protocol checkbox state picks the length rule. When checked, the number is
                // compared against CHINA_PHONE_LENGTH as a minimum; when unchecked, the overseas
                // minimum and maximum apply.
                if (getUI().isProtocolChecked()) {
                    // 中国手机号码
                    if (number.length() < LoginConstants.CHINA_PHONE_LENGTH) {
                        // Length failures only set errorMessage and log; unlike the blank-number
                        // case, nothing is shown to the user.
                        errorMessage = "validateLoginInfo,error verifying login information,phone number length less than 11";
                        AppLogger.common(tag,
                                "validateLoginInfo,error verifying login information,phone number length less than 11");
                        return false;
                    }
                } else if (number.length() < LoginConstants.OVERSEAS_PHONE_MIN_LENGTH) {
                    // 其他国家的：最短长度
                    errorMessage = "validateLoginInfo,error verifying login information,other phone number length less than 7";
                    AppLogger.common(tag,
                            "validateLoginInfo,error verifying login information,other phone number length less than 7");
                    return false;
                } else if (number.length() > LoginConstants.OVERSEAS_PHONE_MAX_LENGTH) {
                    // 其他国家的：最长长度
                    errorMessage = "validateLoginInfo,error verifying login information，other phone number length more than 15";
                    AppLogger.common(tag,
                            "validateLoginInfo,error verifying login information，other phone number length more than 15");
                    return false;
                }
            }

            // Codes shorter than four characters fail; for example, 123 is rejected and 1234
            // passes. The message is shown through showPhoneNumberError, not a toast.
            if (StringUtils.isBlank(code) || code.length() < 4) {
                getUI().showPhoneNumberError(AppResources.getInstance().getContext().getString(R.string.login_password_empty));
                errorMessage = "validateLoginInfo,error verifying login information,code error";
                AppLogger.common(tag, "validateLoginInfo,error verifying login information,code error");
                return false;
            }

            return true;
        } else {
            errorMessage = AppResources.getInstance().getContext().getString(R.string.publish_live_net_disconnect);
            getUI().showToastMessage(errorMessage);
            return false;
        }
    }

    /**
     * 用手机号和密码登录
     *
     * @param number 手机号码
     * @param code   密码
     */
    public void loginWithPassword(final String number, final String code, String aliyunToken) {
        // Same single-flight guard as the other logins.
        if (isLoggingIn) {
            return;
        }
        isLoggingIn = true;
        getUI().showWaitingDialog(R.string.mobile_login_string_is_loading_msg);
        // One config is fetched for both encryptions. The code is encrypted before the number, so
        // a failure on the number still leaves enCode set, while a failure on the code leaves both
        // empty.
        String pwd = ServiceHub.getInstance().getAccountService().getCfg();
        String enNumber = "";
        String enCode = "";
        try {
            enCode =
                    CryptoUtil.encrypt(code, pwd);
            enNumber = CryptoUtil.encrypt(number, pwd);
            // Reported as not intercepted only when both encryptions succeed. The catch reports an
            // intercepted attempt, and the request is still sent.
            reportPasswordLogin(false, true, enNumber, enCode, "", "");
        } catch (Exception e) {
            reportPasswordLogin(true, true, enNumber, enCode, "加密手机号和密码异常:" + e.getMessage(), "");
            e.printStackTrace();
        }
        LoginRepository.getInstance().requestLoginByCode("Android_BaseLoginActivity", enNumber, enCode,
                aliyunToken, new LoginResponseCallback() {
                    @Override
                    public void onSuccess(ResponseLogin responseLogin) {
                        // The flag is reset first, before the activity and null-response checks,
                        // so no path leaves it set.
                        isLoggingIn = false;
                        // A missing activity or a null response lands in the else branch, which
                        // only reports. The waiting dialog is dismissed only when both are
                        // present.
                        if (isActivityExist() && null != responseLogin) {
                            getUI().dismissWaitingDialogIfShowing();
                            if (responseLogin.isSuccess()) {
                                if (responseLogin.getData() != null) {
                                    DataLogin data = responseLogin.getData();

                                    // There is no timeout to cancel and the flag is already
                                    // cleared, so this early return needs only the error, the
                                    // toast and the report.
                                    if (AppConstants.boxedTrueCopy2 &&
                                            TextUtils.isEmpty(data.getTxSign())) {
                                        getUI().onQuickLoginError("txsign = null", 5);
                                        showToast(R.string.login_failure);
                                        reportLoginRequest(1, false, "txsign = null", "");
                                        return;
                                    }
                                    //保存x-auth-token
                                    String token = headers.get("x-auth-token");
                                    LoginFactory.getInstance().getLoginUtil().initUserInfo(responseLogin.getData(), token);
                                    // 5 is the login type passed to the view for password login.
                                    getUI().onUserLoginResult(data, 5);
                                    //密码登录登录接口请求的数据埋点上报
                                    reportLoginRequest(1, true, "", "200");
                                } else {
                                    // A successful response without data shows the header message;
                                    // if the header is also null, nothing is shown or reported.
                                    BaseHeader baseInfo = responseLogin.getBaseHeader();
                                    if (baseInfo != null) {
                                        getUI().showErrorMessage(baseInfo.getMsg());
                                        //密码登录登录接口请求的数据埋点上报
                                        reportLoginRequest(1, false, baseInfo.getMsg(), String.valueOf(baseInfo.getCode()));
                                    }
                                }
                            } else {
                                BaseHeader baseInfo = responseLogin.getBaseHeader();
                                if (baseInfo != null) {
                                    getUI().showErrorMessage(baseInfo.getMsg());
                                    //密码登录登录接口请求的数据埋点上报
                                    reportLoginRequest(1, false, baseInfo.getMsg(), String.valueOf(baseInfo.getCode()));
                                }
                            }
                        } else {
                            reportLoginRequest(1, false, "pwd login ui is destroyed and isOnBack:" + isOnBack, "");
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        isLoggingIn = false;
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        //密码登录登录接口请求的数据埋点上报
                        reportLoginRequest(1, false, error.getMessage(), "");
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        // Shows the server message for every code and returns true for all of
                        // them.
                        if (isActivityExist()) {
                            getUI().showErrorMessage(message);
                        }
                        return true;
                    }
                });
    }

    public void trackPageView() {
        // Skips tracking when the analytics instance is null; the page name comes from the view.
        if (AnalyticsUtil.getAnalytics() != null) {
            AnalyticsUtil.getAnalytics().trackPage(getUI().getPageName());
        }
    }
}
