/*
 * Loads the ship list for one group in pages of PAGE_SIZE and drives the list view's skeleton,
 * refresh and load-more state from each response, with pageNum as the only state shared between
 * calls. The same presenter also sends the allboats_show and pintuan_join analytics events.
 */
package com.solrino.gift.groupgift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.response.ResponseGroupBargainShipList

import java.util.HashMap

class GroupShipListPresenter : BasePresenter2<BargainListView?>() {
    /**
     * The next page to request: starts at 1, is reset by a refresh, and advances only after a
     * successful response with data, so a failed page is requested again with the same number.
     */
    private var pageNum = 1

    /**
     * Passing refresh=true restarts from page 1; otherwise the next page is requested.
     */
    fun loadShipList(
        refresh: Boolean,
        pintuanId: Long,
    ) {
        if (refresh) {
            pageNum = 1
        }

        GiftApiModel.getDefault().queryShipMemberList(
            ui?.pageName,
            pintuanId,
            pageNum,
            PAGE_SIZE,
            object : ApiResponseCallback<ResponseGroupBargainShipList?>() {
                override fun onFailure2(throwable: Throwable) {
                    // Skips all UI work once the activity is destroyed, since the callback can
                    // arrive after that.
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.hideSkeleton()
                    getUI()?.overRefreshAndLoadMore()
                    // Any failure turns load-more off.
                    getUI()?.setLoadMoreEnable(false)
                }

                override fun onSuccess(response: ResponseGroupBargainShipList?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    getUI()?.hideSkeleton()
                    getUI()?.overRefreshAndLoadMore()

                    if (null != response && response.isSuccess && response.data != null) {
                        if (pageNum == 1) {
                            getUI()?.appendBargainList(response.data.groupBargainShipList)
                        } else {
                            getUI()?.showBargainList(response.data.groupBargainShipList)
                        }
                        // The increment comes after the result is handed to the view, so the page
                        // just shown is never requested twice.
                        pageNum++

                        val list = response.data.groupBargainShipList
                        // Load-more stays on after any non-empty page, even one shorter than
                        // PAGE_SIZE, and turns off only on an empty page. Example: 20 rows, then 5
                        // rows keeps it on, and a following request that returns 0 rows turns it
                        // off. An unsuccessful response or one without data leaves load-more
                        // unchanged.
                        if (list.isNullOrEmpty()) {
                            getUI()?.setLoadMoreEnable(false)
                        } else {
                            getUI()?.setLoadMoreEnable(true)
                        }
                    }
                }
            },
        )
    }

    companion object {
        const val PAGE_SIZE: Int = 20
    }
    /**
     * Sends allboats_show with event type "3"; pagetype is 1 only when disabled is exactly true,
     * and a null pintuanId is sent as an empty string.
     */
    fun trackAllBoatsShow(disabled: Boolean?, pintuanId: Long?) {
        val pageType = if (disabled == true) 1 else 0
        val params =
            HashMap<String, String>(3).apply {
                put("pagetype", pageType.toString())
                put("pintuanID", pintuanId?.toString().orEmpty())
            }
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "allboats_show")
            .setEventType("3")
            .setParams(params)
            .commit()
    }

    /**
     * Sends pintuan_join with pageAt fixed to "1" and isNew built by buildNewFlag from isNew and
     * relation; pagetype and null ids are handled as in trackAllBoatsShow.
     */
    fun trackPintuanJoin(
        disabled: Boolean?,
        pintuanId: Long?,
        boatId: Long?,
        isNew: Boolean?,
        relation: Boolean?,
    ) {
        val pageType = if (disabled == true) 1 else 0
        val params =
            HashMap<String, String>(6).apply {
                put("pagetype", pageType.toString())
                put("pintuanID", pintuanId?.toString().orEmpty())
                put("boatID", boatId?.toString().orEmpty())
                put("pageAt", "1")
                put("isNew", buildNewFlag(isNew, relation))
            }
        AnalyticsManager
            .getInstance()
            .createEventBuilderForPage(context, "default", "pintuan_join")
            .setEventType("1")
            .setParams(params)
            .commit()
    }
}
