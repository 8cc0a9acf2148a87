/*
 * Loads a paged list of timeline items from PersonApiClient and passes each page through a
 * DeduplicationEngine, keyed by radio drama id, before the view shows it. It also runs a restore
 * flow for refundable radio dramas: it asks the server for a count, shows a dialog, and then
 * either confirms the restore or opens the noble center. pageNum, cursor, hasNextPage,
 * isRefreshing and isLoading are shared by the request callback and the engine callback. On a
 * successful response, isLoading stays set until the engine calls onDedupPageLoaded.
 */
package com.solrino.person.my.give

import android.content.Context
import android.view.View
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.person.network.response.ResponseGift
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.response.ResponseDataNum
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import api.facade.PersonApiClient
import app.log.AppLogger
import app.pay.ConsumeReporter
import app.time.PluralUtils

class MyGiveFragmentPresenter : BasePresenter2<MyGiveView>() {
    /**
     * Set when a request starts. It is cleared after a failure, after an unsuccessful response, or
     * once the engine has delivered the page. Until then it blocks both reloadGifts and further
     * page requests.
     */
    private var isLoading: Boolean = false
    /**
     * The paging position returned by the server and sent with the next request. It goes back to
     * DEFAULT_CURSOR on reload or when a response carries no data.
     */
    private var cursor: Long = DEFAULT_CURSOR
    /**
     * Set only when page 1 succeeds. It makes onDedupPageLoaded replace the list instead of
     * appending, and lets an empty result show the empty view. It is cleared after each handled
     * page.
     */
    private var isRefreshing: Boolean = false

    private val dedupKeyExtractor: DedupKeyProvider<TimelineItemResp> = DramaIdKeyExtractor()
    /**
     * Built lazily by the first successful page in loadDedupPage. Until then it is null, so the
     * reset calls in onUIDestory and reloadGifts do nothing.
     */
    private var dedupList: DeduplicationEngine<TimelineItemResp>? = null

    private var successDialog: CommonUseDialog? = null
    private var returnBeanDialog: CommonUseDialog? = null

    companion object {
        const val TAG = "MyGiveFragmentPresenter"
        const val PAGE_SIZE = 20
        const val DEFAULT_CURSOR: Long = 0L
    }

    /**
     * Starts at 1. It moves forward after a handled page only while hasNextPage is true, or when
     * the engine reports that its retries are used up.
     */
    private var pageNum = 1

    private var hasNextPage = true

    override fun onUIDestory() {
        super.onUIDestory()
        dedupList?.reset()
    }

    fun hasNextPage(): Boolean {
        return hasNextPage
    }

    fun setHasNextPage(hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
    }

    /**
     * Resets the page, cursor and dedup history before fetching, so the list restarts from the
     * first page. A reload is ignored while a request is in flight, so the counters stay with
     * that request.
     */
    fun reloadGifts() {
        if (isLoading) {
            return
        }
        pageNum = 1
        hasNextPage = true
        cursor = DEFAULT_CURSOR
        dedupList?.reset()
        ui?.setLoadMoreEnabled(true)
        requestGiftList()
    }

