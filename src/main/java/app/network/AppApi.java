/*
 * Declares the HTTP endpoints that a Retrofit client turns into requests. Each method maps to one
 * relative path, and its annotations decide where each argument goes: form-body fields, URL query
 * parameters, a JSON body, headers, or an OkHttp request tag. Every method returns a Retrofit
 * Call, which sends nothing until it is executed or enqueued and can run only once, so a retry
 * needs clone(). Every method also takes a request-page header value. Several paths are declared
 * more than once with different arguments, so the method a caller picks decides which optional
 * keys the server receives.
 */
package app.network;

import androidx.annotation.Nullable;

import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.ResponseCreateAudioReward;
import com.solrino.data.common.ResponseDataFileResourceUnion;
import com.solrino.data.exposure.DataExposureList;
import com.solrino.data.publish.ImgTxtBody;
import com.solrino.data.user.EditCharacterDataBean;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.PushSwitchResponse;
import com.solrino.response.PushSwitchStateResponse;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseChatMsgList;
import com.solrino.response.ResponseCheckGroupWhiteList;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseCommonConfiguration;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseCreateVideoReward;
import com.solrino.response.ResponseDarkModeResp;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataPrinoLiaBigCard;
import com.solrino.response.ResponseDataTagsFeed;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseJoinedGroups;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseMediaAdd;
import com.solrino.response.ResponseMusicList;
import com.solrino.response.ResponseMyMusicList;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.response.ResponseProductWordsCheck;
import com.solrino.response.ResponseReGiftUsers;
import com.solrino.response.ResponseRedPoint;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseReportDeviceInfo;
import com.solrino.response.ResponseRoomPicAndVideo;
import com.solrino.response.ResponseRoomSingleHot;
import com.solrino.response.ResponseSearchTags;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseSinaShareContent;
import com.solrino.response.ResponseTimeline;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.response.ResponseUser;
import com.solrino.response.ResponseUserBaseInfo;
import com.solrino.response.ResponseVideoShare;

import app.tallalio.InterParamTag;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * Retrofit creates the implementation at runtime. None of the relative paths start with a slash,
 * so each is resolved beneath the base URL's own path rather than replacing it.
 */
public interface AppApi {

    @FormUrlEncoded
    @POST("user/queryUserInfo")
    Call<ResponseUser> queryUserInfo(@Field("uid") long uid, @Field("anchorId") Long anchorId, @Header("request-page") String requestPage, @Tag InterParamTag inter);

    /**
     * Gender and every String field are reference types, and Retrofit drops a form field whose
     * value is null, so a call can carry only the profile fields that are non-null.
     */
    @FormUrlEncoded
    @POST("user/setUserInfo")
    Call<ResponseUser> setUserInfo(@Field("introduction") String introduction, @Field("nickname") String nickname, @Field("gender") Integer gender, @Field("backPic") String backPic, @Field("headPortraitUrl") String headPortraitUrl, @Field("birthday") String birthday, @Header("request-page") String requestPage);

    /**
     * Both fields are primitives, so dynamicId and type are always present even when they are
     * zero.
     */
    @FormUrlEncoded
    @POST("dynamic/info/delete")
    Call<ResponseNoData> deleteDynamic(@Field("dynamicId") long dynamicId, @Field("type") int type, @Header("request-page") String requestPage);

    @GET("room/queryById")
    Call<ResponseLiveRoomInfo> queryRoomById(@Query("roomId") long roomId, @Header("request-page") String requestPage, @Tag InterParamTag inter);

    @FormUrlEncoded
    @POST("room/delete")
    Call<ResponseNoData> deleteRoom(@Field("roomId") long roomId, @Header("request-page") String requestPage);

