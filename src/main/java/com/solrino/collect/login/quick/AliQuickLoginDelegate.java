/*
 * Runs one-tap phone login through the OneTapAuthResult manager and completes it against the app's
 * login backend. openAuthLogin stores the auth page UI and registers this object as the result
 * listener. loginResult then receives the token, and quickAuthTokenLogin dispatches it to plain
 * login, phone binding, or logout followed by login. The backend callbacks report progress through
 * the stored page UI and skip that step when it is null. A successful bind fetches and saves the
 * user profile, and the report methods send analytics events for init, requests and clicks.
 */
package com.solrino.collect.login.quick;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.appinit.AppResources;
import com.solrino.base.network.ApiException;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.ResponseCallback;
import com.solrino.base.utils.PreferenceUtils;
import com.solrino.collect.login.LoginCallback;
import com.solrino.collect.login.LoginRepository;
import com.solrino.collect.login.account.LoginAccountManager;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.LoginEvent;
import com.solrino.login.OnLoginResultListener;
import com.solrino.login.onetap.AuthTokenInfo;
import com.solrino.login.onetap.BaseOneTapLoginStyle;
import com.solrino.login.onetap.OneTapAuthResult;
import com.solrino.login.onetap.OneTapInitListener;
import com.solrino.response.ResponseLogin;
import com.solrino.router.RouterHelper;

import java.util.HashMap;

import a5.AppLogger;

public class AliQuickLoginDelegate implements OnLoginResultListener {

    /**
     * Also used as the page name of the init and click analytics events.
     */
    private static final String TAG = "AliQuickLoginDelegate";

    /**
     * Set by openAuthLogin and shared by every callback, which show waiting, success and failure
     * states on it.
     */
    private BaseOneTapLoginStyle mQLAuthUIPage;

    /**
     * When true, a saved profile also caches the user's level in preferences.
     */
    private boolean isNeedUpdateUserLevel = true;

    public void init(OneTapInitListener initListener) {
        // Initializes the manager with the application context from AppResources rather than an
        // Activity.
        OneTapAuthResult.manager.getInstance().init(
                AppResources.getInstance().getContext(), true, initListener);
    }

    public void openAuthLogin(Activity activity, String sceneId, int preferredType, BaseOneTapLoginStyle pageUI) {
        // The page is stored before auth starts so that callbacks from this attempt can find it;
        // this object is passed as the OnLoginResultListener.
        this.mQLAuthUIPage = pageUI;
        OneTapAuthResult.manager.getInstance().startAuth(activity, sceneId,
                preferredType, pageUI, this);
    }

    public boolean checkAuthAvailable(String sceneId) {
        return OneTapAuthResult.manager.getInstance().isAuthAvailable(sceneId);
    }

    @Override
    public void loginResult(@NonNull LoginEvent event) {
        // Events whose data is not an AuthTokenInfo are ignored.
        if (event.getData() instanceof AuthTokenInfo) {
            AuthTokenInfo authTokenInfo = (AuthTokenInfo) event.getData();
            quickAuthTokenLogin(authTokenInfo.getToken(), authTokenInfo.getType(),
                    authTokenInfo.getRequestPage());
        }
    }

    // type: 1 = login, 2 = bind phone, 3 = log out current account and log in another one
    private void quickAuthTokenLogin(String token, int type, String requestPage) {
        // A type outside 1 to 3 matches no branch, yet the click report below is still sent.
        if (type == 1) {
            quickLoginLogic(token, requestPage);
        } else if (type == 2) {
            quickBindPhoneLogic(token, requestPage);
        } else if (type == 3) {
            logoutCurrentAccountAndLoginNewAccount(token, requestPage);
        }

        // Sent once per token whatever the type, with the success, privacy-selected and
        // auth-success flags all true and no error text.
        reportClickQuickLogin(
                true,
                true,
                false,
                "",
                "",
                true,
                token);
    }


