/*
 * Sends the group gift boarding request for the pay dialog and passes the server's answer back to
 * it; it also records pay-dialog taps as analytics events. requestBoarding shows a waiting dialog
 * first, clears it in each callback that runs while the activity is alive, then chooses the view
 * method from the response header code.
 */
package com.solrino.gift.groupgift.dialog

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.GiftApiModel
import com.solrino.gift.network.response.ResponseGroupGiftBoardingInfo
import java.net.HttpURLConnection

class GroupGiftPayPresenter : BasePresenter2<GroupGiftDialogView>() {

    /**
     * 付费点击埋点
     */
    fun trackPayClick(isPay: Boolean?) {
        val eventMap: MutableMap<String, String> = HashMap(2)
        // True maps to "1"; false and null both map to "0".
        eventMap["isPay"] = (if (isPay == true) 1 else 0).toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "pintuanPay_click")
            .setType("3")
            .setParams(eventMap)
            .commit()
    }

    /**
     * @param shipNo - 船票id
     * @param groupPurchaseId - 拼团id
     * @param payType - 支付类型
     */
    fun requestBoarding(payType: Int, groupPurchaseId: Long?, shipNo: Long?) {
        ui?.showWaitingDialog()
        GiftApiModel.getDefault()
            .startGroupGiftBoarding(
                ui?.pageName, payType, groupPurchaseId, shipNo,
                object :
                    ApiResponseCallback<ResponseGroupGiftBoardingInfo>() {

                    override fun isCustomErrorCode(errorCode: Int, message: String?): Boolean {
                        // Marks 4002, and only 4002, as a custom error code for the callback.
                        return errorCode == 4002
                    }

                    override fun onSuccess(info: ResponseGroupGiftBoardingInfo?) {
                        // Once the activity is destroyed the response is dropped, and the waiting
                        // dialog is not touched.
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        // If the response or its header is null, nothing further happens and the
                        // pay dialog stays open.
                        info?.baseHeader?.let {
                            when (it.code) {
                                // 1 成功
                                HttpURLConnection.HTTP_OK -> {
                                    val dataBean = info.data
                                    // A header code of 200 passes the captain flag and ship number
                                    // to the dialog.
                                    ui?.onResult(dataBean?.isCaptain, dataBean?.shipNo)
                                }
                                // 2 余额不足
                                4002 -> {
                                    // 弹框
                                    ui?.dismissProgress()
                                }
                                // 3 其他错误码关闭弹框
                                else -> {
                                    // Any other code closes the pay dialog with no message.
                                    ui?.showProgress()
                                }
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.dismissWaitingDialogIfShowing()
                        // A transport failure is handled like an unknown code and only closes the
                        // pay dialog.
                        ui?.showProgress()
                    }
                }
            )
    }

    companion object {
        const val TAG = "GroupGiftPayPresenter"
    }
}
