/*
 * Callbacks that SettingPasswordPresenter uses to drive the reset-password screen: loading and
 * waiting states, code-sent and error notices, countdown text, token and uid storage, exit
 * confirmation and navigation.
 */
package com.solrino.collect.login.settingpassword;

import com.solrino.base.baseclass.BaseView;

public interface SettingPasswordView extends BaseView {

    void showErrorMessage(String message);

    void saveUid(long uid);

    void saveToken(String token);

    void showCountdownText(boolean countdownFinish, String text);

    void showToast2(String message);

    void showLoading(boolean isLoading);

    void showCodeError();

    void onCodeSent();

    void showExitDialog();

    void showSetPasswordPage();

    void onPasswordSet();

    void setAreaCodeEnabled(String areaCode,boolean enabled);
}
