/*
 * Keeps one ongoing media-style playback notification and a MediaSessionCompat in step, so
 * notification buttons, system media controls and media buttons all reach the player as app
 * broadcasts. The constructor sets up the channel, the shared builder, the session, an initial
 * playback state and the buttons, then posts the notification once. After that, setPlaying,
 * updateForState and showOrUpdateInfo change the builder and the playing, switch and unlock
 * fields, then rebuild. Builds are serialised through the updating flag, and a build that finds
 * the flag taken is retried on the handler shortly after. Cover art loads asynchronously and is
 * applied only if it still matches the latest request.
 */
package com.solrino.radio.play.forground;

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
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.log.AppLogger;
import com.solrino.base.imageloader.BitmapLoader;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.permission.PendingIntentTransitActivity;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.permission.helper.AndroidTargetHelper;
import com.solrino.radio.R;
import com.solrino.radio.play.RadioCaptionConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 前台播放控制类
 */
public class RadioPlayNotificationController {

    public static final String TAG = "RadioPlayNotificationController";
    /**
     * Session tag passed to MediaSessionCompat when the session is created.
     */
    public static final String MEDIA_TAG = "uxin_media_tag_radio_play";
    /**
     * 通知栏id
     */
    private final int NOTIFICATION_ID = 1001;
    /**
     * 专辑封面图大小
     */
    public static final int COVER_SIZE_DP = 180;
    /**
     * Delay before retrying a notification build that collided with one already running.
     */
    public static final int UPDATE_DELAY_MS = 50;

    /**
     * The one builder reused by every update; changes are made to it in place, so the title, large
     * icon and actions carry over between rebuilds until overwritten.
     */
    private final NotificationCompat.Builder builder;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper; retries,
     * callback swaps and cover application all run there.
     */
    private final Handler handler;
    /**
     * Large icon used when the cover bitmap fails to load.
     */
    private final Bitmap defaultCover;
    /**
     * COVER_SIZE_DP in pixels; for example, 180dp at density 3.0 gives 540px, which is requested
     * as both width and height of the cover bitmap.
     */
    private final int coverSize;
    /**
     * Cached once; the session callback reads it to decide whether custom actions are forwarded.
     */
    private final boolean targetSdkTiramisu;
    /**
     * Set while a build-and-notify runs; tryBeginUpdate claims it and updateNotification clears it
     * in finally.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);

    private Context context;
    /**
     * Picks the play or pause button and the session state when none is given explicitly.
     */
    private boolean playing;
    /**
     * switchOn and unlockEnabled start from the caption preferences, and together they select
     * iconResId.
     */
    private boolean switchOn;
    private boolean unlockEnabled;
    /**
     * Speed reported in every playback state the session publishes.
     */
    private float playbackSpeed = 1.0f;
    @DrawableRes
    private int iconResId = R.drawable.radio_icon_ntf_switch_close;
    private MediaSessionCompat mediaSession;
    private NotificationManagerCompat notificationManager;
    /**
     * pendingCallback and pendingUpdate hold the last posted task of each kind, so a newer request
     * can remove the older one and at most one of each stays queued.
     */
    private MediaCallbackTask pendingCallback;
    private NotificationUpdateTask pendingUpdate;
    /**
     * Created lazily and reused; set back to null on detach, so the next attach makes a fresh one.
     */
    private MediaSessionCompat.Callback mediaCallback = null;
    /**
     * True after a successful notify and false after removeNotification; cover results that arrive
     * while it is false are dropped.
     */
    private boolean notificationShown;
    /**
     * Cache key of the most recent cover request; async results whose key differs are stale and
     * are ignored.
     */
    private String coverUrl;
    /**
     * Last notification built successfully, returned by getNotification; it is null until the
     * first build succeeds.
     */
    private Notification notification;

