/*
 * Drives the reset-password screen. It requests an SMS verification code by phone or by uid, runs
 * a resend countdown, checks the code to get a token and uid, and submits a new encrypted
 * password, reporting each result to a SettingPasswordView. Network results come back through
 * ApiResponseCallback instances, and those callbacks check isActivityExist() before touching the
 * view. The one piece of shared state is countDownTimer. startCountdown creates it only when it is
 * null, cancelCountdown and handleTimeout clear it, and onBackPressed and isCountingDown read it
 * to tell whether a countdown is active.
 */
package com.solrino.collect.login.settingpassword;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.collect.login.LoginRepository;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.DataPassword;
import com.solrino.response.ResponsePassword;

import java.util.HashMap;

public class SettingPasswordPresenter extends BasePresenter2<SettingPasswordView> {

    public static final String TAG = "SettingPasswordPresenter";
    /**
     * Bound to the main looper, so the timeout path runs on the UI thread and can update the view
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the MSG_REQUEST_TIMEOUT (999) message is acted on; any other what value is
            // ignored after the superclass call.
            if (msg.what == MSG_REQUEST_TIMEOUT) {
                AppLogger.common(TAG,"operation request timeout");
                handleTimeout(null);
            }
        }
    };

    public static final int MSG_REQUEST_TIMEOUT = 999;

    /**
     * Both code requests below pass SMS_TYPE_RESET (6) as the SMS type.
     */
    public static final int SMS_TYPE_LOGIN = 4;
    public static final int SMS_TYPE_RESET = 6;

