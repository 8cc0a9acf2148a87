/*
 * Drives the phone-binding screen: it requests an SMS code, runs the resend countdown and submits
 * the phone number with the entered code. Both requests encrypt the phone number with the account
 * service's config and hand it to LoginRepository. Results come back through ApiResponseCallback
 * and reach the BindPhoneNumberView only while the UI still exists. The countdown state is the
 * single countDownTimer field: non-null means counting. resetCountDown cancels and clears the
 * timer, and it also runs on timeout and when the UI is destroyed.
 */
package com.solrino.collect.login.bind;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.collect.login.LoginRepository;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseAttestation;

import account.ServiceHub;
import app.log.AppLogger;

/**
 * 功能或 业务：绑定手机号
 */
class BindPhoneNumberPresenter extends BasePresenter2<BindPhoneNumberView> {
    /**
     * The presenter neither sets nor reads this flag outside its getter and setter.
     */
    private boolean countdownFinished;


    private static final String TAG = "BindPhoneNumberPresenter";

    /**
     * Message id that timeoutHandler checks; onUIDestory removes pending messages with this id so
     * a timeout cannot fire after the UI is gone.
     */
    private static final int MESSAGE_TIMEOUT = 0x3E7;//超时消息ID

    /**
     * Passed as the first argument of requestAttestation when binding.
     */
    private static final int BIND_TYPE = 2;//绑定类型

    //倒计时
    private CountDownTimer countDownTimer;

