/*
 * Builds and posts one silent notification which, when tapped, fires the live-guide action.
 * createNotification builds the channel (on Android O and later) and the Notification object and
 * keeps it in a field. showNotification posts that stored object, so createNotification must run
 * first. cancelNotification removes it by the same fixed id.
 */
package com.solrino.room.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.permission.PendingIntentTransitActivity;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.permission.helper.AndroidTargetHelper;
import com.solrino.room.R;

public class LiveGuideNotification {

    /**
     * Fixed id shared by show and cancel; posting again under the same id replaces the earlier
     * notification.
     */
    private final int notificationId = 2002;
    private NotificationManagerCompat notificationManager;
    private Context context;
    private Notification notification;
    /**
     * Used only as the channel description.
     */
    private String description = "room guide notification_des";
    private RemoteViews remoteViews;

    public LiveGuideNotification(Context context) {
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    public void createNotification() {
        String name = ResourceUtils.getString(R.string.live_notification_guide_name);
        // Channels exist only from Android O. Sound is switched off on the channel itself, because
        // on O and later the channel's settings decide how the notification alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel =
                    new NotificationChannel(
                            "live_guide_channel_id", name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The notification is ongoing on every device except one manufacturer, matched ignoring
        // case. autoCancel is false, so tapping does not dismiss it.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "live_guide_channel_id")
                        .setPriority(Notification.PRIORITY_MAX)
                        .setOngoing(!"vivo".equalsIgnoreCase(Build.MANUFACTURER))
                        .setSmallIcon(R.drawable.live_notification_small_icon)
                        .setChannelId("live_guide_channel_id")
                        .setAutoCancel(false)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(ResourceUtils.getString(R.string.app_name))
                        .setContentText(ResourceUtils.getString(R.string.base_play_error_click));

        // Before O there is no channel, so silence is set on the notification itself: no sound, no
        // vibration, and lights with colour and timings all 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(null).setVibrate(null).setLights(0, 0, 0);
        }

        Intent intent = new Intent("com.solrino.kilaaudio.action_live_guide");
        int coverFlag = AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0);
        PendingIntent contentIntent;
        // When the helper reports the S-level target, the action goes through
        // PendingIntentTransitActivity as an activity intent. Otherwise it is sent as a broadcast,
        // which RoomNotificationReceiver maps to openPlayGuidePage. Both paths use request code 0
        // and the same computed flag.
        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            intent.setClass(context, PendingIntentTransitActivity.class);
            contentIntent = PendingIntent.getActivity(context, 0, intent, coverFlag);
        } else {
            contentIntent = PendingIntent.getBroadcast(context, 0, intent, coverFlag);
        }

        builder.setContentIntent(contentIntent);
        notification = builder.build();
    }

    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    public void showNotification() {
        notificationManager.notify(notificationId, this.notification);
    }
}
