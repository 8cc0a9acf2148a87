/*
 * Thin facade over the Retrofit service RadioDramaService. Each public method builds one Call by
 * invoking a single service method with its arguments in the order given, pairs that Call with the
 * caller's ApiResponseCallback in a CallbackWrapper, and returns whatever the wrapper's enqueue
 * gives back. Both the facade and the service proxy are created lazily: getInstance makes the
 * single RadioRequests on first use, and getApi asks ApiClient.createApiService for the service on
 * the first request and reuses it afterwards. The tag string is passed unchanged as the first
 * argument of every service call. Arguments and responses are neither checked nor cached, apart
 * from fetchRadioStatus, which maps a role id of 0 to null, and fetchRadioRramaPair, which sends a
 * fixed 0.
 */
package com.solrino.radio.network;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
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

public class RadioRequests {

    /**
     * Holds the one facade handed out by getInstance; it is null until the first getInstance call
     * and is never reset afterwards.
     */
    private static RadioRequests instance;

    /**
     * Service proxy built by getApi on first use. Every request method reaches the service through
     * getApi rather than through this field, so the field is filled before any request goes out.
     */
    private RadioDramaService api = null;

    /**
     * Lazy singleton accessor: the first call creates the facade, and every later call returns
     * that same object.
     */
    public static RadioRequests getInstance() {
        if (instance == null) {
            instance = new RadioRequests();
        }
        return instance;
    }

    /**
     * Creates the Retrofit service through ApiClient.createApiService on the first request and
     * keeps it in api, so all requests made through this instance share one proxy.
     */
    private RadioDramaService getApi() {
        if (api == null) {
            api = ApiClient.createApiService(RadioDramaService.class);
        }
        return api;
    }

