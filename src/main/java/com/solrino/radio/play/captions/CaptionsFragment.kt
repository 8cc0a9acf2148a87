/*
 * Shows time-synced captions or lyrics for the current radio item, with a seek bar, elapsed and
 * total time, a play button and an empty or locked state. The presenter drives the screen through
 * the CaptionView callbacks, and user seeks, caption taps and lock taps go back to the presenter,
 * the play service or the event bus. Setup runs in a fixed order: inflate, bind views, register
 * the skin listener, then apply the host's orientation. The `portrait` flag decides which margin
 * set is used and is kept across state saves. `draggedProgresses` holds the progress values
 * reported during one seek-bar drag.
 */
package com.solrino.radio.play.captions

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.detachEdgeView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.basemodule.view.ZoomSeekBar
import com.solrino.collect.skin.SkinManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.R
import com.solrino.radio.play.RadioStreamActivity
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.utils.RadioPlayLimitManager
import com.solrino.radio.view.EdgeTransparentView
import com.solrino.sharedbox.radio.RadioUnlockUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import app.eventbus.EventBusHelper
import app.log.AppLogger
import app.radio.callback.PlaybackControl
import app.seekbar.DrawableItem
import timeformat.TimeFormatter
import skinwear.EventCenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own seek-bar change listener, so drag start, progress and stop callbacks all arrive
 * here and share the drag state fields below.
 */
class CaptionsFragment : BaseMVPFragment<CaptionsPresenter>(), CaptionView, SeekBar.OnSeekBarChangeListener {

    private lateinit var ivBg: ImageView
    private lateinit var seekBar: ZoomSeekBar
    private lateinit var tvPlayedTime: TextView
    private lateinit var tvTotalTime: TextView
    private lateinit var ivPlay: ImageView
    private lateinit var groupEmpty: Group
    private lateinit var ivEmpty: ImageView
    private lateinit var tvEmpty: TextView
    private lateinit var tvLock: TextView
    private lateinit var captionScrollView: CaptionScrollView
    private lateinit var containerCaption: EdgeTransparentView
    private lateinit var pbLoading: ProgressBar
    private lateinit var ivWaterMark: ImageView
    /**
     * Returned by onTouchSeek as the touch listener's result, so true consumes the touch before
     * the seek bar sees it. Only the pay-state callbacks change it.
     */
    private var touchEnabled = false
    /**
     * Null until the first drag starts. Each onStartTrackingTouch replaces it with a new list,
     * which only user-made progress changes are added to.
     */
    private var draggedProgresses: ArrayList<Int>? = null
    /**
     * Starts true because the default margins are the portrait set. updateLayoutForOrientation
     * sets it, and it is saved under "radio_screen_orientation".
     */
    private var portrait = true

    protected override fun createPresenter(): CaptionsPresenter = CaptionsPresenter()

    protected override fun getUI(): BaseView = this

    protected override fun isBindEventBus(): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(view: View) {
        val root = view.findViewById<View>(R.id.root_view)
        // findViewById can return null, so insets are applied only when the layout has this root
        // id.
        if (root != null) {
            root.applyEdgeInsets()
        }

        ivBg = view.findViewById(R.id.iv_bg)
        seekBar = view.findViewById(R.id.seekbar)
        tvPlayedTime = view.findViewById(R.id.tv_played_time)
        tvTotalTime = view.findViewById(R.id.tv_total_time)
        ivPlay = view.findViewById(R.id.iv_play)
        groupEmpty = view.findViewById(R.id.group_empty)
        ivEmpty = view.findViewById(R.id.iv_empty)
        tvEmpty = view.findViewById(R.id.tv_empty)
        tvLock = view.findViewById(R.id.tv_lock)
        pbLoading = view.findViewById(R.id.pb_loading)
        captionScrollView = view.findViewById(R.id.caption_scroll_view)
        containerCaption = view.findViewById(R.id.container_caption)
        ivWaterMark = view.findViewById(R.id.iv_water_mark)
        ivWaterMark.detachEdgeView()
        captionScrollView.detachEdgeView()
        if (UserTypeChecker.instance.isCurrentCode0() ||
            UserTypeChecker.instance.isCurrentCode12()
        ) {
            captionScrollView.setTextGravity(0)
        } else {
            captionScrollView.setTextGravity(1)
        }
        seekBar.setOnTouchListener(onTouchListener)
        seekBar.setOnSeekBarChangeListener(this)
        // Sets the first play-button icon from the service's remote-playing state; the presenter
        // changes it later through setControlsVisible.
        setControlsVisible(RadioPlayServiceManager.getInstance().isRemotePlaying)
        tvLock.setOnClickListener { onLockClick(it) }
        captionScrollView.setOnCaptionClickListener(object : CaptionClickListener {
            override fun onQuickBackClick() {
                presenter.trackEvent("caption_quickback_click", "1")
            }

            override fun onCaptionClick(position: Long): Boolean {
                // Seeks the service directly to the caption's start. The source code passed to the
                // presenter next is 3, where a seek-bar drag passes 2.
                RadioPlayServiceManager.getInstance().seekTo(position.toInt())
                presenter.onRadioSetSeek(true, 3)
                return true
            }
        })
        ivPlay.setOnClickListener { onPlayClick(it) }
    }

