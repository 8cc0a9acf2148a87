/*
 * Keeps a home-screen widget showing the last album cover, a listen count and a listen duration in
 * minutes. The static send* helpers broadcast explicit intents to this provider, and only when at
 * least one widget is placed. onReceive and onUpdate then load the totals into a process-wide
 * cache, render them into RemoteViews and push them with partial updates. When the stored update
 * time is before the start of today, the totals are zeroed, the zeros are saved to shared
 * preferences, and a reset broadcast tells PlayControlReceiver to clear its copy.
 */
package com.solrino.radio.play.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import app.appinit.NetworkStatus
import com.solrino.base.imageloader.BitmapLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.SharedPreferencesProvider
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.permission.helper.AndroidTargetHelper
import com.solrino.radio.R
import com.solrino.radio.play.PlayControlReceiver
import com.solrino.radio.play.RadioPlaySPProvider
import com.solrino.sharedbox.utils.UserTypeChecker
import java.util.Calendar
import java.util.Date

/**
 * 听书统计: 专辑封面 听书数量 听书时长.
 */
internal class ListeningStatisticsWidget : AppWidgetProvider() {

    /**
     * Actions and extras shared by the static senders and onReceive; every sender pairs one action
     * with the extra key that onReceive reads back for it.
     */
    companion object {
        /**
         * 重制数据.
         */
        const val ACTION_RESET_DATA = "com.solrino.kilaaudio.widgetResetListeningData"

        /**
         * 更新听书数据.
         */
        private const val ACTION_UPDATE_DATA = "com.solrino.kilaaudio.widgetUpdateListeningData"

        /**
         * 更新封面.
         */
        private const val ACTION_UPDATE_COVER = "com.solrino.kilaaudio.widgetUpdateListeningCover"

        /**
         * 更新播放数量.
         */
        private const val ACTION_UPDATE_COUNT = "com.solrino.kilaaudio.widgetUpdateListeningCount"

        /**
         * 更新播放时长.
         */
        private const val ACTION_UPDATE_DURATION =
            "com.solrino.kilaaudio.widgetUpdateListeningDuration"

        /**
         * 重置收听统计数据的广播.
         */
        const val ACTION_RESET_PLAYER_DATA =
            "com.solrino.kilaaudio.widgetResetPlayerListeningData"

        private const val KEY_COVER = "key_cover"

        private const val KEY_COUNT = "key_count"

        private const val KEY_DURATION = "key_duration"

        private const val KEY_UPDATE_TIME = "key_update_Time"

        /**
         * Cover bitmaps arrive on a loader callback, and this handler moves applyCover onto the
         * main looper.
         */
        private val mainHandler = LeakSafeHandler(Looper.getMainLooper())

        /**
         * A new provider instance handles each broadcast, so the cache lives in the companion to
         * persist between broadcasts for the life of the process; ensureStatistics fills it from
         * shared preferences on first use.
         */
        private var cachedStatistics: ListeningStatistics? = null

        /**
         * With no widgets placed, the counters are zeroed at once, with no day check; with
         * widgets, ACTION_RESET_DATA is sent and the provider zeroes them only if a day has
         * passed.
         */
        fun sendReset(context: Context?) {
            context ?: return

            val provider = ComponentName(context, ListeningStatisticsWidget::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context)
                ?.getAppWidgetIds(provider)
            // A null manager or null ids count the same as no widgets placed.
            if ((appWidgetIds == null || appWidgetIds.isEmpty())) {
                // update sp
                SharedPreferencesProvider.putValue(
                    context,
                    "sp_key_radio_listening_update_time",
                    System.currentTimeMillis()
                )
                // These are the same keys that ensureStatistics reads, so the next widget creation
                // starts from zero.
                SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_count", 0)
                SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_duration", 0L)
                // update player sp
                val resetPlayerSPIntent = Intent(ACTION_RESET_PLAYER_DATA).apply {
                    component = ComponentName(context, PlayControlReceiver::class.java)
                    // Matches getFromType(), so PlayControlReceiver sees the same source as for
                    // intents built inside the provider.
                    putExtra(
                        "KEY_TO_APP_FROM_TYPE",
                        5
                    )
                }
                context.sendBroadcast(resetPlayerSPIntent)
            } else {
                // update widget
                val resetIntent = Intent(ACTION_RESET_DATA).apply {
                    // An explicit component delivers the broadcast only to this provider.
                    component = provider
                }
                context.sendBroadcast(resetIntent)
            }
        }

        /**
         * Asks every placed widget to show the statistics panel and redraw it from the cache; it
         * does nothing when no widget exists.
         */
        fun sendDataUpdate(context: Context?) {
            context ?: return

            val provider = ComponentName(context, ListeningStatisticsWidget::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context)
                ?.getAppWidgetIds(provider)
            if ((appWidgetIds == null || appWidgetIds.isEmpty())) {
                return
            }

            val dataUpdateIntent = Intent(ACTION_UPDATE_DATA).apply {
                component = provider
            }
            context.sendBroadcast(dataUpdateIntent)
        }

        /**
         * Count and time travel as boxed extras; onReceive falls back to 0 and the current time
         * when either was null and so was never read back as a primitive.
         */
        fun sendCountUpdate(context: Context?, count: Int?, updateTime: Long?) {
            context ?: return

            val provider = ComponentName(context, ListeningStatisticsWidget::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context)
                ?.getAppWidgetIds(provider)
            if ((appWidgetIds == null || appWidgetIds.isEmpty())) {
                return
            }

            val dataUpdateIntent = Intent(ACTION_UPDATE_COUNT).apply {
                component = provider
                putExtra(KEY_COUNT, count)
                putExtra(KEY_UPDATE_TIME, updateTime)
            }
            context.sendBroadcast(dataUpdateIntent)
        }

        /**
         * The duration is in milliseconds; setDurationText turns it into whole minutes.
         */
        fun sendDurationUpdate(context: Context?, duration: Long?) {
            context ?: return

            val provider = ComponentName(context, ListeningStatisticsWidget::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context)
                ?.getAppWidgetIds(provider)
            if ((appWidgetIds == null || appWidgetIds.isEmpty())) {
                return
            }

            val dataUpdateIntent = Intent(ACTION_UPDATE_DURATION).apply {
                component = provider
                putExtra(KEY_DURATION, duration)
            }
            context.sendBroadcast(dataUpdateIntent)
        }

        /**
         * The cover string is stored in the cache and handed to loadCover as the image key.
         */
        fun sendCoverUpdate(context: Context?, cover: String?) {
            context ?: return

            val provider = ComponentName(context, ListeningStatisticsWidget::class.java)
            val appWidgetIds = AppWidgetManager.getInstance(context)
                ?.getAppWidgetIds(provider)
            if ((appWidgetIds == null || appWidgetIds.isEmpty())) {
                return
            }

            val dataUpdateIntent = Intent(ACTION_UPDATE_COVER).apply {
                component = provider
                putExtra(KEY_COVER, cover)
            }
            context.sendBroadcast(dataUpdateIntent)
        }
    }

