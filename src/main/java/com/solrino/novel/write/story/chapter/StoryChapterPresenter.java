/*
 * Drives a novel's chapter screen: each public method sends one request through the NovelApiClient
 * singleton, and its callback updates the StoryChapterView from getUI() only while the screen
 * still exists. Three cached fields link the flows. novelDetail is filled by loadNovelDetail,
 * loadNovelInfo or setNovelDetail and is read by isAvgNovel and the share builders. chapterRemind
 * is filled by loadChapterRemind, and shareContent by showPersonShareOrRemind, which
 * createShareParams later reads. The order that matters is loadNovelInfo, then loadChapterRemind,
 * then loadPersonShareContent or loadDefaultShareContent, then showPersonShareOrRemind;
 * createShareParams returns null until that chain has run. Long-picture sharing runs
 * requestLongPicShare, then downloadLongPic, which reuses a file already saved under the image
 * directory.
 */
package com.solrino.novel.write.story.chapter;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.basemodule.manage.DownloadManager2;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.group.DataGroup;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.data.share.DataLongPicShare;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataCheckPublishChapterResult;
import com.solrino.novel.network.data.DataNovelChapterRemind;
import com.solrino.novel.network.data.DataNovelRemind;
import com.solrino.novel.network.data.DataStoryChapterListBean;
import com.solrino.novel.network.data.DataVariableList;
import com.solrino.novel.network.response.ResponseCheckPublishChapterResult;
import com.solrino.novel.network.response.ResponseNovelChapterRemind;
import com.solrino.novel.network.response.ResponseNovelInfo;
import com.solrino.novel.network.response.ResponseStoryChapterList;
import com.solrino.novel.network.response.ResponseStoryRoleList;
import com.solrino.novel.network.response.ResponseVariableListData;
import com.solrino.novel.write.helper.NovelShareContentHelper;
import com.solrino.response.ResponseLongPicShare;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.router.share.SocialShareInfo;

import app.log.AppLogger;
import app.novel.request.NovelApiClient;
import analytics3.AnalyticsUtil;
import account.ServiceHub;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for StoryChapterView; getUI() returns that view, and the StoryChapterView methods
 * called here are what it must provide.
 */
public class StoryChapterPresenter extends BasePresenter2<StoryChapterView> {

    /**
     * Last novel detail received; stays null until a detail request succeeds or setNovelDetail is
     * called, and while null no share content is built and isAvgNovel returns false.
     */
    private DataNovelDetailWithUserInfo novelDetail;
    /**
     * Share copy shown or used for sharing; replaced on each pass through showPersonShareOrRemind
     * that finds novelDetail set and a positive id, either with the server copy or with locally
     * built templates.
     */
    private DataPersonShareContent shareContent;
    /**
     * Set to the current time in milliseconds each time requestLongPicShare starts a request.
     */
    private long requestTime;
    private final int storyRoleType = 2;
    /**
     * Guard flag for loadStoryRoles: true from the moment a role request is sent until either
     * callback runs. Both callbacks clear it even when the screen is gone; if one did not, every
     * later call would return early.
     */
    private boolean requestingRoles = false;
    /**
     * Reminder from the last loadChapterRemind response; handed to showChapterRemind when the
     * remind path of showPersonShareOrRemind runs.
     */
    private DataNovelChapterRemind chapterRemind;

