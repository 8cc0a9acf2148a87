package search;

import com.solrino.collect.search.data.resp.ResponseHotSearchAndTag;
import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.collect.search.data.resp.ResponseSearchSpecialWord;
import com.solrino.collect.search.data.resp.ResponseSearchTab;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseAdvs;
import com.solrino.response.ResponseSearchCorrelationResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi2 {

    /**
     * @param requestPage 上报参数
     * 获取搜索页面tab数据
     */
    @GET("search/page/tab/result")
    @NotNull
    Call<ResponseSearchTab> getSearchTab(@Header("request-page") @Nullable String requestPage);

    /**
     * @param requestPage 页面来源上报参数
     * @param type 请求数据类型
     * @param keyWord 搜索关键词
     * @param pageNo 分页参数
     * @param pageSize 分页参数
     * @param lat 纬度
     * @param lng 经度
     * @param poiLastKeyId  poi下一页传参
     * @param sortType 排列类型
     * @param locationCitycode poi参数
     * @param locationAdcode poi参数
     * @param recommend 推荐类型
     * @param citycode 城市code
     * @return 获取搜索结果
     */
    @GET("search/page/content/new")
    @NotNull
    Call<ResponseSearchResult> getSearchResult(@Header("request-page") @Nullable String requestPage,
                                               @Query("type") int type, @Query("keyWord") @Nullable String keyWord,
                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                               @Query("lat") @Nullable Double lat, @Query("lng") @Nullable Double lng,
                                               @Query("poiLastKeyId") @Nullable String poiLastKeyId,
                                               @Query("sortType") @Nullable Integer sortType,
                                               @Query("location_citycode") @Nullable String locationCitycode,
                                               @Query("location_adcode") @Nullable String locationAdcode,
                                               @Query("lo") @Nullable String lo,
                                               @Query("recommend") @Nullable Integer recommend,
                                               @Query("citycode") @Nullable String citycode);

    /**
     * @param requestPage 页面来源上报参数
     * @param ipId       ipId
     *                   IP取消订阅
     */
    @FormUrlEncoded
    @POST("box/shop/h5/ip/cancelSubscribe")
    @NotNull
    Call<ResponseNoData> cancelSubscribe(@Header("request-page") @Nullable String requestPage,
                                         @Field("ipId") @Nullable Long ipId);

    /**
     * 获取热门搜索
     *
     * @param requestPage 页面来源上报参数
     * @return data 搜索返回的内容
     */
    @GET("hot/search/data/get")
    @NotNull
    Call<ResponseHotSearchAndTag> getHotSearchAndTag(@Header("request-page") @Nullable String requestPage);

    /**
     * 获取搜索相关内容
     *
     * @param word 输入的关键词
     * @param timestamp 时间戳
     * @param lat 纬度
     * @param lng 经度
     * @param locationCitycode poi参数
     * @param locationAdcode poi参数
     * @param lo poi参数
     * @return data 返回的内容
     */
    @GET("search/page/recommend")
    @NotNull
    Call<ResponseSearchCorrelationResult> getSearchRecommend(@Query("word") @Nullable String word,
                                                             @Query("timestamp") long timestamp,
                                                             @Query("lat") @Nullable Double lat,
                                                             @Query("lng") @Nullable Double lng,
                                                             @Query("location_citycode") @Nullable String locationCitycode,
                                                             @Query("location_adcode") @Nullable String locationAdcode,
                                                             @Query("lo") @Nullable String lo);

    /**
     * 获取广告图
     * 通过传入banner id和广告图tag
     * 获取对应的广告图信息
     *
     * @param advId     banner id
     * @param tagId     广告图tag
     * @param requestPage 页面来源上报参数
     */
    @GET("adv/queryAdvs")
    @NotNull
    Call<ResponseAdvs> getAdvs(@Query("advId") long advId, @Query("tagId") @Nullable String tagId,
                               @Header("request-page") @Nullable String requestPage);


    /**
     * 获取特殊关键字
     *
     * @param requestPage 页面来源上报参数
     * @return data
     */
    @GET("search/page/special/word")
    @NotNull
    Call<ResponseSearchSpecialWord> getSpecialWord(@Header("request-page") @Nullable String requestPage);

    /**
     * @param requestPage 页面来源上报参数
     * @param ipId       ipId
     *                   IP订阅
     */
    @FormUrlEncoded
    @POST("box/shop/h5/ip/subscribe")
    @NotNull
    Call<ResponseNoData> subscribe(@Header("request-page") @Nullable String requestPage,
                                   @Field("ipId") @Nullable Long ipId);
}
