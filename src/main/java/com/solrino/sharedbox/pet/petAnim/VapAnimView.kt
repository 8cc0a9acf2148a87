/*
 * Wraps AnimView so that each player callback becomes a Message posted to a LeakSafeHandler, and
 * handleMessage then forwards it to playerListener. The view starts with center-crop scaling at
 * full volume and builds the callback and the handler in init. It drops both, together with
 * playerListener, in release when it is detached, and rebuilds the callback and the handler on
 * reattach. totalFrames is copied from the config when it becomes ready, and setIsLoopPlayer and
 * setMuteSwitch adjust loop count and volume.
 */
package com.solrino.sharedbox.pet.petAnim

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import animcallback.AnimListener
import quavivio.ScaleMode
import app.log.AppLogger
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.sharedbox.quavivio.AnimInfo
import com.solrino.sharedbox.quavivio.AnimView
import java.io.File

class VapAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AnimView(context, attrs, defStyleAttr) {

    var playerListener: PetAnimListener? = null
    /**
     * Null between release() and the next onAttachedToWindow; every callback goes through ?.let,
     * so events arriving in that gap are dropped.
     */
    private var messageHandler: LeakSafeHandler? = null
    /**
     * Stays 0 until onVideoConfigReady reports a config.
     */
    var totalFrames = 0
        private set
    private var started = false

    private var muted = true

    init {
        initView()
    }

    private fun initMessageHandler() {
        messageHandler = LeakSafeHandler { msg -> handleMessage(msg) }
    }

    private fun initAnimListener() {
        animListener = object : AnimListener {

            override fun onVideoConfigReady(config: AnimInfo): Boolean {
                totalFrames = config.totalFrames
                messageHandler?.let { handler ->
                    val message = Message.obtain()
                    message.what = MSG_CONFIG_READY
                    handler.sendMessage(message)
                }
                return true
            }

            override fun onVideoStart() {
                messageHandler?.let { handler ->
                    val message = Message.obtain()
                    message.what = MSG_VIDEO_START
                    handler.sendMessage(message)
                }
            }

            override fun onVideoRender(i: Int, info: AnimInfo?) {
                // A null info sends nothing for that frame.
                if (info != null) {
                    // 距总帧数还剩3帧时按播放到末尾处理
                    val lastIndex = info.totalFrames - i
                    // Checked before the i == 1 case. With 100 total frames, index 97 gives 3 and
                    // sends MSG_VIDEO_LAST_FRAME. With only 4 frames, index 1 also gives 3, so it
                    // counts as the last frame and no reset is sent.
                    if (lastIndex == 3) {
                        messageHandler?.let { handler ->
                            val message = Message.obtain()
                            message.what = MSG_VIDEO_LAST_FRAME
                            handler.sendMessage(message)
                        }
                    } else if (i == 1) {
                        messageHandler?.let { handler ->
                            val message = Message.obtain()
                            message.what = MSG_VIDEO_RESET
                            handler.sendMessage(message)
                        }
                    }
                }
            }

            override fun onVideoComplete() {
                messageHandler?.let { handler ->
                    val message = Message.obtain()
                    message.what = MSG_VIDEO_COMPLETE
                    handler.sendMessage(message)
                }
            }

            override fun onVideoStop() {
                messageHandler?.let { handler ->
                    val message = Message.obtain()
                    message.what = MSG_VIDEO_STOP
                    handler.sendMessage(message)
                }
            }

            override fun onFailed(arg1: Int, obj: String?) {
                messageHandler?.let { handler ->
                    val message = Message.obtain()
                    message.what = MSG_VIDEO_FAILED
                    // The error code and text travel in arg1 and obj, which handleMessage reads
                    // back in that order.
                    message.arg1 = arg1
                    message.obj = obj
                    handler.sendMessage(message)
                }
            }
        }
    }

    private fun initView() {
        scaleType = ScaleMode.CENTER_CROP
        // Starts unmuted at volume 1, overriding the field's initial true.
        setMuteSwitch(false)

        initAnimListener()
        initMessageHandler()
    }

    fun isMuted(): Boolean {
        return muted
    }

    fun isPlaying(): Boolean {
        return started
    }

    override fun stopPlay() {
        super.stopPlay()
        started = true
    }

    override fun startPlay(file: File) {
        started = false
        super.startPlay(file)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The handler and the animListener cleared by release() are both recreated here.
        if (messageHandler == null) {
            initAnimListener()
            initMessageHandler()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing on detach stops playback and clears every listener, so a view moved between
        // parents loses its playerListener.
        release()
    }

    fun setIsLoopPlayer(isLoopPlayer: Boolean) {
        if (isLoopPlayer) {
            loop = Int.MAX_VALUE
        } else {
            loop = 1
        }
    }

    fun setMuteSwitch(mute: Boolean) {
        if (mute) {
            setAudioVolume(0f)
        } else {
            setAudioVolume(1f)
        }
        // Tracks the last call so that isMuted matches the 0 or 1 volume just set.
        muted = mute
    }

    /**
     * Stops playback and detaches the AnimView callback first, then restores volume 1, then clears
     * the handler's callback before dropping the reference; muted keeps its last value.
     */
    fun release() {
        stopPlay()
        animListener = null
        setAudioVolume(1f)
        playerListener = null
        messageHandler?.setCallback(null)
        messageHandler = null
    }

    /**
     * Maps each code posted by the AnimListener callbacks to one playerListener call; unknown
     * codes do nothing, and every message is reported handled.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_CONFIG_READY -> {
                playerListener?.onPause()
            }

            MSG_VIDEO_START -> {
                playerListener?.onIndexChanged(1)
            }

            MSG_VIDEO_COMPLETE -> {
                playerListener?.onStart()
            }

            MSG_VIDEO_STOP -> {
                playerListener?.onEnd()
            }

            MSG_VIDEO_FAILED -> {
                val errorType = msg.arg1
                // arg1 and obj were filled by onFailed; obj may be null.
                val errorMsg = msg.obj as String?
                AppLogger.playAnimInfo(TAG, "handleMessage(): ANIM_PLAYER_FAILED，errorType = $errorType， errorMsg = $errorMsg")
                playerListener?.onStateChanged(errorMsg, errorType)
            }

            MSG_VIDEO_RESET -> {
                playerListener?.onCancel()
            }

            MSG_VIDEO_LAST_FRAME -> {
                playerListener?.onResume()
            }

            else -> {}
        }
        return true
    }

    /**
     * Message codes shared by the callbacks and handleMessage; each must stay distinct.
     */
    companion object {
        const val TAG = "PetVapVideoView"
        private const val MSG_CONFIG_READY = 1001
        private const val MSG_VIDEO_START = 1002
        private const val MSG_VIDEO_COMPLETE = 1003
        private const val MSG_VIDEO_STOP = 1004
        private const val MSG_VIDEO_FAILED = 1005
        private const val MSG_VIDEO_RESET = 1006
        private const val MSG_VIDEO_LAST_FRAME = 1007
    }
}
