/*
 * Sends radio drama and status requests to the server, one call per request. Each request method
 * builds a Retrofit call from a lazily created service, wraps it with the caller's callback in a
 * CallbackWrapper, enqueues it and returns that wrapper. All callers share one instance, made
 * through the holder class, and that instance caches one service. Three methods return null
 * instead of a wrapper when no service is present, so their callers must handle null.
 */
package com.solrino.radio.network;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.ApiClient;
import com.solrino.basemodule.process.ResponseHandler;
import com.solrino.data.base.ResponseNoData;
import com.solrino.radio.network.response.ResponseRadioDramaCatalog;
import com.solrino.radio.network.response.ResponseRadioStatus;

import retrofit2.Call;

public class RadioNetworkApi {

    /**
     * Stays null until the first getService call, so code should go through getService rather than
     * read this field.
     */
    private RadioApiService service;
    /**
     * The JVM initialises the holder class on first access, so the single instance is created
     * lazily and only once.
     */
    public static RadioNetworkApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Creates the service on the first call and reuses it afterwards. The player that asks
     * (RadioPlayServiceManager) runs in the app's process, so the app's client sends its calls.
     */
    private RadioApiService getService() {
        if (null == service) {
            service = ApiClient.createApiService(RadioApiService.class);
        }
        return service;
    }

    public CallbackWrapper<ResponseRadioStatus> queryStatus(String token, long radioId, long donateItemId, int type, ApiResponseCallback<ResponseRadioStatus> callback) {
        // Type 0 sends null for the type argument and any other value is passed as is; for
        // example, type 0 calls getRadioStatus(token, radioId, donateItemId, null), while type 2
        // passes 2.
        Call<ResponseRadioStatus> call = type == 0 ? getService().getRadioStatus(token, radioId, donateItemId, null) : getService().getRadioStatus(token, radioId, donateItemId, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /***
     * 购买剧集
     */
    public CallbackWrapper<ResponseNoData> buyDrama(String token, long radioDramaId, Integer payType, String extra, Integer productType, int channelType, ResponseHandler<ResponseNoData> responseCallback) {
        // payType and productType are boxed, so null values reach the service unchanged.
        Call<ResponseNoData> call = getService().buyRadioDrama(token, radioDramaId, payType, extra, productType, channelType);
        return new CallbackWrapper<>(call, responseCallback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaCatalog> fetchCatalog(String token, long radioDramaId, int page, int pageCount, ResponseHandler<ResponseRadioDramaCatalog> responseCallback) {
        // Page and page size are passed through with no range check here.
        Call<ResponseRadioDramaCatalog> call = getService().getDramaCatalog(token, radioDramaId, page, pageCount);
        return new CallbackWrapper<>(call, responseCallback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaCatalog> fetchCatalogPage(String token, long radioDramaId, int page, ResponseHandler<ResponseRadioDramaCatalog> responseCallback) {
        // Returns null rather than a wrapper when no service is available, so callers must check
        // before using the result.
        if (getService() == null) {
            return null;
        }
        Call<ResponseRadioDramaCatalog> call = getService().getDramaCatalogPage(token, radioDramaId, page);
        return new CallbackWrapper<>(call, responseCallback).enqueue();
    }

    /***
     * 获取剧集目录，根据时间加载，fromRank 大于 0 时才传给接口。
     */
    public CallbackWrapper<ResponseRadioDramaCatalog> fetchCatalogByTime(String token, long fromRank, long currentTime, int pageCount, ResponseHandler<ResponseRadioDramaCatalog> responseCallback) {
        Call<ResponseRadioDramaCatalog> call;
        // Example: fromRank 5 sends 5, while fromRank 0 or -3 sends null. The service takes
        // currentTime before fromRank, the reverse of this method's parameter order.
        if (fromRank > 0) {
            call = getService().getDramaCatalogByTime(token, currentTime, fromRank, pageCount);
        } else {
            call = getService().getDramaCatalogByTime(token, currentTime, null, pageCount);
        }
        return new CallbackWrapper<>(call, responseCallback).enqueue();
    }

    /**
     * 更改剧集更新状态
     *
     * @param radioDramaId 电台剧集id
     * @param dramaId      剧集id
     * @param serialStatus 更新状态
     */
    public CallbackWrapper<ResponseNoData> updateDramaStatus(String token, long radioDramaId, long dramaId, int serialStatus, ResponseHandler<ResponseNoData> responseHandler) {
        // Same null guard as fetchCatalogPage: without a service, no request is made and the
        // caller gets null.
        if (getService() == null) {
            return null;
        }
        Call<ResponseNoData> call = getService().updateDramaSerialStatus(token, radioDramaId, dramaId, serialStatus);
        return new CallbackWrapper<>(call, responseHandler).enqueue();
    }

    /**
     * 更改剧集排序
     *
     * @param radioDramaId 电台剧集id
     * @param dramaId      当前剧集id
     * @param toDramaId    排到的目标剧集id
     */
    public CallbackWrapper<ResponseNoData> updateDramaOrder(String token, long radioDramaId, long dramaId, long toDramaId, int moveType, ResponseHandler<ResponseNoData> responseHandler) {
        if (getService() == null) {
            return null;
        }
        // moveType is passed through unchanged; this method neither checks it nor checks that
        // dramaId and toDramaId differ.
        Call<ResponseNoData> call = getService().updateDramaOrder(token, radioDramaId, dramaId, toDramaId, moveType);
        return new CallbackWrapper<>(call, responseHandler).enqueue();
    }

    /**
     * The instance is built when this class is first loaded, and only getInstance refers to it.
     */
    private static class SingletonHolder {
        public static final RadioNetworkApi instance = new RadioNetworkApi();
    }

    /**
     * Private, so every caller shares the object from getInstance.
     */
    private RadioNetworkApi() {
    }
}
