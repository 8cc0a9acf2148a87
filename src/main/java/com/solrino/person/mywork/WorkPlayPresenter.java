/*
 * Requests the play list of a work starting from a given set and gives the result to the
 * WorkPlayListView. A failure or missing data shows the empty view, and every callback is ignored
 * once the activity is gone.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.person.network.data.DataWorkPlay;
import com.solrino.person.network.response.ResponseWorkPlay;

import api.facade.PersonApiClient;

public class WorkPlayPresenter extends BasePresenter2<WorkPlayListView> {

    public void requestWorkPlay(long startSetId, long workId) {
        // The API takes workId before startSetId, which is the reverse of this method's parameter
        // order.
        PersonApiClient.getInstance().getWorkPlay(WorkListActivity.TAG, workId, startSetId,
                new ApiCallback<ResponseWorkPlay>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().showOrHideEmptyView(true);
                    }

                    @Override
                    public void onSuccess(ResponseWorkPlay response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // A null or unsuccessful response returns silently, without showing the
                        // empty view.
                        if (response != null && response.isSuccess()) {
                            DataWorkPlay data = response.getData();
                            if (data == null) {
                                getUI().showOrHideEmptyView(true);
                                return;
                            }
                            getUI().showPlayList(data);
                        }
                    }
                });
    }
}
