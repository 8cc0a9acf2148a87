/*
 * Declares the remote calls a client makes to a novel and script service: authoring chapters,
 * dialogs, roles, variables, formulas, endings and goods, plus reading progress, sharing,
 * rankings, tips and orders. Retrofit generates the implementation, resolves each relative path
 * against the base URL of the Retrofit instance that creates it, and parses each reply into the
 * declared response type. Each method returns an unstarted Call, so no request is sent until
 * execute() or enqueue() runs, and a Call runs only once (use clone() to repeat it). Every method
 * takes the request-page header, and Retrofit leaves out any header, query or form field whose
 * value is null.
 */
package app.novel.request;

import com.solrino.base.bean.response.ResponseNovelStore;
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
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several paths are declared twice with different parameters or response types: novel/modify,
 * novel/chapter/list, novel/dialog/read/query, novel/dialog/insert, novel/chapter/progress/upload
 * and order/create/hongdou. Pick the variant whose arguments match what should be sent, because a
 * primitive argument is always sent while a boxed one can be dropped by passing null.
 */
public interface NovelApi {


    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("ending/batch/update")
    Call<ResponseNoData> batchUpdateEndings(@Header("request-page") String requestPage, @Body DataNovelEndingBatch params);

    @FormUrlEncoded
    @POST("ending/collect/report")
    Call<ResponseNoData> reportEndingCollect(@Header("request-page") String requestPage,@Field("id") long id);

