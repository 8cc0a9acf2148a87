/*
 * Loads the cast list for one radio drama and hands it to an ActorListView. Call setRadioId before
 * loadActorList, because the request sends whatever radioId holds, which is 0 if it was never set.
 * While the activity exists, every response first closes the skeleton and the refresh/load-more
 * indicators. A successful response with a non-empty list goes to showActorList; an empty or null
 * list goes to showEmptyView.
 */
package com.solrino.radio.detail;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataCVList;
import com.solrino.radio.network.response.ResponseCVList;

import java.util.List;

public class ActorListPresenter extends BasePresenter2<ActorListView> {
    private long radioId;

    public long getRadioId() {
        return radioId;
    }

    public void loadActorList() {
        RadioRequests.getInstance().fetchCVList("Android_ActorListActivity",
                radioId, new ApiResponseCallback<ResponseCVList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseCVList response) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().overRefreshAndLoadMore();
                            // A failed response, or null data, leaves the indicators stopped with
                            // neither the list nor the empty view shown.
                            if (response != null && response.isSuccess()) {
                                DataCVList cvList = response.getData();
                                if (cvList != null) {
                                    List<DataCVInfo> cvs = cvList.getCvListResp();
                                    if (cvs != null && cvs.size() > 0) {
                                        getUI().showActorList(cvs);
                                    } else {
                                        getUI().showEmptyView();
                                    }
                                }

                            }
                        }
                    }
                });
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }
}
