/*
 * Mirrors the radio player's state onto two home-screen widget types, BigPlayWidget and
 * SmallPlayWidget, via explicit broadcasts. The companion's update methods are the entry points:
 * each sends one action with extras to each widget type that has instances placed. onReceive
 * writes the extras into the process-wide playState cache, then pushes either a full layout or a
 * partial update for the changed views. initPlayState fills the cache from the last saved drama
 * set the first time it is needed. Subclasses supply the layout, cover size, corner radius,
 * placeholder and a source code for click intents.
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
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.solrino.base.imageloader.BitmapLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.SharedPreferencesProvider
import com.solrino.permission.helper.AndroidTargetHelper
import com.solrino.radio.R
import com.solrino.radio.play.PlayControlReceiver
import com.solrino.radio.play.RadioPlaySPProvider
import com.solrino.sharedbox.utils.UserTypeChecker
import app.appinit.NetworkStatus
import timeformat.TimeFormatter

/**
 * Each subclass handles its own widget instances, but all subclasses share the companion's
 * playState, so a broadcast to one type also updates the values the other type draws from.
 */
abstract class BasePlayWidget : AppWidgetProvider() {

    /**
     * Holds the broadcast protocol and the shared cache; every update method fans out to both
     * widget classes.
     */
    companion object {
        /**
         * 字幕更新时间阈值
         */
        private const val LRC_TIME_THRESHOLD = 1000

        /**
         * 直接更新头部数据信息，如剧集标题
         */
        private const val ACTION_WIDGET_RADIO_INFO = "com.solrino.kilaaudio.widgetRadioInfo"

        /**
         * 更新进度数据，如总进度、当前进度等
         */
        private const val ACTION_WIDGET_RADIO_PROGRESS = "com.solrino.kilaaudio.widgetRadioProgress"

        /**
         * 更新播放状态
         */
        private const val ACTION_WIDGET_PLAY_STATUS = "com.solrino.kilaaudio.widgetRadioPlayStatus"

        /**
         * 更新字幕时间点更新对应的文本
         */
        private const val ACTION_WIDGET_RADIO_CAPTION = "com.solrino.kilaaudio.widgetRadioCaption"

        /**
         * 专辑封面URL
         */
        private const val EXTRA_COVER = "KEY_COVER"

        /**
         * 是否有字幕
         */
        private const val EXTRA_HAVE_LRC = "KEY_HAVE_LRC"

        /**
         * 剧标题
         */
        private const val EXTRA_TITLE = "KEY_TITLE"

        /**
         * 剧集标题
         */
        private const val EXTRA_SET_TITLE = "KEY_SET_TITLE"

        /**
         * Total length of the current set; it becomes the progress bar's max and the total-time
         * text.
         */
        private const val EXTRA_DURATION = "KEY_DURATION"

        /**
         * 播放进度
         */
        private const val EXTRA_PROGRESS = "KEY_PROGRESS"

        /**
         * 是否在播放状态
         */
        private const val EXTRA_IS_PLAY = "KEY_IS_PLAY"

        /**
         * 当前时间对应的文本
         */
        private const val EXTRA_CAPTION = "KEY_CAPTION"

        // 缓存当前的值
        private var playState: RadioWidgetState? = null

        /**
         * Cover-load callbacks may arrive off the main thread; they are posted here before
         * RemoteViews are pushed.
         */
        private val mainHandler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper())

        /**
         * 更新字幕文本
         */
        fun updateCaption(context: Context?, caption: String?) {
            // A null context is ignored, so callers need not check whether the app is set up.
            if (context == null) return

            val bigWidget = ComponentName(context, BigPlayWidget::class.java)
            val smallWidget = ComponentName(context, SmallPlayWidget::class.java)

            sendCaptionBroadcast(context, bigWidget, caption)
            sendCaptionBroadcast(context, smallWidget, caption)
        }

