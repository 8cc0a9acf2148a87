/*
 * Backs the teenager drama playback screen. Player queries and commands go straight to the
 * TeenagerRadioServiceManager singleton, and display updates go to the attached view; the safe
 * calls make them do nothing when no view is attached.
 */
package com.solrino.person.youth.teenager

import analytics3.AnalyticsUtil
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.data.teenager.DataTeenagerMode

/**
 *@description: Teenage mode drama page Presenter
 */
class TeenagerDramaPresenter : BasePresenter2<TeenagerPlayView>() {

    fun reportPlaybackShow() {
        AnalyticsUtil.logEventSimple(context, "teen_radio_drama_playback_show")
    }

    fun getPlayerPosition(): Int = TeenagerRadioServiceManager.getInstance().getCurrentPosition()

    fun getPlayerDuration(): Int = TeenagerRadioServiceManager.getInstance().getDuration()

    fun isPlayerPlaying(): Boolean = TeenagerRadioServiceManager.getInstance().isPlaying()

    fun pausePlayer() = TeenagerRadioServiceManager.getInstance().pausePlayback()

    fun startPlayer() = TeenagerRadioServiceManager.getInstance().play()

    fun resetPlayer() = TeenagerRadioServiceManager.getInstance().stopService()

    /**
     * Passes progress through unchanged; use seekToClamped when the value may fall outside the
     * track.
     */
    fun seekPlayerTo(progress: Int) = TeenagerRadioServiceManager.getInstance().seekTo(progress)

    /**
     * Bounds the target to 0..duration before seeking, reading the duration at call time. With a
     * 60000 ms duration, -500 becomes 0, 75000 becomes 60000 and 30000 passes through; with a
     * duration of 0, every target ends up as 0.
     */
    fun seekToClamped(targetPosition: Int) {
        val manager = TeenagerRadioServiceManager.getInstance()
        val total = manager.getDuration()
        val safePosition = when {
            targetPosition <= 0 -> 0
            targetPosition >= total -> total
            else -> targetPosition
        }
        manager.seekTo(safePosition)
    }

    fun showPlayInfo(playInfo: DataTeenagerMode) = ui?.showMode(playInfo)

    fun initSeekBar(maxPosition: Int, durationText: String) = ui?.initSeekBar(maxPosition, durationText)

    fun setLoadingVisible(isVisible: Boolean) = ui?.setPlaying(isVisible)

    fun updateSeekBarTime(currentPosition: Int, timeText: String) =
        ui?.updateSeekBarTime(currentPosition, timeText)

    fun playNextTrack() {
        TeenagerRadioServiceManager.getInstance().playNext()
    }

    fun playPreviousTrack() {
        TeenagerRadioServiceManager.getInstance().playPrevious()
    }

    fun togglePlayback() {
        TeenagerRadioServiceManager.getInstance().togglePlayPause()
    }
}
