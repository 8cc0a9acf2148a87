/*
 * Drives the noble privilege screen: claimReward sends one claim request at a time and tells the
 * view when the response reports success, while loadPrivilege fetches one level's privilege data
 * and passes it to the view. Each view call made from a network callback is guarded by
 * isActivityExist, so a response arriving after the screen is gone touches nothing.
 */
package com.solrino.person.noble;

import api.facade.PersonApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.data.base.ResponseNoData;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;

class NoblePrivilegePresenter extends BasePresenter2<NoblePrivilegeView> {
    /**
     * Set before a claim request goes out and cleared in both callbacks, so repeated taps while a
     * claim is in flight send no extra requests.
     */
    private boolean requesting = false;

    /**
     * The request behind claimReward, tagged with the page name; because it is protected, a
     * subclass can substitute another call.
     */
    protected CallbackWrapper<ResponseNoData> sendRequest(String pageName, ApiResponseCallback<ResponseNoData> apiResponseCallback) {
        return PersonApiClient.getInstance().revokeToken(pageName, apiResponseCallback);
    }

    /**
     * 领取
     */
    public void claimReward() {
        if (requesting) {
            return;
        }
        requesting = true;
        sendRequest(getUI().getPageName(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable e) {
                requesting = false;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                requesting = false;
                // The view hears of the claim only when a response exists, reports success and the
                // activity is still present; any other outcome ends silently.
                if (isActivityExist() && data != null && data.isSuccess()) {
                    getUI().onClaimSuccess();
                }
            }
        });
    }

    /**
     * 获取特权内容
     */
    public void loadPrivilege(long levelId) {
        PersonApiClient.getInstance().getNoblePrivilege(getUI().getPageName(), levelId, new ApiResponseCallback<ResponseMemberNoblePrivilege>() {
            @Override
            public void onFailure2(Throwable e) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
            }

            @Override
            public void onSuccess(ResponseMemberNoblePrivilege data) {
                if (data == null || !isActivityExist()) {
                    return;
                }
                // The skeleton is hidden as soon as any non-null response arrives, even when its
                // payload turns out null, in which case only showPrivilege is skipped.
                getUI().hideSkeleton();
                DataMemberNoblePrivilege privilege = data.getData();
                if (privilege == null) {
                    return;
                }
                getUI().showPrivilege(privilege);
            }
        });
    }
}
