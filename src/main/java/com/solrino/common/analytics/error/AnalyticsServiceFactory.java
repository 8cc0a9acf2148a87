/*
 * Builds one Retrofit service for analytics requests, on an OkHttp client with system DNS,
 * 30-second timeouts and one interceptor. The interceptor adds device, request-id and identity
 * headers, plus an app id when one is set. When a request carries a baseUrl header, the
 * interceptor removes that header. If the header's value is a key in hostMap, it also moves the
 * request to that entry's scheme, host and port, keeping the path and query. hostMap is filled
 * only by the constructor, so without an instance the header is only removed.
 */
package com.solrino.common.analytics.error;

import android.text.TextUtils;

import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.network.SystemDnsResolver;
import com.solrino.base.utils.device.DeviceUtils;

import app.appinit.AppResources;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsServiceFactory {
    /**
     * Created by getService on first use and reused after that.
     */
    private static AnalyticsService service;

    /**
     * Maps host keys to base URLs. Each constructor call replaces the whole map.
     */
    public static HashMap<String, String> hostMap;
    public static final String BASE_URL = "https://event.analytics.example/";
    private static final String BASE_URL_key = "baseUrl";

    //一些默认key标识
    public static final String DEFAULT_HOST_KEY = "host_one";

    /**
     * Replaces hostMap with a new map whose only entry maps DEFAULT_HOST_KEY to the base URL.
     */
    public AnalyticsServiceFactory() {
        hostMap = new HashMap<>();
        hostMap.put(DEFAULT_HOST_KEY, getBaseUrl());
    }

    private static <T> T createService(Class<T> serviceClass) {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = chain.request().newBuilder();
                //根据 baseUrl来替换host
                List<String> headerBaseUrl = request.headers(BASE_URL_key);
                HttpUrl newHost = null;
                //remove处理自定义的key
                if (headerBaseUrl.size() > 0) {
                    builder.removeHeader(BASE_URL_key);
                    // When the header is repeated, only its first value is used.
                    String port = headerBaseUrl.get(0);
                    HashMap<String, String> portMap = hostMap;
                    if (!TextUtils.isEmpty(port) && portMap != null && portMap.containsKey(port)) {
                        // HttpUrl.get throws on a malformed URL, so each map value must be a full
                        // http or https URL.
                        HttpUrl httpUrl = HttpUrl.get(portMap.get(port));
                        newHost = request.url()
                                .newBuilder()
                                .scheme(httpUrl.scheme())
                                .host(httpUrl.host())
                                .port(httpUrl.port())
                                .build();
                    }
                }

                // A new random id is made for each request. It is sent as requestId and is also
                // passed to getRidParams when the ua header is built.
                String requestId = DeviceUtils.generateRandomId();
                String ua = DeviceUtils.getRidParams(AppResources.getInstance().getContext(), requestId);
                String hid = DeviceUtils.getHidParams();
                builder.addHeader("ua", ua)
                        .addHeader("_c", "2")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("requestId", requestId)
                        .addHeader("identify", hid);

                String appID = NetConfigHolder.getNetConfig().getAppId();
                if (!TextUtils.isEmpty(appID)) {
                    builder.addHeader("appId", appID);
                }

                // When a host was chosen, the builder, which already holds the new headers, also
                // gets the new URL. Otherwise the request goes out with only the header changes.
                Request rawNewRequest = builder.build();
                Request newRequest = rawNewRequest;
                if (newHost != null) {
                    newRequest = builder.url(newHost).build();
                }
                return chain.proceed(newRequest);
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(new SystemDnsResolver());
        // A new builder has no interceptors to clear; the single interceptor is added below.
        builder.interceptors().clear();
        builder.writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();

        // The Retrofit base URL is fixed; only the baseUrl header changes a request's host at
        // runtime.
        String baseUrl = getBaseUrl();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(serviceClass);
    }

    public static AnalyticsService getService() {
        // The service is built once here and returned on every later call.
        if (service == null) {
            service = AnalyticsServiceFactory.createService(AnalyticsService.class);
        }
        return service;
    }

    private static String getBaseUrl() {
        return BASE_URL;
    }
}
