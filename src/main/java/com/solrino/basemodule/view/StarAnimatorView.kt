/*
 * Inflates a layout holding two images and cross-fades them in an endless loop by animating each
 * image's alpha in opposite directions. Animation starts at construction and again whenever the
 * window turns visible. Every start first tears down the previous pair, and detaching from the
 * window tears them down too.
 */
package com.solrino.basemodule.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.collect.R

class StarAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    companion object {

        /**
         * 动画运行时间
         */
        private const val ANIMATION_DURATION = 1500L

        /**
         * 切换间隔时间
         */
        private const val SWITCH_INTERVAL = 250

    }

    private var bgFlashing: ImageView? = null
    private var bgFlashingVice: ImageView? = null

    private var flashAnimator: ObjectAnimator? = null
    private var flashViceAnimator: ObjectAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_star_animator_layout, this, true)
        bgFlashing = rootView.findViewById(R.id.bg_flashing)
        bgFlashingVice = rootView.findViewById(R.id.bg_flashing_vice)
        startFlashAnimation()
    }


    fun startFlashAnimation() {
        // Without this, each visibility change would add another pair of infinite animators on the
        // same views.
        release()
        // Keyframes 1→0→1 over 1500 ms: opaque at 0, transparent at 750 ms, opaque again at 1500
        // ms.
        flashAnimator = ObjectAnimator.ofFloat(bgFlashing, View.ALPHA, 1f, 0f, 1f)
            .setDuration(ANIMATION_DURATION)
        flashAnimator?.repeatCount = ObjectAnimator.INFINITE
        flashAnimator?.start()

        // Opposite keyframes 0→1→0, so this image is fully shown exactly when the first is hidden.
        flashViceAnimator =
            ObjectAnimator.ofFloat(bgFlashingVice, View.ALPHA, 0f, 1f, 0f)
                .setDuration(ANIMATION_DURATION)
        flashViceAnimator?.repeatCount = ObjectAnimator.INFINITE
        flashViceAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Hiding the window does not pause the animators; only detaching releases them.
        if (visibility == VISIBLE) {
            startFlashAnimation()
        }
    }

    private fun release() {
        flashAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            flashAnimator = null
        }
        flashViceAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            flashViceAnimator = null
        }
    }
}
