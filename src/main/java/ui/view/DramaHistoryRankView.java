/*
 * List page view contract that adds display of a history rank list and of an error message string.
 */
package ui.view;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.rank.data.DataDramaHistoryRankList;

/**
 * 番剧历史排行
 *
 */
public interface DramaHistoryRankView extends ListPageView {

    void showHistoryRank(DataDramaHistoryRankList datas);

    void showErrorMessage(String errorMess);
}
