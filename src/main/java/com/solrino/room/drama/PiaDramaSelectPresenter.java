/*
 * Reports a chosen script for a room and passes the outcome to PiaDramaSelectView, in the same way
 * as the list presenter's selectDrama. Every path into onSelectResult returns early when the view
 * is gone or destroyed. A response that is null or not successful counts as failure with session
 * id 0.
 */
package com.solrino.room.drama;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.ResponseDataPiaSession;

public class PiaDramaSelectPresenter extends BasePresenter2<PiaDramaSelectView> {

    public void selectDrama(long roomId, long dramaId) {
        ApiLiveModel.getDefault().reportPiaDramaSelected(PiaDramaListFragment.LOG_TAG, roomId, dramaId, new ApiCallback<ResponseDataPiaSession>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onSelectResult(false, 0);
            }

            @Override
            public void onSuccess(ResponseDataPiaSession responseDataPiaSession) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                long sessionId = 0L;
                // Success with no data still reports true, with session id 0.
                if (responseDataPiaSession != null && responseDataPiaSession.isSuccess()) {
                    sessionId = responseDataPiaSession.getData() != null ? responseDataPiaSession.getData().getPiaSessionId() : 0;
                    getUI().onSelectResult(true, sessionId);
                } else {
                    getUI().onSelectResult(false, 0);
                }
            }
        });
    }
}
