/*
 * Collects a four-character youth-mode password twice, compares the two entries, encrypts them and
 * submits both to YouthModeRepository. inputPassword is the single entry point. The first accepted
 * entry is kept in firstPassword and the view is asked for confirmation. The next entry is kept in
 * confirmPassword and checked against the first. Only a matching pair is encrypted with the
 * account service's cfg value and sent, and the callback then reports success or the server's
 * message back to the view.
 */
package com.solrino.collect.youth;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.collect.R;
import com.solrino.data.base.ResponseNoData;

import account.ServiceHub;
import app.youth.YouthModeRepository;

/**
 * DESC: 青少年模式设置密码时使用
 */
public class YouthSetPasswordPresenter extends BasePresenter2<YouthSetPassWordView> {

    /**
     * Both entries must be exactly this many characters; inputPassword ignores shorter or longer
     * input without any feedback.
     */
    private static final int PASSWORD_LENGTH = 4;

    /**
     * Set by the first accepted entry and never cleared in this class, so once it holds a value
     * every later entry is handled as a confirmation.
     */
    private String firstPassword;
    private String confirmPassword;

    /**
     * 对密码进行加密
     *
     * @param password 原始密码
     * @return 加密后的密码
     */
    private String encryptPassword(String password) {
        // On any exception the error is reported and an empty string is returned, and
        // inputPassword submits whatever comes back.
        String encryptPassword;
        try {
            encryptPassword =
                    CryptoUtil.encrypt(
                            password, ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonService().reportError(e);
            encryptPassword = "";
        }
        return encryptPassword;
    }

    /**
     * 验证密码是否一致
     */
    private boolean isPasswordMatch() {
        return firstPassword != null && confirmPassword != null && firstPassword.equals(confirmPassword);
    }

    /**
     * 验证密码是否合法
     */
    private boolean isValidPasswordLength(String password) {
        return !TextUtils.isEmpty(password) && password.length() == PASSWORD_LENGTH;
    }

    /**
     * 提交修改密码
     *
     * @param firstPassword 第一次输入的密码
     * @param confirmPassword 第二次确认的密码
     */
    private void submitPassword(String firstPassword, String confirmPassword) {
        getUI().showWaitingDialog();
        // Passes 1 together with both encrypted values. onFailure2 dismisses the waiting dialog
        // shown above, and so does onSuccess, but only when the activity still exists and a
        // response arrived.
        YouthModeRepository.getInstance()
                .updateYouthModeByPassword(
                        getUI().getPageName(),
                        1,
                        firstPassword,
                        confirmPassword,
                        new ApiResponseCallback<ResponseNoData>() {

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isActivityExist()) {
                                    getUI().dismissWaitingDialogIfShowing();
                                }
                            }

                            @Override
                            public boolean isCustomErrorCode(int errCode, String responseString) {
                                // Returns true only for error codes 1491, 1492 and 1494, and false
                                // for any other code.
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
                                    getUI().onSetSuccess();
                                } else {
                                    BaseHeader baseHeader = responseNoData.getBaseHeader();
                                    if (baseHeader != null) {
                                        // Only the confirmation is cleared, so the next entry is
                                        // again compared against the kept first password.
                                        YouthSetPasswordPresenter.this.confirmPassword = null;
                                        getUI().showError(baseHeader.getMsg());
                                    }
                                }
                            }
                        });
    }

    /**
     * 输入密码时的处理逻辑
     *
     * @param password 输入的密码
     */
    public void inputPassword(String password) {
        if (!isValidPasswordLength(password)) {
            return;
        }
        if (TextUtils.isEmpty(firstPassword)) {
            firstPassword = password;
            getUI().showPrompt(getString(R.string.youth_set_password_confirm_text));
        } else {
            confirmPassword = password;
            // On a mismatch the confirmation is discarded and firstPassword is kept, so the user
            // retries just the second entry. For example, 1234 then 1243 shows the not-match
            // error, and a following 1234 is submitted.
            if (!isPasswordMatch()) {
                getUI().showError(getString(R.string.toast_youth_password_not_match));
                confirmPassword = null;
                return;
            }
            String encryptFirstPassword = encryptPassword(firstPassword);
            String encryptConfirmPassword = encryptPassword(confirmPassword);
            submitPassword(encryptFirstPassword, encryptConfirmPassword);
        }
    }

}
