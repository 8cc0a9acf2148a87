/*
 * Loads the paged collection list for one biz type and feeds every page through a deduplication
 * engine before the view sees it. A request records its filters, calls the network with the
 * current page index and server cursor, then hands the page to submitToDedup; the engine's
 * callback lands in onDedupResult, which either fetches the next page or renders and advances the
 * page index. The requesting flag serializes requests, and getNewData must be used to restart from
 * page 1 with a cleared cursor and engine. It also reports click, exposure and uncollect analytics
 * events, identifying items with ids built by extractIds.
 */
package com.solrino.radio.library

import android.text.TextUtils
import account.ServiceHub
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.basemodule.utils.PersonalizedRecommendManager
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseCollectList
import com.solrino.unitydata.TimelineItemResp

open class CollectListPresenter : BasePresenter2<TimelineListView>() {

    companion object {
        const val PAGE_SIZE = 20
    }

    private var requesting: Boolean = false
    // 保存cursor
    private var cursor: Long = 0

    private var bizType = 0
    /**
     * Set when page 1 succeeds and cleared after rendering; it keeps the "first batch" state
     * across pages the engine asks for, so the view is told to treat the whole batch as the first
     * load.
     */
    private var placeholderPending = false

    /**
     * Built lazily on the first successful page and reused afterwards; getNewData and onUIDestory
     * reset it.
     */
    private var dedupController: DeduplicationEngine<TimelineItemResp>? = null
    private val itemKeyProvider: DedupKeyProvider<TimelineItemResp> = TimelineItemKeyProvider()

    /**
     * Set from outside; canLoadMore reports false while this is false, whatever the server says.
     */
    private var refreshEnabled = false

    private var pageIndex = 1
    private var lastChargeFilter = 0
    private var lastFollowFilter = 0
    private var canLoadMore = true
    private var hasNextPage = true

