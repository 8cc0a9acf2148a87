/*
 * A lazily created singleton that builds the two analytics HTTP calls through the shared
 * AnalyticsApi service. It enqueues each call wrapped with the caller's AnalyticsCallback and
 * returns the wrapper at once, while the result arrives later through the callback.
 */
package com.solrino.common.analytics;

import android.os.Build;

import com.solrino.base.network.CallbackWrapper;
import com.solrino.common.analytics.data.AnalyticsEventList;
import com.solrino.common.analytics.data.AnalyticsResponseNoData;

import retrofit2.Call;

public class AnalyticsSender {
    /**
     * Created on first use with double-checked locking in getInstance.
     */
    private static AnalyticsSender instance;

    private AnalyticsSender() {
    }
    public static AnalyticsSender getInstance() {
        if (instance == null) {
            synchronized (AnalyticsSender.class) {
                if (instance == null) {
                    instance = new AnalyticsSender();
                }
            }
        }
        return instance;
    }

    public CallbackWrapper<AnalyticsResponseNoData> sendEvents(AnalyticsEventList eventList, AnalyticsCallback<AnalyticsResponseNoData> callback) {
        AnalyticsApi service = AnalyticsServiceFactory.getService();
        // Every event list is posted to AnalyticsConfig.defaultPagePath.
        Call<AnalyticsResponseNoData> call = service.uploadEvents(AnalyticsConfig.defaultPagePath, eventList);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<AnalyticsResponseNoData> sendReport(long uid, boolean isOpen, AnalyticsCallback<AnalyticsResponseNoData> callback) {
        AnalyticsApi service = AnalyticsServiceFactory.getService();
        // The switch is encoded as 1 for open and 2 for closed. The SDK level is sent as text, for
        // example "33", and the fixed device type "2" is parsed back into an Integer.
        int switchStatus = isOpen ? 1 : 2;
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String deviceType = "2";
        Call<AnalyticsResponseNoData> call = service.reportNoticeStatus(uid, Integer.valueOf(deviceType), sdkVersion, switchStatus);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
}
