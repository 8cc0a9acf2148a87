/*
 * Fetches the result of one PK match in a room and passes it to the result view. refresh resets
 * the retry count and calls requestResult. A transport failure, or a reply that is not a success,
 * goes to retryIfAllowed, which re-requests while fewer than three attempts have been made.
 * Callbacks return early once the view is gone.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPKResult;
import com.solrino.room.pk.data.ResponsePKResult;

public class PKResultPresenter extends BasePresenter2<PKResultView2> {

    private static final int MAX_RETRY = 3;
    private long pkId;
    private long roomId;
    private int retryCount = 0;

    /**
     * Room and PK ids are fixed here and reused by every request, including retries.
     */
    public PKResultPresenter(long roomId, long pkId) {
        super();
        this.roomId = roomId;
        this.pkId = pkId;
    }

    /**
     * Each call starts one async request; its callback may call this method again through
     * retryIfAllowed.
     */
    private void requestResult() {
        ApiLiveModel.getDefault().requestLivePKResult(
                getUI().getPageName(),
                roomId,
                pkId,
                new ApiResponseCallback<ResponsePKResult>() {

                    @Override
                    public void onFailure2(Throwable error) {
                        if (getUI() == null || !isActivityExist()) {
                            return;
                        }
                        retryIfAllowed();
                    }

                    @Override
                    public void onSuccess(ResponsePKResult response) {
                        if (getUI() == null || !isActivityExist()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            if (getUI() == null || !isActivityExist()) {
                                return;
                            }
                            DataPKResult result = response.getData();
                            showResult(result);
                        } else {
                            retryIfAllowed();
                        }
                    }
                });
    }

    private void showResult(DataPKResult data) {
        getUI().updateData(data);
    }

    /**
     * With MAX_RETRY 3, the original request plus two retries are made; after that nothing further
     * is requested or shown.
     */
    private void retryIfAllowed() {
        retryCount ++ ;
        if (retryCount < MAX_RETRY) {
            requestResult();
        }
    }

    public void refresh() {
        retryCount = 0;
        requestResult();
    }
}
