/*
 * Drives a paged, filterable list of traffic orders, plus an anchor follow action and three
 * analytics events. loadOrderList fetches one page of PAGE_SIZE rows for the given filter and the
 * current pageNum. Its callback then replaces the list, appends to it, shows an end-of-list state
 * or shows an error state, and advances pageNum only after rows arrive. onFilterSelected resets
 * paging and restarts loading, while the loading flag and a request counter let only the latest
 * request's response reach the view. Filter options and header data are taken from first-page
 * responses only.
 */
package com.solrino.room.trafficcard

import android.os.Bundle
import app.log.AppLogger
import app.network.ApiClient
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.response.ResponseJoinGroupMsgData
import com.solrino.room.R
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataTrafficOrderFilter
import com.solrino.room.network.response.ResponseTrafficOrderList

class TrafficOrderManagerPresenter : BasePresenter2<TrafficOrderManagerView>() {

    companion object {
        const val TAG = "TrafficOrderManagerPresenter"
        const val PAGE_SIZE = 20

        /**
         * Server code meaning the anchor is already followed. isCustomErrorCode below routes it to
         * onSuccess, where it marks the anchor as followed.
         */
        const val CODE_ALREADY_FOLLOWED = 1103
    }

    /**
     * Next page to request, starting at 1. It is incremented only after a page with rows, so a
     * failed or empty page is requested again with the same number.
     */
    var pageNum = 1
    private var filterId = 1
    /**
     * Null until the first response with rows, then true. showEndOfList sets it to false when a
     * page comes back empty.
     */
    var hasMoreData: Boolean? = null
    /**
     * Taken from first-page responses; it stays null until one of them carries a list, and a later
     * list replaces it.
     */
    private var filterList: List<DataTrafficOrderFilter>? = null

    fun getFilterId(): Int = filterId

    fun getFilterList(): List<DataTrafficOrderFilter>? = filterList

    var anchorUid: Long = 0
    private var loading: Boolean = false
    /**
     * Incremented for each request. Callbacks compare their captured value with it, so only the
     * newest request can clear loading or touch the view.
     */
    private var requestSeq = 0

    fun parseArguments(arguments: Bundle?) {
        // A missing key and a null bundle both leave anchorUid at 0.
        anchorUid = arguments?.getLong("anchor_uid") ?: 0
    }

    /**
     * Picking the current filter again does nothing and returns false. Otherwise loading is
     * cleared so the new first page is requested even while an older request is pending. That
     * older response is then dropped when it arrives.
     */
    fun onFilterSelected(filterParams: DataTrafficOrderFilter): Boolean {
        if (filterId == filterParams.id) {
            return false
        }
        loading = false
        filterId = filterParams.id
        pageNum = 1
        ui?.setLoadMoreEnabled(true)
        loadOrderList(filterId)
        return true
    }

    /**
     * Returns while a request is in flight, so repeated load-more triggers do not request the same
     * page twice.
     */
    fun loadOrderList(filterId: Int) {
        if (loading) {
            return
        }
        loading = true
        val seq = ++requestSeq
        ApiLiveModel.getDefault().getTrafficOrderList(
            ui?.pageName,
            filterId,
            pageNum,
            PAGE_SIZE,
            object : ApiResponseCallback<ResponseTrafficOrderList>() {
                override fun onSuccess(respond: ResponseTrafficOrderList?) {
                    // A superseded request returns before resetting loading, because the newer
                    // request owns that flag. Example: page 3 of filter 1 is sent with seq 4, the
                    // user picks filter 2 and seq becomes 5; when seq 4 answers, it is dropped
                    // here.
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                    if (isActivityDestoryed()) {
                        AppLogger.liveInfo(TAG, "getOrderList failure , activity destoryed")
                        return
                    }
                    ui.hideSkeleton()
                    ui?.overLoadMore()
                    // Ignore responses for a filter that is no longer selected
                    if (filterId != this@TrafficOrderManagerPresenter.filterId) {
                        return
                    }
                    if (respond != null && respond.isSuccess) {
                        val orderListData = respond.data
                        // pageNum has not been advanced yet at this point, so this is true exactly
                        // when the response is for page 1.
                        if (isFirstPageOf()) {
                            orderListData?.advOptionTypeRespList?.let {
                                this@TrafficOrderManagerPresenter.filterList = it
                            }
                            ui?.updateAideOrBannerData(
                                orderListData?.warmCardExplainUrl,
                                orderListData?.explainText,
                                orderListData?.warmCardOfficialAideResp,
                                orderListData?.warmCardBannerRespList
                            )
                        }
                        val listData = orderListData?.advWarmOrderRespList?.data
                        // An empty page ends paging. On page 1 it shows the empty view; on later
                        // pages it shows the no-more-data footer.
                        if (listData.isNullOrEmpty()) {
                            showEndOfList()
                            return
                        }
                        hasMoreData = true
                        ui?.showOrHideEmptyView(false)
                        ui?.setLoadMoreEnabled(true)
                        if (isFirstPageOf()) {
                            ui?.updateData(listData)
                            ui?.showNoMoreData(false)
                        } else {
                            ui?.appendData(listData)
                        }
                        // Advancing only here means the next load-more asks for the page after the
                        // one just shown. After the first page, pageNum is 2 and isFirstPageOf
                        // becomes false.
                        pageNum++
                    } else {
                        AppLogger.liveInfo(TAG, "getListData failure , response not success")
                        showLoadError()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                    AppLogger.liveInfo(TAG, "getOrderList failure throwable = ${throwable.message}")
                    if (isActivityDestoryed()) {
                        return
                    }
                    ui.hideSkeleton()
                    showLoadError()
                }
            }
        )
    }

    /**
     * On page 1 there is nothing to keep, so the empty view replaces the list and load-more is
     * switched off. On later pages the rows already shown stay, and load-more only stops spinning,
     * so another attempt can reload the same page.
     */
    private fun showLoadError() {
        ui?.overLoadMore()
        if (isFirstPageOf()) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
    }

    private fun showEndOfList() {
        hasMoreData = false
        ui?.overLoadMore()
        if (isFirstPageOf()) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        } else {
            ui?.setLoadMoreEnabled(false)
            ui?.showNoMoreData(true)
        }
    }

