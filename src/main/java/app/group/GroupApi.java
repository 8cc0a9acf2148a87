/*
 * Declares Retrofit endpoints for group selection, community tabs, content search, group
 * activities and group joining. Every method takes an optional request-page header, which Retrofit
 * omits when null, and nullable boxed query or field values are likewise dropped, so callers can
 * leave any filter unset. Each method returns an unexecuted Call that sends nothing until executed
 * or enqueued.
 */
package app.group;

import app.response.PublishActivityListResponse;
import app.response.PublishActivityTabListResponse;
import app.response.PublishContentListResponse;
import app.response.PublishContentTabListResponse;
import app.response.MyGroupListResponse;
import app.response.SelectGroupTabListResponse;
import app.response.TopicListResponse;

import com.solrino.collect.search.data.resp.ResponseSearchResult;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseNotJoinGroupList;
import com.solrino.response.ResponsePublishDynamicGroup;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GroupApi {

    /**
     * A null type leaves the type query out of the URL rather than sending an empty value.
     */
    @GET("group/community/tab/bind")
    @Nullable
    Call<ResponsePublishDynamicGroup> getCommunityTabBinding(@Header("request-page") @Nullable String requestPage, @Query("type") @Nullable Integer type);

    /**
     * Takes no query parameters; only the request-page header varies between calls.
     */
    @GET("group/list/select/tab")
    @Nullable
    Call<SelectGroupTabListResponse> getGroupSelectTabs(@Header("request-page") @Nullable String requestPage);

    /**
     * Paging uses pageNo and pageSize, and any of type, pageNo or pageSize that is null is left
     * out of the URL.
     */
    @GET("group/list/select")
    @Nullable
    Call<MyGroupListResponse> getGroupSelectList(@Header("request-page") @Nullable String requestPage, @Query("type") @Nullable Integer type, @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize);

    /**
     * tagValue is a primitive int sent as the recommend query, so unlike the nullable parameters
     * it is always present. latitude and longitude go out as lat and lng, and city and area go out
     * as location_citycode and location_adcode, which are separate from the citycode query.
     */
    @GET("search/page/content/new")
    @Nullable
    Call<ResponseSearchResult> searchContent(@Header("request-page") @Nullable String requestPage, @Query("type") @Nullable Integer type, @Query("keyWord") @Nullable String keyWord, @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize, @Query("lat") @Nullable Double latitude, @Query("lng") @Nullable Double longitude, @Query("poiLastKeyId") @Nullable String poiLastKeyId, @Query("location_citycode") @Nullable String city, @Query("location_adcode") @Nullable String area, @Query("lo") @Nullable String lo, @Query("recommend") int tagValue, @Query("citycode") @Nullable String citycode);

    /**
     * 获取平台动态列表
     *
     * @param tabId    页签ID
     * @param subTabId 子页签ID
     * @param cursor   游标
     * @param pageNo   页码
     * @param pageSize 每页显示条数
     */
    @GET("group/dynamic/select/work")
    @Nullable
    Call<PublishContentListResponse> getDynamicWorks(
            @Header("request-page") @Nullable String requestPage,
            @Query("tabId") @Nullable Integer tabId,
            @Query("subTabId") @Nullable Integer subTabId,
            @Query("cursor") @Nullable Long cursor,
            @Query("pageNo") @Nullable Integer pageNo,
            @Query("pageSize") @Nullable Integer pageSize,
            @Query("lat") @Nullable Double lat,
            @Query("lng") @Nullable Double lng,
            @Query("location_citycode") @Nullable String locationCitycode,
            @Query("location_adcode") @Nullable String locationAdcode,
            @Query("poiLastKeyId") @Nullable String poiLastId,
            @Query("poiLastType") @Nullable Integer poiType,
            @Query("lo") @Nullable String lo
    );
    /**
     * pageNo and pageSize are primitive ints, so both are always sent, unlike the nullable paging
     * used elsewhere here; a null keyWord is dropped.
     */
    @GET("group/activity/square/search")
    @Nullable
    Call<TopicListResponse> searchGroupActivities(@Header("request-page") @Nullable String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("keyWord") @Nullable String keyWord);

    /**
     * 获取平台动态tab列表
     */

    @GET("group/dynamic/select/work/tab")
    @Nullable
    Call<PublishContentTabListResponse> getDynamicWorkTabs(@Header("request-page") @Nullable String requestPage, @Query("groupId") @Nullable Integer groupId,@Query("scene")@Nullable Integer scene,@Query("subScene")@Nullable Integer subScene);

    /**
     * 检查是否加入指定分组
     */
    @GET("group/check/join")
    @Nullable
    Call<ResponseNotJoinGroupList> checkJoinedGroups(@Header("request-page") @Nullable String requestPage, @Query("groupIds") @Nullable String groupIds);

    // 批量加入
    @FormUrlEncoded
    @POST("group/batch/join")
    @Nullable
    Call<ResponseNoData> joinGroups(@Header("request-page") @Nullable String requestPage, @Field("groupIds") @Nullable String groupIds);


    /**
     * Filters by type and groupId and pages with the same nullable pageNo and pageSize scheme as
     * the group select list.
     */
    @GET("group/activity/sort/list")
    @Nullable
    Call<PublishActivityListResponse> getActivitySortList(@Header("request-page") @Nullable String requestPage, @Query("type") @Nullable Integer type, @Query("groupId") @Nullable Integer groupId, @Query("pageNo") @Nullable Integer pageNo, @Query("pageSize") @Nullable Integer pageSize);


    /**
     * Tabs are scoped by groupId, and a null groupId sends the request without that query.
     */
    @GET("group/activity/tab")
    @Nullable
    Call<PublishActivityTabListResponse> getActivityTabs(@Header("request-page") @Nullable String requestPage, @Query("groupId") @Nullable Integer groupId);

}
