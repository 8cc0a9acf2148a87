/*
 * Retrofit service for the gift tier origin-place endpoints and the gift-wall task endpoints. Each
 * method returns a Call that the caller must execute or enqueue. Each one sends an optional
 * request-page header, which Retrofit leaves off when the value is null. The GET methods put their
 * arguments in the query string, and summonGoods posts form fields.
 */
package app.gift.api;

import app.tallalio.InterParamTag;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.base.ResponseNoData;
import com.solrino.gift.panelpage.network.data.DataAchievementShowcase;
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailPage;
import com.solrino.gift.panelpage.network.response.ResponseAtlasTaskList;
import com.solrino.gift.panelpage.network.response.ResponseOriginPlaceHome;
import com.solrino.gift.panelpage.network.response.ResponseOriginPlaceRecordList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface GiftPlaceApi {

    @NotNull
    @GET("user/gift/tier/origin/homepage")
    Call<ResponseOriginPlaceHome> getOriginPlaceHome(
            @Header("request-page") @Nullable String requestPage,
            @Query("uid") long uid
    );

    /**
     * Because id is a nullable Long, Retrofit drops the query parameter when it is null. pageSize
     * is always sent.
     */
    @Nullable
    @GET("user/gift/tier/record/query")
    Call<ResponseOriginPlaceRecordList> getTierRecordList(
            @Header("request-page") @Nullable String requestPage,
            @Nullable @Query("id") Long uid,
            @Query("pageSize") int pageSize
    );

    /**
     * Form-encoded POST: Retrofit skips a null uid or goodsId field instead of sending an empty
     * value.
     */
    @Nullable
    @FormUrlEncoded
    @POST("user/gift/tier/summon")
    Call<ResponseNoData> summonGoods(
            @Header("request-page") @Nullable String requestPage,
            @Nullable @Field("uid") Long uid,
            @Nullable @Field("goodsId") Long goodsId
    );

    /**
     * taskStatus is sent as a plain int query value. paramTag is attached to the OkHttp request as
     * a tag for interceptors and is not sent to the server.
     */
    @NotNull
    @GET("personal/gift/wall/task/list")
    Call<ResponseAtlasTaskList> getAtlasTaskList(
            @Header("request-page") @Nullable String requestPage,
            @Query("uid") long uid,
            @Query("taskStatus") int taskStatus,
            @Tag @Nullable InterParamTag paramTag
    );

    /**
     * All three ids are primitive longs, so each is always present in the query string, even when
     * it is zero.
     */
    @NotNull
    @GET("personal/gift/wall/task/detail")
    Call<BaseResponse<DataAtlasTaskDetailPage>> getAtlasTaskDetail(
            @Header("request-page") @Nullable String requestPage,
            @Query("uid") long uid,
            @Query("taskId") long taskId,
            @Query("receiveId") long receiveId,
            @Tag @Nullable InterParamTag paramTag
    );

    /**
     * Same header, uid and tag pattern as the task list, without a status filter.
     */
    @NotNull
    @GET("personal/gift/wall/task/achievement")
    Call<BaseResponse<DataAchievementShowcase>> getAchievementShowcase(
            @Header("request-page") @Nullable String requestPage,
            @Query("uid") long uid,
            @Tag @Nullable InterParamTag paramTag
    );

}
