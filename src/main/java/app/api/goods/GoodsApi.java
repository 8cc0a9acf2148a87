/*
 * Declares Retrofit calls for the shell-goods store: tab, item-list and balance lookups, the
 * dressed-item and consume-log lists, a follows list, a user lookup by relation id, and one
 * exchange request. Every method sends a request-page header. Five of the eight also take an
 * InterParamTag through Retrofit's @Tag, which attaches it to the OkHttp request for interceptors
 * or calling code to read; it is not sent to the server. Paged calls pass pageNo and pageSize as
 * queries.
 */
package app.api.goods;

import app.tallalio.InterParamTag;

import app.shell.network.ShellConsumeRecordListResponse;
import app.shell.network.ShellMallListResponse;
import app.shell.network.ShellMallTabListResponse;
import app.shell.network.ShellUserBalanceResponse;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseSaveAvatarDecor;
import com.solrino.response.ResponseUserInfo;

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

public interface GoodsApi {
    //精灵币商城-选项卡
    @GET("shell/goods/tab/list")
    @NotNull
    Call<ShellMallTabListResponse> getGoodsTabs(@Header("request-page") @Nullable String requestPage, @Tag @Nullable InterParamTag bizCodeParam);

    //精灵币商城-已选购列表
    @GET("user/goods/dressed/list")
    @NotNull
    Call<ResponseSaveAvatarDecor> getDressedItems(@Header("request-page") @Nullable String requestPage, @Query("itemType") @Nullable Integer itemType, @Query("subItemType") @Nullable Integer subItemType, @Tag @Nullable InterParamTag bizCodeParam);

    //用户-根据绑定号或者uid查询用户信息
    @GET("user/queryByBindNumberOrUid")
    @NotNull
    Call<ResponseUserInfo> queryUserByRelationId(@Query("relationId") @Nullable String relationId, @Header("request-page") @Nullable String requestPage);

    //精灵币商城-查询精灵币余额
    @GET("shell/goods/user/balance")
    @NotNull
    Call<ShellUserBalanceResponse> getUserBalance(@Header("request-page") @Nullable String requestPage, @Tag @Nullable InterParamTag bizCodeParam);

    //精灵币商城-商品列表
    @GET("shell/goods/list")
    @NotNull
    Call<ShellMallListResponse> getGoodsList(@Header("request-page") @Nullable String requestPage, @Query("tabId") @Nullable Long tabId, @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize, @Tag @Nullable InterParamTag bizCodeParam);

    //精灵币商城-获取我关注的人的列表
    @GET("userrelation/getfollows")
    @NotNull
    Call<ResponseFansList> getFollows(@Query("uid") @Nullable Long uid, @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize, @Header("request-page") @Nullable String requestPage);

    //精灵币商城-礼品兑换
    @POST("shell/goods/exchange")
    @FormUrlEncoded
    @NotNull
    Call<ResponseNoData> exchangeGoods(@Header("request-page") @Nullable String requestPage, @Field("id") @Nullable Long id, @Field("sendUid") @Nullable Long sendUid, @Field("num") @Nullable Long num, @Tag @Nullable InterParamTag bizCodeParam);

    //商城-消费记录
    @GET("shell/goods/log/list")
    @NotNull
    Call<ShellConsumeRecordListResponse> getGoodsLog(@Header("request-page") @Nullable String requestPage, @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize);

}
