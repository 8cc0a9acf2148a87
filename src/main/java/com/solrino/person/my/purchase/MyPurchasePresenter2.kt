/*
 * Loads a paged purchase list and opens or reports on the items in it, for a list view held as the
 * presenter's ui. requestPurchaseList fetches a page by page number and cursor, passes it through
 * a DeduplicationEngine, and onPurchaseListLoaded either asks for another page or hands the result
 * to the view. The loading, refreshing, pageNumber, cursor and hasNextPage fields are shared
 * between these steps, and refresh resets them. Refund requests run in two server round trips:
 * refundRadio fetches a count for the confirm dialog, then claimRestoreReward claims it. Other
 * methods route to content screens or send analytics events.
 */
package com.solrino.person.my.purchase

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.fragment.contract.ParamsCallback
import app.log.AppLogger
import app.network.ApiClient
import app.pay.ConsumeReporter
import app.time.PluralUtils
import api.facade.PersonApiClient
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.dedup.DedupKeyProvider
import com.solrino.collect.dedup.DeduplicationEngine
import com.solrino.collect.yocamediaplayer.transition.TransitionManager
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.person.R
import com.solrino.person.colection.ColectionActivity
import com.solrino.person.network.response.ResponsePurchase
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.response.ResponseDataNum
import com.solrino.sharedbox.analytics.radio.RadioReportParams
import com.solrino.unitydata.TimelineItemResp
import app.config7.SchemeUrls
import account.ServiceHub

class MyPurchasePresenter2 : BasePresenter2<PurchaseListView>() {

    companion object {
        const val TAG = "MyPurchaseFragmentPresenter"
        const val PAGE_SIZE = 20
    }

    /**
     * Both dialogs are built on first use and kept for reuse; each later call only replaces their
     * message and confirm button.
     */
    private var returnDialog: CommonUseDialog? = null
    private var successDialog: CommonUseDialog? = null

    private var pageNumber = 1
    /**
     * Cursor sent with each page request; it starts at 0 and becomes -1 when a response carries no
     * data.
     */
    private var cursor: Long = 0L
    /**
     * Set while a request or a dedup pass is running, so requestPurchaseList ignores overlapping
     * calls.
     */
    private var loading = false
    /**
     * True from the first page's response until onPurchaseListLoaded finishes; it makes results
     * replace the list and empty results show the empty view.
     */
    private var refreshing = false
    private var hasNextPage = true
    private var dedupHelper: DeduplicationEngine<TimelineItemResp>? = null
    private val dedupSource: DedupKeyProvider<TimelineItemResp> = PurchaseDedupKeyProvider()

    var bizType: String? = null
    private var businessType: Int? = null
    /**
     * Starts as null, and requestPurchaseList runs only when this is true, so no page loads until
     * refresh has been called.
     */
    var loadMoreEnabled: Boolean? = null

    /**
     * Restarts paging from page 1 with cursor 0 and clears the dedup history so items seen before
     * are accepted again. If a request is still loading, requestPurchaseList returns at once and
     * no new request starts.
     */
    fun refresh() {
        pageNumber = 1
        cursor = 0L
        loadMoreEnabled = true
        ui?.setLoadMoreEnabled(true)
        dedupHelper?.reset()
        requestPurchaseList()
    }

    fun readArguments(arguments: Bundle?) {
        bizType = arguments?.getString("bizType")
        // Bundle.getInt gives 0 when the key is missing, so businessType is null only when the
        // whole bundle is null.
        businessType = arguments?.getInt("businessType")
    }

    fun openLiveRoom(data: TimelineItemResp?) {
        data?.roomResp ?: return
        JumpServiceLocator.getInstance().liveJumpService
            .jumpToLiveRoom(context, ui?.getPageName(), data.roomResp.roomId, 18005)
    }

    fun openNovel(data: TimelineItemResp?) {
        JumpServiceLocator.getInstance().readerJumpService.openBookDetail(context, data?.novelV2Resp)
    }

    fun openNovelDetail(data: TimelineItemResp?) {
        data?.novelResp ?: return
        val novelNav = JumpServiceLocator.getInstance().novelJumpService
        novelNav.openNovelDetail(context, ui?.getPageName(), data.novelResp)
    }