    /**
     * 快捷登录逻辑
     */
    private void quickLoginLogic(String token, String requestPage) {
        AppLogger.info(TAG, "quick login start, requestPage = " + requestPage);
        // Also reached from clearAppDataAndQuickLogin, so this method finishes the switch-account
        // flow as well.
        if (this.mQLAuthUIPage != null) {
            this.mQLAuthUIPage.showWaitingDialog();
        }
        // The numeric value of the current one-tap type is sent as a string, together with the
        // token.
        LoginRepository.getInstance()
                .quickLogin(requestPage,
                        String.valueOf(OneTapAuthResult.getCurrentType().getValue()),
                        token,
                        "1",
                        new LoginCallback() {
                            @Override
                            public void failure(Throwable e) {
                                String msg = "";
                                if (e != null) {
                                    msg = e.getMessage();
                                }
                                AppLogger.info(TAG, "quickLoginCallback " +
                                        "failure, errorCode: " +
                                        ", message: " + msg);

                                // Without a page there is nowhere to show the failure, so the
                                // request-status event is skipped as well.
                                if (null == mQLAuthUIPage) {
                                    return;
                                }

                                // Fallback code for failures that are not an ApiException; an
                                // ApiException replaces it with its own code, and both branches
                                // then make the same onAuthFailure call.
                                String errorCode = "-100000001";
                                if (e instanceof ApiException) {
                                    errorCode = String.valueOf(((ApiException) e).getErrorCode());
                                    mQLAuthUIPage.onAuthFailure(
                                            OneTapAuthResult.getCurrentType(),
                                            errorCode,
                                            msg,
                                            token);
                                } else {
                                    mQLAuthUIPage.onAuthFailure(
                                            OneTapAuthResult.getCurrentType(),
                                            errorCode,
                                            msg,
                                            token);
                                }
                                // Login type 3 is used by every request-status report in this
                                // class.
                                reportLoginRequestStatus(
                                        3,
                                        false,
                                        msg,
                                        errorCode);
                            }

                            @Override
                            public void completed(ResponseLogin responseLogin) {
                                // A null page or a null response ends the callback with no UI
                                // update and no report.
                                if (mQLAuthUIPage == null || responseLogin == null) {
                                    return;
                                }

                                String authToken = headers.get("x-auth-token");
                                DataLogin login = responseLogin.getData();

                                // Success needs both the x-auth-token header value and the login
                                // data. If either is missing, the code and message from the
                                // response's base header are reported as a failure. If there is no
                                // base header either, nothing is reported.
                                if (authToken != null && login != null) {
                                    mQLAuthUIPage.onAuthSuccess(authToken, login);
                                    reportLoginRequestStatus(
                                            3,
                                            true, "", "200");
                                } else {
                                    BaseHeader baseHeader = responseLogin.getBaseHeader();
                                    if (baseHeader != null) {
                                        mQLAuthUIPage.onAuthFailure(
                                                OneTapAuthResult.getCurrentType(),
                                                String.valueOf(baseHeader.getCode()),
                                                baseHeader.getMsg(),
                                                authToken);
                                        reportLoginRequestStatus(
                                                3,
                                                false, baseHeader.getMsg(),
                                                String.valueOf(baseHeader.getCode()));
                                    }
                                }
                            }
                        });
    }

