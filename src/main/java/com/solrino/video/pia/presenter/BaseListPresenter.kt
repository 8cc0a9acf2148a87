/*
 * Keeps shared paging state for list presenters bound to a VideoSelectView. pageIndex starts at 1
 * and isFirstPage is derived from it. The two finishing helpers end refresh and load-more on the
 * view, and they show the empty layout only when the first page is affected.
 */
package com.solrino.video.pia.presenter

import com.solrino.base.baseclass.mvp.BasePresenter2
import video.ui.VideoSelectView

/**
 * 列表型 Presenter 基类，统一管理分页、刷新完成、加载更多、空布局展示。
 * 子类仅需实现 loadData、onLoadMore、onRefresh 三个抽象方法。
 */
abstract class BaseListPresenter : BasePresenter2<VideoSelectView>() {

    var pageIndex = 1
    /**
     * Null until a load reports its outcome; onRefreshFinished sets it to false, and nothing in
     * this class sets it to true.
     */
    var hasMore: Boolean? = null

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * 是否为第一页
     */
    val isFirstPage: Boolean
        get() = pageIndex == 1

    /**
     * 加载数据
     */
    abstract fun loadData()

    /**
     * 上拉加载更多
     */
    abstract fun onLoadMore()

    /**
     * 下拉刷新
     */
    abstract fun onRefresh()

    /**
     * 没有更多数据时的统一处理：结束刷新/加载、hasMore 置为 false、第一页显示空布局、关闭加载更多。
     */
    fun onRefreshFinished() {
        hasMore = false
        ui?.overRefreshAndLoadMore()
        if (isFirstPage) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        } else {
            ui?.setLoadMoreEnabled(false)
        }
    }

    /**
     * 加载失败的统一处理
     */
    fun onLoadMoreFailed() {
        // Unlike onRefreshFinished, this leaves hasMore untouched, and beyond the first page it
        // does not disable load-more.
        ui?.overRefreshAndLoadMore()
        if (isFirstPage) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
    }
}
