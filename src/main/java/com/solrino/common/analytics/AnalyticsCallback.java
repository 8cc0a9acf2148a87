/*
 * Turns the base request callback into two hooks for subclasses: onSuccess with the parsed body,
 * and onError with a Throwable. A transport success counts as success only when the body is
 * non-null and, for a BaseResponse, its header code is 200. Every other outcome becomes a
 * NetworkException carrying a code. The headers, status code and message of the last transport
 * success are kept in protected fields for subclasses.
 */
package com.solrino.common.analytics;

import com.solrino.base.network.ApiResponse;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.NetworkException;
import com.solrino.base.network.RequestCallback;
import com.solrino.base.network.UxinHeaders;

import app.log.AppLogger;

public abstract class AnalyticsCallback<R> extends RequestCallback<R> {
    protected UxinHeaders headers;
    protected int statusCode;
    protected String message;

    /**
     * The raw ApiResponse is ignored; outcomes arrive only through onSuccess and onFailure.
     */
    @Override
    public void onResult(ApiResponse response) {
        // does nothing here
    }

    public abstract void onSuccess(R response);

    public abstract void onError(Throwable etr);

    /**
     * Declared final so subclasses cannot bypass the mapping. Example: a BaseResponse whose header
     * has code 500 and message "busy" reaches onError as a NetworkException with text "[500]busy"
     * and code 500.
     */
    @Override
    public final void onSuccess(R response, UxinHeaders headers,
                                int statusCode, String message, String eTag) {
        this.headers = headers;
        this.statusCode = statusCode;
        this.message = message;

        if (response == null) {
            AppLogger.http("response == null");
            // With no body, the error text is built from the transport status, in the form
            // "[statusCode]message".
            NetworkException exception = new NetworkException("[" + statusCode + "]" + message);
            exception.setCode(statusCode);
            onError(exception);
        } else {
            if (response instanceof BaseResponse) {
                BaseHeader baseResponse = ((BaseResponse) response).getBaseHeader();
                // When a BaseResponse has no BaseHeader, onError is called with the transport status.
                if (baseResponse != null) {
                    int code = baseResponse.getCode();
                    if (code == 200) {
                        onSuccess(response);
                    } else {
                        String msg = baseResponse.getMsg();
                        NetworkException exception = new NetworkException("[" + code + "]" + msg);
                        exception.setCode(code);
                        onError(exception);
                    }
                } else {
                    NetworkException exception = new NetworkException("[" + statusCode + "]" + message);
                    exception.setCode(statusCode);
                    onError(exception);
                }
            } else {
                // Responses that are not a BaseResponse are passed on as success without any code
                // check.
                onSuccess(response);
            }

        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // Every transport failure gets code 300. The message is copied only when a Throwable is
        // given.
        NetworkException exception = new NetworkException();
        if (t != null) {
            AppLogger.http(t.getMessage());
            exception.setMessage(t.getMessage());
        }
        exception.setCode(300);
        onError(exception);
    }
}
