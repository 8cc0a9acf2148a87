/*
 * Slides a pill-shaped text chip across its parent from right to left, one entry at a time,
 * through either fan info or purchase records as useFunList selects. setData stores both lists,
 * chooses the source, resets position and builds a horizontal gradient background from a color
 * string. startAnim shows the entry at position, sizes the view to fit its text and runs one
 * reused TranslationX animator. When the animator ends, its listener advances position and calls
 * startAnim again, until position passes the end of the list and the view is hidden. The animating
 * flag guards both re-entry and the end listener, and reset clears it to break the chain.
 */
package com.solrino.person.listen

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

import com.solrino.base.utils.DisplayUtils
import com.solrino.person.R
import com.solrino.person.network.data.DataSuitBuyRecordInfo
import com.solrino.person.network.data.DataSuitFunInfo
import com.solrino.sharedbox.utils.DensityUtils

import com.solrino.base.log.Logger

/**
 * 皮肤购买动画
 */
class SkinBuyerAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 展示动画*/
    var showAnim: ObjectAnimator? = null

    /**信息展示列表*/
    var contentList: List<DataSuitFunInfo>? = null
    /**
     * Purchase records, shown whenever useFunList is not true.
     */
    var mBuyRecordData: List<DataSuitBuyRecordInfo>? = null

    /**
     * 使用信息
     */
    private var useFunList:Boolean? = null

    /**
     *控件展示 实际宽度
     */
    var viewWidth = 0

    /**
     * 用于轮播展示缩影
     */
    var position = 0


    /**
     * 判断动画是否还别添加
     */
    private var animating = false



    init {
        initPadding()
    }

    /**
     * 设置控件展示内容
     */
    private fun updateText() {
        // Takes the entry at position from the selected list; an out-of-range position or empty
        // text leaves the previous text and width unchanged.
        var text: String? = null
        //使用信息
        if (useFunList == true) {
            contentList?.let {
                if (it.size > position) {
                    val buyInfo = it[position]
                    text = resources?.getString(R.string.person_skin_buyer, buyInfo.userName, buyInfo.fansNum)
                }
            }
        } else {
            mBuyRecordData?.let {
                if (it.size > position) {
                    text = it[position].buyPackageText
                }
            }
        }
        if (TextUtils.isEmpty(text)) {
            return
        }
        setText(text)
        // Width is the measured text plus the horizontal padding, so the chip fits its text on one
        // line; startAnim uses this width as the starting offset.
        viewWidth = (paint?.measureText(getText()?.toString())?.toInt() ?: 0) + paddingLeft + paddingRight
        layoutParams.width = viewWidth
        requestLayout()
    }


    private fun initPadding() {
        val padding = DensityUtils.dpToPx(PADDING_DP)
        setPadding(padding, 0, padding, 0)
    }


    fun isAnimating(): Boolean {
        return animating
    }

    /**
     * 重置
     */
    fun reset() {
        // Cleared before cancel so that the end callback fired by cancel does not advance position
        // and restart.
        animating = false
        showAnim?.apply {
            pause()
            cancel()
            removeAllListeners()
        }
        visibility = GONE
        position = 0
    }

    @SuppressLint("Recycle")
    fun startAnim() {
        // Stops a second run from starting while one is delayed or moving.
        if(animating) return
        // Having no list, or a position past the end of the chosen list, hides the view and ends
        // the sequence.
        if (useFunList == true) {
            val list = contentList
            if (list == null || list.size <= position) {
                visibility = GONE
                animating = false
                Logger.log(TAG, "startAnim  position:$position")
                return
            }
        }
        if (useFunList != true) {
            val list = mBuyRecordData
            if (list == null || list.size <= position) {
                visibility = GONE
                animating = false
                Logger.log(TAG, "startAnim  position:$position")
                return
            }
        }
        updateText()
        // Created once and reused for every entry; only its values, duration, delay and listener
        // change between runs.
        if (showAnim == null) {
            showAnim = ObjectAnimator().apply {
                propertyName = "TranslationX"
            }
            showAnim?.interpolator = LinearInterpolator()
            showAnim?.setTarget(this@SkinBuyerAnimView)
        }
        // Checks the view's current text; without a parent there is no width to travel across.
        if (parent == null || TextUtils.isEmpty(text)) {
            visibility = GONE
            animating = false
            Logger.log(TAG,"startAnim but parent == null || TextUtils.isEmpty(text) text:$text")
            return
        }
        // Moves from translationX = viewWidth to minus the parent's width; for example, a 200 px
        // chip in a 1080 px parent goes from 200 to -1080.
        showAnim?.setFloatValues(viewWidth.toFloat(), -(parent as View).width.toFloat())
        // 300 ms per trimmed character, capped at 5 s: 12 characters take 3600 ms, and 17 or more
        // take 5000 ms.
        showAnim?.duration = Math.min(text.toString().trim().length * MS_PER_CHAR, MAX_DURATION_MS).toLong()
        // The first entry waits 5 s before it moves and each later entry waits 2 s.
        if (position == 0) {
            showAnim?.startDelay = FIRST_DELAY_MS.toLong()
        } else {
            showAnim?.startDelay = NEXT_DELAY_MS.toLong()
        }
        // Listeners from earlier runs are removed so that each end triggers exactly one next step.
        showAnim?.removeAllListeners()
        showAnim?.addListener(object : AnimatorListenerAdapter() {
            // The flag is cleared before the recursive call because startAnim returns at once
            // while animating is true; if reset already cleared it, the chain stops here.
            override fun onAnimationEnd(animation: Animator) {
                if (isAnimating()) {
                    setAnim(false)
                    position++
                    startAnim()
                }
            }

            // Shows the chip only if the run has not been reset in the meantime.
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                if (isAnimating()) {
                    setVisibility(VISIBLE)
                }
            }
        })
        animating = true
        showAnim?.start()
    }

    fun setData(
        infoList: List<DataSuitFunInfo>?,
        buyList: List<DataSuitBuyRecordInfo>?,
        colorValue: String?,
        isUseFun: Boolean?
    ) {
        contentList = infoList
        mBuyRecordData = buyList
        position = 0
        useFunList = isUseFun
        val bg = GradientDrawable()
        // The part after the first character gets fixed alpha prefixes, for example "#FF0000"
        // becomes "#99FF0000" to "#66FF0000", with the grey defaults passed in for parsing.
        if (!TextUtils.isEmpty(colorValue) && colorValue!!.length > 1) {
            val value = colorValue.substring(1)
            val colors = IntArray(2)
            var start = START_ALPHA_PREFIX.plus(value)
            var end = END_ALPHA_PREFIX.plus(value)
            colors[0] = DisplayUtils.parseColor(start, startColor)
            colors[1] = DisplayUtils.parseColor(end, endColor)
            bg.setColors(colors)
        } else {
            bg.setColors(intArrayOf(startColor, endColor))
        }
        bg.cornerRadius = DensityUtils.dpToPx(CORNER_RADIUS_DP).toFloat()
        bg.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        background = bg
    }


    fun setAnim(anim: Boolean) {
        animating = anim
    }

    companion object {
        const val TAG = "SkinBuyerAnimView"
        const val MS_PER_CHAR = 300
        const val MAX_DURATION_MS = 5000
        const val FIRST_DELAY_MS = 5000
        const val NEXT_DELAY_MS = 2000

        const val CORNER_RADIUS_DP = 15
        const val PADDING_DP = 15
        const val START_ALPHA_PREFIX = "#99"
        const val END_ALPHA_PREFIX = "#66"

        /**
         * Grey defaults for the gradient when no usable color string is given; these live in the
         * companion object and are shared by all instances.
         */
        var startColor = Color.parseColor(START_ALPHA_PREFIX + "7b7b7b")
        var endColor = Color.parseColor(END_ALPHA_PREFIX + "7b7b7b")
    }
}
