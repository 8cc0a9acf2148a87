/*
 * Retrofit endpoints for the dress-up center: tab list, item lists per tab, suit and background
 * details, the items a user is wearing, and putting an item on. Each call passes the calling page
 * in the request-page header. GET calls also carry an InterParamTag through @Tag, which Retrofit
 * attaches to the OkHttp request for interceptors and does not send. Retrofit leaves out any
 * header, query or form field whose argument is null.
 */
package app.decor.api;

import app.tallalio.InterParamTag;

import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.response.ResponseUseDecorationResult;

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

import app.decor.response.DecorHomePageDetailResponse;
import app.decor.response.SuitDetailResponse;
import app.decor.response.DecorCenterTabListResponse;

public interface DecorApi {

    /**
     * Background detail for one object; a null objectId sends the request without that query.
     */
    @NotNull
    @GET("dress/center/background/detail")
    Call<DecorHomePageDetailResponse> getBackgroundDetail(@Header("request-page") @Nullable String requestPage,
                                                          @Query("objectId") @Nullable Long objectId,
                                                          @Tag @Nullable InterParamTag interParamTag);


    /**
     * Item list for one tab, chosen by tabId.
     */
    @NotNull
    @GET("dress/center/list/common")
    Call<ResponseDecorCenterList> getDecorCenterList(@Header("request-page") @Nullable String requestPage,
                                                     @Query("tabId") @Nullable Integer tabId, @Tag @Nullable InterParamTag interParamTag);

    /**
     * The tab list; it takes no query, only the page header and tag.
     */
    @NotNull
    @GET("dress/center/tab/list")
    Call<DecorCenterTabListResponse> getDecorTabList(@Header("request-page") @Nullable String requestPage,
                                                     @Tag @Nullable InterParamTag interParamTag);

    /**
     * Suit detail; the suitId argument is sent under the query name objectId together with tabId.
     */
    @NotNull
    @GET("dress/center/detail/common")
    Call<SuitDetailResponse> getDecorDetail(@Header("request-page") @Nullable String requestPage,
                                            @Query("tabId") @Nullable Integer tabId,
                                            @Query("objectId") @Nullable Long suitId,
                                            @Tag @Nullable InterParamTag interParamTag);


    /**
     * Form-encoded POST that dresses an item, including a sub-item; unlike the GET calls it takes
     * no InterParamTag.
     */
    @NotNull
    @FormUrlEncoded
    @POST("user/goods/dress")
    Call<ResponseUseDecorationResult> useDecor(@Header("request-page") @Nullable String header,
                                               @Field("goodsId") @Nullable Long goodsId,
                                               @Field("tabId") @Nullable Integer tabId,
                                               @Field("optType") @Nullable Integer optType,
                                               @Field("subItemId") @Nullable Long subItemId);

    /**
     * 换装，没有子装扮的情况
     */
    @NotNull
    @FormUrlEncoded
    @POST("user/goods/dress")
    Call<ResponseUseDecorationResult> useDecorWithoutSubItem(@Header("request-page") @Nullable String header,
                                                             @Field("goodsId") @Nullable Long goodsId,
                                                             @Field("tabId") @Nullable Integer tabId,
                                                             @Field("optType") @Nullable Integer optType);

    /**
     * 获取正在佩戴的装扮
     */
    @NotNull
    @GET("user/goods/dressed/list")
    Call<ResponseSaveAvatarDecor> getDressedDecorList(@Header("request-page") @Nullable String requestPage,
                                                      @Query("tabId") @Nullable Integer tabId,
                                                      @Tag @Nullable InterParamTag interParamTag);

}
