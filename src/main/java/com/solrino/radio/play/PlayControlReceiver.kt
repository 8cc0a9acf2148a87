/*
 * Handles broadcasts from widget and notification controls and turns each action string into a
 * playback command or a navigation into the app. onReceive reads the action and a source type,
 * then routes to a handler. Most handlers first check the login-guide gate, and the seek handlers
 * also check the play limit, before touching the player. Commands that need the player run only
 * while the play service is bound; otherwise the receiver opens the play screen. Navigation goes
 * through the in-app jumper when the collect module is active, and through a scheme URL when it is
 * not.
 */
package com.solrino.radio.play

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import chat.JumpServiceLocator
import com.solrino.collect.login.guide.LoginGuidePrefs
import com.solrino.collect.route.CollectModule
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.radio.extension.createLauncherIntent
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.jump.RadioDramaJumper
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.radio.play.widget.WidgetClickTracker
import com.solrino.radio.play.widget.WidgetRefresher
import com.solrino.radio.utils.RadioPlayLimitManager
import app.config7.SchemeUrls
import app.log.AppLogger

class PlayControlReceiver : BroadcastReceiver() {

    companion object {

        const val TAG = "PlayControlReceiver"

        /**
         * Intent extra that carries the source type. It is passed on to click tracking and to the
         * launcher intent.
         */
        const val FROM_TYPE_KEY = "KEY_TO_APP_FROM_TYPE"

        /**
         * Step in milliseconds for one forward or rewind press.
         */
        private const val SEEK_STEP_MS = 15 * 1000

        //播放暂停
        const val ACTION_PLAY_STATUS = "com.solrino.kilaaudio.radioPlayStatus"

        //上一个
        const val ACTION_PLAY_PREV = "com.solrino.kilaaudio.radioPlayPrev"

        //下一个
        const val ACTION_PLAY_NEXT = "com.solrino.kilaaudio.radioPlayNext"

        //快进
        const val ACTION_PLAY_FORWARD ="com.solrino.kilaaudio.radioPlayForward"

        //快退
        const val ACTION_PLAY_REWIND= "com.solrino.kilaaudio.radioPlayRewind"

        //跳转到播放页
        const val ACTION_TO_PLAY_ACTIVITY = "com.solrino.kilaaudio.toRadioPlayActivity"

        //跳转到app
        const val ACTION_TO_APP = "com.solrino.kilaaudio.toApp"

        /**
         * 直接打开播放页
         */
        fun openPlayActivity(context: Context?, fromType: Int) {
            // The click is tracked before launching, so every path that reaches this method counts
            // exactly one click.
            WidgetClickTracker.trackClick(fromType)
            context?.startActivity(createLauncherIntent(context, fromType))
        }

        /**
         * 从桌面小部件启动剧集详情界面
         * @param mFromType 来源的类型
         */
        fun openDramaSetDetail(context: Context?, mFromType: Int) {
            // The manager is fetched before the null check because its jump extra is only needed
            // on the collect-module branch.
            val playManager = RadioPlayServiceManager.getInstance()
            val radioDramaSet = RadioPlaySPProvider.getLastRadioDramaSet(context)
            // With no saved drama set there is nothing to restore, so the plain play screen opens
            // instead. The early return keeps the click from being tracked twice, since
            // openPlayActivity tracks it itself.
            if (radioDramaSet == null) {
                openPlayActivity(context, mFromType)
                return
            }

            WidgetClickTracker.trackClick(mFromType)
            // When the collect module is active, navigation goes straight to the stream screen and
            // the jump extra is flagged as a restore. Otherwise it falls back to a scheme URL
            // built from the same set and drama ids.
            if (CollectModule.getInstance().isActive()) {
                val dramaId = radioDramaSet.radioDramaId
                val setId = radioDramaSet.setId
                RadioStatusChecker.startStreamActivityOrdered(
                    context, dramaId, setId,
                    playManager.getJumpExtraOrDefault()?.setRestoreScene(true)
                )
            } else {
                val url = SchemeUrls.radioDramaPlayUrl(radioDramaSet.setId, radioDramaSet.radioDramaId)
                JumpServiceLocator.getInstance().appJumpService.launchFromScheme(context, url)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val playManager = RadioPlayServiceManager.getInstance()
        // A null intent or a missing extra both give source type 0.
        val fromType = intent?.getIntExtra(FROM_TYPE_KEY, 0) ?: 0
        // The source type is read before this check. An intent without an action is dropped, and
        // actions that match no branch are ignored. The calendar branch passes an empty page
        // string when that extra is missing.
        val action = intent?.action ?: return
        when (action) {
            ACTION_PLAY_FORWARD -> handlePlayForwardAction(playManager, context, fromType)
            ACTION_PLAY_REWIND -> handlePlayRewindAction(playManager, context, fromType)
            ACTION_PLAY_STATUS -> handlePlayStatusAction(playManager, context, fromType)
            ACTION_TO_APP -> openPlayActivity(context, fromType)
            ACTION_TO_PLAY_ACTIVITY -> openDramaSetDetail(context, fromType)
            ACTION_PLAY_NEXT -> handlePlayNextAction(playManager, context, fromType)
            ACTION_PLAY_PREV -> handlePlayPrevAction(playManager, context, fromType)
            "com.solrino.kilaaudio.actionRadioCalendarRequestData" ->
                WidgetRefresher.instance
                    .requestRadioCalendar(context, intent.getStringExtra("key_request_page").orEmpty())

            "com.solrino.kilaaudio.widgetResetPlayerListeningData" -> handleResetPlayerListening(playManager)
            "com.solrino.kilaaudio.actionToRadioDramaDetailActivity" ->
                handleToRadioDramaDetailAction(
                    context, intent, fromType
                )
        }
    }

    private fun handlePlayStatusAction(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        // While the login guide intercepts audio, the tap is logged and dropped without changing
        // playback.
        if (LoginGuidePrefs.instance.isAudioLoginGuideIntercept()) {
            AppLogger.radioInfo(TAG, "handlePlayStatusAction isLoginGuideIntercept return")
            return
        }
        togglePlayStatus(playManager, context, fromType)
    }

    private fun handlePlayRewindAction(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        // Seeking is blocked either by the login guide or by the play limit. Play/pause, next and
        // previous check only the login guide.
        if (LoginGuidePrefs.instance.isAudioLoginGuideIntercept()
            || RadioPlayLimitManager.getInstance().isPlayLimited()
        ) {
            AppLogger.radioInfo(TAG, "handlePlayRewindAction isLoginGuideIntercept isMemberGuideIntercept return")
            return
        }
        seekBackward(playManager, context, fromType)
    }

    private fun handlePlayForwardAction(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        if (LoginGuidePrefs.instance.isAudioLoginGuideIntercept()
            || RadioPlayLimitManager.getInstance().isPlayLimited()
        ) {
            AppLogger.radioInfo(TAG, "handlePlayForwardAction isLoginGuideIntercept isMemberGuideIntercept return")
            return
        }
        seekForward(playManager, context, fromType)
    }

    private fun handlePlayNextAction(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        if (LoginGuidePrefs.instance.isAudioLoginGuideIntercept()) {
            AppLogger.radioInfo(TAG, "handlePlayNextAction isLoginGuideIntercept return")
            return
        }
        playNext(playManager, context, fromType)
    }

    private fun handlePlayPrevAction(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        if (LoginGuidePrefs.instance.isAudioLoginGuideIntercept()) {
            AppLogger.radioInfo(TAG, "handlePlayPrevAction isLoginGuideIntercept return")
            return
        }
        playPrev(playManager, context, fromType)
    }

    private fun handleResetPlayerListening(playManager: RadioPlayServiceManager) {
        // Resetting listening stats only makes sense with a bound service; when unbound the
        // broadcast has no effect.
        if (playManager.isPlayServiceBound) {
            playManager.resetListeningStats()
        }
    }

    private fun handleToRadioDramaDetailAction(context: Context?, intent: Intent?, fromType: Int) {
        // A null context skips everything, including click tracking.
        context?.let {
            WidgetClickTracker.trackClick(fromType)
            // Missing extras default to radio id 0 and biz type 0, and these values are still used
            // for the jump.
            val radioId = intent?.getLongExtra("key_radio_id", 0) ?: 0L
            val dramaBizType = intent?.getIntExtra("key_radio_biz_type", 0) ?: 0
            // The same collect-module split as in openDramaSetDetail: a typed detail bean for the
            // in-app jumper, or a scheme URL for the other path.
            if (CollectModule.getInstance().isActive()) {
                val dataRadioDramaDetailBean = DataRadioDetailJump.Builder()
                    .radioDramaId(radioId)
                    .bizType(dramaBizType)
                    .build()
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(it, dataRadioDramaDetailBean)
            } else {
                val path = SchemeUrls.radioDramaDetailUrl(radioId, dramaBizType)
                JumpServiceLocator.getInstance().appJumpService.launchFromScheme(it, path)
            }
        }
    }

    /**
     * 播放和暂停
     */
    private fun togglePlayStatus(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        // The branches are checked in order. If audio is playing, it is paused. If it is not
        // playing but the remote flag is set, the drama detail opens instead of resuming. If
        // neither holds, playback starts.
        when {
            playManager.isRemotePlaying -> playManager.pause(318)
            playManager.isRemoteFlagSet -> openDramaSetDetail(context, fromType)
            else -> {
                // Status actions are posted before playback starts, so listeners get the current
                // state first.
                playManager.postAllStatusActions()
                playManager.startPlayback()
            }
        }
    }

    /**
     * 前进
     */
    private fun playNext(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        fun dispatchNext() {
            playManager.playNextOrPrevious(true, 6)
        }
        // Next, previous and both seeks share one rule: act on the player only when the service is
        // bound, and otherwise open the play screen so the user can start from there.
        if (playManager.isPlayServiceBound) dispatchNext() else openPlayActivity(context, fromType)
    }

    /**
     * 后退
     */
    private fun playPrev(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        fun dispatchPrev() {
            playManager.playNextOrPrevious(false, 6)
        }
        if (playManager.isPlayServiceBound) dispatchPrev() else openPlayActivity(context, fromType)
    }

    /**
     * 快进
     */
    private fun seekForward(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        fun dispatchForward() {
            // The target is the current position plus 15000 ms. For example, 40000 becomes 55000.
            // The sum is passed to seekTo without any clamping in this code.
            val currentPlayerPosition = playManager.getCurrentPosition()
            playManager.seekTo(currentPlayerPosition + SEEK_STEP_MS)
        }
        if (playManager.isPlayServiceBound) dispatchForward() else openPlayActivity(context, fromType)
    }

    /**
     * 快退
     */
    private fun seekBackward(playManager: RadioPlayServiceManager, context: Context?, fromType: Int) {
        fun dispatchBackward() {
            val currentPlayerPosition = playManager.getCurrentPosition()
            // The target is the current position minus 15000 ms. For example, 10000 becomes -5000.
            // This code applies no lower bound before calling seekTo.
            playManager.seekTo(currentPlayerPosition - SEEK_STEP_MS)
        }
        if (playManager.isPlayServiceBound) dispatchBackward() else openPlayActivity(context, fromType)
    }
}
