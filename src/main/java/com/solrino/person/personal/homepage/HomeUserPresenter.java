/*
 * Fetches one user's profile data by uid and hands it to the HomeUserView, sending the view's page
 * name along with the request. The skeleton placeholder is hidden on failure and on any successful
 * response, and the data is shown only when it is present.
 */
package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.network.response.ResponseMeUser;

import api.facade.PersonApiClient;

//个人中心用户信息
public class HomeUserPresenter extends BasePresenter2<HomeUserView> {
    public void loadHomeUser(long uid) {
        PersonApiClient.getInstance().getMeUser(uid, getUI().getPageName(), new ApiResponseCallback<ResponseMeUser>() {
            @Override
            public void onFailure2(Throwable throwable) {
                getUI().hideSkeleton();
            }

            @Override
            public void onSuccess(ResponseMeUser responseMeUser) {
                // A response that arrives after the activity is destroyed is dropped, so the view
                // is never touched.
                if (isActivityDestoryed()) return;
                if (null != responseMeUser && responseMeUser.isSuccess()) {
                    getUI().hideSkeleton();
                    DataHomeUser responseData = responseMeUser.getData();
                    if (null == responseData) return;
                    getUI().showHomeUser(responseData);
                }
            }
        });
    }
}
