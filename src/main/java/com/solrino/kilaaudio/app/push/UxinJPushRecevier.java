/*
 * Sorts JPush broadcast intents by comparing the intent action with fixed strings. Registration
 * and connection changes are only logged. Custom messages and notification arrivals both read the
 * "userData" field from the JSON in the EXTRA string and turn it into DataJPushInfo. Only a custom
 * message is then sent on to PushManager; an arrival only records analytics. For a notification
 * click, CollectModule's active flag decides between storing wake parameters and restarting the
 * app, or handing the extras to PushManager at once.
 */
package com.solrino.kilaaudio.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.live.network.entity.data.DataLogin;

import com.solrino.base.log.Logger;
import analytics3.AnalyticsUtil;

import org.json.JSONObject;

/**
 * Receives JPush broadcasts: registration, custom messages, notification arrival,
 * notification clicks and connection changes.
 */

public class UxinJPushRecevier extends BroadcastReceiver {

    /**
     * Tag used by every Logger call in this receiver.
     */
    private static final String logTag = "UxinJPushRecevier";
    public static final String androidLogTag = "Android_UxinJPushRecevier";

    /**
     * Parses the "userData" of a custom message and hands it to the push manager.
     */
    private void dealCustomMessage(Context context, Bundle bundle) {
        // Returning here comes before the analytics call, so an intent without extras records no
        // reach event.
        if (null == bundle) {
            return;
        }
        String messageId = bundle.getString("cn.jpush.android.MSG_ID");
        String rc = bundle.getString("cn.jpush.android.EXTRA");
        AnalyticsUtil.logEventPair(context, "click_jpush_reach", messageId);
        Logger.log(logTag, "custom msg:" + rc);
        // An empty payload still counts as a reach, since the event above was already logged, but
        // nothing is dispatched.
        if (TextUtils.isEmpty(rc)) {
            return;
        }
        try {
            // Malformed JSON or a failure in the parse and dispatch steps below is caught, logged
            // and the message dropped, so one bad payload cannot break the receiver.
            String newRc = new JSONObject(rc).optString("userData");
            DataJPushInfo info = GsonUtil.fromJson(newRc, DataJPushInfo.class);
            info.setMessageId(messageId);
            PushManager.getInstance().dispatchPushInfo(context, info, true);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(logTag, "dealCustomMessage parse exception，e：" + e.getMessage());
        }
    }

    /**
     * Handles a notification click while the application is not started.
     */
    private void launchFromNotification(Context context, String extras, int messageId) {
        // The payload is stored before restartApp runs, so it is already set during the launch.
        PushManager.getInstance().setWakeParams(extras, messageId);
        PushManager.getInstance().restartApp(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.log(logTag, "JPush user registration succeeded");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.log(logTag, "receive custom message");
            dealCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.log(logTag, "receive push message");

            // This try also covers missing extras and malformed JSON; it only prints the stack
            // trace, so in those cases neither analytics event below is sent.
            try {
                String msg = bundle.getString("cn.jpush.android.EXTRA");

                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

                String rc = new JSONObject(msg).optString("userData");

                Logger.log(logTag, "msg=" + rc);
                DataJPushInfo info = GsonUtil.fromJson(rc, DataJPushInfo.class);

                StringBuilder urlString = new StringBuilder();
                if (info != null) {
                    urlString.append("messageid=").append(notificationId);
                    if (info.getRoomInfo() != null && info.getRoomInfo().getRoomId() > 0) {
                        urlString.append("&roomId=").append(info.getRoomInfo().getRoomId());
                    }

                    DataLogin account = LoginInfoManager.getInstance().getDataLogin();
                    if (account != null) {
                        urlString.append("&uid=").append(account.getId());
                    }
                }

                // The reach event here takes the notification id as its value, while a custom
                // message's reach event uses the MSG_ID string, so the two are keyed differently.
                AnalyticsUtil.logEventPair(AppInitializer.getInstance().getContext(), "click_jpush_reach", "" + notificationId);
                AnalyticsUtil.logEventPair(AppInitializer.getInstance().getContext(), "click_jpush_show", "" + notificationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.log(logTag, "user click push");

            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Bundle.getInt returns 0 when the key is absent, so a click without an id is reported
            // with id 0.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

            // When the module is inactive, the payload is stored and the app is restarted. When it
            // is active, the extras are processed in the running app.
            if (!CollectModule.getInstance().isActive()) {
                Logger.log(logTag, "jpush onReceive:application not started,weakApp");
                launchFromNotification(context, extras, notificationId);
            } else {
                Logger.log(logTag, "jpush onReceive:application started,only start,extras:" + extras);
                PushManager.getInstance().handleNotificationExtras(context, extras, notificationId);
            }

            // Logged after either branch, so every click records an open event regardless of app
            // state.
            AnalyticsUtil.logEventPair(AppInitializer.getInstance().getContext(), "click_jpush_open", "" + notificationId);

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // getBooleanExtra falls back to false, so a missing flag is logged as disconnected.
            Logger.log(
                    logTag,
                    "jpush connection changed, isConnected="
                            + intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false));
        } else {
            Logger.log(logTag, "Unhandled intent - " + intent.getAction());
        }
    }
}
