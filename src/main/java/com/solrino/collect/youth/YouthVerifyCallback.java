/*
 * Verify-flow callbacks like YouthVerifyPassWordView, but with nullable messages and an extra
 * face-auth failure callback.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface YouthVerifyCallback extends BaseView {

    void clearPin();

    void onFaceAuthSuccess(@Nullable String message);

    void showError(@Nullable String message);

    void onAuditSuccess();

    void onFaceAuthFailed();

    void dismissDialog();
}
