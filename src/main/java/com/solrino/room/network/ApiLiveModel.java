/*
 * Gathers the live-room HTTP requests behind one shared instance. Each request method picks a
 * RoomApiService endpoint, builds a Retrofit Call from its arguments, then hands that Call and the
 * caller's callback to CallbackWrapper and returns the result of the wrapper's enqueue(). The
 * service proxy is built by ApiClient the first time any request needs it and is reused after
 * that, so nothing in this class needs calls in a set order. The InterParamTag sent with a request
 * comes from one of three places: the caller, RoomPageManager through getLiveInterParamTag(), or
 * LivePlayRoomManager. A minority of methods add logic of their own: they choose between endpoint
 * variants by testing ids, strings or flags, turn booleans into 1/2 codes, fill defaults for
 * shorter overloads, or serialize a message before sending it.
 */
package com.solrino.room.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.rank.data.ResponseDataAnchorRank;
import com.solrino.collect.rank.data.ResponseDataRankCommonDetail;
import com.solrino.collect.rank.data.ResponseDataRankHistoryCommonDetail;
import com.solrino.collect.rank.data.ResponseMusicianRank;
import com.solrino.data.base.DataEmpty;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.pia.DataRequestPiaDramaSearch;
import com.solrino.live.network.entity.data.DataLogin;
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
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.data.ResponseQueryMicConfig;
import com.solrino.room.mic.data.ResponseRequestMicInfo;
import com.solrino.room.mic.data.ResponseRequestMicItem;
import com.solrino.room.mic.data.ResponseRequestMicResult;
import com.solrino.room.network.data.DataAgoraTemplateInfo;
import com.solrino.room.network.data.DataHostIsOnlineInfo;
import com.solrino.room.network.data.DataLiveMsgContent;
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
import com.solrino.room.utils.RoomPageManager;
import com.solrino.room.video.data.ResponseMyProductions;
import com.solrino.sharebox.pet.guide.model.DataPetGuideMessageModel;

import app.tallalio.InterParamTag;
import app.log.AppLogger;
import account.ServiceHub;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import retrofit2.Call;

public class ApiLiveModel {

    /**
     * Shared instance returned by getDefault(). It stays null until the first getDefault() call
     * and is only assigned inside the class-level lock there.
     */
    private static ApiLiveModel sDefault;
    /**
     * Cached Retrofit proxy for RoomApiService, null until the first request. Request methods
     * always go through getApiService() rather than reading this field, so the proxy is built on
     * demand.
     */
    private RoomApiService apiService;

    /**
     * Builds the proxy with ApiClient on the first call and stores it in apiService; every later
     * call returns that same stored object. Any request method can therefore be the first one
     * used.
     */
    private RoomApiService getApiService() {
        if (apiService == null) {
            apiService = ApiClient.createApiService(RoomApiService.class);
        }
        return apiService;
    }

    /**
     * Returns the process-wide instance and creates it on first use. The outer null check lets
     * calls after creation return without taking the lock.
     */
    public static ApiLiveModel getDefault() {
        if (sDefault == null) {
            synchronized (ApiLiveModel.class) {
                // The check is repeated inside the lock: a thread that waited here while another
                // thread built the instance sees it is set and does not build a second one.
                if (sDefault == null) {
                    sDefault = new ApiLiveModel();
                }
            }
        }
        return sDefault;
    }

    /**
     * Reads the tag from RoomPageManager on every request instead of caching it in this class.
     * Requests that use it therefore send whatever RoomPageManager holds at the moment of the
     * call.
     */
    private InterParamTag getLiveInterParamTag() {
        return RoomPageManager.INSTANCE.getLiveInterParamTag2();
    }

