/*
 * Declares the client's HTTP endpoints as a Retrofit interface. Each method names one relative
 * path, and Retrofit builds the request from the annotations, resolving that path against the base
 * URL of the Retrofit instance that creates the interface. No method sends anything by itself:
 * each returns a Call that the caller must execute or enqueue, and a Call can run only once. GET
 * methods put their arguments in the query string, while methods marked @FormUrlEncoded send their
 * @Field arguments as a form body. Every method except the two pendant queries also passes the
 * page name in the request-page header.
 */
package app.api;

import app.tallalio.InterParamTag;

import com.solrino.data.base.ResponseNoData;
import com.solrino.data.hometab.ResponseHomeTab;
import com.solrino.response.DataHomeLiveAdvertListResponse;
import com.solrino.response.LevelUpgradeResponse;
import com.solrino.response.ResponsNoveHotlList;
import com.solrino.response.ResponseAttentionVirtualBoy;
import com.solrino.response.ResponseBindInfo;
import com.solrino.response.ResponseChatRoomDetail;
import com.solrino.response.ResponseClientUpdate;
import com.solrino.response.ResponseColumnAvdsList;
import com.solrino.response.ResponseColumnInfo;
import com.solrino.response.ResponseColumnInfoList;
import com.solrino.response.ResponseConfigurationSub;
import com.solrino.response.ResponseDynamicShare;
import com.solrino.response.ResponseFansGroupRespList;
import com.solrino.response.ResponseFindAnchor;
import com.solrino.response.ResponseGetGashapon;
import com.solrino.response.ResponseGuideGroup;
import com.solrino.response.ResponseHome;
import com.solrino.response.ResponseHomeLiveLane;
import com.solrino.response.ResponseHomeRecommendData;
import com.solrino.response.ResponseLinkShare;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseMoreAnchorRankList;
import com.solrino.response.ResponseMyVideo;
import com.solrino.response.ResponseNovelList;
import com.solrino.response.ResponseNovelPayList;
import com.solrino.response.ResponseOfficalMessageDetail;
import com.solrino.response.ResponseParty;
import com.solrino.response.ResponsePeopleSettingCardShare;
import com.solrino.response.ResponsePiaPraiseMessage;
import com.solrino.response.ResponsePresentAct;
import com.solrino.response.ResponseProfitDetail;
import com.solrino.response.ResponseQueryPendants;
import com.solrino.response.ResponseQuestionShare;
import com.solrino.response.ResponseRecomdAttentionList;
import com.solrino.response.ResponseRecomdContentList;
import com.solrino.response.ResponseRecommendFeed;
import com.solrino.response.ResponseSharePlatformContent;
import com.solrino.response.ResponseStarRankInfo;
import com.solrino.response.ResponseSubjectDetail;
import com.solrino.response.ResponseTagList;
import com.solrino.response.ResponseTestQuestion;
import com.solrino.response.ResponseWorksList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * 配置接口
 */
