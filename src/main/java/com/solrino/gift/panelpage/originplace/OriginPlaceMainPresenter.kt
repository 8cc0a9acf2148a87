/*
 * Loads the origin-place home data for an anchor and flattens it into one row list for the view.
 * fetchHome records the start time and hands a HomeCallback to GiftPanelRepository. On success or
 * failure the callback goes to showHome, or to showHomeDelayed when a loading state is shown, so
 * the skeleton stays up for at least DELAY_MS. showHome hides the skeleton and passes
 * buildItemList's result to the view. A lazily created LeakSafeHandler carries the delayed posts,
 * and its callback is cleared when the UI is destroyed.
 */
package com.solrino.gift.panelpage.originplace

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.gift.panelpage.network.data.DataOriginPlaceHome
import com.solrino.gift.panelpage.network.response.ResponseOriginPlaceHome
import app.gift.api.GiftPanelRepository
import kotlin.math.abs

class OriginPlaceMainPresenter : BasePresenter2<OriginPlaceView>() {
    companion object {
        const val TAG = "OriginPlaceMainPresenter"
        /**
         * Negative row types mark the synthetic user, summoning, title and empty rows that share
         * one list with the gift items.
         */
        const val ITEM_TYPE_USER = -997
        const val ITEM_TYPE_SUMMONING = -998
        const val ITEM_TYPE_TITLE = -999
        const val ITEM_TYPE_EMPTY = -1000
        const val DELAY_MS = 500L
    }

    private var leakHandler: LeakSafeHandler? = null

    fun fetchHome(anchorId: Long, showLoading: Boolean = false) {
        val startTime = System.currentTimeMillis()
        GiftPanelRepository.instance.getOriginPlaceHome(
            getUI()?.pageName, anchorId, HomeCallback(showLoading, this, startTime)
        )
    }

    /**
     * Adds a user row and a summoning row when those parts are present, always a title row, then
     * the gifts or a single empty row. Example: a user present, no summoning and three gifts gives
     * [USER, TITLE, g1, g2, g3]. The passed object is changed in place, while a null input yields
     * a new home holding just [TITLE, EMPTY].
     */
    private fun buildItemList(dataOriginPlaceHome: DataOriginPlaceHome?): DataOriginPlaceHome {
        val list = ArrayList<DataGiftAtlas>()
        if (dataOriginPlaceHome != null) {
            if (dataOriginPlaceHome.userResp != null) {
                list.add(DataGiftAtlas().apply { itemType = ITEM_TYPE_USER })
            }
            if (dataOriginPlaceHome.summoningGiftGood != null) {
                list.add(DataGiftAtlas().apply { itemType = ITEM_TYPE_SUMMONING })
            }
            list.add(DataGiftAtlas().apply { itemType = ITEM_TYPE_TITLE })
            val giftGoodsResp = dataOriginPlaceHome.giftGoodsResp
            if (!giftGoodsResp.isNullOrEmpty()) {
                list.addAll(giftGoodsResp)
            } else {
                list.add(DataGiftAtlas().apply { itemType = ITEM_TYPE_EMPTY })
            }
            dataOriginPlaceHome.giftGoodsResp = list
        } else {
            list.add(DataGiftAtlas().apply { itemType = ITEM_TYPE_TITLE })
            val emptyHome = DataOriginPlaceHome()
            list.add(DataGiftAtlas().apply { itemType = ITEM_TYPE_EMPTY })
            emptyHome.giftGoodsResp = list
            return emptyHome
        }
        return dataOriginPlaceHome
    }

    fun getLeakHandler(): LeakSafeHandler? = leakHandler

    fun setLeakHandler(leakHandler: LeakSafeHandler?) {
        this.leakHandler = leakHandler
    }

    /**
     * Builds an event for the page named "default" with the given key and type, attaches params
     * and the UI's current page id, then sends it.
     */
    fun trackEvent(eventKey: String, actType: String, params: Map<String, String>?) {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", eventKey).setEventType(actType)
            .setRelationData(params).setNowPageId(getUI()?.currentPageId)
            .send()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        leakHandler?.setCallback(null)
    }

    fun showHome(responseOriginPlaceHome: ResponseOriginPlaceHome?) {
        if (isActivityDestoryed) {
            return
        }
        getUI()?.hideSkeleton()
        getUI()?.showOriginPlaceHome(
            buildItemList(responseOriginPlaceHome?.data)
        )
    }

    fun showHomeDelayed(delay: Long, responseOriginPlaceHome: ResponseOriginPlaceHome?) {
        if (isActivityDestoryed) {
            return
        }
        when {
            // A non-negative delay means at least DELAY_MS has already passed, so the result is
            // shown at once.
            delay >= 0 -> showHome(responseOriginPlaceHome)
            else -> {
                // 请求返回过快时延迟展示
                val waitMs = abs(delay).coerceAtMost(DELAY_MS)
                // Waits only the remainder, capped at DELAY_MS. Example: a reply after 200 ms
                // gives a delay of -300, so the home appears 300 ms later, 500 ms after the
                // request.
                ensureLeakHandler().postDelayed(
                    { showHome(responseOriginPlaceHome) }, waitMs
                )
            }
        }
    }

    private fun ensureLeakHandler(): LeakSafeHandler {
        return leakHandler ?: LeakSafeHandler().also { leakHandler = it }
    }

    private class HomeCallback(val isShowLoading: Boolean, val presenter: OriginPlaceMainPresenter, val startTimeMillis: Long) :
        ApiResponseCallback<ResponseOriginPlaceHome>() {
        override fun onSuccess(data: ResponseOriginPlaceHome?) {
            if (isShowLoading) {
                // Elapsed time minus DELAY_MS, which is negative when the reply came sooner than
                // the minimum loading time.
                presenter.showHomeDelayed(
                    System.currentTimeMillis() - startTimeMillis - DELAY_MS, data
                )
            } else {
                presenter.showHome(data)
            }
        }

        override fun onFailure2(throwable: Throwable) {
            if (isShowLoading) {
                // A failure follows the same timing and shows the title-plus-empty list built from
                // a null response.
                presenter.showHomeDelayed(System.currentTimeMillis() - startTimeMillis - DELAY_MS, null)
            } else {
                presenter.showHome(null)
            }
        }
    }
}