    /**
     * Returns without doing anything while a request is in flight or after the last page. On a
     * successful response, isLoading stays true here and is released by onDedupPageLoaded.
     */
    fun requestGiftList() {
        if (isLoading || !hasNextPage) {
            return
        }
        isLoading = true
        PersonApiClient.getInstance().getGift(ui?.pageName, pageNum, PAGE_SIZE, cursor,
            object : ApiResponseCallback<ResponseGift>() {
                override fun onSuccess(response: ResponseGift?) {
                    if (!isActivityExist) return
                    if (response != null && response.isSuccess) {
                        val data = response.data
                        // Page 1 counts as a refresh, so its results replace whatever the view
                        // already holds.
                        if (pageNum == 1) isRefreshing = true
                        // A response without data resets the cursor and sets hasNextPage to false.
                        // Further requestGiftList calls then do nothing until reloadGifts runs.
                        cursor = data?.cursor ?: DEFAULT_CURSOR
                        setHasNextPage(data?.isHasNextPage ?: false)
                        // Passes the hasNextPage value just stored, so the engine is allowed to
                        // retry only when the server says more pages exist.
                        loadDedupPage(data?.presentList, hasNextPage())
                    } else {
                        onRequestFinished()
                        isLoading = false
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.common(TAG, "getGiftList failure throwable = ${throwable.message}")
                    if (isActivityDestoryed) { isLoading = false; return }
                    ui?.hideSkeleton()
                    onRequestFinished()
                    isLoading = false
                }
            })
    }

    private fun onRequestFinished() {
        ui?.overRefreshAndLoadMore()
        // An empty view is shown only when the first page, or a page fetched for a refresh before
        // anything was shown, fails. A failed later page keeps the items already shown.
        if (isRefreshing || pageNum == 1) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
        dedupList?.resetTryCount()
    }

    /**
     * Ignores null items, items without a radio drama, and any refundable status other than 2.
     */
    fun onRestoreClick(resp: TimelineItemResp?) {
        val radioDramaResp = resp?.radioDramaResp ?: return
        val refundableStatus = radioDramaResp.refundableStatus
        // only status 2 can be restored
        if (refundableStatus != 2) {
            return
        }
        val dataMap = hashMapOf(
            "contentid" to radioDramaResp.radioDramaId.toString(),
            "biz_type" to radioDramaResp.bizType.toString(),
            "radio_charge_type" to radioDramaResp.chargeType.toString(),
        )
        // The tab parameters are registered under this presenter's hashCode.
        ConsumeReporter.getInstance().addTabParams(dataMap, hashCode())
        requestRadioRestore(radioDramaResp.radioDramaId)
    }

    /**
     * Logs the click with event type "1", shows the waiting dialog, and then asks the server for
     * the count that showRestoreReturnDialog displays.
     */
    private fun requestRadioRestore(radioDramaId: Long) {
        logRadioEvent(getContext(), radioDramaId, "click_radio_restoration", "1")
        getUI().showWaitingDialog()
        PersonApiClient.getInstance().getDataNum(getUI().pageName, radioDramaId,
            object : ApiResponseCallback<ResponseDataNum>() {
                override fun onSuccess(response: ResponseDataNum?) {
                    showRestoreReturnDialog(response, radioDramaId)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        getUI().dismissWaitingDialogIfShowing()
                    }
                }
            })
    }

    private fun showRestoreReturnDialog(response: ResponseDataNum?, radioDramaId: Long) {
        // If the activity is gone, this returns before the waiting dialog is dismissed or any
        // dialog is built.
        if (isActivityDestoryed) return
        getUI().dismissWaitingDialogIfShowing()
        response?.let {
            if (it.isSuccess && it.data != null) {
                val number = it.data.nums
                val numberFormat = NumberFormatUtil.formatNumber(number.toLong())
                // The dialog is built once and reused. Its message and confirm button are
                // rewritten on every call, because the VIP check below can give a different answer
                // each time.
                returnBeanDialog ?: run {
                    returnBeanDialog = CommonUseDialog(getContext())
                        .setTitle(getContext().getString(R.string.person_radio_return_bean_title))
                        .setTitleTextBold(true)
                        .setCancelBtnText(getContext().getString(R.string.person_cancel))
                        .setCloseBtnVisibility(View.VISIBLE)
                }
                val isPayVipUser = ServiceHub.getInstance().accountService.getAccount()?.isPayVipUser == true
                val messageRes = if (isPayVipUser) R.plurals.person_vip_radio_return_bean_content else R.plurals.person_radio_return_bean_content
                // number picks the plural form, while numberFormat is the text shown to the user.
                // For example, a count of 1 and a count of 5 select different plural strings.
                val message = PluralUtils.getQuantityStringInt(getContext(), messageRes, number, numberFormat)
                // VIP users confirm the restore straight away. Other users are sent to the noble
                // center with sub scene "10" instead.
                returnBeanDialog?.setMessge(message)?.setConfirmBtnText(getContext().getString(if (isPayVipUser) R.string.person_get_bean else R.string.person_open_vip))?.setConfirmClickListener {
                    if (isPayVipUser) {
                        confirmRadioRestore(radioDramaId)
                    } else {
                        ConsumeReporter.getInstance().setSubScene("10")
                        NobleCenterActivity.launchWithLevel(getContext(), -1, "10")
                    }
                }?.show()
            }
        }
    }

