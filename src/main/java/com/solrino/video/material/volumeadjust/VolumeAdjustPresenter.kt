/*
 * Drives a dubbing volume-adjust screen: it previews the recorded voice over a muted video with
 * optional background music, then builds a final video with ffmpeg. Inputs arrive through
 * readIntent, and doRecordListening and stopRecordListening start and stop three players whose
 * levels come from the view's volume and speed values. triggerMerge hands work to a dedicated
 * HandlerThread, where adjustVolumes rescales the voice and background tracks and, only if it
 * returns 0, mergeAudioAndVideo mixes them and combines the result with the original video.
 * Progress targets and errors are posted back through safeHandler, which counts a percentage label
 * up and, after MSG_FINISH, animates to 100 and opens MixPiaTagFragment. onUIDestory stops the
 * players and quits the worker thread.
 */
package com.solrino.video.material.volumeadjust

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.player.UXAudioPlayer
import com.solrino.collect.player.UXVideoView
import com.solrino.common.activity.ContainerActivity
import com.solrino.common.activity.EdgeBundle
import com.solrino.video.R
import com.solrino.video.event.AudioRecordManager
import com.solrino.video.material.dubbing.MixPiaTagFragment
import app.ffmpeg.FfmpegCommandBuilder
import app.ffmpeg.FfmpegRunner
import app.log.AppLogger
import uxa.UxaPageProvider

