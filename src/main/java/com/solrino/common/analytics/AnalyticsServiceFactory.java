/*
 * Builds and caches the single AnalyticsApi used by the analytics code. The service is a Retrofit
 * instance using Gson conversion, with calls created through AnalyticsCallFactory around an OkHttp
 * client. That client uses system DNS, 30-second timeouts and an interceptor that adds device and
 * client headers to every request. The service is created on the first getService call and reused
 * afterwards.
 */
package com.solrino.common.analytics;

import android.text.TextUtils;

import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.network.SystemDnsResolver;
import com.solrino.base.utils.device.DeviceUtils;

import app.appinit.AppResources;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnalyticsServiceFactory {
    private static AnalyticsApi service;

    private static <T> T createService(Class<T> serviceClass) {
        // Runs for every request. A fresh requestId is generated each time and also used to build
        // the ua value, so the ua and requestId headers of one request belong together.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                String requestId = DeviceUtils.generateRandomId();
                String ua = DeviceUtils.getRidParams(AppResources.getInstance().getContext(), requestId);
                String hid = DeviceUtils.getHidParams();

                builder.addHeader("ua", ua)
                        .addHeader("_c", NetConfigHolder.getNetConfig().getClientCode())
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Accept", "*/*")
                        .addHeader("requestId", requestId)
                        .addHeader("identify", hid)
                        .addHeader("device_name", DeviceUtils.getEncodedBrandAndModel());

                String appId = NetConfigHolder.getNetConfig().getAppId();
                // The appId header is added only when the configured value is non-empty.
                if (!TextUtils.isEmpty(appId)) {
                    builder.addHeader("appId", appId);
                }

                return chain.proceed(builder.build());
            }
        };

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.dns(new SystemDnsResolver());

        clientBuilder.interceptors().clear();
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor).readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient client = clientBuilder.build();

        // The base URL and storage are read once, when the service is built. Because getService
        // caches the service, later changes to NetConfig or to the analytics config are not picked
        // up.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConfigHolder.getNetConfig().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(new AnalyticsCallFactory(client, Analytics.getInstance().getConfig().getStorage()))
                .build();
        return retrofit.create(serviceClass);
    }

    public static AnalyticsApi getService() {
        // The service is built only on the first call; later calls return the same instance.
        if (service == null) {
            service = createService(AnalyticsApi.class);
        }
        return service;
    }
}
