/*
 * Runs a novel catalog screen. parseArguments reads the novel detail, an optional preloaded
 * chapter list and an optional author from a Bundle, then starts the author and chapter loads and
 * shows the detail. Chapters come either from the novel-info request, shown as update logs when
 * the novel type is 3, or from the bundled list or chapter-list request, shown as a catalog. When
 * no author is passed in, the author is fetched by the novel's uid, then the follow relation is
 * requested and shown. Callbacks that touch the UI first check that the screen is still alive.
 */
package com.solrino.novel.read.page.catelog;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.user.DataRelation;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.network.response.ResponseNovelInfo;
import com.solrino.novel.write.story.storyinfo.updatelog.NovelUpdateLogFragment;
import com.solrino.response.ResponseNovelChapterList;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseUser;

import java.util.List;

import account.ServiceHub;
import app.network.ApiClient;
import app.novel.request.NovelApiClient;

public class NovelCatalogPresenter extends BasePresenter2<NovelCatalogView> {

    private DataNovelDetail novelDetail;
    private DataLogin authorInfo;

    private DataNovelChapterList chapterList;

    private boolean pendingRefresh = false;

    /**
     * 解析传入的数据
     */
    public void parseArguments(Bundle intent) {
        // A missing key yields null for that field. The Bundle itself must be non-null.
        novelDetail = (DataNovelDetail) intent.getSerializable("dataNovelInfo");
        chapterList = (DataNovelChapterList) intent.getSerializable("dataNovelChapterList");
        authorInfo = (DataLogin) intent.getSerializable("authorInfo");
        // Both loads read the three fields assigned just above, so those fields must be set first.
        loadAuthorInfo();
        loadChapters();
        // The detail is shown right away, while the requests above are still pending.
        if (novelDetail != null && isUiAlive()) {
            getUI().showNovelDetail(novelDetail);

        }
    }


    @Override
    public void onUIResume() {
        super.onUIResume();
        // The author reload runs at most once per set flag, because the flag is cleared right
        // after.
        if (pendingRefresh) {
            loadAuthorInfo();
            pendingRefresh = false;
        }
    }

    private void loadChapters() {

        // Without a detail there is no novel id, so nothing is loaded.
        if (novelDetail == null) {
            return;
        }

        // Type 3 picks the novel-info request and the update-log display, and every other type
        // uses the catalog path.
        if (novelDetail.getNovelType() == 3) {
            loadChaptersFromInfo();
        } else {
            loadChapterList();
        }


    }

    private boolean isUiAlive() {
        // Returns false when no view is attached or the view reports itself destroyed.
        return getUI() != null && !getUI().isDestoryed();
    }


    private void loadAuthorInfo() {

        // The current account is the viewer side of the follow relation.
        final long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // An author passed in through the Bundle skips the user-brief request.
        if (authorInfo != null) {
            loadFollowState(accountId, authorInfo.getUid());
        } else if (novelDetail != null) {

            ApiClient.getInstance().fetchUserBrief(novelDetail.getUid(), "Android_NovelCatalogActivity", null, new ApiResponseCallback<ResponseUser>() {

                @Override
                public void onSuccess(ResponseUser data) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    // authorInfo must be stored before loadFollowState, whose success callback
                    // writes the follow flag into it.
                    authorInfo = data.getData();
                    loadFollowState(accountId, novelDetail.getUid());
                }

                @Override
                public void onFailure2(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Requires authorInfo to be non-null by the time onSuccess runs. Both callers ensure this.
     */
    private void loadFollowState(final long accountId, long uid) {

        ApiClient.getInstance().fetchRelation(accountId, uid, "Android_NovelCatalogActivity", null, new ApiResponseCallback<ResponseRelation>() {

            @Override
            public void onSuccess(ResponseRelation data) {
                if (!isUiAlive()) {
                    return;
                }

                if (data != null && data.getData() != null) {
                    DataRelation relation = data.getData();
                    // The follow flag is written into the same object that getAuthorInfo returns.
                    authorInfo.setFollowed(relation.isFollow());
                    getUI().showAuthor(authorInfo);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }


    /**
     * Failures, unsuccessful responses and a null data or chapter list all leave the screen
     * without update logs.
     */
    private void loadChaptersFromInfo() {
        NovelApiClient.getInstance().fetchNovelInfo(novelDetail.getNovelId(), "Android_NovelCatalogActivity", new ApiResponseCallback<ResponseNovelInfo>() {
            @Override
            public void onSuccess(ResponseNovelInfo data) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (data == null || !data.isSuccess()) {
                    return;
                }
                DataNovelDetailWithUserInfo infos = data.getData();
                if (infos == null) {
                    return;
                }
                List<ChaptersBean> chapters = infos.getChapterRespList();
                if (chapters != null) {
                    getUI().showUpdateLogs(chapters);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public DataLogin getAuthorInfo() {
        return authorInfo;
    }


    /**
     * A bundled list is shown with no request. Otherwise the fetched list is stored in chapterList
     * and then shown.
     */
    private void loadChapterList() {
        if (chapterList != null) {
            if (isUiAlive()) {
                getUI().showCatalog(chapterList);
            }

        } else if (novelDetail != null) {
            NovelApiClient.getInstance().fetchNovelChapterList(novelDetail.getNovelId(), "Android_NovelCatalogActivity", new ApiResponseCallback<ResponseNovelChapterList>() {


                @Override
                public void onSuccess(ResponseNovelChapterList data) {
                    if (data != null && data.isSuccess()) {
                        // The list is stored even if the screen is gone, but it is shown only
                        // while the UI is alive.
                        chapterList = data.getData();
                        if (isUiAlive()) {
                            getUI().showCatalog(chapterList);
                        }
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {

                }
            });
        }
    }

    public DataNovelDetail getNovelDetail() {
        return novelDetail;
    }

    public void openUpdateLog() {
        if (novelDetail == null) {
            return;
        }
        long storyId = novelDetail.getNovelId();
        Bundle args = new Bundle();
        // The update log page receives the novel id under the key "novel_id".
        args.putLong("novel_id", storyId);
        ContainerActivity.start(getContext(), NovelUpdateLogFragment.class, args);
    }

    public void deleteNovel() {
        if (novelDetail == null) {
            return;
        }
        long storyId = novelDetail.getNovelId();
        // Sends a request keyed only by the novel id. On success it calls openNovel on the UI.
        NovelApiClient.getInstance().submitNoDataByIdOnly("Android_NovelCatalogActivity", storyId, new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onSuccess(ResponseNoData data) {
                // This check uses isActivityDestoryed, unlike the other callbacks, which use
                // isUiAlive.
                if (isActivityDestoryed()) {
                    return;
                }

                // Only a successful response leads to openNovel(); a failure leaves the screen as it
                // is.
                if (data == null || !data.isSuccess()) {
                    return;
                }
                getUI().openNovel();
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
