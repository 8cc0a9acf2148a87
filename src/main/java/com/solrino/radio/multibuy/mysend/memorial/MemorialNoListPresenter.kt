/*
 * Loads the paged list of memorial numbers the user has given away for one drama and passes it to
 * a MySendMemorialView. refresh and loadNextPage send a request with the current cursor and page
 * number. A successful page goes through a DeduplicationEngine, whose onComplete either starts
 * another fetch or hands the list to the view. The loading flag keeps a single request in flight,
 * and requestGeneration lets a refresh discard responses to the requests it replaced. dramaId is
 * read each time a request is built, so until setDramaId is called, requests carry drama id 0.
 */
package com.solrino.radio.multibuy.mysend.memorial

import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.data.radio.DataRadioDramaUserMemorialNoResp
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseRadioDramaMemorialNoList

/**
 * 我已赠送纪念号列表Presenter
 */
class MemorialNoListPresenter : BasePresenter2<MySendMemorialView>() {
    /**
     * Page number sent with the next request. It starts at 1 and is advanced only after a page has
     * been fully handled.
     */
    private var pageNum = 1
    private var hasMore = true
    private var dramaId = 0L
    /**
     * Server-supplied position for the next page. It is taken from each successful response and
     * becomes 0 when the response has none.
     */
    private var cursor = defaultCursor
    /**
     * Stays true while a request or its automatic follow-up fetches are pending, so repeated
     * load-more calls are dropped.
     */
    private var loading = false
    /**
     * Decides whether a result replaces the shown list and whether a failure shows the empty view.
     */
    private var refreshing = false
    /**
     * Bumped by every refresh. Callbacks compare their captured copy with it and ignore stale
     * responses.
     */
    private var requestGeneration = 0

    /**
     * Built on the first successful page and reused afterwards. It is reset by refresh and when
     * the UI is destroyed.
     */
    private var dedupLoader: DeduplicationEngine<DataRadioDramaUserMemorialNoResp>? = null
    private val dedupCallback: DedupKeyProvider<DataRadioDramaUserMemorialNoResp> = DedupKeyProviderImpl()

    /**
     * 刷新当前序列数据
     */
    fun refresh() {
        // Resets paging to the first page and clears the dedup engine's state. If a request is
        // already in flight, its response is ignored and a new first-page request is sent.
        pageNum = 1
        hasMore = true
        cursor = defaultCursor
        refreshing = true
        dedupLoader?.reset()
        ui?.setLoadMoreEnabled(true)
        // The generation is bumped before loading is cleared, so the request sent below can
        // proceed while any older response is discarded.
        requestGeneration++
        loading = false
        loadNextPage()
    }

