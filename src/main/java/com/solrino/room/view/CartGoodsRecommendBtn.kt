/*
 * Shows a goods price on a recommend button and runs a light sweep across it. setData picks one of
 * two groups: for physical goods the money group, whose price string is divided by 100, formatted
 * to two decimals and split into a larger integer span and a smaller decimal span; otherwise the
 * bean group, showing a formatted whole-number price. Either branch then starts the light
 * animation. The animator is built lazily, reused by later calls, and released by stopAnimation,
 * which also runs when the view is detached.
 */
package com.solrino.room.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.common.utils.SpanUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataCartBindInfo
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.base.log.Logger

class CartGoodsRecommendBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tvGoldCount: TextView? = null

    private var groupBean: Group? = null

    private var tvMoneyCount: TextView? = null

    private var groupMoney: Group? = null

    private var ivLight: ImageView? = null

    /**
     * Last value passed to setData, kept even when null; the animation and formatting read their
     * inputs directly rather than from this field.
     */
    private var bindInfo: DataCartBindInfo? = null

    init {
        initViews()
    }

    /**
     * Builds two spans from the converted value, for example "1999" becomes "19.99", so "19" gets
     * size 15 and "99" size 10 with its dot. A null string gives an empty result, and a value with
     * no dot only gets the integer span.
     */
    private fun formatPrice(tv: TextView, str: String?): SpannableStringBuilder {
        val spannableStringBuilder = SpanUtils.with(tv).apply {
            str?.let {
                val yuan = toYuanText(it).split(".")
                append(yuan[0])
                setFontSize(15, true)
                if (yuan.size > 1) {
                    append(".")
                    append(yuan[1])
                    setFontSize(10, true)
                }
            }
        }.create()
        return spannableStringBuilder
    }

    private fun initViews() {
        // Inflates into this view with attachToRoot true, so the layout's children become children
        // of this ConstraintLayout and findViewById can resolve them here.
        LayoutInflater.from(context).inflate(R.layout.live_goods_recommend_btn, this, true)
        tvGoldCount = findViewById(R.id.tv_gold_count)
        groupBean = findViewById(R.id.group_bean)

        tvMoneyCount = findViewById(R.id.tv_money_count)
        groupMoney = findViewById(R.id.group_money)

        ivLight = findViewById(R.id.iv_light)
    }

    /**
     * Null until the first startAnimation, and set back to null by stopAnimation so the next start
     * builds a fresh animator.
     */
    private var animator: ValueAnimator? = null

    private fun startAnimation() {
        // Reuses an existing animator, so a repeated setData only restarts the sweep rather than
        // stacking update listeners.
        if (null == animator) {
            animator = ValueAnimator().apply {
                setFloatValues(1f, 0f)
                duration = ANIMATION_DURATION
                // One repeat in RESTART mode plays the 1-to-0 run twice, about 3000 ms in total.
                repeatCount = 1
                repeatMode = ValueAnimator.RESTART
                interpolator = AccelerateDecelerateInterpolator()
                val translateXRange = DisplayUtils.dpToPxInt(200)
                val disX = DisplayUtils.dpToPxInt(60)
                addUpdateListener {
                    val v = (it.animatedValue as Float).also {
                        it?.run {
                            ivLight?.alpha = this
                        }
                    }
                    // Moves the light from -60dp at v=1 to 140dp at v=0, with (1-v)*200dp - 60dp,
                    // while its alpha fades from 1 to 0.
                    val v2 = ((1 - v) * translateXRange).toInt() - disX
                    ivLight?.translationX = v2.toFloat()
                }
            }
        }
        animator?.start()
    }

    private fun toYuanText(str: String): String {
        // Divides by 100 after trimming. Text that can't be parsed is logged and replaced by
        // "0.0", so formatPrice still gets a value it can split.
        val yuanDouble = runCatching { str.trim().toDouble() / 100 }
        if (yuanDouble.isFailure) {
            Logger.e(TAG, "toDouble error, str=$str")
            return "0.0"
        } else {
            return String.format("%.2f", yuanDouble.getOrThrow())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Cancels first, then drops the listeners and the reference, so a later startAnimation
     * rebuilds the animator from scratch.
     */
    fun stopAnimation() {
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    fun setData(bindInfo: DataCartBindInfo?) {
        this.bindInfo = bindInfo
        // A null bindInfo changes no visibility and starts no animation.
        bindInfo?.run {
            if (isPhysicalGoods) {
                groupBean?.visibility = GONE
                groupMoney?.visibility = VISIBLE
                tvMoneyCount?.run {
                    // Passes rmbOriginPrice through toString, so its cents-to-yuan conversion and
                    // span split apply here.
                    formatPrice(this, rmbOriginPrice.toString())
                }
            } else {
                groupBean?.visibility = VISIBLE
                groupMoney?.visibility = GONE
                tvGoldCount?.text =
                    price?.let { NumberFormatUtil.formatNumber(it.trim().toLongOrNull() ?: 0L) }
            }
            startAnimation()
        }
    }

    companion object {
        const val TAG = "CartGoodsRecommendBtn"
        const val ANIMATION_DURATION = 1500L
    }
}
