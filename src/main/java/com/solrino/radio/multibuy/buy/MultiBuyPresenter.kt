/*
 * Presenter for the multi-buy panel that fetches price quotes, the gold balance and panel data,
 * and places the purchase order, passing results to MultiBuyView through getUI(). Each request is
 * asynchronous. Most callbacks return early when isActivityDestoryed() is true, and they dismiss
 * the waiting dialog opened before the request. buyRadioDrama is the only path that reports to
 * ConsumeReporter, on both success and failure. On code 6053 it reloads the panel through
 * loadMultiBuyData instead.
 */
package com.solrino.radio.multibuy.buy

import app.log.AppLogger
import app.network.ApiClient
import app.pay.ConsumeReporter
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.BaseHeader
import com.solrino.base.network.NetworkException
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.common.DataOrder
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.extension.buildReportParams
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.response.ResponseRadioMultiBuy
import com.solrino.radio.network.response.ResponseRadioMultiBuyPrice
import com.solrino.response.ResponseBalance
import com.solrino.response.ResponseOrder

class MultiBuyPresenter : BasePresenter2<MultiBuyView>() {

    /**
     * 请求价格
     * @param radioDramaId 剧ID
     * @param setId 选集ID
     * @param modifyDefault 是否修改默认选集
     * @param isMultiBuy 是否是多选
     * @param clickPrice 用户点击的价格
     */
    fun queryMultiBuyPrice(
        radioDramaId: Long,
        setId: Long,
        modifyDefault: Boolean,
        isMultiBuy: Boolean,
        clickPrice: Int
    ) {
        // The dialog opened here is closed in both callbacks, unless the activity is already
        // destroyed by then.
        getUI()?.showWaitingDialog()
        // modifyDefault is sent as 1 or 0. isMultiBuy and clickPrice are not sent; they are handed
        // back unchanged to showBuyState together with the quoted totalPrice.
        RadioRequests.getInstance().fetchMultiBuyPrice(
            getUI()?.getPageName(),
            radioDramaId,
            setId,
            if (modifyDefault) 1 else 0,
            object : ApiResponseCallback<ResponseRadioMultiBuyPrice>() {
                override fun onSuccess(data: ResponseRadioMultiBuyPrice?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // A missing or unsuccessful body only closes the dialog, without showing a buy
                    // state.
                    if (null != data && data.isSuccess && data.data != null) {
                        getUI()?.showBuyState(
                            isMultiBuy,
                            clickPrice,
                            setId,
                            modifyDefault,
                            data.data.totalPrice
                        )
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                }
            }
        )
    }

    /**
     * 获取余额
     */
    fun loadGoldBalance() {
        ApiClient.getInstance().fetchBalanceSimple(
            getUI()?.getPageName(),
            object : ApiResponseCallback<ResponseBalance>() {
                override fun onSuccess(balanceResponse: ResponseBalance?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    if (null != balanceResponse &&
                        balanceResponse.isSuccess && balanceResponse.data != null
                    ) {
                        // The gold value from the balance response is what gets passed to
                        // setDramaId.
                        getUI()?.setDramaId(balanceResponse.data.gold)
                    }
                }

                // Balance failures are ignored and nothing is passed to the view.
                override fun onFailure2(throwable: Throwable) {
                }
            }
        )
    }

    /**
     * 打赏一个或者多个剧（打电影）
     */
    fun buyRadioDrama(
        radioDrama: DataRadioDrama,
        payAmount: Long,
        isUseVoucher: Boolean
    ) {
        getUI()?.showWaitingDialog()
        // Places the order with the fixed values 161 and 4, the drama ID, the amount and the
        // voucher flag sent as 1 or 0. 161 is also the order type given to ConsumeReporter in both
        // report methods.
        RadioRequests.getInstance().fetchOrderDetail(
            getUI()?.getPageName(),
            161,
            radioDrama.radioDramaId,
            payAmount,
            if (isUseVoucher) 1 else 0,
            4,
            object : ApiResponseCallback<ResponseOrder>() {
                override fun onSuccess(data: ResponseOrder?) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    val baseHeader: BaseHeader? = data?.baseHeader
                    // A null header falls back to HTTP_CODE_ALERT. Code 6053 shows the header's
                    // toast and reloads the panel data, and is reported neither as success nor as
                    // failure.
                    if ((baseHeader?.code ?: HttpConstant.HTTP_CODE_ALERT) == 6053) {
                        ToastUtils.show4(baseHeader?.toastAlert)
                        loadMultiBuyData(radioDrama.radioDramaId)
                        return
                    }

                    // Success opens the buy dialog and reports with the order number. Any other
                    // response reports the header code and message, or the alert defaults when the
                    // header is missing.
                    if (null != data && data.isSuccess) {
                        getUI()?.showBuyDialog()
                        reportPaySuccess(radioDrama, data.data)
                    } else {
                        reportPayFailure(
                            radioDrama,
                            baseHeader?.code ?: HttpConstant.HTTP_CODE_ALERT,
                            baseHeader?.msg ?: HttpConstant.HTTP_MSG_ALERT,
                            data?.data?.orderNo
                        )
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed()) {
                        return
                    }
                    getUI()?.dismissWaitingDialogIfShowing()
                    // Only a NetworkException is reported, with its code and message; any other
                    // throwable just closes the dialog.
                    if (throwable is NetworkException) {
                        val e: NetworkException = throwable
                        reportPayFailure(radioDrama, e.code, e.message)
                    }
                }

                // Declares 6053 a custom code for the base callback; every other code gets the
                // base class's answer.
                override fun isCustomErrorCode(code: Int, message: String?): Boolean {
                    if (code == 6053) {
                        return true
                    }
                    return super.isCustomErrorCode(code, message)
                }
            }
        )
    }