    private fun onLockClick(view: View) {
        // Sticky, so a subscriber that registers after the tap still receives the current play
        // state and drama set.
        EventBusHelper.postSticky(RadioSetUnlockEvent(presenter.getPlayState(), presenter.getRadioDramaSet()))
    }

    private fun onPlayClick(view: View) {
        presenter.registerPlayerCallback()
    }

    // Returns whether the seek bar touch is consumed; updated by the pay-state check
    @SuppressLint("ClickableViewAccessibility")
    private fun onTouchSeek(view: View, event: MotionEvent): Boolean {
        // The pay-state check starts only on ACTION_DOWN. Move and up events just return whatever
        // the field holds at that point.
        if (event.action == MotionEvent.ACTION_DOWN) {
            RadioPlayServiceManager.getInstance().checkPayState(object : PlaybackControl {
                override fun onPlay() {
                    touchEnabled = true
                    EventBusHelper.postSticky(PlaySeekEvent(0))
                }

                override fun onPause() {
                    EventBusHelper.postSticky(PlaySeekEvent(2))
                }

                override fun onStop() {
                    touchEnabled = true
                    EventBusHelper.postSticky(PlaySeekEvent(1))
                }

                override fun onRelease() {
                    // When play is limited, the membership guide opens and later touches are
                    // consumed, so dragging is blocked. Otherwise touches pass through to the seek
                    // bar.
                    if (RadioPlayLimitManager.getInstance().isPlayLimited()) {
                        RadioPlayLimitManager.getInstance().guideOpenMember(false)
                        touchEnabled = true
                    } else {
                        touchEnabled = false
                    }
                }
            })
        }
        return touchEnabled
    }

    /**
     * Needed only when the host is RadioStreamActivity in landscape, because the inflated layout
     * already carries the portrait margins.
     */
    private fun applyActivityState() {
        val host = getContext()
        if (host is RadioStreamActivity) {
            if (!host.isPortrait) {
                updateLayoutForOrientation(false)
            }
        }
    }

    private fun registerSkinListener() {
        val skinManager = SkinManager.instance
        // The same key, 1002, is used to remove the listener in onDestroy, so the two calls must
        // stay paired.
        skinManager.addWearListener(1002, skinListener)
        skinManager.onWearResChanged(1002)
    }

    /**
     * A duration of zero or less disables the seek bar. For example, 180000 sets max to 180000,
     * shows the formatted total and resets progress to 0.
     */
    private fun initSeekBar(totalDuration: Int) {
        AppLogger.radioInfo(TAG, "initSeekBar: totalDuration = $totalDuration")
        tvTotalTime.text = TimeFormatter.format(totalDuration.toLong())
        setSeekBarEnabled(totalDuration > 0)
        seekBar.setMax(totalDuration)
        seekBar.progress = 0
    }

    private fun setSeekBarEnabled(enabled: Boolean) {
        seekBar.isClickable = enabled
        seekBar.isEnabled = enabled
        seekBar.isFocusable = enabled
    }

