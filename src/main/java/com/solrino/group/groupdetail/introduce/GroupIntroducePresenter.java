/*
 * Requests ip detail by name and id and forwards the outcome to the attached view. Both failure
 * and success hide the skeleton and notify the host; on success, non-null data goes to
 * onDetailLoaded and null data shows the empty view.
 */
package com.solrino.group.groupdetail.introduce;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.response.ResponseIpDetail;

public class GroupIntroducePresenter extends BasePresenter2<IntroduceView> {

    public void loadIpDetail(String ipName, long ipId) {
        GroupRequestManager.getInstance().getIpDetail(ipName, ipId, new ApiCallback<ResponseIpDetail>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Callbacks return early when the view is detached or destroyed, so no view method
                // runs after teardown.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().notifyHost();
            }

            @Override
            public void onSuccess(ResponseIpDetail responseIpDetail) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().notifyHost();
                DataInfoIpDetail dataInfoIpDetail = responseIpDetail.getData();
                if (dataInfoIpDetail != null) {
                    getUI().onDetailLoaded(dataInfoIpDetail);
                } else {
                    getUI().showEmptyView();
                }
            }
        });
    }
}
