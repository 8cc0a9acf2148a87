/*
 * Turns paged recommendation responses into flat adapter rows for a discover or radio listing
 * screen, and loads banner ads alongside them. parseArguments must run first, because it picks the
 * source, the ad type and the cache keys that subscribeAndRefresh and both requests use.
 * subscribeAndRefresh shows cached banners and the cached first page, then asks the view to
 * refresh. Network results clear advPending and listPending, so cache reads that finish later no
 * longer overwrite them. requestIndex feeds each page through buildPackageItems, replacing and
 * caching page 1 and appending later pages, while pageIndex, lastItemType and moduleCounter carry
 * over between pages until resetPaging.
 */
package com.solrino.collect.voice.ui.discover

import android.os.Bundle
import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiCallback
import com.solrino.collect.R
import com.solrino.collect.voice.data.DataDiscoverCache
import com.solrino.collect.voice.network.CollectVoiceApiClient
import com.solrino.collect.voice.network.data.DataIndexRecommendItem
import com.solrino.collect.voice.network.data.DataPackageDiscoverItem
import com.solrino.common.analytics.Analytics
import com.solrino.data.adv.DataAdvsList
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.response.ResponseAdvsList
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils
import com.solrino.sharedbox.radio.RadioFavoriteEvent
import account.ServiceHub
import app.response.voice.IndexRecommendListResponse
import net.lanvotro.NetworkUtils2

class DiscoverPresenter : BasePresenter<DiscoverView>() {

    companion object {
        private const val discoverBannerKey = "discover_banner_data"
        private const val radioBannerKey = "radio_banner_data"
        private const val discoverListKey = "discover_list_data"
        private const val radioListKey = "radio_list_data"
        /**
         * Ad slot type sent to fetchAdvs: 35 when the screen is the discover source, 36 otherwise.
         */
        private const val discoverAdvType = 35
        private const val radioAdvType = 36
    }
    /**
     * Read from the "key_from_type" argument; 0 marks the discover source and selects the discover
     * analytics event.
     */
    private var fromType = 0
    /**
     * advRequesting and indexRequesting stop a second concurrent request of the same kind, and
     * they hold back the empty view while set.
     */
    private var advRequesting = false
    private var indexRequesting = false

    private var discoverSource = true
    private var pageIndex = 1
    private var lastItemType = 0
    private var moduleCounter = 0

    /**
     * Both stay true until network data of that kind is shown; while true, cached data read in
     * subscribeAndRefresh may still be displayed.
     */
    private var advPending = true
    private var listPending = true

    /**
     * Drama sets from modules that include a more-option, kept so favourite events can update
     * them; cleared whenever page 1 is rebuilt.
     */
    private val radioDramaSets = mutableListOf<DataRadioDramaSet>()
    /**
     * Banner ids already reported since the last successful ad load, so each banner is reported at
     * most once per load.
     */
    private val shownBannerIds = mutableListOf<Int>()

    /**
     * Next item type handed to a type-24 module row; the negative values keep these rows apart
     * from the positive module types and the title type 0.
     */
    private var bannerItemType = -20000
    private var bannerCacheKey = ""
    private var listCacheKey = ""

    private fun showEmptyState() {
        // Because && binds tighter, this reads advRequesting || (indexRequesting && pageIndex >
        // 1), so the empty view is held back while ads load or while a later page loads.
        if (advRequesting || indexRequesting && pageIndex > 1) {
            return
        }
        getUI()?.showEmptyView()
    }

    /**
     * Adds a single row that carries the module's whole item list, so the view renders the module
     * as one unit; position is the module's 1-based index within the current page.
     */
    private fun addPackageItem(
        item: DataIndexRecommendItem,
        type: Int,
        packageItems: MutableList<DataPackageDiscoverItem>,
        position: Int
    ) {
        // The title row added just before this still holds the previous count, so after a reset
        // the first module's title gets 0 and its content gets 1.
        moduleCounter++
        val packageItem = DataPackageDiscoverItem()
        packageItem.id = item.id
        packageItem.name = item.name
        packageItem.type = item.type
        packageItem.itemType = type
        packageItem.itemRespList = item.itemList
        packageItem.reportModuleLocation = moduleCounter
        packageItem.location = position
        if (packageItem.type == 24) {
            packageItem.showLineCount = item.showLineCount
        }
        packageItems.add(packageItem)
        addMoreOptionSets(item)
    }

