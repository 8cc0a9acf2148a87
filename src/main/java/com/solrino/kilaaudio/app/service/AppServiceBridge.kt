/*
 * Connects the app's pay delegate contract to concrete app services. Recharge checks, goods
 * purchases, pay-page setup and the resume and destroy calls are forwarded to the ThirdPayManager
 * singleton, and advert clicks go to AdvUtil. Widget JSON is kept in shared preferences through
 * SpUtils under a single key. startPayPage gives the manager the activity along with the
 * IPayService that the router resolves at its path.
 */
package com.solrino.kilaaudio.app.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import account.PayDelegate
import com.solrino.data.adv.DataAdv
import com.solrino.data.common.DataOrder
import com.solrino.data.config.DataConfiguration
import com.solrino.data.gift.goods.DataGoods
import com.solrino.kilaaudio.app.AppInitializer
import com.solrino.kilaaudio.splash.AdvUtil
import com.solrino.pay.PayCallback
import com.solrino.person.helper.PasswordTipHelper
import com.solrino.person.recharge.BuyVipActivity
import com.solrino.base.utils.SpUtils
import com.solrino.sharedbox.route.pay.IPayService
import router.UxRouter
import pay.third.ThirdPayManager

class AppServiceBridge: PayDelegate {

    /**
     * Initializing the pay SDK here only stores the password-tip switch, which PasswordTipHelper
     * derives from the configuration.
     */
    override fun initPaySdk(context: Context?, config: DataConfiguration?) {
        PasswordTipHelper.saveTipSwitch(context, config)
    }

    override fun sendPayMessage(context: Context?, body: Any?) {
    }

    override fun startRecharge(
        activity: Activity?,
        diamondAmount: Int,
        type: String?,
        callback: PayCallback?
    ): Boolean {
        // The Boolean result is whatever ThirdPayManager.isSupportedPay reports for this amount
        // and type, and the callback is handed through to it.
        return ThirdPayManager.getInstance().isSupportedPay(
            activity,
            diamondAmount,
            type,
            callback
        )
    }

    override fun purchaseGoods(
        activity: Activity,
        goodsDetail: DataGoods,
        dataOrderDetail: DataOrder,
        buyCount: Int,
        callback: PayCallback?,
        areMetalsPurchased: Boolean
    ) {
        ThirdPayManager.getInstance().startThirdPartyPay(
            activity,
            goodsDetail,
            dataOrderDetail,
            buyCount,
            callback,
            areMetalsPurchased
        )
    }

    override fun startPayPage(activity: Activity) {
        // The provider registered at "/collect/third_payment" is looked up again on each call and
        // passed to the manager together with the activity.
        ThirdPayManager.getInstance().setPayService(activity, UxRouter.instance.findProviderByPath<IPayService>("/collect/third_payment") as IPayService)
    }

    override fun detachActivity() {
        ThirdPayManager.getInstance().onDestroy()
    }

    override fun getWidgetDataJson(): String? {
        // Reads the key that saveWidgetDataJson writes, and yields "" until a value has been stored.
        return SpUtils.get(AppInitializer.getInstance().context, "key_virtual_boyfriend_widget", "")
    }

    override fun refreshPayInfo() {
        ThirdPayManager.getInstance().onResume()
    }

    override fun saveWidgetDataJson(widgetDataJson: String?) {
        // A null value leaves the stored value unchanged.
        if (widgetDataJson != null) SpUtils.put(AppInitializer.getInstance().context, "key_virtual_boyfriend_widget",widgetDataJson)
    }

    override fun reportAdvertClick(adv: DataAdv?, position: Int, clickType: Int, from: String?) {
        AdvUtil.reportAdv(adv, position, clickType, from)
    }

    override fun clearPayCache() {
        // Clearing the pay cache is done by running AppInitializer.initTimeTask again.
        AppInitializer.getInstance().initTimeTask()
    }

    override fun reportPayResult(payType: Int, orderId: String?, totalFees: Double) {
    }

    override fun reportRechargeSuccess(goodsTypeId: Int, goodsName: String?, goodsPrice: Double) {
    }

    override fun getCurrentOrderId(): String {
        // The value returned is the fully qualified class name of BuyVipActivity.
        return BuyVipActivity::class.java.name
    }

    override fun onActivityPayResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // This always returns false, so no activity result is reported as handled here.
        return false
    }
}