    public CallbackWrapper<ResponseRadioDramaCatalog> fetchRadioDramaCatalog(String tag, long drama_id, int page_size, int page_no, ApiResponseCallback<ResponseRadioDramaCatalog> callback) {
        // A fresh Call is built on every invocation because a Retrofit Call can only be run once;
        // each method below follows the same pattern.
        Call<ResponseRadioDramaCatalog> call = getApi().getSimpleList(tag, drama_id, page_size, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Takes the same parameters and yields the same response type as fetchRadioDramaCatalog; the
     * only difference is that the call goes to getSimpleListV2.
     */
    public CallbackWrapper<ResponseRadioDramaCatalog> fetchRadioDramaCatalogPage(String tag, long drama_id, int page_size, int page_no, ApiResponseCallback<ResponseRadioDramaCatalog> callback) {
        Call<ResponseRadioDramaCatalog> call = getApi().getSimpleListV2(tag, drama_id, page_size, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioRrama> fetchRadioRrama(String tag, long offset, long size, ApiResponseCallback<ResponseRadioRrama> callback) {
        // Offset-based paging: offset and size are longs passed straight to getSetDetailNew,
        // unlike the page-number methods elsewhere in this class.
        Call<ResponseRadioRrama> call = getApi().getSetDetailNew(tag, offset, size);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    // the flag is not sent on; the request always passes 0
    public CallbackWrapper<ResponseRadioRrama> fetchRadioRramaPair(String tag, long story_id, long size, boolean ignore_user, ApiResponseCallback<ResponseRadioRrama> callback) {
        Call<ResponseRadioRrama> call = getApi().getSetPreviewDetail(tag, story_id, size, 0);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseActiveListResp> fetchActiveList(String tag, int idTaxonomy, int idLabel, ApiResponseCallback<ResponseActiveListResp> callback) {
        // Passes the taxonomy id and the label id to getActivityPartitions in that order; both are
        // ints, so the compiler does not catch a swap.
        Call<ResponseActiveListResp> call = getApi().getActivityPartitions(tag, idTaxonomy, idLabel);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCollectList> fetchCollectList(String tag, int saleType, int idTaxonomy, int idLabel, int status, int page, int pageSize, long story_id, ApiResponseCallback<ResponseCollectList> callback) {
        // Forwards eight values to getCollectList in a fixed order. Six of them are ints
        // (saleType, idTaxonomy, idLabel, status, page, pageSize), so a swapped pair still
        // compiles and is sent as is.
        Call<ResponseCollectList> call = getApi().getCollectList(tag, saleType, idTaxonomy, idLabel, status, page, pageSize, story_id);
        return new CallbackWrapper<>(call, callback).enqueue();

    }


    /**
     * 获取广告列表
     */
    public CallbackWrapper<ResponseAdvsList> fetchAdvsList(String tag, int business_type, ApiResponseCallback<ResponseAdvsList> callback) {
        // business_type is the only filter sent to getAllAdsList, and it is forwarded untouched.
        Call<ResponseAdvsList> call = getApi().getAllAdsList(tag, business_type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    /**
     * 获取收藏tab
     */
    public CallbackWrapper<ResponseCollectTab> getCollectTabs(String tag, ApiResponseCallback<ResponseCollectTab> callback) {
        // Takes no parameters beyond tag; the service method has the same name as this one.
        Call<ResponseCollectTab> call = getApi().getCollectTabs(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseConfigurationWindow> fetchConfigurationWindow(String tag, ApiResponseCallback<ResponseConfigurationWindow> callback) {
        // Sends only tag to getConfigurationWindow.
        Call<ResponseConfigurationWindow> call = getApi().getConfigurationWindow(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseAutoBuySwitch> fetchAutoBuySwitch(String tag, long flapId, int switchStatus, ApiResponseCallback<ResponseAutoBuySwitch> callback) {
        // Calls setAutoBuy with flapId and switchStatus and reads the reply as
        // ResponseAutoBuySwitch; fetchRadioDramaAutoBuy reaches a different service method keyed
        // by storyId.
        Call<ResponseAutoBuySwitch> call = getApi().setAutoBuy(tag, flapId, switchStatus);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseRadioAutoBuyList> fetchAutoBuyList(String tag, int setId, Long flapId, ApiResponseCallback<ResponseRadioAutoBuyList> callback) {
        // flapId is a boxed Long, so a caller may pass null, and it is handed to getAutoBuyList
        // unchanged. setId is an int here but a long in fetchRadioClaim.
        Call<ResponseRadioAutoBuyList> call = getApi().getAutoBuyList(tag, setId, flapId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaRankList> fetchRadioDramaRankByRange(String tag, int page_size, int page_no, int typeId, ApiResponseCallback<ResponseRadioDramaRankList> callback) {
        // Calls getRecommendList but reads the reply as the rank list ResponseRadioDramaRankList.
        // typeId goes last, after page_size and page_no.
        Call<ResponseRadioDramaRankList> call = getApi().getRecommendList(tag, page_size, page_no, typeId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaRankList> fetchRadioDramaRankTop(String tag, ApiResponseCallback<ResponseRadioDramaRankList> callback) {
        // Sends only tag to refreshRecommend and reads the reply as the same rank-list type as the
        // two neighbouring methods.
        Call<ResponseRadioDramaRankList> call = getApi().refreshRecommend(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaRankList> fetchRadioDramaRankList(String tag, int request_id, long tag_id, int page_no, ApiResponseCallback<ResponseRadioDramaRankList> callback) {
        // Calls refreshNewRecommend with request_id, tag_id and page_no. tag_id is a long id and
        // has nothing to do with the tag string passed first.
        Call<ResponseRadioDramaRankList> call = getApi().refreshNewRecommend(tag, request_id, tag_id, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMusic> fetchMusic(String tag, int type, int page_no, ApiResponseCallback<ResponseMusic> callback) {
        // Sends type and page_no to getMusicRecommend. fetchMusicAll yields the same ResponseMusic
        // type but from getMusicIndex, with no paging.
        Call<ResponseMusic> call = getApi().getMusicRecommend(tag, type, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRecommend> fetchRecommend(String tag, int idLabel, int page_no, int status, Long idLableCategory, ApiResponseCallback<ResponseRecommend> callback) {
        // idLableCategory is a boxed Long and may be null. The three ints idLabel, page_no and
        // status come before it in this order, and the compiler cannot tell them apart.
        Call<ResponseRecommend> call = getApi().getRecommend(tag, idLabel, page_no, status, idLableCategory);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRecommend> fetchRecommendByPage(String tag, int idLabel, int page_no, ApiResponseCallback<ResponseRecommend> callback) {
        // Narrower variant of fetchRecommend with the same response type: only idLabel and page_no
        // go to getRecommendV2.
        Call<ResponseRecommend> call = getApi().getRecommendV2(tag, idLabel, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取订单号
     */

    public CallbackWrapper<ResponseOrder> fetchOrder(String tag, int order_type, long content_id, int gift_id, ApiResponseCallback<ResponseOrder> callback) {
        // Goes to createHongdouOrderByChannel and sends no extra id or count. fetchOrderDetail
        // below uses a different service method with both.
        Call<ResponseOrder> call = getApi().createHongdouOrderByChannel(tag, order_type, content_id, gift_id);
        // Returns the same ResponseOrder type as fetchOrderDetail, so a caller can handle replies
        // from both order paths alike.
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取订单号
     */
    public CallbackWrapper<ResponseOrder> fetchOrderDetail(String tag, int order_type, long content_id, long extra_id, int gift_id, int count, ApiResponseCallback<ResponseOrder> callback) {
        // Unlike fetchOrder, this also sends extra_id and count. content_id and extra_id are both
        // longs, so only their position in this call keeps them apart.
        Call<ResponseOrder> call = getApi().createHongdouOrder(tag, order_type, content_id, extra_id, gift_id, count);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRandomRadioSet> fetchRandomRadioSet(String tag, ApiResponseCallback<ResponseRandomRadioSet> callback) {
        // getRandomItemInfo takes nothing beyond tag. fetchMedia calls the similarly named
        // getRandomItem and gets a ResponseMedia instead.
        Call<ResponseRandomRadioSet> call = getApi().getRandomItemInfo(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRecommendTab> fetchRecommendTab(String tag, ApiResponseCallback<ResponseRecommendTab> callback) {
        // Sends only tag to getRecommendTabs.
        Call<ResponseRecommendTab> call = getApi().getRecommendTabs(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioBackGroundList> fetchRadioBackgroundList(String tag, long tid, long topListItemIMax, long topListItemIMin, ApiResponseCallback<ResponseRadioBackGroundList> callback) {
        // Sends tid, then the max bound, then the min bound to getBackgroundList. All three are
        // longs, so passing the bounds the other way round still compiles.
        Call<ResponseRadioBackGroundList> call = getApi().getBackgroundList(tag, tid, topListItemIMax, topListItemIMin);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioClaim> fetchRadioClaim(String tag, long setId, long flapId, ApiResponseCallback<ResponseRadioClaim> callback) {
        // Calls sendGift with setId and flapId and reads the reply as ResponseRadioClaim.
        Call<ResponseRadioClaim> call = getApi().sendGift(tag, setId, flapId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioClaimInfo> fetchRadioClaimInfo(String tag, String json, ApiResponseCallback<ResponseRadioClaimInfo> callback) {
        // json is a string built by the caller and passed as is to getClaimInfo; no serialization
        // happens in this class.
        Call<ResponseRadioClaimInfo> call = getApi().getClaimInfo(tag, json);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByIdPair(String tag, long storyId, long talkId, ApiResponseCallback<ResponseNoData> callback) {
        // Calls sendHeartbeat with storyId and then talkId; the reply is read as ResponseNoData.
        Call<ResponseNoData> call = getApi().sendHeartbeat(tag, storyId, talkId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取弹幕数据
     */
    public CallbackWrapper<ResponseRadioDanmakuData> fetchRadioDanmakuData(String tag, long storyId, ApiResponseCallback<ResponseRadioDanmakuData> callback) {
        // Loads danmaku data for one storyId through getDanmaku. fetchRadioDanmaku is a separate
        // call to pullDanmaku that takes more ids.
        Call<ResponseRadioDanmakuData> call = getApi().getDanmaku(tag, storyId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByNamePair(String tag, String claim_name, ApiResponseCallback<ResponseNoData> callback) {
        // Sends claim_name to claimGift; besides tag, the only argument is this string.
        Call<ResponseNoData> call = getApi().claimGift(tag, claim_name);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaGift> fetchRadioDramaGift(String tag, long story_id, long flapId, ApiResponseCallback<ResponseRadioDramaGift> callback) {
        // Sends story_id and flapId to getCustomGoods and reads the reply as
        // ResponseRadioDramaGift.
        Call<ResponseRadioDramaGift> call = getApi().getCustomGoods(tag, story_id, flapId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDanmaduFilter> fetchDanmakuFilter(String tag, int status, ApiResponseCallback<ResponseRadioDanmaduFilter> callback) {
        // status is the only argument getDanmakuFilter receives besides tag.
        Call<ResponseRadioDanmaduFilter> call = getApi().getDanmakuFilter(tag, status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseCommentInfo> fetchCommentInfo(String tag, long story_id, long storyId, String text, int range, int sourceType, long publisher, Long dramaId, ApiResponseCallback<ResponseCommentInfo> callback) {
        // story_id and storyId are both longs and reach writeDanmaku in this order. They are
        // followed by text, range, sourceType, publisher and the boxed dramaId, which may be null.
        Call<ResponseCommentInfo> call = getApi().writeDanmaku(tag, story_id, storyId, text, range, sourceType, publisher, dramaId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> pullBlackDynamic(String tag, Long set_id, Long drama_id, ApiResponseCallback<ResponseNoData> callback) {
        // set_id and drama_id are boxed Longs and may be null; both are passed to
        // blockCommunityDynamic as given.
        Call<ResponseNoData> call = getApi().blockCommunityDynamic(tag, set_id, drama_id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseNoData> requestNoDataByIdOnly(String tag, long storyId, ApiResponseCallback<ResponseNoData> callback) {
        // Calls deleteDanmakuFilter with storyId as its only id.
        Call<ResponseNoData> call = getApi().deleteDanmakuFilter(tag, storyId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseTooltipRespInfo> fetchTooltipInfo(String tag, int type, ApiResponseCallback<ResponseTooltipRespInfo> callback) {
        // type is the only argument sent to getTooltipInfo. Closing a tooltip is done separately
        // by requestNoDataByType through closeTooltip.
        Call<ResponseTooltipRespInfo> call = getApi().getTooltipInfo(tag, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    /**
     * add forbid users
     */

    public CallbackWrapper<ResponseNoData> forbidDanmakuUser(String tag, DataRadioDanmakuForbidUserParam dataRadioDanmakuForbidUserParam, ApiResponseCallback<ResponseNoData> callback) {
        // The whole param object is handed to addForbidUsers; its encoding is decided by the
        // service declaration, not in this method.
        Call<ResponseNoData> call = getApi().addForbidUsers(tag, dataRadioDanmakuForbidUserParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDanmakuLasttime> fetchDanmakuLasttime(String tag, long danmakuid, ApiResponseCallback<ResponseDanmakuLasttime> callback) {
        // Asks getDanmakuLastTime about a single danmaku id.
        Call<ResponseDanmakuLasttime> call = getApi().getDanmakuLastTime(tag, danmakuid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 删除弹幕数据接口
     */

    public CallbackWrapper<ResponseNoData> deleteDanmaku(String tag, DataRadioDanmakuDeleteParam dataRadioDanmakuDeleteParam, ApiResponseCallback<ResponseNoData> callback) {
        // Passes the delete param object to the service method of the same name.
        Call<ResponseNoData> call = getApi().deleteDanmaku(tag, dataRadioDanmakuDeleteParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMedia> fetchMedia(String tag, ApiResponseCallback<ResponseMedia> callback) {
        // Calls getRandomItem and reads the reply as ResponseMedia.
        Call<ResponseMedia> call = getApi().getRandomItem(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaAutoBuy> fetchRadioDramaAutoBuy(String tag, long storyId, int action, ApiResponseCallback<ResponseRadioDramaAutoBuy> callback) {
        // Calls setAutoBuyWithInfo with storyId and an int action and returns
        // ResponseRadioDramaAutoBuy. Unlike fetchAutoBuySwitch, it is keyed by storyId, not
        // flapId.
        Call<ResponseRadioDramaAutoBuy> call = getApi().setAutoBuyWithInfo(tag, storyId, action);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGiftMessage> fetchGiftMessage(String tag, int type, long set_dynamic_id, long targetId, ApiResponseCallback<ResponseGiftMessage> callback) {
        // Sends type, set_dynamic_id and targetId to getGiftMessage in that order; the two longs
        // can be swapped without a compile error.
        Call<ResponseGiftMessage> call = getApi().getGiftMessage(tag, type, set_dynamic_id, targetId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByLongType(String tag, long id, int type, ApiResponseCallback<ResponseNoData> callback) {
        // Calls reportShareTimes with a long id and an int type.
        Call<ResponseNoData> call = getApi().reportShareTimes(tag, id, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioCalender> fetchRadioCalendar(String tag, ApiResponseCallback<ResponseRadioCalender> callback) {
        // Sends only tag to getCalendarDetail. fetchRadioDramaTimeCalendar uses getTimeCalendar
        // and gets a different response type.
        Call<ResponseRadioCalender> call = getApi().getCalendarDetail(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByType(String tag, int contentType, ApiResponseCallback<ResponseNoData> callback) {
        // Calls closeTooltip with contentType as its only argument.
        Call<ResponseNoData> call = getApi().closeTooltip(tag, contentType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseMusicLive> fetchMusicLive(String tag, ApiResponseCallback<ResponseMusicLive> callback) {
        // Calls getAllAds and reads the reply as ResponseMusicLive, whereas fetchAdvsList reaches
        // getAllAdsList.
        Call<ResponseMusicLive> call = getApi().getAllAds(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataOnly(String tag, ApiResponseCallback<ResponseNoData> callback) {
        // Calls closeRoomEntryText with nothing beyond tag.
        Call<ResponseNoData> call = getApi().closeRoomEntryText(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDrama> fetchRadioDrama(String tag, long set_id, int page_size, ApiResponseCallback<ResponseRadioDrama> callback) {
        // Sends set_id and page_size to getDramaDetail; no page number is part of this request.
        Call<ResponseRadioDrama> call = getApi().getDramaDetail(tag, set_id, page_size);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataAction(String tag, ApiResponseCallback<ResponseNoData> callback) {
        // Calls closeEvent with only tag.
        Call<ResponseNoData> call = getApi().closeEvent(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseRadioMainPerformList> fetchMainPerformList(String tag, long dramaId, ApiResponseCallback<ResponseRadioMainPerformList> callback) {
        // Passes dramaId to getMainPerform.
        Call<ResponseRadioMainPerformList> call = getApi().getMainPerform(tag, dramaId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> reportEntry(String tag, int opRecordType, ApiResponseCallback<ResponseNoData> callback) {
        // Calls the service method of the same name with opRecordType.
        Call<ResponseNoData> call = getApi().reportEntry(tag, opRecordType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataWithType(String tag, String noticesId, int type, ApiResponseCallback<ResponseNoData> callback) {
        // noticesId is a string and type is an int; both go to reportAdExposure.
        Call<ResponseNoData> call = getApi().reportAdExposure(tag, noticesId, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePublishDynamicGroup> fetchPublishDynamicGroup(String tag, int type, ApiResponseCallback<ResponsePublishDynamicGroup> callback) {
        // Calls getCommunityBind with type and reads the reply as ResponsePublishDynamicGroup.
        Call<ResponsePublishDynamicGroup> call = getApi().getCommunityBind(tag, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseNoData> requestNoDataWithIntegers(String tag, long dynamicId, Integer dramaId, String email, Integer opRecordType, int recordType, ApiResponseCallback<ResponseNoData> callback) {
        // dramaId and opRecordType are boxed Integers and may be null, while recordType is a
        // primitive int. All of them go to createSetOrder after dynamicId, with email between
        // dramaId and opRecordType.
        Call<ResponseNoData> call = getApi().createSetOrder(tag, dynamicId, dramaId, email, opRecordType, recordType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> deleteListenList(String tag, DataListenListDeleteParam dataListenListDeleteParam, ApiResponseCallback<ResponseNoData> callback) {
        // Hands the delete param to deleteMenus.
        Call<ResponseNoData> call = getApi().deleteMenus(tag, dataListenListDeleteParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> sortListen(String tag, DataSortListenParam dataSortListenParam, ApiResponseCallback<ResponseNoData> callback) {
        // Hands the sort param to sortMenus. Music content is sorted separately by
        // submitSortMusic, which takes a different param type.
        Call<ResponseNoData> call = getApi().sortMenus(tag, dataSortListenParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseCVList> fetchCVList(String tag, long story_id, ApiResponseCallback<ResponseCVList> callback) {
        // Passes story_id to getCvList.
        Call<ResponseCVList> call = getApi().getCvList(tag, story_id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseRadioMySendDetail> fetchMySendDetail(String tag, long libraryId, ApiResponseCallback<ResponseRadioMySendDetail> callback) {
        // libraryId is the only id passed to getGiftDetail.
        Call<ResponseRadioMySendDetail> call = getApi().getGiftDetail(tag, libraryId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseRadioMultiBuy> fetchMultiBuy(String tag, long storyId, boolean isAll, ApiResponseCallback<ResponseRadioMultiBuy> callback) {
        // Sends storyId and isAll, as a boolean, to getGiftInfo.
        Call<ResponseRadioMultiBuy> call = getApi().getGiftInfo(tag, storyId, isAll);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaSetBuyInfo> fetchSetBuyInfo(String tag, long storyId, long flapId, int source, ApiResponseCallback<ResponseRadioDramaSetBuyInfo> callback) {
        // Sends storyId, flapId and source to getSetBuyInfo; source is an int passed as given.
        Call<ResponseRadioDramaSetBuyInfo> call = getApi().getSetBuyInfo(tag, storyId, flapId, source);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaSurroundList> fetchRadioDramaSurroundList(String tag, long storyId, int page_size, int page_no, ApiResponseCallback<ResponseRadioDramaSurroundList> callback) {
        // Pages the surround list for storyId, with page_size sent before page_no.
        Call<ResponseRadioDramaSurroundList> call = getApi().getSurroundList(tag, storyId, page_size, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGiftLinkList> fetchGiftLinkList(String tag, long storyId, int page_size, int page_no, long flapId, ApiResponseCallback<ResponseGiftLinkList> callback) {
        // Pages the gift links with page_size, then page_no, then flapId last.
        Call<ResponseGiftLinkList> call = getApi().getGiftLinkList(tag, storyId, page_size, page_no, flapId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseRadioDramaTimeList> fetchRadioDramaTimeList(String tag, long begin, long end, long queryId, int type, ApiResponseCallback<ResponseRadioDramaTimeList> callback) {
        // Sends begin, end, queryId and type to getNewTimeDetail. The first three are all longs,
        // so the compiler does not check their order.
        Call<ResponseRadioDramaTimeList> call = getApi().getNewTimeDetail(tag, begin, end, queryId, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRolePopularity> fetchRolePopularity(String tag, long storyId, int page_size, int page_no, ApiResponseCallback<ResponseRolePopularity> callback) {
        // Pages role popularity through getRolePopularity, with page_size before page_no.
        Call<ResponseRolePopularity> call = getApi().getRolePopularity(tag, storyId, page_size, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRoleContributionResp> fetchRoleContribution(String tag, long storyId, int page_size, int page_no, ApiResponseCallback<ResponseRoleContributionResp> callback) {
        // Takes the same parameters as fetchRolePopularity but calls getRoleContribution.
        Call<ResponseRoleContributionResp> call = getApi().getRoleContribution(tag, storyId, page_size, page_no);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDramaRoleResp> fetchDramaRole(String tag, long storyId, ApiResponseCallback<ResponseDramaRoleResp> callback) {
        // Calls getRoleHomepage with storyId.
        Call<ResponseDramaRoleResp> call = getApi().getRoleHomepage(tag, storyId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    // a role id of 0 is sent as null
    public CallbackWrapper<ResponseRadioStatus> fetchRadioStatus(String tag, long storyId, long dramaId, int role_id, ApiResponseCallback<ResponseRadioStatus> callback) {
        Call<ResponseRadioStatus> call;
        // Example: role_id 0 produces checkRadioStatus(tag, storyId, dramaId, null), while role_id
        // 5 is boxed and sent as 5.
        if (role_id == 0) {
            call = getApi().checkRadioStatus(tag, storyId, dramaId, null);
        } else {
            call = getApi().checkRadioStatus(tag, storyId, dramaId, role_id);
        }
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseOpenWeekVip> fetchOpenWeekVip(String tag, long business_type, ApiResponseCallback<ResponseOpenWeekVip> callback) {
        // business_type is a long here but an int in fetchAdvsList; it is the only argument
        // getPopupConfig receives besides tag.
        Call<ResponseOpenWeekVip> call = getApi().getPopupConfig(tag, business_type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRoomEntryRecommend> fetchRoomEntryRecommend(String tag, long business_type, ApiResponseCallback<ResponseRoomEntryRecommend> callback) {
        // Same argument shape as fetchOpenWeekVip, but the call goes to getRoomEntry.
        Call<ResponseRoomEntryRecommend> call = getApi().getRoomEntry(tag, business_type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataById(String tag, long id, ApiResponseCallback<ResponseNoData> callback) {
        // Calls unlockRole with id.
        Call<ResponseNoData> call = getApi().unlockRole(tag, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /** Reports that the set radioSetId is played (radio/drama/set/play). */
    public CallbackWrapper<ResponseNoData> requestNoDataByLong(String tag, long radioSetId, ApiResponseCallback<ResponseNoData> callback) {
        // The request built here goes to getMusicRoomTimeline, with radioSetId as its one id.
        Call<ResponseNoData> call = getApi().getMusicRoomTimeline(tag, radioSetId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitRadioRecordNoData(String tag, long business_type, long business_id, int business_record_type, int source_type, String source_id, String target_id, String extra_info, long recordType, ApiResponseCallback<ResponseNoData> callback) {
        // Sends nine values to createReport in a fixed order. source_id, target_id and extra_info
        // are strings, and business_type, business_id and recordType are longs, so a swapped pair
        // of the same type still compiles.
        Call<ResponseNoData> call = getApi().createReport(tag, business_type, business_id, business_record_type, source_type, source_id, target_id, extra_info, recordType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataFlag(String tag, boolean isOpen, int role_id, ApiResponseCallback<ResponseNoData> callback) {
        // Sends isOpen and role_id to updateRankSwitch.
        Call<ResponseNoData> call = getApi().updateRankSwitch(tag, isOpen, role_id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseVoicePlayListTab> fetchVoicePlayListTab(String tag, ApiResponseCallback<ResponseVoicePlayListTab> callback) {
        // Calls getPlayTab with only tag.
        Call<ResponseVoicePlayListTab> call = getApi().getPlayTab(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGetVoiceIdList> fetchVoiceIdList(String tag, ApiResponseCallback<ResponseGetVoiceIdList> callback) {
        // Fetches an id list through getVoiceList. fetchVoiceList takes a DataVoiceIdList and
        // sends it to getVoiceBatch.
        Call<ResponseGetVoiceIdList> call = getApi().getVoiceList(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseVoiceList> fetchVoiceList(String tag, DataVoiceIdList dataVoiceIdList, ApiResponseCallback<ResponseVoiceList> callback) {
        // Sends the id list object to getVoiceBatch; uploadVoiceList sends the same type to
        // saveVoice.
        Call<ResponseVoiceList> call = getApi().getVoiceBatch(tag, dataVoiceIdList);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> uploadVoiceList(String tag, DataVoiceIdList dataVoiceIdList, ApiResponseCallback<ResponseNoData> callback) {
        // Saves the id list through saveVoice, and the reply is read as ResponseNoData.
        Call<ResponseNoData> call = getApi().saveVoice(tag, dataVoiceIdList);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseFoxDormTimeLine> fetchFoxDormTimeLine(String tag, Long story_id, Integer page_size, Integer page_no, Integer play_status, ApiResponseCallback<ResponseFoxDormTimeLine> callback) {
        // All four values after tag are boxed and may be null. They reach getCommunityTimeline in
        // the order story_id, page_size, page_no, play_status.
        Call<ResponseFoxDormTimeLine> call = getApi().getCommunityTimeline(tag, story_id, page_size, page_no, play_status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDanmaStyleBean> fetchDanmaStyle(String tag, long storyId, ApiResponseCallback<ResponseDanmaStyleBean> callback) {
        // Calls getDanmakuStyleMenu for storyId.
        Call<ResponseDanmaStyleBean> call = getApi().getDanmakuStyleMenu(tag, storyId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseDmStyleList> fetchDmStyleList(String tag, ApiResponseCallback<ResponseDmStyleList> callback) {
        // Calls getDanmakuStyleList with only tag.
        Call<ResponseDmStyleList> call = getApi().getDanmakuStyleList(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMusicTabList> fetchMusicTabList(String tag, int page_no, int page_size, long menu_id, ApiResponseCallback<ResponseMusicTabList> callback) {
        // Here page_no comes before page_size, the reverse of several methods above, and menu_id
        // goes last.
        Call<ResponseMusicTabList> call = getApi().getMusicContentList(tag, page_no, page_size, menu_id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMusicMenuUpdate> updateMusicMenu(String tag, DataUploadMusicInfo dataUploadMusicInfo, ApiResponseCallback<ResponseMusicMenuUpdate> callback) {
        // Sends the upload info to updateMenu and reads the reply as ResponseMusicMenuUpdate.
        Call<ResponseMusicMenuUpdate> call = getApi().updateMenu(tag, dataUploadMusicInfo);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMusicMenuLabelList> fetchMusicMenuLabels(String tag, ApiResponseCallback<ResponseMusicMenuLabelList> callback) {
        // Calls getMenuLabels with only tag.
        Call<ResponseMusicMenuLabelList> call = getApi().getMenuLabels(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCreateListenList> createListenList(String tag, DataCreateListenListParam dataVoiceListParam, ApiResponseCallback<ResponseCreateListenList> callback) {
        // Sends the create param to createMenu. The parameter is named dataVoiceListParam, but its
        // type is DataCreateListenListParam.
        Call<ResponseCreateListenList> call = getApi().createMenu(tag, dataVoiceListParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateListenContent(String tag, DataListenContentParam dataListenContentParam, ApiResponseCallback<ResponseNoData> callback) {
        // Sends the content param to deleteMenuContents. submitListenContent takes the same param
        // type but calls addMenuContent, so the choice between the two methods alone decides which
        // endpoint receives it.
        Call<ResponseNoData> call = getApi().deleteMenuContents(tag, dataListenContentParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitListenContent(String tag, DataListenContentParam dataListenContentParam, ApiResponseCallback<ResponseNoData> callback) {
        // Sends the content param to addMenuContent.
        Call<ResponseNoData> call = getApi().addMenuContent(tag, dataListenContentParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitSortMusic(String tag, DataSortMusicParam dataSortMusicParam, ApiResponseCallback<ResponseNoData> callback) {
        // Sends the sort param to sortMusicContent.
        Call<ResponseNoData> call = getApi().sortMusicContent(tag, dataSortMusicParam);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseClaimListData> fetchClaimList(String tag, long set_id, int gift_id, int page_num, long drama_id, ApiResponseCallback<ResponseClaimListData> callback) {
        // Sends set_id, gift_id, page_num and drama_id to getGiftClaimList; paging here uses
        // page_num with no page size.
        Call<ResponseClaimListData> call = getApi().getGiftClaimList(tag, set_id, gift_id, page_num, drama_id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMusic> fetchMusicAll(String tag, ApiResponseCallback<ResponseMusic> callback) {
        // Calls getMusicIndex with no paging arguments.
        Call<ResponseMusic> call = getApi().getMusicIndex(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaTimeCalendarList> fetchRadioDramaTimeCalendar(String tag, ApiResponseCallback<ResponseRadioDramaTimeCalendarList> callback) {
        // Calls getTimeCalendar with only tag.
        Call<ResponseRadioDramaTimeCalendarList> call = getApi().getTimeCalendar(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioMusicDetail> fetchRadioMusicDetail(String tag, long story_id, int gift_number, ApiResponseCallback<ResponseRadioMusicDetail> callback) {
        // Sends story_id and gift_number to getRecordDetail.
        Call<ResponseRadioMusicDetail> call = getApi().getRecordDetail(tag, story_id, gift_number);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDanmaku> fetchRadioDanmaku(String tag, long set_id, Long drama_id, Long bullet_screen_id, ApiResponseCallback<ResponseRadioDanmaku> callback) {
        // drama_id and bullet_screen_id are boxed Longs and may be null, while set_id is primitive
        // and so is always present.
        Call<ResponseRadioDanmaku> call = getApi().pullDanmaku(tag, set_id, drama_id, bullet_screen_id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataComposite(String tag, String shareApp, long shareId, int shareType, String callbackExt, int forwardType, ApiResponseCallback<ResponseNoData> callback) {
        // shareApp, shareId, shareType, callbackExt and forwardType are passed to addDanmakuFilter
        // in this order.
        Call<ResponseNoData> call = getApi().addDanmakuFilter(tag, shareApp, shareId, shareType, callbackExt, forwardType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePersonShareContent> fetchPersonShareContent(String tag, Long id, Long subId, int type, ApiResponseCallback<ResponsePersonShareContent> callback) {
        // id and subId are boxed Longs and may be null; type is a primitive int.
        Call<ResponsePersonShareContent> call = getApi().getShareContent(tag, id, subId, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaSwitch> fetchRadioDramaSwitch(String tag, long dramaId, ApiResponseCallback<ResponseRadioDramaSwitch> callback) {
        // Calls getSwitch for dramaId.
        Call<ResponseRadioDramaSwitch> call = getApi().getSwitch(tag, dramaId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaFeeding> fetchRadioDramaFeeding(String tag, long dramaId, ApiResponseCallback<ResponseRadioDramaFeeding> callback) {
        // Calls getFeeding for dramaId.
        Call<ResponseRadioDramaFeeding> call = getApi().getFeeding(tag, dramaId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataRadioDownBean> fetchRadioDownBean(String tag, DataRadioUrlDown down, ApiResponseCallback<ResponseDataRadioDownBean> callback) {
        // Overload taking a DataRadioUrlDown: it submits the object through submitSetDown and
        // returns ResponseDataRadioDownBean, a different type from the long overload below.
        Call<ResponseDataRadioDownBean> call = getApi().submitSetDown(tag, down);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDownUpdated> fetchRadioDownBean(String tag, long id, ApiResponseCallback<ResponseRadioDownUpdated> callback) {
        // Overload taking a long id: it calls getSetDownUpdated and returns
        // ResponseRadioDownUpdated. Java picks the overload by the type of the second argument, so
        // passing a DataRadioUrlDown or a long is what chooses the endpoint.
        Call<ResponseRadioDownUpdated> call = getApi().getSetDownUpdated(tag, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioDramaMemorialNoList> fetchMemorialNoList(String tag, long dramaId, long setId, int page_no, int page_size, ApiResponseCallback<ResponseRadioDramaMemorialNoList> callback) {
        // Sends dramaId, setId, page_no and then page_size to getMemorialNoList.
        Call<ResponseRadioDramaMemorialNoList> call = getApi().getMemorialNoList(tag, dramaId, setId, page_no, page_size);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioMultiBuyPrice> fetchMultiBuyPrice(String tag, long dramaId, long setId, int count, ApiResponseCallback<ResponseRadioMultiBuyPrice> callback) {
        // Sends dramaId, setId and count to getMultiBuyPrice; count is an int passed as given.
        Call<ResponseRadioMultiBuyPrice> call = getApi().getMultiBuyPrice(tag, dramaId, setId, count);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataTimeline> fetchDataTimeline(String tag, long id, ApiResponseCallback<ResponseDataTimeline> callback) {
        // Calls getRecommendDynamic with id.
        Call<ResponseDataTimeline> call = getApi().getRecommendDynamic(tag, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRecommendList> fetchRecommendList(String tag, int page_no, int page_size, long id, int type, ApiResponseCallback<ResponseRecommendList> callback) {
        // Sends page_no, page_size, id and type to getRecommendContentList in this order.
        Call<ResponseRecommendList> call = getApi().getRecommendContentList(tag, page_no, page_size, id, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioCategoryDataList> fetchRadioCategoryData(String tag, int page_no, int page_size, int type, Integer first, Integer second, Integer third, Integer fourth, ApiResponseCallback<ResponseRadioCategoryDataList> callback) {
        // first through fourth are boxed Integers and may be null. Together with page_no,
        // page_size and type, they go to getAggregationContent in the declared order.
        Call<ResponseRadioCategoryDataList> call = getApi().getAggregationContent(tag, page_no, page_size, type, first, second, third, fourth);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRadioCategoryList> fetchRadioCategoryList(String tag, ApiResponseCallback<ResponseRadioCategoryList> callback) {
        // Calls getCategoryList with only tag.
        Call<ResponseRadioCategoryList> call = getApi().getCategoryList(tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByLongPair(String tag, long firstId, long secondId, ApiResponseCallback<ResponseNoData> callback) {
        // Passes firstId and then secondId to uploadSetProgress; both are longs, so their order is
        // not checked by the compiler.
        Call<ResponseNoData> call = getApi().uploadSetProgress(tag, firstId, secondId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByStringPair(String tag, String key, ApiResponseCallback<ResponseNoData> callback) {
        // key is the one string sent to clearWatchHistory.
        Call<ResponseNoData> call = getApi().clearWatchHistory(tag, key);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * This and the next two methods share one signature and each sends a single long id to a
     * different endpoint (clearProgress, likeRole, exchangeCoupon). Picking the wrong one still
     * compiles.
     */
    public CallbackWrapper<ResponseNoData> submitId(String tag, long id, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApi().clearProgress(tag, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByLongOnly(String tag, long id, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApi().likeRole(tag, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> requestNoDataByLongAction(String tag, long id, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApi().exchangeCoupon(tag, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


}
