/*
 * Loads the current user's prop groups and drives the props screen. The request page is read from
 * the view, so the view must be a MyPropsActivity for the cast to hold. Both outcomes first end
 * the skeleton and the refresh state while the activity still exists, then show either the list or
 * the empty view.
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.person.network.data.DataMyProp;
import com.solrino.person.network.data.DataPropResp;
import com.solrino.person.network.response.ResponseMyProps;

import java.util.List;

import api.facade.PersonApiClient;

public class MyPropsPresenter extends BasePresenter2<PropsView> {

    public void loadMyProps() {
        PersonApiClient.getInstance().getMyProps(((MyPropsActivity) getUI()).getRequestPage(), new ApiResponseCallback<ResponseMyProps>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // On failure the list is cleared and the empty view is shown.
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    getUI().showOrHideEmptyView(true);
                    getUI().showProps(null);
                }
            }

            @Override
            public void onSuccess(ResponseMyProps responseMyProps) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    DataMyProp data = responseMyProps.getData();
                    if (null == data) return;
                    List<DataPropResp> dataPropResps = data.getPropRespList();
                    // A non-empty list also turns refreshing off. An empty or missing list clears
                    // the props and shows the empty view.
                    if (null != dataPropResps && dataPropResps.size() > 0) {
                        getUI().setRefreshEnable(false);
                        getUI().showOrHideEmptyView(false);
                        getUI().showProps(dataPropResps);
                    } else {
                        getUI().showProps(null);
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }
        });
    }
}
