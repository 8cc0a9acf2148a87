/*
 * Declares the group HTTP calls as a Retrofit interface: each method yields a Call that does
 * nothing until the caller executes or enqueues it, and its reply is parsed into the declared
 * response type. Every method fills the request-page header from its parameter named token, and
 * this parameter is not always first. Other arguments become URL query values, except in
 * editGroup, which sends a body. A boxed Integer or Double query argument is dropped from the URL
 * when null. Primitive arguments are always sent, so 0 goes out as "0".
 */
package com.solrino.group.network;

import com.solrino.group.network.data.EditDataGroup;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.response.ResponseBannerAndRecommendation;
import com.solrino.group.network.response.ResponseCommunitySquareList;
import com.solrino.group.network.response.ResponseContributorInfos;
import com.solrino.group.network.response.ResponseDataGroup;
import com.solrino.group.network.response.ResponseGroupContributorUseList;
import com.solrino.group.network.response.ResponseGroupDetail;
import com.solrino.group.network.response.ResponseGroupDetails;
import com.solrino.group.network.response.ResponseGroupFeedFlow;
import com.solrino.group.network.response.ResponseGroupList;
import com.solrino.group.network.response.ResponseGroupPartyDynamic;
import com.solrino.group.network.response.ResponseGroupPartyManage;
import com.solrino.group.network.response.ResponseGroupSignSuccessInfo;
import com.solrino.group.network.response.ResponseGroupStarLevel;
import com.solrino.group.network.response.ResponseGroupTags;
import com.solrino.group.network.response.ResponseHomeGroup;
import com.solrino.group.network.response.ResponsePartyList;
import com.solrino.group.network.response.ResponseReleaseTypeList;
import com.solrino.group.network.response.ResponseTopicSquare;
import com.solrino.group.network.response.ResponseTopicSquareTab;
import com.solrino.response.MaterialSortResponse;
import com.solrino.response.ResponseCategoryLabels;
import com.solrino.response.ResponseCreateNewTag;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseIpDetail;
import com.solrino.response.ResponseMyGroupList;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseSignEverydayInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The group requests GroupRequestManager makes, one method each, with the arguments in the order
 * it passes them. The first String is the calling page (the request-page header). The paths are
 * not in the code: they are written here after the app's group/... paths, for the backend
 * stand-in to answer.
 */
public interface GroupApiService {

    /**
     * Both ids go into the POST URL's query string, not a form body, so the request body is empty.
     */
    @POST("group/member/remove")
    Call<ResponseNoData> removeGroupMember(@Header("request-page") String token, @Query("group_id") long group_id, @Query("user_id") long user_id);

    @POST("group/dismiss")
    Call<ResponseNoData> dismissGroup(@Header("request-page") String token, @Query("group_id") long group_id);

    /**
     * Here the header argument comes last. Because target_name and token are both Strings,
     * swapping them still compiles but puts the page name in the query and the target name in the
     * header.
     */
    @POST("group/report/submit")
    Call<ResponseNoData> submitGroupReport(@Query("target_id") long target_id, @Query("target_name") String target_name, @Query("target_type") int target_type, @Header("request-page") String token);

    /**
     * All eleven values are sent on every update. The numeric ones are primitives and are always
     * present, so a change to one field still sends whatever the caller passed for the other
     * numbers. A null String field is dropped from the URL.
     */
    @POST("group/info/update")
    Call<ResponseNoData> updateGroupInfo(@Header("request-page") String token, @Query("group_id") long group_id, @Query("update_type") long update_type, @Query("group_name") String group_name, @Query("group_desc") String group_desc, @Query("group_face") String group_face, @Query("admin_level") int admin_level, @Query("apply_join_switch") long apply_join_switch, @Query("auth_line_switch") long auth_line_switch, @Query("group_attrs") String group_attrs, @Query("group_cover_pic") String group_cover_pic);

