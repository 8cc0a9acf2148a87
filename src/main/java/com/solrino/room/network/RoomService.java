/*
 * Declares the Retrofit endpoints for room heartbeats, the content currently playing and the room
 * info lookup. The POST methods are form-encoded, so each @Field becomes a form parameter, while
 * the GET methods put roomId in the query string. Every method sends the source page as a
 * request-page header. sendHeartbeat and sendHeartbeatWithEntry both post to room/heartbeat and
 * differ only in extra form fields and whether an InterParamTag is attached.
 */
package com.solrino.room.network;

import app.tallalio.InterParamTag;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.network.response.ResponseRestRoomCurrentPlay;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface RoomService {

    /**
     * 非直播状态下的直播间心跳
     */
    @FormUrlEncoded
    @POST("room/non/living/heartbeat")
    Call<ResponseNoData> sendNonLivingHeartbeat(@Field("roomId") long roomId,
                                                @Header("request-page") String requestPage,
                                                @Tag InterParamTag tag);

    /**
     * 根据直播间ID，获取当前正在播放的内容
     *
     * @param roomId      直播间ID
     * @param requestPage 请求来源页面
     */
    @GET("rest/room/play/content")
    Call<ResponseRestRoomCurrentPlay> getCurrentPlay(@Query("roomId") long roomId,
                                                     @Header("request-page") String requestPage);

    /**
     * @param roomId         直播间ID
     * @param watchType      观看直播间的方式
     * @param title          标题
     * @param entryMessageId 进入直播间的入口消息ID
     * @param planId         直播计划ID
     * @param requestPage    请求来源页面
     */
    @FormUrlEncoded
    @POST("room/heartbeat")
    Call<ResponseNoData> sendHeartbeatWithEntry(@Field("roomId") long roomId,
                                                @Field("watchType") int watchType,
                                                @Field("title") String title,
                                                @Field("entryMessageId") long entryMessageId,
                                                @Field("planId") long planId,
                                                @Header("request-page") String requestPage);

    /**
     * 直播间心跳
     */
    @FormUrlEncoded
    @POST("room/heartbeat")
    Call<ResponseNoData> sendHeartbeat(@Field("roomId") long roomId,
            @Field("watchType") int watchType,
            @Field("title") String title,
            @Header("request-page") String requestPage,
            @Tag InterParamTag tag);

    /**
     * 根据直播间ID，获取直播间信息
     *
     * @param roomId      直播间ID
     * @param requestPage 请求来源页面
     */
    @GET("room/queryById")
    Call<ResponseLiveRoomInfo> queryRoomById(@Query("roomId") long roomId,
                                             @Header("request-page") String requestPage,
                                             @Tag InterParamTag tag);

}
