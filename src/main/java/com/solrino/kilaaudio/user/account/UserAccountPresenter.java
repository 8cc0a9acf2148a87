/*
 * Fetches account figures for UserAccountView over the network and routes each result to the
 * matching show or error callback. Both requests pass UserAccountActivity.TAG as their request
 * tag. Each callback first drops the result if the view is gone or destroyed, so a response
 * arriving after the screen closes touches nothing. A successful balance response is also handed
 * to the shared login util before it is displayed.
 */
package com.solrino.kilaaudio.user.account;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.data.user.DataBalance;
import com.solrino.data.user.DataProfitDetailInfo;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseProfitDetail;

import app.api.ApiRequests;
import app.network.ApiClient;

public class UserAccountPresenter extends BasePresenter2<UserAccountView> {

    /**
     * 查询用户总收益
     */
    public void fetchProfitDetail(long uid) {
        // A uid of 0 is treated as no user: the request is skipped and the view gets neither a
        // result nor an error.
        if (uid == 0) {
            return;
        }
        ApiRequests.getInstance().getProfitDetail(uid, UserAccountActivity.TAG, new ApiResponseCallback<ResponseProfitDetail>() {
            @Override
            public void onFailure2(Throwable exception) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showProfitError();
            }

            @Override
            public void onSuccess(ResponseProfitDetail response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                // A null or unsuccessful response counts as an error; a successful one carrying
                // null data shows nothing at all.
                if (response == null || !response.isSuccess()) {
                    getUI().showProfitError();
                    return;
                }
                DataProfitDetailInfo data = response.getData();
                if (data != null) {
                    getUI().showProfitDetail(data);
                }
            }
        });
    }

    public void fetchBalance() {
        ApiClient.getInstance().fetchBalanceSimple(UserAccountActivity.TAG, new ApiResponseCallback<ResponseBalance>() {
            @Override
            public void onFailure2(Throwable exception) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showBalanceError();
            }

            @Override
            public void onSuccess(ResponseBalance response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response == null || !response.isSuccess()) {
                    getUI().showBalanceError();
                    return;
                }
                DataBalance data = response.getData();
                // The balance is handed to the login util before the view is updated; null data is
                // passed on as is.
                LoginFactory.getInstance().getLoginUtil().updateUserBalance(data);
                getUI().showBalance(data);
            }
        });
    }
}
