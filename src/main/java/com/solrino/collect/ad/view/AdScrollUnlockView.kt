/*
 * A swipe-to-unlock ad panel: it records where a touch starts and, on release, counts a long
 * enough upward drag, or a long enough move in any direction that doesn't end lower, as an unlock.
 * notifyUnlock then calls adCallback.setVolume(viewType) once, guarded by hasCallbackSent.
 * setAdClickCallback passes its arguments to the base view, then setData fills contentContainer by
 * screenInteraction; value 6 also adds a pulsing title whose debounced tap calls onAdClick. Two
 * looping arrow animations run from construction, and onReset cancels and drops both animators so
 * onAttachedToWindow can rebuild the arrows.
 */
package com.solrino.collect.ad.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import advert2.PlaybackControl
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.app.ViewUtils
import com.solrino.collect.R
import com.solrino.data.adv.DataAdvertPlan
import com.solrino.sharedbox.utils.DisplayUtils
import app.log.AppLogger
import ui.click.DebouncedClickListener
import kotlin.math.sqrt

/**
 * 上滑解锁
 */
class AdScrollUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : AdBaseUnlockView(context, attrs, defStyleAttr) {

    private var scrollContainer: View? = null
    private var contentContainer: FrameLayout? = null
    private var arrowTopView: ImageView? = null
    private var arrowBottomView: ImageView? = null
    private var swipeClickTitle: TextView? = null
    private var arrowAnimator: AnimatorSet? = null
    private var swipeClickAnimator: AnimatorSet? = null
    /**
     * Distances are converted from dp to pixels once, at construction, so they can be compared
     * with raw touch coordinates.
     */
    private var arrowOffset: Float = DisplayUtils.dpToPxInt(16).toFloat()
    private var verticalThreshold: Int = DisplayUtils.dpToPxInt(55)
    private var radiusThreshold: Int = DisplayUtils.dpToPxInt(120)

    /**
     * Raw screen coordinates of the latest ACTION_DOWN, read by handleTouchUp as the start of the
     * gesture.
     */
    private var downX = 0F
    private var downY = 0F

