/*
 * Declares the Retrofit contract for short-video feeds, publishing, themes and their materials,
 * anime series, comments, playlet recommendations, orders and lotteries. Each method maps to one
 * relative path, and Retrofit turns its annotated parameters into query strings, form fields, a
 * JSON body or headers. Each method returns an unexecuted Call, which does nothing until the
 * caller executes or enqueues it. Every method sends the request-page header from one of its
 * String arguments. Several paths are mapped by more than one method, and those methods differ
 * only in the parameters or result type.
 */
package video.network;

import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseDanmuList;
import com.solrino.response.ResponseThemeCreateContent;
import com.solrino.response.ResponseTimeline;
import com.solrino.response.ResponseTimelineList;
import com.solrino.response.ResponseVideoShare;
import com.solrino.video.network.data.DataLotteryPost;
import com.solrino.video.network.response.DataMaterialDetailResponse;
import com.solrino.video.network.response.MaterialVideoResponse;
import com.solrino.video.network.response.ResponseAnimeInfo;
import com.solrino.video.network.response.ResponseAnimeList;
import com.solrino.video.network.response.ResponseAnimeVideoList;
import com.solrino.video.network.response.ResponseCreateLottery;
import com.solrino.video.network.response.ResponseDefaultTagList;
import com.solrino.video.network.response.ResponseDynamicBindDramaList;
import com.solrino.video.network.response.ResponseHomeTopic;
import com.solrino.video.network.response.ResponseHomeVideoDetail;
import com.solrino.video.network.response.ResponseHomeVideoList;
import com.solrino.video.network.response.ResponseHomeVideoListWrapper;
import com.solrino.video.network.response.ResponseHomeVideoSingle;
import com.solrino.video.network.response.ResponseLotteryDetail;
import com.solrino.video.network.response.ResponseLotteryInfo;
import com.solrino.video.network.response.ResponseLotteryUser;
import com.solrino.video.network.response.ResponseMaterialList;
import com.solrino.video.network.response.ResponseOutlinkParseResult;
import com.solrino.video.network.response.ResponsePlayLetDramaSetBuyResult;
import com.solrino.video.network.response.ResponsePlaylet;
import com.solrino.video.network.response.ResponsePlayletContent;
import com.solrino.video.network.response.ResponsePlaylistVideo;
import com.solrino.video.network.response.ResponsePublishVideoResult;
import com.solrino.video.network.response.ResponseSearchTopicContent;
import com.solrino.video.network.response.ResponseSelectPia;
import com.solrino.video.network.response.ResponseStatementConfig;
import com.solrino.video.network.response.ResponseTopicDetailInfo;
import com.solrino.video.network.response.ResponseTopicProductionInfo;
import com.solrino.video.network.response.ResponseVideoFeedRankList;

import app.response.TopicListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation of this interface. The paths have no leading slash, so
 * they resolve against the base URL's path rather than its host root.
 */
public interface ShortVideoApi {

    /**
     * Pages the timeline with pageNo and pageSize. The header value is passed through unchanged,
     * and Retrofit leaves the header out when that value is null.
     */
    @GET("small/video/plant/grass/timeline")
    Call<ResponseHomeVideoList> getPlantGrassTimeline(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Header("request-page") String currentPageSource);

    /**
     * This is one of three methods on small/video/timeline; this one adds scenario, partitionId
     * and pageSource. lat and lng are boxed Doubles, so a caller without a location can pass null
     * and Retrofit drops those query parameters. Primitive ints and longs are always sent, so a
     * partitionId of 0 goes out as partitionId=0 rather than being omitted.
     */
    @GET("small/video/timeline")
    Call<ResponseHomeVideoList> getSmallVideoTimeline(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("scenario") int scenario,
            @Query("partitionId") long partitionId,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Header("request-page") String currentPageSource,
            @Query("pageSource") int pageSource,
            @Query("lo") String lo);

