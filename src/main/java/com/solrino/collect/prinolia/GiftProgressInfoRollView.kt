/*
 * Cycles through one card per record with in and out animations, switching every five seconds
 * through a posted runnable. The running flag decides whether each switch schedules the next one.
 * Window visibility pauses and resumes the pending post, and detaching stops rolling. Callers fill
 * the view with setData and then call startRoll, which starts only when there are at least two
 * children. useInPersonalPage, taken from XML or setUseInPersonPage, decides which card class
 * setData builds.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ViewAnimator
import androidx.annotation.AnimRes
import com.solrino.collect.R
import app.state.StateRecord

/**
 * 描述: 可以上下翻动的礼物进度轮播视图，子view为一个或者多个卡片
 **/
class GiftProgressInfoRollView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ViewAnimator(context, attributeSet) {
    companion object {
        /**
         * Delay between switches, in milliseconds.
         */
        private const val rollIntervalMillis = 5000L

        @AnimRes
        private val inAnimationRes = R.anim.roll_view_in_enter

        @AnimRes
        private val outAnimationRes = R.anim.roll_view_out_enter
    }

    // 是否在运行动画
    private var running: Boolean = false
    private var useInPersonalPage: Boolean = false

    init {
        inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimationRes)
        outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimationRes)
        readAttributes(attributeSet, context)
    }

    // 切换到下一张，仍在运行时继续调度
    private val rollRunnable = Runnable {
        // showNext wraps from the last child back to the first, so the cards loop without end.
        showNext()
        if (running) {
            scheduleRoll()
        }
    }

    private fun cancelRoll() {
        removeCallbacks(rollRunnable)
    }

    private fun readAttributes(attrs: AttributeSet?, context: Context) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.GiftProgressInfoRollView, 0, 0)
            // Defaults to false when the attribute is absent, and stays false when attrs is null.
            useInPersonalPage = a.getBoolean(R.styleable.GiftProgressInfoRollView_base_is_use_in_personal_page, false)
            a.recycle()
        }
    }

    private fun scheduleRoll() {
        // Removing first keeps at most one pending switch, so each call restarts the five-second
        // wait rather than stacking posts.
        removeCallbacks(rollRunnable)
        postDelayed(rollRunnable, rollIntervalMillis)
    }

    private fun stopRoll() {
        running = false
        cancelRoll()
    }

    fun isRunning(): Boolean {
        return running
    }

    fun isUseInPersonalPage(): Boolean {
        return useInPersonalPage
    }

    fun startRoll() {
        // Calls made while already running are ignored, so the current countdown is not reset.
        if (running) {
            return
        }
        // With zero or one child there is nothing to roll, and running stays false.
        if (childCount <= 1) {
            return
        }
        running = true
        scheduleRoll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRoll()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Resuming restarts a full five-second wait, not the time that was left.
        if (visibility == VISIBLE) {
            if (running) {
                scheduleRoll()
            }
        } else {
            // Cancels only the pending post; running stays true so a later VISIBLE resumes
            // rolling.
            cancelRoll()
        }
    }

    /**
     * 设置是否处于轮转状态
     */
    fun setCanRun(canRun: Boolean) {
        // Only sets the flag. Passing true posts no switch by itself. Passing false lets an
        // already pending switch happen once, and then no further switch is scheduled.
        this.running = canRun
    }

    fun setData(data: List<StateRecord>?) {
        if (data == null) {
            return
        }
        // An empty list keeps the existing children, while a non-empty list replaces all of them.
        if (data.isNotEmpty()) {
            removeAllViews()
        }
        for (record in data) {
            // The flag is read on each setData call, so changing it later affects only later
            // calls.
            if (useInPersonalPage) {
                val addView = GiftProgressInfoPersonalCenterView(context)
                addView(addView.bind(record))
            } else {
                addView(GiftProgressInfoPersonalCardView(context)
                    .bind(record))
            }
        }
    }

    fun setUseInPersonPage(canUseInPersonPage: Boolean) {
        this.useInPersonalPage = canUseInPersonPage
    }
}
