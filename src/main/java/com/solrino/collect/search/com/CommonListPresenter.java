/*
 * Keeps the paging state for a list and drives its view. refreshData resets pageIndex to 1 and
 * calls loadData. loadNextPage calls loadData only while hasMore is true and no load is running. A
 * subclass implements loadData and must answer with onLoadSuccess or onLoadFailed. Those two clear
 * isLoading and, when the view is alive, update the items, the load-more switch and the empty
 * state.
 */
package com.solrino.collect.search.com;

import com.solrino.base.baseclass.mvp.BasePresenter2;

import java.util.List;

public abstract class CommonListPresenter<I extends CommonListView> extends BasePresenter2<I> {

    public final static int PAGE_SIZE = 20;

    private boolean hasMore;

    private boolean isLoading;

    protected int pageIndex;

    /**
     * 列表滚动到顶部
     */
    protected void scrollListToTop() {
        getUI().scrollToTop();
    }

    /**
     * 数据加载成功
     *
     * @param list 列表集合数据
     */
    protected void onLoadSuccess(List list) {
        if (isViewReady()) {
            getUI().overRefreshAndLoadMore();
            if (list != null && list.size() > 0) {
                hasMore = true;
                getUI().setLoadMoreEnable(true);
                // Example: after a refresh pageIndex is 1, so the first non-empty page replaces
                // the items and scrolls to the top. pageIndex then becomes 2, and later pages
                // append.
                if (pageIndex == 1) {
                    //第一页回来替换
                    getUI().replaceItems(list);
                    scrollListToTop();
                } else {
                    getUI().appendItems(list);
                }
                pageIndex++;
            } else {
                // An empty or null page stops paging. On page 1 it also empties the list so that
                // no stale rows remain.
                hasMore = false;
                if (pageIndex == 1) {
                    getUI().clearItems();
                }
                getUI().setLoadMoreEnable(false);
            }
            getUI().updateEmptyState();
        }
        // This is reset even when the view is gone, so later loads are not blocked.
        isLoading = false;
    }

    /**
     * 数据加载失败
     */
    protected void onLoadFailed() {
        if (isViewReady()) {
            getUI().overRefreshAndLoadMore();
            getUI().setLoadMoreEnable(false);
            getUI().updateEmptyState();
        }
        // After a failure hasMore stays true, so a later loadNextPage can retry the same page.
        hasMore = true;
        isLoading = false;
    }

    /**
     * 视图是否初始化
     *
     * @return 布尔值true 初始化
     */
    protected boolean isViewReady() {
        return getUI() != null && getUI().isViewAlive();
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        if (!hasMore) {
            //没有更多的回调成功加载
            getUI().setLoadMoreEnable(true);
            getUI().overRefreshAndLoadMore();
            getUI().setLoadMoreEnable(false);
            return;
        }
        if (isLoading) {
            //正在加载中
            getUI().overRefreshAndLoadMore();
            return;
        }
        isLoading = true;
        loadData();
    }

    /**
     * 加载数据方法
     */
    protected abstract void loadData();

    /**
     * 刷新列表
     */
    public void refreshData() {
        // Neither checks nor sets isLoading, so a refresh can start while a page load is running.
        pageIndex = 1;
        loadData();
    }

}
