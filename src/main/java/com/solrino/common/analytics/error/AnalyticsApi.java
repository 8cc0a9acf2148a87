/*
 * Turns the analytics Retrofit service into three enqueued requests: fetching the user IP, and
 * uploading an event list either singly or in batch. Each method gets its Call from
 * AnalyticsServiceFactory's shared service, wraps it in a CallbackWrapper with the caller's
 * AnalyticsCallback, and returns the result of enqueue.
 */
package com.solrino.common.analytics.error;

import com.solrino.base.network.CallbackWrapper;
import com.solrino.common.analytics.AnalyticsConfig;
import com.solrino.common.analytics.data.AnalyticsEventList;
import com.solrino.common.analytics.data.AnalyticsResponseNoData;
import com.solrino.common.analytics.error.data.ResponseUserIp;

import retrofit2.Call;

/**
 * 类描述：数据分析请求类
 */
public class AnalyticsApi {

    private static AnalyticsApi instance;

    private AnalyticsApi() {
    }

    /**
     * The instance is created on the first call; every later call returns that same instance.
     */
    public static AnalyticsApi getInstance() {
        if (instance == null) {
            synchronized (AnalyticsApi.class) {
                if (instance == null) {
                    instance = new AnalyticsApi();
                }
            }
        }
        return instance;
    }

    public CallbackWrapper<ResponseUserIp> getUserIp(AnalyticsCallback<ResponseUserIp> callback) {
        // The service is created by its factory on first use, so this first call also builds the
        // HTTP client.
        Call<ResponseUserIp> call = AnalyticsServiceFactory.getService().getUserIp();
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<AnalyticsResponseNoData> uploadEvents(AnalyticsEventList eventList, AnalyticsCallback<AnalyticsResponseNoData> callback) {
        // Both upload methods pass AnalyticsConfig.defaultPagePath as the first argument, so
        // changing that static field affects every upload made after it.
        Call<AnalyticsResponseNoData> call = AnalyticsServiceFactory.getService().uploadEvents(AnalyticsConfig.defaultPagePath, eventList);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<AnalyticsResponseNoData> uploadBatchEvents(AnalyticsEventList eventList, AnalyticsCallback<AnalyticsResponseNoData> callback) {
        Call<AnalyticsResponseNoData> call = AnalyticsServiceFactory.getService().uploadBatchEvents(AnalyticsConfig.defaultPagePath, eventList);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

}