    /**
     * Order matters: the caption icon must be chosen before the session's caption action and the
     * buttons use it, and the session must exist before addActions so MediaStyle can take its
     * token.
     */
    public RadioPlayNotificationController(Context context) {
        this.context = context;
        handler = new Handler();
        coverSize = DensityUtils.dpToPx(context, COVER_SIZE_DP);
        defaultCover = BitmapFactory.decodeResource(context.getResources(), R.drawable.radio_play_card_default);
        notificationManager = NotificationManagerCompat.from(context);
        // Cancels every notification this app has posted, not only the player one.
        notificationManager.cancelAll();

        // 通知初始化 创建通知通道用于控制声音震动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cn.jpush.android.f.g_2.a();
            // The channel id must equal the one given to the builder below; sound is turned off at
            // channel level.
            NotificationChannel channel = new NotificationChannel("player_channel_id",
                    ResourceUtils.getString(R.string.radio_play_notification),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setDescription("Playing audio in foreground");
            notificationManager.createNotificationChannel(channel);
        }
        // ACTION_OPEN_RADIO
        builder = new NotificationCompat.Builder(context, "player_channel_id")
                .setContentIntent(createActivityIntent("com.solrino.kilaaudio.action_open_radio"))
                .setSmallIcon(R.drawable.radio_notification_small_icon)
                .setContentTitle(StringResUtil.format(R.string.radio_mini_title_default, ResourceUtils.getString(R.string.app_name)))
                .setPriority(2)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVisibility(1)
                .setAutoCancel(false);
        // Below Android O there are no channels, so sound, vibration and lights are silenced on
        // the builder itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(null)
                    .setVibrate(null)
                    .setLights(0, 0, 0);
        }

