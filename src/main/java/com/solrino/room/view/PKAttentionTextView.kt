/*
 * Draws a check-mark stroke that grows along its path in place of the text while pathValueAnimator
 * runs, plus a separate animator that fades the text out. onSizeChanged builds the mark from the
 * view size and hands it to pathMeasure. Each animation frame stores the progress and invalidates,
 * and onDraw copies the measured segment up to that fraction into dstPath and strokes it.
 * resetPathState goes back to normal text drawing at full alpha.
 */
package com.solrino.room.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/**
 * PK关注(描边View)
 */
class PKAttentionTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * While this is above zero, onDraw draws only the stroke and skips the text.
     */
    private var pathProgress: Float = 0f // 描边进度(0~1)
    private val strokePaint: Paint by lazy { createStrokePaint() }
    private val dstPath: Path by lazy { createDstPath() }
    private val path: Path by lazy { createPath() }
    private val pathMeasure: PathMeasure by lazy { createPathMeasure() }
    @get:JvmName("pathValueAnimatorLazy")
    private val pathValueAnimator: ValueAnimator by lazy { createPathAnimator() }

    @get:JvmName("textFadeOutLazy")
    private val textFadeOut: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
            duration = FADE_DURATION_MS
        }
    }

    /**
     * 画路径上描边进度
     */
    private fun drawPathProgress(canvas: Canvas?) {
        // Values outside 0..1 draw nothing at all, not even the text.
        if (pathProgress < 0 || pathProgress > 1) {
            return
        }
        dstPath.apply {
            reset()
            // For example, a path length of 40 at progress 0.25 draws the first 10 pixels; the
            // reset above drops the previous frame's segment.
            val endD = pathMeasure.length * pathProgress
            pathMeasure.getSegment(0f, endD, dstPath, true)
            canvas?.drawPath(dstPath, strokePaint)
        }
    }

    /**
     * @return 是否开启了描边进度动画
     */
    private fun isAnimating(): Boolean {
        return (pathProgress > 0f)
    }

    private fun createDstPath(): Path {
        return Path()
    }

    private fun createStrokePaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The colour is taken from the default text colour on first use, which is in
            // onSizeChanged; later text colour changes do not reach it.
            color = this@PKAttentionTextView.textColors.defaultColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun createPathMeasure(): PathMeasure {
        return PathMeasure()
    }

    private fun createPath(): Path {
        return Path()
    }

    /**
     * 获取进度动画
     */
    private fun createPathAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { onPathAnimationUpdate(it) }
            duration = PATH_ANIMATION_DURATION_MS
        }
    }

    private fun onPathAnimationUpdate(animation: ValueAnimator) {
        pathProgress = animation.animatedValue as Float
        // The text fade leaves alpha at 0 before this animator runs, so alpha is set back to 1 to
        // make the stroke visible.
        if (isAnimating() && alpha != 1f) {
            alpha = 1f
        }
        invalidate()
    }

    fun getPathValueAnimator(): ValueAnimator {
        return pathValueAnimator
    }

    fun getTextFadeOut(): ObjectAnimator {
        return textFadeOut
    }

    fun resetPathState(requestLayout: Boolean) {
        this.pathProgress = 0f
        this.alpha = 1f
        if (requestLayout) {
            requestLayout()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (getPathValueAnimator().isRunning()) {
            getPathValueAnimator().cancel()
        }
        getPathValueAnimator().removeAllListeners()
        getPathValueAnimator().removeAllUpdateListeners()
        // Listeners are cleared and the progress listener is added again, so the cached animator
        // still drives drawing if the view is attached again.
        getPathValueAnimator().addUpdateListener { onPathAnimationUpdate(it) }
    }

    override fun onDraw(canvas: Canvas) {
        if (isAnimating()) {
            drawPathProgress(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val len = w.coerceAtMost(h) * 0.5f
        val centerX = w * 0.5f
        val centerY = h * 0.5f

        val paint = strokePaint
        // 线宽 = len 的 1/8
        val strokeWidth = len.toInt().shr(3).toFloat()
        paint.pathEffect = CornerPathEffect(strokeWidth.div(2))
        paint.strokeWidth = strokeWidth

        path.reset()
        // For w=80 and h=40 (centre 40,20, width 2) the points are (30,22), (38,30) and (50,12): a
        // short stroke down and right, then a long one up and right.
        path.moveTo(centerX - len / 2, centerY + strokeWidth)
        path.lineTo(centerX - strokeWidth, centerY + len / 2)
        path.lineTo(centerX + len / 2, centerY - len / 2 + strokeWidth)

        pathMeasure.setPath(path, false)
    }

    companion object {
        private const val PATH_ANIMATION_DURATION_MS = 500L
        private const val FADE_DURATION_MS = 300L
    }
}
