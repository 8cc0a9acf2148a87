/*
 * Exposes the Retrofit endpoints of GiftApi through a shared instance from getDefault(), so
 * gift-panel code can start a request with one call that takes the login token, the request fields
 * and an ApiResponseCallback. Nearly every method follows the same path: it builds a Retrofit Call
 * from the cached GiftApi service, passes it with the callback to a new CallbackWrapper, and
 * returns what enqueue() gives back. Many requests append an InterParamTag read from
 * GiftPanelManager at call time, some take the tag from the caller, and others send none. A few
 * methods pick between two endpoints on a sentinel such as -1 or a positive id, and one returns
 * null without sending anything.
 */
package com.solrino.gift.network;

import app.tallalio.InterParamTag;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.gift.bean.data.DataCollectGiftRequest;
import com.solrino.gift.bean.data.DataUnlockGiftRequest;
import com.solrino.gift.bean.response.ResponseBackpackGachaHistory;
import com.solrino.gift.bean.response.ResponseClaimedInfo;
import com.solrino.gift.bean.response.ResponseCollectGiftStyle;
import com.solrino.gift.bean.response.ResponseCompoundBackpackGift;
import com.solrino.gift.bean.response.ResponseGashponGiftTab;
import com.solrino.gift.bean.response.ResponseGiftCardInfo;
import com.solrino.gift.bean.response.ResponseGoodsNew;
import com.solrino.gift.bean.response.ResponseLastedUnlockGoods;
import com.solrino.gift.bean.response.ResponseLuckDrawContent;
import com.solrino.gift.bean.response.ResponsePanelTab;
import com.solrino.gift.bean.response.ResponseQueryHaveNewGift;
import com.solrino.gift.bean.response.ResponseTarotDetail;
import com.solrino.gift.bean.response.ResponseTarotTab;
import com.solrino.gift.bean.response.ResponseUnlockGift;
import com.solrino.gift.manager.data.ResponseBackpackGachaGo;
import com.solrino.gift.manager.data.ResponseGiftOrder;
import com.solrino.gift.manager.data.ResponseLiveBubbleAndGift;
import com.solrino.gift.manager.data.ResponseMultiGiftOrder;
import com.solrino.gift.manager.data.ResponseSendBackpackGift;
import com.solrino.gift.manager.data.ResponseUserGuardGroupList;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.network.data.DataUploadGiftList;
import com.solrino.gift.network.response.ResponeMeltGift;
import com.solrino.gift.network.response.ResponseBarrageText;
import com.solrino.gift.network.response.ResponseDataFloatBarrageList;
import com.solrino.gift.network.response.ResponseGiftCollectBook;
import com.solrino.gift.network.response.ResponseGiftLevelAndAwake;
import com.solrino.gift.network.response.ResponseGiftRaceRefiningList;
import com.solrino.gift.network.response.ResponseGiftRefine;
import com.solrino.gift.network.response.ResponseGroupBargainShipList;
import com.solrino.gift.network.response.ResponseGroupGiftBoardingInfo;
import com.solrino.gift.network.response.ResponseGroupGiftDesDetailsInfo;
import com.solrino.gift.network.response.ResponseGroupGiftHomePage;
import com.solrino.gift.network.response.ResponseGroupGiftMyGroupInfo;
import com.solrino.gift.network.response.ResponseGroupGiftPurchaseList;
import com.solrino.gift.network.response.ResponseGroupGiftSearchPurchase;
import com.solrino.gift.network.response.ResponseGroupGiftShareInfo;
import com.solrino.gift.network.response.ResponseGroupGiftTeamMemberInfo;
import com.solrino.gift.network.response.ResponseRefiningGoodsList;
import com.solrino.gift.network.response.ResponseRefiningInstruction;
import com.solrino.gift.network.response.ResponseRefiningRecordList;
import com.solrino.gift.network.response.ResponseTarotTaskRecord;
import com.solrino.gift.network.response.ResponseTarotTaskReward;
import com.solrino.response.CheckNewbieGuideResp;
import com.solrino.response.ResponseDataPKPropDetail;
import com.solrino.response.ResponseGuardianGroup;
import com.solrino.response.ResponseReGiftUsers;
import com.solrino.response.ResponseSaveAvatarDecor;

import gift.api.GiftApi;

import retrofit2.Call;

/**
 * 礼物API
 */
public class GiftApiModel {

    /**
     * Instance handed out by getDefault(). It stays null until the first call there.
     */
    private static GiftApiModel sDefault;
    /**
     * GiftApi service created by getApiService() on the first request, then reused by every later
     * request on this instance.
     */
    private GiftApi apiService;

    private GiftApi getApiService() {
        // Creates the service only once per instance. The first request pays the cost of
        // ApiClient.createApiService, and later requests return the cached service.
        if (apiService == null) {
            apiService = ApiClient.createApiService(GiftApi.class);
        }
        return apiService;
    }

    public static GiftApiModel getDefault() {
        // Once sDefault is set, this unlocked check lets later callers skip synchronization.
        if (sDefault == null) {
            synchronized (GiftApiModel.class) {
                // Checked again under the class lock. Without it, a thread that was waiting on the
                // lock would build a second instance after another thread had already set
                // sDefault.
                if (sDefault == null) {
                    sDefault = new GiftApiModel();
                }
            }
        }
        return sDefault;
    }

    private InterParamTag getLiveInterParamTag() {
        // Read fresh on each request rather than cached, so a request carries the pay type the
        // panel manager holds when the Call is built. Methods that take an InterParamTag from the
        // caller, or send none, do not use this helper.
        return GiftPanelManager.getInstance().getPayType();
    }

