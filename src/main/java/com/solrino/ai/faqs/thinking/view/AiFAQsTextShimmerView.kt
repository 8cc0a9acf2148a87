/*
 * Paints the text through a moving gradient. The band is as wide as the view, has the text color
 * at both ends and white in the middle, and slides from left of the text to right of it over and
 * over. onSizeChanged builds the gradient and the animator moves it. The animator runs only while
 * the view has a width, is visible and is attached.
 */
package com.solrino.ai.faqs.thinking.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "thinking" label: a light band sweeps across its text while it is shown.
 */
class AiFAQsTextShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shaderMatrix = Matrix()
    private var shader: LinearGradient? = null
    private var animator: ValueAnimator? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0) return
        // The gradient takes the text color at this moment, so a later color change shows only
        // after the next size change.
        val base = currentTextColor
        shader = LinearGradient(
            -w.toFloat(), 0f, 0f, 0f,
            intArrayOf(base, Color.WHITE, base), floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        startShimmer()
    }

    private fun startShimmer() {
        val width = width
        if (width <= 0 || visibility != View.VISIBLE || !isAttachedToWindow) return
        animator?.cancel()
        // For a width of 200 the band spans -200..0 and the translation runs 0..400, so the white
        // middle moves from x = -100 to 300 and crosses the whole text every 1.5 seconds.
        animator = ValueAnimator.ofFloat(0f, 2f * width).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                shaderMatrix.setTranslate(it.animatedValue as Float, 0f)
                shader?.setLocalMatrix(shaderMatrix)
                invalidate()
            }
            start()
        }
    }

    private fun stopShimmer() {
        animator?.cancel()
        animator = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) startShimmer() else stopShimmer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
