/*
 * Declares the Retrofit endpoints for advertising: one form POST that reports an ad as read, and
 * three GET queries that fetch the current plan id, the plans for a location, and plans for a
 * location ahead of time. Each method only builds a Call, so no request goes out until the caller
 * executes or enqueues it. Every method takes an optional request-page header, which Retrofit
 * leaves out when it is null.
 */
package advert;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.DataAdvertCurrentPlanResponse;
import com.solrino.response.DataAdvertPlanResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 广告接口
 */
public interface AdvertApi {

    @FormUrlEncoded
    @POST("adv/plan/read/report")
    @Nullable
    Call<ResponseNoData> reportAdvertRead(@Field("scene") int scene,
                                          @Field("advType") int advType,
                                          @Field("advId") @NotNull String advId,
                                          @Header("request-page") @Nullable String requestPage);


    /**
     * Every argument here is a primitive, so every query key is always sent, and flags such as
     * firstVisit and coldStart go out as ints.
     */
    @GET("adv/plan/client/queryPlanId")
    @Nullable
    Call<DataAdvertCurrentPlanResponse> queryCurrentPlan(@Query("locationId") int locationId,
                                                         @Query("firstVisit") int firstVisit,
                                                         @Query("lastAdvPlanId") long lastAdvPlanId,
                                                         @Query("coldStart") int coldStart,
                                                         @Query("creativitySwitch") int creativitySwitch,
                                                         @Query("pageSource") int pageSource,
                                                         @Header("request-page") @Nullable String requestPage);

    /**
     * Only locationId is always sent; contentId, bizType and pageSource are boxed, so passing null
     * drops that key from the URL.
     */
    @GET("adv/plan/client/query")
    @Nullable
    Call<DataAdvertPlanResponse> queryPlan(@Query("locationId") int locationId,
                                           @Query("contentId") @Nullable Long contentId,
                                           @Query("bizType") @Nullable Integer bizType,
                                           @Query("pageSource") @Nullable Integer pageSource,
                                           @Header("request-page") @Nullable String requestPage);

    //提前请求未来的广告位
    @GET("adv/plan/client/query/future")
    @Nullable
    Call<DataAdvertPlanResponse> queryFuturePlan(@Query("locationId") int locationId,
                                           @Header("request-page") @Nullable String requestPage);

}
