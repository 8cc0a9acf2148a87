/*
 * Client-side wrapper over the ShortVideoApi service obtained from ApiClient.createApiService.
 * Each public method gets the service from getService and builds a retrofit2 Call for one
 * endpoint. It then wraps that Call with the caller's ApiResponseCallback in a CallbackWrapper,
 * calls enqueue, and returns what enqueue returns. One instance is shared through getInstance, and
 * it creates its service on first request and reuses it after that. Most methods pass their
 * arguments through by position. A few add fixed values (10L, false), append
 * LocationLoCache.INSTANCE.getLo() read at call time, reorder arguments, or choose between two
 * endpoints.
 */
package video.network;

import android.text.TextUtils;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseCommentList;
import com.solrino.response.ResponseDanmuList;
import com.solrino.response.ResponseThemeCreateContent;
import com.solrino.response.ResponseTimeline;
import com.solrino.response.ResponseTimelineList;
import com.solrino.response.ResponseVideoShare;
import com.solrino.sharedbox.location.LocationLoCache;
import com.solrino.video.network.data.DataLotteryPost;
import com.solrino.video.network.response.DataMaterialDetailResponse;
import com.solrino.video.network.response.MaterialVideoResponse;
import com.solrino.video.network.response.ResponseAnimeInfo;
import com.solrino.video.network.response.ResponseAnimeList;
import com.solrino.video.network.response.ResponseAnimeVideoList;
import com.solrino.video.network.response.ResponseCreateLottery;
import com.solrino.video.network.response.ResponseDefaultTagList;
import com.solrino.video.network.response.ResponseDynamicBindDramaList;
import com.solrino.video.network.response.ResponseHomeTopic;
import com.solrino.video.network.response.ResponseHomeVideoDetail;
import com.solrino.video.network.response.ResponseHomeVideoList;
import com.solrino.video.network.response.ResponseHomeVideoListWrapper;
import com.solrino.video.network.response.ResponseHomeVideoSingle;
import com.solrino.video.network.response.ResponseLotteryDetail;
import com.solrino.video.network.response.ResponseLotteryInfo;
import com.solrino.video.network.response.ResponseLotteryUser;
import com.solrino.video.network.response.ResponseMaterialList;
import com.solrino.video.network.response.ResponseOutlinkParseResult;
import com.solrino.video.network.response.ResponsePlayLetDramaSetBuyResult;
import com.solrino.video.network.response.ResponsePlaylet;
import com.solrino.video.network.response.ResponsePlayletContent;
import com.solrino.video.network.response.ResponsePlaylistVideo;
import com.solrino.video.network.response.ResponsePublishVideoResult;
import com.solrino.video.network.response.ResponseSearchTopicContent;
import com.solrino.video.network.response.ResponseSelectPia;
import com.solrino.video.network.response.ResponseStatementConfig;
import com.solrino.video.network.response.ResponseTopicDetailInfo;
import com.solrino.video.network.response.ResponseTopicProductionInfo;
import com.solrino.video.network.response.ResponseVideoFeedRankList;

import app.response.TopicListResponse;

import retrofit2.Call;

public class VideoApi {
    /**
     * Null until the first request. getService fills it once, and every later call on this
     * instance reuses it.
     */
    private ShortVideoApi service;

    /**
     * Private, so instances come only from getInstance.
     */
    private VideoApi() {

    }

    /**
     * Every public method goes through here rather than reading the field, so none of them sees
     * the service as null.
     */
    private ShortVideoApi getService() {
        if (service == null) {
            service = ApiClient.createApiService(ShortVideoApi.class);
        }
        return service;
    }

    /**
     * Double-checked creation. The unlocked check avoids synchronizing once the instance exists.
     * The second check inside LOCK stops two threads that both saw null from each constructing an
     * instance.
     */
    public static VideoApi getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoApi();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Shared instance, null until the first getInstance call.
     */
    private static VideoApi INSTANCE;

    /**
     * Monitor used only by getInstance while creating the instance.
     */
    private static final Object LOCK = new Object();

