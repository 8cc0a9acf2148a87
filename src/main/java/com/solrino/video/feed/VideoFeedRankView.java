/*
 * Contract the ranking screen implements so the presenter can push its accumulated tip list to it.
 */
package com.solrino.video.feed;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.video.network.data.DataVideoFeedRank;

import java.util.List;

public interface VideoFeedRankView extends ListPageView {
    /**
     * 显示接口返回的打赏列表
     * @param rankList 打赏列表
     */
    void showRankList(List<DataVideoFeedRank> rankList);
}
