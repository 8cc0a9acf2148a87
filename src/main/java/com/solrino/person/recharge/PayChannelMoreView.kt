/*
 * Shows a "more payment methods" bar under a container, collapses the container to its first
 * child's height, and on tap animates it back to full height before switching the bar to its end
 * visibility. updateVisibility decides whether to show the bar from the combo flag, the
 * container's visibility and its child count. attachAfter then posts fitTargetHeight, which
 * records the laid-out height and shrinks the container. A debounced tap runs animateRestore,
 * whose animator ends in restoreTarget and resetState. The recorded heights, the weak target
 * reference, isCollapsed and heightAnimator link these steps.
 */
package com.solrino.person.recharge

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import account.ServiceHub
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener
import java.lang.ref.WeakReference

/**
 * 更多充值方式 view
 */
class PayChannelMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SkinCompatConstraintLayout(context, attrs) {
    companion object {
        private const val ANIMATION_DURATION = 300L
    }

    private val onClick: MoreClickListener by lazy {
        MoreClickListener(this)
    }

    // 更多充值方式
    private var moreText: TextView? = null
    private var moreIcon: ImageView? = null

    // 调整高度的目标 view
    private var targetView: WeakReference<View>? = null

    /**
     * Fallback collapsed height, used when the container's first child has no laid-out height yet.
     */
    private val defaultTargetMinHeight: Int by lazy {
        DimenUtils.dpToPxInt(46)
    }

    private val dp10: Int by lazy {
        DimenUtils.dpToPxInt(10)
    }

    private var heightAnimator: ValueAnimator? = null
    /**
     * Both heights are in pixels and set by fitTargetHeight: originalHeight is the container's
     * full height, targetHeight its collapsed height, and the animation runs from the second back
     * to the first.
     */
    private var originalHeight: Int = 0
    private var targetHeight: Int = 0
    /**
     * Set true by restoreTarget; when visibility also equals endMode, this makes updateVisibility
     * return at once.
     */
    private var isCollapsed: Boolean = false

    // 结束时的可见性
    private var endMode: Int = View.GONE

    // 文本是否适配暗背景，0 跟随皮肤
    private var darkMode = 0
    /**
     * Bottom padding while collapsed, taken from bottom_height with a 24dp default; it shrinks to
     * 0 during the animation.
     */
    private var bottomHeight = 0

    init {
        inflate(context, R.layout.person_view_pay_channel_more, this)
        initViews()
        setOnClickListener(onClick)
        val arrays = context.obtainStyledAttributes(
            attrs,
            R.styleable.PayChannelMoreView,
            0, 0
        )
        // dark_mode 1 picks text colours for a light background and 2 for a dark one; any other
        // value follows the skin's dark mode, here and in applySkin.
        darkMode = arrays.getInt(R.styleable.PayChannelMoreView_dark_mode, 0)
        applyTextColor(
            when (darkMode) {
                1 -> {
                    false
                }

                2 -> {
                    true
                }

                else -> {
                    ServiceHub.getInstance().commonService.isDarkMode()
                }
            }
        )
        // setEndMode also applies the end visibility now, so with the default attribute the bar
        // starts GONE until updateVisibility shows it.
        setEndMode(
            arrays.getInt(
                R.styleable.PayChannelMoreView_end_mode,
                View.GONE
            )
        )
        bottomHeight = arrays.getDimension(
            R.styleable.PayChannelMoreView_bottom_height,
            DimenUtils.dpToPxInt(24).toFloat()
        ).toInt()
        arrays.recycle()
    }

    private fun initViews() {
        moreText = findViewById(R.id.tv_more)
        moreIcon = findViewById(R.id.iv_more)
    }

    /**
     * Ends a cycle: the bar takes its end visibility and drops the container reference, so any
     * later animation frame finds no target and skips.
     */
    private fun resetState() {
        visibility = endMode
        targetView?.clear()
    }

