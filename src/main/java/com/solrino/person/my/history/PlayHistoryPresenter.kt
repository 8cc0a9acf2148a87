/*
 * Loads a paged play-history timeline into a HistoryListView, passing each page through a
 * DeduplicationEngine before it is shown, and also handles deleting entries, cancelling a collect,
 * opening each kind of content and sending click analytics. refresh resets the paging state and
 * calls loadPage. loadPage tags each request with a sequence number and, on success, hands the
 * page to submitToDedup. The engine's callback, onDataLoaded, either fetches the next page at once
 * or renders the items and advances pageNo. The fields loading, hasMore, hasNextPage, pageNo,
 * cursor, refreshing and requestSeq are shared by these callbacks and must stay consistent across
 * them.
 */
package com.solrino.person.my.history

import android.os.Bundle
import chat.JumpServiceLocator
import account.ServiceHub
import api.facade.PersonApiClient
import app.log.AppLogger
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.collect.yocamediaplayer.transition.TransitionManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.audio.DataAudioResp
import com.solrino.data.base.ResponseNoData
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.novel.DataNovelDetailWithUserInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.read.Book
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.history.HistoryActivity
import com.solrino.person.history.data.DataHistoryDelete
import com.solrino.person.history.data.DataHistoryItem
import com.solrino.response.ResponsePlayHistory
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.unitydata.TimelineItemResp

class PlayHistoryPresenter : BasePresenter2<HistoryListView>() {

    /**
     * Read from the arguments and sent with every history fetch; reportDefaultRadioClick also uses
     * it as tab_type.
     */
    var bizType: String? = null
    /**
     * Null when the Bundle is null; a Bundle without the key gives 0 through getInt.
     * reportRadioClick uses it as tab_type.
     */
    var businessType: Int? = null

    /**
     * Taken from the latest successful response and starts as true; it drives hasMore, the
     * load-more switch and whether the dedup engine may retry.
     */
    private var hasNextPage = true
    /**
     * Blocks overlapping loadPage calls; it is cleared on each path that ends a request, or by
     * refresh.
     */
    private var loading = false
    /**
     * Stays null until refresh runs, and loadPage continues only when this is true, so loadPage
     * does nothing before the first refresh.
     */
    var hasMore: Boolean? = null
    /**
     * One-based page index; onDataLoaded advances it, and the check pageNo == 1 marks a response
     * as a refresh.
     */
    private var pageNo = 1
    /**
     * Server cursor that is sent back on the next request; it is reset to 0 on refresh and falls
     * back to 0 when the response has none.
     */
    private var cursor = 0L
    /**
     * Each loadPage increments this, and a callback whose captured id no longer matches it is
     * ignored, so only the newest request's result is applied.
     */
    private var requestSeq = 0
    /**
     * Created on the first successful page and reused afterwards so that items seen on earlier
     * pages stay known; it is reset on refresh and when the UI is destroyed.
     */
    private var dedupHelper: DeduplicationEngine<TimelineItemResp>? = null
    private val keyProvider: DedupKeyProvider<TimelineItemResp> = TimelineItemKeyProvider()

    fun parseArguments(arguments: Bundle?) {
        bizType = arguments?.getString("bizType")
        businessType = arguments?.getInt("businessType")
    }

    /**
     * loading is cleared before loadPage so an in-flight request cannot block the refresh; that
     * request's late response is then dropped by the requestSeq check.
     */
    fun refresh() {
        hasMore = true
        pageNo = 1
        cursor = 0
        dedupHelper?.reset()
        getUI()?.setLoadMoreEnabled(true)
        loading = false
        loadPage()
    }

    fun loadPage() {
        if (loading || hasMore != true) return
        loading = true
        // Example: with requestSeq at 4, this request gets id 5, and a refresh that follows gets
        // id 6, so a late response for id 5 is discarded.
        val requestId = ++requestSeq
        ApiClient.getInstance().fetchPlayHistory(bizType, pageNo, PAGE_SIZE, cursor, getUI()?.pageName, object : ApiResponseCallback<ResponsePlayHistory>() {
            override fun onSuccess(response: ResponsePlayHistory?) {
                if (requestId != requestSeq) return
                if (isActivityDestoryed) {
                    AppLogger.common(LOG_TAG, "getCollectList failure , activity destoryed")
                    loading = false
                    return
                }
                // Marks page-one responses as a refresh, so onDataLoaded replaces the list and
                // onLoadError shows the empty view, instead of appending or showing the footer.
                if (pageNo == 1) {
                    refreshing = true
                }
                getUI()?.overRefreshAndLoadMore()
                getUI()?.hideSkeleton()
                if (response != null && response.isSuccess) {
                    val data = response.data
                    // A missing data object or missing flag counts as a next page; only an
                    // explicit false stops paging.
                    hasNextPage = data?.isHasNextPage != false
                    val collectList = data?.pageData
                    cursor = data?.cursor ?: 0L
                    submitToDedup(collectList, hasNextPage)
                } else {
                    AppLogger.common(LOG_TAG, "getCollectList failure , response not success")
                    onLoadError()
                    loading = false
                }
            }

            // Logging comes before the staleness check, so the failures of discarded requests are
            // still logged.
            override fun onFailure2(throwable: Throwable) {
                AppLogger.common(LOG_TAG, "getCollectList failure throwable = " + throwable.message)
                if (requestId != requestSeq) return
                if (isActivityDestoryed) {
                    loading = false
                    return
                }
                if (pageNo == 1) {
                    refreshing = true
                }
                onLoadError()
                loading = false
            }
        })
    }

