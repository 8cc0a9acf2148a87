/*
 * Gives the rest of the app one method per remote endpoint, each of which turns its arguments into
 * a Retrofit Call and hands that Call, with the caller's ApiResponseCallback, to CallbackWrapper.
 * Every request method takes the same path: getService() lazily builds the ApiService through
 * ApiClient.createApiService, the matching service method produces the Call, and the value
 * returned by CallbackWrapper.enqueue() goes back to the caller. The only state is the cached
 * service and the static object handed out by getInstance(), so callers that always use
 * getInstance() share one ApiService. Most methods forward an apiUrl string to the service
 * unchanged, but its position in the argument list varies from method to method.
 */
package app.api;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.ApiClient;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.device.DeviceUtils;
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
import com.solrino.response.ResponseSubjectDetail;
import com.solrino.response.ResponseTagList;
import com.solrino.response.ResponseTestQuestion;
import com.solrino.response.ResponseWorksList;
import app.tallalio.InterParamTag;

import retrofit2.Call;

/**
 * Facade over ApiService; its two fields are the only state, and getService() and getInstance()
 * are the only places that assign them.
 */
public class ApiRequests {

    /**
     * Null until the first request is made; getService() fills it and later requests on this
     * object reuse the same service.
     */
    private ApiService service = null;
    /**
     * Shared object for getInstance(); it is created on the first call rather than when the class
     * loads.
     */
    private static ApiRequests instance = null;

    /**
     * Builds the service through ApiClient the first time it is needed and caches it in the field,
     * so later requests skip ApiClient while the field stays non-null.
     */
    private ApiService getService() {

        if (null == service) {
            service = ApiClient.createApiService(ApiService.class);
        }

        return service;
    }

    /**
     * Creates the shared ApiRequests on the first call and returns that same object afterwards;
     * since it caches its service too, every caller using this accessor goes through one
     * ApiService.
     */
    public static ApiRequests getInstance() {
        if (null == instance) {
            instance = new ApiRequests();
        }

        return instance;
    }

