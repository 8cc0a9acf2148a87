/*
 * Presenter behind the short-drama episode purchase dialog: it loads the purchasable set options
 * for a drama, fetches the user's gold balance, submits a purchase and sends analytics events.
 * Each network callback hands its result to PlayLetDramaSetBuyUI through ui, and results that
 * arrive after the activity is destroyed are ignored before any UI call. Missing or failed data
 * goes through logAndShowEmptyView, which logs and then toggles the empty view. Purchase result
 * codes from the server decide between the success callback, the low-balance dialog and a
 * toast-and-fail path.
 */
package com.solrino.video.dialog

import account.ServiceHub
import app.log.AppLogger
import app.network.ApiClient
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.response.ResponseBalance
import com.solrino.video.R
import com.solrino.video.network.response.ResponsePlayLetDramaSetBuyResult
import video.network.VideoApi

class PlayLetDramaSetBuyPresenter : BasePresenter2<PlayLetDramaSetBuyUI>() {

    /**
     * 请求单集价格信息
     */
    fun requestSingleSetPayInfo(content: DataHomeVideoContent?) {
        // A null content gives videoId 0, but the request still depends on dramaId below.
        val videoId = content?.id ?: 0L
        val dramaId = content?.multimediaResp?.id
        // When the drama id is null, nothing is requested and the empty view is left unchanged.
        if (dramaId != null) {
            VideoApi.getInstance().buyPlayletSet(
                ui?.pageName,
                dramaId,
                videoId,
                object : ApiCallback<ResponsePlayLetDramaSetBuyResult>() {
                    override fun onSuccess(result: ResponsePlayLetDramaSetBuyResult?) {
                        // Late results after the activity is destroyed are dropped so the UI is
                        // not touched.
                        if (isActivityDestoryed) return
                        if (result != null) {
                            if (result.isSuccess && result.data != null) {
                                var unionSetCount = 0

                                val unionSetList = result.data?.dramaBuyResp?.buyRespList

                                if (unionSetList != null) {
                                    unionSetCount = unionSetList.size
                                }
                                // An empty list is treated like a missing one: zero entries shows
                                // the empty view rather than an empty purchase panel.
                                if (unionSetCount > 0) {
                                    ui?.setDramaSetBuyData(result.data?.dramaBuyResp)
                                } else {
                                    logAndShowEmptyView("getSingleSetPayInfo() buyRespList is null", true)
                                }
                            } else {
                                logAndShowEmptyView("getSingleSetPayInfo() fail, data is null", true)
                            }
                        } else {
                            logAndShowEmptyView("getSingleSetPayInfo() fail, response is null", true)
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        logAndShowEmptyView("getSingleSetPayInfo failure throwable = ${throwable.message}", true)
                    }
                }
            ) ?: logAndShowEmptyView("videoContent multimediaResp null", true)
        }
    }

    /**
     * 查询用户余额
     */
    fun queryUserBalance3(update_selected_unionset: Boolean) {
        // update_selected_unionset only decides whether the failure paths show the empty view. On
        // success, the selected item is refreshed regardless of it.
        ApiClient.getInstance().fetchBalanceSimple(ui?.pageName, object : ApiCallback<ResponseBalance>() {
            override fun onSuccess(balance: ResponseBalance?) {
                if (isActivityDestoryed) return
                if (balance != null) {
                    if (balance.isSuccess && balance.data != null) {
                        // The gold value is delivered first and the selected item is refreshed
                        // afterwards, in that order.
                        ui?.onUserBalanceCompleted(balance.data.gold)
                        ui?.updateSelectedItemData()
                    } else {
                        logAndShowEmptyView("queryUserBalance() fail, data is null", update_selected_unionset)
                    }
                } else {
                    logAndShowEmptyView("queryUserBalance() fail, response is null", update_selected_unionset)
                }
            }

            override fun onFailure2(throwable: Throwable) {
                logAndShowEmptyView("queryUserBalance() fail ${throwable.message}", update_selected_unionset)
            }
        })
    }

    /**
     * The log line is written even after destruction; only the UI call is skipped. show is passed
     * straight through, so false hides the empty view.
     */
    private fun logAndShowEmptyView(message: String, show: Boolean) {
        AppLogger.videoInfo("PlayLetBuyManager", message)
        if (!isActivityDestoryed) {
            ui?.showOrHideEmptyView(show)
        }
    }

    fun buySetList(
        videoId: Long?,
        buyTypeValue: Int?,
        panelType: String?,
        consumeTypeValue: Int?,
        price: Long?) {

        // The purchase stops here when the login guard returns true.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) return

        // Minors get a toast and a failure callback with no request and no waiting dialog. The
        // second flag is false here but true in the 6054 branch.
        if (ServiceHub.getInstance().accountService.checkIsMinor()) {
            ToastUtils.postResource(R.string.video_pay_play_let_minors)
            ui?.onBuySingleSetFail(true, false)
            return
        }
        // The waiting dialog opened here is dismissed in both onSuccess and onFailure2, unless the
        // activity is already destroyed.
        ui?.showWaitingDialog()
        // price is not sent with the request; it is only passed to the low-balance dialog on code
        // 4002.
        VideoApi.getInstance().reportVideo(ui?.pageName,
            videoId,
            buyTypeValue,
            panelType,
            consumeTypeValue,
            4,
            object : ApiCallback<ResponseNoData>() {
                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                    // A null body or null baseHeader dismisses the dialog but triggers no success
                    // or failure callback.
                    if (data != null) {
                        data.baseHeader?.let {
                            // 200 completes the purchase, 4002 shows the low-balance dialog with
                            // price, and 6054 shows the server's msg and reports failure. Any
                            // other code is only logged.
                            when (it.code) {
                                200 -> {
                                    ui?.onBuySingleSetSuccess()
                                }
                                4002 -> {
                                    ui?.showBalanceLowDialog(price)
                                }
                                6054 -> {
                                    ToastUtils.show4(it.msg)
                                    ui?.onBuySingleSetFail(true, true)
                                }
                                else -> {
                                    AppLogger.common(TAG, "goBuySetList: code" + it.code)
                                }
                            }
                        }
                    }
                }

                // Returning true for 6054 and 4002 flags them to ApiCallback as custom codes, and
                // the when block above handles them by code.
                override fun isCustomErrorCode(code: Int, msg: String?): Boolean {
                    return code == 6054 ||
                            code == 4002
                }

                // The failure is logged before the destroyed check, so it is recorded even when
                // the UI is gone.
                override fun onFailure2(throwable: Throwable) {
                    AppLogger.videoInfo(TAG, "goBuySetList failure throwable = ${throwable.message}")
                    if (isActivityDestoryed) return
                    ui?.dismissWaitingDialogIfShowing()
                }
            })
    }