    /**
     * The key is camelCase groupId, unlike the snake_case group_id of the management calls, so
     * each key has to stay exactly as written.
     */
    @GET("group/share/info")
    Call<ResponseShareInfo> getGroupShareInfo(@Header("request-page") String token, @Query("groupId") long groupId);

    @GET("user/share/info")
    Call<ResponseShareInfo> getPersonShareInfo(@Header("request-page") String token, @Query("userId") long userId);

    @GET("group/home")
    Call<ResponseHomeGroup> getHomeGroup(@Header("request-page") String token, @Query("uid") long uid);

    /**
     * Here the header argument is third, between size and groupPartyType, so positional callers
     * have to follow this order.
     */
    @GET("group/feed/flow")
    Call<ResponseGroupFeedFlow> getGroupFeedFlow(@Query("page") int page, @Query("size") int size, @Header("request-page") String token, @Query("groupPartyType") int groupPartyType);

    @GET("group/detail")
    Call<ResponseGroupDetail> getGroupDetail(@Header("request-page") String token, @Query("groupId") long groupId);

    @POST("group/tag/create")
    Call<ResponseCreateNewTag> createGroupTag(@Header("request-page") String token, @Query("tagCreatedCount") long tagCreatedCount);

    /**
     * The header comes last here, and tagId is a primitive int, so a tag is always sent; 0 goes
     * out when no tag is chosen.
     */
    @GET("group/party/list")
    Call<ResponsePartyList> getPartyList(@Query("uid") long uid, @Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize, @Query("tagId") int tagId, @Header("request-page") String token);

    /**
     * pageNum and recommendGroup are boxed, so passing null leaves them out of the query.
     * pageSize, sort and level are always sent.
     */
    @GET("group/list")
    Call<ResponseGroupList> getGroupList(@Header("request-page") String token, @Query("groupSourceType") int groupSourceType, @Query("pageNum") Integer pageNum, @Query("pageSize") int pageSize, @Query("sort") long sort, @Query("level") int level, @Query("recommendGroup") Integer recommendGroup);

    @GET("group/material/sort/list")
    Call<MaterialSortResponse> getMaterialSortList(@Header("request-page") String token, @Query("groupSourceType") int groupSourceType, @Query("pageNum") Integer pageNum);

    /**
     * As in getGroupList, a null pageNum or recommendGroup is left out of the URL.
     */
    @GET("group/user/list")
    Call<ResponseGroupList> getUserGroupList(@Header("request-page") String token, @Query("uid") long uid, @Query("type") int type, @Query("groupSourceType") int groupSourceType, @Query("pageNum") Integer pageNum, @Query("recommendGroup") Integer recommendGroup);

    /**
     * pageNum is a primitive int here, unlike the boxed one in getUserGroupList, so a page number
     * is always sent.
     */
    @GET("group/my/list")
    Call<ResponseMyGroupList> getMyGroupList(@Header("request-page") String token, @Query("uid") long uid, @Query("pageSize") int pageSize, @Query("groupSourceType") int groupSourceType, @Query("pageNum") int pageNum);

    @GET("group/person/share/content")
    Call<ResponsePersonShareContent> getPersonShareContent(@Header("request-page") String token, @Query("communityId") long communityId);

    @GET("group/release/type/list")
    Call<ResponseReleaseTypeList> getReleaseTypeList(@Header("request-page") String token);

    @GET("group/category/labels")
    Call<ResponseCategoryLabels> getCategoryLabels(@Header("request-page") String token, @Query("id") long id, @Query("page") int page, @Query("count") int count, @Query("gender") int gender);

    @GET("group/topic/square")
    Call<ResponseTopicSquare> getTopicSquare(@Header("request-page") String token, @Query("id") long id, @Query("page") int page, @Query("count") int count);

    @GET("group/topic/square/tab")
    Call<ResponseTopicSquareTab> getTopicSquareTab(@Header("request-page") String token);

