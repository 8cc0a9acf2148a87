package com.solrino.collect.login;

import com.solrino.response.ResponseLogin;

/**
 * The result of a login request of LoginRepository (quick login, the user's info).
 */
public interface LoginCallback {

    void completed(ResponseLogin responseLogin);

    void failure(Throwable throwable);

    /**
     * Which quick-login page a login runs on: the login dialog or full screen, or phone binding as a
     * page, a dialog or the dialog of the A/B test.
     */
    enum LoginResultListener {
        QUICK_LOGIN_DIALOG_UI_STYLE,
        QUICK_LOGIN_FULL_SCREEN_UI_STYLE,
        QUICK_BIND_PHONE_UI_STYLE,
        QUICK_BIND_PHONE_DIALOG_UI_STYLE,
        AB_QUICK_BIND_PHONE_DIALOG_UI_STYLE
    }
}