    /**
     * 调整目标 view 高度
     */
    private fun fitTargetHeight(targetView: View?) {
        if (targetView == null) return
        // Before layout the height is 0, which is why attachAfter posts this call; a container
        // that has not been measured is left alone.
        val startHeight = targetView.height.takeIf { it > 0 } ?: return
        val parentContainer = targetView.parent as? ViewGroup
        // Pinning the parent's minimum height to its current height keeps the parent from
        // measuring smaller once the container is collapsed below.
        parentContainer?.minimumHeight = parentContainer?.height?.takeIf { it > 0 } ?: 0

        val view0 = (targetView as? ViewGroup)?.getChildAt(0)
        // 首个子 View 的高度，无效时使用默认高度
        val tagHeight = view0?.let {
            it.height.takeIf { itHeight -> itHeight > 0 }
        } ?: defaultTargetMinHeight

        // Nothing is recorded when the container already matches its first child's height, because
        // there is nothing to collapse.
        if (tagHeight > 0 && startHeight != tagHeight) {
            this.targetView = WeakReference(targetView)
            originalHeight = startHeight
            targetHeight = tagHeight
            isCollapsed = false
            // The padding gives the bar's own content room while collapsed; the animator scales
            // both values down to 0.
            setPadding(0, dp10, 0, bottomHeight)
            targetView.layoutParams = targetView.layoutParams?.apply {
                height = tagHeight
            }
        }
    }

    private fun restoreTarget() {
        // Runs when the animation ends or when attachAfter finishes a running expansion early.
        val targetView = targetView?.get() ?: return
        isCollapsed = true
        val endHeight = targetView.height
        // If the animation already reached full height, only alpha and visibility need resetting.
        if (endHeight == originalHeight) {
            this.alpha = 1.0f
            this.resetState()
            return
        }

        this.alpha = 1.0f
        setPadding(0, 0, 0, 0)
        // Otherwise, as after an early finish, the container snaps straight to its full height.
        targetView.layoutParams = targetView.layoutParams?.apply {
            height = originalHeight
        }
        this.resetState()
    }