    /**
     * Fetches one page of a theme's materials. themeId, page, pageSize and loGroup go to
     * getThemeMaterialList in the same order.
     */
    public CallbackWrapper<ResponseMaterialList> getMaterialList(long themeId, int page, int pageSize, String loGroup, ApiResponseCallback<ResponseMaterialList> callback) {
        Call<ResponseMaterialList> call = getService().getThemeMaterialList(themeId, page, pageSize, loGroup);
        return new CallbackWrapper<ResponseMaterialList>(call, callback).enqueue();
    }

    /**
     * Passes shareLink and themeId to getMaterialVideoShare.
     */
    public CallbackWrapper<ResponseVideoShare> getShareLinkVideo(String shareLink, long themeId, ApiResponseCallback<ResponseVideoShare> callback) {
        Call<ResponseVideoShare> call = getService().getMaterialVideoShare(shareLink, themeId);
        return new CallbackWrapper<ResponseVideoShare>(call, callback).enqueue();
    }

    /**
     * Passes themeId, materialId, uid and loGroup to getMaterialVideoList. The uid is sent exactly
     * as the caller gives it.
     */
    public CallbackWrapper<MaterialVideoResponse> getMaterialVideo(long themeId, long materialId, long uid, String loGroup, ApiResponseCallback<MaterialVideoResponse> callback) {
        Call<MaterialVideoResponse> call = getService().getMaterialVideoList(themeId, materialId, uid, loGroup);
        return new CallbackWrapper<MaterialVideoResponse>(call, callback).enqueue();
    }

    /**
     * Share data for one content id comes from getThemeContentShare, with loGroup sent alongside.
     */
    public CallbackWrapper<ResponseVideoShare> getVideoShare(long contentId, String loGroup, ApiResponseCallback<ResponseVideoShare> callback) {
        Call<ResponseVideoShare> call = getService().getThemeContentShare(contentId, loGroup);
        return new CallbackWrapper<ResponseVideoShare>(call, callback).enqueue();
    }

    /**
     * Each call enqueues a single getSmallVideoLoop request for contentId and loGroup. Nothing
     * here repeats it.
     */
    public CallbackWrapper<ResponsePublishVideoResult> getPublishResult(long contentId, String loGroup, ApiResponseCallback<ResponsePublishVideoResult> callback) {
        Call<ResponsePublishVideoResult> call = getService().getSmallVideoLoop(contentId, loGroup);
        return new CallbackWrapper<ResponsePublishVideoResult>(call, callback).enqueue();
    }

    /**
     * Asks getShortDramaVideoList for the entries tied to videoId, sending loGroup as well.
     */
    public CallbackWrapper<ResponsePlaylistVideo> getPlaylistVideo(long videoId, String loGroup, ApiResponseCallback<ResponsePlaylistVideo> callback) {
        Call<ResponsePlaylistVideo> call = getService().getShortDramaVideoList(videoId, loGroup);
        return new CallbackWrapper<ResponsePlaylistVideo>(call, callback).enqueue();
    }

    /**
     * page, pageSize and videoId are boxed and forwarded unchanged to getPlayletRecommendList,
     * nulls included, together with playletId and loGroup.
     */
    public CallbackWrapper<ResponsePlaylet> getPlaylet(Integer page, Integer pageSize, long playletId, Long videoId, String loGroup, ApiResponseCallback<ResponsePlaylet> callback) {
        Call<ResponsePlaylet> call = getService().getPlayletRecommendList(page, pageSize, playletId, videoId, loGroup);
        return new CallbackWrapper<ResponsePlaylet>(call, callback).enqueue();
    }

    /**
     * Looks up by videoId alone through getMultimediaRecommendIndex. It returns the same
     * ResponsePlaylet type as getPlaylet.
     */
    public CallbackWrapper<ResponsePlaylet> getPlayletById(long videoId, String loGroup, ApiResponseCallback<ResponsePlaylet> callback) {
        Call<ResponsePlaylet> call = getService().getMultimediaRecommendIndex(videoId, loGroup);
        return new CallbackWrapper<ResponsePlaylet>(call, callback).enqueue();
    }

