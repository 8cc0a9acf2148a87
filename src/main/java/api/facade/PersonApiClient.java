/*
 * Exposes the person-service HTTP requests as one method per request: each method asks a PersonApi
 * instance for a Retrofit Call, wraps that Call with the caller's callback in a new
 * CallbackWrapper, and returns the result of enqueue() so the caller keeps a handle on the
 * request. Two PersonApi instances are created lazily and then reused. The primary one comes from
 * ApiClient.createApiService and serves almost every method. The secondary one comes from
 * ApiClient.createOnlineApiService and is used only by submitStatus. The client itself is a
 * process-wide singleton reached through getInstance. The public method names often differ from
 * the PersonApi methods they call, and several reorder or fix arguments, so always check the
 * called PersonApi method before changing a signature.
 */
package api.facade;

import com.solrino.base.network.BaseResponse;
import com.solrino.base.network.ApiClient;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.ApiResponseCallback;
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
import com.solrino.sharedbox.location.LocationLoCache;
import com.solrino.sharedbox.location.LocationManager2;

import retrofit2.Call;

/**
 * Person service API client with lazy-created underlying Retrofit services.
 */
public class PersonApiClient {

    /**
     * Created on the first call to getPrimaryService from ApiClient.createApiService, then reused
     * for the life of the singleton; every request method except submitStatus reads it through
     * that getter.
     */
    private PersonApi primaryService;
    /**
     * Created on the first call to getSecondaryService from ApiClient.createOnlineApiService;
     * submitStatus is the only caller, so this stays null until that method has run once.
     */
    private PersonApi secondaryService;
    /**
     * Private so getInstance is the only way to obtain a client, which keeps the two cached
     * services shared by all callers.
     */
    private PersonApiClient() {
    }

    /**
     * Returns the cached online service, building it on the first call; every later call returns
     * that same instance.
     */
    private PersonApi getSecondaryService() {
        if (secondaryService == null) {
            secondaryService = ApiClient.createOnlineApiService(PersonApi.class);
        }
        return secondaryService;
    }

    /**
     * Returns the cached default service, building it on the first call; read this way rather than
     * through the field directly, so the service exists before any request is made.
     */
    private PersonApi getPrimaryService() {
        if (primaryService == null) {
            primaryService = ApiClient.createApiService(PersonApi.class);
        }
        return primaryService;
    }
    /**
     * The one client handed out by getInstance; assigned once, inside the locked block.
     */
    private static PersonApiClient instance;
    /**
     * Private monitor for the creation block in getInstance, so outside code cannot synchronize on
     * the same object.
     */
    private static final Object lock=new Object();


    /**
     * Checks instance without locking for the common case where it already exists, then locks and
     * checks again, so that two threads arriving together before creation still build only one
     * client.
     */
    public static PersonApiClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PersonApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Passes the parity code to PersonApi.getMemberPartition. The Call is wrapped together with
     * the callback, and whatever enqueue() returns is handed back. The methods below all repeat
     * this build, wrap and enqueue sequence with a different PersonApi method.
     */
    public CallbackWrapper<ResponseMemberPrivilegeList> getMemberPrivilegeList(String parityCode,
                                                                               ApiResponseCallback<ResponseMemberPrivilegeList> callback) {
        Call<ResponseMemberPrivilegeList> memberPartition = getPrimaryService()
                .getMemberPartition(parityCode);
        return new CallbackWrapper<>(memberPartition, callback).enqueue();
    }

    /**
     * Picks the endpoint by roomId. A value above zero calls getGoodsListForRoom with categoryId,
     * roomId, shopId and parityCode. Zero or a negative value calls getGoodsList with only
     * categoryId and parityCode, so shopId is dropped. For example, roomId 0 with shopId 5 sends
     * getGoodsList(categoryId, parityCode). The callback is a raw type, so the compiler does not
     * tie it to ResponseGoods.
     */
    public CallbackWrapper<ResponseGoods> getGoods(int categoryId, long roomId, long shopId, String parityCode, ApiResponseCallback responseCallback) {
        if (roomId > 0) {
            Call<ResponseGoods> goodsListForRoom = getPrimaryService().getGoodsListForRoom(categoryId, roomId, shopId, parityCode);
            return new CallbackWrapper<>(goodsListForRoom, responseCallback).enqueue();
        } else {
            Call<ResponseGoods> goodsList = getPrimaryService().getGoodsList(categoryId, parityCode);
            return new CallbackWrapper<>(goodsList, responseCallback).enqueue();
        }
    }


    /**
     * Forwards partitionKey and clientType, in that order, to getMemberPartitionConfig.
     */
    public CallbackWrapper<ResponseMemberNoblePrivilege> getMemberNoblePrivilege(String partitionKey, String clientType,
                                                                                 ApiResponseCallback<ResponseMemberNoblePrivilege> callback) {
        Call<ResponseMemberNoblePrivilege> memberPartition = getPrimaryService()
                .getMemberPartitionConfig(partitionKey, clientType);
        return new CallbackWrapper<>(memberPartition, callback).enqueue();
    }

