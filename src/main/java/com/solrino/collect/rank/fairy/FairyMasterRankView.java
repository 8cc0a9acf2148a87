/*
 * The list-paging contract for the fairy master rank screen, extended to show a header (rank type,
 * background, time, name), top ranks, history ranks and coded messages.
 */
package com.solrino.collect.rank.fairy;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

/**
 * View for fairy master rank list.
 */
public interface FairyMasterRankView extends ListPageView {

    void showHeaderInfo(int rankType, String backgroundUrl, String time, String rankName);

    void showHistoryRanks(List<DataAnchorsRank> list);

    void showTopRanks(List<DataAnchorsRank> list);

    void showRankMessage(int code, String message);
}
