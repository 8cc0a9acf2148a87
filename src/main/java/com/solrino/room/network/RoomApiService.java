/*
 * Declares the HTTP endpoints the live-room client calls through Retrofit, covering room setup and
 * heartbeats, PK matches, mic requests, paid questions, red packets, fans groups, pets, ranks,
 * orders and room messages. Retrofit builds the implementation from the annotations, and each
 * method returns an unstarted Call that the caller runs once with execute() or enqueue(). GET
 * methods put their arguments in the query string, form POSTs put them in a url-encoded body, and
 * a few POST a JSON body or only query values, with relative paths resolved against the base URL
 * of the Retrofit instance. Most methods send a page identifier in the request-page header, and
 * many hand an InterParamTag to OkHttp as a request tag that interceptors can read with
 * request.tag(InterParamTag.class). Null boxed or String arguments are left out of the request,
 * while primitive arguments always go on the wire, zero included.
 */
package com.solrino.room.network;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.rank.data.ResponseDataAnchorRank;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.collect.rank.data.ResponseMusicianRank;
import com.solrino.data.base.DataEmpty;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.pia.DataRequestPiaDramaSearch;
import com.solrino.response.ResponseFamilyRecommend;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseJoinFansGroupRankInfo;
import com.solrino.response.ResponseLiveRoom;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLiveStar;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseLowestPrice;
import com.solrino.response.ResponseNobleInfo;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseOutLinkUploadStatus;
import com.solrino.response.ResponsePartyRank;
import com.solrino.response.ResponseRankTabList;
import com.solrino.response.ResponseRoomManagerList;
import com.solrino.response.ResponseRoomPicAndVideo;
import com.solrino.response.ResponseSearchAnchorRank;
import com.solrino.response.ResponseSubmitQuestion;
import com.solrino.response.ResponseUserGuardGroupInfo;
import com.solrino.response.ResponseUserMedalList;
import com.solrino.response.ResponseVideoShare;
import com.solrino.response.ResponseWatchNum;
import com.solrino.room.core.data.ResponseAnchorPicVideoSwitcher;
import com.solrino.room.core.data.ResponseForceEndWarn;
import com.solrino.room.core.data.ResponseGetRestRoomNotice;
import com.solrino.room.core.data.ResponseLiveEnd;
import com.solrino.room.core.data.ResponseQueryFirstChargeH5;
import com.solrino.room.core.data.ResponseRestRoomBannerInfo;
import com.solrino.room.core.data.ResponseRoomGuide;
import com.solrino.room.core.data.ResponseRoomReport;
import com.solrino.room.core.data.ResponseStartLive;
import com.solrino.room.core.engine.base.bean.ResponseUogo;
import com.solrino.room.createlive.data.LiveRecommandPriceResponse;
import com.solrino.room.createlive.data.ResponseLiveOption;
import com.solrino.room.crown.data.ResponseCrownPanelDetail;
import com.solrino.room.gift.atlas.data.ResponseCollectionGiftAtlas;
import com.solrino.room.gift.atlas.data.ResponseGiftAtlasList;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.mic.data.ResponseQueryMicConfig;
import com.solrino.room.mic.data.ResponseRequestMicInfo;
import com.solrino.room.mic.data.ResponseRequestMicItem;
import com.solrino.room.mic.data.ResponseRequestMicResult;
import com.solrino.room.network.data.DataAgoraTemplateInfo;
import com.solrino.room.network.data.DataHostIsOnlineInfo;
import com.solrino.room.network.data.DataManageMicLockStatus;
import com.solrino.room.network.data.DataMicEndTime;
import com.solrino.room.network.data.DataMicUserList;
import com.solrino.room.network.data.DataMicUserSearchList;
import com.solrino.room.network.data.DataWishGoodsRequest;
import com.solrino.room.network.response.ResponseAgoraRoomToken;
import com.solrino.room.network.response.ResponseAlbumTaskResp;
import com.solrino.room.network.response.ResponseAudienceCount;
import com.solrino.room.network.response.ResponseAudienceRank;
import com.solrino.room.network.response.ResponseCartsGoodsList;
import com.solrino.room.network.response.ResponseCrownChangeGood;
import com.solrino.room.network.response.ResponseCrownGoodsList;
import com.solrino.room.network.response.ResponseCrownGoodsTab;
import com.solrino.room.network.response.ResponseExperienceMemberCheck;
import com.solrino.room.network.response.ResponseExperienceMemberExchange;
import com.solrino.room.network.response.ResponseExperienceMemberInfo;
import com.solrino.room.network.response.ResponseExperienceMemberPrivilegeList;
import com.solrino.room.network.response.ResponseExperienceMemberTaskStatus;
import com.solrino.room.network.response.ResponseFansGroupDailyTaskList;
import com.solrino.room.network.response.ResponseGetPkMatchInfo;
import com.solrino.room.network.response.ResponseGiftGroupMemberList;
import com.solrino.room.network.response.ResponseGroupTagList;
import com.solrino.room.network.response.ResponseGuardGiftActivityResp;
import com.solrino.room.network.response.ResponseGuardGiftReceive;
import com.solrino.room.network.response.ResponseGuardGiftRecipient;
import com.solrino.room.network.response.ResponseGuardSealInfo;
import com.solrino.room.network.response.ResponseGuardSealRecordList;
import com.solrino.room.network.response.ResponseGuardTaskMemberListInfo;
import com.solrino.room.network.response.ResponseGuardTaskTabInfo;
import com.solrino.room.network.response.ResponseGuardValueRecordListResp;
import com.solrino.room.network.response.ResponseLiveAssembleList;
import com.solrino.room.network.response.ResponseLiveBlackBeanList;
import com.solrino.room.network.response.ResponseLiveMsgList;
import com.solrino.room.network.response.ResponseLiveSchedule;
import com.solrino.room.network.response.ResponseLiveUnionItemList;
import com.solrino.room.network.response.ResponseMicQueryList;
import com.solrino.room.network.response.ResponseMicShareWeibo;
import com.solrino.room.network.response.ResponseOperationRecommendV2;
import com.solrino.room.network.response.ResponsePKTaskInfo;
import com.solrino.room.network.response.ResponsePendantState;
import com.solrino.room.network.response.ResponsePetWakeupResult;
import com.solrino.room.network.response.ResponsePkUserList;
import com.solrino.room.network.response.ResponsePromotionAnchorInfo;
import com.solrino.room.network.response.ResponseQuestionList;
import com.solrino.room.network.response.ResponseQuickBarrageArray;
import com.solrino.room.network.response.ResponseRestRoomPlaylist;
import com.solrino.room.network.response.ResponseRollPolling;
import com.solrino.room.network.response.ResponseRoomConfiguration;
import com.solrino.room.network.response.ResponseShareQuestionInfo;
import com.solrino.room.network.response.ResponseStartPK;
import com.solrino.room.network.response.ResponseTrafficCardGoldBalance;
import com.solrino.room.network.response.ResponseTrafficCardHomePage;
import com.solrino.room.network.response.ResponseTrafficOrderDetail;
import com.solrino.room.network.response.ResponseTrafficOrderList;
import com.solrino.room.network.response.ResponseUserNobleInfo;
import com.solrino.room.network.response.ResponseVirtualLoverFeedList;
import com.solrino.room.network.response.ResponseWashPulpResult;
import com.solrino.room.network.response.ResponseWishGoodsList;
import com.solrino.room.network.response.ResponseWishGoodsTab;
import com.solrino.room.network.response.ResponseWishHomePage;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayTip;
import com.solrino.room.panel.audience.guard.data.ResponseFansGroupPanel;
import com.solrino.room.panel.pet.data.DataFairyBeanRecordResp;
import com.solrino.room.panel.pet.data.DataFeedPetStatus;
import com.solrino.room.panel.pet.data.DataFoodTaskResp;
import com.solrino.room.panel.pet.data.DataLoveRankList;
import com.solrino.room.panel.pet.data.DataPetNickNameResp;
import com.solrino.room.panel.pet.data.DataPetRankResp;
import com.solrino.room.panel.pet.data.DataPetRewardList;
import com.solrino.room.panel.pet.data.ResponsePetAnchorFollow;
import com.solrino.room.panel.pet.data.ResponsePetCatalogHomeData;
import com.solrino.room.panel.pet.data.ResponsePetDescData;
import com.solrino.room.panel.pet.data.ResponsePetGrowRecordData;
import com.solrino.room.panel.pet.data.ResponsePetNickNameDescData;
import com.solrino.room.panel.pet.data.ResponsePetPageData;
import com.solrino.room.panel.pet.data.ResponseSinglePetPage;
import com.solrino.room.pk.data.DataPetReplaceSupport;
import com.solrino.room.pk.data.ResponseDataPiaDramas;
import com.solrino.room.pk.data.ResponseDataPiaSession;
import com.solrino.room.pk.data.ResponseGetPkDetailInfo;
import com.solrino.room.pk.data.ResponseGetPkInfo;
import com.solrino.room.pk.data.ResponseMatchList;
import com.solrino.room.pk.data.ResponsePKGiftRankList;
import com.solrino.room.pk.data.ResponsePKHistoryDetailInfo;
import com.solrino.room.pk.data.ResponsePKHistoryList;
import com.solrino.room.pk.data.ResponsePKResult;
import com.solrino.room.pk.data.ResponsePkEstablishStatus;
import com.solrino.room.pk.data.ResponsePkSettings;
import com.solrino.room.pk.data.ResponseRandomMatch;
import com.solrino.room.pk.data.ResponseStartPk;
import com.solrino.room.playback.data.ResponseLiveAhchorRank;
import com.solrino.room.redpacket.data.ResponseGrabRedPacket;
import com.solrino.room.redpacket.data.ResponseRedPacketSetting;
import com.solrino.room.redpacket.data.ResponseSendRedPacket;
import com.solrino.room.sound.data.ResponseDataPiaDramaTags;
import com.solrino.room.sound.data.ResponsePiaMusic;
import com.solrino.room.soundmatch.data.ResponseSoundMatch;
import com.solrino.room.soundmatch.data.ResponseSoundMatchText;
import com.solrino.room.video.data.ResponseMyProductions;
import com.solrino.sharebox.pet.guide.model.DataPetGuideMessageModel;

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
 * 直播间相关接口.
 */
public interface RoomApiService {

    /**
     * 设置休眠直播间公告.
     *
     * @param uid  主播UID
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("rest/room/setRestRoomNotice")
    Call<ResponseGetRestRoomNotice> setRestRoomNotice(@Field("uid") long uid,
                                                      @Field("content") String content,
                                                      @Header("request-page") String page,
                                                      @Tag InterParamTag interParamTag);

    /**
     * 获取休眠直播间公告.
     *
     * @param uid  主播UID
     * @param page 当前页面标识
     */
    @GET("rest/room/getRestRoomNotice")
    Call<ResponseGetRestRoomNotice> getRestRoomNotice(@Header("request-page") String page,
                                                      @Query("uid") long uid,
                                                      @Tag InterParamTag interParamTag);

    /**
     * 家族推荐列表.
     */
    @GET("room/channel/family/recommend/list")
    Call<ResponseFamilyRecommend> getFamilyRecommendList(@Header("request-page") String page,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("roomId") Long roomId);

    /**
     * 向休眠直播间发送心跳.
     */
    @FormUrlEncoded
    @POST("room/rest/heartbeat")
    Call<ResponseNoData> restRoomHeartbeat(@Field("roomId") long roomId,
                                           @Field("roomStatus") int roomStatus,
                                           @Header("request-page") String page,
                                           @Tag InterParamTag interParamTag);

