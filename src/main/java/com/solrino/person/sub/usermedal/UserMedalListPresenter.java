/*
 * Loads a user's medals over the network and hands them to UserMedalListView. Each call issues one
 * request. Both callbacks first end the skeleton and the refresh state, then pass either the list
 * or null to showMedals.
 */
package com.solrino.person.sub.usermedal;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.user.DataUserMedalList;
import com.solrino.response.ResponseUserMedalList;

import api.facade.PersonApiClient;

public class UserMedalListPresenter extends BasePresenter2<UserMedalListView> {

    /**
     * 加载成就list
     */
    public void loadUserMedals(long userId) {
        String pageName = getUI().getPageName();
       PersonApiClient.getInstance().getUserMedalList(pageName, userId, new ApiResponseCallback<ResponseUserMedalList>() {
            @Override
            public void onSuccess(ResponseUserMedalList response) {
                // The callback can arrive after the screen is gone, so the UI is touched only
                // while the activity exists.
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();

                    // A null response only ends the loading state. showMedals is not called, so
                    // the list and the empty view stay as they were.
                    if (null != response) {
                        DataUserMedalList data = response.getData();
                        if (null != data) {
                            getUI().showMedals(data.getUserMedalInfoRespList());
                        } else {
                            getUI().showMedals(null);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                    getUI().overRefreshAndLoadMore();
                    // On failure, null is passed so the view shows its empty state.
                    getUI().showMedals(null);
                }
            }
        });
    }
}
