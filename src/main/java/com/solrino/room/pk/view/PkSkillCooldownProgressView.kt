/*
 * Draws a circular cooldown indicator made of a full ring in the background color and a filled
 * wedge starting at 12 o'clock, sized by progress relative to maxProgress. Progress changes either
 * directly through setProgress or through setProgressAnimated. The animated path drives one
 * reusable linear ValueAnimator whose update listener writes progress and redraws. Ring and wedge
 * bounds are computed only in onSizeChanged from the stroke width and glow radius. The animator is
 * torn down on detach and created again lazily on the next animated call.
 */
package com.solrino.room.pk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import kotlin.math.abs

/**
 * 圆形技能冷却进度条，用于显示技能冷却时间。
 *
 * @see R.styleable.PkSkillCooldownProgressView 自定义属性
 */
class PkSkillCooldownProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    private val arcBounds = RectF()
    private val fillBounds = RectF()

    private var animator: ValueAnimator? = null
    private var endListener: AnimatorListenerAdapter? = null

    /** 进度条背景颜色 */
    private var bgColor = resources.getColor(R.color.color_4dffffff)

    fun setBgColor(value: Int) {
        bgColor = value
        strokePaint.color = value
        invalidate()
    }

    /** 进度条前景颜色 */
    private var fillColor = resources.getColor(R.color.color_99000000)

    fun setFillColor(value: Int) {
        fillColor = value
        fillPaint.color = value
        invalidate()
    }

    /** 当前进度值 */
    private var progress = 1f

    fun getProgress(): Float = progress

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, maxProgress)
        invalidate()
    }

    /** 最大进度值 */
    private var maxProgress = 1f

    fun setMaxProgress(value: Float) {
        // The lower bound keeps maxProgress positive, since onDraw and setProgressAnimated divide
        // by it; progress is not re-clamped here, but onDraw caps the wedge at a full circle.
        maxProgress = value.coerceAtLeast(0.001f)
        invalidate()
    }

    /** 完整进度动画时长(毫秒) */
    private var totalDuration = 10000L

    fun getTotalDuration(): Long = totalDuration

    fun setTotalDuration(value: Long) {
        totalDuration = value.coerceAtLeast(100L)
    }

    /** 进度条宽度 */
    private var strokeWidth = DensityUtils2.dp2pxInt(4).toFloat()

    fun setStrokeWidth(value: Float) {
        strokeWidth = value
        strokePaint.strokeWidth = value
        invalidate()
    }

    /** 发光半径 */
    private var glowRadius = DensityUtils2.dp2pxInt(6).toFloat()

    /**
     * Used only as an inset when onSizeChanged computes the radius, so, like setStrokeWidth, it
     * changes the drawn bounds only after the next size change.
     */
    fun setGlowRadius(value: Float) {
        glowRadius = value
    }

    /**
     * This block follows all property initializers, so XML values override the defaults above;
     * initPaints then copies the resulting colors into the paints. Background color and stroke
     * width are not read from XML.
     */
    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.PkSkillCooldownProgressView,
                0,
                0
            ).apply {
                fillColor = getColor(
                    R.styleable.PkSkillCooldownProgressView_pscpv_fill_color,
                    fillColor
                )
                progress = getFloat(
                    R.styleable.PkSkillCooldownProgressView_pscpv_progress,
                    progress
                )
                maxProgress = getFloat(
                    R.styleable.PkSkillCooldownProgressView_pscpv_max_progress,
                    maxProgress
                )
                totalDuration = getInt(
                    R.styleable.PkSkillCooldownProgressView_pscpv_total_duration,
                    totalDuration.toInt()
                ).toLong()
                recycle()
            }
        }

        initPaints()
    }

    private fun initPaints() {
        strokePaint.apply {
            color = this@PkSkillCooldownProgressView.bgColor
            style = Paint.Style.STROKE
            strokeWidth = this@PkSkillCooldownProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        fillPaint.apply {
            color = this@PkSkillCooldownProgressView.fillColor
            style = Paint.Style.FILL
        }
    }

    /**
     * The update listener is attached only when the animator is created, so repeated animated
     * calls reuse it without stacking listeners.
     */
    private fun getOrCreateAnimator(): ValueAnimator {
        var current = animator
        if (current == null) {
            current = ValueAnimator().apply {
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    progress = animation.animatedValue as Float
                    invalidate()
                }
            }
            animator = current
        }
        return current
    }

    /** 重置动画状态 */
    fun reset() {
        animator?.pause()
        animator?.cancel()
        endListener?.let { animator?.removeListener(it) }
        endListener = null
        progress = maxProgress
        invalidate()
    }

    /**
     * 平滑重置进度
     * @param onComplete 完成回调
     */
    fun resetProgress(onComplete: Function0<Unit>? = null) {
        setProgressAnimated(0f, onComplete)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.pause()
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        // Clearing the reference makes getOrCreateAnimator build a new animator with a fresh
        // update listener the next time an animated change is requested.
        animator = null
        endListener = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景圆环
        canvas.drawArc(arcBounds, 0f, 360f, false, strokePaint)

        // 绘制填充扇形
        val fillAngle = if (maxProgress > 0f) {
            -(progress / maxProgress * 360f).coerceIn(0f, 360f)
        } else {
            0f
        }
        // The sweep is negative, so the wedge grows counter-clockwise from 12 o'clock; for example
        // progress 0.25 of 1 gives -90 degrees, filling the quarter up to 9 o'clock, and progress
        // 0 draws nothing.
        if (fillAngle != 0f) {
            canvas.drawArc(fillBounds, -90f, fillAngle, true, fillPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w / 2f
        centerY = h / 2f
        // The inset leaves half the stroke plus glowRadius of margin inside the view; for a 60 by
        // 60 px view with glowRadius 6 and strokeWidth 4 the radius is 30 - (6 + 2) = 22.
        radius = minOf(w, h) / 2f - (glowRadius + strokeWidth / 2f)

        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // 填充区域半径比圆环小半个描边宽度
        val fillRadius = radius - strokeWidth / 2f
        // With those numbers fillRadius is 20, the inner edge of the 4 px ring centred on radius
        // 22, so the wedge does not overlap the stroke.
        fillBounds.set(
            centerX - fillRadius,
            centerY - fillRadius,
            centerX + fillRadius,
            centerY + fillRadius
        )
    }

    private class CompletionListener(private val action: Function0<Unit>
                    ) : AnimatorListenerAdapter() {
        /**
         * ValueAnimator also calls onAnimationEnd after cancel(), not only after a natural finish.
         */
        override fun onAnimationEnd(animation: Animator) {
            action.invoke()
        }
    }

    /**
     * 动画设置进度
     * @param value 目标进度值
     * @param onComplete 完成回调
     */
    fun setProgressAnimated(value: Float, onComplete: Function0<Unit>? = null) {
        val newProgress = value.coerceIn(0f, maxProgress)
        val currentProgress = progress
        val progressDiff = abs(newProgress - currentProgress)

        // When the target is already reached, no animation runs and the callback fires at once,
        // synchronously.
        if (progressDiff == 0f) {
            onComplete?.invoke()
            return
        }

        // Duration scales with the distance covered and has a 100 ms floor; with totalDuration
        // 10000 and maxProgress 1, going from 1 to 0.3 takes 7000 ms, and a 0.005 step is raised
        // to 100 ms.
        val duration = (totalDuration * progressDiff / maxProgress)
            .coerceAtLeast(100f)
            .toLong()

        getOrCreateAnimator().apply {
            pause()
            cancel()

            // 移除之前的监听器避免重复回调
            endListener?.let { removeListener(it) }
            endListener = null

            // The animation starts from the progress value read before cancelling, so an
            // interrupted animation continues from where it was last drawn.
            setFloatValues(currentProgress, newProgress)
            setDuration(duration)

            onComplete?.let { action ->
                endListener = CompletionListener(action)
                addListener(endListener)
            }

            start()
        }
    }
}
