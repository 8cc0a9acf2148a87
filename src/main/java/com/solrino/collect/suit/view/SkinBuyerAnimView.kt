/*
 * Shows a rounded gradient label that slides across its parent one list entry at a time: either
 * formatted fun info (user name and fans count) or purchase-record text, chosen by the mode given
 * to setData. setData stores both lists, resets position to 0 and builds the background. startAnim
 * then sizes the view to its text and animates translationX. Each natural end advances position
 * and calls startAnim again, until the chosen list runs out and the view is hidden. The animating
 * flag blocks overlapping starts and lets reset end the chain.
 */
package com.solrino.collect.suit.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.log.AppLogger
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.data.decor.DataSuitBuyRecordInfo
import com.solrino.data.decor.DataSuitFunInfo
import com.solrino.sharedbox.utils.DisplayUtils

class SkinBuyerAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The default gradient colors live in the companion, so setStartColor and setEndColor change
     * the fallback for every instance's later setData calls.
     */
    companion object {
        const val TAG = "SkinBuyerAnimView"
        /**
         * Duration is the trimmed text length times 300 ms, capped at 5000: 10 characters give
         * 3000 ms, and 20 characters give 6000, which is capped to 5000.
         */
        const val CHAR_DURATION_MS = 300 // 每个字符300ms
        const val MAX_DURATION_MS = 5000 //5s
        const val FIRST_START_DELAY_MS = 5000
        const val START_DELAY_MS = 2000
        const val PADDING_DP = 15
        const val CORNER_RADIUS_DP = 15
        /**
         * These replace the first character of the given color, so "#FF0000" becomes "#99FF0000"
         * for the start and "#66FF0000" for the end, keeping one hue at two alphas.
         */
        const val START_ALPHA_PREFIX = "#99"
        const val END_ALPHA_PREFIX = "#66"

        fun getStartColor() = startColor

        fun getEndColor() = endColor

        fun setStartColor(startColor: Int) {
            this.startColor = startColor
        }

        fun setEndColor(endColor: Int) {
            this.endColor = endColor
        }
        private var startColor = Color.parseColor("#997B7B7B")
        private var endColor = Color.parseColor("#667B7B7B")
    }

    var contentList: List<DataSuitFunInfo>? = null
    var mBuyRecordData: List<DataSuitBuyRecordInfo>? = null
    var position = 0 // 当前index
    private var animating = false // 当前是否正在播放动画
    /**
     * Null behaves like false, because every check here is funMode == true.
     */
    private var funMode: Boolean? = null// true: 展示 fun 信息  false：展示购买记录
    var viewWidth = 0
    init {
        applyPadding()
    }

    var showAnim: ObjectAnimator? = null
    private fun updateText() {
        var current: String? = null
        if (funMode == true) {
            contentList?.let { listData ->
                if (listData.size > position) {
                    resources?.let { res ->
                        current = res.getString(
                            R.string.suit_skin_buyer,
                            listData[position].userName,
                            listData[position].fansNum
                        )

                    }
                }
            }
        } else {
            mBuyRecordData?.let { listData ->
                if (listData.size > position) {
                    current = listData[position].buyPackageText
                }
            }
        }
        if (TextUtils.isEmpty(current)) {
            text = ""
            return
        }
        text = current

        // ✅ 获取文字宽度
        val textWidth = paint?.measureText(text?.toString())?.toInt() ?: 0

        // ✅ 加上左右 padding（避免被挤压）
        val totalWidth = textWidth + paddingLeft + paddingRight
        viewWidth = totalWidth

        // ✅ 设置布局宽度
        layoutParams.width = totalWidth

        // ✅ 强制更新布局
        requestLayout()
    }

    // 设置 15dp 左右边距
    private fun applyPadding() {
        val paddingPx = DisplayUtils.dpToPxInt(PADDING_DP)
        setPadding(paddingPx, 0, paddingPx, 0)
    }

    fun isAnimating() = animating

    /**
     * The flag is cleared before cancel, so the end callback that cancel fires neither advances
     * position nor restarts. Position returns to 0, so the next run uses the first-start delay.
     */
    fun reset() {
        animating = false
        val anim = showAnim
        if (anim != null) {
            anim.pause()
            anim.cancel()
            anim.removeAllListeners()
        }
        visibility = GONE
        position = 0
    }

    fun setAnim(animating: Boolean) {
        this.animating = animating
    }

    fun setData(
        timelineItem: List<DataSuitFunInfo>?,
        buyRecordData: List<DataSuitBuyRecordInfo>?,
        bgColor: String?,
        funMode: Boolean?
    ) {
        contentList = timelineItem
        this.mBuyRecordData = buyRecordData
        position = 0
        this.funMode = funMode
        val saveBg = GradientDrawable()
        // An empty or one-character color falls back to the shared defaults; otherwise the leading
        // character is dropped and the two alpha prefixes are added.
        if (TextUtils.isEmpty(bgColor) || bgColor!!.length <= 1) {
            saveBg.colors = intArrayOf(startColor, endColor)
        } else {
            val bgLuCode = bgColor.substring(1)
            val startColorStr = "${START_ALPHA_PREFIX}$bgLuCode"
            val endColorStr = "${END_ALPHA_PREFIX}$bgLuCode"
            saveBg.colors = intArrayOf(
                DensityUtils.parseColorOr(
                    startColorStr,
                    startColor
                ), DensityUtils.parseColorOr(endColorStr, endColor)
            )
        }
        val radius = DisplayUtils.dpToPxInt(CORNER_RADIUS_DP)
        saveBg.cornerRadius = radius.toFloat()
        saveBg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        background = saveBg
    }
    @SuppressLint("Recycle")
    fun startAnim() {
        if (animating) {
            return
        }
        // Running past the end of the selected list hides the view and stops the chain; this is
        // the normal exit from the recursion in onAnimationEnd.
        if (funMode == true) {
            //fun模式的轮播
            if (contentList == null || contentList!!.size <= position) {
                visibility = GONE
                animating = false
                AppLogger.common(TAG, "startAnim  position:$position")
                return
            }
        } else {
            if (mBuyRecordData == null || mBuyRecordData!!.size <= position) {
                visibility = GONE
                animating = false
                AppLogger.common(TAG, "startAnim  position:$position")
                return
            }
        }
        updateText()
        // One animator is created lazily and reused across entries, targeting this view's
        // TranslationX.
        if (showAnim == null) {
            showAnim = ObjectAnimator()
            showAnim!!.propertyName = "TranslationX"

            showAnim!!.interpolator = LinearInterpolator()
            showAnim!!.target = this
        }
        val parentView = this@SkinBuyerAnimView.parent
        if (parentView == null || TextUtils.isEmpty(getText())) {
            AppLogger.common(
                TAG,
                "startAnim but parent == null || TextUtils.isEmpty(text) text:$text"
            )
            visibility = GONE
            animating = false
            return
        }
        // Moves from viewWidth to minus the parent's width, so the label travels its own width
        // plus the parent width to the left.
        showAnim!!.setFloatValues(
            (this@SkinBuyerAnimView.viewWidth).toFloat(), -(parentView as View).width.toFloat()
        )
        showAnim!!.duration = (text.toString().trim().length * CHAR_DURATION_MS).coerceAtMost(
            MAX_DURATION_MS).toLong()
        // The first entry waits 5 s before moving, and later entries wait 2 s.
        if (position == 0) {
            showAnim!!.startDelay = FIRST_START_DELAY_MS.toLong()
        } else {
            showAnim!!.startDelay = START_DELAY_MS.toLong()
        }
        // Clearing the listeners first keeps the reused animator from stacking one callback per
        // entry.
        showAnim!!.removeAllListeners()
        showAnim!!.addListener(object : AnimatorListenerAdapter() {
            // Visibility is set only when the delayed start fires and the run has not been reset.
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                if (this@SkinBuyerAnimView.isAnimating()) {
                    visibility = VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (this@SkinBuyerAnimView.isAnimating()) {
                    // The flag must be cleared before startAnim, whose guard would otherwise
                    // return at once.
                    this@SkinBuyerAnimView.setAnim(false)
                    position = position + 1
                    startAnim()
                }
            }
        })
        animating = true
        showAnim!!.start()
    }

}
