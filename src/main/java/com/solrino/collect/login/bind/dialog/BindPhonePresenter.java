/*
 * Drives the phone-binding dialog: it requests an SMS code, then submits the encrypted phone and
 * code for attestation, both with bind type 2, and on success updates the cached account and
 * closes the dialog. Every touch of the view goes through helpers that first check the view is
 * attached or its activity exists, so late network callbacks do nothing to a torn-down screen.
 * bindPhone shows a waiting dialog before its request and dismisses it in both callbacks.
 * loadUserInfo separately refreshes user data by id and stores the user's level in shared
 * preferences.
 */
package com.solrino.collect.login.bind.dialog;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.LoginRepository;
import com.solrino.collect.login.LoginResponseCallback;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseLogin;

import app.appinit.AppResources;

import account.ServiceHub;

public class BindPhonePresenter extends BasePresenter2<BindPhoneView> {

    /**
     * Passed to both the SMS request and the attestation request, so the code that is sent and the
     * code that is checked share one type.
     */
    private static final int BIND_TYPE = 2;

    /**
     * Skipped once the view is detached, so a response that arrives after teardown cannot reach a
     * dead UI.
     */
    private void closeView() {
        if (!getUI().isDetached()) {
            getUI().closeView();
        }
    }

    private void finishView() {
        if (!getUI().isDetached()) {
            getUI().finishView();
        }
    }


    private void dismissWaitingDialog() {
        if (isActivityExist()) {
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    /**
     * Sets the bind flag to 1 on the account object held by the account service, then hands that
     * same object to the login service's updateUserInfo.
     */
    private void markAccountBound() {
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        account.setIsHasBind(1);
        ServiceHub.getInstance().getLoginService().updateUserInfo(account);
    }

    private void showWaitingDialogIfNeeded() {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
    }

    public void cancel() {
        onCancel(false);
    }

    /**
     * The dialog is dismissed and the view notified only while the activity exists. Finishing
     * relies on finishView's own detach check, so it still runs when isCloseActivity is true.
     * cancel() passes false, which dismisses without finishing the host.
     */
    public void onCancel(boolean isCloseActivity) {
        if (isActivityExist()) {
            getUI().dismissWaitingDialogIfShowing();
            getUI().onDialogDismissed();
        }
        if (isCloseActivity) {
            finishView();
        }
    }

    /**
     * The area code goes out as a decimal string, e.g. 86 becomes "86". A success response only
     * shows a toast, and a failure has no effect here.
     */
    public void requestSmsCode(String phoneNo, long uId, int areaCode) {
        LoginRepository.getInstance().requestNoDataByLong(phoneNo, uId, BIND_TYPE, String.valueOf(areaCode), getUI().getCurrentPageId(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                ToastUtils.showRes(com.solrino.collect.R.string.base_code_bind_phone_get_code_success);
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Ids of zero or below are ignored. On a successful response with data, the user info is
     * updated and the level is stored.
     */
    public void loadUserInfo(long userId) {
        if (userId > 0) {
            LoginRepository.getInstance().requestLoginByLongShort(userId, getUI().getCurrentPageId(), new LoginResponseCallback() {
                @Override
                public void onSuccess(ResponseLogin response) {
                    if (response != null && response.isSuccess()) {
                        DataLogin user = response.getData();
                        if (user != null) {
                            LoginFactory.getInstance().getLoginUtil().updateUserInfo(user);
                            // The key uses the current account id, not userId: account id 1001
                            // gives "user_level1001".
                            SpUtils.put(AppResources.getInstance().getContext(), "user_level" + ServiceHub.getInstance().getAccountService().getAccountId(), user.getLevel());
                        }
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {

                }
            });
        }

    }

    public void trackEvent(String eventCode, String openType) {
        Analytics.getInstance().createEventBuilderForPage(getContext(), "default", eventCode)
                .setEventType(openType).commit();
    }

    /**
     * Expects an already encrypted phone. The waiting dialog shown here is dismissed in onSuccess
     * and onFailure2.
     */
    public void bindPhone(String encryptPhone, String smsNo, int areaCode) {
        showWaitingDialogIfNeeded();
        LoginRepository.getInstance().requestAttestation(BIND_TYPE, encryptPhone, smsNo, String.valueOf(areaCode),
                getUI().getCurrentPageId(), new ApiResponseCallback<ResponseAttestation>() {

                    @Override
                    public void onSuccess(ResponseAttestation data) {
                        dismissWaitingDialog();
                        // A response that is not successful only clears the waiting dialog and
                        // leaves the bind dialog open, with no message.
                        if (data != null && data.isSuccess()) {
                            ToastUtils.showMessage(StringResUtil.getString(com.solrino.collect.R.string.phone_auth_success));
                            if (data.getData() != null && data.getData().getUserResp() != null) {
                                DataLogin user = data.getData().getUserResp();
                                SpUtils.put(AppResources.getInstance().getContext(), "user_level" + ServiceHub.getInstance().getAccountService().getAccountId(), user.getLevel());
                                // An empty cellphone in the response leaves the account's existing
                                // number in place.
                                if (!TextUtils.isEmpty(user.getCellphone())) {
                                    ServiceHub.getInstance().getAccountService().getAccount().setCellphone(user.getCellphone());
                                }
                            }
                            // The account is marked bound before the view closes. cancel() then
                            // dismisses any dialog and calls onDialogDismissed without finishing
                            // the activity.
                            markAccountBound();
                            closeView();
                            trackEvent("click_link_button", "1");
                            cancel();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        dismissWaitingDialog();
                    }
                });
    }
}
