/*
 * Loads pages of a novel's unpublished chapters from the network and pushes the growing list to
 * the batch-publish view. Page numbers start at 1 and advance only after a non-empty page. A
 * refresh resets the index, so the next successful response clears the accumulated list. Each
 * response also ends the view's refresh or load-more state and switches load more on or off. The
 * empty view is shown when the first page brings nothing or fails.
 */
package com.solrino.novel.write.story.chapter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.network.data.DataAvgUnpublishedChapter;
import com.solrino.novel.network.response.ResponseAvgUnpublishedList;

import app.novel.request.NovelApiClient;

import java.util.ArrayList;
import java.util.List;

public class AvgNovelBatchPublishPresenter extends BasePresenter2<AvgNovelBatchPublishView> {

    /**
     * Next page to request. A value of 1 means the next response replaces the list instead of
     * extending it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Collects every page loaded since the last refresh. The whole list goes to the view after
     * each response.
     */
    List<ChaptersBean> chapters = new ArrayList<>();

    /**
     * Only the first page can show the empty view, so a failed later page leaves the loaded
     * chapters visible.
     */
    private void showEmptyIfFirstPage(){
        if(pageIndex == 1){
            getUI().showOrHideEmptyView(true);
        }
    }
    public void loadChapters(String pageName, long novelId) {

        NovelApiClient.getInstance().fetchAvgUnpublishedList(pageName, novelId, pageIndex, pageSize, new ApiCallback<ResponseAvgUnpublishedList>() {

            @Override
            public void onSuccess(ResponseAvgUnpublishedList response) {
                // Responses that arrive after the activity is gone are dropped without touching
                // the view.
                if(response != null && response.isSuccess() && isActivityExist()) {

                    DataAvgUnpublishedChapter data = response.getData();
                    getUI().overRefreshAndLoadMore();
                    if (data != null) {
                        List<ChaptersBean> responseChapters = data.getChapters();
                        if(responseChapters != null) {

                            if(pageIndex == 1){
                                chapters.clear();
                            }
                            // An empty page turns load more off and leaves pageIndex unchanged.
                            // For example, after full pages 1 and 2, an empty page 3 stops paging
                            // with pageIndex still 3.
                            if(responseChapters.size() == 0){
                                showEmptyIfFirstPage();
                                getUI().setLoadMoreEnable(false);
                            }else {
                                getUI().showOrHideEmptyView(false);
                                pageIndex++;
                                getUI().setLoadMoreEnable(true);
                            }
                            chapters.addAll(responseChapters);

                        }else {
                            showEmptyIfFirstPage();
                        }
                        getUI().showChapters(chapters);
                    }else{
                        showEmptyIfFirstPage();
                    }
                }else if(isActivityExist()) {
                    showEmptyIfFirstPage();
                    getUI().overRefreshAndLoadMore();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if(isActivityExist()) {
                    showEmptyIfFirstPage();
                    getUI().overRefreshAndLoadMore();
                }
            }
        });

    }

    /**
     * Resets to page 1 so the next success clears the list. Nothing is requested while the
     * activity is gone.
     */
    public void refreshChapters(long novelId) {
        pageIndex = 1;
        if(isActivityExist()) {
            loadChapters(getUI().getPageName(), novelId);
        }
    }
}