    /**
     * Sends a "send verification code" analytics event with event type "1" and page
     * "setting_password", carrying the server or network code and message as the error fields and
     * the encrypted phone under "cellPhone".
     */
    private void reportVerifyCodeSend(String phone, int code, String msg) {
        String encryptPhone;
        try {
            encryptPhone = CryptoUtil.encrypt(phone, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
            // Falling back to an empty string means the event is still reported when encryption
            // throws; the exception itself goes to the error reporter.
            encryptPhone = "";
        }
        HashMap<String, String> paramMap = new HashMap<>(2);
        paramMap.put("cellPhone", encryptPhone);

        Analytics.getInstance()
                .createEventBuilder("register", "click_send_erification_code")
                .setEventType("1")
                .setPageName("setting_password")
                .setErrorCode(code)
                .setErrorMessage(msg)
                .setExtras(paramMap)
                .report();
    }

    /**
     * Exchanges phone and SMS code for a login. Only a 200 header code with non-null data stores
     * the token and uid on the view, and any other header code shows the header message.
     */
    public void checkCode(String phone, String authorCode, Long uid, String areaCode) {
        AppLogger.common(TAG,"checkCode phone: " + phone + " uid: " + uid + " areaCode：" + areaCode);

        LoginRepository.getInstance().requestPasswordLogin(getUI().getPageName(), phone, authorCode, uid, areaCode, new ApiResponseCallback<ResponsePassword>() {

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }

            @Override
            public void onSuccess(ResponsePassword passwordRspData) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();

                    // A null response, header or data ends the flow silently, with the waiting
                    // dialog already dismissed and no message shown.
                    if (passwordRspData == null) {
                        return;
                    }

                    BaseHeader baseHeader = passwordRspData.getBaseHeader();
                    if (baseHeader == null) {
                        return;
                    }

                    if (baseHeader.getCode() == 200) {
                        DataPassword dataPassword = passwordRspData.getData();
                        if (dataPassword == null) {
                            return;
                        }
                        getUI().saveToken(dataPassword.getToken());
                        getUI().saveUid(dataPassword.getUid());
                    } else {
                        getUI().showErrorMessage(baseHeader.getMsg());

                    }
                }
            }

            // Returns true for these five codes so the callback marks them as custom; any other
            // code gets the base class's answer.
            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                switch (code) {
                    case 1000:
                    case 1003:
                    case 1013:
                    case 1035:
                    case 1036:
                        return true;
                    default:
                        return super.isCustomErrorCode(code, msg);
                }
            }
        });
    }

    /**
     * A non-null countDownTimer means a countdown is still active, so the user is asked to confirm
     * leaving. Otherwise the view goes back to the set-password page.
     */
    public void onBackPressed() {
        if (countDownTimer != null) {
            getUI().showExitDialog();
        } else {
            getUI().showSetPasswordPage();
        }
    }

    /**
     * Shows loading, encrypts the phone, and requests a reset SMS. If encryption throws, the error
     * is reported and the request goes out with an empty phone string.
     */
    public void getAuthorCode(long uid, Context context, String phone, String areaCode) {
        AppLogger.common(TAG, "getAuthorCode: phoneNumber: " + phone + " areaCode: " + areaCode);
        getUI().showLoading(true);

        String encryptPhone = "";
        try {
            encryptPhone = CryptoUtil.encrypt(phone, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonExpandService().reportError(e);
        }

        // A uid of 0 means no uid: 0 is sent as null, while 12345 is sent as 12345.
        Long uidParam = uid == 0 ? null : uid;
        LoginRepository.getInstance().requestNoDataByLong(encryptPhone, uidParam, SMS_TYPE_RESET, areaCode, getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().showLoading(false);
                    getUI().showCodeError();
                }
                // Only NetworkException failures are reported to analytics, with their code and
                // message. This runs even when the activity is gone, because it sits outside the
                // isActivityExist() check.
                if (throwable instanceof NetworkException) {
                    int errorCode = ((NetworkException) throwable).getCode();
                    reportVerifyCodeSend(phone, errorCode, throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseNoData noDataRspData) {
                if (isActivityExist()) {
                    getUI().showLoading(false);
                    if (noDataRspData == null) {
                        getUI().showCodeError();
                        return;
                    }

                    if (noDataRspData.isSuccess()) {
                        getUI().onCodeSent();
                        reportVerifyCodeSend(phone, noDataRspData.getBaseHeader().getCode(), noDataRspData.getBaseHeader().getMsg());
                    } else {
                        // A failed response with a header shows the server message; without a
                        // header the loading indicator is hidden and nothing else is shown.
                        BaseHeader baseHeader = noDataRspData.getBaseHeader();
                        if (baseHeader != null) {
                            getUI().showToast2(baseHeader.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Same reset-SMS request as getAuthorCode, but phoneNo is passed unencrypted and analytics
     * gets an empty phone. Every unsuccessful response shows the generic code error rather than
     * the server message.
     */
    public void getCodeByUid(long uid, String phoneNo, String areaCode) {
        AppLogger.common(TAG, "getCodeByUid: uid: " + uid + " phoneNo: " + phoneNo + " areaCode: " + areaCode);
        getUI().showLoading(true);

        Long uidParam = uid == 0 ? null : uid;
        LoginRepository.getInstance().requestNoDataByLong(phoneNo, uidParam, SMS_TYPE_RESET, areaCode, getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().showLoading(false);
                    getUI().showCodeError();
                }
                if (throwable instanceof NetworkException) {
                    int errorCode = ((NetworkException) throwable).getCode();
                    reportVerifyCodeSend("", errorCode, throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseNoData noDataRspData) {
                if (isActivityExist()) {
                    getUI().showLoading(false);
                    if (noDataRspData == null || !noDataRspData.isSuccess()) {
                        getUI().showCodeError();
                        return;
                    }

                    getUI().onCodeSent();
                    reportVerifyCodeSend("", noDataRspData.getBaseHeader().getCode(), noDataRspData.getBaseHeader().getMsg());
                }
            }
        });
    }

    /**
     * Non-null from startCountdown until cancelCountdown runs; null is the idle state that
     * isCountingDown and onBackPressed test.
     */
    private CountDownTimer countDownTimer;

    public boolean isCountingDown() {
        return countDownTimer != null;
    }

    /**
     * Clears the countdown and shows the network-disconnect toast. It guards on getUI() != null
     * rather than isActivityExist().
     */
    public void handleTimeout(Context context) {
        cancelCountdown(true);
        String msg = StringResUtil.getString(context, com.solrino.collect.R.string.publish_live_net_disconnect);
        if (getUI() != null) {
            getUI().dismissWaitingDialogIfShowing();
            getUI().showToast2(msg);
        }
    }

    /**
     * Encrypts the new password only when it is non-empty. An empty or null password, or an
     * encryption failure, sends null as pwdEncrypted.
     */
    public void setPassword(String phone, String authorCode, long uid, String newPwd,String areaCode) {
        String pwdEncrypted = null;
        if (!TextUtils.isEmpty(newPwd)) {
            try {
                pwdEncrypted = CryptoUtil.encrypt(newPwd, ServiceHub.getInstance().getAccountService().getCfg());
            } catch (Exception e) {
                ServiceHub.getInstance().getCommonExpandService().reportError(e);
            }
        }

        LoginRepository.getInstance().requestNoDataWithKeys(
                getUI().getPageName(), phone, authorCode, uid, pwdEncrypted,areaCode,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNoData noDataRspData) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            if (noDataRspData == null) {
                                return;
                            }

                            BaseHeader baseHeader = noDataRspData.getBaseHeader();
                            if (baseHeader == null) {
                                return;
                            }

                            // Only header code 200 counts as success and calls onPasswordSet; any
                            // other code is shown as a toast with the header message.
                            if (baseHeader.getCode() == 200) {
                                getUI().onPasswordSet();
                            } else {
                                getUI().showToast2(baseHeader.getMsg());
                            }
                        }
                    }

                    // Claims codes 1410 to 1413 as custom; every other code is left to the base
                    // class.
                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        switch (code) {
                            case 1410:
                            case 1411:
                            case 1412:
                            case 1413:
                                return true;
                            default:
                                return super.isCustomErrorCode(code, msg);
                        }
                    }
                }
        );
    }

    /**
     * Does nothing while a timer exists, so repeated calls neither restart nor stack countdowns.
     * The total is countdownSeconds * 1000 ms with a 1000 ms tick; for example, 60 gives 60000 ms.
     */
    public void startCountdown(Context context, int countdownSeconds) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Converts the remaining milliseconds to whole seconds by truncation, so 59400
                    // ms is displayed as 59.
                    l = l / 1000;
                    String value = String.format(context.getResources().getString(com.solrino.collect.R.string.mobile_login_resend_identify_msg), l);
                    // The timer keeps running when the activity is gone; only the view update is
                    // skipped.
                    if (isActivityExist()) {
                        getUI().showCountdownText(false, value);
                    }
                }

                @Override
                public void onFinish() {
                    // Shows the message formatted with 0, then cancelCountdown(true) immediately
                    // replaces it with empty text marked as finished and nulls the timer. If the
                    // activity is gone, neither happens and the timer field stays set.
                    String value = String.format(context.getResources().getString(com.solrino.collect.R.string.mobile_login_resend_identify_msg), 0);
                    if (isActivityExist()) {
                        getUI().showCountdownText(false, value);
                        cancelCountdown(true);
                    }
                }
            }.start();
        }
    }

    /**
     * Nulling the field lets a later startCountdown create a fresh timer. With clear set, the view
     * is told the countdown finished and gets empty text, but only while the activity exists.
     */
    public void cancelCountdown(boolean clear) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (clear && isActivityExist()) {
            getUI().showCountdownText(true, "");
        }
    }
}