    /**
     * 快捷绑定手机号逻辑
     */
    private void quickBindPhoneLogic(String token, String requestPage) {
        AppLogger.info(TAG, "quick bind phone start");
        if (this.mQLAuthUIPage != null) {
            this.mQLAuthUIPage.showWaitingDialog();
        }
        // Sends the same type value and token as login, but to the bind-phone request.
        LoginRepository.getInstance().bindPhone(requestPage,
                String.valueOf(OneTapAuthResult.getCurrentType().getValue()),
                token,
                "1",
                new ResponseCallback<ResponseNoData>() {
                    @Override
                    public boolean isDealErrorCode(int code, String msg) {
                        // Returns true only for 1031, the code that completed() logs as an
                        // already-bound number.
                        return code == 1031;
                    }

                    @Override
                    public void completed(ResponseNoData noData) {
                        // A missing page, response or base header only logs and leaves the UI as
                        // it is.
                        if (mQLAuthUIPage == null || noData == null
                                || noData.getBaseHeader() == null) {
                            AppLogger.info(TAG, "quick bind phone fail, response data is error");
                            return;
                        }

                        BaseHeader baseHeader = noData.getBaseHeader();
                        int errorCode = baseHeader.getCode();
                        // Code 200 gives the page a success with no token or user data, then
                        // refetches and saves the profile of the current account.
                        if (errorCode == 200) {
                            mQLAuthUIPage.onAuthSuccess(null, null);
                            long currentUserId = RouterHelper.getInstance().getAccount().getUid();
                            queryUserInfo(currentUserId, requestPage);
                        } else if (errorCode == 1031) {
                            AppLogger.info(TAG, "quick bind phone fail(code:1031), phone number have been bound");
                            mQLAuthUIPage.onAuthFailure(
                                    OneTapAuthResult.getCurrentType(),
                                    String.valueOf(errorCode),
                                    baseHeader.getMsg(),
                                    token);
                        } else {
                            AppLogger.info(TAG, "quick bind phone fail, code: " + errorCode);
                            mQLAuthUIPage.onAuthFailure(
                                    OneTapAuthResult.getCurrentType(),
                                    String.valueOf(errorCode),
                                    baseHeader.getMsg(),
                                    token);
                        }
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        String msg = "";
                        if (throwable != null) {
                            msg = throwable.getMessage();
                        }
                        AppLogger.info(TAG, "quick bind phone fail, msg: " + msg);
                        if (mQLAuthUIPage == null) {
                            return;
                        }

                        // An ApiException supplies its own code and message. Anything else gets
                        // the fixed fallback code with the message read above, which stays empty
                        // for a null throwable.
                        if (throwable instanceof ApiException) {
                            String errorCode = String.valueOf(
                                    ((ApiException) throwable).getErrorCode());
                            String erroMsg = throwable.getMessage();
                            mQLAuthUIPage.onAuthFailure(
                                    OneTapAuthResult.getCurrentType(), errorCode, erroMsg, token);
                        } else {
                            mQLAuthUIPage.onAuthFailure(
                                    OneTapAuthResult.getCurrentType(),
                                    "-100000001",
                                    msg,
                                    token);
                        }
                    }
                });
    }


    /**
     * 一键登录，切换某用户前退出当前账号
     *
     * @param requestPage 请求界面类型
     */
    public void logoutCurrentAccountAndLoginNewAccount(final String token, final String requestPage) {
        // The dialog is shown before the login check, so it is shown even when that check returns
        // early.
        if (this.mQLAuthUIPage != null) {
            this.mQLAuthUIPage.showWaitingDialog();
        }
        // Without a logged-in user nothing is requested and the token is not used.
        if (!LoginAccountManager.getInstance().getUserSession().isLoggedIn()) {
            AppLogger.info(TAG, "logoutCurrentAccountAndLoginNewAccount() user not login, return");
            return;
        }

        String msg = "logoutCurrentAccountAndLoginNewAccount() request user logout";
        AppLogger.info(TAG, msg);
        // Both outcomes continue to clearAppDataAndQuickLogin, so the local logout and the new
        // login happen even when the server logout fails; only the logged message differs.
        LoginRepository.getInstance().logout(requestPage, new ResponseCallback<ResponseNoData>() {

            @Override
            public void failure(Throwable throwable) {
                String failureMsg = "";
                if (throwable != null) {
                    failureMsg = throwable.getMessage();
                }

                clearAppDataAndQuickLogin(token, requestPage, "failure: " + failureMsg);
            }

            @Override
            public void completed(ResponseNoData responseData) {
                clearAppDataAndQuickLogin(token, requestPage, "success");
            }
        });
    }

    /**
     * 退出当前账号，然后走一键登录
     */
    private void clearAppDataAndQuickLogin(final String token, final String requestPage, String message) {
        // Called from both logout callbacks; the message only records which one it was, for the
        // log.
        AppLogger.info(TAG, "clearAppDataAndQuickLogin() logout A login B logic, logout request msg: " + message);
        // logout just to clear user data at local
        LoginAccountManager.getInstance().getLogoutHelper().logout();

        // login new user account
        quickLoginLogic(token, requestPage);
    }

    /**
     * Forwards the host's resume to the stored page; it does nothing before openAuthLogin has been
     * called.
     */
    public void onResume() {
        if (mQLAuthUIPage != null) {
            mQLAuthUIPage.onResume();
        }
    }

