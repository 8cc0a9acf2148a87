/*
 * Stacks two full-size ImageViews and cross-fades them endlessly. The main image fades 0→1→0 while
 * the vice image fades 1→0→1 over the same period, so one is always fading in as the other fades
 * out. Callers set both drawables and the period with setImageResources, then call startFlashing.
 * stopFlashing and detaching from the window both cancel the shared AnimatorSet.
 */
package com.solrino.gift.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

/**
 * 两张图交替闪烁的效果
 */
class AlphaAlternateAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Milliseconds for one full fade cycle of each image.
         */
        private const val DEFAULT_ANIM_TIME = 1400L
    }

    /**
     * Only read by startFlashing, so a period set later takes effect on the next start.
     */
    private var defaultAnimTime = DEFAULT_ANIM_TIME

    private var bgFlashing: ImageView? = null
    private var bgFlashingVice: ImageView? = null

    private var animatorSet: AnimatorSet? = null

    /**
     * The vice view is added second, so it draws on top of the main view.
     */
    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        bgFlashing = ImageView(context)
        bgFlashingVice = ImageView(context)

        bgFlashing?.layoutParams = params
        bgFlashingVice?.layoutParams = params

        addView(bgFlashing)
        addView(bgFlashingVice)
    }

    fun setImageResources(@DrawableRes mainResId: Int, @DrawableRes viceResId: Int, animationTime: Long = DEFAULT_ANIM_TIME) {
        bgFlashing?.setImageResource(mainResId)
        bgFlashingVice?.setImageResource(viceResId)
        defaultAnimTime = animationTime
    }

    fun startFlashing() {
        val mainAlphaAnim = ObjectAnimator.ofFloat(bgFlashing, View.ALPHA, 0F, 1F, 0F).setDuration(defaultAnimTime)
        // -1 is ValueAnimator.INFINITE. Because the values end where they start, each repeat
        // begins without a jump.
        mainAlphaAnim.repeatCount = -1

        val viceAlphaAnim = ObjectAnimator.ofFloat(bgFlashingVice, View.ALPHA, 1F, 0F, 1F).setDuration(defaultAnimTime)
        viceAlphaAnim.repeatCount = -1

        // Cancelling the old set first keeps repeated calls from running two sets on the same
        // views.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(mainAlphaAnim, viceAlphaAnim)
        }

        animatorSet?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animators once the view leaves the window.
        animatorSet?.cancel()
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        bgFlashing?.scaleType = scaleType
        bgFlashingVice?.scaleType = scaleType
    }

    fun stopFlashing() {
        // Cancel leaves each image at whatever alpha it had at that moment.
        animatorSet?.cancel()
    }
}
