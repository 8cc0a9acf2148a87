/*
 * Forwards payment work to one pluggable IPayService held by a process-wide singleton: placing an
 * order, loading goods, checking or starting a pay channel, handling a callback URI, refreshing
 * orders and resetting pay state. Nothing happens until setPayService receives a non-null service.
 * Before that, every forwarding method is a no-op and isSupportedPay returns false. The
 * lifecycle-named methods only forward: onResume resets pay state and onDestroy refreshes orders.
 */
package pay.third

import android.app.Activity
import android.net.Uri
import com.solrino.data.common.DataOrder
import com.solrino.data.gift.goods.DataGoods
import com.solrino.pay.PayCallback
import com.solrino.sharedbox.route.pay.IPayService
import goods.GoodsCallback
import app.log.AppLogger

/**
 * 第三方支付启动器。
 *
 * 说明：
 * - 不直接绑定某个支付 SDK 实现，而是通过 [IPayService] 间接调用
 */
class ThirdPayManager private constructor() {
    /**
     * Null until setPayService gets a non-null service. Once set, it is never cleared, and a later
     * non-null service replaces it.
     */
    private var payService: IPayService? = null

    /**
     * 发起第三方支付流程。
     */
    fun startThirdPartyPay(
        activity: Activity,
        goods: DataGoods?,
        dataOrder: DataOrder,
        payChannel: Int,
        payCallback: PayCallback?,
        isRenewal: Boolean
    ) {
        AppLogger.common(
            TAG,
            "arousingThirdPartyPayment() payChannel = $payChannel, isRenewal = $isRenewal"
        )
        // If no service has been set, the order is logged but never placed, and payCallback is not
        // invoked here.
        payService?.placeOrder(
            activity,
            goods,
            dataOrder,
            payChannel,
            payCallback,
            isRenewal
        )
    }

    /**
     * 刷新订单状态。
     */
    fun onDestroy() {
        payService?.refreshOrders()
    }

    /**
     * 刷新商品数据。
     */
    fun requestGoods(goods: List<DataGoods>?, payCallback: GoodsCallback?) {
        payService?.loadGoods(
            goods,
            payCallback
        )
    }

    /**
     * 按支付方式调用支付服务；未设置支付服务时返回 false。
     */
    fun isSupportedPay(
        activity: Activity?,
        payChannel: Int,
        scheme: String?,
        payCallback: PayCallback?
    ): Boolean {
        // With no service, the safe call yields null and the Elvis operator turns it into false.
        return payService?.payWithChannel(
            activity,
            payChannel,
            scheme,
            payCallback
        ) ?: false
    }

    /**
     * 处理支付回调 URI。
     *
     * @param data 第三方返回的 deep link / callback URI。
     */
    fun handleUri(data: Uri) {
        payService?.handlePayCallback(data)
    }

    /**
     * 注入第三方支付实现并初始化。
     *
     * @param activity 当前 Activity。
     */
    fun setPayService(activity: Activity, service: IPayService?) {
        // A null service is only logged, and any service set earlier stays in place.
        if (service == null) {
            AppLogger.common(TAG, "not set third payUtils!")
            return
        }
        this.payService = service
        // The new service shows its dialog first, then its pending orders are refreshed.
        service.showPayDialog(activity)
        payService?.refreshOrders()
    }

    /**
     * 重置支付状态。
     */
    fun onResume() {
        payService?.resetPayState()
    }

    companion object {
        private val TAG = "ThirdPayManager"

        /**
         * The single manager is created on the first getInstance call, and SYNCHRONIZED mode makes
         * concurrent first callers share it.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThirdPayManager() }

        fun getInstance(): ThirdPayManager {
            return lazyInstance
        }
    }
}
