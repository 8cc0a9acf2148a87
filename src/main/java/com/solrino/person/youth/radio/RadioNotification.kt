/*
 * Builds one notification for teenager-mode radio playback whose custom layouts carry play/pause,
 * previous, next and close buttons, each sending its own broadcast action. The constructor builds
 * the views, creates the channel on Android O and later, and builds the Notification once. Later
 * calls change the same RemoteViews and post that same Notification again under one fixed id.
 * updatePlayInfo sets the title and placeholder art, posts the notification, then loads the cover
 * in the background and posts again if no newer request has started. updatePlayState swaps the
 * play/pause icon, and the shown flag records whether the notification is currently posted.
 */
package com.solrino.person.youth.radio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.solrino.base.imageloader.BitmapLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.permission.PendingIntentTransitActivity
import com.solrino.base.utils.DensityUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.permission.helper.AndroidTargetHelper
import com.solrino.person.R

class RadioNotification(private val context: Context) {

    /**
     * Built once in init and reused; posting it again after its RemoteViews change is what
     * refreshes the visible notification.
     */
    private var notification: Notification? = null
    private var normalViews: RemoteViews? = null
    /**
     * Created only when AndroidTargetHelper.isTargetSdkAboutS() is true; otherwise it stays null
     * and every smallViews?. call is skipped.
     */
    private var smallViews: RemoteViews? = null
    /**
     * onLoaded applies the loaded cover through this handler rather than changing the views inside
     * the loader callback itself.
     */
    private val uiExecutor = LeakSafeHandler()

    /**
     * Every notify and cancel uses this id, so each post replaces the previous notification
     * instead of adding another.
     */
    private val notificationId: Int = 1002
    private val manager by lazy { NotificationManagerCompat.from(context) }
    /**
     * Set true after posts in updatePlayInfo and updatePlayState and false by cancel; onLoaded
     * applies a cover only while it is true, so a cover arriving after cancel does not bring the
     * notification back.
     */
    private var shown = false
    private val imageSize by lazy { DensityUtils.dpToPx(context, 80f) }
    /**
     * Incremented by each updatePlayInfo call and captured by that call's load; a callback whose
     * captured value no longer matches is dropped. Example: item A starts load 1, item B starts
     * load 2; if load 1 finishes last, 1 != 2 and A's cover is discarded.
     */
    private var coverSeq = 0

    init {
        // The views must exist before the builder below reads smallViews and normalViews.
        buildViews()
        // From Android O the channel controls sound, so silencing is set here; on those versions
        // the builder's own sound settings are not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "youth_player_channel_id",
                "青少年广播剧通知栏", NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.setSound(null, null)
            notificationChannel.description = "play radio in service"
            manager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(
            context,
            "youth_player_channel_id"
        )
            .setPriority(0)
            .setSmallIcon(R.drawable.icon_app)
            .setChannelId("youth_player_channel_id")
            .setAutoCancel(false)
        // Before O there are no channels, so no sound, no vibration and no lights are set on the
        // notification itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(null)
                .setVibrate(null)
                .setLights(0, 0, 0)
        }

