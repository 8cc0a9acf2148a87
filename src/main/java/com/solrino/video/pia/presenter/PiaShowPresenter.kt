/*
 * Loads pages of 20 entries through VideoApi and pushes them into the attached view, following the
 * same flow as the label presenter but without a label filter. Only the first page also sends the
 * label groups for the category panel. onRefresh resets pageIndex to 1 before loading, and
 * onLoadMore continues from the current page. Each non-empty page advances pageIndex by one.
 */
package com.solrino.video.pia.presenter

import com.solrino.base.network.ApiCallback
import com.solrino.video.network.response.ResponseSelectPia
import app.log.AppLogger
import video.network.VideoApi

/**
 * 展示页列表加载 Presenter。
 * 支持分页加载以及分类标签面板的数据下发。
 */
class PiaShowPresenter : BaseListPresenter() {
    /**
     * 加载展示页列表数据。
     * 首次加载同步刷新标签，后续只追加列表。
     */
    override fun loadData() {
        VideoApi.getInstance().getSelectPia(
            pageIndex,
            20,
            getUI()?.pageName,
            object : ApiCallback<ResponseSelectPia?>() {
                override fun onFailure2(throwable: Throwable) {
                    getUI()?.let {
                        // The view is only updated and onLoadMoreFailed only runs while the view
                        // is still attached.
                        if (!it.isDetached) {
                            it.hideSkeleton()
                            it.overRefreshAndLoadMore()
                            onLoadMoreFailed()
                        }
                    }
                }

                override fun onSuccess(response: ResponseSelectPia?) {
                    // Once the activity is destroyed, the response is logged and ignored.
                    if (isActivityDestoryed()) {
                        AppLogger.videoInfo(TAG, "getListData failure , isActivityDestoryed == true")
                        return
                    }

                    getUI().hideSkeleton()
                    getUI()?.overRefreshAndLoadMore()

                    if (response?.isSuccess == true) {
                        // A null or empty themeData list skips paging and calls onRefreshFinished,
                        // so pageIndex is not advanced.
                        response.data?.themeData?.takeIf { it.isNotEmpty() }?.let {
                            hasMore = true
                            getUI()?.showOrHideEmptyView(false)
                            getUI()?.setLoadMoreEnabled(true)
                            if (isFirstPage) {
                                getUI()?.updateData(it)
                                // Label groups come only with the first page, so a refresh updates
                                // them and later pages leave them alone.
                                getUI()?.setCategoryLabels(response.data?.labelGroup)
                            } else {
                                getUI()?.appendData(it)
                            }
                            // For example, after page 3 succeeds, pageIndex becomes 4.
                            pageIndex++
                        } ?: let {
                            onRefreshFinished()
                        }
                    } else {
                        AppLogger.videoInfo(TAG, "getListData failure , response?.isSuccess == false ")
                        onLoadMoreFailed()
                    }
                }
            },
        )
    }

    /**
     * 下拉刷新入口，重置页码后重新加载。
     */
    override fun onRefresh() {
        pageIndex = 1
        loadData()
    }

    /**
     * 上拉加载更多入口。
     */
    override fun onLoadMore() {
        loadData()
    }

    companion object {
        /**
         * This tag is also used by PiaLabelPresenter for its log lines.
         */
        const val TAG = "PiaShowPresenter"
    }
}