public interface ApiService {
    /**
     * 锁屏广告数据拉取接口
     */
    @GET("ip/page/adv/list")
    Call<ResponseParty> getIpPageAdvList(@Query("adType") int adType, @Query("ipId") long ipId, @Header("request-page") String pageName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取版本升级信息
     */
    @FormUrlEncoded
    @POST("version/update")
    Call<ResponseClientUpdate> checkClientUpdate(@Field("isAutoUpdate") int isAutoUpdate,
                                                 @Field("clientVersion") int clientVersion,
                                                 @Field("clientType") String clientType,
                                                 @Header("request-page") String pageName);

    /**
     * 完成新手任务
     */
    @FormUrlEncoded
    @POST("user/complete/new/player/mission")
    Call<ResponseNoData> completeNewPlayerMission(@Field("missionType") int missionType,
                                                  @Header("request-page") String pageName);

    /**
     * 上报通用信息
     *
     * @return 返回信息
     */
    @FormUrlEncoded
    @POST("upload/common/info")
    Call<ResponseNoData> uploadCommonInfo(@Field("clientVersion") int clientVersion,
                                          @Header("request-page") String pageName);

    /**
     * 获取通用配置中那些项可用
     */
    @FormUrlEncoded
    @POST("configuration/sub/query")
    Call<ResponseConfigurationSub> getConfigurationSub(@Field("clientVersion") int clientVersion,
                                                       @Header("request-page") String pageName);

    /**
     * 获取首页内容
     */
    @GET("room/channel/timeline")
    Call<ResponseHome> getChannelTimeline(@Query("tag") int tag,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Header("request-page") String pageName);

    /**
     * 获取新手推荐内容
     */
    @GET("room/noviciate/recommend")
    Call<ResponseRecomdContentList> getNoviciateRecommend(@Header("request-page") String pageName);

    /**
     * 获取抽卡问题列表
     */
    @GET("userrecommend/gashapon/question")
    Call<ResponseTestQuestion> getGashaponQuestions(@Header("request-page") String pageName);

    /**
     * 获取抽卡推荐列表
     */
    @GET("userrecommend/gashapon/group")
    Call<ResponseGuideGroup> getGashaponGroups(@Header("request-page") String pageName,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize,
                                               @Query("classIds") String classIds);

    /**
     * 抽卡数据上报
     */
    @FormUrlEncoded
    @POST("userrecommend/gashapon/select/report")
    Call<ResponseNoData> reportGashaponSelection(@Header("request-page") String pageName,
                                                 @Field("ids") String ids);

    /**
     * 获取用户分享信息
     *
     * @return 返回信息
     */
    @GET("user/share")
    Call<ResponsePeopleSettingCardShare> getUserShareCard(@Header("request-page") String pageName,
                                                          @Query("uid") long uid);

    /**
     * 获取新人推荐主播数据
     */
    @GET("liveAnchorsRank/list/register")
    Call<ResponseRecomdAttentionList> getAnchorRankRegisterList(@Header("request-page") String pageName);

    /**
     * 获取用户小视频列表
     */
    @GET("small/video/user/list")
    Call<ResponseMyVideo> getUserVideoList(@Query("uid") long uid, @Query("pageNo") long pageNo, @Query("pageSize") long pageSize, @Header("request-page") String pageName);

    /**
     * 小视频曝光上报
     */
    @FormUrlEncoded
    @POST("small/video/exposure")
    Call<ResponseNoData> reportVideoExposure(@Header("request-page") String pageName, @Field("videoIdRecommend") String... videoIds);

    /***
     * 短链API
     */
    @GET("short/url/get")
    Call<ResponseLinkShare> getShortUrl(@Query("bizType") int shareType, @Query("contentId") long roomId, @Header("request-page") String pageName);

    /**
     * 请求开播
     */
    @FormUrlEncoded
    @POST("chat/room/create")
    Call<ResponseChatRoomDetail> createChatRoom(@Header("request-page") String pageName,
                                                @Field("groupId") long categoryId,
                                                @Field("name") String title,
                                                @Field("backPic") String backPic,
                                                @Field("isPrivacy") int isPrivacy,
                                                @Field("question") String question,
                                                @Field("answer") String answer,
                                                @Field("canSpectate") Integer canSpectate);

    /**
     * 聊天室详情
     */
    @GET("chat/room/detail")
    Call<ResponseChatRoomDetail> getChatRoomDetail(@Query("id") long id,
                                                   @Query("needTransName") boolean needTransName,
                                                   @Header("request-page") String pageName);

    /**
     * 请求大厅主播排行
     */
    @GET("liveAnchorsRank/list/new")
    Call<ResponseFindAnchor> getNewAnchorRank(@Header("request-page") String pageName);

    /**
     * 按标签获取主播排行
     */
    @GET("liveAnchorsRank/tag")
    Call<ResponseMoreAnchorRankList> getAnchorRankByTag(@Query("tag") String tag,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Header("request-page") String pageName);


    /**
     * 获取推荐feed流数据
     *
     * @param pageNo        分页序号
     * @param pageSize      分页大小
     * @param personalSwith 信息流个性化聚合开关（0-未开启，1-开启）
     * @return feedList
     */
    @GET("index/choice/list")
    Call<ResponseRecommendFeed> getRecommendFeed(@Header("request-page") String pageName,
                                                 @Query("userCreateTime") Long creationDate,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("personalSwitch") int personalSwith);

    /**
     * 推荐内容个性化操作
     */
    @FormUrlEncoded
    @POST("index/choice/personal/operate")
    Call<ResponseNoData> operatePersonalChoice(@Field("bizType") int bizType,
                                               @Field("id") long id,
                                               @Field("type") int type,
                                               @Header("request-page") String pageName);

    /**
     * 获取分类专栏推荐列表
     *
     * @param groupIds 游标
     * @param pageNo   分页序号
     * @param pageSize 分页大小
     */
    @GET("category/list")
    Call<ResponseColumnInfoList> getCategoryList(@Query("cursor") long groupIds,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Header("request-page") String pageName);

    /**
     * 应援值列表
     */
    @GET("star/pamper/list/top")
    Call<ResponseStarRankInfo> getStarPamperTopList(@Header("request-page") String pageName);

    /**
     * 获取收费直播间列表
     *
     * @param pageNo   页码
     * @param pageSize 每页多少数据
     */
    @GET("room/paidList")
    Call<ResponseLivesList> getPaidRoomList(@Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Header("request-page") String pageName);

    /**
     * 获取收费专辑列表
     *
     * @param pageNo   分页序号
     * @param pageSize 分页大小
     */
    @GET("category/paidList")
    Call<ResponseColumnInfoList> getPaidCategoryList(@Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Header("request-page") String pageName);

    /**
     * 获取专辑广告位
     */
    @GET("category/advList")
    Call<ResponseColumnAvdsList> getCategoryAdvList(@Header("request-page") String pageName);

    /**
     * 获取可用提现账户信息
     *
     * @return 返回信息
     */
    @GET("wallet/withdraw/account/info")
    Call<ResponseBindInfo> getWithdrawAccountInfo(@Header("request-page") String pageName);

    /**
     * 提交账户信息进入审核检测阶段
     */
    @FormUrlEncoded
    @POST("wallet/withdraw/account/submit")
    Call<ResponseNoData> submitWithdrawAccount(@Field("accountType") byte withdrawType,
                                               @Field("account") String account,
                                               @Field("username") String accountName,
                                               @Field("identityCard") String accountIdNum,
                                               @Field("cellphone") String accountMobile,
                                               @Header("request-page") String pageName);

    /**
     * Fetches one page of discovery events. Retrofit writes each int as decimal text and adds the
     * query parameters in declaration order, so adType 2, pageNo 1 and pageSize 20 produce
     * discovery/event/list?adType=2&pageNo=1&pageSize=20. The reply is parsed into ResponseParty,
     * the same type getIpPageAdvList returns, so the same code can read either result. Unlike that
     * method, this one sends no ipId. All three arguments are primitives, so each one always
     * appears in the URL. The declaration does not fix whether the server counts pages from zero
     * or from one.
     */
    @GET("discovery/event/list")
    Call<ResponseParty> getDiscoveryEventList(@Query("adType") int adType,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Header("request-page") String pageName);

    /**
     * 官方消息详情
     */
    @GET("officialmessage/queryBySendId")
    Call<ResponseOfficalMessageDetail> getOfficialMessageDetail(@Query("sendUid") long sendUid,
                                                                @Query("requestTime") long requestTime,
                                                                @Query("pageNo") int pageNo,
                                                                @Query("pageSize") int pageSize,
                                                                @Header("request-page") String pageName);

    /**
     * 我的专辑
     */
    @GET("category/personalList")
    Call<ResponseColumnInfoList> getUserCategoryList(@Query("uid") long uid,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Header("request-page") String pageName);

    /**
     * 我的专辑（当前用户）
     */
    @GET("category/personalList")
    Call<ResponseColumnInfoList> getPersonalCategoryList(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Header("request-page") String pageName);

    /**
     * 创建房间分享
     */
    @FormUrlEncoded
    @POST("room/share/create")
    Call<ResponseQuestionShare> createRoomShare(@Field("goodsId") long goodsId,
                                                @Field("shareChannel") int shareChannel,
                                                @Field("goodsType") Integer goodsType,
                                                @Field("sourceId") Long sourceId,
                                                @Header("request-page") String pageName);

    /**
     * 粉丝团排行列表
     */
    @GET("fans/group/rank/list/new")
    Call<ResponseFansGroupRespList> getFansGroupRankList(@Header("request-page") String pageName,
                                                         @Query("pageSize") Integer pageSize,
                                                         @Query("pageNo") int pageNo);

    /**
     * 获取Feed流推荐数据
     */
    @GET("index/choice")
    Call<ResponseHomeRecommendData> getHomeChoice(@Header("request-page") String pageName);

    /**
     * 获取首页直播铺位数据
     */
    @GET("index/choice/paved")
    Call<ResponseHomeLiveLane> getHomeLiveLane(@Header("request-page") String pageName);

    /**
     * 获取首页直播广告列表
     */
    @GET("room/homepage/v2")
    Call<DataHomeLiveAdvertListResponse> getHomeLiveAdvertList(@Query("locationId") int locationId,
                                                               @Header("request-page") String pageName);

    /**
     * 获取专题详情
     */
    @GET("choice/subject/query")
    Call<ResponseSubjectDetail> getSubjectDetail(@Header("request-page") String pageName, @Query("id") long id);

    /**
     * 获取专辑节目列表
     */
    @GET("category/programList")
    Call<ResponseLivesList> getCategoryProgramList(@Query("categoryId") long uid,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize,
                                                   @Header("request-page") String pageName);

    /**
     * 获取聚合直播房间流数据
     */
    @GET("room/channel/adv/syndication/timeline")
    Call<ResponseHome> getChannelSyndicationTimeline(@Query("type") int appType,
                                                     @Query("genderType") int tabId,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize,
                                                     @Header("request-page") String pageName);

    /**
     * Requests the present activity data with no query parameters, so the URL is always just
     * user/present/activity. The request-page header is the only part of the request that varies,
     * and if pageName is null Retrofit leaves that header out rather than sending an empty value.
     * The result type ResponsePresentAct is used by no other method here. The returned Call is
     * only built, not sent. To repeat the request, a caller needs either a fresh call to this
     * method or a clone of the Call, because executing the same Call twice makes Retrofit throw.
     */
    @GET("user/present/activity")
    Call<ResponsePresentAct> getPresentActivity(@Header("request-page") String pageName);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("user/setUserInfo")
    Call<ResponseNoData> setUserInfo(@Field("verifiedType") int verifiedType,
                                     @Field("introduction") String introduction,
                                     @Field("nickname") String nickname,
                                     @Field("gender") Integer gender,
                                     @Header("request-page") String pageName);

    /**
     * 获取收益信息
     */
    @GET("wallet/detail")
    Call<ResponseProfitDetail> getWalletDetail(@Query("uid") long uid,
                                               @Header("request-page") String pageName);

    @FormUrlEncoded
    @POST("user/aso/activate")
    Call<ResponseNoData> activateAso(@Field("deviceBrand") String deviceBrand,
                                     @Field("osVersion") String osVersion,
                                     @Field("osPlatform") String osPlatform,
                                     @Field("vm") String vm,
                                     @Header("request-page") String pageName);

    @FormUrlEncoded
    @POST("user/watch/history/clear")
    Call<ResponseNoData> clearWatchHistory(@Field("uid") long uid, @Header("request-page") String pageName);

    /**
     * Clears a record of the given type on the server; ContinuousLoginUtil sends type 4 when a
     * new-user task holder logs in on a new day. The path is not named anywhere in the code: it is
     * written from that caller.
     */
    @FormUrlEncoded
    @POST("user/record/clear")
    Call<ResponseNoData> clearRecord(@Field("type") int type, @Header("request-page") String pageName);

    /**
     * 获取短链分享跳转信息
     */
    @GET("room/new/share")
    Call<ResponseSharePlatformContent> getRoomShareInfo(@Query("roomId") long roomId,
                                                        @Query("shareUid") long shareUid,
                                                        @Header("request-page") String page,
                                                        @Tag InterParamTag interParamTriple);

    /**
     * 上报分享成功
     */
    @FormUrlEncoded
    @POST("room/share/send/success")
    Call<ResponseNoData> reportShareSuccess(@Field("shareId") long shareId, @Header("request-page") String pageName);

    /**
     * 特权列表
     */
    @GET("user/privilege/list")
    Call<LevelUpgradeResponse> getPrivilegeList(@Header("request-page") String pageName);

    /**
     * 房间标签列表
     */
    @GET("room/tag/list")
    Call<ResponseTagList> getRoomTagList(@Header("request-page") String pageName);

    /**
     * Loads one page of like notifications from the inbox. It has the same parameter list and the
     * same ResponsePiaPraiseMessage result as getCommentMessageList and differs only in its path,
     * so the same code can handle the result of either one. A caller switching between the two
     * lists only has to change which method it invokes. With pageNo 2 and pageSize 20, the request
     * goes out as inbox/like/list?pageNo=2&pageSize=20.
     */
    @GET("inbox/like/list")
    Call<ResponsePiaPraiseMessage> getLikeMessageList(@Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Header("request-page") String pageName);

    /**
     * Loads one page of comment notifications, read the same way as the like list above. pageNo
     * and pageSize are both int, so swapping them at the call site still compiles but asks for the
     * wrong page. For example, passing (20, 1) requests page 20 with a single item instead of page
     * 1 with twenty items. Both values are primitives, so they are always sent and the server
     * never falls back to its own defaults for them.
     */
    @GET("inbox/comment/list")
    Call<ResponsePiaPraiseMessage> getCommentMessageList(@Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Header("request-page") String pageName);

    /**
     * 查询挂件列表
     */
    @GET("pendant/list")
    Call<ResponseQueryPendants> getPendantList();

    /**
     * 查询用户主页挂件
     */
    @GET("pendant/list")
    Call<ResponseQueryPendants> getUserPendantList(@Query("uid") long uid);

    /**
     * Fetches a single category by id. The Java parameter is named columnId, but Retrofit uses the
     * name in the annotation, so the value goes out as categoryId, the same query name
     * getCategoryProgramList uses. A columnId of 42 yields category/queryById?categoryId=42. The
     * method returns one ResponseColumnInfo, while the other category endpoints here return a
     * ResponseColumnInfoList. Renaming the Java parameter changes nothing on the wire, but
     * changing the annotation string changes the request the server receives.
     */
    @GET("category/queryById")
    Call<ResponseColumnInfo> getCategoryById(@Query("categoryId") long columnId, @Header("request-page") String pageName);

    /**
     * 通用分享接口
     */
    @GET("dynamic/share")
    Call<ResponseDynamicShare> getDynamicShare(@Query("dynamicId") long dynamicId, @Header("request-page") String pageName);

    /**
     * Asks the server to post the room to Weibo using the two tokens passed in. roomId,
     * accessToken and refreshToken all go in the form-encoded body rather than the query string,
     * so they are not part of the request URL. A null token is omitted from the body rather than
     * sent as text, and the server then receives only roomId and whichever token is present.
     * roomId is a primitive and is always sent. The call returns ResponseNoData, so success or
     * failure is the only result the caller gets back.
     */
    @FormUrlEncoded
    @POST("room/weibo/send")
    Call<ResponseNoData> sendRoomWeibo(@Field("roomId") long roomId, @Field("accessToken") String accessToken, @Field("refreshToken") String refreshToken, @Header("request-page") String pageName);

    /**
     * 删除主题内容
     */
    @FormUrlEncoded
    @POST("theme/content/delete")
    Call<ResponseNoData> deleteThemeContent(@Field("contentId") long contentId, @Header("request-page") String pageName);

    /**
     * 获取关注推荐信息
     */
    @GET("dynamic/attention/recommend/timeline")
    Call<ResponseAttentionVirtualBoy> getAttentionRecommendTimeline(@Header("request-page") String pageName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 首页tab列表
     */
    @GET("index/recommend/getTabList")
    Call<ResponseHomeTab> getHomeTabList(@Header("request-page") String pageName);

    /**
     * 获取抽卡匹配房间
     */
    @GET("userrecommend/get/gashapon")
    Call<ResponseGetGashapon> getGashapon(@Header("request-page") String pageName, @Query("recommendSource") int source, @Query("ids") String ids);

    /**
     * 查询用户作品列表
     */
    @GET("user/works/list")
    Call<ResponseWorksList> getUserWorksList(@Header("request-page") String pageName, @Query("uid") long uid);

    /**
     * 查询我的小说
     */
    @GET("novel/user/list")
    Call<ResponseNovelList> getUserNovelList(@Header("request-page") String pageName, @Query("uid") long dynamicId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询热度小说列表
     */
    @GET("novel/hot/list")
    Call<ResponsNoveHotlList> getHotNovelList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String pageName);


    /**
     * 获取付费小说列表
     */
    @GET("novel/paid/list")
    Call<ResponseNovelPayList> getPaidNovelList(@Header("request-page") String pageName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 删除作品
     *
     * @param animeId 作品ID
     */
    @FormUrlEncoded
    @POST("anime/delete")
    Call<ResponseNoData> deleteAnime(@Header("request-page") String pageName,
                                     @Field("animeId") long animeId);
}