    /**
     * 获取小说详情
     *
     * @param novelId  小说id
     * @param infoType 类型
     */
    public void loadNovelDetail(final long novelId, final int infoType) {
        // infoType is forwarded unchanged. On success the detail is cached and shown; a null
        // response, a non-success response or a transport failure all show null, so the view can
        // render its no-data state. Unlike loadNovelInfo, this does not go on to load the chapter
        // reminder.
        NovelApiClient.getInstance().fetchNovelInfoByType(novelId, infoType,
                "Android_StoryChapterActivity", new ApiResponseCallback<ResponseNovelInfo>() {
                    @Override
                    public void onSuccess(ResponseNovelInfo responseNovelInfo) {
                        // The response can arrive after the screen has closed, so every callback
                        // checks isActivityExist before it touches getUI.
                        if (isActivityExist()) {
                            if (responseNovelInfo != null && responseNovelInfo.isSuccess()) {
                                novelDetail = responseNovelInfo.getData();
                                getUI().showNovelDetail(responseNovelInfo.getData());
                            } else {
                                getUI().showNovelDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().showNovelDetail(null);
                        }
                    }
                });
    }

    /**
     * Maps the request outcome onto setEditable: true only for a non-null success response; a null
     * response, a non-success response and onFailure2 all give false.
     */
    public void updateChapterPublishState(final long chapterId) {
        NovelApiClient.getInstance().submitNoDataByLongAndString(chapterId, "Android_StoryChapterActivity",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isActivityExist()) {
                            if (responseNoData == null) {
                                getUI().setEditable(false);
                            } else {
                                if (responseNoData.isSuccess()) {
                                    getUI().setEditable(true);
                                } else {
                                    getUI().setEditable(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().setEditable(false);
                        }
                    }
                });
    }

    /**
     * Same three-way mapping as updateChapterPublishState, applied to setRefreshEnabled: enabled
     * only on a non-null success response.
     */
    public void updateChapterReviewState(final long novelId, final long chapterId) {
        NovelApiClient.getInstance().submitNoDataByTwoIds(novelId, chapterId, "Android_StoryChapterActivity",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().setRefreshEnabled(false);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isActivityExist()) {
                            if (responseNoData == null) {
                                getUI().setRefreshEnabled(false);
                            } else {
                                if (responseNoData.isSuccess()) {
                                    getUI().setRefreshEnabled(true);
                                } else {
                                    getUI().setRefreshEnabled(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 是否是AVG类型的小说
     *
     * @return true 是AVG类型
     */
    public boolean isAvgNovel() {
        // Before a detail has loaded, this is false, so the reminder and share logic treat the
        // novel as non-AVG until novelDetail is set.
        return novelDetail != null && novelDetail.isAvgType();
    }

    /**
     * 根据小说id 获取章节列表
     *
     * @param novelId 小说id
     */
    public void loadChapterList(long novelId) {
        // A null or non-success response is ignored in onSuccess and leaves the view as it was;
        // only onFailure2 forces the empty view.
        NovelApiClient.getInstance().fetchStoryChapterList(novelId, "Android_StoryChapterActivity",
                new ApiResponseCallback<ResponseStoryChapterList>() {
                    @Override
                    public void onSuccess(ResponseStoryChapterList responseStoryChapterList) {
                        if (isActivityExist() && responseStoryChapterList != null && responseStoryChapterList.isSuccess()) {
                            // Ends the load-more state before the data is inspected, so it ends
                            // even when the list turns out empty.
                            getUI().overLoadMore();
                            DataStoryChapterListBean bean = responseStoryChapterList.getData();
                            if (bean != null) {
                                List<ChaptersBean> beanList = bean.getChapters();
                                if (beanList != null) {
                                    // The empty view is shown when the chapter list is null or has
                                    // size 0. The bean is still passed to showStoryChapterList in
                                    // both cases; only a null bean skips that call.
                                    if (beanList.size() == 0) {
                                        getUI().showOrHideEmptyView(true);
                                    } else {
                                        getUI().showOrHideEmptyView(false);
                                    }
                                } else {
                                    getUI().showOrHideEmptyView(true);
                                }
                                getUI().showStoryChapterList(bean);
                            } else {
                                getUI().showOrHideEmptyView(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().showOrHideEmptyView(true);
                        }
                    }
                });
    }

    /**
     * Refreshing reloads the whole list through the same request; this presenter keeps no paging
     * state.
     */
    public void refreshChapterList(long novelId) {
        loadChapterList(novelId);
    }

    /**
     * 获取当前群组id
     *
     * @return 没有群组时返回0
     */
    public int getGroupId() {
        // Reads the current tag from the common service and returns its id, or 0 when there is
        // none; reportClickEvent treats any value above 0 as a real group.
        DataGroup dbData = ServiceHub.getInstance().getCommonService().getCurrentTag();
        return dbData == null ? 0 : dbData.getId();
    }

    public DataNovelDetailWithUserInfo getNovelDetail() {
        return novelDetail;
    }

    public DataPersonShareContent getShareContent() {
        return shareContent;
    }

    /**
     * 获取小说的信息，成功后再拉取章节提醒
     *
     * @param novelId 小说id
     */
    public void loadNovelInfo(final long novelId) {
        // Uses fetchNovelInfo, which takes no infoType. loadChapterRemind is started only after
        // novelDetail has been set, because the reminder branch calls isAvgNovel and the share
        // builders read novelDetail.
        NovelApiClient.getInstance().fetchNovelInfo(novelId, "Android_StoryChapterActivity",
                new ApiResponseCallback<ResponseNovelInfo>() {
                    @Override
                    public void onSuccess(ResponseNovelInfo responseNovelInfo) {
                        if (isActivityExist()) {
                            if (responseNovelInfo != null && responseNovelInfo.isSuccess()) {
                                novelDetail = responseNovelInfo.getData();
                                getUI().showNovelDetail(responseNovelInfo.getData());
                                loadChapterRemind(novelId);
                            } else {
                                getUI().showNovelDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().showNovelDetail(null);
                        }
                    }
                });
    }

    /**
     * 拉取章节提醒
     *
     * @param novelId 小说id
     */
    public void loadChapterRemind(final long novelId) {
        // The view's page name goes as the first argument; failures are ignored, and no reminder
        // is shown in that case.
        NovelApiClient.getInstance().fetchNovelChapterRemind(getUI().getPageName(), novelId,
                new ApiResponseCallback<ResponseNovelChapterRemind>() {
                    @Override
                    public void onSuccess(ResponseNovelChapterRemind data) {
                        // Acts only when the response, its data and its remindResp are all
                        // non-null; chapterRemind is cached before the number check, so it is kept
                        // even when nothing is shown.
                        if (isActivityExist() && data != null && data.getData() != null) {
                            DataNovelRemind remind = data.getData();
                            if (remind.getRemindResp() != null) {
                                chapterRemind = remind.getRemindResp();
                                // The remind number picks the path. 0 or below shows nothing.
                                // Exactly 1 on a non-AVG novel loads the share for the reminded
                                // chapter. Anything else, such as 3, or 1 on an AVG novel, loads
                                // the novel-level default share. For example, number 1 with
                                // isAvgNovel false calls loadPersonShareContent(novelId, remind
                                // chapterId, remind rank, true).
                                int avgNum = chapterRemind.getNumber();
                                if (avgNum <= 0) {
                                    return;
                                }
                                if (avgNum <= 1 && !isAvgNovel()) {
                                    loadPersonShareContent(novelId, chapterRemind.getChapterId(),
                                                           chapterRemind.getChapterRank(), true);
                                } else {
                                    loadDefaultShareContent(novelId, true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * 加载个人分享内容
     *
     * @param novelId     小说id
     * @param chapterId   章节id
     * @param chapterRank 章节排名
     */
    public void loadPersonShareContent(final long novelId, final long chapterId, final int chapterRank,
                                       final boolean remind) {
        // Chapter-level share: second is always true on this path, and remind picks the reminder
        // dialog or the share panel. Usable server data is shown as it is. A transport failure
        // passes null, so local templates are built instead. A non-success response or null data
        // leads to no call.
        NovelApiClient.getInstance().fetchPersonShareContent("Android_StoryChapterActivity", novelId,
                                                             chapterId,
                                                             new ApiResponseCallback<ResponsePersonShareContent>() {

                                                                 @Override
                                                                 public void onSuccess(ResponsePersonShareContent responsePersonShareContent) {
                                                                     if (isActivityExist() && responsePersonShareContent != null && responsePersonShareContent.isSuccess() && responsePersonShareContent.getData() != null) {
                                                                         showPersonShareOrRemind(
                                                                                 responsePersonShareContent.getData(),
                                                                                 chapterId, true, chapterRank, remind);
                                                                     }
                                                                 }

                                                                 @Override
                                                                 public void onFailure2(Throwable throwable) {
                                                                     // No isActivityExist check is needed here, because
                                                                     // showPersonShareOrRemind checks it before doing
                                                                     // anything.
                                                                     showPersonShareOrRemind(null, chapterId, true,
                                                                                             chapterRank, remind);
                                                                 }
                                                             });
    }

    /**
     * second marks chapter-level (true, from loadPersonShareContent) versus novel-level (false,
     * from loadDefaultShareContent), and chapterRank is -1 on the novel-level path. In that path
     * the chapterId parameter actually receives the novel id, so the id > 0 check applies to it.
     */
    private void showPersonShareOrRemind(DataPersonShareContent personShareContent, long chapterId,
                                         boolean second, int chapterRank,
                                         boolean remind) {
        if (!isActivityExist()) {
            return;
        }
        // Without novelDetail the templates cannot be built, so the method does nothing and
        // shareContent keeps its previous value.
        if (novelDetail != null && chapterId > 0) {
            if (personShareContent != null) {
                shareContent = personShareContent;
            } else {
                // Fallback when the server gave no copy. AVG novels use the novel-level builders
                // whatever second is; other novels use the chapter builders, which also take
                // second and, for Weibo, the chapter rank.
                DataShareContent weiboTemplate;
                DataShareContent otherTemplate;
                if (isAvgNovel()) {
                    weiboTemplate = NovelShareContentHelper.buildWeiboNovelShare(getContext(), chapterId,
                                                                                 novelDetail);
                    otherTemplate = NovelShareContentHelper.buildOtherNovelShare(getContext(), chapterId, novelDetail);
                } else {
                    weiboTemplate = NovelShareContentHelper.buildWeiboChapterShare(getContext(), chapterId, novelDetail,
                                                                                   second, chapterRank);
                    otherTemplate = NovelShareContentHelper.buildNovelOrChapterShare(getContext(), chapterId,
                                                                                     novelDetail, second);
                }
                // A new object holding both templates, so createShareParams, which needs both, can
                // use it.
                shareContent = new DataPersonShareContent();
                shareContent.setWeiboTemplate(weiboTemplate);
                shareContent.setOtherTemplate(otherTemplate);
            }

            // remind chooses the view call: false shows the share panel with the new shareContent,
            // true shows the reminder built from chapterRemind. shareContent is updated in both
            // cases, so sharing afterwards uses it.
            if (!remind) {
                getUI().showPersonShare(getShareContent(), chapterId, second, chapterRank);
            } else {
                getUI().showChapterRemind(chapterRemind, chapterId, second);
            }

        }
    }

    /**
     * 加载默认分享内容
     *
     * @param novelId 小说id
     */
    public void loadDefaultShareContent(final long novelId, final boolean remind) {
        // Novel-level share looked up by user and novel. The novel id goes where
        // showPersonShareOrRemind expects a chapter id, with second false and rank -1; a transport
        // failure passes null so the local novel templates are built.
        NovelApiClient.getInstance().fetchPersonShareContentByUser("Android_StoryChapterActivity", novelId,
                new ApiResponseCallback<ResponsePersonShareContent>() {
                    @Override
                    public void onSuccess(ResponsePersonShareContent responsePersonShareContent) {
                        if (isActivityExist() && responsePersonShareContent != null && responsePersonShareContent.isSuccess() && responsePersonShareContent.getData() != null) {
                            DataPersonShareContent personShareContent = responsePersonShareContent.getData();
                            showPersonShareOrRemind(personShareContent, novelId, false, -1, remind);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        showPersonShareOrRemind(null, novelId, false, -1, remind);
                    }
                });
    }

    /**
     * 发布剧情
     *
     * @param novelId        剧本id  作品Id
     * @param chapterId      章节id 剧情ID
     * @param enterpriseInfo 提交的内容
     */
    public void publishNovelChapter(final long novelId, final long chapterId, final String enterpriseInfo) {
        // The click event is sent before the request, whatever the outcome. Swiping is enabled and
        // the "click_publish_success" page start is logged only on a non-null success response.
        reportClickEvent("click_publish_novel_chapter");

        NovelApiClient.getInstance().submitNoDataWithIdsAndStrings(novelId, chapterId, enterpriseInfo,
                "Android_StoryChapterActivity", new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isActivityExist()) {
                            if (responseNoData != null && responseNoData.isSuccess()) {
                                getUI().setSwipeEnabled(true);
                                AnalyticsUtil.logPageStart(getContext(), "click_publish_success");
                            } else {
                                getUI().setSwipeEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().setSwipeEnabled(false);
                        }
                    }
                });
    }

    /**
     * 发布AVG剧情
     *
     * @param novelId        剧本id  作品Id
     * @param enterpriseInfo 提交的内容
     */
    public void publishAvgChapter(final long novelId, final String title, final String enterpriseInfo) {
        // AVG publishing reports its own click event and sends the view's page name, title and
        // content. The outcome is read from the header code rather than isSuccess.
        reportClickEvent("click_publish_avg_novel_chapters");

        NovelApiClient.getInstance().submitNoDataWithTwoStrings(getUI().getPageName(), novelId, title, enterpriseInfo,
                new ApiResponseCallback<ResponseNoData>() {

                    // Marks 200101 as a custom code for this callback; the onSuccess switch has a
                    // case for it that passes the header message to setPublishState(false, ...).
                    // Other codes go to the base handling.
                    @Override
                    public boolean isCustomErrorCode(int errorCode, String message) {
                        if (errorCode == 200101) {
                            return true;
                        }
                        return super.isCustomErrorCode(errorCode, message);
                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isActivityExist()) {
                            // The waiting dialog is dismissed before the response is checked, so
                            // it closes on every outcome; onFailure2 does the same.
                            getUI().dismissWaitingDialogIfShowing();
                            if (responseNoData != null) {
                                BaseHeader baseHeader = responseNoData.getBaseHeader();
                                if (baseHeader != null) {
                                    // Only code 200 (publish succeeded, success logged) and code
                                    // 200101 (publish refused, with the server message) change the
                                    // publish state; any other code leaves the view as it was.
                                    switch (baseHeader.getCode()) {
                                        case 200:
                                            getUI().setPublishState(true, "");
                                            AnalyticsUtil.logPageStart(getContext(),
                                                                       "click_publish_success");
                                            break;
                                        case 200101:
                                            getUI().setPublishState(false, baseHeader.getMsg());
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });

    }

    /**
     * 删除一个剧情
     *
     * @param novelId    剧本id
     * @param chapterId  章节id
     */
    public void removeChapter(String hostApp, long novelId, long chapterId, long previousId) {
        // hostApp and previousId are forwarded unchanged. The waiting dialog is dismissed on every
        // callback path while the screen exists, and showEmptyPage is called only after a
        // successful delete.
        NovelApiClient.getInstance().submitNoDataWithThreeIds(hostApp, novelId, chapterId, previousId,
                new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            if (responseNoData != null && responseNoData.isSuccess()) {
                                getUI().showEmptyPage();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * 获取小说绑定的全局变量
     */
    public void loadNovelVariables(long novelId, String hostApp, long chapterId) {
        // The fixed numeric arguments are passed through as given, along with the chapter id. The
        // dialog is dismissed first, and the variable list is handed to the view as returned,
        // which may be null.
        NovelApiClient.getInstance().fetchVariableListData(hostApp, novelId, 1, 200, 2, chapterId,
                new ApiResponseCallback<ResponseVariableListData>() {
                    @Override
                    public void onSuccess(ResponseVariableListData responseVariableListData) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            if (responseVariableListData == null || !responseVariableListData.isSuccess()) {
                                return;
                            }
                            DataVariableList variableListData = responseVariableListData.getData();
                            if (variableListData == null) {
                                return;
                            }
                            List<DataNovelVariable> variables = variableListData.getVariableList();
                            getUI().showNovelVariables(variables);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * 检查该剧情是否有下架的商品
     */
    public void checkPublishChapter(long variableId, String chapterId) {
        // The chapter id is a String for this request. The result becomes
        // setChapterLocked(variableId, haveUnshelfGoods), keyed by the variableId the caller
        // passed. Nothing is locked or unlocked when the response is unusable.
        NovelApiClient.getInstance().fetchCheckPublishChapterResult(variableId, chapterId,
                new ApiResponseCallback<ResponseCheckPublishChapterResult>() {
                    @Override
                    public void onSuccess(ResponseCheckPublishChapterResult responseCheckPublishChapterResult) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            if (responseCheckPublishChapterResult == null || !responseCheckPublishChapterResult.isSuccess()) {
                                return;
                            }
                            DataCheckPublishChapterResult checkPublishChapterResult
                                    = responseCheckPublishChapterResult.getData();
                            if (checkPublishChapterResult != null) {
                                getUI().setChapterLocked(variableId, checkPublishChapterResult.haveUnshelfGoods());
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                    }
                });
    }

    /**
     * 获取剧本的角色列表，请求进行中时忽略重复调用
     */
    public void loadStoryRoles(long novelId, final long chapterId, final long roleId) {
        // A repeated call while a role request is still pending is dropped, not queued, so its
        // chapterId and roleId are never shown.
        if (requestingRoles) {
            return;
        }
        requestingRoles = true;
        // On a usable response the roles are shown with the caller's roleId. On any other outcome
        // the view gets null roles and roleId -1, so there is no role to preselect.
        NovelApiClient.getInstance().fetchStoryRoleList(novelId, 2, "Android_StoryChapterActivity",
                new ApiResponseCallback<ResponseStoryRoleList>() {
                    @Override
                    public void onSuccess(ResponseStoryRoleList responseStoryRoleList) {
                        requestingRoles = false;
                        if (isActivityExist()) {
                            if (responseStoryRoleList != null && responseStoryRoleList.isSuccess()
                                    && responseStoryRoleList.getData() != null) {
                                getUI().showStoryRoles(responseStoryRoleList.getData().getRoles(),
                                                       chapterId, roleId);
                            } else {
                                getUI().showStoryRoles(null, chapterId, -1L);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        requestingRoles = false;
                        if (isActivityExist()) {
                            getUI().showStoryRoles(null, chapterId, -1L);
                        }
                    }
                });
    }

    /**
     * 创建分享参数
     */
    public SocialShareInfo createShareParams(int type, long articleId, boolean isChapter) {
        // Returns null until showPersonShareOrRemind has filled shareContent, or when either
        // template is missing. The second argument is "4" when isChapter is true and "3"
        // otherwise. Each template getter feeds the builder setter beside it in this chain, and
        // the pairs are not matched by name, so each pair must be read one by one before any
        // change.
        if (shareContent != null) {
            DataShareContent otherTemplate = shareContent.getOtherTemplate();
            DataShareContent weiboTemplate = shareContent.getWeiboTemplate();
            if (otherTemplate == null || weiboTemplate == null) {
                return null;
            }
            return SocialShareInfo.Builder.create(type, isChapter ? "4" :
                                                  "3", getUI().getPageName(),
                                                  articleId)
                                          .setDescription(otherTemplate.getTitle())
                                          .setTitle(otherTemplate.getCopywriter())
                                          .setChannel(weiboTemplate.getCopywriter())
                                          .setLinkType(otherTemplate.getThumbImgPicUrl())
                                          .setBgUrl(weiboTemplate.getThumbImgPicUrl())
                                          .setSubType(otherTemplate.getUrl())
                                          .setFromPage(weiboTemplate.getUrl())
                                          .build();
        }
        return null;
    }

    /**
     * 发送埋点
     */
    public void reportClickEvent(String event) {
        // Nothing is sent once the screen is gone. Otherwise the event goes to the "produce"
        // category with event type "1" and the view's current page id.
        if (!isActivityExist()) {
            return;
        }
        AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                                                                .createEventBuilder("produce",
                                                                                    event)
                                                                .setNowPageId(getUI().getCurrentPageId())
                                                                .setEventType("1");

        // The room id from the common service is sent as group_activity_id.
        long activityId = ServiceHub.getInstance()
                                    .getCommonService()
                                    .getRoomId();
        // Relation data is attached only when at least one id is positive. For example, group 12
        // and room 0 give {"group":"12"}, and both at 0 attach nothing.
        if (getGroupId() > 0 || activityId > 0) {
            HashMap<String, String> relationData = new HashMap<>(4);
            if (getGroupId() > 0) {
                relationData.put("group", String.valueOf(getGroupId()));
            }
            if (activityId > 0) {
                relationData.put("group_activity_id", String.valueOf(activityId));
            }
            builder.setRelationData(relationData);
        }
        builder.send();
    }

    /**
     * Lets the screen supply a detail it already has; this changes isAvgNovel and share building
     * without a request.
     */
    public void setNovelDetail(DataNovelDetailWithUserInfo detail) {
        this.novelDetail = detail;
    }

    /**
     * Called only with a non-empty URL. The file name is the text after the last '/' and before
     * the last '?'. For "…/img/p.png?v=2" that is "p.png". For "…/img/p.png" the '?' index is -1,
     * which is less than the slash index, so the rest after the slash, "p.png", is used.
     */
    private void downloadLongPic(DataLongPicShare dataLongPicShare) {
        String url = dataLongPicShare.getShareLongPicUrl();
        int start = url.lastIndexOf("/");
        int end = url.lastIndexOf("?");
        String filename;
        if (end < start) {
            filename = url.substring(start + 1);
        } else {
            filename = url.substring(start + 1, end);
        }
        final String localPath = StoragePaths.getImageDir() + File.separator + filename;
        File file = new File(localPath);
        boolean exist = file.exists();
        // A file already at the local path is shown straight away with no download, so pictures
        // whose URLs share a file name share one cached file.
        if (exist) {
            // The long-picture flow checks getUI() for null and isDestoryed() instead of
            // isActivityExist, both here and in the download callbacks.
            if (getUI() != null && !getUI().isDestoryed()) {
                getUI().showLongPicShare(dataLongPicShare, localPath);
                logMessage("200-pic exists, just jump");
            }
            return;
        }
        // Any size is accepted and progress is ignored; the view only learns the end state through
        // onError or onComplete.
        DownloadManager2.getInstance().download(url, localPath, new DownloadManager2.DownloadListener2() {
            @Override
            public boolean shouldDownload(long totalSize) {
                return true;
            }

            @Override
            public void onProgress(long soFarBytes, long totalBytes) {

            }

            @Override
            public void onError(String msg) {
                // On error the loading indicator is dismissed and the message logged; the share
                // dialog is not reopened here.
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().dismissLoading();
                    logMessage("300-download pic error, msg:" + msg);
                }
            }

            @Override
            public void onComplete() {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().showLongPicShare(dataLongPicShare, localPath);
                    logMessage("200-download completed");
                }
            }
        });
    }

    /**
     * 请求长图分享的图片
     */
    public void requestLongPicShare(long novelId, long chapterId) {
        // Chapter ids of 0 or below fail at once with a toast and no request. Otherwise the share
        // dialog is hidden while the request runs and reopened when the data or URL is missing or
        // the request fails; a usable URL goes on to downloadLongPic.
        if (chapterId <= 0) {
            getUI().showToast(R.string.create_long_pic_failed);
            return;
        }
        getUI().hideShareDialog();
        requestTime = System.currentTimeMillis();
        NovelApiClient.getInstance().fetchLongPicShare(novelId, chapterId, "Android_StoryChapterActivity",
                new ApiResponseCallback<ResponseLongPicShare>() {
                    @Override
                    public void onSuccess(ResponseLongPicShare responseLongPicShare) {
                        if (getUI() != null && !getUI().isDestoryed() && responseLongPicShare != null) {
                            DataLongPicShare longPicShare = responseLongPicShare.getData();
                            if (longPicShare == null || TextUtils.isEmpty(longPicShare.getShareLongPicUrl())) {
                                getUI().showShareDialog();
                                logMessage("300-long pic share is null or shareLongPicUrl is empty");
                            } else {
                                downloadLongPic(longPicShare);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().showShareDialog();
                            // Logs the throwable's message, or a fixed failure text when the
                            // throwable is null.
                            logMessage(throwable != null ?
                                       throwable.getMessage() :
                                       "300-query server failure");
                        }
                    }
                });
    }

    /**
     * Every log line of the long-picture flow goes through AppLogger.common, with the
     * "200-"/"300-" prefixes as written at each call.
     */
    private void logMessage(String msg) {
        AppLogger.common(msg);

    }
}
