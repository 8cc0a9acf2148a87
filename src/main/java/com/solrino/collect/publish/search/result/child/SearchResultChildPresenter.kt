/*
 * Runs paged searches for one result tab and hands each page to the view. search and
 * resetAndSearch route by target type to either a general group search or an activity search. Both
 * loaders share pageNum, loading and requestGen: loading drops overlapping requests, requestGen
 * lets a reset make older callbacks ignore their results, and pageNum advances only after a
 * non-empty page. For general search, POI or goods lists set beforehand through the setters are
 * removed from every page as duplicates and put in front on the first page.
 */
package com.solrino.collect.publish.search.result.child

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.collect.search.data.resp.ResponseSearchResult
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.location.LocationManager2
import com.solrino.unitydata.DataGoodsProductResp
import app.group.GroupRepository
import app.response.TopicListResponse

class SearchResultChildPresenter : BasePresenter2<SearchResultChildView>() {

    /**
     * A value of 1 makes the next response count as the first page, which alone can show the empty
     * view or get the preset items in front.
     */
    private var pageNum = 1
    private var pageSize = 20
    /**
     * Cursor taken from the last non-empty general page and sent with the next request; reset to
     * null by resetAndSearch.
     */
    private var poiLastKeyId: String? = null
    private var loading = false
    /**
     * Each request captures this value, and its callbacks act only if it is unchanged when they
     * run.
     */
    private var requestGen = 0
    private var goodsList: ArrayList<DataGoodsProductResp>? = null
    private var poiList: ArrayList<DataPOISimpleResp>? = null

    fun setGoodsList(list: ArrayList<DataGoodsProductResp>?) {
        goodsList = list
    }

    fun setPoiList(list: ArrayList<DataPOISimpleResp>?) {
        poiList = list
    }

    fun getGoodsList(): ArrayList<DataGoodsProductResp>? = goodsList

    fun getPoiList(): ArrayList<DataPOISimpleResp>? = poiList

    /**
     * Keeps the current paging state, so it fetches the page after the last non-empty one, and it
     * does nothing while a request is in flight.
     */
    fun search(
        targetType: Int?,
        keyWord: String?,
        targetTopId: Int?,
        lon: Double? = null,
        lat: Double? = null,
    ) {
        dispatchSearch(targetType, keyWord, targetTopId, lon, lat)
    }

    fun resetAndSearch(
        targetType: Int?,
        keyWord: String?,
        targetTopId: Int?,
        lon: Double? = null,
        lat: Double? = null,
    ) {
        pageNum = 1
        poiLastKeyId = null
        // Raising the generation makes callbacks of any request still in flight return early, and
        // clearing loading lets the new request go out at once instead of being dropped.
        requestGen++
        loading = false
        dispatchSearch(targetType, keyWord, targetTopId, lon, lat)
    }

    private fun dispatchSearch(
        targetType: Int?,
        keyWord: String?,
        targetTopId: Int?,
        lon: Double? = null,
        lat: Double? = null,
    ) {
        // target type 2 searches activities, everything else goes to the general search
        when (targetType) {
            2 -> loadActivities(keyWord)
            else -> loadSearchResults(targetTopId, keyWord, lon, lat)
        }
    }