    /**
     * Expands a module into one row per child, each with its 1-based location inside the module
     * and the same reportModuleLocation.
     */
    private fun addChildItems(
        item: DataIndexRecommendItem,
        type: Int,
        packageItems: MutableList<DataPackageDiscoverItem>
    ) {
        // Counted even when itemList is null; buildPackageItems never calls this with a null or
        // empty list.
        moduleCounter++
        val itemList = item.itemList
        if (itemList == null) {
            return
        }
        val count = itemList.size
        var childPosition = 0
        while (childPosition < count) {
            val packageItem = DataPackageDiscoverItem()
            packageItem.id = item.id
            packageItem.name = item.name
            packageItem.type = item.type
            packageItem.itemType = type
            packageItem.itemResp = itemList[childPosition]
            packageItem.location = childPosition + 1
            packageItem.reportModuleLocation = moduleCounter
            packageItems.add(packageItem)
            childPosition++
        }
    }

    /**
     * Adds the header row (item type 0) that comes before each module's content; for play-all
     * module types it also gathers every child drama set into playAllSetList.
     */
    private fun addTitleItem(
        item: DataIndexRecommendItem,
        packageItems: MutableList<DataPackageDiscoverItem>,
        titleMarginTop: Int = 0
    ) {
        val packageItem = DataPackageDiscoverItem()
        packageItem.id = item.id
        packageItem.name = item.name
        packageItem.type = item.type
        packageItem.itemType = 0
        packageItem.itemRespList = item.itemList
        packageItem.titleMarginTop = titleMarginTop
        packageItem.reportModuleLocation = moduleCounter
        if (DataIndexRecommendItem.isShowPlayAll(item.type)) {
            val sets = mutableListOf<DataRadioDramaSet>()
            item.itemList?.forEach {
                it.radioDramaSetResp?.let { set ->
                    sets += set
                }
            }
            packageItem.playAllSetList = sets
        }
        packageItems += packageItem
    }

    /**
     * Only module types that include a more-option add to radioDramaSets, and children without a
     * drama set are skipped.
     */
    private fun addMoreOptionSets(item: DataIndexRecommendItem) {
        if (!DataIndexRecommendItem.isIncludeMoreOption(item.type)) {
            return
        }
        item.itemList?.forEach {
            it.radioDramaSetResp?.let { set ->
                radioDramaSets += set
            }
        }
    }

    /**
     * Called when a response yields no rows. On page 1 load-more is turned off and the empty view
     * may appear. On later pages load-more is turned back on so the same page can be requested
     * again, since pageIndex was not advanced.
     */
    private fun updateLoadMoreState() {
        if (pageIndex == 1) {
            getUI()?.setLoadMoreEnable(false)
            showEmptyState()
        } else {
            getUI()?.setLoadMoreEnable(true)
        }
    }

    /**
     * Only modules with a non-empty item list produce rows, and position advances only for those,
     * so skipped modules leave no gap: modules A (empty), B and C become positions 1 and 2. Types
     * without a branch still get a title row and take a position.
     */
    private fun buildPackageItems(list: List<DataIndexRecommendItem>): List<DataPackageDiscoverItem> {
        val packageItems = mutableListOf<DataPackageDiscoverItem>()
        if (pageIndex == 1) {
            radioDramaSets.clear()
        }
        var position = 1
        list.forEach { item ->
            if (item.itemList.isNullOrEmpty()) {
                return@forEach
            }
            // lastItemType survives across pages, so the first title of page 2 still gets the
            // extra top margin when page 1 ended with a grid list module.
            addTitleItem(item, packageItems, if (DataIndexRecommendItem.isGridListItem(lastItemType)) DataIndexRecommendItem.DEFAULT_TITLE_MARGIN_TOP else 0)
            lastItemType = item.type
            when (item.type) {
                24 -> {
                    // bannerItemType is read before it is stepped: from -20000 it yields -20000,
                    // -19999 and so on up to -10000, after which -9999 and -10000 alternate.
                    addPackageItem(item, bannerItemType, packageItems, position)
                    // Each module of this type gets its own negative item type
                    bannerItemType = if (bannerItemType <= -10000) bannerItemType + 1 else -10000
                }
                13 -> addPackageItem(item, 13, packageItems, position)
                14 -> addPackageItem(item, 14, packageItems, position)
                15 -> addPackageItem(item, 15, packageItems, position)
                16 -> addPackageItem(item, 16, packageItems, position)
                17 -> addChildItems(item, 17, packageItems)
                18 -> addChildItems(item, 18, packageItems)
                19 -> addChildItems(item, 19, packageItems)
                20 -> addChildItems(item, 20, packageItems)
            }
            position++
        }
        return packageItems
    }

