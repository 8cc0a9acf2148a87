package app.search;

import com.solrino.collect.search.data.DataSearchImagerResultResp;
import com.solrino.collect.search.data.resp.ResponseSearchTab;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ImageSearchApi {
    /**
     * 以图搜图
     *
     * @param requestPage        请求页面
     * @param relationType       搜索类型
     * @param imageUrl           图片url
     * @param pageNo             页号
     * @param pageSize           页大小
     * @param lat                纬度
     * @param lng                经度
     * @param locationCitycode   位置城市
     * @param locationAdcode     位置编码
     * @param searchScopeId      范围id
     * @param searchSearchCursor 游标
     * @param recommend          推荐标识
     * @param cityCode           城市编码
     */
    @GET("search/page/image/search")
    @NotNull
    Call<DataSearchImagerResultResp> searchByImage(@Nullable @Header("request-page")
                                                            String requestPage,
                                                    @Query("type") int relationType,
                                                    @NotNull @Query("imageUrl") String imageUrl, @Nullable @Query("pageNo") Integer pageNo,
                                                    @Nullable @Query("pageSize") Integer pageSize, @Nullable @Query("lat") Double lat,
                                                    @Nullable @Query("lng") Double lng, @Nullable @Query("location_citycode") String locationCitycode,
                                                    @Nullable @Query("location_adcode") String locationAdcode,
                                                    @Nullable @Query("lo") String searchScopeId,
                                                    @Nullable @Query("cursor") Long searchSearchCursor,
                                                    @Nullable @Query("recommend") Integer recommend,
                                                    @Nullable @Query("citycode") String cityCode);

    /**
     * 获取搜索tabs
     *
     * @param requestPage 请求页面
     */
    @NotNull
    @GET("search/page/image/tab")
    Call<ResponseSearchTab> getSearchTabs(@Nullable @Header("request-page") String requestPage);

}
