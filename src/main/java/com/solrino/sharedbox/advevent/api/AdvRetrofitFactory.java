/*
 * Creates and caches the Retrofit API service used to post advert events. Its client resolves DNS
 * with SystemDnsResolver, uses 30-second connect, read and write timeouts, and has one interceptor
 * that stamps each request with device, request-id and identify headers; bodies are converted with
 * Gson. The base URL is read from the net config only when the service is first created.
 */
package com.solrino.sharedbox.advevent.api;

import android.text.TextUtils;

import app.appinit.AppResources;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.network.SystemDnsResolver;
import com.solrino.base.utils.device.DeviceUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdvRetrofitFactory {

    private static AdvApiService apiService;

    public static AdvApiService getApiService() {
        // Created on the first call and reused afterwards, so later changes to the base URL or
        // client settings do not reach the cached service.
        if (apiService == null) {
            apiService = createService(AdvApiService.class);
        }
        return apiService;
    }

    private static String getBaseUrl() {
        return NetConfigHolder.getNetConfig().getBaseUrl();
    }

    private static <T> T createService(Class<T> clazz) {
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originRequest = chain.request();
                Request.Builder requestBuilder = originRequest.newBuilder();
                // A fresh id for each request, sent as the requestId header and also used to build
                // the ua header value, so the two belong to the same request.
                String requestId = DeviceUtils.generateRandomId();
                String ridValue = DeviceUtils.getRidParams(AppResources.getInstance().getContext(), requestId);
                String identifyValue = DeviceUtils.getHidParams();
                requestBuilder.addHeader("ua", ridValue)
                        .addHeader("_c", "2")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("requestId", requestId)
                        .addHeader("identify", identifyValue)
                        .addHeader("device_name", DeviceUtils.getEncodedBrandAndModel());
                String appId = NetConfigHolder.getNetConfig().getAppId();
                // The appId header is added only when one is configured; the other headers are
                // added on every request.
                if (!TextUtils.isEmpty(appId)) {
                    requestBuilder.addHeader("appId", appId);
                }
                return chain.proceed(requestBuilder.build());
            }
        };

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.dns(new SystemDnsResolver());
        // With the application interceptors cleared, the header interceptor added below is the
        // only one.
        okHttpBuilder.interceptors().clear();
        okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = okHttpBuilder.build();
        // Retrofit needs a valid base URL here; it is read once, when this method runs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(clazz);
    }

}
