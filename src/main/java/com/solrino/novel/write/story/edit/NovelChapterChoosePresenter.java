/*
 * Fetches a novel's chapter list through NovelApiClient and hands the outcome to the attached
 * ChapterChooseView, either as a list or as the empty state.
 */
package com.solrino.novel.write.story.edit;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.response.ResponseNovelChapterList;

import java.util.List;

import app.novel.request.NovelApiClient;

public class NovelChapterChoosePresenter extends BasePresenter2<ChapterChooseView> {

    public void loadChapters(long novelId) {
        NovelApiClient.getInstance().fetchNovelChapterList(novelId, NovelChapterChooseDialogFragment.STATISTICS_TAG, new ApiResponseCallback<ResponseNovelChapterList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Each callback first checks that the view exists and is still attached; otherwise
                // the result is dropped.
                if (null != getUI() && !getUI().isDetached()) {
                    // The refresh and load-more indicators are ended on both failure and success,
                    // before the list or the empty state is chosen.
                    getUI().overRefreshAndLoadMore();
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onSuccess(ResponseNovelChapterList result) {
                if (null != getUI() && !getUI().isDetached()) {
                    getUI().overRefreshAndLoadMore();
                    // The empty view shows for a null result, null data, a null list or zero
                    // chapters. Only a non-empty list hides it and reaches showChapters.
                    DataNovelChapterList data = null != result ? result.getData() : null;
                    if (null != data) {
                        List<ChaptersBean> chaptersBeans = data.getChapters();
                        if (null != chaptersBeans && chaptersBeans.size() > 0) {
                            getUI().showOrHideEmptyView(false);
                            getUI().showChapters(chaptersBeans);
                        } else {
                            getUI().showOrHideEmptyView(true);
                        }
                    } else {
                        getUI().showOrHideEmptyView(true);
                    }
                }
            }
        });
    }
}
