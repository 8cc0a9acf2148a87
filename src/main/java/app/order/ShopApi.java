/*
 * Declares Retrofit endpoints for goods-package tabs and details, order creation and the
 * dressed-item list. Each method takes an optional request-page header and an InterParamTag that
 * is attached to the OkHttp request as a tag instead of being sent, so interceptors can read it. A
 * null tag attaches nothing.
 */
package app.order;

import app.tallalio.InterParamTag;
import app.suit.response.SuitDetailResponse;
import app.suit.response.SuitMallTabResponse;

import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseSaveAvatarDecor;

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

/**
 * 商城和订单的接口
 */
public interface ShopApi {
    @GET("goods/package/tab")
    @NotNull
    Call<SuitMallTabResponse> getGoodsPackageTabs(@Nullable @Header("request-page") String requestPage, @Nullable @Tag InterParamTag extra);

    /**
     * Uses the same path as the previous method, and with a null id the URL matches it exactly.
     */
    @GET("goods/package/tab")
    @NotNull
    Call<SuitMallTabResponse> getGoodsPackageTabById(@Nullable @Header("request-page") String requestPage, @Nullable @Query("id") Long id, @Nullable @Tag InterParamTag extra);

    @GET("goods/package/info/query")
    @NotNull
    Call<SuitDetailResponse> getGoodsPackageInfo(@Nullable @Header("request-page") String requestPage, @Nullable @Query("packageId") Long packageId, @Nullable @Tag InterParamTag extra);


    /**
     * The fields are form-encoded into the POST body and null fields are omitted. Header and tag
     * can follow the fields because Retrofit binds each parameter by its annotation, not by its
     * position.
     */
    @POST("order/create")
    @NotNull
    @FormUrlEncoded
    Call<ResponseOrder> createOrder(@Nullable @Field("goodsId") Long goodsId, @Nullable @Field("orderType") Integer orderType, @Nullable @Field("payChannel") Integer payChannel, @Nullable @Field("roomId") Long roomId, @Nullable @Header("request-page") String requestPage, @Nullable @Tag InterParamTag extra);

    /**
     * itemType and subItemType narrow the list, and either is dropped from the URL when null.
     */
    @GET("user/goods/dressed/list")
    @NotNull
    Call<ResponseSaveAvatarDecor> listDressedItems(@Nullable @Header("request-page") String requestPage, @Nullable @Query("itemType") Integer itemType, @Nullable @Query("subItemType") Integer subItemType, @Nullable @Tag InterParamTag extra);
}
