/*
 * Receives push SDK callbacks and turns them into app actions and analytics events. Alias
 * operation results are logged and passed to JPushManager. Custom-message payloads have their
 * "userData" JSON parsed into DataJPushInfo, are stamped with the message id and are dispatched
 * through PushManager. For notification messages, the same "userData" field is parsed and reach
 * and show events are logged. When a notification is opened, CollectModule's active flag decides
 * whether the app is restarted with wake parameters or the extras are handled directly.
 */
package com.solrino.kilaaudio.app.service

import android.content.Context
import android.text.TextUtils
import app.log.AppLogger
import app.push2.PushCustomMessage
import app.push2.PushNotificationMessage
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.route.CollectModule
import com.solrino.data.person.push.DataJPushInfo
import com.solrino.kilaaudio.app.AppInitializer
import com.solrino.kilaaudio.app.push.PushManager
import com.solrino.kilaaudio.thirdplatform.jpush.JPushManager
import com.solrino.push.PushCallback
import analytics3.AnalyticsUtil
import org.json.JSONObject

class PushReceiver : PushCallback() {
    /**
     * When the app is not active, the extras and message id are stored as wake parameters on
     * PushManager before the restart. Otherwise the extras go straight to
     * handleNotificationExtras.
     */
    private fun launchApp(isWeakApp: Boolean, context: Context?, msg: String?, messageid: Int) {
        if (isWeakApp) {
            PushManager.getInstance().setWakeParams(msg, messageid)
            PushManager.getInstance().restartApp(context)
        } else {
            PushManager
                .getInstance()
                .handleNotificationExtras(context, msg, messageid)
        }
    }

    override fun onMessageArrived(
        context: Context?,
        message: String?,
        sequence: Int,
        isSuccess: Boolean,
        isRetry: Boolean,
        code: Int
    ) {
        AppLogger.common(
            "UxinJPushMessageReceiver", "onAliasOperatorResult jPushMessage :$message sequence:$sequence isSuccess:$isSuccess isRetry:$isRetry code:$code"
        )
        // Alias operation results are forwarded unchanged to JPushManager.handleAliasResult.
        JPushManager.handleAliasResult(message, sequence, isSuccess, isRetry, code)
    }

    /**
     * 接收用户自定义消息（透传）。
     *
     * @param context        运行上下文
     * @param customMessage
     */
    override fun onNotificationClicked(
        context: Context?,
        customMessage: PushCustomMessage?
    ) {
        AppLogger.common(SERVICE_TAG, "receive custom message")
        // A missing message or message id falls back to an empty string, so the click event below
        // is still logged.
        val messageid =( customMessage?.messageId?:"")
        val msg = customMessage?.extra ?: ""
        AnalyticsUtil.logEventPair(context, "click_jpush_reach", messageid)
        AppLogger.common(SERVICE_TAG, "custom msg:$msg")
        // When the extras are empty, handling ends here, after the click event has already been
        // logged.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        try {
            var jpushMessage: DataJPushInfo? = null
            // The extra must be a JSON object whose "userData" field holds the DataJPushInfo JSON.
            // optString returns an empty string when that field is absent.
            val jsRoot = JSONObject(msg)
            val userData = jsRoot.optString("userData")
            //解析自定义消息内容
            jpushMessage = GsonUtil.fromJson(userData, DataJPushInfo::class.java) as DataJPushInfo
            // The id taken from the PushCustomMessage replaces any id in the payload before
            // dispatch with the true flag.
            jpushMessage.messageId = messageid
            PushManager.getInstance().dispatchPushInfo(context, jpushMessage, true)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.common(SERVICE_TAG, "dealCustomMessage parse exception，e：" + e.message)
        }
    }

    override fun onCommandResult(
        context: Context?,
        commandMessage: PushNotificationMessage?
    ) {
        AppLogger.common(SERVICE_TAG, "receive push message")
        var notificationBody: String? = null
        var input: JSONObject? = null
        try {
            val bExtras =commandMessage?.notificationExtras
            val messageid = commandMessage?.notificationId
            // Without extras, notificationBody stays null and is passed to GsonUtil.fromJson as it
            // is.
            if (bExtras != null) {
                input = JSONObject(bExtras)
                notificationBody = input?.optString("userData")
            }
            AppLogger.common(SERVICE_TAG, "msg=$notificationBody")
            val amdMessage = GsonUtil.fromJson(notificationBody, DataJPushInfo::class.java)
            // Builds a "messageid=..&roomId=..&uid=.." string. roomId is added only when it is
            // positive and uid only when login data exists. For example, id 7, room 12 and user 3
            // give "messageid=7&roomId=12&uid=3".
            var jpushMessage = ""
            if (amdMessage != null) {
                jpushMessage = "messageid=$messageid"
                if (amdMessage.roomInfo != null && amdMessage.roomInfo.roomId > 0) {
                    val roomId = amdMessage.roomInfo.roomId
                    jpushMessage += "&roomId=$roomId"
                }
                val mDataLogin = LoginInfoManager.getInstance().dataLogin
                if (mDataLogin != null) {
                    val uid = mDataLogin.id
                    jpushMessage += "&uid=$uid"
                }
            }
            // Both events are logged with the id turned into text, and a null id becomes "null"
            // through string concatenation.
            AnalyticsUtil.logEventPair(AppInitializer.getInstance().context, "click_jpush_reach", "" + messageid)
            AnalyticsUtil.logEventPair(AppInitializer.getInstance().context, "click_jpush_show", "" + messageid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 用户点击推送通知
     */
    override fun onNotificationArrived(
        context: Context?,
        pushMessage: PushNotificationMessage?
    ) {
        AppLogger.common(SERVICE_TAG, "user click push")
        val msg = pushMessage?.notificationExtras
        // A missing notification id falls back to 0 here, unlike the empty-string default used for
        // custom messages.
        val messageid = pushMessage?.notificationId ?: 0
        // An inactive CollectModule sends launchApp down its restart branch.
        val isWeakApp =!CollectModule.getInstance().isActive
        if (isWeakApp) {
            AppLogger.common(SERVICE_TAG, "jpush onReceive:application not started,weakApp")
        } else {
            AppLogger.common(SERVICE_TAG, "jpush onReceive:application started,only start,extras:$msg")
        }
        launchApp(isWeakApp, context, msg, messageid)
        // The open event is logged after launchApp on both branches.
        AnalyticsUtil.logEventPair(
            AppInitializer.getInstance().context, "click_jpush_open", "$messageid"
        )
    }

    companion object {
        const val ANDROID_TAG = "Android_UxinJPushRecevier"
        val SERVICE_TAG = "PushService"
    }
}