    /**
     * 上报购买成功事件
     * @param buyNum 购买集数
     * @param buyPay 购买花费
     */
    fun reportBuySuccess(dataHomeVideoContent: DataHomeVideoContent?, buyNum: Int?, buyPay: Long?) {
        val eventName = "shortvideobuy_success"
        val relationMap = HashMap<String, String>(8)
        // Nullable values are stringified, so a missing id becomes the text "null" rather than
        // being omitted. The same holds for buyNum and buyPay.
        relationMap["video"] = dataHomeVideoContent?.id.toString()
        relationMap["dramaid"] = dataHomeVideoContent?.multimediaResp?.id.toString()
        relationMap["episodeformal"] = dataHomeVideoContent?.setType.toString()
        relationMap["episodeid"] = dataHomeVideoContent?.setNo.toString()

        relationMap["buynum"] = buyNum.toString()
        relationMap["buypay"] = buyPay.toString()
        // Buy success uses event type "1" with the fixed page id "video_fullscreen". The page-show
        // event below uses type "7" and takes its page id from the UI.
        Analytics.getInstance()
            .createEventBuilderForPage(context,"default", eventName)
            .setEventType("1")
            .setRelationData(relationMap)
            .setNowPageId("video_fullscreen")
            .send()
    }

    /**
     * This event sends the same four video fields as reportBuySuccess but without the purchase
     * count or cost.
     */
    fun reportBuyPageShow(dataHomeVideoContent: DataHomeVideoContent?) {
        val eventName = "shortvideobuy_page_show"
        val relationMap = HashMap<String, String>(8)
        relationMap["video"] = dataHomeVideoContent?.id.toString()
        relationMap["dramaid"] = dataHomeVideoContent?.multimediaResp?.id.toString()
        relationMap["episodeformal"] = dataHomeVideoContent?.setType.toString()
        relationMap["episodeid"] = dataHomeVideoContent?.setNo.toString()

        Analytics.getInstance()
            .createEventBuilderForPage(context,"default", eventName)
            .setEventType("7")
            .setRelationData(relationMap)
            .setNowPageId(ui?.currentPageId)
            .send()
    }
    companion object {
        const val TAG = "PlayLetDramaSetBuyPresenter"
    }
}
