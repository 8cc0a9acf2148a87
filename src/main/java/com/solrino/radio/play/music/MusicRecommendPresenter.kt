/*
 * Loads the music recommendation feed page by page, flattens each returned block into header and
 * content rows for the list view, and separately fetches live-room corridor data and advert plans
 * for the same page name. The feed's paging state lives in currentPage: it starts at firstPage,
 * advances only after a non-empty page arrives, and is reset by reloadMusicFeed. Each network
 * callback checks that the activity is still alive before touching the view. Live rooms and
 * adverts also send exposure and analytics reports once they arrive.
 */
package com.solrino.radio.play.music

import advert.AdvertPlanRepository
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.radio.network.RadioRequests
import com.solrino.data.live.DataLivingRoom
import com.solrino.radio.network.data.DataMusicItem
import com.solrino.radio.network.response.ResponseMusic
import com.solrino.radio.network.response.ResponseMusicLive
import com.solrino.response.DataAdvertPlanResponse
import com.solrino.sharedbox.advevent.AdvertReportHelper
import analytics3.AnalyticsUtil
import adv.LiveAdvReporter

class MusicRecommendPresenter : BasePresenter2<MusicListView>() {
    /**
     * Sent as the page size of every feed request, so each page holds at most this many blocks.
     */
    val pageSize = 3
    val firstPage = 1

    /**
     * Page number of the next feed request. Its value when a callback runs decides whether the
     * rows replace the list (first page) or are appended to it.
     */
    private var currentPage = firstPage

    /**
     * Returns null only for null input. Each block always yields one header row (itemType 0), then
     * its content rows. Example: a block with musicType 1 and three non-null contents yields four
     * rows, the header then three itemType 1 rows, all sharing the header's blockId.
     */
    private fun toUiDataList(data: List<DataMusicItem>?): List<MusicUIData>? {
        if (null == data) return null
        val musicUIDataList: MutableList<MusicUIData> = ArrayList()
        for (item in data) {
            val blockOfHeaderData = MusicUIData()
            blockOfHeaderData.itemType = 0
            blockOfHeaderData.blockId = item.id
            blockOfHeaderData.blockMusicType = item.musicType
            blockOfHeaderData.blockName = item.name
            blockOfHeaderData.blockLetterTitle = item.letterTitle
            blockOfHeaderData.blockRecommendSwitcher = item.isRecommendSwitcher
            blockOfHeaderData.blockSourceType = item.sourceType
            blockOfHeaderData.contentList = item.contentList
            musicUIDataList.add(blockOfHeaderData)
            // Types 1 and 4 expand into one row per content entry. Every other type becomes a
            // single row that carries the whole contentList.
            when (item.musicType) {
                1 -> {
                    // Null entries are dropped, and a null contentList adds no rows, leaving the
                    // header on its own.
                    item.contentList?.filterNotNull()?.forEach inner@ {
                        val blockOfSectionData = MusicUIData()
                        blockOfSectionData.itemType = 1
                        blockOfSectionData.iconUrl = it.iconUrl
                        blockOfSectionData.content = it.itemResp
                        blockOfSectionData.blockId = blockOfHeaderData.blockId
                        musicUIDataList.add(blockOfSectionData)
                    }
                }
                4 -> {
                    item.contentList?.filterNotNull()?.forEach inner@ {
                        val blockOfSectionData = MusicUIData()
                        blockOfSectionData.itemType = 4
                        blockOfSectionData.iconUrl = it.iconUrl
                        blockOfSectionData.content = it.itemResp
                        blockOfSectionData.blockId = blockOfHeaderData.blockId
                        musicUIDataList.add(blockOfSectionData)
                    }
                }
                else -> {
                    // Only musicType 2 and 3 set itemType here. Any other value leaves the row's
                    // itemType as MusicUIData sets it on construction.
                    val blockOfSectionData = MusicUIData()
                    if (item.musicType == 2) {
                        blockOfSectionData.itemType = 2
                    } else if (item.musicType == 3) {
                        blockOfSectionData.itemType = 3
                    }
                    blockOfSectionData.contentList = item.contentList
                    blockOfSectionData.blockId = item.id
                    blockOfSectionData.blockName = item.name
                    musicUIDataList.add(blockOfSectionData)
                }
            }
        }
        return musicUIDataList
    }

    private fun reportAdvertExposure(datas: List<DataAdvertPlan?>?) {
        // Null or empty lists send no report.
        if (datas == null || datas.isEmpty()) {
            return
        }
        AdvertReportHelper.getInstance().reportAdGetSuccess(context, datas, "3")
    }

    private fun reportLivingRoomExposure(datas: List<DataLivingRoom?>?) {
        if (datas == null || datas.isEmpty()) {
            return
        }

        // Only the roomResp of non-null entries is collected. If every entry is null, nothing is
        // reported.
        val rooms: MutableList<DataLiveRoomInfo> = ArrayList()
        for (data in datas) {
            if (data == null) {
                continue
            }
            rooms.add(data.roomResp)
        }
        if (rooms.size == 0) {
            return
        }
        LiveAdvReporter.reportHeatingShowList(rooms, context)
    }

