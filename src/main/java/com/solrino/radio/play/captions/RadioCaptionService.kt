/*
 * Bound service that shows and hides a desktop caption overlay and relays the overlay's user
 * actions back to one client. Clients call showCaption on the AIDL binder, and each action is
 * posted to a main-looper handler with what set to its actionType, so state changes and overlay
 * calls run on the main thread. Three int flags (pause, caption switch, play) count as on when
 * isValueOne holds. Their combination decides whether startProxy creates and shows a
 * RadioDeskCaptionUiController or releaseProxy hides it and drops it. Overlay interactions pass
 * through listener, which wraps them in RadioCaptionAction codes and forwards them to the
 * registered RadioCaptionCallback.
 */
package com.solrino.radio.play.captions

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.log.config.LogConfig
import com.solrino.base.utils.ReceiverUtils
import com.solrino.radio.RadioCaptionCallback
import com.solrino.radio.RadioCaptionInterface
import com.solrino.radio.extension.boolToInt
import com.solrino.radio.extension.initAppServices
import com.solrino.radio.extension.initBaseDirFromIntent
import com.solrino.radio.extension.isValueOne
import com.solrino.radio.play.RadioCaptionConfig
import com.solrino.radio.play.RadioPlaySPProvider
import com.solrino.radio.play.forground.RadioCaptionAction
import com.solrino.sharedbox.receiver.ProcessBroadcastReceiver
import app.log.AppLogger
import java.lang.ref.WeakReference

/**
 * 桌面字幕服务，负责字幕UI的显示与隐藏、SP读取。
 */
class RadioCaptionService : Service() {

    /**
     * 暂停状态。
     */
    private var pauseState: Int = 0

    /**
     * 字幕栏开关状态。
     */
    private var captionSwitch: Int = 0

    /**
     * 播放状态。
     */
    private var playState: Int = 0

    /**
     * Non-null only between startProxy and releaseProxy. After a release the next start builds a
     * new controller and attaches the listener again.
     */
    private var captionProxy: RadioDeskCaptionUiController? = null
    /**
     * Only one client callback is held: registering replaces it, and unregistering clears it
     * whatever argument is passed.
     */
    private var callback: RadioCaptionCallback? = null

    /**
     * pic and lrcUrl are refreshed from the last saved drama set each time the overlay is shown
     * successfully.
     */
    private var pic: String? = null
    private var lrcUrl: String? = null

    private var receiver: ProcessBroadcastReceiver? = null

    private val binder: IBinder = CaptionBinder(this)

    /**
     * Messages whose obj is not a RadioCaptionAction are dropped, and unlisted codes are ignored.
     */
    private val handler = LeakSafeHandler(
        Looper.getMainLooper(),
        Handler.Callback { message ->
            val captionAction = message.obj as? RadioCaptionAction ?: return@Callback false
            when (message.what) {
                3000 -> applySetInfo()
                // 3001 replaces all three flags at once; the overlay is shown only if it is
                // playing, the switch is on and it is not paused.
                3001 -> {
                    pauseState = captionAction.status
                    captionSwitch = captionAction.value
                    playState = captionAction.visibility
                    startIfReady()
                }
                // With play on, the switch off and no pause, evaluateState neither starts nor
                // releases, so an overlay that is already showing stays.
                3002 -> {
                    pauseState = captionAction.status
                    evaluateState()
                }
                // Both playState branches in updateProxyState act the same, so the result depends
                // only on switch and pause; the play icon is updated afterwards.
                3003 -> {
                    playState = captionAction.visibility
                    updateProxyState()
                }
                3004 -> {
                    captionSwitch = captionAction.value
                    updateCaptionState()
                }
                3006 -> setProxyLoop(captionAction)
                3007 -> captionProxy?.setCaptionText(captionAction.captionText)
            }
            false
        }
    )

