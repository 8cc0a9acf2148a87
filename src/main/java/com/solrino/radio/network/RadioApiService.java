package com.solrino.radio.network;

import com.solrino.data.base.ResponseNoData;
import com.solrino.radio.network.response.ResponseRadioDramaCatalog;
import com.solrino.radio.network.response.ResponseRadioStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The radio play calls RadioNetworkApi makes, for the play presenter: whether a set can play, buying
 * a set, the drama's set list, and reporting play state and progress. Each uses the server path of
 * the RadioDramaService call doing the same job; the fields are what RadioNetworkApi's callers pass.
 */
public interface RadioApiService {

    /** Whether the set can play (radio/drama/check, as RadioDramaService.checkRadioStatus). */
    @FormUrlEncoded
    @POST("radio/drama/check")
    Call<ResponseRadioStatus> getRadioStatus(@Header("request-page") String requestPage,
                                             @Field("radioDramaSetId") long setId,
                                             @Field("radioDramaId") long radioDramaId,
                                             @Field("ignoreListenLimit") Integer ignoreListenLimit);

    /** Buys the sets of setIdList (as RadioDramaService.createSetOrder). */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseNoData> buyRadioDrama(@Header("request-page") String requestPage,
                                       @Field("radioDramaId") long radioDramaId,
                                       @Field("orderType") Integer orderType,
                                       @Field("setIdList") String setIdList,
                                       @Field("buyType") Integer buyType,
                                       @Field("payChannel") int payChannel);

    /** The drama's set list for a bizType and source (as RadioDramaService.getSimpleListV2). */
    @GET("radio/drama/set/simple/list/v2")
    Call<ResponseRadioDramaCatalog> getDramaCatalog(@Header("request-page") String requestPage,
                                                    @Query("radioDramaId") long radioDramaId,
                                                    @Query("bizType") int bizType,
                                                    @Query("source") int source);

    /** One page of the drama's set list. */
    @GET("radio/drama/set/simple/list")
    Call<ResponseRadioDramaCatalog> getDramaCatalogPage(@Header("request-page") String requestPage,
                                                        @Query("radioDramaId") long radioDramaId,
                                                        @Query("pageNo") int pageNo);

    /** The drama's set list around a set (setId null: from the start). */
    @GET("radio/drama/set/simple/list/v2")
    Call<ResponseRadioDramaCatalog> getDramaCatalogByTime(@Header("request-page") String requestPage,
                                                          @Query("radioDramaId") long radioDramaId,
                                                          @Query("radioDramaSetId") Long setId,
                                                          @Query("bizType") int bizType);

    /** Reports that the set plays (radio/drama/set/play). */
    @FormUrlEncoded
    @POST("radio/drama/set/play")
    Call<ResponseNoData> updateDramaSerialStatus(@Header("request-page") String requestPage,
                                                 @Field("radioDramaId") long radioDramaId,
                                                 @Field("radioDramaSetId") long setId,
                                                 @Field("bizType") int bizType);

    /** Uploads how far the set was heard (radio/drama/set/progress/upload). */
    @FormUrlEncoded
    @POST("radio/drama/set/progress/upload")
    Call<ResponseNoData> updateDramaOrder(@Header("request-page") String requestPage,
                                          @Field("radioDramaId") long radioDramaId,
                                          @Field("radioDramaSetId") long setId,
                                          @Field("relativeTime") long progress,
                                          @Field("bizType") int bizType);
}
