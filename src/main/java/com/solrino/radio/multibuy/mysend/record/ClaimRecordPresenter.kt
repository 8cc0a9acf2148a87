/*
 * Loads the paged claim-record list for one gift link and pushes it to a MySendRecordView. refresh
 * resets paging and calls requestClaimList, which fetches a page using the link id, page index,
 * page size and cursor. Each successful page goes through a DeduplicationEngine keyed by claiming
 * user, and its callback calls handleClaimList to update the view. The loading flag, requestSeq,
 * pageIndex, cursor and hasNextPage are shared across these calls, and readLinkId must run before
 * the first request so the link id is sent.
 */
package com.solrino.radio.multibuy.mysend.record

import android.content.Intent
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataClaimItem
import com.solrino.radio.network.response.ResponseClaimListData

class ClaimRecordPresenter : BasePresenter2<MySendRecordView>() {
    companion object {
        const val INITIAL_CURSOR = 0L
        const val PAGE_SIZE = 20
        const val TAG = "ClaimRecordPresenter"
    }

    /**
     * True while a page request is in flight. requestClaimList refuses to start another request
     * until this is cleared.
     */
    private var loading = false
    /**
     * Bumped by refresh. Each request captures the value, and callbacks carrying an older value
     * are ignored.
     */
    private var requestSeq = 0
    private var cursor = INITIAL_CURSOR

    /**
     * Set when the page being handled is page 1. handleClaimList reads it to choose between
     * appendClaimItems and setClaimItems, and to decide whether to show the empty view.
     */
    private var refreshing = false
    private var linkId = 0L
    private var dedupHelper: DeduplicationEngine<DataClaimItem>? = null //去重
    private var pageIndex = 1
    private var hasNextPage = true
    private val keyProvider: DedupKeyProvider<DataClaimItem> = ClaimUserKeyProvider()



    /**
     * Receives the output of the deduplication engine for one fetched page.
     */
    private fun handleClaimList(
        items: List<DataClaimItem>?,
        shouldRetry: Boolean?
    ) {
        if (shouldRetry == true) {
            // If the engine asks for a retry, the next page is fetched at once and the UI is left
            // untouched. For example, page 2 becomes page 3. loading is cleared first because
            // requestClaimList returns early while it is set.
            pageIndex++
            loading = false
            requestClaimList()
            return
        }

        ui?.hideSkeleton()
        ui?.dismissWaitingDialogIfShowing()

        // An empty page shows the empty view only on a refresh. An empty later page leaves the
        // list as it is.
        if (!items.isNullOrEmpty()) {
            ui?.showOrHideEmptyView(false)
            if (refreshing) {
                ui?.appendClaimItems(items)
            } else {
                ui?.setClaimItems(items)
            }
        } else if (refreshing) {
            ui?.showOrHideEmptyView(true)
        }

        ui?.overRefreshAndLoadMore()
        ui?.setLoadMoreEnabled(hasNextPage)
        loading = false
        refreshing = false
        // The index stops advancing after the last page. requestClaimList then refuses further
        // calls anyway, because hasNextPage is false.
        if (hasNextPage) {
            pageIndex++
        }
    }

    /**
     * 加载领取记录列表
     *
     * @param items 领取记录数据
     * @param isAllow 是否允许重发请求
     */
    private fun loadClaimList(items: List<DataClaimItem>?, isAllow: Boolean) {
        // The engine is built once and its callback is attached only then. Later calls only
        // reconfigure it with the current retry permission.
        if (dedupHelper != null) {
            dedupHelper?.configure(
                maxTryCount = 3,
                singleDataSize = PAGE_SIZE,
                allowRetry = isAllow
            )
        } else {
            dedupHelper = DeduplicationEngine.Builder<DataClaimItem>()
                .setMaxTryCount(3)
                .setSingleDataSize(PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(isAllow)
                .build()
            dedupHelper?.setCallback(object: DeduplicationEngine.Callback2<DataClaimItem>{
                override fun onComplete(
                    items: List<DataClaimItem>?,
                    shouldRetry: Boolean?
                ) {
                    handleClaimList(
                        items,
                        shouldRetry
                    )
                }

            })

        }
        dedupHelper?.deduplicate(items, keyProvider)
    }
    /**
     * The empty view is shown and load-more is disabled only when page 1 fails. Failures on later
     * pages keep the existing list.
     */
    private fun handleLoadError() {
        ui?.overRefreshAndLoadMore()
        if (pageIndex == 1) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
        if (dedupHelper != null) {
            dedupHelper?.resetTryCount()
        }
    }

    fun requestClaimList() {
        // Also stops load-more calls once the server has reported no next page.
        if (loading || !hasNextPage) {
            return
        }
        loading = true
        // Captured so that responses belonging to a request made before a refresh are dropped.
        val seq = requestSeq
        RadioRequests.getInstance().fetchClaimList(
            ui?.pageName,
            linkId,
            pageIndex,
            PAGE_SIZE,
            cursor,
            object : ApiResponseCallback<ResponseClaimListData?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (seq != requestSeq) return
                    AppLogger.common(
                        TAG,
                        "getClaimList failure throwable = " + throwable.message
                    )

                    // loading is cleared even after destruction, so no request stays marked as
                    // running.
                    if (isActivityDestoryed) {
                        loading = false
                        return
                    }
                    ui?.hideSkeleton()
                    handleLoadError()
                    loading = false
                }

                override fun onSuccess(response: ResponseClaimListData?) {
                    if (!isActivityExist) return
                    if (seq != requestSeq) return
                    if (response == null || !response.isSuccess) {
                        ui?.hideSkeleton()
                        ui?.dismissWaitingDialogIfShowing()
                        handleLoadError()
                        loading = false
                        return
                    }
                    val data = response.data
                    // A response for page 1 counts as a refresh and also updates the gift-link
                    // header.
                    if (pageIndex == 1) {
                        refreshing = true
                        ui?.showGiftLink(data?.dramaGiftLinkResp)
                    }
                    // A missing cursor restarts from 0, and a missing hasNextPage is treated as
                    // true.
                    cursor = data?.cursor ?: 0L
                    hasNextPage = data?.hasNextPage ?: true
                    loadClaimList(data?.receiveList, hasNextPage)
                }
            })

    }

    /**
     * Resets the deduplication engine when the UI goes away.
     */
    override fun onUIDestory() {
        super.onUIDestory()
        if (dedupHelper != null) {
            dedupHelper?.reset()
        }
    }

    fun readLinkId(intent: Intent?) {
        linkId = intent?.getLongExtra(
            RadioClaimRecordActivity.Companion.EXTRA_LINK_ID,
            0L
        ) ?: 0L
    }

    /**
     * Clearing loading lets a new request start even while an older one is in flight. That older
     * response is then discarded through the bumped requestSeq.
     */
    fun refresh() {
        requestSeq++
        loading = false
        hasNextPage = true
        pageIndex = 1
        cursor = INITIAL_CURSOR
        if (dedupHelper != null) {
            dedupHelper?.reset()
        }
        ui?.setLoadMoreEnabled(true)
        requestClaimList()
    }
}
