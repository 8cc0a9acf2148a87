/*
 * Loads the creator recommendation page for CreatorView. initRecommendObserver first reads a
 * cached response and then triggers the view's autoRefresh. requestRecommend fetches fresh data
 * from CollectVoiceApiClient. Both the cached and the fresh data go through applyRecommend, which
 * builds a top list from type 22 entries and a content list from type 23 entries, with a title row
 * in front. It then saves the response to the cache and hands both lists to the view.
 * recommendLoaded and contentShown decide what a failed request does to the refresh state.
 * loadWorkList fetches one work's list and opens the drama list from it.
 */
package com.solrino.collect.voice.ui.creator

import com.solrino.base.baseclass.BasePresenter
import com.solrino.collect.voice.data.DataCreatorWorkList
import com.solrino.collect.voice.network.CollectVoiceApiClient
import com.solrino.collect.voice.network.data.DataCreatorItem
import com.solrino.collect.voice.network.data.DataIndexRecommend
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils
import account.ServiceHub

class CreatorPresenter : BasePresenter<CreatorView>() {

    /**
     * Set to true when cached data is read. onRecommendError checks it together with contentShown.
     */
    var recommendLoaded: Boolean = false

    /** Set once creators are on screen, so a later failed refresh keeps them shown. */
    private var contentShown = false

    companion object {
        const val titleType = 1
        const val CREATOR_DATA_KEY = "CREATOR_DATA"
    }

    var titleItemId: Long? = 0
    /**
     * Copies titleItemId when the presenter is constructed, so it starts at 0. After that,
     * applyRecommend sets the two ids separately.
     */
    var normalItemId: Long? = titleItemId

    fun initRecommendObserver() {
        DataCacheUtils.readAsync<DataIndexRecommend>(
            CREATOR_DATA_KEY,
            DataIndexRecommend::class.java
        ) { dataHome ->
            onRecommendReceived(dataHome)
        }

        // autoRefresh is called as soon as readAsync returns. The cached result and the network
        // result can therefore reach applyRecommend in either order.
        ui?.autoRefresh()
    }

    fun requestRecommend() {
        requestDataWithJudgeDestroy(
            showWaiting = false,
            request = {
                CollectVoiceApiClient.instance.fetchIndexRecommend(ui?.pageName, 1)
            },
            successCallback = { dataHome ->
                onRecommendSuccess(dataHome)
            },
            failCallback = { code, msg ->
                onRecommendError(code, msg)
            })
    }

    fun loadWorkList(workId: Long) {
        requestDataWithJudgeDestroy(
            showWaiting = false,
            request = {
                CollectVoiceApiClient.instance.fetchCreatorWorkList(ui?.pageName, workId)
            },
            successCallback = { dataHome ->
                onWorkListSuccess(dataHome)
            },
            failCallback = { code, msg ->
                onWorkListError(code, msg)
            })
    }

    private fun onRecommendReceived(dataHome: DataIndexRecommend?) {
        // A null cache result is ignored and leaves recommendLoaded unchanged.
        dataHome ?: return
        recommendLoaded = true
        // The flag is set before this check, so it is true even when no activity is there to show
        // the data.
        if (!isActivityExist()) return
        applyRecommend(dataHome)
    }

    private fun onRecommendSuccess(dataHome: DataIndexRecommend?) {
        val ui = ui ?: return
        // A network success clears the flag, so exposure is reported for the fresh data.
        recommendLoaded = false
        ui.onLoadComplete()
        applyRecommend(dataHome)
    }

    private fun applyRecommend(dataHome: DataIndexRecommend?) {
        val ui = ui
        ui?.hideSkeleton()
        ServiceHub.getInstance().commonExpandService.autoRecommend = false
        val recommends = dataHome?.indexItemList
        // With no entries, the view is put into setRefreshing(true) and nothing is saved, so any
        // earlier cached response is kept.
        if (dataHome == null || recommends.isNullOrEmpty()) {
            ui?.setRefreshing(true)
            return
        }

        val sortedRecommendMap = buildCreatorItems(dataHome, 22)
        // Top entries whose itemRespList is null or empty are dropped.
        val topList: ArrayList<DataCreatorItem?>? =
            sortedRecommendMap?.filterTo(ArrayList()) { !it.itemRespList.isNullOrEmpty() }

        val sortedContentMap = buildCreatorItems(dataHome, 23)
        // If several entries share a type, the id of the last one in list order is kept.
        dataHome.indexItemList?.forEach {
            when (it.type) {
                22 -> {
                    titleItemId = it.id
                }

                23 -> {
                    normalItemId = it.id
                }
            }
        }
        // The response is saved only when at least one list has content. This also happens when
        // the data came from the cache, so the cached copy is written back again.
        if (!sortedContentMap.isNullOrEmpty() || !topList.isNullOrEmpty()) {
            DataCacheUtils.saveAsync(CREATOR_DATA_KEY, dataHome)
            contentShown = true
            ui?.setRefreshing(false)
            ui?.appendCreators(topList)
            ui?.showCreators(sortedContentMap)
        } else {
            ui?.setRefreshing(true)
        }
    }

    private fun buildCreatorItems(
        dataHome: DataIndexRecommend?,
        targetType: Int
    ): MutableList<DataCreatorItem>? {
        // Example: entries [type 23 with 2 creators, type 22 with 1 creator, type 23 with 3
        // creators] with targetType 23 give 5 creators in list order. A title row is then added in
        // front, making 6 items.
        val sortedRecommendMap = if (dataHome != null && dataHome.indexItemList != null) {
            dataHome.indexItemList!!.filter {
                it.type == targetType &&
                        !it.creatorItemList.isNullOrEmpty()
            }.fold(mutableListOf<DataCreatorItem>()) { acc, item ->
                acc.addAll(item.creatorItemList!!)
                acc
            }
        } else {
            null
        }
        if (targetType == 23 && !sortedRecommendMap.isNullOrEmpty()) {
            // A placeholder item with id 0, no payload and titleType, so that CreatorAdapter gives
            // it the title layout.
            val titleItem = DataCreatorItem(0L, null, null, titleType)
            sortedRecommendMap?.add(0, titleItem)
        }
        return sortedRecommendMap
    }

    private fun openRadioDramaSets(result: DataCreatorWorkList?) {
        // Entries without a radioDramaSetResp are dropped. A null result passes a null list to
        // openDramaList.
        val dramaList = result?.itemList
            ?.filter { it.radioDramaSetResp != null }
            ?.map { it.radioDramaSetResp }
        ServiceHub.getInstance().radioModuleService.openDramaList(
            context,
            ui?.getPageName(),
            dramaList,
            false,
            false,
            true
        )
    }

    private fun onRecommendError(code: Int, msg: String?) {
        val ui = ui ?: return
        ui.hideSkeleton()
        ui.onLoadComplete()
        showErrorToast(msg)
        // setRefreshing(true) is used only when neither cached nor network data has been shown.
        // Otherwise the content already on screen stays visible.
        if (!recommendLoaded && !contentShown) {
            ui.setRefreshing(true)
        } else {
            ui.setRefreshing(false)
        }
    }

    private fun onWorkListSuccess(dataHome: DataCreatorWorkList?) {
        ui?.hideSkeleton()
        openRadioDramaSets(dataHome)
    }

    private fun onWorkListError(code: Int, msg: String?) {
        ui?.hideSkeleton()
        showErrorToast(msg)
    }

    fun trackCreatorShow() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "mw_creator_show"
        ).setEventType("7").build()
    }
}
