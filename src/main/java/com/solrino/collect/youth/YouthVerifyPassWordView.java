/*
 * Callbacks the verify presenter drives; in the activity, face-auth and audit success both
 * continue into onVerifySuccess.
 */
package com.solrino.collect.youth;

import com.solrino.base.baseclass.BaseView;

public interface YouthVerifyPassWordView extends BaseView {

    void clearPin();

    void onVerifySuccess(String message);

    void onFaceAuthSuccess(String message);

    void showError(String message);

    void onAuditSuccess();

    void dismissDialog();
}
