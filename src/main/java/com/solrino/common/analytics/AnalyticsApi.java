/*
 * Declares the Retrofit HTTP calls for the analytics backend. uploadEvents posts a JSON event list
 * to a caller-supplied path, and reportNoticeStatus posts four form fields to a fixed path. Each
 * returns an unexecuted Call that the caller must run.
 */
package com.solrino.common.analytics;

import com.solrino.common.analytics.data.AnalyticsEventList;
import com.solrino.common.analytics.data.AnalyticsResponseNoData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AnalyticsApi {

    /**
     * 提交事件
     *
     * @param param 请求路径
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("{param}")
    Call<AnalyticsResponseNoData> uploadEvents(@Path(value = "param", encoded = true) String param,
                                               @Body AnalyticsEventList analyticsEventList);

    /**
     * 上报通知打开状态
     *
     * @param uid  用户ID
     * @param os   操作系统
     * @param osV  操作系统版本号
     * @param stat 打开状态
     */
    @FormUrlEncoded
    @POST("notice/status")
    Call<AnalyticsResponseNoData> reportNoticeStatus(@Field("uid") long uid,
                                                     @Field("os") int os,
                                                     @Field("osVersion") String osV,
                                                     @Field("status") int stat);
}
