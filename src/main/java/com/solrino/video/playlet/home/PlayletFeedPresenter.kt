/*
 * Runs a paged playlet feed and a separate advert request for one playlet, and tells the view what
 * to show. onRefresh resets the load flags, then requests page 1 and the adverts together;
 * loadStates records when each callback has run, and the skeleton is hidden only after both have.
 * Each successful page is flattened into header rows followed by content rows and kept in
 * playletUiItems. The id of the page's last index item becomes the cursor sent with the next page
 * request.
 */
package com.solrino.video.playlet.home

import android.util.SparseIntArray
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.response.DataAdvertPlanResponse
import com.solrino.sharedbox.advevent.AdvertReportHelper
import com.solrino.video.network.data.DataPlaylet
import com.solrino.video.network.data.DataPlayletUIItem
import com.solrino.video.network.response.ResponsePlaylet
import advert.AdvertPlanRepository
import video.network.VideoApi

class PlayletFeedPresenter : BasePresenter2<PlayletHomeAdView>() {

    private var adList: List<DataAdvertPlan>? = null
    private var playletId: Long = 0
    /**
     * Maps a mode to 1 once its request has finished; SparseIntArray returns 0 for absent keys, so
     * a mode that has not been set reads as unfinished. The playlet page request sets REFRESH_MODE
     * and the advert request sets LOAD_MORE_MODE.
     */
    private val loadStates: SparseIntArray by lazy { SparseIntArray() }
    private var pageIndex = 1
    /**
     * Id of the last index item seen so far; it is sent as the paging cursor and cleared whenever
     * page 1 is requested.
     */
    private var indexId: Long? = null
    private var playletUiItems: MutableList<DataPlayletUIItem> = ArrayList()

    companion object {
        private const val LOAD_MORE_MODE = 2
        private const val REFRESH_MODE = 1
        private const val TYPE_INDEX = 1
        private const val TYPE_ITEM = 1
    }

    fun setPlayletId(videoId: Long) {
        playletId = videoId
    }

    fun getPlayletId(): Long = playletId

    /**
     * True only after both requests have finished and neither adverts nor playlet rows are held.
     */
    fun hasNoContent(): Boolean {
        return loadStates[REFRESH_MODE] == 1 && loadStates[LOAD_MORE_MODE] == 1 &&
            adList.isNullOrEmpty() && playletUiItems.isEmpty()
    }

    private fun loadAdvert() {
        AdvertPlanRepository.instance.requestAdvertPlan(
            15,
            null,
            getUI()?.pageName,
            null,
            null,
            object : ApiCallback<DataAdvertPlanResponse>() {
                override fun onSuccess(response: DataAdvertPlanResponse?) {
                    if (isActivityDestoryed()) return
                    markLoaded(LOAD_MORE_MODE)
                    val adBean = response?.data
                    val dataAdList = adBean?.data
                    adList = dataAdList
                    reportAdExposure(dataAdList)
                    getUI()?.showAdverts(dataAdList)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    markLoaded(LOAD_MORE_MODE)
                    adList = null
                    getUI()?.showAdverts(null)
                }
            }
        )
    }