        RadioCaptionConfig.Companion prefs = RadioCaptionConfig.Companion;
        switchOn = prefs.isCaptionSwitchOn();
        unlockEnabled = prefs.isCaptionLocked();
        targetSdkTiramisu = AndroidTargetHelper.isTargetSdkAboutTiramisu();
        updateIconResource();
        createMediaSession();
        refreshPlaybackState(PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN);
        addActions();
        // Passing false leaves the session inactive while the first notification is posted.
        updateNotification(false);
    }

    /**
     * Chooses the caption button icon: when switch and unlock are both on, the unlock icon is
     * used; otherwise the open or close switch icon. Each has an "_13" variant for Tiramisu
     * targets. For example, switchOn true, unlockEnabled false and targetSdkTiramisu false give
     * radio_icon_ntf_switch_open. Callers must then run addActions or applyPlaybackState for the
     * new icon to show.
     */
    private void updateIconResource() {
        if (switchOn && unlockEnabled) {
            iconResId = targetSdkTiramisu ? R.drawable.radio_icon_ntf_unlock_13
                    : R.drawable.radio_icon_ntf_unlock;
        } else {
            if (targetSdkTiramisu) {
                iconResId = switchOn ? R.drawable.radio_icon_ntf_switch_open_13
                        : R.drawable.radio_icon_ntf_switch_close_13;
            } else {
                iconResId = switchOn ? R.drawable.radio_icon_ntf_switch_open
                        : R.drawable.radio_icon_ntf_switch_close;
            }
        }
    }

    /**
     * Artist and album both get the drama title, or the set title when there is no drama; cover
     * may be null, as showOrUpdateInfo passes none before the bitmap arrives.
     */
    private void updateMediaMetadata(DataRadioDramaSet data, Bitmap cover) {
        if (data == null) {
            return;
        }

        String title = data.getSetTitle();
        DataRadioDrama radioDrama = data.getRadioDramaResp();
        String albumName = radioDrama == null ? title : radioDrama.getTitle();
        long duration = data.getDuration();
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                        String.valueOf(data.getRadioDramaId()))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, albumName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumName)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, cover)
                .build();
        // Once the session is released, the built metadata is discarded.
        if (mediaSession == null) {
            AppLogger.radioInfo(TAG, "updateMediaMetadata: mediaSession != null");
            return;
        }
        mediaSession.setMetadata(metadata);
    }

    /**
     * Sets the session active state first, then builds and posts only if it wins the updating
     * flag; otherwise it reschedules itself with the same mode.
     */
    @SuppressLint("MissingPermission")
    private void updateNotification(boolean pRadioPlayMode) {
        setSessionActive(pRadioPlayMode);

        if (tryBeginUpdate()) {
            try {
                notification = builder.build();
                notificationManager.notify(NOTIFICATION_ID, notification);
                // Set only after notify returns, so a failed build leaves the previous value.
                notificationShown = true;
            } catch (Exception e) {
                AppLogger.radioInfo(TAG, "radio updateNotification: e = " + e);
            } finally {
                // Released even when the build throws; without this, every later update would keep
                // deferring.
                updating.set(false);
            }
        } else {
            // 正在更新时延迟重试
            if (pendingUpdate != null) {
                // Drops the older queued retry, so only the latest mode is retried.
                handler.removeCallbacks(pendingUpdate);
            }
            pendingUpdate = new NotificationUpdateTask(pRadioPlayMode);
            handler.postDelayed(pendingUpdate, UPDATE_DELAY_MS);
        }
    }

    /**
     * STATE_NONE is a marker telling applyPlaybackState to derive the state from playing.
     */
    private void refreshPlaybackState(long positionMs) {
        applyPlaybackState(positionMs, PlaybackStateCompat.STATE_NONE);
    }

    private void applyPlaybackState(long positionMs, int state) {
        // For example, playing true gives STATE_PLAYING and false gives STATE_PAUSED; any explicit
        // state is kept as given.
        if (state == PlaybackStateCompat.STATE_NONE) {
            state = playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        }
        PlaybackStateCompat.Builder playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(state, positionMs, playbackSpeed);

        // On Tiramisu targets, seek-back and caption are offered as custom actions, using the same
        // action strings as the broadcasts so onCustomAction can map them back; the caption action
        // shows the current iconResId.
        if (AndroidTargetHelper.isTargetSdkAboutTiramisu()) {
            PlaybackStateCompat.CustomAction action13Back =
                    new PlaybackStateCompat.CustomAction.Builder("com.solrino.kilaaudio.action_seek_back_15s",
                            ResourceUtils.getString(R.string.radio_notifation_seek_back),
                            R.drawable.radio_icon_seek_back_13).build();

            PlaybackStateCompat.CustomAction action13Caption =
                    new PlaybackStateCompat.CustomAction.Builder("com.solrino.kilaaudio.action_desk_caption",
                            ResourceUtils.getString(R.string.radio_caption),
                            iconResId).build();

            playbackState.addCustomAction(action13Back);
            playbackState.addCustomAction(action13Caption);
        }

        if (mediaSession == null) {
            AppLogger.radioInfo(TAG, "updatePlaybackState: mediaSession != null");
        }

        mediaSession.setPlaybackState(playbackState.build());
    }

    /**
     * clearActions stops buttons piling up on repeated calls; the fixed order gives indexes 0
     * (seek back), 1 (previous), 2 (play/pause), 3 (next) and 4 (caption).
     */
    private void addActions() {
        builder.clearActions();

        builder
                .addAction(R.drawable.radio_icon_seek_back,
                        ResourceUtils.getString(R.string.radio_notifation_seek_back),
                        createBroadcastIntent("com.solrino.kilaaudio.action_seek_back_15s"))
                .addAction(R.drawable.radio_icon_ntf_prev,
                        ResourceUtils.getString(R.string.radio_notifation_prev),
                        createBroadcastIntent("com.solrino.kilaaudio.action_prev"))
                .addAction(playing ? R.drawable.radio_icon_ntf_pause : R.drawable.radio_icon_ntf_play,
                        ResourceUtils.getString(playing ? R.string.radio_pause : R.string.radio_play),
                        createBroadcastIntent("com.solrino.kilaaudio.action_play_pause"))
                .addAction(R.drawable.radio_icon_ntf_next,
                        ResourceUtils.getString(R.string.radio_notifation_next),
                        createBroadcastIntent("com.solrino.kilaaudio.action_next"))
                .addAction(iconResId,
                        ResourceUtils.getString(R.string.radio_caption),
                        createActivityIntent("com.solrino.kilaaudio.action_desk_caption"));

        if (mediaSession == null) {
            AppLogger.radioInfo(TAG, "addActionStyle: mediaSession == null");
            return;
        }
        // The compact view shows indexes 1, 2 and 3, which are previous, play/pause and next; the
        // style is left unchanged when there is no session.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.getSessionToken())
                .setShowActionsInCompactView(1, 2, 3)
                .setShowCancelButton(true));
    }

    /**
     * Returns true only for the caller that flips the flag from false to true; an exception counts
     * as not acquired, so the update is deferred.
     */
    private boolean tryBeginUpdate() {
        boolean faseUpdate = false;
        try {
            faseUpdate = updating.compareAndSet(false, true);
        } catch (Exception e) {
            AppLogger.radioInfo(TAG, "radio compareUpdate: e = " + e);
        }
        return faseUpdate;
    }

    /**
     * Translates session transport events into app broadcasts. onPlay and onPause send the same
     * toggle action, so the receiver toggles rather than setting a state.
     */
    private MediaSessionCompat.Callback createMediaCallback() {
        if (mediaCallback == null) {
            mediaCallback = new MediaSessionCompat.Callback() {
                @Override
                public void onPlay() {
                    if (context != null) {
                        AppLogger.radioInfo(TAG, "mediaSessionCallback: onPlay");
                        Intent intent = new Intent("com.solrino.kilaaudio.action_play_pause");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onPause() {
                    if (context != null) {
                        AppLogger.radioInfo(TAG, "mediaSessionCallback: onPause");
                        Intent intent = new Intent("com.solrino.kilaaudio.action_play_pause");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onSkipToPrevious() {
                    if (context != null) {
                        AppLogger.radioInfo(TAG, "mediaSessionCallback: onSkipToPrevious");
                        Intent intent = new Intent("com.solrino.kilaaudio.action_prev");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onSkipToNext() {
                    if (context != null) {
                        AppLogger.radioInfo(TAG, "mediaSessionCallback: onSkipToNext");
                        Intent intent = new Intent("com.solrino.kilaaudio.action_next");
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onSeekTo(long pos) {
                    if (context != null) {
                        AppLogger.radioInfo(TAG, "mediaSessionCallback: onSeekTo");
                        // The target position travels as a long extra named "position", which the
                        // receiver reads back.
                        Intent intent = new Intent("com.solrino.kilaaudio.action_seek_to_position");
                        intent.putExtra("position", pos);
                        context.sendBroadcast(intent);
                    }
                }

                @Override
                public void onCustomAction(@NonNull String action, Bundle extras) {
                    // Custom actions are forwarded only on Tiramisu targets, the same condition
                    // under which applyPlaybackState adds them; unknown actions are ignored.
                    if (targetSdkTiramisu) {
                        if (context != null) {
                            if ("com.solrino.kilaaudio.action_seek_back_15s".equals(action)) {
                                AppLogger.radioInfo(TAG, "mediaSessionCallback: onCustomAction: ACTION_SEEK_BACK_15S");
                                Intent intent = new Intent("com.solrino.kilaaudio.action_seek_back_15s");
                                context.sendBroadcast(intent);
                            } else if ("com.solrino.kilaaudio.action_desk_caption".equals(action)) {
                                AppLogger.radioInfo(TAG, "mediaSessionCallback: onCustomAction: ACTION_DESK_CAPTION");
                                Intent intent = new Intent("com.solrino.kilaaudio.action_desk_caption");
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                }
            };
        }
        return mediaCallback;
    }

    /**
     * Using the action's hashCode as request code gives each action its own PendingIntent, and the
     * explicit package limits delivery to this app.
     */
    private PendingIntent createBroadcastIntent(String action) {
        int requestCode = action.hashCode();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // 添加FLAG_IMMUTABLE标志
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    /**
     * On S targets the action goes through PendingIntentTransitActivity; otherwise it is sent as a
     * broadcast. Both use request code 0 but stay distinct because their actions differ.
     */
    private PendingIntent createActivityIntent(String action) {
        int flag = AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0);
        PendingIntent pi;
        Intent intent = new Intent(action);
        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            intent.setClass(context, PendingIntentTransitActivity.class);
            pi = PendingIntent.getActivity(context, 0, intent, flag);
        } else {
            pi = PendingIntent.getBroadcast(context, 0, intent, flag);
        }
        return pi;
    }

    /**
     * The session starts inactive and without a callback; scheduleCallbackUpdate attaches one
     * later.
     */
    private void createMediaSession() {
        mediaSession = new MediaSessionCompat(context, MEDIA_TAG);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        setSessionActive(false);
    }

    /**
     * isSwitchOn only selects the session state in updateForState; it does not change the switchOn
     * field.
     */
    public void setUnlockState(boolean unlocked, int position, boolean isSwitchOn) {
        unlockEnabled = unlocked;
        updateForState(position, isSwitchOn);
    }

    public void setSwitchState(boolean isOn, int position, boolean isSwitchOn) {
        switchOn = isOn;
        updateForState(position, isSwitchOn);
    }

    /**
     * Swaps the session callback on the handler thread; a newer request cancels an older one that
     * has not run yet.
     */
    public void scheduleCallbackUpdate(boolean pRadioPlayMode) {
        if (pendingCallback != null) {
            handler.removeCallbacks(pendingCallback);
        }
        pendingCallback = new MediaCallbackTask(pRadioPlayMode);
        handler.post(pendingCallback);
    }

    /**
     * Updates only the session state; the notification is not rebuilt.
     */
    public void setPlaybackSpeed(float speed, long positionMs) {
        this.playbackSpeed = speed;
        refreshPlaybackState(positionMs);
    }

    /**
     * Refreshes the state, rebuilds the buttons so play/pause matches, and posts with the session
     * active.
     */
    public void setPlaying(boolean isPlaying, long positionMs) {
        this.playing = isPlaying;
        refreshPlaybackState(positionMs);
        addActions();
        updateNotification(true);
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    /**
     * On Tiramisu targets the state comes from isSwitchOn instead of playing.
     */
    public void updateForState(int position, boolean isSwitchOn) {
        updateIconResource();
        addActions();
        if (AndroidTargetHelper.isTargetSdkAboutTiramisu()) {
            applyPlaybackState(position, isSwitchOn ? PlaybackStateCompat.STATE_PLAYING
                    : PlaybackStateCompat.STATE_PAUSED);
        }
        updateNotification(true);
    }

    /**
     * Clears queued tasks and releases the session, but leaves the posted notification in place.
     */
    public void release() {
        AppLogger.radioInfo(TAG, "Notification release");
        handler.removeCallbacksAndMessages(null);
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * Clears queued retries and callback swaps as well; the session itself is kept.
     */
    public void removeNotification() {
        AppLogger.radioInfo(TAG, "removeNotification");
        notificationManager.cancel(NOTIFICATION_ID);
        notificationShown = false;
        setSessionActive(false);
        handler.removeCallbacksAndMessages(null);
    }

    public void setSessionActive(boolean active) {
        if (mediaSession != null) {
            mediaSession.setActive(active);
        }
    }

    /**
     * Shows the texts at once with art-less metadata, then loads the cover and rebuilds when it
     * arrives.
     */
    public void showOrUpdateInfo(DataRadioDramaSet data) {
        if (data == null) {
            return;
        }
        AppLogger.radioInfo(TAG, "showOrUpdateInfo: playId = " + data.getSetId()
                + "  title = " + data.getSetTitle());
        String title = data.getSetTitle();
        DataRadioDrama radioDrama = data.getRadioDramaResp();
        String content = radioDrama == null ? title : radioDrama.getTitle();
        builder.setContentTitle(title).setContentText(content);
        updateMediaMetadata(data, null);
        updateNotification(true);
        // Stored before loading, so a later call replaces the key and makes this load's result
        // stale.
        coverUrl = ImageLoadOptions.create()
                .setResizeSizeDp(COVER_SIZE_DP, COVER_SIZE_DP)
                .getCacheKey(data.getSetPic());

        final String url = coverUrl;
        BitmapLoader.loadBitmap(context, url, coverSize, coverSize, new BitmapLoader.BitmapLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // A null bitmap is ignored here, while onError falls back to defaultCover.
                if (bitmap != null && notificationShown && url.equals(coverUrl)) {
                    handler.post(() -> applyCover(url, bitmap, data));
                }
            }

            @Override
            public void onError(Exception e) {
                if (notificationShown && url.equals(coverUrl)) {
                    handler.post(() -> applyCover(url, defaultCover, data));
                }
            }

            private void applyCover(String url, Bitmap bitmap, DataRadioDramaSet data) {
                // Checked again on the handler thread, since the notification may have been
                // removed or a newer cover requested after the post.
                if (notificationShown && url.equals(coverUrl)) {
                    builder.setLargeIcon(bitmap);
                    updateMediaMetadata(data, bitmap);
                    updateNotification(true);
                }
            }
        });
    }

    /**
     * Reports BUFFERING explicitly, so playing is not consulted.
     */
    public void updatePlaybackPosition(long positionMs) {
        applyPlaybackState(positionMs, PlaybackStateCompat.STATE_BUFFERING);
    }

    private class NotificationUpdateTask implements Runnable {
        private boolean visible;

        public NotificationUpdateTask(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void run() {
            updateNotification(visible);
        }
    }

    /**
     * attach true installs the shared callback; false removes it and drops the cached instance.
     */
    private class MediaCallbackTask implements Runnable {
        private boolean attach;

        public MediaCallbackTask(boolean attach) {
            this.attach = attach;
        }

        @Override
        public void run() {
            if (mediaSession == null) {
                AppLogger.radioInfo(TAG, "run: mediaSession == null");
                return;
            }

            if (attach) {
                if (mediaSession != null) {
                    mediaSession.setCallback(createMediaCallback());
                }
            } else {
                if (mediaSession != null) {
                    mediaSession.setCallback(null);
                }
                mediaCallback = null;
            }
        }
    }
}
