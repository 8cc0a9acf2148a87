package com.solrino.imsdk.core.interfaces;

/**
 * Result of one request: the parsed response, the request id and the request's reference.
 */
public interface WBIMLiveValueCallBack<T> {
    void onSuccess(T data, String requestId, String originRequest);

    void onError(int code, String desc, String requestId, String originRequest);
}
