/*
 * Presenter for a collected-drama list screen. It loads the list page by page from the server,
 * filters each page through a deduplication engine, and hands the view the merged rows: collected
 * items plus an optional section of uncollected dramas. A load goes loadCollectPage or
 * refreshCollectList, then requestCollectList, then submitDedup, then the engine callback, then
 * onLoadResult, then the view. The fields pageIndex, cursor, loading, appending and hasNextPage
 * are shared along that path, and a refresh has to reset them first. The presenter also loads a
 * rank list, removes a collect entry and reports click analytics.
 */
package com.solrino.radio.library.drama

import account.ServiceHub
import app.eventbus.EventBusHelper
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.collect.rank.data.ResponseRadioDramaRankList
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.library.CollectFilterEvent
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseCollectList
import com.solrino.unitydata.TimelineItemResp

class CollectDramaPresenter : BasePresenter2<DramaCollectionView>() {

    /**
     * Paging cursor returned by the server and sent back on the next request. A refresh resets it
     * to 0, and a response without data also sets it to 0.
     */
    private var cursor = 0L
    private var hasItems = false
    private var editMode = false
    /**
     * Re-entry guard for requestCollectList. It is cleared by onLoadResult, by the error paths and
     * by refreshCollectList.
     */
    private var loading = false
    /**
     * True from the success response of page 1 until onLoadResult has shown it. It tells the view
     * to treat the rows as a first page rather than appending them.
     */
    private var appending = false

    /**
     * Built lazily on the first submitDedup and then reused, so items seen on earlier pages stay
     * filtered until reset() is called on refresh or when the UI is destroyed.
     */
    private var dedupHelper: DeduplicationEngine<TimelineItemResp>? = null
    private var pageIndex = 1
    private var hasNextPage = true
    private val dedupFilter: DedupKeyProvider<TimelineItemResp> = DramaDedupKeyProvider()
    /**
     * Holds the drama list of the page being deduplicated. The engine callback is created only
     * once, so it reads this field instead of capturing the first call's argument.
     */
    private var latestDramaList: List<DataRadioDrama>? = null

    /**
     * Because onLoadResult sets hasItems to hasNextPage, this becomes false once the last page has
     * loaded, even while edit mode is on.
     */
    val isSelectable: Boolean get() = hasItems && editMode
    val isLoading: Boolean get() = loading

    val isEditMode: Boolean get() = editMode

    // ======================================================================
    // Request
    // ======================================================================

