/*
 * Fetches the youth age config for the explain screen and hands only the inner age to the view. A
 * single in-flight flag keeps repeated calls from starting duplicate requests.
 */
package com.solrino.collect.youth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.teenager.DataYouthAgeConfig;
import com.solrino.data.teenager.DataYouthModeResp;
import com.solrino.response.ResponseYouthAgeConfig;

import app.youth.YouthModeRepository;

public class YouthModelExplainPresenter extends BasePresenter2<YouthModelExplainView> {

    /**
     * Set when a request starts and cleared on failure or on a success that arrives while the
     * activity is alive; while true, fetchYouthAgeConfig returns at once.
     */
    private boolean isRequesting;
    public void fetchYouthAgeConfig() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        YouthModeRepository.getInstance().queryYouthAgeConfig(getUI().getPageName(), new ApiResponseCallback<ResponseYouthAgeConfig>() {
            @Override
            public void onFailure2(@NonNull final Throwable exc) {
                isRequesting = false;
            }

            @Override
            public void onSuccess(@Nullable final ResponseYouthAgeConfig data) {
                // If the activity is gone, this returns before clearing the flag and before
                // touching the UI.
                if (isActivityDestoryed()) {
                    return;
                }
                isRequesting = false;

                // Each missing or unsuccessful layer ends silently; the view is called only when
                // the whole chain exists, and the age it receives may still be null.
                if (data == null) {
                    return;
                }
                if (!data.isSuccess()) {
                    return;
                }
                DataYouthAgeConfig resp = data.getData();
                if (resp == null) {
                    return;
                }
                DataYouthModeResp youthModeResp = resp.getYouthModeResp();
                if (youthModeResp == null) {
                    return;
                }
                getUI().onYouthModeAge(youthModeResp.getAge());
            }
        });
    }
}
