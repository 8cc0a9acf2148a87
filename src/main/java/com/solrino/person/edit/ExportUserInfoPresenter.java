/*
 * Encrypts a phone number with a value taken from the account service and submits it through
 * submitUserSetting. Success, and a rejection with code 1023, are reported through
 * ExportUserInfoView.
 */
package com.solrino.person.edit;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.data.base.ResponseNoData;

import api.facade.PersonApiClient;
import account.ServiceHub;

public class ExportUserInfoPresenter extends BasePresenter2<ExportUserInfoView> {


    /**
     * If encryption throws, the stack trace is printed and no request is sent. A rejected response
     * reaches the view only with header code 1023; null responses, other codes and transport
     * failures produce no UI call.
     */
    public void exportUserInfo(String phoneNum) {
        try {
            phoneNum = CryptoUtil.encrypt(phoneNum,
                    ServiceHub.getInstance().getAccountService().getCfg());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        PersonApiClient.getInstance().submitUserSetting("Android_ExportUserInfoActivity",
                phoneNum, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData json) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (json == null) {
                            return;
                        }
                        if (json.isSuccess()) {
                            getUI().onExportSuccess();
                        } else {
                            if (json.getBaseHeader().getCode() == 1023) {

                                getUI().showExportError(json.getBaseHeader().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e2) {
                    }

                    // Marks 1023 as custom for this callback and defers every other code to the
                    // inherited handling.
                    @Override
                    public boolean isCustomErrorCode(int errorCode, String message) {
                        if (errorCode == 1023) {
                            return true;
                        }
                        return super.isCustomErrorCode(errorCode, message);
                    }
                });
    }
}
