/*
 * Loads a novel's feed rank list page by page and collects the entries in one list, which is
 * handed to the view after each successful page. readNovelId sets the novel id and should run
 * first, otherwise requests go out with 0. refresh clears the list and resets the page counter,
 * and loadMore requests the next page. Each result ends the refresh and load-more indicators, and
 * a page shorter than pageSize turns load-more off.
 */
package com.solrino.novel.read.page;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.bean.data.DataFeedRank;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.novel.network.data.DataFeedRankList;
import com.solrino.novel.network.response.ResponseGetFeedRankList;

import java.util.ArrayList;
import java.util.List;

import app.novel.request.NovelApiClient;

public class FeedRankPresenter extends BasePresenter2<FeedRankView> {

    private static final String TAG = "Android_NovelFeedRankActivity";
    /**
     * Also decremented on failure, so it holds the last page that succeeded or is still in flight.
     */
    private int page;
    /**
     * A returned page with fewer entries than this is treated as the last one.
     */
    private int pageSize = 20;
    private long novelId;
    /**
     * Accumulates every loaded page; this same list is passed to showRanks after each success.
     */
    private List<DataFeedRank> ranks = new ArrayList<>();

    private void loadFeedRanks() {
        // The page advances before the request and steps back if it fails. After refresh resets it to
        // 0, the first request asks for page 1.
        page++;
        NovelApiClient.getInstance().fetchFeedRankList(novelId, page, pageSize, TAG, new ApiResponseCallback<ResponseGetFeedRankList>() {
            @Override
            public void onSuccess(@Nullable ResponseGetFeedRankList response) {
                // Responses that arrive after the view is gone or destroyed are dropped.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    getUI().overRefreshAndLoadMore();
                    DataFeedRankList data = response.getData();
                    if(data != null) {
                        // For example, a page of 20 keeps load-more on, while a page of 7, or an
                        // empty page, turns it off.
                        if (data.size() < pageSize) {
                            getUI().setLoadMoreEnable(false);
                        } else  {
                            getUI().setLoadMoreEnable(true);
                        }
                        ranks.addAll(data);
                        getUI().showRanks(ranks);
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    /**
     * Steps the page back so the next load asks for it again, ends refresh and load-more, and
     * shows the empty view only when no ranks are shown.
     */
    private void onLoadFailed() {
        page--;
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().overRefreshAndLoadMore();
        if (ranks.isEmpty()) {
            getUI().showOrHideEmptyView(true);
        }
    }

    /**
     * 执行下拉刷新操作
     */
    public void refresh() {
        // Clearing before the request means a failed refresh finds the list empty and shows the
        // empty view.
        ranks.clear();
        page = 0;
        loadMore();
    }


    public void readNovelId(@Nullable Intent intent) {
        if (intent != null) {
            // Reads the same key as NovelFeedRankActivity.NOVEL_ID_KEY; a missing extra yields 0,
            // and a null intent leaves the earlier value.
            novelId = intent.getLongExtra("novel_id", 0);
        }
    }

    public void loadMore() {
        loadFeedRanks();
    }
}
