/*
 * Shows an intimacy value from 0 to 100 as five hearts that fill in half-heart steps of 10 points.
 * setIntimacy clamps the value and redraws at once. The animated setters turn the current and
 * target values into step counts, start a bounce and glow on every heart, then chain one
 * half-heart fill animation per step through animateHeartFrom. The intimacy field changes only in
 * the final callback, so during an animation it still holds the old value. The animators list
 * holds only the bounce and glow animators; each heart owns its own fill animator.
 */
package com.solrino.room.panel.pet.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import room.binding.LayoutIntimacyProgressBinding
import com.solrino.base.utils.DensityUtils2
import kotlin.math.abs
import kotlin.math.ceil

class IntimacyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutIntimacyProgressBinding.inflate(LayoutInflater.from(context), this)

    private val hearts: List<IntimacySingleHeartView> = listOf(
        binding.heartOne,
        binding.heartTwo,
        binding.heartThree,
        binding.heartFour,
        binding.heartFive
    )
    private var animators = mutableListOf<ObjectAnimator>()
    private var intimacy = 0

    private fun setIntimacyHearts(intimacy: Int) {
        // For example, 35 gives ceil(3.5) = 4 steps: heart 0 (4) and heart 1 (2) are full and the
        // rest are empty. A value of 25 gives 3 steps: heart 0 is full and heart 1 is half-filled.
        val activeStepCount = toStepCount(intimacy)

        hearts.forEachIndexed { index, heartView ->
            val heartStartLevel = activeStepCount - index * 2

            when {
                heartStartLevel >= 2 -> heartView.setFilled()
                heartStartLevel == 1 -> heartView.setHalfFilled()
                else -> heartView.resetToEmpty()
            }
        }
    }

    /** 亲密度 → 步数（0-10），每步为半颗爱心 */
    private fun toStepCount(intimacy: Int): Int {
        // The result is capped at 10 steps, one per half heart.
        if (intimacy <= 0) return 0
        return ceil(intimacy.toDouble() / STEP_SIZE).toInt().coerceAtMost(HEART_COUNT * 2)
    }

    /** 停止动画 */
    private fun stopAnimations() {
        // Unlike cancelAnimations, this also releases each heart's fill animator; it is used on
        // detach.
        cancelAnimations()
        hearts.forEach { heart ->
            heart.releaseAnimator()
        }
    }

    fun reset() {
        // resetToEmpty cancels each heart's running fill, so no chained callback follows.
        cancelAnimations()
        intimacy = 0
        hearts.forEach { it.resetToEmpty() }
    }

    /**
     * Each count is 20 points, so 3 gives 60, which is 6 steps or three full hearts. Counts above
     * 5 clamp to 100.
     */
    fun setFilledCount(count: Int) = setIntimacy(count * INTIMACY_PER_HEART)

    fun setFilledCountAnimated(count: Int, duration: Long = 2000, onEnd: (() -> Unit)? = null) {
        setIntimacyAnimated(count * INTIMACY_PER_HEART, duration, onEnd)
    }

    fun getIntimacy(): Int = intimacy

    fun setIntimacy(value: Int) {
        cancelAnimations()
        // Values outside 0..100 clamp, so 150 becomes 100.
        this.intimacy = value.coerceIn(0, MAX_INTIMACY)
        setIntimacyHearts(intimacy)
    }

    fun setIntimacyAnimated(value: Int, duration: Long = 1000, onEnd: (() -> Unit)? = null) {
        val targetValue = value.coerceIn(0, MAX_INTIMACY)
        // When the target equals the current value, onEnd fires at once with no animation.
        if (intimacy == targetValue) {
            onEnd?.invoke()
            return
        }

        // 计算从当前步数到目标步数的变化
        val from = toStepCount(intimacy)
        val to = toStepCount(targetValue)
        // Values inside the same step, such as 31 and 39 (both 4 steps), change only the stored
        // value, with no visible change and no animation.
        if (from == to) {
            intimacy = targetValue
            onEnd?.invoke()
            return
        }

        // 启动光效动画,时长为进度变化总时长
        startGlowAnimations((abs(to - from) * (duration / 2)))

        // The value is stored only when the chain finishes, so a second call made during the
        // animation starts from the old value.
        fun applyIntimacy(value: Int, onEnd: (() -> Unit)?) {
            intimacy = value
            onEnd?.invoke()
        }

        // 启动爱心进度动画
        animateSteps(from, to, duration) {
            applyIntimacy(targetValue, onEnd)
        }
    }

    fun setIntimacyAnimatedWithTotalDuration(
        value: Int,
        duration: Long = 1000,
        onEnd: (() -> Unit)? = null
    ) {
        val targetValue = value.coerceIn(0, MAX_INTIMACY)
        if (intimacy == targetValue) {
            onEnd?.invoke()
            return
        }

        // 计算从当前步数到目标步数的变化
        val from = toStepCount(intimacy)
        val to = toStepCount(targetValue)
        if (from == to) {
            intimacy = targetValue
            onEnd?.invoke()
            return
        }

        val diff = abs(to - from)
        if (diff <= 0) {
            return
        }

        // Integer division splits the total across the steps, so 1000 ms over 4 steps gives 250 ms
        // each. The glow spans the whole duration.
        val stepDuration = duration / diff
        // 启动光效动画,时长为所有动画时长
        startGlowAnimations(duration)

        fun applyIntimacy(value: Int, onEnd: (() -> Unit)?) {
            intimacy = value
            onEnd?.invoke()
        }

        // 启动爱心进度动画
        animateStepsTotal(from, to, stepDuration) {
            applyIntimacy(targetValue, onEnd)
        }
    }

    /**
     * 使用步数按 5 格依次填充亲密度
     * @param from 起始步数
     * @param to 目标步数
     * @param animationDuration 单步动画时长的两倍
     * @param onEnd 动画结束回调
     */
    private fun animateSteps(
        from: Int,
        to: Int,
        animationDuration: Long,
        onEnd: (() -> Unit)?
    ) {
        // Halving makes each step last half the caller's duration, which matches the glow length
        // computed in setIntimacyAnimated.
        val duration = animationDuration / 2
        if (to > from) {
            fillHeartsAndAnimate(from, to, duration, onEnd)
        } else {
            // 缩减/不变：直接设置目标状态
            setHeartsLevel(to)
            onEnd?.invoke()
        }
    }

    /**
     * 使用步数按 5 格依次填充亲密度
     * @param from 起始步数
     * @param to 目标步数
     * @param animationDuration 单步动画时长
     * @param onEnd 动画结束回调
     */
    private fun animateStepsTotal(
        from: Int,
        to: Int,
        animationDuration: Long,
        onEnd: (() -> Unit)?
    ) {
        if (to > from) {
            fillHeartsAndAnimate(from, to, animationDuration, onEnd)
        } else {
            // 缩减/不变：直接设置目标状态
            setHeartsLevel(to)
            onEnd?.invoke()
        }
    }

    /**
     * For example, from = 3 gives startHeart 1 with a half: heart 0 is set full, heart 1 half, and
     * the animation starts at step 3. Hearts after the start point are not touched here.
     */
    private fun fillHeartsAndAnimate(
        from: Int,
        to: Int,
        duration: Long,
        onEnd: (() -> Unit)?
    ) {
        // 设置起始爱心状态
        val startHeart = from / 2
        val startHasHalf = from % 2 == 1

        // 更新起始之前的爱心为满格
        for (i in 0 until startHeart) {
            hearts[i].setFilled()
        }

        // 更新起始爱心的初始状态
        if (startHasHalf && startHeart < HEART_COUNT) {
            hearts[startHeart].setHalfFilled()
        }

        // 开始链式动画
        animateHeartFrom(to, onEnd, duration, from)
    }

    /**
     * 递归动画每颗爱心的填充进度
     * @param targetSteps 目标步数
     * @param onEnd 动画结束回调
     * @param duration 单步动画时长
     * @param startSteps 当前步数
     */
    private fun animateHeartFrom(
        targetSteps: Int,
        onEnd: (() -> Unit)?,
        duration: Long,
        startSteps: Int,
    ) {

        // Each completed step calls this again with startSteps + 1, so the chain stops at the
        // target. If a heart's fill is cancelled, its callback never fires, so the chain stops and
        // intimacy stays unchanged.
        if (startSteps >= targetSteps) {
            onEnd?.invoke()
            return
        }

        val startHeart = startSteps / 2
        val startHasHalf = startSteps % 2 == 1
        // This guard stops at the fifth heart. Since the target is at most 10, the last step
        // handled is 9, which is heart 4.
        if (startHeart >= HEART_COUNT) {
            onEnd?.invoke()
            return
        }

        // Even steps fill the first half (0 to 5000) and odd steps the second half (5000 to
        // 10000). Step 3, for example, takes heart 1 from 5000 to 10000.
        hearts[startHeart].animateLevel(
            fromLevel = if (startHasHalf) 5000 else 0,
            toLevel = if (startHasHalf) 10000 else 5000,
            duration = duration
        ) {
            animateHeartFrom(targetSteps, onEnd, duration, startSteps + 1)
        }
    }

    /** 根据步数设置所有爱心状态 */
    private fun setHeartsLevel(steps: Int) {
        hearts.forEachIndexed { index, heart ->
            val heartStartSteps = steps - index * 2

            when {
                heartStartSteps >= 2 -> heart.setFilled()
                heartStartSteps == 1 -> heart.setHalfFilled()
                else -> heart.resetToEmpty()
            }
        }
    }

    /** 启动爱心跳动 + 光效动画 */
    private fun startGlowAnimations(duration: Long) {
        // Earlier bounce and glow animators are cancelled first, so repeated calls never stack.
        // Each heart rises 4 dp and returns within half the duration, while the glow fades in and
        // out over the full duration.
        cancelAnimations()
        val halfDuration = duration / 2
        val moveY = DensityUtils2.dp2pxInt(4).toFloat()

        hearts.forEach { heart ->
            val animator = ObjectAnimator.ofFloat(
                heart,
                "translationY",
                0f,
                -moveY,
                0f
            ).apply {
                this.duration = halfDuration
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
            animators.add(animator)

            val glowAnimator =
                ObjectAnimator.ofFloat(heart.getGlowView(), "alpha", 0f, 1f, 0f).apply {
                    this.duration = duration
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            animators.add(glowAnimator)
        }
    }

    /**
     * Animators are paused, cancelled and stripped of listeners before the list is cleared. Glow
     * alpha is reset because a glow cancelled mid-fade would otherwise stay partly visible.
     */
    private fun cancelAnimations() {
        animators.forEach { animator ->
            animator.pause()
            animator.cancel()
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }
        animators.clear()

        hearts.forEach { heart ->
            heart.getGlowView().alpha = 0f
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    companion object {
        /**
         * 100 points at 10 per step gives 10 steps, two per heart across five hearts.
         * INTIMACY_PER_HEART is 20, twice the step size.
         */
        private const val MAX_INTIMACY = 100
        private const val INTIMACY_PER_HEART = 20
        private const val STEP_SIZE = 10
        private const val HEART_COUNT = 5
    }
}
