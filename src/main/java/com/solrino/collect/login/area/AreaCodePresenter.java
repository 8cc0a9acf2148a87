/*
 * Loads the area-code list for the selection screen from LoginRepository, tagging the request with
 * the view's page name, and updates the view from the reply. Both callbacks stop if the activity
 * is gone and otherwise hide the skeleton. An empty state is shown on failure, on a null or
 * unsuccessful response, or when the data is missing. Otherwise the inner list goes to
 * showAreaCodes.
 */
package com.solrino.collect.login.area;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.login.LoginRepository;
import com.solrino.data.area.DataAreaCodeList;
import com.solrino.response.ResponseAreaCodeList;

public class AreaCodePresenter extends BasePresenter2<SelectAreaCodeView> {

    public void loadAreaCodes() {
        LoginRepository.getInstance().requestAreaCodeList(getUI().getPageName(), new ApiResponseCallback<ResponseAreaCodeList>() {
            @Override
            public void onSuccess(ResponseAreaCodeList data) {
                // The reply can arrive after the screen has closed; getUI() is not touched in that
                // case.
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                if (data == null || !data.isSuccess()) {
                    getUI().showEmpty(true);
                    return;
                }
                DataAreaCodeList areaCodeList = data.getData();
                if (areaCodeList == null) {
                    getUI().showEmpty(true);
                } else {
                    getUI().showAreaCodes(areaCodeList.getData());
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().showEmpty(true);
            }
        });
    }
}