    /**
     * 获取打电影面板的数据
     * @param radioDramaId 剧ID
     */
    fun loadMultiBuyData(radioDramaId: Long) {
        // Uses a fixed page name rather than the view's, and unlike the other requests it does not
        // check isActivityDestoryed. Errors and empty bodies are only logged under the same tag.
        RadioRequests.getInstance().fetchMultiBuy(
            "Android_RadioMultiBuyManager",
            radioDramaId,
            true,
            object : ApiResponseCallback<ResponseRadioMultiBuy>() {
                override fun onSuccess(radioMultiBuyData: ResponseRadioMultiBuy?) {
                    if (radioMultiBuyData != null &&
                        radioMultiBuyData.isSuccess && radioMultiBuyData.data != null
                    ) {
                        getUI()?.showMultiBuyData(radioMultiBuyData.data)
                    } else {
                        AppLogger.radioInfo(
                            "Android_RadioMultiBuyManager",
                            "getRadioMultiBuyData error data == null"
                        )
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    AppLogger.radioInfo(
                        "Android_RadioMultiBuyManager",
                        "getRadioMultiBuyData error " + throwable.message
                    )
                }
            }
        )
    }

    /**
     * Reports a failed payment with pay status 2, using the code both as the error and as the
     * result param; for example, code 500 gives result "500". The order number is added only when
     * non-empty, so network failures, which pass none, report without it.
     */
    private fun reportPayFailure(
        radioDrama: DataRadioDrama,
        code: Int,
        message: String?,
        orderNo: String? = null
    ) {
        val customParams = radioDrama.buildReportParams().apply {
            put("result", code.toString() + "")
        }
        ConsumeReporter.getInstance()
            .setOrderType(161)
            .setPayStatus(2)
            .setError(2, code, message)
            .setCustomParams(customParams).apply {
                if (!orderNo.isNullOrEmpty()) {
                    // 有订单号时一并上报
                    setOrderNo(orderNo)
                }
            }.reportRadioConsume(context, radioDrama.radioDramaId)
    }

    /**
     * Reports a paid order with pay status 1 and result "0"; a missing order number is sent as an
     * empty string.
     */
    private fun reportPaySuccess(
        radioDrama: DataRadioDrama,
        orderData: DataOrder?
    ) {
        val customParams = radioDrama.buildReportParams().apply {
            put("result", "0")
        }
        ConsumeReporter.getInstance()
            .setOrderType(161)
            .setOrderNo(orderData?.orderNo.orEmpty())
            .setPayStatus(1)
            .setCustomParams(customParams).reportRadioConsume(
                context,
                radioDrama.radioDramaId
            )
    }
}
