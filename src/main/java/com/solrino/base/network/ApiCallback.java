package com.solrino.base.network;

/**
 * The callback most requests take: {@link ApiResponseCallback} checks the response envelope
 * (result codes, login expiry, server toasts) and hands the result to onSuccess or, for any
 * failure, to onFailure2.
 */
public abstract class ApiCallback<T> extends ApiResponseCallback<T> {
}
