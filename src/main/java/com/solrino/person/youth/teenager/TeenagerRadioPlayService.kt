/*
 * Plays a list of teenager-mode radio entries in a foreground service, driven by the app, the
 * notification bar, headset and bluetooth broadcasts and the system media session. RadioBinder,
 * TeenagerRadioPlayReceiver and the MediaSession callback all feed into play, pause, playNext,
 * playPrevious, seekTo and the two stop methods. Each entry change throws away the old player and
 * builds a new one that prepares asynchronously, and playback actually starts in its prepared
 * listener. setPlayingState keeps the progress poller, notification, session state and the single
 * TeenagerPlayerListener in step.
 */
package com.solrino.person.youth.teenager

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.ReceiverUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.collect.player.PlayerFactory
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.person.youth.radio.RadioNotification
import com.solrino.person.youth.radio.TeenagerRadioActivity
import app.log.AppLogger
import tv.danmaku.uxijk.media.player.IMediaPlayer

/**
 * Radio player service for teenager mode: plays the radio list and exposes its controls
 * through a binder, the notification bar and a media session.
 */
class TeenagerRadioPlayService : Service() {
    /**
     * Created in onCreate and returned from every onBind, so all bound clients share this one
     * instance.
     */
    private var binder: RadioBinder? = null
    private var notificationHelper: RadioNotification? = null
    /**
     * Registered in initReceiver and unregistered in onDestroy.
     */
    private var receiver: TeenagerRadioPlayReceiver? = null

    /**
     *  Media player
     */
    private var player: IMediaPlayer? = null

    /**
     *  Playlist
     */
    private val radioList = ArrayList<DataTeenagerMode>()

    /**
     *  Whether skipping to the next or previous entry is disabled
     */
    private var nextDisabled = false

    /**
     * Only one listener is held: addListener replaces it and removeListener clears it. Every call
     * on it is null-safe, so events are dropped while none is attached.
     */
    private var callback: TeenagerPlayerListener? = null

    /**
     *  Currently playing broadcast information
     */
    private var currentRadio: DataTeenagerMode? = null
    /**
     *  Index of the current entry in the list
     */
    private var currentIndex = -1
    /**
     * Whether the radio was stopped and left the foreground
     */
    private var stopped = false
    /**
     * Whether to start playing automatically after getting the audio focus
     */
    private var resumeOnFocus = false
    private val TAG: String = "TeenagerRadioPlayService"
    /**
     * Period of the progress poller, and also the delay before its first run after playback
     * starts.
     */
    private val progressIntervalMs: Long = 200
    /**
     * Play progress query handler
     */
    private val handler = LeakSafeHandler()

    /**
     * Media session for lock screen and notification bar control
     */
    private var mediaSession: MediaSession? = null

    /**
     * Supported playback actions for media session
     */
    private val playbackActions = PlaybackState.ACTION_PLAY or
            PlaybackState.ACTION_PAUSE or
            PlaybackState.ACTION_SKIP_TO_NEXT or
            PlaybackState.ACTION_SKIP_TO_PREVIOUS or
            PlaybackState.ACTION_PLAY_PAUSE

