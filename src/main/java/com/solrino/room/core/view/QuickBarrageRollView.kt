/*
 * Shows quick-barrage items in a ViewAnimator that rolls from one TextView item to the next.
 * setData rebuilds the children as one layout item, plus a greeting item with a guide icon in
 * guide mode. setRollDirection picks a vertical or horizontal animation pair and, only with two or
 * more children, posts one showNext 200 ms later. Pausing or detaching drops that pending roll.
 */
package com.solrino.room.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewAnimator
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R

class QuickBarrageRollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewAnimator(context, attrs) {
    companion object {
        private const val RUNNABLE_DELAY: Long = 200
        private val inEnterAnim = R.anim.roll_view_in_enter
        private val outEnterAnim = R.anim.roll_view_out_enter
        private val topInEnterAnim = R.anim.roll_view_top_in_enter
        private val bottomOutEnterAnim = R.anim.roll_view_bottom_out_enter
    }

    /**
     * Runs showNext once without posting itself again, so each scheduled roll advances exactly one
     * child.
     */
    private val rollRunnable = Runnable { showNext() }

    init {
        setInAnimation(AnimationUtils.loadAnimation(context, inEnterAnim))
        setOutAnimation(AnimationUtils.loadAnimation(context, outEnterAnim))
        // Starts with a single child, so setRollDirection does nothing until setData(true) adds
        // the guide item.
        setData(false)
    }

    /**
     * 设置View数据
     * @param isGuide 是否有引导状态
     */
    fun setData(isGuide: Boolean) {
        // Clearing first keeps repeated calls from stacking children, leaving 1 child, or 2 when
        // isGuide is true.
        removeAllViews()
        val rootView1 =
            LayoutInflater.from(context).inflate(R.layout.item_barrage_layout, null) as TextView
        addView(rootView1)
        if (isGuide) {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_barrage_layout, null) as TextView
            rootView.text = ResourceUtils.getString(R.string.live_say_hello)
            rootView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.icon_live_guide_quick_barrage), null)
            addView(rootView)
        }
    }

    private fun scheduleNextRoll() {
        // Removing any pending roll first means repeated calls leave only one showNext queued, 200
        // ms after the latest call.
        removeCallbacks(rollRunnable)
        postDelayed(rollRunnable, RUNNABLE_DELAY)
    }

    private fun cancelScheduledRoll() {
        removeCallbacks(rollRunnable)
    }

    /**
     * Stop rolling.
     */
    private fun stopRolling() {
        cancelScheduledRoll()
        clearAnimation()
    }

    /**
     * 设置滚动方向
     * @param isNeedChangeDirection true 表示上下布局
     * false 表示左右布局,这个是默认的方向
     */
    fun setRollDirection(isNeedChangeDirection: Boolean) {
        // With one child there is nothing to roll to, so the animations and schedule stay
        // unchanged.
        if (childCount <= 1) {
            return
        }
        if (isNeedChangeDirection) {
            setInAnimation(AnimationUtils.loadAnimation(context, topInEnterAnim))
            setOutAnimation(AnimationUtils.loadAnimation(context, bottomOutEnterAnim))
        } else {
            setInAnimation(AnimationUtils.loadAnimation(context, inEnterAnim))
            setOutAnimation(AnimationUtils.loadAnimation(context, outEnterAnim))
        }
        scheduleNextRoll()
    }

    /**
     * Paused while the bar is not shown: a pending roll is dropped. Rolling starts again with the
     * next setRollDirection.
     */
    fun setPaused(paused: Boolean) {
        if (paused) {
            stopRolling()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes a queued showNext so it does not run once the view has left the window.
        stopRolling()
    }
}