    /**
     * Paging sends both a cursor and a page number. All four are primitives and are written on
     * every call.
     */
    @GET("room/liveList")
    Call<ResponseLivesList> listLiveRooms(@Query("uid") long uid, @Query("cursor") long cursor, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    @FormUrlEncoded
    @POST("room/share/media/add")
    Call<ResponseRoomPicAndVideo> addRoomShareMedia(@Field("url") String[] url, @Field("linkUrl") String linkUrl, @Field("mediaType") int mediaType, @Field("id") long[] id, @Header("request-page") String requestPage);

    /**
     * Posts to the same path as addRoomShareMedia but also sends roomId; the other declaration
     * never puts a roomId key in the body.
     */
    @FormUrlEncoded
    @POST("room/share/media/add")
    Call<ResponseRoomPicAndVideo> addRoomShareMediaWithRoom(@Field("roomId") long roomId, @Field("url") String[] url, @Field("linkUrl") String linkUrl, @Field("mediaType") int mediaType, @Field("id") long[] id, @Header("request-page") String requestPage);

    /**
     * Shares its path with createHongdouOrderSimple, which lacks only confId. Because a null
     * confId is omitted here, both produce the same body when confId is null. setIdList is a
     * single string field, so the caller passes the set ids already combined into one value.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrder(@Header("request-page") String requestPage, @Field("orderType") Integer orderType, @Field("radioDramaId") long radioDramaId, @Field("setIdList") String setIdList, @Field("confId") Integer confId, @Field("subscribeNextChapter") Integer subscribeNextChapter);

    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrderSimple(@Header("request-page") String requestPage, @Field("orderType") Integer orderType, @Field("radioDramaId") long radioDramaId, @Field("setIdList") String setIdList, @Field("subscribeNextChapter") Integer subscribeNextChapter);

    /**
     * rootId, type, contentId and opt are primitives and always sent, while null bizType,
     * contentUid or createTime are omitted. The Java names differ from the form keys in two
     * places: contentID is sent as contentId, and createTime as contentCreateTime.
     */
    @FormUrlEncoded
    @POST("content/like")
    Call<ResponseLikeInfo> likeContent(@Field("rootId") long rootId, @Field("type") int type, @Field("contentId") long contentID, @Field("opt") int opt, @Field("bizType") Integer bizType, @Field("contentUid") Long contentUid, @Field("contentCreateTime") Long createTime, @Header("request-page") String requestPage);

    /**
     * Uses the same like path but reads the reply as ResponseNoData, so any fields a
     * ResponseLikeInfo would hold are not kept. Here bizType is primitive and always sent, and no
     * type field is sent at all.
     */
    @FormUrlEncoded
    @POST("content/like")
    Call<ResponseNoData> likeContentSimple(@Field("rootId") long rootId, @Field("bizType") int bizType, @Field("contentId") long contentID, @Field("opt") int opt, @Header("request-page") String requestPage);

    @POST("video/tip/create")
    @FormUrlEncoded
    Call<ResponseCreateVideoReward> createVideoTip(@Field("uid") long uid, @Field("videoId") long videoId, @Field("goodsId") int goodsId, @Header("request-page") String requestPage);

    @FormUrlEncoded
    @POST("audio/tip/create")
    Call<ResponseCreateAudioReward> createAudioTip(@Field("uid") long uid, @Field("audioId") long audioId, @Field("goodsId") int goodsId, @Header("request-page") String requestPage);

    /**
     * All three query values are primitives, so anchorId and novelId appear in the URL even when
     * they are zero.
     */
    @GET("goods/giftPanel")
    Call<ResponseGoods> getGiftPanel(@Query("panelId") int panelId, @Query("anchorId") long anchorId, @Query("novelId") long novelId, @Header("request-page") String requestPage);

    /**
     * Two declarations share the balance path. Only this one attaches an InterParamTag, so
     * interceptor behaviour keyed on that tag applies only to calls made through it.
     */
    @GET("account/balance")
    Call<ResponseBalance> getAccountBalance(@Header("request-page") String requestPage, @Tag InterParamTag inter);

    @GET("account/balance")
    Call<ResponseBalance> getAccountBalanceSimple(@Header("request-page") String requestPage);

    @POST("novel/tip/create")
    Call<ResponseCreateFeed> createNovelTip(@Query("novelId") long novelId, @Query("amount") long amount, @Header("request-page") String requestPage);

    /**
     * Same path and the same query-string style. The extra receiveId, chapterId, dialogId,
     * goodsId, quantity and tipType are all primitives, so each appears on every call through this
     * method.
     */
    @POST("novel/tip/create")
    Call<ResponseCreateFeed> createNovelTipWithReceiver(@Query("novelId") long novelId, @Query("amount") long amount, @Query("receiveId") long receiveId, @Query("chapterId") long chapterId, @Query("dialogId") long dialogId, @Query("goodsId") int goodsId, @Query("quantity") int quantity, @Query("tipType") int tipType, @Header("request-page") String requestPage);

    /**
     * price is a primitive long and is always sent with the auto-pay status, even when it is zero.
     */
    @FormUrlEncoded
    @POST("novel/tip/chapter/next/auto")
    Call<ResponseNoData> setNovelNextChapterAutoPay(@Field("novelId") long novelId, @Field("nextChapterAutoPayStatus") int nextChapterAutoPayStatus, @Field("price") long price, @Header("request-page") String requestPage);

    /**
     * Null values for the boxed contentUid, isContentUserComment and contentCreateTime are
     * dropped, and a Boolean is written as "true" or "false". picList is one String, so it becomes
     * one form entry rather than one entry per picture. Null title or content are also left out.
     */
    @FormUrlEncoded
    @POST("comment/write")
    Call<ResponseCommentInfo> writeComment(@Field("commentType") int commentType, @Field("rootId") long rootId, @Field("rootType") int rootType, @Field("rootSubId") long rootSubId, @Field("parentId") long parentId, @Field("parentType") int parentType, @Field("title") String title, @Field("content") String content, @Field("danmakuTime") long danmakuTime, @Field("firstLevelCommentId") long firstLevelCommentId, @Field("parentUid") long parentUid, @Field("contentUid") Long contentUid, @Field("isContentUserComment") Boolean isContentUserComment, @Field("contentCreateTime") Long contentCreateTime, @Field("picList") String picList, @Header("request-page") String requestPage);

    /**
     * Posts to the same path but never writes rootSubId, contentUid, isContentUserComment,
     * contentCreateTime or picList.
     */
    @FormUrlEncoded
    @POST("comment/write")
    Call<ResponseCommentInfo> writeCommentSimple(@Field("commentType") int commentType, @Field("rootId") long rootId, @Field("rootType") int rootType, @Field("parentId") long parentId, @Field("parentType") int parentType, @Field("title") String title, @Field("content") String content, @Field("danmakuTime") long danmakuTime, @Field("firstLevelCommentId") long firstLevelCommentId, @Field("parentUid") long parentUid, @Header("request-page") String requestPage);

    /**
     * rootType, contentUid and createTime are boxed and omitted when null. createTime is sent
     * under the key contentCreateTime.
     */
    @FormUrlEncoded
    @POST("comment/delete")
    Call<ResponseNoData> deleteComment(@Field("rootId") long rootId, @Field("commentId") long commentId, @Field("rootType") Integer rootType, @Field("contentUid") Long contentUid, @Field("contentCreateTime") Long createTime, @Header("request-page") String requestPage);

    /**
     * Query parameters are added to the URL in the order they are declared; the header among them
     * does not affect the URL. The jump values are dropped when null, while pageSource is
     * primitive and always sent.
     */
    @GET("comment/list")
    Call<ResponseCommentList> listComments(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("bizType") int bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage, @Query("jumpFromBizType") Integer jumpFromBizType, @Query("jumpFromContentId") Long jumpFromContentId, @Query("pageSource") int pageSource);

    /**
     * Reuses comment/list with only the base paging keys, so neither bizType nor pageSource
     * appears in the URL.
     */
    @GET("comment/list")
    Call<ResponseCommentList> listCommentsSimple(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * Targets the author-scoped list path. contentUid is omitted when null, and the other query
     * values are always sent.
     */
    @GET("comment/list/author")
    Call<ResponseCommentList> listAuthorComments(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("bizType") int bizType, @Query("contentUid") Long contentUid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * Shares comment/list with listComments but adds contentUid, isHighQuality and lastSetId, each
     * omitted when null, and sends no jump parameters.
     */
    @GET("comment/list")
    Call<ResponseCommentList> listCommentsFiltered(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("bizType") int bizType, @Query("contentUid") Long contentUid, @Query("isHighQuality") Boolean isHighQuality, @Query("lastSetId") Long lastSetId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage, @Query("pageSource") int pageSource);

    /**
     * The first of three declarations for the time-sorted path. This one adds contentUid (dropped
     * when null) and pageSource.
     */
    @GET("comment/list/timesort")
    Call<ResponseCommentList> listCommentsByTime(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("bizType") int bizType, @Query("contentUid") Long contentUid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage, @Query("pageSource") int pageSource);

    /**
     * Same time-sorted path with the jump parameters instead of contentUid; a null jump value is
     * left out of the URL.
     */
    @GET("comment/list/timesort")
    Call<ResponseCommentList> listCommentsByTimeWithJump(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("bizType") int bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage, @Query("jumpFromBizType") Integer jumpFromBizType, @Query("jumpFromContentId") Long jumpFromContentId, @Query("pageSource") int pageSource);

    @GET("comment/list/timesort")
    Call<ResponseCommentList> listCommentsByTimeSimple(@Query("rootId") long rootId, @Query("parentId") long parentId, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * Retrofit does not depend on where the header sits among the parameters; the three query
     * values are always sent.
     */
    @GET("group/join/list/simple")
    Call<ResponseJoinedGroups> listJoinedGroups(@Header("request-page") String requestPage, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * activityIdList is one form field, so the caller passes the ids already combined into a
     * single string.
     */
    @FormUrlEncoded
    @POST("group/activity/exposure")
    Call<ResponseNoData> reportGroupActivityExposure(@Header("request-page") String requestPage, @Field("activityIdList") String activityIdList);

    /**
     * uid is boxed and omitted when null, while id and source are always sent.
     */
    @GET("personal/gift/wall/detail")
    Call<ResponseDataPrinoLiaBigCard> getPrinoLiaDetail(@Header("request-page") String requestPage, @Query("id") long id, @Query("uid") Long uid, @Query("source") int source);

    /**
     * Carries only the header, so Retrofit sends the POST with an empty body.
     */
    @POST("user/logout")
    Call<ResponseNoData> logout(@Header("request-page") String requestPage);

    /**
     * Sends clientVersion and deviceInfo as form fields, whereas queryCommonConfiguration below
     * sends the same two names as URL query parameters on a GET.
     */
    @FormUrlEncoded
    @POST("configuration/query")
    Call<ResponseConfiguration> queryConfiguration(@Field("clientVersion") int clientVersion, @Field("deviceInfo") String deviceInfo, @Header("request-page") String requestPage);

    @GET("bootstrap/configuration/query")
    Call<ResponseCommonConfiguration> queryCommonConfiguration(@Query("clientVersion") int clientVersion, @Query("deviceInfo") String deviceInfo, @Header("request-page") String requestPage);

    @FormUrlEncoded
    @POST("adv/plan/warm/content/exposure")
    Call<ResponseNoData> reportAdvExposure(@Header("request-page") @Nullable String requestPage, @Field("contentIdList") @Nullable String contentIdList, @Field("roomIdList") @Nullable String roomIdList, @Field("type") int type, @Field("event_scene") @Nullable String eventScene);

    /**
     * The exposure list is turned into the request body by the converter registered with the
     * Retrofit instance. The fixed Content-Type header becomes the body's media type and Accept
     * asks for a JSON reply.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("content/exposure")
    Call<ResponseNoData> reportContentExposure(@Body DataExposureList exposureList, @Header("request-page") String requestPage);

    /**
     * duration is boxed and omitted when null. A null name or url is dropped the same way.
     */
    @FormUrlEncoded
    @POST("content/resource/save")
    Call<ResponseMediaAdd> saveContentResource(@Field("mediaType") int mediaType, @Field("url") String url, @Field("duration") Long duration, @Field("name") String name, @Header("request-page") String requestPage);

    /**
     * groupActivityId is the only boxed field and is dropped when null; duration and size are
     * primitives and always sent. tags is a single string field.
     */
    @FormUrlEncoded
    @POST("audio/add")
    Call<ResponseTimeline> addAudio(@Header("request-page") String requestPage, @Field("url") String url, @Field("duration") int duration, @Field("size") long size, @Field("title") String title, @Field("introduce") String introduce, @Field("tags") String tags, @Field("groupActivityId") Long groupActivityId);

    /**
     * itemId and bizType are both primitives, so a zero value is sent rather than omitted.
     */
    @FormUrlEncoded
    @POST("user/watch/history/del")
    Call<ResponseNoData> deleteWatchHistory(@Field("itemId") long itemId, @Field("bizType") int bizType, @Header("request-page") String requestPage);

    /**
     * Sends the ImgTxtBody as a converted JSON body. addImgTxtNew posts the same body type to
     * imgtxt/new/add, and updateImgTxt to imgtxt/update.
     */
    @POST("imgtxt/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseTimeline> addImgTxt(@Header("request-page") String requestPage, @Body ImgTxtBody imgTxtBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("imgtxt/update")
    Call<ResponseNoData> updateImgTxt(@Header("request-page") String requestPage, @Body ImgTxtBody imgTxtBody);

    /**
     * All four query values are primitives and always appear, including sortType and isAwake when
     * zero.
     */
    @GET("personal/gift/wall/homepage")
    Call<ResponseDataPrinoLia> getPrinoLiaHomepage(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("typeId") long typeId, @Query("sortType") int sortType, @Query("isAwake") int isAwake);

    @GET("gift/awake/condition")
    Call<ResponseDataGiftWakeCondition> getAwakeCondition(@Header("request-page") String requestPage, @Query("goodsId") long goodsId);

    /**
     * The EditCharacterDataBean is converted into a JSON request body, in the same way as the
     * exposure list above.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/describe/add")
    Call<ResponseNoData> addUserDescribe(@Header("request-page") String requestPage, @Body EditCharacterDataBean body);

    /**
     * goodsId is a long here, matching getAwakeCondition, which sends it as a query value.
     */
    @POST("gift/awake/doAwake")
    @FormUrlEncoded
    Call<ResponseDataGiftWake> doAwake(@Header("request-page") String requestPage, @Field("goodsId") long goodsId);

    @POST("gift/awake/select/style")
    @FormUrlEncoded
    Call<ResponseNoData> selectAwakeStyle(@Header("request-page") String requestPage, @Field("goodsId") long goodsId, @Field("style") int style);

    @GET("room/share")
    Call<ResponseSinaShareContent> getRoomShare(@Query("roomId") long roomId, @Header("request-page") String requestPage);

    @GET("dark/mode/resource/getByAppIdAndPlatform")
    Call<ResponseDarkModeResp> getDarkModeResource(@Header("request-page") String requestPage);

    /**
     * groupId is a String here, while changeGroupMember sends groupId as a long; the query carries
     * whatever text the caller passes.
     */
    @GET("group/check/white/list")
    Call<ResponseCheckGroupWhiteList> checkGroupWhiteList(@Header("request-page") String requestPage, @Query("groupId") String groupId);

    @GET("novel/chapter/share")
    Call<ResponseShareInfo> getNovelChapterShare(@Query("novelId") long novelId, @Query("chapterId") long chapterId, @Header("request-page") String requestPage);

    @GET("radio/drama/gift/share")
    Call<ResponsePersonShareContent> getRadioDramaGiftShare(@Header("request-page") String requestPage, @Query("radioDramaId") long radioDramaId, @Query("giftCode") String giftCode);

    /**
     * pageNo and pageSize are boxed, so passing null leaves paging out of the URL entirely.
     */
    @GET("dynamic/homepage/music/menu/list")
    Call<ResponseMyMusicList> listMyMusicMenu(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * lat, lng, the two location codes, pageSource and lo are all omitted when null. A call with
     * none of them sends only type and dynamicId.
     */
    @GET("dynamic/info/query")
    Call<ResponseDynamicInfo> getDynamicInfo(@Header("request-page") String requestPage, @Query("type") int type, @Query("dynamicId") long dynamicId, @Query("lat") Double lat, @Query("lng") Double lng, @Query("location_citycode") String location_citycode, @Query("location_adcode") String location_adcode, @Query("pageSource") Integer pageSource, @Query("lo") String lo);

    @GET("dynamic/info/share")
    Call<ResponseShareInfo> getDynamicShare(@Query("dynamicId") long dynamicId, @Query("type") int type, @Header("request-page") String requestPage);

    /**
     * resourceIds is one string field, so several ids are sent as a single combined value rather
     * than repeated keys.
     */
    @FormUrlEncoded
    @POST("content/resource/delete")
    Call<ResponseNoData> deleteContentResource(@Field("resourceIds") String resourceIds, @Field("mediaType") int mediaType, @Header("request-page") String requestPage);

    @GET("tip/price/get")
    Call<LiveRoomPriceResponse> getTipPrice(@Header("request-page") String requestPage, @Query("contentId") long contentId, @Query("bizType") int bizType);

    /**
     * Shares the pendant path with listPendantFileResourceUnion. This one reads
     * ResponseDataFileResource and attaches an InterParamTag; the other reads a different response
     * type and also sends isHot.
     */
    @GET("pendant/file/resource/list")
    Call<ResponseDataFileResource> listPendantFileResource(@Header("request-page") String requestPage, @Query("resourceFileType") int resourceFileType, @Tag InterParamTag inter);

    @GET("pendant/file/resource/list")
    Call<ResponseDataFileResourceUnion> listPendantFileResourceUnion(@Header("request-page") String requestPage, @Query("resourceFileType") int type, @Query("isHot") int isHot);

    @GET("radio/drama/tooltip/info")
    Call<ResponseTooltipRespInfo> getRadioDramaTooltipInfo(@Header("request-page") String requestPage, @Query("source") int source);

    @FormUrlEncoded
    @POST("radio/drama/tooltip/close")
    Call<ResponseNoData> closeRadioDramaTooltip(@Header("request-page") String requestPage, @Field("type") int type);

    /**
     * videoId, bizType and scenario are primitives and always present in the query string.
     */
    @GET("small/video/share")
    Call<ResponseVideoShare> getSmallVideoShare(@Query("videoId") long videoId, @Query("bizType") int bizType, @Query("scenario") int scenario, @Header("request-page") String requestPage);

    @GET("novel/actor/name/list")
    Call<ResponseReGiftUsers> listNovelActorNames(@Header("request-page") String requestPage, @Query("novelId") long novelId);

    /**
     * keyword is dropped from the URL when null, and Retrofit URL-encodes it otherwise.
     */
    @GET("tag/search")
    Call<ResponseSearchTags> searchTags(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("keyword") String keyword, @Header("request-page") String requestPage);

    /**
     * Only tagId is primitive. Each Integer is omitted when null, so a minimal call sends just
     * tagId.
     */
    @GET("tag/timeline")
    Call<ResponseDataTagsFeed> getTagTimeline(@Header("request-page") String requestPage, @Query("tagId") long tagId, @Query("type") Integer type, @Query("categoryType") Integer categoryType, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("isDisplayOnline") Integer isDisplayOnline);

    @GET("redPoint/query")
    Call<ResponseRedPoint> queryRedPoint(@Header("request-page") String requestPage);

    @GET("room/channel/adv/nav/query")
    Call<ResponseRoomSingleHot> queryRoomChannelNav(@Query("type") int type, @Header("request-page") String requestPage);

    /**
     * bizType is a String query value here, while uploadWatchHistory sends bizType as a long and
     * deleteWatchHistory sends it as an int.
     */
    @GET("user/watch/history/list")
    Call<ResponsePlayHistory> listWatchHistory(@Query("bizType") String bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("cursor") long cursor, @Header("request-page") String requestPage);

    @POST("user/watch/history/upload")
    @FormUrlEncoded
    Call<ResponseNoData> uploadWatchHistory(@Header("request-page") String requestPage, @Field("uid") long uid, @Field("contentId") long contentId, @Field("bizType") long bizType);

    /**
     * Sends both pageNo and pageNum, each primitive and always present.
     */
    @GET("content/resource/background/music/list")
    Call<ResponseMusicList> listBackgroundMusic(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Header("request-page") String requestPage);

    @GET("user/push/setting/get")
    Call<PushSwitchResponse> getPushSetting(@Header("request-page") String requestPage);

    /**
     * The primitive boolean status is written as "true" or "false".
     */
    @FormUrlEncoded
    @POST("user/push/switcher/set")
    Call<PushSwitchStateResponse> setPushSwitch(@Field("type") int type, @Field("status") boolean status, @Header("request-page") String requestPage);

    /**
     * Every value is primitive, so sessionId and srcType are always sent.
     */
    @POST("personal/letter/message/read/export")
    @FormUrlEncoded
    Call<ResponseNoData> exportLetterMessageRead(@Header("request-page") String requestPage, @Field("sessionId") long sessionId, @Field("srcType") int srcType);

    /**
     * sessionID, versionCode and receiveId are boxed and omitted when null. The primitive long
     * named type is sent under the key srcType.
     */
    @GET("personal/letter/message/list")
    Call<ResponseChatMsgList> listChatMessages(@Header("request-page") String requestPage, @Query("sessionId") Long sessionID, @Query("versionCode") Long versionCode, @Query("receiveId") Long receiveId, @Query("srcType") long type, @Query("pageSize") int pageSize);

    /**
     * The int named type is sent under the form key bizType.
     */
    @FormUrlEncoded
    @POST("keyword/check/smallvideo")
    Call<ResponseProductWordsCheck> checkSmallVideoKeywords(@Header("request-page") String requestPage, @Field("introduce") String introduce, @Field("bizType") int type);

    @GET("tip/get/model")
    Call<ResponseGetTipModle> getTipModel(@Query("contentId") long contentId, @Query("bizType") int bizType, @Header("request-page") String requestPage);

    /**
     * unfollowUser and checkFollowUser post the same fromUid/toUid pair, and both attach an
     * InterParamTag.
     */
    @FormUrlEncoded
    @POST("userrelation/unfollow")
    Call<ResponseNoData> unfollowUser(@Field("fromUid") long fromUid, @Field("toUid") long toUid, @Header("request-page") String requestPage, @Tag InterParamTag inter);

    @FormUrlEncoded
    @POST("userrelation/isfollow")
    Call<ResponseRelation> checkFollowUser(@Field("fromUid") long fromUid, @Field("toUid") long toUid, @Header("request-page") String requestPage, @Tag InterParamTag inter);

    /**
     * roomId and source are boxed and omitted when null, so a plain follow sends only fromUid and
     * toUid.
     */
    @FormUrlEncoded
    @POST("userrelation/follow")
    Call<ResponseJoinGroupMsgData> followUser(@Field("fromUid") long fromUid, @Field("toUid") long toUid, @Field("roomId") Long roomId, @Field("source") Integer source, @Header("request-page") String requestPage);

    /**
     * Every field is a String, including screenWidth and screenHeight, so the caller converts
     * sizes to text. Any null field is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/simulator/device/report")
    Call<ResponseReportDeviceInfo> reportDeviceInfo(@Header("request-page") String requestPage, @Field("uxid") String uxid, @Field("cpuabi") String cpuabi, @Field("host") String host, @Field("manufacturer") String manufacturer, @Field("vendorManufacturer") String vendorManufacturer, @Field("model") String model, @Field("characteristics") String characteristics, @Field("brand") String brand, @Field("vendorBrand") String vendorBrand, @Field("board") String board, @Field("productName") String productName, @Field("version") String version, @Field("screenWidth") String screenWidth, @Field("screenHeight") String screenHeight);

    @GET("video/share")
    Call<ResponseVideoShare> getVideoShare(@Query("id") long id, @Header("request-page") String requestPage);

    /**
     * All four fields are primitives and are sent on every call, including probe.
     */
    @FormUrlEncoded
    @POST("user/daily/mission/complete")
    Call<ResponseNoData> completeDailyMission(@Field("missionBizId") int missionBizId, @Field("objectId") long objectId, @Field("bizType") int bizType, @Field("probe") int probe, @Header("request-page") String requestPage);

    /**
     * Sends the same ImgTxtBody type as addImgTxt but posts it to imgtxt/new/add.
     */
    @POST("imgtxt/new/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseTimeline> addImgTxtNew(@Header("request-page") String requestPage, @Body ImgTxtBody imgTxtBody);

    /**
     * roomId is boxed and omitted when null, uid is always sent, and the InterParamTag rides along
     * as a request tag.
     */
    @FormUrlEncoded
    @POST("userforbid/addForbidUser")
    Call<ResponseNoData> addForbidUser(@Field("roomId") Long roomId, @Field("uid") long uid, @Header("request-page") String requestPage, @Tag InterParamTag inter);

    @GET("personal/homepage/getUserBaseInfo")
    Call<ResponseUserBaseInfo> getUserBaseInfo(@Header("request-page") String requestPage, @Query("uid") long uid);

    /**
     * optionNum is the only boxed field, so it is the only one that can be left out.
     */
    @FormUrlEncoded
    @POST("novel/dialog/read/path/exposure")
    Call<ResponseNoData> reportNovelDialogExposure(@Field("novelId") long novelId, @Field("chapterId") long chapterId, @Field("dialogId") long dialogId, @Field("optionNum") Integer optionNum, @Field("nextChapterId") long nextChapterId, @Header("request-page") String requestPage);

    /**
     * groupId is a long here, unlike the String taken by checkGroupWhiteList.
     */
    @FormUrlEncoded
    @POST("group/member/change")
    Call<ResponseJoinGroupMsgData> changeGroupMember(@Header("request-page") String requestPage, @Field("groupId") long groupId, @Field("type") int type);

    /**
     * Same response type as getPrinoLiaDetail, but keyed by goodsId. A null uid omits that
     * parameter.
     */
    @GET("gift/picbook/card/detail")
    Call<ResponseDataPrinoLiaBigCard> getPicbookCardDetail(@Header("request-page") String requestPage, @Query("goodsId") long goodsId, @Query("uid") Long uid, @Query("source") int source);

    /**
     * cellphone, code and source are Strings and are omitted when null; bizType is always sent.
     */
    @FormUrlEncoded
    @POST("user/realname/register")
    Call<ResponseAttestation> registerRealname(@Field("bizType") int bizType, @Field("cellphone") String cellphone, @Field("code") String code, @Field("source") String source, @Header("request-page") String requestPage);

    /**
     * contentId, bizType and opt are primitives and always form part of the body.
     */
    @FormUrlEncoded
    @POST("collect/add")
    Call<ResponseNoData> addCollect(@Header("request-page") String requestPage, @Field("contentId") long contentId, @Field("bizType") int bizType, @Field("opt") int opt);

    /**
     * 上报集的播放 (the radio set play report, as RadioDramaService declares it)
     */
    @FormUrlEncoded
    @POST("radio/drama/set/play")
    Call<ResponseNoData> reportRadioDramaSetPlay(@Header("request-page") String requestPage, @Field("radioDramaSetId") long radioDramaSetId);

}
