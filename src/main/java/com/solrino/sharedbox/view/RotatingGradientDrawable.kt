/*
 * Strokes a rounded-rectangle outline with a gradient shader that an endless ValueAnimator rotates
 * around the center of the bounds. A bounds change rebuilds both the path and the shader, and the
 * setters update paint state and redraw. Each animator frame only swaps the shader's local
 * rotation matrix, so the path and gradient are not rebuilt per frame. The animator runs from
 * construction and is stopped or restarted through setVisible, stopAnimator and setRotationSpeed.
 * Redraws reach the host only through the Drawable callback.
 */
package com.solrino.sharedbox.view

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/** 内部的渐变描边 Drawable，负责实际绘制与动画 */
internal class RotatingGradientDrawable : Drawable() {

    private val paint =
        Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

    private var strokeWidth = 1f
    private var cornerRadius = 16f
    private var alpha = 255
    private var rotationSpeed = 60f
    private var useSweepGradient = true

    /**
     * The default list already ends with its first color, so the sweep shows no seam.
     */
    private var gradientColors =
        intArrayOf(
            Color.parseColor("#F6636D"),
            Color.parseColor("#FF7A7A"),
            Color.parseColor("#FF5668"),
            Color.parseColor("#6391FF"),
            Color.parseColor("#F6636D"),
        )

    /**
     * Written by the animator and by updateShader, and read together by updateShaderMatrix.
     */
    private var rotationAngle = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var animator: ValueAnimator? = null

    private val path = Path()
    private val borderRect = RectF()
    private val gradientMatrix = Matrix()

    init {
        paint.strokeWidth = strokeWidth
        restartAnimator()
    }

    /**
     * Until non-empty bounds arrive the path is empty and nothing is drawn.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("android.graphics.PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath()
        updateShader()
    }

    /**
     * super returns true only when the visible state actually changed, so a repeated
     * setVisible(true, false) leaves a running rotation alone.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            if (restart || changed) {
                restartAnimator()
            }
        } else {
            stopAnimator()
        }
        return changed
    }

    /** 设置边框宽度（像素） */
    fun setBorderWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = width
        updatePath()
        invalidateSelf()
    }

    /** 设置圆角半径（像素） */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        updatePath()
        invalidateSelf()
    }

    /** 设置透明度 */
    fun setBorderAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
        invalidateSelf()
    }

    /** 设置参与渐变的颜色，至少需要提供两种 */
    fun setBorderColors(colors: IntArray) {
        if (colors.size < 2) {
            throw IllegalArgumentException("至少需要两种颜色才能创建渐变")
        }
        // 首尾颜色不同时补上首色，使渐变首尾衔接
        gradientColors =
            if (colors.first() != colors.last()) {
                colors + colors.first()
            } else {
                colors
            }
        updateShader()
        invalidateSelf()
    }

    /** 设置渐变类型 */
    fun setUseSweepGradient(useSweep: Boolean) {
        if (useSweepGradient != useSweep) {
            useSweepGradient = useSweep
            updateShader()
            invalidateSelf()
        }
    }

    /** 设置旋转速度（度/秒），360 度所需秒数 = 360 / rotationSpeed */
    fun setRotationSpeed(speed: Float) {
        rotationSpeed = speed
        restartAnimator()
    }

    fun stopAnimator() {
        animator?.cancel()
        animator = null
    }

    private fun restartAnimator() {
        animator?.cancel()
        animator =
            ValueAnimator.ofFloat(0f, 360f).apply {
                // At the default 60 degrees per second this is 360 / 60 * 1000 = 6000 ms per turn,
                // and a speed of 120 gives 3000 ms.
                val duration = (360f / rotationSpeed * 1000).toLong()
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    rotationAngle = it.animatedValue as Float
                    updateShaderMatrix()
                    invalidateSelf()
                }
                start()
            }
    }

    private fun updatePath() {
        val bounds = bounds
        if (bounds.isEmpty) {
            return
        }
        // The stroke straddles the path, so insetting by half its width keeps it inside the
        // bounds. Bounds 0..100 with width 4 give a rect of 2..98 whose stroke covers 0..100.
        borderRect.set(
            bounds.left + strokeWidth / 2f,
            bounds.top + strokeWidth / 2f,
            bounds.right - strokeWidth / 2f,
            bounds.bottom - strokeWidth / 2f,
        )
        path.reset()
        path.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    private fun updateShader() {
        val bounds = bounds
        if (bounds.isEmpty) {
            return
        }
        centerX = bounds.exactCenterX()
        centerY = bounds.exactCenterY()
        val shader =
            if (useSweepGradient) {
                // With null positions the colors are spread evenly. The linear variant runs from
                // the top-left corner to the bottom-right and clamps beyond its ends.
                SweepGradient(centerX, centerY, gradientColors, null)
            } else {
                LinearGradient(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat(),
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP,
                )
            }
        paint.shader = shader
        updateShaderMatrix()
    }

    private fun updateShaderMatrix() {
        // No shader exists before the first non-empty bounds, so early animator frames only update
        // the angle.
        val shader = paint.shader ?: return
        gradientMatrix.reset()
        // Rotating about the center of the bounds turns the gradient in place, by the angle set on
        // the latest animator frame.
        gradientMatrix.postRotate(rotationAngle, centerX, centerY)
        shader.setLocalMatrix(gradientMatrix)
    }
}
