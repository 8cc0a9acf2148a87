/*
 * Presenter for a traffic order detail screen: it reads an order id and an anchor uid from the
 * screen's arguments, fetches the order detail through ApiLiveModel and sends analytics events
 * tagged with both ids. It also cancels a booking and maps the response header code to a success
 * dialog, a reminder dialog, or a toast plus content refresh. parseArguments must run before
 * loadOrderDetail and the tracking calls, because they read the stored ids, which stay 0 until
 * then. Each network callback and dialog method returns early once isActivityDestoryed is true, so
 * no UI work follows.
 */
package com.solrino.room.trafficcard

import android.os.Bundle
import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.base.ResponseNoData
import com.solrino.room.R
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseTrafficOrderDetail

class TrafficOrderDetailPresenter : BasePresenter2<TrafficPlanView>() {

    companion object {
        const val TAG = "TrafficOrderDetailScreenPresenter"
    }

    /**
     * 0 means no order is known, and loadOrderDetail makes no request in that case.
     */
    private var orderId: Long = 0L
    private var anchorUid: Long = 0L

    fun parseArguments(bundle: Bundle?) {
        // A null bundle and a missing key both leave the id at 0, since getLong defaults to 0 and
        // the elvis covers the null bundle.
        orderId = bundle?.getLong("order_id") ?: 0L
        anchorUid = bundle?.getLong("anchor_uid") ?: 0L
    }

    fun loadOrderDetail() {
        // With no order id the request is skipped and the view is left as it is, not switched to
        // the empty view.
        if (orderId == 0L) {
            return
        }
        ApiLiveModel.getDefault()
            .getTrafficOrderDetail(
                ui?.pageName, orderId, null,
                object : ApiResponseCallback<ResponseTrafficOrderDetail?>() {
                    override fun onSuccess(response: ResponseTrafficOrderDetail?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        if (response?.isSuccess == true) {
                            ui?.showTrafficPlan(response.data?.advWarmResp)
                        }
                        ui?.showEmptyView()
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        AppLogger.liveInfo(TAG, "getDetailData failure , throwable = " + throwable.message)
                        // Only a NetworkException with code 300 gets the no-content toast; any
                        // other failure is just logged before the empty view is shown.
                        if (throwable is NetworkException && throwable.code == 300) {
                            ToastUtils.postResource(R.string.base_common_no_content)
                        }
                        ui?.showEmptyView()
                    }
                },
            )
    }

    /**
     * 行为埋点：订单详情页-广告流量卡展示
     */
    fun trackOrderPageShow() {
        // Both ids go out as decimal strings and pagetype is fixed at "2"; if parseArguments never
        // ran, anchorId and orderid are both sent as "0".
        val relationMap = hashMapOf(
            "anchorId" to anchorUid.toString(),
            "orderid" to orderId.toString(),
            "pagetype" to "2"
        )
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "flowcard_orderpage_show")
            .setNowPageId(ui?.currentPageId)
            .setRelationData(relationMap)
            .setEventType("3")
            .send()
    }

    /**
     * 行为埋点：订单详情页-流量卡取消流程-消流卡-展示
     */
    fun trackCancelFlowCardShow() {
        // Same relation data as the order page event, so both events can be joined on anchorId and
        // orderid.
        val relationMap = hashMapOf(
            "anchorId" to anchorUid.toString(),
            "orderid" to orderId.toString(),
            "pagetype" to "2"
        )
        Analytics.getInstance()
            .createEventBuilderForPage(context, "default", "cancelflowcard_success_show")
            .setNowPageId(ui?.currentPageId)
            .setRelationData(relationMap)
            .setEventType("3")
            .send()
    }

    fun showMessageDialog(msg: String?) {
        if (isActivityDestoryed) {
            return
        }
        // A null message shows nothing, with no fallback text.
        if (msg != null) {
            val dialog = CommonUseDialog(context)
            dialog.window?.setWindowAnimations(R.style.live_common_dialog_anim)
            dialog.setTitle(ResourceUtils.getString(R.string.live_traffic_card_reminder))
                .setMessge(msg)
                .justShowConfirmBtn()
                .setConfirmBtnText(R.string.live_traffic_card_price_rule_affirm)
                .show()
        }
    }

    fun cancelBooking(id: Long?) {
        ui?.showWaitingDialog()
        // The cancel request carries the current account id from ServiceHub together with the id
        // passed in, not the stored orderId.
        val dataAccount = ServiceHub.getInstance().accountService.accountId
        ApiLiveModel.getDefault().trafficOrderBookingCancel(
            ui?.pageName, dataAccount, id, null,
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onSuccess(response: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    // A missing response or header ends the handling here, after the waiting
                    // dialog has already been dismissed.
                    val header = response?.baseHeader ?: return
                    // Header codes other than 200, 8027 and 8028 fall through with no further UI
                    // change.
                    when (header.code) {
                        200 -> {
                            showCancelBookingSuccessDialog()
                            trackCancelFlowCardShow();
                        }

                        8027 -> {
                            // 提示信息
                            showReminderDialog(header.msg)
                        }

                        8028 -> {
                            // 状态刷新
                            ToastUtils.show(header.msg)
                            ui?.showContent()
                        }
                    }
                }

                // Marking 8027 and 8028 as custom codes lets their header messages reach
                // onSuccess, so the when block can handle them instead of the generic error path.
                override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                    return code == 8027 ||
                            code == 8028
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    // Failure only closes the waiting dialog; no message is shown to the user.
                    ui?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    private fun showReminderDialog(msg: String) {
        if (isActivityDestoryed) {
            return
        }
        // Confirming this reminder hides the content, while confirming the success dialog shows it
        // again.
        CommonUseDialog(context)
            .setTitle(ResourceUtils.getString(R.string.live_traffic_card_reminder))
            .setMessge(msg)
            .justShowConfirmBtn()
            .setConfirmBtnText(R.string.live_traffic_card_price_rule_affirm)
            .setConfirmClickListener { ui?.hideContent() }
            .show()
    }

    private fun showCancelBookingSuccessDialog() {
        if (isActivityDestoryed) {
            return
        }
        CommonUseDialog(context)
            .setTitle(ResourceUtils.getString(R.string.live_traffic_card_cancel_booking_success))
            .setMessge(ResourceUtils.getString(R.string.live_traffic_card_cancel_booking_success_des))
            .justShowConfirmBtn()
            .setConfirmBtnText(R.string.live_traffic_card_price_rule_affirm)
            .setConfirmClickListener { ui?.showContent() }
            .show()
    }
}
