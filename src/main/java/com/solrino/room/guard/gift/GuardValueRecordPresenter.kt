/*
 * Loads pages of guard gift value records for one anchor and guard gift, and drives a
 * GuardValueRecordView's list, refresh and load-more state; it also builds a window-show analytics
 * event. reloadFor sets the ids and starts at page 1, reloadRecords restarts the current ids at
 * page 1, and loadRecords requests the page held in pageIndex. A loading flag allows one request
 * at a time, and a sequence number drops any response that is not from the latest request. A
 * non-empty page fills the view on page 1 or is appended after it, and then the page advances. An
 * empty page turns load-more off.
 */
package com.solrino.room.guard.gift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseGuardValueRecordListResp

import java.util.HashMap

class GuardValueRecordPresenter : BasePresenter2<GuardValueRecordView>() {

    /**
     * anchorId and guardGiftId stay 0 until reloadFor sets them, and every request sends both.
     */
    private var anchorId = 0L
    private var guardGiftId = 0L
    private var pageIndex = 1
    private val pageSize = 20
    /**
     * Both callbacks clear this before the destroyed check, so a late response still allows the
     * next load. A refresh clears it and ignores the response of the request it replaces.
     */
    private var loading = false
    /**
     * Incremented once per request; each callback compares the value it captured with this one.
     */
    private var requestSeq = 0

    /**
     * This is ignored while a request is in flight, and only the latest request's response is used.
     */
    fun loadRecords() {
        if (loading) {
            return
        }
        loading = true
        // For example, if a refresh issues request 3 while request 2 is pending, the late response
        // to 2 sees 2 != 3 and returns without touching the view.
        val seq = ++requestSeq
        ApiLiveModel.getDefault().queryGuardGiftValueRecord(ui?.pageName, anchorId, guardGiftId, pageIndex, pageSize,
            object : ApiResponseCallback<ResponseGuardValueRecordListResp>() {

                override fun onSuccess(resp: ResponseGuardValueRecordListResp?) {
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.overRefreshAndLoadMore()
                    if (resp?.isSuccess == true) {
                        val data = resp.data
                        // A null result and a zero-size result both count as the end of the list.
                        if (data?.result != null && data.result?.size != 0) {
                            if (pageIndex == 1) {
                                ui?.setRefreshing(false)
                                ui?.setLoadMoreEnable(true)
                                ui?.setData6(data.result)
                            } else {
                                ui?.appendData(data.result)
                            }
                            pageIndex++
                        } else {
                            // An empty first page calls setRefreshing(true), the same call made
                            // for an unsuccessful or failed first page.
                            if (pageIndex == 1) {
                                ui?.setRefreshing(true)
                            }
                            ui?.setLoadMoreEnable(false)
                        }
                    } else {
                        // An unsuccessful response leaves pageIndex and load-more unchanged, so
                        // the next load asks for the same page again.
                        if (pageIndex == 1) {
                            ui?.setRefreshing(true)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.overRefreshAndLoadMore()
                    if (pageIndex == 1) {
                        ui?.setRefreshing(true)
                    }
                }
            })
    }

    fun reloadRecords() {
        pageIndex = 1
        loading = false
        loadRecords()
    }

    fun reloadFor(anchor: Long, gift: Long) {
        anchorId = anchor
        guardGiftId = gift
        pageIndex = 1
        loadRecords()
    }

    /**
     * Builds an event named guardgiftpoint_window_show for page "default" with source "3" and both
     * ids as string extras. It uses the ids passed in, not the stored fields.
     */
    fun trackWindowShow(anchorId: Long, guardGiftId: Long) {
        val map = HashMap<String, String>(2)
        map["anchorId"] = anchorId.toString()
        map["guardgiftid"] = guardGiftId.toString()
        val builder = AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "guardgiftpoint_window_show")
                .setSource("3")
                .setExtra(map)
        builder.build()
    }
}