    private fun getFromType() = 5

    /**
     * 获取发给听书窗口小控件 PendingIntent
     *
     * @param context Context
     * @param action 发起的动作
     * @return PendingIntent
     */
    private fun createPendingIntent(context: Context, action: String): PendingIntent {
        // Clicks go to PlayControlReceiver rather than to this provider, and they carry the action
        // that decides what that receiver opens.
        val actionIntent = Intent(action).apply {
            component = ComponentName(context, PlayControlReceiver::class.java)
            putExtra("KEY_TO_APP_FROM_TYPE", getFromType())
        }

        val flag = AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(
            context,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Both click targets use request code 5. They still yield separate PendingIntents because
        // their intent actions differ, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
        // one.
        return PendingIntent.getBroadcast(
            context,
            getFromType(),
            actionIntent,
            flag
        )
    }

    /**
     * 判断当前时间是否已经大于给定时间的次日零点.
     *
     * @param timeMill 距离1970年1月1日的毫秒数.
     */
    private fun isDayPassed(timeMill: Long?): Boolean {
        // Without a timestamp the data is never considered stale.
        timeMill ?: return false

        val now = Date()
        // Moves the update time back to midnight of its day and then forward one day. For example,
        // 15:30 on the 3rd gives a threshold of 00:00 on the 4th, so the reset fires once the
        // clock passes the 4th's midnight in the default time zone.
        val updateDate = Calendar.getInstance().apply {
            time = Date(timeMill)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DATE, 1)
        }

        return now.after(updateDate.time)
    }

