package com.solrino.sharedbox.advevent.api;

import com.solrino.data.base.ResponseNoData;
import com.solrino.sharedbox.advevent.data.AdvAnalyticsEventList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for ad analytics events: the event list is posted as JSON, as the analytics
 * events are (AnalyticsApi.uploadEvents to AnalyticsConfig.defaultPagePath).
 */
public interface AdvApiService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("index/index")
    Call<ResponseNoData> sendEvents(@Body AdvAnalyticsEventList eventList);
}