    //超时检测
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any other message id is ignored, but it still counts as handled because the callback
            // returns true.
            if (msg.what == MESSAGE_TIMEOUT) {
                AppLogger.common("BindPhoneNumberActivity", "operation request timeout");
                onRequestTimeout();
            }
            return true;
        }
    });

    /**
     * 超时处理
     */
    private void onRequestTimeout() {
        // Passing true clears the timer and also restores the send button, so the user can request
        // a code again after a timeout.
        resetCountDown(true);
        if (getUI() != null) {
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    /**
     * 统计
     *
     * @param verifyCode  验证码
     * @param resultCode  返回值
     * @param resultValue 信息
     */
    private void reportVerifyResult(String verifyCode, int resultCode, String resultValue) {
        // Reads the page ids from the view, so both callers run it only after checking that
        // getUI() is non-null.
        Analytics.getInstance().createEventBuilder("register", "request_user_verify")
                .setType("8").setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setErrorCode(resultCode)
                .setErrorMessage(resultValue)
                .report();
    }

    /**
     * 绑定手机号
     *
     * @param cellPhone 手机号
     * @param verfyCode 验证码
     * @param source    页面来源
     */
    public void bindPhoneNumber(String cellPhone, final String verfyCode, String source) {
        AppLogger.common(TAG, "bindPhoneNumber: cellPhone: " + cellPhone +
                " source: " + source);
        // Stays empty if encryption throws; the request below is still sent with this value.
        String encryptPhone = "";
        try {
            encryptPhone = CryptoUtil.encrypt(cellPhone, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.crash("encryptPhone"+ "", e);
        }
        // The server answer drives the callbacks: onFailure2 for errors, onSuccess for a parsed
        // response.
        LoginRepository.getInstance().requestAttestation(BIND_TYPE, encryptPhone, verfyCode, source,
                "Android_BindPhoneNumberActivity", new ApiResponseCallback<ResponseAttestation>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Skips the UI work when the UI is missing or destroyed.
                        if (getUI() != null && !getUI().isDestoryed()) {
                            // Clears the typed code so the user enters a fresh one after a failed
                            // bind.
                            getUI().clearSmsCode();
                            // Only a NetworkException carries a server code, so other throwables
                            // are not reported to analytics.
                            if (throwable instanceof NetworkException) {
                                reportVerifyResult(verfyCode, ((NetworkException) throwable).getCode(),
                                        throwable.getMessage());
                            }
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        // These are the same three codes that onSuccess handles by showing the
                        // header message; keep both lists in sync.
                        return code == 1031
                                || code == 1002
                                || code == 1003;
                    }

                    @Override
                    public void onSuccess(ResponseAttestation response) {
                        // Returning early here also skips the analytics report below.
                        if (getUI() == null
                                || getUI().isDestoryed()
                                || response == null
                                || !response.isSuccess()) {
                            return;
                        }

                        // The header code picks the branch. 200 marks the cached account as bound
                        // (isHasBind set to 1), saves it through LoginUtil and then tells the
                        // view. 1031, 1002 and 1003 show the server message. Any other code is
                        // only reported.
                        int errorCode = response.getBaseHeader().getCode();
                        if (errorCode == 200) {
                            DataLogin loginInfo = ServiceHub.getInstance().getAccountService().getAccount();
                            if (loginInfo != null) {
                                loginInfo.setIsHasBind(1);
                                LoginFactory.getInstance().getLoginUtil().updateUserInfo(loginInfo);
                            }
                            getUI().onBindSuccess();
                        } else if (errorCode == 1031
                                || errorCode == 1002
                                || errorCode == 1003) {
                            getUI().showError(response.getBaseHeader().getMsg());
                        }
                        // Reported for every response that passes the guard, success code 200
                        // included.
                        reportVerifyResult(verfyCode, response.getBaseHeader().getCode(),
                                response.getBaseHeader().getMsg());
                    }
                });
    }


    /**
     * 获取验证码
     *
     * @param context     上下文
     * @param phoneNumber 手机号
     * @param source      页面来源
     */
    public void requestAuthCode(Context context, String phoneNumber, String source) {
        AppLogger.common(TAG, "getAuthorCode: phoneNumber: " + phoneNumber + " source: " + source);

        // Loading is shown before the request starts; both callbacks turn it off, but only while
        // the activity still exists.
        getUI().setLoading(true);

        String encryptPhone = "";
        try {
            encryptPhone = CryptoUtil.encrypt(phoneNumber, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.crash("encryptPhone"+ "", e);
        }

        DataLogin loginInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // A uid of 0 counts as no logged-in user, so null is passed instead.
        Long userId = null;
        if (loginInfo != null && loginInfo.getUid() != 0) {
            userId = loginInfo.getUid();
        }

        LoginRepository.getInstance().requestNoDataByLong(encryptPhone, userId, 4,
                source, "Android_BindPhoneNumberActivity",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().setLoading(false);
                            // After a failure the view is told the countdown is over, so it can
                            // offer to request a code again.
                            getUI().onCountdownFinished();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isActivityExist()) {
                            getUI().setLoading(false);
                            // The countdown is not started here.
                            getUI().showSmsInput();
                        }
                    }
                });
    }

    /**
     * Whether the last countdown ran out (the view reports it; a new input clears it).
     */
    public boolean isCountdownFinished() {
        return countdownFinished;
    }

    public void setCountdownFinished(boolean countdownFinished) {
        this.countdownFinished = countdownFinished;
    }

    /**
     * 是否正在倒计时
     *
     * @return true true 倒计时, false 没有
     */
    public boolean isCountingDown() {
        // The timer field is the countdown state; resetCountDown sets it back to null.
        return countDownTimer != null;
    }

    /**
     * 短信倒计时
     *
     * @param context 上下文
     * @param time    倒计时 时间（秒）
     */
    public void startCountDown(Context context, final int time) {
        // While a timer exists, further calls are ignored and their time is dropped, so two
        // countdowns never overlap.
        if (countDownTimer == null) {
            // time * 1000 is int arithmetic, so time must stay below about 2.1 million seconds.
            // Ticks come every 1000 ms.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down: 59400 ms left shows 59.
                    long count = millisUntilFinished / 1000;
                    String btnText = String.format(context.getResources().getString(
                            com.solrino.collect.R.string.mobile_login_resend_identify_msg), count);
                    // The text is formatted even when the activity is gone; only the view update
                    // is skipped.
                    if (isActivityExist()) {
                        getUI().showSmsSentState(false, btnText);
                    }
                }

                public void onFinish() {
                    String btnText = String.format(context.getResources().getString(
                            com.solrino.collect.R.string.mobile_login_resend_identify_msg), 0);
                    if (isActivityExist()) {
                        getUI().showSmsSentState(false, btnText);
                        // Clears the finished timer so isCountingDown returns false, and restores
                        // the send button.
                        resetCountDown(true);
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 重置倒计时
     *
     * @param change 是否修改UI  true 修改  false 不修改
     */
    public void resetCountDown(boolean change) {
        if (countDownTimer != null) {
            // Cancels before dropping the reference so no further onTick or onFinish reaches the
            // view.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (change && isActivityExist()) {
            // show=true with empty text puts the send button back in its idle state.
            getUI().showSmsSentState(true, "");
        }
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Passes false because the UI is going away; the timer is still cancelled.
        timeoutHandler.removeMessages(MESSAGE_TIMEOUT);
        resetCountDown(false);
    }
}