    private fun requestCollectList(bizType: Int, chargeFilter: Int, followFilter: Int) {
        // A second call while one is in flight is dropped, not queued.
        if (requesting) return

        requesting = true
        // Kept so onDedupResult can request the following page with the same filters.
        lastChargeFilter = chargeFilter
        lastFollowFilter = followFilter
        RadioRequests.getInstance().fetchCollectList(
            ui?.pageName,
            pageIndex, PAGE_SIZE,
            PersonalizedRecommendManager.getRecommendOnFlag(context),
            bizType, chargeFilter, followFilter, cursor,
            object : ApiResponseCallback<ResponseCollectList>() {
                override fun onSuccess(data: ResponseCollectList?) {
                    if (!isActivityExist) return
                    if (data?.isSuccess == true) {
                        if (pageIndex == 1) {
                            placeholderPending = true
                        }
                        // 保存cursor
                        cursor = data.data?.cursor ?: 0
                        // A missing flag counts as more pages available, while a missing cursor
                        // restarts at 0.
                        hasNextPage = data.data?.hasNextPage ?: true
                        var list = data.data?.collectData
                        submitToDedup(list, hasNextPage)
                    } else {
                        // A non-success response only ends the refresh and dialog; nothing is
                        // rendered and the page index stays.
                        requesting = false
                        ui?.overRefreshAndLoadMore()
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (!isActivityExist) return

                    requesting = false
                    ui?.overRefreshAndLoadMore()
                    ui?.dismissWaitingDialogIfShowing()
                    // After a failure the engine's try count starts over, so the next attempt gets
                    // the full three tries.
                    dedupController?.resetTryCount()
                    val failedPage = pageIndex
                    // Renders whatever the current batch holds as if deduplication had finished,
                    // which may increment pageIndex; the old value is put back so the failed page
                    // is asked for again.
                    onDedupResult(null, false)
                    pageIndex = failedPage
                }
            })
    }

    private fun renderCollectList(list: List<TimelineItemResp>?) {
        // Does not touch placeholderPending or pageIndex; an empty result turns off load-more and
        // only page 1 gets the placeholder item.
        var isFirstPage = pageIndex == 1
        var timelineList = ArrayList<TimelineItemResp>()

        if (list.isNullOrEmpty()) {
            canLoadMore = false
            if (isFirstPage) {
                var placeItem = TimelineItemResp()
                placeItem.setItemType(-1001)
                timelineList.add(placeItem)
            }
        } else {
            canLoadMore = true
            timelineList.addAll(list)
        }

        ui?.onLoadComplete()
        ui?.onTimelineLoaded(timelineList, isFirstPage)
    }

    private fun onDedupResult(list: List<TimelineItemResp>?, result: Boolean?) {
        // True means the engine wants more data, so the lock is released before getMoreData, which
        // would otherwise return at once; the page index moves on so the next page is fetched.
        if (result == true) {
            pageIndex++
            requesting = false
            getMoreData(bizType, lastChargeFilter, lastFollowFilter)
            return
        }

        ui?.overRefreshAndLoadMore()
        ui?.dismissWaitingDialogIfShowing()

        var timelineList = ArrayList<TimelineItemResp>()
        if (null != list && list.isEmpty().not()) {
            timelineList.addAll(list)
        } else if (placeholderPending && pageIndex == 1) {
            var placeItem = TimelineItemResp()
            placeItem.setItemType(-1001)
            timelineList.add(placeItem)
        }
        // The second argument is true for every page of a batch that began at page 1, even after
        // the engine fetched page 2 or 3.
        ui?.onTimelineLoaded(timelineList, placeholderPending)
        requesting = false
        canLoadMore = hasNextPage
        placeholderPending = false
        ui?.onLoadComplete()
        // The index only advances when the server reports more pages, so after the last page a
        // further load repeats the same index.
        if (hasNextPage) {
            pageIndex++
        }
    }

    private fun submitToDedup(list: List<TimelineItemResp>?, hasNexPage: Boolean) {
        // An existing engine is reconfigured for each page, because allowRetry must follow the
        // latest hasNextPage; a new one gets the same limits plus clearOnExhaust off and the
        // callback into onDedupResult.
        dedupController?.apply {
            configure(maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = hasNexPage)
        } ?: run {
            dedupController = DeduplicationEngine.Builder<TimelineItemResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(hasNexPage)
                .build().apply {
                    setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
                        override fun onComplete(
                            timelineItems: List<TimelineItemResp>?,
                            hasFilterData: Boolean?,
                        ) {
                            onDedupResult(timelineItems, hasFilterData)
                        }
                    })
                }
        }
        // With no engine this does nothing, and neither onDedupResult nor the unlocking of
        // requesting follows.
        dedupController?.deduplicate(list, itemKeyProvider)
    }

    private class TimelineItemKeyProvider : DedupKeyProvider<TimelineItemResp> {
        /**
         * Albums are keyed by drama id and other items by set id; any item missing its id gets key
         * 0.
         */
        override fun getKey(item: TimelineItemResp): Any? {
            return if (item.isItemTypeAlbum) {
                item.radioDramaResp?.radioDramaId ?: 0
            } else {
                item.radioDramaSetResp?.setId ?: 0
            }
        }
    }

    /**
     * The second and third arguments are passed on as the request's charge and follow filters, in
     * that order.
     */
    fun getMoreData(bizType: Int, followFilter: Int = 0, recommendFilter: Int = 0) {
        this.bizType = bizType
        requestCollectList(bizType, followFilter, recommendFilter)
    }

    /**
     * 拼接startIndex到endIndex之间条目的id，以"-"分隔
     */
    private fun extractIds(list: List<TimelineItemResp>?, startIndex: Int, endIndex: Int, bizType: Int): String? {
        // For ids 5 and 12 in range with RECORD the result is "5-12"; a null list, an empty range
        // or another biz type returns null.
        var buffer = StringBuilder()
        if (list == null) {
            return null
        }
        var size = list.size
        // The range is inclusive at both ends and stops at the list's size, so an endIndex past
        // the end is accepted.
        for (i in startIndex..endIndex) {
            if (i >= size) {
                break
            }
            list.get(i)?.let {
                if (bizType == BizType.RECORD.code) {
                    var dramaId = it.getRadioDramaResp()
                    dramaId?.let {
                        buffer.append(it.radioDramaId).append("-")
                    }
                } else if (bizType == BizType.RECORD_SET.code || bizType == BizType.VOICE.code) {
                    var setId = it.getRadioDramaSetResp()
                    setId?.let {
                        buffer.append(it.setId).append("-")
                    }
                }
            }
        }
        // Drops the trailing separator, e.g. "5-" becomes "5".
        if (buffer.length > 1) {
            buffer.deleteCharAt(buffer.length - 1)
            return buffer.toString()
        }
        return null
    }

    /**
     * Needs both the server's next-page flag and refreshEnabled.
     */
    fun canLoadMore(): Boolean {
        return canLoadMore && refreshEnabled
    }

    fun getRequesting(): Boolean {
        return requesting
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    fun isRefreshEnabled(): Boolean {
        return refreshEnabled
    }

    fun setRefreshEnabled(refreshEnabled: Boolean) {
        this.refreshEnabled = refreshEnabled
    }

    override fun onUIDestory() {
        super.onUIDestory()
        dedupController?.reset()
    }

    /**
     * 刷新列表
     */
    fun getNewData(bizType: Int, recommendFilter: Int = 0, followFilter: Int = 0) {
        // Resets everything that drives paging, including the in-flight lock, so a refresh is
        // never blocked by an earlier request.
        pageIndex = 1
        requesting = false
        cursor = 0
        dedupController?.reset()
        this.bizType = bizType
        requestCollectList(bizType, recommendFilter, followFilter)
    }

    fun removeCollect(setId: Long, bizType: Int, dataCount: Int) {
        ui?.showWaitingDialog()

        // The dialog is dismissed on both paths; dataCount reaches the view unchanged and only on
        // a successful response.
        ApiClient.getInstance().addCollect(
            ui?.pageName, setId, bizType,
            0, object : ApiResponseCallback<ResponseNoData?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                        if (data?.isSuccess == true) {
                            ui?.onDataCount(dataCount)
                        }
                    }
                }
            })
    }

    fun reportClickEvent(radioId: Long, bizType: Int, position: Int) {
        val params: MutableMap<String, String> = HashMap(8)
        params["biz_type"] = bizType.toString()
        val userParams = HashMap<String, Any>(4)
        val loginBean =
            ServiceHub.getInstance().accountService.account
        if (loginBean != null) {
            userParams["tab_type"] = bizType.toString()
            userParams["uid"] = loginBean.uid.toString()
            userParams["member_type"] = loginBean.memberType.toString()
        }
        val mapCustomize: MutableMap<String, String> = HashMap(2)
        mapCustomize["switch_style"] = position.toString()
        // Biz types other than RECORD, RECORD_SET and VOICE leave this empty and no event is sent;
        // tab_type is added only for a logged-in user.
        var eventType = ""
        if (bizType == BizType.RECORD.code) {
            params["radioId"] = radioId.toString()
            eventType = "click_CD"
        } else if (bizType == BizType.RECORD_SET.code || bizType == BizType.VOICE.code) {
            params["radiosetId"] = radioId.toString()
            eventType = "click_music_recommend_music"
        }
        if (TextUtils.isEmpty(eventType)) return
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            eventType
        )
            .setEventType("1").setRelationData(mapCustomize).setExtension(params).setPmObject(userParams).commit()
    }

    fun reportExposeEvent(
        dataList: List<TimelineItemResp>?,
        startIndex: Int,
        endIndex: Int,
        bizType: Int,
        position: Int,
    ) {
        // Nothing is reported when no id can be extracted from the visible range.
        val ids = extractIds(dataList, startIndex, endIndex, bizType) ?: return
        val mapCustomize: MutableMap<String, String> = HashMap(2)
        mapCustomize["switch_style"] = position.toString()
        val params = HashMap<String, String>(2)
        params["biz_type"] = bizType.toString()
        val userParams = HashMap<String, Any>(4)
        val loginBean =
            ServiceHub.getInstance().accountService.account
        if (loginBean != null) {
            userParams["uid"] = loginBean.uid.toString()
            userParams["member_type"] = loginBean.memberType.toString()
        }
        // Unlike the click event, tab_type is always set, even with no logged-in user.
        userParams["tab_type"] = bizType.toString()
        var eventType: String = ""
        if (bizType == BizType.RECORD.code) {
            params["radioId"] = ids
            eventType = "expose_CD"
        } else if (bizType == BizType.RECORD_SET.code || bizType == BizType.VOICE.code) {
            params["radiosetId"] = ids
            eventType = "expose_music_recommend_music"
        }
        if (TextUtils.isEmpty(eventType)) return
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            eventType
        )
            .setEventType("3").setPmObject(userParams).setExtension(params).setRelationData(mapCustomize).commit()
    }

    fun reportUncollectClick(
        dramaId: Long,
        setId: Long,
        chargeType: Int,
        bizType: Int,
        position: Int,
    ) {
        // Sent for every biz type, with both drama and set ids, and tab_type is also put into the
        // relation data.
        val params: MutableMap<String, String> = HashMap(8)
        params["radioId"] = dramaId.toString()
        params["radiosetId"] = setId.toString()
        params["biz_type"] = bizType.toString()
        params["radio_charge_type"] = chargeType.toString()

        val userParams = HashMap<String, Any>(4)
        val loginBean =
            ServiceHub.getInstance().accountService.account
        if (loginBean != null) {
            userParams["tab_type"] = bizType.toString()
            userParams["uid"] = loginBean.uid.toString()
            userParams["member_type"] = loginBean.memberType.toString()
        }

        val mapCustomize: MutableMap<String, String> = HashMap(4)
        mapCustomize["tab_type"] = bizType.toString()
        mapCustomize["switch_style"] = position.toString()

        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "consume",
            "click_uncollect_collectionlist"
        )
            .setEventType("1").setRelationData(mapCustomize).setExtension(params).setPmObject(userParams).commit()
    }
}
