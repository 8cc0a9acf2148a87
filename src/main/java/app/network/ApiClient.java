/*
 * Maps app-level arguments onto one AppApi service and passes each Retrofit Call, with the
 * caller's callback, to a CallbackWrapper whose enqueue() result is returned. getInstance()
 * supplies a single ApiClient, and its AppApi is built on the first request and then reused. Most
 * methods forward their arguments unchanged or reordered; some turn non-positive ids into null,
 * choose between two endpoints, fill fixed defaults or flatten a UserCharacterResp.
 * fetchReGiftUsers, updateUserInfo and reportPlayCount can return null without sending anything,
 * and both configuration requests need AppResources to hold a context.
 */
package app.network;

import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.tallalio.InterParamTag;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.ResponseCreateAudioReward;
import com.solrino.data.common.ResponseDataFileResourceUnion;
import com.solrino.data.exposure.DataExposureList;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.publish.ImgTxtBody;
import com.solrino.data.user.EditCharacterDataBean;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.PushSwitchResponse;
import com.solrino.response.PushSwitchStateResponse;
import com.solrino.response.ResponseAttestation;
import com.solrino.response.ResponseBalance;
import com.solrino.response.ResponseChatMsgList;
import com.solrino.response.ResponseCheckGroupWhiteList;
import com.solrino.response.ResponseCommentInfo;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseCommonConfiguration;
import com.solrino.response.ResponseConfiguration;
import com.solrino.response.ResponseCreateFeed;
import com.solrino.response.ResponseCreateVideoReward;
import com.solrino.response.ResponseDarkModeResp;
import com.solrino.response.ResponseDataFileResource;
import com.solrino.response.ResponseDataGiftWake;
import com.solrino.response.ResponseDataGiftWakeCondition;
import com.solrino.response.ResponseDataPrinoLia;
import com.solrino.response.ResponseDataPrinoLiaBigCard;
import com.solrino.response.ResponseDataTagsFeed;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.response.ResponseGoods;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseJoinedGroups;
import com.solrino.response.ResponseLikeInfo;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseMediaAdd;
import com.solrino.response.ResponseMusicList;
import com.solrino.response.ResponseMyMusicList;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponsePlayHistory;
import com.solrino.response.ResponseProductWordsCheck;
import com.solrino.response.ResponseReGiftUsers;
import com.solrino.response.ResponseRedPoint;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseReportDeviceInfo;
import com.solrino.response.ResponseRoomPicAndVideo;
import com.solrino.response.ResponseRoomSingleHot;
import com.solrino.response.ResponseSearchTags;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseSinaShareContent;
import com.solrino.response.ResponseTimeline;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.response.ResponseUser;
import com.solrino.response.ResponseUserBaseInfo;
import com.solrino.response.ResponseVideoShare;

import com.solrino.sharedbox.analytics.data.PlayCountEvent;
import com.solrino.sharedbox.analytics.data.ReportPlayCountEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Thin wrapper over AppApi. Nearly every method builds a Retrofit Call, wraps it in a
 * CallbackWrapper with the caller's callback, enqueues it and returns what enqueue() gives back.
 * fetchReGiftUsers and updateUserInfo are the exceptions: they can return null without sending a
 * request.
 */
public class ApiClient {

    /**
     * Set by the first getInstance() call and never reset in this class, so every later caller
     * shares one ApiClient and, through it, one AppApi.
     */
    private static ApiClient instance;
    /**
     * Stays null until the first request. Every method here reaches the service through
     * getApiService() rather than reading this field, which is what makes the lazy creation run
     * before any use.
     */
    private AppApi apiService = null;

    /**
     * The service is created on first use and reused afterwards, so every request in this class
     * goes through one AppApi instance.
     */
    private AppApi getApiService() {
        if (apiService == null) {
            // The fully qualified name is needed because this class is also named ApiClient. A
            // bare ApiClient here would refer to this wrapper, not to the base module's factory.
            apiService = com.solrino.base.network.ApiClient.createApiService(AppApi.class);
        }
        return apiService;
    }

    /**
     * The instance is created on the first call and shared by all later callers.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            // The default constructor does not build the service; that is left to the first
            // request method.
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The callback is a raw type here, so the compiler does not check that it handles
     * ResponseJoinGroupMsgData.
     */
    public CallbackWrapper<ResponseJoinGroupMsgData> fetchJoinGroupMsg(long uid, long userId,
                                                                       Long followSource, Integer watchMsgId, String watchSource, ApiResponseCallback callback) {
        // The five values keep their order for followUser. followSource and watchMsgId are boxed
        // and are forwarded even when null.
        Call<ResponseJoinGroupMsgData> call = getApiService().followUser(uid, userId, followSource, watchMsgId, watchSource);
        CallbackWrapper<ResponseJoinGroupMsgData> wrapper = new CallbackWrapper<ResponseJoinGroupMsgData>(call, callback)
                .enqueue();
        return wrapper;
    }


    /**
     * All fifteen device and install strings are forwarded by position to reportDeviceInfo with no
     * check or default. A null argument reaches the service as null, and because every parameter
     * is a String, a swapped pair would compile without complaint.
     */
    public CallbackWrapper<ResponseReportDeviceInfo> reportDeviceInfo(String deviceBrand, String deviceModel, String deviceOs, String openudid, String imsi, String mac, String androidId, String phoneChannel, String appName, String resolution, String cpu, String ram, String sdkVersion, String utmSource, String utmMedium, ApiResponseCallback<ResponseReportDeviceInfo> callback) {
        Call<ResponseReportDeviceInfo> call = getApiService().reportDeviceInfo(deviceBrand, deviceModel, deviceOs, openudid, imsi, mac, androidId, phoneChannel, appName, resolution, cpu, ram, sdkVersion, utmSource, utmMedium);
        CallbackWrapper<ResponseReportDeviceInfo> wrapper = new CallbackWrapper<ResponseReportDeviceInfo>(call, callback)
                .enqueue();
        return wrapper;
    }


    /**
     * Delegates with followSource and watchMsgId left null.
     */
    public CallbackWrapper<ResponseJoinGroupMsgData> fetchJoinGroupMsgBasic(long uid, long userId, String watchSource, ApiResponseCallback callback) {
        CallbackWrapper<ResponseJoinGroupMsgData> wrapper = fetchJoinGroupMsg(uid, userId, null, null, watchSource, callback);
        return wrapper;
    }