    /**
     * Forwards page, pageSize, uid, videoId, groupId and loGroup in that order to
     * getMultimediaIndexContents. The boxed values may be null and are passed as they are.
     */
    public CallbackWrapper<ResponsePlayletContent> getPlayletContent(Integer page, Integer pageSize, long uid, Long videoId, Long groupId, String loGroup, ApiResponseCallback<ResponsePlayletContent> callback) {
        Call<ResponsePlayletContent> call = getService().getMultimediaIndexContents(page, pageSize, uid, videoId, groupId, loGroup);
        return new CallbackWrapper<ResponsePlayletContent>(call, callback).enqueue();
    }

    /**
     * Sends uid first to getSmallVideoInDrama, then the same video, location and request fields as
     * getNearbyHomeVideoSingle. The last argument is LocationLoCache.INSTANCE.getLo(), read when
     * this method runs, not a caller value.
     */
    public CallbackWrapper<ResponseHomeVideoSingle> getHomeVideoSingle(long uid, long videoId, int pageType, Double la, Double lo, String source, String requestType, String requestCode, int contentScene, ApiResponseCallback<ResponseHomeVideoSingle> callback) {
        Call<ResponseHomeVideoSingle> call = getService().getSmallVideoInDrama(uid, videoId, pageType, la, lo, source, requestType, requestCode, contentScene, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseHomeVideoSingle>(call, callback).enqueue();
    }

    /**
     * Sends the same fields as getHomeVideoSingle, minus uid, to getSmallVideoById, again ending
     * with the cached getLo() value.
     */
    public CallbackWrapper<ResponseHomeVideoSingle> getNearbyHomeVideoSingle(long videoId, int pageType, Double la, Double lo, String source, String requestType, String requestCode, int contentScene, ApiResponseCallback<ResponseHomeVideoSingle> callback) {
        Call<ResponseHomeVideoSingle> call = getService().getSmallVideoById(videoId, pageType, la, lo, source, requestType, requestCode, contentScene, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseHomeVideoSingle>(call, callback).enqueue();
    }

    /**
     * Here lo comes from the caller and goes to getStatementConfig. The LocationLoCache value is
     * not used.
     */
    public CallbackWrapper<ResponseStatementConfig> getStatementConfig(String lo, ApiResponseCallback<ResponseStatementConfig> callback) {
        Call<ResponseStatementConfig> call = getService().getStatementConfig(lo);
        return new CallbackWrapper<ResponseStatementConfig>(call, callback).enqueue();
    }

    /**
     * Page of selections with no theme filter: page, pageSize and loGroup go to
     * getThemeAndMaterialList.
     */
    public CallbackWrapper<ResponseSelectPia> getSelectPia(int page, int pageSize, String loGroup, ApiResponseCallback<ResponseSelectPia> callback) {
        Call<ResponseSelectPia> call = getService().getThemeAndMaterialList(page, pageSize, loGroup);
        return new CallbackWrapper<ResponseSelectPia>(call, callback).enqueue();
    }

    /**
     * Takes loGroup before themeId but sends themeId before loGroup to getThemeListByLabel.
     * Callers must follow this method's order, not the service's.
     */
    public CallbackWrapper<ResponseSelectPia> getSelectPiaByUser(int page, int pageSize, String loGroup, long themeId, ApiResponseCallback<ResponseSelectPia> callback) {
        Call<ResponseSelectPia> call = getService().getThemeListByLabel(page, pageSize, themeId, loGroup);
        return new CallbackWrapper<ResponseSelectPia>(call, callback).enqueue();
    }

    /**
     * Reads the detail for themeId through getThemeDetail, with loGroup.
     */
    public CallbackWrapper<ResponseTopicDetailInfo> getTopicDetail(long themeId, String loGroup, ApiResponseCallback<ResponseTopicDetailInfo> callback) {
        Call<ResponseTopicDetailInfo> call = getService().getThemeDetail(themeId, loGroup);
        return new CallbackWrapper<ResponseTopicDetailInfo>(call, callback).enqueue();
    }

    /**
     * Reads one content's detail by contentId through getThemeContentDetail, with loGroup.
     */
    public CallbackWrapper<ResponseTopicProductionInfo> getTopicProduction(long contentId, String loGroup, ApiResponseCallback<ResponseTopicProductionInfo> callback) {
        Call<ResponseTopicProductionInfo> call = getService().getThemeContentDetail(contentId, loGroup);
        return new CallbackWrapper<ResponseTopicProductionInfo>(call, callback).enqueue();
    }

    /**
     * Unlike getVideoShare, which sends loGroup to getThemeContentShare, this sends a shareType
     * string with contentId to getThemeShare.
     */
    public CallbackWrapper<ResponseVideoShare> getVideoShareExtra(long contentId, String shareType, ApiResponseCallback<ResponseVideoShare> callback) {
        Call<ResponseVideoShare> call = getService().getThemeShare(contentId, shareType);
        return new CallbackWrapper<ResponseVideoShare>(call, callback).enqueue();
    }

    /**
     * targetId, page, pageSize, source and loGroup go unchanged to getSmallVideoContentList.
     * source is an int here, while the home feed methods take it as a String.
     */
    public CallbackWrapper<ResponseHomeVideoListWrapper> getTopicVideoList(long targetId, int page, int pageSize, int source, String loGroup, ApiResponseCallback<ResponseHomeVideoListWrapper> callback) {
        Call<ResponseHomeVideoListWrapper> call = getService().getSmallVideoContentList(targetId, page, pageSize, source, loGroup);
        return new CallbackWrapper<ResponseHomeVideoListWrapper>(call, callback).enqueue();
    }

    /**
     * Requests danmaku for targetId and videoId between timeMillis and endTimeMillis through
     * getDanmakuList. Both times are forwarded as given, with no ordering check here.
     */
    public CallbackWrapper<ResponseDanmuList> getDanmuList(long targetId, long videoId, long timeMillis, long endTimeMillis, String loGroup, ApiResponseCallback<ResponseDanmuList> callback) {
        Call<ResponseDanmuList> call = getService().getDanmakuList(targetId, videoId, timeMillis, endTimeMillis, loGroup);
        return new CallbackWrapper<ResponseDanmuList>(call, callback).enqueue();
    }

    /**
     * shareType, contentId, page and pageSize go to getVideoFeedRankList in that order.
     */
    public CallbackWrapper<ResponseVideoFeedRankList> getVideoFeedRank(String shareType, long contentId, int page, int pageSize, ApiResponseCallback<ResponseVideoFeedRankList> callback) {
        Call<ResponseVideoFeedRankList> call = getService().getVideoFeedRankList(shareType, contentId, page, pageSize);
        return new CallbackWrapper<ResponseVideoFeedRankList>(call, callback).enqueue();
    }

    /**
     * Inserts the constant 10L between type and flowType and appends the cached getLo() value. The
     * other arguments keep their order when passed to getSmallVideoTimeline.
     */
    public CallbackWrapper<ResponseHomeVideoList> getHomeVideoList(int type, int flowType, long timeMillis, Double la, Double lo, String source, String requestType, String requestCode, int contentScene, ApiResponseCallback<ResponseHomeVideoList> callback) {
        Call<ResponseHomeVideoList> call = getService().getSmallVideoTimeline(type, 10L, flowType, timeMillis, la, lo, source, requestType, requestCode, contentScene, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseHomeVideoList>(call, callback).enqueue();
    }

    /**
     * Calls getVideoTimelineFiltered with a reordered list. 10L follows flowType, and cps, taken
     * seventh here, is sent after contentScene, just before the cached getLo() value. Any nonzero
     * topicId, negatives included, passes unchanged, and no requestCode is sent.
     */
    public CallbackWrapper<ResponseHomeVideoList> getHomeVideoListByFilter(int flowType, long timeMillis, int topicId, long filterTypeId, long filterValue, String qas, String cps, int tagId, Double la, Double lo, String source, String requestType, int contentScene, ApiResponseCallback<ResponseHomeVideoList> callback) {
        // A topic id of 0 is sent as 1
        Call<ResponseHomeVideoList> call = getService().getVideoTimelineFiltered(flowType, 10L, timeMillis, topicId == 0 ? 1 : topicId, filterTypeId, filterValue, qas, tagId, la, lo, source, requestType, contentScene, cps, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseHomeVideoList>(call, callback).enqueue();
    }

    /**
     * la, lo, source, requestType and contentScene go first to getNearbyTimeline, then the
     * constant 10L, then cps, then the cached getLo() value.
     */
    public CallbackWrapper<ResponseHomeVideoList> getHomeVideoListByLocation(Double la, Double lo, String source, String requestType, int contentScene, String cps, ApiResponseCallback<ResponseHomeVideoList> callback) {
        Call<ResponseHomeVideoList> call = getService().getNearbyTimeline(la, lo, source, requestType, contentScene, 10L, cps, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseHomeVideoList>(call, callback).enqueue();
    }

    /**
     * Sends videoId and loGroup to removeSmallVideo. The reply is typed as ResponseNoData.
     */
    public CallbackWrapper<ResponseNoData> dislikeVideo(long videoId, String loGroup, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().removeSmallVideo(videoId, loGroup);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Calls watchThemeContent with contentId and shareType, and gets back a ResponseNoData.
     */
    public CallbackWrapper<ResponseNoData> likeVideo(long contentId, String shareType, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().watchThemeContent(contentId, shareType);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Sends shareType, page and pageSize to getGroupActivitySquareList with no loGroup, unlike
     * searchTopicByKeyword.
     */
    public CallbackWrapper<ResponseSearchTopicContent> searchTopic(String shareType, int page, int pageSize, ApiResponseCallback<ResponseSearchTopicContent> callback) {
        Call<ResponseSearchTopicContent> call = getService().getGroupActivitySquareList(shareType, page, pageSize);
        return new CallbackWrapper<ResponseSearchTopicContent>(call, callback).enqueue();
    }

    /**
     * Passes its five arguments in order to the service's createAnime endpoint. The service's own
     * getAnimeInfo is reached through getAnimeInfoById instead.
     */
    public CallbackWrapper<ResponseAnimeInfo> getAnimeInfo(String page, String pageSize, String shareType, String title, long authorId, ApiResponseCallback<ResponseAnimeInfo> callback) {
        Call<ResponseAnimeInfo> call = getService().createAnime(page, pageSize, shareType, title, authorId);
        return new CallbackWrapper<ResponseAnimeInfo>(call, callback).enqueue();
    }

    /**
     * Takes the same first three arguments as searchTopic plus loGroup and sends them to
     * searchGroupActivitySquare. The result is typed as TopicListResponse.
     */
    public CallbackWrapper<TopicListResponse> searchTopicByKeyword(String shareType, int page, int pageSize, String loGroup, ApiResponseCallback<TopicListResponse> callback) {
        Call<TopicListResponse> call = getService().searchGroupActivitySquare(shareType, page, pageSize, loGroup);
        return new CallbackWrapper<TopicListResponse>(call, callback).enqueue();
    }

    /**
     * Forwards page, pageSize, shareType, title, authorId and orderId by position to
     * createHongdouOrder. Only orderId is a primitive, so the boxed values may be null.
     */
    public CallbackWrapper<ResponseNoData> reportVideo(String page, Long pageSize, Integer shareType, String title, Integer authorId, int orderId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().createHongdouOrder(page, pageSize, shareType, title, authorId, orderId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Sends its five arguments by position to updateAnime. pageSize is a long and the rest are
     * strings.
     */
    public CallbackWrapper<ResponseNoData> submitFeedback(String page, long pageSize, String shareType, String title, String authorId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().updateAnime(page, pageSize, shareType, title, authorId);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Chooses the endpoint by pageSize. Null or empty, as TextUtils.isEmpty reports, calls
     * createThemeContent without it. Any other text, even a single space, calls
     * createThemeContentWithTitle with pageSize placed between type and shareType.
     */
    public CallbackWrapper<ResponseThemeCreateContent> createThemeContent(long themeId, long orderId, String page, int authorId, int type, String pageSize, String shareType, long title, String amount, ApiResponseCallback<ResponseThemeCreateContent> callback) {
        Call<ResponseThemeCreateContent> call;
        if (TextUtils.isEmpty(pageSize)) {
            call = getService().createThemeContent(themeId, orderId, page, authorId, type, shareType, title, amount);
        } else {
            call = getService().createThemeContentWithTitle(themeId, orderId, page, authorId, type, pageSize, shareType, title, amount);
        }
        return new CallbackWrapper<ResponseThemeCreateContent>(call, callback).enqueue();
    }

    /**
     * All nine values, including both shareType and shareType2, go to updateSmallVideo in
     * declaration order.
     */
    public CallbackWrapper<ResponseNoData> updateVideo(long orderId, String page, String pageSize, Long shareType, Long title, Integer authorId, String type, String shareType2, String amount, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().updateSmallVideo(orderId, page, pageSize, shareType, title, authorId, type, shareType2, amount);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Only shareType is sent, to getDynamicBindDramaList. getDynamicBindDramaListPage is the
     * variant that goes to searchDynamicBindDramas.
     */
    public CallbackWrapper<ResponseDynamicBindDramaList> getDynamicBindDramaList(String shareType, ApiResponseCallback<ResponseDynamicBindDramaList> callback) {
        Call<ResponseDynamicBindDramaList> call = getService().getDynamicBindDramaList(shareType);
        return new CallbackWrapper<ResponseDynamicBindDramaList>(call, callback).enqueue();
    }

    /**
     * contentId, page, shareType, pageSize, authorId and title go in that order to
     * reportAdvExposure.
     */
    public CallbackWrapper<ResponseNoData> reportAdvEvent(long contentId, long page, long shareType, int pageSize, int authorId, String title, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().reportAdvExposure(contentId, page, shareType, pageSize, authorId, title);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Sends page, pageSize, shareType and title to searchDynamicBindDramas. It shares its response
     * type with getDynamicBindDramaList.
     */
    public CallbackWrapper<ResponseDynamicBindDramaList> getDynamicBindDramaListPage(String page, int pageSize, int shareType, String title, ApiResponseCallback<ResponseDynamicBindDramaList> callback) {
        Call<ResponseDynamicBindDramaList> call = getService().searchDynamicBindDramas(page, pageSize, shareType, title);
        return new CallbackWrapper<ResponseDynamicBindDramaList>(call, callback).enqueue();
    }

    /**
     * contentId, a String here, and titleId go to the service's getAnimeInfo endpoint.
     */
    public CallbackWrapper<ResponseAnimeInfo> getAnimeInfoById(String contentId, long titleId, ApiResponseCallback<ResponseAnimeInfo> callback) {
        Call<ResponseAnimeInfo> call = getService().getAnimeInfo(contentId, titleId);
        return new CallbackWrapper<ResponseAnimeInfo>(call, callback).enqueue();
    }

    /**
     * Sends its eight caller values to getAnimeNextVideo in order, followed by the cached getLo()
     * value read at call time. page and type are Doubles and may be null.
     */
    public CallbackWrapper<ResponseTimeline> getNextAnimeVideo(String contentId, long shareType, long pageSize, Double page, Double type, String shareType2, String title, int amount, ApiResponseCallback<ResponseTimeline> callback) {
        Call<ResponseTimeline> call = getService().getAnimeNextVideo(contentId, shareType, pageSize, page, type, shareType2, title, amount, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseTimeline>(call, callback).enqueue();
    }

    /**
     * page, authorId and pageSize go to getShortDramaBuyList. The result is typed as
     * ResponsePlayLetDramaSetBuyResult.
     */
    public CallbackWrapper<ResponsePlayLetDramaSetBuyResult> buyPlayletSet(String page, long authorId, long pageSize, ApiResponseCallback<ResponsePlayLetDramaSetBuyResult> callback) {
        Call<ResponsePlayLetDramaSetBuyResult> call = getService().getShortDramaBuyList(page, authorId, pageSize);
        return new CallbackWrapper<ResponsePlayLetDramaSetBuyResult>(call, callback).enqueue();
    }

    /**
     * eventSource, pageSize, shareType and eventState go unchanged to getRecommendUsers.
     */
    public CallbackWrapper<ResponseTimelineList> getAnimeRecommendList(String eventSource, long pageSize, long shareType, int eventState, ApiResponseCallback<ResponseTimelineList> callback) {
        Call<ResponseTimelineList> call = getService().getRecommendUsers(eventSource, pageSize, shareType, eventState);
        return new CallbackWrapper<ResponseTimelineList>(call, callback).enqueue();
    }

    /**
     * Sends contentId, pageSize and shareType to likeThemeContent. likeVideo, by contrast, calls
     * watchThemeContent.
     */
    public CallbackWrapper<ResponseNoData> likeTopicContent(long contentId, int pageSize, String shareType, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().likeThemeContent(contentId, pageSize, shareType);
        return new CallbackWrapper<ResponseNoData>(call, callback).enqueue();
    }

    /**
     * Hands the DataLotteryPost body to createLottery as is, after the pageSize string.
     */
    public CallbackWrapper<ResponseCreateLottery> createLottery(String pageSize, DataLotteryPost body, ApiResponseCallback<ResponseCreateLottery> callback) {
        Call<ResponseCreateLottery> call = getService().createLottery(pageSize, body);
        return new CallbackWrapper<ResponseCreateLottery>(call, callback).enqueue();
    }

    /**
     * Sends pageSize and shareType to getLotteryDetail.
     */
    public CallbackWrapper<ResponseLotteryDetail> getLotteryDetail(String pageSize, long shareType, ApiResponseCallback<ResponseLotteryDetail> callback) {
        Call<ResponseLotteryDetail> call = getService().getLotteryDetail(pageSize, shareType);
        return new CallbackWrapper<ResponseLotteryDetail>(call, callback).enqueue();
    }

    /**
     * Only pageSize is sent, to getLotteryBasicInfo.
     */
    public CallbackWrapper<ResponseLotteryInfo> getLotteryInfo(String pageSize, ApiResponseCallback<ResponseLotteryInfo> callback) {
        Call<ResponseLotteryInfo> call = getService().getLotteryBasicInfo(pageSize);
        return new CallbackWrapper<ResponseLotteryInfo>(call, callback).enqueue();
    }

    /**
     * pageSize, shareType, orderId, authorId and title go in order to getLotteryWinners.
     */
    public CallbackWrapper<ResponseLotteryUser> getLotteryUsers(String pageSize, long shareType, int orderId, int authorId, int title, ApiResponseCallback<ResponseLotteryUser> callback) {
        Call<ResponseLotteryUser> call = getService().getLotteryWinners(pageSize, shareType, orderId, authorId, title);
        return new CallbackWrapper<ResponseLotteryUser>(call, callback).enqueue();
    }

    /**
     * Passes url and uploadType unchanged to parseOutlinkUrl. No checking of the url happens in
     * this method.
     */
    public CallbackWrapper<ResponseOutlinkParseResult> parseOutlink(String url, String uploadType, ApiResponseCallback<ResponseOutlinkParseResult> callback) {
        Call<ResponseOutlinkParseResult> call = getService().parseOutlinkUrl(url, uploadType);
        return new CallbackWrapper<ResponseOutlinkParseResult>(call, callback).enqueue();
    }

    /**
     * publishSmallVideo receives pageSize through videoTitle in declaration order, then loGroup,
     * eighteen values in all.
     */
    public CallbackWrapper<ResponsePublishVideoResult> publishVideo(int pageSize, int shareType, String page, String title, String authorId, String type, Long shareType2, String authorName, String videoUrl, Long duration, Long fileSize, Long userId, Long status, Integer timeoutMs, String videoType, Long videoId, String videoTitle, Integer resultType, String loGroup, ApiResponseCallback<ResponsePublishVideoResult> callback) {
        Call<ResponsePublishVideoResult> call = getService().publishSmallVideo(pageSize, shareType, page, title, authorId, type, shareType2, authorName, videoUrl, duration, fileSize, userId, status, timeoutMs, videoType, videoId, videoTitle, loGroup);
        return new CallbackWrapper<ResponsePublishVideoResult>(call, callback).enqueue();
    }

    /**
     * uploadType, shareType, type and pageSize go to getUserAnimeList.
     */
    public CallbackWrapper<ResponseAnimeList> getAnimeList(String uploadType, long shareType, int type, int pageSize, ApiResponseCallback<ResponseAnimeList> callback) {
        Call<ResponseAnimeList> call = getService().getUserAnimeList(uploadType, shareType, type, pageSize);
        return new CallbackWrapper<ResponseAnimeList>(call, callback).enqueue();
    }

    /**
     * Sends its ten caller values to the service's getAnimeVideoList in order, with the cached
     * getLo() value appended as the eleventh.
     */
    public CallbackWrapper<ResponseAnimeVideoList> getAnimeVideoList(String page, long pageSize, long shareType, int type, int authorId, Double la, Double lo, String title, String amount, int orderId, ApiResponseCallback<ResponseAnimeVideoList> callback) {
        Call<ResponseAnimeVideoList> call = getService().getAnimeVideoList(page, pageSize, shareType, type, authorId, la, lo, title, amount, orderId, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<ResponseAnimeVideoList>(call, callback).enqueue();
    }

    /**
     * Inserts the constant false as the fourth argument, after page and before shareType, when
     * calling getCommentList.
     */
    public CallbackWrapper<ResponseCommentList> getCommentList(long contentId, long pageSize, int page, int shareType, int timeoutMs, String groupId, ApiResponseCallback<ResponseCommentList> callback) {
        Call<ResponseCommentList> call = getService().getCommentList(contentId, pageSize, page, false, shareType, timeoutMs, groupId);
        return new CallbackWrapper<ResponseCommentList>(call, callback).enqueue();
    }

    /**
     * Sends pageType, the constant 10L and source to getPlantGrassTimeline.
     */
    public CallbackWrapper<ResponseHomeVideoList> getHomeVideoFeed(int pageType, String source, ApiResponseCallback<ResponseHomeVideoList> callback) {
        Call<ResponseHomeVideoList> call = getService().getPlantGrassTimeline(pageType, 10L, source);
        return new CallbackWrapper<ResponseHomeVideoList>(call, callback).enqueue();
    }

    /**
     * Takes pageSize before action but sends action first to getUserLastTagTime.
     */
    public CallbackWrapper<ResponseDefaultTagList> getDefaultTags(String pageSize, int action, ApiResponseCallback<ResponseDefaultTagList> callback) {
        Call<ResponseDefaultTagList> call = getService().getUserLastTagTime(action, pageSize);
        return new CallbackWrapper<ResponseDefaultTagList>(call, callback).enqueue();
    }

    /**
     * pageSize, hasMore and loGroup go unchanged to getThemeList.
     */
    public CallbackWrapper<ResponseHomeTopic> getHomeTopic(int pageSize, int hasMore, String loGroup, ApiResponseCallback<ResponseHomeTopic> callback) {
        Call<ResponseHomeTopic> call = getService().getThemeList(pageSize, hasMore, loGroup);
        return new CallbackWrapper<ResponseHomeTopic>(call, callback).enqueue();
    }

    /**
     * Sends contentId and loGroup to getVideoDetail.
     */
    public CallbackWrapper<ResponseHomeVideoDetail> getHomeVideoDetail(long contentId, String loGroup, ApiResponseCallback<ResponseHomeVideoDetail> callback) {
        Call<ResponseHomeVideoDetail> call = getService().getVideoDetail(contentId, loGroup);
        return new CallbackWrapper<ResponseHomeVideoDetail>(call, callback).enqueue();
    }

    /**
     * Sends materialId and loGroup to getMaterialDetail, the last endpoint wrapped here.
     */
    public CallbackWrapper<DataMaterialDetailResponse> getMaterialDetail(long materialId, String loGroup, ApiResponseCallback<DataMaterialDetailResponse> callback) {
        Call<DataMaterialDetailResponse> call = getService().getMaterialDetail(materialId, loGroup);
        return new CallbackWrapper<DataMaterialDetailResponse>(call, callback).enqueue();
    }

}
