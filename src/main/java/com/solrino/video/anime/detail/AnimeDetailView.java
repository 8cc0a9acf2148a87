/*
 * Callbacks the presenter uses to update the detail screen: header info, video list, load-more
 * completion or disabling, and a full reload.
 */
package com.solrino.video.anime.detail;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public interface AnimeDetailView extends BaseView {
    void showVideoList(List<TimelineItemResp> videoList);

    void overRefreshAndLoadMore();

    void showAnimeInfo(DataAnimeInfo animeInfo);

    void onRefresh();

    void onLoadMore();

    void reloadAnimeInfo();

    void disableLoadMore();
}