    /**
     * Only meaningful before the success callback advances pageNum.
     */
    private fun isFirstPageOf(): Boolean {
        return 1 == pageNum
    }

    /**
     * Sends the follow request as the current account or visitor id; a null anchor id sends
     * nothing.
     */
    fun followAnchor(anchorId: Long?) {
        if (anchorId == null) {
            return
        }
        ApiClient.getInstance().fetchJoinGroupMsgBasic(
            ServiceHub.getInstance().accountService.uidOrVisitorId,
            anchorId,
            ui.pageName,
            object : ApiResponseCallback<ResponseJoinGroupMsgData>() {
                override fun onSuccess(respond: ResponseJoinGroupMsgData?) {
                    if (isActivityDestoryed()) {
                        AppLogger.liveInfo(TAG, "follow failure , activity destoryed")
                        return
                    }
                    // A null response or a null header produces no toast and no status change.
                    respond?.baseHeader?.run {
                        when (code) {
                            // Code 200 and the already-followed code both mark the anchor as
                            // followed. Only 200 uses the local success text; the other case shows
                            // the server message.
                            200 -> {
                                ui?.showToast(R.string.live_toast_follow_user_success)
                                ui?.updateFollowStatus(true)
                            }
                            CODE_ALREADY_FOLLOWED -> {
                                ui?.showToast(respond.baseHeader?.msg)
                                ui?.updateFollowStatus(true)
                            }
                            else -> {
                                ui?.showToast(respond.baseHeader?.msg)
                                AppLogger.liveInfo(TAG, "follow failure , response not success")
                            }
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    ui?.showToast(R.string.common_follow_error)
                    AppLogger.liveInfo(TAG, "follow failure throwable = ${throwable.message}")
                }

                // "Already followed" is delivered to onSuccess instead of being treated as an error
                override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                    return code == CODE_ALREADY_FOLLOWED
                }
            }
        )
    }

    /**
     * The relation data carries anchorUid from parseArguments and the entry under the key
     * pagetype. The page id comes from the caller rather than from the view.
     */
    fun reportListShow(nowPageName: String, entry: Int) {
        val relationMap = HashMap<String, String>(4)
        relationMap["anchorId"] = anchorUid.toString()
        relationMap["pagetype"] = entry.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "flowcard_orderlist_show"
            )
            .setNowPageId(nowPageName)
            .setRelationData(relationMap)
            .setEventType("3")
            .send()
    }

    /**
     * Uses the same keys as reportListShow, plus the banner id as a decimal string.
     */
    fun reportBannerClick(nowPageName: String, entry: Int, bannerId: Long) {
        val relationMap = HashMap<String, String>(4)
        relationMap["anchorId"] = anchorUid.toString()
        relationMap["pagetype"] = entry.toString()
        relationMap["bannerid"] = bannerId.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "flowcard_orderlistbanner_click"
            )
            .setNowPageId(nowPageName)
            .setRelationData(relationMap)
            .setEventType("1")
            .send()
    }

    /**
     * Uses the same keys as reportListShow, plus the order id as a decimal string.
     */
    fun reportOrderCardClick(orderId: Long, nowPageName: String, entry: Int) {
        val relationMap = HashMap<String, String>(4)
        relationMap["anchorId"] = anchorUid.toString()
        relationMap["orderid"] = orderId.toString()
        relationMap["pagetype"] = entry.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context,
                "default",
                "flowcard_ordercard_click"
            )
            .setNowPageId(nowPageName)
            .setRelationData(relationMap)
            .setEventType("1")
            .send()
    }
}
