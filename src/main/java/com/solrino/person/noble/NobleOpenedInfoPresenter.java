/*
 * Loads the opened-noble info for a uid and hands it to the view. Both outcomes hide the skeleton.
 * A failure shows null, while a success shows the response data and then starts downloading that
 * data's Lottie resources. Nothing is done once the activity is gone.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.noble.NobleUtilKt;
import com.solrino.collect.noble.network.NobleApiManager;
import com.solrino.data.noble.DataNobleOpenedInfo;
import com.solrino.response.ResponseNobleOpenedInfo;

public class NobleOpenedInfoPresenter extends BasePresenter2<NobleOpenedInfoView> {
    public void loadOpenedInfo(long uid) {
        NobleApiManager.getInstance().requestNobleOpenedInfo(uid, getUI().getPageName(),
                new ApiResponseCallback<ResponseNobleOpenedInfo>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            getUI().showOpenedInfo(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNobleOpenedInfo responseNobleOpenedInfo) {
                        if (isActivityExist()) {
                            getUI().hideSkeleton();
                            DataNobleOpenedInfo data = responseNobleOpenedInfo.getData();
                            getUI().showOpenedInfo(data);
                            // Runs after the view has been given the data, so display does not
                            // wait for the download.
                            NobleUtilKt.downloadNobleLottieRes(data);
                        }
                    }
                });
    }
}
