/*
 * Checks an entered youth-mode password with the server and offers two other ways to leave youth
 * mode: an audit flow and a CTID setup flow, each looked up through UxRouter by path.
 * verifyPasswordInput filters the input by length, encrypts it with the account service's cfg
 * value and sends it through YouthModeRepository with the value 2 and no confirmation. Every
 * callback checks isActivityExist before touching the view. Success in any flow calls a view
 * method, two of them with the youth_model_has_close text. The remaining methods only send
 * analytics events.
 */
package com.solrino.collect.youth;

import android.app.Activity;
import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.config.DataCtidSetupConfigBean;
import com.solrino.sharedbox.route.audit.AuditCallback;
import com.solrino.sharedbox.route.audit.DoubleHitOrderCallback;
import com.solrino.sharedbox.route.audit.ICtidService;
import com.solrino.sharedbox.route.audit.IAuditService;
import com.solrino.common.analytics.Analytics;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import app.youth.YouthModeRepository;
import router.UxRouter;

import java.util.HashMap;

public class YouthVerifyPasswordPresenter extends BasePresenter2<YouthVerifyPassWordView> {

    private static final String TAG = "YouthVerifyPassWordPresenter";
    private static final int PASSWORD_LENGTH = 4;
    /**
     * Sent as the scene parameter of both events in reportTeenAuthEvent.
     */
    private static final String DEFAULT_SCENE = "1";

    /**
     * 验证密码是否合法
     */
    private boolean isValidPasswordLength(String password) {
        return !TextUtils.isEmpty(password) && password.length() == PASSWORD_LENGTH;
    }

    /**
     * 校验密码
     *
     * @param encryptFirstPassword 加密后的密码
     */
    private void verifyPassword(String encryptFirstPassword) {
        // Shows the waiting dialog before the request. onFailure2 and onSuccess dismiss it only
        // when the activity still exists, and onSuccess leaves it up when the response is null.
        getUI().showWaitingDialog();
        YouthModeRepository.getInstance()
                .updateYouthModeByPassword(
                        getUI().getPageName(),
                        2,
                        encryptFirstPassword,
                        null,
                        new ApiResponseCallback<ResponseNoData>() {

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                }
                            }

                            @Override
                            public boolean isCustomErrorCode(int errCode, String responseString) {
                                // True only for codes 1491, 1492 and 1494; any other code yields
                                // false.
                                return errCode == 1491
                                        || errCode == 1492
                                        || errCode == 1494;
                            }

                            @Override
                            public void onSuccess(ResponseNoData responseNoData) {
                                if (responseNoData == null || !isActivityExist()) {
                                    return;
                                }
                                getUI().dismissWaitingDialogIfShowing();
                                if (responseNoData.isSuccess()) {
                                    getUI().onVerifySuccess(ResourceUtils.getString(R.string.youth_model_has_close));
                                } else {
                                    BaseHeader baseHeader = responseNoData.getBaseHeader();
                                    if (baseHeader != null) {
                                        // A rejected password clears the entered PIN before the
                                        // server message is shown, so the next entry starts a
                                        // fresh attempt.
                                        getUI().clearPin();
                                        getUI().showError(baseHeader.getMsg());
                                    }
                                }
                            }
                        });
    }

    /**
     * 对密码进行加密
     *
     * @param firstPassword 原始密码
     * @return 加密后的密码
     */
    private String encryptPassword(String firstPassword) {
        String encryptPassword;
        try {
            // Any exception is reported through the common service and yields an empty string,
            // which verifyPasswordInput still passes to verifyPassword.
            encryptPassword =
                    CryptoUtil.encrypt(
                            firstPassword, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonService().reportError(e);
            encryptPassword = "";
        }

        return encryptPassword;
    }

    /**
     * 启动免密校验
     */
    public void startAudit() {
        // The provider is resolved on each call; without it the method logs and returns before any
        // dialog is shown.
        IAuditService auditService =
                (IAuditService) UxRouter.getInstance().findProviderByPath("/collect/audit");
        if (auditService == null) {
            AppLogger.common(TAG, "verify sdk is null");
            return;
        }
        // The waiting dialog is shown only for a live activity, and both callbacks below check the
        // activity again before dismissing it.
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        // Requests the audit with the values 2 and 1 and the current page name; the outcome
        // arrives asynchronously in the DoubleHitOrderCallback.
        auditService.auditWithLevel(
                2,
                getContext(),
                getUI().getPageName(),
                1,
                new DoubleHitOrderCallback() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, boolean needToast) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // Failure closes both the waiting dialog and the view's own dialog;
                            // the message is toasted only when the service sets needToast.
                            getUI().dismissDialog();
                            if (needToast) {
                                ToastUtils.show4(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String sessionId, String digest, String data) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().onAuditSuccess();
                        }
                    }
                });
    }

    /**
     * 上报免密入口查看或者点击事件
     *
     * @param isClick 是否是点击事件，否则为查看事件
     */
    public void reportTeenAuthEvent(boolean isClick) {
        // Both events carry scene 1. When isClick is true the event is click_teen_authentication,
        // and when it is false the event is verify_teen_password_show.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("scene", DEFAULT_SCENE);
        String event = isClick ? "click_teen_authentication" : "verify_teen_password_show";
        AnalyticsUtil.logEventWithParams(getContext(), event, params);
    }

    /**
     * 启动CTID认证
     */
    public void initiateCtidAuthentication(Activity activity, DataCtidSetupConfigBean ctidSetupConfigBean) {
        // Unlike startAudit, no waiting dialog is shown here, and a missing provider is only
        // logged.
        ICtidService service =
                (ICtidService) UxRouter.getInstance()
                        .findProviderByPath("/sharedbox/ctidsetup");
        if (service == null) {
            AppLogger.common(TAG, "initiateAuthenticationCtid sdk is null");
        } else {
            service.startCtidSetup(
                    activity,
                    getUI().getPageName(),
                    1,
                    ctidSetupConfigBean,
                    new AuditCallback() {
                        @Override
                        public void onFailure(String errorCode, String errorMsg, boolean needToast) {
                            if (!isActivityExist()) {
                                return;
                            }
                            // The failure code is logged, and the message reaches the view's toast
                            // only when needToast is set; nothing else in the view changes.
                            AppLogger.common(TAG, "initiateAuthenticationCtid onAuditFail code" + errorCode);
                            if (needToast) {
                                getUI().showToast(errorMsg);
                            }
                        }

                        @Override
                        public void onSuccess(String sessionId, String digest) {
                            if (isActivityExist()) {
                                getUI().onFaceAuthSuccess(ResourceUtils.getString(R.string.youth_model_has_close));
                            }
                        }
                    });
        }
    }

    /**
     * 上报埋点事件
     *
     * @param eventName 事件
     * @param label 标签
     */
    public void reportAnalyticsEvent(String eventName, String label) {
        // Every event built here carries sceneType 0 and the page name default, with label used as
        // the event type.
        HashMap<String, String> pageParams = new HashMap<>(2);
        pageParams.put("sceneType", "0");
        Analytics.getInstance()
                .createEventBuilderForPage(
                        getContext(), "default", eventName)
                .setEventType(label)
                .setParams(pageParams)
                .send();
    }

    /**
     * 校验密码输入的逻辑
     *
     * @param password 密码
     */
    public void verifyPasswordInput(String password) {
        // Input that is empty or not exactly four characters is dropped, so no request is made
        // until a full PIN is entered.
        if (!isValidPasswordLength(password)) {
            return;
        }
        String encryptFirstPassword = encryptPassword(password);
        verifyPassword(encryptFirstPassword);
    }

}
