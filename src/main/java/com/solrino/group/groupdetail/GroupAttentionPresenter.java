/*
 * Sends one batch follow request for a comma-separated uid string, tagged with the UI's page name,
 * and reports the outcome to the attached UI through onActionResult.
 */
package com.solrino.group.groupdetail;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.GroupRequestManager;

public class GroupAttentionPresenter extends BasePresenter2<GroupActionListener> {

    public void followUsers(final String uids) {
        GroupRequestManager.getInstance().batchFollowUsers(getUI().getPageName(), uids, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // Both callbacks check isActivityExist before calling getUI, so no result is
                // delivered once the activity is gone.
                if (isActivityExist()) {
                    // A null or unsuccessful response produces no callback at all; only onFailure2
                    // reports false, and both outcomes echo the same uids string back.
                    if (data != null && data.isSuccess()) {
                        getUI().onActionResult(true, uids);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().onActionResult(false, uids);
                }
            }
        });
    }
}