    private fun updateLayoutForOrientation(portrait: Boolean) {
        this.portrait = portrait
        val captionParams = containerCaption.getLayoutParams() as ConstraintLayout.LayoutParams
        val playParams = ivPlay.getLayoutParams() as ConstraintLayout.LayoutParams
        val emptyParams = ivEmpty.getLayoutParams() as ConstraintLayout.LayoutParams
        if (portrait) {
            ivWaterMark.visibility = View.VISIBLE
            captionScrollView.setLocationMarginBottom(60f)
            captionParams.bottomMargin = DensityUtils.dpToPx(context, 40f)
            emptyParams.topMargin = DensityUtils.dpToPx(context, 260f)
            playParams.bottomMargin = DensityUtils.dpToPx(context, 40f)
            playParams.rightMargin = DensityUtils.dpToPx(context, 16f)
        } else {
            ivWaterMark.visibility = View.GONE
            captionScrollView.setLocationMarginBottom(30f)
            captionParams.bottomMargin = DensityUtils.dpToPx(context, 20f)
            emptyParams.topMargin = DensityUtils.dpToPx(context, 80f)
            playParams.bottomMargin = DensityUtils.dpToPx(context, 22f)
            playParams.rightMargin = DensityUtils.dpToPx(context, 30f)
        }
        containerCaption.setLayoutParams(captionParams)
        ivEmpty.setLayoutParams(emptyParams)
        ivPlay.setLayoutParams(playParams)
        setControlsVisible(RadioPlayServiceManager.getInstance().isRemotePlaying)
    }

    /**
     * The total comes from presenter.getPlayerPosition(), with negatives raised to 0, and the
     * position is capped at it. Example: i=200000 and total=180000 give 180000. With total=0 the
     * position becomes 0 and the seek bar is left as it is. When initSeekBar runs, it sets
     * progress to 0, and the last line then sets the real position.
     */
    private fun updateProgress(i: Int) {
        val total = presenter.getPlayerPosition().coerceAtLeast(0)
        val position = i.coerceAtMost(total)
        if (total > 0) {
            if (seekBar.max != total) {
                initSeekBar(total)
            }
        }
        tvPlayedTime.text = TimeFormatter.format(position.toLong())
        seekBar.progress = position
    }

    /**
     * A true value stops caption drawing and shows the empty view in its locked form. A null drama
     * set counts as not a radio set.
     */
    override fun setCaptionBold(e: Boolean) {
        captionScrollView.setDrawEnable(!e)
        showEmptyView(e, presenter.getRadioDramaSet()?.isRadioSet == true, e)
    }

    /**
     * Always clears the captions and shows the empty view without the lock button. The value only
     * picks caption wording over lyrics wording.
     */
    override fun setCaptionEnabled(e: Boolean) {
        captionScrollView.reset()
        showEmptyView(true, e, false)
    }

    /**
     * Moves both the time display and the caption scroll to the same position, so the two stay in
     * step.
     */
    override fun setTextSize(position: Int) {
        updateProgress(position)
        captionScrollView.updatePosition(position.toLong())
    }

    override fun bindCaptionSet(radioDramaSet: DataRadioDramaSet) {
        // Shows the empty view when the scroll view has no captions. The locked text and the lock
        // button appear when the set is not unlocked.
        showEmptyView(
            captionScrollView.isEmpty2(),
            radioDramaSet.isRadioSet,
            !RadioUnlockUtils.isSetUnlocked(radioDramaSet)
        )
    }

    override fun dismissWaitingDialogIfShowing() {
        pbLoading.visibility = View.GONE
    }

    override fun showCaptionList(captionList: List<CaptionItem>) {
        captionScrollView.setRadioCaptions(captionList)
    }

    override fun getCurrentPageId(): String = "radio_play_playing"

