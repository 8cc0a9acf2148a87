/*
 * Extends BaseView with list-page controls: enabling pull-down refresh and load-more, empty-view
 * visibility, ending both loads, and starting a refresh.
 */
package com.solrino.base.baseclass;

public interface ListPageView extends BaseView
{
    /**
     * 设置无内容页面在Error状态下是否显示
     */
    void showOrHideEmptyView(boolean show);

    /**
     * 设置是否可以进行上滑刷新
     */
    void setLoadMoreEnable(boolean enable);

    void overRefreshAndLoadMore();

    /**
     * 设置是否可以进行下拉刷新
     */
    void setRefreshEnable(boolean enablePullDownRefresh);

    void triggerRefresh();
}
