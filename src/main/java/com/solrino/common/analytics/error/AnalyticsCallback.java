/*
 * Adapts RequestCallback to a plain success-and-failure pair. The full onSuccess is final and
 * forwards only the data, dropping the headers, HTTP status, message and error code.
 */
package com.solrino.common.analytics.error;

import com.solrino.base.network.RequestCallback;
import com.solrino.base.network.UxinHeaders;

/**
 * 数据分析上报回调
 */
public abstract class AnalyticsCallback<R> extends RequestCallback<R> {

    public AnalyticsCallback() {
        super();
    }

    @Override
    public final void onSuccess(R data, UxinHeaders headers, int httpStatus, String message, String errorCode) {
        onSuccess(data);
    }

    public abstract void onSuccess(R data);

    @Override
    public abstract void onFailure(Throwable throwable);

    public boolean shouldIgnoreError(int code, String message) {
        // 默认不处理任何errorCode
        return false;
    }
}
