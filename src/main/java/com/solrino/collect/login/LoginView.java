/*
 * Declares what a login page must offer to the code driving it: toggling password visibility and
 * buttons, showing errors, toasts, dialogs and progress, clearing inputs, reading the protocol
 * checkbox, and receiving login, bind and SMS results. It extends BaseView.
 */
package com.solrino.collect.login;

import com.solrino.base.baseclass.BaseView;
import com.solrino.live.network.entity.data.DataLogin;

public interface LoginView extends BaseView {

    void setPasswordVisible(boolean isPasswordVisible);

    /**
     * The verification code SMS was sent: the resend countdown starts.
     */
    void onSendSmsSuccess();

    void showExitDialog();

    void dismissWaitingDialogIfShowing();

    void showErrorMessage(String data);

    void showVerifyCodeError(String message, boolean hadGet);

    /**
     * The one member that returns a value; every other member is a void callback.
     */
    boolean isProtocolChecked();

    void setLoginButtonEnabled(boolean enabled);

    void showPhoneNumberError(String phoneNumberError);

    void onUserLoginResult(DataLogin data, int loginType);

    void setAgreementChecked(boolean b);

    void showToastMessage(String message);

    void clearInputFields();

    void showRegisterError(String message);

    void onQuickLoginError(String message, int time);

    void showPhoneBindResult(boolean isResultBind, String message);

    void setProgressVisible(boolean visible);

    void setCodeButtonEnabled(boolean requestInfo);

    void jumpToRegister();

    void onLoginSuccess();

    void showPasswordLogin();

    void finishLoginPage();

    /** Leaves the login page (back pressed with no code countdown running). */
    void onPageFinish();
}
