/*
 * Paged ranking list view that can also show a past ranking for a given date and rank type.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

public interface AnchorRankListView extends ListPageView {
    void showHistoryRank(List<DataAnchorsRank> data, String date, String rankType);
}