    /**
     * Requests the withdraw account info through getWithdrawAccountInfo; apiUrl is passed as given
     * and the callback is typed to ResponseBindInfo.
     */
    public CallbackWrapper<ResponseBindInfo> getBindInfo(String apiUrl, ApiResponseCallback<ResponseBindInfo> callback) {
        Call<ResponseBindInfo> call = getService().getWithdrawAccountInfo(apiUrl);
        // Each request method ends this way: CallbackWrapper pairs the Call with the callback, and
        // whatever its enqueue() returns is handed back, so the caller gets the wrapper rather
        // than the response.
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards version, type and PageIndex to getChannelTimeline in that order; getHomeWithFilter
     * targets a different endpoint with the same ResponseHome result, so one callback type can
     * serve both.
     */
    public CallbackWrapper<ResponseHome> getHome(int version, int type, int PageIndex, String apiUrl, ApiResponseCallback<ResponseHome> callback) {
        Call<ResponseHome> call = getService().getChannelTimeline(version, type, PageIndex, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * roomId and the isJoin flag are forwarded unchanged to the service's getChatRoomDetail.
     */
    public CallbackWrapper<ResponseChatRoomDetail> getChatRoomDetail(long roomId, boolean isJoin, String apiUrl, ApiResponseCallback<ResponseChatRoomDetail> callback) {
        Call<ResponseChatRoomDetail> call = getService().getChatRoomDetail(roomId, isJoin, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Takes a raw ApiResponseCallback, so any callback type compiles here and the response type is
     * not checked against it.
     */
    public CallbackWrapper<ResponseColumnAvdsList> getColumnAvdsList(String apiUrl, ApiResponseCallback callback) {
        Call<ResponseColumnAvdsList> call = getService().getCategoryAdvList(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseColumnInfo> getColumnInfo(long id, String apiUrl, ApiResponseCallback<ResponseColumnInfo> callback) {
        Call<ResponseColumnInfo> call = getService().getCategoryById(id, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends index to the service's uploadCommonInfo; the result is a ResponseNoData.
     */
    public CallbackWrapper<ResponseNoData> getNoDataByIndex(int index, String apiUrl, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().uploadCommonInfo(index, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * configType selects what getConfigurationSub returns; it is passed through unchanged.
     */
    public CallbackWrapper<ResponseConfigurationSub> getConfigurationSub(int configType, String apiUrl, ApiResponseCallback<ResponseConfigurationSub> callback) {
        Call<ResponseConfigurationSub> call = getService().getConfigurationSub(configType, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseFindAnchor> findAnchor(String apiUrl, ApiResponseCallback<ResponseFindAnchor> callback) {
        Call<ResponseFindAnchor> call = getService().getNewAnchorRank(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * The three ints go to getDiscoveryEventList in the order changeVersion, PageIndex, PageSize;
     * swapping the two paging values would still compile because all are int.
     */
    public CallbackWrapper<ResponseParty> getParty(int changeVersion,int PageIndex,int PageSize,String apiUrl, ApiResponseCallback<ResponseParty> callback) {
        Call<ResponseParty> call = getService().getDiscoveryEventList(changeVersion,PageIndex,PageSize,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<DataHomeLiveAdvertListResponse> getHomeLiveAdvertList(int liveType, String apiUrl, ApiResponseCallback<DataHomeLiveAdvertListResponse> callback) {
        Call<DataHomeLiveAdvertListResponse> call = getService().getHomeLiveAdvertList(liveType, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * Adds a choice argument between type and PageIndex and calls getChannelSyndicationTimeline
     * instead of getChannelTimeline.
     */
    public CallbackWrapper<ResponseHome> getHomeWithFilter(int changeVersion,int type, int choice,int PageIndex,String apiUrl, ApiResponseCallback<ResponseHome>  callback) {
        Call<ResponseHome>  call = getService().getChannelSyndicationTimeline(changeVersion,type,choice,PageIndex,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Paged by PageIndex only; no page size is sent to getHotNovelList.
     */
    public CallbackWrapper<ResponsNoveHotlList> getNovelHotList(int changeVersion,int PageIndex,String apiUrl, ApiResponseCallback<ResponsNoveHotlList>  callback) {
        Call<ResponsNoveHotlList>  call = getService().getHotNovelList(changeVersion,PageIndex,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseHomeRecommendData> getHomeRecommendData(String apiUrl, ApiResponseCallback<ResponseHomeRecommendData>  callback) {
        Call<ResponseHomeRecommendData>  call = getService().getHomeChoice(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * apiUrl sits third here, between id and the paging values, matching getIpPageAdvList's
     * parameter order.
     */
    public CallbackWrapper<ResponseParty> getPartyList(int type,long id,String apiUrl,int PageIndex,int PageSize, ApiResponseCallback<ResponseParty> callback) {
        Call<ResponseParty> call = getService().getIpPageAdvList(type,id,apiUrl,PageIndex,PageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<LevelUpgradeResponse> getLevelUpgrade(String apiUrl, ApiResponseCallback<LevelUpgradeResponse> callback) {
        Call<LevelUpgradeResponse> call = getService().getPrivilegeList(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends both lastMessageId and the PageIndex/PageSize pair, so the service receives both kinds
     * of paging input in one request.
     */
    public CallbackWrapper<ResponseOfficalMessageDetail> getOfficialMessageDetail(long teamId, long lastMessageId, int PageIndex, int PageSize, String apiUrl, ApiResponseCallback<ResponseOfficalMessageDetail> callback) {
        Call<ResponseOfficalMessageDetail> call = getService().getOfficialMessageDetail(teamId, lastMessageId, PageIndex, PageSize, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * apiUrl comes first and tagId is a String, not a number, in the call to getAnchorRankByTag.
     */
    public CallbackWrapper<ResponseMoreAnchorRankList> getMoreAnchorRankList(String apiUrl, int PageIndex,int PageSize, String tagId, ApiResponseCallback<ResponseMoreAnchorRankList> callback) {
        Call<ResponseMoreAnchorRankList> call = getService().getAnchorRankByTag(apiUrl, PageIndex,PageSize, tagId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMyVideo> getMyVideos(long userId, int index, int size, String url, ApiResponseCallback<ResponseMyVideo> callback){
        Call<ResponseMyVideo> call = getService().getUserVideoList(userId,index,size,url);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Puts url before page and size, the reverse of getLivesList just below.
     */
    public CallbackWrapper<ResponseNovelPayList> getNovelPayList(String url, int page, int size, ApiResponseCallback<ResponseNovelPayList> callback) {
        Call<ResponseNovelPayList> call = getService().getPaidNovelList(url, page, size);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseLivesList> getLivesList(long categoryId, int page, int size, String url, ApiResponseCallback<ResponseLivesList> callback){
        Call<ResponseLivesList> call = getService().getCategoryProgramList(categoryId,page,size,url);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * No URL is forwarded; the service's getUserPendantList takes only the user id.
     */
    public CallbackWrapper<ResponseQueryPendants> getPendants(long uid, ApiResponseCallback<ResponseQueryPendants> callback) {
        Call<ResponseQueryPendants> call = getService().getUserPendantList(uid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends no arguments at all; only the callback comes from the caller.
     */
    public CallbackWrapper<ResponseQueryPendants> getPendantList(ApiResponseCallback<ResponseQueryPendants> callback) {
        Call<ResponseQueryPendants> call = getService().getPendantList();
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePeopleSettingCardShare> getPeopleSettingCardShare(String url, long uid, ApiResponseCallback<ResponsePeopleSettingCardShare> callback) {
        Call<ResponsePeopleSettingCardShare> call = getService().getUserShareCard(url, uid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Shares ResponsePiaPraiseMessage with getPiaPraiseRecords, but this one calls
     * getCommentMessageList.
     */
    public CallbackWrapper<ResponsePiaPraiseMessage> getPiaPraiseMessages(int page, int size, String url, ApiResponseCallback<ResponsePiaPraiseMessage> callback){
        Call<ResponsePiaPraiseMessage> call = getService().getCommentMessageList(page,size,url);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Same signature and result type as getPiaPraiseMessages, but it calls getLikeMessageList.
     */
    public CallbackWrapper<ResponsePiaPraiseMessage> getPiaPraiseRecords(int page, int size, String url, ApiResponseCallback<ResponsePiaPraiseMessage> callback){
        Call<ResponsePiaPraiseMessage> call = getService().getLikeMessageList(page,size,url);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    public CallbackWrapper<ResponseNoData> reportDevice(String apiurl, ApiResponseCallback<ResponseNoData> callback){
        // Brand and OS version are read from DeviceUtils at call time, so each call sends the
        // current values; the next two arguments are fixed literals, which leaves apiurl as the
        // only caller input.
        Call<ResponseNoData> call = getService().activateAso(DeviceUtils.getBrand(),DeviceUtils.getOsVersion(),"2","",apiurl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Like getColumnAvdsList, it takes a raw ApiResponseCallback, so the callback's type is not
     * tied to ResponsePresentAct.
     */
    public CallbackWrapper<ResponsePresentAct> getPresentAct(String apiUrl, ApiResponseCallback callback) {
        Call<ResponsePresentAct> call = getService().getPresentActivity(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Passes apiUrl third and the platform string last, in the order checkClientUpdate on the
     * service declares them.
     */
    public CallbackWrapper<ResponseClientUpdate> checkClientUpdate(int changeVersion,int subjectVersion, String apiUrl,String platform, ApiResponseCallback<ResponseClientUpdate> callback) {
        Call<ResponseClientUpdate> call = getService().checkClientUpdate(changeVersion,subjectVersion, apiUrl,platform);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseRecomdAttentionList> getRecommendAttentionList(String apiUrl, ApiResponseCallback<ResponseRecomdAttentionList> callback){
        Call<ResponseRecomdAttentionList> call = getService().getAnchorRankRegisterList(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> unsubscribe(String apiUrl, ApiResponseCallback<ResponseNoData> callback){
        // Callers supply only the URL; the id argument to clearWatchHistory is fixed at -1L here.
        Call<ResponseNoData> call = getService().clearWatchHistory(-1L, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    public CallbackWrapper<ResponseRecomdContentList> getRecommendContentList(String apiUrl, ApiResponseCallback<ResponseRecomdContentList> callback){
        Call<ResponseRecomdContentList> call = getService().getNoviciateRecommend(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * type is forwarded unchanged to the service's clearRecord.
     */
    public CallbackWrapper<ResponseNoData> clearRecord(int type, String apiUrl, ApiResponseCallback<ResponseNoData> callback){
        Call<ResponseNoData> call = getService().clearRecord(type, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * apiUrl comes before id here, unlike most single-id methods in this class.
     */
    public CallbackWrapper<ResponseSubjectDetail> getSubjectDetail(String apiUrl, long id, ApiResponseCallback<ResponseSubjectDetail> callback){
        Call<ResponseSubjectDetail> call = getService().getSubjectDetail(apiUrl, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * Costs are sent as Strings and maxCount as a boxed Integer, so a null maxCount is passed on
     * to createChatRoom as it is.
     */
    public CallbackWrapper<ResponseChatRoomDetail> createChatRoom(String apiUrl, long roomId, String theme, String pwd, int isPublic, String costDiamond, String costScore, Integer maxCount, ApiResponseCallback<ResponseChatRoomDetail> callback){
        Call<ResponseChatRoomDetail> call = getService().createChatRoom(apiUrl, roomId, theme, pwd, isPublic, costDiamond, costScore, maxCount);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    public CallbackWrapper<ResponseTagList> getTagList(String apiUrl, ApiResponseCallback<ResponseTagList> callback){
        Call<ResponseTagList> call = getService().getRoomTagList(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * skinType and parentThemeId are boxed, so callers may pass null; both are forwarded to
     * createRoomShare unchanged.
     */
    public CallbackWrapper<ResponseQuestionShare> getQuestionShare(long themeId, int barId, Integer skinType, Long parentThemeId, String apiUrl, ApiResponseCallback<ResponseQuestionShare> callback){
        Call<ResponseQuestionShare> call = getService().createRoomShare(themeId, barId, skinType, parentThemeId, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    public CallbackWrapper<ResponseWorksList> getWorksList(String apiUrl, long id, ApiResponseCallback<ResponseWorksList> callback){
        Call<ResponseWorksList> call = getService().getUserWorksList(apiUrl,id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * Sends apiUrl and id to the service's deleteAnime and reports through a ResponseNoData
     * callback.
     */
    public CallbackWrapper<ResponseNoData> markRead(String apiUrl, long id, ApiResponseCallback<ResponseNoData> callback){
        Call<ResponseNoData> call = getService().deleteAnime(apiUrl,id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    public CallbackWrapper<ResponseNovelList> getNovelList(String apiUrl, long uid, int pageNum, int pageSize,ApiResponseCallback<ResponseNovelList> callback){
        Call<ResponseNovelList> call = getService().getUserNovelList(apiUrl,uid,pageNum,pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * Forwards adId to deleteThemeContent; apiUrl comes second.
     */
    public CallbackWrapper<ResponseNoData> updateSetting(long adId, String apiUrl, ApiResponseCallback<ResponseNoData> callback){
        Call<ResponseNoData> call = getService().deleteThemeContent(adId,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * Sends orderNo to reportGashaponSelection.
     */
    public CallbackWrapper<ResponseNoData> updateProfileField(String orderNo, String apiUrl, ApiResponseCallback<ResponseNoData> callback){
        Call<ResponseNoData> call = getService().reportGashaponSelection(orderNo, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDynamicShare> getDynamicShare(long timelineId, String apiUrl, ApiResponseCallback<ResponseDynamicShare> callback){
        Call<ResponseDynamicShare> call = getService().getDynamicShare(timelineId,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * type, reportedId and reason reach operatePersonalChoice in this order, all as plain numbers.
     */
    public CallbackWrapper<ResponseNoData> submitReport(int type, long reportedId, int reason, String apiUrl, ApiResponseCallback<ResponseNoData> callback){
        Call<ResponseNoData> call = getService().operatePersonalChoice(type,reportedId,reason,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseAttentionVirtualBoy> getAttentionVirtualBoy(String apiUrl,int pageIndex, int pageSize, ApiResponseCallback<ResponseAttentionVirtualBoy> callback) {
        Call<ResponseAttentionVirtualBoy> call = getService().getAttentionRecommendTimeline(apiUrl,pageIndex, pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * No URL is forwarded; roomId, filePath, nickName and signature go straight to sendRoomWeibo.
     */
    public CallbackWrapper<ResponseNoData> updateUserInfo(long roomId, String filePath, String nickName, String signature, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().sendRoomWeibo(roomId, filePath, nickName, signature);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards themeId to reportShareSuccess.
     */
    public CallbackWrapper<ResponseNoData> deleteItem(long themeId, String apiUrl, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().reportShareSuccess(themeId,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    public CallbackWrapper<ResponseFansGroupRespList> getFansGroupList(String apiUrl,int pageNum, int pageSize, ApiResponseCallback<ResponseFansGroupRespList> callback) {
        Call<ResponseFansGroupRespList> call = getService().getFansGroupRankList(apiUrl,pageNum, pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * The powerBarIds array is passed as it is to reportVideoExposure, with no joining, unlike
     * getGuideGroup below.
     */
    public CallbackWrapper<ResponseNoData> deleteBatch(String apiUrl,String[] powerBarIds, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().reportVideoExposure(apiUrl, powerBarIds);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * oid and num go to getGashapon unchanged; no check is made on num here.
     */
    public CallbackWrapper<ResponseGetGashapon> drawGashapon(String oid, int num, String apiUrl, ApiResponseCallback<ResponseGetGashapon> callback) {
        Call<ResponseGetGashapon> call = getService().getGashapon(oid, num, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * No URL is forwarded; the six values, starting with the byte type, reach
     * submitWithdrawAccount in this order.
     */
    public CallbackWrapper<ResponseNoData> submitVerification(byte type, String realName, String accountCode, String withdrawPwd, String mobile, String vCode, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().submitWithdrawAccount(type, realName, accountCode, withdrawPwd, mobile, vCode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * The only method that transforms an argument: the int array is joined into one String before
     * the service call.
     */
    public CallbackWrapper<ResponseGuideGroup> getGuideGroup(String apiUrl,int length, int times, int[] group, ApiResponseCallback<ResponseGuideGroup> callback) {
        // join the group ids as a comma-separated list
        StringBuilder sb = new StringBuilder();
        // A null array skips the loop, so an empty string is sent.
        if (group != null) {
            // For an empty array last is -1 and the loop never runs, which again gives an empty
            // string.
            int last = group.length - 1;
            for (int i=0;i < group.length;i++) {
                sb.append(String.valueOf(group[i]));
                // A comma follows every element except the last; for {3, 7, 9} the builder grows
                // "3", "3,", "3,7", "3,7,", "3,7,9", and for {5} it is just "5".
                if (i < last) {
                    sb.append(",");
                }
            }
        }
        // length and times are passed unchanged next to the joined group string.
        Call<ResponseGuideGroup> call = getService().getGashaponGroups(apiUrl, length, times, sb.toString());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards type, content, sessionId and cid to the service's setUserInfo.
     */
    public CallbackWrapper<ResponseNoData> postComment(int type, String content, String sessionId, int cid, String apiUrl, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().setUserInfo(type, content, sessionId, cid, apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseHomeTab> getHomeTab(String apiUrl, ApiResponseCallback<ResponseHomeTab> callback) {
        Call<ResponseHomeTab> call = getService().getHomeTabList(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseHomeLiveLane> getHomeLiveLane(String apiUrl, ApiResponseCallback<ResponseHomeLiveLane> callback) {
        Call<ResponseHomeLiveLane> call = getService().getHomeLiveLane(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Paged call to getPersonalCategoryList; it shares ResponseColumnInfoList with the next two
     * column methods and getColumnContent.
     */
    public CallbackWrapper<ResponseColumnInfoList> getColumnInfoList(int pageIndex, int pageSize, String apiUrl, ApiResponseCallback<ResponseColumnInfoList> callback){
        Call<ResponseColumnInfoList> call = getService().getPersonalCategoryList(pageIndex,pageSize,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Same signature as getColumnInfoList but calls getPaidCategoryList.
     */
    public CallbackWrapper<ResponseColumnInfoList> getColumnInfoTypeList(int pageIndex, int pageSize, String apiUrl, ApiResponseCallback<ResponseColumnInfoList> callback){
        Call<ResponseColumnInfoList> call = getService().getPaidCategoryList(pageIndex,pageSize,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Paged call to getPaidRoomList; its result type is the same ResponseLivesList that
     * getLivesList returns.
     */
    public CallbackWrapper<ResponseLivesList> getLivesByPage(int pageIndex, int pageSize, String apiUrl, ApiResponseCallback<ResponseLivesList> callback){
        Call<ResponseLivesList> call = getService().getPaidRoomList(pageIndex,pageSize,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Adds the uid before the paging values and calls getUserCategoryList.
     */
    public CallbackWrapper<ResponseColumnInfoList> getColumnInfoPage(long uid, int pageIndex, int pageSize, String apiUrl, ApiResponseCallback<ResponseColumnInfoList> callback){
        Call<ResponseColumnInfoList> call = getService().getUserCategoryList(uid,pageIndex,pageSize,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * lastTimelineId is a boxed Long, so a null value is forwarded to the service unchanged.
     */
    public CallbackWrapper<ResponseRecommendFeed> getRecommendFeed(String apiUrl, Long lastTimelineId, int limit, int style, boolean includeNovel,
                                                                   ApiResponseCallback<ResponseRecommendFeed> callback) {
        // The boolean becomes an int for the service: true sends 1 and false sends 0.
        Call<ResponseRecommendFeed> call = getService().getRecommendFeed(apiUrl, lastTimelineId, limit, style, includeNovel ? 1 : 0);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * The InterParamTag is forwarded unchanged with the room and timeline ids.
     */
    public CallbackWrapper<ResponseSharePlatformContent> getSharePlatformContent(long roomId, long timelineId, String apiUrl, InterParamTag tag, ApiResponseCallback<ResponseSharePlatformContent> callback) {
        Call<ResponseSharePlatformContent> call = getService().getRoomShareInfo(roomId, timelineId, apiUrl, tag);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * type, id and url go to the service's getShortUrl in that order.
     */
    public CallbackWrapper<ResponseLinkShare> getLinkShare(int type, long id, String url, ApiResponseCallback<ResponseLinkShare> callback) {
        Call<ResponseLinkShare> call =  getService().getShortUrl(type,id,url);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * categoryId comes first, then the paging values, then apiUrl, in the call to getCategoryList.
     */
    public CallbackWrapper<ResponseColumnInfoList> getColumnContent(long categoryId, int PageIndex, int PageSize, String apiUrl, ApiResponseCallback<ResponseColumnInfoList> callback) {
        Call<ResponseColumnInfoList> call = getService().getCategoryList(categoryId,PageIndex,PageSize,apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls getGashaponQuestions with only the URL.
     */
    public CallbackWrapper<ResponseTestQuestion> getTestQuestion(String apiUrl, ApiResponseCallback<ResponseTestQuestion> callback) {
        Call<ResponseTestQuestion> call = getService().getGashaponQuestions(apiUrl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    /**
     * month is a long and is forwarded unchanged to getWalletDetail.
     */
    public CallbackWrapper<ResponseProfitDetail> getProfitDetail(long month, String apiurl, ApiResponseCallback<ResponseProfitDetail> callback){
        Call<ResponseProfitDetail> call = getService().getWalletDetail(month,apiurl);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
}
