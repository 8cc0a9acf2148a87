/*
 * Draws one heart whose fill is the level of the ClipDrawable in ivHeartProgress, from 0 (empty)
 * through 5000 (half) to 10000 (full). The instant setters cancel any running fill animator, and
 * all except setLevel also hide the glow. animateLevel replaces the animator, which holds at most
 * one fill at a time, and calls onEnd only if that animation was not cancelled. The glow view is
 * exposed for the parent to animate.
 */
package com.solrino.room.panel.pet.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import room.binding.IntimacySingleHeartBinding

class IntimacySingleHeartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        IntimacySingleHeartBinding.inflate(LayoutInflater.from(context), this)

    private var animator: ValueAnimator? = null

    init {
        resetToEmpty()
    }

    private fun getClipDrawable(): ClipDrawable? {
        // If the drawable is not a ClipDrawable, every level change does nothing and
        // getCurrentLevel returns 0.
        return binding.ivHeartProgress.drawable as? ClipDrawable
    }

    fun resetToEmpty() {
        animator?.cancel()
        binding.ivHeartGlow.alpha = 0f
        getClipDrawable()?.level = 0
    }

    fun setFilled() {
        animator?.cancel()
        binding.ivHeartGlow.alpha = 0f
        getClipDrawable()?.level = 10000
    }

    fun setHalfFilled() {
        animator?.cancel()
        binding.ivHeartGlow.alpha = 0f
        getClipDrawable()?.level = 5000
    }

    /**
     * The level is clamped to the ClipDrawable range, so 12000 becomes 10000. The glow is left as
     * it is.
     */
    fun setLevel(level: Int) {
        animator?.cancel()
        getClipDrawable()?.level = level.coerceIn(0, 10000)
    }

    fun getCurrentLevel(): Int = getClipDrawable()?.level ?: 0

    fun animateFill(duration: Long = 2000, onEnd: (() -> Unit)? = null) {
        animateLevel(fromLevel = 0, toLevel = 10000, duration = duration, onEnd = onEnd)
    }

    fun animateLevel(
        fromLevel: Int,
        toLevel: Int,
        duration: Long = 2000,
        onEnd: (() -> Unit)? = null
    ) {

        // Cancelling the previous fill means its onEnd does not fire, so only one animator writes
        // the level. The start level is applied before the animation begins.
        animator?.pause()
        animator?.cancel()
        getClipDrawable()?.level = fromLevel

        animator = ValueAnimator.ofInt(fromLevel, toLevel).apply {
            this.duration = duration
            addUpdateListener { animation ->
                getClipDrawable()?.level = animation.animatedValue as Int
            }
            addListener(object : AnimatorListenerAdapter() {
                // The flag is needed because cancel() is followed by onAnimationEnd. Without it, a
                // cancelled fill would still report completion and advance a caller's chain.
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) onEnd?.invoke()
                }
            })
            start()
        }
    }

    /**
     * Removing the listeners and dropping the reference leaves nothing that can call back into the
     * view after release.
     */
    fun releaseAnimator() {
        animator?.pause()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator = null
    }

    fun getGlowView(): View = binding.ivHeartGlow

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseAnimator()
    }
}