    fun loadNextPage() {
        if (loading|| !hasMore) {
            return
        }
        loading = true
        // Captured for each request, so its callbacks can tell whether a refresh has happened
        // since it was sent.
        val generation = requestGeneration
        RadioRequests.getInstance().fetchMemorialNoList(
            ui?.getPageName(),
            dramaId,
            cursor,
            pageNum,
            pageSize,
            object : ApiResponseCallback<ResponseRadioDramaMemorialNoList>() {

                override fun onSuccess(response: ResponseRadioDramaMemorialNoList?) {
                    // Nothing is handled after the activity is gone, nor for a request replaced by a refresh.
                    if (!isActivityExist || generation != requestGeneration) {
                        return
                    }
                    if (response?.isSuccess == true) {
                        val radioDramaMemorialNoListData = response.data
                        // Only the first page updates the count header. A missing total is shown
                        // as 0.
                        if (pageNum == 1) {
                            refreshing = true
                            val memorialNoNum = radioDramaMemorialNoListData?.radioDramaMemorialNoResp?.totalMemorialNoNum
                                ?: 0L
                            ui?.showMemorialCount(memorialNoNum.toInt())
                        }
                        cursor = radioDramaMemorialNoListData?.cursor ?: 0
                        // A missing flag is treated as the last page.
                        hasMore = radioDramaMemorialNoListData?.hasNextPage ?: false
                        val memorialNoFromServer =
                            radioDramaMemorialNoListData?.radioDramaMemorialNoResp?.memorialNos
                        //加缓存
                        requestDedup(memorialNoFromServer, hasMore)
                    } else {
                        // A response that arrives but reports failure is handled like a network
                        // failure, except that the skeleton is not hidden.
                        showLoadFailure()
                        loading = false
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.common(
                        logTag,
                            "getRadioDramaMemorialNoList failure throwable = ${throwable.message}"
                    )
                    if (generation != requestGeneration) {
                        return
                    }
                    // Once the activity is destroyed, only the loading flag is released and the
                    // view is left untouched.
                    if (isActivityDestoryed) {
                        loading = false
                        return
                    }
                    ui?.hideSkeleton()
                    showLoadFailure()
                    loading = false
                }
            },
        )
    }

    /**
     * During a refresh a failure leaves nothing to show, so the empty view appears and load-more
     * is turned off. The engine's try count is also reset for the next attempt.
     */
    private fun showLoadFailure() {
        ui?.overRefreshAndLoadMore()
        if (refreshing) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
        dedupLoader?.resetTryCount()
    }


    /**
     * Every engine gets 3 tries and pageSize as its batch size, and its retry flag follows whether
     * the server has another page.
     */
    private fun requestDedup(
            memorialNoFromServer: List<DataRadioDramaUserMemorialNoResp>?,
            hasNextPage: Boolean
    ) {
        val loader = dedupLoader
        if (loader != null) {
            loader.configure(null, null, 3, pageSize, hasNextPage)
        } else {
            dedupLoader = DeduplicationEngine.Builder<DataRadioDramaUserMemorialNoResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(pageSize)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNextPage)
                .build().apply {
                    setCallback(object : DeduplicationEngine.Callback2<DataRadioDramaUserMemorialNoResp> {
                        override fun onComplete(
                                list: List<DataRadioDramaUserMemorialNoResp>?,
                                hasMore: Boolean?
                        ) {
                            handleDedupResult(list, hasMore)
                        }
                    })
                }
        }
        dedupLoader?.deduplicate(memorialNoFromServer, dedupCallback)
    }

    private fun handleDedupResult(
            list: List<DataRadioDramaUserMemorialNoResp>?,
            hasMore: Boolean?
    ) {
        // When the engine reports true, the next page is fetched at once with no UI update, so
        // results keep building until the engine reports false.
        if (hasMore == true) {
            pageNum++
            loading = false
            loadNextPage()
        } else {
            ui?.hideSkeleton()
            if (list.isNullOrEmpty()) {
                if (refreshing) {
                    //一开始或者刷新时数据为空，展示缺省页
                    ui?.showOrHideEmptyView(true)
                }
            } else {
                //展示数据
                ui?.showOrHideEmptyView(false)
                // On a refresh the list goes to appendMemorials, which the activity passes to
                // setItems. Otherwise setMemorials passes it to addAllItems.
                if (refreshing) {
                    ui?.appendMemorials(list)
                } else {
                    ui?.setMemorials(list)
                }
            }
            ui?.overRefreshAndLoadMore()
            // this.hasMore is the server flag, not the engine's parameter. For example, a first
            // page with hasNextPage true ends with pageNum 2, so the next load-more asks for page
            // 2 with the returned cursor.
            ui?.setLoadMoreEnabled(this.hasMore)
            loading = false
            refreshing = false
            if (this.hasMore) {
                pageNum++
            }
        }
    }

    override fun onUIDestory() {
        super.onUIDestory()
        //停止检测和缓存
        dedupLoader?.reset()
    }

    fun setDramaId(dramaId: Long) {
        this.dramaId = dramaId
    }

    companion object {
        const val defaultCursor = 0L
        /**
         * Items requested per page, and also the engine's batch size.
         */
        const val pageSize = 50
        const val logTag = "MemorialNoListPresenter"
    }
}
