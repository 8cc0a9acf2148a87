/*
 * Keeps one process-wide controller for teenager-mode audio playback: callers set a playlist and a
 * presenter, then bind to TeenagerRadioPlayService. Once the service connects, its binder is used
 * as a TeenagerPlayer that receives the stored list and index. Playback commands are forwarded to
 * that player under the instance lock, and they do nothing while no player is held. Player events
 * flow back through playListener to the presenter. clearService drops both references, so a new
 * presenter and a new connection are needed before playback works again.
 */
package com.solrino.person.youth.teenager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.solrino.data.teenager.DataTeenagerMode
import app.log.AppLogger
import timeformat.TimeFormatter

/**
 * 青少年模式听剧播控管理类
 */
class TeenagerRadioServiceManager private constructor() {

    private var playService: TeenagerPlayer? = null
    private var presenter: TeenagerDramaPresenter? = null

    /**
     * Stays -1 until setRadioList runs, and is handed to the player together with radioList when
     * the connection completes.
     */
    private var playIndex = -1
    private var radioList: ArrayList<DataTeenagerMode> = arrayListOf()

    /**
     * Created once and reused, so bindService and unbindService pass the same ServiceConnection
     * object, which Android requires in order to unbind.
     */
    private val connectionLazy by lazy { createConnection() }
    private val connection get() = connectionLazy

    /**
     * Forwards player events to the current presenter; while presenter is null, every event is
     * dropped.
     */
    var playListener: TeenagerPlayerListener = object : TeenagerPlayerListener {

        override fun onModeChange(data: DataTeenagerMode) {
            presenter?.showPlayInfo(data)
        }

        override fun onLoadingChange(isLoading: Boolean) {
            presenter?.setLoadingVisible(isLoading)
        }

        override fun onPlayStateChange(playState: Int, isPlaying: Boolean) {
            presenter?.let {
                // The playState value itself is shown as the seek bar time, formatted by
                // TimeFormatter.
                it.updateSeekBarTime(playState, TimeFormatter.getTimeStr(playState))
            }
        }

        override fun onProgressUpdate(current: Long, total: Long) {
            // The current and total arguments are not used; the seek bar range comes from
            // getDuration, which reports 0 when no player is bound.
            presenter?.let {
                it.initSeekBar(
                    getDuration(),
                    TimeFormatter.getTimeStr(getDuration())
                )
            }
            presenter?.setLoadingVisible(true)
        }

        override fun onComplete() {
            presenter?.let {
                it.updateSeekBarTime(getDuration(), TimeFormatter.getTimeStr(getDuration()))
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Int) {
        }

        override fun onPageSelected(position: Int, positionOffset: Int) {
        }
    }

    inner class PlayServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder is cast directly, so the bound service must hand back an object that
            // implements TeenagerPlayer.
            playService = service as TeenagerPlayer
            // Uses whatever list and index setRadioList stored before the connection completed; if
            // it was never called, an empty list and index -1 are sent.
            playService?.addListener(playListener)
            playService?.setPlaylist(radioList, playIndex)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the listener is detached here; playService keeps its reference until
            // clearService runs.
            playService?.removeListener(playListener)
        }
    }

    @Synchronized
    fun setRadioList(radioList: List<DataTeenagerMode>, playIndex: Int) {
        // The list is cast, not copied, so callers must pass an ArrayList, and any later changes
        // the caller makes to it are seen here.
        this.radioList = radioList as ArrayList<DataTeenagerMode>
        this.playIndex = playIndex
    }

    fun setPresenter(presenter: TeenagerDramaPresenter) {
        this.presenter = presenter
    }

    private fun createConnection(): PlayServiceConnection {
        return PlayServiceConnection()
    }

    companion object {

        const val TAG = "TeenagerRadioServiceManager"

        /**
         * JvmName keeps the property getter from clashing on the JVM with the explicit getInstance
         * below.
         */
        @get:JvmName("lazyInstance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TeenagerRadioServiceManager() }

        @JvmStatic
        fun getInstance(): TeenagerRadioServiceManager = instance
    }

    @Synchronized
    fun bindService(context: Context) {
        AppLogger.common(TAG, "bindService....")
        context.bindService(
            Intent(context, TeenagerRadioPlayService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
    }

    @Synchronized
    fun stopPlayService() {
        AppLogger.common(TAG, "stopPlayService....")
        // Releases, then stops, then nulls both the player and the presenter, so later commands on
        // this manager do nothing until a new connection arrives.
        playService?.release()
        playService?.stop()
        clearService()
    }

    @Synchronized
    fun unbindService(context: Context) {
        AppLogger.common(TAG, "unbindService....")
        context.unbindService(connection)
    }

    @Synchronized
    fun play() {
        playService?.play()
    }

    @Synchronized
    fun getCurrentPosition(): Int {
        return playService?.getCurrentPosition() ?: 0
    }

    @Synchronized
    fun seekTo(seek: Int) {
        playService?.seekTo(seek)
    }

    @Synchronized
    fun getDuration(): Int {
        return playService?.getDuration() ?: 0
    }

    @Synchronized
    fun isPlaying(): Boolean {
        return playService?.isPlaying() ?: false
    }

    @Synchronized
    fun playNext() {
        playService?.next()
    }

    @Synchronized
    fun playPrevious() {
        playService?.reset()
    }

    @Synchronized
    fun pausePlayback() {
        playService?.pause()
    }

    @Synchronized
    fun resumePlayback() {
        playService?.prepare()
    }

    @Synchronized
    fun togglePlayPause() {
        // With no player, isPlaying is false and the play call below does nothing.
        if (isPlaying()) {
            playService?.pause()
        } else {
            playService?.play()
        }
    }

    @Synchronized
    fun stopService() {
        playService?.release()
    }

    @Synchronized
    fun clearService() {
        playService = null
        presenter = null
    }
}
