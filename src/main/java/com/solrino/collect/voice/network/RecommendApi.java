/*
 * Declares the Retrofit endpoints for the voice section: recommendation feeds, creators and their
 * works, discover lists, ads, radio drama set details, share text and categories. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. Every method passes
 * the caller's page identifier as the request-page header, and the paged endpoints also take a
 * pageNo query. The nested helper fills in the default page size for getHomeCategories when a bit
 * mask says the caller left it out.
 */
package com.solrino.collect.voice.network;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.voice.data.DataCreatorWorkList;
import com.solrino.collect.voice.network.data.DataIndexRecommend;
import com.solrino.response.ResponseAdvsList;
import com.solrino.response.ResponsePersonShareContent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import app.response.voice.IndexRecommendListResponse;
import app.response.voice.IndexRecommendPageResponse;
import app.response.voice.RadioDramaSetResponse;
import app.response.voice.RecommendVoiceContentResponse;
import app.response.voice.VoiceContentListResponse;

public interface RecommendApi {
    /**
     * 首页-推荐tab-推荐作者列表
     */
    @GET("index/recommend/creators/get")
    @NotNull
    Call<BaseResponse<DataIndexRecommend>> getCreators(@Header("request-page") @Nullable String header,@Query("pageNo") int pageNo);

    /**
     * 推荐声音内容
     */
    @GET("discover/recommend/voice/content/get")
    @NotNull
    Call<RecommendVoiceContentResponse> getVoiceContent(@Header("request-page") @Nullable String header, @Query("id") long id, @Query("type") int defaultRefresh);

    /**
     * 推荐声音内容全部列表（分页）
     */
    @GET("discover/recommend/voice/content/all/get")
    @NotNull
    Call<VoiceContentListResponse> getVoiceContentAll(@Header("request-page") @Nullable String header, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("id") long id, @Query("sortId") @Nullable Integer sortId, @Query("filterId") @Nullable String filterId, @Query("type") int defaultRefresh);

    /**
     * 发现-推荐列表
     */
    @GET("discover/recommend/discovers/get")
    @NotNull
    Call<IndexRecommendListResponse> getDiscovers(@Header("request-page") @Nullable String header, @Query("pageNo") int pageNo);

    /**
     * 广告列表
     */
    @GET("adv/queryAllAds")
    @NotNull
    Call<ResponseAdvsList> getAdvs(@Header("request-page") @Nullable String header, @Query("advId") int advId);

    /**
     * 广播剧分集详情
     */
    @GET("radio/drama/set/detail/v2")
    @Nullable
    Call<RadioDramaSetResponse> getRadioDramaSetDetail(@Header("request-page") @NotNull String header, @Query("radioDramaSetId") long setId, @Query("radioDramaId") long dramaId);

    /**
     * 获取个人作品分享文案
     */
    @GET("radio/drama/share")
    @Nullable
    Call<ResponsePersonShareContent> getShareContent(@Header("request-page") @Nullable String header, @Query("contentId") @Nullable Long contentId, @Query("radioDramaId") @Nullable Long radioDramaId, @Query("bizType") int bizType);

    /**
     * 获取分类数据
     */
    @Nullable
    @GET("discover/recommend/categories/get")
    Call<IndexRecommendPageResponse> getHomeCategories(@Header("request-page") @NotNull String header, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取推荐话本
     */
    @NotNull
    @GET("discover/recommend/stories/get")
    Call<IndexRecommendListResponse> getStories(@Header("request-page") @Nullable String header, @Query("pageNo") int pageNo);

    /**
     * 作者作品详情
     */
    @NotNull
    @GET("index/recommend/creators/works/get")
    Call<BaseResponse<DataCreatorWorkList>> getCreatorWorks(@Header("request-page") @Nullable String header, @Query("contentItemId") long id);

    /**
     * Static helper that stands in for a default value of getHomeCategories' pageSize, since Java
     * interface methods cannot declare default arguments.
     */
    final class RecommendApiDefaults {
        /**
         * pageSize 缺省为 2
         */
        public static Call getHomeCategories(RecommendApi recommendApi, String streamHeader, int pageNo, int pageSize, int mask, Object handler) {
            // A non-null handler asks for a super call with defaults, which this helper does not
            // support, so it throws before touching the API.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHomeCategories");
            }
            // Bit 4 of mask marks pageSize as omitted. With pageSize 10, a mask of 4 sends
            // pageSize 2 and a mask of 0 sends 10. The header and pageNo are passed unchanged
            // whatever the mask.
            return recommendApi.getHomeCategories(streamHeader, pageNo, (mask & 4) != 0 ? 2 : pageSize);
        }
    }
}
