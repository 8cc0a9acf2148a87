/*
 * Callbacks through which the leaderboard presenter passes rows, a title text and tip visibility
 * to the list fragment.
 */
package com.solrino.novel.ranklist;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.novel.DataNovelLeaderBoard;

import java.util.List;

interface NovelLeaderBoardView extends ListPageView {

    void showLeaderBoardData(List<DataNovelLeaderBoard> data);

    void showTitle(String descText);

    void setTipVisible(boolean visible);

}