class VolumeAdjustPresenter :
    BasePresenter2<VolumeAdjustView>() {
    companion object {
        private const val LOG_TAG = "VolumeAdjustPresenter"

        private const val MSG_PROGRESS_START = 0x01
        private const val MSG_FINISH = 0x02
        private const val MSG_MERGE = 0x03
        private const val MAX_BUFFER_SIZE = 512

        /**
         * Integer division: (512 - 1) / 5 = 102. adjustVolumes adds this floor to the voice level,
         * so a UI volume of 0 still yields 102.
         */
        private const val PEOPLE_VOLUME_OFFSET = (MAX_BUFFER_SIZE - 1) / 5

        /**
         * 512 / 2 = 256. The background level passed to ffmpeg is the UI value times this, so 0.5
         * gives 128.
         */
        private const val BGM_VOLUME_SCALE = MAX_BUFFER_SIZE / 2

        private const val INITIAL_VALUE = 0
        /**
         * Multiplying by 1.0f in setBgmVolume and setVoiceVolume leaves the value unchanged. It is
         * also the fallback when ui gives no value.
         */
        private const val DEFAULT_VOLUME = 1.0f
    }

    /**
     * Gates doRecordListening and stopRecordListening so that a repeated call in the same state
     * does nothing.
     */
    enum class PlayState {
        Idle,
        Playing,
    }

    private var recordAudioPath: String? = null // 刚录制完的人声音轨
    private var voicePath: String? = null // 进行过声音处理的人声音轨
    private var bgMusicPath: String? = null // 设置的背景音乐
    private var mergedBgmPath: String? = null // 调整过音量的背景音乐音轨

    private var muteVideoPath: String? = null // 去除声音的视频
    private var mergedVideoPath: String? = null // 合成的最终视频

    /**
     * Not used here except to be forwarded in the bundle to MixPiaTagFragment.
     */
    private var resUnzipPath: String? = null

    private var materialId: Long = 0
    private var themeId: Long = 0
    /**
     * Length given to the final trim-and-mix command and forwarded to the next page. It is 0 if
     * the intent lacks it.
     */
    private var mediaDuration = 0
    private var videoView: UXVideoView? = null
    private var bgmPlayer: UXAudioPlayer? = null
    private var voicePlayer: UXAudioPlayer? = null
    /**
     * progress is the percentage shown, and progressTarget is the value the once-a-second tick
     * counts up to. Both change only in safeHandler callbacks and the finish animator.
     */
    private var progress = 0
    private var progressTarget = 0

    private var coverPic: String? = null

    private var originVideoPath: String? = null

    private var playState: PlayState = PlayState.Idle

    /**
     * Each MSG_PROGRESS_START adds one percent and schedules the next tick a second later, until
     * progress reaches progressTarget. MSG_FINISH plays the closing animation, and other codes are
     * ignored.
     */
    private val safeHandler: LeakSafeHandler = LeakSafeHandler { msg ->
        when (msg.what) {
            MSG_PROGRESS_START -> if (progress < progressTarget) {
                progress++
                updateProgressText()

                scheduleProgressTick()
            }
            MSG_FINISH -> startFinishAnimation()
            else -> {
            }
        }
        true
    }

    private var mixingThread: HandlerThread? = null
    private var workHandler: Handler? = null

    /**
     * Each instance starts its own worker looper, which only onUIDestory quits. The ffmpeg work in
     * VolumeAdjustHandler runs there, not on the thread that calls triggerMerge.
     */
    init {
        mixingThread = HandlerThread("mixing-thread")
        mixingThread!!.start()
        mixingThread!!.looper?.let {
            workHandler = VolumeAdjustHandler(it, this)
        }
    }

    private fun scheduleProgressTick() {
        safeHandler.sendEmptyMessageDelayed(MSG_PROGRESS_START, 1000L)
    }

    private fun initBgmPlayer() {
        if (isUiDestroy) {
            return
        }
        // The player is built once and reused on later listens. Only its data source changes in
        // doRecordListening.
        if (null != bgmPlayer) {
            return
        }
        bgmPlayer =
            UXAudioPlayer(context)

        // Playback begins as soon as the source set by setVideoPath is prepared, so no separate
        // start call is made.
        bgmPlayer?.setOnPreparedListener { mp ->
            bgmPlayer?.start()
            AppLogger.videoInfo(LOG_TAG, "audio music onPrepared")
        }

        bgmPlayer?.setOnCompletionListener { mp ->
            AppLogger.videoInfo(
                LOG_TAG,
                "audio music onCompletion"
            )
        }

        bgmPlayer?.setOnErrorListener { mp, what, extra ->
            AppLogger.videoInfo(
                LOG_TAG,
                "audio music onError"
            )
            true
        }
    }

    /**
     * 音频录制原音播放器
     */
    private fun initVoicePlayer() {
        if (voicePlayer != null) {
            return
        }
        if (isUiDestroy) {
            return
        }
        voicePlayer = UXAudioPlayer(context)

        voicePlayer?.setOnPreparedListener { mp ->
            voicePlayer?.start()
            AppLogger.videoInfo(LOG_TAG, "audio record onPrepared")
        }

        // When the voice track ends or fails, the whole preview ends, because playRecordAudioEnd
        // also stops the video and background players. The background player's own completion only
        // logs.
        voicePlayer?.setOnCompletionListener { mp ->
            AppLogger.videoInfo(
                LOG_TAG,
                "audio record onCompletion"
            )
            playRecordAudioEnd()
        }

        voicePlayer?.setOnErrorListener { mp, what, i1 ->
            AppLogger.videoInfo(
                LOG_TAG,
                "audio record onError:$what i1:$i1"
            )
            playRecordAudioEnd()
            true
        }
    }

    /**
     * True when no view is attached or the view reports itself destroyed. It guards UI calls and
     * player creation.
     */
    private val isUiDestroy: Boolean
        get() = ui == null || ui.isDestoryed


    private fun updateProgressText() {
        if (!isUiDestroy) {
            ui.setMaterialName("$progress%")
        }
    }

    /**
     * Runs after a successful final merge. Progress is driven from 95 to 100 over 500 ms. Then, if
     * the view is still alive, the dialog closes and MixPiaTagFragment opens with the output video
     * path and the material metadata.
     */
    private fun startFinishAnimation() {
        val animator = ValueAnimator.ofInt(95, 100)
        animator.setDuration(500L)
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Int
            updateProgressText()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isUiDestroy) {
                    ui.dismissDialog()
                    val bundle = Bundle()

                    bundle.putString("MergedVideoPath", mergedVideoPath)
                    bundle.putString("ResUnZipFilePath", resUnzipPath)
                    bundle.putLong("ThemeId", themeId)
                    bundle.putLong(
                        "MaterialId",
                        materialId
                    )
                    bundle.putInt("MediaDuration", mediaDuration)
                    // The source page id is added only when the context provides one.
                    if (context is UxaPageProvider) {
                        bundle.putString("key_source_page", (context as UxaPageProvider).uxaPageId)
                    }
                    ContainerActivity.startWithEdge(
                        context,
                        MixPiaTagFragment::class.java, bundle,
                        EdgeBundle.createDefault()
                    )
                }
            }
        })
        animator.start()
    }

    /**
     * Does the same teardown as stopRecordListening but without its Idle guard, because it is
     * reached from player callbacks.
     */
    private fun playRecordAudioEnd() {
        playState = PlayState.Idle
        if (videoView != null) {
            videoView!!.stopPlayback()
        }

        if (bgmPlayer != null) {
            bgmPlayer!!.stopPlayback()
        }

        if (voicePlayer != null) {
            voicePlayer!!.stopPlayback()
        }
        ui?.showEditDialog()
    }

    /**
     * 振幅调整
     * 需要调整人声 和  背景音乐
     */
    fun adjustVolumes(): Int {
        // Runs on the worker thread. Returns 0 only when the voice track was rewritten. Returns 1
        // if the view is gone or either ffmpeg run fails; a failed run is also reported on
        // safeHandler, and either way the merge step is skipped.
        if (isUiDestroy) {
            return 1
        }

        if (!bgMusicPath.isNullOrEmpty()) {
            // 调整背景音量
            val bgVolume = ui?.speed ?: DEFAULT_VOLUME

            // Example: a UI speed of 1.0 gives 256 and 0.5 gives 128. The value is passed to
            // ffmpeg as a string.
            val bgVolumeResult = ((INITIAL_VALUE + bgVolume * BGM_VOLUME_SCALE).toInt())

            setProgressTarget(10)
            val targetBgmFileName =
                AudioRecordManager.getInstance().createAdjustBgmFileName()

            var bgmCost = System.currentTimeMillis()
            val bgmArgs = FfmpegCommandBuilder.buildVolumeCommand(
                bgMusicPath,
                targetBgmFileName,
                bgVolumeResult.toString()
            )
            val returnBgmCode = FfmpegRunner.run(bgmArgs)
            if (returnBgmCode == 0) {
                // Set only on success. mergeAudioAndVideo mixes in background music only when this
                // is set.
                mergedBgmPath = targetBgmFileName
                AppLogger.videoInfo(
                    LOG_TAG,
                    "handle bgm file volume $bgVolumeResult success , use time is " + (System.currentTimeMillis() - bgmCost) + " ,source file path:" + bgMusicPath
                            + " ,output file : " + targetBgmFileName
                )
            } else {
                safeHandler.post(Runnable { reportMergeError("changeBgmVoiceFileVolume run") })
                AppLogger.videoInfo(LOG_TAG, "chang bgm volume to $bgVolume is fail")
                return 1
            }
        }
        // The voice step runs whether or not background music exists.
        val peopleVolume = ui?.volume ?: DEFAULT_VOLUME
        setProgressTarget(20)
        // Maps the UI volume linearly onto 102..512: 0 gives 102, 0.5 gives 307 and 1.0 gives 512.
        val peopleVolumeResult = (peopleVolume * (MAX_BUFFER_SIZE - PEOPLE_VOLUME_OFFSET)
                + PEOPLE_VOLUME_OFFSET).toInt()
        val peopleCost = System.currentTimeMillis()
        val targetFileName =
            AudioRecordManager.getInstance().createAdjustPeopleFileName()
        val peopleArgs = FfmpegCommandBuilder.buildVolumeCommand(
            recordAudioPath,
            targetFileName,
            peopleVolumeResult.toString()
        )
        val ret = FfmpegRunner.run(peopleArgs)
        if (ret == 0) {

            // mergeAudioAndVideo uses this rewritten file, not recordAudioPath.
            voicePath = targetFileName
            AppLogger.videoInfo(
                LOG_TAG, "handle people file volume success $peopleVolumeResult, use time is " + (System.currentTimeMillis() - peopleCost) + " ,file path is "
                        + recordAudioPath + " ,output file : " + targetFileName
            )
            return 0
        } else {
            safeHandler.post(Runnable { reportMergeError("changePeopleVoiceFileVolume run") })
            AppLogger.videoInfo(LOG_TAG, "chang people volume to $peopleVolume is fail")
            return 1
        }
    }

    /**
     * Runs on the worker thread after adjustVolumes succeeds. With background music, the adjusted
     * voice and music are first mixed into a new audio file; without it, the adjusted voice file
     * is used directly. That audio and originVideoPath are then combined into a new video limited
     * to mediaDuration, and success sends MSG_FINISH.
     */
    private fun mergeAudioAndVideo() {
        val startTime = System.currentTimeMillis()

        setProgressTarget(40)

        var audioFilePath = voicePath
        if (!TextUtils.isEmpty(bgMusicPath) && !TextUtils.isEmpty(mergedBgmPath)) {
            audioFilePath =
                AudioRecordManager.getInstance().createPeopleBgmMergeFileName()

            val args = FfmpegCommandBuilder.buildMixAudioCommand(mergedBgmPath, voicePath, audioFilePath)
            // A failure here returns before the video step, so mergedVideoPath is not assigned.
            if (FfmpegRunner.run(args) != 0) {
                AppLogger.videoInfo(LOG_TAG, "merge bgm and voice fail path:$audioFilePath,")
                ToastUtils.postResource(R.string.video_dubbing_merge_fail)
                safeHandler.post { reportMergeError("merge bgm and voice run") }
                return
            }
            AppLogger.videoInfo(
                LOG_TAG, "merge bgm and voice success, after merge path:"
                        + audioFilePath + ",,source bgm path:" + mergedBgmPath
                        + ",source voice path:" + voicePath + ", merge music time:" + (System.currentTimeMillis() - startTime) + " "
            )
        } else {
            AppLogger.videoInfo(LOG_TAG, "merge bgm and voice : has no bgm")
        }
        // Progress moves from 40 toward 95 during the final step, and the finish animation covers
        // 95 to 100.
        setProgressTarget(95)
        mergedVideoPath =
            AudioRecordManager.getInstance().createDubbingVideoPath()
        val args = FfmpegCommandBuilder.buildTrimMixCommand(
            audioFilePath, originVideoPath, mergedVideoPath, mediaDuration.toLong()
        )
        val ret = FfmpegRunner.run(args)
        if (ret == 0) {
            safeHandler.sendEmptyMessage(MSG_FINISH)
            AppLogger.videoInfo(
                LOG_TAG, "merge video file and voice file success,,voice file : " + audioFilePath + ",origin video file : "
                        + originVideoPath + ",cost time:" + (System.currentTimeMillis() - startTime)
            )
        } else {
            ToastUtils.postResource(R.string.video_dubbing_merge_fail)
            safeHandler.post(Runnable { reportMergeError("mergeVideoAndAudio run") })
            AppLogger.videoInfo(LOG_TAG, "merge video file and voice file fail")
        }
    }

    /**
     * Posted to safeHandler from the worker thread, so the dialog and toast are handled there. It
     * does nothing once the view is gone.
     */
    private fun reportMergeError(from: String) {
        if (isUiDestroy) {
            return
        }
        AppLogger.videoInfo(LOG_TAG, "mergeAndUploadVideoError from $from")

        ui?.dismissDialog()
        showToast(R.string.video_dubbing_upload_error)
    }

    /**
     * Posted rather than run directly, because it is called from the worker thread. It cancels the
     * pending tick, snaps progress to the previous target and counts toward the new one. Example:
     * moving from 10 to 20 shows 10 at once, then 11, 12 and so on, one per second, until the next
     * call snaps it again.
     */
    private fun setProgressTarget(value: Int) = safeHandler.post {
        safeHandler.removeMessages(MSG_PROGRESS_START)
        progress = progressTarget
        progressTarget = value
        safeHandler.sendEmptyMessage(MSG_PROGRESS_START)
    }

    fun getCoverPic(): String? {
        return coverPic
    }

    fun getBgMusicPath(): String? {
        return bgMusicPath
    }


    /**
     * A null intent leaves every field as it was. Absent extras become null or 0.
     */
    fun readIntent(intent: Intent?) {
        intent?.run {
            recordAudioPath =
                getStringExtra("PARAM_RECORD_AUDIO_FINAL_PATH")
            bgMusicPath = getStringExtra("PARAM_BG_MUSIC_PATH")
            muteVideoPath = getStringExtra("PARAM_MUTE_VIDEO_PATH")
            resUnzipPath = getStringExtra("ResUnZipFilePath")
            materialId = getLongExtra("MATERIAL_ID", 0)
            themeId = getLongExtra("THEME_ID", 0)
            mediaDuration = getIntExtra("MEDIA_DURATION", 0)
            coverPic = getStringExtra("COVER_PIC")
            originVideoPath = getStringExtra("PARAM_ORIGIN_VIDEO_PATH")
        }

    }

    /**
     * These listeners only log. The video view is started by doRecordListening and stopped by the
     * stop paths.
     */
    fun setVideoView(videoView: UXVideoView?) {
        this.videoView = videoView
        this.videoView?.setOnPreparedListener { mp ->
            AppLogger.videoInfo(LOG_TAG, " video preview onPrepared")
        }

        this.videoView?.setOnErrorListener { mp, what, extra ->
            AppLogger.videoInfo(
                LOG_TAG,
                " video preview onError"
            )
            true
        }
        this.videoView?.setOnCompletionListener { mp ->
            AppLogger.videoInfo(
                LOG_TAG,
                " video preview onCompletion"
            )
        }
    }


    /**
     * Starts the muted video, the background music when a path is set, and the recorded voice
     * together; the two audio players start themselves when prepared. Volumes are applied after
     * refreshVolume, from the view's volume and speed values.
     */
    fun doRecordListening() {
        if (playState == PlayState.Playing) {
            AppLogger.videoInfo(LOG_TAG, "doRecordListening api , state already is playing")
            return
        }
        AppLogger.videoInfo(
            LOG_TAG, "doRecordListening mMuteVideoPath:" + muteVideoPath
                    + " mBgMusicPath:" + bgMusicPath + " mRecordAudioFinalPath: " + recordAudioPath
        )
        playState = PlayState.Playing
        videoView?.setVideoPath(muteVideoPath, 3)

        videoView?.setRender(2)
        videoView?.start()

        // 播放bgm
        if (!TextUtils.isEmpty(bgMusicPath)) {
            initBgmPlayer()
            bgmPlayer?.setVideoPath(bgMusicPath, 5)
        }

        // 播放录音
        initVoicePlayer()
        voicePlayer?.setVideoPath(recordAudioPath, 1)
        ui?.refreshVolume()
        val voiceVolume = ui?.volume ?: 1.0f


        setVoiceVolume(voiceVolume)
        val speed = ui?.speed ?: 1.0f

        setBgmVolume(speed)
    }

    fun setBgmVolume(volume: Float) {
        val realVolume = volume * DEFAULT_VOLUME
        bgmPlayer?.setVolume(realVolume, realVolume)
        AppLogger.videoInfo(LOG_TAG, "setBgPlayerVolume: $realVolume")
    }

    fun setCoverPic(coverPic: String?) {
        this.coverPic = coverPic
    }

    fun setBgMusicPath(bgMusicPath: String?) {
        this.bgMusicPath = bgMusicPath
    }


    // 此音量非声音振幅大小
    fun setVoiceVolume(volume: Float) {
        val realVolume = volume * DEFAULT_VOLUME
        voicePlayer?.setVolume(realVolume, realVolume)
        AppLogger.videoInfo(LOG_TAG, "setPeopleVoiceVolume: $realVolume")
    }


    /**
     * Manual stop: does nothing when already Idle, otherwise stops all three players and returns
     * the view to the edit dialog.
     */
    fun stopRecordListening() {
        if (playState == PlayState.Idle) {
            AppLogger.videoInfo(LOG_TAG, "stopRecordListening api , state already is Idle")
            return
        }
        playState = PlayState.Idle
        if (videoView != null) {
            videoView!!.stopPlayback()
        }

        if (bgmPlayer != null) {
            bgmPlayer!!.stopPlayback()
        }

        if (voicePlayer != null) {
            voicePlayer!!.stopPlayback()
        }
        ui?.showEditDialog()
    }

    /**
     * Clears pending messages on both handlers before quitting the worker thread, so no queued
     * merge or progress tick is delivered afterwards.
     */
    override fun onUIDestory() {
        super.onUIDestory()
        if (voicePlayer != null) {
            voicePlayer!!.stopPlayback()
        }

        if (bgmPlayer != null) {
            bgmPlayer!!.stopPlayback()
        }

        if (videoView != null) {
            videoView!!.stopPlayback()
        }

        safeHandler.removeCallbacksAndMessages(null)
        workHandler?.removeCallbacksAndMessages(null)
        mixingThread?.quit()
    }

    /**
     * Queues the merge on the worker thread. It does nothing if no looper was available in init.
     */
    fun triggerMerge() {
        workHandler?.sendEmptyMessage(MSG_MERGE)
    }

    /**
     * Runs on the mixing thread. Any message other than MSG_MERGE is ignored, and the merge step
     * runs only after a successful volume pass.
     */
    class VolumeAdjustHandler(looper: Looper, private val presenter: VolumeAdjustPresenter) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_MERGE && presenter.adjustVolumes() == 0) {
                presenter.mergeAudioAndVideo()
            }
        }
    }
}
