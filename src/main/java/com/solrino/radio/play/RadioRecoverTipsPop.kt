/*
 * A popup that tells the user where playback was resumed. showWithAnimation slides it in from the
 * left. When the slide ends, showEndListener posts hideWithAnimation on the handler after 4 s, or
 * after 10 s if the time row is shown. hideWithAnimation fades alpha to 0, and hideEndListener
 * then sets the view to GONE. Show, hide and detach all call cancelAnimators first, which drops
 * the pending auto-hide and both animators. setRecoverTipsInfo chooses between the time-and-jump
 * layout and a plain message.
 */
package com.solrino.radio.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.R
import com.solrino.radio.extension.hideView
import com.solrino.radio.extension.showView
import timeformat.TimeFormatter

/**
 * 断点续播提示 UI
 */
class RadioRecoverTipsPop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * hiddenDelay applies when the time row is GONE; visibleDelay applies when it is shown.
     */
    private val hiddenDelay = 4 * 1000L
    private val visibleDelay = 10 * 1000L
    private val showDuration = 800L
    private val hideDuration = 500L

    private var hideAnimator: ObjectAnimator? = null
    private var showAnimator: ObjectAnimator? = null
    private var jumpClickListener: (() -> Unit)? = null
    /**
     * Carries the delayed auto-hide. It is set to null on detach, so later posts through it do
     * nothing.
     */
    private var leakHandler: LeakSafeHandler? = null

    private var closeView: ImageView? = null
    private var jumpView: TextView? = null
    private var timeView: TextView? = null
    private var tipsView: TextView? = null

    private fun initViews() {
        inflate(context, R.layout.radio_view_recover_tips_pop, this)
        setBackgroundResource(R.drawable.rect_cc000000_c5)
        // Making the pop clickable lets it consume touches on its own background, so they do not
        // reach views underneath.
        isClickable = true
        leakHandler = LeakSafeHandler()
        closeView = findViewById(R.id.iv_close)
        jumpView = findViewById(R.id.tv_jump)
        timeView = findViewById(R.id.tv_time)
        tipsView = findViewById(R.id.tv_tips)

        // Only the close icon and the jump text share clickListener; the other views get no click
        // handling.
        closeView?.setOnClickListener(clickListener)
        jumpView?.setOnClickListener(clickListener)
    }


    private fun cancelAnimators() {
        // Passing null clears every pending callback on the handler, which here is the scheduled
        // auto-hide.
        leakHandler?.removeCallbacksAndMessages(null)

        showAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        showAnimator = null

        hideAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        hideAnimator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
        leakHandler = null
    }


    /**
     * 动画位隐藏
     */
    fun hideWithAnimation() {
        // Cancelling runs before the GONE check, so a pending auto-hide or a running slide-in
        // stops even when the view is already hidden.
        cancelAnimators()
        if (visibility == View.GONE) return

        // The fade starts from the current alpha, so a fade interrupted at alpha 0.4 resumes from
        // 0.4 rather than jumping back to 1.
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", alpha, 0f)
        hideAnimator?.apply {
            duration = hideDuration
            addListener(hideEndListener)
            start()
        }
    }


    private val showEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // For example, after the no-time message the time row is GONE, so the hide runs 4000
            // ms after the slide ends.
            val runTime =
                if (timeView?.visibility == GONE) hiddenDelay else visibleDelay
            leakHandler?.postDelayed(Runnable {
                hideWithAnimation()
            }, runTime)
        }
    }


    private val hideEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // alpha and scaleX are left at 0 here; showWithAnimation resets both to 1 before it
            // slides.
            alpha = 0f
            scaleX = 0f
            visibility = GONE
        }
    }


    /**
     * 设置跳转事件
     */
    fun setOnJumpClickListener(listener: (() -> Unit)?) {
        this.jumpClickListener = listener
    }

    /**
     * 设置提示文案信息
     */
    @JvmOverloads
    fun setRecoverTipsInfo(recoverTips: String?, recoverTime: Long = 0L) {
        // A positive recoverTime shows the given tips, the formatted time and the jump button.
        // Zero or a negative value shows a fixed message and hides the time and jump views, which
        // also selects the shorter auto-hide delay.
        if (recoverTime > 0L) {
            tipsView?.text = recoverTips
            timeView?.text = TimeFormatter.formatTime(recoverTime)
            timeView?.showView()
            jumpView?.showView()
        } else {
            tipsView?.text =
                resources.getString(R.string.radio_already_seek_to_last_position)
            timeView?.hideView()
            jumpView?.hideView()
        }
    }

    fun showWithAnimation() {
        cancelAnimators()

        visibility = VISIBLE

        alpha = 1f
        scaleX = 1f
        // The start offset is the view width plus 400dp to the left. For example, a 600 px view at
        // density 3 starts at -(600 + 1200) = -1800 px. Before layout the width is 0, so the
        // offset is just 400dp.
        translationX = -(width + DensityUtils.dp2px(context, 400f)).toFloat()

        showAnimator = ObjectAnimator.ofFloat(this, "translationX", translationX, 0f)
        showAnimator?.apply {
            duration = showDuration
            addListener(showEndListener)
            start()
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_close -> {
                    hideWithAnimation()
                }
                R.id.tv_jump -> {
                    // Jump only calls the registered callback and does not hide the pop. With no
                    // listener set, it does nothing.
                    jumpClickListener?.invoke()
                }
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. Placing this block last
     * ensures clickListener and both animator listeners already exist when initViews attaches
     * them.
     */
    init {
        initViews()
    }
}
