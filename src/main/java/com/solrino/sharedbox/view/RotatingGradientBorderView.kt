/*
 * Hosts a RotatingGradientDrawable over the view's full area and forwards sizing, styling and
 * animation frames to it. The border animates only while the view has been shown and is visible.
 * Show, hide, attach, detach and visibility changes all map to drawable.setVisible, which starts
 * or stops the drawable's animator. Frame requests come back through BorderDrawableCallback. XML
 * attributes are read once at construction and pushed straight into the drawable.
 */
package com.solrino.sharedbox.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.solrino.sharedbox.R

/**
 * 带旋转渐变描边的自定义 View，不裁切宿主，只在宿主边缘绘制一圈随着旋转角而变化的渐变色边框。
 *
 * 用法：
 * ```xml
 * <com.solrino.sharedbox.view.RotatingGradientBorderView
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent"
 *     app:borderWidth="2dp"
 *     app:cornerRadius="12dp"
 *     app:startColor="#FF3366"
 *     app:middleColor="#FF9933"
 *     app:endColor="#33CCFF"
 *     app:rotationSpeed="120" />
 * ```
 *
 * 动画由内部的 ValueAnimator 驱动，可通过 [show]/[hide] 控制显示与动画。可通过
 * [setRotationSpeed] 调整旋转快慢，即 360 度用时为 360f / rotationSpeed 秒。
 */
class RotatingGradientBorderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    // Held in a field because Drawable keeps its callback only weakly, so this keeps it reachable
    // for the view's lifetime.
    private val drawableCallback = BorderDrawableCallback()

    // Its animator starts as soon as it is built. On attach the view stops it again unless show
    // has been called.
    private val drawable =
        RotatingGradientDrawable().apply {
            setBorderWidth(1f)
            callback = drawableCallback
        }

    // Set only by show and hide. It keeps attach and visibility events from starting the animation
    // on a border that was never shown or was hidden.
    private var shown: Boolean = false

    init {
        setBackgroundColor(Color.TRANSPARENT)
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RotatingGradientBorderView)
            try {
                applyAttributes(typedArray)
            } finally {
                typedArray.recycle()
            }
        }
    }

    fun hide() {
        shown = false
        visibility = View.GONE
        drawable.stopAnimator()
    }

    // Passing restart=true makes the rotation start over from angle 0 even if the drawable already
    // counted as visible.
    fun show() {
        shown = true
        visibility = View.VISIBLE
        drawable.setVisible(true, true)
    }

    /** 设置边框宽度（像素） */
    fun setBorderWidth(width: Float) {
        drawable.setBorderWidth(width)
        invalidate()
    }

    /** 设置圆角半径（像素） */
    fun setCornerRadius(radius: Float) {
        drawable.setCornerRadius(radius)
        invalidate()
    }

    /** 设置边框透明度，范围 0-255 */
    fun setBorderAlpha(alpha: Int) {
        drawable.setBorderAlpha(alpha)
        invalidate()
    }

    /** 设置渐变参与的颜色（至少两种），变更后立即重新计算渐变 */
    fun setBorderColors(colors: IntArray) {
        drawable.setBorderColors(colors)
        invalidate()
    }

    /** 设置旋转速度（角度/秒），360 度用时 = 360f / rotationSpeed 秒 */
    fun setRotationSpeed(speed: Float) {
        drawable.setRotationSpeed(speed)
    }

    /** 切换渐变模式，true 为旋转扇形渐变，false 为线性渐变 */
    fun setUseSweepGradient(useSweep: Boolean) {
        drawable.setUseSweepGradient(useSweep)
    }

    // The animator is stopped on detach, so reattaching restarts it only for a border that is
    // shown and VISIBLE.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shown && visibility == View.VISIBLE) {
            drawable.setVisible(true, false)
        } else {
            drawable.setVisible(false, false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        drawable.setVisible(false, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawable.draw(canvas)
    }

    // Bounds always cover the whole view, so the drawable rebuilds its path and shader for each
    // new size.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawable.setBounds(0, 0, w, h)
    }

    // Also runs when an ancestor changes visibility, and the check uses that changed view's value.
    // A GONE parent stops the animation, and a VISIBLE one resumes it only if show was called.
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (shown && visibility == View.VISIBLE) {
            drawable.setVisible(true, false)
        } else {
            drawable.setVisible(false, false)
        }
    }

    // getDimension returns pixels, so the 1 and 16 defaults are raw pixels, not dp. If the start
    // and end colors differ, the drawable appends the start color again. The default speed of 60
    // degrees per second gives one turn every 6 seconds.
    private fun applyAttributes(typedArray: TypedArray) {
        val borderWidth =
            typedArray.getDimension(
                R.styleable.RotatingGradientBorderView_borderWidth,
                1f
            )
        drawable.setBorderWidth(borderWidth)

        val cornerRadius =
            typedArray.getDimension(
                R.styleable.RotatingGradientBorderView_cornerRadius,
                16f
            )
        drawable.setCornerRadius(cornerRadius)

        val borderAlpha =
            typedArray.getInt(R.styleable.RotatingGradientBorderView_borderAlpha, 255)
        drawable.setBorderAlpha(borderAlpha)

        val startColor =
            typedArray.getColor(R.styleable.RotatingGradientBorderView_startColor, Color.parseColor("#F6636D"))
        val middleColor =
            typedArray.getColor(R.styleable.RotatingGradientBorderView_middleColor, Color.parseColor("#FF7A7A"))
        val endColor = typedArray.getColor(R.styleable.RotatingGradientBorderView_endColor, Color.parseColor("#6391FF"))
        drawable.setBorderColors(intArrayOf(startColor, middleColor, endColor))

        val rotationSpeed =
            typedArray.getFloat(R.styleable.RotatingGradientBorderView_rotationSpeed, 60f)
        drawable.setRotationSpeed(rotationSpeed)

        val useSweep =
            typedArray.getBoolean(R.styleable.RotatingGradientBorderView_useSweepGradient, true)
        drawable.setUseSweepGradient(useSweep)
    }

    // Routes the drawable's invalidate and scheduling requests to this view, which is how each
    // animator frame reaches onDraw.
    private inner class BorderDrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
            scheduleRunnable(what, time)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            cancelRunnable(what)
        }
    }

    // handler is null while the view is detached, so requests made then are dropped.
    private fun scheduleRunnable(runnable: Runnable, time: Long) {
        handler?.postAtTime(runnable, time)
    }

    private fun cancelRunnable(runnable: Runnable) {
        handler?.removeCallbacks(runnable)
    }
}