    /**
     * Uses the same path as getSmallVideoTimeline but sends only location, paging and lo, so the
     * server gets no scenario, partitionId or pageSource here. The location arguments come first,
     * unlike in the other timeline variants, so positional callers must follow this order.
     */
    @GET("small/video/timeline")
    Call<ResponseHomeVideoList> getNearbyTimeline(
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Header("request-page") String currentPageSource,
            @Query("lo") String lo);

    /**
     * This is the widest timeline variant: it adds videoId, tag, blackAssociatedId, keyWord and
     * subType to the location and paging values. The ids are primitive longs and are always
     * present in the query. Only keyWord, the location values, lo and the header can be dropped by
     * passing null.
     */
    @GET("small/video/timeline")
    Call<ResponseHomeVideoList> getVideoTimelineFiltered(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("videoId") long videoId,
            @Query("scenario") int scenario,
            @Query("tag") long tag,
            @Query("blackAssociatedId") long blackAssociatedId,
            @Query("keyWord") String keyWord,
            @Query("subType") int subType,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Query("pageSource") int pageSource,
            @Header("request-page") String currentPageSource,
            @Query("lo") String lo);

    /**
     * Requests recommended users for a uid and videoId. The reply is deserialized as
     * ResponseTimelineList rather than a user-specific type.
     */
    @GET("small/video/recommend/user/list")
    Call<ResponseTimelineList> getRecommendUsers(
            @Header("request-page") String currentPageSource,
            @Query("uid") long uid,
            @Query("videoId") long videoId,
            @Query("pageSource") int pageSource);

    /**
     * Loads content for one themeId. The reply uses ResponseHomeVideoListWrapper instead of the
     * plain list type that the timeline methods use.
     */
    @GET("small/video/content/list")
    Call<ResponseHomeVideoListWrapper> getSmallVideoContentList(
            @Query("themeId") long themeId,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("type") long type,
            @Header("request-page") String currentPageSource);

    /**
     * Fetches one small video by id, sending the same scenario, location, pageSource and lo
     * parameters as the timeline requests.
     */
    @GET("small/video/query")
    Call<ResponseHomeVideoSingle> getSmallVideoById(
            @Query("id") long id,
            @Query("scenario") int scenario,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Header("request-page") String currentPageSource,
            @Query("pageSource") int pageSource,
            @Query("lo") String lo);

    /**
     * Uses the same small/video/query path as getSmallVideoById and adds shortDramaId to scope the
     * lookup to one drama.
     */
    @GET("small/video/query")
    Call<ResponseHomeVideoSingle> getSmallVideoInDrama(
            @Query("id") long id,
            @Query("shortDramaId") long shortDramaId,
            @Query("scenario") int scenario,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Header("request-page") String currentPageSource,
            @Query("pageSource") int pageSource,
            @Query("lo") String lo);

    /**
     * Lists the videos of one short drama, returned as a ResponsePlaylistVideo.
     */
    @GET("small/video/short/drama/list")
    Call<ResponsePlaylistVideo> getShortDramaVideoList(
            @Query("shortDramaId") long shortDramaId,
            @Header("request-page") String currentPageSource);

    @POST("small/video/parse")
    @FormUrlEncoded
    Call<ResponseOutlinkParseResult> parseOutlinkUrl(
            @Field("linkUrl") String linkUrl,
            @Header("request-page") String requestPage);

    /**
     * Publishes a video as a form post. Optional bindings use boxed types (materialId,
     * groupActivityId, bindDramaId, lotteryId, bindBizType, statementTagId) or Strings
     * (goodsIdList, poiIdList). Retrofit skips any null field, so an unbound value is absent
     * instead of being sent as 0. animeId is a primitive long and is always sent. goodsIdList and
     * poiIdList each travel as one string field, so the caller must join any list before the call.
     */
    @POST("small/video/add")
    @FormUrlEncoded
    Call<ResponsePublishVideoResult> publishSmallVideo(
            @Field("source") int source,
            @Field("sourceType") int sourceType,
            @Field("url") String url,
            @Field("coverPic") String coverPic,
            @Field("linkUrl") String linkUrl,
            @Field("tag") String tag,
            @Field("materialId") Long materialId,
            @Field("title") String title,
            @Field("introduce") String introduce,
            @Field("animeId") long animeId,
            @Field("groupActivityId") Long groupActivityId,
            @Field("bindDramaId") Long bindDramaId,
            @Field("lotteryId") Long lotteryId,
            @Field("bindBizType") Integer bindBizType,
            @Field("goodsIdList") String goodsIdList,
            @Field("statementTagId") Long statementTagId,
            @Field("poiIdList") String poiIdList,
            @Header("request-page") String currentPageSource);

