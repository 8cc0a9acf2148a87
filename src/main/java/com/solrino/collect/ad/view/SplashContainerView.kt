/*
 * A vertical splash container holding an ad frame, a custom area and a skip label that shows a
 * countdown. startCountdown sets the seconds and posts tickRunnable through LeakSafeHandler; each
 * tick lowers the count, updates the label and either posts itself again after 1000 ms or, at
 * zero, calls onJump(SOURCE_TIMEOUT). Tapping the label removes pending ticks and reports
 * SOURCE_CLICK. onDestroy removes pending ticks, hides the label, clears the ad views and zeroes
 * the count.
 */
package com.solrino.collect.ad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.R
import com.solrino.sharedbox.ext.hide
import app.log.AppLogger
import ui.click.DebouncedClickListener

/**
 * 开屏容器
 */
class SplashContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var adContainer: FrameLayout? = null
    private var jumpText: TextView? = null
    private var customContainer: ConstraintLayout? = null
    /**
     * Used only after startCountdown overwrites it.
     */
    private var countdown: Int = 5
    private var jumpListener: OnJumpListener? = null
    private val leakHandler: LeakSafeHandler = LeakSafeHandler()
    private var tickRunnable: Runnable? = null

    init {
        inflate(context, R.layout.ad_view_splash_container, this)
        orientation = VERTICAL
        initViews()
        // With startCountdown(3), the label shows 3, then 2 and 1 one second apart, then 0 with a
        // timeout jump and no repost. A start of 0 goes to -1 on the first tick, which neither
        // jumps nor reposts.
        tickRunnable = object : Runnable {
            override fun run() {
                AppLogger.common(TAG, "onTick second = $countdown")
                countdown--
                updateJumpText(countdown)
                if (countdown == 0) {
                    jumpListener?.onJump(OnJumpListener.SOURCE_TIMEOUT)
                } else if (countdown > 0) {
                    tickRunnable?.let { leakHandler.postDelayed(it, 1000) }
                }
            }
        }
    }

    private fun initViews() {
        adContainer = findViewById(R.id.fl_container)
        customContainer = findViewById(R.id.cl_custom)
        jumpText = findViewById(R.id.tv_jump_ad)
        jumpText?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Removing the pending tick first keeps a timeout jump from following the click.
                leakHandler.removeCallbacksAndMessages(null)
                jumpListener?.onJump(OnJumpListener.SOURCE_CLICK)
            }
        })
    }

    private fun updateJumpText(second: Int) {
        jumpText?.apply {
            // The seconds value fills the format argument of the ad_jump_to string.
            text = String.format(StringResUtil.getString(R.string.ad_jump_to), second)
        }
    }

    fun onDestroy() {
        AppLogger.common(TAG, "onDestroy")
        // Pending ticks are removed before the views are cleared.
        leakHandler.removeCallbacksAndMessages(null)
        jumpText?.let { hide(it) }
        adContainer?.removeAllViews()
        countdown = 0
    }

    fun addAdView(adView: View) {
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        adContainer?.addView(adView, layoutParams)
    }

    fun startCountdown(second: Int) {
        countdown = second
        updateJumpText(second)
        tickRunnable?.let { leakHandler.postDelayed(it, 1000) }
    }

    /**
     * The float height is truncated, so 120.7 becomes 120 px, and the width always matches the
     * parent.
     */
    fun setCustomHeight(customHeiht: Float) {
        val layoutParams: LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, customHeiht.toInt())
        customContainer?.layoutParams = layoutParams
    }

    fun setOnJumpListener(listener: OnJumpListener) {
        this.jumpListener = listener
    }

    /**
     * Receives the source of each jump: 1 for a tap on the label, 2 when the countdown reaches
     * zero.
     */
    interface OnJumpListener {
        fun onJump(source: Int)

        companion object {
            const val SOURCE_CLICK: Int = 1

            const val SOURCE_TIMEOUT: Int = 2

            const val SOURCE_OTHER: Int = 3
        }
    }

    companion object {
        const val TAG: String = "SplashContainerView"

        const val MAX_COUNT: Int = 100
    }
}
