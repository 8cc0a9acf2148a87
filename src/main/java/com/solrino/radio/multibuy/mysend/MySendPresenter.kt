/*
 * Loads one drama's send detail and pages through its gift-link list with a server cursor, passing
 * each page through a DeduplicationEngine before it reaches MySendView. reloadWithDrama resets the
 * paging state, bumps requestVersion so replies to older requests are dropped, and starts both
 * loads. loadGiftList is guarded by loading and hasNextPage; a successful reply stores the cursor
 * and hasNextPage, then loadGiftPage runs the engine, whose callback ends in handleDedupResult.
 * That handler either fetches the next page at once or hands the list to the UI and advances
 * pageNum.
 */
package com.solrino.radio.multibuy.mysend

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.common.analytics.Analytics
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataDramaGiftLinkResp
import com.solrino.radio.network.response.ResponseGiftLinkList
import com.solrino.radio.network.response.ResponseRadioMySendDetail

class MySendPresenter : BasePresenter2<MySendView>() {
    /**
     * Used for the list and detail requests and for analytics; only reloadWithDrama sets it, so it
     * is 0 before the first reload.
     */
    private var radioDramaId = 0L
    /**
     * A 1-based page counter; page 1 decides whether the refreshing flag is set and whether a
     * failure shows the empty view.
     */
    private var pageNum = 1
    private var refreshing = false
    var hasNextPage = true
    /**
     * The cursor from the last successful reply, sent with the next request.
     */
    private var cursor: Long = INITIAL_CURSOR
    /**
     * Blocks overlapping list requests and is cleared on every completion path.
     */
    private var loading = false
    /**
     * Each request captures this value; a reply whose captured value no longer matches belongs to
     * an earlier drama and is ignored.
     */
    private var requestVersion = 0
    private var dedupHelper: DeduplicationEngine<DataDramaGiftLinkResp>? = null

    private val dedupCallback: DedupKeyProvider<DataDramaGiftLinkResp> = DedupCallback()

    private fun handleDedupResult(
        list: MutableList<DataDramaGiftLinkResp>?,
        hasMore: Boolean?
    ) {
        // hasMore is the engine's isFinish flag. loading must be cleared before calling
        // loadGiftList, or its guard would return at once and the follow-up page would never be
        // requested.
        if (hasMore == true) {
            pageNum++
            loading = false
            loadGiftList()
            return
        }
        if (!list.isNullOrEmpty()) {
            ui?.showOrHideEmptyView(false)
            // refreshing, set when the reply was for page 1, picks between the UI's append and set
            // calls; an empty result shows the empty view only in that case.
            if (refreshing) {
                ui?.appendGiftLinks(list)
            } else {
                ui?.setGiftLinks(list)
            }
        } else {
            if (refreshing) {
                ui?.showOrHideEmptyView(true)
            }
        }
        ui?.overRefreshAndLoadMore()
        ui?.setLoadMoreEnabled(hasNextPage)
        loading = false
        refreshing = false
        // pageNum advances only when the server reports more pages; otherwise hasNextPage already
        // blocks further loads.
        if (hasNextPage) {
            pageNum++
        }
    }

    private fun loadGiftPage(list: List<DataDramaGiftLinkResp>?, allowRetry: Boolean) {
        // The engine is built on the first page with three tries and PAGE_SIZE, and its callback
        // is installed once. Later pages reuse the same instance and update only the allowRetry
        // argument, which is the server's hasNextPage.
        dedupHelper?.let {
            it.configure(maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = allowRetry)
        } ?: run {
            dedupHelper = DeduplicationEngine.Builder<DataDramaGiftLinkResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(allowRetry)
                .build()
            dedupHelper?.setCallback(object : DeduplicationEngine.Callback2<DataDramaGiftLinkResp> {
                override fun onComplete(outputList: List<DataDramaGiftLinkResp>?, isFinish: Boolean?) {
                    handleDedupResult(outputList?.toMutableList(), isFinish)
                }
            })
        }
        dedupHelper?.deduplicate(list, dedupCallback)
    }

