/*
 * Pages search results from GroupRepository into a SearchChildView, as either activity results or
 * content results. refresh clears all paging state and increments requestId, while loadMore
 * continues from that state; webSkip 2 picks the activity path and any other value picks the
 * content path. Content responses pass through a DeduplicationEngine, whose onComplete callback
 * either starts another fetch or hands the list to mergeWithSelected, which drops items already in
 * the goods or POI selection supplied by the caller. A loading flag blocks overlapping requests,
 * and each callback does nothing once requestId has moved on.
 */
package com.solrino.collect.publish.search.choose.child

import app.group.GroupRepository
import app.response.PublishActivityListResponse
import app.response.PublishContentListResponse
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.unitydata.DataGoodsProductResp

class SearchChoosePresenter : BasePresenter2<SearchChildView>() {

    /**
     * Paging token from the last content response, sent back on the next request; refresh returns
     * it to INITIAL_CURSOR.
     */
    private var cursor: Long = INITIAL_CURSOR
    /**
     * Set when a request starts and cleared in its callback, so a loadMore made while a request is
     * in flight returns at once.
     */
    private var loading: Boolean = false
    /**
     * lastKeyId and lastType are copied from poiBasicResp of each content response and sent with
     * the next request; refresh sets both to null.
     */
    private var lastKeyId: String? = null
    private var lastType: Int? = null

    /**
     * True from refresh until the first content page is shown, so that page replaces the list and
     * an empty result shows the empty view.
     */
    private var refreshing: Boolean = false
    /**
     * Each callback captures this value when its request starts and returns early if it has
     * changed, e.g. a response tagged 4 that arrives after refresh raised the value to 5 is
     * dropped.
     */
    private var requestId: Int = 0

    /**
     * Built on the first content response and reconfigured on later ones; refresh and UI destroy
     * reset it.
     */
    private var dedupPager: DeduplicationEngine<DataSearchResp>? = null
    private val diffCallback = DiffCallback()

    /**
     * goodsList and poiList hold items already picked, set from outside; mergeWithSelected filters
     * them out of results and puts them first on refresh.
     */
    private var goodsList: ArrayList<DataGoodsProductResp>? = null
    private var poiList: ArrayList<DataPOISimpleResp>? = null

    fun getGoodsList(): ArrayList<DataGoodsProductResp>? = goodsList

    fun getPoiList(): ArrayList<DataPOISimpleResp>? = poiList

    fun setGoodsList(goodsList: ArrayList<DataGoodsProductResp>?) {
        this.goodsList = goodsList
    }

    fun setPoiList(poiList: ArrayList<DataPOISimpleResp>?) {
        this.poiList = poiList
    }

    // ========== 请求参数缓存 ==========
    private var page: Int = 1

    /**
     * Sent as the request page size and also given to the engine as singleDataSize.
     */
    private var pageSize: Int = 20
    /**
     * Server flag from the last content response; it decides whether load more stays enabled and
     * whether page advances after a page is shown.
     */
    private var hasNextPage = true

    companion object {
        private const val MAX_TRY_COUNT = 3
        private const val INITIAL_CURSOR = 0L
    }

