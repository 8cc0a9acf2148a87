/*
 * Adapts the SolarEngine SDK to the ITorleLiaHelper interface, mostly by forwarding each call to
 * SolarEngineManager. preInit and initSdk set the channel and call the SDK's preInit. initialize2
 * installs the deep link and deferred deep link callbacks and then starts the SDK. Those callbacks
 * fill deeplinkInfo and deferredData, clearDeepLinkData empties them, and getDeepLinkData merges
 * them, preferring deferred values field by field. A deferred result with a URL scheme is also
 * either opened at once or parked in CollectModule, depending on the state commonExpandService
 * reports.
 */
package com.solrino.collect.torlelia

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.reyun.solar.engine.DeferredDeepLinkCallback
import com.reyun.solar.engine.SolarEngineConfig
import com.reyun.solar.engine.SolarEngineManager
import com.reyun.solar.engine.infos.DeeplinkInfo
import com.reyun.solar.engine.infos.SEAdClickEventModel
import com.reyun.solar.engine.infos.SEAdImpEventModel
import com.reyun.solar.engine.infos.SEAppReEngagementModel
import com.reyun.solar.engine.infos.SECustomEventModel
import com.reyun.solar.engine.infos.SECustomFirstEventModel
import com.reyun.solar.engine.infos.SEPurchaseEventModel
import com.reyun.solar.engine.infos.SERegisterEventModel
import com.solrino.collect.route.CollectModule
import com.solrino.common.utils.RouteUtils
import com.solrino.sharedbox.torlelia.ITorleLiaHelper
import com.solrino.sharedbox.torlelia.SolarDeepLinkData
import app.appinit.AppResources
import app.log.AppLogger
import account.ServiceHub
import org.json.JSONException
import org.json.JSONObject

/**
 * The ARouter path lets callers get this implementation by route instead of by class.
 */
@Route(path = "/collect/solar_engine")
class TorleLiaHelperImpl : ITorleLiaHelper {
    /**
     * Does nothing; SDK setup happens in initSdk/preInit and initialize2.
     */
    override fun init(context: Context?) {}
    @Volatile
    private var deferredData: JSONObject? = null
    @Volatile
    private var deeplinkInfo: DeeplinkInfo? = null
    override fun setChannel2(channel: String) {
        SolarEngineManager.getInstance().setChannel(channel)
    }

    override fun setVisitorId(visitorId: String) {
        SolarEngineManager.getInstance().setVisitorID(visitorId)
    }

    /**
     * After this, getDeepLinkData returns null until one of the SDK callbacks stores new data.
     */
    override fun clearDeepLinkData() {
        deeplinkInfo = null
        deferredData = null
    }

    override fun initSdk(
        context: Context,
        appKey: String,
        channel: String
    ) {
        // The channel is set before preInit so it is already in place when pre-initialisation
        // runs.
        SolarEngineManager.getInstance().setChannel(channel)
        SolarEngineManager.getInstance().preInit(context, appKey)
    }

    /**
     * The same pre-initialisation as initSdk: channel first, then the SDK's preInit.
     */
    override fun preInit(context: Context, appKey: String, channel: String) {
        initSdk(context, appKey, channel)
    }

    override fun initialize2(context: Context, appKey: String) {
        // OAID collection and delayed deep links are on and IMEI collection is off; both callbacks
        // below are registered before initialize is called with this config.
        val config = SolarEngineConfig.Builder()
            .isOAIDEnabled(true)
            .isImeiEnabled(false) // 关闭IMEI采集
            // 启用延迟深度链接
            .enableDelayDeeplink(true)
            .build()
        // Stores whatever DeeplinkInfo the SDK delivers; responseCode is not examined.
        SolarEngineManager.getInstance().setDeepLinkCallback { responseCode, deepLinkInfo ->
            deeplinkInfo = deepLinkInfo
        }

        SolarEngineManager.getInstance().setDeferredDeepLinkCallback(object :
            DeferredDeepLinkCallback {
            override fun onReceivedSuccess(result: JSONObject) {
                // The whole result is kept before any check. getDeepLinkData can therefore still
                // report turl_id even when no URL scheme exists and the method returns early.
                deferredData = result
                // isNull is true both for a missing key and for JSON null, so the get call further
                // down only runs when a value is present.
                if (result.isNull(COLUMN_SEDP_URLSCHEME)) {
                    return
                }
                val commonExpandService = ServiceHub.getInstance()
                    .commonExpandService ?: return
                val activity = commonExpandService.activity
                if (activity == null || activity.isDestroyed) {
                    return
                }
                val jsonString = result[COLUMN_SEDP_URLSCHEME].toString()
                AppLogger.common("TorleLia delay deeplink jsonString:$result")
                // When isEmpty is true and isPlaying is false, the URL is opened now on the UI
                // thread; otherwise it is handed to CollectModule as extra data and not opened
                // here.
                if (commonExpandService.isEmpty && !commonExpandService.isPlaying) {
                    activity.runOnUiThread { openDeepLinkOnUi(activity, jsonString) }
                } else {
                    CollectModule.getInstance().setExtraData(jsonString)
                }
            }

            private fun openDeepLinkOnUi(activity: Activity, jsonString: String) {
                // Checked again because the activity can be destroyed between posting this block
                // and running it.
                if (activity.isDestroyed) return
                RouteUtils.openUrl(activity, jsonString)
            }

            override fun onReceivedFailed(code: Int) {
                AppLogger.common("TorleLia onReceivedFailed :$code")
            }
        })
        // Status 0 is logged as success; any other value is logged as a failure with its code, and
        // nothing else happens.
        SolarEngineManager.getInstance()
            .initialize(context, appKey, config) { initializationStatus ->
                if (initializationStatus == 0) {
                    AppLogger.common("TorleLia initialize Success")
                } else {
                    AppLogger.common("TorleLia initialize Failed: $initializationStatus")
                }
            }
    }

