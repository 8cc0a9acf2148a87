/*
 * Draws a gradient percentage bar with a current/total label and a light layer that flashes during
 * animated updates. setProgress jumps straight to the new values, while setPlayProgressAnim walks
 * the bar from its shown percent to the target and turns each frame's percent back into an
 * approximate value for the label. Both paths call the completion listener once the stored current
 * value reaches a positive total; the animated path does this only when its animation ends. Every
 * new update first cancels running animations with their listeners removed, so a replaced
 * animation never reports.
 */
package com.solrino.room.pk.part.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.gift.view.GradientProgressBar
import com.solrino.gift.view.NullAbleAnimatorListenerAdapter
import com.solrino.room.R
import com.solrino.room.pk.data.PetReplaceSupportResp
import kotlin.math.abs

class PetReplaceSupportProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val gradientProgressBar: GradientProgressBar
    private val lightBackground: ImageView
    private val progressText: TextView
    private var progressAnimator: ValueAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    private var progressCompleteListener: ProgressCompleteListener? = null
    /**
     * Target values of the latest update; the animation end handler reads them for the final label
     * and the completion check.
     */
    private var curValue = 0L
    private var totalValue = 0L
    private val animatorListener = AnimatorListener()

    interface ProgressCompleteListener {
        fun onProgressComplete()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_replace_support_progress_bar, this, true)
        gradientProgressBar = findViewById(R.id.pb_pet_replace_support)
        lightBackground = findViewById(R.id.pb_light_background)
        progressText = findViewById(R.id.tv_pet_replace_support_progress)
    }

    fun setData(data: PetReplaceSupportResp?) {
        setProgress(data?.curValue ?: 0, data?.totalValue ?: 0)
    }

    fun setProgress(curValue: Long, totalValue: Long) {
        cancelAnimations()
        this.curValue = curValue
        this.totalValue = totalValue
        setPercentProgress(calcPercent(curValue, totalValue))
        updateProgressText(curValue, totalValue)
        notifyIfComplete()
    }

    fun setPlayProgressAnim(curValue: Long, totalValue: Long) {
        cancelAnimations()
        this.curValue = curValue
        this.totalValue = totalValue
        val target = calcPercent(curValue, totalValue)
        progressAnimator =
            ValueAnimator.ofInt(gradientProgressBar.getProgress(), target).apply {
                // The duration is 10 ms per percent moved, so going from 20 to 75 takes 550 ms,
                // and an unchanged percent gives a zero-length run.
                duration = abs(target - gradientProgressBar.getProgress()) * MS_PER_PERCENT
                interpolator = LinearInterpolator()
                addUpdateListener(animatorListener)
                // The same listener object handles both the frames and the end event.
                addListener(animatorListener.get())
                start()
            }
        alphaAnimator =
            ObjectAnimator.ofFloat(lightBackground, "alpha", 0f, 1f, 0f).apply {
                duration = ALPHA_DURATION_MS
                interpolator = LinearInterpolator()
                start()
            }
    }

    fun setOnProgressCompleteListener(listener: ProgressCompleteListener?) {
        progressCompleteListener = listener
    }

    /**
     * Clears only the animations and the listener; the bar keeps its shown percent, which the next
     * animated update starts from.
     */
    fun reset() {
        cancelAnimations()
        progressCompleteListener = null
    }

    private fun updateProgressText(curValue: Long, totalValue: Long) {
        progressText.text = "${curValue.coerceAtLeast(0)}/${totalValue.coerceAtLeast(0)}"
    }

    private fun setPercentProgress(percent: Int) {
        gradientProgressBar.setProgress(percent.coerceIn(0, 100))
    }

    private fun calcPercent(curValue: Long, totalValue: Long): Int {
        if (totalValue <= 0L) return 0
        // Computed in float: 250 of 500 gives 50 and 3 of 500 gives 0.6, values above 100 clamp to
        // 100 and negative values to 0.
        val p = (curValue * 100f / totalValue.toFloat())
        return when {
            p >= 100f -> 100
            // Any progress below one percent still shows as one percent
            p > 0f && p < 1f -> 1
            else -> p.toInt().coerceAtLeast(0)
        }
    }

    private fun valueForPercent(percent: Int, totalValue: Long): Long {
        if (totalValue <= 0L) return 0
        // The reverse of calcPercent, used for the label during animation; 50 percent of 500 gives
        // 250, but the result is truncated, so it can differ from the real value.
        return (percent.coerceIn(0, 100) * 0.01f * totalValue).toLong()
    }

    private fun notifyIfComplete() {
        // A total of 0 or less never counts as complete.
        if (totalValue > 0L && curValue >= totalValue) {
            progressCompleteListener?.onProgressComplete()
        }
    }

    private fun cancelAnimations() {
        cancelAnimator(progressAnimator)
        progressAnimator = null
        cancelAnimator(alphaAnimator)
        alphaAnimator = null
        // Hides the light layer in case its flash was cut off midway.
        lightBackground.alpha = 0f
    }

    private fun cancelAnimator(animator: Animator?) {
        // Listeners are removed before cancel because cancel also fires the end callback, which
        // would otherwise rewrite the label and report completion for a replaced animation.
        animator?.removeAllListeners()
        if (animator is ValueAnimator) {
            animator.removeAllUpdateListeners()
        }
        if (animator?.isRunning == true) {
            animator.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    private inner class AnimatorListener : NullAbleAnimatorListenerAdapter() {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            // Frames whose animated value is not an Int are ignored.
            val value = animation?.animatedValue as? Int ?: return
            setPercentProgress(value)
            val syncedCur = valueForPercent(value, totalValue)
            updateProgressText(syncedCur, totalValue)
        }

        override fun onAnimationEnd(animation: Animator?) {
            // Writes the exact values, replacing the truncated value from the last frame.
            updateProgressText(curValue, totalValue)
            notifyIfComplete()
        }
    }

    companion object {
        private const val ALPHA_DURATION_MS = 1000L
        private const val MS_PER_PERCENT = 10L
    }
}
