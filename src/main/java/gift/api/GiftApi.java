/*
 * Declares the Retrofit service contract the client uses to reach the gift backend. Each abstract
 * method maps one call to a relative HTTP path, and Retrofit builds the request from the
 * annotations once an implementation is made with Retrofit.create. Every method returns an
 * unexecuted Call, so nothing is sent until the caller runs execute or enqueue, and each Call
 * object can run only once. Most methods send a request-page header and attach an InterParamTag
 * through @Tag, which OkHttp interceptors can read back with request.tag(InterParamTag.class).
 * Several paths are declared more than once with different field sets, so the request that goes
 * out depends on which variant the caller picks.
 */
package gift.api;

import app.tallalio.InterParamTag;

import com.solrino.data.base.ResponseNoData;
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

public interface GiftApi {
    /**
     * raceType is a primitive long, so it is always sent. A value of 0 goes out as raceType=0
     * instead of being left off the query.
     */
    @GET("backpack/synthesis/goods/query")
    Call<ResponseRefiningGoodsList> querySynthesisGoods(@Header("request-page") String requestPage, @Query("raceType") long raceType, @Tag InterParamTag tag);

    /**
     * Paging values are passed through as given, with no bounds check on the client. Calling with
     * pageNo=1 and pageSize=20 appends type, pageNo=1 and pageSize=20 in declaration order.
     */
    @GET("gift/refine/history/query")
    Call<ResponseRefiningRecordList> queryRefineHistory(@Header("request-page") String requestPage, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Tag InterParamTag tag);

    /**
     * Returns the same response type as querySynthesisGoods, so callers can share parsing code
     * between the two.
     */
    @GET("backpack/refining/goods/query")
    Call<ResponseRefiningGoodsList> queryRefiningGoods(@Header("request-page") String requestPage, @Query("raceType") long raceType, @Tag InterParamTag tag);

    /**
     * Unlike queryRefiningGoods, sends no raceType filter at all.
     */
    @GET("backpack/refining/goods/all/query")
    Call<ResponseRefiningGoodsList> queryAllRefiningGoods(@Header("request-page") String requestPage, @Tag InterParamTag tag);

    @GET("backpack/refining/document/get")
    Call<ResponseRefiningInstruction> getRefiningDocument(@Header("request-page") String requestPage, @Tag InterParamTag tag);

    @GET("gift/picbook/collectible/book")
    Call<ResponseGiftCollectBook> getCollectibleGiftBook(@Header("request-page") String requestPage, @Query("goodsId") long goodsId, @Query("uid") long uid, @Query("showGiftGroup") int showGiftGroup);

    @GET("user/newbie/guide/check")
    Call<CheckNewbieGuideResp> checkNewbieGuide(@Header("request-page") String requestPage, @Query("guideType") int guideType, @Tag InterParamTag tag);