    private fun trackCorridorShow() {
        val data: MutableMap<String, String> = HashMap()
        data["module_name"] = "corridor"
        data["module_id"] = "0"
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "live_corridor_show").setType("3")
            .setParams(data).send()
    }

    /**
     * Logs the same tab exposure to two analytics channels, both keyed by the view's current page
     * id.
     */
    fun trackRecommendTabShow() {
        val params: MutableMap<String, String?> = HashMap(2)
        params["Um_Key_NowPage"] = ui.currentPageId
        AnalyticsUtil.logEventWithMap(context, "Um_Event_index_music_recommend_show", params)

        AnalyticsTracker.trackWithParamsNoContext(
            "default",
            "music_recommend_tab_show",
            "7",
            null,
            ui.currentPageId,
            AnalyticsTracker.getSourcePageId2(context)
        )
    }

    /**
     * Requests currentPage and routes the result to replace, append or stop paging. Call
     * reloadMusicFeed instead when the list must start over.
     */
    fun loadMusicFeed() {
        RadioRequests.getInstance().fetchMusic(ui?.pageName, currentPage, pageSize,
            object : ApiResponseCallback<ResponseMusic>() {
                override fun onSuccess(data: ResponseMusic?) {
                    // A result that arrives after the activity is gone is dropped, so neither the
                    // UI nor currentPage changes.
                    if (!isActivityExist) return
                    ui?.hideSkeleton()
                    ui?.onLoadFinished()
                    // The response must succeed and carry a non-null list. An empty list still
                    // goes through update or append before paging stops.
                    if (data?.isSuccess == true && data.data?.indexItemList != null) {
                        val indexItemList: List<DataMusicItem>? = data.data?.indexItemList
                        val uiDataList = toUiDataList(indexItemList)
                        // The first page replaces the list; later pages are appended to it.
                        if (currentPage == firstPage) {
                            ui?.updateData(uiDataList)
                        } else {
                            ui?.appendData(uiDataList)
                        }
                        // An empty page ends paging by turning load-more off. On the first page,
                        // pull-to-refresh is re-enabled so the user can retry.
                        if (indexItemList.isNullOrEmpty()) {
                            ui?.setLoadMoreEnabled(false)
                            if (currentPage == firstPage) {
                                ui?.setRefreshEnabled(true)
                            }
                        } else {
                            // Advancing only here means a failed later page is requested again
                            // with the same page number. Refresh stays disabled while more pages
                            // can be loaded.
                            currentPage++
                            ui?.setLoadMoreEnabled(true)
                            ui?.setRefreshEnabled(false)
                        }
                    } else {
                        ui?.setLoadMoreEnabled(false)
                        if (currentPage == firstPage) {
                            ui?.setRefreshEnabled(true)
                        }
                    }
                }

                // A failure on the first page clears the list and allows refresh. A failure on a
                // later page keeps the rows already shown and leaves the load-more state as it
                // was.
                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist) return
                    ui?.hideSkeleton()
                    if (currentPage == firstPage) {
                        ui?.updateData(null)
                        ui?.setRefreshEnabled(true)
                        ui?.setLoadMoreEnabled(false)
                    }
                    ui?.onLoadFinished()
                }
            })
    }

    fun loadMusicLive() {
        RadioRequests.getInstance().fetchMusicLive(ui?.pageName,
            object : ApiResponseCallback<ResponseMusicLive>() {
                override fun onSuccess(data: ResponseMusicLive?) {
                    // Guarded by isActivityDestoryed, not by the isActivityExist check used for
                    // the feed.
                    if (isActivityDestoryed) return
                    if (data != null) {
                        if (data.isSuccess) {
                            trackCorridorShow()
                            reportLivingRoomExposure(data.data?.living)
                        }
                        // The view receives data.data even when isSuccess is false. Tracking and
                        // exposure reporting run only on success.
                        ui?.showLiveInfo(data.data)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) return
                    ui?.showLiveInfo(null)
                }
            })
    }

    /**
     * Resets paging before the request, so the response is treated as the first page and replaces
     * the list.
     */
    fun reloadMusicFeed() {
        currentPage = firstPage
        loadMusicFeed()
    }

    fun loadAdverts() {
        AdvertPlanRepository.instance.requestAdvertPlan(
            3, null, ui?.pageName, null, null,
            object : ApiResponseCallback<DataAdvertPlanResponse>() {
                override fun onSuccess(response: DataAdvertPlanResponse?) {
                    // A null or unsuccessful response leaves any adverts already shown in place.
                    // Only a request failure clears them by passing null.
                    if (!isActivityExist || response == null || !response.isSuccess) return
                    ui?.showAdvertPlans(response.data?.data)
                    reportAdvertExposure(response.data?.data)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist) return
                    ui?.showAdvertPlans(null)
                }
            }
        )
    }


}
