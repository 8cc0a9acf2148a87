/*
 * A text tip that starts invisible and fades its alpha between 0 and 1 over 300 ms with linear
 * timing. fadeIn and fadeOut each build their animator on first use and reuse it afterwards; the
 * hide animator's end listener sets the view to GONE. cancelAnimations cancels and drops both
 * animators, so the next fade call builds fresh ones.
 */
package com.solrino.radio.music.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 * 广播剧场添加音乐tip.
 *
 */
class RadioAddMusicTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    private val interpolator: LinearInterpolator = LinearInterpolator()
    private val animDuration = 300L

    init {
        // INVISIBLE keeps the tip's layout space while it is hidden until the first fadeIn.
        visibility = View.INVISIBLE
    }

    fun fadeOut() {
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
            hideAnimator?.duration = animDuration
            hideAnimator?.interpolator = interpolator
            hideAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
        }
        hideAnimator?.start()
    }

    fun cancelAnimations() {
        showAnimator?.cancel()
        showAnimator = null

        hideAnimator?.cancel()
        hideAnimator?.removeAllListeners()
        hideAnimator = null
    }

    fun fadeIn() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
            showAnimator?.duration = animDuration
            showAnimator?.interpolator = interpolator
        }
        // Cancelling a running hide also fires its end listener, which sets GONE, so VISIBLE has
        // to be set after the cancel or the tip would stay hidden.
        hideAnimator?.cancel()
        visibility = View.VISIBLE
        showAnimator?.start()
    }

    fun setTextAndBg(tips: String, @DrawableRes drawableRes: Int) {
        text = tips
        setBackgroundResource(drawableRes)
    }

    fun cancelFadeIn() {
        showAnimator?.cancel()
    }
}