    override fun getDeviceId(): String {
        return SolarEngineManager.getInstance().distinctId
    }

    override fun setAccountId(uid: String) {
        SolarEngineManager.getInstance().login(uid)
    }

    override fun trackEvent(eventName: String) {
        SolarEngineManager.getInstance().track(SECustomEventModel(eventName, null, null))
    }

    override fun trackEventWithProperties(eventName: String, customEventData: JSONObject) {
        SolarEngineManager.getInstance()
            .track(SECustomEventModel(eventName, null, customEventData))
    }

    override fun setSuperProperty(key: String, value: String) {
        SolarEngineManager.getInstance().setSuperProperties(AppResources.getInstance().context, key, value)
    }

    override fun logout() {
        SolarEngineManager.getInstance().logout()
    }

    override fun flushEvents() {
        SolarEngineManager.getInstance().reportEventImmediately()
    }

    override fun handleDeepLink(data: Uri?) {
        SolarEngineManager.getInstance().appDeeplinkOpenURI(data)
    }

    override fun trackPayment(
        orderId: String, payAmount: Double,
        currencyType: String, payStatus: Int,
        failReason: String
    ) {
        // Only order id, amount, currency, status and fail reason come from the caller; the other
        // model fields are fixed to empty strings, 0 and null.
        SolarEngineManager.getInstance().trackPurchase(
            SEPurchaseEventModel(
                orderId,
                payAmount,
                currencyType,
                "",
                "",
                "",
                0,
                payStatus,
                failReason,
                null
            )
        )
    }

    override fun reportStart() {
        SolarEngineManager.getInstance().trackAppReEngagement(SEAppReEngagementModel())
    }

    override fun trackOrder(
        adNetworkPlatform: String, mediationPlatform: String, adType: Int,
        adNetworkAppId: String, adNetworkADID: String, currencyType: String
    ) {
        // The ad impression model is built from the caller's arguments plus the fixed values 0.0,
        // true and null.
        SolarEngineManager.getInstance().trackAdImpression(
            SEAdImpEventModel(adNetworkPlatform, mediationPlatform,
                adType, adNetworkAppId, adNetworkADID, 0.0,
                currencyType, true, null))
    }

    override fun trackItemEvent(
        adNetworkPlatform: String, mediationPlatform: String,
        adType: Int, adNetworkADID: String
    ) {
        SolarEngineManager.getInstance().trackAdClick(
            SEAdClickEventModel(adNetworkPlatform,
        mediationPlatform,
        adType,
        adNetworkADID,
        null))
    }
    override fun trackEventWithValue(eventName: String, firstCheckId: String, payAmount: Double) {
        val seCustomFirstEventModel = SECustomFirstEventModel()
        seCustomFirstEventModel.checkId = firstCheckId
        seCustomFirstEventModel.eventName = eventName
        val data = JSONObject()
        // Currency is always CNY. If put throws, as JSONObject does for NaN or infinite doubles,
        // preEventData stays unset and the first event is still tracked.
        try {
            data.put("_pay_amount", payAmount)
            data.put("_currency_type", "CNY")
            seCustomFirstEventModel.preEventData = data
        } catch (e: JSONException) { }
        SolarEngineManager.getInstance().trackFirstEvent(seCustomFirstEventModel)
    }
    override fun trackRegister(regType: String, status: String) {
        SolarEngineManager.getInstance().trackAppRegister(SERegisterEventModel(regType, status, null))
    }

    override fun getDeepLinkData(): SolarDeepLinkData? {
        // Non-null when either source is set, with both fields resolved by the getters below.
        // Example: with only deeplinkInfo set, the result carries its turlId and url.
        return if (deeplinkInfo != null || deferredData != null) SolarDeepLinkData(null, null, turlId, urlScheme, null)
        else null
    }

    /**
     * Prefers a non-null, non-empty sedp_urlscheme from deferredData, else falls back to
     * deeplinkInfo.url, which may itself be null.
     */
    private val urlScheme: String?
        get() = deferredData
            ?.takeIf { !it.isNull(COLUMN_SEDP_URLSCHEME) }
            ?.optString(COLUMN_SEDP_URLSCHEME, "")
            ?.takeIf {
                it.isNotEmpty()
            }
            ?: deeplinkInfo?.url
    /**
     * Same precedence for turl_id: a non-empty deferred value wins, else deeplinkInfo.turlId. A
     * missing key yields the empty fallback and so falls through to deeplinkInfo.
     */
    private val turlId: String?
        get() = deferredData
            ?.optString(COLUMN_TURL_ID, "")
            ?.takeIf { it.isNotEmpty() }
            ?: deeplinkInfo?.turlId

    companion object {
        private const val COLUMN_TURL_ID = "turl_id"
        private const val COLUMN_SEDP_URLSCHEME = "sedp_urlscheme" //deep link url
    }
}
