/*
 * Requests a PK history detail and forwards its inner detail bean to the attached view.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPKHistoryDetail;
import com.solrino.room.pk.data.ResponsePKHistoryDetailInfo;

public class PKHistoryDetailPresenter extends BasePresenter2<PKHistoryDetailView> {
    private boolean isUiAttached() {
        return getUI() != null && !getUI().isDetached();
    }

    /**
     * 加载PK历史详情
     */
    public void loadPkHistoryDetail(long pkId, long uid) {
        // Requires an attached UI at call time, because the page name is read from it.
        ApiLiveModel.getDefault().getPKHistoryDetail(getUI().getPageName(),
                pkId, uid, new ApiResponseCallback<ResponsePKHistoryDetailInfo>() {
                    @Override
                    public void onSuccess(ResponsePKHistoryDetailInfo response) {
                        // Delivers only when the view is still attached, the response succeeded,
                        // and both the data and its inner detail are non-null. A failure leaves
                        // the view untouched.
                        if (isUiAttached() &&
                                (response != null && response.isSuccess())) {
                            DataPKHistoryDetail data = response.getData();
                            if (data != null && data.getRoomPkHistoryDetailResp() != null) {
                                getUI().onHistoryDetailLoaded(data.getRoomPkHistoryDetailResp());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                });
    }
}
