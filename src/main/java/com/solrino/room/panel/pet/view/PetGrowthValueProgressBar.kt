/*
 * Shows a pet's growth value as a percentage bar with an "exp / goal" text, and either sets it at
 * once or animates it between two snapshots. setPlayProgressAnim compares the previous and current
 * levels. Without a level change, it moves the bar from its current position to the current
 * percent while a light background flashes. When the level rises, it first fills the bar to 100
 * percent and then runs a second animator from 0 to the new level's percent. A single listener
 * serves both animators, telling them apart by identity and reading the exp fields stored before
 * they start. Every public entry point cancels earlier animations first, and detaching releases
 * everything.
 */
package com.solrino.room.panel.pet.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import ui.click.DebouncedClickListener
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.gift.view.GradientProgressBar
import com.solrino.gift.view.NullAbleAnimatorListenerAdapter
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetActivityData
import kotlin.math.abs

/**
 * 宠物成长值进度条
 *
 */
class PetGrowthValueProgressBar : ConstraintLayout {

    private lateinit var progressBar: GradientProgressBar
    private lateinit var lightBgView: ImageView
    private lateinit var progressTextView: TextView
    private lateinit var progressRatioView: TextView

    /**
     * References are kept so resetAnimations can cancel them and the listener can tell which
     * animator called it.
     */
    private var progressAnimatorSet: AnimatorSet? = null
    private var progressAnimator: ValueAnimator? = null
    private var levelUpAnimator: ValueAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    private var levelingUp = false // 是否开启了升级动画
    /**
     * startExp and endExp hold the first phase's final text values. The levelUp pair holds the
     * second phase's values, which stay zero unless the level rose.
     */
    private var startExp: Long = 0
    private var endExp: Long = 0
    private var levelUpStartExp: Long = 0
    private var levelUpEndExp: Long = 0