    /**
     * Uses the same JSON body pattern as batchUpdateEndings, with the header argument placed after
     * the body. Retrofit binds each argument by its annotation, not its position, so this order
     * changes nothing on the wire.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("novel/favorite/batch")
    Call<ResponseNoData> batchCollectNovels(@Body DataNovelBatchCollect params, @Header("request-page") String requestPage);

    /**
     * Paged read by user. getNovelList(7, 1, 20, p) requests
     * novel/list?uid=7&pageNo=1&pageSize=20. pageSize is a long here while most other paged calls
     * use int, but both are written as plain decimal text in the query.
     */
    @GET("novel/list")//小说列表
    Call<ResponseStoryList> getNovelList(@Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") long pageSize, @Header("request-page") String requestPage);

    /**
     * Sends all the editable attributes in one form. Any String argument passed as null is dropped
     * from the body rather than sent empty, while category, novelId and categoryLabelId are
     * primitives and always sent. contentLabelList is a single string field, so a list of labels
     * has to be formatted into one value before the call.
     */
    @FormUrlEncoded
    @POST("novel/modify") //修改小说属性
    Call<ResponseNovelInfo> modifyNovelInfo(@Field("category") int category, @Field("novelId") long novelId,
                                            @Field("categoryLabelId") int categoryLabelId,
                                            @Field("contentLabelList") String contentLabelList,
                                            @Field("title") String title,
                                            @Field("introduce") String introduce, @Field("coverPicName") String coverPicName,
                                            @Header("request-page") String requestPage);

    /**
     * Posts to the same novel/modify path as modifyNovelInfo but puts only novelId and
     * isSerialized in the body. This changes the flag without supplying title, cover or labels.
     */
    @FormUrlEncoded
    @POST("novel/modify")
    Call<ResponseNovelInfo> modifyNovelSerialized(@Field("novelId") long novelId, @Field("isSerialized") int isSerialized, @Header("request-page") String requestPage);

    /**
     * Returns the same ResponseNovelInfo type as both modify calls, so one response class serves
     * reads and edits alike.
     */
    @GET("novel/query")//小说信息
    Call<ResponseNovelInfo> getNovelInfo(@Query("novelId") long novelId, @Header("request-page") String requestPage);

    /**
     * novelId is a primitive and always in the form body; the reply carries no data beyond the
     * base response.
     */
    @FormUrlEncoded
    @POST("novel/delete")//删除小说
    Call<ResponseNoData> deleteNovel(@Field("novelId") long novelId, @Header("request-page") String requestPage);

    /**
     * novelId, chapterType and parentChapterId are primitives, so all three are always in the form
     * body, and a caller has to pass some parentChapterId on every call. The result has the same
     * type that updateChapter returns.
     */
    @FormUrlEncoded
    @POST("novel/chapter/create")//创建章节
    Call<ResponseChapterInfo> createChapter(@Field("novelId") long novelId,
                                            @Field("chapterType") int chapterType, @Header("request-page") String requestPage,
                                            @Field("parentChapterId") long parentChapterId);

    /**
     * price and isAutoSetNextChapterPrice are boxed so they can be left out. updateChapter(p, 5,
     * 9, "T", null, null) posts novelId=5&chapterId=9&title=T, while passing 0 for price adds
     * price=0. A null title is dropped the same way.
     */
    @FormUrlEncoded
    @POST("novel/chapter/update")//更新章节
    Call<ResponseChapterInfo> updateChapter(@Header("request-page") String requestPage,
                                            @Field("novelId") long novelId,
                                            @Field("chapterId") long chapterId,
                                            @Field("title") String title,
                                            @Field("price") Integer price,
                                            @Field("isAutoSetNextChapterPrice") Integer isAutoSetNextChapterPrice);

    /**
     * Identifies the chapter by the novelId and chapterId pair in the query, e.g.
     * novel/chapter/query?novelId=5&chapterId=9.
     */
    @GET("novel/chapter/query")//章节详情
    Call<ResponseChapterDetailInfo> getChapterDetailInfo(@Query("novelId") long novelId, @Query("chapterId") long chapterId, @Header("request-page") String requestPage);

    /**
     * publishLog is left out of the body when null; novelId and chapterId are primitives and
     * always sent.
     */
    @FormUrlEncoded
    @POST("novel/chapter/publish")//发布章节
    Call<ResponseNoData> publishChapter(@Field("novelId") long novelId, @Field("chapterId") long chapterId, @Field("publishLog") String publishLog, @Header("request-page") String requestPage);

    /**
     * Unlike publishChapter, all the chapter ids travel as one string field, chapterIds, so the
     * caller formats the ids into a single value before calling.
     */
    @FormUrlEncoded
    @POST("novel/chapter/publish/batch")//批量发布章节
    Call<ResponseNoData> publishChaptersBatch(@Header("request-page") String requestPage, @Field("novelId") long novelId, 
                                              @Field("chapterIds") String chapterIds, @Field("publishLog") String publishLog);

    /**
     * Paged like getNovelList but with an int page size. The result reuses
     * ResponseNovelChapterList, the type that getChapterList also returns.
     */
    @GET("novel/publish/log/list")//发布的章节的log
    Call<ResponseNovelChapterList> getPublishLogList(@Header("request-page") String requestPage, @Query("novelId") long novelId,
                                                     @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Sends exactly the same GET as getChapterList; only the response type differs, so the same
     * reply is parsed into a different class.
     */
    @GET("novel/chapter/list")//章节列表
    Call<ResponseStoryChapterList> getStoryChapterList(@Query("novelId") long novelId, @Header("request-page") String requestPage);

    /**
     * Choose this variant over getStoryChapterList when ResponseNovelChapterList is the shape the
     * caller needs; the request itself is identical.
     */
    @GET("novel/chapter/list")//章节列表
    Call<ResponseNovelChapterList> getChapterList(@Query("novelId") long novelId, @Header("request-page") String requestPage);

    /**
     * Both ids are primitives and always posted, so there is no way to leave one out.
     */
    @FormUrlEncoded
    @POST("novel/chapter/delete")//删除章节
    Call<ResponseNoData> deleteChapter(@Field("novelId") long novelId, @Field("chapterId") long chapterId, @Header("request-page") String requestPage);

    /**
     * The header argument is named request here but still fills request-page, since only the
     * annotation counts.
     */
    @FormUrlEncoded
    @POST("novel/all/reread")//清空阅读记录
    Call<ResponseNoData> rereadAllNovel(@Header("request-page") String request, @Field("novelId") long novelId);

    /**
     * serialNum and all four ids are primitives and always sent; progressCoverPic is dropped when
     * null. saveProgress(3, 5, 9, 100, 2, null, p) posts
     * serialNum=3&novelId=5&chapterId=9&dialogId=100&roleId=2.
     */
    @FormUrlEncoded
    @POST("novel/progress/save")//保存进度
    Call<ResponseNoData> saveProgress(@Field("serialNum") int serialNum, @Field("novelId") long novelId, @Field("chapterId") long chapterId, @Field("dialogId") long dialogId,
                                      @Field("roleId") long roleId,
                                      @Field("progressCoverPic") String progressCoverPic, @Header("request-page") String requestPage);

    /**
     * Takes both a chapterId and a pageNo but sends no pageSize, so the page length is left to the
     * server.
     */
    @GET("novel/chapter/info/list")//章节信息列表
    Call<ResponseNovelChapterPageList> getChapterInfoList(@Header("request-page") String requestPage, @Query("novelId") long novelId,
                                                          @Query("chapterId") long chapterId, @Query("pageNo") int pageNo);

    /**
     * loadType, readType and progressNo are boxed and omitted when null. getReadDialogs(5, 9,
     * null, 1, null, null, p) requests novel/dialog/read/query?novelId=5&chapterId=9&pageNo=1. Use
     * getReadDialogsByType when only readType should be set, because there it is a primitive and
     * always sent.
     */
    @GET("novel/dialog/read/query")//查询章节对话内容
    Call<ResponseChapterDetail> getReadDialogs(@Query("novelId") long novelId, @Query("chapterId") long chapterId,
                                               @Query("loadType") Integer loadType, @Query("pageNo") int pageNo, @Query("readType") Integer readType,
                                               @Query("progressNo") Integer progressNo, @Header("request-page") String requestPage);

    // 单独使用readType 查询这里的
    @GET("novel/dialog/read/query")//查询章节对话内容
    Call<ResponseChapterDetail> getReadDialogsByType(@Query("novelId") long novelId, @Query("chapterId") long chapterId,
                                                     @Query("pageNo") int pageNo, @Query("readType") int readType, @Header("request-page") String requestPage);

    /**
     * Uses the same paging and nullable progressNo as getReadDialogs but on the /all path, and it
     * sends no loadType or readType.
     */
    @GET("novel/dialog/read/query/all")//查询章节全部对话内容
    Call<ResponseChapterDetail> getAllDialogs(@Query("novelId") long novelId, @Query("chapterId") long chapterId,
                                              @Query("pageNo") int pageNo, @Query("progressNo") Integer progressNo, @Header("request-page") String requestPage);

    /**
     * progressNo is boxed and left off the query when null; the two ids are always sent.
     */
    @GET("novel/chapter/progress")//获取章节进度
    Call<ResponseNvlChapterProgress> getChapterProgress(@Query("novelId") long novelId, @Query("chapterId") long chapterId,
                                                        @Query("progressNo") Integer progressNo, @Header("request-page") String requestPage);

    /**
     * type is a primitive int and always appears in the query alongside novelId.
     */
    @GET("novel/progress/list")//获取剧本进度列表
    Call<ResponseAvgProgressList> getProgressList(@Query("novelId") long novelId, @Query("type") int type, @Header("request-page") String requestPage);


    /**
     * All three ids are primitives, so each request posts novelId, chapterId and variableId
     * together.
     */
    @FormUrlEncoded
    @POST("formula/combination/suspendion/create")
    Call<ResponseNoData> createFloatWindow(@Header("request-page") String request, @Field("novelId") long novelId, @Field("chapterId") long chapterId, @Field("variableId") long variableId);


    /**
     * uid and novelId are boxed Long and dropped from the query when null, while chapterId is a
     * primitive and always sent. getFloatWindow(p, null, 5L, 9) requests
     * ...get?novelId=5&chapterId=9.
     */
    @GET("formula/combination/suspendion/get")
    Call<ResponseNovelFloatWindow> getFloatWindow(@Header("request-page") String request, @Query("uid") Long uid, @Query("novelId") Long novelId, @Query("chapterId") long chapterId);


    /**
     * Form-encoded insert on a path that also has a JSON variant, insertDialogJson. opt and the
     * four ids are primitives and always sent; a null content is left out of the body.
     */
    @FormUrlEncoded
    @POST("novel/dialog/insert")//插入对话
    Call<ResponseStoryContentItemInfo> insertDialog(@Field("novelId") long novelId,
                                                    @Field("chapterId") long chapterId,
                                                    @Field("dialogId") long dialogId,
                                                    @Field("roleId") long roleId,
                                                    @Field("content") String content,
                                                    @Field("opt") int opt,
                                                    @Header("request-page") String requestPage);

    /**
     * JSON variant of insertDialog on the same path. The fields come from the bean as written by
     * the converter instead of from separate form arguments.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("novel/dialog/insert")//添加对话
    Call<ResponseStoryContentItemInfo> insertDialogJson(@Header("request-page") String requestPage,@Body DataRequestStoryContentBean dataRequestStoryContentBean);

    /**
     * Shares DataRequestStoryContentBean and the response type with insertDialogJson, so the same
     * bean class serves both insert and update.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("novel/dialog/update")//更新对话
    Call<ResponseStoryContentItemInfo> updateDialogJson(@Header("request-page") String requestPage,@Body DataRequestStoryContentBean dataRequestStoryContentBean);

    /**
     * All three ids are primitives and always posted; the reply carries no data.
     */
    @FormUrlEncoded
    @POST("novel/dialog/delete")//删除对话
    Call<ResponseNoData> deleteDialog(@Field("novelId") long novelId, @Field("chapterId") long chapterId, @Field("dialogId") long dialogId, @Header("request-page") String requestPage);

    /**
     * Returns ResponseStoryContentList rather than the paged ResponseChapterDetail of the read
     * queries, and it takes no pageNo.
     */
    @GET("novel/dialog/chapter/all/get")//获取全集章节对话
    Call<ResponseStoryContentList> getAllChapterDialogs(@Query("novelId") long novelId, @Query("chapterId") long chapterId, @Header("request-page") String requestPage);

    /**
     * type is a primitive and always sent with novelId.
     */
    @GET("novel/role/list")//角色列表
    Call<ResponseStoryRoleList> getRoleList(@Query("novelId") long novelId, @Query("type") int type, @Header("request-page") String requestPage);

    /**
     * JSON body like the other batch calls, but the reply is ResponseStoryInfoAndRoleList rather
     * than the ResponseStoryRoleList that getRoleList returns.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("novel/role/batch/add")//批量添加角色
    Call<ResponseStoryInfoAndRoleList> addRolesBatch(@Body DataRequestStoryRoleListBean params, @Header("request-page") String requestPage);

    /**
     * Sends the whole DataFormulaCombinationList as JSON. The reply has no data, so the stored
     * combinations are only available by calling getFormulaCombinations.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("formula/combination/upsert")//新增数值公式
    Call<ResponseNoData> upsertFormulaCombination(@Header("request-page") String requestPage,
                                                  @Body DataFormulaCombinationList params);

    /**
     * roleId is a boxed Long and omitted from the form body when null, while variableId is always
     * sent.
     */
    @FormUrlEncoded
    @POST("formula/combination/upbind")
    Call<ResponseNoData> bindFormulaVariable(@Header("request-page") String requestPage, @Field("variableId") long variableId, @Field("roleId") Long roleId);


    /**
     * Every argument is a primitive or the header, so each request carries all five query values,
     * e.g. ...list?novelId=5&pageNo=1&pageSize=20&type=0&chapterId=9.
     */
    @GET("novel/variable/list")//数值变量列表
    Call<ResponseVariableListData> getVariableList(@Header("request-page") String requestPage, @Query("novelId") long novelId,
                                                   @Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                   @Query("type") int type, @Query("chapterId") long chapterId);

    /**
     * Takes only novelId, with no paging, and returns the combination list type.
     */
    @GET("formula/combination/list")
    Call<ResponseFormulaCombinationList> getFormulaCombinations(@Header("request-page") String requestPage, @Query("novelId") long novelId);

    /**
     * Posts four primitive values that are always present and expects no data back.
     */
    @FormUrlEncoded
    @POST("novel/chapter/progress/upload")
    Call<ResponseNoData> uploadChapterProgress(@Field("novelId") long novelId, @Field("chapterId") long chapterId,
                                               @Field("dialogId") long dialogId, @Field("viewCount") long viewCount, @Header("request-page") String requestPage);

    /**
     * Posts to the same path as uploadChapterProgress but is parsed as ResponseVariableListData.
     * optionNum and isUploadValue are boxed and dropped when null, so passing null for both sends
     * only novelId, chapterId, dialogId, viewCount and uploadType.
     */
    @FormUrlEncoded
    @POST("novel/chapter/progress/upload")
    Call<ResponseVariableListData> uploadChapterProgressWithOption(@Field("novelId") long novelId, @Field("chapterId") long chapterId,
                                                                   @Field("dialogId") long dialogId, @Field("optionNum") Integer optionNum, @Field("viewCount") long viewCount,
                                                                   @Field("uploadType") long uploadType, @Field("isUploadValue") Integer isUploadValue,
                                                                   @Header("request-page") String requestPage);

    /**
     * id is a primitive long, so some id is always posted; coverPic and name are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("ending/upsert")
    Call<ResponseNovelEnding> upsertEnding(@Header("request-page") String requestPage, @Field("novelId") long novelId, @Field("id") long id,
                                           @Field("coverPic") String coverPic, @Field("name") String name);

    /**
     * Deletes by id alone; novelId is not sent.
     */
    @FormUrlEncoded
    @POST("ending/delete")
    Call<ResponseNoData> deleteEnding(@Header("request-page") String requestPage, @Field("id") long id);

    /**
     * novelId is a boxed Long and omitted when null, while isReader is a primitive and always
     * sent.
     */
    @GET("ending/list")
    Call<ResponseEndingList> getEndingList(@Header("request-page") String requestPage, @Query("novelId") Long novelId, @Query("isReader") int isReader);

    /**
     * Same upsert shape as upsertEnding, carrying a name but no cover. A null name is left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("novel/variable/upsert")
    Call<ResponseNovelVariable> upsertVariable(@Header("request-page") String requestPage, @Field("novelId") long novelId, @Field("id") long id, @Field("name") String name);

    /**
     * Like deleteEnding, takes only the id.
     */
    @FormUrlEncoded
    @POST("novel/variable/delete")
    Call<ResponseNoData> deleteVariable(@Header("request-page") String requestPage, @Field("id") long id);


    /**
     * Query carries only novelId; the header argument comes last here, with no effect on the
     * request.
     */
    @GET("novel/tip/thanks/get")
    Call<ResponseNoticeThanksUsers> getThanksUsers(@Query("novelId") long novelId, @Header("request-page") String requestPage);

    /**
     * 演员列表
     */
    @GET("novel/actor/list")
    Call<NovelActorResponse> getActorList(@Header("request-page") String requestPage, @Query("novelId") long novelId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 推荐-推荐列表
     */
    @GET("novel/tip/get/tip/rank")
    Call<ResponseGetFeedRankList> getTipRank(@Query("novelId") long novelId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    /**
     * 推荐-直播列表
     */
    @GET("novel/actor/live")
    Call<ResponseNovelLiveList> getActorLive(@Header("request-page") String requestPage, @Query("novelId") long novelId);


    /**
     * 推荐-排行榜
     */
    @GET("novel/ranklist/top")
    Call<ResponseNovelLeaderBoardList> getRanklistTop(@Header("request-page") String requestPage, @Query("ranklistType") int ranklistType);

    /**
     * 变量读者列表
     */
    @GET("formula/combination/reader/list")
    Call<ResponseNovelVarList> getReaderFormulaList(@Header("request-page") String requestPage, @Query("novelId") long novelId, @Query("type") int type);

    /**
     * Paged with int pageNo and pageSize, both always present.
     */
    @GET("novel/chapter/unpublished/list")
    Call<ResponseAvgUnpublishedList> getUnpublishedChapterList(@Header("request-page") String requestPage, @Query("novelId") long novelId,
                                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //视频推荐排行榜
    @GET("video/tip/get/rank/list")
    Call<ResponseVideoFeedRankList> getVideoTipRank(@Header("request-page") String requestPage, @Query("videoId") long videoId, @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);


    /**
     * novelId is a boxed Long, so passing null sends the request with no query parameter at all.
     */
    @GET("novel/new/share") //剧本分享
    Call<ResponsePersonShareContent> getNovelShare(@Header("request-page") String requestPage, @Query("novelId") Long novelId);

    /**
     * Both ids are boxed Long and each is dropped independently when null.
     */
    @GET("novel/chapter/new/share") //剧本章节分享
    Call<ResponsePersonShareContent> getChapterShare(@Header("request-page") String requestPage, @Query("novelId") Long novelId, @Query("chapterId") Long chapterId);

    /**
     * Both ids are primitives and always sent.
     */
    @GET("novel/chapter/share/long/pic/get")
    Call<ResponseLongPicShare> getChapterLongPicShare(@Query("novelId") long novelId, @Query("chapterId") long chapterId, @Header("request-page") String requestPage);

    /**
     * Paged per user, like getNovelList, but with an int pageSize.
     */
    @GET("novel/dub/list")
    Call<ResponsNoveHotlList> getDubList(@Header("request-page") String requestPage, @Query("uid") long uid, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //获取背景资源列表
    @GET("content/resource/list")
    Call<ResponseBgRes> getBgResources(@Query("mediaType") int mediaType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Header("request-page") String requestPage);

    //章节资源列表
    @GET("novel/chapter/resource/list")
    Call<ResponseNovelImages> getChapterResources(@Header("request-page") String requestPage, @Query("novelId") long novelId, @Query("chapterIds") String chapterIds, @Query("resourceType") int resourceType, @Query("size") Integer size);

    //小说内推荐
    @GET("novel/recommend/query")
    Call<ResponseRecommendNovelList> getRecommendNovels(@Query("novelId") long novelId, @Query("chapterId") long chapterId, @Query("type") int type, @Header("request-page") String requestPage);

    //检查上线
    @GET("novel/goods/unshelf/judge")
    Call<ResponseCheckPublishChapterResult> judgeGoodsUnshelf(@Query("novelId") long novelId, @Header("request-page") String requestPage);


    /**
     * contentId, bizType and feedType are primitives and always sent together.
     */
    @GET("tip/get/model")
    Call<ResponseGetTipModle> getTipModel(@Query("contentId") long contentId, @Query("bizType") int bizType, @Query("feedType") int feedType, @Header("request-page") String requestPage);

    /**
     * fromPage is boxed and omitted from the query when null.
     */
    @GET("novel/progress")
    Call<ResponseNovelReadedProgress> getReadProgress(@Query("novelId") long novelId, @Query("fromPage") Integer fromPage, @Header("request-page") String requestPage);

    //送礼清单
    @GET("novel/chapter/gift/get")
    Call<ResponseNovelGiftList> getChapterGifts(@Header("request-page") String requestPage, @Query("chapterId") long chapterId);

    //广告查询
    @GET("novel/pangolin/adv/query")
    Call<ResponseNovelAd> getNovelAd(@Query("chapterRank") long chapterRank, @Query("novelId") long novelId, @Query("chapterId") long chapterId, @Header("request-page") String requestPage);

    //对话条件检查
    @FormUrlEncoded
    @POST("novel/dialog/condition/check")
    Call<ResponseCheckCondition> checkDialogCondition(@Header("request-page") String requestPage, @Field("dialogId") long dialogId);

    /**
     * 创建红豆订单
     *
     * @param orderType 订单类型
     * @param payChannel 支付渠道
     * @param chapterId 章节id
     * @param isAutoPay 是否自动支付
     * @return 订单
     */
    @FormUrlEncoded
    @POST("order/create/hongdou")//创建红豆订单
    Call<ResponseOrder> createHongdouOrder(@Field("orderType") int orderType, @Field("payChannel") int payChannel,
                                           @Field("chapterId") long chapterId,
                                           @Field("isAutoPay") int isAutoPay, @Header("request-page") String requestPage);

    // 购买剧本商品
    @FormUrlEncoded
    @POST("order/create/hongdou")
    Call<ResponseOrder> createGoodsOrder(@Field("orderType") int orderType, @Field("goodsId") long goodsId,
                                         @Header("request-page") String requestPage);

    //推荐章节价格
    @GET("novel/tip/chapter/price/recommend")
    Call<ResponseChapterRecommendPrice> getRecommendChapterPrice(@Header("request-page") String requestPage, @Query("chapterId") long chapterId);


    //章节单独付费状态
    @GET("novel/tip/chapter/get")
    Call<ResponseNovelChapterPay> getChapterPay(@Query("chapterId") long chapterId, @Header("request-page") String requestPage);

    //章节更新提醒
    @GET("novel/chapter/remind/get")
    Call<ResponseNovelChapterRemind> getChapterRemind(@Header("request-page") String requestPage, @Query("novelId") long novelId);

    /**
     * 商品题材接口
     */

    //价格列表
    @GET("novel/goods/price/list")
    Call<ResponseNovelGoodsPrice> getGoodsPriceList(@Header("request-page") String requestPage, @Query("isSuperPackage") int isSuperPackage);

    //商品列表
    @GET("novel/goods/list")
    Call<ResponseNovelStore> getGoodsList(@Header("request-page") String requestPage, @Query("novelId") long novelId, @Query("isReader") int isReader);

    //增删改
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("novel/goods/upsert")
    Call<ResponseNoData> upsertGoods(@Header("request-page") String requestPage, @Body DataNovelGoods params);

    //修改商品状态
    @FormUrlEncoded
    @POST("novel/goods/update/status")
    Call<ResponseNoData> updateGoodsStatus(@Header("request-page") String requestPage, @Field("id") long id, @Field("status") int status);

    //使用商品
    @FormUrlEncoded
    @POST("novel/goods/use")
    Call<ResponseNoData> useGoods(@Header("request-page") String requestPage, @Field("goodsId") long goodsId);

    //模板套餐
    @GET("novel/goods/list/package")
    Call<ResponseNovelGoodsTemplate> getPackageGoodsTemplates(@Header("request-page") String requestPage, @Query("novelId") long novelId);

    /**
     * categoryType is always sent; there is no paging.
     */
    @GET("tag/category/list")
    Call<ResponseNovelCategoryLabelList> getCategoryLabelList(@Query("categoryType") int categoryType, @Header("request-page") String requestPage);

    /**
     * Both ids are primitives, so every request names a specific chapter of a specific novel.
     */
    @GET("novel/chapter/extension/get")
    Call<ResponseNovelExtension> getChapterExtension(@Header("request-page") String requestPage, @Query("novelId") long novelId, @Query("chapterId") long chapterId);

}
