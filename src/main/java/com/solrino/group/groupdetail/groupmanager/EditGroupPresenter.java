/*
 * Sends a group edit built from an EditDataGroup and tells the attached EditGroupView when it
 * succeeds. A null parameter sends nothing. Failures are not reported. The view is only called
 * while isActivityExist() holds, so a closed screen never gets a result.
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.EditDataGroup;

public class EditGroupPresenter extends BasePresenter2<EditGroupView> {

    public void editGroup(String pageName, long groupId, EditDataGroup param){
        if(param == null) return;
        GroupRequestManager.getInstance().editGroup(false, pageName, groupId, param, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable exception) {

            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if(data.isSuccess() && isActivityExist()){
                    getUI().onEditResult(true);
                }
            }
        });
    }
}
