/*
 * Hosts one of two video player implementations, chosen by an integer type, fills itself with that
 * view and forwards mute, loop, playback, status queries and callbacks to it. setVideoType must
 * run first: until then the player is null, calls do nothing and isVideoPlaying returns false.
 * setVideoCallback passes the callback only to the current player, so it should follow
 * setVideoType. The stored callback lets playVideoFile report a missing file without a player.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import advert2.PlayerEventListener
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.collect.ad.view.NormalVideoView
import com.solrino.collect.ad.view.VapVideoView
import com.solrino.collect.ad.view.VideoPlayer
import java.io.File

class PetStyleVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var player: VideoPlayer? = null
    private var videoCallback: PlayerEventListener? = null

    fun isVideoPlaying(): Boolean {
        return player?.isVideoPlaying() ?: false
    }

    fun setVideoType(videoType: Int) {
        // Any unknown type is logged and falls back to the normal player; for example, 0 produces
        // a NormalVideoView.
        val videoPlayer: VideoPlayer = when (videoType) {
            TYPE_NORMAL -> {
                NormalVideoView(context)
            }

            TYPE_VAP -> {
                VapVideoView(context)
            }

            else -> {
                AppLogger.liveInfo(TAG, "videoType is error, default to = $videoType")
                NormalVideoView(context)
            }
        }
        player = videoPlayer  // 统一赋值player
        // 统一循环播放，且静音
        videoPlayer.setIsLoopPlayer(true)
        player?.setMuteSwitch(true)
        // 设置视图填充
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        removeAllViews()
        // The cast requires every VideoPlayer implementation used here to also be a View.
        addView(videoPlayer as View, layoutParams)
    }

    fun setMuteAndLoop() {
        player?.setMuteSwitch(true)
        player?.setIsLoopPlayer(true)
    }

    fun releasePlayer() {
        player?.releasePlayer()
        // The callback is unhooked before the reference is dropped, so the released player holds
        // no listener.
        player?.setVideoCallback(null)
        player = null
        videoCallback = null
    }


    fun setVideoCallback(callback: PlayerEventListener?) {
        videoCallback = callback
        player?.setVideoCallback(callback)
    }

    fun playVideoFile(file: File?) {
        if (file == null || !file.exists()) {
            // onUrlChanged carries the error message; PetStylePlayerView reacts to it by reloading
            // its picture.
            videoCallback?.onUrlChanged("file is null")
            return
        }
        // With no type set the player is null, so nothing plays and no callback fires.
        player?.startPlayer(file)
    }

    init {
        initialize()
    }

    private fun initialize() {
    }

    companion object {
        const val TAG = "PetStyleVideoPlayerView"

        const val TYPE_NORMAL = 1
        const val TYPE_VAP = 2
    }
}
