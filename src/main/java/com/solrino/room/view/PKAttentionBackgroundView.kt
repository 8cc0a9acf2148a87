/*
 * Draws a pill-shaped fill that narrows from both sides while scaleAnimator runs, and scales the
 * whole view up while zoomAnimator runs; callers fetch both animators and start them. On the first
 * update with progress above zero the view saves its background drawable and clears it, so onDraw
 * paints the round rect instead. The paint colour is read from that saved drawable the first time
 * the paint is used. resetRoundRectState puts progress, scale and background back, and detaching
 * cancels both animators and removes their listeners.
 */
package com.solrino.room.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import kotlin.jvm.JvmOverloads

/**
 * PK 关注背景
 */
class PKAttentionBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    View(context, attrs, defStyleAttr) {

    /**
     * 圆角矩形变化回调:(左右边距, 进度)
     */
    var roundRectChangeCallback: ((Float, Float) -> Unit)? = null

    private var cornerRadius = 1f
    private var progress: Float = 0f
    /**
     * Created on the first round-rect draw, which comes after hideBackground has saved the
     * drawable, so its colour comes from the original background; the colour is fixed from then
     * on.
     */
    private val paint: Paint by lazy { createPaint() }
    private var originalBackground: Drawable? = null
    private val defaultBgColor: Int by lazy { getTransparentColor() }

    private val scaleAnimator: ValueAnimator by lazy { createScaleAnimator() }
    private val zoomAnimator: ValueAnimator by lazy {
        createZoomAnimator()
    }

    /**
     * 隐藏背景
     */
    private fun hideBackground() {
        // Only the first drawable is kept, so a later call while the background is already null
        // does not overwrite it.
        if (null == originalBackground) {
            originalBackground = background
        }
        background = null
    }

    /**
     * 获取原背景色
     */
    private fun getBackgroundColor(): Int {
        var color = defaultBgColor
        // With no saved drawable, or one that is neither a ColorDrawable nor a GradientDrawable,
        // the transparent default is used.
        val originalBg = originalBackground ?: return defaultBgColor
        when (originalBg) {
            is ColorDrawable -> {
                color = originalBg.color
            }
            is GradientDrawable -> {
                // GradientDrawable.getColor exists from API 24 only; below that, or when it has no
                // colour list, the default stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    originalBg.color?.let {
                        color = it.getColorForState(originalBg.state, color)
                    }
                }
            }
        }
        return color
    }

    private fun getTransparentColor(): Int {
        return ResourceUtils.getColor(R.color.color_transparent)
    }

    /**
     * 画圆角背景
     */
    private fun drawRoundRectBackground(canvas: Canvas) {
        // Guards negative progress, since it would push the margins outside the view.
        if (progress < 0) {
            return
        }
        // Each side moves in by half the width times progress; at the animator's end value 0.5 and
        // a width of 200, the margin is 50 and the rect spans 50 to 150.
        val margin = width * 0.5f * progress
        canvas.drawRoundRect(
            margin, 0f,
            width.toFloat() - margin, height.toFloat(), cornerRadius, cornerRadius, paint
        )
        // Runs on every draw, so the listener gets the current margin each frame.
        roundRectChangeCallback?.invoke(margin, progress)
    }

    /**
     * @return true:是否开启了动画
     */
    private fun hasProgress(): Boolean {
        return (progress > 0f)
    }

    private fun createPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getBackgroundColor()
            style = Paint.Style.FILL
        }
    }

    /**
     * 获取圆弧->圆角闭合动画
     */
    private fun createScaleAnimator(): ValueAnimator {
        // Ends at 0.5, so at most the rect shrinks to half the view width.
        return ValueAnimator.ofFloat(0f, 0.5f).apply {
            addUpdateListener {
                onScaleAnimationUpdate(it)
            }
            duration = ANIMATION_DURATION_MS
        }
    }

    private fun onScaleAnimationUpdate(animation: ValueAnimator) {
        progress = animation.animatedValue as Float
        // The background must be cleared before drawing, or the original drawable would still show
        // behind the round rect.
        if (hasProgress() && null != background) {
            hideBackground()
        }
        invalidate()
    }

    private fun createZoomAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 1.3f).apply {
            addUpdateListener { onZoomAnimationUpdate(it) }
            duration = ANIMATION_DURATION_MS
        }
    }

    private fun onZoomAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        this.scaleX = scale
        this.scaleY = scale
    }

    fun getScaleValueAnimator() = scaleAnimator

    fun getZoomValueAnimator(): ValueAnimator = zoomAnimator

    /**
     * With progress at 0, onDraw goes back to default drawing, which shows the restored
     * background.
     */
    fun resetRoundRectState(requestLayout: Boolean) {
        this.progress = 0f
        this.scaleX = 1f
        this.scaleY = 1f
        this.originalBackground?.let {
            this.background = it
        }
        if (requestLayout) {
            requestLayout()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (getScaleValueAnimator().isRunning) {
            getScaleValueAnimator().cancel()
        }
        // With the update listeners removed, these cached animators no longer change progress or
        // scale.
        getScaleValueAnimator().removeAllListeners()
        getScaleValueAnimator().removeAllUpdateListeners()
        if (getZoomValueAnimator().isRunning) {
            getZoomValueAnimator().cancel()
        }
        getZoomValueAnimator().removeAllListeners()
        getZoomValueAnimator().removeAllUpdateListeners()
    }

    override fun onDraw(canvas: Canvas) {
        if (hasProgress()) {
            drawRoundRectBackground(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the shorter side makes both ends full semicircles; for example, 200 by 60 gives a
        // radius of 30.
        cornerRadius = w.coerceAtMost(h) * 0.5f
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 300L
    }
}
