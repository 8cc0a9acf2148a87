/*
 * Runs the password requests for AuthInfoFragment and records the password-row click event. Both
 * request callbacks pass data on only when the view exists and is not destroyed and the response
 * is successful with non-null data. Failures are ignored, so the view simply receives nothing.
 */
package com.solrino.person.authinfo;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.user.DataPassword;
import com.solrino.response.ResponsePassword;

import api.facade.PersonApiClient;

public class AuthInfoPresenter extends BasePresenter2<AuthInfoView> {

    /**
     * Asks whether a phone is bound for password setup; the answer goes to onPasswordBindChecked.
     */
    public void checkPasswordBind() {
        PersonApiClient.getInstance().getPassword(AuthInfoFragment.REQUEST_TAG,
                new ApiCallback<ResponsePassword>() {
                    @Override
                    public void onSuccess(ResponsePassword responseData) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            if (responseData != null && responseData.isSuccess()) {
                                DataPassword data = responseData.getData();
                                if (data != null) {
                                    getUI().onPasswordBindChecked(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Fetches whether a password is set; the answer goes to showPasswordStatus.
     */
    public void loadPasswordStatus() {
        PersonApiClient.getInstance().getPasswordState(AuthInfoFragment.REQUEST_TAG,
                new ApiCallback<ResponsePassword>() {
                    @Override
                    public void onSuccess(ResponsePassword responseData) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            if (responseData != null && responseData.isSuccess()) {
                                DataPassword data = responseData.getData();
                                if (data != null) {
                                    getUI().showPasswordStatus(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Sends click_password_modify when modify is true and click_password_set otherwise, tagged
     * with the view's page name, so a view must be attached when this is called.
     */
    public void trackPasswordClick(boolean modify) {
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                modify ? "click_password_modify" : "click_password_set",
                "1",
                null,
                getUI().getPageName(),
                ""
        );
    }
}