    /**
     * Sends uid and cipher to queryUserInfo. getUserInfo below returns the same response type from
     * a different endpoint.
     */
    public CallbackWrapper<ResponseMeUser> getMeUser(long uid, String cipher,
                                                     ApiResponseCallback<ResponseMeUser> callback) {
        Call<ResponseMeUser> call = getPrimaryService().queryUserInfo( uid, cipher);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards albumId, the page number pn and pageSize to getMemberPartitionDrama, keeping the
     * same order as this signature.
     */
    public CallbackWrapper<ResponseRadioDramaList> getRadioDramaList(String partitionKey, long albumId,
                                                                     int pn, int pageSize,
                                                                     ApiResponseCallback<ResponseRadioDramaList> callback) {
        Call<ResponseRadioDramaList> memberPartitionCall = getPrimaryService()
                .getMemberPartitionDrama(partitionKey, albumId,pn,pageSize);
        return new CallbackWrapper<>(memberPartitionCall, callback).enqueue();
    }

    /**
     * Calls getLoginMethods with the cipher as its only argument.
     */
    public CallbackWrapper<ResponseLoginMethod> getLoginMethod(String cipher,
                                                               ApiResponseCallback<ResponseLoginMethod> callback) {
        Call<ResponseLoginMethod> call = getPrimaryService().getLoginMethods(cipher);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Argument order flips here: this method takes clientType first, but getMemberPartitionWindow
     * receives partitionKey first and clientType second.
     */
    public CallbackWrapper<ResponseRadioAndPrivilege> getRadioAndPrivilege(int clientType,
                                                                           String partitionKey,
                                                                           ApiResponseCallback<ResponseRadioAndPrivilege> callback) {
        Call<ResponseRadioAndPrivilege> memberPartition = getPrimaryService()
                .getMemberPartitionWindow(partitionKey, clientType);
        return new CallbackWrapper<>(memberPartition, callback).enqueue();
    }

    /**
     * Forwards pageIndex, bizInfo, bizType and parityCode to getMarketingConsult. bizType is a
     * boxed Integer, so a null from the caller reaches the service call unchanged.
     */
    public CallbackWrapper<ResponsePayMarket> getPayMarket(
            int pageIndex,
            double bizInfo, Integer bizType, String parityCode,
            ApiResponseCallback<ResponsePayMarket> callback) {
        Call<ResponsePayMarket> call = getPrimaryService().getMarketingConsult(pageIndex,
                bizInfo, bizType, parityCode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls getMyProps with the partition key only.
     */
    public CallbackWrapper<ResponseMyProps> getMyProps(String partitionKey,
                                                       ApiResponseCallback<ResponseMyProps> callback) {
        Call<ResponseMyProps> myProps = getPrimaryService()
                .getMyProps(partitionKey);
        return new CallbackWrapper<>(myProps, callback).enqueue();
    }

    /**
     * Calls getDateInfo with the partition key only.
     */
    public CallbackWrapper<ResponseTimeDateInfo> getTimeDateInfo(String partitionKey,
                                                             ApiResponseCallback<ResponseTimeDateInfo> callback) {
        Call<ResponseTimeDateInfo> call = getPrimaryService()
                .getDateInfo( partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards partitionKey then clientType to getCommonsTabList.
     */
    public CallbackWrapper<ResponseMyTabBar> getMyTabBar(String partitionKey, int clientType,
                                                         ApiResponseCallback<ResponseMyTabBar> callback) {
        Call<ResponseMyTabBar> myTabBar = getPrimaryService()
                .getCommonsTabList(partitionKey, clientType);
        return new CallbackWrapper<>(myTabBar, callback).enqueue();
    }

    /**
     * Always calls claimNewPlayerMission with taskId and partitionKey, whatever the general method
     * name suggests.
     */
    public CallbackWrapper<ResponseNoData> requestNoData(int taskId,
                                                         String partitionKey,
                                                         ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responseNoDataCall = getPrimaryService()
                .claimNewPlayerMission(taskId, partitionKey);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * The declared return type is a raw CallbackWrapper, so callers lose the ResponseNobleTab type
     * argument even though the wrapper is built from a typed Call.
     */
    public CallbackWrapper getNobleTab(String partitionKey,
                                       ApiResponseCallback<ResponseNobleTab> callback) {
        Call<ResponseNobleTab> nobleTabCall = getPrimaryService()
                .getNobleTab(partitionKey);
        return new CallbackWrapper<>(nobleTabCall, callback).enqueue();
    }

    /**
     * Forwards all five values to getYouthModeContent in the same order. getTeenagerHomeDetail is
     * the variant without ty and with an extra pj.
     */
    public CallbackWrapper<ResponseTeenagerHomeData> getTeenagerHomeData(String ct,
                                                                         int actionType, int sign,
                                                                         int ty, String cs,
                                                         ApiResponseCallback<ResponseTeenagerHomeData> callback) {
        Call<ResponseTeenagerHomeData> call = getPrimaryService()
                .getYouthModeContent(ct, actionType, sign, ty, cs);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Builds and enqueues in one expression. rechargeId is a boxed Long and is passed to
     * getRecentPayChannel unchanged, including null.
     */
    public CallbackWrapper<ResponsePayRecentChannel> getPayRecentChannel(Long rechargeId,
                                                                         String partitionKey,
                                                                         ApiResponseCallback<ResponsePayRecentChannel> callback) {
        return new CallbackWrapper<>(
                getPrimaryService().getRecentPayChannel(rechargeId, partitionKey),
                callback
        ).enqueue();
    }
    /**
     * Forwards pc, operatorId, isOpen and userState to setDynamicTop in the same order.
     */
    public CallbackWrapper<ResponseNoData> updateSwitch(String pc, long operatorId, boolean isOpen, int userState, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setDynamicTop(pc, operatorId, isOpen, userState);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends uid and parityCode to getPersonShare.
     */
    public CallbackWrapper<ResponsePersonShareContent> getPersonShareContent(long uid, String parityCode, ApiResponseCallback<ResponsePersonShareContent> callback) {
        Call<ResponsePersonShareContent> call = getPrimaryService().getPersonShare(uid, parityCode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Argument order flips: setFollowLetterSwitch takes isOpen before partitionKey, the reverse of
     * this signature. Keep this swap if either side changes.
     */
    public CallbackWrapper<ResponseNoData> updateStatus(String partitionKey, int isOpen, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setFollowLetterSwitch( isOpen,partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards pc, pcp, pn, sign and uid to getBuyTimeline. getPurchaseWithId is the twin that
     * uses getBuyTimelineWithCursor.
     */
    public CallbackWrapper<ResponsePurchase> getPurchase(String pc, String pcp, int pn, int sign, long uid, ApiResponseCallback<ResponsePurchase> callback) {
        Call<ResponsePurchase> call = getPrimaryService().getBuyTimeline( pc, pcp, pn, sign, uid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls setRoomVisibility with partitionKey and value. getLiveRange reads through the matching
     * getRoomVisibility.
     */
    public CallbackWrapper<ResponseNoData> updateSetting(String partitionKey, int value, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setRoomVisibility( partitionKey, value);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Same arguments as getPurchase, but it calls getBuyTimelineWithCursor and takes uid as a
     * boxed Long that may be null.
     */
    public CallbackWrapper<ResponsePurchase> getPurchaseWithId(String pc, String pcp, int pn, int sign, Long uid, ApiResponseCallback<ResponsePurchase> callback) {
        Call<ResponsePurchase> call = getPrimaryService().getBuyTimelineWithCursor( pc, pcp, pn, sign, uid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards partitionKey, pull and module to setPersonVisibility. getShelfRange reads through
     * getPersonVisibility.
     */
    public CallbackWrapper<ResponseNoData> updateCount(String partitionKey, int pull, int module, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setPersonVisibility(partitionKey, pull, module);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards userState, shortCode and partitionKey to setUserAttribute in the same order.
     */
    public CallbackWrapper<ResponseNoData> submitAction(int userState, String shortCode, String partitionKey, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setUserAttribute( userState,shortCode, partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends pc, id and index to getPersonVisibility.
     */
    public CallbackWrapper<ResponseShelfRange> getShelfRange(String pc, long id, int index, ApiResponseCallback<ResponseShelfRange> callback) {
        Call<ResponseShelfRange> call = getPrimaryService().getPersonVisibility( pc, id, index);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * parityCode comes first in this signature but last in updateYouthModePassword. offset,
     * shortCode and partitionKey keep their relative order ahead of it.
     */
    public CallbackWrapper<ResponseNoData> submitReport(String parityCode,
                                                        int offset,
                                                        String shortCode,
                                                        String partitionKey,
                                                        ApiResponseCallback<ResponseNoData> callback){
        Call<ResponseNoData> responseNoDataCall = getPrimaryService()
                .updateYouthModePassword(offset, shortCode,partitionKey,parityCode);
        return new CallbackWrapper<>(responseNoDataCall,callback).enqueue();
    }

    /**
     * Sends pc and id to getHomepageTabs.
     */
    public CallbackWrapper<ResponsePersonTab> getPersonTab(String pc, long id, ApiResponseCallback<ResponsePersonTab> callback) {
        Call<ResponsePersonTab> call = getPrimaryService().getHomepageTabs( pc, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards chooseType, daysBetween and time to setNoTroubleTime in the same order.
     */
    public CallbackWrapper<ResponseNoData> updateOrder(int chooseType, int daysBetween, String time, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setNoTroubleTime( chooseType, daysBetween,time);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Differs from getTeenagerHomeData: it has no ty argument, it passes pj after cs, and it calls
     * getYouthModeContentWithExtra instead of getYouthModeContent.
     */
    public CallbackWrapper<ResponseTeenagerHomeData> getTeenagerHomeDetail(String ct,
                                                                           int actionType,
                                                                           int sign,
                                                                           String cs,
                                                                           String pj,
                                                                         ApiResponseCallback<ResponseTeenagerHomeData> callback) {
        Call<ResponseTeenagerHomeData> call = getPrimaryService()
                .getYouthModeContentWithExtra(ct, actionType, sign, cs, pj);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls checkYouthModePassword with cs then t.
     */
    public CallbackWrapper<ResponseNoData> updateProfileField(String cs, String t,
                                                              ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService()
                .checkYouthModePassword(cs, t);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends t and parityCode to getUserAttributes.
     */
    public CallbackWrapper<ResponseAttribute> getAttribute(String t,String parityCode, ApiResponseCallback<ResponseAttribute> callback) {
        Call<ResponseAttribute> call = getPrimaryService().getUserAttributes(t,parityCode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards pn, curFansId, ps and partitionKey to setNotificationSettings in the same order.
     */
    public CallbackWrapper<ResponseNoData> updateFollowState(int pn, long curFansId, int ps, String partitionKey, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().setNotificationSettings( pn, curFansId, ps, partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends pc and id to getUserCenterInfo.
     */
    public CallbackWrapper<ResponsePersonalCenter> getPersonalCenter(String pc, long id, ApiResponseCallback<ResponsePersonalCenter> callback) {
        Call<ResponsePersonalCenter> call = getPrimaryService().getUserCenterInfo( pc, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls updateEnterRoomSwitch with partitionKey and the allowOpen flag.
     */
    public CallbackWrapper<ResponseNoData> setPrivacyEnabled(String partitionKey, boolean allowOpen, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().updateEnterRoomSwitch( partitionKey, allowOpen);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Returns ResponseMeUser like getMeUser, but through getHomepageData keyed by cid and id
     * rather than through queryUserInfo.
     */
    public CallbackWrapper<ResponseMeUser> getUserInfo(String cid, long id, ApiResponseCallback<ResponseMeUser> callback) {
        Call<ResponseMeUser> call = getPrimaryService().getHomepageData( cid, id);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Although the name says get, it calls updateGoodsBudgetLimit. budgetMonthly and budgetCurrent
     * are boxed Integers and are passed through as given, including null. getBudgetLimit is the
     * read counterpart.
     */
    public CallbackWrapper<ResponseGoodsBudgetLimit> getGoodsBudgetLimit(String partitionKey, Integer budgetMonthly, Integer budgetCurrent, String cs, String pj, ApiResponseCallback<ResponseGoodsBudgetLimit> callback) {
        Call<ResponseGoodsBudgetLimit> call = getPrimaryService().updateGoodsBudgetLimit( partitionKey, budgetMonthly, budgetCurrent, cs, pj);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Adds three values the caller does not supply: LocationManager2's last city code, its last ad
     * code, and LocationLoCache's lo. They are read at the moment this method runs, so the request
     * carries whatever those shared objects hold then. longitude and latitude are boxed and may be
     * null.
     */
    public CallbackWrapper<ResponseDynamicFeedFlow> getDynamicFeedFlowByLocation(
            String cid, long uid, String cs, int sign, int ps,
            Double longitude, Double latitude,
            ApiResponseCallback<ResponseDynamicFeedFlow> callback
    ) {
        Call<ResponseDynamicFeedFlow> call = getPrimaryService()
                .getHomepageMixTimeline(
                        cid, uid, cs, sign, ps, longitude, latitude,
                        LocationManager2.INSTANCE.getLastCityCode(),
                        LocationManager2.INSTANCE.getLastAdCode(),
                        LocationLoCache.INSTANCE.getLo()
                );
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends pc and displayHonour to updateDisplayHonor.
     */
    public CallbackWrapper<ResponseNoData> getUpdateRemark(String pc, String displayHonour, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().updateDisplayHonor( pc, displayHonour);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends id then pcp to getUserLevelInfo.
     */
    public CallbackWrapper<ResponseLevelCenter> getLevelCenter(long id, String pcp, ApiResponseCallback<ResponseLevelCenter> callback) {
        Call<ResponseLevelCenter> call = getPrimaryService().getUserLevelInfo( id, pcp);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls updateRankSwitch with partitionKey and allowOpen.
     */
    public CallbackWrapper<ResponseNoData> setNotifyEnabled(String partitionKey, boolean allowOpen, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responseNoDataCall = getPrimaryService()
                .updateRankSwitch(partitionKey, allowOpen);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Calls getCheckInHistory with the partition key only.
     */
    public CallbackWrapper<ResponseSignHistory> getSignHistory(String partitionKey,
                                                               ApiResponseCallback<ResponseSignHistory> callback) {
        Call<ResponseSignHistory> call = getPrimaryService()
                .getCheckInHistory(partitionKey);
        return new CallbackWrapper<>(call,callback).enqueue();
    }

    /**
     * Forwards t, uid, params, types, type and ps to getUserWorkTimeline in the same order.
     */
    public CallbackWrapper<ResponseWork> getWork(String t, long uid, String params, int types, int type, int ps, ApiResponseCallback<ResponseWork> callback) {
        Call<ResponseWork> call = getPrimaryService().getUserWorkTimeline( t, uid, params, types, type, ps);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls supplementCheckIn with partitionKey and sign, whatever the method name suggests.
     */
    public CallbackWrapper<ResponseNoData> deleteRecord(String partitionKey, String sign, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().supplementCheckIn( partitionKey, sign);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends partitionKey, id and uniqueId to getRadioDramaWorkPerform.
     */
    public CallbackWrapper<ResponseWorkPlay> getWorkPlay(String partitionKey, long id, long uniqueId, ApiResponseCallback<ResponseWorkPlay> callback) {
        Call<ResponseWorkPlay> call = getPrimaryService().getRadioDramaWorkPerform( partitionKey, id, uniqueId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Passes the DataSaveStaff object to updateDramaMaster alongside pc. getUserDramaMaster reads
     * through getDramaMaster.
     */
    public CallbackWrapper<ResponseNoData> saveStaff(String pc, DataSaveStaff content, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().updateDramaMaster( pc, content);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards all seven filter and paging values to getHomepageWorkTimeline in the same order.
     * subType is a boxed Integer and may be null.
     */
    public CallbackWrapper<ResponseWork> getWorkByFilter(String partitionKey, long userId, int type,
                                                         Integer subType
            , int orderMethod, int pageNum, int pageSize, ApiResponseCallback<ResponseWork> callback) {
        Call<ResponseWork> responseWorkCall = getPrimaryService()
                .getHomepageWorkTimeline(partitionKey, userId, type, subType, orderMethod, pageNum, pageSize);
        return new CallbackWrapper<>(responseWorkCall,callback).enqueue();
    }

    /**
     * Forwards parityCode, adPosition and shortCode to completeDailyWatchVideo.
     */
    public CallbackWrapper<ResponseRewardVideoSuccess> reportRewardVideoSuccess(String parityCode, int adPosition, String shortCode, ApiResponseCallback<ResponseRewardVideoSuccess> callback) {
        Call<ResponseRewardVideoSuccess> responseRewardVideoSuccessCall = getPrimaryService()
                .completeDailyWatchVideo(parityCode, adPosition, shortCode);
        return new CallbackWrapper<>(responseRewardVideoSuccessCall,callback).enqueue();
    }

    /**
     * Calls checkIn with a fixed -1L as the second argument between pc and cs, so callers cannot
     * choose that value here.
     */
    public CallbackWrapper<ResponseNoData> cancelOrder(String pc, String cs, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().checkIn( pc, -1L, cs);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * The only method that goes through the secondary, online-created service. It forwards t, id,
     * p and pn to joinOrCancelCollect.
     */
    public CallbackWrapper<ResponseNoData> submitStatus(String t, long id, long p,int pn,ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getSecondaryService().joinOrCancelCollect( t, id,  p, pn);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls checkMobileBind. getPasswordState returns the same ResponsePassword type from
     * checkPassword.
     */
    public CallbackWrapper<ResponsePassword> getPassword(String parityCode,ApiResponseCallback<ResponsePassword> callback) {
        Call<ResponsePassword> responsePasswordCall = getPrimaryService().checkMobileBind(parityCode);
        return new CallbackWrapper<>(responsePasswordCall,callback).enqueue();
    }

    /**
     * Calls signPrivilege with the parity code only.
     */
    public CallbackWrapper<ResponseNoData> revokeToken(String parityCode,ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responsePasswordCall = getPrimaryService().signPrivilege(parityCode);
        return new CallbackWrapper<>(responsePasswordCall,callback).enqueue();
    }

    /**
     * Same response type as getPassword, but it calls checkPassword instead of checkMobileBind.
     */
    public CallbackWrapper<ResponsePassword> getPasswordState(String parityCode,ApiResponseCallback<ResponsePassword> callback) {
        Call<ResponsePassword> responsePasswordCall = getPrimaryService().checkPassword(parityCode);
        return new CallbackWrapper<>(responsePasswordCall,callback).enqueue();
    }

    /**
     * Sends parityCode and partitionKey to getFoxGiftPage.
     */
    public CallbackWrapper<ResponseMyClaw> getMyClaw(String parityCode,String partitionKey,ApiResponseCallback<ResponseMyClaw> callback) {
        Call<ResponseMyClaw> responseMyClawCall = getPrimaryService().getFoxGiftPage(parityCode,partitionKey);
        return new CallbackWrapper<>(responseMyClawCall,callback).enqueue();
    }

    /**
     * Calls checkUpdateNickname and returns the untyped BaseResponse, so the callback receives no
     * more specific response class.
     */
    public CallbackWrapper<BaseResponse> getStatus(String parityCode,ApiResponseCallback<BaseResponse> callback) {
        Call<BaseResponse> baseResponseCall = getPrimaryService().checkUpdateNickname(parityCode);
        return new CallbackWrapper<>(baseResponseCall,callback).enqueue();
    }

    /**
     * Passes the DataMedalDecorRequest object to selectMedal together with pc.
     */
    public CallbackWrapper<ResponseNoData> submitMedalDecor(String pc,
                                                            DataMedalDecorRequest content,
                                                            ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responsePasswordCall = getPrimaryService().selectMedal(pc,content);
        return new CallbackWrapper<>(responsePasswordCall,callback).enqueue();
    }

    /**
     * Forwards parityCode, type and pageIndex to exchangeFoxGift.
     */
    public CallbackWrapper<ResponseClawChange> getClawChange(String parityCode,int type,int pageIndex,ApiResponseCallback<ResponseClawChange> callback) {
        Call<ResponseClawChange> responseClawChangeCall = getPrimaryService().exchangeFoxGift(parityCode,type,pageIndex);
        return new CallbackWrapper<>(responseClawChangeCall,callback).enqueue();
    }

    /**
     * Calls getUpdatePasswordTip with pcp only, whatever the method name suggests.
     */
    public CallbackWrapper<ResponseNoData> deleteDraft(String pcp, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responseNoDataCall = getPrimaryService().getUpdatePasswordTip( pcp);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Sends parityCode and pageIndex to getFoxHistory.
     */
    public CallbackWrapper<ResponseClawRadio> getClawRadio(String parityCode,int pageIndex,ApiResponseCallback<ResponseClawRadio> callback) {
        Call<ResponseClawRadio> responseClawRadioCall = getPrimaryService().getFoxHistory(parityCode,pageIndex);
        return new CallbackWrapper<>(responseClawRadioCall,callback).enqueue();
    }

    /**
     * Forwards pcp, id, useState and pt to dressGoods in the same order.
     */
    public CallbackWrapper<ResponseUseDecorationResult> useDecoration(String pcp,
                                                                      long id,
                                                                      int useState,
                                                                      int pt,
                                                                      ApiResponseCallback<ResponseUseDecorationResult> callback) {
        Call<ResponseUseDecorationResult> responseNoDataCall = getPrimaryService().dressGoods( pcp, id, useState,  pt);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Forwards parityCode, type and pageIndex to getFoxGiftRecord.
     */
    public CallbackWrapper<ResponseClawRecord> getClawRecord(String parityCode,
                                                             int type,
                                                             int pageIndex,
                                                             ApiResponseCallback<ResponseClawRecord> callback) {
        Call<ResponseClawRecord> responseClawRecordCall = getPrimaryService().getFoxGiftRecord(parityCode,type,pageIndex);
        return new CallbackWrapper<>(responseClawRecordCall,callback).enqueue();
    }

    /**
     * Calls getExchangeBalance with parityCode and pageIndex. The callback is a raw
     * ApiResponseCallback, so its type is not checked against ResponseBalance.
     */
    public CallbackWrapper<ResponseBalance> getBalance(String parityCode,int pageIndex,ApiResponseCallback callback) {
        Call<ResponseBalance> responseBalanceCall = getPrimaryService().getExchangeBalance(parityCode,pageIndex);
        return new CallbackWrapper<>(responseBalanceCall,callback).enqueue();
    }

    /**
     * Reorders for createOrderExtended: activityId and userCouponId are placed before code, giving
     * renewAction, month, walletId, parityCode, activityId, userCouponId, code, returnCode.
     * activityId and userCouponId are boxed and may be null.
     */
    public CallbackWrapper<ResponseOrder> getOrder(int renewAction,
                                                   long month,
                                                   int walletId,
                                                   String parityCode,
                                                   String code,
                                                   Long activityId,
                                                   Long userCouponId,
                                                   String returnCode,
                                                   ApiResponseCallback<ResponseOrder> callback) {
        Call<ResponseOrder> responseOrderCall = getPrimaryService().createOrderExtended(renewAction,month,walletId,parityCode,activityId, userCouponId,code,returnCode);
        return new CallbackWrapper<>(responseOrderCall,callback).enqueue();
    }

    /**
     * Sends partitionKey and the boxed id to getCollectibleGiftList. A null id is forwarded as is.
     */
    public CallbackWrapper<ResponseGiftsCollectionTab> getGiftsCollectionTab(String partitionKey,Long id,ApiResponseCallback<ResponseGiftsCollectionTab> callback){
        Call<ResponseGiftsCollectionTab> responseGiftCollectionTabCall = getPrimaryService().getCollectibleGiftList(partitionKey, id);
        return new CallbackWrapper<>(responseGiftCollectionTabCall, callback).enqueue();
    }

    /**
     * Forwards month, walletId, activityId and userCouponIdAndSuitPack to createOrderWithGoods in
     * the same order.
     */
    public CallbackWrapper<ResponseOrder> getOrderDetail(long month,
                                                         int walletId,
                                                         long activityId,
                                                         String userCouponIdAndSuitPack,
                                                         ApiResponseCallback<ResponseOrder> callback) {
        Call<ResponseOrder> responseOrderCall = getPrimaryService().createOrderWithGoods( month,walletId,activityId,userCouponIdAndSuitPack);
        return new CallbackWrapper<>(responseOrderCall,callback).enqueue();
    }

    /**
     * Sends partitionKey and recId to getPrinoLiaNav.
     */
    public CallbackWrapper<ResponseDataPrinoLia> getPrinoLia(String partitionKey,
                                                             long recId,
                                                             ApiResponseCallback<ResponseDataPrinoLia> callback) {
        Call<ResponseDataPrinoLia> responsePrinoLiaCall = getPrimaryService().getPrinoLiaNav(partitionKey, recId);
        return new CallbackWrapper<>(responsePrinoLiaCall, callback).enqueue();
    }

    /**
     * Builds no Call itself. It delegates to getOrderWithExtras, putting payForSomeone in that
     * method's walletId position and null in four of the other positions, so the createOrder
     * request is assembled in one place.
     */
    public CallbackWrapper<ResponseOrder> getOrderSimple(int payForSomeone,
                                                         long month,
                                                         int activityId,
                                                         long activityContractId,
                                                         String partitionKey,
                                                         ApiResponseCallback callback) {
        return this.getOrderWithExtras(payForSomeone, month, activityId, activityContractId, null ,null, null,null, partitionKey, callback);
    }
    /**
     * Reads the limit through getGoodsBudgetLimit with only the partition key. Writes go through
     * the getGoodsBudgetLimit method above, which calls updateGoodsBudgetLimit.
     */
    public CallbackWrapper<ResponseGoodsBudgetLimit> getBudgetLimit(String partitionKey,ApiResponseCallback<ResponseGoodsBudgetLimit> callback) {
        Call<ResponseGoodsBudgetLimit> call = getPrimaryService().getGoodsBudgetLimit( partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards all nine values to createOrder in the same order as this signature. The String and
     * Long extras may be null, as getOrderSimple passes. The callback is a raw type.
     */
    public CallbackWrapper<ResponseOrder> getOrderWithExtras(int walletId,
                                                             long month,
                                                             int activityId,
                                                             long activityContractId,
                                                             String partitionKey,
                                                             String r,
                                                             Long sp,
                                                             Long pp,
                                                             String couponId,
                                                             ApiResponseCallback callback) {

        Call<ResponseOrder> responseOrderCall = getPrimaryService()
                .createOrder( walletId,month, activityId, activityContractId, partitionKey,
                        r,
                        sp,
                        pp,
                        couponId);
        return new CallbackWrapper<>(responseOrderCall, callback).enqueue();
    }



    /**
     * Sends partitionKey, ty and ps to getHonorList.
     */
    public CallbackWrapper<ResponseHonorList> getHonorList(String partitionKey,int ty,int ps, ApiResponseCallback<ResponseHonorList> callback) {

        Call<ResponseHonorList> responseHonorListCall = getPrimaryService()
                .getHonorList(partitionKey, ty, ps);
        return new CallbackWrapper<>(responseHonorListCall, callback).enqueue();
    }

    /**
     * Passes the DataHistoryDelete object to deleteWatchHistory with partitionKey.
     */
    public CallbackWrapper<ResponseNoData> deleteHistory(String partitionKey, DataHistoryDelete contentDelete,
                                                         ApiResponseCallback<ResponseNoData> callback) {

        Call<ResponseNoData> responseHonorListCall = getPrimaryService()
                .deleteWatchHistory(partitionKey,contentDelete);
        return new CallbackWrapper<>(responseHonorListCall, callback).enqueue();
    }

    /**
     * Reorders for getJoinedGroupList, which takes partitionKey, userId, pn, groupRole, ps. So
     * userId, declared last here, is sent second, and pn moves ahead of groupRole.
     */
    public CallbackWrapper<ResponseMyGroupList> getMyGroupList(String
                                                                       partitionKey,
                                                               int groupRole,
                                                               int ps,
                                                               int pn,
                                                               long userId,
                                                               ApiResponseCallback<ResponseMyGroupList> callback) {

        Call<ResponseMyGroupList> responseMyGroupListCall = getPrimaryService()
                .getJoinedGroupList( partitionKey, userId, pn, groupRole, ps);
        return new CallbackWrapper<>(responseMyGroupListCall, callback).enqueue();
    }

    /**
     * Forwards userId, balanceType and partitionKey to exchangeDiamond.
     */
    public CallbackWrapper<ResponseNoData> updateWithType(long userId,
                                                          int balanceType,
                                                          String partitionKey,
                                                          ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responseNoDataCall = getPrimaryService().exchangeDiamond( userId, balanceType, partitionKey);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Sends cipher and memberId to getNoblePrivilege.
     */
    public CallbackWrapper<ResponseMemberNoblePrivilege> getNoblePrivilege(String cipher, long memberId,ApiResponseCallback<ResponseMemberNoblePrivilege> callback) {
        Call<ResponseMemberNoblePrivilege> call = getPrimaryService().getNoblePrivilege(cipher,memberId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls exportUserData with partitionKey and cs, whatever the method name suggests.
     */
    public CallbackWrapper<ResponseNoData> submitUserSetting(String partitionKey, String cs, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getPrimaryService().exportUserData(partitionKey, cs);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends partitionKey and memberId to queryHongdouRefund. getDataNumForUser returns the same
     * type from refundRadioDrama.
     */
    public CallbackWrapper<ResponseDataNum> getDataNum(String partitionKey, long memberId,ApiResponseCallback<ResponseDataNum> callback) {
        Call<ResponseDataNum> call = getPrimaryService().queryHongdouRefund(partitionKey,memberId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards reserveStartTime, type and pc to getAnchorNotificationSettings in the same order.
     */
    public CallbackWrapper<ResponseAnchorPushSetting> getAnchorPushSetting(int reserveStartTime, int type, String pc, ApiResponseCallback<ResponseAnchorPushSetting> callback) {
        Call<ResponseAnchorPushSetting> responseNoDataCall = getPrimaryService().getAnchorNotificationSettings(reserveStartTime, type, pc);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Sends partitionKey and cs to getCheckInInfo.
     */
    public CallbackWrapper<ResponseSignEverydayInfo> getSignEverydayInfo(String partitionKey,
                                                                         String cs,
                                                                         ApiResponseCallback<ResponseSignEverydayInfo> callback) {
        Call<ResponseSignEverydayInfo> call = getPrimaryService().getCheckInInfo(partitionKey, cs);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards partitionKey, ps and ls to getLivingAttentionTimeline in the same order.
     */
    public CallbackWrapper<ResponseRoomAssembleList> getRoomAssembleList(String partitionKey,
                                                                  int ps, long ls,
                                                                         ApiResponseCallback<ResponseRoomAssembleList> callback) {
        Call<ResponseRoomAssembleList> call = getPrimaryService().getLivingAttentionTimeline(partitionKey,
                ps, ls);
        return new CallbackWrapper<>(call, callback).enqueue();
    }
    
    /**
     * Calls getAuthInfo with the parity code only.
     */
    public CallbackWrapper<ResponseAuthInfo> getAuthInfo(String parityCode,
                                                         ApiResponseCallback<ResponseAuthInfo> callback) {
        Call<ResponseAuthInfo> call = getPrimaryService()
                .getAuthInfo(parityCode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls getAvatarFrameList with the partition key only.
     */
    public CallbackWrapper<ResponseDataAvatarDecor> getAvatarDecor(String partitionKey, ApiResponseCallback<ResponseDataAvatarDecor> callback){
        Call<ResponseDataAvatarDecor> call = getPrimaryService().getAvatarFrameList(partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Reads through getDramaMaster. saveStaff writes through updateDramaMaster.
     */
    public CallbackWrapper<ResponseUserDramaMaster> getUserDramaMaster(String partitionKey,ApiResponseCallback<ResponseUserDramaMaster> callback){
        Call<ResponseUserDramaMaster> call = getPrimaryService().getDramaMaster(partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls claimDailyMissionAward with pcp only.
     */
    public CallbackWrapper<ResponseClawGet> getClawGet(String pcp, ApiResponseCallback<ResponseClawGet> callback) {
        Call<ResponseClawGet> responseNoDataCall = getPrimaryService().claimDailyMissionAward(pcp);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Sends partitionKey and userId to getUserMedalList.
     */
    public CallbackWrapper<ResponseUserMedalList> getUserMedalList(String partitionKey, long userId, ApiResponseCallback<ResponseUserMedalList> callback) {
        Call<ResponseUserMedalList> responseUserMedalListCall = getPrimaryService().getUserMedalList(partitionKey,userId);
        return new CallbackWrapper<>(responseUserMedalListCall, callback).enqueue();
    }

    /**
     * Forwards pc, ti, csi, gender, pn and uid to getHomepageCollection in the same order.
     */
    public CallbackWrapper<ResponseCollection> getCollection(String pc, long ti, String csi, int gender, int pn, long uid, ApiResponseCallback<ResponseCollection> callback) {
        Call<ResponseCollection> call = getPrimaryService().getHomepageCollection( pc, ti, csi, gender, pn, uid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls getPrivilegeState with the partition key and delivers ResponseUserPrivacySetting to
     * the callback.
     */
    public CallbackWrapper<ResponseUserPrivacySetting> getPrivacySetting(String partitionKey, ApiResponseCallback<ResponseUserPrivacySetting> callback) {
        Call<ResponseUserPrivacySetting> noUseCall = getPrimaryService().getPrivilegeState(partitionKey);
        return new CallbackWrapper<>(noUseCall, callback).enqueue();
    }

    /**
     * Calls getCurrentOrnaments with the partition key only.
     */
    public CallbackWrapper<ResponseDecorCenterList> getDecorCenterList(String partitionKey, ApiResponseCallback<ResponseDecorCenterList> callback) {
        Call<ResponseDecorCenterList> responseDecorCenterListCall = getPrimaryService().getCurrentOrnaments(partitionKey);
        return new CallbackWrapper<>(responseDecorCenterListCall, callback).enqueue();
    }

    /**
     * Calls getUserTagList with the partition key only.
     */
    public CallbackWrapper<ResponseUserTagList> getUserTagList(String partitionKey,ApiResponseCallback<ResponseUserTagList> callback) {
        Call<ResponseUserTagList> responseUserTagListCall = getPrimaryService().getUserTagList(partitionKey);
        return new CallbackWrapper<>(responseUserTagListCall, callback).enqueue();
    }

    /**
     * Sends parityCode and period to getDailyMissionExpList.
     */
    public CallbackWrapper<ResponseUserDailyMissionExpList> getDailyMissionExpList(String parityCode,int period,
                                                                    ApiResponseCallback<ResponseUserDailyMissionExpList> callback) {
        Call<ResponseUserDailyMissionExpList> responseUserDailyMissionExpListCall = getPrimaryService()
                .getDailyMissionExpList(parityCode, period);
        return new CallbackWrapper<>(responseUserDailyMissionExpListCall, callback).enqueue();
    }

    /**
     * Chooses the timeline endpoint by the sign of id. Both branches pass ptcp first, then the
     * remaining values in a different order from this signature.
     */
    public CallbackWrapper<ResponseDynamicFeedFlow> getDynamicFeedFlow(String pc,
                                                                       long id, int cl,
                                                                       int gd,
                                                                       String ptcp,
                                                 ApiResponseCallback<ResponseDynamicFeedFlow> callback) {
        Call<ResponseDynamicFeedFlow> responseDynamicFeedFlowCall;
        // Only a negative id takes the type-based endpoint; zero goes to the id-based one. For
        // example, id -1 sends getHomepageTimelineByType(ptcp, pc, cl, gd), and id 42 sends
        // getHomepageTimeline(ptcp, 42, pc, cl, gd).
        if (id < 0L) {
            responseDynamicFeedFlowCall = getPrimaryService().getHomepageTimelineByType(ptcp,pc, cl, gd);
        } else {
            responseDynamicFeedFlowCall = getPrimaryService().getHomepageTimeline(ptcp, id,
                    pc, cl, gd);
        }
        return new CallbackWrapper<>(responseDynamicFeedFlowCall, callback).enqueue();
    }

    /**
     * Sends parityCode and memberId to getGiftPack. memberId is an int here, while the other
     * memberId parameters in this class are long.
     */
    public CallbackWrapper<DailyRewardsResponse> getDailyRewards(String parityCode,int memberId,ApiResponseCallback<DailyRewardsResponse> callback){
        Call<DailyRewardsResponse> call=getPrimaryService().getGiftPack(parityCode,memberId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Sends pcp and otherInfo to refundRadioDrama, returning the same ResponseDataNum type as
     * getDataNum.
     */
    public CallbackWrapper<ResponseDataNum> getDataNumForUser(String pcp,
                                                              long otherInfo,
                                                              ApiResponseCallback<ResponseDataNum> callback) {
        Call<ResponseDataNum> responseNoDataCall = getPrimaryService().refundRadioDrama( pcp, otherInfo);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Calls getDailyReport with the partition key only, whatever the method name suggests.
     */
    public CallbackWrapper<ResponseNoData> deleteItem(String partitionKey,ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responseNoDataCall = getPrimaryService().getDailyReport(partitionKey);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Calls getPrinoLiaTabs with pc only.
     */
    public CallbackWrapper<RespPrinoLiaTab> getPrinoLiaTab(String pc, ApiResponseCallback<RespPrinoLiaTab> callback) {
        Call<RespPrinoLiaTab> call=getPrimaryService().getPrinoLiaTabs(pc);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls uploadPartitionButton with the partition key only.
     */
    public CallbackWrapper<ResponseNoData> markRead(String partitionKey,ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> responseNoDataCall = getPrimaryService().uploadPartitionButton(partitionKey);
        return new CallbackWrapper<>(responseNoDataCall, callback).enqueue();
    }

    /**
     * Forwards pcp, id, per and the boxed recId to getGiftTimeline. A null recId is passed
     * unchanged.
     */
    public CallbackWrapper<ResponseGift> getGift(String pcp,
                                                 int id,
                                                 int per,
                                                 Long recId,
                                                 ApiResponseCallback<ResponseGift> callback) {
        Call<ResponseGift> call = getPrimaryService().getGiftTimeline(pcp, id, per, recId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls getAboutInfo with the parity code only.
     */
    public CallbackWrapper<ResponseAboutInfo> getAboutInfo(String parityCode,
                                                           ApiResponseCallback<ResponseAboutInfo> callback) {
        Call<ResponseAboutInfo> call = getPrimaryService().getAboutInfo(parityCode);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Reads through getRoomVisibility, the counterpart of setRoomVisibility used by updateSetting.
     */
    public CallbackWrapper<ResponseLiveRange> getLiveRange(String partitionKey,ApiResponseCallback<ResponseLiveRange> callback) {
        Call<ResponseLiveRange> call = getPrimaryService().getRoomVisibility(partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Forwards otherUid, gender, loginDays and partitionKey to getFollowers. The callback is a raw
     * type and is not checked against ResponseFansList.
     */
    public CallbackWrapper<ResponseFansList> getFansList(long otherUid,
                                                         int gender,
                                                         int loginDays,
                                                         String partitionKey,
                                                         ApiResponseCallback callback) {
        Call<ResponseFansList> call = getPrimaryService().getFollowers(otherUid, gender, loginDays,partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Calls getMedalTabContent with the partition key only.
     */
    public CallbackWrapper<ResponseDataMedalDecor> getMedalDecor(String partitionKey,
                                                                 ApiResponseCallback<ResponseDataMedalDecor> callback) {
        Call<ResponseDataMedalDecor> call = getPrimaryService().getMedalTabContent(partitionKey);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Same response type as getFansList, but it calls getFollows with p, pt, uid and partitionKey.
     * uid is an int here, unlike the long ids elsewhere, and the callback is a raw type.
     */
    public CallbackWrapper<ResponseFansList> getFollowerList(long p, int pt, int uid, String partitionKey, ApiResponseCallback responseCallback) {
        Call<ResponseFansList> followerListCall = getPrimaryService().getFollows(p, pt, uid, partitionKey);
        return new CallbackWrapper<>(followerListCall, responseCallback).enqueue();
    }
}
