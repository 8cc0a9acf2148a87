/*
 * Sends the app's analytics calls to the Umeng SDK (MobclickAgent and UMConfigure) and is found
 * through ARouter by its route path. Most tracking methods first pass the same arguments to the
 * matching ThirdAnalyticsDefaults helper. They then report to Umeng only if there is a context and
 * a non-empty event name. Some methods build a parameter map (device details, message id, current
 * page id) and send it through trackEventWithMap or trackEventWithParams, so the helper step runs
 * for those too. trackEventKeyValue pre-initializes the SDK, trackEventType initializes it, and
 * the activity hooks send resume and pause for session statistics.
 */
package analytics4

import android.app.Activity
import android.content.Context
import app.appinit.AppResources
import app.log.AppLogger
import app.time.TimeUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.solrino.base.analytics.ThirdPartyAnalytics
import com.solrino.base.utils.ChannelUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.router.ali.IUxProvider
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import uxa.UxaPageProvider

/**
 * ARouter creates this provider when code asks for this path, so callers depend on the path string
 * and not on the class.
 */
@Route(path = "/sharedbox/third_analytics")
class ThirdAnalyticsProvider : ThirdPartyAnalytics, IUxProvider {

    /**
     * Silently drops the event unless both checks pass; for example an eventName of "" or a null
     * context means no Umeng call, though callers have already run their defaults step.
     */
    private fun runIfValid(context: Context?, eventName: String?, block: () -> Unit) {
        if (context == null || eventName.isNullOrEmpty()) {
            // event is invalid, return
            return
        }

        block()
    }

    override fun init(context: Context?) {
        // do nothing
    }

    override fun trackEventMap(eventName: String?, data: Map<String, String>?) {
        // firstly call the super function
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventMap(this, eventName, data)
        // Checks and reports with the application context from AppResources, not a caller context,
        // so the event is dropped only if that global context is null.
        runIfValid(AppResources.getInstance().context, eventName) {
            // second call report action
            MobclickAgent.onEvent(AppResources.getInstance().context, eventName, data)
        }
    }

    override fun trackEventWithParams(context: Context?, eventName: String?, data: Map<String, String>?) {
        // firstly call the super function
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventWithParams(this, context, eventName, data)
        runIfValid(context, eventName) {
            // Copies the caller's map so that adding the page key below never changes it; null
            // data starts an empty map with capacity 2.
            var paramMap: MutableMap<String, String> = if (data == null) {
                HashMap<String, String>(2)
            } else {
                HashMap<String, String>(data)
            }

            val obj = context
            // If the context itself provides a page id, that id is added under Um_Key_NowPage,
            // replacing any value the caller gave for that key.
            if (obj is UxaPageProvider) {
                paramMap["Um_Key_NowPage"] = obj.uxaPageId
            }
            AppLogger.common("ThirdAnalytics",
                "umeng report: s = $eventName, map.size()=${paramMap.size}, map=$paramMap");

            // second call report action
            MobclickAgent.onEvent(context, eventName, paramMap)
        }
    }

    override fun trackEventWithMap(context: Context?, eventName: String?, data: Map<String, String>?) {
        // firstly call the super function
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventWithMap(this, context, eventName, data)
        runIfValid(context, eventName) {
            // second call report action
            MobclickAgent.onEvent(context, eventName, data)
        }
    }