    private fun requestCollectList(updateType: Int, sortType: Int, filterStatus: Int) {
        // A call made while a page is in flight is dropped, not queued.
        if (loading) return
        loading = true

        var request = getUI()?.getPageName()

        RadioRequests.getInstance().fetchCollectList(
            request, pageIndex, PAGE_SIZE, PersonalizedRecommendManager.getRecommendOnFlag(getContext()),
            updateType, sortType, filterStatus, cursor,
            object : ApiCallback<ResponseCollectList>() {
                override fun onSuccess(response: ResponseCollectList?) {
                    // Callbacks that arrive after the host is gone are ignored, so no view methods
                    // are called on a dead screen.
                    if (!isActivityExist()) return
                    if (response != null && response.isSuccess) {
                        val data = response.data
                        // A missing data block yields cursor 0 and hasNextPage true, so the next
                        // load still tries another page.
                        cursor = data?.cursor ?: 0L
                        hasNextPage = data?.hasNextPage ?: true
                        // Only page 1 sets appending, and onLoadResult clears it after display. A
                        // later page therefore keeps it false.
                        if (pageIndex == 1) appending = true

                        val selectConf = data?.selectConf
                        // The filter counts as present if either list is non-empty. The check
                        // `isEmpty() != false` treats a null list like an empty one. For example,
                        // update types null and sort types [x] give hasFilter true, and both null
                        // give false.
                        val hasFilter = !((selectConf?.getUpdateTypeList()?.isEmpty() != false) 
                                && (selectConf?.getSortTypeList()?.isEmpty() != false))
                        EventBusHelper.postSticky(CollectFilterEvent(hasFilter))
                        getUI()?.showFilterConfig(selectConf)
                        // Rendering waits for the dedup engine's callback. Loading stays true
                        // until onLoadResult runs.
                        submitDedup(data?.collectData, hasNextPage, data?.dramaList)
                    } else {
                        // A response that arrives but is not a success only stops the spinners.
                        // pageIndex and cursor keep their new values, and nothing is sent to the
                        // list.
                        setLoading(false)
                        getUI()?.hideSkeleton()
                        getUI()?.overRefreshAndLoadMore()
                        getUI()?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return

                    setLoading(false)
                    getUI()?.hideSkeleton()
                    getUI()?.overRefreshAndLoadMore()
                    getUI()?.dismissWaitingDialogIfShowing()
                    // Resets the engine's retry counter, so a failed request does not use up its
                    // retries.
                    dedupHelper?.resetTryCount()
                    // onLoadResult may increment pageIndex. Saving the value and restoring it
                    // afterwards makes the next request ask for the same failed page again.
                    val failedPage = pageIndex
                    onLoadResult(null, appending, null)
                    pageIndex = failedPage
                }
            }
        )
    }

    // Item types: -1001 empty collect list, -1002 uncollected drama header, -1003 uncollected drama
    private fun showCollectItems(dramaList: List<DataRadioDrama>?, items: List<TimelineItemResp>?) {
        val itemList = mutableListOf<TimelineItemResp>()
        val isFirstPage = pageIndex == 1
        if (!items.isNullOrEmpty()) {
            itemList.addAll(items)
            hasItems = true
        } else {
            if (isFirstPage) {
                val emptyItem = TimelineItemResp()
                emptyItem.setItemType(-1001)
                itemList.add(emptyItem)
            }
            hasItems = false
        }

        if (!dramaList.isNullOrEmpty()) {
            val headerItem = TimelineItemResp()
            headerItem.setItemType(-1002)
            itemList.add(headerItem)

            for (resp in dramaList) {
                val dramaItemResp = TimelineItemResp()
                dramaItemResp.setItemType(-1003)
                dramaItemResp.setRadioDramaResp(resp)
                itemList.add(dramaItemResp)
            }
            hasItems = false
        }

        getUI()?.showLoadingState()
        getUI()?.showTimelineItems(itemList, isFirstPage)
    }

    /** 去重结果回调 */
    private fun onLoadResult(items: List<TimelineItemResp>?, hidden: Boolean?, dramaList: List<DataRadioDrama>?) {
        // When the engine reports every item of the page as already seen, the page is skipped.
        // pageIndex still advances, and the view's empty-state handler asks for the next page
        // instead of showing items.
        if (hidden != null && hidden) {
            pageIndex++
            loading = false
            getUI()?.showEmptyState()
            return
        }

        // The value is captured before the view calls below run. The same first-page decision
        // picks the -1001 placeholder and the replace flag passed to showTimelineItems.
        val isFirstPage = appending
        loading = false
        val ui = getUI()
        ui?.hideSkeleton()
        getUI()?.overRefreshAndLoadMore()
        ui?.dismissWaitingDialogIfShowing()

        val itemList = mutableListOf<TimelineItemResp>()
        // An empty result shows the -1001 placeholder only on a first page. An empty later page
        // adds no rows and leaves the list as it is.
        if (items.isNullOrEmpty()) {
            if (isFirstPage) {
                val emptyItem = TimelineItemResp()
                emptyItem.setItemType(-1001)
                itemList.add(emptyItem)
            }
        } else {
            itemList.addAll(items)
        }

        // The uncollected dramas follow the collected rows: one -1002 header, then one -1003 row
        // per drama, each carrying its drama data.
        if (!dramaList.isNullOrEmpty()) {
            val headerItem = TimelineItemResp()
            headerItem.setItemType(-1002)
            itemList.add(headerItem)

            for (resp in dramaList) {
                val dramaItemResp = TimelineItemResp()
                dramaItemResp.setItemType(-1003)
                dramaItemResp.setRadioDramaResp(resp)
                itemList.add(dramaItemResp)
            }
        }

        // hasItems mirrors whether more pages exist, not whether this page had rows.
        hasItems = hasNextPage
        getUI()?.showLoadingState()
        getUI()?.showTimelineItems(itemList, appending)
        appending = false

        // pageIndex advances only while more pages remain. After the last page it stays put. For
        // example, page 1 with 20 items and hasNextPage true is shown as a first page, then
        // pageIndex becomes 2 and appending becomes false.
        if (hasNextPage) {
            pageIndex++
        }
    }

    private fun submitDedup(items: List<TimelineItemResp>?, hasNext: Boolean, dramaList: List<DataRadioDrama>?) {
        latestDramaList = dramaList
        val drama = dedupHelper
        // An existing engine is only reconfigured, so it keeps its seen-item state. allowRetry
        // follows hasNext, so the engine may retry only while the server reports more pages.
        if (drama != null) {
            drama.configure(
                maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = hasNext
            )
        } else {
            // setClearOnExhaust(false) and a maximum of 3 tries apply from the first build. The
            // single data size matches PAGE_SIZE, the page size used in the request.
            dedupHelper = DeduplicationEngine.Builder<TimelineItemResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNext)
                .build()
            dedupHelper?.setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
                override fun onComplete(dedupedItems: List<TimelineItemResp>?, allSeen: Boolean?) {
                    onLoadResult(dedupedItems, allSeen, latestDramaList)
                }
            })
        }
        // Items are keyed by DramaDedupKeyProvider. The result arrives through the callback set
        // above, not as a return value.
        dedupHelper?.deduplicate(items, dedupFilter)
    }

    // ======================================================================
    // Actions
    // ======================================================================

    fun loadCollectPage(updateType: Int, sortType: Int, filterStatus: Int) {
        requestCollectList(updateType, sortType, filterStatus)
    }

    fun refreshCollectList(updateType: Int, sortType: Int, filterStatus: Int) {
        // A refresh starts over from page 1 with cursor 0. It clears loading so that the guard in
        // requestCollectList does not block it. It also resets the engine so items seen before do
        // not filter out the new first page.
        pageIndex = 1
        cursor = 0L
        loading = false
        dedupHelper?.reset()
        requestCollectList(updateType, sortType, filterStatus)
    }

    fun loadRankList(tabIndex: Int) {
        var request = getUI()?.getPageName()

        RadioRequests.getInstance().fetchRadioDramaRankTop(
            request,
            object : ApiCallback<ResponseRadioDramaRankList>() {
                override fun onSuccess(response: ResponseRadioDramaRankList?) {
                    if (!isActivityExist()) return

                    // showProgress runs on both success and failure. showDramas runs only when the
                    // returned list is non-empty.
                    getUI()?.showProgress(tabIndex)
                    if (response != null && response.isSuccess) {
                        val data = response.data
                        if (data != null && data.getRadioDramaRespList().isNotEmpty()) {
                            getUI()?.showDramas(data.getRadioDramaRespList(), tabIndex)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return
                    getUI()?.showProgress(tabIndex)
                }
            }
        )
    }

    fun unfavoriteDrama(radioId: Long, bizType: Int, position: Int) {
        // The waiting dialog is dismissed on both outcomes. showTotalCount is given the row
        // position only when the response is a success.
        getUI()?.showWaitingDialog()
        ApiClient.getInstance().addCollect(
            getUI()?.getPageName(),
            radioId, bizType, 0,
            object : ApiCallback<ResponseNoData>() {
                override fun onSuccess(response: ResponseNoData?) {
                    if (!isActivityExist()) return
                    getUI()?.dismissWaitingDialogIfShowing()
                    if (response != null && response.isSuccess) {
                        getUI()?.showTotalCount(position)
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist()) return
                    getUI()?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    fun setEditMode(mode: Boolean) {
        editMode = mode
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    // ======================================================================
    // Tracking
    // ======================================================================

    /** 戏剧点击 */
    fun reportDramaClick(resp: TimelineItemResp?, bizType: Int, filterStatusUncollected : Int,
                         switchCollation : Int, filterStatusFinish : Int) {
        // Nothing is reported unless the item carries radio drama data.
        if (resp == null) return
        val uncollectResp = resp.radioDramaResp
            ?: return

        val extra = mutableMapOf<String, String>()

        // Rows of type -1003 report click type "9" along with their recommend source. Every other
        // row reports "3".
        if (resp.getItemType() == -1003) {
            extra["radioplay_click_type"] = "9"
            extra["recommend_source_type"] = resp.getRecommendSource().toString()
        } else {
            extra["radioplay_click_type"] = "3"
        }
        extra["biz_type"] = bizType.toString()

        val reportParams = mutableMapOf<String, String>()
        reportParams["workId"] = uncollectResp.getRadioDramaId().toString()

        val headers = mutableMapOf<String, Any>()
        // The account fields and drama fields go into the pm object only when an account is
        // present. Otherwise the event is sent with an empty map.
        val account = ServiceHub.getInstance().accountService.account
        if (account != null) {
            headers["tab_type"] = bizType.toString()
            headers["uid"] = account.uid.toString()
            headers["member_type"] = account.memberType.toString()

            headers["radioId"] = uncollectResp.getRadioDramaId().toString()
            headers["biztype"] = bizType.toString()
            headers["radio_charge_type"] = uncollectResp.getChargeType().toString()
        }

        val seniorInfo = mutableMapOf<String, String>()
        seniorInfo["switch_style"] = filterStatusUncollected.toString()
        seniorInfo["switch_collation"] = switchCollation.toString()
        seniorInfo["filter_status_finish"] = filterStatusFinish.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(getContext(), "consume", "click_radioplay")
            .setEventType("1")
            .setChoose(seniorInfo)
            .setRelationData(reportParams)
            .setPmObject(headers)
            .report()
    }

    /** 未收藏点击 */
    fun reportUncollectClick(radioId: Long, radiosetId: Long, chargeType: Int, bizType: Int,
                             filterStatusUncollected : Int,
                             switchCollation : Int, filterStatusFinish : Int) {
        // Unlike reportDramaClick, this event carries the radio and set ids and the charge type in
        // the relation data. It also adds tab_type to the choose map.
        val reportParams = mutableMapOf<String, String>()
        reportParams["radioId"] = radioId.toString()
        reportParams["radiosetId"] = radiosetId.toString()
        reportParams["biz_type"] = bizType.toString()
        reportParams["radio_charge_type"] = chargeType.toString()

        val headers = mutableMapOf<String, Any>()
        val account = ServiceHub.getInstance().accountService.account
        if (account != null) {
            headers["tab_type"] = bizType.toString()
            headers["uid"] = account.uid.toString()
            headers["member_type"] = account.memberType.toString()
        }

        val seniorInfo = mutableMapOf<String, String>()
        seniorInfo["tab_type"] = bizType.toString()
        seniorInfo["switch_style"] = filterStatusUncollected.toString()
        seniorInfo["switch_collation"] = switchCollation.toString()
        seniorInfo["filter_status_finish"] = filterStatusFinish.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(getContext(), "consume", "click_uncollect_collectionlist")
            .setEventType("1")
            .setChoose(seniorInfo)
            .setRelationData(reportParams)
            .setPmObject(headers)
            .report()
    }

    // Joins the radio drama ids of items[start..end] with "-"
    private fun joinRadioIds(items: List<TimelineItemResp>?, start: Int, end: Int): String? {
        if (items == null) return null
        val size = items.size
        val resultBuilder = StringBuilder()

        for (i in start..end) {
            if (size <= i) break

            val resp = items[i]
            if (resp == null) continue

            val dramaResp = resp.getRadioDramaResp() ?: continue
            resultBuilder.append(dramaResp.getRadioDramaId()).append("-")
        }

        if (resultBuilder.length > 1) {
            resultBuilder.deleteCharAt(resultBuilder.length - 1)
            return resultBuilder.toString()
        }
        return null
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Resetting the engine when the UI is torn down releases its seen-item state.
        dedupHelper?.reset()
    }

    companion object {
        /**
         * Used both as the request page size and as the engine's single data size.
         */
        const val PAGE_SIZE = 20

    }
}
