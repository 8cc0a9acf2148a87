/*
 * Base for PK prop card views whose layout and child views come from a subclass. It adds two
 * shared animations: a pop-and-drift for a score label and an animated width change of the whole
 * card. The constructor inflates getLayoutRes() into this layout and then calls initViews().
 * animateWidth keeps the last applied fraction so each call continues from where the previous one
 * stopped. cancelAnimators stops and drops both animators.
 */
package com.solrino.room.pk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.sharedbox.utils.DisplayUtils

abstract class PkPropCardAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_CARD_WIDTH = 100
        const val MIN_CARD_WIDTH = 80
        /**
         * Length of the pop phase and also the start delay of the drift phase in showScoreAnim, so
         * the whole score animation lasts 200 + 150 = 350 ms.
         */
        const val SCORE_ANIM_DURATION = 200L
        const val SCORE_FADE_DURATION = 150L
    }

    var ivOurParticleBg: View? = null

    /**
     * Last width fraction written by animateWidth, in 0..1; it is the start value of the next
     * width animation.
     */
    private var animatedFraction = 0f
    private var widthAnimator: ValueAnimator? = null
    private var scoreAnimSet: AnimatorSet? = null

    init {
        // initViews() is called from the base constructor, so subclass property initializers have
        // not run yet when it executes.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true)
        initViews()
        // 空监听：拦截背景上的点击
        ivOurParticleBg?.setOnClickListener { }
    }

    abstract fun getLayoutRes(): Int

    abstract fun initViews()

    abstract fun startPkAnim(delay: Long = 0L, scale: Float, durationScale: Int)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetState()
    }

    abstract fun resetState()

    abstract fun setCardRightStyle()

    /**
     * Pins the given child's start edge to the parent's start and removes its end constraint,
     * keeping every other constraint copied from the current layout.
     */
    fun setViewRightStyle(viewId: Int) {
        ConstraintSet().apply {
            clone(this@PkPropCardAnimView)
            connect(
                viewId, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START
            )
            clear(viewId, ConstraintSet.END)
            applyTo(this@PkPropCardAnimView)
        }
    }

    abstract fun setScore(score: Long)

    /**
     * 取消并释放所有动画
     */
    fun cancelAnimators() {
        scoreAnimSet?.run {
            removeAllListeners()
            cancel()
        }
        // Clearing the reference makes the next showScoreAnim build a fresh set bound to whatever
        // TextView it receives.
        scoreAnimSet = null
        widthAnimator?.run {
            removeAllListeners()
            cancel()
        }
        widthAnimator = null
    }

    /**
     * 分数展示动画
     */
    fun showScoreAnim(score: Long, textView: TextView?) {
        if (score <= 0) return

        textView?.text = StringResUtil.format(
            R.string.live_pk_add_score,
            NumberFormatUtil.formatNumber(score)
        )

        // The set is built only once, so its animators keep targeting the TextView passed on this
        // first call; later calls only replace the text of their own argument.
        if (scoreAnimSet == null) {
            scoreAnimSet = AnimatorSet()
            scoreAnimSet?.interpolator = LinearInterpolator()
            val animSet = mutableListOf<Animator>()

            // 缩放与透明度动画
            val scaleXDelayAnim = ObjectAnimator.ofFloat(textView, "scaleX", 1.5f, 1f)
                .apply { duration = SCORE_ANIM_DURATION }
            val scaleYDelayAnim = ObjectAnimator.ofFloat(textView, "scaleY", 1.5f, 1f)
                .apply { duration = SCORE_ANIM_DURATION }
            val alphaDelayAnim = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.4f)
                .apply { duration = SCORE_ANIM_DURATION }
            animSet.add(scaleXDelayAnim)
            animSet.add(scaleYDelayAnim)
            animSet.add(alphaDelayAnim)

            // 渐隐动画
            val transAnim = ObjectAnimator.ofFloat(
                textView, "translationY", 0f,
                -DisplayUtils.dpToPxInt(10).toFloat()
            ).apply {
                // Starting at 200 ms, when the pop phase ends, the label moves up 10 dp over 150
                // ms while alpha runs again from 1 to 0.4.
                duration = SCORE_FADE_DURATION
                startDelay = SCORE_ANIM_DURATION
            }
            val alphaFadeAnim = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0.4f)
                .apply {
                    duration = SCORE_FADE_DURATION
                    startDelay = SCORE_ANIM_DURATION
                }

            animSet.add(transAnim)
            animSet.add(alphaFadeAnim)
            scoreAnimSet?.playTogether(animSet)
        }

        // Cancelling a running set lets start() replay the whole sequence from the beginning for
        // the new score.
        if (scoreAnimSet?.isRunning == true) {
            scoreAnimSet?.run {
                removeAllListeners()
                cancel()
            }
        }

        scoreAnimSet?.removeAllListeners()
        scoreAnimSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) { }
        })
        scoreAnimSet?.start()
    }

    fun animateWidth(
        maxWidth: Int,
        targetFraction: Float
    ) {
        val fraction = targetFraction.coerceIn(0f, 1f)
        widthAnimator?.cancel()
        // Starting from animatedFraction rather than the current layout width means an interrupted
        // animation resumes from the fraction it last reached.
        widthAnimator = ValueAnimator.ofFloat(animatedFraction, fraction)
        widthAnimator?.apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                this@PkPropCardAnimView.animatedFraction = animatedValue

                val currentWidth = (animatedValue * maxWidth).toInt()
                val layoutParams = this@PkPropCardAnimView.layoutParams
                // A zero width is replaced by 1 px and the card is made fully transparent; for
                // example maxWidth 100 and fraction 0.005 give 0 and so width 1, while 0.5 gives
                // 50 px at alpha 1.
                layoutParams.width = if (currentWidth == 0) {
                    this@PkPropCardAnimView.alpha = 0f
                    1
                } else {
                    this@PkPropCardAnimView.alpha = 1f
                    currentWidth
                }
                this@PkPropCardAnimView.layoutParams = layoutParams
            }
            start()
        }
    }
}