    /**
     * The header's position in the parameter list does not affect the URL. Query parameters appear
     * in declaration order: panelId, anchorId, contentId, tabId.
     */
    @GET("goods/list/common")
    Call<ResponseGoodsNew> listCommonGoods(@Query("panelId") int panelId, @Query("anchorId") long anchorId, @Query("contentId") long contentId, @Query("tabId") long tabId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("backpack/new/add")
    Call<ResponseClaimedInfo> addBackpackGoods(@Header("request-page") String requestPage, @Field("goodsId") long goodsId, @Field("num") int num, @Field("anchorId") long anchorId, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("gift/refine")
    Call<ResponseGiftRefine> refineGift(@Header("request-page") String requestPage, @Field("goodsId") long goodsId, @Field("goodsNum") long goodsNum, @Tag InterParamTag tag);

    /**
     * Shares order/create with createOrderWithLun. This variant sends no lun field, so pick the
     * variant according to whether the server needs that value.
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseGiftOrder> createOrder(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("panelId") int panelId, @Field("isDoubleClick") int isDoubleClick, @Field("styleId") long styleId, @Field("operationAttributeType") int operationAttributeType, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseGiftOrder> createHongdouOrder(@Header("request-page") String requestPage, @Field("orderType") int orderType, @Field("goodsId") long goodsId, @Field("payChannel") int payChannel, @Field("receiveId") long receiveId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Field("lun") long lun, @Field("quantity") int quantity, @Field("panelId") int panelId, @Field("isDoubleClick") int isDoubleClick, @Field("styleId") long styleId);

    /**
     * Same fields as createOrder, with lun inserted between contentId and panelId in the encoded
     * body.
     */
    @FormUrlEncoded
    @POST("order/create")
    Call<ResponseGiftOrder> createOrderWithLun(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("lun") long lun, @Field("panelId") int panelId, @Field("isDoubleClick") int isDoubleClick, @Field("styleId") long styleId, @Field("operationAttributeType") int operationAttributeType, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gift/synthesis")
    Call<ResponeMeltGift> synthesizeGift(@Header("request-page") String requestPage, @Body DataUploadGiftList dataUploadGiftList, @Tag InterParamTag tag);

    /**
     * The wire field is named goodId, not goodsId. A server expecting goodsId would not see the
     * value.
     */
    @FormUrlEncoded
    @POST("backpack/exchange")
    Call<ResponseCompoundBackpackGift> exchangeBackpackGoods(@Field("goodId") long goodId, @Field("panelId") int panelId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Same path and response as exchangeBackpackGoods, but no subContentId field is sent.
     */
    @FormUrlEncoded
    @POST("backpack/exchange")
    Call<ResponseCompoundBackpackGift> exchangeBackpackGoodsSimple(@Field("goodId") long goodId, @Field("panelId") int panelId, @Field("contentId") long contentId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("user/newbie/guide/complete")
    Call<ResponseNoData> completeNewbieGuide(@Header("request-page") String requestPage, @Field("guideType") int guideType);

    @FormUrlEncoded
    @POST("user/newbie/guide/gift/receive")
    Call<ResponseNoData> receiveNewbieGuideGift(@Header("request-page") String requestPage, @Field("guideType") int guideType);

    @GET("fans/group/homepage/query")
    Call<ResponseGuardianGroup> queryFansGroupHomepage(@Header("request-page") String requestPage, @Query("uid") long uid);

    @GET("user/goods/dressed/list")
    Call<ResponseSaveAvatarDecor> listDressedGoods(@Header("request-page") String requestPage, @Query("itemType") int itemType, @Query("subItemType") int subItemType, @Tag InterParamTag tag);

    /**
     * Five methods post to backpack/prop/deduct with different fields. The client picks the
     * response class, so parsing only works when the variant matches what the server returns for
     * those fields. This one sends pkId, and its panelId is an int where some siblings use long.
     */
    @FormUrlEncoded
    @POST("backpack/prop/deduct")
    Call<ResponseDataPKPropDetail> deductBackpackPropPk(@Field("panelId") int panelId, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("pkId") long pkId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * A POST with no body or fields. Retrofit still sends an empty request body, since POST
     * permits one.
     */
    @POST("backpack/refining/raceType/sort")
    Call<ResponseGiftRaceRefiningList> sortRefiningRaceTypes(@Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Also an empty-body POST, and unlike sortRefiningRaceTypes it attaches no InterParamTag.
     */
    @POST("gift/refine/raceType/get")
    Call<ResponseGiftRaceRefiningList> getRefineRaceTypes(@Header("request-page") String requestPage);

    /**
     * goodsJsonStr goes out as a single form field, so its JSON text is URL-encoded. For example,
     * an opening brace becomes %7B inside the body.
     */
    @FormUrlEncoded
    @POST("order/gift/batch")
    Call<ResponseMultiGiftOrder> createBatchGiftOrder(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("roomId") long roomId, @Field("goodsJsonStr") String goodsJsonStr, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Sends contentId and num on the shared deduct path and parses ResponseBarrageText.
     */
    @FormUrlEncoded
    @POST("backpack/prop/deduct")
    Call<ResponseBarrageText> deductBackpackPropContent(@Field("panelId") int panelId, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("num") long num, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Has exactly the same wire fields, order and response type as deductBackpackPropStatus. Both
     * produce identical requests for identical arguments.
     */
    @FormUrlEncoded
    @POST("backpack/prop/deduct")
    Call<ResponseNoData> deductBackpackPropItem(@Field("panelId") long panelId, @Field("goodsId") long goodsId, @Field("status") int status, @Field("itemId") long itemId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("backpack/prop/deduct")
    Call<ResponseNoData> deductBackpackPropStatus(@Field("panelId") long panelId, @Field("goodsId") long goodsId, @Field("status") int status, @Field("itemId") long itemId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * The simplest deduct variant: panelId, goodsId and num only.
     */
    @FormUrlEncoded
    @POST("backpack/prop/deduct")
    Call<ResponseNoData> deductBackpackProp(@Field("panelId") long panelId, @Field("goodsId") long goodsId, @Field("num") int num, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("panel/gift/message/report")
    Call<ResponseNoData> reportPanelGiftMessage(@Header("request-page") String requestPage, @Field("source") int source, @Field("contentId") long contentId, @Field("relativeTime") long relativeTime, @Field("orderNo") String orderNo, @Field("goodsId") long goodsId, @Field("count") int count, @Field("showHiddenEffect") int showHiddenEffect, @Field("isNamed") int isNamed, @Field("lottieId") long lottieId, @Field("styleId") long styleId, @Field("giftLevelReq") String giftLevelReq, @Field("giftAwakeReq") String giftAwakeReq);

    /**
     * type is a String query value; if it is null, Retrofit omits the parameter.
     */
    @GET("backpack/active/prop/lottie")
    Call<ResponseLiveBubbleAndGift> getActiveBackpackLottie(@Header("request-page") String requestPage, @Query("type") String type, @Tag InterParamTag tag);

    /**
     * Four methods split two paths, backpack/gift/send and backpack/send, each with and without
     * subContentId. All four return ResponseSendBackpackGift.
     */
    @FormUrlEncoded
    @POST("backpack/gift/send")
    Call<ResponseSendBackpackGift> sendBackpackGiftItem(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("lun") long lun, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("panelId") long panelId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Adds subContentId between contentId and panelId in the encoded body.
     */
    @FormUrlEncoded
    @POST("backpack/gift/send")
    Call<ResponseSendBackpackGift> sendBackpackGiftItemWithSub(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("lun") long lun, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Field("panelId") long panelId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Same fields as sendBackpackGiftItem, but posted to backpack/send.
     */
    @FormUrlEncoded
    @POST("backpack/send")
    Call<ResponseSendBackpackGift> sendBackpackGift(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("lun") long lun, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("panelId") long panelId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Adds subContentId to the backpack/send variant.
     */
    @FormUrlEncoded
    @POST("backpack/send")
    Call<ResponseSendBackpackGift> sendBackpackGiftWithSub(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("lun") long lun, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Field("panelId") long panelId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Both panel ids are ints and always sent. subPanelId=0 still appears in the query.
     */
    @GET("panel/tab/config")
    Call<ResponsePanelTab> getPanelTabConfig(@Header("request-page") String requestPage, @Query("panelId") int panelId, @Query("subPanelId") int subPanelId, @Tag InterParamTag tag);

    @GET("gacha/tab/list")
    Call<ResponseGashponGiftTab> getGachaTabList(@Header("request-page") String requestPage, @Query("panelId") int panelId);

    /**
     * Sends id and type as query values for the selected tab.
     */
    @GET("gacha/tab/content")
    Call<ResponseLuckDrawContent> getGachaTabContent(@Header("request-page") String requestPage, @Query("id") long id, @Query("type") int type, @Tag InterParamTag tag);

    /**
     * Shares gacha/go with goGachaBasic. This variant adds subContentId to the form body.
     */
    @FormUrlEncoded
    @POST("gacha/go")
    Call<ResponseBackpackGachaGo> goGacha(@Field("id") long id, @Field("num") int num, @Field("panelId") int panelId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * The gacha/go variant without subContentId. The server receives no such field at all, not a
     * zero.
     */
    @FormUrlEncoded
    @POST("gacha/go")
    Call<ResponseBackpackGachaGo> goGachaBasic(@Field("id") long id, @Field("num") int num, @Field("panelId") int panelId, @Field("contentId") long contentId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Query order is scenario, pageNo, pageSize, panelId, and each value is always sent.
     */
    @GET("gacha/history")
    Call<ResponseBackpackGachaHistory> getGachaHistory(@Query("scenario") int scenario, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("panelId") int panelId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * The tarot draw variant without subContentId. It also sends orderType and receiveId.
     */
    @FormUrlEncoded
    @POST("gacha/tarot/go")
    Call<ResponseBackpackGachaGo> goTarotGachaSimple(@Field("id") long id, @Field("num") int num, @Field("panelId") int panelId, @Field("contentId") long contentId, @Field("orderType") int orderType, @Field("receiveId") long receiveId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Adds subContentId between contentId and orderType.
     */
    @FormUrlEncoded
    @POST("gacha/tarot/go")
    Call<ResponseBackpackGachaGo> goTarotGacha(@Field("id") long id, @Field("num") int num, @Field("panelId") int panelId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Field("orderType") int orderType, @Field("receiveId") long receiveId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @GET("tarot/catalog/list")
    Call<ResponseTarotTab> listTarotCatalog(@Header("request-page") String requestPage, @Tag InterParamTag tag);

    @GET("tarot/catalog/detail")
    Call<ResponseTarotDetail> getTarotCatalogDetail(@Header("request-page") String requestPage, @Query("id") long id, @Tag InterParamTag tag);

    /**
     * taskId and count are both longs sent as form fields.
     */
    @FormUrlEncoded
    @POST("tarot/catalog/task/receive/reward")
    Call<ResponseTarotTaskReward> receiveTarotTaskReward(@Header("request-page") String requestPage, @Field("taskId") long taskId, @Field("count") long count, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("tarot/catalog/receive/reward")
    Call<ResponseTarotTaskReward> receiveTarotCatalogReward(@Header("request-page") String requestPage, @Field("catalogId") long catalogId, @Tag InterParamTag tag);

    /**
     * This endpoint names its page parameter pageNum, whereas the other paged calls here use
     * pageNo.
     */
    @GET("tarot/catalog/task/receive/reward/history")
    Call<ResponseTarotTaskRecord> getTarotTaskRewardHistory(@Header("request-page") String requestPage, @Query("catalogId") long catalogId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Tag InterParamTag tag);

    @GET("group/purchase/home/page")
    Call<ResponseGroupGiftHomePage> getGroupHomePage(@Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * nextPageTime is a boxed Long, so null drops it from the query. For example, pageNo=1,
     * pageSize=20 and null send only pageNo and pageSize.
     */
    @GET("group/purchase/list")
    Call<ResponseGroupGiftPurchaseList> listGroupPurchases(@Header("request-page") String requestPage, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("nextPageTime") Long nextPageTime, @Tag InterParamTag tag);

    @GET("group/purchase/second/danmu")
    Call<ResponseDataFloatBarrageList> getGroupSecondDanmu(@Header("request-page") String requestPage, @Query("groupPurchaseId") long groupPurchaseId);

    /**
     * A GET whose inputs travel in the query string, so stageId appears in the URL.
     */
    @GET("group/purchase/sea/num/exchange")
    Call<ResponseNoData> exchangeSeaNum(@Header("request-page") String requestPage, @Query("stageId") long stageId, @Tag InterParamTag tag);

    /**
     * shipNo is a boxed Long. Passing null sends only groupPurchaseId.
     */
    @GET("group/purchase/goods/detail")
    Call<ResponseGroupGiftDesDetailsInfo> getGroupGoodsDetail(@Header("request-page") String requestPage, @Query("groupPurchaseId") long groupPurchaseId, @Query("shipNo") Long shipNo, @Tag InterParamTag tag);

    @GET("group/purchase/share")
    Call<ResponseGroupGiftShareInfo> getGroupShareInfo(@Header("request-page") String requestPage, @Query("shipNo") long shipNo, @Tag InterParamTag tag);

    /**
     * groupPurchaseId and shipNo are boxed Longs, so a null for either leaves that form field out.
     * type is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("group/purchase/bargain/boarding")
    Call<ResponseGroupGiftBoardingInfo> boardBargainGroup(@Header("request-page") String requestPage, @Field("type") int type, @Field("groupPurchaseId") Long groupPurchaseId, @Field("shipNo") Long shipNo, @Tag InterParamTag tag);

    /**
     * shipNo is a String here, although it is a long elsewhere, so it is sent as given text after
     * URL encoding.
     */
    @GET("group/purchase/bargain/search")
    Call<ResponseGroupGiftSearchPurchase> searchBargainGroup(@Header("request-page") String requestPage, @Query("shipNo") String shipNo, @Tag InterParamTag tag);

    /**
     * shipNo is a primitive long and is always sent.
     */
    @GET("group/purchase/detail/join/list")
    Call<ResponseGroupGiftTeamMemberInfo> listGroupJoinMembers(@Header("request-page") String requestPage, @Query("shipNo") long shipNo, @Tag InterParamTag tag);

    @GET("user/gift/card/info")
    Call<ResponseGiftCardInfo> getUserGiftCardInfo(@Header("request-page") String requestPage, @Query("uid") long uid, @Tag InterParamTag tag);

    /**
     * Paging and type values are passed through unchanged.
     */
    @GET("group/purchase/person/homepage")
    Call<ResponseGroupGiftMyGroupInfo> getPersonGroupHomepage(@Header("request-page") String requestPage, @Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Tag InterParamTag tag);

    /**
     * r is the only String field, so it is the only one dropped when null. Every long field,
     * including t, is always sent.
     */
    @FormUrlEncoded
    @POST("order/gift/double/hit/end")
    Call<ResponseNoData> endDoubleHitGift(@Field("receiveId") long receiveId, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("lun") long lun, @Field("panelId") long panelId, @Field("t") long t, @Field("r") String r, @Field("styleId") long styleId, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * The JSON body is serialized by the registered converter, and the declared charset travels in
     * the Content-Type header.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("goods/list/collectible/gift/style")
    Call<ResponseCollectGiftStyle> listCollectibleGiftStyles(@Header("request-page") String requestPage, @Body DataCollectGiftRequest dataCollectGiftRequest, @Tag InterParamTag tag);

    /**
     * Same content handling as listCollectibleGiftStyles, with a DataUnlockGiftRequest body.
     */
    @Headers({"Content-Type:application/json; charset=utf-8"})
    @POST("goods/list/unlock")
    Call<ResponseUnlockGift> listUnlockGoods(@Header("request-page") String requestPage, @Body DataUnlockGiftRequest dataUnlockGiftRequest, @Tag InterParamTag tag);

    @POST("gacha/query/latest/unlock/advance")
    Call<ResponseLastedUnlockGoods> queryLatestUnlockAdvance(@Header("request-page") String requestPage);

    @GET("gift/awake/query")
    Call<ResponseGiftLevelAndAwake> queryGiftAwake(@Header("request-page") String requestPage, @Query("goodsId") long goodsId, @Tag InterParamTag tag);

    /**
     * Paged by pageNo and pageSize for one groupPurchaseId.
     */
    @GET("group/purchase/ship/member/list")
    Call<ResponseGroupBargainShipList> listGroupShipMembers(@Header("request-page") String requestPage, @Query("groupPurchaseId") long groupPurchaseId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Tag InterParamTag tag);

    @GET("goods/panel/redPoint/query")
    Call<ResponseQueryHaveNewGift> queryPanelRedPoint(@Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * A form POST carrying a single type field.
     */
    @FormUrlEncoded
    @POST("goods/redPoint/report")
    Call<ResponseNoData> reportGoodsRedPoint(@Header("request-page") String requestPage, @Field("type") int type, @Tag InterParamTag tag);

    @GET("user/batch/check/fans/group/buy")
    Call<ResponseUserGuardGroupList> checkFansGroupBuy(@Header("request-page") String requestPage, @Query("roomId") long roomId, @Query("anchorUids") String anchorUids, @Query("uid") long uid);

    @GET("panel/feed/list/new")
    Call<ResponseReGiftUsers> listPanelFeed(@Header("request-page") String requestPage, @Query("panelId") int panelId, @Query("bizType") int bizType, @Query("contentId") long contentId, @Query("subPanelId") int subPanelId);

    /**
     * Shares order/gift/create with createGiftOrderWithPay. This variant sends neither payChannel
     * nor subContentId.
     */
    @FormUrlEncoded
    @POST("order/gift/create")
    Call<ResponseGiftOrder> createGiftOrder(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("lun") long lun, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("panelId") long panelId, @Field("operationAttributeType") int operationAttributeType, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    /**
     * Adds payChannel after lun and subContentId after contentId in the encoded body.
     */
    @FormUrlEncoded
    @POST("order/gift/create")
    Call<ResponseGiftOrder> createGiftOrderWithPay(@Field("receiveId") long receiveId, @Field("orderType") int orderType, @Field("quantity") int quantity, @Field("lun") long lun, @Field("payChannel") int payChannel, @Field("goodsId") long goodsId, @Field("contentId") long contentId, @Field("subContentId") long subContentId, @Field("panelId") long panelId, @Field("operationAttributeType") int operationAttributeType, @Header("request-page") String requestPage, @Tag InterParamTag tag);

    @FormUrlEncoded
    @POST("user/goods/enable")
    Call<ResponseNoData> enableUserGoods(@Header("request-page") String requestPage, @Field("sepcId") long sepcId, @Field("itemType") int itemType, @Field("subItemType") int subItemType);
}
