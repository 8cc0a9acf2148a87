/*
 * Singleton that sends the noble-rank network requests: placing an order and fetching the
 * opened-rank information. Each request method asks the lazily built Retrofit service for a Call,
 * wraps it with the caller's ApiResponseCallback in a CallbackWrapper and returns what that
 * wrapper's enqueue returns, so results reach the caller through the callback.
 */
package com.solrino.collect.noble.network;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.response.ResponseNobleOpenedInfo;
import com.solrino.response.ResponseOrder;

import retrofit2.Call;

public class NobleApiManager {

    private static NobleApiManager instance;
    private static final Object lock = new Object();
    private NobleService service;

    private NobleApiManager(){

    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the second
     * check stops a thread that waited on the lock from building a second instance.
     */
    public static NobleApiManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NobleApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * The service is built through ApiClient on the first request and reused for later ones.
     */
    private NobleService getService() {
        if (service == null) {
            service = ApiClient.createApiService(NobleService.class);
        }
        return service;
    }

    /**
     * 下单
     */
    public CallbackWrapper<ResponseOrder> requestOrder(long nobleId, int price,
                                                       long originId, String originType,
                                                       ApiResponseCallback<ResponseOrder> callback) {
        Call<ResponseOrder> responseOrder
                = getService().createOrder(nobleId, price, originId, originType);
        CallbackWrapper<ResponseOrder> callbackWrapper = new CallbackWrapper<>(responseOrder, callback);
        return callbackWrapper.enqueue();
    }

    /**
     * 请求开通爵位信息
     */
    public CallbackWrapper<ResponseNobleOpenedInfo> requestNobleOpenedInfo(long nobleId, String requestId,
                                                                            ApiResponseCallback<ResponseNobleOpenedInfo> callback) {
        Call<ResponseNobleOpenedInfo> call = getService().getNobleOpenedInfo(nobleId, requestId);
        CallbackWrapper<ResponseNobleOpenedInfo> callbackWrapper = new CallbackWrapper<>(call, callback);
        return callbackWrapper.enqueue();
    }
}
