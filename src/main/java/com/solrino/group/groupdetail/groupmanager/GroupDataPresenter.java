/*
 * Drives the group data screen. loadClassifications fetches the material sort list and passes its
 * classification list to the view. saveGroup submits an EditDataGroup and reports the result. Both
 * callbacks check isActivityExist() before touching the view, so a late response is dropped. Load
 * failures are ignored, while save failures come back as onGroupEdited(false).
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.EditDataGroup;
import com.solrino.response.MaterialSortResponse;
import com.solrino.unitydata.DataMaterialSort;

public class GroupDataPresenter extends BasePresenter2<GroupClassificationView> {

    public void loadClassifications(int totalScope, int minSubScope){
        GroupRequestManager.getInstance().getMaterialSortList(
                "Android_GroupSelectColorFragment",
                totalScope,
                minSubScope,
                new ApiResponseCallback<MaterialSortResponse>() {
                    @Override
                    public void onFailure2(Throwable exception) {

                    }

                    @Override
                    public void onSuccess(MaterialSortResponse materialSortResponse) {
                        // A null response, an unsuccessful flag or a null data block all end
                        // without calling the view.
                        if(materialSortResponse == null) return;
                        if(materialSortResponse.isSuccess() && isActivityExist()){
                            DataMaterialSort sortData = materialSortResponse.getData();
                            if(sortData != null){
                                getUI().showClassifications(sortData.getClassificationRespList());
                            }
                        }
                    }
                });
    }

    public void saveGroup(String pageName, long groupId, EditDataGroup param){
        // A null edit is dropped without any callback, so the view gets no onGroupEdited in that
        // case.
        if(param == null) return;
        GroupRequestManager.getInstance().editGroup(false, pageName, groupId, param, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable exception) {
                if(isActivityExist()){
                    getUI().onGroupEdited(false);
                }
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                // A null or unsuccessful response produces no callback at all, unlike a request
                // failure, which reports false.
                if(data != null && data.isSuccess() && isActivityExist()){
                    getUI().onGroupEdited(true);
                }
            }
        });
    }
}