    /**
     * ctl0 and ctl1 are always sent as numbers; a null reason is dropped from the query.
     */
    @POST("group/status/update")
    Call<ResponseNoData> updateGroupStatus(@Header("request-page") String token, @Query("status") int status, @Query("group_id") long group_id, @Query("ctl0") int ctl0, @Query("ctl1") int ctl1, @Query("reason") String reason, @Query("type") int type);

    /**
     * The only call with a body: Retrofit serialises the EditDataGroup with its configured
     * converter, and it rejects a null body argument when the call is built.
     */
    @POST("group/edit")
    Call<ResponseNoData> editGroup(@Header("request-page") String token, @Body EditDataGroup editDataGroup);

    /**
     * params is one query value. Retrofit URL-encodes it, so callers pass it unencoded; encoding
     * it first would encode it twice.
     */
    @POST("group/tag/bind")
    Call<ResponseNoData> bindGroupTag(@Header("request-page") String token, @Query("params") String params);

    /**
     * user_id is a String here, where other calls take user ids as long, and the three type
     * selectors are Strings too.
     */
    @GET("group/data/analysis")
    Call<ResponseDataGroup> getDataGroup(@Header("request-page") String token, @Query("data_analysis_time") long data_analysis_time, @Query("user_id") String user_id, @Query("data_type") String data_type, @Query("index_type") String index_type, @Query("data_list_type") String data_list_type);

    @GET("group/banner/recommendation")
    Call<ResponseBannerAndRecommendation> getBannerAndRecommendation(@Header("request-page") String token);

    @GET("group/contributor/infos")
    Call<ResponseContributorInfos> getContributorInfos(@Header("request-page") String token, @Query("fid") long fid, @Query("mark") long mark, @Query("gid") long gid, @Query("mType") long mType);