    /**
     * Asks the server to perform the restore for the current user. On success it shows the
     * reusable success dialog, logs event type "3", and reloads the list so the restored item's
     * status refreshes.
     */
    private fun confirmRadioRestore(radioDramaId: Long) {
        getUI().showWaitingDialog()
        PersonApiClient.getInstance().getDataNumForUser(getUI().pageName, radioDramaId,
            object : ApiResponseCallback<ResponseDataNum>() {
                override fun onSuccess(response: ResponseDataNum?) {
                    if (isActivityDestoryed) return
                    getUI().dismissWaitingDialogIfShowing()
                    response?.let {
                        if (it.isSuccess && it.data != null) {
                            val numberFormat = NumberFormatUtil.formatNumber(it.data.nums.toLong())
                            successDialog ?: run {
                                successDialog = CommonUseDialog(getContext())
                                successDialog?.setTitle(getContext().getString(R.string.person_get_bean_success))
                                    ?.setTitleTextBold(true)
                                    ?.justShowConfirmBtn()
                                    ?.setCloseBtnVisibility(View.VISIBLE)
                                    ?.setConfirmBtnText(R.string.base_ok)
                            }
                            val successMessage = PluralUtils.getQuantityStringInt(getContext(), R.plurals.person_has_get_some_bean, it.data.nums, numberFormat)
                            successDialog?.setMessge(successMessage)?.show()
                            logRadioEvent(getContext(), radioDramaId, "radio_restoration_success_show", "3")
                            // reloadGifts is ignored if a page load is still in flight, in which
                            // case the list keeps the state it already had.
                            reloadGifts()
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        getUI().dismissWaitingDialogIfShowing()
                    }
                }
            })
    }

    /**
     * The from argument becomes the event type. The extra parameters hold only the radio id.
     */
    private fun logRadioEvent(context: Context, radioId: Long, event: String, from: String) {
        val argsMap = HashMap<String, String>(2)
        argsMap["radioId"] = radioId.toString()
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", event).setEventType(from).setExtraParams(argsMap).report()
    }

    /**
     * Items without a radio drama do nothing. Otherwise the radio jump service opens the episode
     * by id and biz type.
     */
    fun onRadioDramaClick(item: TimelineItemResp) {
        val radioDramaResp = item.radioDramaResp ?: return
        val serviceJumper = JumpServiceLocator.getInstance().radioJumpService
        serviceJumper.openRadioEpisode(getContext(), radioDramaResp.radioDramaId, radioDramaResp.bizType)
    }

    /**
     * Receives the engine's deduplicated page. Most calls render the page, update load-more,
     * release isLoading and advance pageNum. When retries are used up, it skips rendering and
     * fetches the next page instead.
     */
    private fun onDedupPageLoaded(roomList: List<TimelineItemResp>?, isTryCountExhausted: Boolean?) {
        if (isTryCountExhausted == true) {
            // 重试达到最大次数，主动请求下一页
            pageNum++
            isLoading = false
            requestGiftList()
            return
        }

        ui?.hideSkeleton()

        if (!roomList.isNullOrEmpty()) {
            ui?.showOrHideEmptyView(false)
            if (isRefreshing) {
                // 下拉刷新时更新数据
                ui?.updateData(roomList)
            } else {
                ui?.appendData(roomList)
            }
        } else if (isRefreshing) {
            ui?.showOrHideEmptyView(true)
        }
        ui?.overRefreshAndLoadMore()
        // Load more stays enabled only while the server reports further pages.
        ui?.setLoadMoreEnabled(hasNextPage)
        isLoading = false
        isRefreshing = false
        // On the last page, pageNum stays where it is, and hasNextPage keeps requestGiftList from
        // asking again.
        if (hasNextPage) {
            pageNum++
        }
    }

    /**
     * The first call builds the engine with three tries, a page size of PAGE_SIZE and
     * clearOnExhaust set to false, and wires its callback to onDedupPageLoaded. Later calls only
     * reconfigure it, so allowRetry follows the latest hasNextPage value.
     */
    private fun loadDedupPage(roomList: List<TimelineItemResp>?, hasNextPage: Boolean) {
        dedupList?.let {
            it.configure(maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = hasNextPage)
        } ?: run {
        dedupList = DeduplicationEngine.Builder<TimelineItemResp>()
            .setMaxTryCount(3)
            .setSingleDataSize(PAGE_SIZE)
            .setClearOnExhaust(false)
            .setAllowRetry(hasNextPage)
            .build()
        dedupList?.setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
            override fun onComplete(list: List<TimelineItemResp>?, isTryCountExhausted: Boolean?) {
                this@MyGiveFragmentPresenter.onDedupPageLoaded(list, isTryCountExhausted)
            }
        })
    }

    // The list may be null. Results come back only through the callback set above, not as a return
    // value.
    dedupList?.deduplicate(roomList, dedupKeyExtractor)
}

/**
 * Uses the radio drama id as the dedup key. Every item without a radio drama maps to the same key,
 * 0.
 */
private class DramaIdKeyExtractor : DedupKeyProvider<TimelineItemResp> {
    override fun getKey(item: TimelineItemResp): Any = item.radioDramaResp?.radioDramaId ?: 0
}
}
