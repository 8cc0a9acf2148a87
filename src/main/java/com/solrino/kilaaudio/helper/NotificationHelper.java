package com.solrino.kilaaudio.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.appinit.AppResources;

/**
 * The app's system notification switch: whether it is on, and the system page where the user can
 * turn it on (the app's details page, as the push-setting guide opens it).
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppResources.getInstance().getContext()).areNotificationsEnabled();
    }

    public static void openNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