    /**
     * 切换皮肤
     *
     * @param token    登录态
     * @param goodsId  礼物ID
     * @param type     类型
     * @param status   状态
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseNoData> enabledAccessories(String token, long goodsId, int type, int status, ApiResponseCallback<ResponseNoData> callback) {
        // goodsId, type and status are passed to enableUserGoods unchanged and in the same order.
        // No InterParamTag is attached, unlike most of the panel requests below.
        Call<ResponseNoData> responseNoDataCall = getApiService().enableUserGoods(token, goodsId, type, status);
        // A new CallbackWrapper is made for each request, pairing this Call with the caller's
        // callback, and whatever enqueue() returns is handed back. The other request methods end
        // with this same step.
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * 获取背包当前激活的气泡和守护对应礼物配置
     *
     * @param token    登录态
     * @param type     气泡类型
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseLiveBubbleAndGift> getBackpackBubbleAndGift(String token, String type, ApiResponseCallback<ResponseLiveBubbleAndGift> callback) {
        // type is a String here and is forwarded as is. The panel's current pay type is appended
        // as the last argument.
        Call<ResponseLiveBubbleAndGift> call = getApiService().getActiveBackpackLottie(token, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 上报用户主动行为
     *
     * @param token    登录态
     * @param type     用户主动行为类型
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseNoData> reportCompleteGuide(String token, int type, ApiResponseCallback<ResponseNoData> callback) {
        // type is forwarded unchanged. Like enabledAccessories and receiveGift, this endpoint gets
        // no InterParamTag.
        Call<ResponseNoData> responseNoDataCall = getApiService().completeNewbieGuide(token, type);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * 领取新手引导礼物
     *
     * @param token
     * @param guideType
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseNoData> receiveGift(String token, int guideType, ApiResponseCallback<ResponseNoData> callback) {
        // guideType is passed straight to receiveNewbieGuideGift. No pay-type tag is attached to
        // the claim.
        Call<ResponseNoData> call = getApiService().receiveNewbieGuideGift(token, guideType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 检查新手引导
     *
     * @param token    登录态
     * @param roomId   房间ID
     * @param guideNpc 参数标记
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<CheckNewbieGuideResp> checkNewbieGuide(String token, int roomId, InterParamTag guideNpc, ApiResponseCallback<CheckNewbieGuideResp> callback) {
        // Uses the caller's guideNpc as the InterParamTag instead of the panel pay type. roomId is
        // an int here, while the other room ids in this class are long.
        Call<CheckNewbieGuideResp> checkNewbieGuideRespCall = getApiService().checkNewbieGuide(token, roomId, guideNpc);
        return new CallbackWrapper<>(checkNewbieGuideRespCall, callback).enqueue();
    }

    /**
     * 拼团兑换海数
     *
     * @param token
     * @param groupId
     * @param interParamTag
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseNoData> groupPurchaseExchange(String token, long groupId, InterParamTag interParamTag, ApiResponseCallback<ResponseNoData> callback) {
        // The tag comes from the caller, not from GiftPanelManager. The wrapper is built first and
        // enqueued in the next statement, which does the same as the inline form used elsewhere.
        CallbackWrapper<ResponseNoData> callbackWrapper =
                new CallbackWrapper<>(getApiService().exchangeSeaNum(token, groupId, interParamTag), callback);
        return callbackWrapper.enqueue();
    }

    /**
     * 拼团首页
     *
     * @param token    登录态
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGroupGiftHomePage> queryGroupGiftHomePage(String token, InterParamTag interParamTag, ApiResponseCallback<ResponseGroupGiftHomePage> callback) {
        // The caller supplies the InterParamTag for the group home page, so it can differ from the
        // panel's current pay type.
        Call<ResponseGroupGiftHomePage> call = getApiService().getGroupHomePage(token, interParamTag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 拼团我的
     *
     * @param token    登录态
     * @param page     页码
     * @param pageSize 个数
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGroupGiftMyGroupInfo> queryGroupGiftMyGroup(String token, int page, int pageSize, int type, ApiResponseCallback<ResponseGroupGiftMyGroupInfo> callback) {
        // page and pageSize go first, then type, then the panel pay type. type has no entry in the
        // method docs but is forwarded unchanged.
        Call<ResponseGroupGiftMyGroupInfo> call = getApiService().getPersonGroupHomepage(token, page, pageSize, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 拼团赠送好友分享
     *
     * @param token    登录态
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGroupGiftShareInfo> queryGroupGiftShare(String token, long groupId, ApiResponseCallback<ResponseGroupGiftShareInfo> callback) {
        // groupId selects whose share info is fetched. The panel pay type is appended after it.
        Call<ResponseGroupGiftShareInfo> call = getApiService().getGroupShareInfo(token, groupId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 拼团查询购买
     */
    public CallbackWrapper<ResponseGroupGiftSearchPurchase> searchPurchase(String token, String keyWord, InterParamTag interParamTag, ApiResponseCallback<ResponseGroupGiftSearchPurchase> callback) {
        // keyWord is forwarded as is. Nothing here trims it or checks it for null or empty before
        // the request is built.
        Call<ResponseGroupGiftSearchPurchase> call = getApiService().searchBargainGroup(token, keyWord, interParamTag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 拼团大厅
     */
    public CallbackWrapper<ResponseGroupGiftPurchaseList> queryGroupPurchaseList(String token, int page, int pageSize, Long goodsId, InterParamTag interParamTag, ApiResponseCallback<ResponseGroupGiftPurchaseList> callback) {
        // goodsId is a boxed Long, so callers may pass null. How a null is sent depends on how
        // GiftApi declares that parameter. The tag comes from the caller.
        Call<ResponseGroupGiftPurchaseList> call = getApiService().listGroupPurchases(token, page, pageSize, goodsId, interParamTag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 团成员详情
     */
    public CallbackWrapper<ResponseGroupBargainShipList> queryShipMemberList(String token, long groupId, int page, int pageSize, ApiResponseCallback<ResponseGroupBargainShipList> callback) {
        // Paged member list for one group. The panel pay type is appended after page and pageSize.
        Call<ResponseGroupBargainShipList> call = getApiService().listGroupShipMembers(token, groupId, page, pageSize, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 成团分享页面
     */
    public CallbackWrapper<ResponseGroupGiftTeamMemberInfo> queryGroupGiftTeamMember(String token, long groupId, ApiResponseCallback<ResponseGroupGiftTeamMemberInfo> callback) {

        // Only groupId and the panel pay type are sent alongside the token.
        Call<ResponseGroupGiftTeamMemberInfo> call = getApiService().listGroupJoinMembers(token, groupId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 首拼页面
     *
     * @param token   登录态
     * @param groupId 首团id
     */
    public CallbackWrapper<ResponseGroupGiftBoardingInfo> startGroupGiftBoarding(String token, int page, Long groupId, Long goodsId, ApiResponseCallback<ResponseGroupGiftBoardingInfo> callback) {
        // groupId and goodsId are boxed Long values forwarded as they are, so either may be null
        // when it reaches boardBargainGroup. page comes before both.
        Call<ResponseGroupGiftBoardingInfo> call = getApiService().boardBargainGroup(token, page, groupId, goodsId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 拼团详情页
     */
    public CallbackWrapper<ResponseGroupGiftDesDetailsInfo> queryGroupGiftDesDetails(String token, long groupId, Long goodsId, ApiResponseCallback<ResponseGroupGiftDesDetailsInfo> callback) {
        // groupId is a primitive long but goodsId is a boxed Long, so only goodsId may be null
        // here.
        Call<ResponseGroupGiftDesDetailsInfo> call = getApiService().getGroupGoodsDetail(token, groupId, goodsId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 拼团弹幕
     */
    public CallbackWrapper<ResponseDataFloatBarrageList> queryPurchaseDanmu(String token, long groupId, ApiResponseCallback<ResponseDataFloatBarrageList> callback) {
        // No InterParamTag is sent for the barrage request, unlike the other group-purchase
        // queries, which take one from the panel or from the caller.
        Call<ResponseDataFloatBarrageList> call = getApiService().getGroupSecondDanmu(token, groupId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 战五渣拆解详情
     *
     * @param token    登录态
     * @param page     页码
     * @param pageSize 个数
     * @param type     sortCode 类型
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseRefiningRecordList> getGiftRefineHistory(String token, int page, int pageSize, int type,
                                                                            ApiResponseCallback<ResponseRefiningRecordList> callback) {
        // The paging fields come before type, and the panel pay type is appended last.
        Call<ResponseRefiningRecordList> call = getApiService().queryRefineHistory(token, page, pageSize, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 背包战五渣引导word
     *
     * @param token
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseRefiningInstruction> getRefiningInstruction(String token,
                                                                               ApiResponseCallback<ResponseRefiningInstruction> callback) {
        // Only the token and the panel pay type are sent. The instruction text comes back as
        // ResponseRefiningInstruction.
        Call<ResponseRefiningInstruction> call = getApiService().getRefiningDocument(token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 背包战五渣入口
     *
     * @param token
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseGiftRaceRefiningList> getBackpackGiftRaceRefiningData(String token,
                                                                                         ApiResponseCallback<ResponseGiftRaceRefiningList> callback) {
        // Returns the same type as the method named ResponseGiftRaceRefiningList(), but calls
        // sortRefiningRaceTypes and sends the panel pay type. That other method calls
        // getRefineRaceTypes with the token alone.
        Call<ResponseGiftRaceRefiningList> call = getApiService().sortRefiningRaceTypes(token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 礼物等级与觉醒
     *
     * @param token
     * @param goodId
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseGiftLevelAndAwake> queryGiftLevelAndAwakeInfo(String token, long goodId,
                                                                                 ApiResponseCallback<ResponseGiftLevelAndAwake> callback) {
        // goodId selects the gift whose level and awakening data are queried. The panel pay type
        // follows it.
        Call<ResponseGiftLevelAndAwake> call = getApiService().queryGiftAwake(token, goodId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取礼物战五渣礼物列表
     *
     * @param token
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseRefiningGoodsList> requestRefiningAllGoods(String token,
                                                                              ApiResponseCallback<ResponseRefiningGoodsList> callback) {
        // Returns the same ResponseRefiningGoodsList type as getRefiningGoodsList and
        // getDissectGoodsList, but has no goodsId filter.
        Call<ResponseRefiningGoodsList> call = getApiService().queryAllRefiningGoods(token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取礼物可合成列表
     *
     * @param token
     * @param goodsId
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseRefiningGoodsList> getRefiningGoodsList(String token, long goodsId,
                                                                           ApiResponseCallback<ResponseRefiningGoodsList> callback) {
        // Calls querySynthesisGoods, while getDissectGoodsList calls queryRefiningGoods with
        // identical arguments. Swapping the two calls would swap which list each callback
        // receives.
        Call<ResponseRefiningGoodsList> call = getApiService().querySynthesisGoods(token, goodsId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取礼物可拆解列表
     *
     * @param token
     * @param goodsId
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseRefiningGoodsList> getDissectGoodsList(String token, long goodsId,
                                                                          ApiResponseCallback<ResponseRefiningGoodsList> callback) {
        // Same argument list as getRefiningGoodsList. Only the endpoint differs.
        Call<ResponseRefiningGoodsList> call = getApiService().queryRefiningGoods(token, goodsId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求礼物赛道战五渣
     *
     * @param token
     * @param goodsId
     * @param targetId
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseGiftRefine> requestRefine(String token, long goodsId,
                                                             long targetId,
                                                             ApiResponseCallback<ResponseGiftRefine> callback) {
        // goodsId and targetId are passed in that order, followed by the panel pay type.
        Call<ResponseGiftRefine> call = getApiService().refineGift(token, goodsId, targetId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求合成不同礼物
     */
    public CallbackWrapper<ResponeMeltGift> requestMeltGifts(String token, DataUploadGiftList reqData,
                                                             ApiResponseCallback<ResponeMeltGift> callback) {
        // reqData is passed to synthesizeGift as one object, between the token and the pay type.
        // How it is serialized is set by the GiftApi declaration.
        Call<ResponeMeltGift> call = getApiService().synthesizeGift(token, reqData, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取礼物赛道战五渣
     *
     * @param token
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseGiftRaceRefiningList> ResponseGiftRaceRefiningList(String token,
                                                                                      ApiResponseCallback<ResponseGiftRaceRefiningList> callback) {
        // This method is named after its response type. It sends only the token and attaches no
        // InterParamTag.
        Call<ResponseGiftRaceRefiningList> call = getApiService().getRefineRaceTypes(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询有无新礼物
     *
     * @param token
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseQueryHaveNewGift> queryHaveNewGift(String token,
                                                                      ApiResponseCallback<ResponseQueryHaveNewGift> callback) {
        // Asks the server for the panel red-point state, with the panel pay type appended.
        Call<ResponseQueryHaveNewGift> call = getApiService().queryPanelRedPoint(token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询最新解锁的高级礼物
     */
    public CallbackWrapper<ResponseLastedUnlockGoods> queryLatestUnlockAdvanced(String token, ApiResponseCallback<ResponseLastedUnlockGoods> callback) {
        // Sends the token only, with no tag.
        Call<ResponseLastedUnlockGoods> call = getApiService().queryLatestUnlockAdvance(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 检测用户是否可以批量购买牌子
     */
    public CallbackWrapper<ResponseUserGuardGroupList> checkUserBatchBuyFans(String token, long roomGuardGroupId, String payAmount, long count, ApiResponseCallback<ResponseUserGuardGroupList> callback) {
        // payAmount stays a String and count a long, and both are forwarded unchanged. Nothing
        // here checks that count is positive or that payAmount parses. No tag is attached.
        Call<ResponseUserGuardGroupList> call = getApiService().checkFansGroupBuy(token, roomGuardGroupId, payAmount, count);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 扭蛋Tab列表
     *
     * @param token
     * @param callback
     * @return
     */
    @Deprecated
    public CallbackWrapper<ResponseGashponGiftTab> getGashponTabListData(String token, int type,
                                                                         ApiResponseCallback<ResponseGashponGiftTab> callback) {
        // type selects which tab list is returned. No pay-type tag is attached.
        Call<ResponseGashponGiftTab> call = getApiService().getGachaTabList(token, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 抽卡Tab获取列表
     *
     * @param token
     * @return
     */
    public CallbackWrapper<ResponseTarotTab> getTarotTab(String token,
                                                         ApiResponseCallback<ResponseTarotTab> callback) {
        // Lists tarot catalogs together with the current panel pay type.
        Call<ResponseTarotTab> call = getApiService().listTarotCatalog(token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 抽卡卡组详情
     *
     * @param token
     * @param tarotId
     * @return
     */
    public CallbackWrapper<ResponseTarotDetail> queryTarotDetail(String token, long tarotId,
                                                                 ApiResponseCallback<ResponseTarotDetail> callback) {
        // tarotId is passed as the catalog id to getTarotCatalogDetail.
        Call<ResponseTarotDetail> call = getApiService().getTarotCatalogDetail(token, tarotId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 领取卡组任务进度领取
     *
     * @param token
     * @param catalogId
     * @return
     */
    public CallbackWrapper<ResponseTarotTaskRecord> queryTarotTaskReward(String token, long catalogId,
                                                                          int createTime,
                                                                          int rewardTime,
                                                                          ApiResponseCallback<ResponseTarotTaskRecord> callback) {
        // createTime and rewardTime are int values forwarded as they are, after catalogId, to the
        // reward-history endpoint.
        Call<ResponseTarotTaskRecord> call = getApiService().getTarotTaskRewardHistory(token, catalogId,
                createTime, rewardTime, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 添加背包内的礼物
     *
     * @param token
     * @param goodsId
     * @param count
     * @param taskId
     * @return
     */
    public CallbackWrapper<ResponseClaimedInfo> claimTheGift(String token, long goodsId, int count,
                                                             long taskId,
                                                             ApiResponseCallback<ResponseClaimedInfo> callback) {
        // count is an int and taskId a long. Both follow goodsId and come before the panel pay
        // type.
        Call<ResponseClaimedInfo> call = getApiService().addBackpackGoods(token, goodsId, count, taskId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 领取卡组任务奖励
     *
     * @param token
     * @param catalogId
     * @return
     */
    public CallbackWrapper<ResponseTarotTaskReward> tarotReceiveReward(String token, long catalogId,
                                                                       ApiResponseCallback<ResponseTarotTaskReward> callback) {
        // Claims the catalog-level reward using only catalogId. tarotTaskReward also passes a
        // taskId and calls receiveTarotTaskReward, and both return ResponseTarotTaskReward.
        Call<ResponseTarotTaskReward> call = getApiService().receiveTarotCatalogReward(token, catalogId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 领取任务抽卡
     *
     * @param token
     * @param catalogId
     * @param taskId
     * @return
     */
    public CallbackWrapper<ResponseTarotTaskReward> tarotTaskReward(String token, long catalogId,
                                                                    long taskId,
                                                                    ApiResponseCallback<ResponseTarotTaskReward> callback) {
        // taskId picks one task inside catalogId. Leaving it out would go to the catalog-level
        // claim in tarotReceiveReward instead.
        Call<ResponseTarotTaskReward> call = getApiService().receiveTarotTaskReward(token, catalogId, taskId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 礼物面板卡包
     *
     * @param token
     * @return
     */
    public CallbackWrapper<ResponseCollectGiftStyle> queryCollectGiftStyle(String token,
                                                                           DataCollectGiftRequest param,
                                                                           ApiResponseCallback<ResponseCollectGiftStyle> callback) {
        // param is forwarded as a single request object, with the panel pay type appended.
        Call<ResponseCollectGiftStyle> call = getApiService().listCollectibleGiftStyles(token, param, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 扭蛋抽奖内容获取
     *
     * @param token
     * @param gashaponId
     * @return
     */
    public CallbackWrapper<ResponseLuckDrawContent> getLuckDrawContentList(String token, long gashaponId, int type,
                                                                           ApiResponseCallback<ResponseLuckDrawContent> callback) {
        // gashaponId and type come before the panel pay type.
        Call<ResponseLuckDrawContent> call = getApiService().getGachaTabContent(token, gashaponId, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 驾驶舱入口
     *
     * @param token  登录态
     * @param roomId 房间ID
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGuardianGroup> queryGuardianGroupInfo(String token, long roomId, ApiResponseCallback<ResponseGuardianGroup> callback) {
        // Sends roomId and the token only, with no InterParamTag.
        Call<ResponseGuardianGroup> responseGuardianGroupCall = getApiService().queryFansGroupHomepage(token, roomId);
        return new CallbackWrapper<>(responseGuardianGroupCall, callback).enqueue();
    }

    /**
     * 获取礼物面板Tab列表
     *
     * @param scene 面板类型
     * @param anchorId 主播ID
     * @param token 登录态
     */
    public CallbackWrapper<ResponsePanelTab> getGiftPanelTabList(int scene, int anchorId, String token, ApiResponseCallback<ResponsePanelTab> callback) {
        // token is declared third but is passed first to getPanelTabConfig, followed by scene and
        // anchorId. Keep this mapping if the parameters are reordered.
        Call<ResponsePanelTab> responsePanelTabCall = getApiService().getPanelTabConfig(token, scene, anchorId, getLiveInterParamTag());
        return new CallbackWrapper<>(responsePanelTabCall, callback).enqueue();
    }

    /**
     * 赠送面板
     *
     * @param token  登录态
     * @param roomId 房间ID
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGoodsNew> requestGoodsListNew(int sessionId, long roomId, long contentId, int type, String token, ApiResponseCallback<ResponseGoodsNew> callback) {
        // Arguments are sent in the method's own order, with the token second to last and the
        // panel pay type after it.
        Call<ResponseGoodsNew> callWarp = getApiService().listCommonGoods(sessionId, roomId, contentId, type, token, getLiveInterParamTag());
        return new CallbackWrapper<>(callWarp, callback).enqueue();
    }

    /**
     * 创建背包礼物订单
     *
     * @param token       数据请求令牌
     * @param sourceType  来源场景类型
     * @param consumeType 消费类型
     * @param price       单价
     * @param roomId      直播间id
     * @param goodId      商品id
     * @param sendType    赠送类型
     * @param consumeId   消耗id，为-1时不传
     * @param callback    网络请求回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseSendBackpackGift> createBackpackGiftOrder(long sourceType, int consumeType, int price, long roomId, long goodId, long sendType, long consumeId, int backpackId, String token, ApiResponseCallback<ResponseSendBackpackGift> callback) {
        Call<ResponseSendBackpackGift> callWarp;
        // A consumeId of -1 means there is no consume id, so sendBackpackGift is called without
        // one. Any other value, including 0, goes to sendBackpackGiftWithSub, which places
        // consumeId between sendType and backpackId. For example, consumeId = -1 picks the first
        // call and consumeId = 5 picks the second.
        if (consumeId == -1) {
            callWarp = getApiService().sendBackpackGift(sourceType, consumeType, price, roomId, goodId, sendType, backpackId, token, getLiveInterParamTag());
        } else {
            callWarp = getApiService().sendBackpackGiftWithSub(sourceType, consumeType, price, roomId, goodId, sendType, consumeId, backpackId, token, getLiveInterParamTag());
        }
        // Whichever Call was chosen is wrapped the same way, so the callback does not need to know
        // which endpoint ran.
        return new CallbackWrapper<>(callWarp, callback).enqueue();
    }

    /**
     * 创建支付订单
     *
     * @param roomId     直播间id
     * @param payType    支付类型
     * @param netType    网络类型
     * @param goodId     商品id
     * @param receiveId  接收人id
     * @param token      数据请求令牌
     * @param lunId      群送id，大于0时走群送下单
     * @param count      购买数量
     * @param lightStick 荧光棒id
     * @param clientId   客户端生成的流水号
     * @param sendType   礼物类型
     * @param callback   网络请求回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGiftOrder> createGiftOrder(long roomId, int payType, int netType, long goodId, long receiveId,
                                                              String token, long lunId, int count, int lightStick, long clientId, int sendType,
                                                              ApiResponseCallback<ResponseGiftOrder> callback) {
        Call<ResponseGiftOrder> callWarp;
        // Only a positive lunId routes to createOrderWithLun, which inserts lunId after receiveId.
        // A lunId of 0 or any negative value uses createOrder, and lunId is then not sent at all.
        // For example, lunId = 3 picks the group-send order and lunId = 0 picks the plain order.
        if (lunId > 0) {
            callWarp = getApiService().createOrderWithLun(roomId, payType, netType, goodId, receiveId, lunId, count, lightStick,
                    clientId, sendType, token, getLiveInterParamTag());
        } else {
            callWarp = getApiService().createOrder(roomId, payType, netType, goodId, receiveId, count, lightStick,
                    clientId, sendType, token, getLiveInterParamTag());
        }
        // Both branches feed the same wrapper step, so callback handling is the same whichever
        // order endpoint was chosen.
        return new CallbackWrapper<>(callWarp, callback).enqueue();
    }

    /**
     * 创建支付订单
     *
     * @param roomId     直播间id
     * @param payType    支付类型
     * @param netType    网络类型
     * @param goodId     商品id
     * @param unlockType 神秘礼物开启方式，大于0时一并提交
     * @param receiveId  接收人id
     * @param clientId   client生成的流水号
     * @param expandId   扩展id
     * @param buyNum     购买数量
     * @param token      数据请求令牌
     * @param sendType   礼物类型
     * @param callback   网络请求回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseGiftOrder> createHiddenGiftOrder(long roomId, int payType, int netType, long goodId,
                                                                    int unlockType, long receiveId, long clientId, long expandId,
                                                                    final int buyNum, String token, int sendType, ApiResponseCallback<ResponseGiftOrder> callback) {
        Call<ResponseGiftOrder> callWarp;
        // A positive unlockType selects createGiftOrderWithPay, which sends unlockType and
        // expandId. With unlockType of 0 or less, createGiftOrder is used and neither value is
        // sent, so expandId only has an effect when unlockType is positive. For example,
        // unlockType = 2 sends expandId, and unlockType = 0 drops it.
        if (unlockType > 0) {
            callWarp = getApiService().createGiftOrderWithPay(roomId, payType, netType, goodId, unlockType, receiveId, clientId,
                    expandId, buyNum, sendType, token, getLiveInterParamTag());
        } else {
            callWarp = getApiService().createGiftOrder(roomId, payType, netType, goodId, receiveId, clientId, buyNum, sendType,
                    token, getLiveInterParamTag());
        }
        return new CallbackWrapper<>(callWarp, callback).enqueue();
    }

    /**
     * 创建数字藏品礼物赠送订单
     *
     * @param sourceType  来源场景类型
     * @param consumeType 消费类型
     * @param count       单价
     * @param goodId      商品id
     * @param sendType    赠送类型
     * @param groupId     赠送类型
     * @param consumeId   消耗id，为-1时不传
     * @param buyNum      购买数量
     * @param token       数据请求令牌
     * @param callback    网络请求回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseSendBackpackGift> createBackpackHiddenGiftOrder(long sourceType, int consumeType, int count, long goodId, long sendType, long groupId, long consumeId, int buyNum, String token, ApiResponseCallback<ResponseSendBackpackGift> callback) {
        Call<ResponseSendBackpackGift> responseSendBackpackGiftCall;
        // A consumeId of -1 again means leave it out, so sendBackpackGiftItem is called. Any other
        // value uses sendBackpackGiftItemWithSub, which adds consumeId between groupId and buyNum.
        // count, goodId and sendType keep the same slots on both paths.
        if (consumeId == -1) {
            responseSendBackpackGiftCall = getApiService().sendBackpackGiftItem(sourceType, consumeType, count, goodId, sendType, groupId, buyNum, token, getLiveInterParamTag());
        } else {
            responseSendBackpackGiftCall = getApiService().sendBackpackGiftItemWithSub(sourceType, consumeType, count, goodId, sendType, groupId, consumeId, buyNum, token, getLiveInterParamTag());
        }
        return new CallbackWrapper<>(responseSendBackpackGiftCall, callback).enqueue();
    }

    /**
     * 创建红豆礼物订单
     *
     * @param token       数据请求令牌
     * @param payType     支付类型
     * @param clientId    client生成的流水号
     * @param anchorId    礼物接收人ID
     * @param goodsId     礼物ID
     * @param roomId      房间ID
     * @param p           购买次数
     * @param netType     网络类型
     * @param lightStick  荧光棒id
     * @param sendType    礼物类型
     * @param buyNum      购买数量
     * @param seaNum      盲盒随机金额
     * @param callback    回调
     * @return
     */
    public CallbackWrapper<ResponseGiftOrder> createGiftOrderForHongdou(String token,
                                                                        int payType,
                                                                        long clientId,
                                                                        int p,
                                                                        long anchorId, long goodsId, long roomId, long sendType,
                                                                        int lightStick,
                                                                        int netType,
                                                                        int buyNum,
                                                                        long seaNum,
                                                                        ApiResponseCallback<ResponseGiftOrder> callback) {
       // Every field goes to createHongdouOrder in the method's own parameter order, token first.
       // Unlike the other order methods, no InterParamTag is attached, and seaNum is forwarded
       // untouched.
       Call<ResponseGiftOrder> responseGiftOrderCall = getApiService().createHongdouOrder(
               token, payType, clientId, p, anchorId, goodsId, roomId, sendType, lightStick, netType, buyNum, seaNum);
        return new CallbackWrapper<>(responseGiftOrderCall, callback).enqueue();
    }

    /**
     * @param createOrderJsonStr
     * @param callBack
     * @return
     */
    public CallbackWrapper<ResponseMultiGiftOrder> createMultiGiftOrderCreate(long roomId, int roleId, long anchorId, String token, String createOrderJsonStr, ApiResponseCallback<ResponseMultiGiftOrder> callBack) {
        Call<ResponseMultiGiftOrder> callWarp;
        // createOrderJsonStr is sent as an already built JSON string. This method does not parse
        // or check it, so its format is the caller's responsibility. The panel pay type is
        // appended.
        callWarp = getApiService().createBatchGiftOrder(roomId, roleId, anchorId, token, createOrderJsonStr, getLiveInterParamTag());
        return new CallbackWrapper<>(callWarp, callBack).enqueue();
    }

    /**
     * 查询背包扭蛋历史
     */
    public CallbackWrapper<ResponseBackpackGachaHistory> queryBackpackGachaponHistory(int type, int goodsType, int sessionId,
                                                                                      int page,
                                                                                      String token, ApiResponseCallback<ResponseBackpackGachaHistory> callback) {
        // type, goodsType, sessionId and page come before the token, and the panel pay type is
        // appended last.
        Call<ResponseBackpackGachaHistory> call = getApiService().getGachaHistory(type, goodsType, sessionId, page, token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 扭蛋/抽卡go
     *
     * @param tabId       tab主键ID
     * @param count       抽多少次
     * @param useBlindBox 0不用盲盒1用盲盒
     * @param gashaponId  扭蛋ID
     * @param goodsSubId  为-1时不传
     * @param token       凭证
     * @param callback    网络请求回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseBackpackGachaGo> backpackGachaponGo(long tabId, int count, int useBlindBox,
                                                                       long gashaponId, long goodsSubId,
                                                                       String token,
                                                                       ApiResponseCallback<ResponseBackpackGachaGo> callback) {
        Call<ResponseBackpackGachaGo> callWarp;
        // A goodsSubId of -1 means there is no sub id, so goGachaBasic is called without it. Any
        // other value, including 0, goes to goGacha with goodsSubId just before the token. For
        // example, goodsSubId = -1 picks goGachaBasic and goodsSubId = 7 picks goGacha.
        if (goodsSubId == -1) {
            callWarp = getApiService().goGachaBasic(tabId, count, useBlindBox, gashaponId, token, getLiveInterParamTag());
        } else {
            callWarp = getApiService().goGacha(tabId, count, useBlindBox, gashaponId, goodsSubId, token,
                    getLiveInterParamTag());
        }
        return new CallbackWrapper<>(callWarp, callback).enqueue();
    }

    /**
     * Tarot BackpackGachaGo
     *
     * @param tabId       tab主键ID
     * @param count       次数
     * @param drawType    抽卡类型，为1时不传goodsSubId
     * @param gashaponId  扭蛋ID
     * @param goodsSubId  商品子id
     * @param useBlindBox 是否使用盲盒
     * @param frameId     frameId
     * @param token       凭证
     * @param callback    回调
     * @return
     */
    public CallbackWrapper<ResponseBackpackGachaGo> drawCardGo(long tabId, int count, int drawType,
                                                               long gashaponId, long goodsSubId, int useBlindBox,
                                                               long frameId, String token,
                                                               ApiResponseCallback<ResponseBackpackGachaGo> callback) {
        // The test is on drawType, not on goodsSubId. drawType == 1 calls goTarotGachaSimple and
        // drops goodsSubId, while any other drawType calls goTarotGacha with it. drawType itself
        // is sent on both paths. For example, drawType = 1 ignores goodsSubId = 9, and drawType =
        // 2 sends it.
        Call<ResponseBackpackGachaGo> call = 1 == drawType
                ? getApiService().goTarotGachaSimple(tabId, count, drawType, gashaponId, useBlindBox, frameId, token,
                getLiveInterParamTag()) :
                getApiService().goTarotGacha(tabId, count, drawType, gashaponId, goodsSubId, useBlindBox, frameId, token,
                        getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 兑换礼物注册
     *
     * @param goodId   商品id
     * @param count    个数
     * @param srcId    源ID
     * @param srcType  源类型，为-1时不传
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseCompoundBackpackGift> compoundBackpackGift(long goodId, int count, long srcId, long srcType,
                                                                              String token,                                                                          ApiResponseCallback<ResponseCompoundBackpackGift> callback) {
        Call<ResponseCompoundBackpackGift> call;
        // A srcType of -1 means it is left out, so exchangeBackpackGoodsSimple gets goodId, count
        // and srcId only. Any other srcType is added by exchangeBackpackGoods right after srcId.
        // srcId is sent on both paths.
        if (srcType == -1) {
            call = getApiService().exchangeBackpackGoodsSimple(goodId, count, srcId, token, getLiveInterParamTag());
        } else {
            call = getApiService().exchangeBackpackGoods(goodId, count, srcId, srcType, token, getLiveInterParamTag());
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 背包徽章分解
     *
     * @param decomposeGoodsId 徽章GoodsId
     * @param decomposeCount   分解数量
     * @param planFragmentId   碎片id
     * @param planId           碎片合成方案ID
     * @param callback         网络请求回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseBarrageText> intimacyRecommendPropDeduct(int decomposeGoodsId, long decomposeCount, long planFragmentId, long planId, String token, ApiResponseCallback<ResponseBarrageText> callback) {
        // decomposeGoodsId is an int, while the fragment and plan ids are long. All four come
        // before the token, and the panel pay type follows.
        Call<ResponseBarrageText> responseBarrageTextCall = getApiService().deductBackpackPropContent(decomposeGoodsId, decomposeCount, planFragmentId, planId, token, getLiveInterParamTag());
        return new CallbackWrapper<>(responseBarrageTextCall, callback).enqueue();
    }

    /**
     * 用户背包减少
     */
    public CallbackWrapper<ResponseNoData> backpackPropDeduct(int decomposeGoodsId, long decomposeCount, int planFragmentId, String token, ApiResponseCallback<ResponseNoData> callback) {
        // Takes the same leading arguments as intimacyRecommendPropDeduct minus planId.
        // planFragmentId is an int here, and the reply carries no data type of its own.
        Call<ResponseNoData> responseBarrageTextCall = getApiService().deductBackpackProp(decomposeGoodsId, decomposeCount, planFragmentId, token, getLiveInterParamTag());
        return new CallbackWrapper<>(responseBarrageTextCall, callback).enqueue();
    }

    /**
     * 背包PK分解 更新接口 用户背包减少
     */
    public CallbackWrapper<ResponseDataPKPropDetail> backpackPropPKDeduct(int decomposeGoodsId, long decomposeCount, long planFragmentId, long userRole, String token, ApiResponseCallback<ResponseDataPKPropDetail> callback) {
        // userRole takes the slot that planId fills in intimacyRecommendPropDeduct. This PK
        // endpoint returns ResponseDataPKPropDetail.
        Call<ResponseDataPKPropDetail> responseBarrageTextCall = getApiService().deductBackpackPropPk(decomposeGoodsId, decomposeCount, planFragmentId, userRole, token, getLiveInterParamTag());
        return new CallbackWrapper<>(responseBarrageTextCall, callback).enqueue();
    }

    /**
     * 收藏图鉴
     */
    public CallbackWrapper<ResponseGiftCollectBook> collectibleBook(String token, long goodId, int goodSubId, long collectionId, ApiResponseCallback<ResponseGiftCollectBook> callback) {
        // collectionId is passed before goodSubId, the reverse of the parameter order, and no
        // InterParamTag is attached. Keep this mapping if the signature changes.
        Call<ResponseGiftCollectBook> responseGiftCollectBookCall = getApiService().getCollectibleGiftBook(token, goodId, collectionId, goodSubId);
        return new CallbackWrapper<>(responseGiftCollectBookCall, callback).enqueue();
    }

    /**
     * 人气房送礼弹幕
     */
    public CallbackWrapper<ResponseReGiftUsers> getPanelFeedUserList(String token, int main, int type, long roomId, int count, ApiResponseCallback<ResponseReGiftUsers> callback) {
        // A roomId of zero or less returns null before any request is built, so the callback is
        // not invoked from here and callers must handle a null wrapper. For example, roomId = 0
        // returns null and roomId = 1001 sends the request.
        if (roomId <= 0) {
            return null;
        }

        // main, type, roomId and count are forwarded in order after the token. No InterParamTag is
        // attached.
        Call<ResponseReGiftUsers> responseReGiftUsersCall =
                getApiService().listPanelFeed(token, main, type, roomId, count);
        return new CallbackWrapper<>(responseReGiftUsersCall, callback).enqueue();
    }

    /**
     * 开启道具
     */
    public CallbackWrapper<ResponseNoData> useBubbleProp(int type, long goodId, int count, long propId, String token,                                                         ApiResponseCallback<ResponseNoData> callback) {
        // type, goodId, count and propId come before the token, and the panel pay type is
        // appended.
        Call<ResponseNoData> responseBarrageTextCall = getApiService().deductBackpackPropStatus(type, goodId, count, propId, token, getLiveInterParamTag());
        return new CallbackWrapper<>(responseBarrageTextCall, callback).enqueue();
    }

    /**
     * 礼物卡详情
     */
    public CallbackWrapper<ResponseGiftCardInfo> getGiftCardInfo(long goodsId, String token, ApiResponseCallback<ResponseGiftCardInfo> callback) {
        Call<ResponseGiftCardInfo> call;
        // The token is passed first even though it is the method's second parameter.
        call = getApiService().getUserGiftCardInfo(token, goodsId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 解锁礼物列表
     *
     * @param token   登录态
     * @param callback 回调
     * @return 网络请求回调包装
     */
    public CallbackWrapper<ResponseUnlockGift> queryUnlockGiftList(String token, DataUnlockGiftRequest reqData, ApiResponseCallback<ResponseUnlockGift> callback) {
        // reqData is forwarded as one object between the token and the panel pay type.
        Call<ResponseUnlockGift> call = getApiService().listUnlockGoods(token, reqData, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询佩戴中的道具列表
     */
    public CallbackWrapper<ResponseSaveAvatarDecor> queryPropWearingList(String token, int type, int scene, ApiResponseCallback<ResponseSaveAvatarDecor> callback) {
        // type and scene select which worn items are listed. The panel pay type follows them.
        Call<ResponseSaveAvatarDecor> call = getApiService().listDressedGoods(token, type, scene, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 提交礼物面板使用记录
     */
    public CallbackWrapper<ResponseNoData> reportGiftMessage(String token, int sendType, long goodsId, long sessionId, String requestId,
                                                             long anchorId, int goodsType, int goodsAmount, int consumeType, long userId, long groupId,
                                                             DataGoodsLevelResp dataGoodsLevelResp, DataGoodsAwakeResp dataGoodsAwakeResp, ApiResponseCallback<ResponseNoData> callback) {
        // Stays null when no awake data is given, and that null is what gets serialized below.
        DataGoodsAwakeResp dataGoodsAwakeRespTmp = null;
        if (dataGoodsAwakeResp != null) {
            // Copies only display, flag, lottieId, mp4ResourceId and iconUrl into a fresh object.
            // The JSON therefore carries the new instance's defaults for any other field rather
            // than the caller's values, and the caller's object is not modified here.
            dataGoodsAwakeRespTmp = new DataGoodsAwakeResp();
            dataGoodsAwakeRespTmp.setDisplay(dataGoodsAwakeResp.getDisplay());
            dataGoodsAwakeRespTmp.setFlag(dataGoodsAwakeResp.getFlag());
            dataGoodsAwakeRespTmp.setLottieId(dataGoodsAwakeResp.getLottieId());
            dataGoodsAwakeRespTmp.setMp4ResourceId(dataGoodsAwakeResp.getMp4ResourceId());
            dataGoodsAwakeRespTmp.setIconUrl(dataGoodsAwakeResp.getIconUrl());
        }
        // Both level and awake data travel as JSON strings from GsonUtil.toJson, and
        // dataGoodsLevelResp is serialized directly without a copy. The ids go in the method's
        // parameter order, and no InterParamTag is sent.
        Call<ResponseNoData> call = getApiService().reportPanelGiftMessage(token, sendType, goodsId, sessionId, requestId, anchorId, goodsType, goodsAmount, consumeType, userId, groupId, GsonUtil.toJson(dataGoodsLevelResp), GsonUtil.toJson(dataGoodsAwakeRespTmp));
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 礼物面板新红点上报
     */
    public CallbackWrapper<ResponseNoData> tabGiftRedPointReport(String token, int reportType, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call;
        // reportType is forwarded together with the panel pay type.
        call = getApiService().reportGoodsRedPoint(token, reportType, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 连击结束上报
     *
     * @param mRoomId
     * @param anchorId
     * @param goodsId
     * @param num
     * @param sessionId
     * @param token
     * @param hongdouSeaNum
     * @param requestId
     * @param timestamp
     * @param interParamTag
     * @param callback
     * @return
     */
    public CallbackWrapper<ResponseNoData> giftDoubleHitEndReport(long mRoomId, long anchorId, long goodsId, long num,
                                                                  long sessionId, String token, long hongdouSeaNum,
                                                                  String requestId, long timestamp,
                                                                  InterParamTag interParamTag,
                                                                  ApiResponseCallback<ResponseNoData> callback) {
        // token is the only argument that moves: it goes after timestamp, just before the caller's
        // interParamTag. The panel pay type from GiftPanelManager is not used here.
        Call<ResponseNoData> responseNoDataCall = getApiService().endDoubleHitGift(mRoomId, anchorId,
                goodsId, num, sessionId, hongdouSeaNum, requestId, timestamp,
                token, interParamTag);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

}