    private var aptitudeExplainListener: (() -> Unit)? = null// 宝贝资质说明

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_growth_value_progress_bar, this, true)

        progressBar = findViewById(R.id.pb)
        lightBgView = findViewById(R.id.iv_light_bg)
        progressTextView = findViewById(R.id.tv_progress)

        progressRatioView = findViewById(R.id.tv_progress_ratio)
        // Taps are debounced and do nothing until a listener has been set.
        progressRatioView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                aptitudeExplainListener?.invoke()
            }
        })
    }

    // 取消动画
    private fun cancelAnimator(animator: Animator?) {
        // Listeners are removed before cancel, because cancel fires onAnimationEnd. Otherwise a
        // cancelled animation would rewrite the text with stale exp values.
        if (null != animator) {
            animator.removeAllListeners()
            if (animator is ValueAnimator) {
                animator.removeAllUpdateListeners()
            }
            if (animator.isRunning) {
                animator.cancel()
            }
        }
    }

    private fun resetState() {
        levelingUp = false
        startExp = 0
        endExp = 0
        levelUpStartExp = 0
        levelUpEndExp = 0
    }

    private val animatorListener: NullAbleAnimatorListenerAdapter =
        object : NullAbleAnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (null != animation) {
                    // When an animation ends, the exact exp values replace the approximate ones
                    // written during updates. In the level-up case, startExp equals the old goal,
                    // so the first phase ends showing "goal / goal".
                    if (animation == progressAnimator) {
                        // A zero goal leaves whatever text the last update wrote.
                        if (endExp > 0) {
                            setProgressText(startExp, endExp)
                        }
                    } else if (animation == levelUpAnimator) {
                        if (levelUpEndExp > 0) {
                            setProgressText(levelUpStartExp, levelUpEndExp)
                        }
                    }
                }
            }

            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (null != animation) {
                    // The value is a whole percent from 0 to 100, because both animators are built
                    // with ofInt from calcPercent results.
                    val offsetPercent = animation.animatedValue
                    if (offsetPercent is Int) {
                        setProgress(offsetPercent)
                        val percent = offsetPercent * 0.01f
                        if (animation == progressAnimator) {
                            // During the animation, the text is derived from the percent. For
                            // example, 37 percent of a 2000 goal shows 740, so intermediate
                            // numbers are rounded approximations.
                            setProgressText((percent * endExp).toLong(), endExp)
                        } else if (animation == levelUpAnimator) {
                            setProgressText((percent * levelUpEndExp).toLong(), levelUpEndExp)
                        }
                    }
                }
            }
        }

    private fun setProgressText(progress: Long, max: Long) {
        val result = StringResUtil.getString(
            R.string.live_pet_growth_value_progress,
            NumberFormatUtil.formatNumber(progress),
            NumberFormatUtil.formatNumber(max)
        )
        progressTextView.text = HtmlCompat.fromHtml(result, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Converts exp into a bar percent clamped to 0..100. For example, 333 of 1000 gives 33, 1500
     * of 1000 gives 100, 5 of 1000 (0.5) is raised to 1 so any small progress stays visible, and a
     * goal of 0 or less gives 0.
     */
    private fun calcPercent(progress: Long, max: Long): Int {
        return if (max <= 0) {
            0
        } else {
            val per = (progress * 100f / max).toFloat()
            if (per >= 100) {
                100
            } else if (per > 0 && per < 1) {
                1
            } else {
                per.toInt()
            }
        }
    }

    /**
     * Clears the stored exp values and cancels the set and every animator, then drops the
     * references. The next run therefore builds fresh animators, and no old listener can fire.
     */
    private fun resetAnimations() {
        resetState()
        cancelAnimator(progressAnimatorSet)
        cancelAnimator(progressAnimator)
        cancelAnimator(levelUpAnimator)
        cancelAnimator(alphaAnimator)

        progressAnimatorSet = null
        progressAnimator = null
        levelUpAnimator = null
        alphaAnimator = null
    }

    /**
     * release also clears the aptitude listener, so a view that is detached and then reattached
     * needs setOnAptitudeExplainListener called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * 设置宝贝资质说明点击事件
     *
     * @param listener 宝贝资质说明点击事件监听
     */
    fun setOnAptitudeExplainListener(listener: () -> Unit) {
        aptitudeExplainListener = listener
    }

    /**
     * A null snapshot counts as level 0 with 0 exp. Apart from its level, lastData is used only as
     * the old goal in the level-up case.
     */
    fun setPlayProgressAnim(nowData: PetActivityData?, lastData: PetActivityData?) {
        resetAnimations()

        val lastLevel = if (null == lastData) 0 else lastData.petLevel
        val nowLevel = if (null == nowData) 0 else nowData.petLevel

        // Only a strictly higher current level triggers the two-phase animation. An equal or lower
        // level animates within the current level.
        levelingUp = nowLevel > lastLevel
        val lastStart: Long
        val lastEnd: Long
        var nowStart: Long = 0
        var nowEnd: Long = 0

        if (levelingUp) {
            // Start and end are both the old goal, so the first phase fills the bar to 100 percent
            // whenever that goal is positive.
            lastStart = if (null == lastData) 0 else lastData.petExpGoal
            lastEnd = if (null == lastData) 0 else lastData.petExpGoal
            nowStart = if (null == nowData) 0 else nowData.petExp
            nowEnd = if (null == nowData) 0 else nowData.petExpGoal
            // The second phase always starts from an empty bar. Its duration is 10 ms per percent,
            // so reaching 45 percent takes 450 ms.
            levelUpAnimator = ValueAnimator.ofInt(0, calcPercent(nowStart, nowEnd))
            levelUpAnimator?.run {
                duration = calcPercent(nowStart, nowEnd) * MS_PER_PERCENT
                interpolator = LinearInterpolator()
                addUpdateListener(animatorListener)
                addListener(animatorListener.get())
            }
        } else {
            // Both values come from nowData, so the bar heads straight for the current exp/goal
            // percent.
            lastStart = if (null == nowData) 0 else nowData.petExp
            lastEnd = if (null == nowData) 0 else nowData.petExpGoal
        }

        startExp = lastStart
        endExp = lastEnd
        levelUpStartExp = nowStart
        levelUpEndExp = nowEnd

        // 进度动画
        progressAnimator = ValueAnimator.ofInt(
            progressBar.progress,
            calcPercent(lastStart, lastEnd)
        )
        progressAnimator?.run {
            // The duration scales with distance. Moving from 20 to 80 percent takes 60 × 10 = 600
            // ms, and no movement gives a zero duration.
            duration = MS_PER_PERCENT * abs(calcPercent(lastStart, lastEnd) - progressBar.progress)
            interpolator = LinearInterpolator()
            addUpdateListener(animatorListener)
            addListener(animatorListener.get())
        }

        // The light background fades in and out once over one second, alongside the first phase.
        alphaAnimator = ObjectAnimator.ofFloat(lightBgView, "alpha", 0f, 1f, 0f)
        alphaAnimator?.run {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        progressAnimatorSet = AnimatorSet()
        if (levelingUp) {
            // before ties the level-up animator to the end of progressAnimator, so the second
            // phase starts only once the bar has reached 100 percent.
            progressAnimatorSet?.play(progressAnimator)?.with(alphaAnimator)?.before(levelUpAnimator)
            progressAnimatorSet?.start()
        } else {
            progressAnimatorSet?.play(progressAnimator)?.with(alphaAnimator)
            progressAnimatorSet?.start()
        }
    }

    /**
     * Jumps straight to the given value with no animation, after cancelling any animation still
     * running.
     */
    fun setProgress(nowProgress: Long, maxProgress: Long) {
        resetAnimations()

        // 上来直接设置为当前进度
        setProgress(calcPercent(nowProgress, maxProgress))
        setProgressText(nowProgress, maxProgress)
    }

    companion object {
        /**
         * 10 ms per percent, so a full 0-to-100 sweep lasts one second.
         */
        const val MS_PER_PERCENT: Long = 10
    }

    private fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setProgressRatio(ratioText: String) {
        // Makes the ratio view visible, since it may not be shown otherwise, and sets the caller's
        // text unchanged.
        progressRatioView.visibility = VISIBLE

        progressRatioView.text = ratioText
    }

    /**
     * 设置宝贝资质
     *
     * @param isPetActivityLevelRatio 是否有宝贝资质
     * @param ratio                   宝贝资质数值
     */
    fun setProgressRatio(isPetActivityLevelRatio: Boolean, ratio: Int) {
        progressRatioView.visibility = VISIBLE
        var ratioSpannableString: String
        // Shows the formatted ratio when the pet has an aptitude ratio, and a fixed "nothing"
        // string otherwise. In the second case the ratio argument is ignored.
        if (isPetActivityLevelRatio) {
            ratioSpannableString = StringResUtil.getString(R.string.live_pet_growth_value_progress_ratio, ratio)
        } else {
            ratioSpannableString = ResourceUtils.getString(R.string.live_pet_growth_value_progress_nothing_ratio)
        }
        progressRatioView.text = ratioSpannableString
    }

    fun release() {
        resetAnimations()

        aptitudeExplainListener = null
    }
}
