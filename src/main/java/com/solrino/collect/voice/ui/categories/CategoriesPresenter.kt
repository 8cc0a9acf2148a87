/*
 * Loads a paged category feed for the view and turns it into a flat list of timeline items. On
 * creation it shows a cached first page. refresh and loadMore then fetch pages from the API,
 * flatten each response's modules into a header plus items, and push the result to the view. The
 * loading flag blocks overlapping requests, and page only advances after a successful response.
 * Only first-page results are written back to the cache, and dataLoaded stops a late cache read
 * from overwriting fresh network data.
 */
package com.solrino.collect.voice.ui.categories

import com.solrino.base.network.ApiCallback
import android.os.Bundle
import account.ServiceHub
import app.response.voice.IndexRecommendPageResponse
import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiResponseCallback
import com.solrino.basemodule.utils.AccountUtils
import com.solrino.collect.voice.network.CollectVoiceApiClient
import com.solrino.collect.voice.network.data.DataIndexRecommend
import com.solrino.collect.voice.network.data.DataIndexRecommendItem
import com.solrino.data.radio.DataRadioLabel
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils
import com.solrino.unitydata.TimelineItemResp

class CategoriesPresenter : BasePresenter<CategoriesView>() {

    companion object {
        const val CACHE_KEY = "sp_key_home_categories_data"
    }

    /**
     * Next page to request; refresh resets it to 1, and it only increments on success, so a failed
     * loadMore retries the same page.
     */
    private var page = 1
    private var loading = false
    /**
     * Set once any network page succeeds, so that loadFromCache skips showing stale cached content
     * afterwards.
     */
    private var dataLoaded = false
    /**
     * Backs getItemById, keyed by each item's category label id; entries accumulate across pages
     * and are never cleared, and a repeated id overwrites the earlier item.
     */
    private var itemsById = mutableMapOf<Long, TimelineItemResp>()

    override fun onUICreate(bundle: Bundle?) {
        super.onUICreate(bundle)
        loadFromCache()
    }

    fun refresh() {
        page = 1
        requestData()
    }

    fun loadMore() {
        requestData()
    }

    fun isLoading() = loading

    fun setLoading(isLoading: Boolean) {
        this.loading = isLoading
    }

    fun getItemById(id: Long?): TimelineItemResp? {
        if (id == null) return null
        return itemsById[id]
    }

    private fun requestData() {
        // checkNetworkUnavailable returns true when there is no connection.
        if (AccountUtils.checkNetworkUnavailable()) {
            if (isActivityExist) {
                ui?.hideSkeleton()
                ui?.overRefreshAndLoadMore()
            }
            return
        }

        // The flag is cleared in both callbacks; the offline branch above returns before setting
        // it, so being offline never leaves it stuck.
        if (loading) return
        loading = true
        CollectVoiceApiClient.instance.fetchPage(
            ui?.getPageName() ?: "",
            page,
            0,
            object : ApiCallback<IndexRecommendPageResponse>() {
                override fun onFailure2(throwable: Throwable) {
                    loading = false
                    if (ui.isDestoryed) return
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()
                    // Tells the view whether the failed request was for the first page.
                    ui?.showRefreshing(page == 1)
                }

                override fun onSuccess(response: IndexRecommendPageResponse?) {
                    loading = false
                    if (ui.isDestoryed) return
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()
                    if (response?.isSuccess == true) {
                        ServiceHub.getInstance().commonExpandService.autoRecommend = false
                        val data = response.data
                        dataLoaded = true
                        // page == 1 tells the view to replace the list rather than append to it.
                        ui?.showContent(buildTimelineItems(data.indexItemList), page == 1, data.hasNextPage)
                        if (page == 1) {
                            saveToCache(response?.data)
                        }
                        page++
                    }
                }
            }
        )
    }

    private fun loadFromCache() {
        DataCacheUtils.readAsync(
            CACHE_KEY,
            DataIndexRecommend::class.java,
            object : DataCacheUtils.DataCallback<DataIndexRecommend> {
                override fun onResult(result: DataIndexRecommend?) {
                    if (!isActivityExist) return
                    if (result == null) return
                    // The network response may arrive before this asynchronous cache read
                    // finishes; in that case the cached data is discarded.
                    if (dataLoaded) return
                    // Cached data is always shown as a first page with more pages assumed, so
                    // loadMore stays possible until the network answers.
                    ui?.showContent(buildTimelineItems(result.indexItemList), true, true)
                }
            }
        )
    }

    private fun saveToCache(data: DataIndexRecommend?) {
        if (data == null) return
        DataCacheUtils.saveAsync(CACHE_KEY, data)
    }

    fun buildTimelineItems(modules: List<DataIndexRecommendItem>?): List<TimelineItemResp> {
        val items = mutableListOf<TimelineItemResp>()
        modules?.forEachIndexed { moduleIndex, module ->
            val modulePosition = moduleIndex + 1
            val moduleItems = module.itemList
            // Modules with a null or empty item list add nothing, not even a header.
            if (!moduleItems.isNullOrEmpty()) {
                // Header entry that carries only the module's category label
                items.add(TimelineItemResp().apply {
                    this.categoryLabelResp = DataRadioLabel().apply {
                        // The id -1 marks a synthetic header that has no real label behind it.
                        this.id = -1L
                        this.name = module.name
                        this.moduleLocation = modulePosition
                    }
                })
                moduleItems.forEach { item ->
                    item.planId = module.id
                    item.itemType = module.type
                    item.categoryLabelResp?.moduleLocation = modulePosition
                    items.add(item)
                    // Items without a category label all share key 0, so only the last such item
                    // stays retrievable.
                    itemsById[item.categoryLabelResp?.id ?: 0L] = item
                }
            }
        }
        return items
    }
}
