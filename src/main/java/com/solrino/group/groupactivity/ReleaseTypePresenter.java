/*
 * Loads the full list of publishable content types once and hands it to the view. It passes null
 * when the response has no data or the request fails, which the activity shows as an empty view.
 */
package com.solrino.group.groupactivity;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataPartyReleaseTypeList;
import com.solrino.group.network.response.ResponseReleaseTypeList;

class ReleaseTypePresenter extends BasePresenter2<ReleaseTypeView> {

    public void loadReleaseTypes() {
        // getUI() is dereferenced directly here and in both callbacks, so the view must stay
        // attached; a destroyed view makes the callbacks return early.
        GroupRequestManager.getInstance().getReleaseTypeList(getUI().getPageName(), new ApiCallback<ResponseReleaseTypeList>() {
            @Override
            public void onSuccess(ResponseReleaseTypeList response) {
                if (getUI().isDestoryed()) {
                    return;
                }
                // For both outcomes, the refresh and load-more indicators end before the list is
                // shown.
                getUI().overRefreshAndLoadMore();
                DataPartyReleaseTypeList data = response.getData();
                getUI().showReleaseTypes(data != null ? data.getRelease() : null);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI().isDestoryed()) {
                    return;
                }
                getUI().overRefreshAndLoadMore();
                getUI().showReleaseTypes(null);
            }
        });
    }
}