    private fun showEmptyOrNoMore() {
        hasMore = hasNextPage
        getUI()?.overRefreshAndLoadMore()
        getUI()?.setLoadMoreEnabled(hasNextPage)
        if (isRefreshing) {
            getUI()?.showOrHideEmptyView(true)
        } else {
            getUI()?.showNoMoreData(true)
        }
    }

    /**
     * On a refresh the empty view is shown and load-more is switched off; on a later page the
     * current list stays as it is. The engine's try count is reset so the next attempt starts with
     * a full retry budget.
     */
    private fun onLoadError() {
        getUI()?.overRefreshAndLoadMore()
        getUI()?.hideSkeleton()
        if (isRefreshing) {
            getUI()?.showOrHideEmptyView(true)
            getUI()?.setLoadMoreEnabled(false)
        }
        dedupHelper?.resetTryCount()
    }

    /**
     * Shows a waiting dialog, sends one delete item per entry, and on a successful response passes
     * the same list to the view's setItems. On failure it only dismisses the dialog.
     */
    fun deleteHistory(list: List<TimelineItemResp>?) {
        if (list == null) return
        val request = buildDeleteRequest(list)
        getUI().showWaitingDialog()
        PersonApiClient.getInstance().deleteHistory(getUI()?.pageName, request, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(response: ResponseNoData?) {
                if (getUI()?.isDestoryed == false) {
                    getUI()?.dismissWaitingDialogIfShowing()
                    if (response?.isSuccess == true) {
                        getUI()?.setItems(list)
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (getUI()?.isDestoryed == false) {
                    getUI()?.dismissWaitingDialogIfShowing()
                }
            }
        })
    }

    /**
     * Sends addCollect under the collection page's id with the entry's content id and type; both
     * outcomes only hide the loading indicator and leave the list unchanged.
     */
    fun cancelCollect(entity: TimelineItemResp?) {
        if (entity == null) return
        ApiClient.getInstance().addCollect(ColectionActivity.PAGE_ID, entity.contentId, entity.itemType, 0, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(data: ResponseNoData?) {
                if (getUI() != null && getUI()?.isDestoryed == false) {
                    getUI()?.hideLoading()
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (getUI() != null && getUI()?.isDestoryed == false) {
                    getUI()?.hideLoading()
                }
            }
        })
    }

    /**
     * The first call builds the engine with three tries, PAGE_SIZE items per page and
     * clearOnExhaust off, and sets its callback once. Later calls only reconfigure it, so
     * allowRetry always follows the current hasNextPage and becomes false on the last page.
     */
    private fun submitToDedup(list: List<TimelineItemResp>?, hasNextPage: Boolean) {
        if (dedupHelper != null) {
            dedupHelper!!.configure(maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = hasNextPage)
        } else {
            dedupHelper = DeduplicationEngine.Builder<TimelineItemResp>()
                    .setMaxTryCount(3)
                    .setSingleDataSize(PAGE_SIZE)
                    .setClearOnExhaust(false)
                    .setAllowRetry(hasNextPage)
                    .build()
            dedupHelper?.setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
                override fun onComplete(tempDeduplicatedData: List<TimelineItemResp>?, needLoadNext: Boolean?) {
                    onDataLoaded(tempDeduplicatedData, needLoadNext)
                }
            })
        }
        dedupHelper?.deduplicate(list, keyProvider)
    }

    /**
     * Example: a refresh whose page 1 keeps only 2 new items with needLoadNext moves to page 2;
     * refreshing stays true from page 1, so page 2's result replaces the list instead of being
     * appended.
     */
    private fun onDataLoaded(list: List<TimelineItemResp>?, needLoadNext: Boolean?) {
        // Too little left after deduplication: fetch the next page straight away
        if (needLoadNext == true) {
            pageNo += 1
            loading = false
            loadPage()
            return
        }

        // Non-empty results hide the empty view; a refresh replaces the data and clears the
        // no-more footer, while later pages append.
        if (list != null && !list.isEmpty()) {
            getUI()?.showOrHideEmptyView(false)
            if (isRefreshing) {
                getUI()?.updateData(list)
                getUI()?.showNoMoreData(false)
            } else {
                getUI()?.appendData(list)
            }
        } else {
            // An empty result shows the empty view on a refresh and the no-more footer on a later
            // page.
            if (isRefreshing) {
                getUI()?.showOrHideEmptyView(true)
            } else {
                getUI()?.showNoMoreData(true)
            }
        }
        getUI()?.overRefreshAndLoadMore()
        getUI()?.setLoadMoreEnabled(hasNextPage)

        loading = false
        hasMore = hasNextPage
        // Clearing the flag here makes the next page count as an append unless it is page 1 again.
        refreshing = false

        // On the last page pageNo stays where it is, and hasMore being false stops further
        // loadPage calls.
        if (hasNextPage) {
            pageNo += 1
        }
    }

    /**
     * Set by page-one responses and cleared only after a result is rendered in onDataLoaded.
     */
    private var refreshing: Boolean = false

    private val isRefreshing: Boolean
        get() = refreshing

    /**
     * Clears the deduplication state along with the UI teardown.
     */
    override fun onUIDestory() {
        super.onUIDestory()
        dedupHelper?.reset()
    }

    // Radio-like entries are deduplicated by their episode id, all others by their real id
    private class TimelineItemKeyProvider : DedupKeyProvider<TimelineItemResp> {
        /**
         * Entries of the three radio-like types that have no radioDramaSetResp all get key 0, so
         * the engine treats them as one key.
         */
        override fun getKey(item: TimelineItemResp): Any? {
            return if (item.isItemTypeRadio || item.isItemTypeAlbumSet || item.isItemTypeVoice) {
                val radioResp = item.radioDramaSetResp
                radioResp?.setId ?: 0
            } else item.realId
        }
    }

    /**
     * Each entry becomes one DataHistoryItem. For a drama-set payload, bizType comes from the set
     * when it is a record set or voice, and otherwise from its origin drama, or 0 if that is
     * missing; all other payloads use itemType. An entry whose payload cannot be resolved is still
     * sent, with itemId 0.
     */
    private fun buildDeleteRequest(list: List<TimelineItemResp>?): DataHistoryDelete {
        val dataHistoryDelete = DataHistoryDelete()
        val del = ArrayList<DataHistoryItem>()
        dataHistoryDelete.delList = del
        list?.forEach { item ->
            if (item == null) return@forEach
            val data = resolveItemData(item)
            val itemType = if (data is DataRadioDramaSet) {
                if (data.isRecordSet || data.isVoice) {
                    data.bizType
                } else {
                    data.originRadioDramaResp?.bizType ?: 0
                }
            } else {
                item.itemType
            }
            del.add(DataHistoryItem().apply {
                itemId = resolveItemId(data)
                bizType = itemType
            })
        }
        return dataHistoryDelete
    }

    // Picks the payload of a history entry by its item type; video entries are the entry itself
    private fun resolveItemData(item: TimelineItemResp?): Any? {
        val itemType = item?.itemType ?: return null
        return when (itemType) {
            1 -> {
                item.roomResp
            }
            8, 23 -> {
                item.novelResp
            }
            108, 109, 62, 106, 105 -> {
                // A drama set is returned only when it has an origin drama; otherwise the entry
                // resolves to null, so its id becomes 0 and its bizType falls back to itemType.
                item.radioDramaSetResp?.takeIf { it.getOriginRadioDramaResp() != null }
            }
            4, 107, 12, 13 -> {
                item
            }
            37 -> {
                item.audioResp
            }
            70 -> {
                item.novelV2Resp
            }
            else -> null
        }
    }

    /**
     * Picks the id by the runtime class of the resolved payload. Example: a live-room payload
     * gives roomId, a drama set that is neither a record set nor voice gives originRadioId, and an
     * entry used as its own payload gives videoResId. Any unknown payload gives 0.
     */
    private fun resolveItemId(data: Any?): Long {
        if (data == null) return 0L
        return when (data) {
            is DataLiveRoomInfo -> data.roomId
            is DataNovelDetailWithUserInfo -> data.novelId
            is DataRadioDramaSet -> if (data.isRecordSet || data.isVoice) data.setId else data.originRadioId
            is TimelineItemResp -> data.videoResId
            is DataAudioResp -> data.id
            is Book -> data.novel_id
            else -> 0L
        }
    }

    fun playRadio(entity: TimelineItemResp?) {
        ServiceHub.getInstance().audioModuleService.playItem(context, entity, 22)
    }

    fun openNovelV2(entity: TimelineItemResp?) {
        JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context, entity?.novelV2Resp)
    }

    /**
     * Does nothing when the entry has no room data.
     */
    fun openLiveRoom(entity: TimelineItemResp?) {
        if (entity == null) return
        val roomResp = entity.roomResp ?: return
        JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(context, HistoryActivity.PAGE_TAG, roomResp.roomId, 18005L)
    }

    fun openNovel(entity: TimelineItemResp?) {
        if (entity == null) return
        val bookInfo = entity.novelResp ?: return
        JumpServiceLocator.getInstance().novelJumpService.openNovelDetail(context, HistoryActivity.PAGE_TAG, bookInfo)
    }

    /**
     * Clears the shared TransitionManager controller and transition info, then opens the player
     * with a scene built for page 1 from the video's id and sub type.
     */
    fun openVideo(entity: TimelineItemResp?) {
        if (entity == null) return
        val videoResp = entity.videoResp ?: return
        TransitionManager.getInstance().setVideoController(null)
        TransitionManager.getInstance().setTransitionInfo(null, 0)
        val localBlackScene = DataLocalBlackScene.Builder.with().setPageNo(1)
                .setVideoId(videoResp.id).setSubType(videoResp.subType).setScene(22).build()
        JumpServiceLocator.getInstance().videoJumpService.openContentPlayer(context, entity, localBlackScene, false)
    }

    fun shareItem(entity: TimelineItemResp?) {
        JumpServiceLocator.getInstance().videoJumpService.openContentReply(
                context, entity, 22, ServiceHub.getInstance().accountService.accountId)
    }

    /**
     * Needs both the drama set and its origin drama. Single entries open with the set id, the
     * origin radio id and a bizType extra; all others open the episode by origin radio id.
     */
    fun openRadioDrama(entity: TimelineItemResp?) {
        if (entity == null) return
        val radioDramaSet = entity.radioDramaSetResp ?: return
        val originRadioDrama = radioDramaSet.getOriginRadioDramaResp() ?: return
        if (entity.isItemTypeSingle) {
            JumpServiceLocator.getInstance().radioJumpService.openRadioWithExtra(context, getUI()?.pageName,
                    radioDramaSet.setId, radioDramaSet.originRadioId, RadioJumpExtra.build().setBizType(originRadioDrama.bizType))
        } else {
            JumpServiceLocator.getInstance().radioJumpService.openRadioEpisode(
                    context, radioDramaSet.originRadioId, originRadioDrama.bizType)
        }
    }

    /**
     * Hands the entry's drama set to playDramaInBackground and does nothing when there is none.
     */
    fun showRadioSetDialog(item: TimelineItemResp) {
        val radioDramaSet = item.radioDramaSetResp ?: return
        ServiceHub.getInstance().radioModuleService.playDramaInBackground(context, getUI()?.pageName, null,
                radioDramaSet, false, true, true)
    }

    fun reportLiveClick(entity: DataLiveRoomInfo?) {
        val data = entity ?: return
        val params = HashMap<String, String?>(2)
        // The room id is sent as a string under living_room.
        params["living_room"] = data.id.toString() + ""
        AnalyticsTracker.trackWithParamsNoContext(
                "consume", "live_work_click", "1",
                params, getUI()?.currentPageId, getUI()?.sourcePageId)
    }

    /**
     * Same parameters as reportDefaultRadioClick; only the page name differs, and tab_type comes
     * from businessType here, or is empty when that is null.
     */
    fun reportRadioClick(entity: DataRadioDramaSet?) {
        val data = entity ?: return
        val requestParams = HashMap<String, String?>(4)
        requestParams["radioId"] = data.originRadioId.toString()
        requestParams["radiosetId"] = data.setId.toString()
        requestParams["biz_type"] = data.bizType.toString()
        requestParams["audio_charge_type"] = data.chargeType.toString()
        val extras = LinkedHashMap<String, String>()
        extras["tab_type"] = businessType?.toString() ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "radio_play", "click_radio_inhistory")
                .setEventType("1").setParams(requestParams).setExtras(extras).send()
    }

    fun reportDefaultRadioClick(entity: DataRadioDramaSet?) {
        val data = entity ?: return
        val requestParams = HashMap<String, String?>(4)
        requestParams["radioId"] = data.originRadioId.toString()
        requestParams["radiosetId"] = data.setId.toString()
        requestParams["biz_type"] = data.bizType.toString()
        requestParams["audio_charge_type"] = data.chargeType.toString()
        val extras = LinkedHashMap<String, String>()
        // tab_type comes from the string bizType here, or is empty when it is null.
        extras["tab_type"] = bizType ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_radio_inhistory")
                .setEventType("1").setParams(requestParams).setExtras(extras).send()
    }

    companion object {
        const val LOG_TAG = "MyCollectFragmentPresenter"
        /**
         * Used both as the request page size and as the dedup engine's single data size.
         */
        const val PAGE_SIZE = 20
    }
}
