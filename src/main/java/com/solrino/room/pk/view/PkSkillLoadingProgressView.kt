/*
 * Draws a circular progress ring with three layers: a full background circle, a rounded arc that
 * sweeps clockwise from the top in proportion to progress / maxProgress, and a radial-gradient
 * glow dot at the arc's tip. onSizeChanged works out the centre, radius and arc bounds once, and
 * onDraw reuses them. The style setters update the shared paints and request a redraw.
 * setProgressAnimated drives one ValueAnimator, created lazily, which writes the progress directly
 * on each frame and keeps at most one end listener in endListener. reset and onDetachedFromWindow
 * stop that animator, and after a detach the next animated call builds a new one.
 */
package com.solrino.room.pk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * PK技能加载进度条
 * 可以设置总时长和当前进度，计算动画时长
 */
class PkSkillLoadingProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {

        private const val DEFAULT_TOTAL_DURATION = 500L
        private const val DEFAULT_START_ANGLE = -90f
    }

    private var animator: ValueAnimator? = null
    private var endListener: AnimatorListenerAdapter? = null

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    private val arcRect = RectF()

    // ================== 样式参数 ==================
    var bgColor: Int = resources.getColor(R.color.color_4dffffff)
        set(value) {
            field = value
            bgPaint.color = value
            invalidate()
        }

    var progressColor: Int = resources.getColor(R.color.color_FED636)
        set(value) {
            field = value
            progressPaint.color = value
            invalidate()
        }

    var strokeWidth: Float = DensityUtils2.dp2pxInt(4).toFloat()
        set(value) {
            field = value
            bgPaint.strokeWidth = value
            progressPaint.strokeWidth = field
            invalidate()
        }

    //发光小球半径
    var glowRadius: Float = DensityUtils2.dp2pxInt(6).toFloat()
    private var glowColor: Int = Color.WHITE

    //最大进度
    private var _maxProgress: Float = 1f
    var maxProgress: Float
        get() = _maxProgress
        set(value) {
            // The maximum stays at least 0.001 when set here, so the divisions in onDraw and
            // setProgressAnimated have a positive divisor; for example, 0 becomes 0.001. Lowering
            // the maximum does not re-clamp the current progress, but onDraw still caps the sweep
            // at 360 degrees.
            _maxProgress = value.coerceAtLeast(0.001f)
            invalidate()
        }

    //动画总时长
    var totalDuration: Long = DEFAULT_TOTAL_DURATION
        set(value) {
            // Durations below 100 ms are raised to 100 ms.
            field = value.coerceAtLeast(100L)
        }


    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 当前进度
    private var _progress: Float = 0f
    var progress: Float
        get() = _progress
        set(value) {
            // Clamps against the current maximum; with max 1, setting 1.5 stores 1.
            _progress = value.coerceIn(0f, maxProgress)
            invalidate()
        }

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it, R.styleable.PkSkillLoadingProgressView, 0, 0
            )
            bgColor = ta.getColor(R.styleable.PkSkillLoadingProgressView_pspv_bg_color, bgColor)
            progressColor = ta.getColor(
                R.styleable.PkSkillLoadingProgressView_pspv_progress_color,
                progressColor
            )
            strokeWidth = ta.getDimension(
                R.styleable.PkSkillLoadingProgressView_pspv_stroke_width,
                strokeWidth
            )
            glowRadius = ta.getDimension(
                R.styleable.PkSkillLoadingProgressView_pspv_glow_radius,
                glowRadius
            )
            glowColor = ta.getColor(
                R.styleable.PkSkillLoadingProgressView_pspv_glow_color, glowColor
            )
            // Values read from XML go straight to the backing fields, so the clamping in the
            // setters does not apply to them.
            _progress = ta.getFloat(R.styleable.PkSkillLoadingProgressView_pspv_progress, _progress)
            _maxProgress = ta.getFloat(
                R.styleable.PkSkillLoadingProgressView_pspv_max_progress,
                _maxProgress
            )
            ta.recycle()
        }
        initPaints()
    }

    private fun initPaints() {
        bgPaint.apply {
            color = bgColor
            style = Paint.Style.STROKE
            strokeWidth = this@PkSkillLoadingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        progressPaint.apply {
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = this@PkSkillLoadingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // The padding leaves room for the glow circle at the tip and for half the stroke. For
        // example, a 100x80 view with glowRadius 18 and stroke 12 gets padding 24 and radius 40 -
        // 24 = 16.
        val padding = glowRadius + strokeWidth / 2
        val size = min(w, h) / 2f - padding
        radius = size
        arcRect.set(centerX - size, centerY - size, centerX + size, centerY + size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景
        canvas.drawArc(arcRect, 0f, 360f, false, bgPaint)
        // 绘制进度
        var sweepAngle = 0f
        if (maxProgress > 0f) {
            // For example, progress 0.25 of max 1 gives 90 degrees, so the arc runs from the top
            // to the 3 o'clock position.
            sweepAngle = (progress / maxProgress) * 360f
            sweepAngle = sweepAngle.coerceIn(0f, 360f)
        }
        if (sweepAngle > 0f) {
            canvas.drawArc(arcRect, DEFAULT_START_ANGLE, sweepAngle, false, progressPaint)
            //绘制尖端发光
            drawHeadGlow(canvas, sweepAngle)
        }
    }

    private fun drawHeadGlow(canvas: Canvas, sweepAngle: Float) {
        // Canvas angles run clockwise from 3 o'clock because y grows downward. With a sweep of 90,
        // the angle is 0, so the head lands at (centerX + radius, centerY), on the arc's centre
        // line.
        val angleDegree = DEFAULT_START_ANGLE + sweepAngle
        val rad = Math.toRadians(angleDegree.toDouble())
        val headX = centerX + radius * cos(rad).toFloat()
        val headY = centerY + radius * sin(rad).toFloat()

        val strokeHalf = strokeWidth / 2f
        // A new gradient is built centred on the head for each frame. It is solid glowColor out to
        // half the stroke width, fades to alpha 80 at 70% of glowRadius, and is transparent at the
        // edge.
        glowPaint.shader = RadialGradient(
            headX, headY, glowRadius, intArrayOf(
                glowColor, glowColor, Color.argb(
                    80, Color.red(glowColor), Color.green(
                        glowColor
                    ), Color.blue(glowColor)
                ), Color.TRANSPARENT
            ), floatArrayOf(0f, strokeHalf / glowRadius, 0.7f, 1f), Shader.TileMode.CLAMP
        )
        canvas.drawCircle(headX, headY, glowRadius, glowPaint)
    }

    // ================ 动画控制 ==================
    private fun getOrCreateAnimator(): ValueAnimator {
        // The animator is created once and reused. The update listener is attached only here,
        // while end listeners are swapped per run.
        return animator ?: ValueAnimator().apply {
            interpolator = LinearInterpolator()
            addUpdateListener { onAnimationUpdate(it) }
            // 监听器在启动动画前动态添加/移除，避免监听器泄漏
        }.also { animator = it }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // Writes the backing field directly; the animated values lie between two already clamped
        // endpoints.
        _progress = animation.animatedValue as Float
        invalidate()
    }

    /**
     * 重置进度为0（带去除监听器的清理）
     */
    fun reset() {
        animator?.pause()
        // ValueAnimator.cancel on a running animation calls onAnimationEnd on its listeners.
        // Because the listener is removed only after this call, an interrupted run's callback
        // still fires.
        animator?.cancel()
        endListener?.let { animator?.removeListener(it) } // 清理监听器
        endListener = null // 置空引用，避免残留
        _progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 彻底清理，释放引用
        animator?.apply {
            pause()
            cancel()
            removeAllListeners()
            removeAllUpdateListeners()
        }
        // Clearing the reference makes getOrCreateAnimator build a new animator, with a fresh
        // update listener, on the next animated call.
        animator = null
        endListener = null
    }

    /**
     * 带动画的进度更新，动画时长按进度差自动计算
     * @param targetProgress 目标进度
     * @param listener 动画结束回调（可选）
     */
    fun setProgressAnimated(targetProgress: Float, listener: Function0<Unit>? = null) {
        // The duration scales with the distance to travel. With totalDuration 500, max 1, current
        // 0.2 and target 0.8, diff is 0.6, so the run lasts 300 ms. A diff of 0.1 gives 50 ms,
        // which is raised to 100 ms. When diff is 0, the listener runs synchronously and no
        // animation starts.
        val targetVal = targetProgress.coerceIn(0f, maxProgress)
        val currentVal = progress
        val diff = abs(targetVal - currentVal)
        if (diff == 0f) {
            listener?.invoke()
            return
        }
        // 计算动画时长
        val realDuration = (totalDuration * diff / maxProgress).coerceAtLeast(100f).toLong()
        val valAnimator = getOrCreateAnimator()
        valAnimator.pause()
        valAnimator.cancel()
        // Cancel comes first, so any previous caller's end callback fires before its listener is
        // detached.
        endListener?.let { valAnimator.removeListener(it) } // 先清理旧监听器
        endListener = null
        // 重置状态：恢复初始值
        valAnimator.setFloatValues(currentVal, targetVal) // 恢复为实时初始值
        valAnimator.duration = realDuration
        // 单次动画监听器
        if (listener != null) {
            // 创建并存储监听器（唯一引用，避免残留）
            endListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 仅回调listener，不直接引用View
                    listener.invoke()
                }
            }
            // Kept in endListener so a later reset or a new run can remove exactly this listener.
            valAnimator.addListener(endListener)
        }
        valAnimator.start()
    }
}
