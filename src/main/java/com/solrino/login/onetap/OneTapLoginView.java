/*
 * Defines the callbacks a one-tap login page config receives from the login flow (failure, events,
 * cancel), the waiting-dialog controls, binding of the auth helper, and a page name used to
 * identify the requesting page.
 */
package com.solrino.login.onetap;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OneTapLoginView {


    /**
     * 登录失败
     */
    void onLoginFailed(@NotNull OneTapLoginImpl.OperatorType operatorType, @NotNull String errorCode, @Nullable String errorMsg, @NotNull String dataRead);

    //事件
    void onEvent(@Nullable String code, @Nullable Object msg);

    //请求loading
    void showWaitingDialog();

    //关闭loading
    void dismissWaitingDialog();

    //取消登录
    void onCancel();

    //绑定 AuthHelper
    void bindAuthHelper(@Nullable PhoneNumberAuthHelper authHelper);

    //request page
    @NotNull
    String getRequestPage();
}
