/*
 * Extends the list page contract with a call that delivers the presenter's accumulated ranks.
 */
package com.solrino.novel.read.page;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.bean.data.DataFeedRank;

import java.util.List;

public interface FeedRankView extends ListPageView {
    void showRanks(List<DataFeedRank> ranks);
}
