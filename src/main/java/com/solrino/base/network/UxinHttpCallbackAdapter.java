package com.solrino.base.network;

/**
 * An ApiResponseCallback whose failure hook is optional: callers override onSuccess, and
 * onFailure2 only where they handle a failure (the default ignores it).
 */
public abstract class UxinHttpCallbackAdapter<R> extends ApiResponseCallback<R> {

    @Override
    public void onFailure2(Throwable e) {
    }
}
