/*
 * Declares the client's HTTP calls for radio dramas and their episodes, danmaku, music lists,
 * gifts, orders, rankings and recommendations as a Retrofit interface, whose implementation
 * Retrofit generates at runtime. Each method takes a "request-page" header as its first argument
 * and returns a Call, which runs only when the caller executes or enqueues it; the interface holds
 * no state, so calls need no set order among themselves. GET methods send their arguments as
 * @Query parameters, form-encoded POSTs as @Field values, and JSON POSTs as one @Body object with
 * an explicit Content-Type header. Retrofit leaves out any null boxed query or field value, so a
 * null Long or Integer simply omits that parameter from the request. Some paths serve more than
 * one method, each with its own fields or response type: three methods post to
 * "order/create/hongdou" and two to "radio/drama/auto/buy".
 */
package com.solrino.radio.network;

import com.solrino.collect.rank.data.ResponseRadioDramaHistoryRankList;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.radio.DataCreateListenListParam;
import com.solrino.data.radio.DataListenContentParam;
import com.solrino.data.radio.DataRadioDanmakuDeleteParam;
import com.solrino.data.radio.DataRadioDanmakuForbidUserParam;
import com.solrino.data.radio.DataRadioUrlDown;
import com.solrino.radio.music.data.DataListenListDeleteParam;
import com.solrino.radio.music.data.DataSortListenParam;
import com.solrino.radio.music.data.DataSortMusicParam;
import com.solrino.radio.network.data.DataUploadMusicInfo;
import com.solrino.radio.network.data.DataVoiceIdList;
import com.solrino.radio.network.response.ResponseActiveListResp;
import com.solrino.radio.network.response.ResponseAutoBuySwitch;
import com.solrino.radio.network.response.ResponseCVList;
import com.solrino.radio.network.response.ResponseClaimListData;
import com.solrino.radio.network.response.ResponseCollectList;
import com.solrino.radio.network.response.ResponseCollectTab;
import com.solrino.radio.network.response.ResponseCreateListenList;
import com.solrino.radio.network.response.ResponseDanmaStyleBean;
import com.solrino.radio.network.response.ResponseDanmakuLasttime;
import com.solrino.radio.network.response.ResponseDataRadioDownBean;
import com.solrino.radio.network.response.ResponseDmStyleList;
import com.solrino.radio.network.response.ResponseDramaRoleResp;
import com.solrino.radio.network.response.ResponseFoxDormTimeLine;
import com.solrino.radio.network.response.ResponseGetVoiceIdList;
import com.solrino.radio.network.response.ResponseGiftLinkList;
import com.solrino.radio.network.response.ResponseGiftMessage;
import com.solrino.radio.network.response.ResponseMedia;
import com.solrino.radio.network.response.ResponseMusic;
import com.solrino.radio.network.response.ResponseMusicLive;
import com.solrino.radio.network.response.ResponseMusicMenuLabelList;
import com.solrino.radio.network.response.ResponseMusicMenuUpdate;
import com.solrino.radio.network.response.ResponseMusicTabList;
import com.solrino.radio.network.response.ResponseOpenWeekVip;
import com.solrino.radio.network.response.ResponseRadioAutoBuyList;
import com.solrino.radio.network.response.ResponseRadioBackGroundList;
import com.solrino.radio.network.response.ResponseRadioCalender;
import com.solrino.radio.network.response.ResponseRadioCategoryDataList;
import com.solrino.radio.network.response.ResponseRadioCategoryList;
import com.solrino.radio.network.response.ResponseRadioClaim;
import com.solrino.radio.network.response.ResponseRadioClaimInfo;
import com.solrino.radio.network.response.ResponseRadioDanmaduFilter;
import com.solrino.radio.network.response.ResponseRadioDanmaku;
import com.solrino.radio.network.response.ResponseRadioDownUpdated;
import com.solrino.radio.network.response.ResponseRadioDrama;
import com.solrino.radio.network.response.ResponseRadioDramaAutoBuy;
import com.solrino.radio.network.response.ResponseRadioDramaCatalog;
import com.solrino.radio.network.response.ResponseRadioDramaGift;
import com.solrino.radio.network.response.ResponseRadioDramaMemorialNoList;
import com.solrino.radio.network.response.ResponseRadioDramaSetBuyInfo;
import com.solrino.radio.network.response.ResponseRadioDramaSurroundList;
import com.solrino.radio.network.response.ResponseRadioDramaSwitch;
import com.solrino.radio.network.response.ResponseRadioMainPerformList;
import com.solrino.radio.network.response.ResponseRadioMultiBuy;
import com.solrino.radio.network.response.ResponseRadioMultiBuyPrice;
import com.solrino.radio.network.response.ResponseRadioMusicDetail;
import com.solrino.radio.network.response.ResponseRadioMySendDetail;
import com.solrino.radio.network.response.ResponseRadioRrama;
import com.solrino.radio.network.response.ResponseRadioStatus;
import com.solrino.radio.network.response.ResponseRandomRadioSet;
import com.solrino.radio.network.response.ResponseRoleContributionResp;
import com.solrino.radio.network.response.ResponseRolePopularity;
import com.solrino.radio.network.response.ResponseRoomEntryRecommend;
import com.solrino.radio.network.response.ResponseVoiceList;
import com.solrino.radio.recommend.data.ResponseRecommendList;
import com.solrino.response.ResponseAdvsList;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseConfigurationWindow;
import com.solrino.response.ResponseDataTimeline;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponsePublishDynamicGroup;
import com.solrino.response.ResponseRadioDanmakuData;
import com.solrino.response.ResponseRadioDramaFeeding;
import com.solrino.response.ResponseRadioDramaTimeCalendarList;
import com.solrino.response.ResponseRadioDramaTimeList;
import com.solrino.response.ResponseRecommend;
import com.solrino.response.ResponseRecommendTab;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.response.ResponseVoicePlayListTab;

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
 * Retrofit declaration of the radio drama, music list, danmaku, order and recommendation
 * endpoints. The interface is package-private, so code outside com.solrino.radio.network has to reach
 * these calls through a class in this package.
 */
