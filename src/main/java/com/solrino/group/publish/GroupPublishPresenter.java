/*
 * Sends the party-creation request for the publish sheet. It calls GroupRequestManager's group
 * status endpoint with the view's page name and the group id, and on success hands control back to
 * the view through onPartyCreated.
 */
package com.solrino.group.publish;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.GroupRequestManager;

class GroupPublishPresenter extends BasePresenter2<GroupPublishView> {

    public void requestCreateParty(int groupId) {
        GroupRequestManager.getInstance().getGroupStatus(getUI().getPageName(),
                groupId, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseBody) {
                        // The reply is asynchronous, so the view is called only while its activity
                        // still exists.
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().onPartyCreated();

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }
}
