/*
 * Posts system notifications for two push payload types and for chat messages, with a helper that
 * sets up a notification channel. Each show method builds a broadcast intent to
 * NotificationReceiver with payload fields as extras, wraps it in a PendingIntent whose request
 * code is the notification id, and, unless the payload is filtered out, posts an auto-cancelling
 * notification under that id. On API 26 and above, showChatNotification creates the system-message
 * channel through createNotificationChannels, while showPrivateMessageNotification creates its own
 * channel from string resources. The push paths also log analytics events after posting.
 */
package com.solrino.kilaaudio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import strings.StringDecoder;
import app.log.AppLogger;

import com.solrino.collect.dynamic.util.ChatContentParser;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.push.DataGetuiPushInfo;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.app.push.NotificationReceiver;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.helper.AndroidTargetHelper;

import analytics3.AnalyticsUtil;

import java.net.URLDecoder;

public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    /**
     * Can run before every post: re-creating a channel with an existing id keeps its importance
     * and the user's settings, so showChatNotification calls this each time.
     */
    public static void createNotificationChannels(Context context) {
        if (context == null) {
            return;
        }

        // Channels and channel groups exist only from API 26; below that the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The group is created first so the channel can be assigned to it with setGroup.
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup(NotificationConstants.groupId, NotificationConstants.groupName));
                NotificationChannel notificationChannel = new NotificationChannel(NotificationConstants.systemMsgChannelId, NotificationConstants.systemMsgChannelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setGroup(NotificationConstants.groupId);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    // 推送扩展信息的 scheme 匹配时上报统计
    private static void showRewardNotificationIfNeeded(DataJPushInfo jPushInfo) {
        try {
            // Any exception, including bad percent-encoding in URLDecoder, is swallowed, so a
            // malformed payload only skips the analytics event.
            String expandInfo = jPushInfo.getExpandInfo();
            if (!TextUtils.isEmpty(expandInfo)) {
                // expandInfo arrives percent-encoded; decoding it as UTF-8 lets Uri.parse read the
                // scheme.
                String utf8String = URLDecoder.decode(expandInfo, "UTF-8");
                if (utf8String != null) {
                    String scheme = Uri.parse(utf8String).getScheme();
                    // The event is logged only when the scheme starts with the decoded constant;
                    // an empty or missing scheme logs nothing.
                    if (!TextUtils.isEmpty(scheme) && scheme.startsWith(StringDecoder.decode(2004228788275L))) {
                        AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(), "show_reward_notification");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void showGetuiNotification(DataGetuiPushInfo getuiPushInfo) {
        AppLogger.common(TAG, "-------------");
        Context context = AppInitializer.getInstance().getContext();
        // Casting the millisecond clock to int keeps its low 32 bits, so ids can be negative and
        // wrap about every 49.7 days. Two pushes in the same millisecond share an id, and the
        // second replaces the first.
        int notifyId = (int) System.currentTimeMillis();
        // A tap is delivered to NotificationReceiver as a broadcast, with the push fields as
        // extras.
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("roomInfo", getuiPushInfo.getRoomInfo());
        intent.putExtra("type", getuiPushInfo.getType());
        intent.putExtra("expandInfo", getuiPushInfo.getExpandInfo());
        intent.putExtra("taskId", getuiPushInfo.getTaskId());
        intent.putExtra("messageId", getuiPushInfo.getMessageId());
        // Using notifyId as the request code gives each notification its own pending intent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of another notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(context, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This builder takes no channel id, unlike the chat builders below, which post to a
        // channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String content = getuiPushInfo.getContent();
        builder.setContentTitle(AppInitializer.getInstance().getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(content)
                .setAutoCancel(true)
                .setColor(Color.WHITE);
        Resources resources = context.getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_app)).setSmallIcon(R.drawable.icon_little_app);
        Notification notification = builder.build();
        // The assignment replaces the whole flags field, leaving only auto-cancel set on the built
        // notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);

        // The show event is logged right after notify, so it is recorded whether or not the user
        // opens the notification.
        AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(), "show_push");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("taskid=").append(getuiPushInfo.getTaskId())
                .append("&messageid=").append(getuiPushInfo.getMessageId());
        DataLiveRoomInfo roomInfo = getuiPushInfo.getRoomInfo();
        if (roomInfo != null && roomInfo.getRoomId() > 0) {
            stringBuilder.append("&roomId=").append(roomInfo.getRoomId());
        }

        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            stringBuilder.append("&uid=").append(dataLogin.getId());
        }
    }

    /**
     * Same posting steps as showGetuiNotification; only the analytics logged afterwards differ.
     */
    public static void showJPushNotification(DataJPushInfo jPushInfo) {
        AppLogger.common(TAG, "-------------");
        Context context = AppInitializer.getInstance().getContext();
        int notifyId = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("roomInfo", jPushInfo.getRoomInfo());
        intent.putExtra("type", jPushInfo.getType());
        intent.putExtra("expandInfo", jPushInfo.getExpandInfo());
        intent.putExtra("taskId", jPushInfo.getTaskId());
        intent.putExtra("messageId", jPushInfo.getMessageId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(context, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String content = jPushInfo.getContent();
        builder.setContentTitle(AppInitializer.getInstance().getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(content)
                .setAutoCancel(true)
                .setColor(Color.WHITE);
        Resources resources = context.getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_app)).setSmallIcon(R.drawable.icon_little_app);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);

        // The message id is logged as the event value, then the expand info is checked for the
        // reward scheme.
        AnalyticsUtil.logEventPair(AppInitializer.getInstance().getContext(), "click_jpush_show", jPushInfo.getMessageId());

        showRewardNotificationIfNeeded(jPushInfo);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("messageid=").append(jPushInfo.getMessageId());
        DataLiveRoomInfo roomInfo = jPushInfo.getRoomInfo();
        if (roomInfo != null && roomInfo.getRoomId() > 0) {
            stringBuilder.append("&roomId=").append(roomInfo.getRoomId());
        }

        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            stringBuilder.append("&uid=").append(dataLogin.getId());
        }
    }

    public static void showChatNotification(String content) {
        // Content that can't be parsed yields null, and nothing is posted.
        DataChatMsgContent dataChatMsgContent = ChatContentParser.parse(content);
        if (dataChatMsgContent == null) {
            return;
        }
        AppLogger.common(TAG, "-------------");
        Context context = AppInitializer.getInstance().getContext();
        int notifyId = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("type", -1);
        intent.putExtra("sessionId", dataChatMsgContent.getSessionId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(context, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before posting to it on API 26 and above.
        createNotificationChannels(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationConstants.systemMsgChannelId);
        // Only messages with text content produce a notification.
        if (dataChatMsgContent.getTxtContentResp() == null) {
            return;
        }
        DataLogin userInfo = dataChatMsgContent.getUserInfo();
        String title = AppInitializer.getInstance().getString(R.string.app_name);
        // The sender's nickname replaces the app name as the title when it is present.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            title = userInfo.getNickname();
        }

        // The body is a fixed unread-message string, so the message text never appears in the
        // notification.
        String txtContent = context.getString(R.string.unread_message_come);
        builder.setContentTitle(title)
                .setContentText(txtContent)
                .setContentIntent(pendingIntent)
                .setTicker(txtContent)
                .setAutoCancel(true);
        Resources resources = context.getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_app)).setSmallIcon(R.drawable.icon_little_app);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);
    }

    public static void showPrivateMessageNotification(final String content) {
        AppLogger.common(TAG, content);
        final DataChatMsgContent dataChatMsgContent = ChatContentParser.parse(content);

        if (dataChatMsgContent == null) {
            return;
        }
        // A message whose text data is marked not to be shown is dropped; a message with no text
        // data still notifies.
        if (dataChatMsgContent.getTxtData() != null && !dataChatMsgContent.getTxtData().isShowNotification()) {
            return;
        }
        final DataLogin userInfo = dataChatMsgContent.getUserInfo();

        int notifyId = (int) System.currentTimeMillis();
        final Context context = AppInitializer.getInstance().getContext();
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("type", -1);
        intent.putExtra("sessionId", dataChatMsgContent.getSessionId());
        // The nickname and uid extras are present only when sender info was parsed.
        if (userInfo != null) {
            intent.putExtra("nickname", userInfo.getNickname());
            intent.putExtra("uid", userInfo.getId());
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(context, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        String title = AppInitializer.getInstance().getString(R.string.app_name);
        // Title order is remark name, then nickname, then app name, and a remark name is used only
        // when the nickname is non-empty. Example: empty remark and nickname "A" gives "A"; remark
        // "B" with nickname "A" gives "B".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
            String remarkName = TextUtils.isEmpty(userInfo.getRemarkName()) ? userInfo.getNickname() : userInfo.getRemarkName();
            title = TextUtils.isEmpty(remarkName) ? userInfo.getNickname() : remarkName;
        }

        String txtContent = context.getString(R.string.unread_message_come);
        Notification notification;
        // The channel id and name come from string resources, separate from the system-message
        // channel in NotificationConstants.
        String id = context.getString(R.string.kila_private_msg_notification_id);
        String name = context.getString(R.string.kila_private_msg_notification_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                // Created on each call; an existing channel with this id keeps its importance and
                // user settings.
                NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // On API 26 and above the platform builder is used with the channel id, and only the
            // app icon is set, as the small icon.
            notification = new Notification.Builder(context, id)
                    .setContentTitle(title)
                    .setContentText(txtContent)
                    .setContentIntent(pendingIntent)
                    .setTicker(txtContent)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_app)
                    .build();
        } else {
            // Below API 26 channels don't exist, so the compat builder is created without one.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title)
                    .setContentText(txtContent)
                    .setContentIntent(pendingIntent)
                    .setTicker(txtContent)
                    .setAutoCancel(true);
            builder.setSmallIcon(R.drawable.icon_app);
            notification = builder.build();
        }
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // A missing NotificationManager skips posting without an error.
        if (notificationManager != null) {
            notificationManager.notify(notifyId, notification);
        }
    }
}
