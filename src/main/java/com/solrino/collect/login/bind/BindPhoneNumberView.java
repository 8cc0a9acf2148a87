package com.solrino.collect.login.bind;

import com.solrino.base.baseclass.BaseView;

interface BindPhoneNumberView extends BaseView {
    // 显示验证码发送情况
    void showSmsSentState(boolean show, String btnText);

    // 显示错误信息
    void showError(String errorStr);

    // 绑定成功，提示界面绑定成功
    void onBindSuccess();

    // 显示验证短信输入界面
    void showSmsInput();

    /**
     * 设置短信验证码
     *
     * @param smsCode 验证码
     * @param clear  是否清除验证码
     */
    void setSmsCode(String smsCode, boolean clear);

    // 是否是注册模式
    boolean isRegisterMode();

    // 重新请求验证码界面
    void onCountdownFinished();

    // 清除短信验证码
    void clearSmsCode();

    //loading
    void setLoading(boolean isLoading);
}
