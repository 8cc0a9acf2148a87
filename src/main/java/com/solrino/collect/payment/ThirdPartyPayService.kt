/*
 * Sends payment requests from the shared pay-service interface to the PayManager singleton,
 * picking WeChat or Alipay by a numeric channel code. placeOrder takes the order's pay parameters
 * and either opens the payment app directly or starts a flow that reports its result through the
 * caller's PayCallback. Return URIs, H5 pay interception and WeChat responses are passed unchanged
 * to the same singleton. Several interface methods have empty bodies.
 */
package com.solrino.collect.payment

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayResp
import com.solrino.data.common.DataOrder
import com.solrino.data.gift.goods.DataGoods
import com.solrino.pay.PayCallback
import com.solrino.pay.PayManager
import com.solrino.pay.PayResult
import com.solrino.sharedbox.route.pay.IPayService
import goods.GoodsCallback

@Route(path = "/collect/third_payment")
class ThirdPartyPayService : IPayService {

    override fun init(context: Context?) {
    }

    override fun refreshOrders() {
    }

    override fun resetPayState() {
    }

    override fun loadGoods(goodsList: List<DataGoods>?, analyticsMapMerger: GoodsCallback?) {
    }

    override fun placeOrder(
        activity: Activity,
        goods: DataGoods?,
        order: DataOrder,
        payChannel: Int,
        payCallback: PayCallback?,
        useAppJump: Boolean
    ) {

        val payChannelParams = order.payParams

        // Channels 7 and 18 go to WeChat and 1 and 17 go to Alipay; any other code matches no
        // branch, so nothing starts and no callback fires.
        when (payChannel) {
            7, 18 -> {
                // The direct WeChat call gets no callback, so payCallback is not notified from
                // this branch.
                if (useAppJump) {
                    // 微信直接拉起App进行支付
                    PayManager.getInstance().payWechatDirect(activity, payChannelParams)
                } else {
                    PayManager.getInstance().payWechat(activity, payChannelParams) { result: PayResult? ->
                        notifyCallback(payCallback, result)
                    }
                }
            }

            1, 17 -> {
                //支付宝直接拉起支付
                if (useAppJump) {
                    // The direct Alipay launch passes null as the callback, so payCallback is not
                    // called from this path.
                    PayManager.getInstance().payAlipayDirect(activity, payChannelParams, null)
                } else {
                    // An exception while starting Alipay is reported through onPayError instead of
                    // being thrown on.
                    try {
                        PayManager.getInstance().payAlipay(activity, payChannelParams, PayCallbackAdapter(payCallback))
                    } catch (e: Exception) {
                        payCallback?.onPayError(e.message)
                    }
                }
            }
        }
    }

    private fun notifyCallback(callback: PayCallback?, result: PayResult?) {
        callback?.onPayResult(result)
    }

    override fun payWithChannel(
        activity: Activity?,
        channel: Int,
        payParams: String?,
        payCallback: PayCallback?,
    ): Boolean {
        // Returns the manager's answer on whether it took over this H5 payment.
        return PayManager.getInstance().interceptH5Pay(activity, channel, payParams, payCallback)
    }

    override fun showPayDialog(activity: Activity) {
    }

    override fun handlePayCallback(intent: Uri) {
        PayManager.getInstance().handleReturnUri(intent)
    }

    fun onWechatBusinessResp(resp: WXOpenBusinessWebview.Resp) {
        PayManager.getInstance().onWechatResp(resp)
    }

    fun onWechatPayResp(resp: PayResp) {
        PayManager.getInstance().onWechatPayResult(resp)
    }
}
