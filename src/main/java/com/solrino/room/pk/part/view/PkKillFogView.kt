/*
 * Fades a fog image in or out while sliding it horizontally, driving both from one 600 ms
 * ValueAnimator whose direction is read from the showing flag on every update. show and hide flip
 * that flag and start the animator. Each does nothing while an animation runs or when the state
 * already matches. After a fade-out ends, the end listener sets the view GONE. The animator is
 * rebuilt on attach and stopped, with its listeners removed, on detach.
 */
package com.solrino.room.pk.part.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.room.R

class PkKillFogView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sign of the horizontal offset; with -1 the hidden position lies 500 px to the left of the
     * resting position.
     */
    private var fogDirection = -1
    private var showing = false
    private val fogViewLazy = lazy { findViewById<View>(R.id.iv_fog_view) }
    private var animator: ValueAnimator? = null
    private val ivFog: View
        get() = fogViewLazy.value

    init {
        inflate(context, R.layout.live_layout_kill_fog, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts invisible until show is called.
        visibility = INVISIBLE
        setupAnimator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    /**
     * 初始化动画
     */
    private fun setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION_MS
            addUpdateListener { va -> updateFog(va.animatedFraction) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (!showing) {
                        visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * 更新画面：水平方向移动，透明度渐变
     */
    private fun updateFog(fraction: Float) {
        // distance runs from 0 to 1 while showing and from 1 to 0 while hiding. Example: showing
        // at fraction 0.5 gives alpha 0.5 and translationX -1 * 500 * 0.5 = -250.
        val distance = if (!showing) 1 - fraction else fraction
        ivFog.run {
            alpha = distance
            translationX = fogDirection * TRANSLATION_DISTANCE * (1 - distance)
        }
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun show() {
        val isRunning = animator?.isRunning ?: false
        if (isRunning || showing) return
        showing = true
        visibility = View.VISIBLE
        // When the view is not on screen, it becomes VISIBLE without animating, with the fog set
        // to its fully shown alpha and offset.
        if (isShown) {
            animator?.start()
        } else {
            updateFog(1f)
        }
    }

    fun hide() {
        val isRunning = animator?.isRunning ?: false
        if (isRunning || !showing) return
        showing = false
        // The view stays visible during the fade-out; the end listener hides it once the animation
        // finishes.
        animator?.start()
    }

    /**
     * 取消所有动画
     */
    fun cancelAnimation() {
        // All listeners are removed; onAttachedToWindow builds a fresh animator with them.
        showing = false
        animator?.run {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        visibility = View.GONE
    }

    companion object {
        private const val DURATION_MS: Long = 600
        private const val TRANSLATION_DISTANCE = 500f
    }
}