    private fun handleLoadFailure() {
        ui?.overRefreshAndLoadMore()

        // Only a first-page failure shows the empty view and disables load-more; a failure on a
        // later page keeps the rows already shown.
        if (pageNum == 1) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }

        dedupHelper?.resetTryCount()
    }

    fun loadGiftList() {
        if (loading) return
        if (!hasNextPage) return
        loading = true
        // Captured before the request so the callbacks can tell whether reloadWithDrama ran in the
        // meantime.
        val version = requestVersion


        RadioRequests.getInstance()
            .fetchGiftLinkList(
                ui?.pageName,
                radioDramaId,
                pageNum,
                PAGE_SIZE,
                cursor,
                object : ApiResponseCallback<ResponseGiftLinkList>() {
                    override fun onSuccess(data: ResponseGiftLinkList?) {
                        // A stale reply returns without clearing loading; reloadWithDrama has
                        // already reset loading for the new request.
                        if (version != requestVersion) return
                        if (!isActivityExist) return

                        if (data?.isSuccess != true) {
                            handleLoadFailure()
                            loading = false
                            return
                        }

                        val pageData = data.data
                        if (pageNum == 1) {
                            refreshing = true
                        }
                        // A missing cursor becomes 0L and a missing hasNextPage becomes false,
                        // which stops paging after this page.
                        cursor = pageData?.cursor ?: 0L
                        hasNextPage = pageData?.hasNextPage ?: false

                        val itemList = pageData?.presentList
                        loadGiftPage(itemList, hasNextPage)
                    }

                    override fun onFailure2(throwable: Throwable) {
                        AppLogger.common(TAG,"getGiftLinkList failure throwable = ${throwable.message}")
                        if (version != requestVersion) return
                        // If the screen is gone, no UI is touched, but loading is still released.
                        if (isActivityDestoryed) {
                            loading = false
                            return
                        }
                        handleLoadFailure()
                        loading = false
                    }

                })
    }

    override fun onUIDestory() {
        super.onUIDestory()
        dedupHelper?.reset()
    }

    fun loadMySendDetail(id: Long) {
        RadioRequests.getInstance()
            .fetchMySendDetail(
                ui?.pageName,
                id,
                object : ApiResponseCallback<ResponseRadioMySendDetail>() {
                    override fun onSuccess(data: ResponseRadioMySendDetail?) {
                        // The detail request carries no version check; a late reply for a previous
                        // drama can still reach showDetail.
                        if (isActivityDestoryed) return
                        // Hide skeleton loading after data is loaded
                        ui?.hideSkeleton()
                        if (data?.isSuccess == true && data.data != null) {
                            ui?.showDetail(data.data)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) return
                        // Hide skeleton loading on failure
                        ui?.hideSkeleton()
                    }
                })
    }

    fun reloadWithDrama(dramaId: Long) {
        // State is reset and requestVersion bumped before loadGiftList, so the new request passes
        // both guards and replies to the old drama's requests are discarded.
        radioDramaId = dramaId
        loadMySendDetail(radioDramaId)
        pageNum = 1
        hasNextPage = true
        cursor = INITIAL_CURSOR
        dedupHelper?.reset()
        requestVersion++
        loading = false
        ui?.setLoadMoreEnabled(true)
        loadGiftList()
    }

    /** 礼物记录页曝光埋点 */
    fun trackGiftLogShow() {
        // Only radioDramaId is reported, taken from the most recent reloadWithDrama.
        val params = HashMap<String, String>(2).apply {
            this["radioDramaId"] = radioDramaId.toString()
        }
        Analytics.getInstance()
            .createEventBuilderForPage(context, "consume", "radio_gift_log_show")
            .setType("7")
            .setParams(params)
            .report()
    }

    companion object {
        const val TAG = "RadioMySendPresenter"
        const val PAGE_SIZE = 20
        const val INITIAL_CURSOR = 0L
    }
}