    /**
     * Fetches the profile for the given uid; the result is saved only when the response succeeded,
     * carries data and the page is still set.
     */
    public void queryUserInfo(long uid, String requestPage) {
        LoginRepository.getInstance().queryUserInfo(
                uid,
                requestPage,
                new LoginCallback() {
                    @Override
                    public void completed(ResponseLogin responseLogin) {
                        // Non-success responses are dropped without logging, and a failure only
                        // logs its message.
                        if (responseLogin != null && responseLogin.isSuccess()) {
                            DataLogin userBean = responseLogin.getData();
                            if (userBean != null && mQLAuthUIPage != null) {
                                queryUserInfoSuccess(userBean);
                            } else {
                                AppLogger.info(TAG, "queryUserInfo fail, userBean or UI is null");
                            }
                        }
                    }

                    @Override
                    public void failure(Throwable throwable) {
                        if (throwable != null) {
                            AppLogger.info(TAG, "queryUserInfo fail, msg: " + throwable.getMessage());
                        }
                    }
                }
        );
    }

    private void queryUserInfoSuccess(DataLogin user) {
        if (user != null) {
            // The level key uses the uid of the current router account, not a field of the user
            // object; for uid 42 the level is stored under "user_level42".
            LoginAccountManager.getInstance().getUserSession().saveUserInfo(user);
            if (isNeedUpdateUserLevel) {
                PreferenceUtils.putInt(AppResources.getInstance().getContext(),
                        "user_level" + RouterHelper.getInstance().getAccount().getUid(), user.getLevel());
            }
        }
    }

    public void reportInitQuickLoginStatus(boolean success, int loginType, String errorCode) {
        // error_code is always put, even when null or empty, unlike the other report methods,
        // which skip empty values.
        HashMap<String, String> map = new HashMap<>(8);
        map.put("is_success", success ? "1" : "0");
        map.put("quick_login_type", String.valueOf(loginType));
        map.put("error_code", errorCode);

        AnalyticsTracker.getInstance()
                .createEvent(AppResources.getInstance().getContext(),
                        "default",
                        "statistics_quick_login_init")
                .setEventType("3")
                .setPageName(TAG)
                .setParams(map)
                .send();
    }

    public void reportLoginRequestStatus(int loginType, boolean success, String message, String errorCode) {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("login_type", String.valueOf(loginType));
        map.put("is_success", success ? "1" : "0");
        // message and error_code are added only when non-empty. A success call (3, true, "",
        // "200") sends login_type "3", is_success "1" and error_code "200" with no message.
        if (!TextUtils.isEmpty(message)) {
            map.put("message", message);
        }

        if (!TextUtils.isEmpty(errorCode)) {
            map.put("error_code", errorCode);
        }

        AnalyticsTracker.getInstance()
                .createEvent(AppResources.getInstance().getContext(),
                        "login",
                        "statistics_request_login")
                .setEventType("1")
                .setParams(map)
                .send();
    }

    /**
     * 上报点击快捷登录
     */
    public void reportClickQuickLogin(boolean isSuccess,
                                      boolean isSelected,
                                      boolean isIntercept,
                                      String errorMsg,
                                      String erroCode,
                                      boolean isSuccessAuth,
                                      String token) {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("is_success", isSuccess ? "1" : "0");

        map.put("is_intercept", isIntercept ? "0" : "1");
        map.put("select_privacy", isSelected ? "1" : "0");

        // The call from quickAuthTokenLogin passes empty strings, so its event carries neither
        // message nor error_code.
        if (!TextUtils.isEmpty(errorMsg)) {
            map.put("message", errorMsg);
        }

        if (!TextUtils.isEmpty(erroCode)) {
            map.put("error_code", erroCode);
        }

        map.put("isSuccessAuth", isSuccessAuth ? "1" : "0");

        map.put("quick_login_type", String.valueOf(OneTapAuthResult.getCurrentType()));

        AnalyticsTracker.getInstance()
                .createEvent(AppResources.getInstance().getContext(),
                        "login",
                        "statistics_quick_login")
                .setEventType("1")
                .setPageName(TAG)
                .setParams(map)
                .send();
    }

    /**
     * Must be set before a profile fetch completes to control whether queryUserInfoSuccess caches
     * the level.
     */
    public void setNeedUpdateUserLevel(boolean needUpdateUserLevel) {
        isNeedUpdateUserLevel = needUpdateUserLevel;
    }
}