    private fun loadPage(targetPageIndex: Int) {
        pageIndex = targetPageIndex
        // Page 1 is a refresh, so the cursor is dropped and the request starts from the beginning.
        val isRefresh = isRefreshPage(targetPageIndex)
        if (isRefresh) {
            indexId = null
        }
        VideoApi.getInstance().getPlaylet(
            pageIndex,
            null,
            playletId,
            indexId,
            getUI()?.pageName,
            object : ApiCallback<ResponsePlaylet>() {
                override fun onSuccess(response: ResponsePlaylet?) {
                    if (isActivityDestoryed()) return
                    markLoaded(REFRESH_MODE)
                    getUI()?.overRefreshAndLoadMore()

                    val playlet = response
                        ?.takeIf { it.isSuccess }
                        ?.data
                    if (playlet != null) {
                        getUI()?.setLoadMoreEnable(playlet.hasNextPage)
                        // Advanced only on a successful response, so after a failure pageIndex
                        // still names the page that failed.
                        pageIndex++
                        val uiItems = buildUiItems(playlet).takeIf { it.isNotEmpty() }
                        if (uiItems != null) {
                            // A refresh replaces the rows held so far, while a later page appends
                            // to them.
                            if (isRefresh) {
                                playletUiItems.clear()
                            }
                            playletUiItems.addAll(uiItems)
                            getUI()?.showPlaylets(uiItems, isRefresh)
                        } else {
                            updateLoadState(isRefresh, hasData = false)
                        }
                    } else {
                        updateLoadState(isRefresh, hasData = false)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) return
                    markLoaded(REFRESH_MODE)
                    getUI()?.overRefreshAndLoadMore()

                    updateLoadState(isRefresh, hasData = true)
                }
            }
        )
    }

    /**
     * On a refresh the held rows are dropped and the view gets a null list with the refresh flag
     * set. Load more is switched off on a refresh or when no rows were produced. A failed later
     * page passes hasData as true, so load more keeps its current state.
     */
    private fun updateLoadState(isRefresh: Boolean, hasData: Boolean) {
        if (isRefresh) {
            playletUiItems.clear()
            getUI()?.showPlaylets(null, true)
        }

        if (!hasData || isRefresh) {
            getUI()?.setLoadMoreEnable(false)
        }
    }

    private fun reportAdExposure(advertPlans: List<DataAdvertPlan>?) {
        AdvertReportHelper.getInstance().reportAdGetSuccess(
            context,
            advertPlans,
            "15"
        )
    }

    /**
     * Whichever callback finishes last hides the skeleton; if the adverts arrive first, the
     * skeleton stays until the page callback sets REFRESH_MODE.
     */
    private fun markLoaded(mode: Int) {
        if (loadStates[mode] != 1) {
            loadStates.put(mode, 1)
        }
        if (loadStates[REFRESH_MODE] == 1 && loadStates[LOAD_MORE_MODE] == 1) {
            getUI()?.hideSkeleton()
        }
    }

    fun loadFirstPage() {
        // pageIndex starts at 1, so the first call is a refresh; after a successful page it points
        // to the following page.
        loadPage(pageIndex)
    }

    /**
     * An index item with three contents adds one header row of type TYPE_INDEX and three rows of
     * type 2, each carrying the item's name, id and type. Items whose content list is null or
     * empty add no rows.
     */
    private fun buildUiItems(playlet: DataPlaylet): List<DataPlayletUIItem> {
        val result = mutableListOf<DataPlayletUIItem>()
        playlet.indexItemList?.forEachIndexed { _, indexItem ->
            val playletIndex = indexItem.takeIf { it.contentList?.size ?: 0 > 0 }
            if (playletIndex != null) {
                result.add(DataPlayletUIItem(
                    TYPE_INDEX,
                    playletIndex.name,
                    indexId = playletIndex.id,
                    type = playletIndex.type,
                    itemData = null)
                )
                playletIndex.contentList?.forEach {
                    result.add(
                        DataPlayletUIItem(
                            2,
                            playletIndex.name,
                            indexId = playletIndex.id,
                            itemData = it.itemResp,
                            type = playletIndex.type,
                        )
                    )
                }
            }
            // Runs for every item, including empty ones, so after the loop indexId holds the id of
            // the page's last index item for the next request.
            indexId = indexItem.id
        }
        return result
    }

    private fun isRefreshPage(pageIndex: Int): Boolean {
        return pageIndex == 1
    }

    fun reportFlowShow() {
        // 埋点
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "shortvideo_flow_show")
            .setEventType("7")
            .build()
    }

    fun onRefresh() {
        // Clearing the flags makes the skeleton wait again for both the page response and the
        // advert response.
        loadStates.clear()
        loadPage(1)
        loadAdvert()
    }
}