    /**
     * pageSize is passed before pageNo, and roomIds is one String forwarded without parsing. The
     * callback is a raw type, so its element type is not checked against ResponseLivesList.
     */
    public CallbackWrapper<ResponseLivesList> fetchLivesList(long uid, long userId, int pageSize, int pageNo, String roomIds, ApiResponseCallback callback) {
        Call<ResponseLivesList> call = getApiService().listLiveRooms(uid, userId, pageSize, pageNo, roomIds);
        CallbackWrapper<ResponseLivesList> wrapper = new CallbackWrapper<ResponseLivesList>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * novelId and extInfo go to getNovelChapterShare as given. No argument is checked, so a zero
     * novelId or a null extInfo still produces a request.
     */
    public CallbackWrapper<ResponseShareInfo> fetchShareInfo(long uid, long novelId, String extInfo, ApiResponseCallback<ResponseShareInfo> callback) {
        Call<ResponseShareInfo> call = getApiService().getNovelChapterShare(uid, novelId, extInfo);
        CallbackWrapper<ResponseShareInfo> wrapper = new CallbackWrapper<ResponseShareInfo>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * uid is an int here, while most methods in this class take uid as a long. novelId, liveId and
     * reviewName are forwarded to getGiftPanel in the order received.
     */
    public CallbackWrapper<ResponseGoods> fetchGoods(int uid, long novelId, long liveId, String reviewName, ApiResponseCallback callback) {
        CallbackWrapper<ResponseGoods> wrapper = null;
        if (novelId > 0) {
            Call<ResponseGoods> call = getApiService().getGiftPanel(uid, novelId, liveId, reviewName);
            wrapper = new CallbackWrapper<ResponseGoods>(call, callback)
                    .enqueue();
        } else {
            Call<ResponseGoods> call = getApiService().getGiftPanel(uid, novelId, liveId, reviewName);
            wrapper = new CallbackWrapper<ResponseGoods>(call, callback)
                    .enqueue();
        }
        return wrapper;
    }

    /**
     * userId is a boxed Long so that fetchUserBrief can pass null. Every other argument, including
     * the InterParamTag, is forwarded unchanged to queryUserInfo.
     */
    public CallbackWrapper<ResponseUser> fetchUser(long uid, Long userId, String roomIds, InterParamTag interParamTag, ApiResponseCallback<ResponseUser> callback) {
        Call<ResponseUser> call = getApiService().queryUserInfo(uid, userId, roomIds, interParamTag);
        CallbackWrapper<ResponseUser> wrapper = new CallbackWrapper<ResponseUser>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * Delegates with userId left null.
     */
    public CallbackWrapper<ResponseUser> fetchUserBrief(long uid, String roomIds, InterParamTag interParamTag, ApiResponseCallback<ResponseUser> callback) {
        CallbackWrapper<ResponseUser> wrapper = fetchUser(uid, null, roomIds, interParamTag, callback);
        return wrapper;
    }

    public CallbackWrapper<ResponseGetTipModle> fetchTipModel(String roomIds, long roomId, int uid, ApiResponseCallback<ResponseGetTipModle> callback) {
        // The service takes roomId, uid and roomIds in that order, which differs from this
        // method's parameter order.
        Call<ResponseGetTipModle> call = getApiService().getTipModel(roomId, uid, roomIds);
        CallbackWrapper<ResponseGetTipModle> wrapper = new CallbackWrapper<ResponseGetTipModle>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * resourceId is a boxed Long and is forwarded even when null. resourceType and the three
     * strings are not checked, so an empty resourceUrl still sends a request.
     */
    public CallbackWrapper<ResponseMediaAdd> addMediaItem(int resourceType, String reviewName, Long resourceId, String pendantName, String resourceUrl, ApiResponseCallback<ResponseMediaAdd> callback) {
        Call<ResponseMediaAdd> call = getApiService().saveContentResource(resourceType, reviewName, resourceId, pendantName, resourceUrl);
        CallbackWrapper<ResponseMediaAdd> wrapper = new CallbackWrapper<ResponseMediaAdd>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * reviewName goes first and resourceType second, and the InterParamTag is passed through as
     * the last argument.
     */
    public CallbackWrapper<ResponseDataFileResource> fetchFileResource(String reviewName, int resourceType, InterParamTag interParamTag, ApiResponseCallback<ResponseDataFileResource> callback) {
        Call<ResponseDataFileResource> call = getApiService().listPendantFileResource(reviewName, resourceType,interParamTag);
        CallbackWrapper<ResponseDataFileResource> wrapper = new CallbackWrapper<ResponseDataFileResource>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * tagType and tagStyle are ints forwarded unchanged, followed by reviewName and relatedName.
     * No filtering of results happens on the client side.
     */
    public CallbackWrapper<ResponseSearchTags> searchTags(int tagType, int tagStyle, String reviewName, String relatedName, ApiResponseCallback<ResponseSearchTags> callback) {
        Call<ResponseSearchTags> call = getApiService().searchTags(tagType, tagStyle, reviewName, relatedName);
        CallbackWrapper<ResponseSearchTags> wrapper = new CallbackWrapper<ResponseSearchTags>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * Like fetchFileResource but with no InterParamTag and with an int relatedId. The response is
     * a ResponseDataFileResourceUnion rather than a ResponseDataFileResource.
     */
    public CallbackWrapper<ResponseDataFileResourceUnion> fetchFileResourceUnion(String reviewName, int resourceType, int relatedId, ApiResponseCallback<ResponseDataFileResourceUnion> callback) {
        Call<ResponseDataFileResourceUnion> call = getApiService().listPendantFileResourceUnion(reviewName, resourceType, relatedId);
        CallbackWrapper<ResponseDataFileResourceUnion> wrapper = new CallbackWrapper<ResponseDataFileResourceUnion>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * uid and styleId go to selectAwakeStyle after reviewName, and the response type is
     * ResponseNoData.
     */
    public CallbackWrapper<ResponseNoData> reportNoData(String reviewName, long uid, int styleId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApiService().selectAwakeStyle(reviewName, uid, styleId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * bizId and bizType are forwarded to getRadioDramaGiftShare after reviewName. bizType is a
     * String here, unlike the int bizType taken by the like and comment methods.
     */
    public CallbackWrapper<ResponsePersonShareContent> fetchPersonShare(String reviewName, long bizId, String bizType, ApiResponseCallback<ResponsePersonShareContent> callback) {
        Call<ResponsePersonShareContent> call = getApiService().getRadioDramaGiftShare(reviewName, bizId, bizType);
        CallbackWrapper<ResponsePersonShareContent> wrapper = new CallbackWrapper<ResponsePersonShareContent>(call, callback)
                .enqueue();
        return wrapper;
    }

    /**
     * autoBuy is an int forwarded unchanged, so any value, not just 0 or 1, reaches
     * setNovelNextChapterAutoPay. novelId comes third and reviewName last.
     */
    public CallbackWrapper<ResponseNoData> reportNoDataById(long uid, int autoBuy, long novelId, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().setNovelNextChapterAutoPay(uid,autoBuy,novelId,reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseReGiftUsers> fetchReGiftUsers(String reviewName, long giftId, ApiResponseCallback<ResponseReGiftUsers> apiResponseCallback){
        // A non-positive giftId returns null at once. No request is sent and the callback is never
        // invoked, so callers must handle a null return.
        if (giftId<=0){
            return  null;
        }
        // giftId is at least 1 by this point. For example, 0 or -4 has already returned null
        // above, while 1 reaches listNovelActorNames.
        Call<ResponseReGiftUsers> call = getApiService().listNovelActorNames(reviewName,giftId);
        CallbackWrapper<ResponseReGiftUsers> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseUser> updateUserInfo(String reviewName, UpdateUserInfoData updateUserInfoData, ApiResponseCallback<ResponseUser> apiResponseCallback){
        // A null updateUserInfoData returns null without a request, and the callback is never
        // invoked.
        if (null==updateUserInfoData){
            return null;
        }
        // Only these six fields of UpdateUserInfoData are sent: introduction, nickname, gender,
        // back picture, head portrait URL and birthday.
        Call<ResponseUser> call = getApiService().setUserInfo(updateUserInfoData.getIntroduction(), updateUserInfoData.getNickname(), updateUserInfoData.getGender(),
                updateUserInfoData.getBackPic(), updateUserInfoData.getHeadPortraitUrl(),updateUserInfoData.getBirthday(),reviewName);
        CallbackWrapper<ResponseUser> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * roomId and reviewName are forwarded in the order received, and neither is checked.
     */
    public CallbackWrapper<ResponseSinaShareContent> fetchSinaShare(long roomId, String reviewName, ApiResponseCallback<ResponseSinaShareContent> apiResponseCallback){
        Call<ResponseSinaShareContent> call = getApiService().getRoomShare(roomId,reviewName);
        CallbackWrapper<ResponseSinaShareContent> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * itemBizType is the only boxed parameter, so it alone can reach getTagTimeline as null.
     * itemSize, cursor, sort and style are primitives and always carry a number, 0 included.
     */
    public CallbackWrapper<ResponseDataTagsFeed> fetchTagsFeed(String reviewName, long tagType, Integer itemBizType, int itemSize, int cursor, int sort, int style , ApiResponseCallback<ResponseDataTagsFeed> apiResponseCallback){
        Call<ResponseDataTagsFeed> call = getApiService().getTagTimeline(reviewName, tagType, itemBizType, itemSize, cursor, sort, style);
        CallbackWrapper<ResponseDataTagsFeed> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseUserBaseInfo> fetchUserBaseInfo(long userId, String reviewName, ApiResponseCallback<ResponseUserBaseInfo> apiResponseCallback){
        // The service takes reviewName before userId, the reverse of this method's parameters.
        Call<ResponseUserBaseInfo> call = getApiService().getUserBaseInfo(reviewName, userId);
        CallbackWrapper<ResponseUserBaseInfo> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * Sends unfollowUser with uid, userId, reviewName and the InterParamTag in that order. The
     * callback is a raw ApiResponseCallback, so its type argument is not checked against
     * ResponseNoData.
     */
    public CallbackWrapper<ResponseNoData> updateNoData(long uid, long userId, String reviewName, InterParamTag interParamTag, ApiResponseCallback apiResponseCallback){
        Call<ResponseNoData> responseDataCall = getApiService().unfollowUser(uid, userId, reviewName, interParamTag);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(responseDataCall, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * Sends checkFollowUser with the same four arguments as updateNoData but yields a
     * ResponseRelation. The raw callback type is not checked against that response.
     */
    public CallbackWrapper<ResponseRelation> fetchRelation(long uid, long userId, String reviewName,InterParamTag interParamTag, ApiResponseCallback apiResponseCallback){
        Call<ResponseRelation> responseDataCall = getApiService().checkFollowUser(uid, userId, reviewName, interParamTag);
        CallbackWrapper<ResponseRelation> wrapper = new CallbackWrapper<>(responseDataCall, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The ImgTxtBody is passed whole to updateImgTxt. submitTimeline and submitTimelineAlt take
     * the same body but call addImgTxt and addImgTxtNew and return ResponseTimeline instead of
     * ResponseNoData.
     */
    public CallbackWrapper<ResponseNoData> submitImageText(String reviewName, ImgTxtBody imgTxtBody, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().updateImgTxt(reviewName,imgTxtBody);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * likeStyle, mediaId and reviewId are boxed and may be null, and the eight values keep their
     * order for likeContent.
     */
    public CallbackWrapper<ResponseLikeInfo> fetchLikeInfo(long bizId, int bizType, long itemId, int itemType, Integer likeStyle, Long mediaId, Long reviewId, String reviewName, ApiResponseCallback<ResponseLikeInfo> apiResponseCallback){
        Call<ResponseLikeInfo> call = getApiService().likeContent(bizId,bizType,itemId,itemType,likeStyle,mediaId,reviewId,reviewName);
        CallbackWrapper<ResponseLikeInfo> wrapper = new CallbackWrapper<ResponseLikeInfo>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Builds an EditCharacterDataBean from userCharacterResp and posts it through addUserDescribe.
     * userCharacterResp is dereferenced with no null check, so passing null throws
     * NullPointerException before any request is made.
     */
    public CallbackWrapper<ResponseNoData> updateCharacter(String reviewName, long bizId, int bizType, UserCharacterResp userCharacterResp,ApiResponseCallback<ResponseNoData> apiResponseCallback){
        // Only positive values and -1 are sent; 0 and any other negative value become null. For
        // example 5 is sent as 5, -1 as -1, and 0 as null.
        Integer constellation = null;
        // The getter is called again on the next line, so the checked value and the stored value
        // come from separate calls.
        if (userCharacterResp.getConstellation()>0||userCharacterResp.getConstellation()==-1){
            constellation = userCharacterResp.getConstellation();
        }
        // Same rule as constellation: 170 is sent as 170 and -1 as -1, while 0 or -3 become null.
        Integer height = null;
        // As with constellation, the height getter is read once for each comparison and once more
        // when stored.
        if (userCharacterResp.getHeight()>0||userCharacterResp.getHeight()==-1){
            height = userCharacterResp.getHeight();
        }
        // Skill tag ids are joined with commas and no trailing comma, so ids 3, 7 and 12 give
        // "3,7,12". A null list leaves the field null, but an empty list gives an empty string, so
        // the two cases reach the bean differently. Every element must be non-null, because
        // getId() is called on each one.
        String tagsArray = null;
        StringBuilder tags = new StringBuilder();
        List<DataTag> dataTags = userCharacterResp.getSkillTags();
        if(dataTags!=null){
            // m is taken once before the loop, so the loop relies on the list keeping its size
            // while ids are appended.
            int m = dataTags.size();
            for(int k = 0 ; k<m;k++){
                tags.append(dataTags.get(k).getId());
                // A comma follows every id except the last. With m = 3, commas are added after k =
                // 0 and k = 1 but not after k = 2.
                if(k<m-1){
                    tags.append(",");
                }
            }
            tagsArray = tags.toString();
        }

        // Property tags are joined the same way as skill tags: null list gives null, empty list
        // gives "".
        String tagsArray1 = null;
        StringBuilder tags1 = new StringBuilder();
        List<DataTag> dataTags1 = userCharacterResp.getPropertyTags();
        if(dataTags1!=null){
            int m = dataTags1.size();
            for(int k = 0 ; k<m;k++){
                tags1.append(dataTags1.get(k).getId());
                if(k<m-1){
                    tags1.append(",");
                }
            }
            tagsArray1 = tags1.toString();
        }

        // Emotional tags are joined the same way as skill tags.
        String tagsArray2 = null;
        StringBuilder tags2 = new StringBuilder();
        List<DataTag> dataTags2 = userCharacterResp.getEmotionalTags();
        if(dataTags2!=null){
            int m = dataTags2.size();
            for(int k = 0 ; k<m;k++){
                tags2.append(dataTags2.get(k).getId());
                if(k<m-1){
                    tags2.append(",");
                }
            }
            tagsArray2 = tags2.toString();
        }

        // Interest tags are joined the same way as skill tags.
        String tagsArray3 = null;
        StringBuilder tags3 = new StringBuilder();
        List<DataTag> dataTags3 = userCharacterResp.getInterestTags();
        if(dataTags3!=null){
            int m = dataTags3.size();
            for(int k = 0 ; k<m;k++){
                tags3.append(dataTags3.get(k).getId());
                if(k<m-1){
                    tags3.append(",");
                }
            }
            tagsArray3 = tags3.toString();
        }

        // 0 when the virtual model is shown, 1 when it is hidden
        Integer virtualModel = null;
        // When the flag itself is null, virtualModel stays null rather than falling back to 0 or
        // 1.
        if (null!=userCharacterResp.getIsShowVirtualModel()){
            // The null check reads getIsShowVirtualModel(), but the value comes from
            // isShowVirtualModel(), a separate getter of UserCharacterResp.
            virtualModel = userCharacterResp.isShowVirtualModel() ? 0 : 1;
        }

        // The constructor receives the tag strings as skill, property, interest, then emotional,
        // so tagsArray3 is passed before tagsArray2 even though it is built after it. Nature,
        // decoration, sound ray, animal year, receiving fields and auth content go through without
        // conversion.
        EditCharacterDataBean editCharacterDataBean = new EditCharacterDataBean(bizId,bizType,userCharacterResp.getNature(),userCharacterResp.getDecoration(),userCharacterResp.getSoundRay(),constellation,height,
                userCharacterResp.getAnimalYear(),tagsArray,tagsArray1,tagsArray3,tagsArray2,userCharacterResp.getReceivingAddr(),userCharacterResp.getReceivingCellPhone(),
                userCharacterResp.getReceivingName(),userCharacterResp.getAuthContent(),virtualModel);
        // Nicknames and daily are set after construction and only when present. When they are
        // absent, the bean keeps whatever its constructor left there. Only each nickname's id is
        // sent, not the whole object.
        if (null!=userCharacterResp.getNicknameOne()){
            editCharacterDataBean.setNicknameOne(userCharacterResp.getNicknameOne().getId());
        }
        if (null!=userCharacterResp.getNicknameTwo()){
            editCharacterDataBean.setNicknameTwo(userCharacterResp.getNicknameTwo().getId());
        }


        if (null!=userCharacterResp.getDaily()){
            editCharacterDataBean.setDaily(userCharacterResp.getDaily());
        }

        // The bean travels as one argument alongside reviewName; nothing from userCharacterResp is
        // sent outside it.
        Call<ResponseNoData> call = getApiService().addUserDescribe(reviewName,editCharacterDataBean);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseLikeInfo> fetchLikeInfoSimple(long bizId, int bizType, long itemId, int itemType, String reviewName, ApiResponseCallback<ResponseLikeInfo> apiResponseCallback) {
        // Delegates with likeStyle, mediaId and reviewId left null.
        CallbackWrapper<ResponseLikeInfo> wrapper = fetchLikeInfo(bizId, bizType, itemId, itemType, null, null, null, reviewName, apiResponseCallback);
        return wrapper;
    }

    public CallbackWrapper<ResponseRoomPicAndVideo> fetchRoomPicAndVideo(long roomId, String[] mediaUrls, String reviewName, int categoryId,long[] tagIds, String roomTitle, ApiResponseCallback<ResponseRoomPicAndVideo> apiResponseCallback){
        // call starts null, but both branches below assign it before it is wrapped.
        Call<ResponseRoomPicAndVideo> call = null;
        // A non-positive roomId selects the endpoint that takes no room id. A positive roomId goes
        // to the variant that sends it along with the media.
        if (roomId <= 0) {
            // For example, roomId 0 or -5 lands here, and no room id is included in the call.
            call = getApiService().addRoomShareMedia(mediaUrls, reviewName,categoryId,tagIds, roomTitle);
        } else {
            // Reached only when roomId is at least 1. The other five arguments are the same as in
            // the branch above.
            call = getApiService().addRoomShareMediaWithRoom(roomId,mediaUrls, reviewName,categoryId,tagIds, roomTitle);
        }
        CallbackWrapper<ResponseRoomPicAndVideo> wrapper = new CallbackWrapper<ResponseRoomPicAndVideo>(call, apiResponseCallback).enqueue();
        return wrapper;


    }

    /**
     * likeContentSimple takes five values and returns ResponseNoData. By contrast, likeContent in
     * fetchLikeInfo also takes likeStyle, mediaId and reviewId and returns ResponseLikeInfo.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataPaged(long bizId, int subType, long itemId, int itemType, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().likeContentSimple(bizId,subType,itemId,itemType,reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The five values go to completeDailyMission in the order received. integralType is the only
     * long among them, and none is range-checked.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataCounted(int userType, long integralType, int taskId, int folderType, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().completeDailyMission(userType,integralType,taskId,folderType,reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * itemSize and page are boxed, so either can reach listMyMusicMenu as null. userId is a
     * primitive long and always carries a number.
     */
    public CallbackWrapper<ResponseMyMusicList> fetchMyMusicList(String reviewName, long userId, Integer itemSize, Integer page, ApiResponseCallback<ResponseMyMusicList> apiResponseCallback){
        Call<ResponseMyMusicList> call = getApiService().listMyMusicMenu(reviewName,userId,itemSize,page);
        CallbackWrapper<ResponseMyMusicList> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * Only reviewName is sent, and the method does nothing besides building and enqueueing the
     * request.
     */
    public CallbackWrapper<ResponseNoData> logout(String reviewName,ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().logout(reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * This request carries no reviewName, unlike most methods here. checkData, dataMark and
     * dataStyle keep their order.
     */
    public CallbackWrapper<ResponseProductWordsCheck> checkProductWords(String checkData, String dataMark, int dataStyle, ApiResponseCallback<ResponseProductWordsCheck> apiResponseCallback){
        Call<ResponseProductWordsCheck> call = getApiService().checkSmallVideoKeywords(checkData, dataMark, dataStyle);
        CallbackWrapper<ResponseProductWordsCheck> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * cid, chapterId and autoBuy follow reviewName in uploadWatchHistory. autoBuy is an int passed
     * as is, as in reportNoDataById.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataTimed(String reviewName, long cid, long chapterId, int autoBuy, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().uploadWatchHistory(reviewName,cid,chapterId,autoBuy);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * interParamTag is forwarded after reviewName, whereas fetchBalanceSimple reaches
     * getAccountBalanceSimple, which takes no tag. The raw callback is not checked against
     * ResponseBalance.
     */
    public CallbackWrapper<ResponseBalance> fetchBalance(String reviewName, InterParamTag interParamTag, ApiResponseCallback apiResponseCallback){
        Call<ResponseBalance> call = getApiService().getAccountBalance(reviewName,interParamTag);
        CallbackWrapper<ResponseBalance> wrapper = new CallbackWrapper<ResponseBalance>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * bizId and itemId are ints and bizType and itemType longs here. All eleven values go to
     * writeCommentSimple in the order received, and none is checked, so an empty cmt still sends a
     * request.
     */
    public CallbackWrapper<ResponseCommentInfo> fetchCommentInfo(int bizId, long bizType, int itemId, long itemType, int replyCount, String reviewName, String cmt, long tmpMediaId, long cmtId, long reviewId, String rspCode, ApiResponseCallback<ResponseCommentInfo> apiResponseCallback){
        Call<ResponseCommentInfo> call = getApiService().writeCommentSimple(bizId, bizType, itemId, itemType, replyCount, reviewName, cmt,tmpMediaId, cmtId, reviewId,rspCode);
        CallbackWrapper<ResponseCommentInfo> wrapper = new CallbackWrapper<ResponseCommentInfo>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseBalance> fetchBalanceSimple(String reviewName, ApiResponseCallback apiResponseCallback) {
        Call<ResponseBalance> call = getApiService().getAccountBalanceSimple(reviewName);
        CallbackWrapper<ResponseBalance> wrapper = new CallbackWrapper<ResponseBalance>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The sixteen values go to writeComment in the order received. tmpMediaId sits before
     * replyCount here, whereas fetchCommentInfo places it after cmt. parentCid, previewFlag and
     * reviewStatus are boxed and may be null.
     */
    public CallbackWrapper<ResponseCommentInfo> fetchCommentInfoFull(int bizId, long bizType, int itemId, long itemType, long tmpMediaId, int replyCount, String reviewName, String cmt, long tmpIndex, long cmtId, long reviewId, Long parentCid, Boolean previewFlag, Long reviewStatus, String rspCode, String fileId, ApiResponseCallback<ResponseCommentInfo> apiResponseCallback){
        Call<ResponseCommentInfo> call = getApiService().writeComment(bizId, bizType, itemId, itemType, tmpMediaId, replyCount, reviewName, cmt, tmpIndex, cmtId, reviewId,parentCid,previewFlag,reviewStatus,rspCode,fileId);
        CallbackWrapper<ResponseCommentInfo> wrapper = new CallbackWrapper<ResponseCommentInfo>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * roomId is a String here and is forwarded without parsing; only pageNo and next are rewritten
     * before the call.
     */
    public CallbackWrapper<ResponseChatMsgList> fetchChatMsgList(String roomId, long pageNo, long next, long prev, long ch, int ext, ApiResponseCallback<ResponseChatMsgList> apiResponseCallback){
        Call<ResponseChatMsgList> call = null;
        // Non-positive ids are sent as absent
        Long gid = null;
        Long uid = null;
        // pageNo feeds gid and next feeds uid. For example, pageNo 0 and next 42 send gid as null
        // and uid as 42.
        if (pageNo > 0) {
            gid = pageNo;
        }
        if (next > 0) {
            uid = next;
        }
        // prev and ch are passed through unchanged, so zero or negative values for them reach the
        // service as numbers, not as null.
        call = getApiService().listChatMessages(roomId, gid, uid, prev, ch, ext);
        CallbackWrapper<ResponseChatMsgList> wrapper = new CallbackWrapper<ResponseChatMsgList>(call,
                apiResponseCallback)
                .enqueue();
        return wrapper;

    }

    public CallbackWrapper<ResponseCommentInfo> fetchCommentInfoBrief(int bizId, long bizType, int itemId, long itemType, long tmpMediaId, int replyCount, String reviewName, String cmt, long tmpIndex, long cmtId, long reviewId, String rspCode, ApiResponseCallback<ResponseCommentInfo> apiResponseCallback){
        CallbackWrapper<ResponseCommentInfo> wrapper = fetchCommentInfoFull(bizId, bizType, itemId, itemType, tmpMediaId, replyCount, reviewName,cmt, tmpIndex,
                cmtId, reviewId,
                null,  null,  null,
                null, rspCode, apiResponseCallback);
        return wrapper;
    }

    /**
     * listCommentsSimple receives the six values in order. fetchCommentListSecondary takes
     * identical parameters but calls listCommentsByTimeSimple instead.
     */
    public CallbackWrapper<ResponseCommentList> fetchCommentList(long parentCid, long reviewerId, int likeCount, int preview, int mediaId, String reviewName, ApiResponseCallback<ResponseCommentList> apiResponseCallback){
        Call<ResponseCommentList> call = getApiService().listCommentsSimple(parentCid, reviewerId, likeCount, preview,mediaId, reviewName);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Takes the same arguments as fetchCommentList; the two differ only in the service method they
     * call.
     */
    public CallbackWrapper<ResponseCommentList> fetchCommentListSecondary(long parentCid, long reviewerId, int likeCount, int preview, int mediaId, String reviewName, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        Call<ResponseCommentList> call = getApiService().listCommentsByTimeSimple(parentCid, reviewerId, likeCount, preview,mediaId, reviewName);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseCommentList> fetchCommentListFiltered(long bizId, long itemId, int bizType, int itemType, int mediaId, int preview, String reviewName, int gid, long id, int rspCode, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        // Both derived ids start null, so the non-positive case needs no else branch before the
        // single assignment of call.
        Call<ResponseCommentList> call = null;
        Integer tmptId = null;
        Long reviewId = null;
        // A non-positive gid is sent as a null tmptId, and a non-positive id as a null reviewId.
        // For example, gid 0 and id 9 send null and 9. All other arguments go through unchanged.
        if (gid > 0) {
            tmptId = gid;
        }

        if (id > 0) {
            reviewId = id;
        }
        // rspCode is an int in this call, while the comment-writing methods take rspCode as a
        // String. bizId and itemId precede bizType and itemType.
        call = getApiService().listComments(bizId, itemId, bizType, itemType, mediaId, preview, reviewName, tmptId,reviewId, rspCode);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;

    }
    public CallbackWrapper<ResponseCommentList> fetchCommentListDefault(long parentCid, long reviewerId, int likeCount, int preview, int mediaId, int replyCount, String reviewName, int tmpIndex,ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        // Delegates with createTime, isBack and isTop left null.
        CallbackWrapper<ResponseCommentList> wrapper = fetchCommentListExtended(parentCid, reviewerId, likeCount, preview,
                null,null, null,mediaId, replyCount,reviewName, tmpIndex, apiResponseCallback);
        return wrapper;
    }

    /**
     * createTime, isBack and isTop are the boxed parameters and may be null. tmpIndex goes last in
     * listCommentsFiltered, after reviewName.
     */
    public CallbackWrapper<ResponseCommentList> fetchCommentListExtended(long parentCid, long reviewerId, int likeCount, int preview, Long createTime, Boolean isBack, Long isTop, int mediaId, int replyCount, String reviewName, int tmpIndex, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        Call<ResponseCommentList> call = getApiService().listCommentsFiltered(parentCid, reviewerId, likeCount,preview, createTime, isBack, isTop,mediaId, replyCount,reviewName,tmpIndex);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * refId is a boxed Long and is forwarded even when null. cmtId, reviewName and the
     * InterParamTag follow it into addForbidUser.
     */
    public CallbackWrapper<ResponseNoData> requestNoDataOwned(Long refId, long cmtId, String reviewName, InterParamTag interParamTag, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().addForbidUser(refId, cmtId,reviewName,interParamTag);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;

    }

    public CallbackWrapper<ResponseCommentList> fetchCommentListPaged(long parentCid, long reviewerId, int likeCount, int preview, int mediaId, int replyCount, String reviewName, int tmpIndex, long id, int rspCode, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        Call<ResponseCommentList> call = null;
        Integer tmptId = null;
        Long reviewId = null;
        // Same rule as fetchCommentListFiltered: tmpIndex and id are kept only when positive and
        // otherwise sent as null.
        if (tmpIndex > 0) {
            tmptId = tmpIndex;
        }

        if (id > 0) {
            reviewId = id;
        }
        // For example, tmpIndex 4 and id 0 send tmptId 4 and reviewId null. This call also carries
        // replyCount, which listComments in fetchCommentListFiltered does not take.
        call = getApiService().listCommentsByTimeWithJump(parentCid, reviewerId, likeCount, preview,mediaId, replyCount,reviewName, tmptId,reviewId, rspCode);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;

    }

    /**
     * tmptId is boxed and forwarded as given, unlike the comment list methods that derive it from
     * a positive int. eId is a long here.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataWithId(long userId, long itemId, long itemType, Integer tmptId, long eId, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().reportNovelDialogExposure(userId, itemId, itemType, tmptId, eId, reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * createTime is boxed and may be null. listCommentsByTime also takes tmpIndex as its last
     * value, which listAuthorComments in fetchCommentListNoBoolean does not.
     */
    public CallbackWrapper<ResponseCommentList> fetchCommentListByParent(long parentCid, long reviewerId, int likeCount, int preview, Long createTime, int mediaId, int replyCount, String reviewName, int tmpIndex, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        Call<ResponseCommentList> call = getApiService().listCommentsByTime(parentCid, reviewerId, likeCount, preview, createTime, mediaId,replyCount,reviewName,tmpIndex);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Shares ResponseJoinGroupMsgData with fetchJoinGroupMsg but calls changeGroupMember with
     * reviewName, groupId and pageNo.
     */
    public CallbackWrapper<ResponseJoinGroupMsgData> fetchJoinGroupMsgByName(String reviewName, long groupId, int pageNo, ApiResponseCallback<ResponseJoinGroupMsgData> apiResponseCallback) {
        Call<ResponseJoinGroupMsgData> call = getApiService().changeGroupMember(reviewName, groupId, pageNo);
        CallbackWrapper<ResponseJoinGroupMsgData> wrapper =
                new CallbackWrapper<ResponseJoinGroupMsgData>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseCommonConfiguration> fetchCommonConfiguration(int version, String roomId, ApiResponseCallback<ResponseCommonConfiguration> apiResponseCallback){
        // The memory and CPU summary is computed again on every call from the application context,
        // so AppResources must already hold a context when this runs.
        String deviceInfo = DeviceUtils.getMemoryAndCpuSummary(AppResources.getInstance().getContext());
        // The freshly computed summary goes between version and roomId.
        Call<ResponseCommonConfiguration> call = getApiService().queryCommonConfiguration(version, deviceInfo,roomId);
        CallbackWrapper<ResponseCommonConfiguration> wrapper = new CallbackWrapper<ResponseCommonConfiguration>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * groupNickName and groupNameSec are forwarded as given. reportGroupActivityExposure sends the
     * same pair to a different endpoint.
     */
    public CallbackWrapper<ResponseCheckGroupWhiteList> fetchGroupWhiteList(String groupNickName, String groupNameSec, ApiResponseCallback<ResponseCheckGroupWhiteList> apiResponseCallback){
        Call<ResponseCheckGroupWhiteList> call = getApiService().checkGroupWhiteList(groupNickName,groupNameSec);
        CallbackWrapper<ResponseCheckGroupWhiteList> wrapper = new CallbackWrapper<ResponseCheckGroupWhiteList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseConfiguration> fetchConfiguration(int version, String roomId, ApiResponseCallback<ResponseConfiguration> apiResponseCallback){
        // Same device summary as fetchCommonConfiguration, recomputed on each call, with the same
        // requirement that AppResources holds a context.
        String deviceInfo = DeviceUtils.getMemoryAndCpuSummary(AppResources.getInstance().getContext());
        // Differs from fetchCommonConfiguration only in calling queryConfiguration and in
        // returning ResponseConfiguration.
        Call<ResponseConfiguration> call = getApiService().queryConfiguration(version,deviceInfo,roomId);
        CallbackWrapper<ResponseConfiguration> wrapper = new CallbackWrapper<ResponseConfiguration>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * bussinessIds is one String forwarded without parsing or splitting. userId and dynamicType
     * precede it in deleteWatchHistory.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataSimple(long userId, int dynamicType, String bussinessIds, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().deleteWatchHistory(userId,dynamicType,bussinessIds);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<LiveRoomPriceResponse> fetchLiveRoomPrice(long userId, int roomId, String reviewName, ApiResponseCallback<LiveRoomPriceResponse> apiResponseCallback){
        // Arguments are reordered for the service: reviewName, then userId, then roomId.
        Call<LiveRoomPriceResponse> call = getApiService().getTipPrice(reviewName,userId,roomId);
        CallbackWrapper<LiveRoomPriceResponse> wrapper = new CallbackWrapper<LiveRoomPriceResponse>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Every nullable argument is forwarded as given; nothing is checked here before the request is
     * built.
     */
    public CallbackWrapper<ResponseNoData> submitWithStrings(@Nullable String advId, @Nullable String materialId, @Nullable String appId, int exposureTime, @Nullable String reviewName, @Nullable ApiResponseCallback<ResponseNoData> apiResponseCallback){
        // exposureTime is the only primitive argument, so it is the one value that cannot reach
        // reportAdvExposure as null.
        Call<ResponseNoData> call = getApiService().reportAdvExposure(advId,materialId,appId,exposureTime,reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseCommentList> fetchCommentListNoExtra(long parentCid, long reviewerId, int likeCount, int preview, int mediaId, int replyCount, String reviewName, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        // Delegates with createTime left null.
        CallbackWrapper<ResponseCommentList> wrapper = fetchCommentListNoBoolean(parentCid, reviewerId, likeCount, preview,
                null,mediaId, replyCount,reviewName, apiResponseCallback);
        return wrapper;
    }

    /**
     * The request goes through addAudio with all eight values in order. aulistenRsId and eId are
     * longs and aulistenDuration an int, and none is checked.
     */
    public CallbackWrapper<ResponseTimeline> fetchTimeline(String reviewName, String imgTxtDesc, int aulistenDuration, long aulistenRsId, String aulistenRsName, String aulistenUrl, String audioWave, long eId, ApiResponseCallback<ResponseTimeline> apiResponseCallback){
        Call<ResponseTimeline> call = getApiService().addAudio(reviewName, imgTxtDesc,aulistenDuration, aulistenRsId, aulistenRsName, aulistenUrl, audioWave, eId);
        CallbackWrapper<ResponseTimeline> wrapper = new CallbackWrapper<ResponseTimeline>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Calls listAuthorComments, which takes no tmpIndex. createTime is boxed and may be null, as
     * fetchCommentListNoExtra passes it.
     */
    public CallbackWrapper<ResponseCommentList> fetchCommentListNoBoolean(final long parentCid, long reviewerId, int likeCount, int preview, Long createTime, final int mediaId, int replyCount, String reviewName, ApiResponseCallback<ResponseCommentList> apiResponseCallback) {
        Call<ResponseCommentList> call = getApiService().listAuthorComments(parentCid, reviewerId, likeCount, preview, createTime, mediaId,replyCount,reviewName);
        CallbackWrapper<ResponseCommentList> wrapper = new CallbackWrapper<ResponseCommentList>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    public CallbackWrapper<ResponseCreateAudioReward> fetchCreateAudioReward(String reviewName, long dynamicId, long rewardPrice, int animationId, ApiResponseCallback<ResponseCreateAudioReward> apiResponseCallback){
        // reviewName moves to the last position in the service call.
        Call<ResponseCreateAudioReward> call = getApiService().createAudioTip(dynamicId,rewardPrice,animationId,reviewName);
        CallbackWrapper<ResponseCreateAudioReward> wrapper = new CallbackWrapper<ResponseCreateAudioReward>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Only reviewName is sent to getDarkModeResource.
     */
    public CallbackWrapper<ResponseDarkModeResp> fetchDarkMode(String reviewName, ApiResponseCallback<ResponseDarkModeResp> apiResponseCallback){
        Call<ResponseDarkModeResp> call = getApiService().getDarkModeResource(reviewName);
        CallbackWrapper<ResponseDarkModeResp> wrapper = new CallbackWrapper<ResponseDarkModeResp>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Posts the ImgTxtBody through addImgTxt and returns ResponseTimeline.
     */
    public CallbackWrapper<ResponseTimeline> submitTimeline(String reviewName, ImgTxtBody imgTxtBody, ApiResponseCallback<ResponseTimeline> apiResponseCallback){
        Call<ResponseTimeline> call = getApiService().addImgTxt(reviewName, imgTxtBody);
        CallbackWrapper<ResponseTimeline> wrapper = new CallbackWrapper<ResponseTimeline>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The first three values are reversed for getDynamicInfo, which receives reviewName, cid, then
     * roomId; the remaining six keep their order. aulistenRsId and aulistenRsName are Doubles and
     * aulistenDuration an Integer, so each may be null.
     */
    public CallbackWrapper<ResponseDynamicInfo> fetchDynamicInfo(long roomId, int cid, String reviewName, Double aulistenRsId, Double aulistenRsName, String eId, String aulistenUrl, Integer aulistenDuration, String audioWave, ApiResponseCallback<ResponseDynamicInfo> apiResponseCallback){
        Call<ResponseDynamicInfo> call = getApiService().getDynamicInfo(reviewName, cid, roomId, aulistenRsId, aulistenRsName,eId,aulistenUrl, aulistenDuration, audioWave);
        CallbackWrapper<ResponseDynamicInfo> wrapper = new CallbackWrapper<ResponseDynamicInfo>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Takes the same inputs as submitTimeline; only the service method, addImgTxtNew, differs.
     */
    public CallbackWrapper<ResponseTimeline> submitTimelineAlt(String reviewName, ImgTxtBody imgTxtBody, ApiResponseCallback<ResponseTimeline> apiResponseCallback){
        Call<ResponseTimeline> call = getApiService().addImgTxtNew(reviewName,imgTxtBody);
        CallbackWrapper<ResponseTimeline> wrapper = new CallbackWrapper<ResponseTimeline>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * getDynamicShare takes no reviewName. The response type is the same ResponseShareInfo that
     * fetchShareInfo gets from getNovelChapterShare.
     */
    public CallbackWrapper<ResponseShareInfo> fetchShareInfoById(long novelId, int cid, String extInfo, ApiResponseCallback<ResponseShareInfo> apiResponseCallback){
        Call<ResponseShareInfo> call =
                getApiService().getDynamicShare(novelId, cid, extInfo);
        CallbackWrapper<ResponseShareInfo> wrapper = new CallbackWrapper<ResponseShareInfo>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * createNovelTip receives cid, novelId, then reviewName, whereas fetchCreateFeedWithTags sends
     * novelId before cid.
     */
    public CallbackWrapper<ResponseCreateFeed> fetchCreateFeed(String reviewName, long cid, long novelId, ApiResponseCallback<ResponseCreateFeed> apiResponseCallback){
        Call<ResponseCreateFeed> call = getApiService().createNovelTip(cid,novelId,reviewName);
        CallbackWrapper<ResponseCreateFeed> wrapper = new CallbackWrapper<ResponseCreateFeed>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * novelId is a boxed Long and may be null, and getPrinoLiaDetail takes the four values in the
     * order received.
     */
    public CallbackWrapper<ResponseDataPrinoLiaBigCard> fetchPrinoLiaBigCard(String reviewName, long cid, Long novelId, int bizId, ApiResponseCallback<ResponseDataPrinoLiaBigCard> callback) {
        Call<ResponseDataPrinoLiaBigCard> call = getApiService().getPrinoLiaDetail(reviewName, cid, novelId,
                bizId);
        CallbackWrapper<ResponseDataPrinoLiaBigCard> wrapper = new CallbackWrapper<ResponseDataPrinoLiaBigCard>(call,
                callback).enqueue();
        return wrapper;
    }

    /**
     * reviewName moves to the last position. The other eight values keep their order, starting
     * with novelId and cid.
     */
    public CallbackWrapper<ResponseCreateFeed> fetchCreateFeedWithTags(String reviewName, long novelId, long cid, long tagSourceId, long sectionId, long chapterId, int tipChannel, int rewardWorthy, int feelWorthy, ApiResponseCallback<ResponseCreateFeed> apiResponseCallback) {
        Call<ResponseCreateFeed> call = getApiService().createNovelTipWithReceiver(novelId, cid, tagSourceId,sectionId,chapterId,tipChannel,rewardWorthy,feelWorthy,reviewName);
        CallbackWrapper<ResponseCreateFeed> wrapper =
                new CallbackWrapper<ResponseCreateFeed>(call, apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * Unlike fetchPrinoLiaBigCard, the boxed value here is dynamicId and the service is
     * getPicbookCardDetail; the response type is the same.
     */
    public CallbackWrapper<ResponseDataPrinoLiaBigCard> fetchPrinoLiaBigCardAlt(String reviewName, long novelId, Long dynamicId, int cid, ApiResponseCallback<ResponseDataPrinoLiaBigCard> callback) {
        Call<ResponseDataPrinoLiaBigCard> call = getApiService().getPicbookCardDetail(reviewName, novelId, dynamicId,
                cid);
        CallbackWrapper<ResponseDataPrinoLiaBigCard> wrapper = new CallbackWrapper<ResponseDataPrinoLiaBigCard>(call,
                callback).enqueue();
        return wrapper;
    }

    /**
     * serviceId and applyAmount are boxed and may be null. fetchOrderWithExtra adds accountType
     * and calls createHongdouOrder instead of createHongdouOrderSimple.
     */
    public CallbackWrapper<ResponseOrder> fetchOrder(String reviewName, Integer serviceId, long bizId, String extInfo, Integer applyAmount, ApiResponseCallback<ResponseOrder> apiResponseCallback){
        Call<ResponseOrder> call = getApiService().createHongdouOrderSimple(reviewName,serviceId,bizId,extInfo,applyAmount);
        CallbackWrapper<ResponseOrder> wrapper = new CallbackWrapper<ResponseOrder>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The five values go to getPrinoLiaHomepage in order. cid and feelId are ints, and neither is
     * checked.
     */
    public CallbackWrapper<ResponseDataPrinoLia> fetchPrinoLia(String reviewName, long uid, long novelId, int cid, int feelId, ApiResponseCallback<ResponseDataPrinoLia> apiResponseCallback){
        Call<ResponseDataPrinoLia> call = getApiService().getPrinoLiaHomepage(reviewName, uid, novelId,cid,feelId);
        CallbackWrapper<ResponseDataPrinoLia> wrapper = new CallbackWrapper<ResponseDataPrinoLia>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * accountType is the sixth and last value. Like serviceId and applyAmount, it is boxed and is
     * forwarded even when null.
     */
    public CallbackWrapper<ResponseOrder> fetchOrderWithExtra(String reviewName, Integer serviceId, long bizId, String extInfo, Integer applyAmount, Integer accountType, final ApiResponseCallback<ResponseOrder> apiResponseCallback) {
        Call<ResponseOrder> call = getApiService().createHongdouOrder(reviewName,serviceId,bizId,extInfo,applyAmount,accountType);
        CallbackWrapper<ResponseOrder> wrapper = new CallbackWrapper<ResponseOrder>(call, apiResponseCallback)
                .enqueue();
        return wrapper;

    }

    public CallbackWrapper<ResponseJoinedGroups> fetchJoinedGroups(String reviewName, int pageNo, int pageSize, ApiResponseCallback<ResponseJoinedGroups> apiResponseCallback){
        // The second argument is fixed at 0. Callers can only choose the page number and page
        // size.
        Call<ResponseJoinedGroups> call = getApiService().listJoinedGroups(reviewName,0,pageNo,pageSize);
        CallbackWrapper<ResponseJoinedGroups> wrapper = new CallbackWrapper<ResponseJoinedGroups>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * reviewName moves to the last position, and reviewId, authorId and rewardId keep their order
     * for createVideoTip.
     */
    public CallbackWrapper<ResponseCreateVideoReward> fetchCreateVideoReward(String reviewName, long reviewId, long authorId, int rewardId, final ApiResponseCallback<ResponseCreateVideoReward> apiResponseCallback) {
        Call<ResponseCreateVideoReward> call = getApiService().createVideoTip(reviewId, authorId, rewardId,
                reviewName);
        CallbackWrapper<ResponseCreateVideoReward> wrapper = new CallbackWrapper<ResponseCreateVideoReward>(call, apiResponseCallback).enqueue();
        return wrapper;
    }
    /**
     * roomId, reviewName and the InterParamTag go to queryRoomById in the order received.
     */
    public CallbackWrapper<ResponseLiveRoomInfo> fetchLiveRoomInfo(long roomId, String reviewName, InterParamTag interParamTag, ApiResponseCallback<ResponseLiveRoomInfo> apiResponseCallback) {
        Call<ResponseLiveRoomInfo> call = getApiService().queryRoomById(roomId, reviewName,interParamTag);
        CallbackWrapper<ResponseLiveRoomInfo> wrapper = new CallbackWrapper<ResponseLiveRoomInfo>(call, apiResponseCallback).enqueue();
        return wrapper;

    }

    /**
     * createTime and timeLimit are boxed, so deleteCommentSimple can send both as null. itemType
     * is an int here.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataMulti(long userId, long itemId, int itemType, Long createTime, Long timeLimit, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback) {
        Call<ResponseNoData> call = getApiService().deleteComment(userId, itemId, itemType,createTime, timeLimit, reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;

    }

    /**
     * tagId, pageNo and pageSize are ints forwarded unchanged, with reviewName last. No paging
     * bounds are enforced here.
     */
    public CallbackWrapper<ResponseMusicList> fetchMusicList(int tagId, int pageNo, int pageSize, String reviewName, ApiResponseCallback<ResponseMusicList> apiResponseCallback){
        Call<ResponseMusicList> call = getApiService().listBackgroundMusic(tagId, pageNo, pageSize, reviewName);
        CallbackWrapper<ResponseMusicList> wrapper =
                new CallbackWrapper<ResponseMusicList>(call, apiResponseCallback).enqueue();
        return wrapper;
    }


    public CallbackWrapper<ResponseNoData> deleteCommentSimple(long userId, long itemId, int timeLimit, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback) {
        // This method's third argument fills the itemType position of submitNoDataMulti. The
        // createTime and timeLimit parameters there are sent as null.
        CallbackWrapper<ResponseNoData> wrapper =
                submitNoDataMulti(userId, itemId, timeLimit, null,null, reviewName, apiResponseCallback);
        return wrapper;
    }

    /**
     * timeLimit is an int and exposeType a long, both forwarded after watchType. rspCode is a
     * String here.
     */
    public CallbackWrapper<ResponsePlayHistory> fetchPlayHistory(String reviewName, int watchType, int timeLimit, long exposeType, String rspCode, ApiResponseCallback<ResponsePlayHistory> apiResponseCallback){
        Call<ResponsePlayHistory> call = getApiService().listWatchHistory(reviewName, watchType, timeLimit, exposeType, rspCode);
        CallbackWrapper<ResponsePlayHistory> wrapper = new CallbackWrapper<ResponsePlayHistory>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * dynamicId is taken as an int and sent to deleteDynamic between uid and reviewName.
     */
    public CallbackWrapper<ResponseNoData> deleteDynamic(long uid, int dynamicId, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().deleteDynamic(uid, dynamicId, reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The request goes to setPushSwitch with subType as a boolean, and the result comes back as
     * PushSwitchStateResponse. fetchPushSwitch reads the setting through getPushSetting.
     */
    public CallbackWrapper<PushSwitchStateResponse> fetchPushSwitchState(int userId, boolean subType, String reviewName, ApiResponseCallback<PushSwitchStateResponse> apiResponseCallback){
        Call<PushSwitchStateResponse> call = getApiService().setPushSwitch(userId,subType,reviewName);
        CallbackWrapper<PushSwitchStateResponse> wrapper = new CallbackWrapper<PushSwitchStateResponse>(call, apiResponseCallback)
                .enqueue();

        return wrapper;
    }

    /**
     * timeLimit is a String here, and no reviewName is sent.
     */
    public CallbackWrapper<ResponseNoData> deleteRoom(long itemId, String timeLimit, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().deleteRoom(itemId,timeLimit);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Only reviewName is sent to getPushSetting.
     */
    public CallbackWrapper<PushSwitchResponse> fetchPushSwitch(String reviewName, ApiResponseCallback<PushSwitchResponse> apiResponseCallback){
        Call<PushSwitchResponse> call = getApiService().getPushSetting(reviewName);
        CallbackWrapper<PushSwitchResponse> wrapper = new CallbackWrapper<PushSwitchResponse>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * eId is an int and rspCode a String, both forwarded after reviewName.
     */
    public CallbackWrapper<ResponseNoData> deleteContentResource(String reviewName, int eId, String rspCode, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().deleteContentResource(reviewName, eId, rspCode);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Only the timeLimit String is sent; queryRedPoint receives no reviewName here.
     */
    public CallbackWrapper<ResponseRedPoint> fetchRedPoint(String timeLimit, ApiResponseCallback<ResponseRedPoint> apiResponseCallback){
        Call<ResponseRedPoint> call = getApiService().queryRedPoint(timeLimit);
        CallbackWrapper<ResponseRedPoint> wrapper = new CallbackWrapper<ResponseRedPoint>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * subType and hideFlag are ints passed as is, so any value reaches addCollect.
     */
    public CallbackWrapper<ResponseNoData> addCollect(String reviewName, long userId, int subType, int hideFlag, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().addCollect(reviewName, userId, subType, hideFlag);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * categoryId is sent before reviewName, the reverse of this method's parameters.
     */
    public CallbackWrapper<ResponseRoomSingleHot> fetchRoomSingleHot(String reviewName, int categoryId, ApiResponseCallback<ResponseRoomSingleHot> apiResponseCallback){
        Call<ResponseRoomSingleHot> call = getApiService().queryRoomChannelNav(categoryId, reviewName);
        CallbackWrapper<ResponseRoomSingleHot> wrapper = new CallbackWrapper<ResponseRoomSingleHot>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * doAwake receives reviewName and uid. fetchGiftWakeCondition instead sends reviewName and a
     * businessId to getAwakeCondition.
     */
    public CallbackWrapper<ResponseDataGiftWake> fetchGiftWake(String reviewName, long uid, ApiResponseCallback<ResponseDataGiftWake> apiResponseCallback){
        Call<ResponseDataGiftWake> call = getApiService().doAwake(reviewName,uid);
        CallbackWrapper<ResponseDataGiftWake> wrapper = new CallbackWrapper<ResponseDataGiftWake>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * reviewerId is a long and auId and replyCount are ints; all three are forwarded in order
     * before reviewName.
     */
    public CallbackWrapper<ResponseVideoShare> fetchVideoShare(long reviewerId, int auId, int replyCount, String reviewName, ApiResponseCallback<ResponseVideoShare> apiResponseCallback){
        Call<ResponseVideoShare> call = getApiService().getSmallVideoShare(reviewerId, auId, replyCount,reviewName);
        CallbackWrapper<ResponseVideoShare> wrapper = new CallbackWrapper<ResponseVideoShare>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }
    /**
     * No reviewName is sent. rspCode, contentSource and eId go to exportLetterMessageRead in the
     * order received.
     */
    public CallbackWrapper<ResponseNoData> exportLetterMessageRead(String rspCode,long contentSource, int eId, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().exportLetterMessageRead(rspCode,contentSource, eId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }


    /**
     * Two-argument counterpart of fetchVideoShare: getVideoShare receives only reviewerId and
     * reviewName.
     */
    public CallbackWrapper<ResponseVideoShare> fetchVideoShareById(long reviewerId, String reviewName, ApiResponseCallback<ResponseVideoShare> apiResponseCallback){
        Call<ResponseVideoShare> call =
                getApiService().getVideoShare(reviewerId, reviewName);
        CallbackWrapper<ResponseVideoShare> wrapper = new CallbackWrapper<ResponseVideoShare>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * The whole DataExposureList goes as one argument with reviewName.
     */
    public CallbackWrapper<ResponseNoData> submitExposure(DataExposureList dataExposureList, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().reportContentExposure(dataExposureList,reviewName);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * name and exposeId are forwarded without checks.
     */
    public CallbackWrapper<ResponseNoData> closeRadioDramaTooltip(String name,int exposeId,ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().closeRadioDramaTooltip(name,exposeId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call,apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Takes the same two strings as fetchGroupWhiteList, sent to reportGroupActivityExposure.
     */
    public CallbackWrapper<ResponseNoData> reportGroupActivityExposure(String groupNickName,String groupNameSec,ApiResponseCallback<ResponseNoData> apiResponseCallback){
        Call<ResponseNoData> call = getApiService().reportGroupActivityExposure(groupNickName,groupNameSec);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<ResponseNoData>(call,apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * name and cid are the only values sent to getRadioDramaTooltipInfo.
     */
    public CallbackWrapper<ResponseTooltipRespInfo> fetchTooltip(String name,int cid,ApiResponseCallback<ResponseTooltipRespInfo> apiResponseCallback){
        Call<ResponseTooltipRespInfo> call = getApiService().getRadioDramaTooltipInfo(name,cid);
        CallbackWrapper<ResponseTooltipRespInfo> wrapper = new CallbackWrapper<ResponseTooltipRespInfo>(call,apiResponseCallback).enqueue();
        return wrapper;
    }

    /**
     * businessId is forwarded after reviewName without checks.
     */
    public CallbackWrapper<ResponseDataGiftWakeCondition> fetchGiftWakeCondition(String reviewName, long businessId, ApiResponseCallback<ResponseDataGiftWakeCondition> apiResponseCallback){
        Call<ResponseDataGiftWakeCondition> call = getApiService().getAwakeCondition(reviewName,businessId);
        CallbackWrapper<ResponseDataGiftWakeCondition> wrapper = new CallbackWrapper<ResponseDataGiftWakeCondition>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

    /**
     * Reports the plays of a PlayCountReporter batch through the radio set play report, one request
     * per radio set play. Plays of other content (events with a bizTypeCode, such as videos) have no
     * report endpoint in the app and are not sent. The callback goes with the last request; with no
     * radio set play in the batch nothing is sent and null is returned.
     */
    public CallbackWrapper<ResponseNoData> reportPlayCount(ReportPlayCountEvent event, String reviewName, ApiResponseCallback<ResponseNoData> apiResponseCallback) {
        List<PlayCountEvent> setPlays = new ArrayList<>();
        // A null event or a null list leaves setPlays empty, and the send loop then does not run.
        if (event != null && event.getList() != null) {
            for (PlayCountEvent play : event.getList()) {
                // Null entries are skipped and only bizTypeCode 0 is kept. For example, codes 0, 2
                // and 0 keep the first and third plays.
                if (play != null && play.getBizTypeCode() == 0) {
                    setPlays.add(play);
                }
            }
        }
        // Stays null unless the loop below runs at least once.
        CallbackWrapper<ResponseNoData> wrapper = null;
        for (int i = 0; i < setPlays.size(); i++) {
            // Only each play's radioDramaSetId is sent; no other field of PlayCountEvent is used.
            Call<ResponseNoData> call = getApiService().reportRadioDramaSetPlay(reviewName, setPlays.get(i).getRadioDramaSetId());
            // With three plays, i = 0 and i = 1 pass a null callback and i = 2 passes
            // apiResponseCallback.
            wrapper = new CallbackWrapper<ResponseNoData>(call, i == setPlays.size() - 1 ? apiResponseCallback : null)
                    .enqueue();
        }
        // The wrappers of earlier requests are not kept, so the caller can reach only the last
        // one.
        return wrapper;
    }

    /**
     * refId is an int here. The three cmt strings and reviewName go to registerRealname in the
     * order received.
     */
    public CallbackWrapper<ResponseAttestation> fetchAttestation(int refId, String cmtLogoUrl, String cmtDesc, String cmtImgUrl,String reviewName, ApiResponseCallback<ResponseAttestation> apiResponseCallback){
        Call<ResponseAttestation> call = getApiService().registerRealname(refId, cmtLogoUrl, cmtDesc, cmtImgUrl,reviewName);
        CallbackWrapper<ResponseAttestation> wrapper = new CallbackWrapper<ResponseAttestation>(call, apiResponseCallback)
                .enqueue();
        return wrapper;
    }

}
