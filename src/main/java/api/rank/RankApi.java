/*
 * Declares Retrofit endpoints for ranking lists, rank privacy switches, fan-group and guardian
 * lists, and radio drama feeding and sponsor data. Retrofit generates the implementation, and each
 * method only builds a Call, which sends nothing until it is executed or enqueued and can run once
 * unless cloned. Paths are relative, so a base URL ending in /api/v1/ turns rank/tab/list into
 * /api/v1/rank/tab/list, while a leading slash would replace the base path. Every method sends an
 * optional request-page header, which Retrofit leaves out when the argument is null.
 */
package api.rank;

import com.solrino.collect.rank.data.ResponseDataFansHostWithRule;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.collect.rank.data.ResponseGiftRank;
import com.solrino.collect.rank.data.ResponseGuardRankingList;
import com.solrino.collect.rank.data.ResponseHotWordDataBean;
import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.collect.rank.data.ResponseUserPrivacySettingSingle;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseRadioDramaFeeding;
import com.solrino.response.ResponseRadioDramaSponsor;
import com.solrino.response.ResponseRankTabList;

import app.tallalio.InterParamTag;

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

public interface RankApi {
    /**
     * Uses ranking/tabList, a different path from getRankTabList below, which also takes a
     * tabType; both results parse into ResponseRankTabList.
     */
    @GET("ranking/tabList")
    @Nullable
    Call<ResponseRankTabList> getRankingTabList(@Header("request-page") @Nullable String requestPage);

    @GET("radio/drama/feeding/query")
    @Nullable
    Call<ResponseRadioDramaFeeding> getRadioDramaFeeding(@Header("request-page") @Nullable String requestPage, @Query("radioDramaId") long radioDramaId);

    /**
     * Form POST: uid and state travel in a url-encoded body, with the boolean written as true or
     * false. This switch targets one uid, unlike updateRankSwitch, which is keyed by rankType.
     */
    @FormUrlEncoded
    @POST("user/privilege/rankSwitchForUser/update")
    @Nullable
    Call<ResponseNoData> updateUserRankSwitch(@Header("request-page") @Nullable String requestPage, @Field("uid") long uid, @Field("state") boolean state);

    @FormUrlEncoded
    @POST("user/privilege/rankSwitch/update")
    @Nullable
    Call<ResponseNoData> updateRankSwitch(@Header("request-page") @Nullable String requestPage, @Field("state") boolean state, @Field("rankType") int rankType, @Tag @Nullable InterParamTag interParamTag);

    @GET("user/privilege/rankSwitchForUser/query")
    @Nullable
    Call<ResponseUserPrivacySettingSingle> getUserRankSwitch(@Header("request-page") @Nullable String requestPage, @Query("uid") long uid, @Tag @Nullable InterParamTag interParamTag);

    @GET("rank/good/list/detail")
    @Nullable
    Call<ResponseGiftRank> getGiftRankDetail(@Header("request-page") @Nullable String requestPage, @Query("type") int type, @Query("goodId") long goodId, @Query("uid") long uid);

    @GET("rank/tab/list")
    @Nullable
    Call<ResponseRankTabList> getRankTabList(@Header("request-page") @Nullable String requestPage, @Query("tabType") int tabType);

    /**
     * Arguments run pageSize then pageNo, so getCommonRankDetail(page, 20, 1, rankId, subId)
     * requests pageSize=20&pageNo=1. The guardian and statistics lists below take pageNo first,
     * and mixing the two orders asks for the wrong page without any error.
     */
    @GET("rank/common/detail")
    @Nullable
    Call<ResponseDataRankCommonDetail> getCommonRankDetail(@Header("request-page") @Nullable String requestPage, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("rankId") int rankId, @Query("subRankId") int subRankId);

    /**
     * Pages the same way as the common detail, plus feedingRankType; a null Integer drops that
     * query parameter from the URL.
     */
    @GET("rank/history/common/detail")
    @Nullable
    Call<ResponseDataRankHistoryCommonDetail> getRankHistoryDetail(@Header("request-page") @Nullable String requestPage, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("rankId") int rankId, @Query("subRankId") int subRankId, @Query("feedingRankType") @Nullable Integer feedingRankType);

    /**
     * attribute is marked NotNull, and its value is form-encoded in the body together with
     * attributeType.
     */
    @FormUrlEncoded
    @POST("user/attribute/set")
    @Nullable
    Call<ResponseNoData> setUserAttribute(@Header("request-page") @Nullable String requestPage, @Field("attributeType") int attributeType, @NotNull @Field("attribute") String attribute);

    @GET("fans/group/anchor/info")
    @Nullable
    Call<ResponseDataFansHostWithRule> getFansGroupAnchorInfo(@Header("request-page") @Nullable String requestPage, @Query("uid") long uid, @Tag @Nullable InterParamTag interParamTag);

    @GET("fans/group/guardian/list")
    @Nullable
    Call<ResponseGuardRankingList> getFansGuardianList(@Header("request-page") @Nullable String requestPage, @Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Tag @Nullable InterParamTag interParamTag);

    /**
     * Query parameters come before the header here. Retrofit matches them by annotation, so
     * position only matters to callers, who must pass uid, type, pageNo and pageSize in that
     * order.
     */
    @GET("statistics/getAnchorRankList")
    @Nullable
    Call<ResponseGuardRankingList> getAnchorRankList(@Query("uid") long uid, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") @Nullable String requestPage, @Tag @Nullable InterParamTag interParamTag);

    @GET("statistics/getSingleRoomRankList")
    @Nullable
    Call<ResponseGuardRankingList> getSingleRoomRankList(@Query("roomId") long roomId, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") @Nullable String requestPage, @Tag @Nullable InterParamTag interParamTag);

    @GET("rank/drama/tab/list")
    @Nullable
    Call<ResponseRankTabList> getRadioDramaRankTabs(@Header("request-page") @Nullable String requestPage);

    @GET("rank/drama/common/detail")
    @Nullable
    Call<ResponseRadioDramaRankList> getRadioDramaRankDetail(@Header("request-page") @Nullable String requestPage, @Query("rankId") int rankId);

    @GET("rank/drama/common/feed/detail")
    @Nullable
    Call<ResponseRadioDramaHistoryRankList> getRadioDramaHistoryRank(@Header("request-page") @Nullable String requestPage, @Query("type") int type);

    @GET("hot/search/rank")
    @Nullable
    Call<ResponseHotWordDataBean> getHotSearchRank(@Header("request-page") @Nullable String requestPage, @Query("type") int type);

    @GET("radio/drama/user/box/office/query")
    @Nullable
    Call<ResponseRadioDramaSponsor> getRadioDramaSponsorRank(@Header("request-page") @Nullable String requestPage, @Query("radioDramaId") long radioDramaId);

    @GET("statistics/getAnchorWeeklyRankList")
    @Nullable
    Call<ResponseGuardRankingList> getAnchorWeeklyRankList(@Query("uid") long uid, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") @Nullable String requestPage, @Tag @Nullable InterParamTag interParamTag);
}
