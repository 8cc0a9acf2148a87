/*
 * Full-screen player for a teen-mode radio track. It binds the radio service manager and gives it
 * this screen's presenter, then sends play, pause, next, previous and seek actions to
 * TeenagerDramaPresenter. The presenter calls back through TeenagerPlayView to show the track art
 * and title, switch the play icon, set up the seek bar and move its progress. The seek bar's label
 * follows every progress change, but a seek is sent only when the user releases the thumb. Leaving
 * the screen unbinds the service and stops playback.
 */
package com.solrino.person.youth.radio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.basemodule.view.ZoomSeekBar
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R
import com.solrino.person.youth.teenager.TeenagerDramaPresenter
import com.solrino.person.youth.teenager.TeenagerPlayView
import com.solrino.person.youth.teenager.TeenagerRadioServiceManager
import com.solrino.ui.image.PlayImageView
import timeformat.TimeFormatter

class TeenagerRadioActivity : BaseMVPActivity<TeenagerDramaPresenter>(), TeenagerPlayView,
    SeekBar.OnSeekBarChangeListener {
    private var backButton: ImageView? = null
    private var nextButton: ImageView? = null
    private var previousButton: ImageView? = null
    private var discImage: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var seekBar: ZoomSeekBar? = null
    private var titleView: TextView? = null
    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    private var playButton: PlayImageView? = null

    override fun onCreateExecute(bundle: Bundle?) {
        setContentView(R.layout.teenager_radio_play_activity_layout)
        // The service is bound and given the presenter before the views are set up; onDestroy
        // undoes the binding.
        TeenagerRadioServiceManager.getInstance().bindService(this)
        TeenagerRadioServiceManager.getInstance().setPresenter(mPresenter)
        initView()
        presenter?.reportPlaybackShow()
    }

    private fun initView() {
        backButton = findViewById(R.id.iv_back)
        nextButton = findViewById(R.id.iv_next)
        previousButton = findViewById(R.id.iv_previous)
        discImage = findViewById(R.id.iv_disc)
        backgroundImage = findViewById(R.id.iv_radio_bg)
        seekBar = findViewById(R.id.seekBar)
        titleView = findViewById(R.id.tv_radio_title)
        currentTimeView = findViewById(R.id.tv_current_play_time)
        totalTimeView = findViewById(R.id.tv_total_time)
        playButton = findViewById(R.id.iv_play)

        edgeHelper.setStatusBarMargin(backButton)
        edgeHelper.setNavigationBarMargin(playButton)

        // Reads the presenter once, so all the click lambdas below share that one instance.
        val presenter = presenter

        // The toggle asks the presenter for the player's real state instead of trusting the button
        // icon.
        playButton?.setOnClickListener { view ->
            if (presenter.isPlayerPlaying()) {
                presenter.pausePlayer()
            } else {
                presenter.startPlayer()
            }
        }
        nextButton?.setOnClickListener { view -> presenter.playNextTrack() }
        previousButton?.setOnClickListener { view -> presenter.playPreviousTrack() }

        // The activity is its own listener: moving the thumb updates the time label, and releasing
        // it seeks.
        seekBar?.setOnSeekBarChangeListener(this)

        backButton?.setOnClickListener { view -> finish() }
    }

    /**
     * The lock-screen state simply mirrors the play button.
     */
    override fun setLockScreen(isPlay: Boolean) {
        setPlaying(isPlay)
    }

    override fun backToHome() {
    }

    /**
     * Returning false turns the global push view off for every time and duration.
     */
    override fun canShowGlobalPushView(curTime: Long, duration: Long): Boolean = false

    override fun getUI(): BaseView = this

    override fun showMode(playInfo: DataTeenagerMode) {
        val imageLoader = UxinImageLoader.getInstance()
        // The same background image is used twice: as a 254dp square disc with a drawable
        // placeholder, and as a blurred 160x240dp backdrop with a colour placeholder.
        val discOptions = ImageLoadOptions.create()
            .setResizeSizeDp(254, 254)
            .setPlaceholderAndErrorDrawable(R.drawable.radio_kl_icon_radio_player_page_placeholder)
        imageLoader.displayWithOptions(discImage, playInfo.background, discOptions)

        val backgroundOptions = ImageLoadOptions.create()
            .setResizeSizeDp(160, 240)
            .setDefaultBlur()
            .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
        imageLoader.displayWithOptions(
            backgroundImage,
            playInfo.background,
            backgroundOptions
        )

        titleView?.text = playInfo.title
    }

    override fun setPlaying(playing: Boolean) {
        // While playing, the button shows the stop drawable; while paused, it shows the play
        // drawable.
        val targetDrawable = if (playing) {
            R.drawable.radio_kl_icon_radio_player_page_stop
        } else {
            R.drawable.radio_kl_icon_radio_player_page_play
        }
        playButton?.animateToDrawable(
            playing,
            targetDrawable
        )
    }

    /**
     * The bar resets to zero and its max is set to totalDuration, so progress values use the same
     * units as the track duration.
     */
    override fun initSeekBar(totalDuration: Int, formattedTotalTime: String?) {
        seekBar?.progress = 0
        seekBar?.max = totalDuration
        currentTimeView?.text = "00:00:00"
        totalTimeView?.text = formattedTotalTime
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // This fires for user drags and also for progress set by updateSeekBarTime, so the label
        // tracks both. It formats the bar's own progress.
        currentTimeView?.text = TimeFormatter.formatTime((seekBar?.progress ?: 0).toLong())
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeks only on release and passes the final position to the presenter's clamped seek, or
        // 0 if the bar is null.
        presenter?.seekToClamped(seekBar?.progress ?: 0)
    }

    override fun isOpenEdgeToEdge(): Boolean = true

    override fun isAutoAdaptEdge(): Boolean = false

    /**
     * Closes the player with a slide-down animation instead of hiding only the bar.
     */
    override fun hideSeekBar() {
        finish()
        overridePendingTransition(
            R.anim.slide_bottom_scale_in,
            R.anim.slide_bottom_accelerate_decelerate_out
        )
    }

    override fun createPresenter(): TeenagerDramaPresenter {
        return TeenagerDramaPresenter()
    }

    /**
     * The shown position is kept inside the track: with a duration of 300 and an incoming progress
     * of 350, the bar shows 300 and the label shows formatTime(300). A duration of 0 forces both
     * to zero.
     */
    override fun updateSeekBarTime(progress: Int, formattedTime: String?) {
        val duration = presenter.getPlayerDuration()
        var newProgress = progress
        var newFormattedTime = formattedTime
        if (duration <= 0) {
            newProgress = 0
            newFormattedTime = TimeFormatter.formatTime(0)
        }
        // Keep the shown progress within the track duration
        if (newProgress > duration) {
            newProgress = duration
            newFormattedTime = TimeFormatter.formatTime(duration.toLong())
        }
        currentTimeView?.text = newFormattedTime
        seekBar?.progress = newProgress
    }

    /**
     * Unbinds first and then stops the play service, so leaving this screen ends playback.
     */
    override fun onDestroy() {
        TeenagerRadioServiceManager.getInstance().unbindService(this)
        TeenagerRadioServiceManager.getInstance().stopPlayService()
        super.onDestroy()
    }

    /**
     * Asks the service manager to resume each time the screen comes to the foreground, including
     * the first show after onCreate.
     */
    override fun onResume() {
        super.onResume()
        TeenagerRadioServiceManager.getInstance().resumePlayback()
    }

    companion object {
        const val EXTRA_RADIO_POSITION = "RADIO_POSITION"
        const val EXTRA_RADIO_LIST = "RADIO_LIST"

        /**
         * Launches the player with no intent extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, TeenagerRadioActivity::class.java)
            context.startActivity(intent)
        }
    }
}
