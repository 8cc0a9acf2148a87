/*
 * Presenter for the experience-member privilege dialog. Each of its two methods sends one request
 * through ApiLiveModel, using the view's page name. It passes the result to the view only when the
 * activity still exists and the response is marked as successful. Loading ends in showPrivileges,
 * and claiming ends in onReceiveSuccess. Failures call an empty handler, so the view hears nothing
 * and keeps its current state.
 */
package com.solrino.room.experiencemember;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataExperienceMemberPrivilegeList;
import com.solrino.room.network.response.ResponseExperienceMemberPrivilegeList;

public class ExperienceMemberPrivilegePresenter
        extends BasePresenter2<ExperienceMemberPrivilegeView> {
    /**
     * Called from the dialog's initData after the views are bound. A success response with null
     * data is dropped without any call to the view.
     */
    public void loadPrivileges() {
        ApiLiveModel.getDefault()
                .queryExperienceMemberPrivilegeList(
                        getUI().getPageName(),
                        new ApiCallback<ResponseExperienceMemberPrivilegeList>() {
                            @Override
                            public void onSuccess(ResponseExperienceMemberPrivilegeList result) {
                                // This guard keeps a reply that arrives after the host activity
                                // has gone from reaching the view.
                                if (isActivityExist()) {
                                    if (null != result && result.isSuccess()) {
                                        DataExperienceMemberPrivilegeList privilegeList =
                                                result.getData();
                                        if (privilegeList != null) {
                                            getUI().showPrivileges(privilegeList);
                                        }
                                    }
                                }
                            }

                            // Errors are swallowed, so the dialog keeps showing an empty
                            // container.
                            @Override
                            public void onFailure2(Throwable throwable) {}
                        });
    }

    /**
     * Triggered by the receive button. The view's onReceiveSuccess runs only when the response is
     * non-null and successful, so a rejected claim leaves the dialog open.
     */
    public void receiveExperienceMember() {
        ApiLiveModel.getDefault()
                .receiveExperienceMembers(
                        getUI().getPageName(),
                        new ApiCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                if (isActivityExist()) {
                                    if (null != result && result.isSuccess()) {
                                        getUI().onReceiveSuccess();
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {}
                        });
    }
}
