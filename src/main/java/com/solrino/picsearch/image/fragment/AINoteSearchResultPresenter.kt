/*
 * Loads pages of image-search results for one note tab and removes repeated items before they are
 * shown. loadData sends a request with the current page number, a page size of 20 and the cursor
 * from the previous response. A successful response is flattened into one list and run through a
 * lazily built deduplication engine. Its callback either moves straight on to the next page or
 * hands the page to handleCompleted and updates load-more. setNoteTab must be called before
 * loadData can do anything, and onRefresh resets the page, the cursor and the deduplication state.
 */
package com.solrino.picsearch.image.fragment

import app.search.SearchRepository
import com.solrino.base.network.ApiResponseCallback
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.collect.dynamic.flow.DynamicHomePresenter
import com.solrino.collect.search.data.DataNoteTab
import com.solrino.collect.search.data.DataSearchImagerResultResp
import com.solrino.unitydata.TimelineItemResp

class AINoteSearchResultPresenter : DynamicHomePresenter<PicSearchFragmentView>() {

    companion object {
        private const val PRELOAD_PAGE_COUNT = 3
    }

    /**
     * Built on the first merged page and kept until the presenter is discarded, so repeats are
     * found across pages until a refresh or reset.
     */
    private var dedupHelper: DeduplicationEngine<TimelineItemResp>? = null
    private var noteTab: DataNoteTab? = null
    /**
     * Server paging token from the last response, null before the first page and after a refresh.
     */
    private var cursor: Long? = null

    private val searchApi by lazy {
        createSearchApi()
    }
    private fun createSearchApi(): SearchRepository {
        return SearchRepository()
    }

    private var page = 1

    override fun resolveKey(id: String): String? {
        return getUI()?.resolveKey(id)
    }

    override fun loadData() {
        // Without a tab there is nothing to search, and the loading flag stops a second request
        // while one is pending.
        val noteTab = this.noteTab ?: return
        if (loading) return
        loading = true

        // The page number is captured now so that the callbacks advance from the page actually
        // requested, even if page changes in the meantime.
        val currentPage = page
        searchApi.searchImage(
            getUI()?.pageName,
            noteTab.tab.type,
            noteTab.remoteImage,
            currentPage,
            20,
            cursor,
            PersonalizedRecommendManager.getRecommendOnFlag(context),
            object : ApiResponseCallback<DataSearchImagerResultResp>() {
                override fun onFailure2(e: Throwable) {
                    dedupHelper?.resetTryCount()
                    handleLoadFinish()
                }

                override fun onSuccess(result: DataSearchImagerResultResp?) {

                    val data = result?.data
                    // Taken from every response, so a response without data sets the cursor back
                    // to null.
                    cursor = data?.cursor
                    val hasNext = data?.isHasNextPage ?: false
                    val pageList = data?.searchStructureRespList.orEmpty()
                    val dataStyle = pageList.firstOrNull()?.dataStyle ?: 2

                    val list = ArrayList<TimelineItemResp>()
                    for (item in pageList) {
                        list.addAll(item.timelineItemResp.orEmpty())
                    }
                    // Only entries with a non-empty requestId report a hint, once for each
                    // timeline item, using an empty string when an item has no id.
                    for (item in pageList) {
                        val requestId = item.requestId?.takeIf { it.isNotEmpty() } ?: continue
                        for (timelineItem in item.timelineItemResp.orEmpty()) {
                            getUI()?.showSearchHint(timelineItem.dynamicModel?.id?.toString() ?: "", requestId)
                        }
                    }
                    // hasNext serves both as the engine's allowRetry setting and as whether more
                    // can be loaded.
                    mergeAndShowPage(list, hasNext, currentPage, dataStyle, hasMore = hasNext)
                }
            }
        )
    }

    fun setNoteTab(dataNoteTab: DataNoteTab) {
        this.noteTab = dataNoteTab
    }

    override fun onRefresh() {
        page = 1
        cursor = null
        dedupHelper?.reset()
        super.onRefresh()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        dedupHelper?.reset()
    }

    private fun mergeAndShowPage(
        list: List<TimelineItemResp>?,
        allowRetry: Boolean,
        currentPage: Int,
        dataStyle: Int,
        hasMore: Boolean
    ) {
        // The engine is built once with the same limits that configure applies on each later call.
        var localDedupHelper = dedupHelper
        if (localDedupHelper == null) {
            localDedupHelper = DeduplicationEngine.Builder<TimelineItemResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(20)
                .setClearOnExhaust(false)
                .setAllowRetry(allowRetry)
                .build()
            dedupHelper = localDedupHelper
        }
        localDedupHelper.configure(maxTryCount = 3, singleDataSize = 20, allowRetry = allowRetry)
        // The callback is replaced for each page, so it always captures that page's number, style
        // and hasMore.
        localDedupHelper.setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
            override fun onComplete(list: List<TimelineItemResp>?, allRepeated: Boolean?) {
                handleResultPage(list, allRepeated, currentPage, dataStyle, hasMore)
            }
        })

        localDedupHelper.deduplicate(list,dedupCallback)
    }

    /**
     * Items are keyed by dynamic model id, and an item with no id gets the key "null", so all such
     * items count as duplicates of each other.
     */
    private val dedupCallback = object : DedupKeyProvider<TimelineItemResp> {
        override fun getKey(item: TimelineItemResp?): String {
            return item?.dynamicModel?.id.toString()
        }

        fun getData(list: MutableList<TimelineItemResp>?): List<TimelineItemResp?> {
            return list.orEmpty()
        }
    }

    private fun handleResultPage(
        list: List<TimelineItemResp>?,
        allowRetry: Boolean?,
        currentPage: Int,
        dataStyle: Int,
        hasMore: Boolean
    ) {
        // When the engine reports the whole page repeated, the next page is fetched at once
        // instead of showing anything, and loading is cleared first so loadData's guard lets the
        // request through.
        if (allowRetry == true) {
            page = currentPage + 1
            loading = false
            loadData()
            return
        }

        // Normal path: advance the page, hand the deduplicated list on, and enable load-more only
        // if the server reported a next page.
        page = currentPage + 1
        handleCompleted(dataStyle, list)
        getUI()?.setLoadMoreEnabled(hasMore)
    }
}