    /**
     * Polling query playback progress callback
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Removing and reposting itself first keeps exactly one pending copy and keeps polling
            // going even on the early returns below. The loop ends only when setPlayingState, the
            // prepared listener, playNext or onDestroy removes it.
            handler.removeCallbacks(this)
            handler.postDelayed(this, progressIntervalMs)
            // Positions of 0 or less, which is what the getter returns when no player exists, are
            // not reported.
            val position: Int = currentPosition
            if (position <= 0) {
                return
            }
            if (position <= 0) {
                return
            }
            try {
                // The false flag separates periodic updates from seekTo, which passes true.
                callback?.onPlayStateChange(
                    position,
                    false
                )
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pauses on audio focus loss and resumes when the focus comes back
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        AppLogger.common(TAG, "PlayService onAudioFocusChange=$focusChange")
        when (focusChange) {
            // Resumes only if a focus loss paused playback. The flag is cleared either way, so a
            // later gain after a user pause does not restart audio.
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (resumeOnFocus) {
                    play()
                }
                resumeOnFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> if (isPlaying) {
                pause()
                resumeOnFocus = true
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        AppLogger.common(TAG, "PlayService onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = RadioNotification(applicationContext)
        binder = RadioBinder()
        initReceiver()
        initMediaSession()
        val notificationHelper = notificationHelper
        if (notificationHelper != null) {
            // The service enters the foreground at creation, before any entry plays. stopRadio and
            // stopPlayback leave the foreground, and resume enters it again.
            startForeground(
                notificationHelper.id,
                notificationHelper.notificationObject
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)

        // Remove pending callbacks and messages from the handler
        handler.removeCallbacksAndMessages(null)
        // The player is released on a pool thread through releasePlayer, while the session and
        // audio focus are released here.
        releasePlayer()
        mediaSession?.release()
        mediaSession = null
        abandonAudioFocus()
    }

    fun playRadio(playInfo: DataTeenagerMode) {
        // Accepts only type 105 entries whose link begins with http, which also admits https.
        // Anything else shows a toast and leaves the current player untouched.
        if ((playInfo.type != 105
                || !playInfo.link.startsWith("http"))
        ) {
            ToastUtils.postResource(R.string.no_url)
            return
        }
        try {
            // Listener errors are caught so that a failing client cannot stop the new entry from
            // loading.
            callback?.onModeChange(playInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        notificationHelper?.updatePlayInfo(playInfo)
        startRadio(playInfo)
    }

    private fun startRadio(radio: DataTeenagerMode) {
        // The old player is always dropped, so every entry change starts from a fresh player with
        // fresh listeners.
        releasePlayer()
        createPlayer()
        AppLogger.common(TAG, "PlayService changeRadio:" + radio)
        try {
            callback?.onPageScrolled(
                701,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // If notifying the callback fails, mark playback as stopped
            AppLogger.common(TAG, "PlayService change radio play exception:" + e.message)
            // Even after this failure, the method goes on to load the link below.
            setPlayingState(false)
        }

        try {
            val link = radio.link
            val uri: Uri = Uri.parse(link)
            if (player != null) {
                player!!.setDataSource(applicationContext, uri)
                player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Preparation is asynchronous. Start, the focus request and the playing state are
                // all handled in the OnPreparedListener set by createPlayer.
                player!!.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val duration: Int
        /**
         * Get total media duration
         */
        get() = if (player != null) player!!.duration.toInt() else 0
    private val currentPosition: Int
        /**
         * Play progress
         */
        get() = if (player != null) player!!.currentPosition.toInt() else 0

    /**
     * Create MediaSession for lock screen display and system control integration.
     */
    private fun initMediaSession() {
        val session = MediaSession(this, "uxin_radio")
        mediaSession = session
        // These flags let the session receive media-button and transport-control events. The
        // callback below routes them to the same methods the binder uses.
        session.setFlags(
            MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
        )
        // Starts with only the supported actions and no playing state; updatePlaybackState fills
        // in the state and position later.
        session.setPlaybackState(
            PlaybackState.Builder()
                .setActions(playbackActions)
                .build()
        )
        session.setCallback(object : MediaSession.Callback() {
            override fun onPlay() {
                AppLogger.common(TAG, "PlayService mediaSession onPlay")
                play()
            }

            override fun onPause() {
                AppLogger.common(TAG, "PlayService mediaSession onPause")
                pause()
            }

            override fun onSkipToNext() {
                AppLogger.common(TAG, "PlayService mediaSession onSkipToNext")
                playNext()
            }

            override fun onSkipToPrevious() {
                AppLogger.common(TAG, "PlayService mediaSession onSkipToPrevious")
                playPrevious()
            }

            override fun onStop() {
                AppLogger.common(TAG, "PlayService mediaSession onStop")
                // A session stop ends the whole service through stopPlayback, rather than the
                // foreground-only stop done by stopRadio.
                stopPlayback()
            }
        })
    }

