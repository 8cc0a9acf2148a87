package com.solrino.common.analytics.error;

import com.solrino.common.analytics.data.AnalyticsEventList;
import com.solrino.common.analytics.data.AnalyticsResponseNoData;
import com.solrino.common.analytics.error.data.ResponseUserIp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints of the request-failure reporting service. The upload path is given at call
 * time, as in the analytics AnalyticsApi; the user-IP path ("user/ip") and the batch suffix
 * ("/batch") are guesses, since no caller names them.
 */
public interface AnalyticsService {

    @GET("user/ip")
    Call<ResponseUserIp> getUserIp();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("{param}")
    Call<AnalyticsResponseNoData> uploadEvents(@Path(value = "param", encoded = true) String param,
                                               @Body AnalyticsEventList analyticsEventList);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("{param}/batch")
    Call<AnalyticsResponseNoData> uploadBatchEvents(@Path(value = "param", encoded = true) String param,
                                                    @Body AnalyticsEventList analyticsEventList);
}
