package com.solrino.base.network;

/**
 * The callback most requests take: {@link ApiResponseCallback} checks the response envelope
 * (result codes, login expiry, server toasts) and hands the result to {@link #onSuccess} or, for
 * any failure, to {@link #onFailure2}.
 */
public abstract class ApiCallback<T> extends ApiResponseCallback<T> {

    @Override
    public void onError(Throwable throwable) {
        onFailure2(throwable);
    }

    public abstract void onFailure2(Throwable throwable);
}
