/*
 * Loads a novel's chapter list one page at a time and keeps every page fetched so far in memory.
 * refreshChapters resets pageIndex to 1 before requesting, while loadMore requests the current
 * pageIndex. On a successful response the chapters are appended (after clearing the list when the
 * page is 1) and pageIndex advances; on success and failure alike the view's refresh and load-more
 * indicators are ended. The view always receives the whole accumulated list.
 */
package com.solrino.novel.write.story.storyinfo.updatelog;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.response.ResponseNovelChapterList;

import app.novel.request.NovelApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人作品章节更新日志实现类
 */
public class NovelUpdateLogPresenter extends BasePresenter2<NovelUpdateLogView> {

    /**
     * 每页拉取条数
     */
    private final int PAGE_SIZE = 20;
    /**
     * One-based number of the next page to request; it only advances after a successful response.
     */
    private int pageIndex = 1;

    /**
     * All chapters loaded since the last refresh, in page order.
     */
    private List<ChaptersBean> chapters = new ArrayList<>();

    /**
     * 请求作品的章节信息
     */
    private void requestChapters(long novelId) {
        NovelApiClient.getInstance().fetchNovelChapterListPaged(
                NovelUpdateLogFragment.PAGE_TAG, novelId, pageIndex, PAGE_SIZE, new ApiResponseCallback<ResponseNovelChapterList>() {
                    @Override
                    public void onSuccess(ResponseNovelChapterList response) {
                        // A destroyed view means the response is dropped with no state change.
                        if (getUI().isDestoryed()) {
                            return;
                        }
                        getUI().overRefreshAndLoadMore();
                        // An unsuccessful response leaves pageIndex alone, so the next load-more
                        // asks for the same page again.
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        DataNovelChapterList list = response.getData();
                        if (list != null) {
                            List<ChaptersBean> data = list.getChapters();
                            appendChapters(data);
                        }
                        // Advances even when the page held no chapters: after page 1 succeeds,
                        // pageIndex is 2 and the next loadMore requests page 2.
                        pageIndex++;
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // pageIndex is unchanged, so the next request retries the same page.
                        getUI().overRefreshAndLoadMore();
                    }
                });
    }

    private void appendChapters(List<ChaptersBean> chapters) {
        // An empty page returns early, so a refresh with no chapters keeps the old list and does
        // not call showChapters.
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        // Page 1 only occurs after refreshChapters reset the index, so the old pages are dropped
        // here.
        if (pageIndex == 1) {
            // 刷新 清除所有数据
            this.chapters.clear();
        }
        this.chapters.addAll(chapters);
        // The same list instance is passed on each call.
        getUI().showChapters(this.chapters);
    }

    /**
     * 加载更多
     */
    public void loadMore(long novelId) {
        requestChapters(novelId);
    }

    /**
     * 刷新更新日志
     */
    public void refreshChapters(long novelId) {
        // Reset before requesting so appendChapters sees page 1 and replaces the old data.
        pageIndex = 1;
        requestChapters(novelId);
    }
}
