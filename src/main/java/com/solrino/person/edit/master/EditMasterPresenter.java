/*
 * Loads the staff list, its limit and its rules text through PersonApiClient and pushes them into
 * EditMasterView, then sends the chosen staff ids back on save. Every callback checks
 * isActivityExist before it touches the view. The initial selection is derived here from each
 * staff's isChecked flag, and the count given to showLimitInfo is that selection's size.
 */
package com.solrino.person.edit.master;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.network.data.DataSaveStaff;
import com.solrino.person.network.data.DataUserDramaMaster;
import com.solrino.person.network.response.ResponseUserDramaMaster;

import java.util.ArrayList;
import java.util.List;

import api.facade.PersonApiClient;

public class EditMasterPresenter extends BasePresenter2<EditMasterView> {
    /**
     * Limit shown when loading fails or the response is not a success. The adapter's own starting
     * limit is also 5.
     */
    public static final int DEFAULT_LIMIT = 5;

    public void loadMasterList() {
        PersonApiClient.getInstance().getUserDramaMaster(getUI().getPageName(), new ApiResponseCallback<ResponseUserDramaMaster>() {
            @Override
            public void onFailure2(Throwable respState) {
                // Clears the skeleton and the refresh state, resets the counter to 0 of the
                // default limit with empty rules text, and shows the empty view.
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    getUI().showLimitInfo("",DEFAULT_LIMIT,0);
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onSuccess(ResponseUserDramaMaster response) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    if (response != null && response.isSuccess()) {
                        DataUserDramaMaster data = response.getData();
                        if(data!=null){
                            List<DataMasterStaff> staffs = data.getDramaMasterStaffRespList();
                            int selectCount = 0;
                            // The selection is a new list that the adapter later changes in place.
                            // For example, three staff with the first and third checked give
                            // selectCount 2 and those two entries.
                            if(staffs!=null && staffs.size()>0){
                                List<DataMasterStaff> selectStaffs = new ArrayList<>();
                                for(DataMasterStaff staff:staffs){
                                    if(staff.isChecked()){
                                        selectCount++;
                                        selectStaffs.add(staff);
                                    }
                                }
                                getUI().showOrHideEmptyView(false);
                                getUI().showMasterList(staffs,selectStaffs);
                            }else{
                                getUI().showOrHideEmptyView(true);
                            }
                            // Limit info is sent even for an empty staff list, using the server's
                            // limit. When data is null it is not sent, so the counter keeps its
                            // previous text.
                            getUI().showLimitInfo(data.getCopyWriting(),data.getLimitNum(),selectCount);
                        }else{
                            getUI().showOrHideEmptyView(true);
                        }
                    }else{
                        getUI().showLimitInfo("",DEFAULT_LIMIT,0);
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }
        });
    }

    public void saveMasters(List<DataMasterStaff> selectedList) {
        // A null or empty selection sends nothing, so no waiting dialog appears.
        if(selectedList!=null && selectedList.size()>0){
            ArrayList<Long> idList = new ArrayList<>();
            for(DataMasterStaff staff:selectedList){
                idList.add(staff.getId());
            }
            DataSaveStaff dss = new DataSaveStaff(idList);
            getUI().showWaitingDialog();
            // Only the ids go to the server, in the selection list's order.
            PersonApiClient.getInstance().saveStaff(getUI().getPageName(),dss,new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onFailure2(Throwable respState) {
                    // On failure the dialog is dismissed and the page stays open, so the user can
                    // tap save again.
                    if (isActivityExist()) {
                        getUI().dismissWaitingDialogIfShowing();
                    }
                }

                @Override
                public void onSuccess(ResponseNoData response) {
                    if (isActivityExist()) {
                        getUI().dismissWaitingDialogIfShowing();
                        // The page closes only on a successful response.
                        if (response != null && response.isSuccess()) {
                            getUI().closePage();
                        }
                    }
                }
            });
        }
    }
}