    /**
     * Both cache reads hide the skeleton. A cached value is shown only if network data of that
     * kind has not yet arrived and the cached list is non-empty. The view's onRefresh is called at
     * once, without waiting for the reads.
     */
    fun subscribeAndRefresh() {
        DataCacheUtils.readAsync<DataAdvsList>(bannerCacheKey, DataAdvsList::class.java) { data ->
            if (isActivityExist()) {
                getUI()?.hideSkeleton()
            }
            if (!advPending) {
                return@readAsync
            }
            data?.advInfoList?.takeIf { isActivityExist() && it.isNotEmpty() }?.let {
                getUI()?.showAdvs(ArrayList(it))
            }
        }
        DataCacheUtils.readAsync<DataDiscoverCache>(listCacheKey, DataDiscoverCache::class.java) { data ->
            if (isActivityExist()) {
                getUI()?.hideSkeleton()
            }
            if (!listPending) {
                return@readAsync
            }
            data?.list?.takeIf { isActivityExist() && it.isNotEmpty() }?.let {
                getUI()?.showDiscoverData(it, true)
            }
        }
        getUI()?.onRefresh()
    }

    /**
     * Clears the paging state so the next response rebuilds the list from page 1, then requests
     * it; if a request is already in flight, requestIndex returns without starting another.
     */
    fun resetPaging() {
        pageIndex = 1
        lastItemType = 0
        moduleCounter = 0
        radioDramaSets.clear()
        requestIndex()
    }

    fun getFromType(): Int {
        return fromType
    }