    /**
     * Forwards all arguments unchanged to forbidUser, including the caller's own InterParamTag.
     * hour and type are not range-checked here, so any validation happens on the server.
     */
    public CallbackWrapper<ResponseNoData> addForbidUser(long roomId, long userId, int hour, int type, String sign,
                                                         InterParamTag ipt, ApiResponseCallback<ResponseNoData> callback) {
        Call call = getApiService().forbidUser(roomId, userId, hour, type, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 添加小助手
     */
    public CallbackWrapper<ResponseNoData> addManager(long roomId, long uId, String sign,
                                                      ApiResponseCallback<ResponseNoData> callback) {
        // No InterParamTag is sent to this endpoint. The arguments go to addAssistManager in the
        // same order roomId, uId, sign, and removeManagerFromList mirrors this call.
        Call call = getApiService().addAssistManager(roomId, uId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * matchMode is a boxed Integer so callers can leave it out by passing null.
     */
    public CallbackWrapper<ResponseNoData> applyPkMatch(String sign, int matchType, Integer matchMode,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Replaces a null match mode with 1. For example, null is sent as 1 and 3 is sent as 3.
        // The endpoint itself always receives a primitive int.
        int mode = matchMode != null ? matchMode.intValue() : 1;
        Call call = getApiService().applyPkMatch(sign, matchType, mode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * The callback is a raw ApiResponseCallback, so the compiler does not tie it to
     * ResponseLiveEnd. The caller must expect that response type.
     */
    public CallbackWrapper<ResponseLiveEnd> audienceEndLiveRoom(long roomId, String token, InterParamTag ipt,
                                                                ApiResponseCallback callback) {
        Call call = getApiService().getAudienceEnd(roomId, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 创建房间，点击直播立即创建房间
     */
    public CallbackWrapper<ResponseLiveRoomInfo> autoCreateLiveRoom(String token, long freeTime, String informerType,
                                                                    ApiResponseCallback<ResponseLiveRoomInfo> callback) {
        // Only token, freeTime and informerType come from the caller; the fixed value 1 goes in
        // the second position. Unlike createLiveRoom, this method reads nothing from ServiceHub
        // and takes informerType as a String, not an Integer.
        Call call = getApiService().createAvchatRoomRequest(token, 1, freeTime, informerType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> cancelPK(String sign, long roomId, long pkId,
                                                    ApiResponseCallback<ResponseNoData> callback) {
        // The tag comes from getLiveInterParamTag(), not from a parameter, so the PK cancel is
        // tied to the current room page tag.
        Call call = getApiService().cancelPk(sign, roomId, pkId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> cancelPkMatch(String sign, long roomId,
                                                         ApiResponseCallback<ResponseNoData> callback) {
        // Unlike cancelPK, this request carries no InterParamTag and no pkId, only the sign and
        // the room.
        Call call = getApiService().cancelPkMatch(sign, roomId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求房间开关麦数据
     */
    public CallbackWrapper<ResponseNoData> changeMicSwitch(long roomid, int joinMicStatus, String sign,
                                                           InterParamTag agooid, ApiResponseCallback<ResponseNoData> callback) {
        // joinMicStatus is passed as given. The tag parameter, named agooid, is the caller's
        // InterParamTag and is forwarded as the last argument.
        Call call = getApiService().updateCommunicateStatus(roomid, joinMicStatus, sign, agooid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseExperienceMemberTaskStatus> checkExperienceMemberTaskStatus(String sign,
            InterParamTag ipt, ApiResponseCallback<ResponseExperienceMemberTaskStatus> callback) {
        // Passes the caller's tag. The related experience-member queries (exchange, task data,
        // privilege list) instead fetch the tag from getLiveInterParamTag().
        Call call = getApiService().checkExperienceMemberTaskStatus(sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 检查是否是禁言状态
     */
    public CallbackWrapper<ResponseIsForbid> checkIsForbid(long roomId, long userId, String token,
                                                           ApiResponseCallback<ResponseIsForbid> callback) {
        // userId is the user being checked, not read from the account service. The result comes
        // back as ResponseIsForbid.
        Call call = getApiService().checkIsForbid(roomId, userId, token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseIsManager> checkIsRoomManager(long roomId, long userId, int index, String sign,
                                                                 ApiResponseCallback<ResponseIsManager> callback) {
        // This overload sends no target user and calls checkAssistManager. The overload at the end
        // of the class adds targetUserId and calls checkAssistManagerWithTarget instead.
        Call call = getApiService().checkAssistManager(roomId, userId, index, sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseIsForbid> checkRoomBlack(String token, long sclRoomId, long realRoomId,
                                                            String sourse, Integer sencodId, long selectedRoomId, InterParamTag ipt,
                                                            ApiResponseCallback<ResponseIsForbid> callback) {
        // sencodId is a boxed Integer and may be null; it is forwarded as-is, and the ids keep
        // their order sclRoomId, realRoomId, source, sencodId, selectedRoomId.
        Call call = getApiService().checkRoomBlack(token, sclRoomId, realRoomId, sourse, sencodId, selectedRoomId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseUserGuardGroupInfo> checkUserBuyFans(String token, long roomId, long userId,
                                                                        long attention, InterParamTag ipt, ApiResponseCallback<ResponseUserGuardGroupInfo> callback) {
        // Maps to checkFansGroupBuy. attention is a long passed through untouched, and the
        // response type ResponseUserGuardGroupInfo is what the callback receives.
        Call call = getApiService().checkFansGroupBuy(token, roomId, userId, attention, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> clearMicDiamonds(long roomId, long userId, String sign, InterParamTag ipt,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        // Clears the diamonds for one user on a room's mic through clearCommunicateDiamonds, using
        // the caller's tag.
        Call call = getApiService().clearCommunicateDiamonds(roomId, userId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> completeDailyListenTask(String token, long communicateUserId, long id,
                                                                   int liveTime, ApiResponseCallback<ResponseNoData> callback) {
        // communicateUserId, id and liveTime pass straight to completeListenTask, and the
        // room-page tag is appended after them.
        Call call = getApiService().completeListenTask(token, communicateUserId, id, liveTime, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * PK请求确认pk弹窗展示时调用此方法
     */
    public CallbackWrapper<ResponseNoData> confirmPkHeart(long sclRoomId, String sign, InterParamTag agooid,
                                                          ApiResponseCallback<ResponseNoData> callback) {
        // Sends the acknowledgement through startPkAck. The tag comes from the caller's agooid
        // argument, not from RoomPageManager.
        Call call = getApiService().startPkAck(sclRoomId, sign, agooid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> contentExposure(String token, long promotionId, int ftype,
                                                           InterParamTag iTag, String sourse, ApiResponseCallback<ResponseNoData> callback) {
        // The endpoint takes source before the tag, so the last two caller arguments (iTag,
        // sourse) are swapped when forwarded.
        Call call = getApiService().reportAdvExposure(token, promotionId, ftype, sourse, iTag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 开启声网直播的混流转码
     */
    public CallbackWrapper<ResponseNoData> createAgoraConverter(String sign, long roomId, int audioFrequency,
                                                                ApiResponseCallback<ResponseNoData> callback) {
        // audioFrequency is the only tuning value sent when the converter is created.
        // updateAgoraConverters and updateAgoraDefinitionConverters send later changes for the
        // same room.
        Call call = getApiService().createAgoraRtmp(sign, roomId, audioFrequency);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 创建房间
     */
    public CallbackWrapper<ResponseLiveRoomInfo> createLiveRoom(String token, long roomId, long categoryId,
                                                                String title, String backPic, String coverUrl, int contract, long freeTime,
                                                                Integer informerType, String album, ApiResponseCallback<ResponseLiveRoomInfo> callback) {
        Call call;
        // The account id, a room id from the common service and the Agora cover URL are read from
        // ServiceHub when this method runs, not passed by the caller. housePosId is sent alongside
        // the caller's own roomId.
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        long housePosId = ServiceHub.getInstance().getCommonService().getRoomId();
        String coverAgoraUrl = ServiceHub.getInstance().getShareService().getCoverAgoraUrl();
        // 按是否带背景图、是否带声网封面选择不同的创建接口
        if (!TextUtils.isEmpty(backPic)) {
            // TextUtils.isEmpty treats both null and "" as empty. For example, backPic "a.jpg"
            // with no Agora cover URL takes the WithBackPic variant, and with a cover URL it takes
            // the Full variant.
            if (TextUtils.isEmpty(coverAgoraUrl)) {
                // categoryId and housePosId are boxed with Long.valueOf because these endpoint
                // signatures take Long for them.
                call = getApiService().createAvchatRoomWithBackPic(title, coverUrl, Long.valueOf(categoryId), roomId,
                        token, accountId, backPic, contract, freeTime, Long.valueOf(housePosId), informerType, album);
            } else {
                call = getApiService().createAvchatRoomFull(title, coverUrl, Long.valueOf(categoryId), roomId, token,
                        accountId, backPic, coverAgoraUrl, contract, freeTime, Long.valueOf(housePosId), informerType, album);
            }
        } else {
            // Without a back picture the choice is the same: an empty cover URL leads to
            // createAvchatRoomSimple, and a non-empty one leads to createAvchatRoom, which is the
            // only no-backPic variant that sends coverAgoraUrl.
            if (TextUtils.isEmpty(coverAgoraUrl)) {
                call = getApiService().createAvchatRoomSimple(title, coverUrl, Long.valueOf(categoryId), roomId, token,
                        accountId, contract, freeTime, Long.valueOf(housePosId), informerType, album);
            } else {
                call = getApiService().createAvchatRoom(title, coverUrl, Long.valueOf(categoryId), roomId, token,
                        accountId, coverAgoraUrl, contract, freeTime, Long.valueOf(housePosId), informerType, album);
            }
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * The Java ternary picks the endpoint before anything is sent. The with-room variant also
     * sends sclRoomId and a tag taken straight from RoomPageManager; the other variant sends
     * neither.
     */
    public CallbackWrapper<ResponseOrder> createOrderBuyMelbeNix(int type, long price, long sclRoomId, long sealId,
                                                                     int count, String sign, ApiResponseCallback<ResponseOrder> callback) {
        // Only a strictly positive sclRoomId counts as a room. For example, 0 or -1 selects
        // createGuardSealOrder, and 42 selects createGuardSealOrderWithRoom.
        Call call = sclRoomId > 0L
                ? getApiService().createGuardSealOrderWithRoom(type, sclRoomId, price, sealId, count, sign,
                RoomPageManager.INSTANCE.getLiveInterParamTag2())
                : getApiService().createGuardSealOrder(type, price, sealId, count, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 购买陪聊卡订单生成接口
     */
    public CallbackWrapper<ResponseNoData> createOrderBuyTrafficCard(long roomId, long packetId, int lotteryType,
                                                                     long leaveMessage, long brand, long floor, long wishId, String content, Integer chatLogId,
                                                                     String requestBusinessType, ApiResponseCallback<ResponseNoData> callback) {
        // All ten business values are forwarded in the caller's order. chatLogId is a boxed
        // Integer that may be null, and the room-page tag is added last.
        Call call = getApiService().buyTrafficCard(roomId, packetId, lotteryType, leaveMessage, brand, floor, wishId,
                content, chatLogId, requestBusinessType, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOrder> createOrderForGlobalBroadcast(long roomId, String token, long packageId,
                                                                        int type, String sourse, InterParamTag ipt,
                                                                        ApiResponseCallback<ResponseOrder> callback) {
        // The caller supplies both the tag and the source string; broadcastWbc receives them with
        // the tag last.
        Call call = getApiService().broadcastWbc(roomId, token, packageId, type, sourse, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 购守护订单生成_首次折扣
     */
    public CallbackWrapper<ResponseOrder> createOrderForGuardianGroup(int type, int days, long realSclRoomId,
                                                                      long customContent, Long originalPrice, Long preferentialPrice, boolean hasPrivilege,
                                                                      String token, ApiResponseCallback callback) {
        // hasPrivilege distinguishes this overload from the one near the end of the class, which
        // sends a signature to createFansGroupHongdouOrder instead. Both prices are boxed Longs
        // and may be null.
        Call call = getApiService().createHongdouOrderFirstDiscount(type, days, realSclRoomId, customContent,
                originalPrice, preferentialPrice, hasPrivilege, token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOrder> createOrderForPayMic(int type, long price, int informerType, String token,
                                                               ApiResponseCallback callback) {
        // The callback is raw, so the ResponseOrder type is not enforced at compile time. The tag
        // comes from getLiveInterParamTag().
        Call call = getApiService().createCommunicateHongdouOrder(type, price, informerType, token,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOrder> createOrderForPayRoom(int type, long price, int informerType, long chatLogId,
                                                                String token, int sameScreenName, ApiResponseCallback callback) {
        // The endpoint takes sameScreenName before token, while this method's parameters put token
        // first. Keep that order if you add arguments.
        Call call = getApiService().createHongdouOrder(type, price, informerType, chatLogId, sameScreenName, token,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOrder> createOrderForQuestion(int type, long price, int informerType, String token,
                                                                 ApiResponseCallback callback) {
        // Same shape as createOrderForPayMic but against the question order endpoint. informerType
        // is an int here.
        Call call = getApiService().createQuestionHongdouOrder(type, price, informerType, token,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOrder> createOrderForWall(long roomId, String token, long packageId,
                                                             long leaveMessage, int type, String source, InterParamTag ipt,
                                                             ApiResponseCallback<ResponseOrder> callback) {
        // The arguments keep the caller's order, and the caller-provided tag goes last. The
        // response is an order, as for the global broadcast.
        Call call = getApiService().sendWbcWall(roomId, token, packageId, leaveMessage, type, source, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCrownChangeGood> crownChange(String sign,
                                                                ApiResponseCallback<ResponseCrownChangeGood> callback) {
        // Takes only the sign, with no room or tag, so the server identifies the user by the sign
        // alone.
        Call call = getApiService().getCrownChange(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCrownGoodsList> crownGoodsList(String sign, int activityRecord,
                                                                  ApiResponseCallback<ResponseCrownGoodsList> callback) {
        // activityRecord is forwarded as an int beside the sign, and the response type is
        // ResponseCrownGoodsList.
        Call call = getApiService().getCrownGoodsList(sign, activityRecord);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCrownGoodsTab> crownGoodsTab(String sign,
                                                                ApiResponseCallback<ResponseCrownGoodsTab> callback) {
        // Like crownChange, only the sign is sent.
        Call call = getApiService().getCrownGoodsTab(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> crownStart(String sign, long oprationId, long sclId,
                                                      ApiResponseCallback<ResponseNoData> callback) {
        // oprationId and sclId are forwarded in that order, with no tag.
        Call call = getApiService().startCrownScramble(sign, oprationId, sclId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> danmakuReport(long roomId, int type, String token,
                                                         ApiResponseCallback<ResponseNoData> callback) {
        // Despite its name, this method calls reportRoom. The type value selects the report kind
        // on the server and is not checked here.
        Call call = getApiService().reportRoom(roomId, type, token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 删除视频/图片
     */
    public CallbackWrapper<ResponseNoData> deleteLiveRoomMedia(long roomId, long communicateUserId, String sign,
                                                               ApiResponseCallback<ResponseNoData> callback) {
        Call call;
        // A communicateUserId of zero or less selects the room-only endpoint. For example, 0 calls
        // removeShareMedia(roomId, sign), while 15 calls removeShareMediaWithRoom, which also
        // receives the user id.
        if (communicateUserId <= 0) {
            call = getApiService().removeShareMedia(roomId, sign);
        } else {
            call = getApiService().removeShareMediaWithRoom(roomId, communicateUserId, sign);
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> dropOutGroup(String sign, long roomId, InterParamTag ipt,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Calls quitFansGroup, with the sign before the room id and the caller's tag last.
        Call call = getApiService().quitFansGroup(sign, roomId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 停止直播，自动关播接口
     */
    public CallbackWrapper<ResponseLiveEnd> endLiveRoom(long roomId, String token, InterParamTag iPt,
                                                        ApiResponseCallback callback) {
        // Returns ResponseLiveEnd, the same type as audienceEndLiveRoom, but for the anchor's
        // side. The callback is raw here too.
        Call call = getApiService().endRoom(roomId, token, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> endQuestion(long roomId, String sign,
                                                       ApiResponseCallback<ResponseNoData> callback) {
        // Differs from questionEnd: this one calls endQuestion and sends the room-page tag, while
        // questionEnd calls endQuestionTime without a tag.
        Call call = getApiService().endQuestion(roomId, sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseUogo> enterAvRoomProxy(String targetID, String userSig, String imei,
                                                          String ohTabId, InterParamTag ipt, String interParamTag,
                                                          ApiResponseCallback<ResponseUogo> callback) {
        // Two tag values are forwarded: the typed InterParamTag ipt and the separate String
        // interParamTag. Both reach proxyLiveDispatch in that order.
        Call call = getApiService().proxyLiveDispatch(targetID, userSig, imei, ohTabId, ipt, interParamTag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 退出房间
     */
    public CallbackWrapper<ResponseNoData> exitLiveRoom(long roomId, String token, InterParamTag itp,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Calls exitAudience with the caller's tag, named itp.
        Call call = getApiService().exitAudience(roomId, token, itp);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMatchList> findCanPKFriendList(String token, String sign, int operateType,
                                                                  ApiResponseCallback<ResponseMatchList> callback) {
        // Uses the line-match list endpoint with both a token and a sign, and operateType selects
        // the listing mode on the server.
        Call call = getApiService().searchPkLineMatchList(token, sign, operateType, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> forceEndPk(long roomId, String sign, InterParamTag ipt,
                                                      ApiResponseCallback<ResponseNoData> callback) {
        // Ends the PK for the room with the caller's tag; nothing about the PK id is sent.
        Call call = getApiService().forceEndPk(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseForceEndWarn> forceEndWarn(String sign, InterParamTag ipt,
                                                              ApiResponseCallback<ResponseForceEndWarn> callback) {
        // The response type ResponseForceEndWarn is what the caller receives; only the sign and
        // tag are sent.
        Call call = getApiService().getForceEndWarn(sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * pk与好友的对决检测
     */
    public CallbackWrapper<ResponseNoData> friendPKStart(String token, long localRoomId,
                                                         ApiResponseCallback<ResponseNoData> callback) {
        // Calls startPk with just the token and the local room id. The richer startPK and startPk
        // methods use sponsorPk and startPkSponsor.
        Call call = getApiService().startPk(token, localRoomId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询房间在线用户数
     */
    public CallbackWrapper<ResponseAudienceCount> getAudienceCount(long sclRoomid, String sign,
                                                                   ApiResponseCallback<ResponseAudienceCount> callback) {
        // sclRoomid and sign are the only arguments, and no tag is sent.
        Call call = getApiService().getAudienceCount(sclRoomid, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCartsGoodsList> getCartList(String token, long flowId,
                                                               ApiResponseCallback<ResponseCartsGoodsList> callback) {
        // Takes the tag from LivePlayRoomManager, not from RoomPageManager; this matters if the
        // two managers hold different tags.
        Call call = getApiService().getCartList(token, flowId, LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseExperienceMemberExchange> getExperienceMemberExchange(String sign,
            ApiResponseCallback<ResponseExperienceMemberExchange> callback) {
        // The tag is read from RoomPageManager on each call.
        Call call = getApiService().getExperienceMemberExchange(sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseExperienceMemberInfo> getExperienceMemberTaskData(String sign,
            ApiResponseCallback<ResponseExperienceMemberInfo> callback) {
        // Same tag source as the exchange query; the response is ResponseExperienceMemberInfo.
        Call call = getApiService().getExperienceMemberTaskData(sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询全量粉丝团任务列表
     */
    public CallbackWrapper<ResponseFansGroupDailyTaskList> getFansGroupDailyTask(String sign, long roomId,
                                                                                 InterParamTag iPt, ApiResponseCallback<ResponseFansGroupDailyTaskList> callback) {
        // The caller supplies the tag here, unlike the report method that follows.
        Call call = getApiService().getFansGroupDailyTask(sign, roomId, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 上报粉丝团任务
     */
    public CallbackWrapper<ResponseNoData> getFansGroupDailyTaskReport(String sign, long roomId, int value, long ftype,
                                                                       ApiResponseCallback<ResponseNoData> callback) {
        // Despite the "get" name, this calls reportFansGroupDailyTask. value and ftype are
        // forwarded in that order, with the room-page tag last.
        Call call = getApiService().reportFansGroupDailyTask(sign, roomId, value, ftype, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardTaskMemberListInfo> getFansGroupTaskCompletedDetail(String sign, int pageNo,
            int pageSize, long sclRoomId, int taskId, int type, int status,
            ApiResponseCallback<ResponseGuardTaskMemberListInfo> callback) {
        // Page number and size are passed as given, with no bounds checks. taskId, type and status
        // filter the list on the server.
        Call call = getApiService().getFansGroupTaskCompletedDetail(sign, pageNo, pageSize, sclRoomId, taskId, type,
                status, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardTaskTabInfo> getFansGroupTaskCompletedDetailTabInfo(String sign, int pageIndex,
            int type, ApiResponseCallback<ResponseGuardTaskTabInfo> callback) {
        // pageIndex and type reach getFansGroupDetailTab together with the room-page tag.
        Call call = getApiService().getFansGroupDetailTab(sign, pageIndex, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * pk对象列表查询
     */
    public CallbackWrapper<ResponseMatchList> getFollowFriendPKList(String token,
                                                                    ApiResponseCallback<ResponseMatchList> callback) {
        // The token and the room-page tag are the only inputs. getMatchList sends the same token
        // without any tag.
        Call call = getApiService().getPkFriendMatchList(token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataFoodTaskResp>> getFoodTask(String sign, InterParamTag ipt,
                                                                       ApiResponseCallback<BaseResponse<DataFoodTaskResp>> callback) {
        // The wrapped type is BaseResponse<DataFoodTaskResp>, so the callback receives the
        // envelope, not the payload alone.
        Call call = getApiService().getFoodTask(sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseAlbumTaskResp> getPrinoLiaTaskTop(long roomId, String sign, InterParamTag ipt,
                                                                     ApiResponseCallback<ResponseAlbumTaskResp> callback) {
        // roomId, sign and the caller's tag go to getPrinoLiaTaskTop unchanged.
        Call call = getApiService().getPrinoLiaTaskTop(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求最新直播评论
     */
    public CallbackWrapper<ResponseLiveMsgList> getLatestMsg(long roomId, int tabId, String token,
                                                             InterParamTag ipt, ApiResponseCallback<ResponseLiveMsgList> callback) {
        // tabId picks which message tab is read; getRecentlyLiveMsg adds paging on top of this.
        Call call = getApiService().getLatestMessage(roomId, tabId, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveAssembleList> getLiveAssembleList(String sign,
                                                                         ApiResponseCallback<ResponseLiveAssembleList> callback) {
        // Forwards to getFocusSecondList with only the sign.
        Call call = getApiService().getFocusSecondList(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveOption> getLiveOption(String sign, InterParamTag iPt,
                                                             ApiResponseCallback<ResponseLiveOption> callback) {
        // Returns ResponseLiveOption; getRoomBackPic returns the same type from a different
        // endpoint.
        Call call = getApiService().getLiveOption(sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveUnionItemList> getLiveUnionItemList(String token, int source, Long unionId,
                                                                           ApiResponseCallback<ResponseLiveUnionItemList> callback) {
        // unionId is a boxed Long and may be null, and source is an int that selects the listing
        // on the server.
        Call call = getApiService().getFocusThirdUnionList(token, source, unionId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * pk关注对象列表查询
     */
    public CallbackWrapper<ResponseMatchList> getMatchList(String token,
                                                           ApiResponseCallback<ResponseMatchList> callback) {
        // Token only, no tag; compare with getFollowFriendPKList, which adds the room-page tag.
        Call call = getApiService().getPkFollowMatchList(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取连麦当前的设置最低的排队消耗
     */
    public CallbackWrapper<ResponseQueryMicConfig> getMicFloorPrice(long roomId, String token, InterParamTag iPt,
                                                                    ApiResponseCallback<ResponseQueryMicConfig> callback) {
        // Reads the lowest queue price for the room; setMicFloorPrice writes it.
        Call call = getApiService().getCommunicateFloor(roomId, token, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataMicUserList>> getMicUserList(long roomId, long cursor, int pageSize,
                                                                         String sign, ApiResponseCallback<BaseResponse<DataMicUserList>> callback) {
        // Cursor-based paging: the caller passes the cursor from the previous page. pageSize is
        // not bounded here.
        Call call = getApiService().getCommunicateUserList(roomId, cursor, pageSize, sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataMicUserSearchList>> getMicUserSearchList(String sign, long roomId,
            String keyword, ApiResponseCallback<BaseResponse<DataMicUserSearchList>> callback) {
        // keyword is forwarded without trimming or length checks.
        Call call = getApiService().searchCommunicateUser(sign, roomId, keyword, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMusicianRank> getMusicianRankData(int rankType, int pageNo,
                                                                     ApiResponseCallback<ResponseMusicianRank> callback) {
        // Sends no sign or tag, only rankType and pageNo.
        Call call = getApiService().getMusicianRank(rankType, pageNo);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取贵族等级
     */
    public CallbackWrapper<ResponseNobleInfo> getNobleInfo(String sign, Integer roomId,
                                                           ApiResponseCallback<ResponseNobleInfo> callback) {
        // roomId is a boxed Integer, unlike most room ids here, and may be null when forwarded.
        Call call = getApiService().getNobleLevel(sign, roomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOperationRecommendV2> getOperationRecommendV2(long roomId, long userId, String sign,
                                                                                 InterParamTag iPt, ApiResponseCallback<ResponseOperationRecommendV2> callback) {
        // Calls getOperationEvents with the room, the user and the caller's tag.
        Call call = getApiService().getOperationEvents(roomId, userId, sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePKHistoryDetailInfo> getPKHistoryDetail(String sign, long pkId, long roomId,
                                                                           ApiResponseCallback<ResponsePKHistoryDetailInfo> callback) {
        // pkId comes before roomId, matching the endpoint; the room-page tag is added.
        Call call = getApiService().getPkHistoryDetail(sign, pkId, roomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePKHistoryList> getPKHistoryList(String sign, long roomId, int pageNo, int pageSize,
                                                                   ApiResponseCallback<ResponsePKHistoryList> callback) {
        // Page-based, not cursor-based; pageNo and pageSize pass straight through.
        Call call = getApiService().getPkHistoryList(sign, roomId, pageNo, pageSize, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePartyRank> getPartyRankData(String sign, int rankType, int pageNo,
                                                               ApiResponseCallback<ResponsePartyRank> callback) {
        // The sign comes first, then rankType and pageNo, with no tag.
        Call call = getApiService().getPartyRank(sign, rankType, pageNo);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataEmpty>> getPetRewardGoods(String sign, long rewardId,
                                                                      ApiResponseCallback<BaseResponse<DataEmpty>> callback) {
        // rewardId is the only business value; the reply is a BaseResponse with a DataEmpty
        // payload.
        Call call = getApiService().getPetRewardGoods(sign, rewardId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataPetRewardList>> getPetRewardList(String sign, long anchorUid, long petId,
                                                                             InterParamTag ipt, ApiResponseCallback<BaseResponse<DataPetRewardList>> callback) {
        // anchorUid and petId select the pet, and the caller's tag goes last.
        Call call = getApiService().getPetRewardList(sign, anchorUid, petId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求配音信息列表
     */
    public CallbackWrapper<ResponsePiaMusic> getPiaMusicList(long remoteRoomId, String sign,
                                                             ApiResponseCallback<ResponsePiaMusic> callback) {
        // Calls getPiaBgmByScriptId with remoteRoomId in the first position.
        Call call = getApiService().getPiaBgmByScriptId(remoteRoomId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询PK房间状态
     */
    public CallbackWrapper<ResponseGetPkDetailInfo> getPkDetailInfo(long anchorRoomId, long pkActId, String signature,
                                                                    ApiResponseCallback<ResponseGetPkDetailInfo> callback) {
        // The room id comes before the PK act id, and the room-page tag is added.
        Call call = getApiService().getOngoingPkDetail(anchorRoomId, pkActId, signature, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGetPkInfo> getPkInfo(long roomId, String sign, InterParamTag ipt,
                                                        ApiResponseCallback<ResponseGetPkInfo> callback) {
        // Unlike getPkDetailInfo, the caller supplies the tag and no act id is sent.
        Call call = getApiService().getPkInfo(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGetPkMatchInfo> getPkMatchInfo(String sign, InterParamTag ipt,
                                                                  ApiResponseCallback<ResponseGetPkMatchInfo> callback) {
        // Only the sign and the caller's tag are sent.
        Call call = getApiService().getPkMatchInfo(sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * pk设置
     */
    public CallbackWrapper<ResponsePkSettings> getPkSetting(String token, InterParamTag agooId,
                                                            ApiResponseCallback<ResponsePkSettings> callback) {
        // Calls getPkConfig with the caller's agooId tag.
        Call call = getApiService().getPkConfig(token, agooId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePKTaskInfo> getPkTaskDetail(String sign, long roomId, InterParamTag ipt,
                                                               ApiResponseCallback<ResponsePKTaskInfo> callback) {
        // The sign comes before roomId here, and the caller's tag is appended.
        Call call = getApiService().getPkTaskDetail(sign, roomId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取Pk头像配置
     */
    public CallbackWrapper<ResponsePkUserList> getPkUserList(String token, InterParamTag agooId,
                                                             ApiResponseCallback<ResponsePkUserList> callback) {
        // Calls getPkAvatarConfig, not a user-list endpoint, and the result type is
        // ResponsePkUserList.
        Call call = getApiService().getPkAvatarConfig(token, agooId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * pk随机对象获取
     */
    public CallbackWrapper<ResponseRandomMatch> getPkerByRandomMatch(String token,
                                                                     ApiResponseCallback<ResponseRandomMatch> callback) {
        // The token is the only input, and no tag is sent.
        Call call = getApiService().getRandomPkMatch(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLivesList> getProgramList(long roomId, int dayOrder, int limit, String token,
                                                             ApiResponseCallback<ResponseLivesList> callback) {
        // The endpoint takes the tag before the token, so the order differs from this method's
        // parameters.
        Call call = getApiService().getProgramList(roomId, dayOrder, limit, getLiveInterParamTag(), token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取快速发言列表
     */
    public CallbackWrapper<ResponseQuickBarrageArray> getQuickBarrage(String token, InterParamTag agoroId,
                                                                      ApiResponseCallback<ResponseQuickBarrageArray> callback) {
        // Forwards to getQuickBarrage with the caller's tag.
        Call call = getApiService().getQuickBarrage(token, agoroId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveMsgList> getRecentlyLiveMsg(long roomId, int tabId, int pageNo, int pageSize,
                                                                   String token, InterParamTag ipt, ApiResponseCallback<ResponseLiveMsgList> callback) {
        // Adds pageNo and pageSize to the tab-scoped message read that getLatestMsg performs.
        Call call = getApiService().getRecentlyMessage(roomId, tabId, pageNo, pageSize, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePendantState> getRedPacketInfo(long roomId, long anchorUid, String sign,
                                                                  ApiResponseCallback<ResponsePendantState> callback) {
        // The endpoint wants the sign first, so the arguments are reordered. The overload near the
        // end of the class sends a tag to queryRedPacketInfo instead.
        Call call = getApiService().getRedPacketInfo(sign, roomId, anchorUid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRedPacketSetting> getRedPacketSetting(String sign, InterParamTag ipt,
                                                                         ApiResponseCallback<ResponseRedPacketSetting> callback) {
        // The caller's tag is forwarded; no room id is sent.
        Call call = getApiService().getRedPacketSetting(sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRestRoomBannerInfo> getRestRoomBannerInfos(long roomId, int type, String sign,
                                                                              InterParamTag ipt, ApiResponseCallback<ResponseRestRoomBannerInfo> callback) {
        // type selects the banner set on the server.
        Call call = getApiService().getRestRoomBannerInfos(roomId, type, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveMsgList> getRestRoomLastMsgs(long roomId, String sign, InterParamTag ipt,
                                                                    ApiResponseCallback<ResponseLiveMsgList> callback) {
        // Calls getRestRoomLastMessages with the caller's tag.
        Call call = getApiService().getRestRoomLastMessages(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询房间公告
     */
    public CallbackWrapper<ResponseGetRestRoomNotice> getRestRoomNotice(String sign, long roomId, InterParamTag agoorId,
                                                                        ApiResponseCallback<ResponseGetRestRoomNotice> callback) {
        // Reads the notice; setRestRoomNotice writes it and gets the same response type back.
        Call call = getApiService().getRestRoomNotice(sign, roomId, agoorId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRestRoomPlaylist> getRestRoomPlaylist(String sign, long roomId,
                                                                         ApiResponseCallback<ResponseRestRoomPlaylist> callback) {
        // Adds the room-page tag rather than taking one from the caller.
        Call call = getApiService().getRestRoomPlaylist(sign, roomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveOption> getRoomBackPic(String sign, InterParamTag iPt,
                                                              ApiResponseCallback<ResponseLiveOption> callback) {
        // Same response type as getLiveOption, fetched from getLiveOptionBackPic.
        Call call = getApiService().getLiveOptionBackPic(sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRoomManagerList> getRoomManagerList(long roomId, String sign,
                                                                       ApiResponseCallback<ResponseRoomManagerList> callback) {
        // No tag; the list is keyed by room id and sign.
        Call call = getApiService().getAssistManagerList(roomId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取房间最低提问价格
     */
    public CallbackWrapper<ResponseLowestPrice> getRoomQuetionLowestPrice(long roomId, String token,
                                                                          ApiResponseCallback<ResponseLowestPrice> callback) {
        // Calls queryQuestionFloorPrice with the room-page tag.
        Call call = getApiService().queryQuestionFloorPrice(roomId, token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询pk对象
     */
    public CallbackWrapper<ResponseMatchList> getSearchMatchList(String token, String keyWord,
                                                                 ApiResponseCallback<ResponseMatchList> callback) {
        // keyWord passes unchanged beside the token.
        Call call = getApiService().searchPkMatchList(token, keyWord);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMatchList> getSearchVoiceConnectMatchList(String sourse, String keyWord,
                                                                             ApiResponseCallback<ResponseMatchList> callback) {
        // Uses the simple line-match search endpoint with the source string and keyword only.
        Call call = getApiService().searchPkLineMatchListSimple(sourse, keyWord);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseTrafficCardGoldBalance> getTrafficCardGoldBalance(String create_token,
            ApiResponseCallback<ResponseTrafficCardGoldBalance> callback) {
        // The token parameter is named create_token and goes to getGoldExchangeBase with the
        // room-page tag.
        Call call = getApiService().getGoldExchangeBase(create_token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 陪伴卡的首页
     */
    public CallbackWrapper<ResponseTrafficCardHomePage> getTrafficCardHomePage(String create_token, long floor,
            InterParamTag iPt, ApiResponseCallback<ResponseTrafficCardHomePage> callback) {
        // floor is a long here and in the order-detail query, but an int in getTrafficOrderList.
        Call call = getApiService().getTrafficCardHomePage(create_token, floor, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseTrafficOrderDetail> getTrafficOrderDetail(String create_token, long floor,
            InterParamTag iPt, ApiResponseCallback<ResponseTrafficOrderDetail> callback) {
        // Same three arguments as the home-page query, sent to a different endpoint.
        Call call = getApiService().getTrafficOrderDetail(create_token, floor, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 陪伴卡的订单
     */
    public CallbackWrapper<ResponseTrafficOrderList> getTrafficOrderList(String content, int floor, int brand,
            int sortType, ApiResponseCallback<ResponseTrafficOrderList> callback) {
        // The first argument is a String named content, and all four filters are ints.
        Call call = getApiService().getTrafficOrderList(content, floor, brand, sortType, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 贵族身份标示
     **/
    public CallbackWrapper<ResponseUserNobleInfo> getUserNobleInfo(String token, long userId,
                                                                   ApiResponseCallback<ResponseUserNobleInfo> callback) {
        // Reads the noble marker for userId with the room-page tag.
        Call call = getApiService().getUserNobleInfo(token, userId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePermanentStatus> getUserPermanentStatus(String sign,
                                                                           ApiResponseCallback<ResponsePermanentStatus> callback) {
        // Only the sign is sent.
        Call call = getApiService().getUserPermanentStatus(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseVirtualLoverFeedList> getVirtualLoverFeedList(String sign, int type, int pageNo,
            int pageSize, ApiResponseCallback<ResponseVirtualLoverFeedList> callback) {
        // Page-based paging by pageNo and pageSize, with type filtering.
        Call call = getApiService().getVirtualLoverFeedList(sign, type, pageNo, pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMatchList> getVoiceConnectMatchList(String sourse,
                                                                       ApiResponseCallback<ResponseMatchList> callback) {
        // Source string only, with no sign or tag.
        Call call = getApiService().getPkLineFollowMatchList(sourse);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGrabRedPacket> grabRedPacket(boolean withUid, long redPacketId, long roomId,
                                                                int type, String sign, InterParamTag ipt,
                                                                ApiResponseCallback<ResponseGrabRedPacket> callback) {
        // Two different endpoints: the uid path sends type and puts uid first, while the other
        // path sends redPacketId before roomId and drops type.
        Call call;
        if (withUid) {
            // 带当前登录用户的uid，未登录时传0
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            // A missing account becomes uid 0, so a logged-out grab still sends a numeric uid.
            long uid = account != null ? account.getUid() : 0L;
            call = getApiService().grabRedPacketByUid(uid, roomId, redPacketId, type, sign, ipt);
        } else {
            call = getApiService().grabRedPacket(redPacketId, roomId, sign, ipt);
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardGiftReceive> guardianGiftReceive(String sign, long sclRoomId, long anchorUid,
                                                                         long giftId, int type, ApiResponseCallback<ResponseGuardGiftReceive> callback) {
        // The room, anchor and gift ids plus type are forwarded, and the room-page tag goes last.
        Call call = getApiService().receiveGuardianGift(sign, sclRoomId, anchorUid, giftId, type,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 发送心跳
     */
    public CallbackWrapper<ResponseNoData> heartbeat(long roomId, Long userId, String sign, String token,
                                                     InterParamTag ipt, ApiResponseCallback<ResponseNoData> callback) {
        // This overload sends no origin room or origin user. The longer heartbeat overload sends
        // fromRoomId and fromId to sendRoomHeartbeat instead.
        Call call = getApiService().sendRoomHeartbeatSimple(roomId, userId, sign, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 发送心跳
     */
    public CallbackWrapper<ResponseNoData> heartbeatOfRestRoom(long roomId, int blackBeanValue, String sign,
                                                               InterParamTag agooid, ApiResponseCallback<ResponseNoData> callback) {
        // blackBeanValue goes with each rest-room heartbeat.
        Call call = getApiService().restRoomHeartbeat(roomId, blackBeanValue, sign, agooid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> micChangeReport(String sign, long roomId, long userId, int position,
                                                           int action, ApiResponseCallback<ResponseNoData> callback) {
        // position and action describe the mic change, and the room-page tag goes last.
        Call call = getApiService().reportCommunicateChange(sign, roomId, userId, position, action,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * No callback parameter exists and null is passed in its place, so callers cannot observe the
     * result through a callback.
     */
    public CallbackWrapper<ResponseNoData> micHeartbeat(String sign, long roomId, long userId) {
        Call call = getApiService().communicateHeartbeat(sign, roomId, userId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, null).enqueue();
    }

    public CallbackWrapper<ResponseMicQueryList> micQueryList(String sign, long roomId, long userId, long cursor,
                                                              ApiResponseCallback<ResponseMicQueryList> callback) {
        // The cursor comes from the previous page, and userId is sent alongside the room.
        Call call = getApiService().queryCommunicateList(sign, roomId, userId, cursor, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataHostIsOnlineInfo>> onCheckHostIsOnline(String sign, long roomId,
            InterParamTag ipt, ApiResponseCallback<BaseResponse<DataHostIsOnlineInfo>> callback) {
        // The payload is DataHostIsOnlineInfo inside a BaseResponse.
        Call call = getApiService().checkHostIsOnline(sign, roomId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataEmpty>> onNotifyServiceHostIsOnline(String sign, long roomId,
            boolean isOnline, InterParamTag ipt, ApiResponseCallback<BaseResponse<DataEmpty>> callback) {
        // The boolean becomes a code: true is sent as 1 and false as 2.
        Call call = getApiService().notifyHostIsOnline(sign, roomId, isOnline ? 1 : 2, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataManageMicLockStatus>> onOperateMicLockReport(String sign, long roomId,
            long position, int status, ApiResponseCallback<BaseResponse<DataManageMicLockStatus>> callback) {
        // status and position are forwarded unchanged, and the room-page tag is added.
        Call call = getApiService().reportMicLockOperation(sign, roomId, position, status, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataEmpty>> onSendMessageByService(String sign, long roomId, long userId,
            int type, String content, int scene, InterParamTag ipt, ApiResponseCallback<BaseResponse<DataEmpty>> callback) {
        // This overload has no target user. The overload near the end of the class adds targetId
        // and calls sendMessageByServiceWithTarget.
        Call call = getApiService().sendMessageByService(sign, roomId, userId, type, content, scene, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 对pk请求进行拒绝或接受
     */
    public CallbackWrapper<ResponseNoData> operatePK(String sign, long roomId, int operate,
                                                     ApiResponseCallback<ResponseNoData> callback) {
        // operate carries the accept-or-reject value as given, and the room-page tag is added.
        Call call = getApiService().operatePk(sign, roomId, operate, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePetAnchorFollow> petAnchorFollow(int type, long anchorUid, long petId, String sign,
                                                                    ApiResponseCallback<ResponsePetAnchorFollow> callback) {
        // The sign moves to the front of the endpoint call, and the Call is built inline instead
        // of in a local variable.
        return new CallbackWrapper<>(getApiService().followPetAnchor(sign, type, anchorUid, petId), callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> petAnchorReplace(String sign, long anchorUid, long petId,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        // Sends no tag; compare with petReplaceCancel, which adds the room-page tag.
        Call call = getApiService().replacePetAnchor(sign, anchorUid, petId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataFeedPetStatus>> petFeedBeans(String sign, long anchorUid, long roomId,
            long petId, int count, long foodId, InterParamTag ipt, ApiResponseCallback<BaseResponse<DataFeedPetStatus>> callback) {
        // count and foodId are forwarded without checks, and the caller's tag goes last.
        Call call = getApiService().feedPetBeans(sign, anchorUid, roomId, petId, count, foodId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataLoveRankList>> petLoveRankList(String sign, long anchorUid, long petId,
            InterParamTag ipt, ApiResponseCallback<BaseResponse<DataLoveRankList>> callback) {
        // The reply is DataLoveRankList inside a BaseResponse.
        Call call = getApiService().getPetLoveRankList(sign, anchorUid, petId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> petReplaceCancel(String sign, long anchorUid, long petId,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        // Adds the room-page tag to the cancel request.
        Call call = getApiService().cancelPetReplace(sign, anchorUid, petId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataPetReplaceSupport>> petReplaceSupport(String sign, long anchorUid,
            long petId, int type, ApiResponseCallback<BaseResponse<DataPetReplaceSupport>> callback) {
        // type selects the kind of support, and the room-page tag goes last.
        Call call = getApiService().supportPetReplace(sign, anchorUid, petId, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePetWakeupResult> petWakeup(String sign, long anchorUid, long roomId, long petId,
                                                              InterParamTag ipt, ApiResponseCallback<ResponsePetWakeupResult> callback) {
        // The anchor, the room and the pet identify the wakeup, sent with the caller's tag.
        Call call = getApiService().wakeupPet(sign, anchorUid, roomId, petId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * pk房间创建轮询的请求
     */
    public CallbackWrapper<ResponsePkEstablishStatus> pkEstablishRollPolling(Long pkTimeStamp, String token,
            InterParamTag ipt, ApiResponseCallback<ResponsePkEstablishStatus> callback) {
        // pkTimeStamp may be null, and the two-argument overload near the end of the class always
        // passes null here.
        Call call = getApiService().getPkEstablishRollPolling(pkTimeStamp, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> pkOperate(long roomId, int operate, String sign,
                                                     ApiResponseCallback<ResponseNoData> callback) {
        // The tag comes from LivePlayRoomManager.
        Call call = getApiService().pkOperate(roomId, operate, sign, LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> pkStateCheck(String token, long roomId, InterParamTag ipt,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Calls checkFourPkMatch with the token, the room and the caller's tag.
        Call call = getApiService().checkFourPkMatch(token, roomId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> pkSwitcherSet(int anchorRoomId, int operationPosId, String signature,
                                                         ApiResponseCallback<ResponseNoData> callback) {
        // Both ids are ints here, and the tag comes from LivePlayRoomManager.
        Call call = getApiService().setPkSwitcher(anchorRoomId, operationPosId, signature,
                LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> plusCountLikes(long roomId, long flowId, String token,
                                                          ApiResponseCallback callback) {
        // The callback is raw, so ResponseNoData is not enforced on it.
        Call call = getApiService().countLikes(roomId, flowId, token, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询房间在线并计入观看
     */
    public CallbackWrapper<ResponseWatchNum> plusCountwatcher(long roomId, String sign, long fromId,
                                                              InterParamTag agooid, ApiResponseCallback callback) {
        // This overload sends the caller's tag but no origin room. The overload near the end of
        // the class adds fromRoomid and calls countWatcher.
        Call call = getApiService().countWatcherSimple(roomId, sign, fromId, agooid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseAgoraRoomToken> queryAgoraRoomToken(String sign, long roomId,
                                                                       ApiResponseCallback<ResponseAgoraRoomToken> callback) {
        // Requests the token for the room through buildAgoraRtcToken.
        Call call = getApiService().buildAgoraRtcToken(sign, roomId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataAgoraTemplateInfo>> queryAgoraTemplateId(String sign, long roomId,
            ApiResponseCallback<BaseResponse<DataAgoraTemplateInfo>> callback) {
        // Adds the room-page tag; the payload is DataAgoraTemplateInfo.
        Call call = getApiService().queryAgoraTemplateId(sign, roomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求主播默认小窗播放状态
     */
    public CallbackWrapper<ResponseAnchorPicVideoSwitcher> queryAnchorPicVideoSwitcherStatus(long roomId, String sign,
            InterParamTag iPt, ApiResponseCallback<ResponseAnchorPicVideoSwitcher> callback) {
        // Reads the current state; setAnchorPicVideoSwitcher changes it.
        Call call = getApiService().getShareMediaSwitcherStatus(roomId, sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataAnchorRank> queryAnchorRankDaily(String sign, int rankType,
                                                                        ApiResponseCallback<ResponseDataAnchorRank> callback) {
        // Only the sign and rankType are sent.
        Call call = getApiService().getAnchorRankDaily(sign, rankType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataFairyBeanRecordResp>> queryBeanRecord(String sign, int page, int pageSize,
            InterParamTag iPt, ApiResponseCallback<BaseResponse<DataFairyBeanRecordResp>> callback) {
        // page and pageSize go to getPetFoodUseRecords with the caller's tag.
        Call call = getApiService().getPetFoodUseRecords(sign, page, pageSize, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGroupTagList> queryBindGroupTagList(String sign,
                                                                       ApiResponseCallback<ResponseGroupTagList> callback) {
        // Only the sign is sent.
        Call call = getApiService().getBindGroupTagList(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCrownPanelDetail> queryCrownPanelDetail(String sign, long sclRoomId,
                                                                           ApiResponseCallback<ResponseCrownPanelDetail> callback) {
        // Adds the room-page tag.
        Call call = getApiService().getCrownPanelDetail(sign, sclRoomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取会员状态以及时间
     */
    public CallbackWrapper<ResponseExperienceMemberCheck> queryExperienceMember(long roomId, String sign,
            InterParamTag agooId, ApiResponseCallback<ResponseExperienceMemberCheck> callback) {
        // The endpoint takes the sign before roomId, the reverse of this method's parameters.
        Call call = getApiService().checkExperienceMember(sign, roomId, agooId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseExperienceMemberPrivilegeList> queryExperienceMemberPrivilegeList(String sign,
            ApiResponseCallback<ResponseExperienceMemberPrivilegeList> callback) {
        // Calls getExperiencePrivilegePreview with the room-page tag.
        Call call = getApiService().getExperiencePrivilegePreview(sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseFamilyRecommend> queryFamilyRecommendList(String sign, int pageNo, int pageSize,
            Long familyId, ApiResponseCallback<ResponseFamilyRecommend> callback) {
        // familyId is a boxed Long and may be null.
        Call call = getApiService().getFamilyRecommendList(sign, pageNo, pageSize, familyId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseFansGroupPanel> queryFansGroupPanel(long sclRoomId, String token, InterParamTag iPt,
                                                                       ApiResponseCallback<ResponseFansGroupPanel> callback) {
        // Calls getFansGroupPanel with the caller's tag.
        Call call = getApiService().getFansGroupPanel(sclRoomId, token, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<DataGuardRankingPayTip> queryFansGroupPrice(long sclRoomId, String token, InterParamTag iPt,
                                                                       ApiResponseCallback<DataGuardRankingPayTip> callback) {
        // The response type is DataGuardRankingPayTip, which has no Response prefix, unlike most
        // response types here.
        Call call = getApiService().getFansGroupPrice(sclRoomId, token, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * count, pageNo and pageSize are all nullable boxes, so one endpoint serves both the
     * count-based and the page-based lookups below.
     */
    public CallbackWrapper<ResponseGuardGiftRecipient> queryFansGuardianGiftRecipients(String sign, long sclRoomId,
            long giftId, int type, Integer count, Integer pageNo, Integer pageSize,
            ApiResponseCallback<ResponseGuardGiftRecipient> callback) {
        // The room-page tag is appended after the three optional values.
        Call call = getApiService().getGuardianGiftRecipients(sign, sclRoomId, giftId, type, count, pageNo, pageSize,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardGiftRecipient> queryFansGuardianGiftRecipientsByNum(String sign, long sclRoomId,
            long giftId, int type, Integer count, ApiResponseCallback<ResponseGuardGiftRecipient> callback) {
        // Leaves paging null and sends only count. For example, count 10 sends 10, null, null.
        return queryFansGuardianGiftRecipients(sign, sclRoomId, giftId, type, count, null, null, callback);
    }

    public CallbackWrapper<ResponseGuardGiftRecipient> queryFansGuardianGiftRecipientsByPage(String sign,
            long sclRoomId, long giftId, int type, int pageNo, int pageSize,
            ApiResponseCallback<ResponseGuardGiftRecipient> callback) {
        // Leaves count null and sends the page. For example, page 2 of 20 sends null, 2, 20.
        return queryFansGuardianGiftRecipients(sign, sclRoomId, giftId, type, null, pageNo, pageSize, callback);
    }

    public CallbackWrapper<ResponseQueryFirstChargeH5> queryFirstChargeH5(String sign,
                                                                          ApiResponseCallback<ResponseQueryFirstChargeH5> callback) {
        // Calls getOpbanPop with the room-page tag; the response type is shared with
        // queryNewUserFirstChargeH5.
        Call call = getApiService().getOpbanPop(sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCollectionGiftAtlas> queryPrinoLiaCollectionList(String sign, long anchorUid,
            ApiResponseCallback<ResponseCollectionGiftAtlas> callback) {
        // anchorUid selects the collection, and the room-page tag is added.
        Call call = getApiService().getPrinoLiaCollectionList(sign, anchorUid, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardGiftActivityResp> queryGuardGiftHomePage(String sign, long sclRoomId,
            ApiResponseCallback<ResponseGuardGiftActivityResp> callback) {
        // Calls getGuardianHomepage with the room-page tag.
        Call call = getApiService().getGuardianHomepage(sign, sclRoomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardValueRecordListResp> queryGuardGiftValueRecord(String sign, long sclRoomId,
            long userId, int pageNo, int pageSize, ApiResponseCallback<ResponseGuardValueRecordListResp> callback) {
        // Page-based, for one user in one room.
        Call call = getApiService().getGuardGiftValueRecord(sign, sclRoomId, userId, pageNo, pageSize,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardSealInfo> queryGuardSealPage(String sign, long sclRoomId,
                                                                     ApiResponseCallback<ResponseGuardSealInfo> callback) {
        // Adds the room-page tag.
        Call call = getApiService().getGuardSealPage(sign, sclRoomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGuardSealRecordList> queryGuardSealRecordList(String sign, long sclRoomId,
            ApiResponseCallback<ResponseGuardSealRecordList> callback) {
        // Same inputs as the seal page, sent to the record-list endpoint.
        Call call = getApiService().getGuardSealRecordList(sign, sclRoomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLivesList> queryHistoryLives(long content, int tab, int cursor, int limit,
                                                                int dataType, String token, InterParamTag ipt, ApiResponseCallback<ResponseLivesList> callback) {
        // The first argument is a long named content, forwarded as-is, and cursor is an int here.
        Call call = getApiService().getLiveList(content, tab, cursor, limit, dataType, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveStar> queryLiveAllStar(String sign, int pageNo, int pageSize,
                                                              ApiResponseCallback<ResponseLiveStar> callback) {
        // Page-based and without a tag.
        Call call = getApiService().getLiveAllStar(sign, pageNo, pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveAhchorRank> queryLiveAnchorRank(long roomId, String sign, InterParamTag ipt,
                                                                       ApiResponseCallback<ResponseLiveAhchorRank> callback) {
        // Calls getLiveAnchorRank with the caller's tag.
        Call call = getApiService().getLiveAnchorRank(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * For example, isAsc true is sent as false and isAsc false is sent as true; all other
     * arguments keep their order, with token before the tag.
     */
    public CallbackWrapper<ResponseLiveMsgList> queryLiveMsg(long roomId, int tabId, long timeCursor, int pageNo,
                                                             int pageSize, String token, boolean isAsc, InterParamTag ipt,
                                                             ApiResponseCallback<ResponseLiveMsgList> callback) {
        // 接口参数与 isAsc 取反
        Call call = getApiService().queryMessages(roomId, tabId, timeCursor, pageNo, pageSize, !isAsc, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveRoomInfo> queryLiveRoomInfoByUid(long id, String sign,
                                                                        ApiResponseCallback<ResponseLiveRoomInfo> callback) {
        // The tag comes from LivePlayRoomManager.
        Call call = getApiService().getLiveRoomByUid(id, sign, LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询直播时长
     */
    public CallbackWrapper<ResponseLiveRoom> queryLiveRoomInfoByUidAndTime(long userId, long roomId, String token,
                                                                           ApiResponseCallback<ResponseLiveRoom> callback) {
        // Calls getRoomTime with no tag.
        Call call = getApiService().getRoomTime(userId, roomId, token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<LiveRecommandPriceResponse> queryLiveRoomRecommandPrice(long contentId, int type,
            String sign, ApiResponseCallback<LiveRecommandPriceResponse> callback) {
        // Only a positive contentId selects the content-specific endpoint. For example, 0 calls
        // getPriceRecommend(sign, type), and 7 calls getPriceRecommendByContent(sign, 7, type).
        Call call = contentId > 0L ? getApiService().getPriceRecommendByContent(sign, contentId, type)
                : getApiService().getPriceRecommend(sign, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseIsManager> queryManagerPermissionList(long roomId, long userId, long managerId,
            String sign, ApiResponseCallback<ResponseIsManager> callback) {
        // Sends no tag; the reply type ResponseIsManager is shared with the manager checks.
        Call call = getApiService().getManagerPermissionList(roomId, userId, managerId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询连麦信息 - 通过聊天id
     */
    public CallbackWrapper<ResponseRequestMicInfo> queryMicInfoById(long roomId, long chatLogId, String sign,
                                                                    InterParamTag iPt, ApiResponseCallback<ResponseRequestMicInfo> callback) {
        // Looks the mic record up by chatLogId in the room, with the caller's tag.
        Call call = getApiService().getCommunicateById(roomId, chatLogId, sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataManageMicLockStatus>> queryMicLockReportStatus(String sign, long roomId,
            InterParamTag ipt, ApiResponseCallback<BaseResponse<DataManageMicLockStatus>> callback) {
        // The payload type DataManageMicLockStatus matches onOperateMicLockReport.
        Call call = getApiService().getMicLockReportStatus(sign, roomId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMicShareWeibo> queryMicShareWeiboStatus(String sign,
                                                                           ApiResponseCallback<ResponseMicShareWeibo> callback) {
        // Reads the status; setMicShareWeiboStatus writes it.
        Call call = getApiService().getMicShareWeiboStatus(sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMyProductions> queryMyProductions(long userId, int pageNo, int pageSize, String sign,
                                                                     ApiResponseCallback<ResponseMyProductions> callback) {
        // Page-based for one user, with the room-page tag.
        Call call = getApiService().getMyProductions(userId, pageNo, pageSize, sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseQueryFirstChargeH5> queryNewUserFirstChargeH5(String sign, InterParamTag ipt,
            ApiResponseCallback<ResponseQueryFirstChargeH5> callback) {
        // Unlike queryFirstChargeH5, the caller supplies the tag.
        Call call = getApiService().getNewUserFirstChargeH5(sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOutLinkUploadStatus> queryOutLinkUploadResult(long sclRoomId, String sign,
            ApiResponseCallback<ResponseOutLinkUploadStatus> callback) {
        // Calls getShareMediaLoop, so callers can repeat this request while an upload is pending.
        Call call = getApiService().getShareMediaLoop(sclRoomId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataPetGuideMessageModel>> queryPetAnchorIntimacyGuide(@Nullable String sign,
            long anchorUid, int scene, InterParamTag ipt, ApiResponseCallback<BaseResponse<DataPetGuideMessageModel>> callback) {
        Call call = getApiService().getPetAnchorIntimacyGuide(sign, anchorUid, scene, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePetPageData> queryPetAnchorMain(@Nullable String sign, long anchorUid, Long petId,
                                                                   InterParamTag ipt, ApiResponseCallback<ResponsePetPageData> callback) {
        // petId is a boxed Long and may be null, and the sign may also be null.
        Call call = getApiService().getPetAnchorMain(sign, anchorUid, petId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 游历图鉴列表
     */
    public CallbackWrapper<ResponsePetCatalogHomeData> queryPetCatalog(String sign, long roomId, InterParamTag iPt,
                                                                       ApiResponseCallback<ResponsePetCatalogHomeData> callback) {
        // Calls queryPetCatalog with the caller's tag.
        Call call = getApiService().queryPetCatalog(sign, roomId, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 游历图鉴描述
     */
    public CallbackWrapper<ResponsePetDescData> queryPetDesc(String sign, InterParamTag iPt,
                                                             ApiResponseCallback<ResponsePetDescData> callback) {
        // Only the sign and the tag are sent.
        Call call = getApiService().queryPetDesc(sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePetGrowRecordData> queryPetGrowRecord(String sign, long queueId, long itemId,
                                                                         int cursor, int intimacyLevel, InterParamTag iPt,
                                                                         ApiResponseCallback<ResponsePetGrowRecordData> callback) {
        // cursor pages through the records, and intimacyLevel filters them on the server.
        Call call = getApiService().queryPetGrowRecord(sign, queueId, itemId, cursor, intimacyLevel, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePetNickNameDescData> queryPetNickNameDesc(String sign,
                                                                             ApiResponseCallback<ResponsePetNickNameDescData> callback) {
        // Only the sign is sent.
        Call call = getApiService().getPetNickNameDesc(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataPetNickNameResp>> queryPetNickNameEdit(String sign, long sclId, long itemId,
            String nickName, ApiResponseCallback<BaseResponse<DataPetNickNameResp>> callback) {
        // nickName is forwarded without trimming or length checks.
        Call call = getApiService().editPetNickname(sign, sclId, itemId, nickName);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataPetRankResp>> queryPetRank(String sign, long anchorUid, long petId,
            InterParamTag ipt, ApiResponseCallback<BaseResponse<DataPetRankResp>> callback) {
        // The payload is DataPetRankResp inside a BaseResponse.
        Call call = getApiService().getPetRank(sign, anchorUid, petId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 按条件搜索剧本
     */
    public CallbackWrapper<ResponseDataPiaDramas> queryPiaDramaByPage(String sign,
                                                                      String keyword,
                                                                      long historicalBackgroundTypeId,
                                                                      List<Integer> tagIds,
                                                                      long typeId,
                                                                      int pageNo,
                                                                      int pageSize,
                                                                      ApiResponseCallback<ResponseDataPiaDramas> callback) {

        // The search arguments are gathered into one request object rather than sent as separate
        // parameters, so the endpoint receives them together. tagIds is stored as given, null or
        // empty included.
        DataRequestPiaDramaSearch dataRequestPiaDramaSearch = new DataRequestPiaDramaSearch();
        dataRequestPiaDramaSearch.setKeyword(keyword);
        dataRequestPiaDramaSearch.setHistoricalBackgroundTypeId(historicalBackgroundTypeId);
        dataRequestPiaDramaSearch.setTagIds(tagIds);
        dataRequestPiaDramaSearch.setTypeId(typeId);
        dataRequestPiaDramaSearch.setPageNo(pageNo);
        dataRequestPiaDramaSearch.setPageSize(pageSize);

        // Only the sign is sent beside the request object.
        Call call = getApiService().queryPiaScripts(sign, dataRequestPiaDramaSearch);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 配音标签
     */
    public CallbackWrapper<ResponseDataPiaDramaTags> queryPiaDramaTags(String sign,
                                                                       ApiResponseCallback<ResponseDataPiaDramaTags> callback) {
        // Calls getPiaAuthorTags with only the sign.
        Call call = getApiService().getPiaAuthorTags(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseSearchAnchorRank> queryPkAnchorRankSeason(String sign, int pageType,
                                                                             ApiResponseCallback<ResponseSearchAnchorRank> callback) {
        // Calls getLiveAnchorPkMonthly, and pageType selects the page.
        Call call = getApiService().getLiveAnchorPkMonthly(sign, pageType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePromotionAnchorInfo> queryPromotionAnchorInfo(long ownerId, String sign,
            ApiResponseCallback<ResponsePromotionAnchorInfo> callback) {
        // ownerId comes before the sign.
        Call call = getApiService().getPromotionAnchorInfo(ownerId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseQuestionList> queryQuestionList(int noAnswer, long roomId, int timeCursor,
                                                                   int cursorSclQLogId, int groupType, String sign, InterParamTag iPt,
                                                                   ApiResponseCallback<ResponseQuestionList> callback) {
        // noAnswer, the cursors and groupType are forwarded in order, with the caller's tag last.
        Call call = getApiService().queryQuestions(noAnswer, roomId, timeCursor, cursorSclQLogId, groupType, sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataRankCommonDetail> queryRankCommonDetail(int type, int limit, String sign,
            int group, ApiResponseCallback<ResponseDataRankCommonDetail> callback) {
        // Defaults beginNo to 1, so this returns ranks from the start. The five-argument form near
        // the end of the class takes beginNo explicitly.
        return queryRankCommonDetail(type, limit, sign, group, 1, callback);
    }

    public CallbackWrapper<ResponseDataRankHistoryCommonDetail> queryRankHistoryCommonDetail(int type, int limit,
            String sign, int group, ApiResponseCallback<ResponseDataRankHistoryCommonDetail> callback) {
        // Same default of 1 for the history ranking.
        return queryRankHistoryCommonDetail(type, limit, sign, group, 1, callback);
    }

    public CallbackWrapper<ResponseRankTabList> queryRankTabList(String sign, int parentType, long sclRoomId,
                                                                 ApiResponseCallback<ResponseRankTabList> callback) {
        // parentType and sclRoomId choose the tabs, and the room-page tag is added.
        Call call = getApiService().getRankTabList(sign, parentType, sclRoomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求连麦相关数据类型数据
     */
    public CallbackWrapper<ResponseRequestMicItem> queryRequestMicList(int cursor, int limit, long communicateUserId,
                                                                       int review, String sign, InterParamTag ipt, ApiResponseCallback<ResponseRequestMicItem> callback) {
        // Cursor and limit page the list, and review filters it.
        Call call = getApiService().getCommunicateQuery(cursor, limit, communicateUserId, review, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRoomConfiguration> queryRoomConfig(String sign,
                                                                      ApiResponseCallback<ResponseRoomConfiguration> callback) {
        // Same response type as queryRoomConfiguration, but only the sign is sent, to
        // getRoomConfig.
        Call call = getApiService().getRoomConfig(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取房间设置
     */
    public CallbackWrapper<ResponseRoomConfiguration> queryRoomConfiguration(String sign, long targetId,
            InterParamTag iPt, ApiResponseCallback<ResponseRoomConfiguration> callback) {
        // Sends targetId and the caller's tag to getRoomConfiguration.
        Call call = getApiService().getRoomConfiguration(sign, targetId, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRoomGuide> queryRoomGuide(long roomId, String sign, InterParamTag ipt,
                                                             ApiResponseCallback<ResponseRoomGuide> callback) {
        // Calls getRoomGuide with the caller's tag.
        Call call = getApiService().getRoomGuide(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 根据房间ID，获取房间图片信息
     */
    public CallbackWrapper<ResponseRoomPicAndVideo> queryRoomPicAndVideos(long roomId, long communicateUserId,
            String token, ApiResponseCallback<ResponseRoomPicAndVideo> callback) {
        Call call;
        // Only a negative roomId selects the list without a room, so 0 still goes to
        // getShareMediaListByRoom. deleteLiveRoomMedia and reportImageSelected test their ids with
        // <= 0 instead.
        if (roomId < 0) {
            call = getApiService().getRoomShareMediaList(communicateUserId, token);
        } else {
            call = getApiService().getShareMediaListByRoom(roomId, communicateUserId, token);
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseShareQuestionInfo> queryShareQuestionInfo(long questionId, String sign,
            ApiResponseCallback<ResponseShareQuestionInfo> callback) {
        // questionId and the sign are the only inputs.
        Call call = getApiService().getShareQuestionInfo(questionId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 游历图鉴单独宠物数据
     */
    public CallbackWrapper<ResponseSinglePetPage> querySinglePagePetData(@Nullable String sign, long itemId,
            long anchorUid, InterParamTag iPt, ApiResponseCallback<ResponseSinglePetPage> callback) {
        // Calls queryPetCatalogItem, and the sign may be null.
        Call call = getApiService().queryPetCatalogItem(sign, itemId, anchorUid, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseSoundMatchText> querySoundMatchText(String sign, long roomId,
                                                                       ApiResponseCallback<ResponseSoundMatchText> callback) {
        // The sign comes before roomId, with no tag.
        Call call = getApiService().getSoundMatchText(sign, roomId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * For example, type 2 with subType 0 uses getTimeLineLiving, and type 3 with subType 5 also
     * uses it, with subType left out of the request.
     */
    public CallbackWrapper<ResponseLiveBlackBeanList> queryTimeLineLiving(long type, long subType, long cursor,
            int pageNo, int pageSize, String sign, int source, String extra, InterParamTag ipt,
            ApiResponseCallback<ResponseLiveBlackBeanList> callback) {
        // type 为 2 且带有 subType 时走单独的接口
        Call call = type == 2L && subType > 0L
                ? getApiService().getTimeLineLivingByTag(type, subType, cursor, pageNo, pageSize, sign, source, extra, ipt)
                : getApiService().getTimeLineLiving(type, cursor, pageNo, pageSize, sign, source, extra, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseJoinFansGroupRankInfo> queryUserJoinFansGroupRank(String sign, long sclRoomId,
            ApiResponseCallback<ResponseJoinFansGroupRankInfo> callback) {
        // Adds the room-page tag.
        Call call = getApiService().getUserJoinFansGroupRank(sign, sclRoomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseUserMedalList> queryUserSelectMedalList(String sign, long userId,
                                                                           ApiResponseCallback<ResponseUserMedalList> callback) {
        // Reads the medals for userId.
        Call call = getApiService().getUserSelectMedalList(sign, userId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseWishHomePage> queryWishHomePage(String sign, long sclId, long userId, int pageNo,
                                                                   int pageSize, ApiResponseCallback<ResponseWishHomePage> callback) {
        // Page-based for one room and user.
        Call call = getApiService().getWishHomePage(sign, sclId, userId, pageNo, pageSize, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> questionEnd(long roomId, String sign,
                                                       ApiResponseCallback<ResponseNoData> callback) {
        // Calls endQuestionTime without a tag, unlike endQuestion.
        Call call = getApiService().endQuestionTime(roomId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 领取奖励
     */
    public CallbackWrapper<BaseResponse> receiveExperienceMembers(String sign,
                                                                  ApiResponseCallback<BaseResponse> callback) {
        // Both the wrapper and the callback use raw BaseResponse, so no payload type is declared.
        Call call = getApiService().joinExperienceMember(sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> receiveFood(String sign, int taskId, InterParamTag ipt,
                                                       ApiResponseCallback<ResponseNoData> callback) {
        // taskId is an int, and the caller's tag goes last.
        Call call = getApiService().receiveFood(sign, taskId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> receiveGuardSealReward(String sign, long sclRoomId, long sealId,
                                                                  long taskId, long rewardId, ApiResponseCallback<ResponseNoData> callback) {
        // The room, seal, task and reward ids go in that order, with the room-page tag.
        Call call = getApiService().receiveGuardSealReward(sign, sclRoomId, sealId, taskId, rewardId,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> receiveGuardSealTask(String sign, long sclRoomId, long sealId, long taskId,
                                                                int type, ApiResponseCallback<ResponseNoData> callback) {
        // type replaces rewardId from the reward call; the rest is the same.
        Call call = getApiService().receiveGuardSealTask(sign, sclRoomId, sealId, taskId, type,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> removeAddBlackUser(long roomId, long userId, int type, String sign,
                                                              InterParamTag ipt, ApiResponseCallback<ResponseNoData> callback) {
        // Only a positive roomId sends the room-scoped removal. For example, roomId 0 calls
        // removeBlackUser(userId, type, sign, ipt).
        Call call = roomId > 0L ? getApiService().removeRoomBlackUser(roomId, userId, type, sign, ipt)
                : getApiService().removeBlackUser(userId, type, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 强制从连麦列表移除
     */
    public CallbackWrapper<ResponseNoData> removeFromRequestList(long roomId, int index, long chatLogId,
                                                                 long communicateUserId, String sign, InterParamTag ipt, ApiResponseCallback<ResponseNoData> callback) {
        // communicateUserId 为 -1 时使用不带用户的旧接口
        if (communicateUserId == -1) {
            // The older endpoint does not receive communicateUserId.
            Call call = getApiService().cancelCommunicate(roomId, index, chatLogId, sign, ipt);
            return new CallbackWrapper<>(call, callback).enqueue();
        }
        // Any value other than exactly -1, including 0 or -2, goes to the newer endpoint with the
        // user id.
        return removeFromRequestListNew(roomId, index, chatLogId, communicateUserId, sign, ipt, callback);
    }

    /**
     * Callers may use this directly to skip the -1 check.
     */
    public CallbackWrapper<ResponseNoData> removeFromRequestListNew(long roomId, int index, long chatLogId,
                                                                    long communicateUserId, String sign,
                                                                    InterParamTag ipt, ApiResponseCallback<ResponseNoData> callback) {
        Call call = getApiService().cancelCommunicateWithId(roomId, index, chatLogId, communicateUserId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 移除小助手
     */
    public CallbackWrapper<ResponseNoData> removeManagerFromList(long roomId, long uId, String sign,
                                                                 ApiResponseCallback<ResponseNoData> callback) {
        // Mirrors addManager: same arguments, no tag.
        Call call = getApiService().removeAssistManager(roomId, uId, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> reportImageSelected(long roomId, int ftype, String sign, String type,
                                                               ApiResponseCallback<ResponseNoData> callback) {

        Call call;
        // A roomId of zero or less drops the room id. For example, 0 calls
        // reportShareMediaNoRoom(ftype, sign, type).
        if (roomId <= 0) {
            call = getApiService().reportShareMediaNoRoom(ftype, sign, type);
        } else {
            call = getApiService().reportShareMedia(roomId, ftype, sign, type);
        }

        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> reportPKVoiceConnectState(int state, long roomId, String sign,
                                                                     ApiResponseCallback<ResponseNoData> callback) {
        // The state comes first, and the tag comes from LivePlayRoomManager.
        Call call = getApiService().reportPkLineState(state, roomId, sign,
                LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 上报选择的剧本状态
     */
    public CallbackWrapper<ResponseDataPiaSession> reportPiaDramaSelected(String sign,
                                                                          long type,
                                                                          Long usedPointCardId,
                                                                          ApiResponseCallback<ResponseDataPiaSession> callback) {

        // Despite the method name, this calls getPiaStatus. usedPointCardId may be null.
        Call call = getApiService().getPiaStatus(sign, type, usedPointCardId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> reportVoiceConnectSuccess(String sign, long roomId,
                                                                     ApiResponseCallback<ResponseNoData> callback) {
        // Adds the room-page tag.
        Call call = getApiService().reportPkLineSuccess(sign, roomId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 根据房间ID请求观众数据
     */
    public CallbackWrapper<ResponseAudienceRank> requestAudienceRank(String token, long roomId, int count, int type,
                                                                     ApiResponseCallback<ResponseAudienceRank> callback) {
        // count and type follow roomId, and the room-page tag is added.
        Call call = getApiService().getOnlineAudienceRank(token, roomId, count, type, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求连麦
     */
    public CallbackWrapper<ResponseNoData> requestConnectMicViewer(long roomId, String sign, InterParamTag ipt,
                                                                   ApiResponseCallback<ResponseNoData> callback) {
        // Calls applyCommunicate with only the room, sign and tag.
        Call call = getApiService().applyCommunicate(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求连麦
     */
    public CallbackWrapper<ResponseRequestMicResult> requestConnectMicViewerPay(long chatLogId, long roomId, String sign,
            InterParamTag iPt, ApiResponseCallback<ResponseRequestMicResult> callback) {
        // Adds chatLogId ahead of the room, which the free request does not send.
        Call call = getApiService().applyCommunicateRequest(chatLogId, roomId, sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGiftAtlasList> requestGiftAtlas(String sign, long anchorUid,
                                                                   ApiResponseCallback<ResponseGiftAtlasList> callback) {
        // anchorUid selects the atlas, and the room-page tag is added.
        Call call = getApiService().getGiftAtlas(sign, anchorUid, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGiftGroupMemberList> requestGiftGroupMemberList(String create_token,
            long global_sclroom, long groupId, ApiResponseCallback<ResponseGiftGroupMemberList> callback) {
        // groupId selects the member list within the room.
        Call call = getApiService().getGiftGroupMembers(create_token, global_sclroom, groupId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * PK榜单统计
     */
    public CallbackWrapper<ResponsePKGiftRankList> requestLivePKGiftRank(String token, long liveActId,
                                                                         long anchorRoomId, int beginNo, int endNo, ApiResponseCallback<ResponsePKGiftRankList> callback) {
        // The endpoint takes anchorRoomId before liveActId, the reverse of this method's
        // parameters. beginNo and endNo bound the rank slice.
        Call call = getApiService().getPkRankList(token, anchorRoomId, liveActId, beginNo, endNo,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询pk结束后的最终结果用于展示
     */
    public CallbackWrapper<ResponsePKResult> requestLivePKResult(String token, long liveActId, long anchorRoomId,
                                                                 ApiResponseCallback<ResponsePKResult> callback) {
        // The same id swap as in the rank request.
        Call call = getApiService().queryPkResult(token, anchorRoomId, liveActId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataMicEndTime>> resetMicTime(long roomId, long userId, String sign,
            InterParamTag ipt, ApiResponseCallback<BaseResponse<DataMicEndTime>> callback) {
        // The payload is DataMicEndTime inside a BaseResponse.
        Call call = getApiService().resetCommunicateTime(roomId, userId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRollPolling> rollPolling(long roomId, String sign, InterParamTag iPt,
                                                            ApiResponseCallback<ResponseRollPolling> callback) {
        // Calls getRollPolling with the caller's tag.
        Call call = getApiService().getRollPolling(roomId, sign, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRoomReport> roomEnterReport(long roomId, String token, InterParamTag ipt,
                                                               ApiResponseCallback<ResponseRoomReport> callback) {
        // Calls enterRoom, and the response is ResponseRoomReport.
        Call call = getApiService().enterRoom(roomId, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> roomPkCancel(long pklogId, String sign,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Delegates with waitingId null, which reaches cancelPkWithUid as is.
        return roomPkCancel(pklogId, null, sign, callback);
    }

    public CallbackWrapper<ResponseNoData> roomPkHangup(long roomId, String sign, InterParamTag ipt,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Calls hangupRoomPk with the caller's tag.
        Call call = getApiService().hangupRoomPk(roomId, sign, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveEnd> roomPlaybackPage(long roomId, String token, InterParamTag ipt,
                                                             ApiResponseCallback<ResponseLiveEnd> callback) {
        // Shares the ResponseLiveEnd type with the end-of-live calls.
        Call call = getApiService().getPlaybackPage(roomId, token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLiveSchedule> roomReserve(String sign, long pointType, InterParamTag iPt,
                                                             ApiResponseCallback<ResponseLiveSchedule> callback) {
        // pointType selects what is reserved.
        Call call = getApiService().reserveRoom(sign, pointType, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 取消预约
     */
    public CallbackWrapper<ResponseLiveSchedule> roomReserveCancel(String sign, long pointType, InterParamTag iPt,
                                                                   ApiResponseCallback<ResponseLiveSchedule> callback) {
        // Same inputs as roomReserve, sent to cancelReserve.
        Call call = getApiService().cancelReserve(sign, pointType, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseSendRedPacket> sendRedPacket(long roomId, long anchorUid, int count, int amount,
                                                                String sign, int type, int condition, InterParamTag ipt,
                                                                ApiResponseCallback<ResponseSendRedPacket> callback) {
        // The sign moves to the front; count, amount, type and condition keep their order.
        Call call = getApiService().sendRedPacket(sign, roomId, anchorUid, count, amount, type, condition, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 切换小窗、大窗
     */
    public CallbackWrapper<ResponseNoData> setAnchorPicVideoSwitcher(long roomId, int switcher, String sign,
                                                                     ApiResponseCallback<ResponseNoData> callback) {
        // switcher is sent as given, with no tag.
        Call call = getApiService().switchShareMedia(roomId, switcher, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setGuardianGiftRemind(String sign, long rule, InterParamTag agooId,
                                                                 ApiResponseCallback<ResponseNoData> callback) {
        // rule is a long, and the caller's tag goes last.
        Call call = getApiService().remindFansGroupGuardian(sign, rule, agooId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 设置pk接受开关
     */
    public CallbackWrapper<ResponseNoData> setIsCanReceivePK(String token, boolean isCanReceivePk,
                                                             ApiResponseCallback<ResponseNoData> callback) {
        // The flag comes before the token, and the tag comes from LivePlayRoomManager.
        Call call = getApiService().setPkSwitcherState(isCanReceivePk, token,
                LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setIsCanReceiveVoiceConnect(String sign, boolean isCanReceivePk,
                                                                       ApiResponseCallback<ResponseNoData> callback) {
        // Sends the flag and the sign with no tag.
        Call call = getApiService().setPkLineSwitcher(isCanReceivePk, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 设置连麦最低的排队消耗
     */
    public CallbackWrapper<ResponseNoData> setMicFloorPrice(long uid, long roomId, long priceCategory, int orderType,
                                                            int price, String token, ApiResponseCallback<ResponseNoData> callback) {
        // Sends no tag; getMicFloorPrice reads the value back.
        Call call = getApiService().setCommunicateFloor(uid, roomId, priceCategory, orderType, price, token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setMicReason(long roomId, String sign, String reason,
                                                        InterParamTag ipt, ApiResponseCallback<ResponseNoData> callback) {
        // reason is forwarded as given.
        Call call = getApiService().setCommunicateReason(roomId, sign, reason, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setMicShareWeiboStatus(String sign, int status, InterParamTag ipt,
                                                                  ApiResponseCallback<ResponseNoData> callback) {
        // status is an int, not a boolean.
        Call call = getApiService().setMicShareWeiboStatus(sign, status, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setMicTopUp(long roomId, long userId, String sign,
                                                       ApiResponseCallback<ResponseNoData> callback) {
        // Adds the room-page tag.
        Call call = getApiService().setCommunicateTopUp(roomId, userId, sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 修改房间公告
     */
    public CallbackWrapper<ResponseGetRestRoomNotice> setRestRoomNotice(long roomId, String sign, String notice,
                                                                        ApiResponseCallback<ResponseGetRestRoomNotice> callback) {
        // notice is sent as-is, and the reply type matches the read call.
        Call call = getApiService().setRestRoomNotice(roomId, sign, notice, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> setRoomLineVoiceSwitch(String sign, long roomId, boolean isShow,
                                                                  long generationType, InterParamTag iPt, ApiResponseCallback<ResponseNoData> callback) {
        // The flag becomes a code: isShow true is sent as 2 and false as 1. This is the reverse of
        // onNotifyServiceHostIsOnline's mapping.
        int arg;
        if (isShow) {
            arg = 2;
        } else {
            arg = 1;
        }
        Call call = getApiService().setPkLineVoiceSwitch(sign, roomId, arg, generationType, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 设置房间最低提问价格
     */
    public CallbackWrapper<ResponseLowestPrice> setRoomQuestionLowestPrice(long roomId, long informerType, String token,
                                                                           ApiResponseCallback<ResponseLowestPrice> callback) {
        // Despite the set name, this calls getQuestionFloorPrice with roomId, informerType and
        // token.
        Call call = getApiService().getQuestionFloorPrice(roomId, informerType, token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseSoundMatch> soundMatchGrabSeat(String sign, long roomId, boolean isGrab,
                                                                  ApiResponseCallback<ResponseSoundMatch> callback) {
        // isGrab is sent as a boolean.
        Call call = getApiService().grabSoundMatchSeat(sign, roomId, isGrab);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 主播开始直播，点击开播接口
     */
    public CallbackWrapper<ResponseStartLive> startLiveRoom(long roomId, String coverUrl, String token,
                                                            ApiResponseCallback callback) {
        Call call;
        // An empty or null coverUrl calls startLiveSimple without a cover. For example, "" sends
        // only the room and token.
        if (TextUtils.isEmpty(coverUrl)) {
            call = getApiService().startLiveSimple(roomId, token);
        } else {
            call = getApiService().startLive(roomId, coverUrl, token);
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 发起PK请求
     */
    public CallbackWrapper<ResponseStartPK> startPK(String token, long friendRoomId, int friendId,
                                                    int category, boolean isNeedId, int userId, int roomId, int timeout,
                                                    InterParamTag agooid, ApiResponseCallback<ResponseStartPK> callback) {
        // The int ids and the timeout go through unchanged, with the caller's tag last.
        Call call = getApiService().sponsorPk(token, friendRoomId, friendId, category, isNeedId, userId, roomId,
                timeout, agooid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Takes string ids and a match mode, and forwards the token last.
     */
    public CallbackWrapper<ResponseStartPk> startPk(String token, long friendRoomId, String anchorOpenId,
                                                    String anchorRoomId, boolean isNeedId, int timeout, int matchMode,
                                                    ApiResponseCallback<ResponseStartPk> callback) {
        Call call = getApiService().startPkSponsor(friendRoomId, anchorOpenId, anchorRoomId, isNeedId, timeout,
                matchMode, token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseSubmitQuestion> submitNewQuestion(long roomId, String content, long price,
            String picUrl, long answerUid, String answerName, long duration, String source, String sign,
            ApiResponseCallback<ResponseSubmitQuestion> callback) {
        // All question fields keep their order, and the room-page tag is added.
        Call call = getApiService().submitQuestion(roomId, content, price, picUrl, answerUid, answerName, duration,
                source, sign, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> syncUgoEngineRestoreState(String sign, long roomId, long userId,
                                                                     ApiResponseCallback<ResponseNoData> callback) {
        // The tag comes from LivePlayRoomManager.
        Call call = getApiService().syncUgoEngineRestoreState(sign, roomId, userId,
                LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> trafficOrderBookingCancel(String create_token, Long floor, Long brand,
                                                                     InterParamTag iPt, ApiResponseCallback<ResponseNoData> callback) {
        // A fixed string "12" goes between floor and brand; callers cannot change it.
        Call call = getApiService().cancelWarmBooking(create_token, floor, "12", brand, iPt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 修改声网转码信息 修改水印和图片
     *
     * @param flag true：开启水印(2)  false：关闭水印(1)
     */
    public CallbackWrapper<ResponseNoData> updateAgoraConverters(String sign, long roomId, int audioFrequency,
                                                                 boolean flag, ApiResponseCallback<ResponseNoData> callback) {
        int shuiyin = flag ? 2 : 1;
        // audioFrequency is sent again on each update along with the watermark code.
        Call call = getApiService().updateAgoraRtmp(sign, roomId, audioFrequency, shuiyin);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 修改声网转码信息 分辨率等
     */
    public CallbackWrapper<ResponseNoData> updateAgoraDefinitionConverters(String sign, long roomId,
                                                                           int audioFrequency, ApiResponseCallback<ResponseNoData> callback) {
        // The same inputs as createAgoraConverter, sent to updateAgoraResolution.
        Call call = getApiService().updateAgoraResolution(sign, roomId, audioFrequency);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateCartStatus(String sign, long roomId, int status,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        // status is forwarded as an int.
        Call call = getApiService().updateCart(sign, roomId, status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateGoodsRecommendStatus(String sign, long roomId, long goodsId,
                                                                      int status, ApiResponseCallback<ResponseNoData> callback) {
        // goodsId and status identify the change.
        Call call = getApiService().updateGoodsRecommendStatus(sign, roomId, goodsId, status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateGoodsSaleStatus(String sign, long roomId, long goodsId, int status,
                                                                 ApiResponseCallback<ResponseNoData> callback) {
        // Same shape as the recommend update, sent to a different endpoint.
        Call call = getApiService().updateGoodsSaleStatus(sign, roomId, goodsId, status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateGuardianGroupName(String groupId, String groupName,
                                                                   ApiResponseCallback<ResponseNoData> callback) {
        // Takes a String groupId and sends no sign, only the room-page tag.
        Call call = getApiService().updateFansGroup(groupId, groupName, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataEmpty>> updateManagerPermission(String sign, int permission, long roomId,
            long userId, long managerId, int status, ApiResponseCallback<BaseResponse<DataEmpty>> callback) {
        // permission, the ids and status are forwarded in order.
        Call call = getApiService().updateManagerPermission(sign, permission, roomId, userId, managerId, status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 更新流程中的状态
     */
    public CallbackWrapper<ResponseNoData> updateMicUser(int status, long roomId, long communicateUserId, String sign,
                                                         ApiResponseCallback<ResponseNoData> callback) {
        // status comes first, and the room-page tag goes last.
        Call call = getApiService().updateCommunicateAllowed(status, roomId, communicateUserId, sign,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 根据房间ID，开启或关闭私密房间
     */
    public CallbackWrapper<ResponseNoData> updateRoomFuncType(String token, long roomId, int act,
                                                              ApiResponseCallback<ResponseNoData> callback) {
        // act is forwarded to updateRoom unchanged.
        Call call = getApiService().updateRoom(token, roomId, act);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> uploadRoomQuestionStatus(String token, long roomId, boolean isWatchLive) {
        int index;
        // isWatchLive true is sent as 1, and false as 2.
        if (isWatchLive)
            index = 1;
        else
            index = 2;
        Call call = getApiService().uploadQuestionStatus(token, roomId, index);
        // There is no callback parameter, and null is passed in its place.
        return new CallbackWrapper<>(call, null).enqueue();
    }

    /**
     * 视频分享接口
     */
    public CallbackWrapper<ResponseVideoShare> videoShare(long liveRoomId, String token, int liveLogId,
                                                          int orientation, int shareType, long recordId, String sign,
                                                          ApiResponseCallback<ResponseVideoShare> callback) {
        // All share fields keep their order, and the room-page tag is added.
        Call call = getApiService().shareVideo(liveRoomId, token, liveLogId, orientation, shareType, recordId, sign,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseWashPulpResult> washPulp(String sign, long anchorUid, long petId, int type,
                                                            long itemId, InterParamTag ipt, ApiResponseCallback<ResponseWashPulpResult> callback) {
        // type and itemId follow the pet ids, with the caller's tag last.
        Call call = getApiService().washPulp(sign, anchorUid, petId, type, itemId, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 许愿自动开始设置
     */
    public CallbackWrapper<ResponseNoData> wishAutoOpenStatus(String sign, int status,
                                                              ApiResponseCallback<ResponseNoData> callback) {
        // status is sent with the sign only.
        Call call = getApiService().setWishAutoOpenStatus(sign, status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 许愿goodsList
     */
    public CallbackWrapper<ResponseWishGoodsList> wishListGoodsList(String sign, long goodType,
                                                                    ApiResponseCallback<ResponseWishGoodsList> callback) {
        // goodType filters the goods.
        Call call = getApiService().getWishGoodsList(sign, goodType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 许愿goodsTab接口
     */
    public CallbackWrapper<ResponseWishGoodsTab> wishListGoodsTab(String sign,
                                                                  ApiResponseCallback<ResponseWishGoodsTab> callback) {
        // Only the sign is sent.
        Call call = getApiService().getWishGoodsTab(sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 许愿开始
     */
    public CallbackWrapper<ResponseWishHomePage> wishListStart(String sign, DataWishGoodsRequest request,
                                                               ApiResponseCallback<ResponseWishHomePage> callback) {
        // The request object is forwarded as built by the caller.
        Call call = getApiService().startWishTask(sign, request);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 许愿状态更新
     */
    public CallbackWrapper<ResponseNoData> wishStatusUpdate(String sign, int cmd, long wishId,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        // cmd and wishId are forwarded, with the room-page tag.
        Call call = getApiService().updateWishTaskStatus(sign, cmd, wishId, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求直播评论
     */
    public CallbackWrapper<ResponseNoData> writeLiveMsg(long roomId, int tabId, long timeCursor,
                                                        DataLiveMsgContent msg, String token, InterParamTag ipt,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // Mutates the caller's msg: the IM version is set before serialization, so it appears in
        // the JSON.
        msg.setV(ServiceHub.getInstance().getIMService().version());
        // encodeUc runs before toJson so that the serialized text carries the encoded content.
        msg.encodeUc();
        // The message travels as one JSON string.
        Call call = getApiService().writeMessage(roomId, tabId, timeCursor, GsonUtil.toJson(msg), token, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 请求直播评论
     */
    public CallbackWrapper<ResponseNoData> writeLiveMsgUrlEncode(long roomId, int tabId, long timeCursor,
                                                                 DataLiveMsgContent msg, String token, InterParamTag ipt,
                                                                 ApiResponseCallback<ResponseNoData> callback) {
        // This JSON is built before the version is set below, so the logged text shows msg as it
        // was passed in.
        String getJsonStr = GsonUtil.toJson(msg);
        AppLogger.imMessage("writeLiveMsg:" + getJsonStr);
        Call call = null;
        try {
            // No encodeUc call here, unlike writeLiveMsg; the version is still set before
            // serializing.
            msg.setV(ServiceHub.getInstance().getIMService().version());
            // The JSON is URL-encoded as UTF-8 before sending. Every Java platform must support
            // UTF-8, and the checked exception exists only because encode declares it.
            call = getApiService().writeMessage(roomId, tabId, timeCursor, URLEncoder.encode(GsonUtil.toJson(msg), "UTF-8"),
                    token, ipt);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataRankCommonDetail> queryRankCommonDetail(int type, int limit, String sign,
            int group, int beginNo, ApiResponseCallback<ResponseDataRankCommonDetail> callback) {
        // The sign comes first, then group, beginNo, type and limit, and the room-page tag is
        // added.
        Call call = getApiService().getRankCommonDetail(sign, group, beginNo, type, limit, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataRankHistoryCommonDetail> queryRankHistoryCommonDetail(int type, int limit,
            String sign, int group, int beginNo, ApiResponseCallback<ResponseDataRankHistoryCommonDetail> callback) {
        // The same argument order as the common detail, but without a tag.
        Call call = getApiService().getRankHistoryCommonDetail(sign, group, beginNo, type, limit);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> roomPkCancel(long pklogId, Long waitingId, String sign,
                                                        ApiResponseCallback<ResponseNoData> callback) {
        // waitingId may be null, and the tag comes from LivePlayRoomManager.
        Call call = getApiService().cancelPkWithUid(pklogId, waitingId, sign,
                LivePlayRoomManager.getInstance().getInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePendantState> getRedPacketInfo(long roomId, long anchorUid, String sign,
                                                                  InterParamTag ipt, ApiResponseCallback<ResponsePendantState> callback) {
        // Calls queryRedPacketInfo with the caller's tag instead of getRedPacketInfo.
        Call call = getApiService().queryRedPacketInfo(sign, roomId, anchorUid, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 发送心跳
     */
    public CallbackWrapper<ResponseNoData> heartbeat(long roomId, Long userId, String sign, long fromRoomId,
                                                     long fromId, String token, InterParamTag ipt,
                                                     ApiResponseCallback<ResponseNoData> callback) {
        // Sends the origin room and user with the token, and ipt is not forwarded to
        // sendRoomHeartbeat.
        Call call = getApiService().sendRoomHeartbeat(roomId, userId, sign, fromRoomId, fromId, token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<BaseResponse<DataEmpty>> onSendMessageByService(String sign, long roomId, long userId,
            long targetId, int type, String content, int scene, InterParamTag ipt,
            ApiResponseCallback<BaseResponse<DataEmpty>> callback) {
        // targetId sits between userId and type.
        Call call = getApiService().sendMessageByServiceWithTarget(sign, roomId, userId, targetId, type, content,
                scene, ipt);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePkEstablishStatus> pkEstablishRollPolling(String token, InterParamTag ipt,
            ApiResponseCallback<ResponsePkEstablishStatus> callback) {
        // Passes null as pkTimeStamp.
        return pkEstablishRollPolling(null, token, ipt, callback);
    }

    /**
     * 查询房间在线并计入观看
     */
    public CallbackWrapper<ResponseWatchNum> plusCountwatcher(long roomId, String sign, long fromRoomid, long fromId,
                                                              InterParamTag agooid, ApiResponseCallback callback) {
        // Sends the origin room and user, and agooid is not forwarded to countWatcher.
        Call call = getApiService().countWatcher(roomId, sign, fromRoomid, fromId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 购守护订单生成_带入参
     */
    public CallbackWrapper<ResponseOrder> createOrderForGuardianGroup(int type, int days, long sclRoomId,
                                                                      long customContent, Long originalPrice, Long preferentialPrice, String signature,
                                                                      ApiResponseCallback callback) {
        // A signature replaces the token and hasPrivilege, and the room-page tag is added.
        Call call = getApiService().createFansGroupHongdouOrder(type, days, sclRoomId, customContent, originalPrice,
                preferentialPrice, signature, getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseIsManager> checkIsRoomManager(long roomId, long userId, long targetUserId, int index,
                                                                 String sign, ApiResponseCallback<ResponseIsManager> callback) {
        // Adds targetUserId after userId, with the room-page tag.
        Call call = getApiService().checkAssistManagerWithTarget(roomId, userId, targetUserId, index, sign,
                getLiveInterParamTag());
        return new CallbackWrapper<>(call, callback).enqueue();
    }
}
