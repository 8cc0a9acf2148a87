/*
 * Declares three Retrofit endpoints: uploading boot info, updating a room value and fetching live
 * room data. Each sends an optional request-page header, left out when null, and returns a Call
 * that does nothing until it is executed or enqueued.
 */
package app.network.api;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseBootUpload;
import com.solrino.response.ResponseLiveRoom;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RoomApi {


    @POST("user/boot/upload")
    @Nullable
    Call<ResponseBootUpload> uploadBootInfo(@Header("request-page") @Nullable String requestPage);

    /**
     * 更新直播间紫色值
     */
    @POST("room/purple/point/update")
    @Nullable
    Call<ResponseNoData> updatePurplePoint(@Header("request-page") @Nullable String requestPage);

    /**
     * 获取会员跳转的直播间信息
     */
    @GET("room/get/member/jump ")
    @Nullable
    Call<ResponseLiveRoom> getMemberJumpRoom(@Header("request-page") @Nullable String requestPage);

}