    private fun loadSearchResults(targetTopId: Int?, keyWord: String?, lon: Double? = null, lat: Double? = null) {
        // Overlapping requests are dropped, not queued. The flag is cleared in a callback
        // that runs while the activity still exists, or by resetAndSearch.
        if (loading) return
        loading = true
        val gen = requestGen
        GroupRepository.instance.searchGroups(ui.pageName, targetTopId, keyWord, pageNum, pageSize, lon, lat, poiLastKeyId, LocationManager2.getLastCityCode(), LocationManager2.getLastAdCode(), PersonalizedRecommendManager.getRecommendOnFlag(context), object : ApiCallback<ResponseSearchResult>() {
            override fun onSuccess(result: ResponseSearchResult?) {
                if (!isActivityExist || gen != requestGen) return
                loading = false
                ui?.hideSkeleton()
                ui?.loadMore()
                // A failed or data-less response only hides the skeleton, leaving load-more and
                // the empty view as they were.
                if (result != null && result.isSuccess && result.data != null) {
                    val isFirstPage = pageNum == 1
                    val dataList = result.data.searchStructureRespList
                    if (!dataList.isNullOrEmpty()) {
                        // Only the first structure entry is read; any further entries are ignored.
                        val resultResp = dataList[0]
                        val items = resultResp?.timelineItemResp
                        if (!items.isNullOrEmpty()) {
                            poiLastKeyId = resultResp?.poiLastKeyId
                            // The page advances only here; for example, after a non-empty first
                            // page pageNum goes from 1 to 2, while an empty page leaves it
                            // unchanged and turns load-more off.
                            pageNum++
                            ui?.setLoadMoreEnable(true)
                            ui?.hideLoading()
                            // isFirstPage was taken before the increment, so it still describes
                            // the page that was just loaded.
                            ui?.showSearchResults(mergeAndDedupe(items, isFirstPage), isFirstPage)
                        } else {
                            ui?.setLoadMoreEnable(false)
                            if (isFirstPage) ui?.showEmptyView()
                        }
                    } else {
                        ui?.setLoadMoreEnable(false)
                        if (isFirstPage) ui?.showEmptyView()
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist || gen != requestGen) return
                loading = false
                ui?.hideSkeleton()
                ui?.loadMore()
                if (pageNum == 1) ui?.showEmptyView()
            }
        })
    }

    // Drops items already present in the preset POI/goods lists and, on the first page, puts the preset ones in front
    private fun mergeAndDedupe(respList: List<DataSearchResp>, isFirstPage: Boolean): List<DataSearchResp> {
        if (respList.isEmpty()) return respList
        // The first item's type decides how the whole list is treated. For example, with preset
        // POIs [A, B], a first page [B, C] becomes [A, B, C], and a later page [A, D] becomes [D].
        return when (respList[0].itemType) {
            // POI items
            64 -> {
                val pois = poiList
                if (pois == null) return respList
                var deduped = respList.filter { item -> pois.none { it.id == item.poiResp.id } }
                deduped = ArrayList(deduped)
                if (isFirstPage) {
                    // Each preset entry is wrapped in a new DataSearchResp that carries only that
                    // entry.
                    deduped.addAll(0, pois.map { poi -> DataSearchResp().apply { poiResp = poi } })
                }
                deduped
            }
            // goods items
            118 -> {
                val goods = goodsList
                if (goods == null) return respList
                val deduped = respList.filter { item -> goods.none { it.goodsId == item.goodsResp.goodsId } }
                val result = ArrayList(deduped)
                if (isFirstPage) {
                    result.addAll(0, goods.map { g -> DataSearchResp().apply { goodsResp = g } })
                }
                result
            }
            else -> respList
        }
    }

    private fun loadActivities(keyWord: String?) {
        if (loading) return
        loading = true
        val gen = requestGen
        GroupRepository.instance.searchGroupActivities(ui?.pageName, pageNum, pageSize, keyWord, object : ApiCallback<TopicListResponse>() {
            override fun onSuccess(response: TopicListResponse?) {
                if (!isActivityExist || gen != requestGen) return
                loading = false
                ui?.hideSkeleton()
                ui?.loadMore()
                // Unlike the general search, a failed or data-less response returns here after the
                // shared cleanup, with no empty view and no change to load-more.
                if (response == null || !response.isSuccess || response.data == null) return
                val isFirstPage = pageNum == 1
                val list = response.data.activityList
                if (list.isNullOrEmpty()) {
                    ui?.setLoadMoreEnable(false)
                    if (isFirstPage) ui?.showEmptyView()
                    return
                }
                // Activity paging uses pageNum alone, with no cursor and no merging of preset
                // items.
                pageNum++
                ui?.setLoadMoreEnable(true)
                ui?.hideLoading()
                ui?.showPartyResults(list, isFirstPage)
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist || gen != requestGen) return
                loading = false
                ui?.hideSkeleton()
                ui?.loadMore()
                // pageNum is not advanced on failure, so the next call asks for the same page
                // again.
                if (pageNum == 1) ui?.showEmptyView()
            }
        })
    }
}