    /**
     * Overload that adds a groupId query value. Retrofit writes query values in parameter order,
     * so sceneType=1, groupId=5, roomId=100, pageNo=1, pageSize=20, cursor="a1", pageSource=0
     * gives
     * room/black/timeline?sceneType=1&groupId=5&roomId=100&pageNo=1&pageSize=20&cursor=a1&pageSource=0.
     * A null cursor is dropped rather than sent empty.
     */
    @GET("room/black/timeline")
    Call<ResponseLiveBlackBeanList> getBlackTimeline(@Query("sceneType") long sceneType,
                                                     @Query("groupId") long groupId,
                                                     @Query("roomId") long roomId,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("cursor") String cursor,
                                                     @Query("pageSource") int pageSource,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Same path without groupId, so the server receives no groupId key at all, which is not the
     * same as sending groupId=0 through the nine-argument overload. Java picks between the two
     * overloads by argument count, so changing either parameter list can silently move callers to
     * the other one.
     */
    @GET("room/black/timeline")
    Call<ResponseLiveBlackBeanList> getBlackTimeline(@Query("sceneType") long sceneType,
                                                     @Query("roomId") long roomId,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("cursor") String cursor,
                                                     @Query("pageSource") int pageSource,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Form POST carrying only uid and type. removeForbidUserWithRoom posts to the same path and
     * adds roomId, so the server can tell the two apart only by whether a roomId field is present.
     */
    @FormUrlEncoded
    @POST("userforbid/removeForbidUser")
    Call<ResponseNoData> removeForbidUser(@Field("uid") long uid,
                                          @Field("type") int type,
                                          @Header("request-page") String page,
                                          @Tag InterParamTag interParamTag);

    /**
     * Same endpoint as removeForbidUser with a roomId field first. roomId is a primitive long, so
     * it is always written and passing 0 sends roomId=0; to send no roomId at all, use
     * removeForbidUser.
     */
    @FormUrlEncoded
    @POST("userforbid/removeForbidUser")
    Call<ResponseNoData> removeForbidUserWithRoom(@Field("roomId") long roomId,
                                                  @Field("uid") long uid,
                                                  @Field("type") int type,
                                                  @Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * Both uid and pkId are primitives placed in the query string, so an unknown id sent as 0
     * reaches the server as a literal 0 rather than being left out.
     */
    @GET("room/pk/ongoing/detail")
    Call<ResponseGetPkDetailInfo> getOngoingPkDetail(@Query("uid") long uid,
                                                     @Query("pkId") long pkId,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Four primitive form fields in the order roomId, uid, type, duration. Retrofit runs no range
     * checks, so negative or zero values go to the server unchanged, for example duration=0.
     */
    @FormUrlEncoded
    @POST("userforbid/addForbidUser")
    Call<ResponseNoData> addForbidUser(@Field("roomId") long roomId,
                                       @Field("uid") long uid,
                                       @Field("type") int type,
                                       @Field("duration") int duration,
                                       @Header("request-page") String page,
                                       @Tag InterParamTag interParamTag);

    @GET("room/agora/config/query")
    Call<ResponseRoomConfiguration> getAgoraConfig(@Header("request-page") String page);

    @FormUrlEncoded
    @POST("room/pk/voice/ack")
    Call<ResponseNoData> ackPkVoice(@Field("status") int status,
                                    @Field("pkId") long pkId,
                                    @Header("request-page") String page, @Tag InterParamTag interParamTag);

    /**
     * Unlike getAgoraConfig, this lookup is scoped by a roomId query value and attaches the
     * caller's InterParamTag to the request.
     */
    @GET("room/configuration/query")
    Call<ResponseRoomConfiguration> getRoomConfiguration(@Header("request-page") String page,
                                                         @Query("roomId") long roomId,
                                                         @Tag InterParamTag interParamTag);

    /**
     * 开始pk.
     *
     * @param page 当前页面标识
     * @param pkId pk id
     */
    @FormUrlEncoded
    @POST("room/pk/start")
    Call<ResponseNoData> startPk(@Header("request-page") String page, @Field("pkId") long pkId);

    /**
     * 向服务器发起pk申请.
     *
     * @param page             当前页面标识
     * @param opponentUid      被pk人的id
     * @param duration         pk时长
     * @param interCommunicate 是否可以连麦(开启:true 关闭:false)
     */
    @FormUrlEncoded
    @POST("room/pk/sponsor")
    Call<ResponseStartPK> sponsorPk(@Header("request-page") String page,
                                    @Field("opponentUid") long opponentUid,
                                    @Field("pattern") int pattern,
                                    @Field("duration") int duration,
                                    @Field("interCommunicate") boolean interCommunicate,
                                    @Field("source") int source,
                                    @Field("bizType") int bizType,
                                    @Field("funcType") int funcType,
                                    @Tag InterParamTag interParamTag);

    /**
     * 开始pk.
     *
     * @param opponentUid      被pk人的id
     * @param duration         pk时长
     * @param interCommunicate 是否可以连麦(开启:true 关闭:false)
     */
    @FormUrlEncoded
    @POST("room/pk/sponsor")
    Call<ResponseStartPk> startPkSponsor(@Field("opponentUid") long opponentUid,
                                         @Field("pattern") String pattern,
                                         @Field("duration") String duration,
                                         @Field("interCommunicate") boolean interCommunicate,
                                         @Field("bizType") int bizType,
                                         @Field("funcType") int funcType,
                                         @Header("request-page") String page);

    /**
     * 用户确定开始直播请求服务器.
     *
     * @param page        当前页面标识
     * @param roomId      直播间id
     * @param accessToken 房间鉴权的token
     */
    @POST("room/start")
    @FormUrlEncoded
    Call<ResponseStartLive> startLive(@Field("roomId") long roomId,
                                      @Field("accessToken") String accessToken,
                                      @Header("request-page") String page);

    /**
     * 用户确定开始直播请求服务器.
     *
     * @param page   当前页面标识
     * @param roomId 直播间id
     */
    @POST("room/start")
    @FormUrlEncoded
    Call<ResponseStartLive> startLive4Sing(@Field("roomId") long roomId,
                                           @Header("request-page") String page);

    @FormUrlEncoded
    @POST("room/countwatcher")
    Call<ResponseWatchNum> countWatcher(@Field("roomId") long roomId,
                                        @Header("request-page") String page,
                                        @Field("newType") long newType,
                                        @Field("planId") long planId);

    /**
     * 创建直播间.
     *
     * @param page        当前页面标识
     * @param goldPrice   价格
     * @param introduce   介绍
     * @param tag         标签
     * @param title       标题
     * @param liveStart   预约时间
     * @param uid         用户的id
     * @param accessToken 房间的鉴权token
     */
    @FormUrlEncoded
    @POST("room/create/avchat")
    Call<ResponseLiveRoomInfo> createAvchatRoom(@Field("introduce") String introduce,
                                                @Field("tag") String tag,
                                                @Field("goldPrice") Long goldPrice,
                                                @Field("liveStartTime") long liveStart,
                                                @Field("title") String title,
                                                @Field("uid") long uid,
                                                @Field("accessToken") String accessToken,
                                                @Field("funcType") int funcType,
                                                @Field("roomTypeId") long roomTypeId,
                                                @Field("groupActivityId") Long groupActivityId,
                                                @Field("templateId") Integer templateId,
                                                @Header("request-page") String page);

    /**
     * 创建直播间.
     *
     * @param page        当前页面标识
     * @param goldPrice   价格
     * @param introduce   介绍
     * @param tag         标签
     * @param title       标题
     * @param liveStart   预约时间
     * @param uid         用户的id
     * @param backPicName 房间封面名称
     */
    @FormUrlEncoded
    @POST("room/create/avchat")
    Call<ResponseLiveRoomInfo> createAvchatRoomWithBackPic(@Field("introduce") String introduce,
                                                           @Field("tag") String tag,
                                                           @Field("goldPrice") Long goldPrice,
                                                           @Field("liveStartTime") long liveStart,
                                                           @Field("title") String title,
                                                           @Field("uid") long uid,
                                                           @Field("backPicName") String backPicName,
                                                           @Field("funcType") int funcType,
                                                           @Field("roomTypeId") long roomTypeId,
                                                           @Field("groupActivityId") Long groupActivityId,
                                                           @Field("templateId") Integer templateId,
                                                           @Header("request-page") String page);

    /**
     * 创建直播间.
     *
     * @param page        当前页面标识
     * @param goldPrice   价格
     * @param introduce   介绍
     * @param tag         标签
     * @param title       标题
     * @param liveStart   预约时间
     * @param uid         用户的id
     * @param backPicName 房间的封面名称
     * @param accessToken 服务端颁发的token
     */
    @FormUrlEncoded
    @POST("room/create/avchat")
    Call<ResponseLiveRoomInfo> createAvchatRoomWithToken(@Field("introduce") String introduce,
                                                         @Field("tag") String tag,
                                                         @Field("goldPrice") Long goldPrice,
                                                         @Field("liveStartTime") long liveStart,
                                                         @Field("title") String title,
                                                         @Field("uid") long uid,
                                                         @Field("backPicName") String backPicName,
                                                         @Field("accessToken") String accessToken,
                                                         @Field("funcType") int funcType,
                                                         @Field("roomTypeId") long roomTypeId,
                                                         @Field("groupActivityId") Long groupActivityId,
                                                         @Field("templateId") Integer templateId,
                                                         @Header("request-page") String page);

    /**
     * 创建直播间.
     *
     * @param page        当前页面标识
     * @param funcType    直播功能类型
     * @param goldPrice   价格
     * @param introduce   介绍
     * @param tag         标签
     * @param title       标题
     * @param liveStartTime   预约时间
     * @param uid         用户的id
     */
    @FormUrlEncoded
    @POST("room/create/avchat")
    Call<ResponseLiveRoomInfo> createAvchatRoomSimple(@Field("introduce") String introduce,
                                                @Field("tag") String tag,
                                                @Field("goldPrice") Long goldPrice,
                                                @Field("liveStartTime") long liveStartTime,
                                                @Field("title") String title,
                                                @Field("uid") long uid,
                                                @Field("funcType") int funcType,
                                                @Field("roomTypeId") long roomTypeId,
                                                @Field("groupActivityId") Long groupActivityId,
                                                @Field("templateId") Integer templateId,
                                                @Header("request-page") String page);

    /**
     * 检查房间是否被禁播.
     *
     * @param page   当前页面标识
     * @param roomId 直播间id
     * @param uid    用户的id
     */
    @FormUrlEncoded
    @POST("userforbid/checkIsForbid")
    Call<ResponseIsForbid> checkIsForbid(@Field("roomId") long roomId,
                                         @Field("uid") long uid,
                                         @Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * 上报房相关操作.
     *
     * @param page   当前页面标识
     * @param roomId 直播间id
     * @param type   举报类型
     */
    @FormUrlEncoded
    @POST("room/report")
    Call<ResponseNoData> reportRoom(@Field("roomId") long roomId,
                                    @Field("type") int type,
                                    @Header("request-page") String page,
                                    @Tag InterParamTag interParamTag);

    /**
     * The header argument is named request here, but the wire name comes from the annotation, so
     * the call carries the same request-page header as the others. likes is a long written as its
     * decimal string, e.g. likes=12.
     */
    @FormUrlEncoded
    @POST("room/countlikes")
    Call<ResponseNoData> countLikes(@Field("roomId") long roomId,
                                    @Field("likes") long likes,
                                    @Header("request-page") String request,
                                    @Tag InterParamTag interParamTag);

    /**
     * 申请pk.
     *
     * @param page 当前页面标识
     * @param flag 操作类型
     */
    @GET("room/pk/match/apply")
    Call<ResponseNoData> applyPkMatch(@Header("request-page") String page,
                                      @Query("flag") int flag,
                                      @Query("bizType") int bizType);

    /**
     * 取消pk匹配.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/match/cancel")
    Call<ResponseNoData> cancelPkMatch(@Header("request-page") String page,
                                       @Query("bizType") long bizType);

    /**
     * A GET with no query values: only the page header and the tag go with it.
     * getPkFollowMatchList, searchPkMatchList and the line variants return the same
     * ResponseMatchList type from sibling paths.
     */
    @GET("room/pk/friend/match/list")
    Call<ResponseMatchList> getPkFriendMatchList(@Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    @GET("room/pk/follow/match/list")
    Call<ResponseMatchList> getPkFollowMatchList(@Header("request-page") String page);

    /**
     * 搜索pk_匹配的好友.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/search/match/list")
    Call<ResponseMatchList> searchPkMatchList(@Header("request-page") String page,
                                              @Query("keyWord") String keyWord);

    /**
     * anchorUid goes into the query string, and the reply is parsed as ResponseNoData, the same
     * type the action endpoints in this interface return.
     */
    @GET("room/pk/four/match/check")
    Call<ResponseNoData> checkFourPkMatch(@Header("request-page") String page,
                                          @Query("anchorUid") long anchorUid,
                                          @Tag InterParamTag interParamTag);

    /**
     * pk状态查询.
     */
    @GET("room/pk/establish/roll/polling")
    Call<ResponsePkEstablishStatus> getPkEstablishRollPolling(@Query("pkId") Long pkId,
                                                              @Header("request-page") String page,
                                                              @Tag InterParamTag interParamTag);

    /**
     * 查询pk结果.
     *
     * @param page     当前页面标识
     * @param anchorId 主播id
     */
    @GET("room/pk/queryPkResult")
    Call<ResponsePKResult> queryPkResult(@Header("request-page") String page,
                                         @Query("anchorId") long anchorId,
                                         @Query("pkId") long pkId,
                                         @Tag InterParamTag interParamTag);

    /**
     * 查询pk礼物排行榜.
     *
     * @param page     当前页面标识
     * @param anchorId 主播id
     */
    @GET("room/pk/getPkRankList")
    Call<ResponsePKGiftRankList> getPkRankList(@Header("request-page") String page,
                                               @Query("anchorId") long anchorId,
                                               @Query("pkId") long pkId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") long pageSize,
                                               @Tag InterParamTag interParamTag);

    /**
     * 向服务器取消pk.
     *
     * @param page 当前页面标识
     * @param pkId PK的id
     */
    @FormUrlEncoded
    @POST("room/pk/cancel")
    Call<ResponseNoData> cancelPk(@Header("request-page") String page,
                                  @Field("pkId") long pkId,
                                  @Field("uid") long uid,
                                  @Tag InterParamTag interParamTag);

    /**
     * operatePk and operatePkSimple send the same two fields, pkId then flag, to room/pk/operate;
     * only the Java parameter order around the header differs. pkOperate posts roomId and operate
     * to the same path instead.
     */
    @FormUrlEncoded
    @POST("room/pk/operate")
    Call<ResponseNoData> operatePk(@Header("request-page") String page,
                                   @Field("pkId") long pkId,
                                   @Field("flag") int flag,
                                   @Tag InterParamTag interParamTag);

    /**
     * Produces the same body as operatePk, pkId=…&flag=…, because Retrofit writes form fields in
     * parameter order and the header position does not affect the body.
     */
    @FormUrlEncoded
    @POST("room/pk/operate")
    Call<ResponseNoData> operatePkSimple(@Field("pkId") long pkId,
                                         @Field("flag") int flag,
                                         @Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * 查询pk历史列表.
     *
     * @param page     当前页面标识
     * @param pageNo   页码
     * @param pageSize 页大小
     */
    @GET("room/pk/history")
    Call<ResponsePKHistoryList> getPkHistory(@Header("request-page") String page,
                                             @Query("anchorId") long anchorId,
                                             @Query("pageNo") int pageNo,
                                             @Query("pageSize") long pageSize,
                                             @Tag InterParamTag interParamTag);

    /**
     * 查询pk历史详情.
     *
     * @param page 当前页面标识
     * @param pkId PK的id
     */
    @GET("room/pk/history/detail")
    Call<ResponsePKHistoryDetailInfo> getPkHistoryDetail(@Header("request-page") String page,
                                                         @Query("pkId") long pkId,
                                                         @Query("anchorId") long anchorId,
                                                         @Tag InterParamTag interParamTag);

    /**
     * pk设置.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/pk/switcher/set")
    Call<ResponseNoData> setPkSwitcher(@Field("type") int type,
                                       @Field("value") int value,
                                       @Header("request-page") String page,
                                       @Tag InterParamTag interParamTag);

    /**
     * pk设置.
     *
     * @param state 状态
     * @param page  当前页面标识
     */
    @FormUrlEncoded
    @POST("room/pk/line/voice/switch/set")
    Call<ResponseNoData> setPkLineVoiceSwitch(@Header("request-page") String page,
                                              @Field("pkId") long pkId,
                                              @Field("state") int state,
                                              @Field("anchorId") long anchorId,
                                              @Tag InterParamTag interParamTag);

    /**
     * pk设置.
     *
     * @param state 状态
     * @param page  当前页面标识
     */
    @FormUrlEncoded
    @POST("room/pk/line/switcher/set")
    Call<ResponseNoData> setPkLineSwitcher(@Field("state") boolean state,
                                           @Header("request-page") String page);

    /**
     * 获取房间状态.
     *
     * @param page   当前页面标识
     * @param roomId 直播间ID
     * @param v      客户端版本
     */
    @GET("room/black/check")
    Call<ResponseIsForbid> checkRoomBlack(@Header("request-page") String page,
                                          @Query("roomId") long roomId,
                                          @Query("source") long from,
                                          @Query("version") String v,
                                          @Query("hasRecord") Integer hasRecord,
                                          @Query("uid") long uid,
                                          @Tag InterParamTag interParamTag);

    /**
     * 运营推荐位接口V2.
     *
     * @param page   当前页面标识
     * @param uid    用户ID
     * @param roomId 直播间ID
     */
    @GET("room/eventList/v2")
    Call<ResponseOperationRecommendV2> getOperationEvents(@Query("uid") long uid,
                                                          @Query("roomId") long roomId,
                                                          @Header("request-page") String page,
                                                          @Tag InterParamTag interParamTag);

    /**
     * 退出房间调用接口.
     *
     * @param page   当前页面标识
     * @param roomId 直播间id
     */
    @FormUrlEncoded
    @POST("room/audience/exit")
    Call<ResponseNoData> exitAudience(@Field("roomId") long roomId,
                                      @Header("request-page") String page,
                                      @Tag InterParamTag interParamTag);

    /**
     * GET with bizType only. getPriceRecommendByContent hits the same path and adds contentId;
     * both parse a LiveRecommandPriceResponse.
     */
    @GET("tip/get/price/recommend")
    Call<LiveRecommandPriceResponse> getPriceRecommend(@Header("request-page") String page,
                                                       @Query("bizType") int bizType);

    /**
     * contentId is a primitive long and is always placed in the query, so the only way to ask
     * without it is getPriceRecommend.
     */
    @GET("tip/get/price/recommend")
    Call<LiveRecommandPriceResponse> getPriceRecommendByContent(@Header("request-page") String page,
                                                                @Query("contentId") long contentId,
                                                                @Query("bizType") int bizType);

    /**
     * 房主主动结束连麦.
     *
     * @param page 当前页面标识
     * @param uid  用户Id
     */
    @FormUrlEncoded
    @POST("room/communicate/cancel")
    Call<ResponseNoData> cancelCommunicate(@Field("roomId") long roomId,
                                           @Field("opt") int type,
                                           @Field("uid") long uid,
                                           @Header("request-page") String page,
                                           @Tag InterParamTag interParamTag);

    /**
     * 房主主动结束连麦.
     *
     * @param page 当前页面标识
     * @param uid  用户Id
     */
    @FormUrlEncoded
    @POST("room/communicate/cancel")
    Call<ResponseNoData> cancelCommunicateWithId(@Field("roomId") long roomId,
                                                 @Field("opt") int type,
                                                 @Field("uid") long uid,
                                                 @Field("id") long id,
                                                 @Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * 购买直播间答题.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/question/create")
    Call<ResponseSubmitQuestion> createQuestion(@Field("roomId") long roomId,
                                                @Field("roomTitle") String roomTitle,
                                                @Field("answerUid") long answerUid,
                                                @Field("answerNickname") String answerNickname,
                                                @Field("questionUid") long questionUid,
                                                @Field("questionNickname") String questionNickname,
                                                @Field("goldPrice") long goldPrice,
                                                @Field("content") String content,
                                                @Header("request-page") String page,
                                                @Tag InterParamTag interParamTag);

    @GET("room/question/info")
    Call<ResponseShareQuestionInfo> getShareQuestionInfo(@Query("questionId") long questionId,
                                                         @Header("request-page") String page);

    /**
     * 查询直播间答题.
     *
     * @param page    当前页面标识
     * @param optType 操作类型
     * @param roomId  直播间id
     */
    @GET("room/question/query")
    Call<ResponseQuestionList> queryQuestions(@Query("optType") int optType,
                                              @Query("roomId") long roomId,
                                              @Query("queryType") int queryType,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Header("request-page") String page,
                                              @Tag InterParamTag interParamTag);

    /**
     * 查询价格底价.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/question/floor/price")
    Call<ResponseLowestPrice> getQuestionFloorPrice(@Field("roomId") long roomId,
                                                    @Field("goldPrice") long goldPrice,
                                                    @Header("request-page") String page);

    /**
     * 查询价格底价.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/question/floor/price/query")
    Call<ResponseLowestPrice> queryQuestionFloorPrice(@Field("roomId") long roomId,
                                                      @Header("request-page") String page,
                                                      @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single questionId field. endQuestionTime sends the same single field to
     * room/question/end/time and, unlike this method, attaches no tag.
     */
    @FormUrlEncoded
    @POST("room/question/end")
    Call<ResponseNoData> endQuestion(@Field("questionId") long questionId,
                                     @Header("request-page") String page,
                                     @Tag InterParamTag interParamTag);

    /** 上报主播答题状态. */
    @FormUrlEncoded
    @POST("room/question/status/upload")
    Call<ResponseNoData> uploadQuestionStatus(@Header("request-page") String page,
                                              @Field("roomId") long roomId,
                                              @Field("answerStatus") int answerStatus);

    /**
     * Same single questionId field as endQuestion but posted to room/question/end/time and with no
     * InterParamTag on the request.
     */
    @FormUrlEncoded
    @POST("room/question/end/time")
    Call<ResponseNoData> endQuestionTime(@Field("questionId") long questionId,
                                         @Header("request-page") String page);

    /**
     * 直播间答题订单.
     *
     * @param page      当前页面标识
     * @param orderType 订单类型
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createQuestionHongdouOrder(@Field("orderType") int orderType,
                                                   @Field("questionId") long questionId,
                                                   @Field("payChannel") int payChannel,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * 关闭直播间（结束直播间）.
     *
     * @param page   当前页面标识
     * @param roomId 直播间ID
     */
    @FormUrlEncoded
    @POST("room/end")
    Call<ResponseLiveEnd> endRoom(@Field("roomId") long roomId,
                                  @Header("request-page") String page,
                                  @Tag InterParamTag interParamTag);

    /**
     * 请求主播当前直播状态.
     */
    @GET("user/check/online")
    Call<BaseResponse<DataHostIsOnlineInfo>> checkUserOnline(@Header("request-page") String page,
                                                             @Query("anchorUid") long anchorUid,
                                                             @Tag InterParamTag interParamTag);

    /**
     * GET with one id in the query. A Retrofit Call runs only once, so to ask again the caller
     * must clone the Call or invoke this method again.
     */
    @GET("room/share/media/loop")
    Call<ResponseOutLinkUploadStatus> getShareMediaLoop(@Query("id") long id,
                                                        @Header("request-page") String page);

    /**
     * 上传分享素材.
     *
     * @param page     当前页面标识
     * @param duration 时长
     * @param format   格式
     * @param width    宽度
     * @param height   高度
     */
    @FormUrlEncoded
    @POST("room/video/share")
    Call<ResponseVideoShare> shareVideo(@Field("roomId") long roomId,
                                        @Field("video") String video,
                                        @Field("duration") int duration,
                                        @Field("format") int format,
                                        @Field("width") int width,
                                        @Field("height") long height,
                                        @Header("request-page") String page,
                                        @Tag InterParamTag interParamTag);

    /**
     * 分享媒体开关.
     *
     * @param page   当前页面标识
     * @param roomId 房间id
     */
    @FormUrlEncoded
    @POST("room/share/media/switcher/config")
    Call<ResponseNoData> switchShareMedia(@Field("roomId") long roomId,
                                          @Field("flag") int flag,
                                          @Header("request-page") String page);

    /**
     * Form POST of roomId, type and url. reportShareMediaNoRoom posts to the same path without
     * roomId; use that one to leave roomId out, since this primitive sends a value even when it is
     * 0.
     */
    @FormUrlEncoded
    @POST("room/share/media/report")
    Call<ResponseNoData> reportShareMedia(@Field("roomId") long roomId,
                                          @Field("type") int type,
                                          @Field("url") String url,
                                          @Header("request-page") String page);

    /**
     * Same path as reportShareMedia, with only type and url in the body. A null url is dropped
     * from the form, leaving just type.
     */
    @FormUrlEncoded
    @POST("room/share/media/report")
    Call<ResponseNoData> reportShareMediaNoRoom(@Field("type") int type,
                                                @Field("url") String url,
                                                @Header("request-page") String page);

    /**
     * Sends the id field alone; removeShareMediaWithRoom posts to the same path with roomId added
     * after id.
     */
    @FormUrlEncoded
    @POST("room/share/media/remove")
    Call<ResponseNoData> removeShareMedia(@Field("id") long id,
                                          @Header("request-page") String page);

    /**
     * Adds roomId to the removeShareMedia request; the body reads id=…&roomId=… in parameter
     * order.
     */
    @FormUrlEncoded
    @POST("room/share/media/remove")
    Call<ResponseNoData> removeShareMediaWithRoom(@Field("id") long id,
                                                  @Field("roomId") long roomId,
                                                  @Header("request-page") String page);

    /**
     * 开启分享到微博.
     *
     * @param page   当前页面标识
     * @param status 状态
     */
    @FormUrlEncoded
    @POST("user/communicate/sendweibo/status")
    Call<ResponseNoData> updateWeiboStatus(@Header("request-page") String page,
                                           @Field("status") int status, @Tag InterParamTag interParamTag);

    /**
     * 申请连麦.
     *
     * @param page   当前页面标识
     * @param roomId 房间id
     */
    @FormUrlEncoded
    @POST("room/communicate/apply")
    Call<ResponseNoData> applyCommunicate(@Field("roomId") long roomId,
                                          @Header("request-page") String page,
                                          @Tag InterParamTag interParamTag);

    /**
     * keyWord is percent-encoded by Retrofit when it builds the query, so callers pass the raw
     * search text; a null keyWord is left out. The generic BaseResponse<DataMicUserSearchList>
     * type is passed in full to the converter, so the payload is parsed as that data class.
     */
    @GET("room/communicate/search/match/list")
    Call<BaseResponse<DataMicUserSearchList>> searchCommunicateMatch(@Query("keyWord") String keyWord,
                                                                     @Query("anchorId") long anchorId,
                                                                     @Header("request-page") String page,
                                                                     @Tag InterParamTag interParamTag);

    /**
     * roomId, uid and time are primitives written in that order to the query string; time is a
     * long written as its decimal value.
     */
    @GET("room/communicate/list")
    Call<ResponseMicQueryList> getCommunicateList(@Header("request-page") String page,
                                                  @Query("roomId") long roomId,
                                                  @Query("uid") long uid,
                                                  @Query("time") long time,
                                                  @Tag InterParamTag interParamTag);

    /**
     * Paged GET whose query reads pageNo, pageSize, roomId, type in parameter order, e.g.
     * pageNo=1&pageSize=20&roomId=100&type=0.
     */
    @GET("room/communicate/query")
    Call<ResponseRequestMicItem> getCommunicateQuery(@Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("roomId") long roomId,
                                                     @Query("type") int type,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Posts to room/communicate/apply like applyCommunicate but adds goldPrice and parses
     * ResponseRequestMicResult instead of ResponseNoData. Both share a path, so the server tells
     * them apart by whether goldPrice is present.
     */
    @FormUrlEncoded
    @POST("room/communicate/apply")
    Call<ResponseRequestMicResult> applyCommunicateRequest(@Field("roomId") long roomId,
                                                           @Field("goldPrice") long goldPrice,
                                                           @Header("request-page") String page,
                                                           @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId then status, both primitives, with the tag attached.
     */
    @FormUrlEncoded
    @POST("room/communicate/status")
    Call<ResponseNoData> updateCommunicateStatus(@Field("roomId") long roomId,
                                                 @Field("status") int status,
                                                 @Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * The header argument comes first, yet the body still follows field order: roomId, uid,
     * isAnchor, type. isAnchor is an int, not a boolean, so it goes out as a number rather than as
     * true or false.
     */
    @FormUrlEncoded
    @POST("room/communicate/report")
    Call<ResponseNoData> reportCommunicate(@Header("request-page") String page,
                                           @Field("roomId") long roomId,
                                           @Field("uid") long uid,
                                           @Field("isAnchor") int isAnchor,
                                           @Field("type") int type,
                                           @Tag InterParamTag interParamTag);

    /**
     * Five primitive fields, none of which can be left out, so every setting must be supplied
     * together, e.g.
     * roomId=100&maxDuration=300&minGoldPrice=10&communicateCondition=0&communicateType=1.
     */
    @FormUrlEncoded
    @POST("room/communicate/floor/set")
    Call<ResponseNoData> setCommunicateFloor(@Field("roomId") long roomId,
                                             @Field("maxDuration") long maxDuration,
                                             @Field("minGoldPrice") long minGoldPrice,
                                             @Field("communicateCondition") int communicateCondition,
                                             @Field("communicateType") int communicateType,
                                             @Header("request-page") String page);

    /**
     * GET with roomId in the query; the result type ResponseQueryMicConfig is separate from the
     * no-data type that setCommunicateFloor returns.
     */
    @GET("room/communicate/floor/get")
    Call<ResponseQueryMicConfig> getCommunicateFloor(@Query("roomId") long roomId,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and uid. clearCommunicateDiamonds sends roomId and a userId field to a
     * different path.
     */
    @FormUrlEncoded
    @POST("room/communicate/diamond/clear")
    Call<ResponseNoData> clearDiamond(@Field("roomId") long roomId,
                                      @Field("uid") long uid,
                                      @Header("request-page") String page,
                                      @Tag InterParamTag interParamTag);

    /**
     * 常驻状态.
     *
     * @param page 当前页面标识
     */
    @GET("user/permanent/get")
    Call<ResponsePermanentStatus> getPermanentStatus(@Header("request-page") String page);

    /**
     * The header comes before the id field; Retrofit places each argument by its annotation, so
     * this order does not matter.
     */
    @FormUrlEncoded
    @POST("user/forbid/word/del")
    Call<ResponseNoData> deleteForbidWord(@Header("request-page") String page,
                                          @Field("id") long id);

    /**
     * 发送房间心跳.
     */
    @FormUrlEncoded
    @POST("room/heartbeat")
    Call<ResponseNoData> sendRoomHeartbeatWithTitle(@Field("roomId") long roomId,
                                                    @Field("piaSessionId") Long piaSessionId,
                                                    @Field("title") String title,
                                                    @Field("entryMessageId") long entryMessageId,
                                                    @Field("planId") long planId,
                                                    @Header("request-page") String page);

    /**
     * 发送房间心跳.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/heartbeat")
    Call<ResponseNoData> sendRoomHeartbeatSimple(@Field("roomId") long roomId,
                                                 @Field("piaSessionId") Long piaSessionId,
                                                 @Field("title") String title,
                                                 @Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * 随机匹配.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/random/match")
    Call<ResponseRandomMatch> getRandomPkMatch(@Header("request-page") String page);

    /**
     * Only the header and the tag go with this GET. getShareMediaBackPic and getLiveOptionBackPic
     * parse the same ResponseLiveOption type from other paths.
     */
    @GET("room/live/option")
    Call<ResponseLiveOption> getLiveOption(@Header("request-page") String page,
                                           @Tag InterParamTag interParamTag);

    /**
     * 获取首充触发弹窗.
     *
     * @param page 当前页面标识
     */
    @GET("room/opban/recharge/pop")
    Call<ResponseQueryFirstChargeH5> getFirstChargeH5Pop(@Header("request-page") String page,
                                                         @Tag InterParamTag interParamTag);

    /**
     * Parses the same ResponseQueryFirstChargeH5 type as getFirstChargeH5Pop, from room/opban/pop
     * instead of room/opban/recharge/pop.
     */
    @GET("room/opban/pop")
    Call<ResponseQueryFirstChargeH5> getOpbanPop(@Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with no query values; the reply type ResponsePkSettings is not shared with any other
     * method here.
     */
    @GET("room/pk/config/get")
    Call<ResponsePkSettings> getPkConfig(@Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * 1v1 连麦关注用户PK.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/line/follow/match/list")
    Call<ResponseMatchList> getPkLineFollowMatchList(@Header("request-page") String page);

    /**
     * 1v1 连麦搜索用户PK.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/line/search/match/list")
    Call<ResponseMatchList> searchPkLineMatchList(@Header("request-page") String page,
                                                  @Query("keyWord") String keyWord,
                                                  @Query("searchType") int searchType,
                                                  @Tag InterParamTag interParamTag);

    /**
     * 1v1 连麦搜索用户PK.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/line/search/match/list")
    Call<ResponseMatchList> searchPkLineMatchListSimple(@Header("request-page") String page,
                                                        @Query("keyWord") String keyWord);

    /**
     * 获取pk匹配配置.
     *
     * @param page 当前页面标识
     */
    @GET("room/pk/match/query")
    Call<ResponseGetPkMatchInfo> queryPkMatchInfo(@Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * 查询pk.
     *
     * @param page 当前页面标识
     * @param uid  uid
     */
    @GET("room/pk/query")
    Call<ResponseGetPkInfo> queryPk(@Query("uid") long uid,
                                    @Header("request-page") String page,
                                    @Tag InterParamTag interParamTag);

    /**
     * Parses ResponseLiveRoom from uid and time query values and carries no tag.
     */
    @GET("room/time/get")
    Call<ResponseLiveRoom> getRoomTime(@Query("uid") long uid,
                                       @Query("time") long time,
                                       @Header("request-page") String page);

    /**
     * The Java parameter redPacketType is sent under the form name type. redPacketAmount is a long
     * and redPacketCount an int, so an amount of 1000 split into 10 packets goes out as
     * redPacketAmount=1000&redPacketCount=10; no arithmetic happens on the client side of this
     * call.
     */
    @FormUrlEncoded
    @POST("red/packet/send")
    Call<ResponseSendRedPacket> sendRedPacket(@Header("request-page") String page,
                                              @Field("roomId") long roomId,
                                              @Field("redPacketAmount") long redPacketAmount,
                                              @Field("redPacketCount") int redPacketCount,
                                              @Field("type") int redPacketType,
                                              @Field("collectCondition") int collectCondition,
                                              @Field("fansGroupLevel") int fansGroupLevel,
                                              @Tag InterParamTag interParamTag);

    /**
     * Posts id and roomId. grabRedPacketByUid, getRedPacketLeadFlow and this method all parse
     * ResponseGrabRedPacket, each from its own path.
     */
    @FormUrlEncoded
    @POST("red/packet/grab")
    Call<ResponseGrabRedPacket> grabRedPacket(@Field("id") long id,
                                              @Field("roomId") long roomId,
                                              @Header("request-page") String page,
                                              @Tag InterParamTag interParamTag);

    /**
     * No query or form values; the request is identified by path, header and tag alone.
     */
    @GET("red/packet/setting")
    Call<ResponseRedPacketSetting> getRedPacketSetting(@Header("request-page") String page,
                                                       @Tag InterParamTag interParamTag);

    /**
     * The header argument is named requestPage, but the annotation fixes the wire name as
     * request-page.
     */
    @GET("user/get/communicateSendWeibo")
    Call<ResponseMicShareWeibo> getMicShareWeiboSettings(@Header("request-page") String requestPage,
                                                         @Tag InterParamTag interParamTag);

    /**
     * Parses the same ResponseLiveEnd type that endRoom and getPlaybackPage return, here through a
     * GET keyed by roomId.
     */
    @GET("room/audienceEnd")
    Call<ResponseLiveEnd> getAudienceEnd(@Query("roomId") long roomId,
                                         @Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * The Java argument roomId is sent under the query name restRoomId, so a value of 42 appears
     * as ?restRoomId=42.
     */
    @GET("rest/room/lastMsgs/query")
    Call<ResponseLiveMsgList> getRestRoomLastMsgs(@Query("restRoomId") long roomId,
                                                  @Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * 获取余额.
     *
     * @param page 当前页面标识
     */
    @GET("adv/gold/exchange/base")
    Call<ResponseTrafficCardGoldBalance> getGoldExchangeBase(@Header("request-page") String page,
                                                             @Tag InterParamTag interParamTag);

    /**
     * 获取订单详情.
     *
     * @param page    当前页面标识
     * @param orderId orderId
     */
    @GET("adv/plan/warm/order/detail")
    Call<ResponseTrafficOrderDetail> getTrafficOrderDetail(@Header("request-page") String page,
                                                           @Query("id") long orderId,
                                                           @Tag InterParamTag interParamTag);

    /**
     * 获取订单列表.
     *
     * @param page       当前页面标识
     * @param pageNumber 页数
     * @param pageSize   数量
     */
    @GET("adv/plan/warm/order/list")
    Call<ResponseTrafficOrderList> getTrafficOrderList(@Header("request-page") String page,
                                                       @Query("optionId") int optionId,
                                                       @Query("pageNo") int pageNumber,
                                                       @Query("pageSize") int pageSize,
                                                       @Tag InterParamTag interParamTag);

    /**
     * 流量卡首页.
     *
     * @param page 当前页面标识
     */
    @GET("adv/plan/warm/homepage")
    Call<ResponseTrafficCardHomePage> getTrafficCardHomePage(@Header("request-page") String page,
                                                             @Query("roomId") long roomId,
                                                             @Tag InterParamTag interParamTag);

    /**
     * 心愿清单.
     *
     * @param page   当前页面标识
     * @param roomId 房间id
     */
    @GET("wish/list/homepage")
    Call<ResponseWishHomePage> getWishHomePage(@Header("request-page") String page,
                                               @Query("roomId") long roomId,
                                               @Query("uid") long uid,
                                               @Query("replace") int replace,
                                               @Query("resetStatus") int resetStatus,
                                               @Tag InterParamTag interParamTag);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("wish/list/task/start")
    Call<ResponseWishHomePage> startWishTask(@Header("request-page") String page,
                                             @Body DataWishGoodsRequest request);

    /**
     * 开启心愿清单.
     *
     * @param page   当前页面标识
     * @param status 是否开启
     */
    @FormUrlEncoded
    @POST("wish/list/auto/open/status/set")
    Call<ResponseNoData> setWishAutoOpenStatus(@Header("request-page") String page,
                                               @Field("status") int status);

    /**
     * 请求商品tab.
     *
     * @param page 当前页面标识
     */
    @GET("wish/list/goods/tab")
    Call<ResponseWishGoodsTab> getWishGoodsTab(@Header("request-page") String page);

    /**
     * 请求商品列表.
     *
     * @param page  当前页面标识
     * @param tabId 商品tab
     */
    @GET("wish/list/goods/list")
    Call<ResponseWishGoodsList> getWishGoodsList(@Header("request-page") String page,
                                                 @Query("tabId") long tabId);

    /**
     * 获取直播间贡献值排行榜列表.
     */
    @GET("room/online/audience/rank")
    Call<ResponseAudienceRank> getOnlineAudienceRank(@Header("request-page") String page,
                                                     @Query("roomId") long roomId,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Tag InterParamTag interParamTag);

    /**
     * 上传封面.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/create/avchat")
    Call<ResponseLiveRoomInfo> uploadVoiceBg(@Header("request-page") String page,
                                             @Field("requestType") int requestType,
                                             @Field("uid") long uid,
                                             @Field("backPicName") String backPicName);

    /**
     * GET with roomId, page header and tag. getLiveAnchorRank parses the same
     * ResponseLiveAhchorRank type from another path.
     */
    @GET("liveAnchorsRank/contrast")
    Call<ResponseLiveAhchorRank> getAnchorRankContrast(@Query("roomId") long roomId,
                                                       @Header("request-page") String page,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Only pageSize is sent; there is no pageNo, so the request always asks from the start of the
     * list.
     */
    @GET("liveAnchorsRank/daily")
    Call<ResponseDataAnchorRank> getDailyAnchorRank(@Header("request-page") String page,
                                                    @Query("pageSize") int pageSize);

    /**
     * Paged GET with pageNo then pageSize in the query; the reply is parsed as ResponsePartyRank.
     */
    @GET("liveAnchorsRank/entertainment")
    Call<ResponsePartyRank> getPartyRank(@Header("request-page") String page,
                                         @Query("pageNo") int pageNo,
                                         @Query("pageSize") int pageSize);

    /**
     * Sends pageSize alone, with no pageNo, and parses ResponseSearchAnchorRank.
     */
    @GET("liveAnchorsRank/pk/monthly")
    Call<ResponseSearchAnchorRank> getLiveAnchorPkMonthly(@Header("request-page") String page,
                                                          @Query("pageSize") int pageSize);

    /**
     * Carries no request-page header and no tag: the request is just the path with pageNo and
     * pageSize.
     */
    @GET("liveAnchorsRank/musician")
    Call<ResponseMusicianRank> getMusicianRank(@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * 开始pk.
     *
     * @param pkId pk id
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/pk/start/success/ack")
    Call<ResponseNoData> startPkAck(@Field("pkId") long pkId, @Header("request-page") String page,
                                    @Tag InterParamTag interParamTag);

    /**
     * pk接受.
     *
     * @param pkId pk 的id
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("room/pk/accept/ack")
    Call<ResponseNoData> acceptPkAck(@Header("request-page") String page, @Field("pkId") long pkId, @Tag InterParamTag interParamTag);

    /**
     * 声音匹配.
     */
    @FormUrlEncoded
    @POST("gameGrabSeat/grabSeat4C")
    Call<ResponseSoundMatch> grabSeat(@Header("request-page") String page, @Field("gameTypeId") long gameTypeId, @Field("firstSign") boolean firstSign);

    /**
     * 声音配置文字.
     */
    @FormUrlEncoded
    @POST("gameGrabSeat/getGameDesc")
    Call<ResponseSoundMatchText> getGameDesc(@Header("request-page") String page, @Field("gameTypeId") long gameTypeId);

    /**
     * 搜索文件.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("pia/script/queryByPage")
    Call<ResponseDataPiaDramas> queryPiaScripts(@Header("request-page") String page, @Body DataRequestPiaDramaSearch request);


    /**
     * 拉取pia正在播放的音乐.
     */
    @GET("pia/bgm/queryByScriptId")
    Call<ResponsePiaMusic> getPiaBgmByScriptId(@Query("id") long id, @Header("request-page") String page);

    /**
     * 拉取pia标签.
     */
    @GET("pia/author/tag/query")
    Call<ResponseDataPiaDramaTags> getPiaAuthorTags(@Header("request-page") String page);

    /**
     * A GET whose query holds roomId and an optional piaScriptId; when piaScriptId is null
     * Retrofit leaves it out, so the query is only roomId=….
     */
    @GET("pia/status/report")
    Call<ResponseDataPiaSession> getPiaStatus(@Header("request-page") String page, @Query("roomId") long roomId, @Query("piaScriptId") Long piaScriptId);

    /**
     * No query values; the response is parsed as ResponsePkUserList.
     */
    @GET("room/pk/config/avatar/get")
    Call<ResponsePkUserList> getPkAvatarConfig(@Header("request-page") String page,
                                               @Tag InterParamTag interParamTag);

    @GET("category/programList")
    Call<ResponseLivesList> getCategoryProgramList(@Query("categoryId") long categoryId,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Tag InterParamTag interParamTag,
                                                   @Header("request-page") String page);

    /**
     * Header-only GET with no tag, parsing ResponseGroupTagList; getBindGroupTagList reads the
     * same type from a different path.
     */
    @GET("tag/app/bind/get")
    Call<ResponseGroupTagList> getTagBindGet(@Header("request-page") String page);

    /**
     * 第二层频道推荐页面.
     *
     * @param page 当前页面标识
     */
    @GET("room/channel/focus/second")
    Call<ResponseLiveAssembleList> getFocusSecondList(@Header("request-page") String page);

    /**
     * uid is a boxed Long, so passing null drops it and the query holds only type; passing 0 sends
     * uid=0.
     */
    @GET("room/channel/focus/third")
    Call<ResponseLiveUnionItemList> getFocusThirdUnionList(@Header("request-page") String page,
                                                           @Query("type") int type,
                                                           @Query("uid") Long uid);

    /**
     * 获取虛擬男友直播List
     *
     * @param page 当前页面标识
     */
    @GET("room/channel/virtual/boyfriend/list/v2")
    Call<ResponseVirtualLoverFeedList> getVirtualBoyfriendList(@Header("request-page") String page,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") long pageSize,
                                                               @Query("type") int type);

    /**
     * GET with no query values; queryPetDesc parses the same ResponsePetDescData type from another
     * path.
     */
    @GET("pet/activity/desc")
    Call<ResponsePetDescData> getPetActivityDesc(@Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物手动挂靠主播.
     *
     * @param page   当前页面标识
     * @param roomId 直播间ID
     */
    @FormUrlEncoded
    @POST("pet/anchor/replace")
    Call<ResponseNoData> replacePetAnchor(@Header("request-page") String page,
                                          @Field("activityId") long activityId,
                                          @Field("roomId") long roomId);

    /**
     * 宠物吉祥物首页.
     *
     * @param page       当前页面标识
     * @param anchorId   主播ID
     * @param activityId 活动id
     */
    @GET("pet/anchor/main")
    Call<ResponsePetPageData> getPetAnchorMain(@Header("request-page") String page,
                                               @Query("anchorId") long anchorId,
                                               @Query("activityId") Long activityId,
                                               @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物投食.
     *
     * @param page       当前页面标识
     * @param anchorId   主播ID
     * @param activityId 活动id
     */
    @FormUrlEncoded
    @POST("pet/feed/beans")
    Call<BaseResponse<DataFeedPetStatus>> feedPetBeans(@Header("request-page") String page,
                                                       @Field("anchorId") long anchorId,
                                                       @Field("activityId") long activityId,
                                                       @Field("amount") long amount,
                                                       @Field("vitalityBonus") int vitalityBonus,
                                                       @Field("roomId") long roomId,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Header and tag only; getFoodTask returns the same BaseResponse<DataFoodTaskResp> from
     * another path.
     */
    @GET("pet/task/query")
    Call<BaseResponse<DataFoodTaskResp>> getPetTaskQuery(@Header("request-page") String page,
                                                         @Tag InterParamTag interParamTag);

    /**
     * pageNo and pageSize are boxed Integers, so either can be null and is then left out of the
     * query, e.g. pageNo=null, pageSize=20 gives ?pageSize=20.
     */
    @GET("pet/food/use/record")
    Call<BaseResponse<DataFairyBeanRecordResp>> getPetFoodUseRecords(@Header("request-page") String page,
                                                                     @Query("pageNo") Integer pageNo,
                                                                     @Query("pageSize") Integer pageSize,
                                                                     @Tag InterParamTag interParamTag);

    /**
     * The Java argument activityId is sent under the form name actId, and anchorUid, level and
     * roomId keep their names; all four are primitives and always written.
     */
    @FormUrlEncoded
    @POST("pet/vitality/grow")
    Call<ResponseWashPulpResult> growPetVitality(@Header("request-page") String page,
                                                 @Field("anchorUid") long anchorUid,
                                                 @Field("actId") long activityId,
                                                 @Field("level") int level,
                                                 @Field("roomId") long roomId,
                                                 @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物风云人物.
     *
     * @param page       当前页面标识
     * @param anchorId   主播ID
     * @param activityId 活动ID
     */
    @GET("pet/overall/rank/list")
    Call<BaseResponse<DataPetRankResp>> getPetOverallRankList(@Header("request-page") String page,
                                                              @Query("petActivityId") long activityId,
                                                              @Query("anchorId") long anchorId,
                                                              @Tag InterParamTag interParamTag);


    /**
     * 宠物吉祥物支持切磋.
     *
     * @param page        当前页面标识
     * @param pkId        切磋ID
     * @param supportCode 支持code
     */
    @FormUrlEncoded
    @POST("pet/replace/support")
    Call<BaseResponse<DataPetReplaceSupport>> replacePetSupport(@Header("request-page") String page,
                                                                @Field("roomId") long roomId,
                                                                @Field("pkId") long pkId,
                                                                @Field("supportCode") int supportCode,
                                                                @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物取消切磋.
     *
     * @param page   当前页面标识
     * @param pkId   切磋Id
     * @param roomId 直播间ID
     */
    @FormUrlEncoded
    @POST("pet/replace/cancel")
    Call<ResponseNoData> cancelPetReplace(@Header("request-page") String page,
                                          @Field("roomId") long roomId,
                                          @Field("pkId") long pkId,
                                          @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物奖励.
     *
     * @param page       当前页面标识
     * @param anchorUid  主播ID
     * @param activityId 活动ID
     */
    @GET("pet/anchor/reward")
    Call<BaseResponse<DataPetRewardList>> getPetAnchorReward(@Header("request-page") String page,
                                                             @Query("anchorId") long anchorUid,
                                                             @Query("activityId") long activityId,
                                                             @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物领取奖励.
     *
     * @param page 当前页面标识
     * @param id   奖励ID
     */
    @GET("pet/anchor/reward/receive")
    Call<BaseResponse<DataEmpty>> claimPetAnchorReward(@Header("request-page") String page,
                                                       @Query("id") long id);

    /**
     * 宠物关注.
     *
     * @param page 当前页面标识
     */
    @FormUrlEncoded
    @POST("pet/anchor/follow")
    Call<ResponsePetAnchorFollow> changePetAnchorFollow(@Header("request-page") String page,
                                                        @Field("optType") int optType,
                                                        @Field("activityId") long activityId,
                                                        @Field("roomId") long roomId);

    /**
     * 宠物吉祥物首页.
     *
     * @param page       当前页面标识
     * @param anchorId   主播ID
     * @param activityId 活动ID
     */
    @GET("pet/main/refresh")
    Call<ResponseSinglePetPage> refreshPetMain(@Header("request-page") String page,
                                               @Query("anchorId") long anchorId,
                                               @Query("activityId") long activityId,
                                               @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物主页面.
     *
     * @param page      当前页面标识
     * @param anchorUid 主播ID
     */
    @GET("pet/wall/homepage")
    Call<ResponsePetCatalogHomeData> getPetWallHome(@Header("request-page") String page,
                                                    @Query("anchorUid") long anchorUid,
                                                    @Tag InterParamTag interParamTag);

    /**
     * type is a primitive int always present in the query alongside anchorId.
     */
    @GET("pet/anchor/intimacy/guide")
    Call<BaseResponse<DataPetGuideMessageModel>> getPetIntimacyGuide(@Header("request-page") String page,
                                                                     @Query("anchorId") long anchorId,
                                                                     @Query("type") int type,
                                                                     @Tag InterParamTag interParamTag);

    /**
     * 编辑宠物昵称.
     *
     * @param page        当前页面标识
     * @param anchorId    主播id
     * @param petNickname 昵称
     */
    @FormUrlEncoded
    @POST("pet/nickname/edit")
    Call<BaseResponse<DataPetNickNameResp>> editPetNickname(@Header("request-page") String page,
                                                            @Field("anchorUid") long anchorId,
                                                            @Field("actId") long activityId,
                                                            @Field("petNickname") String petNickname);

    /**
     * 宠物昵称编辑描述.
     *
     * @param page 当前页面标识
     */
    @GET("pet/nickname/edit/desc")
    Call<ResponsePetNickNameDescData> getPetNicknameDesc(@Header("request-page") String page);

    /**
     * 宠物爱心值排行榜.
     *
     * @param page     当前页面标识
     * @param anchorId 主播id
     */
    @GET("pet/love/value/rank/list")
    Call<BaseResponse<DataLoveRankList>> getLoveRankList(@Header("request-page") String page,
                                                         @Query("anchorId") long anchorId,
                                                         @Query("activityId") long activityId,
                                                         @Tag InterParamTag interParamTag);

    /**
     * 宠物吉祥物成长日志.
     *
     * @param page       当前页面标识
     * @param anchorUid  主播ID
     * @param activityId 活动id
     * @param pageNumber 页数
     * @param pageSize   单页数量
     */
    @GET("pet/grow/record/query")
    Call<ResponsePetGrowRecordData> queryPetGrowRecord(@Header("request-page") String page,
                                                       @Query("anchorId") long anchorUid,
                                                       @Query("activityId") long activityId,
                                                       @Query("pageNo") long pageNumber,
                                                       @Query("pageSize") long pageSize,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Paged GET with pageNo and pageSize and no tag; getLiveAllStar parses the same
     * ResponseLiveStar from another path.
     */
    @GET("room/channel/kila/stars/list")
    Call<ResponseLiveStar> getKilaStarsList(@Header("request-page") String page,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    /**
     * The Java argument userId is sent as uid, and because it is a boxed Long a null leaves the
     * query without any uid.
     */
    @GET("user/medal/select/list")
    Call<ResponseUserMedalList> getMedalSelectList(@Header("request-page") String page,
                                                   @Query("uid") Long userId,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Form POST carrying only roomId; the header argument is named reqPage but is still written as
     * request-page.
     */
    @FormUrlEncoded
    @POST("room/enter")
    Call<ResponseRoomReport> enterRoom(@Field("roomId") long roomId,
                                       @Header("request-page") String reqPage,
                                       @Tag InterParamTag interParamTag);

    /**
     * The tag argument is named interParam, but Retrofit keys the tag by its declared type
     * InterParamTag, so interceptors read it the same way as on the other methods.
     */
    @GET("room/quick/barrage")
    Call<ResponseQuickBarrageArray> getQuickBarrage(@Header("request-page") String requestPage,
                                                    @Tag InterParamTag interParam);

    /**
     * tabType and anchorId go into the query; the tag argument is named requestTag and is keyed by
     * its InterParamTag type.
     */
    @GET("rank/tab/list")
    Call<ResponseRankTabList> getRankTabList(@Header("request-page") String requestPage,
                                             @Query("tabType") int tabType,
                                             @Query("anchorId") long anchorId,
                                             @Tag InterParamTag requestTag);

    /**
     * 请求贡献值排行榜数据 .
     *
     * @param requestPage 当前页面标识
     */
    @GET("rank/history/common/detail")
    Call<ResponseDataRankHistoryCommonDetail> getRankHistoryCommonDetail(@Header("request-page") String requestPage,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("pageNo") int pageNo,
                                                                         @Query("rankId") int rankId,
                                                                         @Query("subRankId") int subRankId);

    /**
     * 请求贡献值排行榜数据 .
     *
     * @param requestPage 当前页面标识
     */
    @GET("rank/common/detail")
    Call<ResponseDataRankCommonDetail> getRankCommonDetail(@Header("request-page") String requestPage,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("rankId") int rankId,
                                                           @Query("subRankId") int subRankId,
                                                           @Tag InterParamTag requestTag);

    /**
     * @param requestPage 当前页面标识
     */
    @POST("room/cart/bind/update")
    Call<ResponseNoData> updateCartBind(@Header("request-page") String requestPage,
                                        @Query("roomId") long roomId,
                                        @Query("id") long bindid,
                                        @Query("isRecommend") int isRecommend);

    /**
     * 获取购物车列表.
     *
     * @param requestPage 当前页面标识
     */
    @GET("room/cart/list")
    Call<ResponseCartsGoodsList> getCartList(@Header("request-page") String requestPage,
                                             @Query("roomId") long roomId,
                                             @Tag InterParamTag interParamTag);

    /**
     * @param page 当前页面标识
     */
    @POST("room/cart/update")
    Call<ResponseNoData> updateCart(@Header("request-page") String page,
                                    @Query("roomId") long roomId,
                                    @Query("status") int status);

    /**
     * @param page 当前页面标识
     */
    @POST("room/cart/bind/update")
    Call<ResponseNoData> updateCartStatus(@Header("request-page") String page,
                                          @Query("roomId") long roomId,
                                          @Query("id") long bindid,
                                          @Query("status") int status);

    /**
     * One of several methods posting to order/create/hongdou with different field sets; this one
     * sends orderType, roomId, receiveId, contentId, payChannel in that order, so the server has
     * to distinguish the request kinds by orderType and the fields present.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrderWithGoodId(@Field("orderType") int orderType,
                                  @Field("roomId") long roomId,
                                  @Field("receiveId") long receiveId,
                                  @Field("contentId") long contentId,
                                  @Field("payChannel") int payChannel,
                                  @Header("request-page") String page,
                                  @Tag InterParamTag interParamTag);

    /**
     * Another order/create/hongdou body: orderType, goodsId, payChannel, roomId, isRoomDiscount.
     * isRoomDiscount is an int, so a discount flag goes out as a number such as 1, not as true.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrderWithRoomId(@Field("orderType") int orderType,
                                  @Field("goodsId") long goodsId,
                                  @Field("payChannel") int payChannel,
                                  @Field("roomId") long roomId,
                                  @Field("isRoomDiscount") int isRoomDiscount,
                                  @Header("request-page") String page,
                                  @Tag InterParamTag interParamTag);

    /**
     * Same path with orderType, receiveId, contentId and payChannel, but with no roomId and no
     * tag, unlike createHongdouOrderWithGoodId.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrderWithSignalNumber(@Field("orderType") int orderType,
                                  @Field("receiveId") long receiveId,
                                  @Field("contentId") long contentId,
                                  @Field("payChannel") int payChannel,
                                  @Header("request-page") String page);

    /**
     * masterId and planId are boxed Longs and appId a String, so any of them may be null and is
     * then omitted; if all three are null the form body is empty.
     */
    @FormUrlEncoded
    @POST("adv/plan/warm/booking/cancel")
    Call<ResponseNoData> cancelWarmBooking(@Header("request-page") String page,
                                           @Field("masterId") Long masterId,
                                           @Field("appId") String appId,
                                           @Field("planId") Long planId,
                                           @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, parsing ResponseRestRoomPlaylist.
     */
    @GET("rest/room/play/list")
    Call<ResponseRestRoomPlaylist> getRestRoomPlaylist(@Header("request-page") String page,
                                                       @Query("roomId") long roomId,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, bizType, actualStartTime and content. A null content is dropped from
     * the body, leaving only the three primitives.
     */
    @FormUrlEncoded
    @POST("message/writeMsg")
    Call<ResponseNoData> writeMessage(@Field("roomId") long roomId,
                                      @Field("bizType") int bizType,
                                      @Field("actualStartTime") long actualStartTime,
                                      @Field("content") String content,
                                      @Header("request-page") String page,
                                      @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and uid with the tag; the header argument comes first but does not
     * affect field order.
     */
    @FormUrlEncoded
    @POST("room/communicate/heartbeat")
    Call<ResponseNoData> communicateHeartbeat(@Header("request-page") String page,
                                              @Field("roomId") long roomId,
                                              @Field("uid") long uid,
                                              @Tag InterParamTag interParamTag);

    /**
     * GET with uid, parsing ResponseGuardSealInfo; getGuardSealPage returns the same type from
     * another path keyed by sclRoomId.
     */
    @GET("passer/homePage")
    Call<ResponseGuardSealInfo> getGuardSealHomePage(@Header("request-page") String page,
                                                     @Query("uid") long uid,
                                                     @Tag InterParamTag interParamTag);

    /**
     * uid and pageSource go into the query in that order; both are primitives and always sent.
     */
    @GET("rest/room/roomBannerInfos/query")
    Call<ResponseRestRoomBannerInfo> getRestRoomBannerInfos(@Query("uid") long uid,
                                                            @Query("pageSource") int pageSource,
                                                            @Header("request-page") String page,
                                                            @Tag InterParamTag interParamTag);

    /**
     * Form POST of anchorUid and managerUid to user/assist/manager/add with no tag;
     * addAssistManager uses a different path and field names.
     */
    @FormUrlEncoded
    @POST("user/assist/manager/add")
    Call<ResponseNoData> addRoomManager(@Field("anchorUid") long anchorUid,
                                        @Field("managerUid") long managerUid,
                                        @Header("request-page") String page);

    /**
     * Cursor paging: cursor is a long and pageSize an int, both always in the query, so the first
     * page is requested with whatever cursor value the caller treats as the start.
     */
    @GET("room/communicate/allowed/list")
    Call<BaseResponse<DataMicUserList>> getAllowedMicUserList(@Query("anchorUid") long anchorUid,
                                                              @Query("cursor") long cursor,
                                                              @Query("pageSize") int pageSize,
                                                              @Header("request-page") String page,
                                                              @Tag InterParamTag interParamTag);

    /**
     * GET with uid; getLiveRoomByUid parses the same ResponseLiveRoomInfo type from another path
     * with an id query value.
     */
    @GET("room/queryByUid")
    Call<ResponseLiveRoomInfo> queryRoomByUid(@Query("uid") long uid,
                                              @Header("request-page") String page,
                                              @Tag InterParamTag interParamTag);

    /**
     * GET with uid, parsing ResponseCollectionGiftAtlas; getPrinoLiaCollectionList reads the same
     * type by anchorUid.
     */
    @GET("personal/gift/wall/collectible/list")
    Call<ResponseCollectionGiftAtlas> getCollectibleGiftAtlas(@Header("request-page") String page,
                                                              @Query("uid") long uid,
                                                              @Tag InterParamTag interParamTag);

    /**
     * GET room/share/media/list with uid only; getShareMediaListWithRoom hits the same path and
     * adds roomId before uid.
     */
    @GET("room/share/media/list")
    Call<ResponseRoomPicAndVideo> getShareMediaList(@Query("uid") long uid,
                                                    @Header("request-page") String page);

    /**
     * GET with uid, parsing ResponseAnchorPicVideoSwitcher; the matching write is
     * switchShareMedia, which posts roomId and flag.
     */
    @GET("room/share/media/switcher/status/get")
    Call<ResponseAnchorPicVideoSwitcher> getShareMediaSwitcherStatus(@Query("uid") long uid,
                                                                     @Header("request-page") String page,
                                                                     @Tag InterParamTag interParamTag);

    /**
     * GET with uid, parsing ResponseUserNobleInfo; getUserNobleInfo returns the same type from
     * another path using token and userId.
     */
    @GET("user/queryNobleInfo")
    Call<ResponseUserNobleInfo> queryUserNobleInfo(@Header("request-page") String page,
                                                   @Query("uid") long uid,
                                                   @Tag InterParamTag interParamTag);

    /**
     * No query values; only the header and the tag identify the request.
     */
    @GET("activity/experience/member/exchange")
    Call<ResponseExperienceMemberExchange> getExperienceMemberExchange(@Header("request-page") String page,
                                                                       @Tag InterParamTag interParamTag);

    /**
     * Parses ResponseLiveEnd from a GET keyed by roomId, the same type as endRoom and
     * getAudienceEnd.
     */
    @GET("room/playback/page")
    Call<ResponseLiveEnd> getPlaybackPage(@Query("roomId") long roomId,
                                          @Header("request-page") String page,
                                          @Tag InterParamTag interParamTag);

    /**
     * GET with uid, parsing ResponseGiftAtlasList; getGiftAtlas reads the same type by anchorUid.
     */
    @GET("gift/picbook/panel")
    Call<ResponseGiftAtlasList> getGiftPicbookPanel(@Header("request-page") String page,
                                                    @Query("uid") long uid,
                                                    @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single anchorUid field and the tag.
     */
    @FormUrlEncoded
    @POST("fans/group/guardian/remind")
    Call<ResponseNoData> remindGuardian(@Header("request-page") String page,
                                        @Field("anchorUid") long anchorUid,
                                        @Tag InterParamTag interParamTag);

    /**
     * A GET whose query carries anchorId, reportType and goodsId; goodsId is a primitive, so a
     * report with no goods still sends goodsId=0 unless the caller supplies another value.
     */
    @GET("fans/group/daily/task/report")
    Call<ResponseNoData> reportFansGroupDailyTask(@Header("request-page") String page,
                                                  @Query("anchorId") long anchorId,
                                                  @Query("reportType") int reportType,
                                                  @Query("goodsId") long goodsId,
                                                  @Tag InterParamTag interParamTag);

    /**
     * communicateId and reason form the body; a null reason is dropped, leaving only
     * communicateId.
     */
    @FormUrlEncoded
    @POST("room/communicate/reason/set")
    Call<ResponseNoData> setCommunicateReason(@Field("communicateId") long communicateId,
                                              @Field("reason") String reason,
                                              @Header("request-page") String page,
                                              @Tag InterParamTag interParamTag);

    /**
     * roomId and goodsId are boxed Longs and may be null, in which case they are omitted while
     * orderType, payChannel, fansGroupId and receiveId are always sent.
     * createFansGroupOrderWithDiscount sends the same fields plus isFirstDiscount.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createFansGroupOrder(@Field("orderType") int orderType,
                                             @Field("payChannel") int payChannel,
                                             @Field("fansGroupId") long fansGroupId,
                                             @Field("receiveId") long receiveId,
                                             @Field("roomId") Long roomId,
                                             @Field("goodsId") Long goodsId,
                                             @Header("request-page") String page,
                                             @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and templateId to the resolution update path; createRtmpConverter and
     * updateRtmpConverter use sibling paths with overlapping fields.
     */
    @FormUrlEncoded
    @POST("room/agora/rtmp/converters/resolution/update")
    Call<ResponseNoData> updateRtmpConverterResolution(@Header("request-page") String page,
                                                       @Field("roomId") long roomId,
                                                       @Field("templateId") int templateId);

    /**
     * noLog is sent as a header named no_log, and Retrofit writes the boolean as the text true or
     * false. The query holds roomId, bizType, cursor, pageSize, pageNo in that order.
     */
    @GET("message/readMsg")
    Call<ResponseLiveMsgList> readMessages(@Query("roomId") long roomId,
                                           @Query("bizType") int bizType,
                                           @Query("cursor") long cursor,
                                           @Query("pageSize") int pageSize,
                                           @Query("pageNo") int pageNo,
                                           @Header("no_log") boolean noLog,
                                           @Header("request-page") String page,
                                           @Tag InterParamTag interParamTag);

    /**
     * Another order/create/hongdou body, here orderType, communicateId and payChannel.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createCommunicateOrder(@Field("orderType") int orderType,
                                               @Field("communicateId") long communicateId,
                                               @Field("payChannel") int payChannel,
                                               @Header("request-page") String page,
                                               @Tag InterParamTag interParamTag);

    /**
     * The return type is DataGuardRankingPayTip itself rather than a Response or BaseResponse
     * wrapper, so the whole body is parsed into that class.
     */
    @GET("fans/group/price/get")
    Call<DataGuardRankingPayTip> getFansGroupPrice(@Query("groupId") long groupId,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * cursor is an int here, unlike the long cursors elsewhere, so values beyond the int range
     * cannot be passed. The query reads uid, status, cursor, pageNo, pageSize.
     */
    @GET("room/liveList")
    Call<ResponseLivesList> getLiveList(@Query("uid") long uid,
                                        @Query("status") int status,
                                        @Query("cursor") int cursor,
                                        @Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize,
                                        @Header("request-page") String page,
                                        @Tag InterParamTag interParamTag);

    /**
     * GET with anchorId; getFansGroupDailyTask parses the same ResponseFansGroupDailyTaskList from
     * another path keyed by roomId.
     */
    @GET("fans/group/daily/task/get")
    Call<ResponseFansGroupDailyTaskList> getFansGroupDailyTasks(@Header("request-page") String page,
                                                                @Query("anchorId") long anchorId,
                                                                @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid and no tag; getAssistManagerList parses the same ResponseRoomManagerList
     * by roomId.
     */
    @GET("user/assist/manager/list")
    Call<ResponseRoomManagerList> getRoomManagerList(@Query("anchorUid") long anchorUid,
                                                     @Header("request-page") String page);

    /**
     * Form POST of a single createTime field, a long written as its decimal value.
     */
    @FormUrlEncoded
    @POST("activity/experience/member/check")
    Call<ResponseExperienceMemberCheck> checkExperienceMember(@Header("request-page") String page,
                                                              @Field("createTime") long createTime,
                                                              @Tag InterParamTag interParamTag);

    /**
     * Posts to room/sendIm/byUser; sendImToUser uses the same path and adds toUid between uid and
     * type. isReplaceUid is an int, so the flag goes out as a number.
     */
    @FormUrlEncoded
    @POST("room/sendIm/byUser")
    Call<BaseResponse<DataEmpty>> sendImByUser(@Header("request-page") String page,
                                               @Field("roomId") long roomId,
                                               @Field("uid") long uid,
                                               @Field("type") int type,
                                               @Field("content") String content,
                                               @Field("isReplaceUid") int isReplaceUid,
                                               @Tag InterParamTag interParamTag);

    /**
     * Six values, all primitives apart from the header, so each permission change must supply
     * type, anchorUid, uid, roomId and optType together; there is no tag.
     */
    @FormUrlEncoded
    @POST("user/assist/permission/allocation")
    Call<BaseResponse<DataEmpty>> allocateAssistPermission(@Header("request-page") String page,
                                                           @Field("type") int type,
                                                           @Field("anchorUid") long anchorUid,
                                                           @Field("uid") long uid,
                                                           @Field("roomId") long roomId,
                                                           @Field("optType") int optType);

    /**
     * Same fields as createFansGroupOrder plus isFirstDiscount, a boolean that Retrofit writes as
     * true or false. Null roomId or goodsId are omitted as in the other variant.
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createFansGroupOrderWithDiscount(@Field("orderType") int orderType,
                                                         @Field("payChannel") int payChannel,
                                                         @Field("fansGroupId") long fansGroupId,
                                                         @Field("receiveId") long receiveId,
                                                         @Field("roomId") Long roomId,
                                                         @Field("goodsId") Long goodsId,
                                                         @Field("isFirstDiscount") boolean isFirstDiscount,
                                                         @Header("request-page") String page,
                                                         @Tag InterParamTag interParamTag);

    /**
     * roomId, anchorUid and uid go into the query in that order, all primitives.
     */
    @GET("user/check/fans/group/buy")
    Call<ResponseUserGuardGroupInfo> checkFansGroupBuy(@Header("request-page") String page,
                                                       @Query("roomId") long roomId,
                                                       @Query("anchorUid") long anchorUid,
                                                       @Query("uid") long uid,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single name field; a null name leaves the form with no fields.
     */
    @FormUrlEncoded
    @POST("fans/group/update")
    Call<ResponseNoData> updateFansGroupName(@Header("request-page") String page,
                                             @Field("name") String name,
                                             @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, uid and optType, parsed as BaseResponse<DataManageMicLockStatus>;
     * queryMicLockStatus reads the same type through a GET with roomId only.
     */
    @FormUrlEncoded
    @POST("room/communicate/status/report")
    Call<BaseResponse<DataManageMicLockStatus>> reportMicLockStatus(@Header("request-page") String page,
                                                                    @Field("roomId") long roomId,
                                                                    @Field("uid") long uid,
                                                                    @Field("optType") int optType,
                                                                    @Tag InterParamTag interParamTag);

    /**
     * GET keyed by anchorId, parsing ResponseFansGroupPanel.
     */
    @GET("fans/group/panel")
    Call<ResponseFansGroupPanel> getFansGroupPanel(@Query("anchorId") long anchorId,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Seven query values in the order pageNo, pageSize, uid, taskType, panelType, doneType, all
     * primitives; getGuardTaskTab, on a sibling path, takes the same taskType and panelType.
     */
    @GET("fans/group/panel/detail")
    Call<ResponseGuardTaskMemberListInfo> getGuardTaskMemberList(@Header("request-page") String page,
                                                                 @Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("uid") long uid,
                                                                 @Query("taskType") int taskType,
                                                                 @Query("panelType") int panelType,
                                                                 @Query("doneType") int doneType,
                                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with roomId and communicateId; getCommunicateById parses the same ResponseRequestMicInfo
     * using chatLogId.
     */
    @GET("room/communicate/queryById")
    Call<ResponseRequestMicInfo> queryCommunicateById(@Query("roomId") long roomId,
                                                      @Query("communicateId") long communicateId,
                                                      @Header("request-page") String page,
                                                      @Tag InterParamTag interParamTag);

    /**
     * Paged GET with uid, pageNo and pageSize.
     */
    @GET("theme/my/content/list")
    Call<ResponseMyProductions> getMyProductions(@Query("uid") long uid,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * Header and tag only; parses the same ResponseLiveOption as getLiveOption.
     */
    @GET("room/share/media/backPic")
    Call<ResponseLiveOption> getShareMediaBackPic(@Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * GET with locationId and no tag.
     */
    @GET("room/promotion/anchor/info/v2")
    Call<ResponsePromotionAnchorInfo> getPromotionAnchorInfo(@Query("locationId") long locationId,
                                                             @Header("request-page") String page);

    /**
     * num, pageNo and pageSize are boxed Integers and are each left out when null, while
     * anchorUid, stageId and gearId are always sent; e.g. num=null, pageNo=1, pageSize=20 gives
     * anchorUid=…&stageId=…&gearId=…&pageNo=1&pageSize=20.
     */
    @GET("fans/group/guardian/gift/recipients")
    Call<ResponseGuardGiftRecipient> getGuardGiftRecipients(@Header("request-page") String page,
                                                            @Query("anchorUid") long anchorUid,
                                                            @Query("stageId") long stageId,
                                                            @Query("gearId") int gearId,
                                                            @Query("num") Integer num,
                                                            @Query("pageNo") Integer pageNo,
                                                            @Query("pageSize") Integer pageSize,
                                                            @Tag InterParamTag interParamTag);

    /**
     * Header-only GET; getCrownGoodsList takes a tabId to list the goods under a tab.
     */
    @GET("scramble/crown/goods/tab")
    Call<ResponseCrownGoodsTab> getCrownGoodsTab(@Header("request-page") String page);

    /**
     * isIgnoreCache is an int flag written as a number. checkAssistManagerByUid hits the same path
     * and adds managerUid.
     */
    @GET("user/check/assist/manager")
    Call<ResponseIsManager> checkAssistManager(@Query("roomId") long roomId,
                                               @Query("anchorUid") long anchorUid,
                                               @Query("isIgnoreCache") int isIgnoreCache,
                                               @Header("request-page") String page,
                                               @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, anchorUid, stageId and gearId; receiveGuardianGift parses the same
     * ResponseGuardGiftReceive from another path.
     */
    @FormUrlEncoded
    @POST("fans/group/guardian/gift/get")
    Call<ResponseGuardGiftReceive> receiveGuardGift(@Header("request-page") String page,
                                                    @Field("roomId") long roomId,
                                                    @Field("anchorUid") long anchorUid,
                                                    @Field("stageId") long stageId,
                                                    @Field("gearId") int gearId,
                                                    @Tag InterParamTag interParamTag);

    /**
     * The Java argument quantity is sent under the form name quanlity, so the wire key differs
     * from the parameter name.
     */
    @FormUrlEncoded
    @POST("wbc/wall/send")
    Call<ResponseOrder> sendWallMessage(@Field("roomId") long roomId,
                                        @Field("content") String content,
                                        @Field("bubbleId") long bubbleId,
                                        @Field("contentId") long contentId,
                                        @Field("quanlity") int quantity,
                                        @Header("request-page") String page,
                                        @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid; getGuardianHomepage parses the same type by sclRoomId.
     */
    @GET("fans/group/guardian/homepage")
    Call<ResponseGuardGiftActivityResp> getGuardGiftHomePage(@Header("request-page") String page,
                                                             @Query("anchorUid") long anchorUid,
                                                             @Tag InterParamTag interParamTag);

    /**
     * Same path as getShareMediaList but sends roomId before uid.
     */
    @GET("room/share/media/list")
    Call<ResponseRoomPicAndVideo> getShareMediaListWithRoom(@Query("roomId") long roomId,
                                                            @Query("uid") long uid,
                                                            @Header("request-page") String page);

    /**
     * Form POST with a single groupId field and the tag.
     */
    @FormUrlEncoded
    @POST("fans/group/member/withdraw")
    Call<ResponseNoData> withdrawFansGroup(@Header("request-page") String page,
                                           @Field("groupId") long groupId,
                                           @Tag InterParamTag interParamTag);

    /**
     * GET counterpart to reportMicLockStatus that sends only roomId and parses the same
     * BaseResponse<DataManageMicLockStatus>.
     */
    @GET("room/communicate/status/query")
    Call<BaseResponse<DataManageMicLockStatus>> queryMicLockStatus(@Header("request-page") String page,
                                                                   @Query("roomId") long roomId,
                                                                   @Tag InterParamTag interParamTag);

    /**
     * Mirror of addRoomManager: the same anchorUid and managerUid fields posted to the remove
     * path, with no tag.
     */
    @FormUrlEncoded
    @POST("user/assist/manager/remove")
    Call<ResponseNoData> removeRoomManager(@Field("anchorUid") long anchorUid,
                                           @Field("managerUid") long managerUid,
                                           @Header("request-page") String page);

    /**
     * Form POST with one pkId field; hangUpPk posts the same single field to room/pk/hangup.
     */
    @FormUrlEncoded
    @POST("room/pk/force/end")
    Call<ResponseNoData> forceEndPk(@Field("pkId") long pkId,
                                    @Header("request-page") String page,
                                    @Tag InterParamTag interParamTag);

    /**
     * Form POST with roomId; reserveRoom posts the same field to room/reserve, and both parse
     * ResponseLiveSchedule.
     */
    @FormUrlEncoded
    @POST("room/reserve/cancel")
    Call<ResponseLiveSchedule> cancelRoomReserve(@Header("request-page") String page,
                                                 @Field("roomId") long roomId,
                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with roomId; queryAgoraTemplateId parses the same BaseResponse<DataAgoraTemplateInfo>
     * from another path.
     */
    @GET("room/agora/rtmp/template/query")
    Call<BaseResponse<DataAgoraTemplateInfo>> queryRtmpTemplate(@Header("request-page") String page,
                                                                @Query("roomId") long roomId,
                                                                @Tag InterParamTag interParamTag);

    /**
     * GET with roomId and bizType; getLatestMessagesBatch adds pageNo and pageSize on a sibling
     * path.
     */
    @GET("message/latest/get")
    Call<ResponseLiveMsgList> getLatestMessages(@Query("roomId") long roomId,
                                                @Query("bizType") int bizType,
                                                @Header("request-page") String page,
                                                @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid; getUserJoinFansGroupRank parses the same type by sclRoomId.
     */
    @GET("user/join/fans/group/rank")
    Call<ResponseJoinFansGroupRankInfo> getJoinFansGroupRank(@Header("request-page") String page,
                                                             @Query("anchorUid") long anchorUid,
                                                             @Tag InterParamTag interParamTag);

    /**
     * Form POST of a single type field.
     */
    @FormUrlEncoded
    @POST("pet/task/reward/get")
    Call<ResponseNoData> receivePetTaskReward(@Header("request-page") String page,
                                              @Field("type") int type,
                                              @Tag InterParamTag interParamTag);

    /**
     * Eleven arguments. advGolds, nobleGolds and commonGolds are separate long fields, so the
     * request carries each amount as given, e.g. advGolds=10&nobleGolds=0&commonGolds=90; the
     * client does no splitting or totalling here. packVersion is a boxed Integer and is omitted
     * when null, as is a null confirms string.
     */
    @FormUrlEncoded
    @POST("adv/plan/warm/card/buy")
    Call<ResponseNoData> buyTrafficCard(@Field("warmVal") long warmVal,
                                        @Field("warmId") long warmId,
                                        @Field("warmTarget") int warmTarget,
                                        @Field("roomId") long roomId,
                                        @Field("advGolds") long advGolds,
                                        @Field("nobleGolds") long nobleGolds,
                                        @Field("commonGolds") long commonGolds,
                                        @Field("confirms") String confirms,
                                        @Field("packVersion") Integer packVersion,
                                        @Header("request-page") String page,
                                        @Tag InterParamTag interParamTag);

    /**
     * Adds managerUid to the checkAssistManager request on the same path, so the server sees a
     * managerUid key only through this variant.
     */
    @GET("user/check/assist/manager")
    Call<ResponseIsManager> checkAssistManagerByUid(@Query("roomId") long roomId,
                                                    @Query("anchorUid") long anchorUid,
                                                    @Query("managerUid") long managerUid,
                                                    @Query("isIgnoreCache") int isIgnoreCache,
                                                    @Header("request-page") String page,
                                                    @Tag InterParamTag interParamTag);

    /**
     * A GET that claims a reward, with anchorId, actId, roomId and taskType in the query.
     */
    @GET("passer/receive/task/reward")
    Call<ResponseNoData> receivePasserTaskReward(@Header("request-page") String page,
                                                 @Query("anchorId") long anchorId,
                                                 @Query("actId") long actId,
                                                 @Query("roomId") long roomId,
                                                 @Query("taskType") int taskType,
                                                 @Tag InterParamTag interParamTag);

    /**
     * Form POST of uid and optType, parsed as BaseResponse<DataEmpty>.
     */
    @FormUrlEncoded
    @POST("room/heartbeat/report/byUser")
    Call<BaseResponse<DataEmpty>> reportHeartbeatByUser(@Header("request-page") String page,
                                                        @Field("uid") long uid,
                                                        @Field("optType") int optType,
                                                        @Tag InterParamTag interParamTag);

    /**
     * GET with anchorId, parsing ResponseGuardSealRecordList; getGuardSealRecordList reads the
     * same type by sclRoomId.
     */
    @GET("passer/mark/rank")
    Call<ResponseGuardSealRecordList> getGuardSealRank(@Header("request-page") String page,
                                                       @Query("anchorId") long anchorId,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Same path and fields as sendImByUser with toUid inserted after uid, giving roomId, uid,
     * toUid, type, content, isReplaceUid.
     */
    @FormUrlEncoded
    @POST("room/sendIm/byUser")
    Call<BaseResponse<DataEmpty>> sendImToUser(@Header("request-page") String page,
                                               @Field("roomId") long roomId,
                                               @Field("uid") long uid,
                                               @Field("toUid") long toUid,
                                               @Field("type") int type,
                                               @Field("content") String content,
                                               @Field("isReplaceUid") int isReplaceUid,
                                               @Tag InterParamTag interParamTag);

    /**
     * GET with taskType and panelType, the same pair getGuardTaskMemberList sends when listing
     * members for a tab.
     */
    @GET("fans/group/panel/detail/tab")
    Call<ResponseGuardTaskTabInfo> getGuardTaskTab(@Header("request-page") String page,
                                                   @Query("taskType") int taskType,
                                                   @Query("panelType") int panelType,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, templateId and status, with no tag.
     */
    @FormUrlEncoded
    @POST("room/agora/rtmp/converters/update")
    Call<ResponseNoData> updateRtmpConverter(@Header("request-page") String page,
                                             @Field("roomId") long roomId,
                                             @Field("templateId") int templateId,
                                             @Field("status") int status);

    /**
     * Form POST of roomId and goodsId with no tag.
     */
    @FormUrlEncoded
    @POST("scramble/crown/start")
    Call<ResponseNoData> startCrownScramble(@Header("request-page") String page,
                                            @Field("roomId") long roomId,
                                            @Field("goodsId") long goodsId);

    /**
     * Header and tag only, parsing ResponseExperienceMemberTaskStatus like
     * checkExperienceMemberTaskStatus.
     */
    @GET("activity/experience/member/room/exit")
    Call<ResponseExperienceMemberTaskStatus> exitExperienceMemberRoom(@Header("request-page") String page,
                                                                      @Tag InterParamTag interParamTag);

    /**
     * Header-only GET; getCrownChange parses the same ResponseCrownChangeGood from another path.
     */
    @GET("scramble/crown/change")
    Call<ResponseCrownChangeGood> changeCrownGoods(@Header("request-page") String page);

    /**
     * GET with roomId, parsing ResponseCrownPanelDetail.
     */
    @GET("scramble/crown/queryInfo")
    Call<ResponseCrownPanelDetail> getCrownPanelDetail(@Header("request-page") String page,
                                                       @Query("roomId") long roomId,
                                                       @Tag InterParamTag interParamTag);

    /**
     * GET with uid; getPrinoLiaTaskTop parses the same ResponseAlbumTaskResp by roomId.
     */
    @GET("personal/gift/wall/task/top")
    Call<ResponseAlbumTaskResp> getPrinoLiaTopTask(@Query("uid") long uid,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Form POST with roomId; cancelRoomReserve sends the same single field to room/reserve/cancel.
     */
    @FormUrlEncoded
    @POST("room/reserve")
    Call<ResponseLiveSchedule> reserveRoom(@Header("request-page") String page,
                                           @Field("roomId") long roomId,
                                           @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and funcType with no tag.
     */
    @FormUrlEncoded
    @POST("room/update")
    Call<ResponseNoData> updateRoomFuncType(@Header("request-page") String page,
                                            @Field("roomId") long roomId,
                                            @Field("funcType") int funcType);

    /**
     * Form POST of roomId and templateId to the create path; updateRtmpConverter adds a status
     * field on the update path.
     */
    @FormUrlEncoded
    @POST("room/agora/rtmp/converters/create")
    Call<ResponseNoData> createRtmpConverter(@Header("request-page") String page,
                                             @Field("roomId") long roomId,
                                             @Field("templateId") int templateId);

    /**
     * GET with roomId; getRoomGuide parses the same ResponseRoomGuide from another path.
     */
    @GET("room/preview/guidance")
    Call<ResponseRoomGuide> getRoomPreviewGuidance(@Query("roomId") long roomId,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Header and tag only; getForceEndWarn parses the same ResponseForceEndWarn from another path.
     */
    @GET("room/pk/force/end/warn")
    Call<ResponseForceEndWarn> getPkForceEndWarn(@Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with roomId; getRollPolling parses the same ResponseRollPolling from another path. Each
     * Call runs once, so repeated polling needs a fresh Call each time.
     */
    @GET("room/roll/polling")
    Call<ResponseRollPolling> getRoomRollPolling(@Query("roomId") long roomId,
                                                 @Header("request-page") String page,
                                                 @Tag InterParamTag interParamTag);

    /**
     * Form POST of status then taskId.
     */
    @FormUrlEncoded
    @POST("wish/list/task/status/update")
    Call<ResponseNoData> updateWishTaskStatus(@Header("request-page") String page,
                                              @Field("status") int status,
                                              @Field("taskId") long taskId,
                                              @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and communicateId.
     */
    @FormUrlEncoded
    @POST("room/communicate/pin")
    Call<ResponseNoData> pinCommunicate(@Field("roomId") long roomId,
                                        @Field("communicateId") long communicateId,
                                        @Header("request-page") String page,
                                        @Tag InterParamTag interParamTag);

    /**
     * GET with roomId and sourceType and no tag; getRoomRedPacketListWithTag sends the same query
     * with the InterParamTag attached.
     */
    @GET("red/packet/list/of/room")
    Call<ResponsePendantState> getRoomRedPacketList(@Header("request-page") String page,
                                                    @Query("roomId") long roomId,
                                                    @Query("sourceType") long sourceType);

    /**
     * Form POST of pkId and roomId.
     */
    @FormUrlEncoded
    @POST("room/pk/line/reCollectVirtualRoom")
    Call<ResponseNoData> recollectVirtualRoom(@Header("request-page") String page,
                                              @Field("pkId") long pkId,
                                              @Field("roomId") long roomId,
                                              @Tag InterParamTag interParamTag);

    /**
     * GET with roomId and no tag.
     */
    @GET("room/audience/count/get")
    Call<ResponseAudienceCount> getAudienceCount(@Query("roomId") long roomId,
                                                 @Header("request-page") String page);

    /**
     * Same path as countWatcher without the planId field, and with the tag attached.
     */
    @FormUrlEncoded
    @POST("room/countwatcher")
    Call<ResponseWatchNum> countWatcherWithTag(@Field("roomId") long roomId,
                                               @Header("request-page") String page,
                                               @Field("newType") long newType,
                                               @Tag InterParamTag interParamTag);

    /**
     * All four form values are Strings, including uid, which is a long elsewhere; any null among
     * data, op, uid or pass is dropped from the body.
     */
    @FormUrlEncoded
    @POST("dispatch/cgi/live/proxy")
    Call<ResponseUogo> liveProxy(@Field("data") String data,
                                 @Field("op") String op,
                                 @Field("uid") String uid,
                                 @Field("pass") String pass,
                                 @Tag InterParamTag interParamTag,
                                 @Header("request-page") String page);

    /**
     * Declared with the raw BaseResponse type, so the converter receives no type argument for any
     * payload and callers get unchecked access to it.
     */
    @GET("activity/experience/member/join")
    Call<BaseResponse> joinExperienceMember(@Header("request-page") String page,
                                            @Tag InterParamTag interParamTag);

    /**
     * GET with anchorId, parsing ResponsePKTaskInfo.
     */
    @GET("room/pk/task/detail")
    Call<ResponsePKTaskInfo> getPkTaskDetail(@Header("request-page") String page,
                                             @Query("anchorId") long anchorId,
                                             @Tag InterParamTag interParamTag);

    /**
     * Form POST of anchorId, rewardsId, actId and roomId, all primitives.
     */
    @FormUrlEncoded
    @POST("passer/rewards/receive")
    Call<ResponseNoData> receivePasserRewards(@Header("request-page") String page,
                                              @Field("anchorId") long anchorId,
                                              @Field("rewardsId") long rewardsId,
                                              @Field("actId") long actId,
                                              @Field("roomId") long roomId,
                                              @Tag InterParamTag interParamTag);

    /**
     * Shares room/pk/switcher/set with setPkSwitcher but sends a single boolean state field
     * written as true or false, while setPkSwitcher sends integer type and value fields.
     */
    @FormUrlEncoded
    @POST("room/pk/switcher/set")
    Call<ResponseNoData> setPkSwitcherState(@Field("state") boolean state,
                                            @Header("request-page") String page,
                                            @Tag InterParamTag interParamTag);

    /**
     * Same GET as getRoomRedPacketList with the InterParamTag attached.
     */
    @GET("red/packet/list/of/room")
    Call<ResponsePendantState> getRoomRedPacketListWithTag(@Header("request-page") String page,
                                                           @Query("roomId") long roomId,
                                                           @Query("sourceType") long sourceType,
                                                           @Tag InterParamTag interParamTag);

    /**
     * Form POST of anchorUid, actId and roomId; wakeupPet parses the same ResponsePetWakeupResult
     * from another path with petId in place of actId.
     */
    @FormUrlEncoded
    @POST("pet/awake")
    Call<ResponsePetWakeupResult> awakePet(@Header("request-page") String page,
                                           @Field("anchorUid") long anchorUid,
                                           @Field("actId") long actId,
                                           @Field("roomId") long roomId,
                                           @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, anchorUid and uid and no tag, parsing ResponseIsManager like the
     * checkAssistManager methods.
     */
    @GET("user/assist/permission/query")
    Call<ResponseIsManager> queryAssistPermission(@Query("roomId") long roomId,
                                                  @Query("anchorUid") long anchorUid,
                                                  @Query("uid") long uid,
                                                  @Header("request-page") String page);

    /**
     * Paged GET with anchorUid, stageId, pageNo and pageSize.
     */
    @GET("fans/group/guardian/score/detail")
    Call<ResponseGuardValueRecordListResp> getGuardScoreDetail(@Header("request-page") String page,
                                                               @Query("anchorUid") long anchorUid,
                                                               @Query("stageId") long stageId,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize,
                                                               @Tag InterParamTag interParamTag);

    /**
     * Form POST where opt selects the change and uid and anchorUid name the users, all primitives.
     */
    @FormUrlEncoded
    @POST("room/communicate/allowed/update")
    Call<ResponseNoData> updateAllowedMicUser(@Field("opt") int opt,
                                              @Field("uid") long uid,
                                              @Field("anchorUid") long anchorUid,
                                              @Header("request-page") String page,
                                              @Tag InterParamTag interParamTag);

    /**
     * GET with roomId and no tag, parsing ResponseAgoraRoomToken.
     */
    @GET("room/agora/rtc/token/build")
    Call<ResponseAgoraRoomToken> buildAgoraRtcToken(@Header("request-page") String page,
                                                    @Query("roomId") long roomId);

    /**
     * Adds pageNo and pageSize to the getLatestMessages query, on a sibling path.
     */
    @GET("message/latest/batch/get")
    Call<ResponseLiveMsgList> getLatestMessagesBatch(@Query("roomId") long roomId,
                                                     @Query("bizType") int bizType,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Header and tag only; getExperiencePrivilegePreview parses the same type from another path.
     */
    @GET("activity/experience/member/join/preview")
    Call<ResponseExperienceMemberPrivilegeList> getExperienceMemberJoinPreview(@Header("request-page") String page,
                                                                               @Tag InterParamTag interParamTag);

    @FormUrlEncoded
    @POST("adv/plan/warm/content/exposure")
    Call<ResponseNoData> reportWarmContentExposure(@Header("request-page") String page,
                                                   @Field("contentId") long contentId,
                                                   @Field("type") int type,
                                                   @Field("event_scene") @Nullable String eventScene,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single pkId field and the tag.
     */
    @FormUrlEncoded
    @POST("room/pk/hangup")
    Call<ResponseNoData> hangUpPk(@Field("pkId") long pkId,
                                  @Header("request-page") String page,
                                  @Tag InterParamTag interParamTag);

    /**
     * GET with an int tabId and no tag.
     */
    @GET("scramble/crown/goods/list")
    Call<ResponseCrownGoodsList> getCrownGoodsList(@Header("request-page") String page,
                                                   @Query("tabId") int tabId);

    /**
     * level is a boxed Integer; a null leaves the query empty apart from the path.
     */
    @GET("noble/level/query")
    Call<ResponseNobleInfo> queryNobleLevel(@Header("request-page") String page,
                                            @Query("level") Integer level,
                                            @Tag InterParamTag interParamTag);

    /**
     * GET with uid and goodsId.
     */
    @GET("gift/picbook/member/list")
    Call<ResponseGiftGroupMemberList> getGiftPicbookMembers(@Header("request-page") String page,
                                                            @Query("uid") long uid,
                                                            @Query("goodsId") long goodsId,
                                                            @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and communicateId, parsed as BaseResponse<DataMicEndTime>.
     */
    @FormUrlEncoded
    @POST("room/communicate/time/reset")
    Call<BaseResponse<DataMicEndTime>> resetCommunicateTime(@Field("roomId") long roomId,
                                                            @Field("communicateId") long communicateId,
                                                            @Header("request-page") String page,
                                                            @Tag InterParamTag interParamTag);

    /**
     * uid and timestamp are boxed Longs and are omitted when null, while taskId is a primitive int
     * and is always sent.
     */
    @FormUrlEncoded
    @POST("activity/experience/member/daily/listen/task/finish")
    Call<ResponseNoData> finishExperienceListenTask(@Header("request-page") String page,
                                                    @Field("uid") Long uid,
                                                    @Field("timestamp") Long timestamp,
                                                    @Field("taskId") int taskId,
                                                    @Tag InterParamTag interParamTag);

    /**
     * The Java argument quantity is sent as the form field quanlity, next to roomId, content and
     * popoId.
     */
    @FormUrlEncoded
    @POST("wbc/broadcast/send")
    Call<ResponseOrder> sendBroadcast(@Field("roomId") long roomId,
                                      @Field("content") String content,
                                      @Field("popoId") long popoId,
                                      @Field("quanlity") int quantity,
                                      @Header("request-page") String page,
                                      @Tag InterParamTag interParamTag);

    /**
     * Posts to room/pk/cancel like cancelPk, but uid is a boxed Long here, so passing null sends
     * only pkId, whereas cancelPk always writes uid.
     */
    @FormUrlEncoded
    @POST("room/pk/cancel")
    Call<ResponseNoData> cancelPkWithUid(@Field("pkId") long pkId,
                                         @Field("uid") Long uid,
                                         @Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * Header and tag only; getExperienceMemberTaskData parses the same
     * ResponseExperienceMemberInfo from another path.
     */
    @GET("activity/experience/member/task/list")
    Call<ResponseExperienceMemberInfo> getExperienceMemberTasks(@Header("request-page") String page,
                                                                @Tag InterParamTag interParamTag);

    /**
     * Form POST of uid, roomId, id and type, parsed as ResponseGrabRedPacket like grabRedPacket.
     */
    @FormUrlEncoded
    @POST("red/packet/get/lead/flow")
    Call<ResponseGrabRedPacket> getRedPacketLeadFlow(@Field("uid") long uid,
                                                     @Field("roomId") long roomId,
                                                     @Field("id") long id,
                                                     @Field("type") int type,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    // The calls below are the ones ApiLiveModel makes that this interface did not declare. Their
    // paths are guessed from the call names (the server is a stand-in here); the fields carry the
    // caller's argument names.

    @FormUrlEncoded
    @POST("room/add/assist/manager")
    Call<ResponseNoData> addAssistManager(@Field("roomId") long roomId,
                                          @Field("uId") long uId,
                                          @Header("request-page") String page);

    /**
     * No request-page header: the body carries roomId, token, packageId, type and a field named
     * sourse, and only the tag goes alongside.
     */
    @FormUrlEncoded
    @POST("room/broadcast/wbc")
    Call<ResponseOrder> broadcastWbc(@Field("roomId") long roomId,
                                     @Field("token") String token,
                                     @Field("packageId") long packageId,
                                     @Field("type") int type,
                                     @Field("sourse") String sourse,
                                     @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single pointType field; cancelRoomReserve parses the same
     * ResponseLiveSchedule using roomId.
     */
    @FormUrlEncoded
    @POST("room/cancel/reserve")
    Call<ResponseLiveSchedule> cancelReserve(@Header("request-page") String page,
                                             @Field("pointType") long pointType,
                                             @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, userId, targetUserId and index, all primitives in that order.
     */
    @GET("room/check/assist/manager/with/target")
    Call<ResponseIsManager> checkAssistManagerWithTarget(@Query("roomId") long roomId,
                                                         @Query("userId") long userId,
                                                         @Query("targetUserId") long targetUserId,
                                                         @Query("index") int index,
                                                         @Header("request-page") String page,
                                                         @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same ResponseExperienceMemberTaskStatus as
     * exitExperienceMemberRoom.
     */
    @GET("room/check/experience/member/task/status")
    Call<ResponseExperienceMemberTaskStatus> checkExperienceMemberTaskStatus(@Header("request-page") String page,
                                                                             @Tag InterParamTag interParamTag);

    /**
     * Parses the same BaseResponse<DataHostIsOnlineInfo> as checkUserOnline but sends roomId
     * instead of anchorUid; notifyHostIsOnline posts a matching isOnline value.
     */
    @GET("room/check/host/is/online")
    Call<BaseResponse<DataHostIsOnlineInfo>> checkHostIsOnline(@Header("request-page") String page,
                                                               @Query("roomId") long roomId,
                                                               @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and userId; clearDiamond sends roomId and uid to
     * room/communicate/diamond/clear.
     */
    @FormUrlEncoded
    @POST("room/clear/communicate/diamonds")
    Call<ResponseNoData> clearCommunicateDiamonds(@Field("roomId") long roomId,
                                                  @Field("userId") long userId,
                                                  @Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * No request-page header: the body is token, communicateUserId, id and liveTime, with liveTime
     * an int.
     */
    @FormUrlEncoded
    @POST("room/complete/listen/task")
    Call<ResponseNoData> completeListenTask(@Field("token") String token,
                                            @Field("communicateUserId") long communicateUserId,
                                            @Field("id") long id,
                                            @Field("liveTime") int liveTime,
                                            @Tag InterParamTag interParamTag);

    /**
     * A GET with roomId and fromId in the query, parsing the same ResponseWatchNum as the
     * POST-based countWatcher.
     */
    @GET("room/count/watcher/simple")
    Call<ResponseWatchNum> countWatcherSimple(@Query("roomId") long roomId,
                                              @Header("request-page") String page,
                                              @Query("fromId") long fromId,
                                              @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and audioFrequency with no tag.
     */
    @FormUrlEncoded
    @POST("room/create/agora/rtmp")
    Call<ResponseNoData> createAgoraRtmp(@Header("request-page") String page,
                                         @Field("roomId") long roomId,
                                         @Field("audioFrequency") int audioFrequency);

    /**
     * Neither a request-page header nor a tag. categoryId and housePosId are boxed Longs and
     * informerType a boxed Integer, so each is dropped when null, and null String fields such as
     * coverUrl or album are dropped too, while roomId, accountId, contract and freeTime are always
     * sent.
     */
    @FormUrlEncoded
    @POST("room/create/avchat/room/full")
    Call<ResponseLiveRoomInfo> createAvchatRoomFull(@Field("title") String title,
                                                    @Field("coverUrl") String coverUrl,
                                                    @Field("categoryId") Long categoryId,
                                                    @Field("roomId") long roomId,
                                                    @Field("token") String token,
                                                    @Field("accountId") long accountId,
                                                    @Field("backPic") String backPic,
                                                    @Field("coverAgoraUrl") String coverAgoraUrl,
                                                    @Field("contract") int contract,
                                                    @Field("freeTime") long freeTime,
                                                    @Field("housePosId") Long housePosId,
                                                    @Field("informerType") Integer informerType,
                                                    @Field("album") String album);

    /**
     * informerType is a String here rather than the int used by the order methods, so it is
     * written exactly as passed and omitted when null. No header and no tag.
     */
    @FormUrlEncoded
    @POST("room/create/avchat/room/request")
    Call<ResponseLiveRoomInfo> createAvchatRoomRequest(@Field("token") String token,
                                                       @Field("type") int type,
                                                       @Field("freeTime") long freeTime,
                                                       @Field("informerType") String informerType);

    /**
     * Form POST of type, price, informerType and token; a null token leaves only the three
     * primitives.
     */
    @FormUrlEncoded
    @POST("room/create/communicate/hongdou/order")
    Call<ResponseOrder> createCommunicateHongdouOrder(@Field("type") int type,
                                                      @Field("price") long price,
                                                      @Field("informerType") int informerType,
                                                      @Field("token") String token,
                                                      @Tag InterParamTag interParamTag);

    /**
     * originalPrice and preferentialPrice are boxed Longs and are omitted when null;
     * createHongdouOrderFirstDiscount sends a similar set with hasPrivilege and token in place of
     * signature.
     */
    @FormUrlEncoded
    @POST("room/create/fans/group/hongdou/order")
    Call<ResponseOrder> createFansGroupHongdouOrder(@Field("type") int type,
                                                    @Field("days") int days,
                                                    @Field("sclRoomId") long sclRoomId,
                                                    @Field("customContent") long customContent,
                                                    @Field("originalPrice") Long originalPrice,
                                                    @Field("preferentialPrice") Long preferentialPrice,
                                                    @Field("signature") String signature,
                                                    @Tag InterParamTag interParamTag);

    /**
     * Posts type, price, sealId and count with no tag; createGuardSealOrderWithRoom uses the same
     * path and adds sclRoomId after type.
     */
    @FormUrlEncoded
    @POST("room/create/guard/seal/order")
    Call<ResponseOrder> createGuardSealOrder(@Field("type") int type,
                                             @Field("price") long price,
                                             @Field("sealId") long sealId,
                                             @Field("count") int count,
                                             @Header("request-page") String page);

    /**
     * Same path as createGuardSealOrder with sclRoomId and a tag, so the body reads type,
     * sclRoomId, price, sealId, count.
     */
    @FormUrlEncoded
    @POST("room/create/guard/seal/order")
    Call<ResponseOrder> createGuardSealOrderWithRoom(@Field("type") int type,
                                                     @Field("sclRoomId") long sclRoomId,
                                                     @Field("price") long price,
                                                     @Field("sealId") long sealId,
                                                     @Field("count") int count,
                                                     @Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Form POST of type, price, informerType, chatLogId, sameScreenName and token; sameScreenName
     * is an int written as a number.
     */
    @FormUrlEncoded
    @POST("room/create/hongdou/order")
    Call<ResponseOrder> createHongdouOrder(@Field("type") int type,
                                           @Field("price") long price,
                                           @Field("informerType") int informerType,
                                           @Field("chatLogId") long chatLogId,
                                           @Field("sameScreenName") int sameScreenName,
                                           @Field("token") String token,
                                           @Tag InterParamTag interParamTag);

    /**
     * hasPrivilege is a boolean written as true or false; the two price fields are boxed and are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("room/create/hongdou/order/first/discount")
    Call<ResponseOrder> createHongdouOrderFirstDiscount(@Field("type") int type,
                                                        @Field("days") int days,
                                                        @Field("realSclRoomId") long realSclRoomId,
                                                        @Field("customContent") long customContent,
                                                        @Field("originalPrice") Long originalPrice,
                                                        @Field("preferentialPrice") Long preferentialPrice,
                                                        @Field("hasPrivilege") boolean hasPrivilege,
                                                        @Field("token") String token,
                                                        @Tag InterParamTag interParamTag);

    /**
     * Form POST of type, anchorUid and petId with no tag; changePetAnchorFollow parses the same
     * ResponsePetAnchorFollow using optType, activityId and roomId.
     */
    @FormUrlEncoded
    @POST("room/follow/pet/anchor")
    Call<ResponsePetAnchorFollow> followPetAnchor(@Header("request-page") String page,
                                                  @Field("type") int type,
                                                  @Field("anchorUid") long anchorUid,
                                                  @Field("petId") long petId);

    /**
     * Form POST of roomId, userId, hour and type; addForbidUser posts a duration field to a
     * different path.
     */
    @FormUrlEncoded
    @POST("room/forbid/user")
    Call<ResponseNoData> forbidUser(@Field("roomId") long roomId,
                                    @Field("userId") long userId,
                                    @Field("hour") int hour,
                                    @Field("type") int type,
                                    @Header("request-page") String page,
                                    @Tag InterParamTag interParamTag);

    /**
     * GET with rankType, parsing ResponseDataAnchorRank like getDailyAnchorRank.
     */
    @GET("room/get/anchor/rank/daily")
    Call<ResponseDataAnchorRank> getAnchorRankDaily(@Header("request-page") String page,
                                                    @Query("rankType") int rankType);

    /**
     * GET with roomId and no tag; getRoomManagerList returns the same type by anchorUid.
     */
    @GET("room/get/assist/manager/list")
    Call<ResponseRoomManagerList> getAssistManagerList(@Query("roomId") long roomId,
                                                       @Header("request-page") String page);

    /**
     * Header-only GET, parsing the same ResponseGroupTagList as getTagBindGet.
     */
    @GET("room/get/bind/group/tag/list")
    Call<ResponseGroupTagList> getBindGroupTagList(@Header("request-page") String page);

    /**
     * GET with roomId and chatLogId; queryCommunicateById parses the same type using
     * communicateId.
     */
    @GET("room/get/communicate/by/id")
    Call<ResponseRequestMicInfo> getCommunicateById(@Query("roomId") long roomId,
                                                    @Query("chatLogId") long chatLogId,
                                                    @Header("request-page") String page,
                                                    @Tag InterParamTag interParamTag);

    /**
     * Cursor-paged GET with roomId, cursor and pageSize; getAllowedMicUserList parses the same
     * BaseResponse<DataMicUserList> keyed by anchorUid.
     */
    @GET("room/get/communicate/user/list")
    Call<BaseResponse<DataMicUserList>> getCommunicateUserList(@Query("roomId") long roomId,
                                                               @Query("cursor") long cursor,
                                                               @Query("pageSize") int pageSize,
                                                               @Header("request-page") String page,
                                                               @Tag InterParamTag interParamTag);

    /**
     * Header-only GET, parsing the same ResponseCrownChangeGood as changeCrownGoods.
     */
    @GET("room/get/crown/change")
    Call<ResponseCrownChangeGood> getCrownChange(@Header("request-page") String page);

    /**
     * Header and tag only, parsing ResponseExperienceMemberInfo.
     */
    @GET("room/get/experience/member/task/data")
    Call<ResponseExperienceMemberInfo> getExperienceMemberTaskData(@Header("request-page") String page,
                                                                   @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing ResponseExperienceMemberPrivilegeList.
     */
    @GET("room/get/experience/privilege/preview")
    Call<ResponseExperienceMemberPrivilegeList> getExperiencePrivilegePreview(@Header("request-page") String page,
                                                                              @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, parsing the same list type as getFansGroupDailyTasks, which is keyed by
     * anchorId.
     */
    @GET("room/get/fans/group/daily/task")
    Call<ResponseFansGroupDailyTaskList> getFansGroupDailyTask(@Header("request-page") String page,
                                                               @Query("roomId") long roomId,
                                                               @Tag InterParamTag interParamTag);

    /**
     * GET with pageIndex and type, parsing the same ResponseGuardTaskTabInfo as getGuardTaskTab.
     */
    @GET("room/get/fans/group/detail/tab")
    Call<ResponseGuardTaskTabInfo> getFansGroupDetailTab(@Header("request-page") String page,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("type") int type,
                                                         @Tag InterParamTag interParamTag);

    /**
     * Seven query values: pageNo, pageSize, sclRoomId, taskId, type, status, all primitives
     * written in that order.
     */
    @GET("room/get/fans/group/task/completed/detail")
    Call<ResponseGuardTaskMemberListInfo> getFansGroupTaskCompletedDetail(@Header("request-page") String page,
                                                                          @Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("sclRoomId") long sclRoomId,
                                                                          @Query("taskId") int taskId,
                                                                          @Query("type") int type,
                                                                          @Query("status") int status,
                                                                          @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same BaseResponse<DataFoodTaskResp> as getPetTaskQuery.
     */
    @GET("room/get/food/task")
    Call<BaseResponse<DataFoodTaskResp>> getFoodTask(@Header("request-page") String page,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same ResponseForceEndWarn as getPkForceEndWarn.
     */
    @GET("room/get/force/end/warn")
    Call<ResponseForceEndWarn> getForceEndWarn(@Header("request-page") String page,
                                               @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid, parsing the same ResponseGiftAtlasList as getGiftPicbookPanel.
     */
    @GET("room/get/gift/atlas")
    Call<ResponseGiftAtlasList> getGiftAtlas(@Header("request-page") String page,
                                             @Query("anchorUid") long anchorUid,
                                             @Tag InterParamTag interParamTag);

    /**
     * Query names create_token and global_sclroom are used exactly as written; there is no
     * request-page header, and a null create_token drops that key.
     */
    @GET("room/get/gift/group/members")
    Call<ResponseGiftGroupMemberList> getGiftGroupMembers(@Query("create_token") String create_token,
                                                          @Query("global_sclroom") long global_sclroom,
                                                          @Query("groupId") long groupId,
                                                          @Tag InterParamTag interParamTag);

    /**
     * Paged GET with sclRoomId, userId, pageNo and pageSize, parsing the same type as
     * getGuardScoreDetail.
     */
    @GET("room/get/guard/gift/value/record")
    Call<ResponseGuardValueRecordListResp> getGuardGiftValueRecord(@Header("request-page") String page,
                                                                   @Query("sclRoomId") long sclRoomId,
                                                                   @Query("userId") long userId,
                                                                   @Query("pageNo") int pageNo,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Tag InterParamTag interParamTag);

    /**
     * GET with sclRoomId, parsing the same ResponseGuardSealInfo as getGuardSealHomePage.
     */
    @GET("room/get/guard/seal/page")
    Call<ResponseGuardSealInfo> getGuardSealPage(@Header("request-page") String page,
                                                 @Query("sclRoomId") long sclRoomId,
                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with sclRoomId, parsing the same list type as getGuardSealRank.
     */
    @GET("room/get/guard/seal/record/list")
    Call<ResponseGuardSealRecordList> getGuardSealRecordList(@Header("request-page") String page,
                                                             @Query("sclRoomId") long sclRoomId,
                                                             @Tag InterParamTag interParamTag);

    /**
     * count, pageNo and pageSize are boxed Integers and are omitted when null, while sclRoomId,
     * giftId and type are always sent.
     */
    @GET("room/get/guardian/gift/recipients")
    Call<ResponseGuardGiftRecipient> getGuardianGiftRecipients(@Header("request-page") String page,
                                                               @Query("sclRoomId") long sclRoomId,
                                                               @Query("giftId") long giftId,
                                                               @Query("type") int type,
                                                               @Query("count") Integer count,
                                                               @Query("pageNo") Integer pageNo,
                                                               @Query("pageSize") Integer pageSize,
                                                               @Tag InterParamTag interParamTag);

    /**
     * GET with sclRoomId, parsing the same ResponseGuardGiftActivityResp as getGuardGiftHomePage.
     */
    @GET("room/get/guardian/homepage")
    Call<ResponseGuardGiftActivityResp> getGuardianHomepage(@Header("request-page") String page,
                                                            @Query("sclRoomId") long sclRoomId,
                                                            @Tag InterParamTag interParamTag);

    /**
     * No request-page header; roomId, tabId and token form the query, and a null token is omitted.
     */
    @GET("room/get/latest/message")
    Call<ResponseLiveMsgList> getLatestMessage(@Query("roomId") long roomId,
                                               @Query("tabId") int tabId,
                                               @Query("token") String token,
                                               @Tag InterParamTag interParamTag);

    /**
     * Paged GET with no tag, parsing the same ResponseLiveStar as getKilaStarsList.
     */
    @GET("room/get/live/all/star")
    Call<ResponseLiveStar> getLiveAllStar(@Header("request-page") String page,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize);

    /**
     * GET with roomId, parsing the same type as getAnchorRankContrast.
     */
    @GET("room/get/live/anchor/rank")
    Call<ResponseLiveAhchorRank> getLiveAnchorRank(@Query("roomId") long roomId,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing ResponseLiveOption.
     */
    @GET("room/get/live/option/back/pic")
    Call<ResponseLiveOption> getLiveOptionBackPic(@Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * The lookup value goes out under the query name id, and the reply parses into the same
     * ResponseLiveRoomInfo as queryRoomByUid.
     */
    @GET("room/get/live/room/by/uid")
    Call<ResponseLiveRoomInfo> getLiveRoomByUid(@Query("id") long id,
                                                @Header("request-page") String page,
                                                @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, userId and managerId and no tag; updateManagerPermission posts a change for
     * the same three ids.
     */
    @GET("room/get/manager/permission/list")
    Call<ResponseIsManager> getManagerPermissionList(@Query("roomId") long roomId,
                                                     @Query("userId") long userId,
                                                     @Query("managerId") long managerId,
                                                     @Header("request-page") String page);

    /**
     * GET with roomId, parsing the same BaseResponse<DataManageMicLockStatus> as
     * queryMicLockStatus and the report methods.
     */
    @GET("room/get/mic/lock/report/status")
    Call<BaseResponse<DataManageMicLockStatus>> getMicLockReportStatus(@Header("request-page") String page,
                                                                       @Query("roomId") long roomId,
                                                                       @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same ResponseMicShareWeibo as getMicShareWeiboSettings;
     * setMicShareWeiboStatus writes the status.
     */
    @GET("room/get/mic/share/weibo/status")
    Call<ResponseMicShareWeibo> getMicShareWeiboStatus(@Header("request-page") String page,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same ResponseQueryFirstChargeH5 as the two pop methods.
     */
    @GET("room/get/new/user/first/charge/h5")
    Call<ResponseQueryFirstChargeH5> getNewUserFirstChargeH5(@Header("request-page") String page,
                                                             @Tag InterParamTag interParamTag);

    /**
     * roomId is a boxed Integer here, so a null omits it and ids beyond the int range cannot be
     * passed.
     */
    @GET("room/get/noble/level")
    Call<ResponseNobleInfo> getNobleLevel(@Header("request-page") String page,
                                          @Query("roomId") Integer roomId,
                                          @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid and scene, parsing the same type as getPetIntimacyGuide.
     */
    @GET("room/get/pet/anchor/intimacy/guide")
    Call<BaseResponse<DataPetGuideMessageModel>> getPetAnchorIntimacyGuide(@Header("request-page") String page,
                                                                           @Query("anchorUid") long anchorUid,
                                                                           @Query("scene") int scene,
                                                                           @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid and petId, parsing the same BaseResponse<DataLoveRankList> as
     * getLoveRankList.
     */
    @GET("room/get/pet/love/rank/list")
    Call<BaseResponse<DataLoveRankList>> getPetLoveRankList(@Header("request-page") String page,
                                                            @Query("anchorUid") long anchorUid,
                                                            @Query("petId") long petId,
                                                            @Tag InterParamTag interParamTag);

    /**
     * Header-only GET, parsing the same ResponsePetNickNameDescData as getPetNicknameDesc.
     */
    @GET("room/get/pet/nick/name/desc")
    Call<ResponsePetNickNameDescData> getPetNickNameDesc(@Header("request-page") String page);

    /**
     * GET with anchorUid and petId, parsing the same BaseResponse<DataPetRankResp> as
     * getPetOverallRankList.
     */
    @GET("room/get/pet/rank")
    Call<BaseResponse<DataPetRankResp>> getPetRank(@Header("request-page") String page,
                                                   @Query("anchorUid") long anchorUid,
                                                   @Query("petId") long petId,
                                                   @Tag InterParamTag interParamTag);

    /**
     * GET with rewardId and no tag, parsing BaseResponse<DataEmpty>.
     */
    @GET("room/get/pet/reward/goods")
    Call<BaseResponse<DataEmpty>> getPetRewardGoods(@Header("request-page") String page,
                                                    @Query("rewardId") long rewardId);

    /**
     * GET with anchorUid and petId, parsing the same reward list type as getPetAnchorReward.
     */
    @GET("room/get/pet/reward/list")
    Call<BaseResponse<DataPetRewardList>> getPetRewardList(@Header("request-page") String page,
                                                           @Query("anchorUid") long anchorUid,
                                                           @Query("petId") long petId,
                                                           @Tag InterParamTag interParamTag);

    /**
     * Paged GET keyed by roomId, parsing the same ResponsePKHistoryList as getPkHistory, which is
     * keyed by anchorId.
     */
    @GET("room/get/pk/history/list")
    Call<ResponsePKHistoryList> getPkHistoryList(@Header("request-page") String page,
                                                 @Query("roomId") long roomId,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, parsing the same ResponseGetPkInfo as queryPk, which is keyed by uid.
     */
    @GET("room/get/pk/info")
    Call<ResponseGetPkInfo> getPkInfo(@Query("roomId") long roomId,
                                      @Header("request-page") String page,
                                      @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same type as queryPkMatchInfo.
     */
    @GET("room/get/pk/match/info")
    Call<ResponseGetPkMatchInfo> getPkMatchInfo(@Header("request-page") String page,
                                                @Tag InterParamTag interParamTag);

    /**
     * GET with anchorUid, parsing ResponseCollectionGiftAtlas.
     */
    @GET("room/get/prino/lia/collection/list")
    Call<ResponseCollectionGiftAtlas> getPrinoLiaCollectionList(@Header("request-page") String page,
                                                                @Query("anchorUid") long anchorUid,
                                                                @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, parsing the same ResponseAlbumTaskResp as getPrinoLiaTopTask.
     */
    @GET("room/get/prino/lia/task/top")
    Call<ResponseAlbumTaskResp> getPrinoLiaTaskTop(@Query("roomId") long roomId,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    @GET("room/get/program/list")
    Call<ResponseLivesList> getProgramList(@Query("roomId") long roomId,
                                           @Query("dayOrder") int dayOrder,
                                           @Query("limit") int limit,
                                           @Tag InterParamTag interParamTag,
                                           @Query("token") String token);

    /**
     * No request-page header; the query is roomId, tabId, pageNo, pageSize and token, with a null
     * token omitted.
     */
    @GET("room/get/recently/message")
    Call<ResponseLiveMsgList> getRecentlyMessage(@Query("roomId") long roomId,
                                                 @Query("tabId") int tabId,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("token") String token,
                                                 @Tag InterParamTag interParamTag);

    /**
     * GET with roomId and anchorUid and no tag.
     */
    @GET("room/get/red/packet/info")
    Call<ResponsePendantState> getRedPacketInfo(@Header("request-page") String page,
                                                @Query("roomId") long roomId,
                                                @Query("anchorUid") long anchorUid);

    /**
     * GET with roomId, parsing the same ResponseLiveMsgList as getRestRoomLastMsgs, which sends
     * the value as restRoomId.
     */
    @GET("room/get/rest/room/last/messages")
    Call<ResponseLiveMsgList> getRestRoomLastMessages(@Query("roomId") long roomId,
                                                      @Header("request-page") String page,
                                                      @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, parsing the same ResponseRollPolling as getRoomRollPolling.
     */
    @GET("room/get/roll/polling")
    Call<ResponseRollPolling> getRollPolling(@Query("roomId") long roomId,
                                             @Header("request-page") String page,
                                             @Tag InterParamTag interParamTag);

    /**
     * Header-only GET, parsing ResponseRoomConfiguration with no roomId.
     */
    @GET("room/get/room/config")
    Call<ResponseRoomConfiguration> getRoomConfig(@Header("request-page") String page);

    /**
     * GET with roomId, parsing the same ResponseRoomGuide as getRoomPreviewGuidance.
     */
    @GET("room/get/room/guide")
    Call<ResponseRoomGuide> getRoomGuide(@Query("roomId") long roomId,
                                         @Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * Neither a header nor a tag; communicateUserId and token form the query.
     */
    @GET("room/get/room/share/media/list")
    Call<ResponseRoomPicAndVideo> getRoomShareMediaList(@Query("communicateUserId") long communicateUserId,
                                                        @Query("token") String token);

    /**
     * Adds roomId ahead of the getRoomShareMediaList query values, on a different path.
     */
    @GET("room/get/share/media/list/by/room")
    Call<ResponseRoomPicAndVideo> getShareMediaListByRoom(@Query("roomId") long roomId,
                                                          @Query("communicateUserId") long communicateUserId,
                                                          @Query("token") String token);

    /**
     * GET with roomId and no tag, parsing the same ResponseSoundMatchText as getGameDesc.
     */
    @GET("room/get/sound/match/text")
    Call<ResponseSoundMatchText> getSoundMatchText(@Header("request-page") String page,
                                                   @Query("roomId") long roomId);

    /**
     * The header is declared between the query values, but the query stays in parameter order:
     * type, cursor, pageNo, pageSize, source, extra. A null extra is left out.
     */
    @GET("room/get/time/line/living")
    Call<ResponseLiveBlackBeanList> getTimeLineLiving(@Query("type") long type,
                                                      @Query("cursor") long cursor,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Header("request-page") String page,
                                                      @Query("source") int source,
                                                      @Query("extra") String extra,
                                                      @Tag InterParamTag interParamTag);

    /**
     * Same as getTimeLineLiving with subType after type, on its own path; a null extra is dropped.
     */
    @GET("room/get/time/line/living/by/tag")
    Call<ResponseLiveBlackBeanList> getTimeLineLivingByTag(@Query("type") long type,
                                                           @Query("subType") long subType,
                                                           @Query("cursor") long cursor,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Header("request-page") String page,
                                                           @Query("source") int source,
                                                           @Query("extra") String extra,
                                                           @Tag InterParamTag interParamTag);

    /**
     * GET with sclRoomId, parsing the same type as getJoinFansGroupRank.
     */
    @GET("room/get/user/join/fans/group/rank")
    Call<ResponseJoinFansGroupRankInfo> getUserJoinFansGroupRank(@Header("request-page") String page,
                                                                 @Query("sclRoomId") long sclRoomId,
                                                                 @Tag InterParamTag interParamTag);

    /**
     * No request-page header; token and userId form the query, with a null token omitted.
     */
    @GET("room/get/user/noble/info")
    Call<ResponseUserNobleInfo> getUserNobleInfo(@Query("token") String token,
                                                 @Query("userId") long userId,
                                                 @Tag InterParamTag interParamTag);

    /**
     * Header-only GET, parsing the same ResponsePermanentStatus as getPermanentStatus.
     */
    @GET("room/get/user/permanent/status")
    Call<ResponsePermanentStatus> getUserPermanentStatus(@Header("request-page") String page);

    /**
     * userId is a primitive long here, so it is always sent, unlike the boxed uid in
     * getMedalSelectList.
     */
    @GET("room/get/user/select/medal/list")
    Call<ResponseUserMedalList> getUserSelectMedalList(@Header("request-page") String page,
                                                       @Query("userId") long userId,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Paged GET with type, pageNo and pageSize and no tag, parsing the same type as
     * getVirtualBoyfriendList.
     */
    @GET("room/get/virtual/lover/feed/list")
    Call<ResponseVirtualLoverFeedList> getVirtualLoverFeedList(@Header("request-page") String page,
                                                               @Query("type") int type,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

    /**
     * Form POST of uid, roomId, redPacketId and type, parsing ResponseGrabRedPacket.
     */
    @FormUrlEncoded
    @POST("room/grab/red/packet/by/uid")
    Call<ResponseGrabRedPacket> grabRedPacketByUid(@Field("uid") long uid,
                                                   @Field("roomId") long roomId,
                                                   @Field("redPacketId") long redPacketId,
                                                   @Field("type") int type,
                                                   @Header("request-page") String page,
                                                   @Tag InterParamTag interParamTag);

    /**
     * isGrab is a boolean written as true or false next to roomId; there is no tag.
     */
    @FormUrlEncoded
    @POST("room/grab/sound/match/seat")
    Call<ResponseSoundMatch> grabSoundMatchSeat(@Header("request-page") String page,
                                                @Field("roomId") long roomId,
                                                @Field("isGrab") boolean isGrab);

    /**
     * Form POST with a single roomId field; hangUpPk sends pkId to a different path.
     */
    @FormUrlEncoded
    @POST("room/hangup/room/pk")
    Call<ResponseNoData> hangupRoomPk(@Field("roomId") long roomId,
                                      @Header("request-page") String page,
                                      @Tag InterParamTag interParamTag);

    /**
     * isOnline is an int flag written as a number alongside roomId.
     */
    @FormUrlEncoded
    @POST("room/notify/host/is/online")
    Call<BaseResponse<DataEmpty>> notifyHostIsOnline(@Header("request-page") String page,
                                                     @Field("roomId") long roomId,
                                                     @Field("isOnline") int isOnline,
                                                     @Tag InterParamTag interParamTag);

    /**
     * Shares room/pk/operate with operatePk but sends roomId and operate instead of pkId and flag,
     * so the server tells the requests apart by which fields are present.
     */
    @FormUrlEncoded
    @POST("room/pk/operate")
    Call<ResponseNoData> pkOperate(@Field("roomId") long roomId,
                                   @Field("operate") int operate,
                                   @Header("request-page") String page,
                                   @Tag InterParamTag interParamTag);

    @FormUrlEncoded
    @POST("room/proxy/live/dispatch")
    Call<ResponseUogo> proxyLiveDispatch(@Field("targetID") String targetID,
                                         @Field("userSig") String userSig,
                                         @Field("imei") String imei,
                                         @Field("ohTabId") String ohTabId,
                                         @Tag InterParamTag interParamTag,
                                         @Field("interParamTag") String interParamTagText);

    /**
     * GET with roomId, parsing the same BaseResponse<DataAgoraTemplateInfo> as queryRtmpTemplate.
     */
    @GET("room/query/agora/template/id")
    Call<BaseResponse<DataAgoraTemplateInfo>> queryAgoraTemplateId(@Header("request-page") String page,
                                                                   @Query("roomId") long roomId,
                                                                   @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, userId and cursor, parsing the same ResponseMicQueryList as
     * getCommunicateList.
     */
    @GET("room/query/communicate/list")
    Call<ResponseMicQueryList> queryCommunicateList(@Header("request-page") String page,
                                                    @Query("roomId") long roomId,
                                                    @Query("userId") long userId,
                                                    @Query("cursor") long cursor,
                                                    @Tag InterParamTag interParamTag);

    /**
     * isAsc is a boolean written as true or false in the query; the order is roomId, tabId,
     * timeCursor, pageNo, pageSize, isAsc, token, and a null token is omitted.
     */
    @GET("room/query/messages")
    Call<ResponseLiveMsgList> queryMessages(@Query("roomId") long roomId,
                                            @Query("tabId") int tabId,
                                            @Query("timeCursor") long timeCursor,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Query("isAsc") boolean isAsc,
                                            @Query("token") String token,
                                            @Tag InterParamTag interParamTag);

    /**
     * GET with roomId, parsing the same ResponsePetCatalogHomeData as getPetWallHome.
     */
    @GET("room/query/pet/catalog")
    Call<ResponsePetCatalogHomeData> queryPetCatalog(@Header("request-page") String page,
                                                     @Query("roomId") long roomId,
                                                     @Tag InterParamTag interParamTag);

    /**
     * GET with itemId and anchorUid, parsing the same ResponseSinglePetPage as refreshPetMain.
     */
    @GET("room/query/pet/catalog/item")
    Call<ResponseSinglePetPage> queryPetCatalogItem(@Header("request-page") String page,
                                                    @Query("itemId") long itemId,
                                                    @Query("anchorUid") long anchorUid,
                                                    @Tag InterParamTag interParamTag);

    /**
     * Header and tag only, parsing the same ResponsePetDescData as getPetActivityDesc.
     */
    @GET("room/query/pet/desc")
    Call<ResponsePetDescData> queryPetDesc(@Header("request-page") String page,
                                           @Tag InterParamTag interParamTag);

    /**
     * Same query as getRedPacketInfo, on its own path and with the tag attached.
     */
    @GET("room/query/red/packet/info")
    Call<ResponsePendantState> queryRedPacketInfo(@Header("request-page") String page,
                                                  @Query("roomId") long roomId,
                                                  @Query("anchorUid") long anchorUid,
                                                  @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single roomId field; withdrawFansGroup sends a groupId field to another
     * path.
     */
    @FormUrlEncoded
    @POST("room/quit/fans/group")
    Call<ResponseNoData> quitFansGroup(@Header("request-page") String page,
                                       @Field("roomId") long roomId,
                                       @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single int taskId.
     */
    @FormUrlEncoded
    @POST("room/receive/food")
    Call<ResponseNoData> receiveFood(@Header("request-page") String page,
                                     @Field("taskId") int taskId,
                                     @Tag InterParamTag interParamTag);

    /**
     * Form POST of sclRoomId, sealId, taskId and rewardId, all primitives.
     */
    @FormUrlEncoded
    @POST("room/receive/guard/seal/reward")
    Call<ResponseNoData> receiveGuardSealReward(@Header("request-page") String page,
                                                @Field("sclRoomId") long sclRoomId,
                                                @Field("sealId") long sealId,
                                                @Field("taskId") long taskId,
                                                @Field("rewardId") long rewardId,
                                                @Tag InterParamTag interParamTag);

    /**
     * Same leading fields as receiveGuardSealReward, with type in place of rewardId, posted to the
     * task path.
     */
    @FormUrlEncoded
    @POST("room/receive/guard/seal/task")
    Call<ResponseNoData> receiveGuardSealTask(@Header("request-page") String page,
                                              @Field("sclRoomId") long sclRoomId,
                                              @Field("sealId") long sealId,
                                              @Field("taskId") long taskId,
                                              @Field("type") int type,
                                              @Tag InterParamTag interParamTag);

    /**
     * Form POST of sclRoomId, anchorUid, giftId and type, parsing the same
     * ResponseGuardGiftReceive as receiveGuardGift.
     */
    @FormUrlEncoded
    @POST("room/receive/guardian/gift")
    Call<ResponseGuardGiftReceive> receiveGuardianGift(@Header("request-page") String page,
                                                       @Field("sclRoomId") long sclRoomId,
                                                       @Field("anchorUid") long anchorUid,
                                                       @Field("giftId") long giftId,
                                                       @Field("type") int type,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single long rule field.
     */
    @FormUrlEncoded
    @POST("room/remind/fans/group/guardian")
    Call<ResponseNoData> remindFansGroupGuardian(@Header("request-page") String page,
                                                 @Field("rule") long rule,
                                                 @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and uId with no tag; removeRoomManager sends anchorUid and managerUid to
     * a different path.
     */
    @FormUrlEncoded
    @POST("room/remove/assist/manager")
    Call<ResponseNoData> removeAssistManager(@Field("roomId") long roomId,
                                             @Field("uId") long uId,
                                             @Header("request-page") String page);

    /**
     * Form POST of userId and type; removeRoomBlackUser sends the same plus a leading roomId to
     * another path.
     */
    @FormUrlEncoded
    @POST("room/remove/black/user")
    Call<ResponseNoData> removeBlackUser(@Field("userId") long userId,
                                         @Field("type") int type,
                                         @Header("request-page") String page,
                                         @Tag InterParamTag interParamTag);

    /**
     * Adds roomId ahead of the removeBlackUser fields, on its own path.
     */
    @FormUrlEncoded
    @POST("room/remove/room/black/user")
    Call<ResponseNoData> removeRoomBlackUser(@Field("roomId") long roomId,
                                             @Field("userId") long userId,
                                             @Field("type") int type,
                                             @Header("request-page") String page,
                                             @Tag InterParamTag interParamTag);

    /**
     * No request-page header; the body is token, promotionId, ftype and a field named sourse.
     */
    @FormUrlEncoded
    @POST("room/report/adv/exposure")
    Call<ResponseNoData> reportAdvExposure(@Field("token") String token,
                                           @Field("promotionId") long promotionId,
                                           @Field("ftype") int ftype,
                                           @Field("sourse") String sourse,
                                           @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, userId, position and action, all primitives.
     */
    @FormUrlEncoded
    @POST("room/report/communicate/change")
    Call<ResponseNoData> reportCommunicateChange(@Header("request-page") String page,
                                                 @Field("roomId") long roomId,
                                                 @Field("userId") long userId,
                                                 @Field("position") int position,
                                                 @Field("action") int action,
                                                 @Tag InterParamTag interParamTag);

    /**
     * position is a long here and status an int; the reply parses into the same mic-lock status
     * type as the query methods.
     */
    @FormUrlEncoded
    @POST("room/report/mic/lock/operation")
    Call<BaseResponse<DataManageMicLockStatus>> reportMicLockOperation(@Header("request-page") String page,
                                                                       @Field("roomId") long roomId,
                                                                       @Field("position") long position,
                                                                       @Field("status") int status,
                                                                       @Tag InterParamTag interParamTag);

    /**
     * state is an int written as a number next to roomId.
     */
    @FormUrlEncoded
    @POST("room/report/pk/line/state")
    Call<ResponseNoData> reportPkLineState(@Field("state") int state,
                                           @Field("roomId") long roomId,
                                           @Header("request-page") String page,
                                           @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single roomId field and the tag.
     */
    @FormUrlEncoded
    @POST("room/report/pk/line/success")
    Call<ResponseNoData> reportPkLineSuccess(@Header("request-page") String page,
                                             @Field("roomId") long roomId,
                                             @Tag InterParamTag interParamTag);

    /**
     * keyword, spelled in lower case here unlike the keyWord of searchCommunicateMatch, is
     * percent-encoded by Retrofit and omitted when null.
     */
    @GET("room/search/communicate/user")
    Call<BaseResponse<DataMicUserSearchList>> searchCommunicateUser(@Header("request-page") String page,
                                                                    @Query("roomId") long roomId,
                                                                    @Query("keyword") String keyword,
                                                                    @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, userId, type, content and scene; sendMessageByServiceWithTarget adds
     * targetId after userId on its own path.
     */
    @FormUrlEncoded
    @POST("room/send/message/by/service")
    Call<BaseResponse<DataEmpty>> sendMessageByService(@Header("request-page") String page,
                                                       @Field("roomId") long roomId,
                                                       @Field("userId") long userId,
                                                       @Field("type") int type,
                                                       @Field("content") String content,
                                                       @Field("scene") int scene,
                                                       @Tag InterParamTag interParamTag);

    /**
     * Adds targetId to the sendMessageByService body: roomId, userId, targetId, type, content,
     * scene.
     */
    @FormUrlEncoded
    @POST("room/send/message/by/service/with/target")
    Call<BaseResponse<DataEmpty>> sendMessageByServiceWithTarget(@Header("request-page") String page,
                                                                 @Field("roomId") long roomId,
                                                                 @Field("userId") long userId,
                                                                 @Field("targetId") long targetId,
                                                                 @Field("type") int type,
                                                                 @Field("content") String content,
                                                                 @Field("scene") int scene,
                                                                 @Tag InterParamTag interParamTag);

    /**
     * userId is a boxed Long and is omitted when null, while roomId, fromRoomId and fromId are
     * always sent; a null token is dropped too. There is no tag.
     */
    @FormUrlEncoded
    @POST("room/send/room/heartbeat")
    Call<ResponseNoData> sendRoomHeartbeat(@Field("roomId") long roomId,
                                           @Field("userId") Long userId,
                                           @Header("request-page") String page,
                                           @Field("fromRoomId") long fromRoomId,
                                           @Field("fromId") long fromId,
                                           @Field("token") String token);

    /**
     * Form POST of roomId, token, packageId, leaveMessage, type and source; leaveMessage is a
     * long.
     */
    @FormUrlEncoded
    @POST("room/send/wbc/wall")
    Call<ResponseOrder> sendWbcWall(@Field("roomId") long roomId,
                                    @Field("token") String token,
                                    @Field("packageId") long packageId,
                                    @Field("leaveMessage") long leaveMessage,
                                    @Field("type") int type,
                                    @Field("source") String source,
                                    @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and userId; pinCommunicate posts roomId and communicateId to another
     * path.
     */
    @FormUrlEncoded
    @POST("room/set/communicate/top/up")
    Call<ResponseNoData> setCommunicateTopUp(@Field("roomId") long roomId,
                                             @Field("userId") long userId,
                                             @Header("request-page") String page,
                                             @Tag InterParamTag interParamTag);

    /**
     * Form POST with a single int status and the tag.
     */
    @FormUrlEncoded
    @POST("room/set/mic/share/weibo/status")
    Call<ResponseNoData> setMicShareWeiboStatus(@Header("request-page") String page,
                                                @Field("status") int status,
                                                @Tag InterParamTag interParamTag);

    /**
     * Neither a header nor a tag: the body is roomId and token only, and a null token leaves only
     * roomId.
     */
    @FormUrlEncoded
    @POST("room/start/live/simple")
    Call<ResponseStartLive> startLiveSimple(@Field("roomId") long roomId,
                                            @Field("token") String token);

    /**
     * Ten arguments; price and duration are longs and picUrl, answerName and source are Strings
     * that are omitted when null, so a text-only question still sends roomId, content, price,
     * answerUid and duration.
     */
    @FormUrlEncoded
    @POST("room/submit/question")
    Call<ResponseSubmitQuestion> submitQuestion(@Field("roomId") long roomId,
                                                @Field("content") String content,
                                                @Field("price") long price,
                                                @Field("picUrl") String picUrl,
                                                @Field("answerUid") long answerUid,
                                                @Field("answerName") String answerName,
                                                @Field("duration") long duration,
                                                @Field("source") String source,
                                                @Header("request-page") String page,
                                                @Tag InterParamTag interParamTag);

    /**
     * Form POST of anchorUid, petId and type, parsing the same BaseResponse<DataPetReplaceSupport>
     * as replacePetSupport.
     */
    @FormUrlEncoded
    @POST("room/support/pet/replace")
    Call<BaseResponse<DataPetReplaceSupport>> supportPetReplace(@Header("request-page") String page,
                                                                @Field("anchorUid") long anchorUid,
                                                                @Field("petId") long petId,
                                                                @Field("type") int type,
                                                                @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and userId with the tag.
     */
    @FormUrlEncoded
    @POST("room/sync/ugo/engine/restore/state")
    Call<ResponseNoData> syncUgoEngineRestoreState(@Header("request-page") String page,
                                                   @Field("roomId") long roomId,
                                                   @Field("userId") long userId,
                                                   @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId and audioFrequency with no tag; updateAgoraRtmp adds a shuiyin field on
     * a sibling path.
     */
    @FormUrlEncoded
    @POST("room/update/agora/resolution")
    Call<ResponseNoData> updateAgoraResolution(@Header("request-page") String page,
                                               @Field("roomId") long roomId,
                                               @Field("audioFrequency") int audioFrequency);

    /**
     * Same fields as updateAgoraResolution plus an int shuiyin field, written as a number.
     */
    @FormUrlEncoded
    @POST("room/update/agora/rtmp")
    Call<ResponseNoData> updateAgoraRtmp(@Header("request-page") String page,
                                         @Field("roomId") long roomId,
                                         @Field("audioFrequency") int audioFrequency,
                                         @Field("shuiyin") int shuiyin);

    /**
     * Form POST of status, roomId and communicateUserId.
     */
    @FormUrlEncoded
    @POST("room/update/communicate/allowed")
    Call<ResponseNoData> updateCommunicateAllowed(@Field("status") int status,
                                                  @Field("roomId") long roomId,
                                                  @Field("communicateUserId") long communicateUserId,
                                                  @Header("request-page") String page,
                                                  @Tag InterParamTag interParamTag);

    /**
     * groupId is a String here, so it is sent exactly as passed; neither a header is sent, and a
     * null groupName is dropped.
     */
    @FormUrlEncoded
    @POST("room/update/fans/group")
    Call<ResponseNoData> updateFansGroup(@Field("groupId") String groupId,
                                         @Field("groupName") String groupName,
                                         @Tag InterParamTag interParamTag);

    /**
     * Form POST of roomId, goodsId and status; updateGoodsSaleStatus sends the same three fields
     * to a sibling path.
     */
    @FormUrlEncoded
    @POST("room/update/goods/recommend/status")
    Call<ResponseNoData> updateGoodsRecommendStatus(@Header("request-page") String page,
                                                    @Field("roomId") long roomId,
                                                    @Field("goodsId") long goodsId,
                                                    @Field("status") int status);

    /**
     * Same three fields as updateGoodsRecommendStatus, posted to the sale-status path.
     */
    @FormUrlEncoded
    @POST("room/update/goods/sale/status")
    Call<ResponseNoData> updateGoodsSaleStatus(@Header("request-page") String page,
                                               @Field("roomId") long roomId,
                                               @Field("goodsId") long goodsId,
                                               @Field("status") int status);

    /**
     * permission, roomId, userId, managerId and status are all primitives and always written;
     * there is no tag.
     */
    @FormUrlEncoded
    @POST("room/update/manager/permission")
    Call<BaseResponse<DataEmpty>> updateManagerPermission(@Header("request-page") String page,
                                                          @Field("permission") int permission,
                                                          @Field("roomId") long roomId,
                                                          @Field("userId") long userId,
                                                          @Field("managerId") long managerId,
                                                          @Field("status") int status);

    /**
     * Neither a header nor a tag; token, roomId and act form the body.
     */
    @FormUrlEncoded
    @POST("room/update/room")
    Call<ResponseNoData> updateRoom(@Field("token") String token,
                                    @Field("roomId") long roomId,
                                    @Field("act") int act);

    /**
     * Form POST of anchorUid, roomId and petId, parsing the same ResponsePetWakeupResult as
     * awakePet.
     */
    @FormUrlEncoded
    @POST("room/wakeup/pet")
    Call<ResponsePetWakeupResult> wakeupPet(@Header("request-page") String page,
                                            @Field("anchorUid") long anchorUid,
                                            @Field("roomId") long roomId,
                                            @Field("petId") long petId,
                                            @Tag InterParamTag interParamTag);

    /**
     * Form POST of anchorUid, petId, type and itemId, parsing the same ResponseWashPulpResult as
     * growPetVitality.
     */
    @FormUrlEncoded
    @POST("room/wash/pulp")
    Call<ResponseWashPulpResult> washPulp(@Header("request-page") String page,
                                          @Field("anchorUid") long anchorUid,
                                          @Field("petId") long petId,
                                          @Field("type") int type,
                                          @Field("itemId") long itemId,
                                          @Tag InterParamTag interParamTag);
}
