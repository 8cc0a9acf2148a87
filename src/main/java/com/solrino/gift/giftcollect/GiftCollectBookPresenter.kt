/*
 * A presenter that fetches a gift's collectible book for a GiftCollectView and sends the page's
 * analytics events. requestCollectBook skips the call unless both ids are present and non-zero.
 * Once the response arrives it hides the skeleton and shows either the book, which it also keeps
 * in collectBook, or the empty view. Each tracking method builds a string map of ids and sends one
 * named event.
 */
package com.solrino.gift.giftcollect

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.data.DataGiftCollectBook
import com.solrino.gift.network.response.ResponseGiftCollectBook

class GiftCollectBookPresenter : BasePresenter2<GiftCollectView>() {

    var collectBook: DataGiftCollectBook? = null

    /**
     * Zero and null ids are both rejected, so no network call is made for the defaults that the
     * dialog's initData produces from missing arguments.
     */
    fun requestCollectBook(goodId: Long?, uid: Long?, fromType: Int) {
        if (goodId == 0L) {
            return
        }
        if (uid == 0L) {
            return
        }
        if (goodId == null || uid == null) {
            return
        }
        val giftApiModel = GiftApiModel.getDefault()
        giftApiModel.collectibleBook(getUI()?.getPageName(), goodId, fromType, uid, object : ApiResponseCallback<ResponseGiftCollectBook>() {
            override fun onSuccess(resp: ResponseGiftCollectBook?) {
                // Results that arrive after the activity is destroyed are dropped, so the view is
                // never updated once it is gone.
                if (isActivityDestoryed()) {
                    return
                }
                getUI()?.hideSkeleton()
                // Only a success flag together with non-null data counts as a result; a success
                // without data still falls through to the empty view.
                if (resp?.isSuccess == true && resp.data != null) {
                    collectBook = resp.data
                    getUI()?.showCollectBook(resp.data)
                } else {
                    getUI()?.showEmptyView()
                }
            }

            // On failure the skeleton is also hidden and the empty view shown.
            override fun onFailure2(throwable: Throwable) {
                if (isActivityDestoryed()) {
                    return
                }
                getUI()?.hideSkeleton()
                getUI()?.showEmptyView()
            }
        })
    }

    fun trackPageShow(goodId: Long?, uid: Long?, pagetype: Int?) {
        val params = HashMap<String, String?>()
        // toString on a nullable value gives the text "null" for a null id, unlike the safe-call
        // version in the click trackers, which stores a null entry.
        params["giftid"] = goodId.toString()
        params["anchorId"] = uid.toString()
        params["pagetype"] = pagetype.toString()

        // Unlike the click events, this event sets its page and page name explicitly and uses
        // event type 7.
        AnalyticsManager.getInstance()
            .createEventBuilder("default", "collectiblegift_page_show")
            .setPage("collectiblegift_page").setPageName("collectiblegift_page")
            .setEventType("7")
            .setParams(params)
            .build()
    }

    fun trackGiftGroupClick(goodId: Long?, uid: Long?) {
        val params = HashMap<String, String?>()
        params["giftid"] = goodId?.toString()
        params["anchorId"] = uid?.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "collectiblegift_giftgroup_click")
            .setEventType("1")
            .setParams(params)
            .build()
    }

    fun trackGoToLightUpClick(goodId: Long?, uid: Long?) {
        val params = HashMap<String, String?>()
        params["giftid"] = goodId.toString()
        params["anchorId"] = uid.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "collectiblegift_gotolightup_click")
            .setEventType("1")
            .setParams(params)
            .build()
    }

    fun trackCollectibleIconClick(goodId: Long?, uid: Long?) {
        val params = HashMap<String, String?>()
        params["giftid"] = goodId?.toString()
        params["anchorId"] = uid?.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "collectiblegift_collectibleicon_click")
            .setEventType("1")
            .setParams(params)
            .build()
    }
}
