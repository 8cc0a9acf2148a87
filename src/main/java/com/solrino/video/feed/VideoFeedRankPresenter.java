/*
 * Loads one video's tip ranking page by page and keeps every loaded page in rankList. Each request
 * advances page before sending it, and a failed call steps page back so the next load asks for the
 * same page. refresh empties the list and sets page to 0 before loading, so it starts again from
 * page 1. On success the page is appended, load-more is enabled only for a full page, and the
 * whole list goes to the view.
 */
package com.solrino.video.feed;

import android.content.Intent;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.video.network.data.DataVideoFeedRank;
import com.solrino.video.network.data.DataVideoFeedRankList;
import com.solrino.video.network.response.ResponseVideoFeedRankList;
import video.network.VideoApi;

import java.util.ArrayList;
import java.util.List;

public class VideoFeedRankPresenter extends BasePresenter2<VideoFeedRankView> {

    private List<DataVideoFeedRank> rankList = new ArrayList<>();

    private int page;

    /**
     * Page size sent with each request; it is also the threshold for a full page.
     */
    private int pageSize = 20;

    private long videoId;

    private void requestRankList() {
        // The pre-increment means the first request after refresh asks for page 1.
        VideoApi.getInstance().getVideoFeedRank(VideoFeedRankActivity.REQUEST_TAG, videoId, ++page, pageSize, new ApiCallback<ResponseVideoFeedRankList>() {
            @Override
            public void onSuccess(ResponseVideoFeedRankList response) {
                // Results that arrive after the screen is gone are dropped.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                if (response == null || !response.isSuccess()) {
                    getUI().overRefreshAndLoadMore();
                    if (rankList.isEmpty()) {
                        // The empty view appears only when nothing has loaded yet, so earlier
                        // pages stay visible after a later failure.
                        getUI().showOrHideEmptyView(true);
                    }
                    return;
                }
                getUI().overRefreshAndLoadMore();
                DataVideoFeedRankList data = response.getData();
                if (data == null) {
                    return;
                }
                List<DataVideoFeedRank> videoTipRespList = data.getVideoTipRespList();
                if (videoTipRespList == null) {
                    return;
                }
                // Example: with pageSize 20, a page of 20 rows keeps load-more on, while a page of
                // 7 turns it off.
                if (videoTipRespList.size() < pageSize) {
                    getUI().setLoadMoreEnable(false);
                } else {
                    getUI().setLoadMoreEnable(true);
                }

                rankList.addAll(videoTipRespList);
                getUI().showRankList(rankList);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // Undoing the increment lets the next loadMore retry the page that failed.
                page--;
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().overRefreshAndLoadMore();
            }
        });
    }

    public void refresh() {
        // The old rows are dropped before the request returns, and the UI sees the new list only
        // when page 1 arrives.
        rankList.clear();
        page = 0;
        loadMore();
    }

    public void readIntent(Intent intent) {
        // A missing extra leaves videoId at 0.
        videoId = intent.getLongExtra(VideoFeedRankActivity.EXTRA_VIDEO_ID, 0);
    }

    public void loadMore() {
        requestRankList();
    }
}