interface RadioDramaService {
    /**
     * 打赏礼物动态
     */
    @GET("panel/gift/message")
    Call<ResponseGiftMessage> getGiftMessage(@Header("request-page") String requestPage,
                                             @Query("source") int source,
                                             @Query("startTime") long startTime,
                                             @Query("contentId") long contentId);

    /**
     * 广播剧下载集更新的数据接口
     */
    @GET("radio/drama/set/down/updated")
    Call<ResponseRadioDownUpdated> getSetDownUpdated(@Header("request-page") String requestPage, @Query("radioDramaSetId") long radioDramaSetId);

    /**
     * 推荐列表添加额外接口
     */
    @GET("index/recommend/content/get/all")
    Call<ResponseRecommendList> getRecommendContentList(@Header("request-page") String requestPage,
                                                        @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                        @Query("indexId") long indexId,
                                                        @Query("recommend") long recommend);

    /**
     * 录音的详情
     */
    @GET("radio/drama/record/detail")
    Call<ResponseRadioMusicDetail> getRecordDetail(@Header("request-page") String requestPage,
                                                   @Query("radioDramaId") long radioDramaId,
                                                   @Query("bizType") int bizType);

    /**
     * 角色贡献榜
     */
    @GET("drama/role/contribution")
    Call<ResponseRoleContributionResp> getRoleContribution(@Header("request-page") String requestPage,
                                               @Query("roleId") long roleId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * 广播剧完整包接口
     * @param requestPage 打点
     * @param dataRadioUrlDown 广播剧的集id
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("radio/drama/set/down")
    Call<ResponseDataRadioDownBean> submitSetDown(@Header("request-page") String requestPage,
                                                  @Body DataRadioUrlDown dataRadioUrlDown);
    /**
     * 广播剧的分类列表
     */
    @GET("radio/drama/aggregation/content")
    Call<ResponseRadioCategoryDataList> getAggregationContent(@Header("request-page") String requestPage,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("pageNo") int pageNo,
                                                              @Query("categoryId") int categoryId,
                                                              @Query("sort") Integer sort,
                                                              @Query("labelId") Integer labelId,
                                                              @Query("payType") Integer payType,
                                                              @Query("endStatus") Integer endStatus);


    /**
     * 广播剧集弹幕
     * param radioDramaSetId 需要启播的广播剧集id
     */
    @GET("radio/drama/set/danmaku/lasttime")
    Call<ResponseDanmakuLasttime> getDanmakuLastTime(@Header("request-page") String requestPage,
                                                     @Query("radioDramaSetId") long radioDramaSetId);

    /**
     * 直播间推荐相关报表
     * @param pre 是否有直播间数据
     */
    @GET("radio/drama/recommend/list")
    Call<ResponseRadioDramaRankList> getRecommendList(@Header("request-page") String requestPage,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("recommend") int pre);

    /**
     * 领取状态 可能存在多数据 需要先查询
     * @param giftCode 奖励码
     */
    @GET("radio/drama/claim/info")
    Call<ResponseRadioClaimInfo> getClaimInfo(@Header("request-page") String requestPage,
                                              @Query("giftCode") String giftCode);

    /**
     * 获取所有标签栏目
     */
    @GET("collect/tab/list")
    Call<ResponseCollectTab> getCollectTabs(@Header("request-page") String requestPage);

    /**
     * 切换到推荐之后，中间栏目分类的接口
     */
    @GET("index/recommend/get/indexItem")
    Call<ResponseRecommendTab> getRecommendTabs(@Header("request-page") String requestPage);

    /**
     * 推荐-正在更新
     * @param recordRadioDramaId 记录用户默认选择的广播剧归类id,为0表示播放履历
     */
    @GET("radio/drama/recommend/dynamic")
    Call<ResponseDataTimeline> getRecommendDynamic(@Header("request-page") String requestPage,
                                                   @Query("radioDramaId") long recordRadioDramaId);

    /**
     * 播放进度清空
     * @param radioDramaId 广播剧id
     */
    @FormUrlEncoded
    @POST("radio/drama/progress/clear")
    Call<ResponseNoData> clearProgress(@Header("request-page") String requestPage,
                                       @Field("radioDramaId") long radioDramaId);

    /**
     * 音乐推荐
     */
    @GET("music/recommend/get")
    Call<ResponseMusic> getMusicRecommend(@Header("request-page") String requestPage,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize);

    /**
     * 关闭弹窗
     */
    @GET("radio/drama/event/close")
    Call<ResponseNoData> closeEvent(@Header("request-page") String requestPage);

    /**
     * 发送弹幕
     * @param radioDramaSetId 集id
     * @param relativeTime 相对播放开始时间
     * @param data 文字信息
     * @param bizType 频道
     * @param dmSource 弹幕来源
     * @param styleId 笔刷样式id
     * @param sourceDanmakuId 引用的弹幕id, nullable
     */
    @FormUrlEncoded
    @POST("radio/drama/set/danmaku/write")
    Call<ResponseCommentInfo> writeDanmaku(@Header("request-page") String requestPage,
                                           @Field("radioDramaSetId") long radioDramaSetId,
                                           @Field("relativeTime") long relativeTime,
                                           @Field("content") String data,
                                           @Field("bizType") int bizType,
                                           @Field("dmSource") int dmSource,
                                           @Field("styleId")long styleId,
                                           @Field("sourceDanmakuId")Long sourceDanmakuId);

    /**
     * 解锁角色接口
     */
    @FormUrlEncoded
    @POST("drama/role/unlock")
    Call<ResponseNoData> unlockRole(@Header("request-page") String requestPage,
                                    @Field("radioId") long radioId);

    /**
     * 获取cv人员信息
     */
    @GET("radio/drama/cvInfo/list/get")
    Call<ResponseCVList> getCvList(@Header("request-page") String requestPage,
                                   @Query("contentId") long contentId);


    /**
     * 刷新推荐的广播剧列表
     */
    @GET("radio/drama/recommend/refresh")
    Call<ResponseRadioDramaRankList> refreshRecommend(@Header("request-page") String requestPage);

    /**
     * 删除弹幕
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("radio/drama/set/danmaku/del")
    Call<ResponseNoData> deleteDanmaku(@Header("request-page") String requestPage,
                                       @Body DataRadioDanmakuDeleteParam dataRadioDanmakuDeleteParam);

    /**
     * 歌单内列表排序
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/content/updateSort")
    Call<ResponseNoData> sortMusicContent(@Header("request-page") String requestPage,
                                          @Body DataSortMusicParam dataParam);

    /**
     * 创建订单
     * @param orderType 订单类型
     * @param radioDramaId 广播剧id
     * @param quantity 数量
     * @param isSelf 是否自己购买
     * @param payChannel 支付渠道
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrder(@Header("request-page") String requestPage,
                                           @Field("orderType") int orderType,
                                           @Field("radioDramaId") long radioDramaId,
                                           @Field("quantity") long quantity,
                                           @Field("isSelf") int isSelf,
                                           @Field("payChannel") int payChannel);
    /**
     * 上报集的播放进度
     * @param setId 当前集id
     * @param lastProgress 上次听到的进度
     */
    @FormUrlEncoded
    @POST("radio/drama/set/progress/upload")
    Call<ResponseNoData> uploadSetProgress(@Header("request-page") String requestPage,
                                           @Field("radioDramaSetId")long setId,
                                           @Field("relativeTime")long lastProgress);

    /**
     * 随机获取一个推荐内容
     */
    @GET("index/recommend/random/item")
    Call<ResponseMedia> getRandomItem(@Header("request-page") String requestPage);

    /**
     * 弹幕屏蔽词
     */
    @GET("radio/drama/set/dm/filter/get")
    Call<ResponseRadioDanmaduFilter> getDanmakuFilter(@Header("request-page") String requestPage, @Query("bizType") int bizType);

    /**
     * 播放列表已选择音色
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("radio/drama/set/voice/batch")
    Call<ResponseVoiceList> getVoiceBatch(@Header("request-page") String requestPage, @Body DataVoiceIdList dataVoiceIdList);


    /**
     * 获取笔刷样式列表
     */
    @GET("radio/drama/set/danmaku/style/list")
    Call<ResponseDmStyleList> getDanmakuStyleList(@Header("request-page") String requestPage);

    /**
     * 领取礼物
     */
    @FormUrlEncoded
    @POST("radio/drama/claim")
    Call<ResponseNoData> claimGift(@Header("request-page") String requestPage,
                                   @Field("giftCode") String code);

    /**
     * 拉取实时弹幕
     * @param setId 集id
     * @param startTime nullable
     * @param endTime nullable
     */
    @GET("radio/drama/set/danmaku/pull")
    Call<ResponseRadioDanmaku> pullDanmaku(@Header("request-page") String requestPage,
                                           @Query("radioDramaSetId") long setId,
                                           @Query("startTime") Long startTime,
                                           @Query("endTime") Long endTime);

    /**
     * 根据集id获取广播剧详情，试听
     */
    @GET("radio/drama/set/preview/detail")
    Call<ResponseRadioRrama> getSetPreviewDetail(
            @Header("request-page") String requestPage,
            @Query("radioDramaSetId") long radioDramaSetId,
            @Query("radioDramaId") long radioDramaId,
            @Query("isMinimize") int isMinimize);

    /**
     * 获取购买的集数信息
     */

    @GET("radio/drama/set/buyInfo")
    Call<ResponseRadioDramaSetBuyInfo>getSetBuyInfo(@Header("request-page") String requestPage,
                                                    @Query("radioDramaSetId") long specialSetId,
                                                    @Query("radioDramaId") long radioDramaId,
                                                    @Query("popupScene") int popUp);


    /**
     * 查询广播剧更新日历
     */
    @GET("radio/drama/calendar/detail")
    Call<ResponseRadioCalender> getCalendarDetail(@Header("request-page") String requestPage);
    /**
     * 广播剧按每日分类获取
     * @param timeLong 广播剧更新时间
     * @param pageNo 页码
     * @param pageSize 每页个数
     * @param categoryId 分类
     */
    @GET("radio/drama/new/time/detail")
    Call<ResponseRadioDramaTimeList> getNewTimeDetail(@Header("request-page") String requestPage,
                                                      @Query("date") long timeLong,
                                                      @Query("pageNo") long pageNo,
                                                      @Query("pageSize") long pageSize,
                                                      @Query("type") int categoryId);

    /**
     * 歌单分享次数上报
     */
    @FormUrlEncoded
    @POST("music/menu/share/times/report")
    Call<ResponseNoData> reportShareTimes(@Header("request-page") String requestPage,
                                          @Field("contentId") long contentId,
                                          @Field("bizType") int bizType);

    /**
     * 广播剧社区
     * @param dramaId dramaId
     * @param pageNo 页码
     * @param pageSize 每页个数
     * @param sortType 排序类型
     */
    @GET("group/community/tab/timeline")
    Call<ResponseFoxDormTimeLine> getCommunityTimeline(@Header("request-page") String requestPage,
                                                       @Query("dramaId") Long dramaId,
                                                       @Query("pageNo") Integer pageNo,
                                                       @Query("pageSize")Integer pageSize,
                                                       @Query("sortType") Integer sortType);

    /**
     * 从歌单内删除内容
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/content/batch/del")
    Call<ResponseNoData> deleteMenuContents(@Header("request-page") String requestPage,
                                            @Body DataListenContentParam dataListenContentParam);

    /**
     * 按支付渠道创建订单
     * @param orderType 订单类型
     * @param radioDramaId 广播剧id
     * @param payType 支付渠道
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createHongdouOrderByChannel(
            @Header("request-page") String requestPage,
            @Field("orderType") int orderType,
            @Field("radioDramaId") long radioDramaId,
            @Field("payChannel") int payType);

    /**
     * 领取记录列表
     */
    @GET("dynamic/gift/link/list")
    Call<ResponseGiftLinkList> getGiftLinkList(@Header("request-page") String requestPage,
                                               @Query("radioDramaId") long contentId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("cursor") long cursor);
    /**
     * 清空历史记录接口
     */
    @FormUrlEncoded
    @POST("user/watch/history/drama/clear")
    Call<ResponseNoData> clearWatchHistory(
            @Header("request-page") String requestPage,
            @Field("bizType") String bizType);
    /**
     * 某个分集附近的分集详情
     * @param radioDramaId 广播剧id
     * @param pageNo 页码
     * @param pageSize 每页个数
     */
    @GET("radio/drama/surround/query")
    Call<ResponseRadioDramaSurroundList> getSurroundList(@Header("request-page") String requestPage,
                                                         @Query("radioDramaId") long radioDramaId,
                                                         @Query("pageNo") long pageNo,
                                                         @Query("pageSize")long pageSize);

    /**
     * 上报广告的曝光接口
     *
     * @param contentIdList 需要上报的内容id数组
     * @param type          上报类型
     */
    @FormUrlEncoded
    @POST("adv/plan/warm/content/exposure")
    Call<ResponseNoData> reportAdExposure(@Header("request-page") String requestPage,
                                          @Field("contentIdList") String contentIdList,
                                          @Field("type") int type);

    /**
     * 删除歌单接口
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/batch/del")
    Call<ResponseNoData> deleteMenus(@Header("request-page") String requestPage,
                                     @Body DataListenListDeleteParam listenListDeleteParam);

    /**
     * Form-encoded POST to the same "radio/drama/auto/buy" path as setAutoBuyWithInfo, also
     * sending radioDramaId and autoBuy, but the reply is parsed as ResponseAutoBuySwitch rather
     * than ResponseRadioDramaAutoBuy. Pick the method whose response type the caller reads. The
     * switchStatus argument goes out under the field name "autoBuy". Both arguments are
     * primitives, so both fields are sent every time, and a switchStatus of 0 is sent as "0"
     * rather than left out.
     */
    @FormUrlEncoded
    @POST("radio/drama/auto/buy")
    Call<ResponseAutoBuySwitch>setAutoBuy(@Header("request-page") String requestPage,
                                          @Field("radioDramaId")long radioDramaId,
                                          @Field("autoBuy")int switchStatus);

    /**
     * 歌单创建
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/create")
    Call<ResponseCreateListenList>createMenu(@Header("request-page") String requestPage,
                                             @Body DataCreateListenListParam dataCreateListenListParam);

    /**
     * 领取礼物列表数据
     */
    @GET("dynamic/gift/claim/list")
    Call<ResponseClaimListData> getGiftClaimList(@Header("request-page") String requestPage,
                                                 @Query("linkId") long contentId,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("cursor") long cursor);

    /**
     * 新版推荐列表
     */
    @GET("index/recommend/get/v2")
    Call<ResponseRecommend> getRecommendV2(@Header("request-page") String requestPage,
                                           @Query("pageNo") int pageNo,
                                           @Query("recommend") int isPre);

    /**
     * 上报集的播放
     */
    @FormUrlEncoded
    @POST("radio/drama/set/play")
    Call<ResponseNoData> getMusicRoomTimeline(@Header("request-page") String requestPage,
                                              @Field("radioDramaSetId")long radioSetId);

    /**
     * 获取音乐的直播间列表
     */
    @GET("music/recommend/room/timeline")
    Call<ResponseMusicLive> getAllAds(@Header("request-page") String requestPage);

    /**
     * 获得所有的广告
     */
    @GET("adv/queryAllAds")
    Call<ResponseAdvsList> getAllAdsList(@Header("request-page") String requestPage,
                                         @Query("advId") int abs_position);

    /**
     * 发送心跳
     * @param radioDramaId 广播剧id
     * @param radioDramaSetId 广播剧集id
     */
    @FormUrlEncoded
    @POST("radio/drama/set/heartbeat")
    Call<ResponseNoData> sendHeartbeat(@Header("request-page") String requestPage,
                                       @Field("radioDramaId")long radioDramaId,
                                       @Field("radioDramaSetId")long radioDramaSetId);

    /**
     * 角色排名榜
     */
    @GET("drama/role/popularity")
    Call<ResponseRolePopularity> getRolePopularity(@Header("request-page") String requestPage,
                                               @Query("radioId") long radioId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * 我喂过的广播剧和album
     */
    @GET("radio/drama/feeding/query")
    Call<ResponseRadioDramaFeeding> getFeeding(@Header("request-page") String requestPage,
                                               @Query("radioDramaId") long radioDramaId);


    /**
     * 添加歌单内容
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/content/add")
    Call<ResponseNoData>addMenuContent(@Header("request-page") String requestPage,
                                       @Body DataListenContentParam dataListenContentParam);

    /**
     * 添加屏蔽词
     */
    @FormUrlEncoded
    @POST("radio/drama/set/dm/filter/add")
    Call<ResponseNoData> addDanmakuFilter(@Header("request-page") String requestPage,
                                          @Field("filter") String filter,
                                          @Field("dmId") long dmId,
                                          @Field("type") int type,
                                          @Field("eid") String eid,
                                          @Field("bizType") int bizType);

    /**
     * 榜单详情
     */
    @GET("rank/drama/common/feed/detail")
    Call<ResponseRadioDramaHistoryRankList> getRankFeedDetail(@Header("request-page") String requestPage,
                                                              @Query("type") int type);

    /**
     * Form-encoded POST to "report/create" with eight fields. The four long and int fields are
     * primitives and are always sent, so an unset id arrives at the server as "0". The three
     * String fields (reason, objAuthorIdStr, content) are dropped from the body when they are
     * null, because Retrofit skips null field values. The author id is passed as the string
     * objAuthorIdStr, while createId, objId and objBindId are longs.
     */
    @FormUrlEncoded
    @POST("report/create")
    Call<ResponseNoData> createReport(@Header("request-page") String requestPage,
                                      @Field("createId") long createId,
                                      @Field("objId") long objId,
                                      @Field("bizType") int bizType,
                                      @Field("type") int type,
                                      @Field("reason") String reason,
                                      @Field("objAuthorIdStr") String objAuthorIdStr,
                                      @Field("content") String content,
                                      @Field("objBindId") long objBindId
    );
    /**
     * 保存列表的音色
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("radio/drama/set/voice/save")
    Call<ResponseNoData> saveVoice(@Header("request-page") String requestPage,
                                   @Body DataVoiceIdList dataVoiceIdList);

    /**
     * 根据来源对应新增的气泡位置
     * @param source 来源
     */
    @GET("radio/drama/tooltip/info")
    Call<ResponseTooltipRespInfo> getTooltipInfo(@Header("request-page") String requestPage,
                                                 @Query("source") int source);

    /**
     * 通过弹幕id获取弹幕
     */
    @GET("radio/drama/set/dm/get")
    Call<ResponseRadioDanmakuData>getDanmaku(@Header("request-page") String requestPage,
                                             @Query("danmakuId")long dmId);


    /**
     * 获取定制周边商品列表
     */
    @GET("goods/drama/custom/get")
    Call<ResponseRadioDramaGift> getCustomGoods(@Header("request-page") String requestPage,
                                             @Query("dramaId")long dramaId,
                                             @Query("radioDramaSetId")long setId);

    /**
     * 关闭气泡接口
     * @param type 关闭的类型
     */
    @FormUrlEncoded
    @POST("radio/drama/tooltip/close")
    Call<ResponseNoData> closeTooltip (@Header("request-page") String requestPage,
                                       @Field("type") int type);

    /**
     *获取播放列表的tab
     */
    @GET("radio/drama/set/play/tab")
    Call<ResponseVoicePlayListTab>getPlayTab(@Header("request-page") String requestPage);

    /**
     * 获取广播剧简单集列表2.0
     */
    @GET("radio/drama/set/simple/list/v2")
    Call<ResponseRadioDramaCatalog>getSimpleListV2(@Header("request-page") String requestPage,
                                                   @Query("radioDramaId")long radioDramaId,
                                                   @Query("bizType")int bizType,
                                                   @Query("source")int source);

    /**
     * 获取音色列表
     */
    @GET("radio/drama/set/voice/list")
    Call<ResponseGetVoiceIdList>getVoiceList(@Header("request-page") String requestPage);


    /**
     * 获取广播剧的分享内容
     */
    @GET("radio/drama/share")
    Call<ResponsePersonShareContent> getShareContent(@Header("request-page") String requestPage,
                                                     @Query("contentId") Long contentId,
                                                     @Query("radioDramaId") Long radioDramaId,
                                                     @Query("bizType")int bizType);

    /**
     * 获取广播剧的聚合区
     */
    @GET("radio/drama/aggregation/category/list")
    Call<ResponseRadioCategoryList> getCategoryList(@Header("request-page") String requestPage);

    /**
     * 广播剧集详情接口-新广播剧链路
     *
     * @param radioDramaSetId 广播剧集id
     */
    @GET("radio/drama/set/detail/new")
    Call<ResponseRadioRrama> getSetDetailNew(@Header("request-page") String requestPage,
                                             @Query("radioDramaSetId") long radioDramaSetId,
                                             @Query("radioDramaId") long radioDramaId);
    /**
     * 新版广播剧开关
     *
     * @param radioDramaId 广播剧id
     */
    @GET("radio/drama/switch/query")
    Call<ResponseRadioDramaSwitch> getSwitch(@Header("request-page") String requestPage,
                                             @Query("radioDramaId") long radioDramaId);

    /**
     * 判断是否可以播放
     */
    @FormUrlEncoded
    @POST("radio/drama/check")
    Call<ResponseRadioStatus> checkRadioStatus(@Header("request-page") String requestPage,
                                               @Field("radioDramaSetId") long setId,
                                               @Field("radioDramaId") long radioDramaId,
                                               @Field("ignoreListenLimit") Integer ignoreListenLimit);

    /**
     * 赠送广播剧
     */
    @FormUrlEncoded
    @POST("radio/drama/gift/send")
    Call<ResponseRadioClaim> sendGift(@Header("request-page") String requestPage,
                                      @Field("radioDramaId") long radioDramaId,
                                      @Field("quantity") long quantity);

    /**
     * 拉黑社区动态
     */
    @FormUrlEncoded
    @POST("group/community/tab/black")
    Call<ResponseNoData> blockCommunityDynamic(@Header("request-page") String requestPage,
                                               @Field("dramaId") Long dramaId,
                                               @Field("dynamicId") Long dynamicId);

    /**
     * 在广播剧详情中换一个相关的
     */
    @GET("index/recommend/random/item/info")
    Call<ResponseRandomRadioSet> getRandomItemInfo(@Header("request-page") String requestPage);

    /**
     * 音乐分类列表
     */
    @GET("music/recommend/content/get/all")
    Call<ResponseMusicTabList> getMusicContentList(
            @Header("request-page") String requestPage,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
            @Query("indexId") long indexId);

    /**
     * 获取广播剧集简单列表
     */
    @GET("radio/drama/set/simple/list")
    Call<ResponseRadioDramaCatalog> getSimpleList(
            @Header("request-page") String requestPage,
            @Query("radioDramaId") long radioDramaId,
            @Query("isFilter") int isFilter, @Query("bizType") int bizType);

    /**
     * 排行榜用户设置隐私
     * @param state 设置状态
     * @param rankType 榜单类型
     */
    @FormUrlEncoded
    @POST("user/privilege/rankSwitch/update")
    Call<ResponseNoData> updateRankSwitch(@Header("request-page") String requestPage,
                                          @Field("state") boolean state,
                                          @Field("rankType") int rankType);

    /**
     * 获取进入直播间的推荐
     */
    @GET("radio/drama/room/entry")
    Call<ResponseRoomEntryRecommend> getRoomEntry(@Header("request-page") String requestPage,
                                                  @Query("radioDramaId") long radioDramaId);

    /**
     * 拉取背景图
     * @param setId 广播剧集id
     *@param startTime 拉取开始时间
     * @param endTime 拉取结束时间
     */
    @FormUrlEncoded
    @POST("radio/drama/set/background/list")
    Call<ResponseRadioBackGroundList> getBackgroundList(
            @Header("request-page") String requestPage,
            @Field("radioDramaSetId") long setId,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime);
    
    
    /**
     * 设置自动购买
     */
    @FormUrlEncoded
    @POST("radio/drama/auto/buy")
    Call<ResponseRadioDramaAutoBuy> setAutoBuyWithInfo(
            @Header("request-page") String requestPage,
            @Field("radioDramaId") long radioDramaId,
            @Field("autoBuy") int autoBuy);


    /***
     * 删除屏蔽词
     */
    @FormUrlEncoded
    @POST("radio/drama/set/dm/filter/del")
    Call<ResponseNoData> deleteDanmakuFilter(@Header("request-page") String requestPage,
                                             @Field("id") long id);

    /**
     * 兑换优惠券
     */
    @FormUrlEncoded
    @POST("radio/drama/coupon/exchange")
    Call<ResponseNoData> exchangeCoupon(@Header("request-page") String requestPage,
                                                 @Field("radioDramaId") long radioDramaId);

    /**
     * 获取多份购买的价格
     */
    @FormUrlEncoded
    @POST("radio/drama/gift/price/get")
    Call<ResponseRadioMultiBuyPrice> getMultiBuyPrice(
            @Header("request-page") String requestPage,
            @Field("radioDramaId") long radioDramaId,
            @Field("quantity") long quantity,
            @Field("isSelf") int isSelf);


    /**
     * 获取角色的详情
     */
    @GET("drama/role/homepage")
    Call<ResponseDramaRoleResp> getRoleHomepage(@Header("request-page") String requestPage,
                                    @Query("dramaRoleId") long dramaRoleId);


    /**
     * 音乐推荐index
     */
    @GET("music/recommend/get/index")
    Call<ResponseMusic> getMusicIndex(@Header("request-page") String requestPage);

    /**
     * 创建分集购买订单
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseNoData> createSetOrder(@Header("request-page") String requestPage,
                                           @Field("radioDramaId") long radioDramaId,
                                           @Field("orderType") Integer orderType,
                                           @Field("setIdList") String setIdList,
                                           @Field("buyType") Integer buyType,
                                            @Field("payChannel")int payChannel
    );
    /**
     * 社区绑定
     */
    @GET("group/community/tab/bind")
    Call<ResponsePublishDynamicGroup> getCommunityBind(@Header("request-page") String requestPage,
                                                       @Query("type") int queryType);

    /**
     * 获取广播剧更新时间日历
     */
    @GET("radio/drama/time/calendar")
    Call<ResponseRadioDramaTimeCalendarList> getTimeCalendar(@Header("request-page") String requestPage);

    /**
     * 获取赠送信息
     */
    @FormUrlEncoded
    @POST("radio/drama/gift/info")
    Call<ResponseRadioMultiBuy> getGiftInfo(@Header("request-page") String requestPage,
                                      @Field("radioDramaId") long radioDramaId,
                                      @Field("isDetail") boolean isDetail);

    /**
     * 自动购买列表
     * @param pageSize 每页面显示的大小
     * @param toPageTime 返回下一页的时间 nullable
     */
    @GET("radio/drama/auto/buy/list")
    Call<ResponseRadioAutoBuyList> getAutoBuyList(@Header("request-page") String requestPage,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("maxTimestamp") Long toPageTime);

    /**
     * 推荐列表
     *
     * @param areaId 区域id
     */
    @GET("index/recommend/get")
    Call<ResponseRecommend> getRecommend(
            @Header("request-page") String requestPage,@Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize, @Query("recommend") int isUpdate,
            @Query("areaId") Long areaId);


    /**
     * 活动专区
     * @param pageNo 页数
     * @param pageSize 页面长度
     */
    @GET("activity/partition/query")
    Call<ResponseActiveListResp> getActivityPartitions(
            @Header("request-page") String requestPage,
            @Query("pageNo") int pageNo,
            @Query("pageSize")int pageSize);

    /**
     * 收藏页列表数据
     */
    @GET("collect/list/new")
    Call<ResponseCollectList> getCollectList(
            @Header("request-page") String requestPage,
            @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
            @Query("recommend") int isUpdate, @Query("bizType") int bizType,
            @Query("sortType") int sortType, @Query("endStatus") int endStatus,
            @Query("cursor") long cursor);

    /**
     * 关闭进入直播间的文案
     */
    @GET("radio/drama/room/entry/text/close")
    Call<ResponseNoData> closeRoomEntryText(@Header("request-page") String requestPage);


    /**
     * 更新歌单
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/update")
    Call<ResponseMusicMenuUpdate> updateMenu(@Header("request-page") String requestPage,
                                             @Body DataUploadMusicInfo dataUploadMusicInfo);

    /**
     * 广播剧详情页
     * @param radioDramaId 广播剧id
     * @param fromPage 来源页面
     */
    @GET("radio/drama/detail")
    Call<ResponseRadioDrama> getDramaDetail(@Header("request-page") String requestPage,
                                            @Query("radioDramaId") long radioDramaId,
                                            @Query("fromPage") int fromPage);

    /**
     * 全局配置弹窗
     */
    @GET("bootstrap/configuration/window/query")
    Call<ResponseConfigurationWindow>getConfigurationWindow(@Header("request-page") String requestPage);


    /**
     * 打点上报的接口
     */
    @FormUrlEncoded
    @POST("index/recommend/entry/report")
    Call<ResponseNoData> reportEntry(@Header("request-page") String requestPage,
                                     @Field("index") int index);

    /**
     * 获取笔刷列表菜单
     * @param dramaId 广播剧id
     */
    @GET("radio/drama/set/danmaku/style/menu/list")
    Call<ResponseDanmaStyleBean> getDanmakuStyleMenu(@Header("request-page") String requestPage,
                                                               @Query("dramaId") long dramaId);

    /**
     * 喜欢角色接口
     */
    @FormUrlEncoded
    @POST("drama/role/like")
    Call<ResponseNoData> likeRole(@Header("request-page") String requestPage,
                                    @Field("roleId") long roleId);


    /**
     * 会员购买弹窗配置接口
     */
    @GET("radio/drama/set/popup/config")
    Call<ResponseOpenWeekVip> getPopupConfig(@Header("request-page") String requestPage,
                                             @Query("radioDramaId") long radioDramaId);

    /**
     * 刷新推荐的广播剧列表
     * @param radioDramaId 广播剧id
     */
    @GET("radio/drama/recommend/new/refresh")
    Call<ResponseRadioDramaRankList> refreshNewRecommend(@Header("request-page") String requestPage,
                                                         @Query("type")int type,
                                                         @Query("radioDramaId") long radioDramaId,
                                                         @Query("recommend")int recommend);


    /**
     * 礼物详情
     */

    @FormUrlEncoded
    @POST("radio/drama/gift/detail")
    Call<ResponseRadioMySendDetail>getGiftDetail(@Header("request-page") String requestPage,
                                                 @Field("radioDramaId") long radioDramaId);

    /**
     * 获取歌单标签
     */
    @GET("music/menu/label/list")
    Call<ResponseMusicMenuLabelList>getMenuLabels(@Header("request-page") String requestPage);

    /**
     * 禁言
     * @param param 人员
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("userforbid/batch/addForbidUser")
    Call<ResponseNoData> addForbidUsers(@Header("request-page") String requestPage,
                                        @Body DataRadioDanmakuForbidUserParam param);


    /**
     * 获取主演列表
     * @param radioDramaId 广播剧id
     */
    @GET("radio/drama/get/main/perform")
    Call<ResponseRadioMainPerformList> getMainPerform(@Header("request-page") String requestPage,
                                                             @Query("radioDramaId")long radioDramaId);

    /**
     * 歌单排序
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("music/menu/updateSort")
    Call<ResponseNoData> sortMenus(@Header("request-page") String requestPage,
                                   @Body DataSortListenParam param);

    /**
     * 获取编号列表
     * @param radioDramaId 广播剧id
     * @param cursor 游标
     * @param pageNo 页码
     * @param pageSize 页面长度
     */
    @GET("radio/drama/user/memorialNo")
    Call<ResponseRadioDramaMemorialNoList> getMemorialNoList(
            @Header("request-page") String requestPage,
            @Query("radioDramaId") long radioDramaId,
            @Query("cursor") long cursor,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);
}