    /**
     * Set only by notifyUnlock and cleared nowhere in this class, so one instance reports at most
     * one unlock.
     */
    private var hasCallbackSent = false

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_layout_scroll_unlock, this, true)
        initViews()
        startArrowAnimation()
        // A long-clickable view makes View.onTouchEvent return true for ACTION_DOWN, so the view
        // keeps getting the gesture through ACTION_UP.
        isLongClickable = true
    }

    /**
     * Attached only to the swipe-click title, which exists only when screenInteraction is 6.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            adCallback?.onAdClick(viewType)
        }
    }


    private fun handleTouchUp(x: Float, y: Float) {
        if (hasCallbackSent) {
            return
        }
        // Screen Y grows downward, so a negative difference means the finger was released below
        // where it went down.
        if (downY - y < 0) {
            // 如果是下滑
            return
        }
        // The gesture must start inside scrollContainer; a swipe that starts elsewhere never
        // unlocks.
        if (!ViewUtils.isPointInView(scrollContainer, downX, downY)) {
            return
        }
        // At density 3 the threshold is 165 px, so a touch down at y=900 and up at y=700 gives 200
        // and unlocks.
        if (downY - y > verticalThreshold) {
            // 上滑距离达到要求，则认为完成解锁
            notifyUnlock()
        } else {
            // 计算移动的半径
            val moveRadius = sqrt(((x - downX) * (x - downX) + (y - downY) * (y - downY)).toDouble())
            // At density 3 the radius is 360 px: a flat sideways move with dx=400 and dy=0 passes
            // the check above and unlocks, while dx=300 with dy=-150 gives about 335 and does not.
            if (moveRadius > radiusThreshold) {
                // 移动半径达到要求，则认为完成解锁
                notifyUnlock()
            }
        }
    }

    private fun notifyUnlock() {
        AppLogger.common("AdBaseUnlockView", "callbackGoPage hasUnlockSuccess = $hasCallbackSent")
        if (!hasCallbackSent) {
            adCallback?.setVolume(viewType)
            hasCallbackSent = true
        }
    }

    private fun initViews() {
        scrollContainer = findViewById(R.id.view_scroll_container)
        contentContainer = findViewById(R.id.fl_ad_content_container)
        arrowTopView = findViewById(R.id.iv_ad_arrow_top)
        arrowBottomView = findViewById(R.id.iv_ad_arrow_bottom)
        post {
            adjustContainerHeight()
        }
    }

    private fun adjustContainerHeight() {
        val layoutParams = scrollContainer?.layoutParams
        // Half the screen height, for example 1200 px on a 2400 px screen.
        layoutParams?.height = context.let { DensityUtils.getScreenHeight(it) } / 2
        scrollContainer?.layoutParams = layoutParams
    }

    private fun setData(dataAdvert: DataAdvertPlan?) {
        // The old content is cleared before dataAdvert is checked, so null data leaves the
        // container empty.
        contentContainer ?: return
        contentContainer?.removeAllViews()
        dataAdvert ?: return
        // A screenInteraction other than 5 or 6 leaves the container empty.
        if (dataAdvert.screenInteraction == 5) {
            // 上滑
            LayoutInflater.from(context).inflate(R.layout.ad_layout_up_scroll_content, contentContainer).apply {
                val contentText: TextView? = findViewById(R.id.tv_ad_content)
                if (TextUtils.isEmpty(dataAdvert.localDataAdvertInfo?.copyText)) {
                    contentText?.setText(R.string.ad_go_button_empty)
                } else {
                    contentText?.setText(dataAdvert.localDataAdvertInfo?.copyText)
                }
            }
        } else if (dataAdvert.screenInteraction == 6) {
            // 滑动点击
            LayoutInflater.from(context).inflate(R.layout.ad_layout_swipe_click, contentContainer)
            swipeClickTitle = findViewById(R.id.base_ad_swipe_click_title)
            if (TextUtils.isEmpty(dataAdvert.localDataAdvertInfo?.copyText)) {
                swipeClickTitle?.setText(R.string.ad_swipe_click_empty)
            } else {
                swipeClickTitle?.setText(dataAdvert.localDataAdvertInfo?.copyText)
            }

            val swipeClickTitleContainer: View? =
                findViewById(R.id.base_ad_swipe_click_title_container)
            // Tapping the title reports onAdClick through adCallback. This path does not check
            // or set hasCallbackSent.
            swipeClickTitleContainer?.setOnClickListener(clickListener)
            // Pulses the title so the tap target stands out; the animator is stored so onReset can
            // cancel it.
            startSwipeClickAnimation(swipeClickTitleContainer)
        }

    }

    /**
     * 开启箭头动画
     */
    private fun startArrowAnimation() {
        // The set is built once and reused; only start() runs on each later call.
        if (arrowAnimator == null) {
            arrowAnimator = AnimatorSet()
            // The top arrow rises from -13 px to -arrowOffset while fading out, and the bottom one
            // rises from 0 while fading in. Each child repeats on its own because AnimatorSet has
            // no repeat count, and the set's 1000 ms duration is applied to every child.
            val topViewOffsetAnim = ObjectAnimator.ofFloat(arrowTopView, View.TRANSLATION_Y, -13f, -arrowOffset)
            topViewOffsetAnim.interpolator = LinearInterpolator()
            topViewOffsetAnim.repeatCount = ValueAnimator.INFINITE
            val bottomViewOffsetAnim = ObjectAnimator.ofFloat(arrowBottomView, View.TRANSLATION_Y, 0f, -arrowOffset)
            bottomViewOffsetAnim.repeatCount = ValueAnimator.INFINITE
            bottomViewOffsetAnim.interpolator = LinearInterpolator()
            val topViewHideAnim = ObjectAnimator.ofFloat(arrowTopView, View.ALPHA, 1f, 0f)
            topViewHideAnim.repeatCount = ValueAnimator.INFINITE
            val bottomViewShowAnim = ObjectAnimator.ofFloat(arrowBottomView, View.ALPHA, 0f, 1f)
            bottomViewShowAnim.repeatCount = ValueAnimator.INFINITE
            arrowAnimator?.playTogether(topViewOffsetAnim, bottomViewOffsetAnim, topViewHideAnim, bottomViewShowAnim)
            arrowAnimator?.duration = 1000
        }
        arrowAnimator?.start()
    }

    /**
     * Scales the container to 95% and back over 1000 ms, forever, and starts it at once.
     */
    fun startSwipeClickAnimation(swipeClickTitleContainer: View?) {
        val scaleX = ObjectAnimator.ofFloat(swipeClickTitleContainer, "scaleX", 1f, 0.95f, 1f)
        val scaleY = ObjectAnimator.ofFloat(swipeClickTitleContainer, "scaleY", 1f, 0.95f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        swipeClickAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 1000
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator is null only before the first start or after onReset, so a reattach after a
        // reset rebuilds the arrows.
        if (arrowAnimator == null) {
            startArrowAnimation()
        }
    }

    /**
     * Listeners are removed and the fields nulled, so the next start builds fresh animators.
     */
    override fun onReset() {
        super.onReset()
        arrowAnimator?.cancel()
        arrowAnimator?.removeAllListeners()
        arrowAnimator = null
        swipeClickAnimator?.cancel()
        swipeClickAnimator?.removeAllListeners()
        swipeClickAnimator = null
    }

    /**
     * Only DOWN and UP are read, in raw coordinates; moves are ignored, and super still handles
     * every event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                handleTouchUp(event.rawX, event.rawY)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setAdClickCallback(
        viewType: Int,
        dataAdvert: DataAdvertPlan?,
        adCallback: PlaybackControl?
    ) {
        // The base call runs first, then the content is rebuilt from dataAdvert.
        super.setAdClickCallback(viewType, dataAdvert, adCallback)
        setData(dataAdvert)
    }

}
