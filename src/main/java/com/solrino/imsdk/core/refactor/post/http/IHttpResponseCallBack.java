package com.solrino.imsdk.core.refactor.post.http;

/**
 * Told when an HTTP request has finished, with or without an exception in the result.
 */
public interface IHttpResponseCallBack {
    void onComplete(HttpResultEntity result);
}
