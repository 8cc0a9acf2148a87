/*
 * Sends an add or remove favorite call through `ApiClient` and reports the outcome to the
 * `FavoriteListener`. On success it also posts a sticky `FavoriteChangedEvent` through
 * `EventBusHelper`.
 */
package com.solrino.basemodule.view.favorite;

import app.eventbus.EventBusHelper;
import app.network.ApiClient;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.sharedbox.radio.FavoriteChangedEvent;

public class FavoriteRequest {

    private FavoriteListener view;

    public FavoriteRequest(FavoriteListener view) {
        this.view = view;
    }

    private FavoriteListener getView() {
        return view != null ? view : null;
    }

    public void sendFavorite(final long targetId, final int favoriteType, final int action) {
        // The request page is read from the listener at send time, so the listener must be
        // non-null here.
        ApiClient.getInstance().addCollect(getView().getRequestPage(), targetId ,favoriteType,action , new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Results are delivered only while the listener reports that it is not destroyed.
                if (getView() != null && !getView().isDestoryed()) {
                    getView().onRequestFailed();
                }
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                if (getView() != null && !getView().isDestoryed()) {
                    // A null body or a response that is not successful is reported as a failure.
                    if (data != null && data.isSuccess()) {
                        getView().onRequestSuccess();
                        // Sticky, so subscribers that register later still receive it; `action ==
                        // 1` means the target is now favorited.
                        EventBusHelper.postSticky(new FavoriteChangedEvent(action == 1, targetId));
                    } else {
                        getView().onRequestFailed();
                    }
                }
            }
        });
    }
}
