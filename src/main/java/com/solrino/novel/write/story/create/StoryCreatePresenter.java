/*
 * Loads the user's stories page by page, keeping every page received since the last refresh in one
 * list that is handed back to the view in full. refresh bumps a generation counter, resets the
 * page to 1 and clears the list. Each request captures the counter and drops its response if a
 * refresh happened in the meantime. A page with stories advances the page and enables load more,
 * while an empty page disables it and leaves the page unchanged.
 */
package com.solrino.novel.write.story.create;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.novel.network.data.DataStoryNovelItemBean;
import com.solrino.novel.network.data.DataStoryNovelListBean;
import com.solrino.novel.network.response.ResponseStoryList;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作页面Presenter
 */
public class StoryCreatePresenter extends BasePresenter2<StoryCreateView> {
    private int page = 1;
    private final int PAGE_SIZE = 20;
    private int lastCursor = Integer.MIN_VALUE;
    private int requestGeneration = 0;

    private List<DataStoryNovelItemBean> stories = new ArrayList<>();

    /**
     * 加载 作品列表
     *
     * @param uid 用户id
     */
    private void loadStories(long uid) {
        // Captured before the call. For example, a load more sent at generation 2 is ignored if a
        // refresh raised the counter to 3 before it returned.
        final int generation = requestGeneration;
        NovelApiClient.getInstance().fetchStoryList(uid, page, PAGE_SIZE, "Android_StoryCreateActivity", new ApiResponseCallback<ResponseStoryList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist() && generation == requestGeneration) {
                    getUI().stopRefreshing();
                }
            }

            @Override
            public void onSuccess(ResponseStoryList responseStoryList) {
                // A null or stale response returns before stopRefreshing. A response the server
                // marks unsuccessful stops the refresh indicator but shows nothing new.
                if (!isActivityExist() || responseStoryList == null || generation != requestGeneration) {
                    return;
                }
                getUI().stopRefreshing();
                if (responseStoryList.isSuccess()) {
                    DataStoryNovelListBean data = responseStoryList.getData();
                    List<DataStoryNovelItemBean> novels = data.getNovels();
                    if (novels != null && novels.size() > 0) {
                        getUI().setLoadMoreEnabled(true);
                        stories.addAll(novels);
                        page++;
                    } else {
                        getUI().setLoadMoreEnabled(false);
                    }
                    getUI().showStories(stories);
                }
            }
        });
    }

    /**
     * 加载更多
     *
     * @param uid 用户id
     */
    public void loadMore(long uid) {
        loadStories(uid);
    }

    /**
     * 刷新
     *
     * @param uid 用户id
     */
    public void refresh(long uid) {
        requestGeneration++;
        page = 1;
        stories.clear();
        loadStories(uid);
    }


}
