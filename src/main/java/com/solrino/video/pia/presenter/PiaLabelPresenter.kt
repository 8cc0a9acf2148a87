/*
 * Loads pages of 20 entries for one label through VideoApi and pushes them into the attached view.
 * Call readLabelFromIntent before any load so the request carries the label. onRefresh resets
 * pageIndex to 1 and reloads, while onLoadMore reuses the current pageIndex. A non-empty result
 * replaces the list on the first page and is appended on later pages, then pageIndex advances.
 */
package com.solrino.video.pia.presenter

import android.content.Intent
import com.solrino.base.network.ApiCallback
import com.solrino.video.network.response.ResponseSelectPia
import app.log.AppLogger
import video.network.VideoApi
import video.ui.VideoSelectView

/**
 * 分类页数据加载 Presenter。
 * 负责从网络层拉取指定标签下的剧集并返回给 [VideoSelectView]。
 */
class PiaLabelPresenter : BaseListPresenter() {
    var labelId: Long? = null
    var labelName: String? = null

    /**
     * 加载当前标签下的分页列表数据。
     */
    override fun loadData() {
        // A null labelId is sent as 0L, and pageName is null when no view is attached.
        VideoApi.getInstance().getSelectPiaByUser(
            pageIndex,
            20,
            getUI()?.pageName,
            labelId ?: 0L,
            object : ApiCallback<ResponseSelectPia?>() {
                override fun onFailure2(throwable: Throwable) {
                    getUI()?.let {
                        // Failure only touches the view while it is still attached, so a detached
                        // view gets no callbacks.
                        if (!it.isDetached) {
                            it.hideSkeleton()
                            it.overRefreshAndLoadMore()
                            onLoadMoreFailed()
                        }
                    }
                }

                override fun onSuccess(response: ResponseSelectPia?) {
                    // Results that arrive after the activity is destroyed are logged and dropped
                    // before any view call.
                    if (isActivityDestoryed()) {
                        AppLogger.videoInfo(PiaShowPresenter.TAG, "getListData failure , isActivityDestoryed == true")
                        return
                    }

                    getUI()?.hideSkeleton()
                    getUI()?.overRefreshAndLoadMore()

                    if (response?.isSuccess == true) {
                        // A missing or empty themeData list goes to onRefreshFinished and leaves
                        // pageIndex unchanged, so the same page is asked for again next time.
                        response.data?.themeData?.takeIf { it.isNotEmpty() }?.let {
                            hasMore = true
                            getUI()?.showOrHideEmptyView(false)
                            getUI()?.setLoadMoreEnabled(true)
                            if (isFirstPage) {
                                getUI()?.updateData(it)
                            } else {
                                getUI()?.appendData(it)
                            }
                            // For example, after page 1 loads, pageIndex becomes 2 and the next
                            // onLoadMore requests page 2.
                            pageIndex++
                        } ?: let {
                            onRefreshFinished()
                        }
                    } else {
                        AppLogger.videoInfo(PiaShowPresenter.TAG, "getListData failure , response?.isSuccess == false ")
                        onLoadMoreFailed()
                    }
                }
            },
        )
    }

    /**
     * 下拉刷新入口。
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

    /**
     * 从跳转参数中读取标签信息。
     */
    fun readLabelFromIntent(intent: Intent?) {
        // A missing extra gives labelId 0L, and a null intent leaves both fields null.
        labelId = intent?.getLongExtra("label_id", 0L)
        labelName = intent?.getStringExtra("label_name")
    }
}