    fun openVideo(data: TimelineItemResp?) {
        data?.videoResp ?: return
        data.videoResp.multimediaResp ?: return
        // Clears any kept video controller and transition info before the player is opened.
        TransitionManager.getInstance().setVideoController(null)
        TransitionManager.getInstance().setTransitionInfo(null, 0)
        val dataInfo = DataLocalBlackScene.Builder.with()
            .setPageNo(1)
            .setDramaId(data.videoResp.multimediaResp.id)
            .setSubType(data.videoResp.subType)
            .setVideoId(data.videoResp.id)
            .setScene(52)
            .build()
        JumpServiceLocator.getInstance().videoJumpService
            .openContentPlayer(context, data, dataInfo, false)
    }

    fun openVideoDetail(data: TimelineItemResp?) {
        data ?: return
        JumpServiceLocator.getInstance().videoJumpService.openContentStats(context, data, 10)
    }

    fun openCategory(data: TimelineItemResp?) {
        data?.categoryResp ?: return
        RouteUtils.openRoute(context, SchemeUrls.categoryUrl(data.categoryResp.categoryId))
    }

    /**
     * Sends addCollect with a 0 argument for the item. On success the view's loading state is
     * hidden if the view is still alive. Failures are ignored.
     */
    fun removeFromCollection(data: TimelineItemResp?) {
        data ?: return
        ApiClient.getInstance()
            .addCollect(ColectionActivity.PAGE_ID, data.contentId, data.itemType, 0,
                object : ApiResponseCallback<ResponseNoData>() {
                    override fun onSuccess(resp: ResponseNoData?) {
                        ui?.let { if (!it.isDestoryed) it.hideLoading() }
                    }

                    override fun onFailure2(throwable: Throwable) {}
                })
    }

    fun openRadioDrama(item: TimelineItemResp) {
        item.radioDramaResp ?: return
        JumpServiceLocator.getInstance().radioJumpService.openRadioEpisode(
            context,
            item.radioDramaResp.radioDramaId,
            item.radioDramaResp.bizType
        )
    }

    fun reportRadioClick(data: DataRadioDrama?) {
        data ?: return

        // Page-level params are pushed only when the context implements ParamsCallback.
        if (context is ParamsCallback) {
            val paramsMap = RadioReportParams.buildPageParams(context, data, 0)
            (context as ParamsCallback).submitParams(paramsMap)
        }

        val dataMap = HashMap<String, String>(8)
        dataMap["radioId"] = "${data.radioDramaId}"
        val nativeParams = RadioReportParams.buildDramaParams(data, 0)
        nativeParams["tab_type"] = "$bizType"
        // The event name depends on whether bizType equals the RECORD code as a string; the same
        // test picks the tag in reportPurchaseExposure.
        val eventTag = if (TextUtils.equals(bizType, BizType.RECORD.code.toString())) {
            "click_CD"
        } else {
            "click_radioplay"
        }
        Analytics.getInstance().createEventBuilderForPage(context, "consume", eventTag)
            .setEventType("1")
            .setPmObject(nativeParams)
            .setExtras(dataMap)
            .report()
    }

    /**
     * Reports one exposure event for the radio items in the index range position..length. Nothing
     * is sent when that range holds no radio item. Unlike the click event, tab_type here comes
     * from businessType, not bizType.
     */
    fun reportPurchaseExposure(data: List<TimelineItemResp>?, position: Int, length: Int, radioStr: String) {
        val radioIdStrings = buildRadioIds(data, position, length)
        radioIdStrings ?: return
        val nativeParams = HashMap<String, Any>(4)
        val loginInfo = ServiceHub.getInstance().accountService?.account
        loginInfo?.let {
            nativeParams["uid"] = "${it.uid}"
            nativeParams["member_type"] = "${it.memberType}"
        }
        nativeParams["radioId"] = radioIdStrings
        nativeParams["tab_type"] = "$businessType"
        val dataMap = HashMap<String, String>(2)
        dataMap["radios"] = radioStr
        val eventTag = if (TextUtils.equals(bizType, BizType.RECORD.code.toString())) {
            "my_purchase_content"
        } else {
            "radio_show"
        }
        Analytics.getInstance().createEventBuilderForPage(context, "consume", eventTag)
            .setEventType("3")
            .setPmObject(nativeParams)
            .setExtras(dataMap)
            .report()
    }

