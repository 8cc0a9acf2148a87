/*
 * Declares the client's Retrofit endpoints for the person, profile, wallet, order, check-in,
 * decoration, youth-mode and fox-gift features. Each method maps to one HTTP path resolved against
 * the Retrofit instance's base URL and returns a Call; nothing is sent until the caller executes
 * or enqueues that Call. Every method takes a caller-supplied "request-page" header. GET methods
 * put their arguments in the query string. Methods marked @FormUrlEncoded send form fields.
 * deleteWatchHistory, selectMedal and updateDramaMaster send a serialized @Body object instead.
 */
package api.facade;

import com.solrino.base.network.BaseResponse;
import com.solrino.collect.decor.network.data.DataMedalDecorRequest;
import com.solrino.data.base.ResponseNoData;
import com.solrino.person.authinfo.data.ResponseAuthInfo;
import com.solrino.person.claw.data.ResponseClawChange;
import com.solrino.person.claw.data.ResponseClawGet;
import com.solrino.person.claw.data.ResponseClawRadio;
import com.solrino.person.claw.data.ResponseClawRecord;
import com.solrino.person.claw.data.ResponseMyClaw;
import com.solrino.person.history.data.DataHistoryDelete;
import com.solrino.person.network.data.DataSaveStaff;
import com.solrino.person.network.response.DailyRewardsResponse;
import com.solrino.person.network.response.RespPrinoLiaTab;
import com.solrino.person.network.response.ResponseAboutInfo;
import com.solrino.person.network.response.ResponseAttribute;
import com.solrino.person.network.response.ResponseDataAvatarDecor;
import com.solrino.person.network.response.ResponseDataMedalDecor;
import com.solrino.person.network.response.ResponseGift;
import com.solrino.person.network.response.ResponseGiftsCollectionTab;
import com.solrino.person.network.response.ResponseGoodsBudgetLimit;
import com.solrino.person.network.response.ResponseHonorList;
import com.solrino.person.network.response.ResponseLoginMethod;
import com.solrino.person.network.response.ResponseMeUser;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponseMemberPrivilegeList;
import com.solrino.person.network.response.ResponseMyProps;
import com.solrino.person.network.response.ResponseMyTabBar;
import com.solrino.person.network.response.ResponseNobleTab;
import com.solrino.person.network.response.ResponsePayMarket;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.person.network.response.ResponsePurchase;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;
import com.solrino.person.network.response.ResponseRewardVideoSuccess;
import com.solrino.person.network.response.ResponseRoomAssembleList;
import com.solrino.person.network.response.ResponseShelfRange;
import com.solrino.person.network.response.ResponseSignHistory;
import com.solrino.person.network.response.ResponseTimeDateInfo;
import com.solrino.person.network.response.ResponseUserDramaMaster;
import com.solrino.person.network.response.ResponseWork;
import com.solrino.person.network.response.ResponseWorkPlay;
import com.solrino.person.setting.push.data.ResponseAnchorPushSetting;
import com.solrino.person.youth.data.ResponseTeenagerHomeData;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseCollection;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataNum;
import com.solrino.response.ResponseDecorCenterList;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseLevelCenter;
import com.solrino.response.ResponseLiveRange;
import com.solrino.response.ResponseMyGroupList;
import com.solrino.response.ResponseNobleOpenedInfo;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePassword;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseRadioDramaList;
import com.solrino.response.ResponseSignEverydayInfo;
import com.solrino.response.ResponseUseDecorationResult;
import com.solrino.response.ResponseUserDailyMissionExpList;
import com.solrino.response.ResponseUserMedalList;
import com.solrino.response.ResponseUserPrivacySetting;
import com.solrino.response.ResponseUserTagList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonApi {
    /**
     * 获取最近支付渠道
     */
    @GET("order/pay/recent/channel")
    Call<ResponsePayRecentChannel> getRecentPayChannel(@Query("uid") Long uid, @Header("request-page") String requestPage);

    /**
     * 用户开启关闭入场特权开关
     */
    @FormUrlEncoded
    @POST("user/privilege/enterRoomSwitch/update")
    Call<ResponseNoData> updateEnterRoomSwitch(@Header("request-page") String requestPage, @Field("state") boolean state);

    /**
     * 获取个人分享内容
     */
    @GET("user/person/share")
    Call<ResponsePersonShareContent> getPersonShare(@Query("sharedUid") long sharedUid, @Header("request-page") String requestPage);

    /**
     * 获取背包道具列表
     */
    @GET("backpack/prop/list")
    Call<ResponseMyProps> getMyProps(@Header("request-page") String requestPage);

    /**
     * 获取用户作品时间线
     */
    @GET("dynamic/user/work/timeline")
    Call<ResponseWork> getUserWorkTimeline(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("bizType") String bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("performType") int performType);

    /**
     * 检测密码
     */
    @POST("user/checkPassword")
    Call<ResponsePassword> checkPassword(@Header("request-page") String requestPage);

    /**
     * 获取荣誉列表
     */
    @GET("user/honor/list")
    Call<ResponseHonorList> getHonorList(@Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("user/checkIn")
    Call<ResponseNoData> checkIn(@Field("timeZoneStr") String timeZoneStr, @Field("uid") long uid, @Header("request-page") String requestPage);

    /**
     * 获取用户勋章列表
     */
    @GET("user/medal/list")
    Call<ResponseUserMedalList> getUserMedalList(@Header("request-page") String requestPage, @Query("uid") Long uid);

    /**
     * 获取购买时间线
     */
    @GET("dynamic/buy/timeline")
    Call<ResponsePurchase> getBuyTimelineWithCursor(@Header("request-page") String requestPage, @Query("bizType") String bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("cursor") Long cursor);

    /**
     * 获取主页作品时间线
     */
    @GET("dynamic/homepage/work/timeline")
    Call<ResponseWork> getHomepageWorkTimeline(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("bizType") int bizType, @Query("sort") Integer sort, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("extraCondition") int extraCondition);

    /**
     * 获取用户个人中心信息
     */
    @GET("personal/homepage/getUserCenterInfo")
    Call<ResponsePersonalCenter> getUserCenterInfo(@Header("request-page") String requestPage, @Query("uid") long uid);

    /**
     * 获取用户个人主页数据
     */
    @GET("personal/homepage/data")
    Call<ResponseMeUser> getHomepageData(@Header("request-page") String requestPage, @Query("uid") long uid);

    /**
     * 设置个人可见性
     */
    @FormUrlEncoded
    @POST("personal/setVisibility")
    Call<ResponseNoData> setPersonVisibility(@Header("request-page") String requestPage, @Field("userAttributeType") int userAttributeType, @Field("opt") int opt);

    /**
     * 获取青少年内容列表
     */
    @GET("user/youth/mode/content/list")
    Call<ResponseTeenagerHomeData> getYouthModeContent(@Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("age") int age, @Query("content") String content);

    /**
     * 获取签到信息
     */
    @GET("user/checkIn/info")
    Call<ResponseSignEverydayInfo> getCheckInInfo(@Query("timeZoneStr") String timeZoneStr, @Header("request-page") String requestPage);

    /**
     * 加入或取消收藏
     */
    @FormUrlEncoded
    @POST("collect/user/joinorcancel")
    Call<ResponseNoData> joinOrCancelCollect(@Header("request-page") String requestPage, @Field("uid") long uid, @Field("novel_id") long novelId, @Field("type") int type);

    /**
     * 用户开启关闭榜单开关
     */
    @FormUrlEncoded
    @POST("user/privilege/rankSwitch/update")
    Call<ResponseNoData> updateRankSwitch(@Header("request-page") String requestPage, @Field("state") boolean state);

    /**
     * 补签
     */
    @FormUrlEncoded
    @POST("user/checkIn/supplement")
    Call<ResponseNoData> supplementCheckIn(@Header("request-page") String requestPage, @Field("date") String date);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrder(@Field("orderType") int orderType, @Field("goodsId") long goodsId, @Field("payChannel") int payChannel, @Field("roomId") long roomId, @Field("preConsultId") String preConsultId, @Field("payOperationInfo") String payOperationInfo, @Field("novelId") Long novelId, @Field("chapterId") Long chapterId, @Header("request-page") String requestPage);

    /**
     * 导出用户数据
     */
    @FormUrlEncoded
    @POST("user/export")
    Call<ResponseNoData> exportUserData(@Header("request-page") String requestPage, @Field("addressEnc") String addressEnc);

    /**
     * 特权签到
     */
    @POST("user/privilege/sign")
    Call<ResponseNoData> signPrivilege(@Header("request-page") String requestPage);

    /**
     * 查询特权开关状态
     */
    @GET("user/privilege/state/query")
    Call<ResponseUserPrivacySetting> getPrivilegeState(@Header("request-page") String requestPage);

    /**
     * 获取礼物墙导航
     */
    @GET("personal/gift/wall/homepage/nav")
    Call<ResponseDataPrinoLia> getPrinoLiaNav(@Header("request-page") String requestPage, @Query("uid") long uid);

    /**
     * 广播剧退款
     */
    @FormUrlEncoded
    @POST("radio/drama/refund")
    Call<ResponseDataNum> refundRadioDrama(@Header("request-page") String requestPage, @Field("contentId") long contentId);

    /**
     * 获取营销咨询
     */
    @FormUrlEncoded
    @POST("order/pay/marketing/consult")
    Call<ResponsePayMarket> getMarketingConsult(@Field("payChannel") int payChannel, @Field("totalAmount") double totalAmount, @Field("scene") Integer scene, @Header("request-page") String requestPage);

    /**
     * 删除观看历史记录
     */
    @POST("user/watch/history/batch/del")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseNoData> deleteWatchHistory(@Header("request-page") String requestPage, @Body DataHistoryDelete dataHistoryDelete);

    /**
     * 获取勋章装饰页内容
     */
    @GET("user/medal/tab/content")
    Call<ResponseDataMedalDecor> getMedalTabContent(@Header("request-page") String requestPage);

    /**
     * 获取广播剧作品演出
     */
    @GET("radio/drama/set/work/perform/list")
    Call<ResponseWorkPlay> getRadioDramaWorkPerform(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("radioDramaId") long radioDramaId);

    /**
     * 获取主页收藏
     */
    @GET("personal/homepage/collection")
    Call<ResponseCollection> getHomepageCollection(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("bizType") String bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("cursor") long cursor);

    /**
     * 设置用户个性化属性值
     */
    @FormUrlEncoded
    @POST("user/attribute/set")
    Call<ResponseNoData> setUserAttribute(@Field("attributeType") int attributeType, @Field("attribute") String attribute, @Header("request-page") String requestPage);

    /**
     * 获取青少年内容
     */
    @GET("user/youth/mode/content/list")
    Call<ResponseTeenagerHomeData> getYouthModeContentWithExtra(@Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("extra") String extra, @Query("content") String content);

    /**
     * 获取会员分区
     */
    @GET("personal/member/partition")
    Call<ResponseMemberPrivilegeList> getMemberPartition(@Header("request-page") String requestPage);

    /**
     * 获取主页混合时间线
     */
    @GET("dynamic/homepage/mix/timeline")
    Call<ResponseDynamicFeedFlow> getHomepageMixTimeline(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("type") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("lat") Double lat, @Query("lng") Double lng, @Query("location_citycode") String locationCityCode, @Query("location_adcode") String locationAdCode, @Query("lo") String lo);

    /**
     * 获取用户标签列表
     */
    @GET("tag/describe/list")
    Call<ResponseUserTagList> getUserTagList(@Header("request-page") String requestPage);

    /**
     * 批量获取用户个性化属性
     */
    @GET("user/attribute/batch/get")
    Call<ResponseAttribute> getUserAttributes(@Query("attributeTypes") String attributeTypes, @Header("request-page") String requestPage);

    /**
     * 获取个人主页通用tab列表
     */
    @GET("personal/homepage/commons/tab/list")
    Call<ResponseMyTabBar> getCommonsTabList(@Header("request-page") String requestPage, @Query("type") int type);

    /**
     * 设置免打扰
     */
    @FormUrlEncoded
    @POST("user/push/notrouble/time/set")
    Call<ResponseNoData> setNoTroubleTime(@Field("startTime") int startTime, @Field("endTime") int endTime, @Header("request-page") String requestPage);

    /**
     * 获取会员分区配置
     */
    @GET("personal/member/partition/config")
    Call<ResponseMemberNoblePrivilege> getMemberPartitionConfig(@Header("request-page") String requestPage, @Query("activityId") String activityId);

    /**
     * 领取新人任务
     */
    @FormUrlEncoded
    @POST("user/reward/new/player/mission")
    Call<ResponseNoData> claimNewPlayerMission(@Field("missionType") int missionType, @Header("request-page") String requestPage);

    /**
     * 设置关注私信
     */
    @FormUrlEncoded
    @POST("user/followLetter/switch/set")
    Call<ResponseNoData> setFollowLetterSwitch(@Field("type") int type, @Header("request-page") String requestPage);

    /**
     * 查询广播剧退款信息
     */
    @GET("radio/drama/query/hongdou/refund")
    Call<ResponseDataNum> queryHongdouRefund(@Header("request-page") String requestPage, @Query("contentId") long contentId);

    /**
     * 获取用户 drama master 信息
     */
    @GET("user/drama/master")
    Call<ResponseUserDramaMaster> getDramaMaster(@Header("request-page") String requestPage);

    /**
     * 获取主播通知设置
     */
    @GET("user/anchor/notification/settings")
    Call<ResponseAnchorPushSetting> getAnchorNotificationSettings(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * 完成每日观看视频
     */
    @FormUrlEncoded
    @POST("user/daily/watch/video/complete")
    Call<ResponseRewardVideoSuccess> completeDailyWatchVideo(@Header("request-page") String requestPage, @Field("missionBizId") int missionBizId, @Field("extra") String extra);

    /**
     * 获取签到历史
     */
    @GET("user/checkIn/history")
    Call<ResponseSignHistory> getCheckInHistory(@Header("request-page") String requestPage);

    /**
     * 获取主页时间线
     */
    @GET("dynamic/homepage/timeline")
    Call<ResponseDynamicFeedFlow> getHomepageTimeline(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("type") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 更新消费预算限额
     */
    @FormUrlEncoded
    @POST("goods/budget/limit/update")
    Call<ResponseGoodsBudgetLimit> updateGoodsBudgetLimit(@Header("request-page") String requestPage, @Field("type") Integer type, @Field("status") Integer status, @Field("amount") String amount, @Field("code") String code);

    /**
     * 勋章佩戴
     */
    @POST("user/medal/select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ResponseNoData> selectMedal(@Header("request-page") String requestPage, @Body DataMedalDecorRequest dataMedalDecorRequest);

    /**
     * 获取已加入群列表
     */
    @GET("group/join/list")
    Call<ResponseMyGroupList> getJoinedGroupList(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取礼物时间线
     */
    @GET("dynamic/gift/timeline")
    Call<ResponseGift> getGiftTimeline(@Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("cursor") long cursor);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrderExtended(@Field("renewAction") int renewAction, @Field("month") long month, @Field("walletId") int walletId, @Header("request-page") String requestPage, @Field("activityId") Long activityId, @Field("userCouponId") Long userCouponId, @Field("code") String code, @Field("returnCode") String returnCode);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createOrderWithGoods(@Field("goodsId") long goodsId, @Field("orderType") int orderType, @Field("roomId") long roomId, @Header("request-page") String requestPage);

    /**
     * 获取主播房间可见范围
     */
    @GET("room/getVisibility")
    Call<ResponseLiveRange> getRoomVisibility(@Header("request-page") String requestPage);

    /**
     * 获取指定用户等级信息
     */
    @GET("user/level/info")
    Call<ResponseLevelCenter> getUserLevelInfo(@Query("uid") long uid, @Header("request-page") String requestPage);

    /**
     * 狐狸兑换礼物
     */
    @GET("radio/drama/fox/gift/exchange")
    Call<ResponseClawChange> exchangeFoxGift(@Header("request-page") String requestPage, @Query("type") int type, @Query("num") int num);

    /**
     * 通过密码更新青少年模式
     */
    @FormUrlEncoded
    @POST("user/youth/mode/update/byPassword")
    Call<ResponseNoData> updateYouthModePassword(@Field("status") int status, @Field("firstPwd") String firstPwd, @Field("secondPwd") String secondPwd, @Header("request-page") String requestPage);

    /**
     * 获取主页时间线按类型
     */
    @GET("dynamic/homepage/timeline")
    Call<ResponseDynamicFeedFlow> getHomepageTimelineByType(@Header("request-page") String requestPage, @Query("type") String type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询贵族开通信息
     */
    @GET("noble/open/query")
    Call<ResponseNobleOpenedInfo> queryNobleOpened(@Query("nobleId") long nobleId, @Header("request-page") String requestPage);

    /**
     * 更新展示荣誉
     */
    @FormUrlEncoded
    @POST("user/update/display/honor")
    Call<ResponseNoData> updateDisplayHonor(@Header("request-page") String requestPage, @Field("honorStr") String honorStr);

    /**
     * 检测手机号绑定状态
     */
    @POST("user/checkMobileBind")
    Call<ResponsePassword> checkMobileBind(@Header("request-page") String requestPage);

    /**
     * 获取礼物包
     */
    @GET("user/gift/pack/get")
    Call<DailyRewardsResponse> getGiftPack(@Header("request-page") String requestPage, @Query("giftPackType") int giftPackType);

    /**
     * 检查青少年模式密码
     */
    @FormUrlEncoded
    @POST("user/youth/mode/password/check")
    Call<ResponseNoData> checkYouthModePassword(@Header("request-page") String requestPage, @Field("password") String password);

    /**
     * 设置动态置顶
     */
    @GET("dynamic/set/top")
    Call<ResponseNoData> setDynamicTop(@Header("request-page") String requestPage, @Query("itemId") long itemId, @Query("isTop") boolean isTop, @Query("itemType") int itemType);

    /**
     * 获取关于信息
     */
    @GET("common/about/info")
    Call<ResponseAboutInfo> getAboutInfo(@Header("request-page") String requestPage);

    /**
     * 获取更新密码提示
     */
    @GET("user/upd/pwd/tip")
    Call<ResponseNoData> getUpdatePasswordTip(@Header("request-page") String requestPage);

    /**
     * 获取直播关注时间线
     */
    @GET("room/channel/user/attention/living/timeline")
    Call<ResponseRoomAssembleList> getLivingAttentionTimeline(@Header("request-page") String requestPage, @Query("type") int type, @Query("uid") long uid);

    /**
     * 创建章节订单
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseOrder> createChapterOrder(@Field("orderType") int orderType, @Field("goodsId") long goodsId, @Field("payChannel") int payChannel, @Field("preConsultId") String preConsultId, @Field("novelId") Long novelId, @Field("chapterId") Long chapterId, @Field("payOperationInfo") String payOperationInfo, @Header("request-page") String requestPage);

    /**
     * 获取用户贵族权益
     */
    @GET("personal/homepage/noble/privilege/query")
    Call<ResponseMemberNoblePrivilege> getNoblePrivilege(@Header("request-page") String requestPage, @Query("nobleId") long nobleId);

    /**
     * 上报会员分区按钮
     */
    @POST("personal/member/partition/button/upload")
    Call<ResponseNoData> uploadPartitionButton(@Header("request-page") String requestPage);

    /**
     * 获取狐狸礼物记录
     */
    @GET("radio/drama/fox/gift/record")
    Call<ResponseClawRecord> getFoxGiftRecord(@Header("request-page") String requestPage, @Query("balanceType") int balanceType, @Query("pageNo") int pageNo);

    /**
     * 获取商品直播间列表
     */
    @GET("goods/list")
    Call<ResponseGoods> getGoodsListForRoom(@Query("typeId") int typeId, @Query("anchorId") long anchorId, @Query("roomId") long roomId, @Header("request-page") String requestPage);

    /**
     * 查询消费预算限额
     */
    @GET("goods/budget/limit/query")
    Call<ResponseGoodsBudgetLimit> getGoodsBudgetLimit(@Header("request-page") String requestPage);

    /**
     * 获取头像框商品列表
     */
    @GET("avatar/frame/list")
    Call<ResponseDataAvatarDecor> getAvatarFrameList(@Header("request-page") String requestPage);

    /**
     * 钻石兑换
     */
    @FormUrlEncoded
    @POST("wallet/diamond/exchange")
    Call<ResponseNoData> exchangeDiamond(@Field("id") long id, @Field("type") int type, @Header("request-page") String requestPage);

    /**
     * 获取可收藏礼物 数据
     */
    @GET("personal/gift/wall/collectible/list")
    Call<ResponseGiftsCollectionTab> getCollectibleGiftList(@Header("request-page") String requestPage, @Query("uid") Long uid);

    /**
     * 每日任务领取
     */
    @POST("radio/drama/fox/gift/daily/mission/award")
    Call<ResponseClawGet> claimDailyMissionAward(@Header("request-page") String requestPage);

    /**
     * 获取关注列表
     */
    @GET("userrelation/getfollows")
    Call<ResponseFansList> getFollows(@Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * 获取个人可见性
     */
    @GET("personal/getVisibility")
    Call<ResponseShelfRange> getPersonVisibility(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("userAttributeType") int userAttributeType);

    /**
     * 获取贵族主页tab
     */
    @GET("personal/homepage/noble/tab")
    Call<ResponseNobleTab> getNobleTab(@Header("request-page") String requestPage);

    /**
     * 更新用户 drama master 信息
     */
    @POST("user/drama/master/update")
    Call<ResponseNoData> updateDramaMaster(@Header("request-page") String requestPage, @Body DataSaveStaff dataSaveStaff);

    /**
     * 每日上报
     */
    @GET("user/report/daily")
    Call<ResponseNoData> getDailyReport(@Header("request-page") String requestPage);

    /**
     * 获取会员分区弹窗信息
     */
    @GET("personal/member/partition/window")
    Call<ResponseRadioAndPrivilege> getMemberPartitionWindow(@Header("request-page") String requestPage, @Query("source") int source);

    /**
     * 获取用户的实名认证信息
     */
    @GET("user/queryUserInfo/authInfo")
    Call<ResponseAuthInfo> getAuthInfo(@Header("request-page") String requestPage);

    /**
     * 获取用户日常任务经验列表
     */
    @GET("user/daily/mission/exp/list")
    Call<ResponseUserDailyMissionExpList> getDailyMissionExpList(@Header("request-page") String requestPage, @Query("pageSource") int pageSource);

    /**
     * 获取粉丝列表
     */
    @GET("userrelation/getfollowers")
    Call<ResponseFansList> getFollowers(@Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * 背包装扮佩戴
     */
    @FormUrlEncoded
    @POST("user/goods/dress")
    Call<ResponseUseDecorationResult> dressGoods(@Header("request-page") String requestPage, @Field("goodsId") long goodsId, @Field("tabId") int tabId, @Field("optType") int optType);

    /**
     * 设置主播通知
     */
    @FormUrlEncoded
    @POST("user/notification/settings")
    Call<ResponseNoData> setNotificationSettings(@Field("notificationType") int notificationType, @Field("anchorUid") long anchorUid, @Field("status") int status, @Header("request-page") String requestPage);

    /**
     * 获取商品列表
     */
    @GET("goods/list")
    Call<ResponseGoods> getGoodsList(@Query("typeId") int typeId, @Header("request-page") String requestPage);

    /**
     * 设置房间可见
     */
    @FormUrlEncoded
    @POST("room/setVisibility")
    Call<ResponseNoData> setRoomVisibility(@Header("request-page") String requestPage, @Field("opt") int opt);

    /**
     * 查询登录的方式
     */
    @GET("user/query/login/method")
    Call<ResponseLoginMethod> getLoginMethods(@Header("request-page") String requestPage);

    /**
     * 检查改名
     */
    @POST("user/check/update/nickname")
    Call<BaseResponse> checkUpdateNickname(@Header("request-page") String requestPage);

    /**
     * 获取会员分区广播剧列表
     */
    @GET("personal/member/partition/drama")
    Call<ResponseRadioDramaList> getMemberPartitionDrama(@Header("request-page") String requestPage, @Query("partitionId") long partitionId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取狐狸礼物页面
     */
    @GET("radio/drama/fox/gift/page")
    Call<ResponseMyClaw> getFoxGiftPage(@Header("request-page") String requestPage, @Query("timeZoneStr") String timeZoneStr);

    /**
     * 获取礼物墙tab列表
     */
    @GET("personal/gift/wall/tab/list")
    Call<RespPrinoLiaTab> getPrinoLiaTabs(@Header("request-page") String requestPage);

    /**
     * 获取用户个人主页tab
     */
    @GET("dynamic/homepage/tab/list")
    Call<ResponsePersonTab> getHomepageTabs(@Header("request-page") String requestPage, @Query("uid") long uid);

    /**
     * 获取当前日期信息
     */
    @GET("common/date/info")
    Call<ResponseTimeDateInfo> getDateInfo(@Header("request-page") String requestPage);

    /**
     * 查询用户个人主页信息
     */
    @GET("personal/homepage/queryUserInfo")
    Call<ResponseMeUser> queryUserInfo(@Query("uid") long uid, @Header("request-page") String requestPage);

    /**
     * 获取购买时间线
     */
    @GET("dynamic/buy/timeline")
    Call<ResponsePurchase> getBuyTimeline(@Header("request-page") String requestPage, @Query("bizType") String bizType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("cursor") long cursor);

    /**
     * 获取兑换余额
     */
    @GET("account/exchange/balance")
    Call<ResponseBalance> getExchangeBalance(@Header("request-page") String requestPage, @Query("type") int type);

    /**
     * 获取狐狸历史记录
     */
    @GET("radio/drama/fox/history")
    Call<ResponseClawRadio> getFoxHistory(@Header("request-page") String requestPage, @Query("type") int type);

    /**
     * 获取当前栏位及物品
     */
    @GET("goods/package/current/ornaments")
    Call<ResponseDecorCenterList> getCurrentOrnaments(@Header("request-page") String requestPage);
}
