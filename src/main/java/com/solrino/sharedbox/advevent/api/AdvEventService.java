/*
 * Sends a batch of advert events through the API service from AdvRetrofitFactory, passing the call
 * and the caller's callback to a CallbackWrapper and returning that wrapper after its enqueue. The
 * service itself is created lazily once.
 */
package com.solrino.sharedbox.advevent.api;

import com.solrino.base.network.CallbackWrapper;
import com.solrino.data.base.ResponseNoData;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsEventList;

import retrofit2.Call;

public class AdvEventService {

    private static AdvEventService instance;

    private AdvEventService() {
        super();
    }

    public static AdvEventService getInstance() {
        // The unsynchronised check skips locking once created; the second check inside the lock
        // keeps two threads from both constructing.
        if (instance == null) {
            synchronized (AdvEventService.class) {
                if (instance == null) {
                    instance = new AdvEventService();
                }
            }
        }
        return instance;
    }

    public CallbackWrapper<ResponseNoData> sendEvents(AdvAnalyticsEventList src, AdvEventCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = AdvRetrofitFactory.getApiService().sendEvents(src);
        // The callback receives the outcome through the wrapper, not through a return value here.
        return new CallbackWrapper(call, callback).enqueue();
    }

}
