package com.solrino.basemodule.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.utils.SpUtils;
import com.solrino.live.network.entity.data.DataLogin;

import app.appinit.AppResources;

/**
 * The push-permission tip of the feeds: whether the system lets the app notify, the settings page
 * to turn it on, and the time each user last closed the tip.
 */
public class PushSettingUtils {

    private static final String KEY_PUSH_TIP_CLOSED_TIME = "key_push_tip_closed_time_";

    private PushSettingUtils() {
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppResources.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * The app's details page, where notifications are switched on (the general settings when
     * there is none).
     */
    public static void jumpToNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        JumpSystemSettingUtils.openAppDetailsSettings(context);
    }

    /**
     * Stores when this user closed the tip; without a user nothing is stored.
     */
    public static void recordPushClosed(DataLogin dataLogin) {
        if (dataLogin == null) {
            return;
        }
        SpUtils.put(AppResources.getInstance().getContext(), KEY_PUSH_TIP_CLOSED_TIME + dataLogin.getUid(),
                System.currentTimeMillis());
    }
}
