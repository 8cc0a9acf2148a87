package network;

import app.network.response.BlackListResponse;
import app.network.response.ForbidWordListResponse;
import app.network.response.ShieldWordResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The forbid-list requests of CollectApi that no other service declares. The paths sit beside
 * their siblings in RoomApiService: the shield words beside user/forbid/word/del, the list of
 * shut-up and black users beside userforbid/addForbidUser and removeForbidUser (the path tails
 * and field names follow the callers' names: no caller names this endpoint's fields).
 */
public interface CollectService {

    @GET("userforbid/getForbidUserList")
    Call<BlackListResponse> getBlackList(@Query("page") int page,
                                         @Query("pageSize") int pageSize,
                                         @Query("type") int type,
                                         @Query("roomId") long roomId,
                                         @Header("request-page") String page2);

    @GET("user/forbid/word/list")
    Call<ForbidWordListResponse> getForbidWordList(@Header("request-page") String page);

    @FormUrlEncoded
    @POST("user/forbid/word/add")
    Call<ShieldWordResponse> addShieldWord(@Header("request-page") String page,
                                           @Field("content") String content);
}
