/*
 * Loads the origin-place record list for OriginPlaceRecordView one page at a time, 20 records per
 * page, and sends the id of the last record received as the cursor for the next request. loadPage
 * uses the loading flag to block overlapping requests. It moves pageIndex and the cursor forward
 * only when a non-empty page arrives, and passes empty or failed results to handleResult. The
 * enter id, anchor id and source page id set on this presenter are used only by reportShow's
 * analytics event.
 */
package com.solrino.gift.panelpage.originplace.record

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.panelpage.network.response.ResponseOriginPlaceRecordList
import app.gift.api.GiftPanelRepository

/**
 * 原产地记录列表 presenter
 */
class OriginPlaceRecordPresenter : BasePresenter2<OriginPlaceRecordView>() {
    companion object {
        private const val FIRST_PAGE = 1

        const val TAG = "OriginPlaceRecordPresenter"
    }

    //  每页数据数
    private val pageSize = 20

    //  当前页数
    private var pageIndex = FIRST_PAGE

    private var enterId = 0

    private var anchorId: Long? = null

    private var lastRecordId: Long? = null

    private var loading = false

    private var sourcePageId: String = ""

    fun setAnchorId(anchorId: Long?) {
        this.anchorId = anchorId
    }

    fun setSourcePageId(sourcePageId: String) {
        this.sourcePageId = sourcePageId
    }

    /**
     * Reloads from the first page; lastRecordId is cleared before this request is sent.
     */
    fun refresh() {
        loadPage(FIRST_PAGE)
    }

    fun getEnterId() = enterId

    fun getAnchorId() = anchorId

    fun getSourcePageId() = sourcePageId

    fun isFirstPage(page: Int) = page == FIRST_PAGE

    /**
     * Example: if the first page is empty or fails, the list is cleared with empty limit text and
     * load-more is turned off. If page 3 comes back empty, load-more is turned off. If page 3
     * fails, neither branch runs, so load-more stays enabled for a retry.
     */
    private fun handleResult(
        isFirst: Boolean,
        isError: Boolean = false,
    ) {
        if (isFirst) {
            getUI()?.showRecords(null, "", true)
        }
        //  非首页加载失败时保留加载更多
        if (isFirst || !isError) {
            getUI()?.setLoadMoreEnable(false)
        }
    }

    /**
     * Called with no argument, it continues from pageIndex. While a request is in flight, any call
     * returns without effect, and that includes refresh. Example: after the first page loads,
     * pageIndex goes from 1 to 2 and lastRecordId becomes the id of the last record, which the
     * next call sends.
     */
    fun loadPage(page: Int = pageIndex) {
        if (loading) {
            return
        }
        loading = true
        pageIndex = page
        val first = isFirstPage(page)
        if (first) lastRecordId = null
        GiftPanelRepository.instance.getOriginPlaceRecords(
            pageSize,
            lastRecordId,
            getUI()?.getPageName(),
            object : ApiResponseCallback<ResponseOriginPlaceRecordList>() {
                override fun onSuccess(response: ResponseOriginPlaceRecordList?) {
                    // loading is cleared before the destroyed check, so the flag is reset even
                    // when the result is thrown away.
                    loading = false
                    if (isActivityDestoryed()) return
                    getUI()?.overRefreshAndLoadMore()
                    // A response that is not marked as successful is handled exactly like an empty
                    // page.
                    val data = response?.data.takeIf { response?.isSuccess == true }
                    val firstData = data?.tierRecordRespList.takeIf { it?.isNotEmpty() == true }
                    if (firstData != null) {
                        getUI()?.setLoadMoreEnable(true)
                        getUI()?.showRecords(firstData, data?.recordLimitText, first)
                        pageIndex++
                        lastRecordId = firstData.lastOrNull()?.id
                    } else {
                        handleResult(first)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    loading = false
                    if (isActivityDestoryed()) return
                    getUI()?.overRefreshAndLoadMore()
                    handleResult(first, true)
                }
            })
    }

    fun reportShow() {
        // A null anchorId is sent as the text "null".
        val args = mapOf(
            "enterid" to enterId.toString(),
            "anchorId" to anchorId.toString(),
        )
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "originplace_recordwindow_show",
            )
            .setEventType("3")
            .setParams(args)
            .setSourcePageId(sourcePageId)
            .report()
    }

    fun setEnterId(enterId: Int) {
        this.enterId = enterId
    }
}
