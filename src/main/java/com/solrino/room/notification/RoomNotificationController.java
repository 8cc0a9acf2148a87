/*
 * Keeps one ongoing media-style notification (id 1002) for the live room in step with a
 * MediaSessionCompat. The constructor makes sure the channel exists, sets up the builder and
 * session, and posts the first notification. showOrUpdateNotificationInfo changes the title, text
 * and metadata only when the room id changes, then loads the host cover image in the background.
 * applyCover, posted on the handler, adds the image only if the notification is still shown and no
 * newer cover was requested since. Every rebuild goes through updateNotification, which an
 * AtomicBoolean guards; a call that finds it busy queues one retry 50 ms later. release ends the
 * session and pending tasks, while removeNotification cancels the notification and keeps the
 * session.
 */
package com.solrino.room.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.solrino.base.imageloader.BitmapLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.permission.PendingIntentTransitActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.permission.helper.AndroidTargetHelper;
import com.solrino.room.R;

import app.log.AppLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public class RoomNotificationController {

    public static final String TAG = "RoomNotificationController";

    /**
     * When true, the playback state offers seek, pause and play, and a cover arrival also
     * refreshes the playback state, not just the notification.
     */
    private final boolean showControls;

    private Context context;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder builder;
    private Notification notification;
    private Handler handler;
    private final int coverSize;
    private final Bitmap defaultIcon;
    private final int notificationId = 1002;
    /**
     * Duplicate guard for showOrUpdateNotificationInfo. It is reset to 0 by removeNotification so
     * the same room can be shown again.
     */
    private long currentRoomId;
    /**
     * Key of the most recently requested cover. A finished load whose key differs is stale and is
     * dropped.
     */
    private String currentCoverUrl;
    /**
     * Set after the first successful notify and cleared by removeNotification; cover results are
     * applied only while it is true.
     */
    private boolean notificationShown;
    /**
     * At most one queued retry exists; each busy updateNotification call replaces it with its own
     * flag.
     */
    private UpdateTask pendingUpdate;
    private MediaSessionCompat mediaSession;
    public static final String MEDIA_SESSION_TAG = "uxin_media_tag_live_room";
    private final AtomicBoolean updateInProgress = new AtomicBoolean(false);
    public static final int COVER_SIZE_DP = 180;
    public static final int RETRY_DELAY_MS  = 50;
    private float playbackSpeed = 1.0f;
    /**
     * Last isPlay given to applyPlaybackState, reused by applyCover; setBuffering leaves it false.
     */
    private boolean playing = false;

    public RoomNotificationController(Context context, boolean showControls) {
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper. Retries and cover
        // application therefore run on that thread, which must have a Looper.
        this.handler = new Handler();
        // 180 dp in pixels, for example 540 px at density 3.0; it is the target size for the cover
        // load.
        coverSize = DensityUtils.dp2px(context, COVER_SIZE_DP);
        this.showControls = showControls;
        defaultIcon =
                BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_app);
        notificationManager = NotificationManagerCompat.from(context);
        // cancelAll removes every notification this app has posted, including the guide
        // notification, not only id 1002.
        notificationManager.cancelAll();

        // The channel is created only when it is missing, and the log records which path ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    notificationManager.getNotificationChannel("live_channel_id");
            if (notificationChannel == null) {
                notificationChannel =
                        new NotificationChannel(
                                "live_channel_id",
                                this.context != null
                                        ? this.context.getString(R.string.live_room_notification)
                                        : "LiveRoomNotification",
                                NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationChannel.setDescription("play live room in foreground service");
                notificationManager.createNotificationChannel(notificationChannel);
                AppLogger.common(TAG, "RoomNotificationController: notificationChannel == null");
            } else {
                AppLogger.common(TAG, "RoomNotificationController: notificationChannel != null");
            }
        }
        // onlyAlertOnce stops the repeated notify calls under the same id from alerting again. The
        // 'when' time is fixed at construction.
        builder =
                new NotificationCompat.Builder(this.context, "live_channel_id")
                        .setContentIntent(createActionIntent("com.solrino.kilaaudio.action_open_live_room"))
                        .setSmallIcon(R.drawable.live_notification_small_icon)
                        .setChannelId("live_channel_id")
                        .setPriority(Notification.PRIORITY_MAX)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setAutoCancel(false);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(null).setVibrate(null).setLights(0, 0, 0);
        }

        // Order matters. updatePlaybackState and attachMediaStyle skip their session work when
        // mediaSession is null, and the style needs the session token.
        initMediaSession();

        // Starts in the playing state at position -1, the value PlaybackStateCompat uses for an
        // unknown position.
        updatePlaybackState(true, -1L);

        attachMediaStyle();

        // The first post passes false, so the notification appears while the session stays
        // inactive until a later updateNotification(true).
        updateNotification(false);
    }

    /**
     * The open-live-room and live-guide intents differ by action, so request code 0 does not make
     * their PendingIntents collide.
     */
    private PendingIntent createActionIntent(String action) {
        Intent intent = new Intent(action);

        int flags =
                AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0);

        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            intent.setClass(context, PendingIntentTransitActivity.class);
            return PendingIntent.getActivity(context, 0, intent, flags);
        } else {
            return PendingIntent.getBroadcast(context, 0, intent, flags);
        }
    }

    private void initMediaSession() {
        mediaSession = new MediaSessionCompat(context, MEDIA_SESSION_TAG);
        mediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The session starts inactive; updateNotification switches it on or off on every rebuild.
        setMediaSessionActive(false);
    }

    private void updateMediaMetadata(RoomNotificationInfo info, Bitmap bitmap, int duration) {
        if (info == null) {
            return;
        }

        String title = info.roomName;
        String artist = info.hostName;

        // Only room type 10 reports a duration
        long durationMs = info.roomStatus == 10 ? (long) duration : 0L;

        // The host name fills the artist, album, author and composer keys. The media id is the
        // room id as text. The bitmap is null on the first call from showOrUpdateNotificationInfo
        // and is the loaded cover when called from applyCover.
        MediaMetadataCompat metadata =
                new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(info.roomId))
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, artist)
                        .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, artist)
                        .putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, artist)
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, durationMs)
                        .build();

        // The metadata is built before this check, but after release nothing is set and only a log
        // line is written.
        if (mediaSession == null) {
            AppLogger.liveInfo("RoomNotificationController", "updateMediaMetadata: mediaSession == null");
            return;
        }

        mediaSession.setMetadata(metadata);
    }

    private void attachMediaStyle() {
        if (mediaSession == null) {
            AppLogger.liveInfo("RoomNotificationController", "addActionStyle: mediaSession == null");
            return;
        }

        // No indices are passed, so the compact view shows no action buttons.
        MediaStyle style = new MediaStyle()
                .setMediaSession(mediaSession.getSessionToken())
                .setShowActionsInCompactView();

        builder.setStyle(style);
    }

    /**
     * setMediaSessionActive runs on every call, even when the build is deferred. The caller that
     * wins the lock builds and posts the notification. A caller that finds it held cancels any
     * queued retry and queues its own, so only the latest flag is applied. Errors from build or
     * notify are logged and swallowed, and the lock is released in finally either way.
     */
    @SuppressLint("MissingPermission")
    private void updateNotification(boolean needShowNotification) {
        setMediaSessionActive(needShowNotification);
        if (tryLockUpdate()) {
            try {
                notification = builder.build();
                notificationManager.notify(notificationId, notification);
                notificationShown = true;
            } catch (Exception e) {
                AppLogger.videoInfo(TAG, "live updateNotification: e = " + e);
            } finally {
                updateInProgress.set(false);
            }
        } else {
            if (this.pendingUpdate != null) {
                this.handler.removeCallbacks(this.pendingUpdate);
            }
            this.pendingUpdate = new UpdateTask(needShowNotification);
            this.handler.postDelayed(this.pendingUpdate, RETRY_DELAY_MS);
        }
    }

    /**
     * True only if this call switched the flag from false to true; an exception counts as not
     * acquired.
     */
    private boolean tryLockUpdate() {
        try {
            return updateInProgress.compareAndSet(false, true);
        } catch (Exception e) {
            AppLogger.videoInfo(TAG, "radio compareUpdate: e = " + e);
        }
        return false;
    }

    private void updatePlaybackState(boolean isPlay, long timeMs) {
        applyPlaybackState(isPlay, timeMs, 0);
    }

    /**
     * stateOverride 0 means the state is taken from isPlay; any other value is used as given, for
     * example STATE_BUFFERING from setBuffering. playing is updated even when there is no session.
     */
    private void applyPlaybackState(boolean isPlay, long timeMs, int stateOverride) {
        playing = isPlay;

        int state = stateOverride;
        if (state == 0) {
            state = isPlay ? PlaybackStateCompat.STATE_PLAYING
                    : PlaybackStateCompat.STATE_PAUSED;
        }

        long actions = 0L;

        // For one manufacturer, matched ignoring case, play/pause is always offered. showControls
        // adds seek, pause and play. On another device with showControls false, the actions value
        // stays 0.
        if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
           actions = actions | PlaybackStateCompat.ACTION_PLAY_PAUSE;
        }
        if (this.showControls) {
            actions = actions
                    | PlaybackStateCompat.ACTION_SEEK_TO
                    | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_PLAY;
        }

        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setState(state, timeMs, playbackSpeed)
                .setActions(actions).build();

        if (mediaSession == null) {
            AppLogger.liveInfo("RoomNotificationController", "updatePlaybackState: mediaSession == null");
            return;
        }

        mediaSession.setPlaybackState(playbackState);
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    /**
     * Drops every queued retry and cover task and releases the session. After that, metadata and
     * playback updates only log. The posted notification stays until removeNotification.
     */
    public void release() {
        AppLogger.videoInfo(TAG, "Notification release");
        this.handler.removeCallbacksAndMessages(null);
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * Resetting currentRoomId lets the same room be shown again. Clearing notificationShown makes
     * cover loads still in flight get dropped.
     */
    public void removeNotification() {
        AppLogger.videoInfo(TAG, "removeNotification");
        notificationManager.cancel(this.notificationId);
        this.notificationShown = false;
        this.currentRoomId = 0;
        setMediaSessionActive(false);
        this.handler.removeCallbacksAndMessages(null);
    }

    public void setMediaSessionActive(boolean active) {
        if (this.mediaSession != null) {
            this.mediaSession.setActive(active);
        }
    }

    public void showOrUpdateNotificationInfo(
            RoomNotificationInfo roomNotificationInfo, int totalTime) {
        if (roomNotificationInfo == null) {
            return;
        }
        AppLogger.videoInfo(
                TAG,
                "showOrUpdateNotificationInfo roomId = "
                        + roomNotificationInfo.roomId
                        + " title = "
                        + roomNotificationInfo.roomName);
        // Repeat calls for the same room return here, so totalTime and a changed name or host are
        // ignored until the room id changes.
        if (this.currentRoomId == roomNotificationInfo.roomId) {
            return;
        }
        this.currentRoomId = roomNotificationInfo.roomId;
        builder.setContentTitle(roomNotificationInfo.roomName).setContentText(roomNotificationInfo.hostName);

        // Text and metadata go out first without an image, and the session is activated before the
        // cover arrives.
        updateMediaMetadata(roomNotificationInfo, null, totalTime);

        updateNotification(true);

        // The key derived from hostHeaderUrl at 180×180 dp is both what gets loaded and the token
        // that marks the latest request.
        String coverUrl =
                ImageLoadOptions.create()
                        .setResizeSizeDp(COVER_SIZE_DP, COVER_SIZE_DP)
                        .getCacheKey(roomNotificationInfo.hostHeaderUrl);
        this.currentCoverUrl = coverUrl;
        BitmapLoader.loadBitmap(
                context,
                coverUrl,
                this.coverSize,
                this.coverSize,
                new BitmapLoader.BitmapLoadCallback() {
                    @Override
                    public void onError(Exception e) {}

                    @Override
                    public void onLoaded(Bitmap loadedBitmap) {
                        // Checked here and again in applyCover on the handler thread, because a
                        // room switch or removeNotification can happen before the posted task
                        // runs. On error nothing is applied.
                        if (loadedBitmap != null
                                && notificationShown
                                && coverUrl.equals(currentCoverUrl)) {
                            handler.post(
                                    () -> applyCover(coverUrl, loadedBitmap, roomNotificationInfo, totalTime));
                        }
                    }
                });
    }

    /**
     * Holds the requested flag for the delayed retry. run goes back through updateNotification,
     * which can queue again if the lock is still held.
     */
    private class UpdateTask implements Runnable {
        private boolean needShowNotification;

        public UpdateTask(boolean needShowNotification) {
            this.needShowNotification = needShowNotification;
        }

        @Override
        public void run() {
            updateNotification(this.needShowNotification);
        }
    }

    /**
     * With showControls on, the playback state is rebuilt from the stored playing flag at position
     * 0 and the style is re-attached before posting. Otherwise only the notification is posted
     * again.
     */
    private void applyCover(String coverUrl, Bitmap loadedBitmap, RoomNotificationInfo roomNotificationInfo, int totalTime) {
        if (!notificationShown) return;
        if (!coverUrl.equals(currentCoverUrl)) return;

        builder.setLargeIcon(loadedBitmap);
        updateMediaMetadata(roomNotificationInfo, loadedBitmap, totalTime);

        if (showControls) {
            refreshPlaybackAndNotification(this.playing, 0);
        } else {
            updateNotification(true);
        }
    }

    /**
     * Updates only the session's playback state; the notification is not posted again.
     */
    public void setBuffering(long positionMs) {
        applyPlaybackState(false, positionMs, PlaybackStateCompat.STATE_BUFFERING);
    }

    /**
     * Playback state first, then the style, then a post with the session active, so the
     * notification shows the new state. The int position widens to long.
     */
    public void refreshPlaybackAndNotification(boolean playing, int positionMs) {
        updatePlaybackState(playing, positionMs);
        attachMediaStyle();
        updateNotification(true);
    }
}