    private val listener: CaptionListener = object : CaptionListener {
        override fun onPlay() {
            notifyPlayAction(RadioCaptionAction(4000))
        }

        override fun onAction(caption: RadioCaptionAction) {
            notifyPlayAction(caption)
        }

        override fun onNext() {
            notifyPlayAction(RadioCaptionAction(4003))
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
            notifyPlayAction(RadioCaptionAction(4001).apply {
                playingFlag = boolToInt(isPlaying)
            })
        }

        override fun onLoopChanged(isLoop: Boolean) {
            // The lock state is persisted in RadioCaptionConfig before the client is told through
            // action 4006.
            RadioCaptionConfig.setCaptionLocked(isLoop)
            notifyPlayAction(RadioCaptionAction(4006))
        }

        override fun onStop() {
            // The switch is persisted as off and reported as 0, but this service's captionSwitch
            // field stays unchanged until a 3001 or 3004 action arrives.
            RadioCaptionConfig.setCaptionSwitch(false)
            notifyPlayAction(RadioCaptionAction(4004).apply {
                captionSwitch = 0
            })
        }

        override fun onSwitchChanged(switchFlag: Boolean) {
            notifyPlayAction(RadioCaptionAction(4005).apply {
                this.followFlag = boolToInt(switchFlag)
            })
        }
    }

    fun setPic(pic: String?) {
        this.pic = pic
    }

    /** 处理字幕操作。 */
    fun sendCaptionAction(caption: RadioCaptionAction) {
        // Posting to the handler moves the work from the calling binder thread onto the main
        // looper; what carries the actionType that the handler switches on.
        val msg = Message.obtain()
        msg.what = caption.actionType
        msg.obj = caption
        handler.sendMessage(msg)
    }

    private fun applySetInfo() {
        // Acts on an overlay that is already showing; it does nothing when no set is saved or no
        // overlay exists.
        val set = RadioPlaySPProvider.getLastRadioDramaSet(applicationContext) ?: return
        captionProxy?.loadCover(set.setPic)
        captionProxy?.setLrcText(set.setLrcUrl)
    }

    private fun startIfReady() {
        if (isValueOne(playState) && isValueOne(captionSwitch) && !isValueOne(pauseState)) {
            startProxy()
        } else {
            releaseProxy()
        }
    }

    private fun evaluateState() {
        if (!isValueOne(pauseState)) {
            if (isValueOne(playState)) {
                if (isValueOne(captionSwitch)) {
                    startProxy()
                }
            } else {
                releaseProxy()
            }
        } else {
            releaseProxy()
        }
    }

