/*
 * Shows one of three stacked icons (idle, loading, playing) for a bound radio item and crossfades
 * between them when the state changes. A throttled click hands the view to
 * RadioQuickPlayManager.playFromView. refreshState compares the item ids set through bindRadio or
 * drama with what RadioQuickPlayManager and RadioPlayServiceManager report, and then calls
 * setState. The LOADING state spins the loading icon; when the spin finishes without the state
 * reaching PLAYING, the view falls back to IDLE. Animators are reused between state changes, torn
 * down on detach, and the state is worked out again on attach.
 */
package com.solrino.radio.recommendv2.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.radio.R
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.recommendv2.ClickThrottle
import com.solrino.radio.utils.RadioQuickPlayManager
import skin.support.SkinCompat
import skin.support.widget.SkinCompatFrameLayout

/**
 * 快捷播放按钮
 */
class RadioQuickPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    /**
     * With ROTATION_REPEAT_COUNT = 6 the spin plays 7 times at 800 ms each, so LOADING lasts about
     * 5.6 s before it falls back to IDLE.
     */
    companion object {
        /** 空闲 */
        const val STATE_IDLE = 1
        /** 加载中 */
        const val STATE_LOADING = 2
        /** 播放中 */
        const val STATE_PLAYING = 3

        /** 白色主题 */
        const val MODE_WHITE = 0
        /** 紫色主题 */
        const val MODE_PURPLE = 1

        /**
         * 加载动画旋转次数
         */
        const val ROTATION_REPEAT_COUNT = 6
    }

    /**
     * All three icons are full-size children of this layout, and only the one for the current
     * state is left visible; IDLE uses pauseIcon.
     */
    private var pauseIcon: AppCompatImageView? = null
    private var loadingIcon: AppCompatImageView? = null
    private var playIcon: AppCompatImageView? = null

    /**
     * These two animators are created once and then retargeted on every crossFade, so a new state
     * change interrupts the previous fade.
     */
    private var fadeOutAnimator: ObjectAnimator? = null
    private var fadeInAnimator: ObjectAnimator? = null

    /**
     * Created lazily by startRotation and set back to null by cancelAnimations on detach.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Starts as IDLE, which matches initViews leaving only the pause icon visible.
     */
    private var state: Int = STATE_IDLE

    /**
     * These stay at -1 until bindRadio or drama runs; isCurrentRadioSet ignores any id that is not
     * positive.
     */
    var itemSetId: Long = -1
    var itemRadioId: Long = -1
    var itemBizType: Int = 0

    /** 主题模式，通过 XML 属性 res_model 控制 */
    private var themeMode: Int = MODE_WHITE

    /**
     * setState uses this to pick the icon that fades out.
     */
    private var previousState = 0

    init {
        // Read before initViews, because initViews picks the drawable set from themeMode.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RadioQuickPlayView)
        themeMode = a.getInt(R.styleable.RadioQuickPlayView_res_model, MODE_WHITE)
        a.recycle()

        initViews()
        setOnClickListener {
            if (ClickThrottle.isClickAllowed()) {
                RadioQuickPlayManager.getInstance().playFromView(this)
            }
        }
    }

    /**
     * Passes setId 0, so isCurrentRadioSet skips the set check and matches on the radio id alone.
     */
    fun bindRadio(radioId: Long? = 0, bizType: Int? = 0) {
        drama(0L, radioId, bizType)
    }

    /**
     * Null arguments become 0. The displayed state is not updated here; a caller must call
     * refreshState afterwards.
     */
    fun drama(setId: Long? = 0, radioId: Long? = 0, bizType: Int? = 0) {
        this.itemSetId = setId ?: 0
        this.itemRadioId = radioId ?: 0
        this.itemBizType = bizType ?: 0
    }

    /**
     * Any state other than LOADING or PLAYING maps to pauseIcon, including the initial
     * previousState of 0.
     */
    private fun getIconView(state: Int) = when (state) {
        STATE_LOADING -> loadingIcon
        STATE_PLAYING -> playIcon
        else -> pauseIcon
    }

    /**
     * The order of addView decides the stacking: loading is at the bottom and play is on top. Any
     * themeMode other than MODE_WHITE gets the purple drawables.
     */
    private fun initViews() {
        val pause = AppCompatImageView(context)
        pauseIcon = pause
        val loading = AppCompatImageView(context)
        loadingIcon = loading
        val play = AppCompatImageView(context)
        playIcon = play
        addView(loading, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))
        addView(pause, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))
        addView(play, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))

        if (themeMode == MODE_WHITE) {
            SkinCompat.g(pause, R.drawable.radio_icon_quick_pause_white)
            SkinCompat.g(loading, R.drawable.radio_icon_quick_loading_white)
            SkinCompat.g(play, R.drawable.radio_icon_quick_play_white)
        } else {
            SkinCompat.g(pause, R.drawable.radio_icon_quick_pause_purple)
            SkinCompat.g(loading, R.drawable.radio_icon_quick_loading_purple)
            SkinCompat.g(play, R.drawable.radio_icon_quick_play_purple)
        }

        loading.visibility = View.GONE
        play.visibility = View.GONE
    }

    private fun isPlayingCurrentRadio(): Boolean {
        return RadioPlayServiceManager.getInstance().isPlaying &&
                RadioQuickPlayManager.getInstance().isSamePlaying(
                    itemSetId, itemRadioId
                )
    }

    /**
     * Returns true only when itemRadioId is positive and equal to the manager's radioId; the set
     * id must also match when itemSetId is positive. Example: itemSetId 0, itemRadioId 5, manager
     * radioId 5 gives true; itemRadioId 0 gives false whatever the set.
     */
    private fun isCurrentRadioSet(): Boolean {
        if (itemSetId > 0) {
            val setId = RadioQuickPlayManager.getInstance().setId
            if (setId == null || itemSetId != setId) {
                return false
            }
        }
        if (itemRadioId > 0) {
            val radioId = RadioQuickPlayManager.getInstance().radioId
            return radioId != null && itemRadioId == radioId
        }
        return false
    }

    fun refreshState() {
        // The playing check runs first, so a playing item shows PLAYING and other matching items
        // show LOADING.
        if (isPlayingCurrentRadio()) {
            setState(STATE_PLAYING)
        } else if (isCurrentRadioSet()) {
            setState(STATE_LOADING)
        } else {
            setState(STATE_IDLE)
        }
    }

    fun setState(newState: Int) {
        // Returning early on the same state means repeated refreshState calls do not restart the
        // fades or the spin.
        if (state == newState) return
        previousState = state
        state = newState

        // All icons are hidden first; the start listeners in crossFade then make only the outgoing
        // and incoming icons visible again.
        loadingIcon?.visibility = View.GONE
        playIcon?.visibility = View.GONE
        pauseIcon?.visibility = View.GONE

        crossFade(getIconView(previousState), getIconView(state))
        if (state == STATE_PLAYING) {
            // Listeners are removed before the cancel, so the end listener in startRotation cannot
            // fire and push the state back to IDLE.
            rotateAnimator?.removeAllListeners()
            rotateAnimator?.cancel()
        }

        // While the view is detached the spin is not started here; onAttachedToWindow starts it
        // instead.
        if (isAttachedToWindow && state == STATE_LOADING) {
            startRotation(loadingIcon)
        }
    }

    private fun cancelAnimations() {
        rotateAnimator?.cancel()
        rotateAnimator?.removeAllListeners()
        rotateAnimator = null

        // end() jumps each fade to its final alpha and fires FadeOutListener, which hides its
        // view, before the listeners are dropped.
        fadeOutAnimator?.end()
        fadeOutAnimator?.removeAllListeners()
        fadeOutAnimator?.cancel()
        fadeOutAnimator = null

        fadeInAnimator?.end()
        fadeInAnimator?.removeAllListeners()
        fadeInAnimator?.cancel()
        fadeInAnimator = null
    }

    /**
     * Each call drops the old listeners, stops a running fade, points the animator at the new view
     * and restarts it over 400 ms. A fade that is cut off leaves its old view GONE, because
     * setState hid every icon before calling this.
     */
    private fun crossFade(fadeOutView: View?, fadeInView: View?) {
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(fadeOutView, "alpha", 1f, 0f).apply {
                interpolator = LinearInterpolator()
            }
        }
        fadeOutAnimator?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
            target = fadeOutView
            duration = 400
            addListener(FadeOutListener(fadeOutView))
            start()
        }

        if (fadeInAnimator == null) {
            fadeInAnimator = ObjectAnimator.ofFloat(fadeInView, "alpha", 0f, 1f).apply {
                interpolator = LinearInterpolator()
            }
        }
        fadeInAnimator?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
            target = fadeInView
            duration = 400
            addListener(FadeInListener(fadeInView))
            start()
        }
    }

    /**
     * 启动加载图标的旋转动画
     * @param target 需要旋转的目标 View
     */
    private fun startRotation(target: View?) {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f).apply {
                interpolator = LinearInterpolator()
            }
        }
        rotateAnimator?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
            this.target = target
            duration = 800
            // Repeat count 6 gives 7 turns of 800 ms.
            repeatCount = ROTATION_REPEAT_COUNT
            addListener(object : AnimatorListenerAdapter() {
                // This also runs when the spin is cancelled while listeners are still attached. In
                // every case, a state that is not PLAYING drops back to IDLE.
                override fun onAnimationEnd(animation: Animator) {
                    if (state != STATE_PLAYING) {
                        setState(STATE_IDLE)
                    }
                }
            })
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The playback state may have changed while detached. The branch below starts the
        // rotation when no animator exists yet or the existing one is stopped.
        refreshState()
        // Covers the case where the state was already LOADING before attach; there setState
        // returned early and did not start the spin.
        if (state == STATE_LOADING) {
            if (rotateAnimator?.isRunning != true) {
                startRotation(loadingIcon)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * Makes the outgoing icon visible for the fade and removes it from layout once alpha reaches
     * 0.
     */
    private class FadeOutListener(private val target: View?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            target?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            target?.visibility = View.GONE
        }
    }

    /**
     * Has no end handling, so the incoming icon stays visible at alpha 1.
     */
    private class FadeInListener(private val target: View?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            target?.visibility = View.VISIBLE
        }
    }
}
