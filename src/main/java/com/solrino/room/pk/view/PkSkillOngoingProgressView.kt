/*
 * Draws a circular countdown ring that starts full by default and sweeps clockwise from the top. A
 * blurred copy of the progress arc is painted under the sharp arc to give a soft glow.
 * onSizeChanged computes shared bounds that onDraw reuses for both arcs. progressColor and
 * strokeWidth feed both the progress paint and the glow paint, and glowRadius sets both the blur
 * and the edge padding. setProgressAnimated and resetAnimated run a single ValueAnimator created
 * lazily, swapping a one-shot AnimationEndListener before each run. reset jumps straight back to
 * the maximum.
 */
package com.solrino.room.pk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import kotlin.math.abs
import kotlin.math.min

/**
 * PK技能生效中进度条
 * 支持带动画的进度更新
 */
class PkSkillOngoingProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {

        private const val DEFAULT_TOTAL_DURATION = 10_000L    // 默认总时长10s
        private const val DEFAULT_START_ANGLE = -90f          // 从顶部开始
    }

    private var animator: ValueAnimator? = null
    private var endListener: AnimatorListenerAdapter? = null

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    private val bgRect = RectF()
    private val glowRect = RectF()

    // 样式参数
    var bgColor: Int = resources.getColor(R.color.color_4dffffff)
        set(value) {
            field = value
            bgPaint.color = value
            invalidate()
        }

    var progressColor: Int = resources.getColor(R.color.color_FF8383)
        set(value) {
            field = value
            progressPaint.color = value
            // The glow is a blurred copy of the progress arc, so it follows the progress colour.
            glowPaint.color = value
            invalidate()
        }

    var strokeWidth: Float = DensityUtils2.dp2pxInt(4).toFloat()
        set(value) {
            field = value
            bgPaint.strokeWidth = value
            progressPaint.strokeWidth = field
            glowPaint.strokeWidth = field
            invalidate()
        }
    var glowRadius: Float = DensityUtils2.dp2pxInt(6).toFloat()
        set(value) {
            field = value
            // The blur is rebuilt with the new radius. The padding that uses glowRadius is
            // recalculated only in onSizeChanged.
            glowPaint.maskFilter = BlurMaskFilter(field, BlurMaskFilter.Blur.NORMAL)
            invalidate()
        }
    //当前进度
    private var _progress: Float = 1f
    var progress: Float
        get() = _progress
        set(value) {
            // Clamps to 0..maxProgress; with max 1, setting -0.2 stores 0.
            _progress = value.coerceIn(0f, maxProgress)
            invalidate()
        }

    //最大进度（默认 1f，与当前进度对应）
    private var _maxProgress: Float = 1f
    var maxProgress: Float
        get() = _maxProgress
        set(value) {
            // Kept at least 0.001 so the sweep and duration divisions have a positive divisor.
            _maxProgress = value.coerceAtLeast(0.001f)
            invalidate()
        }

    //动画总时长（默认 10s，可通过XML或代码修改）
    private var _totalDuration: Long = DEFAULT_TOTAL_DURATION
    var totalDuration: Long
        get() = _totalDuration
        set(value) {
            // Values below 100 ms are raised to 100 ms.
            _totalDuration = value.coerceAtLeast(100L)
        }


    //画笔
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it, R.styleable.PkSkillOngoingProgressView, 0, 0
            )
        progressColor = ta.getColor(
            R.styleable.PkSkillOngoingProgressView_psopv_progress_color, progressColor
        )
        strokeWidth = ta.getDimension(
            R.styleable.PkSkillOngoingProgressView_psopv_stroke_width, strokeWidth
        )
        glowRadius = ta.getDimension(
            R.styleable.PkSkillOngoingProgressView_psopv_glow_radius, glowRadius
        )
        _progress = ta.getFloat(
            R.styleable.PkSkillOngoingProgressView_psopv_progress, _progress
        )
        // These XML values are written to the backing fields, so the setters' clamping does not
        // run for them. The duration read just below is an int of milliseconds and likewise skips
        // the 100 ms floor.
        _maxProgress = ta.getFloat(
            R.styleable.PkSkillOngoingProgressView_psopv_max_progress, _maxProgress
        )
        _totalDuration = ta.getInt(
            R.styleable.PkSkillOngoingProgressView_psopv_total_duration, _totalDuration.toInt()
        ).toLong()
        ta.recycle()
        }

        initPaints()
    }

    private fun initPaints() {
        // 背景画笔
        bgPaint.apply {
            color = bgColor
            style = Paint.Style.STROKE
            strokeWidth = this@PkSkillOngoingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        // 进度画笔
        progressPaint.apply {
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = this@PkSkillOngoingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        // 柔化画笔
        glowPaint.apply {
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = this@PkSkillOngoingProgressView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            maskFilter = BlurMaskFilter(glowRadius, BlurMaskFilter.Blur.NORMAL)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // The padding keeps the blur and half the stroke inside the view. For example, a 120x120
        // view with glowRadius 18 and stroke 12 gets padding 24, radius 36 and bounds from 24 to
        // 96.
        val padding = glowRadius + strokeWidth / 2
        val size = min(w, h) / 2f - padding
        radius = size
        bgRect.set(centerX - size, centerY - size, centerX + size, centerY + size)
        glowRect.set(bgRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景（全圆）
        canvas.drawArc(bgRect, 0f, 360f, false, bgPaint)

        // 绘制进度
        var sweepAngle = 0f
        if (maxProgress > 0f) {
            sweepAngle = (progress / maxProgress) * 360f
            sweepAngle = sweepAngle.coerceIn(0f, 360f)
        }
        // The blurred arc is drawn first so the sharp arc sits on top of it. Both share the same
        // bounds, start angle and sweep, for example 180 degrees for progress 0.5 of 1.
        if (sweepAngle != 0f) {
            canvas.drawArc(glowRect, DEFAULT_START_ANGLE, sweepAngle, false, glowPaint)
            canvas.drawArc(bgRect, DEFAULT_START_ANGLE, sweepAngle, false, progressPaint)
        }
    }

    // ================ 动画控制 ==================
    private fun getOrCreateAnimator(): ValueAnimator {
        // The animator is built once, with a linear interpolator and a single update listener;
        // only end listeners change between runs.
        return animator ?: ValueAnimator().apply {
            interpolator = LinearInterpolator()
            addUpdateListener { onAnimationUpdate(it) }
            // 监听器在启动动画前动态添加/移除，避免监听器泄漏
        }.also { animator = it }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // Writes the backing field directly; animated values already lie between clamped
        // endpoints.
        _progress = animation.animatedValue as Float
        invalidate()
    }

    /**
     * 重置进度为最大值（带去除监听器的清理）
     */
    fun reset() {
        animator?.pause()
        // cancel notifies onAnimationEnd for a running animation before the stored listener is
        // removed, so that callback still runs.
        animator?.cancel()
        endListener?.let { animator?.removeListener(it) }
        endListener = null
        // Unlike resetAnimated, this jumps straight to a full ring with no animation or callback.
        _progress = maxProgress
        invalidate()
    }

    fun resetAnimated(listener: Function0<Unit>? = null) {
        // Animates down to empty. From full at max 1 with the default 10,000 ms, the run lasts 10
        // s.
        setProgressAnimated(0f, listener)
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
        animator = null
        endListener = null
    }

    /**
     * 动画结束监听器类（静态，不持有外部View引用）
     */
    class AnimationEndListener(private val action: Function0<Unit>) : AnimatorListenerAdapter() {

        /**
         * Calls the stored action on end, including when the animation is cancelled. As a nested
         * class rather than an inner one, it holds no implicit reference to the view.
         */
        override fun onAnimationEnd(animation: Animator) {
            action.invoke()
        }
    }
    /**
     * 带动画的进度更新，动画时长按进度差自动计算
     * @param targetProgress 目标进度
     * @param listener 动画结束回调（可选）
     */

    fun setProgressAnimated(targetProgress: Float, listener: Function0<Unit>? = null) {
        // With totalDuration 10,000, max 1, current 1 and target 0.5, diff is 0.5, so the run
        // lasts 5,000 ms. Tiny differences are raised to 100 ms. A zero difference calls the
        // listener immediately and returns.
        val targetVal = targetProgress.coerceIn(0f, maxProgress)
        val currentVal = progress
        val diff = abs(targetVal - currentVal)
        if (diff == 0f) {
            listener?.invoke()
            return
        }

        //计算动画时长
        val realDuration = (totalDuration * diff / maxProgress).coerceAtLeast(100f).toLong()

        val valAnimator = getOrCreateAnimator()
        valAnimator.pause()
        valAnimator.cancel()
        // Since cancel runs first, a previous run's callback fires before its listener is removed.
        endListener?.let { valAnimator.removeListener(it) } // 先清理旧监听器
        endListener = null

        //重置状态：恢复初始值
        valAnimator.setFloatValues(currentVal, targetVal) // 恢复为实时初始值
        valAnimator.duration = realDuration

        //单次动画监听器
        if (listener != null) {
            // 创建并存储监听器（唯一引用，避免残留）
            endListener = AnimationEndListener(listener)
            // Stored so reset or the next run can detach exactly this listener.
            valAnimator.addListener(endListener)
        }
        valAnimator.start()
    }


}
