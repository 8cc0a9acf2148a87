/*
 * Loads the user's auto-buy list page by page and toggles auto-buy for single dramas, pushing
 * results to an AutoBuyView. loadAutoBuyList uses lastAutoBuyTime as a cursor: null asks for the
 * first page, and each non-empty page stores its last item's auto-buy time for the next call.
 * updateAutoBuySwitch asks the server to change one drama. It then applies the state the server
 * returns to the view and the play service and logs an analytics event. Callbacks that arrive
 * after the activity is destroyed return without touching the view.
 */
package com.solrino.radio.play.autobuy.presenter

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.radio.extension.boolToInt
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseAutoBuySwitch
import com.solrino.radio.network.response.ResponseRadioAutoBuyList
import com.solrino.radio.play.autobuy.ui.AutoBuyView
import com.solrino.radio.play.forground.RadioPlayServiceManager

import app.log.AppLogger

class AutoBuyManagerPresenter : BasePresenter2<AutoBuyView>() {

    companion object {
        const val TAG = "AutoBuyManagerPresenter"
        const val PAGE_SIZE = 20
    }

    // Paging cursor: auto-buy time of the last loaded item, null before the first page
    private var lastAutoBuyTime: Long? = null
    /**
     * Null until a page arrives, true after a non-empty page and false after an empty one;
     * failures leave it unchanged.
     */
    private var hasData : Boolean? = null

    /**
     * Ends the load-more spinner. Only a failed first page shows the empty view and disables load
     * more; a failed later page keeps its rows and leaves load more as it was.
     */
    private fun applyFailureState() {
        getUI()?.overLoadMore()
        if (isFirstPage()) {
            getUI()?.showOrHideEmptyView(true)
            getUI()?.setLoadMoreEnabled(false)
        }
    }

    /**
     * Both branches disable load more, because an empty page ends the list; only the first page
     * also shows the empty view.
     */
    private fun applyEmptyState() {
        hasData = false
        getUI()?.overLoadMore()
        if (isFirstPage()) {
            getUI()?.showOrHideEmptyView(true)
            getUI()?.setLoadMoreEnabled(false)
        } else {
            getUI()?.setLoadMoreEnabled(false)
        }
    }

    private fun isFirstPage() = lastAutoBuyTime == null

    private fun trackSwitchClick(checked: Boolean, radioId: Long) {
        val hashMap = HashMap<String, String>(2)
        hashMap["radioId"] = radioId.toString()
        hashMap["switch"] = if (checked) "1" else "0"
        // The switch is sent as "1" or "0", and only after the server confirms, with the confirmed
        // state.
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_radio_automatic_purchase_switch")
            .setEventType("1")
            .setParams(hashMap)
            .commit()
    }

    fun loadAutoBuyList() {
        RadioRequests.getInstance().fetchAutoBuyList(getUI()?.getPageName(), PAGE_SIZE, lastAutoBuyTime, object : ApiCallback<ResponseRadioAutoBuyList?>() {
            override fun onSuccess(result: ResponseRadioAutoBuyList?) {
                if (isActivityDestoryed) {
                    AppLogger.radioInfo(TAG, "getListData failure")
                    return
                }
                getUI()?.overLoadMore()
                // A non-success response only ends the spinner, leaving the cursor and rows as
                // they were.
                if (null == result || !result.isSuccess) {
                    AppLogger.radioInfo(TAG, "getListData failure")
                    return
                }
                val data = result.data?.data
                if (data.isNullOrEmpty()) {
                    applyEmptyState()
                    return
                }
                setHasData(true)
                getUI()?.showOrHideEmptyView(false)
                getUI()?.setLoadMoreEnabled(true)
                // Example: a page of 20 items whose last has autoBuyTime T makes the next request
                // pass T as the cursor.
                val lastItem = data[data.size - 1]
                lastAutoBuyTime = lastItem?.autoBuyTime
                if (isFirstPage()) {
                    getUI()?.updateData(data)
                } else {
                    getUI()?.appendData(data)
                }
            }

            override fun onFailure2(throwable: Throwable) {
                AppLogger.radioInfo(TAG, "getListData failure throwable = ${throwable.message}")
                if (isActivityDestoryed) return
                applyFailureState()
            }
        })
    }

    fun getHasData(): Boolean? {
        return hasData
    }

    fun setHasData(hasData: Boolean?) {
        this.hasData = hasData
    }

    fun updateAutoBuySwitch(position: Int, checked: Boolean, radioId: Long) {
        RadioRequests.getInstance().fetchAutoBuySwitch(getUI()?.getPageName(), radioId, checked.boolToInt(), object : ApiCallback<ResponseAutoBuySwitch?>() {
            override fun onSuccess(result: ResponseAutoBuySwitch?) {
                // Any of these conditions drops the reply without calling the view.
                if (isActivityDestoryed || result == null || !result.isSuccess || result.data == null) {
                    AppLogger.radioInfo(TAG, "updateSwitch failure")
                    return
                }
                // The server's isAutoBuy is used instead of the requested value; if it is null,
                // nothing below runs.
                result.data?.isAutoBuy?.let { isAutoBuy ->
                    getUI()?.setLoadMoreState(position, isAutoBuy)
                    RadioPlayServiceManager.getInstance().setAutoBuyForRadio(radioId, isAutoBuy)
                    trackSwitchClick(isAutoBuy, radioId)
                }
            }

            override fun onFailure2(throwable: Throwable) {
                AppLogger.radioInfo(TAG, "updateSwitch failure throwable = ${throwable.message}")
                if (isActivityDestoryed) return
                // On failure the requested checked value is passed back, so the row still receives
                // a state.
                getUI()?.setLoadMoreState(position, checked)
            }
        })
    }
}
