/*
 * Provides a horizontal strip of top entrances whose scrolling and per-side fading edges can be
 * turned off from XML attributes. When its height changes, it repositions a separately registered
 * end view vertically. It copies the top margin of the rank view found inside it when that view
 * exists; otherwise it derives the margin from the strip height and the end view's measured
 * height. When scrolling is disabled, touches pass through to the parent, so outer swipes still
 * work.
 */
package com.solrino.room.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import com.solrino.room.R
import kotlin.math.ceil

class LiveTopEntranceHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    /** 需要调整顶部边距的尾部视图 */
    private var endView: View? = null

    /** View 整体是否能横向滑动*/
    var scrollable: Boolean = true

    /** View 左侧的渐变效果是否可用 */
    private var startFadingEdgeEnabled: Boolean = true

    /** View 右侧的渐变效果是否可用 */
    private var endFadingEdgeEnabled: Boolean = true

    /**
     * All three attributes default to true when they are absent from XML.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.LiveTopEntranceHorizontalScrollView
        )
        scrollable = typedArray.getBoolean(
            R.styleable.LiveTopEntranceHorizontalScrollView_scrollable, true
        )
        startFadingEdgeEnabled = typedArray.getBoolean(
            R.styleable.LiveTopEntranceHorizontalScrollView_startFadingEdgeLengthEnabled, true
        )
        endFadingEdgeEnabled = typedArray.getBoolean(
            R.styleable.LiveTopEntranceHorizontalScrollView_endFadingEdgeLengthEnabled, true
        )
        typedArray.recycle()
    }

    /**
     * Returning 0f suppresses the fade on that side only; otherwise the platform strength is kept.
     */
    override fun getLeftFadingEdgeStrength() = if (startFadingEdgeEnabled) {
        super.getLeftFadingEdgeStrength()
    } else {
        0f
    }

    override fun getRightFadingEdgeStrength() = if (endFadingEdgeEnabled) {
        super.getRightFadingEdgeStrength()
    } else {
        0f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateEndViewMargin(h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed, and clearing the disallow flag lets an
        // ancestor intercept the gesture again.
        if (!scrollable) {
            // 不允许滚动，但有可能对翻页的滑动也被拦截了，
            // 需要强制让父容器响应该事件
            parent?.requestDisallowInterceptTouchEvent(false)
            return false
        }
        return super.onTouchEvent(ev)
    }

    fun setEndView(endItemView: View?) {
        // A null argument returns early, so the previously registered end view stays in place.
        endView = endItemView ?: return
    }

    private fun updateEndViewMargin(tabHeight: Int) {
        val im = endView ?: return
        val anchorRankView1 = findViewById<View>(R.id.host_rank_view_level_3)
        // 优先沿用排行榜视图的顶部边距，否则按高度计算
        val lp = im.layoutParams
        (lp as? RelativeLayout.LayoutParams)?.run {
            val fp = anchorRankView1?.layoutParams
            val anchorRankMargin = if (fp is ViewGroup.MarginLayoutParams) {
                fp
            } else {
                null
            }
            // Fallback example: tabHeight 100 and imageHeight 40 give ceil(50 - 16) = 34 with the
            // crown hidden (proportion 2.5), or ceil(50 - 20) = 30 with it visible (proportion 2).
            topMargin = anchorRankMargin?.topMargin ?: computeTopMargin(tabHeight,
                im.measuredHeight)
            // Reassigning the params is what makes the view request a new layout with the changed
            // margin.
            im.layoutParams = this
        }
    }

    /** 计算 endView 的顶部边距 */
    private fun computeTopMargin(tabHeight: Int, imageHeight: Int): Int {
        val crownView = findViewById<View>(R.id.ic_crown)
        var proportion = 2.5f
        if (crownView != null && crownView.visibility == View.VISIBLE) {
            proportion = 2f
        }
        return ceil(tabHeight / 2.0f - imageHeight / proportion).toInt()
    }
}
