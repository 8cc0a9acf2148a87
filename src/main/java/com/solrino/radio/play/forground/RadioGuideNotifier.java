/*
 * Builds and shows a high-priority, silent guide notification whose tap opens the guide action.
 * showGuideNotification creates the channel on Android O and later, builds the notification and
 * stores it in a field. postGuideNotification and cancelGuideNotification then show or remove it
 * through the shared NotificationManagerCompat under one fixed id. postGuideNotification relies on
 * showGuideNotification having run first, because until then the notification field is null.
 */
package com.solrino.radio.play.forground;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.permission.PendingIntentTransitActivity;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.permission.helper.AndroidTargetHelper;
import com.solrino.radio.R;

public class RadioGuideNotifier {
    private NotificationManagerCompat notificationManager;
    private Notification notification;
    private Context context;
    /**
     * postGuideNotification and cancelGuideNotification both use this id, so cancel removes
     * exactly the notification that post showed.
     */
    private final int NOTIFICATION_ID = 2001;

    public RadioGuideNotifier(Context context) {
        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    public void showGuideNotification() {

        //1、设置title
        String title = ResourceUtils.getString(R.string.radio_notifation_guide_name);

        //2.、设置渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id string is repeated in the builder below and must match it, or the
            // notification is attached to a channel that does not exist. The channel name is the
            // localized title fetched above.
            NotificationChannel channel = new NotificationChannel("notification_guide_channel_id", title, NotificationManager.IMPORTANCE_MAX);
            channel.setSound(null, null);
            // The description field is set in its declaration, which runs before the constructor,
            // so it is already filled in when this method is called.
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder;
        //vivo适配
        boolean isSilent = !"vivo".equalsIgnoreCase(Build.MANUFACTURER);

        // On vivo devices isSilent is false, so only-alert-once is turned off there. On every
        // other manufacturer it is turned on.
        builder = new NotificationCompat.Builder(context, "notification_guide_channel_id").setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(isSilent)
                .setSmallIcon(R.drawable.radio_notification_small_icon)
                .setChannelId("notification_guide_channel_id")
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(ResourceUtils.getString(R.string.app_name))
                .setContentText(ResourceUtils.getString(R.string.base_play_error_click));

        // Before Android O there is no channel to carry setSound(null), so sound, vibration and
        // lights are cleared on the builder instead, which keeps older devices equally silent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(null).setVibrate(null).setLights(0, 0, 0);
        }

        //3.2 、信息的点击事件
        Intent guideIntent = new Intent("com.solrino.kilaaudio.action_guide");
        // The same adjusted flag is used for both branches below.
        int flag = AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0);
        PendingIntent guidePendingIntent;
        // When AndroidTargetHelper reports the S target, the action intent is pointed at
        // PendingIntentTransitActivity and wrapped as an activity PendingIntent. Otherwise the
        // same action goes out as a broadcast.
        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            guideIntent.setClass(context, PendingIntentTransitActivity.class);
            guidePendingIntent = PendingIntent.getActivity(context, 0, guideIntent, flag);
        } else {
            guidePendingIntent = PendingIntent.getBroadcast(context, 0, guideIntent, flag);
        }
        builder.setContentIntent(guidePendingIntent);

        //5、最后的Notification
        notification = builder.build();
    }

    public void cancelGuideNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public void postGuideNotification() {
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    private String description = "radio guide notification_des";
    private void reserved() {
    }

}