    fun requestIndex() {
        if (indexRequesting) {
            return
        }
        // With no connection only the first page shows a toast; a failing load-more just stops the
        // loading indicator.
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            if (pageIndex == 1) {
                showToast(R.string.base_no_net_work_tips)
            }
            getUI()?.hideLoading()
            return
        }
        indexRequesting = true
        CollectVoiceApiClient.instance.fetchContentList(
            fromType,
            getUI()?.getPageName(),
            pageIndex,
            object : ApiCallback<IndexRecommendListResponse>() {
                override fun onSuccess(response: IndexRecommendListResponse?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    indexRequesting = false
                    getUI()?.hideLoading()
                    // A failed response, null data and a null item list all end in
                    // updateLoadMoreState without advancing pageIndex.
                    if (response?.isSuccess != true) {
                        updateLoadMoreState()
                        return
                    }
                    ServiceHub.getInstance().commonExpandService.setNetworkError(false)
                    val pageData = response.data
                    if (pageData == null) {
                        updateLoadMoreState()
                        return
                    }
                    val items = pageData.indexItemList
                    if (items == null) {
                        updateLoadMoreState()
                        // On a later page updateLoadMoreState has just re-enabled load-more, so it
                        // is switched off again when the server reports no next page.
                        if (pageData.hasNextPage) {
                            return
                        }
                        getUI()?.setLoadMoreEnable(false)
                        return
                    }
                    val packageItems = buildPackageItems(items)
                    // Page 1 replaces the list, marks the network list as shown so the cache read
                    // is ignored, and saves these rows as the cache for the next start.
                    if (pageIndex == 1) {
                        listPending = false
                        getUI()?.setLoadMoreEnable(true)
                        getUI()?.showDiscoverData(packageItems, false)
                        showEmptyState()
                        val cache = DataDiscoverCache()
                        cache.list = packageItems
                        DataCacheUtils.saveAsync(listCacheKey, cache)
                    } else {
                        getUI()?.appendDiscoverData(packageItems)
                    }
                    // Advanced only after rows were delivered, so a failed page is retried with
                    // the same index.
                    pageIndex++
                    if (!pageData.hasNextPage) {
                        getUI()?.setLoadMoreEnable(false)
                    }
                }
                override fun onFailure2(error: Throwable) {
                    // Cleared before the existence check, so a later request is not blocked when
                    // the screen is gone.
                    indexRequesting = false
                    if (!isActivityExist) {
                        return
                    }
                    getUI()?.hideLoading()
                    updateLoadMoreState()
                }
            }
        )
    }

    fun parseArguments(args: Bundle?) {
        // The cache keys differ per source, so discover and radio screens keep separate cached
        // banners and lists.
        fromType = args?.getInt("key_from_type", 0) ?: 0
        discoverSource = fromType == 0
        bannerCacheKey = if (discoverSource) discoverBannerKey else radioBannerKey
        listCacheKey = if (discoverSource) discoverListKey else radioListKey
    }

    fun isDiscoverSource(): Boolean {
        return discoverSource
    }

    fun isIndexRequesting(): Boolean {
        return indexRequesting
    }

    fun isListPending(): Boolean {
        return listPending
    }

    fun requestAdvBanners() {
        if (advRequesting) {
            return
        }
        advRequesting = true
        val type = if (discoverSource) discoverAdvType else radioAdvType
        CollectVoiceApiClient.instance.fetchAdvs(
            getUI()?.getPageName(),
            type,
            object : ApiCallback<ResponseAdvsList>() {
                override fun onSuccess(response: ResponseAdvsList?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.hideSkeleton()
                    advRequesting = false
                    if (response?.isSuccess != true) {
                        return
                    }
                    ServiceHub.getInstance().commonExpandService.setNetworkError(false)
                    val advsList = response.data
                    if (advsList != null) {
                        // Setting advPending to false stops a late cache read from replacing these
                        // banners and enables reportBannerShow; clearing shownBannerIds lets the
                        // new banners be reported again. A null advInfoList shows an empty banner
                        // list.
                        advPending = false
                        shownBannerIds.clear()
                        getUI()?.showAdvs(ArrayList(advsList.advInfoList ?: emptyList()))
                        showEmptyState()
                        DataCacheUtils.saveAsync(bannerCacheKey, advsList)
                    }
                }
                override fun onFailure2(error: Throwable) {
                    if (!isActivityExist) {
                        return
                    }
                    getUI()?.hideSkeleton()
                    advRequesting = false
                    showEmptyState()
                }
            })
    }

    fun reportBannerShow(bannerId: Int = 0, position: Int = 0) {
        // Nothing is reported while only cached banners, or no banners, are on screen.
        if (advPending) {
            return
        }
        if (shownBannerIds.contains(bannerId)) {
            return
        }
        shownBannerIds.add(bannerId)
        Analytics.getInstance().createEventBuilderForPage(context, "default", "mw_banner_show").setEventType(
            "3"
        ).setEventParams(
            hashMapOf(
                "banner_id" to bannerId.toString(),
                "location" to position.toString()
            )
        ).report()
    }

    fun reportIndexShow() {
        // fromType 0 reports the discover event; any other value reports the story event.
        val eventId = if (fromType == 0) {
            "mw_index_discover_show"
        } else {
            "mw_index_story_show"
        }
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "consume",
            eventId
        ).setEventType("7").report()
    }

    fun setDiscoverSource(value: Boolean) {
        discoverSource = value
    }

    fun setFromType(value: Int) {
        fromType = value
    }

    fun setIndexRequesting(value: Boolean) {
        indexRequesting = value
    }

    fun setListPending(value: Boolean) {
        listPending = value
    }

    /**
     * Sets the favourite flag to 1 or 0 on each collected drama set whose id matches; sets outside
     * radioDramaSets are not touched.
     */
    fun onRadioFavoriteEvent(event: RadioFavoriteEvent) {
        val radioDramaId = event.getSetId()
        radioDramaSets.forEach {
            if (radioDramaId == it.setId) {
                it.setIsFavorite(if (event.isFavorite()) 1 else 0)
            }
        }
    }
}
