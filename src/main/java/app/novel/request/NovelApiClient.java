/*
 * Wraps the NovelApi service in one shared client object that has a forwarding method for each
 * remote call. Each public method builds a Retrofit Call through getApi(), pairs it with the
 * caller's ApiResponseCallback in a new CallbackWrapper, and returns whatever that wrapper's
 * enqueue() gives back, so the caller's callback travels with the request. The constructor is
 * private, so callers reach these methods through getInstance(). The NovelApi proxy is created on
 * the first getApi() call and reused by every later call on that instance. Several methods reorder
 * arguments, or forward to a NovelApi method whose name differs from their own, so a parameter
 * list here does not always match the service signature it feeds.
 */
package app.novel.request;

import com.solrino.base.bean.response.ResponseNovelStore;
import com.solrino.base.network.ApiClient;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataNovelBatchCollect;
import com.solrino.data.novel.DataNovelEndingBatch;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.data.novel.DataRequestStoryContentBean;
import com.solrino.data.novel.DataRequestStoryRoleListBean;
import com.solrino.novel.network.data.DataFormulaCombinationList;
import com.solrino.novel.network.response.NovelActorResponse;
import com.solrino.novel.network.response.ResponseAvgProgressList;
import com.solrino.novel.network.response.ResponseAvgUnpublishedList;
import com.solrino.novel.network.response.ResponseChapterRecommendPrice;
import com.solrino.novel.network.response.ResponseCheckCondition;
import com.solrino.novel.network.response.ResponseCheckPublishChapterResult;
import com.solrino.novel.network.response.ResponseEndingList;
import com.solrino.novel.network.response.ResponseFormulaCombinationList;
import com.solrino.novel.network.response.ResponseGetFeedRankList;
import com.solrino.novel.network.response.ResponseNoticeThanksUsers;
import com.solrino.novel.network.response.ResponseNovelAd;
import com.solrino.novel.network.response.ResponseNovelCategoryLabelList;
import com.solrino.novel.network.response.ResponseNovelChapterPageList;
import com.solrino.novel.network.response.ResponseNovelChapterPay;
import com.solrino.novel.network.response.ResponseNovelChapterRemind;
import com.solrino.novel.network.response.ResponseNovelEnding;
import com.solrino.novel.network.response.ResponseNovelExtension;
import com.solrino.novel.network.response.ResponseNovelFloatWindow;
import com.solrino.novel.network.response.ResponseNovelGiftList;
import com.solrino.novel.network.response.ResponseNovelGoodsPrice;
import com.solrino.novel.network.response.ResponseNovelGoodsTemplate;
import com.solrino.novel.network.response.ResponseNovelImages;
import com.solrino.novel.network.response.ResponseNovelInfo;
import com.solrino.novel.network.response.ResponseNovelLeaderBoardList;
import com.solrino.novel.network.response.ResponseNovelLiveList;
import com.solrino.novel.network.response.ResponseNovelReadedProgress;
import com.solrino.novel.network.response.ResponseNovelVarList;
import com.solrino.novel.network.response.ResponseNovelVariable;
import com.solrino.novel.network.response.ResponseRecommendNovelList;
import com.solrino.novel.network.response.ResponseStoryChapterList;
import com.solrino.novel.network.response.ResponseStoryInfoAndRoleList;
import com.solrino.novel.network.response.ResponseStoryList;
import com.solrino.novel.network.response.ResponseStoryRoleList;
import com.solrino.novel.network.response.ResponseVariableListData;
import com.solrino.video.network.response.ResponseVideoFeedRankList;
import com.solrino.response.ResponsNoveHotlList;
import com.solrino.response.ResponseBgRes;
import com.solrino.response.ResponseChapterDetail;
import com.solrino.response.ResponseChapterDetailInfo;
import com.solrino.response.ResponseChapterInfo;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.response.ResponseLongPicShare;
import com.solrino.response.ResponseNovelChapterList;
import com.solrino.response.ResponseNvlChapterProgress;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseStoryContentItemInfo;
import com.solrino.response.ResponseStoryContentList;

import retrofit2.Call;

/**
 * The only instance state is the lazily built api proxy, so the one shared instance can serve
 * every caller without per-request fields.
 */
public class NovelApiClient {

    /**
     * Monitor used only inside getInstance to serialise creation of the single instance. Because
     * it is private, static and final, no code outside this class can lock on it and block that
     * creation.
     */
    private static final Object lock = new Object();

    /**
     * 单例
     */
    private static NovelApiClient instance;

    /**
     * 响应接口
     */
    private NovelApi api;

    /**
     * Because creation is lazy, ApiClient.createApiService is not invoked when getInstance() runs,
     * only when the first request goes through this client.
     */
    private NovelApi getApi() {
        // Fast path: once the proxy exists, every later request reuses the same service object
        // instead of building a new one.
        if (api != null) {
            return api;
        }
        // The proxy comes from ApiClient.createApiService with the NovelApi interface. Every method below
        // reaches the service through getApi() rather than the field, so none of them reads the
        // field before it is set.
        api = ApiClient.createApiService(NovelApi.class);
        return api;
    }

