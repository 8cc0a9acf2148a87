package com.solrino.collect.login.service;

import android.app.Activity;

import com.solrino.collect.login.LoginCallback;
import com.solrino.collect.login.LoginRequest;
import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 快速登录服务
 *
 */
public interface QuickLoginService extends IUxProvider {

    /**
     * 处理登录
     * @param activity activity
     * @param phone phone
     * @param areaCode 区号
     * @param resultListener 登录回调
     */
    void startLogin(@NotNull Activity activity, @NotNull String phone, int areaCode, @NotNull LoginCallback.LoginResultListener resultListener);

    /**
     * 设置用户协议选中状态
     * @param status true: 选中, false: 未选中
     */
    void setAgreementChecked(boolean status);

    /**
     * 处理登录
     * @param activity activity
     * @param phone phone
     * @param areaCode 区号
     * @param resultListener 登录回调
     * @param pageSource 页面来源
     */
    void loginWithCallback(@NotNull Activity activity, @NotNull String phone, int areaCode, @NotNull LoginCallback.LoginResultListener resultListener, @Nullable Object pageSource);

    /**
     * 清除登录状态
     */
    void clearLoginState();

    /**
     * 手机号是否合法
     */
    boolean isPhoneValid(@NotNull String phone);

    /**
     * 恢复状态
     */
    void onResume();

    /**
     * 设置透传
     */
    void setLoginRequest(@NotNull LoginRequest request);
}