    /**
     * Create the player and register its listeners.
     */
    private fun createPlayer() {
        // The factory result may be null. In that case each listener registration below is
        // skipped, and startRadio loads nothing.
        player = PlayerFactory.createPlayer(5)
        if (player != null) {
            player!!.setOnPreparedListener(IMediaPlayer.OnPreparedListener { mediaPlayer: IMediaPlayer? ->
                handler.removeCallbacks(progressRunnable)
                requestAudioFocus()
                mediaSession?.isActive = true
                try {
                    // The listener first receives progress 0 with the full duration. Then
                    // seekTo(0) rewinds and reports position 0 with the seek flag set, all before
                    // playback starts.
                    callback?.onProgressUpdate(
                        0L,
                        duration.toLong()
                    )
                    seekTo(0)
                    // Play if prepared
                    callback?.onPageScrolled(
                        702,
                        0
                    )
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                player?.start()
                setPlayingState(true)
            })
        }
        if (player != null) {
            // When an entry ends, the state is marked stopped and the next playable entry is
            // tried. At the end of the list playNext only shows a toast, so playback stays
            // stopped.
            player!!.setOnCompletionListener {
                // When playback completes, play the next one by default
                setPlayingState(false)
                playNext()
            }
        }
        if (player != null) {
            player!!.setOnErrorListener(IMediaPlayer.OnErrorListener { iMediaPlayer: IMediaPlayer?, i: Int, i1: Int ->
                try {
                    // The player's two error codes are passed to the listener unchanged.
                    callback?.onPageSelected(
                        i,
                        i1
                    )
                    AppLogger.common(
                        TAG,
                        "onError() called with: iMediaPlayer = [" + iMediaPlayer!!.getDataSource() +
                            "], i = [" + i + "], i1 = [" + i1 + "]"
                    )
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                // Any error leaves the service in the not-playing state, with the notification and
                // session updated to match.
                setPlayingState(false)
                false
            })
        }
        if (player != null) {
            player!!.setOnInfoListener(IMediaPlayer.OnInfoListener { iMediaPlayer: IMediaPlayer?, i: Int, i1: Int ->
                try {
                    // Info events are forwarded to the listener unchanged.
                    callback?.onPageScrolled(
                        i,
                        i1
                    )
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
                false
            })
        }

        player?.setLogPath(StoragePaths.getUlogDir() + "/radioplayer")
    }

    /**
     * Requests lasting focus for the music stream with audioFocusListener, each time playback is
     * prepared or resumed.
     */
    private fun requestAudioFocus() {
        val audioManager =
            applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    private fun abandonAudioFocus() {
        val audioManager =
            applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        // Uses the same listener object, so the request made in requestAudioFocus is the one given
        // up.
        audioManager.abandonAudioFocus(audioFocusListener)
    }

    private val isPlaying: Boolean
        get() = if (player != null) {
            player!!.isPlaying
        } else false

    /**
     * Update playback state and notification UI together.
     *
     * @param isPlaying Whether playback is active
     */
    private fun setPlayingState(isPlaying: Boolean) {
        // Removing before reposting guarantees that at most one poller is pending; a false state
        // simply stops polling.
        handler.removeCallbacks(progressRunnable)
        if (isPlaying) {
            handler.postDelayed(progressRunnable, progressIntervalMs.toLong())
        }
        // Every state change reaches three places: the notification, the media session and the
        // listener.
        notificationHelper?.updatePlayState(isPlaying)
        updatePlaybackState(isPlaying)
        try {
            callback?.onLoadingChange(isPlaying)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sync the playback state to MediaSession for lock screen display.
     *
     * @param isPlaying Whether playback is active
     */
    private fun updatePlaybackState(isPlaying: Boolean) {
        // Anything other than playing is shown as paused, including after a full stop. The current
        // position and a speed of 1.0 are stored with the state.
        val playbackStateCode =
            if (isPlaying) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
        val state = PlaybackState.Builder()
            .setState(
                playbackStateCode,
                currentPosition.toLong(),
                1.0f
            )
            .setActions(playbackActions)
            .build()
        mediaSession?.setPlaybackState(state)
    }

    /**
     * Register the receiver for notification bar, headset and bluetooth actions
     */
    private fun initReceiver() {
        receiver = TeenagerRadioPlayReceiver(this)
        val filter = IntentFilter()
        filter.addAction("com.solrino.kilaaudio.action_close")
        filter.addAction("com.solrino.kilaaudio.action_next")
        filter.addAction("com.solrino.kilaaudio.action_prev")
        filter.addAction("com.solrino.kilaaudio.action_play_pause")
        filter.addAction("com.solrino.kilaaudio.action_open_radio")
        filter.addAction("com.solrino.kilaaudio.action_lock_screen_status")
        // Besides the notification actions, headset plug and bluetooth headset connection
        // broadcasts are routed to the same receiver.
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        ReceiverUtils.registerReceiver(this, receiver, filter)
    }

    /**
     * Open the radio page at the current entry of the playlist.
     */
    fun openRadioPage() {
        val intent = Intent(applicationContext, TeenagerRadioActivity::class.java)
        // The new-task flag is required because the activity is started from a service context
        // rather than from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        // currentIndex is -1 until setPlaylist has run, and radioList is empty after stopPlayback.
        bundle.putInt("RADIO_POSITION", currentIndex)
        bundle.putSerializable("RADIO_LIST", radioList)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /******** Logic of play and pause controls  */
    /**
     * Continue playing | listening to channels
     */
    fun play() {
        val radio = currentRadio
        // With no player but a remembered entry, as after stopPlayback, the entry is reloaded from
        // scratch and starts once it is prepared.
        if (player == null && null != radio) {
            AppLogger.common(TAG, "PlayService radio play afresh player")
            playRadio(radio)
            return
        }
        if (player != null) {
            // When already playing, nothing happens, so repeated play calls do not request focus
            // again or repost the poller.
            if (player!!.isPlaying) {
                return
            }
            // Resuming a paused player requests focus again and reactivates the session before
            // starting.
            requestAudioFocus()
            mediaSession?.isActive = true
            player!!.start()
            updatePlaybackState(true)

            // Notify interface update
            setPlayingState(true)
        }
    }

    /**
     * Start playing
     *
     * @param radioList List of playback channels
     * @param playIndex Playback location
     */
    fun setPlaylist(radioList: List<DataTeenagerMode>, playIndex: Int) {
        // Negative indexes are ignored. The index must also be below the list size, since it is
        // read from the list right away.
        if (playIndex < 0) {
            return
        }

        // Replace the current playlist with the given one
        this.radioList.clear()
        this.radioList.addAll(radioList)
        currentIndex = playIndex
        currentRadio = this.radioList[playIndex]
        currentRadio?.let { playRadio(it) }
    }

    /**
     * Pause playback | Stop listening to channel
     */
    fun pause() {
        // Pause keeps the player, audio focus and foreground notification, so play can continue
        // from the same position.
        if (player != null) {
            AppLogger.common(TAG, "PlayService radio pause()")
            player!!.pause()
            setPlayingState(false)
        }
    }

    private fun releasePlayer() {
        // The reference is captured first so that player can be nulled at once, and the caller can
        // create a new player without waiting for the release to finish.
        val oldPlayer = player
        if (null != oldPlayer) {
            // Release the old player off the calling thread
            ThreadPoolManager.getInstance().postTask {
                oldPlayer.release()
            }
        }
        player = null
    }

    /**
     * Jumps to the next channel in the broadcast list
     */
    fun playNext() {
        // Returns early when skipping is disabled or no entry has ever been chosen.
        if (nextDisabled || null == currentRadio) {
            return
        }
        var i = currentIndex
        // Scans forward from the entry after the current one. With types [105, 3, 105] and
        // currentIndex 0, index 1 is skipped and index 2 plays.
        while (++i < radioList.size) {
            val next = radioList[i]
            // Only entries of type 105 are playable
            if (105 != next.type) {
                continue
            }
            currentIndex = i
            currentRadio = radioList[i]
            handler.removeCallbacks(progressRunnable)
            currentRadio?.let { playRadio(it) }
            return
        }
        // If no later playable entry exists, the index and entry stay unchanged and only a toast
        // is shown.
        ToastUtils.postResource(R.string.teenager_radio_not_more_content)
    }

    /**
     * Jump to previous channel in broadcast list
     */
    fun playPrevious() {
        if (nextDisabled || null == currentRadio) {
            return
        }
        var i = currentIndex
        // Mirrors playNext in reverse. From index 2 in [105, 3, 105], it lands on index 0.
        while (--i >= 0) {
            val last = radioList[i]
            // Only entries of type 105 are playable
            if (105 != last.type) {
                continue
            }
            currentIndex = i
            currentRadio = radioList[i]
            currentRadio?.let { playRadio(it) }
            return
        }
        ToastUtils.postResource(R.string.teenager_radio_not_more_content)
    }

    /**
     * Toggle between play and pause based on current playback state.
     */
    fun togglePlayPause() {
        // Without a player, play rebuilds it from currentRadio; with no player and no entry, the
        // toggle does nothing.
        if (player == null) {
            if (null != currentRadio) {
                play()
            }
            return
        }
        if (player != null) {
            if (player!!.isPlaying) {
                pause()
            } else {
                play()
            }
        }
    }

    /**
     * Restart playback after the radio was stopped, restoring the foreground notification.
     */
    fun resume() {
        // Acts only after stopRadio; otherwise the call is ignored.
        if (stopped) {
            AppLogger.common(TAG, "PlayService radio reStart()")
            val notificationHelper = notificationHelper
            if (notificationHelper != null) {
                // The foreground state and notification were dropped by stopRadio, so they are
                // restored before playback continues.
                startForeground(
                    notificationHelper.id,
                    notificationHelper.notificationObject
                )
                val radio = currentRadio
                if (radio != null) {
                    notificationHelper.updatePlayInfo(radio)
                }
            }
            play()
            stopped = false
        }
    }

    /**
     * Jump to specified location.
     * @param time Time to jump to(ms)
     */
    fun seekTo(time: Int) {
        if (player != null) {
            val progress = time.toLong()
            // Callback APP side
            try {
                // Keeps the target at least 1000 ms before the end and not below 0 there. With a
                // 60000 ms duration, 59500 becomes 59000; with a 500 ms duration, 300 becomes 0.
                val target = if (progress <
                    player!!.duration - 1000
                ) {
                    progress
                } else {
                    (player!!.duration - 1000).coerceAtLeast(0L)
                }
                player!!.seekTo(target)
                // The listener is told the clamped position, with true marking it as a seek rather
                // than a poll.
                callback?.onPlayStateChange(target.toInt(), true)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pause playback and leave the foreground state
     */
    fun stopRadio() {
        // Pauses but keeps the player and playlist, unlike stopPlayback, so resume can continue
        // the same entry.
        if (null != player && player!!.isPlaying) {
            player!!.pause()
        }
        AppLogger.common(TAG, "PlayService radio stop()")
        setPlayingState(false)
        notificationHelper?.cancel()
        stopForeground(true)
        abandonAudioFocus()
        // Marks the state that resume looks for.
        stopped = true
    }

    /**
     * Stop the player and exit the player service.
     */
    fun stopPlayback() {
        if (player != null) {
            if (player!!.isPlaying) {
                // Unlike releasePlayer, this stops and releases the player on the calling thread.
                player!!.stop()
            }
            player!!.release()
            player = null
            mediaSession?.isActive = false
        }
        // The playlist is emptied, while currentIndex and currentRadio are kept.
        radioList.clear()
        AppLogger.common(TAG, "PlayService stopService()")
        abandonAudioFocus()
        setPlayingState(false)
        notificationHelper?.cancel()
        stopForeground(true)
        // Ends the service after it has left the foreground.
        stopSelf()
    }

    /**
     * Binder exposing the playback controls of this service
     */
    inner class RadioBinder : Binder(), TeenagerPlayer {
        /**
         * Some binder method names differ from the service methods they call: release calls
         * stopRadio, prepare calls resume, stop calls stopPlayback and reset calls playPrevious.
         */
        override fun setPlaylist(radioDataList: List<DataTeenagerMode>, i: Int) {
            this@TeenagerRadioPlayService.setPlaylist(radioDataList, i)
        }

        override fun addListener(callback: TeenagerPlayerListener) {
            this@TeenagerRadioPlayService.callback = callback
        }

        override fun release() {
            this@TeenagerRadioPlayService.stopRadio()
        }

        override fun removeListener(callback: TeenagerPlayerListener) {
            // Clears the callback, whichever listener is passed.
            this@TeenagerRadioPlayService.callback = null
        }

        override fun setCurrentMode(playInfo: DataTeenagerMode) {
            this@TeenagerRadioPlayService.playRadio(playInfo)
        }

        override fun prepare() {
            this@TeenagerRadioPlayService.resume()
        }

        override fun seekTo(i: Int) {
            this@TeenagerRadioPlayService.seekTo(i)
        }

        override fun getCurrentPosition(): Int {
            return this@TeenagerRadioPlayService.currentPosition
        }

        override fun isPlaying(): Boolean {
            return this@TeenagerRadioPlayService.isPlaying
        }

        override fun pause() {
            this@TeenagerRadioPlayService.pause()
        }

        override fun play() {
            this@TeenagerRadioPlayService.play()
        }

        override fun stop() {
            this@TeenagerRadioPlayService.stopPlayback()
        }

        override fun next() {
            this@TeenagerRadioPlayService.playNext()
        }

        override fun getDuration(): Int {
            return this@TeenagerRadioPlayService.duration
        }

        override fun reset() {
            this@TeenagerRadioPlayService.playPrevious()
        }
    }
}