    fun reportLiveClick(data: DataLiveRoomInfo?) {
        data ?: return
        val dataMap = HashMap<String, String>(2)
        dataMap["living_room"] = "${data.roomId}"
        AnalyticsTracker.trackWithParamsNoContext("consume", "live_work_click", "1", dataMap, ui?.currentPageId, ui?.sourcePageId)
    }

    fun refundRadioDrama(data: TimelineItemResp?) {
        data ?: return
        data.radioDramaResp ?: return
        // Only a refundableStatus of 2 leads on to the refund flow; any other value returns
        // silently.
        if (data.radioDramaResp.refundableStatus != 2) {
            return
        }
        val dataMap = HashMap<String, String>(4)
        dataMap["contentid"] = "${data.radioDramaResp.radioDramaId}"
        dataMap["biz_type"] = "${data.radioDramaResp.bizType}"
        dataMap["radio_charge_type"] = "${data.radioDramaResp.chargeType}"
        // The tab params are stored in ConsumeReporter under this presenter's hashCode before the
        // request starts.
        ConsumeReporter.getInstance().addTabParams(dataMap, hashCode())
        refundRadio(data.radioDramaResp.radioDramaId)
    }

    /**
     * Joins the radioDramaIds of items with itemType 105 or 106 found at indices position through
     * length inclusive, separated by '-'. Indices past the end are skipped. For example, with
     * position 0, length 3 and a list of three items, where items 0 and 2 are type 105 with ids 11
     * and 12, the result is "11-12". Null is returned when no id was appended.
     */
    private fun buildRadioIds(data: List<TimelineItemResp>?, position: Int, length: Int): String? {
        data ?: return null
        val dataLength = data.size
        val builder = StringBuilder()
        for (i in position..length) {
            if (dataLength <= i) {
                continue
            }
            val actionBean = data[i] ?: continue
            if (actionBean.itemType == 106
                || actionBean.itemType == 105
            ) {
                val radioDramaResp = actionBean.radioDramaResp ?: continue
                builder.append("${radioDramaResp.radioDramaId}").append("-")
            }
        }
        // A non-empty builder always ends in '-', which is removed here.
        if (builder.length > 1) {
            builder.deleteCharAt(builder.length - 1)
        } else {
            return null
        }
        return builder.toString()
    }