    /**
     * 创建高度动画
     */
    private fun createHeightAnimator(totalHeight: Int): ValueAnimator {
        return ValueAnimator.ofInt(targetHeight, originalHeight).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { animation ->
                val animatedValue = (animation.animatedValue as? Int) ?: return@addUpdateListener
                val target = targetView?.get() ?: return@addUpdateListener // 每帧获取目标 View 和进度
                // progress runs from 0 to 1: with targetHeight 150, originalHeight 450 and
                // totalHeight 300, a frame value of 300 gives 0.5, so top padding is half of dp10,
                // bottom padding half of bottomHeight, and alpha is 0.5.
                val progress =
                    (animatedValue - targetHeight).toFloat() / totalHeight.toFloat()
                val currentPadding = (dp10 * (1 - progress)).toInt()
                // A bottomHeight of 0 or less keeps the bottom padding at 0 instead of scaling it.
                val currentPaddingB = 0.takeIf { bottomHeight <= 0 } ?: (
                    bottomHeight * (1 - progress)
                    ).toInt()
                alpha = 1.0f - progress
                setPadding(0, currentPadding, 0, currentPaddingB)
                target.layoutParams = target.layoutParams?.apply {
                    height = animatedValue
                } // 最后提交修改
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    restoreTarget()
                }
            })
        }
    }

    private fun animateRestore() {
        // With no recorded collapse, or no height difference, there is nothing to animate, so the
        // bar only takes its end visibility; this check also keeps totalHeight from being 0 in the
        // progress division.
        if (targetHeight <= 0 || targetHeight == originalHeight) {
            this.resetState()
            return
        }

        // totalHeight is negative if the first child was taller than the container; progress still
        // runs from 0 to 1 because both of its terms change sign.
        val totalHeight = originalHeight - targetHeight

        // 按需复用/重建动画器
        val animator = heightAnimator?.let { animator ->
            if (animator.isRunning) animator else null
        } ?: createHeightAnimator(totalHeight).apply { start() }
        // A running animator is kept, so repeated taps do not restart the expansion; a finished or
        // missing one is replaced by a newly started one.
        heightAnimator = animator
    }

    /**
     * 取消动画
     */
    fun cancelAnimator() {
        // Listeners go first because cancelling a ValueAnimator also fires onAnimationEnd, which
        // would otherwise run restoreTarget.
        heightAnimator?.removeAllUpdateListeners()
        heightAnimator?.removeAllListeners()
        if (heightAnimator?.isRunning == true) {
            heightAnimator?.cancel()
        }
        heightAnimator = null
    }

    /**
     * A dark background gets the light text colour; text and arrow icon always share one colour.
     */
    private fun applyTextColor(isBackGroundDark: Boolean) {
        val color = if (isBackGroundDark) {
            ResourceUtils.getColor(R.color.color_CCFFFFFF)
        } else {
            ResourceUtils.getColor(R.color.color_CC27292B)
        }
        moreText?.setTextColor(color)
        moreIcon?.setColorFilter(color)
    }

    override fun applySkin() {
        super.applySkin()
        // 跟随皮肤
        if (darkMode != 0) return
        val serviceHub = ServiceHub.getInstance().commonService
        applyTextColor(serviceHub.isDarkMode())
    }

    /**
     * 根据容器是否可见及子项数量决定是否显示自身
     * @return 是否隐藏
     */
    private fun shouldHideSelf(comboEnv: Boolean, group: ViewGroup?): Boolean {
        // The bar appears only when combo mode is on, the container is visible and it holds at
        // least two children; a single payment channel gets no "more" entry.
        val childCount = group?.childCount ?: 0
        val shouldDisplay = comboEnv && ViewUtils.isVisible(group) && childCount > 1
        if (shouldDisplay) {
            ViewUtils.show(this)
        } else {
            // When hiding, a collapsed container gets its recorded full height back before the
            // reference is cleared.
            targetView?.get()?.takeIf { originalHeight > 0 }?.let { target ->
                target.layoutParams = target.layoutParams?.apply {
                    height = originalHeight
                }
            }
            this.resetState()
        }
        // Returns true when the bar was hidden.
        return !shouldDisplay
    }

    /**
     * 调整成首个 View
     */
    private fun bringToFront(firstView: View?, group: ViewGroup?) {
        if (firstView == null) return
        val index = group?.indexOfChild(firstView) ?: 0
        if (index != 0) {
            group?.removeView(firstView)
            group?.addView(firstView, 0)
        }
    }

    private fun setEndMode(mode: Int) {
        this.endMode = mode
        this.resetState()
    }

    private fun attachAfter(
        target: View?,
        layoutParams: ViewGroup.LayoutParams? = null
    ) {
        if (target == null) return
        // 取消正在执行的动画
        // A running expansion was asked for by a tap, so it is finished at once, as its end
        // would do, instead of leaving the target half-sized.
        if (heightAnimator?.isRunning == true) {
            cancelAnimator()
            restoreTarget()
            return
        }
        // A finished animator is dropped here; the check that follows blocks a second collapse,
        // which would record the already collapsed height as the full one.
        cancelAnimator()

        // 已显示且已记录高度时不再处理
        if (ViewUtils.isVisible(this) && originalHeight != 0) return
        // 添加到目标 view 所在的父容器中
        if (layoutParams != null) {
            // This branch inserts the bar directly after target in target's own parent, after
            // first removing the bar from any earlier parent.
            val parent = target.parent as? ViewGroup ?: return
            val targetPosition = parent.indexOfChild(target)
            if (targetPosition < 0) return
            ViewUtils.removeFromParent(this)
            // 将当前 View 添加到目标 view 之后
            parent.addView(
                this@PayChannelMoreView,
                targetPosition + 1,
                layoutParams
            )
        } else {
            // Without explicit params the bar stays where it is and only gets a wrap-content
            // height.
            this.layoutParams = this.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Posting waits for the pending layout pass so that fitTargetHeight sees real heights.
        target.post {
            fitTargetHeight(target)
        }
    }

    fun updateVisibility(comboEnv: Boolean, group: ViewGroup?) {
        // Once restoreTarget has run and the bar already shows its end visibility, later updates
        // are ignored.
        if (isCollapsed && endMode == visibility) {
            return
        }
        if (shouldHideSelf(comboEnv, group)) return
        // The container itself is passed as the target, so the container is what gets collapsed.
        attachAfter(group)
    }

    class MoreClickListener(
        private val payChannelMoreView: PayChannelMoreView
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            payChannelMoreView.animateRestore()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frames from writing to the container after the bar leaves the window; since the
        // listeners are removed, the container keeps whatever height it had.
        cancelAnimator()
    }
}