    private fun loadCover(context: Context?, coverUrl: String?) {
        context ?: return
        if (coverUrl?.isEmpty() == true) {
            return
        }

        // The cover is requested as a 150dp square with 20dp rounded corners, converted to pixels
        // for the current density.
        val width = DensityUtils.dip2px(context, 150f)
        val cornerRadius = DensityUtils.dip2px(context, 20f)
        BitmapLoader.loadBitmap(
            context,
            ImageLoadOptions.create()
                .enableBitmapResult()
                .setResizeMode(2)
                .setCornerRadiusPx(cornerRadius)
                .setResizeSizePx(width, width)
                .getCacheKey(coverUrl),
            width,
            width,
            object : BitmapLoader.BitmapLoadCallback {
                // The result goes through the main handler before the widget is touched; a failed
                // load leaves the previous cover in place.
                override fun onLoaded(bitmap: Bitmap) {
                    mainHandler.post {
                        applyCover(context, bitmap)
                    }
                }

                override fun onError(e: Exception) {
                    // Nothing to do
                }
            }
        )
    }

    private fun applyCover(context: Context?, bitmap: Bitmap?) {
        context ?: return
        bitmap ?: return

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetManagerProvider = ComponentName(context, ListeningStatisticsWidget::class.java)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(appWidgetManagerProvider)
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.radio_layout_listening_statistics_widget
        )
        // Only the image view is set, and partiallyUpdateAppWidget merges that change into the
        // existing layout without clearing the texts.
        remoteViews.setImageViewBitmap(R.id.iv_cover, bitmap)
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    private fun refreshViews(
        context: Context?,
        views: RemoteViews?,
        appWidgetManager: AppWidgetManager?
    ) {
        context ?: return
        views ?: return
        appWidgetManager ?: return

        // The cover loads asynchronously and lands later through applyCover, while the texts below
        // are pushed straight away.
        loadCover(context, cachedStatistics?.cover)
        val appWidgetManagerProvider = ComponentName(context, ListeningStatisticsWidget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetManagerProvider)

        setCountText(cachedStatistics?.listenCount, views)
        setDurationText(cachedStatistics?.listenDuration, views)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views)
    }

    /**
     * Zeroes count and duration in preferences, in the player's store (via broadcast) and in the
     * cache, then redraws both texts; updateTime becomes the start of the new counting period.
     */
    private fun resetStatistics(
        context: Context?,
        views: RemoteViews?,
        appWidgetManager: AppWidgetManager?,
        updateTime: Long
    ) {
        context ?: return
        views ?: return
        appWidgetManager ?: return

        val appWidgetManagerProvider = ComponentName(context, ListeningStatisticsWidget::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetManagerProvider)

        // update sp
        SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_update_time", updateTime)
        SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_count", 0)
        SharedPreferencesProvider.putValue(context, "sp_key_radio_listening_duration", 0L)
        // update player sp
        val resetPlayerSPIntent = Intent(ACTION_RESET_PLAYER_DATA).apply {
            component = ComponentName(context, PlayControlReceiver::class.java)
            putExtra("KEY_TO_APP_FROM_TYPE", getFromType())
        }
        context.sendBroadcast(resetPlayerSPIntent)
        // update view
        cachedStatistics?.updateTime = updateTime
        cachedStatistics?.listenCount = 0
        cachedStatistics?.listenDuration = 0L
        setCountText(cachedStatistics?.listenCount, views)
        setDurationText(cachedStatistics?.listenDuration, views)
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views)
    }

    /**
     * Runs only once per process, until the cache exists. Later calls keep the in-memory values,
     * so the broadcasts, not preferences, are then the source of truth.
     */
    private fun ensureStatistics(context: Context?) {
        context ?: return
        if (cachedStatistics == null) {
            cachedStatistics = ListeningStatistics()

            // init cover
            val lastRadioDramaSet: DataRadioDramaSet? =
                RadioPlaySPProvider.getLastRadioDramaSet(context)
            // The cover comes from the last played set, and stays null if nothing was played.
            if (lastRadioDramaSet != null) {
                cachedStatistics?.cover = lastRadioDramaSet.getSetPic()
            }

            // init listen count
            val listenCount =
                SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_count", 0)
            if (listenCount == null) {
                cachedStatistics?.listenCount = 0
            } else {
                cachedStatistics?.listenCount = listenCount as Int
            }

            // init listen duration
            val listenDuration =
                SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_duration", 0L)
            if (listenDuration == null) {
                cachedStatistics?.listenDuration = 0L
            } else {
                cachedStatistics?.listenDuration = listenDuration as Long
            }

            // init update time
            val updateTime =
                SharedPreferencesProvider.getValue(context, "sp_key_radio_listening_update_time", 0L)
            // A missing timestamp counts as now, so the first day is not treated as already
            // passed.
            if (updateTime == null) {
                cachedStatistics?.updateTime = System.currentTimeMillis()
            } else {
                cachedStatistics?.updateTime = updateTime as Long
            }
        }
    }

    private fun setCountText(count: Int?, views: RemoteViews?) {
        if (count == null || views == null) {
            return
        }

        // Counts of 1000 or more are shown as "999+"; 999 still shows as "999".
        val text = if (count > 999) {
            "999+"
        } else {
            count.toString()
        }

        views.setTextViewText(
            R.id.tv_listening_num,
            text
        )
    }

    private fun setDurationText(duration: Long?, views: RemoteViews?) {
        if (duration == null || views == null) {
            return
        }

        // Integer division truncates, so 119,999 ms shows as 1 minute. Above 1440 minutes the text
        // is pinned to "1440": 90,000,000 ms is 1500 minutes and shows "1440".
        val minutes = duration / 60000
        val text = if (minutes > 24 * 60) {
            "1440"
        } else {
            minutes.toString()
        }

        views.setTextViewText(
            R.id.tv_listening_duration,
            text
        )
    }

    /**
     * 收到消息.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class still sends the standard widget broadcasts on to onUpdate; the custom
        // actions below are handled here.
        super.onReceive(context, intent)
        if (context == null || intent == null) {
            return
        }

        when (intent.action) {
            ACTION_UPDATE_COVER -> {
                // The cache is filled first so that the fields set next are not lost on a null
                // cache.
                ensureStatistics(context)

                NetworkStatus.getInstance().init(context)
                if (UserTypeChecker.instance.isCurrentCode14()) {
                    NetworkStatus.getInstance().versionCode = R.style.CustomDinFontStyle
                }

                cachedStatistics?.cover = intent.getStringExtra(KEY_COVER)
                loadCover(context, cachedStatistics?.cover)
            }
            ACTION_UPDATE_COUNT -> {
                ensureStatistics(context)

                // Count and time are updated together, and the time set here is what the later day
                // check in ACTION_RESET_DATA compares against.
                cachedStatistics?.updateTime =
                    intent.getLongExtra(
                        KEY_UPDATE_TIME,
                        System.currentTimeMillis()
                    )
                cachedStatistics?.listenCount = intent.getIntExtra(KEY_COUNT, 0)

                // A fresh RemoteViews holding only the count text, merged by a partial update so
                // the duration and cover stay as they were.
                val views = RemoteViews(
                    context.packageName,
                    R.layout.radio_layout_listening_statistics_widget
                )
                setCountText(cachedStatistics?.listenCount, views)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetManagerProvider = ComponentName(
                    context,
                    ListeningStatisticsWidget::class.java
                )
                val appWidgetIds = appWidgetManager?.getAppWidgetIds(appWidgetManagerProvider)
                appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, views)
            }
            ACTION_UPDATE_DURATION -> {
                ensureStatistics(context)

                cachedStatistics?.listenDuration = intent.getLongExtra(KEY_DURATION, 0L)

                val views = RemoteViews(
                    context.packageName,
                    R.layout.radio_layout_listening_statistics_widget
                )
                setDurationText(cachedStatistics?.listenDuration, views)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetManagerProvider = ComponentName(
                    context,
                    ListeningStatisticsWidget::class.java
                )
                val appWidgetIds = appWidgetManager?.getAppWidgetIds(appWidgetManagerProvider)
                appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, views)
            }
            ACTION_UPDATE_DATA -> {
                ensureStatistics(context)

                val remoteViews = RemoteViews(
                    context.packageName,
                    R.layout.radio_layout_listening_statistics_widget
                )
                // Switches from the consent placeholder to the statistics panel, as onUpdate does
                // once the policy is accepted.
                remoteViews.setViewVisibility(R.id.ll_empty, View.GONE)
                remoteViews.setViewVisibility(R.id.rl_listening_statistics, View.VISIBLE)
                refreshViews(context, remoteViews, AppWidgetManager.getInstance(context))
            }
            ACTION_RESET_DATA -> {
                ensureStatistics(context)

                // Resets only on a new day, so repeated reset broadcasts within one day keep the
                // totals.
                val isOutdated = isDayPassed(cachedStatistics?.updateTime)
                if (isOutdated) {
                    resetStatistics(
                        context,
                        RemoteViews(
                            context.packageName,
                            R.layout.radio_layout_listening_statistics_widget
                        ),
                        AppWidgetManager.getInstance(context),
                        System.currentTimeMillis()
                    )
                }
            }
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        context ?: return

        // Anything other than a stored true, including a missing or non-Boolean value, counts as
        // not agreed.
        val userHasAgree = SharedPreferencesProvider.getValue(
            context,
            "user_has_agree_policy",
            false
        ) as? Boolean == true
        val views = RemoteViews(
            context.packageName,
            R.layout.radio_layout_listening_statistics_widget
        )
        // Before consent, only the placeholder is shown, clicking it sends the toApp action, and
        // no statistics are read.
        if (!userHasAgree) {
            // user has not agreed to privacy policy.
            views.setViewVisibility(R.id.ll_empty, View.VISIBLE)
            views.setViewVisibility(R.id.rl_listening_statistics, View.GONE)
            views.setOnClickPendingIntent(
                R.id.ll_empty,
                createPendingIntent(context, "com.solrino.kilaaudio.toApp")
            )

            val appWidgetManagerProvider = ComponentName(
                context,
                ListeningStatisticsWidget::class.java
            )
            val currentAppWidgetIds =
                appWidgetManager?.getAppWidgetIds(appWidgetManagerProvider)
            // A full update, not a partial one, because the visibility and click target of both
            // panels change here.
            appWidgetManager?.updateAppWidget(currentAppWidgetIds, views)

            return
        }

        // user had agreed to privacy policy.
        views.setViewVisibility(R.id.ll_empty, View.GONE)
        views.setViewVisibility(R.id.rl_listening_statistics, View.VISIBLE)
        // After consent, tapping the panel sends the toRadioPlayActivity action to
        // PlayControlReceiver.
        views.setOnClickPendingIntent(
            R.id.rl_listening_statistics,
            createPendingIntent(
                context,
                "com.solrino.kilaaudio.toRadioPlayActivity"
            )
        )

        ensureStatistics(context)
        // A stored time of 0 is replaced by now and saved, so a first-time widget starts a fresh
        // period and is never reset at once; `also` applies only to that fallback value.
        val updateTime = cachedStatistics?.let { statistics ->
            statistics.updateTime.takeIf { it > 0L } ?: System.currentTimeMillis()
                .also {
                    statistics.updateTime = it
                    SharedPreferencesProvider.putValue(
                        context,
                        "sp_key_radio_listening_update_time",
                        it
                    )
                }
        } ?: 0L

        // A period that began before today's midnight is reset and redrawn; otherwise the current
        // cached values are redrawn.
        val isOutdated = isDayPassed(updateTime)
        if (isOutdated) {
            resetStatistics(
                context,
                views,
                appWidgetManager,
                System.currentTimeMillis()
            )
        } else {
            refreshViews(context, views, appWidgetManager)
        }
    }
}