    /**
     * Unlike getPartyList, tagId is a boxed Integer, so null sends no tag at all; the header also
     * comes first here.
     */
    @GET("group/party/manage")
    Call<ResponseGroupPartyManage> getPartyManage(@Header("request-page") String token, @Query("uid") long uid, @Query("keyword") String keyword, @Query("tagId") Integer tagId, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("group/sign/everyday/info")
    Call<ResponseSignEverydayInfo> getSignEverydayInfo(@Header("request-page") String token, @Query("uId") long uId);

    /**
     * groupId is an int here, so a caller holding a long id must narrow it to fit.
     */
    @GET("group/contributor/use/list")
    Call<ResponseGroupContributorUseList> getContributorUseList(@Header("request-page") String token, @Query("groupId") int groupId);

    @GET("group/details")
    Call<ResponseGroupDetails> getGroupDetails(@Header("request-page") String token, @Query("groupId") long groupId);

    /**
     * Takes the same parameters as getNearbyDynamicFeedFlow and differs only in path. A null lng
     * or lat drops that coordinate, so the request can go out without a location.
     */
    @GET("group/dynamic/feed/flow")
    Call<ResponseDynamicFeedFlow> getDynamicFeedFlow(@Header("request-page") String token, @Query("groupId") long groupId, @Query("page") int page, @Query("size") int size, @Query("order") int order, @Query("lng") Double lng, @Query("lat") Double lat, @Query("groupDistrictProvince") String groupDistrictProvince, @Query("groupDistrictCity") String groupDistrictCity, @Query("lo") String lo);

    @GET("group/dynamic/nearby/feed/flow")
    Call<ResponseDynamicFeedFlow> getNearbyDynamicFeedFlow(@Header("request-page") String token, @Query("groupId") long groupId, @Query("page") int page, @Query("size") int size, @Query("order") int order, @Query("lng") Double lng, @Query("lat") Double lat, @Query("groupDistrictProvince") String groupDistrictProvince, @Query("groupDistrictCity") String groupDistrictCity, @Query("lo") String lo);

    /**
     * groupId is an int here, as in getContributorUseList.
     */
    @GET("group/star/level")
    Call<ResponseGroupStarLevel> getGroupStarLevel(@Header("request-page") String token, @Query("groupId") int groupId);

    @GET("group/fans/list")
    Call<ResponseFansList> getFansList(@Header("request-page") String token, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("communityId") long communityId);

    /**
     * Pages by lastId instead of a page number, and takes groupId as an int. The location keys
     * match the feed-flow calls.
     */
    @GET("group/party/dynamic")
    Call<ResponseGroupPartyDynamic> getPartyDynamic(@Header("request-page") String token, @Query("userId") long userId, @Query("groupId") int groupId, @Query("lastId") long lastId, @Query("size") int size, @Query("order") int order, @Query("lng") Double lng, @Query("lat") Double lat, @Query("groupDistrictProvince") String groupDistrictProvince, @Query("groupDistrictCity") String groupDistrictCity, @Query("lo") String lo);

    @GET("group/tags")
    Call<ResponseGroupTags> getGroupTags(@Header("request-page") String token, @Query("classifyId") long classifyId);

    @GET("group/ip/detail")
    Call<ResponseIpDetail> getIpDetail(@Header("request-page") String token, @Query("ipId") long ipId);

    @GET("group/share/app")
    Call<ResponseShareInfo> getShareInfo(@Header("request-page") String token);

    /**
     * The place keys here are province and city, not the groupDistrictProvince and
     * groupDistrictCity keys of the feed calls.
     */
    @GET("group/party/dynamic/nearby")
    Call<ResponseGroupPartyDynamic> getNearbyPartyDynamic(@Header("request-page") String token, @Query("page") int page, @Query("size") int size, @Query("order") int order, @Query("lng") Double lng, @Query("lat") Double lat, @Query("province") String province, @Query("city") String city, @Query("lo") String lo);

    /**
     * Coordinates are sent as longitude and latitude, and each is dropped when null. level and
     * tagName are Strings and are omitted when null, while sort and type are always sent.
     */
    @GET("group/community/square/list")
    Call<ResponseCommunitySquareList> getCommunitySquareList(@Header("request-page") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("district") String district, @Query("sort") int sort, @Query("longitude") Double longitude, @Query("latitude") Double latitude, @Query("level") String level, @Query("tagName") String tagName, @Query("type") int type);

    @GET("group/contributor/infos/tab")
    Call<ResponseContributorInfos> getContributorInfosByTab(@Header("request-page") String token);

    /**
     * groupId is a long here, unlike the int groupId of getGroupStarLevel.
     */
    @GET("group/sign/success/info")
    Call<ResponseGroupSignSuccessInfo> getGroupSignSuccessInfo(@Header("request-page") String token, @Query("groupId") long groupId);

    /**
     * level is boxed and is left out when null. sort is a primitive long and is always sent.
     */
    @GET("group/member/list")
    Call<ResponseNoData> getGroupMemberList(@Header("request-page") String token, @Query("pageNum") int pageNum, @Query("id") long id, @Query("pageSize") int pageSize, @Query("sort") long sort, @Query("level") Integer level);

    /**
     * count_type is a long and goes out with the paging values on every call.
     */
    @GET("group/member/count")
    Call<ResponseNoData> getGroupMemberCount(@Header("request-page") String token, @Query("count_type") long count_type, @Query("groupId") long groupId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The single int filter fir_group_status is always sent; no group id is part of this request.
     */
    @GET("group/status")
    Call<ResponseNoData> getGroupStatus(@Header("request-page") String token, @Query("fir_group_status") int fir_group_status);

    /**
     * Sent as a POST. All four values are primitives, so target_uid goes out as 0 when the caller
     * has no target.
     */
    @POST("group/auth/update")
    Call<ResponseNoData> getGroupAuth(@Header("request-page") String token, @Query("group_auth_type") int group_auth_type, @Query("group_id") long group_id, @Query("update_type") long update_type, @Query("target_uid") long target_uid);
}
