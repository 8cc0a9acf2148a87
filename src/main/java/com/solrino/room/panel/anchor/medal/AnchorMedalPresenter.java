/*
 * Fetches an anchor's selected medal list and passes the result to the view. Each callback first
 * returns early if the activity no longer exists, then hides the skeleton. A failure renders null,
 * which shows the empty state. A success renders the inner list, or null when the response carries
 * no data object.
 */
package com.solrino.room.panel.anchor.medal;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.user.DataUserMedalList;
import com.solrino.response.ResponseUserMedalList;
import com.solrino.room.network.ApiLiveModel;

public class AnchorMedalPresenter extends BasePresenter2<AnchorMedalView> {
    public void requestMedals(long anchorUid,  String pageName) {
        ApiLiveModel.getDefault().queryUserSelectMedalList(pageName, anchorUid, new ApiCallback<ResponseUserMedalList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().renderMedals(null);
            }

            @Override
            public void onSuccess(ResponseUserMedalList data) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().hideSkeleton();
                // When the response itself is null, the skeleton is hidden but renderMedals is not
                // called, so the list stays as it was.
                if (data != null) {
                    DataUserMedalList dataUserMedalList = data.getData();
                    if (dataUserMedalList != null) {
                        getUI().renderMedals(dataUserMedalList.getUserMedalInfoRespList());
                    } else {
                        getUI().renderMedals(null);
                    }
                }
            }
        });
    }
}
