/*
 * List page view contract that can be told to refresh itself or to show a rank list or a message.
 * The refresh and load-more toggles are redeclared from a supertype.
 */
package ui.view;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.rank.data.DataDramaRankList;

/**
 * 番剧排行
 *
 */
public interface DramaRankView extends ListPageView {

    /**
     * 自动刷新
     */
    void autoRefresh();

    @Override
    void setRefreshEnable(boolean enable);

    @Override
    void setLoadMoreEnable(boolean enable);

    void showRankList(DataDramaRankList datas);

    void showRankMessage(String mess);
}