        /**
         * Sends only when at least one instance of this widget type is placed, which avoids waking
         * a provider that has nothing to draw.
         */
        private fun sendCaptionBroadcast(context: Context, widget: ComponentName, caption: String?) {
            val appWidgetIds = AppWidgetManager.getInstance(context)?.getAppWidgetIds(widget)
            // Setting the component makes the intent explicit, so only this provider class
            // receives it.
            if (!((appWidgetIds == null || appWidgetIds.isEmpty()))) {
                val intent = Intent(ACTION_WIDGET_RADIO_CAPTION)
                intent.component = widget
                intent.putExtra(EXTRA_CAPTION, caption)
                context.sendBroadcast(intent)
            }
        }

        // region - 更新播放按钮状态
        fun updatePlayStatus(context: Context?, playing: Boolean?) {
            // A null playing flag is still sent; the receiver reads it with a default of false.
            if (context == null) return

            val bigWidget = ComponentName(context, BigPlayWidget::class.java)
            val smallWidget = ComponentName(context, SmallPlayWidget::class.java)

            sendPlayStatusBroadcast(context, bigWidget, playing)
            sendPlayStatusBroadcast(context, smallWidget, playing)
        }

        private fun sendPlayStatusBroadcast(context: Context, widget: ComponentName, playing: Boolean?) {
            val appWidgetIds = AppWidgetManager.getInstance(context)?.getAppWidgetIds(widget)
            if (!((appWidgetIds == null || appWidgetIds.isEmpty()))) {
                val intent = Intent(ACTION_WIDGET_PLAY_STATUS)
                intent.component = widget
                intent.putExtra(EXTRA_IS_PLAY, playing)
                context.sendBroadcast(intent)
            }
        }
        // endregion

        // region - 更新播放进度
        fun updateProgress(context: Context?, duration: Int, progress: Int, playing: Boolean?) {
            // duration and progress are forwarded unchanged; the receiver stores them as the bar's
            // max and value.
            if (context == null) return

            val bigWidget = ComponentName(context, BigPlayWidget::class.java)
            val smallWidget = ComponentName(context, SmallPlayWidget::class.java)

            sendProgressBroadcast(context, bigWidget, duration, progress, playing)
            sendProgressBroadcast(context, smallWidget, duration, progress, playing)
        }

        private fun sendProgressBroadcast(context: Context, widget: ComponentName, duration: Int, progress: Int, playing: Boolean?) {
            val appWidgetIds = AppWidgetManager.getInstance(context)?.getAppWidgetIds(widget)
            if (!((appWidgetIds == null || appWidgetIds.isEmpty()))) {
                val intent = Intent(ACTION_WIDGET_RADIO_PROGRESS)
                intent.component = widget
                intent.putExtra(EXTRA_DURATION, duration)
                intent.putExtra(EXTRA_PROGRESS, progress)
                intent.putExtra(EXTRA_IS_PLAY, playing)
                context.sendBroadcast(intent)
            }
        }
        // endregion

        // region - 更新头部信息
        fun updateRadioInfo(context: Context?, cover: String?, title: String?, setTitle: String?, haveLrc: Boolean?) {
            // Sent when the playing set changes; the receiver resets progress, so the caption
            // falls back to the title.
            if (context == null) return

            val bigWidget = ComponentName(context, BigPlayWidget::class.java)
            val smallWidget = ComponentName(context, SmallPlayWidget::class.java)

            sendInfoBroadcast(context, bigWidget, cover, title, setTitle, haveLrc)
            sendInfoBroadcast(context, smallWidget, cover, title, setTitle, haveLrc)
        }

