/*
 * Loads the paged list of users who received gifts from a guard-group gift and pushes it to a
 * GuardGiftRecipientView. When all three ids are present, both entry points fetch the next page
 * through fetchRecipients; otherwise they call refreshView. reloadRecipients first resets to page
 * 1, while queryRecipients continues from the current page. One owned list holds the pages: a
 * first-page result replaces it and later pages append to it. Each path stops the indicators and
 * sets load-more and the empty view from that list.
 */
package com.solrino.room.guard.gift

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataGuardGiftAwardRecipient
import com.solrino.room.network.response.ResponseGuardGiftRecipient

/**
 * 守护团赠送获得的礼物领取用户列表
 */
class GuardGiftRecipientPresenter : BasePresenter2<GuardGiftRecipientView>() {

    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * 1-based page to request next; it advances only after a successful response, so a failed page
     * is requested again by the next load.
     */
    private var pageIndex = 1
    private val recipients by lazy { createRecipientList() }

    fun isFirstPage(): Boolean {
        return pageIndex == 1
    }

    fun queryRecipients(id: Long?, anchorId: Long?, gearId: Int?) {
        if (id == null || anchorId == null || gearId == null) {
            refreshView()
        } else {
            fetchRecipients(id, anchorId, gearId)
        }
    }

    fun reloadRecipients(id: Long?, anchorId: Long?, gearId: Int?) {
        pageIndex = 1
        if (id == null || anchorId == null || gearId == null) {
            refreshView()
        } else {
            fetchRecipients(id, anchorId, gearId)
        }
    }

    private fun fetchRecipients(id: Long, anchorId: Long, gearId: Int) {
        ApiLiveModel.getDefault().queryFansGuardianGiftRecipientsByPage(
            ui?.pageName,
            id,
            anchorId,
            gearId,
            pageIndex,
            PAGE_SIZE,
            object : ApiResponseCallback<ResponseGuardGiftRecipient>() {
                override fun onSuccess(data: ResponseGuardGiftRecipient?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.stopRefreshAndLoad()
                    ui?.hideSkeleton()
                    val isSuccess = data?.isSuccess
                    var hasMoreData = false
                    if (isSuccess == true) {
                        val list = data?.data?.awardRecipient
                        // This is checked before pageIndex++ below, so the response for page 1
                        // replaces every page held so far, for example after reloadRecipients.
                        if (isFirstPage()) {
                            recipientList().clear()
                        }
                        if (list != null) {
                            recipientList().addAll(list)
                        }
                        ui?.onAwardRecipientsChanged(recipientList())
                        // More pages are assumed while a page returns any items; e.g. page 2
                        // returning 0 items disables load-more, yet pageIndex still advances to 3.
                        hasMoreData = list.orEmpty().isNotEmpty()
                        pageIndex++
                    }
                    ui?.setLoadMoreEnabled(hasMoreData)
                    ui?.showOrHideEmptyView(recipientList().size <= 0)
                }

                override fun onFailure2(throwable: Throwable) {
                    refreshView()
                }
            })
    }

    /**
     * This runs for missing ids and for failed requests. On the first page it empties the shown
     * list. On later pages the held items stay and load-more stays enabled, so the next load
     * retries the same page.
     */
    private fun refreshView() {
        if (isActivityDestoryed) {
            return
        }
        if (isFirstPage()) {
            recipientList().clear()
            ui?.onAwardRecipientsChanged(recipientList())
        }
        ui?.hideSkeleton()
        ui?.stopRefreshAndLoad()
        val shouldEmpty = recipientList().isEmpty()
        ui?.setLoadMoreEnabled(!shouldEmpty)
        ui?.showOrHideEmptyView(shouldEmpty)
    }

    private fun recipientList() = recipients
    private fun createRecipientList() = ArrayList<DataGuardGiftAwardRecipient>()
}