    /**
     * Private, so getInstance() is the only way to obtain a client. It does no work, and proxy
     * creation is left to getApi().
     */
    private NovelApiClient() {

    }

    /**
     * 单例获取
     */
    public static NovelApiClient getInstance() {

        // Double-checked creation: the outer test avoids taking the lock once the instance exists.
        // The inner test, run while holding the lock, stops two threads that both saw null from
        // each building a client.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NovelApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards to getUnpublishedChapterList in the same argument order, with token in the slot
     * that most other methods name authorization. pageNum and pageSize are passed on unchanged,
     * with no range check on this side.
     */
    public CallbackWrapper<ResponseAvgUnpublishedList> fetchAvgUnpublishedList(String token, long novelId, int pageNum, int pageSize, ApiResponseCallback<ResponseAvgUnpublishedList> callback) {
        Call<ResponseAvgUnpublishedList> call = getApi().getUnpublishedChapterList(token, novelId, pageNum, pageSize);
        // Each invocation makes a fresh Call and a fresh wrapper, so no Call object is shared
        // between two requests, even when the arguments are the same.
        CallbackWrapper<ResponseAvgUnpublishedList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Forwards id and isPublish to updateGoodsStatus after the token. No page value is sent, and
     * the id goes over as a primitive long, so it must always be supplied.
     */
    public CallbackWrapper<ResponseNoData> fetchNoDataByIdAndPage(String token, long id, int isPublish, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApi().updateGoodsStatus(token, id, isPublish);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * The three int selectors go first and the token goes last, the same order getBgResources
     * takes, so nothing is reordered here.
     */
    public CallbackWrapper<ResponseBgRes> fetchBgResources(int noiseType, int sources, int type, String token,
                                                           ApiResponseCallback<ResponseBgRes> callback) {
        Call<ResponseBgRes> call = getApi().getBgResources(noiseType, sources, type, token);

        CallbackWrapper<ResponseBgRes> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Passes authorization and userGoodsId straight to useGoods. Only that one id is sent.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataByIdAndUser(String authorization, long userGoodsId, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApi().useGoods(authorization, userGoodsId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 根据类型获取小说筛选标签列表
     *
     * @param type     类型
     * @param callback 回调
     */
    public CallbackWrapper<ResponseNovelCategoryLabelList> fetchNovelCategoryLabels(int type, String authorization, ApiResponseCallback<ResponseNovelCategoryLabelList> callback) {
        // Keeps the caller's order, type before authorization, when handing both to
        // getCategoryLabelList.
        Call<ResponseNovelCategoryLabelList> call = getApi().getCategoryLabelList(type, authorization);
        CallbackWrapper<ResponseNovelCategoryLabelList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * chapterId is a primitive and must always be given, while id is a boxed Long that callers may
     * pass as null. Both follow authorization into bindFormulaVariable.
     */
    public CallbackWrapper<ResponseNoData> submitNoDataWithOptionalId(String authorization, long chapterId, Long id, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getApi().bindFormulaVariable(authorization, chapterId, id);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Forwards to getReadDialogsByType in the caller's order: chapterId, id, fetchType and
     * pageSize, then authorization.
     */
    public CallbackWrapper<ResponseChapterDetail> fetchChapterDetail(long chapterId, long id, int fetchType, int pageSize, String authorization, ApiResponseCallback<ResponseChapterDetail> callback) {
        Call<ResponseChapterDetail> call = getApi().getReadDialogsByType(chapterId, id, fetchType, pageSize, authorization);
        CallbackWrapper<ResponseChapterDetail> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Argument order differs from getReadDialogs. The caller gives count before minSequence and
     * fetchType, but the service receives fetchType, count, minSequence, maxSequence. For example,
     * a call with (5, 9, 20, null, 1, 40, auth) reaches getReadDialogs as (5, 9, 1, 20, null, 40,
     * auth). Only the two sequence bounds are boxed and may be null.
     */
    public CallbackWrapper<ResponseChapterDetail> fetchChapterDetailWithOptions(long chapterId, long userFormula, int count, Integer minSequence, int fetchType, Integer maxSequence, String authorization, ApiResponseCallback<ResponseChapterDetail> callback) {
        Call<ResponseChapterDetail> call = getApi().getReadDialogs(chapterId, userFormula, fetchType, count, minSequence, maxSequence, authorization);
        CallbackWrapper<ResponseChapterDetail> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();

    }

    /**
     * Swaps the two ids: the caller lists chapterId first, but getChapterDetailInfo receives
     * novelId first. Both are long, so passing them in the wrong order on either side would still
     * compile.
     */
    public CallbackWrapper<ResponseChapterDetailInfo> fetchChapterDetailInfo(long chapterId, long novelId, String authorization, ApiResponseCallback<ResponseChapterDetailInfo> callback){
        Call<ResponseChapterDetailInfo> call = getApi().getChapterDetailInfo(novelId, chapterId, authorization);
        CallbackWrapper<ResponseChapterDetailInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();

    }

    /**
     * All three ids are boxed Long, so any of them may be null. They go to getFloatWindow after
     * authorization, in the caller's order.
     */
    public CallbackWrapper<ResponseNovelFloatWindow> fetchNovelFloatWindow(String authorization, Long chapterId, Long advertSpaceId, Long floatWindowId, ApiResponseCallback<ResponseNovelFloatWindow> callback) {
        Call<ResponseNovelFloatWindow> call = getApi().getFloatWindow(authorization, chapterId, advertSpaceId, floatWindowId);
        CallbackWrapper<ResponseNovelFloatWindow> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();

    }

    /**
     * Passes authorization and novelId to getFormulaCombinations unchanged. The matching write
     * path is submitFormulaCombination.
     */
    public CallbackWrapper<ResponseFormulaCombinationList> fetchFormulaCombinationList(String authorization, long novelId, ApiResponseCallback<ResponseFormulaCombinationList> callback) {
        Call<ResponseFormulaCombinationList> call = getApi().getFormulaCombinations(authorization, novelId);
        CallbackWrapper<ResponseFormulaCombinationList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * money is an int passed as-is to getGoodsPriceList; no bounds are checked here.
     */
    public CallbackWrapper<ResponseNovelGoodsPrice> fetchNovelGoodsPrice(String authorization, int money, ApiResponseCallback<ResponseNovelGoodsPrice> callback) {
        Call<ResponseNovelGoodsPrice> call = getApi().getGoodsPriceList(authorization, money);
        CallbackWrapper<ResponseNovelGoodsPrice> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Sends only novelId and authorization to getChapterList. fetchNovelChapterListPaged returns
     * the same response type but pages through a different service method.
     */
    public CallbackWrapper<ResponseNovelChapterList> fetchNovelChapterList(long novelId, String authorization, ApiResponseCallback<ResponseNovelChapterList> callback) {
        Call<ResponseNovelChapterList> call = getApi().getChapterList(novelId, authorization);
        CallbackWrapper<ResponseNovelChapterList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * novelId and chapterId are boxed and may be null. fetchPersonShareContentByUser returns the
     * same response type using the novel id alone.
     */
    public CallbackWrapper<ResponsePersonShareContent> fetchPersonShareContent(String authorization, Long novelId, Long chapterId, ApiResponseCallback<ResponsePersonShareContent> callback) {
        Call<ResponsePersonShareContent> call = getApi().getChapterShare(authorization, novelId, chapterId);
        CallbackWrapper<ResponsePersonShareContent> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * chapterId comes before authorization here and in getChapterPay alike.
     */
    public CallbackWrapper<ResponseNovelChapterPay> fetchNovelChapterPay(long chapterId, String authorization, ApiResponseCallback<ResponseNovelChapterPay> callback) {
        Call<ResponseNovelChapterPay> call = getApi().getChapterPay(chapterId, authorization);
        CallbackWrapper<ResponseNovelChapterPay> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Unlike fetchNovelChapterPay, authorization comes first both here and in getChapterRemind.
     */
    public CallbackWrapper<ResponseNovelChapterRemind> fetchNovelChapterRemind(String authorization, long chapterId, ApiResponseCallback<ResponseNovelChapterRemind> callback) {
        Call<ResponseNovelChapterRemind> call = getApi().getChapterRemind(authorization, chapterId);
        CallbackWrapper<ResponseNovelChapterRemind> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Reads novel info via getNovelInfo. fetchNovelInfoByDetails and fetchNovelInfoByType return
     * this same response type but forward to the modify calls.
     */
    public CallbackWrapper<ResponseNovelInfo> fetchNovelInfo(long novelId, String authorization, ApiResponseCallback<ResponseNovelInfo> callback) {
        Call<ResponseNovelInfo> call = getApi().getNovelInfo(novelId, authorization);
        CallbackWrapper<ResponseNovelInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Sends authorId and novelId, both as longs, after authorization to getChapterExtension.
     */
    public CallbackWrapper<ResponseNovelExtension> fetchNovelExtension(String authorization, long authorId, long novelId, ApiResponseCallback<ResponseNovelExtension> callback) {
        Call<ResponseNovelExtension> call = getApi().getChapterExtension(authorization, authorId, novelId);
        CallbackWrapper<ResponseNovelExtension> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * userId is a boxed Long that may be null, while novelId is an int here, not the long used by
     * most other methods. All three go to getGoodsList in the caller's order.
     */
    public CallbackWrapper<ResponseNovelStore> fetchNovelStore(String authorization, Long userId, int novelId, ApiResponseCallback<ResponseNovelStore> callback) {
        Call<ResponseNovelStore> call = getApi().getGoodsList(authorization, userId, novelId);
        CallbackWrapper<ResponseNovelStore> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 榜单
     */
    public CallbackWrapper<ResponseNovelLeaderBoardList> fetchNovelLeaderBoardList(int type, String authorization, ApiResponseCallback<ResponseNovelLeaderBoardList> callback) {
        // Swaps the order: the caller passes type first, but getRanklistTop receives authorization
        // first and type second.
        Call<ResponseNovelLeaderBoardList> call = getApi().getRanklistTop(authorization, type);
        CallbackWrapper<ResponseNovelLeaderBoardList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Passes productId to getActorLive after authorization.
     */
    public CallbackWrapper<ResponseNovelLiveList> fetchNovelLiveList(String authorization, long productId, ApiResponseCallback<ResponseNovelLiveList> callback) {
        Call<ResponseNovelLiveList> call = getApi().getActorLive(authorization, productId);
        CallbackWrapper<ResponseNovelLiveList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 长图share 数据
     */
    public CallbackWrapper<ResponseLongPicShare> fetchLongPicShare(long novelId, long chapterId, String authorization, ApiResponseCallback<ResponseLongPicShare> callback) {
        // Same order as getChapterLongPicShare: novelId, chapterId, then authorization.
        Call<ResponseLongPicShare> call = getApi().getChapterLongPicShare(novelId, chapterId, authorization);
        CallbackWrapper<ResponseLongPicShare> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Forwards to getPublishLogList with paging values. The result shares its response type with
     * fetchNovelChapterList, so callers handle both lists with the same model.
     */
    public CallbackWrapper<ResponseNovelChapterList> fetchNovelChapterListPaged(String authorization, long novelId, int pageNum, int pageSize, ApiResponseCallback<ResponseNovelChapterList> callback) {
        Call<ResponseNovelChapterList> call = getApi().getPublishLogList(authorization, novelId, pageNum, pageSize);
        CallbackWrapper<ResponseNovelChapterList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * forWhom is boxed and may be null. It sits between gameId and authorization, as in
     * getReadProgress.
     */
    public CallbackWrapper<ResponseNovelReadedProgress> fetchNovelReadedProgress(long gameId, Integer forWhom, String authorization, ApiResponseCallback<ResponseNovelReadedProgress> callback) {
        Call<ResponseNovelReadedProgress> call = getApi().getReadProgress(gameId, forWhom, authorization);
        CallbackWrapper<ResponseNovelReadedProgress> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * Forwards authorId and authorization to judgeGoodsUnshelf; the result is a
     * ResponseCheckPublishChapterResult.
     */
    public CallbackWrapper<ResponseCheckPublishChapterResult> fetchCheckPublishChapterResult(long authorId, String authorization, ApiResponseCallback<ResponseCheckPublishChapterResult> callback) {
        Call<ResponseCheckPublishChapterResult> call = getApi().judgeGoodsUnshelf(authorId, authorization);
        CallbackWrapper<ResponseCheckPublishChapterResult> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * type is a boxed Integer, so null is a value callers can pass; fetchNvlChapterProgressDefault
     * relies on that.
     */
    public CallbackWrapper<ResponseNvlChapterProgress> fetchNvlChapterProgress(long id, long chapterId, Integer type, String authorization, ApiResponseCallback<ResponseNvlChapterProgress> callback) {
        Call<ResponseNvlChapterProgress> call = getApi().getChapterProgress(id, chapterId, type, authorization);
        CallbackWrapper<ResponseNvlChapterProgress> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNvlChapterProgress> fetchNvlChapterProgressDefault(long gameId, long chapterId, String authorization, ApiResponseCallback<ResponseNvlChapterProgress> callback) {
        // Delegates with type fixed to null, so both progress methods share one request path and
        // differ only in that argument.
        return fetchNvlChapterProgress(gameId, chapterId, null, authorization, callback);
    }

    public CallbackWrapper<ResponseRecommendNovelList> fetchRecommendNovelList(String authorization, long gameId, long chapterId, int type, ApiResponseCallback<ResponseRecommendNovelList> callback) {
        // authorization moves from the caller's first slot to last in getRecommendNovels. gameId,
        // chapterId and type keep their relative order.
        Call<ResponseRecommendNovelList> call = getApi().getRecommendNovels(gameId, chapterId, type, authorization);
        CallbackWrapper<ResponseRecommendNovelList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseChapterRecommendPrice> fetchChapterRecommendPrice(String authorization, long chapterId, ApiResponseCallback<ResponseChapterRecommendPrice> callback) {
        // Forwards authorization and chapterId to getRecommendChapterPrice.
        Call<ResponseChapterRecommendPrice> call = getApi().getRecommendChapterPrice(authorization, chapterId);
        CallbackWrapper<ResponseChapterRecommendPrice> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }


    public CallbackWrapper<ResponseNoData> submitNoDataWithTwoStrings(String authorization, long novelId, String chapterIds, String authorId, ApiResponseCallback<ResponseNoData> callback) {
        // chapterIds is a single String passed through untouched. This method does not split, join
        // or check it, so the caller must give it in the form the service expects.
        Call<ResponseNoData> call = getApi().publishChaptersBatch(authorization, novelId, chapterIds, authorId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponsePersonShareContent> fetchPersonShareContentByUser(String authorization, Long novelId, ApiResponseCallback<ResponsePersonShareContent> callback) {
        // Sends only novelId, which may be null, to getNovelShare. Compare
        // fetchPersonShareContent, which also sends a chapter id.
        Call<ResponsePersonShareContent> call = getApi().getNovelShare(authorization, novelId);
        CallbackWrapper<ResponsePersonShareContent> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 批量编辑结局
     */
    public CallbackWrapper<ResponseNoData> submitEndingBatch(String authorization, DataNovelEndingBatch novelEndingList, ApiResponseCallback<ResponseNoData> callback) {
        // The DataNovelEndingBatch object goes to batchUpdateEndings as given. It is not checked
        // or copied here, so a caller that changes it afterwards shares that object with the
        // request.
        Call<ResponseNoData> call = getApi().batchUpdateEndings(authorization, novelEndingList);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();

    }

    /**
     * 根据条件获取 变量列表
     */
    public CallbackWrapper<ResponseVariableListData> fetchVariableListData(String authorId, long novelId, int queryType, int pageNum, int pageSize, long chapterId, ApiResponseCallback<ResponseVariableListData> callback) {
        // Forwards six arguments to getVariableList in the caller's order, with chapterId last
        // after the paging values.
        Call<ResponseVariableListData> call = getApi().getVariableList(authorId, novelId, queryType, pageNum, pageSize, chapterId);
        CallbackWrapper<ResponseVariableListData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseCheckCondition> fetchCheckCondition(String authorization, long userChatId, ApiResponseCallback<ResponseCheckCondition> callback) {
        // Sends userChatId to checkDialogCondition after authorization.
        Call<ResponseCheckCondition> call = getApi().checkDialogCondition(authorization, userChatId);
        CallbackWrapper<ResponseCheckCondition> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseVideoFeedRankList> fetchVideoFeedRankList(String authorization, long avId, int userId, int pageSize, ApiResponseCallback<ResponseVideoFeedRankList> callback) {
        // avId is a long, but userId and pageSize are ints. All go to getVideoTipRank in the
        // caller's order.
        Call<ResponseVideoFeedRankList> call = getApi().getVideoTipRank(authorization, avId, userId, pageSize);
        CallbackWrapper<ResponseVideoFeedRankList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataByIdOnly(String authorization, long userId, ApiResponseCallback<ResponseNoData> callback) {
        // Sends only userId after authorization to rereadAllNovel.
        Call<ResponseNoData> call = getApi().rereadAllNovel(authorization, userId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataByFourIds(long gameId, long novelId, long chapterId, long processId, String authorization, ApiResponseCallback<ResponseNoData> callback) {
        // All four ids are primitive longs, so each must be supplied. They go to
        // uploadChapterProgress ahead of authorization.
        Call<ResponseNoData> call = getApi().uploadChapterProgress(gameId, novelId, chapterId, processId, authorization);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataByOptionalId(String authorization, Long id, ApiResponseCallback<ResponseNoData> callback) {
        // The id is boxed and may be null when handed to reportEndingCollect.
        Call<ResponseNoData> call = getApi().reportEndingCollect(authorization, id);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseVariableListData> fetchVariableListDataByIds(long entityId1, long userType, long gameCombinationId, Integer parentId, long subGameId, long combinationId, Integer chapterId, String authorization, ApiResponseCallback<ResponseVariableListData> callback) {
        // Forwards eight arguments to uploadChapterProgressWithOption in the same order. parentId
        // and chapterId are boxed Integers that may be null, while the other ids are primitive
        // longs.
        Call<ResponseVariableListData> call = getApi().uploadChapterProgressWithOption(entityId1, userType, gameCombinationId, parentId, subGameId, combinationId, chapterId, authorization);
        CallbackWrapper<ResponseVariableListData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseOrder> fetchOrder(int moneyType, int tipType, long userId, int obejctId, String authorization, ApiResponseCallback<ResponseOrder> callback) {
        // Passes moneyType, tipType, userId and obejctId to createHongdouOrder in the caller's
        // order, with authorization last.
        Call<ResponseOrder> call = getApi().createHongdouOrder(moneyType, tipType, userId, obejctId, authorization);
        CallbackWrapper<ResponseOrder> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataWithStrings(int novelDeep, long coverId, long chapterId, long deep, long authorId, String authorization, String customData, ApiResponseCallback<ResponseNoData> callback) {
        // customData comes after authorization, at the end, matching saveProgress. The numeric
        // values before it are passed unchanged.
        Call<ResponseNoData> call = getApi().saveProgress(novelDeep, coverId, chapterId, deep, authorId, authorization, customData);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseOrder> fetchOrderByIdAndType(int tipType, long entityId, String authorization, ApiResponseCallback<ResponseOrder> callback) {
        // Uses createGoodsOrder, which shares the ResponseOrder result with fetchOrder.
        Call<ResponseOrder> call = getApi().createGoodsOrder(tipType, entityId, authorization);
        CallbackWrapper<ResponseOrder> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataWithThreeIds(String authorId, long userId, long productId, long chapterId, ApiResponseCallback<ResponseNoData> callback) {
        // The String authorId comes first, followed by three long ids for createFloatWindow.
        Call<ResponseNoData> call = getApi().createFloatWindow(authorId, userId, productId, chapterId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataByUser(String authorId, long novelId, ApiResponseCallback<ResponseNoData> callback) {
        // Sends authorId and novelId to deleteEnding.
        Call<ResponseNoData> call = getApi().deleteEnding(authorId, novelId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitFormulaCombination(String authorId, DataFormulaCombinationList formulaCombinationList, ApiResponseCallback<ResponseNoData> callback) {
        // The DataFormulaCombinationList object is handed to upsertFormulaCombination as given,
        // without being checked here.
        Call<ResponseNoData> call = getApi().upsertFormulaCombination(authorId, formulaCombinationList);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 删除变量
     */
    public CallbackWrapper<ResponseNoData> submitNoDataByLong(String authorId, long novelId, ApiResponseCallback<ResponseNoData> callback) {
        // Sends authorId and novelId to deleteVariable, in the same shape as submitNoDataByUser's
        // call to deleteEnding.
        Call<ResponseNoData> call = getApi().deleteVariable(authorId, novelId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelEnding> fetchNovelEnding(String authorId, long novelId, long relateUserId, String endingName, String monologue, ApiResponseCallback<ResponseNovelEnding> callback) {
        // endingName and monologue are Strings passed through unchanged to upsertEnding, which
        // returns a ResponseNovelEnding, not ResponseNoData.
        Call<ResponseNovelEnding> call = getApi().upsertEnding(authorId, novelId, relateUserId, endingName, monologue);
        CallbackWrapper<ResponseNovelEnding> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 演员列表
     */

    public CallbackWrapper<NovelActorResponse> fetchNovelActors(String authorId, long novelId, int queryType, int pageSize, ApiResponseCallback<NovelActorResponse> callback) {
        // Forwards queryType and pageSize after novelId to getActorList. No page number is sent.
        Call<NovelActorResponse> call = getApi().getActorList(authorId, novelId, queryType, pageSize);
        CallbackWrapper<NovelActorResponse> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 剧情周边商品创建&编辑
     */

    public CallbackWrapper<ResponseNoData> submitNovelGoods(String authorization, DataNovelGoods novelGoods, ApiResponseCallback<ResponseNoData> callback) {
        // The DataNovelGoods object goes to upsertGoods as given; the same method serves both
        // create and edit.
        Call<ResponseNoData> call = getApi().upsertGoods(authorization, novelGoods);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponsNoveHotlList> fetchHotList(String authorId, long novelId, int chapterId, int isHot, ApiResponseCallback<ResponsNoveHotlList> callback) {
        // chapterId and isHot are ints here, and both follow novelId in getDubList.
        Call<ResponsNoveHotlList> call = getApi().getDubList(authorId, novelId, chapterId, isHot);
        CallbackWrapper<ResponsNoveHotlList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelVariable> fetchNovelVariable(String authorId, long userId, long chatId, String value, ApiResponseCallback<ResponseNovelVariable> callback) {
        // value is a String passed to upsertVariable after the two long ids.
        Call<ResponseNovelVariable> call = getApi().upsertVariable(authorId, userId, chatId, value);
        CallbackWrapper<ResponseNovelVariable> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseChapterInfo> fetchChapterInfo(long userId, int count, String authorId, long chatId, ApiResponseCallback<ResponseChapterInfo> callback) {
        // Passes userId, count, authorId and chatId to createChapter in the caller's order.
        // fetchChapterInfoByIds returns the same type through updateChapter.
        Call<ResponseChapterInfo> call = getApi().createChapter(userId, count, authorId, chatId);
        CallbackWrapper<ResponseChapterInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 故事结局列表
     */
    public CallbackWrapper<ResponseEndingList> fetchEndingList(String authorId, Long novelId, int page, ApiResponseCallback<ResponseEndingList> callback) {
        // novelId is boxed and may be null. page is a primitive int.
        Call<ResponseEndingList> call = getApi().getEndingList(authorId, novelId, page);
        CallbackWrapper<ResponseEndingList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataWithIdsAndStrings(long productId, long userId, String chapterId, String chatId, ApiResponseCallback<ResponseNoData> callback) {
        // chapterId and chatId are Strings here, unlike the long ids in most methods, and are
        // forwarded to publishChapter unchanged.
        Call<ResponseNoData> call = getApi().publishChapter(productId, userId, chapterId, chatId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseStoryContentList> fetchStoryContentList(long productId, long userId, String authorization, ApiResponseCallback<ResponseStoryContentList> callback) {
        // Calls getAllChapterDialogs with both ids before authorization.
        Call<ResponseStoryContentList> call = getApi().getAllChapterDialogs(productId, userId, authorization);
        CallbackWrapper<ResponseStoryContentList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelVarList> fetchNovelVarList(long authorId, int novelId, String authorization, ApiResponseCallback<ResponseNovelVarList> callback) {
        // authorization moves from the caller's last slot to first in getReaderFormulaList.
        // authorId and novelId keep their order.
        Call<ResponseNovelVarList> call = getApi().getReaderFormulaList(authorization, authorId, novelId);
        CallbackWrapper<ResponseNovelVarList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataWithThreeIdsAndString(long authorId, long novelId, long chapterId, String authorization, ApiResponseCallback<ResponseNoData> callback) {
        // Three long ids and then authorization go to deleteDialog in the caller's order.
        Call<ResponseNoData> call = getApi().deleteDialog(authorId, novelId, chapterId, authorization);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseGetTipModle> fetchTipModel(String authorization, long userId, int chapterId, int opcDataId, ApiResponseCallback<ResponseGetTipModle> callback) {
        // authorization moves from first to last. userId, chapterId and opcDataId keep their order
        // for getTipModel.
        Call<ResponseGetTipModle> call = getApi().getTipModel(userId, chapterId, opcDataId, authorization);
        CallbackWrapper<ResponseGetTipModle> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseStoryContentItemInfo> fetchStoryContentItemInfo(String authorId, DataRequestStoryContentBean requestBody, ApiResponseCallback<ResponseStoryContentItemInfo> callback) {
        // The request bean goes to insertDialogJson as given. The edit path below uses the same
        // bean type and the same response type.
        Call<ResponseStoryContentItemInfo> call = getApi().insertDialogJson(authorId, requestBody);
        CallbackWrapper<ResponseStoryContentItemInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseGetFeedRankList> fetchFeedRankList(long authorId, int userId, int chatId, String authorization, ApiResponseCallback<ResponseGetFeedRankList> callback) {
        // Same order as getTipRank: authorId, userId and chatId, then authorization.
        Call<ResponseGetFeedRankList> call = getApi().getTipRank(authorId, userId, chatId, authorization);
        CallbackWrapper<ResponseGetFeedRankList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseStoryContentItemInfo> fetchStoryContentItemInfoByBean(String authorId, DataRequestStoryContentBean editBean, ApiResponseCallback<ResponseStoryContentItemInfo> callback) {
        // Sends the edited bean to updateDialogJson. It returns the same response type as the insert
        // call above.
        Call<ResponseStoryContentItemInfo> call = getApi().updateDialogJson(authorId, editBean);
        CallbackWrapper<ResponseStoryContentItemInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 获取广告信息
     */
    public CallbackWrapper<ResponseNovelAd> fetchNovelAd(String authorization, long userId, long novelId, long authorId, ApiResponseCallback<ResponseNovelAd> callback) {
        // userId, novelId and authorId go first and authorization goes last in getNovelAd, which
        // reverses where the caller puts authorization.
        Call<ResponseNovelAd> call = getApi().getNovelAd(userId, novelId, authorId, authorization);
        CallbackWrapper<ResponseNovelAd> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataByTwoIds(long productId, long novelId, String authorization, ApiResponseCallback<ResponseNoData> callback) {
        // Sends productId and novelId before authorization to deleteChapter.
        Call<ResponseNoData> call = getApi().deleteChapter(productId, novelId, authorization);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelGiftList> fetchNovelGiftList(String authorization, long gameId, ApiResponseCallback<ResponseNovelGiftList> callback) {
        // Sends gameId after authorization to getChapterGifts.
        Call<ResponseNovelGiftList> call = getApi().getChapterGifts(authorization, gameId);
        CallbackWrapper<ResponseNovelGiftList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitNoDataByLongAndString(long novelId, String authorId, ApiResponseCallback<ResponseNoData> callback) {
        // The long id comes before the String here, which reverses the String-first order of the
        // other delete calls.
        Call<ResponseNoData> call = getApi().deleteNovel(novelId, authorId);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelChapterPageList> fetchNovelChapterPageList(String authorization, long chapterId, long novelId, int depth, ApiResponseCallback<ResponseNovelChapterPageList> callback) {
        // depth is an int passed last, after the two long ids, to getChapterInfoList.
        Call<ResponseNovelChapterPageList> call = getApi().getChapterInfoList(authorization, chapterId, novelId, depth);
        CallbackWrapper<ResponseNovelChapterPageList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    /**
     * 编辑剧情
     */
    public CallbackWrapper<ResponseNovelInfo> fetchNovelInfoByDetails(int coverFileId, long guideImageFileId, Integer novelType, String authorization, String novelName, String guideContent, String novelDesc, String categoryLabelIds, ApiResponseCallback<ResponseNovelInfo> callback) {
        // Eight values go to modifyNovelInfo in the caller's order. coverFileId is an int while
        // guideImageFileId is a long, and novelType is boxed, so it may be null.
        Call<ResponseNovelInfo> call = getApi().modifyNovelInfo(coverFileId, guideImageFileId, novelType, authorization, novelName, guideContent, novelDesc, categoryLabelIds);
        CallbackWrapper<ResponseNovelInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelGoodsTemplate> fetchNovelGoodsTemplate(String authorId, long categoryId, ApiResponseCallback<ResponseNovelGoodsTemplate> callback) {
        // Passes categoryId to getPackageGoodsTemplates after the String authorId.
        Call<ResponseNovelGoodsTemplate> call = getApi().getPackageGoodsTemplates(authorId, categoryId);
        CallbackWrapper<ResponseNovelGoodsTemplate> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNovelInfo> fetchNovelInfoByType(long authorId, int novelId, String authorization, ApiResponseCallback<ResponseNovelInfo> callback) {
        // No type value is sent; only authorId, novelId and authorization reach
        // modifyNovelSerialized.
        Call<ResponseNovelInfo> call = getApi().modifyNovelSerialized(authorId, novelId, authorization);
        CallbackWrapper<ResponseNovelInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();

    }

    public CallbackWrapper<ResponseNovelImages> fetchNovelImages(String authorization, long chapterId, String keyword, int isList, Integer pageNum, ApiResponseCallback<ResponseNovelImages> callback) {
        // keyword and isList are always sent, while pageNum is boxed and may be null.
        Call<ResponseNovelImages> call = getApi().getChapterResources(authorization, chapterId, keyword, isList, pageNum);
        CallbackWrapper<ResponseNovelImages> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseStoryChapterList> fetchStoryChapterList(long productId, String authorization, ApiResponseCallback<ResponseStoryChapterList> callback) {
        // Sends productId and authorization to getStoryChapterList.
        Call<ResponseStoryChapterList> call = getApi().getStoryChapterList(productId, authorization);
        CallbackWrapper<ResponseStoryChapterList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoticeThanksUsers> fetchNoticeThanksUsers(String authorization, long novelId, ApiResponseCallback<ResponseNoticeThanksUsers> callback) {
        // Swaps the order: the caller gives authorization first, but getThanksUsers receives
        // novelId first.
        Call<ResponseNoticeThanksUsers> call = getApi().getThanksUsers(novelId, authorization);
        CallbackWrapper<ResponseNoticeThanksUsers> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseStoryRoleList> fetchStoryRoleList(long authorId, int novelId, String authorization, ApiResponseCallback<ResponseStoryRoleList> callback) {
        // Sends authorId, novelId and authorization to getRoleList; novelId is an int here.
        Call<ResponseStoryRoleList> call = getApi().getRoleList(authorId, novelId, authorization);
        CallbackWrapper<ResponseStoryRoleList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitBatchCollect(String authorization, DataNovelBatchCollect collectList, ApiResponseCallback<ResponseNoData> callback) {
        // The request body goes first and authorization second in batchCollectNovels, the reverse
        // of this method's parameters.
        Call<ResponseNoData> call = getApi().batchCollectNovels(collectList, authorization);
        CallbackWrapper<ResponseNoData> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseStoryInfoAndRoleList> fetchStoryInfoAndRoleList(DataRequestStoryRoleListBean requestBody, String authorization, ApiResponseCallback<ResponseStoryInfoAndRoleList> callback) {
        // The role-list bean goes to addRolesBatch as given. The reply type carries both story
        // info and a role list.
        Call<ResponseStoryInfoAndRoleList> call = getApi().addRolesBatch(requestBody, authorization);
        CallbackWrapper<ResponseStoryInfoAndRoleList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseAvgProgressList> fetchAvgProgressList(long productId, int authorId, String authorization, ApiResponseCallback<ResponseAvgProgressList> callback) {
        // authorId is an int here, and it is passed between productId and authorization.
        Call<ResponseAvgProgressList> call = getApi().getProgressList(productId, authorId, authorization);
        CallbackWrapper<ResponseAvgProgressList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }


    public CallbackWrapper<ResponseStoryList> fetchStoryList(long authorId, int customType, int orderBy, String authorization, ApiResponseCallback<ResponseStoryList> callback) {
        // customType and orderBy are ints forwarded unchanged to getNovelList.
        Call<ResponseStoryList> call = getApi().getNovelList(authorId, customType, orderBy, authorization);
        CallbackWrapper<ResponseStoryList> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseChapterDetail> fetchChapterDetailByOptions(long chapterId, long id, int fetchType, Integer forPublish, String authorization, ApiResponseCallback<ResponseChapterDetail> callback) {
        // forPublish is boxed and may be null. This is the third path returning
        // ResponseChapterDetail, this time through getAllDialogs.
        Call<ResponseChapterDetail> call = getApi().getAllDialogs(chapterId, id, fetchType, forPublish, authorization);
        CallbackWrapper<ResponseChapterDetail> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

    public CallbackWrapper<ResponseChapterInfo> fetchChapterInfoByIds(String authorization, long productId, long userId, String chatId, Integer itemType, Integer startPath, ApiResponseCallback<ResponseChapterInfo> callback) {
        // chatId is a String, and itemType and startPath are boxed and may be null. All go to
        // updateChapter in the caller's order.
        Call<ResponseChapterInfo> call = getApi().updateChapter(authorization, productId, userId, chatId, itemType, startPath);
        CallbackWrapper<ResponseChapterInfo> wrapper = new CallbackWrapper<>(call, callback);
        return wrapper.enqueue();
    }

}