    /**
     * Edits an existing video by id. Only the fields declared here can change, and any null
     * optional value is left out of the form body.
     */
    @POST("small/video/update")
    @FormUrlEncoded
    Call<ResponseNoData> updateSmallVideo(
            @Field("id") long id,
            @Field("title") String title,
            @Field("introduce") String introduce,
            @Field("bindDramaId") Long bindDramaId,
            @Field("groupActivityId") Long groupActivityId,
            @Field("bindBizType") Integer bindBizType,
            @Field("goodsIdList") String goodsIdList,
            @Field("poiIdList") String poiIdList,
            @Header("request-page") String currentPageSource);

    /**
     * Returns the dramas that can be bound. The only input is the header.
     */
    @GET("dynamic/bind/drama/list")
    Call<ResponseDynamicBindDramaList> getDynamicBindDramaList(
            @Header("request-page") String currentPageSource);

    /**
     * Searches the bindable dramas by keyWord with paging. The reply has the same type as the
     * unfiltered list from getDynamicBindDramaList.
     */
    @GET("dynamic/bind/drama/search")
    Call<ResponseDynamicBindDramaList> searchDynamicBindDramas(
            @Header("request-page") String currentPageSource,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("keyWord") String keyWord);

    /**
     * Paging here takes int values, while most other paged methods in this interface take long.
     */
    @GET("theme/list")
    Call<ResponseHomeTopic> getThemeList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Header("request-page") String currentPageSource);

    /**
     * Pages the rank list tied to one videoId.
     */
    @GET("video/tip/get/rank/list")
    Call<ResponseVideoFeedRankList> getVideoFeedRankList(
            @Header("request-page") String currentPageSource,
            @Query("videoId") long videoId,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize
    );

    /**
     * Maps video/query, not small/video/query, and returns a ResponseHomeVideoDetail.
     */
    @GET("video/query")
    Call<ResponseHomeVideoDetail> getVideoDetail(
            @Query("id") long id,
            @Header("request-page") String currentPageSource
    );

    /**
     * Shares theme/material/list with getThemeMaterialList, and both send themeId, pageNo and
     * pageSize. This method reads the reply as ResponseSelectPia and takes long paging values.
     */
    @GET("theme/material/list")
    Call<ResponseSelectPia> getThemeMaterialsPaged(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("themeId") long themeId,
            @Header("request-page") String currentPageSource
    );

    /**
     * Filters themes by labelId. The result type matches getThemeMaterialsPaged and
     * getThemeAndMaterialList, so callers can handle all three the same way.
     */
    @GET("theme/list/queryByLabelId")
    Call<ResponseSelectPia> getThemeListByLabel(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("labelId") long labelId,
            @Header("request-page") String currentPageSource
    );

    /**
     * Pages the combined theme and material list without any filter id.
     */
    @GET("theme/list/themeAndMaterial")
    Call<ResponseSelectPia> getThemeAndMaterialList(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Header("request-page") String currentPageSource
    );

    /**
     * Loads one theme by its id.
     */
    @GET("theme/query")
    Call<ResponseTopicDetailInfo> getThemeDetail(
            @Query("id") long id,
            @Header("request-page") String currentPageSource
    );

    /**
     * Loads one theme content item by contentId, a different id space from the theme id used by
     * getThemeDetail.
     */
    @GET("theme/content/query")
    Call<ResponseTopicProductionInfo> getThemeContentDetail(
            @Query("contentId") long contentId,
            @Header("request-page") String currentPageSource
    );

    /**
     * getThemeShare, getThemeContentShare and getMaterialVideoShare all return ResponseVideoShare.
     * They differ only in the id they send.
     */
    @GET("theme/share")
    Call<ResponseVideoShare> getThemeShare(
            @Query("themeId") long themeId,
            @Header("request-page") String currentPageSource
    );

    @GET("theme/content/share")
    Call<ResponseVideoShare> getThemeContentShare(
            @Query("contentId") long contentId,
            @Header("request-page") String currentPageSource
    );

    /**
     * Unlike most methods here, the header comes first in the argument list.
     */
    @GET("material/video/share")
    Call<ResponseVideoShare> getMaterialVideoShare(
            @Header("request-page") String currentPageSource,
            @Query("materialId") long materialId
    );

    /**
     * Pages the videos of the material given by id.
     */
    @GET("material/video/list")
    Call<MaterialVideoResponse> getMaterialVideoList(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("id") long id,
            @Header("request-page") String currentPageSource
    );

    /**
     * Creates theme content as a form post without a title. duration and format are primitive ints
     * and are always sent, while a null groupActivityId is omitted.
     */
    @POST("theme/content/create")
    @FormUrlEncoded
    Call<ResponseThemeCreateContent> createThemeContent(
            @Field("themeId") long themeId,
            @Field("materialId") long materialId,
            @Field("playUrl") String playUrl,
            @Field("duration") int duration,
            @Field("format") int format,
            @Field("tag") String tag,
            @Field("groupActivityId") Long groupActivityId,
            @Header("request-page") String requestPageId
    );

    /**
     * Posts to the same theme/content/create path as createThemeContent and adds a title field.
     * Otherwise the two methods send the same fields.
     */
    @POST("theme/content/create")
    @FormUrlEncoded
    Call<ResponseThemeCreateContent> createThemeContentWithTitle(
            @Field("themeId") long themeId,
            @Field("materialId") long materialId,
            @Field("playUrl") String playUrl,
            @Field("duration") int duration,
            @Field("format") int format,
            @Field("title") String title,
            @Field("tag") String tag,
            @Field("groupActivityId") Long groupActivityId,
            @Header("request-page") String requestPageId
    );

    /**
     * Fetches a ResponseDefaultTagList for the given bizType.
     */
    @GET("tag/user/lasttime/get")
    Call<ResponseDefaultTagList> getUserLastTagTime(
            @Query("bizType") int bizType,
            @Header("request-page") String requestPageId);

    /**
     * This is the second mapping of theme/material/list. Its themeId query value comes from the
     * parameter named id, and it takes int paging values and returns ResponseMaterialList.
     */
    @GET("theme/material/list")
    Call<ResponseMaterialList> getThemeMaterialList(
            @Query("themeId") long id,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Header("request-page") String requestPageId
    );

    /**
     * Posts one contentId to theme/content/watch. The reply carries no data.
     */
    @POST("theme/content/watch")
    @FormUrlEncoded
    Call<ResponseNoData> watchThemeContent(
            @Field("contentId") long contentId,
            @Header("request-page") String requestPageId
    );

    /**
     * Loads the detail of one material by id.
     */
    @GET("material/query")
    Call<DataMaterialDetailResponse> getMaterialDetail(
            @Query("id") long id,
            @Header("request-page") String requestPageId
    );

    /**
     * Returns a ResponsePublishVideoResult, the same type that publishSmallVideo returns, for the
     * video given by id.
     */
    @GET("small/video/loop")
    Call<ResponsePublishVideoResult> getSmallVideoLoop(
            @Query("id") long id,
            @Header("request-page") String requestPageId
    );

    /**
     * Sends contentId and opt as form fields. opt is passed through as given, so the caller
     * chooses its value.
     */
    @POST("theme/content/like")
    @FormUrlEncoded
    Call<ResponseNoData> likeThemeContent(
            @Field("contentId") long contentId,
            @Field("opt") int opt,
            @Header("request-page") String requestPageId
    );

    /**
     * pageNo, pageSize, indexId and contentItemId are boxed, so any of them may be null and is
     * then left out of the query. typeId is a primitive and is always sent.
     */
    @GET("multimedia/index/recommend/content/get/all")
    Call<ResponsePlayletContent> getMultimediaIndexContents(
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize,
            @Query("typeId") long typeId,
            @Query("indexId") Long indexId,
            @Query("contentItemId") Long contentItemId,
            @Header("request-page") String requestPageId
    );

    /**
     * Returns the recommend index for a typeId, using the same ResponsePlaylet type as
     * getPlayletRecommendList.
     */
    @GET("multimedia/recommend/get/index")
    Call<ResponsePlaylet> getMultimediaRecommendIndex(
            @Query("typeId") long typeId,
            @Header("request-page") String requestPageId
    );

    /**
     * Pages recommendations for a typeId. indexId and the paging values can be null, and a null
     * value drops that query parameter.
     */
    @GET("multimedia/recommend/get")
    Call<ResponsePlaylet> getPlayletRecommendList(
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize,
            @Query("typeId") long typeId,
            @Query("indexId") Long indexId,
            @Header("request-page") String requestPageId
    );

    /**
     * The square list returns ResponseSearchTopicContent. The keyword search below returns
     * TopicListResponse from another package, so callers handle two types for the same square.
     */
    @GET("group/activity/square/list")
    Call<ResponseSearchTopicContent> getGroupActivitySquareList(
            @Header("request-page") String requestPageId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Searches the square by keyWord with int paging. A null keyWord is omitted from the query.
     */
    @GET("group/activity/square/search")
    Call<TopicListResponse> searchGroupActivitySquare(
            @Header("request-page") String requestPageId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("keyWord") String keyWord
    );

    /**
     * Creates an anime and sends the owner uid as a form field. The reply carries the created
     * anime's info.
     */
    @POST("anime/create")
    @FormUrlEncoded
    Call<ResponseAnimeInfo> createAnime(
            @Header("request-page") String requestPageId,
            @Field("title") String title,
            @Field("introduce") String introduce,
            @Field("coverPic") String coverPic,
            @Field("uid") long uid
    );

    /**
     * Updates an existing anime by id. Unlike createAnime, it sends no uid.
     */
    @POST("anime/update")
    @FormUrlEncoded
    Call<ResponseNoData> updateAnime(
            @Header("request-page") String requestPageId,
            @Field("id") long id,
            @Field("title") String title,
            @Field("introduce") String introduce,
            @Field("coverPic") String coverPic
    );

    /**
     * Loads one anime by animeId.
     */
    @GET("anime/info")
    Call<ResponseAnimeInfo> getAnimeInfo(
            @Header("request-page") String requestPageId,
            @Query("animeId") long animeId
    );

    /**
     * Pages the anime list of the user given by uid.
     */
    @GET("anime/user/list")
    Call<ResponseAnimeList> getUserAnimeList(
            @Header("request-page") String requestPageId,
            @Query("uid") long uid,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * Pages the videos of one anime around videoId, sending the same location, pageSource and lo
     * parameters as the timeline requests.
     */
    @GET("anime/video/list")
    Call<ResponseAnimeVideoList> getAnimeVideoList(
            @Header("request-page") String requestPageId,
            @Query("animeId") long animeId,
            @Query("videoId") long videoId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Query("pageSource") int pageSource,
            @Query("lo") String lo
    );

    /**
     * Fetches the video at nextVideoRank within animeId, returned as one ResponseTimeline rather
     * than a list.
     */
    @GET("anime/next/video/get")
    Call<ResponseTimeline> getAnimeNextVideo(
            @Header("request-page") String requestPageId,
            @Query("nextVideoRank") long nextVideoRank,
            @Query("animeId") long animeId,
            @Query("lat") Double lat,
            @Query("lng") Double lng,
            @Query("location_citycode") String locationCityCode,
            @Query("location_adcode") String locationAreaCode,
            @Query("pageSource") int pageSource,
            @Query("lo") String lo
    );

    /**
     * Removes the video with this id. The reply carries no data.
     */
    @POST("small/video/remove")
    @FormUrlEncoded
    Call<ResponseNoData> removeSmallVideo(
            @Field("id") long id,
            @Header("request-page") String requestPageId
    );

    /**
     * Requests danmaku for rootId between startTime and endTime, along with a duration. All four
     * values are primitive longs, so each request carries every one of them.
     */
    @GET("comment/danmaku/list")
    Call<ResponseDanmuList> getDanmakuList(
            @Query("rootId") long rootId,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("duration") long duration,
            @Header("request-page") String requestPageId
    );

    /**
     * removeDuplicate is a primitive boolean, so it is always sent, as the text true or false.
     * parentId and type are also always present.
     */
    @GET("comment/list")
    Call<ResponseCommentList> getCommentList(
            @Query("rootId") long rootId,
            @Query("parentId") long parentId,
            @Query("type") int type,
            @Query("removeDuplicate") boolean removeDuplicate,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Header("request-page") String requestPageId
    );

    /**
     * Reports an ad exposure. All five values are primitives, so each one is always present in the
     * form body.
     */
    @POST("adv/exposure")
    @FormUrlEncoded
    Call<ResponseNoData> reportAdvExposure(
            @Field("advSystemPrimaryId") long advSystemPrimaryId,
            @Field("id") long id,
            @Field("materialId") long materialId,
            @Field("exposureType") int exposureType,
            @Field("advType") int advType,
            @Header("request-page") String requestPageId
    );

    /**
     * Creates an order. setIdList is a single string field. contentId, orderType and buyType are
     * boxed and are omitted when null, while payChannel is always sent.
     */
    @POST("order/create/hongdou")
    @FormUrlEncoded
    Call<ResponseNoData> createHongdouOrder(
            @Header("request-page") String requestPageId,
            @Field("contentId") Long contentId,
            @Field("orderType") Integer orderType,
            @Field("setIdList") String setIdList,
            @Field("buyType") Integer buyType,
            @Field("payChannel") int payChannel
    );

    /**
     * Lists purchase data for one set of a drama, keyed by dramaId and setId.
     */
    @GET("small/video/short/drama/buy/list")
    Call<ResponsePlayLetDramaSetBuyResult> getShortDramaBuyList(
            @Header("request-page") String requestPageId,
            @Query("dramaId") long dramaId,
            @Query("setId") long setId
    );

    /**
     * Loads the statement configuration. The only input is the header.
     */
    @GET("statement/list")
    Call<ResponseStatementConfig> getStatementConfig(
            @Header("request-page") String requestPageId
    );

    /**
     * Loads the basic lottery information. The only input is the header.
     */
    @GET("dynamic/lottery/basic/info")
    Call<ResponseLotteryInfo> getLotteryBasicInfo(
            @Header("request-page") String requestPageId
    );

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/lottery/add")
    Call<ResponseCreateLottery> createLottery(
            @Header("request-page") String requestPageId,
            @Body DataLotteryPost dataLotteryPost
    );

    /**
     * Loads one lottery by lotteryId.
     */
    @GET("dynamic/lottery/detail")
    Call<ResponseLotteryDetail> getLotteryDetail(
            @Header("request-page") String requestPageId,
            @Query("lotteryId") long lotteryId
    );

    /**
     * Pages the winners of one lottery at the given awardLevel. pageNo is a long, while pageSize
     * is an int.
     */
    @GET("dynamic/lottery/winner")
    Call<ResponseLotteryUser> getLotteryWinners(
            @Header("request-page") String requestPageId,
            @Query("lotteryId") long lotteryId,
            @Query("awardLevel") int awardLevel,
            @Query("pageNo") long pageNo,
            @Query("pageSize") int pageSize
    );

}
