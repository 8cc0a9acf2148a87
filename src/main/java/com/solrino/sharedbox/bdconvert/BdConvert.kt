/*
 * Exposes a conversion-reporting service through an ARouter route by forwarding calls to
 * ConvertSdk and ConvertReporter. The configuration setters change ConvertSdk.config and return
 * the receiver, so calls can be chained. initSdk passes that same config into ConvertSdk.init, so
 * setters called before it shape the initialization. Caller-supplied ValueCallback2 objects are
 * wrapped into the SDK's user-id and device-id provider types.
 */
package com.solrino.sharedbox.bdconvert

import android.app.Activity
import android.app.Application
import android.content.Context
import analytics2.ConvertReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.sharedbox.route.conver.IBDConvertService
import convertsdk.ConvertSdk
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/sharedbox/bdconvert")
class BdConvert : IBDConvertService {

    interface ValueCallback2 {
        fun get(): String
    }

    interface StringProvider {
        fun get(): String
    }

    /**
     * getInstance returns Holder.instance, which Kotlin creates once, on first access of the
     * Holder object.
     */
    companion object {
        @JvmStatic
        fun getInstance(): BdConvert = Holder.instance
    }

    /**
     * The interface's init hook does no work here; SDK setup happens in initSdk or
     * initWithContext.
     */
    override fun init(context: Context?) {
    }

    override fun initSdk(application: Application) {
        ConvertSdk.init(application, ConvertSdk.config)
    }

    fun initWithContext(context: Context) {
        ConvertSdk.initWithContext(context)
    }

    override fun bindActivity(context: Context, activity: Activity) {
        ConvertSdk.bindActivity(context, activity)
    }

    /**
     * Unlike the other setters, this returns the interface type, so chaining from it reaches only
     * IBDConvertService members.
     */
    override fun enableDebug(enabled: Boolean): IBDConvertService {
        ConvertSdk.config.enableDebug(enabled)
        return this
    }

    fun setLogEnabled(enabled: Boolean): BdConvert {
        ConvertSdk.config.setLogEnabled(enabled)
        return this
    }

    fun setEventEnabled(enabled: Boolean): BdConvert {
        ConvertSdk.config.setEventEnabled(enabled)
        return this
    }

    fun setDebugMode(enabled: Boolean): BdConvert {
        ConvertSdk.config.setDebugMode(enabled)
        return this
    }

    /**
     * The same callback type serves both ids; the wrapper class decides which SDK provider it
     * becomes.
     */
    fun setUserIdCallback(callback: ValueCallback2): BdConvert {
        ConvertSdk.config.setUserIdProvider(CallbackWrapper(callback))
        return this
    }

    fun setDeviceIdCallback(callback: ValueCallback2): BdConvert {
        ConvertSdk.config.setDeviceIdProvider(CallbackWrapperAlt(callback))
        return this
    }

    /**
     * The JSONException declaration lets Java callers catch errors from the reporter.
     */
    @Throws(JSONException::class)
    fun registerEvent(registerMethod: String, clearUserIdAndBindAd: Boolean) {
        ConvertReporter.reportRegister(registerMethod, clearUserIdAndBindAd)
    }

    fun reportEvent(eventName: String, extraParams: JSONObject) {
        ConvertReporter.reportEvent(eventName, extraParams)
    }

    @Throws(JSONException::class)
    fun reportPayment(
        contentType: String,
        contentName: String,
        contentId: String,
        paidamount: Int,
        paymentChannel: String,
        currency: String,
        isComplete: Boolean,
        consumePoint: Int
    ) {
        // The arguments are passed through unchanged and in the same order, including paidamount
        // and consumePoint as integers.
        ConvertReporter.reportPurchase(
            contentType,
            contentName,
            contentId,
            paidamount,
            paymentChannel,
            currency,
            isComplete,
            consumePoint
        )
    }

    private object Holder {
        val instance = BdConvert()
    }
}