    /**
     * Logs the click, shows a waiting dialog and asks the server for a count for this drama.
     * showRefundDialog closes the waiting dialog on success, and the failure callback closes it if
     * the activity still exists.
     */
    private fun refundRadio(radioDramaId: Long) {
        trackRadioEvent(context, radioDramaId, "click_radio_restoration", "1")
        ui.showWaitingDialog()
        PersonApiClient.getInstance().getDataNum(ui.getPageName(), radioDramaId,
            object : ApiResponseCallback<ResponseDataNum>() {
                override fun onSuccess(resp: ResponseDataNum?) {
                    showRefundDialog(resp, radioDramaId)
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        ui.dismissWaitingDialogIfShowing()
                    }
                }
            })
    }

    /**
     * Returns early if the activity is gone. Otherwise it closes the waiting dialog, then shows
     * the reused confirm dialog only for a successful response with data. The count is formatted
     * for display and also picks the plural form.
     */
    private fun showRefundDialog(resp: ResponseDataNum?, radioId: Long) {
        if (isActivityDestoryed) {
            return
        }
        ui.dismissWaitingDialogIfShowing()
        resp ?: return
        if (!resp.isSuccess || resp.data == null) {
            return
        }
        val beanNumStr = NumberFormatUtil.formatNumber(resp.data.nums.toLong())
        if (returnDialog == null) {
            returnDialog = CommonUseDialog(context)
                .setTitle(context.getString(R.string.person_radio_return_bean_title))
                .setTitleTextBold(true)
                .setCancelBtnText(context.getString(R.string.person_cancel))
                .setCloseBtnVisibility(View.VISIBLE)
        }
        val loginInfo = ServiceHub.getInstance().accountService.account
        // A missing account counts as non-VIP, so such users get the open-VIP button instead of
        // the claim button.
        val isVip = loginInfo != null && loginInfo.isPayVipUser
        val content = PluralUtils.getQuantityStringInt(
            context, if (isVip) R.plurals.person_vip_radio_return_bean_content else R.plurals.person_radio_return_bean_content,
            resp.data.nums,
            beanNumStr
        )
        returnDialog?.setMessge(content)
            ?.setConfirmBtnText(context.getString(if (isVip) R.string.person_get_bean else R.string.person_open_vip))
            ?.setConfirmClickListener {
                // The VIP flag is captured when the dialog is shown. The listener either claims
                // the reward or opens the noble center with level -1 and sub-scene "10".
                if (isVip) {
                    claimRestoreReward(radioId)
                } else {
                    ConsumeReporter.getInstance().setSubScene("10")
                    NobleCenterActivity.launchWithLevel(context, -1, "10")
                }
            }?.show()
    }

    /**
     * Second round trip of the refund flow: it claims the count for the user and, on a successful
     * response with data, shows the reused success dialog with the formatted count, then logs a
     * success-shown event.
     */
    private fun claimRestoreReward(radioId: Long) {
        ui.showWaitingDialog()
        PersonApiClient.getInstance().getDataNumForUser(ui.getPageName(), radioId,
            object : ApiResponseCallback<ResponseDataNum>() {
                override fun onSuccess(resp: ResponseDataNum?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui.dismissWaitingDialogIfShowing()
                    resp ?: return
                    if (!resp.isSuccess || resp.data == null) {
                        return
                    }
                    val beanNum = NumberFormatUtil.formatNumber(resp.data.nums.toLong())
                    if (successDialog == null) {
                        successDialog = CommonUseDialog(context)
                        successDialog?.setTitle(context.getString(R.string.person_get_bean_success))
                            ?.setTitleTextBold(true)
                            ?.justShowConfirmBtn()
                            ?.setCloseBtnVisibility(View.VISIBLE)
                            ?.setConfirmBtnText(R.string.base_ok)
                    }
                    successDialog?.setMessge(
                        PluralUtils.getQuantityStringInt(
                            context,
                            R.plurals.person_has_get_some_bean,
                            resp.data.nums,
                            beanNum
                        )
                    )?.show()
                    trackRadioEvent(context, radioId, "radio_restoration_success_show", "3")
                    ui.hideLoading()
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist()) {
                        ui.dismissWaitingDialogIfShowing()
                    }
                }
            }
        )
    }

    /**
     * Sends a "default" page event with the radio id as its only extra, using zone as the event
     * type.
     */
    private fun trackRadioEvent(context: Context, radioId: Long, eventName: String, zone: String) {
        val data = HashMap<String, String>(2)
        data["radioId"] = radioId.toString()
        val builder = Analytics.getInstance().createEventBuilderForPage(context, "default", eventName)
        builder.setEventType(zone).setExtras(data).report()
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // The dedup history is cleared when the view is destroyed.
        dedupHelper?.reset()
    }

    fun requestPurchaseList() {
        // Overlapping requests are dropped while one is loading, and no request is made until
        // loadMoreEnabled is true.
        if (loading || loadMoreEnabled != true) {
            return
        }
        loading = true
        val api = PersonApiClient.getInstance()
        api.getPurchase(
            ui?.getPageName(),
            bizType,
            pageNumber,
            PAGE_SIZE,
            cursor,
            object : ApiResponseCallback<ResponsePurchase>() {

                override fun onSuccess(resp: ResponsePurchase?) {
                    if (isActivityDestoryed) {
                        AppLogger.common(TAG, "getPurchaseList failure , activity destoryed")
                        loading = false
                        return
                    }
                    // On page 1 the list enters refresh mode. A dedup retry that moves on to page
                    // 2 keeps refreshing true, so the later result still replaces the list instead
                    // of being appended.
                    if (pageNumber == 1) {
                        refreshing = true
                    }
                    ui?.hideSkeleton()
                    ui?.overRefreshAndLoadMore()
                    if (resp == null || !resp.isSuccess) {
                        AppLogger.common(TAG, "getPurchaseList failure , response not success")
                        onLoadError()
                        loading = false
                        return
                    }
                    val buyList = resp.data?.buyList
                    // A missing data object sets the cursor to -1 and leaves hasNextPage true.
                    cursor = resp.data?.cursor ?: -1L
                    hasNextPage = resp.data?.isHasNextPage ?: true
                    loadDedupList(buyList, hasNextPage)
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.common(TAG, "getPurchaseList failure throwable = ${throwable.message}")
                    if (isActivityDestoryed) {
                        loading = false
                        return
                    }
                    ui?.hideSkeleton()
                    // onLoadError does not clear refreshing, so a later response may still be
                    // treated as a refresh.
                    onLoadError()
                    loading = false
                }
            }
        )
    }

    /**
     * The engine is built once with 3 tries, PAGE_SIZE items per page, no clearing when tries run
     * out, and retry allowed only when the server reports more pages. Later pages only reconfigure
     * it, and the allowRetry value is updated from each response. The engine hands its result back
     * through onPurchaseListLoaded.
     */
    private fun loadDedupList(buyList: List<TimelineItemResp>?, hasMore: Boolean) {
        val helper = dedupHelper
        if (helper != null) {
            helper.configure(maxTryCount = 3, singleDataSize = PAGE_SIZE, allowRetry = hasMore)
        } else {
            val newHelper = DeduplicationEngine.Builder<TimelineItemResp>()
                .setMaxTryCount(3)
                .setSingleDataSize(PAGE_SIZE)
                .setClearOnExhaust(false)
                .setAllowRetry(hasMore)
                .build()
            dedupHelper = newHelper
            newHelper.setCallback(object : DeduplicationEngine.Callback2<TimelineItemResp> {
                override fun onComplete(data: List<TimelineItemResp>?, left: Boolean?) {
                    onPurchaseListLoaded(data, left)
                }
            })
        }
        dedupHelper?.deduplicate(buyList, dedupSource)
    }

    /**
     * When the engine reports a true flag, the page advances and loading is cleared so the
     * recursive requestPurchaseList call passes its guard. Otherwise the deduplicated items either
     * replace or extend the list, depending on refresh mode.
     */
    private fun onPurchaseListLoaded(buyList: List<TimelineItemResp>?, complete: Boolean?) {
        // the dedup helper wants more items: fetch the next page
        if (complete == true) {
            pageNumber++
            loading = false
            requestPurchaseList()
            return
        }
        // An empty result shows the empty view during a refresh and the no-more-data footer
        // otherwise.
        if (buyList.isNullOrEmpty()) {
            if (isRefreshing) {
                ui?.showOrHideEmptyView(true)
            } else {
                ui?.showNoMoreData(true)
            }
        } else {
            ui?.showOrHideEmptyView(false)
            if (isRefreshing) {
                ui?.updateData(buyList)
                ui?.showNoMoreData(false)
            } else {
                ui?.appendData(buyList)
            }
            if (hasNextPage) {
                ui?.setLoadMoreEnabled(true)
                // The page number moves on only after a non-empty page that has a successor, so an
                // empty page is asked for again by number on the next load.
                pageNumber++
            } else {
                ui?.setLoadMoreEnabled(false)
            }
        }
        ui?.overRefreshAndLoadMore()
        // Whatever branch ran, load-more state is set from hasNextPage, and the loading and
        // refreshing flags are cleared.
        ui?.setLoadMoreEnabled(hasNextPage)
        loadMoreEnabled = hasNextPage
        loading = false
        refreshing = false
    }

    /**
     * Shows the empty view or the no-more-data footer, depending on refresh mode, after syncing
     * load-more state to hasNextPage.
     */
    private fun showNoDataState() {
        loadMoreEnabled = hasNextPage
        ui?.overRefreshAndLoadMore()
        ui?.setLoadMoreEnabled(hasNextPage)
        if (isRefreshing) {
            ui?.showOrHideEmptyView(true)
        } else {
            ui?.showNoMoreData(true)
        }
    }

    /**
     * A failed refresh shows the empty view and turns off load-more. In every case the dedup try
     * count is reset so the next load gets its full number of tries.
     */
    private fun onLoadError() {
        ui?.overRefreshAndLoadMore()
        if (isRefreshing) {
            ui?.showOrHideEmptyView(true)
            ui?.setLoadMoreEnabled(false)
        }
        dedupHelper?.resetTryCount()
    }

    private val isRefreshing: Boolean
        get() = refreshing
}