    private fun notifyPlayAction(action: RadioCaptionAction) {
        // Failures from the remote callback are logged and swallowed so that a client gone away
        // does not break overlay handling.
        try {
            AppLogger.radioInfo(TAG, "caption service notifyPlayAction = $action")
            callback?.onCaptionChanged(action)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "caption service notifyPlayAction e = $e")
        }
    }

    private fun loadSetInfo() {
        val set = RadioPlaySPProvider.getLastRadioDramaSet(
            applicationContext
        ) ?: return
        setPic(set.setPic)
        lrcUrl = set.setLrcUrl
    }

    private fun updateProxyState() {
        if (isValueOne(playState)) {
            if (isValueOne(captionSwitch)) {
                if (isValueOne(pauseState)) {
                    releaseProxy()
                } else {
                    startProxy()
                }
            } else {
                releaseProxy()
            }
        } else {
            if (isValueOne(captionSwitch)) {
                if (isValueOne(pauseState)) {
                    releaseProxy()
                } else {
                    startProxy()
                }
            } else {
                releaseProxy()
            }
        }
        captionProxy?.updatePlayIcon(playState)
    }

    private fun updateCaptionState() {
        if (isValueOne(captionSwitch)) {
            if (isValueOne(pauseState)) {
                releaseProxy()
            } else if (isValueOne(playState)) {
                startProxy()
            } else {
                releaseProxy()
            }
        } else {
            releaseProxy()
        }
    }

    private fun setProxyLoop(caption: RadioCaptionAction) {
        captionProxy?.setLocked(isValueOne(caption.lockState))
    }

    private fun startProxy() {
        // Without overlay permission nothing is created or shown.
        if (!RadioCaptionManager.canDrawOverlays(applicationContext)) {
            return
        }
        if (captionProxy == null) {
            captionProxy = RadioDeskCaptionUiController()
            captionProxy?.setListener(listener)
        }
        // Set info and action 4008 are sent only when show() returns true; on false the controller
        // is kept but gets no data.
        if (captionProxy?.show() == true) {
            loadSetInfo()
            captionProxy?.setCaptionInfo(playState, pic, lrcUrl)
            notifyPlayAction(RadioCaptionAction(4008))
        }
    }

    private fun releaseProxy() {
        captionProxy?.hide()
        captionProxy = null
    }

    /** 注册进程广播接收器。 */
    private fun registerReceiver() {
        try {
            // Reuses the receiver instance across calls, so the same object is the one
            // unregistered in onDestroy.
            val receiverInstance = receiver ?: ProcessBroadcastReceiver().also {
                receiver = it
            }
            ReceiverUtils.registerReceiver(
                this,
                receiverInstance,
                IntentFilter(LogConfig.getInstance().getFlushAction())
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** 注销进程广播接收器。 */
    private fun unregisterReceiverSafely() {
        // The receiver field is not cleared after unregistering.
        try {
            receiver?.let {
                unregisterReceiver(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getPic(): String? {
        return pic
    }

    fun getPauseState(): Int {
        return pauseState
    }

    fun getCaptionSwitch(): Int {
        return captionSwitch
    }

    fun getPlayState(): Int {
        return playState
    }

    /**
     * These setters change the flags without showing or hiding the overlay; only the handler paths
     * do that.
     */
    fun setCaptionSwitch(flag: Int) {
        this.captionSwitch = flag
    }

    fun setPlayState(playState: Int) {
        this.playState = playState
    }

    fun setPauseState(pauseState: Int) {
        this.pauseState = pauseState
    }

    override fun onBind(intent: Intent?): IBinder {
        // The base directory is set up from the intent on every bind, before the binder is
        // returned.
        initBaseDirFromIntent(intent)
        AppLogger.radioInfo(TAG, "caption service onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        val app = application
        app.initAppServices()
        registerReceiver()
        AppLogger.radioInfo("RadioCaptionService onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.radioInfo(TAG, "caption service onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        AppLogger.radioInfo(TAG, "caption service onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.radioInfo(TAG, "RadioCaptionService onDestroy")
        // Hides the overlay before unregistering the receiver and flushing logs.
        releaseProxy()
        unregisterReceiverSafely()
        AppLogger.flush()
    }

    /**
     * 伴生对象，定义常量与 Binder 实现。
     */
    companion object {
        const val TAG: String = "RadioCaptionService"

        /**
         * AIDL 接口实现，onBind 时返回。
         */
        class CaptionBinder(service: RadioCaptionService) :
            RadioCaptionInterface.Stub() {
            /**
             * A weak reference keeps remote holders of the binder from keeping the service alive.
             * Once the service is collected, every binder call does nothing.
             */
            private var serviceRef: WeakReference<RadioCaptionService>? = WeakReference(service)

            override fun registerCallback(cb: RadioCaptionCallback?) {
                AppLogger.radioInfo("caption service registerCallback")
                val secondaryService = serviceRef?.get()
                secondaryService?.callback = cb
            }

            override fun unregisterCallback(cb: RadioCaptionCallback?) {
                AppLogger.radioInfo("caption service unregisterCallback")
                val secondaryService = serviceRef?.get()
                secondaryService?.callback = null
            }

            override fun showCaption(action: RadioCaptionAction?) {
                AppLogger.radioInfo("caption service playNotifyCaptionAction " + action?.actionType)
                if (action != null) {
                    serviceRef?.get()?.sendCaptionAction(action)
                }
            }
        }
    }
}