    override fun showCaptionText(imageUrl: String?) {
        // A null URL leaves the previous background image in place.
        if (imageUrl != null) {
            val loader = UxinImageLoader.getInstance()
            loader.displayWithOptions(
                ivBg,
                imageUrl,
                ImageLoadOptions.create().setResizeSizePx(160, 240).setDefaultBlur()
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    protected override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's XML layout_ attributes are not applied, and the fragment
        // framework attaches the returned view.
        val rootView = inflater.inflate(R.layout.radio_fragment_captions, null)
        // Views must be bound first, because skinListener writes to seekBar and applyActivityState
        // reads layout params.
        initView(rootView)
        registerSkinListener()
        applyActivityState()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the captions, unregisters the skin listener and releases the shared
        // CaptionExecutor, so none of them outlive the fragment.
        captionScrollView.reset()
        SkinManager.instance.removeWearListener(
            1002,
            skinListener
        )
        CaptionExecutor.getInstance().release()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user changes are recorded, and only after onStartTrackingTouch has created the
        // list. Programmatic updates from updateProgress are ignored.
        if (fromUser) {
            if (draggedProgresses != null) {
                draggedProgresses!!.add(progress)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewStateRestored reads this back and re-lays out only when it differs from the
        // current flag.
        outState.putBoolean("radio_screen_orientation", portrait)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollToCaption(event: ScrollToCaptionEvent?) {
        captionScrollView.scrollToCurrent(false)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Caption taps stay disabled for the whole drag, so a caption seek cannot race the
        // seek-bar seek.
        presenter.setSeeking(true)
        captionScrollView.enableCaptionClick = false
        draggedProgresses = ArrayList<Int>()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val progress = seekBar.progress
            presenter.seekTo(progress)
        }
        captionScrollView.enableCaptionClick = true
        captionScrollView.disableViewPortScroll = false
        // True when the first recorded user progress equals the final one. Example: a drag through
        // 30, 40, 35 that ends on 35 gives false, while a tap recorded as [35] that ends on 35
        // gives true. A drag with no recorded changes gives false.
        val isDraggedSameWithCurrent = draggedProgresses != null &&
            draggedProgresses!!.isNotEmpty() &&
            draggedProgresses!![0] == seekBar?.progress
        presenter.onRadioSetSeek(isDraggedSameWithCurrent, 2)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val orientation = savedInstanceState.getBoolean("radio_screen_orientation")
            // Skips the re-layout when the saved flag already matches, which avoids repeating the
            // work done by applyActivityState.
            if (orientation != portrait) {
                updateLayoutForOrientation(orientation)
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The third argument picks both the unlock wording and whether the lock button shows. Empty
     * with it true gives "unlock" text for a radio set or a song. Empty with it false gives "not
     * uploaded" captions or lyrics text. Not empty shows the captions and hides the lock.
     */
    override fun showEmptyView(
        isCaptionEmpty: Boolean,
        isRadioSet: Boolean,
        hasBackgroundImage: Boolean
    ) {
        if (isCaptionEmpty) {
            groupEmpty.visibility = View.VISIBLE
            containerCaption.visibility = View.GONE
            var textRes: Int
            if (hasBackgroundImage) {
                textRes = if (isRadioSet) {
                    R.string.radio_unlock_episodes_to_view_captions
                } else {
                    R.string.radio_unlock_songs_to_view_captions
                }
            } else {
                textRes = if (isRadioSet) {
                    R.string.radio_not_upload_captions
                } else {
                    R.string.radio_not_upload_lyrics
                }
            }
            tvEmpty.setText(textRes)
            tvLock.visibility = (if (hasBackgroundImage) View.VISIBLE else View.GONE)
        } else {
            groupEmpty.visibility = View.GONE
            containerCaption.visibility = View.VISIBLE
            tvLock.visibility = View.GONE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before the view exists, so the lateinit view is checked before use.
        // The presenter is also accessed with a safe call.
        if (::captionScrollView.isInitialized) {
            captionScrollView.setStateByFlag(isVisibleToUser)
        }
        if (isVisibleToUser) {
            presenter?.trackEvent("radio_play_caption_tab_show", "3")
        }
    }

    override fun showWaitingDialog() {
        pbLoading.visibility = View.VISIBLE
    }

    override fun setControlsVisible(controlsVisible: Boolean) {
        // True shows the play icon and false shows the pause icon.
        ivPlay.setImageResource(
            if (controlsVisible) R.drawable.icon_caption_play else R.drawable.icon_caption_pause
        )
    }

    /**
     * Created when the fragment is constructed, so it already exists when registerSkinListener
     * runs. Only DrawableItem resources are applied, and the seek bar gets a copy of each one.
     */
    private val skinListener = object : EventCenter.SkinChangeCallback {
        override fun onChanged(skinResources: Any?) {
            if (skinResources is DrawableItem) {
                seekBar.setSkin(skinResources.copy())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val onTouchListener = View.OnTouchListener { v, event -> onTouchSeek(v, event) }

    companion object {
        const val TAG = "CaptionsFragment"

        fun create(): CaptionsFragment = CaptionsFragment()
    }
}
