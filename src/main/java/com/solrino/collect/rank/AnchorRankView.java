/*
 * The presenter reads scene, card clickability and rank type from this view for room jumps and
 * analytics, asks it to close the panel after entering a room, and hands it ranking lists to
 * display.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.rank.DataAnchorsRank;

import java.util.List;

public interface AnchorRankView extends ListPageView {
    boolean isLiveScene();

    void dismissPanel();

    boolean isCardClickable();

    String getRankType();

    void showRankList(List<DataAnchorsRank> dataList);

    void showRankData(int tabType, String rankType, List<DataAnchorsRank> dataList);
}
