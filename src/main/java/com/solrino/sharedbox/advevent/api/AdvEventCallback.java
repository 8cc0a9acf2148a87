/*
 * Narrows the network callback to two abstract hooks: the full success signature, with headers,
 * code and messages, goes to onSuccess(R) and failures go to onFailure5, and both forwarders are
 * final.
 */
package com.solrino.sharedbox.advevent.api;

import com.solrino.base.network.RequestCallback;
import com.solrino.base.network.UxinHeaders;

public abstract class AdvEventCallback<R> extends RequestCallback<R> {

    public abstract void onSuccess(R t);

    public abstract void onFailure5(Throwable failure);

    /**
     * By default business errors are not handled here; the method returns false.
     */
    public boolean onBusinessError(int errorCode, String errorMsg) {
        return false;
    }

    @Override
    public final void onSuccess(R t, UxinHeaders uxinHeaders, int code, String errorMsg, String errorMsgDetail) {
        onSuccess(t);
    }

    @Override
    public final void onFailure(Throwable failure) {
        onFailure5(failure);
    }
}
