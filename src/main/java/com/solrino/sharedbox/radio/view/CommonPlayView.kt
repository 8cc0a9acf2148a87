/*
 * A play/pause button built from an inflated layout with background, border, icon and text views,
 * styled through XML attributes read once in init. When status updates are enabled, attaching to a
 * window reads the playback state from the radio module service through updatePlayState. That
 * method either swaps the background image (custom icons) or swaps the icon with a 300 ms fade-out
 * then fade-in. Ids and custom icons should be set before the view is attached, since
 * onAttachedToWindow uses them to decide listener registration and the first state. Detaching
 * unregisters the listener and drops both animators.
 */
package com.solrino.sharedbox.radio.view

import account.ServiceHub
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.sharedbox.R
import app.radio.play.PlayerListenerAdapter

class CommonPlayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // background
    private var bgView: ImageView? = null

    // border
    private var borderView: ImageView? = null

    // icon
    private var iconView: ImageView? = null

    // text
    private var contentView: TextView? = null

    // 状态更新标识
    private var statusUpdateEnabled = false

    // 播放icon
    private var playIconRes = R.drawable.icon_common_player_play

    // 暂停icon
    private var pauseIconRes = R.drawable.icon_common_player_pause

    /**
     * State from the previous updatePlayState call; only a change against it starts the fade
     * animation.
     */
    private var lastPlaying = false

    /**
     * Ids passed to getSetIndex; they stay -1 until a setter runs, while the setters map null to 0
     * instead.
     */
    private var itemId = -1L
    private var parentId = -1L
    private var sourceType: Int = 0

    /**
     * Both animators are created lazily on the first fade and reused afterwards, retargeted to
     * iconView on each run.
     */
    private var fadeOutAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    init {
        // inflate layout
        LayoutInflater.from(context).inflate(R.layout.layout_play_view, this)

        bgView = findViewById(R.id.view_play_bg)
        borderView = findViewById(R.id.view_play_border)
        iconView = findViewById(R.id.iv_play_icon)
        contentView = findViewById(R.id.tv_play_content)

        // 获取attrs参数
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonPlayView)
        val bgResource = typedArray.getResourceId(R.styleable.CommonPlayView_play_bg, R.drawable.bg_common_player)
        // Defaults are 15 dp for the icon and 12 sp for the text, both converted to pixels here.
        val iconSize = typedArray.getDimensionPixelSize(R.styleable.CommonPlayView_play_icon_size, DensityUtils.dp2pxInt(15))
        val textSize = typedArray.getDimensionPixelSize(R.styleable.CommonPlayView_play_text_size, DensityUtils.sp2px(context, 12))
        val showBg = typedArray.getBoolean(R.styleable.CommonPlayView_show_bg, true)
        val showBorder = typedArray.getBoolean(R.styleable.CommonPlayView_show_border, true)
        val showText = typedArray.getBoolean(R.styleable.CommonPlayView_show_content_text, true)
        val playText = typedArray.getString(R.styleable.CommonPlayView_play_text)
        statusUpdateEnabled = typedArray.getBoolean(R.styleable.CommonPlayView_play_status_update, false)

        // 设置icon大小
        setIconSize(iconSize)

        // 设置bg
        if (bgView != null) {
            // A hidden background uses INVISIBLE so it keeps its space in the layout, unlike the
            // border and text, which use GONE.
            bgView?.visibility = if (showBg) View.VISIBLE else View.INVISIBLE
            // Only a positive resource id is applied, so a 0 id leaves the layout's own image in
            // place.
            if (bgResource > 0) {
                bgView?.setImageResource(bgResource)
            }
        }

        // 设置border
        if (borderView != null) {
            borderView?.visibility = if (showBorder) View.VISIBLE else View.GONE
        }

        // 设置text
        if (contentView != null) {
            contentView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        // Text shows only when enabled and non-empty; setContentText repeats the emptiness check
        // for later calls.
        if (!showText || TextUtils.isEmpty(playText)) {
            contentView?.visibility = View.GONE
        } else {
            contentView?.visibility = View.VISIBLE
            setContentText(playText)
        }

        // Recycled after the last attribute read, since a TypedArray can't be used once recycled.
        typedArray.recycle()
    }

    /**
     * Only stored; the new icons appear on the next updatePlayState call or attach.
     */
    fun setPlayPauseIcons(playRes: Int, pauseRes: Int) {
        playIconRes = playRes
        pauseIconRes = pauseRes
    }

    /**
     * Mutates the existing params and reassigns them, which requests a new layout pass.
     */
    fun setIconSize(iconSize: Int) {
        val layoutParams = iconView?.layoutParams
        layoutParams?.width = iconSize
        layoutParams?.height = iconSize
        iconView?.layoutParams = layoutParams
    }

    /**
     * Null maps to 0, not to the initial -1.
     */
    fun setItemId(id: Long? = 0L) {
        this.itemId = id ?: 0L
    }

    fun setPlaybackIds(dramaId: Long? = 0L, episodeId: Long? = 0L, type: Int = 0) {
        parentId = dramaId ?: 0L
        itemId = episodeId ?: 0L
        sourceType = type
    }

    fun setContentText(text: String?) {
        contentView?.text = text
        contentView?.visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
    }

    /**
     * Sets the view's background, so the image set from attributes or custom icons still draws
     * over it.
     */
    fun setBgResource(bgRes: Int) {
        bgView?.setBackgroundResource(bgRes)
    }

    private var customIconsEnabled = false
    private var stoppedResId = 0
    private var playingResId = 0

    /**
     * Must run before attach, because onAttachedToWindow registers the player listener only when
     * this flag is already set; updatePlayState uses the ids only when both are positive.
     */
    fun setCustomIcons(stoppedResId: Int, playingResId: Int) {
        customIconsEnabled = true
        this.stoppedResId = stoppedResId
        this.playingResId = playingResId
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without status updates, the icon is fixed to the play icon and no service call is made.
        if (statusUpdateEnabled) {
            // The listener is only added in custom-icon mode; otherwise the state is read here
            // once and then only on explicit updatePlayState calls.
            if (customIconsEnabled) {
                ServiceHub.getInstance().radioModuleService.addPlayerListener(playStatusListener, false)
            }
            updatePlayState(false)
        } else {
            iconView?.setImageResource(playIconRes)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Same condition as registration, so each removal pairs with an earlier add.
        if (customIconsEnabled && statusUpdateEnabled) {
            ServiceHub.getInstance().radioModuleService.removePlayerListener(playStatusListener)
        }
        clearAnimators()
    }

    private fun clearAnimators() {
        cancelAnimations()
        fadeOutAnimator = null
        fadeInAnimator = null
    }

    /**
     * Returns whether the item is playing. Example: lastPlaying is false, the service reports
     * playing, animate is true and there are no custom icons, so the play icon fades out over 300
     * ms and the pause icon then fades in. With animate false, any running fade is cancelled and
     * the pause icon is shown directly.
     */
    fun updatePlayState(animate: Boolean = true): Boolean {
        // 4099: playing
        val isPlaying = ServiceHub.getInstance().radioModuleService.getSetIndex(itemId, parentId) == 4099
        // Custom-icon mode changes only bgView's image and leaves iconView alone; lastPlaying is
        // still updated below.
        if (customIconsEnabled && stoppedResId > 0 && playingResId > 0) {
            bgView?.setImageResource(if (isPlaying) playingResId else stoppedResId)
        } else {
            if (animate && lastPlaying != isPlaying) {
                val endRes = if (isPlaying) playIconRes else pauseIconRes
                iconView?.setImageResource(endRes)
                startFadeAnimation(isPlaying)
            } else {
                cancelAnimations()
                val finalRes = if (isPlaying) pauseIconRes else playIconRes
                iconView?.setImageResource(finalRes)
            }
        }
        lastPlaying = isPlaying
        return isPlaying
    }

    private fun startFadeAnimation(isPlaying: Boolean) {
        // Cancelling first also removes the previous run's listener, so listeners don't pile up on
        // the reused fadeInAnimator.
        cancelAnimations()
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, 1f, 0f)
                    .setDuration(ANIMATION_DURATION_MS)
                    .apply { interpolator = LinearInterpolator() }
        }
        fadeOutAnimator?.setTarget(iconView)
        fadeOutAnimator?.start()
        if (fadeInAnimator == null) {
            fadeInAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, 0f, 1f)
                    .setDuration(ANIMATION_DURATION_MS)
                    .apply { interpolator = LinearInterpolator() }
        }
        fadeInAnimator?.setTarget(iconView)
        // A delay equal to the fade-out duration makes the fade-in begin as the fade-out ends.
        fadeInAnimator?.startDelay = ANIMATION_DURATION_MS
        fadeInAnimator?.addListener(AnimationStartListener(isPlaying, this))
        fadeInAnimator?.start()
    }

    private fun cancelAnimations() {
        fadeOutAnimator?.run {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
        }
        fadeInAnimator?.run {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
        }
        // Resets alpha so a cancelled fade can't leave the icon half or fully transparent.
        iconView?.alpha = 1f
    }

    /**
     * Holds the target state and swaps iconView to the matching icon when the fade-in starts.
     */
    private class AnimationStartListener(
            private val willBePlaying: Boolean,
            private val view: CommonPlayView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            val endRes = if (willBePlaying) view.pauseIconRes else view.playIconRes
            view.iconView?.setImageResource(endRes)
        }
    }

    /**
     * Any onMuteChanged callback re-reads the state without animation.
     */
    private var playStatusListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        override fun onMuteChanged(isRelease: Boolean) {
            super.onMuteChanged(isRelease)
            updatePlayState(false)
        }
    }

    companion object {
        const val ANIMATION_DURATION_MS = 300L
    }
}
