/*
 * Loads the filter list for the view's page through DanmakuManager and passes it to
 * DanmakuFilterView.showFilters. Both callbacks return early once the activity is gone, so the UI
 * is never touched after it closes. A failure passes null to the view.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.response.ResponseRadioDanmaduFilter;

public class DanmakuFilterPresenter extends BasePresenter2<DanmakuFilterView> {
    public void loadFilters() {
        DanmakuManager.getInstance().fetchFilterList(getUI().getPageName(), new ApiResponseCallback<ResponseRadioDanmaduFilter>() {
            @Override
            public void onSuccess(ResponseRadioDanmaduFilter bean) {
                if (!isActivityExist()) {
                    return;
                }
                // A response that is null, unsuccessful or has no data produces no call at all,
                // unlike a failure, which passes null.
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    getUI().showFilters(bean.getData());
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().showFilters(null);
            }
        });
    }
}
