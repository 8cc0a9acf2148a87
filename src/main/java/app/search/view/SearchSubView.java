/*
 * View contract for a search sub-page. It adds empty and network-error states, control of the
 * history, and keyword and search-text accessors to a common list view.
 */
package app.search.view;

import com.solrino.collect.search.com.CommonListView;

public interface SearchSubView extends CommonListView {

    /**
     * 显示空界面
     */
    void showEmptyView();

    /**
     * 显示断网界面
     */
    void showNetworkError();

    /**
     * 隐藏搜索历史记录
     */
    void hideHistory();

    void clearHistory();

    void setHistoryVisible(boolean visible);

    String getKeyword();

    void showSearchResult();

    String getSearchText();
}