        val intent = Intent("com.solrino.kilaaudio.action_open_radio")
        val flag =
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        val pendingIntent: PendingIntent
        // When the target-SDK check passes, the compact and expanded layouts are set separately
        // inside the system decoration, and a tap starts PendingIntentTransitActivity with the
        // open-radio action; otherwise only the full layout is used and a tap sends that action as
        // a broadcast.
        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            builder.setCustomContentView(smallViews)
                .setCustomBigContentView(normalViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            intent.setClass(context, PendingIntentTransitActivity::class.java)
            pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
        } else {
            builder.setCustomContentView(normalViews)
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag)
        }
        builder.setContentIntent(pendingIntent)

        val noti = builder
            .build()
        notification = noti
    }

    private fun buildViews() {
        val defaultBitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.icon_app)
        val flag =
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        val playPause = Intent("com.solrino.kilaaudio.action_play_pause")
        // All four intents share request code 0, but their actions differ, so each resolves to its
        // own PendingIntent.
        val playPauseIntent = PendingIntent.getBroadcast(context, 0, playPause, flag)
        val prev = Intent("com.solrino.kilaaudio.action_prev")
        val prevPendingIntent = PendingIntent.getBroadcast(context, 0, prev, flag)
        val next = Intent("com.solrino.kilaaudio.action_next")
        val nextPendingIntent = PendingIntent.getBroadcast(context, 0, next, flag)
        val close = Intent("com.solrino.kilaaudio.action_close")
        val closePendingIntent = PendingIntent.getBroadcast(context, 0, close, flag)

        // Expanded layout; it shows the app icon as the cover until updatePlayInfo replaces it.
        val normal = RemoteViews(context.packageName, R.layout.teenager_radio_notification_play)
        normalViews = normal
        normal.setImageViewBitmap(R.id.iv_radio_notification_pic, defaultBitmap)
        normal.setOnClickPendingIntent(R.id.iv_radio_notification_play_pause, playPauseIntent)
        normal.setOnClickPendingIntent(R.id.iv_radio_notification_previous, prevPendingIntent)
        normal.setOnClickPendingIntent(R.id.iv_radio_notification_next, nextPendingIntent)
        normal.setOnClickPendingIntent(R.id.iv_radio_notification_close, closePendingIntent)

        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            val small = RemoteViews(
                context.packageName,
                R.layout.person_teenager_radio_notification_play_small
            )
            smallViews = small
            small.setImageViewBitmap(R.id.iv_radio_notification_pic, defaultBitmap)
            small.setOnClickPendingIntent(R.id.iv_radio_notification_play_pause, playPauseIntent)
            small.setOnClickPendingIntent(R.id.iv_radio_notification_previous, prevPendingIntent)
            small.setOnClickPendingIntent(R.id.iv_radio_notification_next, nextPendingIntent)
            small.setOnClickPendingIntent(R.id.iv_radio_notification_close, closePendingIntent)
        }
    }

    val notificationObject get() = notification

    val id get() = notificationId

    fun cancel() {
        manager.cancel(notificationId)
        shown = false
    }

    fun updatePlayInfo(playInfo: DataTeenagerMode) {
        normalViews?.let {
            it.setTextViewText(
                R.id.tv_radio_notification_title,
                playInfo.getTitle()
            )
            // Resets the button to the play icon and the cover to the default drawable, so the
            // previous item's art is not shown while the new cover loads.
            it.setImageViewResource(
                R.id.iv_radio_notification_play_pause,
                R.drawable.radio_player_card_play_black
            )
            it.setImageViewResource(R.id.iv_radio_notification_pic, R.drawable.radio_play_card_default)
            smallViews?.let { small ->
                small.setImageViewResource(
                    R.id.iv_radio_notification_play_pause,
                    R.drawable.radio_player_card_play_black
                )
                small.setImageViewResource(R.id.iv_radio_notification_pic, R.drawable.radio_play_card_default)
            }
            // The 80x80 resize in the cache key is in dp, like imageSize, which is 80 dp converted
            // to pixels. At density 3.0 the loader is asked for 240x240.
            val cacheKey = ImageLoadOptions.create()
                .setResizeSizeDp(80, 80)
                .getCacheKey(playInfo.getBackground())

            val seq = ++coverSeq
            BitmapLoader.loadBitmap(context, cacheKey, imageSize, imageSize,
                object : BitmapLoader.BitmapLoadCallback {
                    override fun onLoaded(bitmap: Bitmap) {
                        if (shown) {
                            uiExecutor.post {
                                if (seq != coverSeq) return@post
                                it.setImageViewBitmap(R.id.iv_radio_notification_pic, bitmap)
                                smallViews?.setImageViewBitmap(R.id.iv_radio_notification_pic, bitmap)
                                notification?.let { notification ->
                                    manager.notify(notificationId, notification)
                                }
                            }
                        }
                    }

                    // A failed load leaves the default cover in place.
                    override fun onError(e: Exception) {}
                })
            // Posts at once with the new title and placeholder art; the cover arrives later in a
            // second notify if it loads.
            notification?.let { manager.notify(notificationId, it) }
            shown = true
        }
    }

    /**
     * The icon changes in both layouts, but the notification is posted only when normalViews
     * exists.
     */
    fun updatePlayState(isPlaying: Boolean) {
        smallViews?.setImageViewResource(
            R.id.iv_radio_notification_play_pause,
            if (isPlaying) R.drawable.radio_player_card_pause_black
            else R.drawable.radio_player_card_play_black
        )
        normalViews?.let {
            it.setImageViewResource(
                R.id.iv_radio_notification_play_pause,
                if (isPlaying) R.drawable.radio_player_card_pause_black
                else R.drawable.radio_player_card_play_black
            )
            manager.notify(notificationId, notification!!)
            shown = true
        }
    }
}
