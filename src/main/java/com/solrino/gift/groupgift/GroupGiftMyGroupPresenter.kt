/*
 * Loads the owner's group gift list page by page and feeds it to a GroupPurchaseView, and also
 * reports a tab analytics event. The loading flag lets only one loadMyGroups request run at a
 * time. Each callback clears that flag, then either renders the page or hands off to onNoMoreData
 * or onLoadFailed. The page counter separates first-page behaviour (replace the list, show
 * instructions, show the empty view) from later pages (append), and it advances only after a
 * non-empty page arrives.
 */
package com.solrino.gift.groupgift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.response.ResponseGroupGiftMyGroupInfo
import app.log.AppLogger
import java.util.HashMap

class GroupGiftMyGroupPresenter : BasePresenter2<GroupPurchaseView>() {

    /**
     * Next page to request, starting at 1. After a non-empty page comes back it moves on, for
     * example from 1 to 2. An empty or failed page leaves it unchanged, so the same page is
     * requested again.
     */
    var page = 1

    /**
     * Null until a response settles it: true after a non-empty page arrives, false once an empty
     * page arrives.
     */
    var lastHasMore: Boolean? = null

    private var loading = false

    fun loadMyGroups(ownerId: Int) {
        // A second call while a request is in flight is dropped, not queued.
        if (loading) {
            return
        }
        loading = true
        GiftApiModel.getDefault()
            .queryGroupGiftMyGroup(
                ui?.pageName,
                ownerId,
                page,
                PAGE_SIZE,
                object : ApiResponseCallback<ResponseGroupGiftMyGroupInfo?>() {
                    override fun onSuccess(resp: ResponseGroupGiftMyGroupInfo?) {
                        // Cleared before the destroyed check, so a later call can still load even
                        // when this result is thrown away.
                        loading = false
                        if (isActivityDestoryed) return
                        ui?.overLoadMore()
                        if (resp == null || !resp.isSuccess) {
                            AppLogger.common(
                                TAG,
                                "queryGroupGiftMyGroup failure , response not success"
                            )
                            onLoadFailed()
                            return
                        }
                        var data = resp?.data
                        // The instruction and prompt are shown on page 1 even when the list in the
                        // same response turns out to be empty.
                        if(isFirstPage()){
                            ui?.showToast3(data?.groupInstruction, data?.groupPrompt)

                        }
                        val listData = data?.groupPurchaseList
                        // A null or empty list ends paging, and on page 1 it means the user has no
                        // groups at all.
                        if (listData.isNullOrEmpty()) {
                            onNoMoreData()
                            return
                        }
                        lastHasMore = true
                        ui?.showOrHideEmptyView(false)
                        ui?.setLoadMoreEnabled(!listData.isNullOrEmpty())
                        // Page 1 replaces what the view shows, while later pages are added to the
                        // end.
                        if (isFirstPage()) {
                            ui?.showPurchases(listData)
                        } else {
                            ui?.appendPurchases(listData)
                        }
                        page += 1
                    }

                    override fun onFailure2(throwable: Throwable) {
                        loading = false
                        if (isActivityDestoryed) return
                        AppLogger.common(
                            TAG,
                            "queryGroupGiftMyGroup failure throwable = " + throwable.message
                        )
                        onLoadFailed()
                    }
                }
            )
    }

    private fun onNoMoreData() {
        lastHasMore = false
        ui?.overLoadMore()
        if (isFirstPage()) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        } else {
            ui?.setLoadMoreEnabled(false)
        }

    }

    fun trackTabCheck(
        pagetype: Boolean?,
        tab: Int?
    ) {
        val param: MutableMap<String, String> =
            HashMap(3)
        // Null and false both map to 0, and a null tab is sent as an empty string.
        param["pagetype"] = (if (pagetype == true) 1 else 0).toString()
        param["tab"] = tab?.toString() ?: ""
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "ptMy_check"
        ).setEventType("1")
            .setParams(param)
            .report()
    }

    private fun onLoadFailed() {
        ui?.overLoadMore()
        // On page 1 a failure leaves nothing to show, so the empty view is displayed. On later
        // pages the items already loaded stay and load-more is left as it was.
        if (isFirstPage()) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
    }

    private fun isFirstPage(): Boolean {
        return page == 1
    }

    companion object {
        const val TAG = "GroupGiftTabMyGroupPresenter"
        const val PAGE_SIZE = 20
    }
}
