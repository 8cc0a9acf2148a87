/*
 * Sends a new guardian group name to the server and tells the view through onGroupNameUpdated once
 * the server reports success.
 */
package com.solrino.room.guard;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.network.ApiLiveModel;

public class GroupNamePresenter extends BasePresenter2<GroupNameView> {
    public GroupNamePresenter() {
    }

    public void updateGroupName(String newName) {
        ApiLiveModel.getDefault().updateGuardianGroupName("Android_EditMedalNameActivity", newName, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // The view is called only when a response is present, reports success and the
                // activity still exists; every other case returns without touching the view.
                if (data == null || !data.isSuccess()) {
                    return;
                } else {
                    if (!isActivityExist())
                        return;
                }
                getUI().onGroupNameUpdated();
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