    /**
     * The label goes to Umeng as one string argument, not as a parameter map.
     */
    override fun trackSession(context: Context?, eventName: String?, label: String?) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackSession(this, context, eventName, label)
        runIfValid(context, eventName) {
            MobclickAgent.onEvent(context, eventName, label)
        }
    }

    override fun trackEventWithValue(
        context: Context?,
        eventName: String?,
        data: Map<String, String>?,
        duration: Int?
    ) {
        // firstly call the super function
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventWithValue(this, context, eventName, data, duration)
        runIfValid(context, eventName) {
            // With a null duration nothing is sent to Umeng, but the defaults step has already
            // run.
            duration?.let {
                MobclickAgent.onEventValue(context, eventName, data, duration)
            }
        }
    }

    override fun trackEventType(
        context: Context?,
        appkey: String?,
        channel: String?
    ) {
        // If the context is null, the defaults step still runs but the SDK is not configured.
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventType(this, context, appkey, channel)
        // initialize the framework
        context?.let {
            // Marks the policy grant as accepted, using the application context, before init is
            // called.
            UMConfigure.submitPolicyGrantResult(AppResources.getInstance().context, true)
            UMConfigure.enableAplCollection(false)
            // Starts the SDK with the given app key and channel as a phone device, passing null as
            // the last argument.
            UMConfigure.init(it, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, null)
            // AUTO page mode lets the SDK record page views by itself.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setProcessEvent(true)
        }
    }

    override fun trackEventKeyValue(context: Context?, key: String?, value: String?) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventKeyValue(this, context, key, value)
        context?.let {
            // Passes key as the app key and value as the channel to the SDK's pre-initialization.
            UMConfigure.preInit(it, key, value)
        }
    }

    /**
     * Ends Umeng page timing for the given id; null does nothing.
     */
    override fun trackPage(pageId: String?) {
        pageId?.let {
            MobclickAgent.onPageEnd(it)
        }
    }

    /**
     * Starts Umeng page timing under the given string; null does nothing.
     */
    override fun setUserId(pageId: String?) {
        pageId?.let {
            MobclickAgent.onPageStart(it)
        }
    }

    override fun trackEventContext(context: Context?, eventName: String?) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventContext(this, context, eventName)
        // Sends null data through trackEventWithParams, so the params defaults step also runs and
        // the page id is still added when the context provides one.
        runIfValid(context, eventName) {
            trackEventWithParams(context, eventName, null)
        }
    }

    override fun trackSimpleEvent(eventName: String?) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackSimpleEvent(this, eventName)
        runIfValid(AppResources.getInstance().context, eventName) {
            MobclickAgent.onEvent(AppResources.getInstance().context, eventName)
        }
    }

    override fun trackEventKey(context: Context?, eventName: String?) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEventKey(this, context, eventName)
        runIfValid(context, eventName) {
            MobclickAgent.onEvent(context, eventName)
        }
    }

    override fun trackEventValue(context: Context?, eventName: String?, messageId: String?) {
        runIfValid(context, eventName) {
            // Capacity 8 leaves room for the up to five keys added below.
            val map: MutableMap<String, String> = HashMap(8)
            messageId?.let {
                map["messageId"] = it
            }

            map["os"] = DeviceUtils.getOsVersion()
            try {
                // URL-encoding replaces spaces and special characters; for example a model of
                // "Pixel 7" is stored as "Pixel+7".
                val encode = URLEncoder.encode(DeviceUtils.getModel(), "UTF-8")
                if (!encode.isNullOrEmpty()) {
                    map["mode"] = encode
                }
            } catch (e: UnsupportedEncodingException) {
                // If encoding fails, only the stack trace is printed and the event is sent without
                // the "mode" key.
                e.printStackTrace()
            }
            map["vc"] = DeviceUtils.getVersionCode(context).toString()
            map["cn"] = ChannelUtil.getChannel(context)
            // Goes through trackEventWithMap, so that method's defaults step runs and Umeng
            // receives the built map.
            trackEventWithMap(context, eventName, map)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun trackMessage(context: Context?, eventName: String?, messageId: String?) {
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackMessage(this, context, eventName, messageId)
        runIfValid(context, eventName) {
            // The map allows nulls because the message id and the device id may be null; the cast
            // below passes the map on unchanged.
            val map: MutableMap<String?, String?> = HashMap(8)
            map["type"] = messageId
            map["deviceId"] = DeviceUtils.getUxDeviceId(context)
            map["reportTime"] = TimeUtils.formatNow()
            trackEventWithMap(context, eventName, map as Map<String, String>)
        }
    }

    /**
     * A null argument leaves the SDK log setting as it is.
     */
    override fun setTrackingEnabled(enableLog: Boolean?) {
        enableLog?.let {
            UMConfigure.setLogEnabled(it)
        }
    }

    override fun flush() {
        // Only turns off the SDK's catching of uncaught exceptions; nothing is sent from here.
        MobclickAgent.setCatchUncaughtExceptions(false)
    }

    override fun trackEvent(context: Context?, eventName: String?) {
        // Runs only the defaults step and makes no Umeng call.
        ThirdPartyAnalytics.ThirdAnalyticsDefaults.trackEvent(this, context, eventName)
    }

    override fun onActivityResume(activity: Activity?) {
        // A null activity is ignored; otherwise the resume and the pause below go to Umeng for
        // session timing.
        activity?.let {
            MobclickAgent.onResume(it);
        }
    }

    override fun onActivityPause(activity: Activity?) {
        activity?.let {
            MobclickAgent.onPause(it);
        }
    }
}
