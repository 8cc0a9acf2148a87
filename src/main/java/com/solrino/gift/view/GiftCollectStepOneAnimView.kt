/*
 * A ConstraintLayout that inflates two image views and plays a one-shot, two-part scale, rotate
 * and fade animation on them, then reports when it finishes. Each startAnim call builds six new
 * animators and plays them together in one AnimatorSet. The companion's update helpers copy the
 * animated values into the images' scale. An end listener forwards completion to whatever
 * animPlayListener holds at that moment, and cancelAnim stops the set and drops that listener.
 */
package com.solrino.gift.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.giftmodule.R

class GiftCollectStepOneAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Times are in milliseconds, and some serve more than their names say. SCALE_DELAY is both
         * the second scale-up's duration and the second fade's delay, and SHRINK_DURATION times
         * both the shrink and that fade. The whole set lasts 1400 ms, the latest end time, which
         * is ROTATE_DURATION.
         */
        const val ALPHA_FADE_DURATION = 300L
        const val SHRINK_DURATION = 400L
        const val ALPHA_FADE_DELAY = 900L
        const val SCALE_DELAY = 1000L
        const val SCALE_UP_DURATION = 1200L
        const val ROTATE_DURATION = 1400L

        /**
         * Writes the same value to both axes so image one scales uniformly; the cast holds because
         * the animator is built with ofFloat.
         */
        private fun updateFirstScale(
            view: GiftCollectStepOneAnimView,
            valueAnimator: ValueAnimator,
        ) {
            val value: Float = valueAnimator.animatedValue as Float
            view.animImageOne?.scaleX = value
            view.animImageOne?.scaleY = value
        }

        private fun updateSecondScale(
            view: GiftCollectStepOneAnimView,
            valueAnimator: ValueAnimator,
        ) {
            val value: Float = valueAnimator.animatedValue as Float
            view.animImageTwo?.scaleX = value
            view.animImageTwo?.scaleY = value
        }

        /**
         * Same write as updateSecondScale but fed by the shrink animator; the two never overlap,
         * because the scale-up ends at 1000 ms and the shrink starts at 1000 ms.
         */
        private fun updateSecondShrink(
            view: GiftCollectStepOneAnimView,
            valueAnimator: ValueAnimator,
        ) {
            val value: Float = valueAnimator.animatedValue as Float
            view.animImageTwo?.scaleX = value
            view.animImageTwo?.scaleY = value
        }
    }

    /**
     * Looked up once in init; nullable, so the update helpers skip an image whose id is not found
     * in the layout.
     */
    private var animImageOne: AppCompatImageView? = null
    private var animImageTwo: AppCompatImageView? = null

    /**
     * Replaced on every startAnim call, so cancelAnim only reaches the latest set.
     */
    var animatorSet: AnimatorSet? = null
    var animPlayListener: AnimPlayListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_collect_anim_step_one, this)

        animImageOne = findViewById(R.id.iv_anim_one)
        animImageTwo = findViewById(R.id.iv_anim_two)
        // Children are not clipped to this layout's bounds, which matters once the images scale
        // past 1, up to 3.48.
        clipChildren = false
    }

    fun startAnim() {

        visibility = View.VISIBLE

        /***
         * 动画分两个部分
         */
        /*** 第一部分 */
        /***
         * 放大
         * 0.0-2.82
         */
        val arrowAnimationFirst: ValueAnimator = ValueAnimator.ofFloat(
            0.0f,
            2.82f
        )
        // Image one grows from 0 to 2.82 over 1200 ms.
        arrowAnimationFirst.duration = SCALE_UP_DURATION
        arrowAnimationFirst.addUpdateListener {
            updateFirstScale(this, it)
        }
        /***
         * 300ms消失
         */
        val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            animImageOne,
            View.ALPHA,
            1f,
            0f
        )
        alphaAnimator.duration = ALPHA_FADE_DURATION
        // The fade starts at 900 ms and lasts 300 ms, so image one reaches alpha 0 at 1200 ms,
        // just as its scale-up ends.
        alphaAnimator.startDelay = ALPHA_FADE_DELAY


        /*** 第二部分 */
        /***
         * 放大
         * 0-3.48
         */
        val arrowAnimationSecond: ValueAnimator = ValueAnimator.ofFloat(
            0.0f,
            3.48f
        )
        // A delay constant used as a duration: image two reaches 3.48 at 1000 ms.
        arrowAnimationSecond.duration = SCALE_DELAY
        arrowAnimationSecond.addUpdateListener {
            updateSecondScale(this, it)
        }
        /***
         * 收缩
         * 3.48-2.2
         */
        val arrowAnimationShrink: ValueAnimator = ValueAnimator.ofFloat(
            3.48f,
            2.2f
        )
        arrowAnimationShrink.duration = SHRINK_DURATION
        // Starts at 1000 ms, where the scale-up ends, so the shrink from 3.48 to 2.2 runs from
        // 1000 to 1400 ms.
        arrowAnimationShrink.startDelay = 1000
        arrowAnimationShrink.addUpdateListener {
            updateSecondShrink(this, it)
        }
        /***
         * 旋转
         */
        val arrowAnimationRotation: ObjectAnimator = ObjectAnimator.ofFloat(
            animImageTwo, View.ROTATION,
            0f, 203f
        )
        // The 203 degree turn spans the whole 1400 ms.
        arrowAnimationRotation.duration = ROTATE_DURATION
        /**
         * 渐隐
         */
        val secondAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            animImageTwo,
            View.ALPHA,
            1f,
            0f
        )
        secondAlphaAnimator.duration = SHRINK_DURATION
        // Image two fades over the same 1000 to 1400 ms window as the shrink.
        secondAlphaAnimator.startDelay = SCALE_DELAY
        /***
         * 播放动画
         */
        animatorSet = AnimatorSet()
        // All six start at once; any ordering comes only from the start delays set above.
        animatorSet?.playTogether(
            arrowAnimationFirst,
            alphaAnimator,
            arrowAnimationSecond,
            arrowAnimationShrink,
            arrowAnimationRotation,
            secondAlphaAnimator
        )

        // Attached before start so the end callback of this run is not missed.
        addPlayEndListener(animatorSet)

        animatorSet?.start()
    }

    private fun addPlayEndListener(animatorSet: AnimatorSet?) {
        animatorSet?.addListener(object : NullAbleAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The field is read when the set ends, so a listener set or cleared after start is
                // the one that counts.
                animPlayListener?.onPlayEnd()
            }
        })
    }

    fun cancelAnim() {
        // Cancel runs before the listener is cleared, and AnimatorSet reports end on cancel, so a
        // running set still calls the current listener once.
        animatorSet?.cancel()
        animPlayListener = null
    }

    fun setAnimListener(listener: AnimPlayListener) {
        animPlayListener = listener
    }

    interface AnimPlayListener {
        fun onPlayEnd()
    }
}