        /**
         * Unlike the other senders, this one leads to a full rebuild of the widget rather than a
         * partial update.
         */
        private fun sendInfoBroadcast(context: Context, widget: ComponentName, cover: String?, title: String?, setTitle: String?, haveLrc: Boolean?) {
            val appWidgetIds = AppWidgetManager.getInstance(context)?.getAppWidgetIds(widget)
            if (!((appWidgetIds == null || appWidgetIds.isEmpty()))) {
                val intent = Intent(ACTION_WIDGET_RADIO_INFO)
                intent.component = widget
                intent.putExtra(EXTRA_COVER, cover)
                intent.putExtra(EXTRA_TITLE, title)
                intent.putExtra(EXTRA_HAVE_LRC, haveLrc)
                intent.putExtra(EXTRA_SET_TITLE, setTitle)
                context.sendBroadcast(intent)
            }
        }
        // endregion - 更新头部信息
    }

    /**
     * Used to look up the placed instances that each update targets.
     */
    abstract fun getWidgetComponent(context: Context?): ComponentName?

    abstract fun getCornerRadius(context: Context?): Int

    /**
     * 获取专辑封面展示的宽高
     */
    abstract fun getCoverSize(context: Context?): Int

    /**
     * Drawable shown in the cover view when there is no cover URL or the image fails to load.
     */
    abstract fun getDefaultCoverRes(): Int

    /**
     * Every update inflates this layout; partial updates rely on it keeping the same view ids as
     * the full build.
     */
    abstract fun getLayoutId(): Int

    /**
     * Put into every click intent as KEY_TO_APP_FROM_TYPE and also used as the PendingIntent
     * request code.
     */
    abstract val fromTypeCode: Int

    /**
     * super.onReceive still dispatches the standard widget actions, such as updates to onUpdate;
     * the custom actions below are handled after it.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Each branch first ensures the cache exists, then writes the extras into it; while no
        // saved set exists, playState stays null and the writes are skipped.
        when (intent?.action) {
            // 更新桌面组件字幕
            ACTION_WIDGET_RADIO_CAPTION -> {
                initPlayState(context)
                playState?.caption = intent.getStringExtra(EXTRA_CAPTION)
                updateCaptionWidget(context)
            }
            // Duration is not reset here; it keeps the old value until the next progress broadcast
            // arrives.
            ACTION_WIDGET_RADIO_INFO -> {
                initPlayState(context)
                // 切换剧时，初始化进度数据
                playState?.progress = 0
                playState?.cover = intent.getStringExtra(EXTRA_COVER)
                playState?.title = intent.getStringExtra(EXTRA_TITLE)
                playState?.haveLrc = intent.getBooleanExtra(EXTRA_HAVE_LRC, false)
                playState?.setTitle = intent.getStringExtra(EXTRA_SET_TITLE)
                // A full rebuild is used because cover, titles, progress and buttons may all
                // change together.
                refreshWidgets(context)
            }
            // Only the play icon is repainted, through a partial update.
            ACTION_WIDGET_PLAY_STATUS -> {
                initPlayState(context)
                playState?.isPlaying = intent.getBooleanExtra(EXTRA_IS_PLAY, false)
                updatePlayButton(context)
            }
            // Progress updates also refresh the caption and the play icon, because
            // updateProgressViews calls both.
            ACTION_WIDGET_RADIO_PROGRESS -> {
                initPlayState(context)
                playState?.progress = intent.getIntExtra(EXTRA_PROGRESS, 0)
                playState?.duration = intent.getIntExtra(EXTRA_DURATION, 0)
                playState?.isPlaying = intent.getBooleanExtra(EXTRA_IS_PLAY, false)
                updateProgressWidget(context)
            }
        }
    }

    /**
     * Runs for the system's periodic or first-placement update; it restores saved state so a fresh
     * process still shows the last drama.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        initPlayState(context)
        refreshWidgets(context)
    }

    /**
     * 更新桌面组件
     */
    private fun refreshWidgets(context: Context?) {
        // Each call replaces the whole layout for every placed instance of this subclass's widget.
        if (context == null) return

        NetworkStatus.getInstance().init(context)
        if (UserTypeChecker.instance.isCurrentCode14()) {
            NetworkStatus.getInstance().versionCode = R.style.CustomDinFontStyle
        }
        // A missing manager makes the update a no-op through the safe calls.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = getWidgetComponent(context)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(widgetComponent)
        // updateAppWidget replaces the previous layout, so click intents and visibilities are set
        // again on each rebuild.
        appWidgetManager?.updateAppWidget(appWidgetIds, buildRemoteViews(context))
    }

    /**
     * 构建组件视图
     */
    private fun buildRemoteViews(context: Context?): RemoteViews? {
        // Returns null only for a null context.
        if (context == null) return null

        val views = RemoteViews(context.packageName, getLayoutId())

        // 未同意隐私协议的时候，点击桌面组件只打开App
        val hasAgree = SharedPreferencesProvider.getValue(context, "user_has_agree_policy", false)
        // The preference value is untyped, so it must be a Boolean true. With a stored true and a
        // restored playState the player panel is shown; a missing value, false, or no saved set
        // shows the empty panel.
        if (hasAgree is Boolean && hasAgree && playState != null) {
            // 展示播放数据界面
            views.setViewVisibility(R.id.rl_play, View.VISIBLE)
            views.setViewVisibility(R.id.ll_empty, View.GONE)

            // Sets caption and set title on these views, then fetches the cover and applies it
            // later through its own partial update.
            loadCoverAsync(context, views)
            // 初始化播放进度UI
            updateProgressViews(views, context)
            updatePlayIcon(views)
            // 前进、快退、播放/暂停
            views.setOnClickPendingIntent(R.id.iv_forward, createBroadcastIntent(context, "com.solrino.kilaaudio.radioPlayForward"))
            views.setOnClickPendingIntent(R.id.iv_previous, createBroadcastIntent(context, "com.solrino.kilaaudio.radioPlayPrev"))
            views.setOnClickPendingIntent(R.id.iv_play, createBroadcastIntent(context, "com.solrino.kilaaudio.radioPlayStatus"))
            views.setOnClickPendingIntent(R.id.iv_next, createBroadcastIntent(context, "com.solrino.kilaaudio.radioPlayNext"))
            views.setOnClickPendingIntent(R.id.iv_rewind, createBroadcastIntent(context, "com.solrino.kilaaudio.radioPlayRewind"))
            views.setOnClickPendingIntent(R.id.view_click_play_page, createBroadcastIntent(context, "com.solrino.kilaaudio.toRadioPlayActivity"))
        } else {
            // 展示空界面，且点击桌面组件只打开App
            views.setViewVisibility(R.id.ll_empty, View.VISIBLE)
            views.setViewVisibility(R.id.rl_play, View.GONE)
            // In the empty state the only clickable area opens the app through the same control
            // receiver.
            views.setOnClickPendingIntent(R.id.ll_empty, createBroadcastIntent(context, "com.solrino.kilaaudio.toApp"))
        }

        return views
    }

    /**
     * All clicks go to PlayControlReceiver with the widget's source code, so the receiver can tell
     * which widget type the tap came from.
     */
    private fun createBroadcastIntent(context: Context, action: String): PendingIntent {
        val fromTypeCode = fromTypeCode
        val intent = Intent(action)
        intent.component = ComponentName(context, PlayControlReceiver::class.java)
        intent.putExtra("KEY_TO_APP_FROM_TYPE", fromTypeCode)
        // The request code is shared by every button of a widget type; the actions differ, so each
        // button still gets its own PendingIntent. FLAG_UPDATE_CURRENT refreshes the extra, and
        // the helper adjusts the flags for Android 12 and later.
        return PendingIntent.getBroadcast(
            context,
            fromTypeCode,
            intent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(context, PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * 更新字幕文本
     */
    private fun updateCaptionWidget(context: Context?) {
        // A fresh layout carrying only the caption text is merged into the existing views of each
        // instance.
        if (context == null) return

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = getWidgetComponent(context)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(widgetComponent)
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        updateCaptionText(remoteViews, context)
        // A partial update changes only the views set on remoteViews and leaves the rest of the
        // displayed widget as it was.
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    /**
     * 更新封面
     */
    private fun updateCoverImage(context: Context?, bitmap: Bitmap?) {
        // Called from the main-thread post after a cover bitmap has loaded.
        if (context == null) return

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = getWidgetComponent(context)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(widgetComponent)
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        remoteViews.setImageViewBitmap(R.id.iv_cover, bitmap)
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    /**
     * 更新默认封面
     */
    private fun updateCoverPlaceholder(context: Context?) {
        // Sends the placeholder as its own partial update, separate from the RemoteViews being
        // built.
        if (context == null) return

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = getWidgetComponent(context)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(widgetComponent)
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        remoteViews.setImageViewResource(R.id.iv_cover, getDefaultCoverRes())
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    /**
     * 更新播放按钮
     */
    private fun updatePlayButton(context: Context?) {
        // Updates just the play/pause icon from the cached isPlaying flag.
        if (context == null) return

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = getWidgetComponent(context)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(widgetComponent)
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        updatePlayIcon(remoteViews)
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    /**
     * 更新进度条
     */
    private fun updateProgressWidget(context: Context?) {
        // Redraws bar, time texts, caption and play icon from the cache.
        if (context == null) return

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = getWidgetComponent(context)
        val appWidgetIds = appWidgetManager?.getAppWidgetIds(widgetComponent)
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        updateProgressViews(remoteViews, context)
        appWidgetManager?.partiallyUpdateAppWidget(appWidgetIds, remoteViews)
    }

    /**
     * 读取上次播放的剧信息
     */
    private fun initPlayState(context: Context?) {
        // Loads once per process: after playState exists, later calls keep the cached values, and
        // broadcasts alone keep them current.
        if (context == null) {
            return
        }
        // If no saved set exists, playState stays null, and buildRemoteViews then shows the empty
        // panel.
        if (playState == null) {
            // 读取上次播放的剧信息
            val radioSetById = RadioPlaySPProvider.getLastRadioDramaSet(context)
            if (radioSetById != null) {
                playState = RadioWidgetState()
                playState?.title = radioSetById.radioDramaResp?.title
                playState?.setTitle = radioSetById.setTitle
                playState?.cover = radioSetById.setPic
                playState?.haveLrc = !TextUtils.isEmpty(radioSetById.setLrcUrl)
                val playExtra = RadioPlaySPProvider.getRadioPlayExtra(context)
                val playProgress =
                    RadioPlaySPProvider.getRadioPlayProgress(context, radioSetById.radioDramaId, playExtra)
                // Duration and progress are restored only when both the play extra and a saved
                // progress exist; otherwise they keep RadioWidgetState's initial values.
                if (playExtra != null && playProgress != null) {
                    playState?.duration = radioSetById.duration.toInt()
                    playState?.progress = playProgress.radioProgress.toInt()
                }
            }
        }
    }

    /**
     * Picks the caption from the cached progress and lyric flag; a null playState counts as
     * progress 0.
     */
    private fun updateCaptionText(remoteViews: RemoteViews?, context: Context?) {
        if (remoteViews == null) return

        val progress = playState?.progress ?: 0
        // Example: progress 500 shows the title; progress 1500 shows the cached caption when
        // haveLrc is true, otherwise the no-lyrics string.
        if (progress < LRC_TIME_THRESHOLD) {
            // 只显示默认字母
            remoteViews.setTextViewText(R.id.tv_caption, playState?.title)
        } else {
            // 是否有字幕
            if (playState?.haveLrc == true) {
                remoteViews.setTextViewText(R.id.tv_caption, playState?.caption)
            } else {
                remoteViews.setTextViewText(R.id.tv_caption, context?.getText(R.string.radio_caption_no_lrc))
            }
        }
    }

    /**
     * A null state or null flag counts as not playing and shows the play icon.
     */
    private fun updatePlayIcon(views: RemoteViews?) {
        if (views == null) return

        if (playState?.isPlaying == true) {
            views.setImageViewResource(R.id.iv_play, R.drawable.radio_icon_dsk_cpt_pause)
        } else {
            views.setImageViewResource(R.id.iv_play, R.drawable.radio_icon_dsk_cpt_play)
        }
    }

    /**
     * 初始化进度条UI
     */
    private fun updateProgressViews(views: RemoteViews?, context: Context?) {
        // Missing state or values fall back to 0. For example, duration 0 and progress 0 give an
        // empty bar and both time texts formatted from 0.
        if (views == null) return

        val radioWidgetState = playState
        // The bar uses duration as its max and progress as its position, with no indeterminate
        // mode.
        val duration = radioWidgetState?.duration ?: 0
        val currentPosition = radioWidgetState?.progress ?: 0
        // 更新进度
        views.setProgressBar(R.id.progress_bar, duration, currentPosition, false)
        // 更新当前播放时长
        views.setTextViewText(R.id.tv_current_play_time, TimeFormatter.formatTime(currentPosition.toLong()))
        // 更新剧集总时长
        views.setTextViewText(R.id.tv_duration, TimeFormatter.formatTime(duration.toLong()))
        // Caption and icon are refreshed here too, because both depend on the values just updated.
        updateCaptionText(views, context)
        updatePlayIcon(views)
    }

    /**
     * Fills the text views on the RemoteViews being built, then starts the cover fetch, whose
     * result is pushed later as a separate partial update.
     */
    private fun loadCoverAsync(context: Context?, remoteViews: RemoteViews?) {
        if (context == null || remoteViews == null) return

        updateCaptionText(remoteViews, context)
        remoteViews.setTextViewText(R.id.tv_set_title, playState?.setTitle)
        // An empty or null cover URL shows the placeholder at once and skips the network load.
        if (TextUtils.isEmpty(playState?.cover)) {
            updateCoverPlaceholder(context)
            return
        }
        // Both sides of the resize use coverSize, so the cover is requested as a square with the
        // subclass's corner radius.
        val coverSize = getCoverSize(context)
        val cacheOptions = ImageLoadOptions.create()
            .enableBitmapResult()
            .setResizeMode(2)
            .setCornerRadiusPx(getCornerRadius(context))
            .setResizeSizePx(coverSize, coverSize)
        // Keeps the provider instance, so the callbacks can call its private update methods after
        // loadCoverAsync returns.
        val instance = this
        // The square coverSize × coverSize request matches setResizeSizePx, and the cache key is
        // derived from the options together with the cover URL.
        BitmapLoader.loadBitmap(context, cacheOptions.getCacheKey(playState?.cover), coverSize, coverSize, object : BitmapLoader.BitmapLoadCallback {
                override fun onLoaded(bitmap: Bitmap?) {
                    // A null bitmap changes nothing, so the cover view keeps whatever it showed
                    // before.
                    mainHandler.postSafely {
                        if (bitmap != null) {
                            // 更新组件封面图片
                            applyCoverBitmap(instance, context, bitmap)
                        }
                    }
                }

                // A load error shows the placeholder, so the cover view is not left on a stale
                // image.
                override fun onError(e: Exception?) {
                    // 加载本地地址的默认封面
                    mainHandler.postSafely { applyDefaultCover(instance, context) }
                }
            })
    }

    /**
     * Forwards to updateCoverPlaceholder on the given instance; used from the load callback.
     */
    private fun applyDefaultCover(mBasePlayWidget: BasePlayWidget, context: Context?) {
        mBasePlayWidget.updateCoverPlaceholder(context)
    }

    private fun applyCoverBitmap(mBasePlayWidget: BasePlayWidget, context: Context?, bitmap: Bitmap?) {
        mBasePlayWidget.updateCoverImage(context, bitmap)
    }
}