    /**
     * Activity path: pages by page number only, skips the dedup engine, and advances page only
     * when a non-empty list arrives.
     */
    private fun loadActivityList(typeId: Int?, categoryId: Int?) {
        if (loading) return
        loading = true
        val id = requestId

        GroupRepository.instance
            .getActivitySortList(
                ui?.getPageName(),
                typeId,
                categoryId,
                page,
                pageSize,
                object : ApiCallback<PublishActivityListResponse>() {

                    override fun onSuccess(response: PublishActivityListResponse?) {
                        if (!isActivityExist()) return
                        if (id != requestId) return

                        loading = false

                        ui?.hideSkeleton()
                        ui?.loadMore()

                        if (response?.isSuccess() == true && response.data != null) {
                            // Read before the page++ below, so on page 1 this is true, the list is
                            // replaced, and page becomes 2.
                            val isRefresh = page == 1
                            val list = response.data.groupActivityRespList
                            if (!list.isNullOrEmpty()) {
                                page++
                                ui?.setLoadMoreEnable(true)
                                ui?.hideLoading()
                                ui?.showPartyResults(list, isRefresh)
                            } else {
                                // An empty page turns off load more; on the first page it also
                                // shows the empty view.
                                ui?.setLoadMoreEnable(false)
                                if (isRefresh) {
                                    ui?.showEmptyView()
                                }
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (!isActivityExist()) return
                        if (id != requestId) return
                        loading = false

                        ui?.hideSkeleton()
                        ui?.loadMore()

                        // Only a failed first page shows the empty view; after a failed later
                        // page, page is unchanged, so the next loadMore asks for the same page.
                        if (page == 1) {
                            ui?.showEmptyView()
                        }
                    }
                })
    }

    /**
     * Content path: sends cursor, page and the last key tokens, stores the new tokens from the
     * response, and passes the list to applyResults; an unsuccessful response or a failure goes to
     * finishLoading.
     */
    private fun loadContentList(
        cateId: Int?,
        subCateId: Int?,
        lon: Double?,
        lat: Double?,
        keyword: String?,
        sortType: String?
    ) {
        if (loading) return
        loading = true
        val id = requestId

        GroupRepository.instance
            .getDynamicWorks(
                ui?.getPageName(),
                cateId,
                subCateId,
                cursor,
                page,
                pageSize,
                lat,
                lon,
                keyword,
                sortType,
                lastKeyId,
                lastType,
                object : ApiCallback<PublishContentListResponse>() {

                    override fun onSuccess(response: PublishContentListResponse?) {
                        if (!isActivityExist()) return
                        if (id != requestId) return

                        // Cleared before applyResults because handlePageResult may call
                        // loadContentList again, which would return early while loading is set.
                        loading = false

                        if (response?.isSuccess() == true && response.data != null) {
                            val data = response.data
                            cursor = data.cursor

                            lastKeyId = data.poiBasicResp?.lastKeyId
                            lastType = data.poiBasicResp?.lastType

                            hasNextPage = data.hasNextPage

                            applyResults(
                                cateId,
                                subCateId,
                                lon,
                                lat,
                                keyword,
                                sortType,
                                data.respList.orEmpty(),
                                hasNextPage
                            )
                        } else {
                            finishLoading()
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (!isActivityExist()) return
                        if (id != requestId) return

                        loading = false

                        finishLoading()
                    }
                }
            )
    }

    /**
     * One engine serves every page: the run block builds it when dedupPager is null, and later
     * calls configure the existing one. The callback is replaced each time, so onComplete carries
     * this request's filters.
     */
    private fun applyResults(
        cateId: Int?,
        subCateId: Int?,
        lon: Double?,
        lat: Double?,
        keyword: String?,
        sortType: String?,
        data: List<DataSearchResp>,
        hasNextPage: Boolean
    ) {
        dedupPager?.configure(
            maxTryCount = MAX_TRY_COUNT,
            singleDataSize = pageSize,
            clearOnExhaust = hasNextPage
        ) ?: run {
            dedupPager = DeduplicationEngine.Builder<DataSearchResp>()
                .setMaxTryCount(MAX_TRY_COUNT)
                .setSingleDataSize(pageSize)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNextPage)
                .build()
        }
        dedupPager?.setCallback(object : DeduplicationEngine.Callback2<DataSearchResp> {
            override fun onComplete(list: List<DataSearchResp>?, hasMore: Boolean?) {
                handlePageResult(
                    cateId,
                    subCateId,
                    lon,
                    lat,
                    keyword,
                    sortType,
                    list,
                    hasMore
                )
            }
        })
        // The result arrives through onComplete above, not as a return value.
        dedupPager?.deduplicate(data, diffCallback)

    }

    private fun handlePageResult(
        cateId: Int?,
        subCateId: Int?,
        lon: Double?,
        lat: Double?,
        keyword: String?,
        sortType: String?,
        list: List<DataSearchResp>?,
        hasMore: Boolean?
    ) {
        // When the engine reports hasMore, nothing is shown yet: page advances and loading is
        // cleared so the repeated loadContentList passes its guard.
        if (hasMore == true) {
            page++
            loading = false
            loadContentList(
                cateId,
                subCateId,
                lon,
                lat,
                keyword,
                sortType
            )
        } else {
            ui?.hideSkeleton()

            // refreshing is passed so the selected items go on top only for the first shown page.
            val mergedTable = mergeWithSelected(cateId, list, refreshing)
            if (!mergedTable.isNullOrEmpty()) {
                ui?.hideLoading()
                ui?.showSearchResults(mergedTable, refreshing)
            } else if (refreshing) {
                ui?.showEmptyView()
            }

            ui?.loadMore()
            // Uses the server's hasNextPage, not the engine's hasMore.
            ui?.setLoadMoreEnable(this.hasNextPage)

            loading = false
            refreshing = false

            // page advances after a shown page only while the server reports more pages.
            if (hasNextPage) {
                page = page + 1
            }

        }
    }

    /**
     * Returns newList unchanged when it is null or empty, when the matching selection list is
     * null, or for any other cateId; otherwise it drops items already selected.
     */
    private fun mergeWithSelected(
        cateId: Int?,
        newList: List<DataSearchResp>?,
        isRefresh: Boolean
    ): List<DataSearchResp>? {
        if (newList.isNullOrEmpty()) return newList

        return when (cateId) {

            /*
            * POI 需要和已选 POI 列表去重，刷新时已选项拼接在列表顶部。
            * */
            64 -> {
                // Example: selected ids A and B, new ids C, B and D give C, D, and on refresh the
                // result is A, B, C, D.
                val selectedList = poiList ?: return newList
                //过滤掉已经选中的
                val filteredList = newList
                    .filter { newItem ->
                        selectedList.none { selectedItem ->
                            newItem.poiResp.id == selectedItem.id
                        }
                    }.toCollection(ArrayList())
                if (isRefresh) {
                    //拼接在顶部
                    filteredList.addAll(
                        0,
                        selectedList.map { DataSearchResp().apply { poiResp = it } })
                }
                filteredList
            }

            /*
            * 商品需要和已选商品列表去重，刷新时已选项拼接在列表顶部。
            * */
            118 -> {
                // Same filtering as the POI branch, but matched on goodsId.
                val selectedList = goodsList ?: return newList
                //过滤掉已经选中的
                val filteredList = newList
                    .filter { newItem ->
                        selectedList.none { selectedItem ->
                            newItem.goodsResp.goodsId == selectedItem.goodsId
                        }
                    }.toCollection(ArrayList())
                if (isRefresh) {
                    //拼接在顶部
                    filteredList.addAll(
                        0,
                        selectedList.map { DataSearchResp().apply { goodsResp = it } })
                }
                filteredList
            }

            else -> newList
        }
    }

    /**
     * 下拉刷新
     */
    fun refresh(
        webSkip: Int?,
        cateId: Int?,
        subCateId: Int?,
        relationId: Int?,
        lon: Double? = null,
        lat: Double? = null,
        keyword: String? = null,
        sortType: String? = null
    ) {
        refreshing = true
        hasNextPage = true
        // Orphans callbacks still in flight; loading is cleared so the new request is not blocked
        // by one whose result will now be ignored.
        requestId++
        loading = false

        page = 1
        cursor = INITIAL_CURSOR
        lastKeyId = null
        lastType = null

        // Clears the engine's state so results from the previous query do not count against the
        // new one.
        dedupPager?.reset()

        when (webSkip) {
            2 -> loadActivityList(subCateId, relationId)
            else -> loadContentList(cateId, subCateId, lon, lat, keyword, sortType)
        }
    }


    /**
     * 上拉加载
     */
    fun loadMore(
        webSkip: Int?,
        cateId: Int?,
        subCateId: Int?,
        relationId: Int?,
        lon: Double? = null,
        lat: Double? = null,
        keyword: String? = null,
        sortType: String? = null
    ) {

        // Resets nothing, so paging continues from the current page, cursor and key tokens.
        when (webSkip) {
            2 -> loadActivityList(subCateId, relationId)
            else -> loadContentList(cateId, subCateId, lon, lat, keyword, sortType)
        }
    }

    /**
     * Shared end of an unsuccessful content request or a failure; on refresh it also shows the
     * empty view and disables load more, then resets the engine's try count.
     */
    private fun finishLoading() {
        ui?.hideSkeleton()
        ui?.loadMore()
        if (refreshing) {
            ui?.showEmptyView()
            ui?.setLoadMoreEnable(false)
        }
        dedupPager?.resetTryCount()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Resets the engine when the UI is destroyed.
        dedupPager?.reset()
    }
}
