/*
 * Presenter for a traffic order detail page. readArguments must run first: it copies order_id and
 * anchor_uid from the Bundle, and loadOrderDetail does nothing while orderId is 0. Both values
 * also feed the two tracking events. loadOrderDetail fetches the order and passes its advWarmResp
 * to the view. cancelBooking calls the cancel API with the current account id and branches on the
 * response header code to show a reminder dialog, a toast, or a success dialog plus a tracking
 * event. Every dialog helper returns early once the activity is destroyed, and the confirm buttons
 * hide or show the view's content.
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
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseTrafficOrderDetail
import com.solrino.room.utils.RoomPageManager
import java.util.HashMap

class TrafficOrderDetailPresenter2 : BasePresenter2<TrafficPlanView>() {

    /**
     * 0 means no order id was supplied, and loadOrderDetail treats it as nothing to load.
     */
    private var orderId: Long = 0
    private var anchorUid: Long = 0

    /**
     * Used for header code 8027; confirming hides the page content.
     */
    private fun showReminderDialog(message: String) {
        if (isActivityDestoryed) {
            return
        }

        CommonUseDialog(context)
                .setTitle(ResourceUtils.getString(R.string.live_traffic_card_reminder))
                .setMessge(message)
                .justShowConfirmBtn()
                .setConfirmBtnText(R.string.live_traffic_card_price_rule_affirm)
                .setConfirmClickListener {
                    ui?.hideContent()
                }
                .show()
    }

    /**
     * Used after a cancel returns code 200; confirming shows the content again.
     */
    private fun showCancelBookingSuccessDialog() {
        if (isActivityDestoryed) {
            return
        }

        CommonUseDialog(context)
                .setTitle(ResourceUtils.getString(R.string.live_traffic_card_cancel_booking_success))
                .setMessge(ResourceUtils.getString(R.string.live_traffic_card_cancel_booking_success_des))
                .justShowConfirmBtn()
                .setConfirmBtnText(R.string.live_traffic_card_price_rule_affirm)
                .setConfirmClickListener {
                    ui?.showContent()
                }
                .show()
    }


    fun loadOrderDetail() {
        if (orderId == 0L) {
            return
        }
        ApiLiveModel
            .getDefault()
            .getTrafficOrderDetail(ui?.pageName, orderId, RoomPageManager.getLiveInterParamTag2(),
                object : ApiResponseCallback<ResponseTrafficOrderDetail>() {
                    override fun onFailure2(throwable: Throwable) {
                        AppLogger.liveInfo(TAG, "getDetailData failure , throwable = " + throwable.message)
                        if (throwable is NetworkException) {
                            // Only a NetworkException with code 300 gives the user a toast; every
                            // other failure is only logged.
                            if (throwable.code == 300) {
                                ToastUtils.postResource(R.string.base_common_no_content)
                            }
                        }
                    }

                    override fun onSuccess(data: ResponseTrafficOrderDetail?) {
                        // All four checks must pass, or the failure is logged and the view is left
                        // alone. Inside, advWarmResp is forwarded only when non-null, so a success
                        // without it changes nothing on screen.
                        if (!isActivityDestoryed && data != null && data.isSuccess && data.data != null) {
                            data.data?.apply {
                                advWarmResp?.apply {
                                    ui?.showTrafficPlan(this)
                                }
                            }
                        } else {
                            AppLogger.liveInfo(TAG, "getDetailData failure")
                        }
                    }
                })
    }

    fun readArguments(arguments: Bundle?) {
        // Bundle.getLong returns 0 for a missing key, and the elvis gives 0 for a null bundle, so
        // both fields fall back to 0.
        orderId = arguments?.getLong("order_id") ?: 0
        anchorUid = arguments?.getLong("anchor_uid") ?: 0
    }

    /**
     * pagetype "2" marks the cancel-success event, while trackOrderPageShow sends "1". The page id
     * here comes from the view.
     */
    fun trackCancelSuccessShow() {
        val relationData: MutableMap<String, String> =
                HashMap(4)
        relationData["anchorId"] = anchorUid.toString()
        relationData["orderid"] = orderId.toString()
        relationData["pagetype"] = "2"
        Analytics.getInstance().createEventBuilderForPage(context, "default", "cancelflowcard_success_show")
            .setNowPageId(ui?.currentPageId)
            .setRelationData(relationData)
            .setEventType("3")
            .send()
    }

    fun trackOrderPageShow() {
        val relationData: MutableMap<String, String> =
                HashMap(4)
        relationData["anchorId"] = anchorUid.toString()
        relationData["orderid"] = orderId.toString()
        relationData["pagetype"] = "1"
        // Unlike the cancel-success event, the page id is a fixed string, not the view's current
        // page id.
        Analytics.getInstance().createEventBuilderForPage(context, "default", "flowcard_orderpage_show")
            .setNowPageId("flowcard_orderpage")
            .setRelationData(relationData)
            .setEventType("3")
            .send()
    }

    /**
     * Works like showReminderDialog but adds a window animation and has no confirm action. A null
     * message shows nothing.
     */
    fun showAnimatedReminder(message: String?) {
        if (isActivityDestoryed) {
            return
        }
        message?.apply {
            val commonUseDialog = CommonUseDialog(context)
            commonUseDialog.window?.setWindowAnimations(R.style.live_common_dialog_anim)
            commonUseDialog.setTitle(ResourceUtils.getString(R.string.live_traffic_card_reminder))
                    .setMessge(this)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.live_traffic_card_price_rule_affirm)
                    .show()
        }
    }

    /**
     * 取消投流预约
     */
    fun cancelBooking(orderId: Long?) {

        // The waiting dialog opened here is dismissed in both callbacks unless the activity is
        // destroyed first. The orderId parameter, not the field, is sent to the API, while
        // trackCancelSuccessShow reports the field value.
        ui?.showWaitingDialog()
        val userInfo = ServiceHub.getInstance().accountService
        val uid = userInfo.getAccountId()
        ApiLiveModel.getDefault()
                .trafficOrderBookingCancel(ui?.pageName, uid, orderId, LivePlayRoomManager.getInstance().getInterParamTag(),
                        object : ApiResponseCallback<ResponseNoData>() {
                            override fun onFailure2(throwable: Throwable) {
                                if (isActivityDestoryed) {
                                    return
                                }
                                ui?.dismissWaitingDialogIfShowing()
                            }

                            // Returning true flags 8027 and 8028 as custom codes for the base
                            // callback. onSuccess below reads them from baseHeader.code alongside
                            // 200.
                            override fun isCustomErrorCode(errorCode: Int, message: String?): Boolean {
                                return errorCode == 8027 || errorCode == 8028
                            }

                            override fun onSuccess(data: ResponseNoData?) {
                                if (isActivityDestoryed) {
                                    return
                                }
                                ui?.dismissWaitingDialogIfShowing()
                                if (data != null && data.baseHeader != null) {
                                        // Any other code matches no branch, so the only visible
                                        // effect is the dismissed waiting dialog.
                                        when (data.baseHeader.code) {
                                            8027 -> {
                                            showReminderDialog(data.baseHeader.msg)
                                        }
                                            8028 -> {
                                            ToastUtils.showMessage(data.baseHeader.msg)
                                            // For 8028 the server message is toasted and the
                                            // content shown again, with no dialog.
                                            ui?.showContent()
                                        }
                                        200 -> {
                                            showCancelBookingSuccessDialog()
                                                // The tracking event is sent right after the success
                                                // dialog is shown, not when it is confirmed.
                                                trackCancelSuccessShow()
                                        }
                                    }
                                }

                            }
                        })
    }

    companion object {
        /**
         * Log tag used by loadOrderDetail.
         */
        const val TAG = "TrafficOrderDetailPresenter"
    }
}
