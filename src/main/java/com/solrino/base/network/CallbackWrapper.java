/*
 * Adapts a Retrofit call to a RequestCallback: enqueue sends the call asynchronously and turns
 * Retrofit's success and failure callbacks into calls on that listener. Besides the regular
 * onSuccess or onFailure, a failure or any response whose status is not 200 also produces an
 * ApiResponse report. That report is delivered through onResult and is built from the request, the
 * raw response and its timing.
 */
package com.solrino.base.network;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallbackWrapper<T> {
    private Call<T> call;
    private RequestCallback<T> callback;

    public CallbackWrapper(Call<T> call, RequestCallback<T> callback) {
        this.call = call;
        this.callback = callback;
    }

    /**
     * Each part is filled only when present. URL and method come from the call's request;
     * protocol, requestId and timing come from the raw response. With a null response, as on
     * failure, only URL and method are set. requestId is read from the raw response's request,
     * which carries headers added by interceptors.
     */
    private ApiResponse buildReport(Call<T> call, Response<T> response) {
        ApiResponse apiResponse = new ApiResponse();
        if (call != null) {
            Request request = call.request();
            if (request != null) {
                HttpUrl httpUrl = request.url();
                if (httpUrl != null) {
                    apiResponse.setUrl(httpUrl.toString());
                }
                apiResponse.setMethod(request.method());
            }
        }

        if (response != null) {
            okhttp3.Response rawResponse = response.raw();
            if (rawResponse != null) {
                Protocol protocol = rawResponse.protocol();
                if (protocol != null) {
                    apiResponse.setProtocol(protocol.name());
                }
                okhttp3.Request request = rawResponse.request();
                if (request != null) {
                    String request_id = request.header("requestId");
                    if (!TextUtils.isEmpty(request_id)) {
                        apiResponse.setRequestId(request_id);
                    }
                }

                //获取处理耗时
                long sentAt = rawResponse.sentRequestAtMillis();
                long receivedAt = rawResponse.receivedResponseAtMillis();
                // Duration is the absolute gap between send and receive times; for example, sent
                // at 1000 and received at 1250 gives 250. All three values are stored as strings.
                long duration = Math.abs(receivedAt - sentAt);

                apiResponse.setRequestTime(String.valueOf(sentAt));
                apiResponse.setResponseTime(String.valueOf(receivedAt));
                apiResponse.setDuration(String.valueOf(duration));
            }
        }
        return apiResponse;
    }

    /**
     * Returns this for chaining. A Retrofit call can be enqueued only once, so a second enqueue on
     * the same wrapper throws.
     */
    public final CallbackWrapper<T> enqueue() {
        this.call.enqueue(new Callback<T>() {
            public void onFailure(Call<T> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);

                    //处理请求失败数据
                    ApiResponse apiResponse = buildReport(call, null);
                    if (apiResponse != null) {
                        apiResponse.setErrorMessage(t.getMessage());
                        // Type 0 marks a transport failure; the message is null when the Throwable
                        // has none.
                        apiResponse.setErrorCode(String.valueOf(ErrorCodeResolver.toErrorCode(t)));
                        apiResponse.setType(0);
                        callback.onResult(apiResponse);
                    }
                }
            }

            public void onResponse(Call<T> call, Response<T> response) {
                if (callback != null) {
                    String interParam = response.headers().get("X-Inter-Param");
                    // onSuccess receives every HTTP response, including error statuses, before any
                    // report is made; Retrofit gives a null body for non-2xx responses.
                    callback.onSuccess(response.body(), new UxinHeaders(response.headers()), response.code(), response.message(), interParam);

                    //处理请求响应异常数据(非200状态码认为返回数据为异常数据)
                    if (response.code() != 200) {
                        // Any code other than 200, including other 2xx codes such as 204, is
                        // reported as type 1 with the HTTP code and message.
                        ApiResponse apiResponse = buildReport(call, response);
                        if (apiResponse != null) {
                            apiResponse.setErrorMessage(response.message());
                            apiResponse.setErrorCode(String.valueOf(response.code()));
                            apiResponse.setType(1);
                            callback.onResult(apiResponse);
                        }
                    }
                }
            }
        });
        return this;
    }

    public final void cancel() {
        this.call.cancel();
    }

    public final boolean isCanceled() {
        return this.call.isCanceled();
    }

    public final boolean isExecuted() {
        return this.call.isExecuted();
    }
}
