package com.solrino.collect.search.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Holds the search page's AI answer and clips it to a maximum content height: the children are
 * measured at their full height, the layout itself is at most maxContentHeightPx high (plus its
 * padding). isOverflowing tells whether the full content is taller than the limit.
 */
class SearchAiAnswerClipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var maxContentHeightPx: Int = Int.MAX_VALUE
    private var fullContentHeightPx: Int = 0

    init {
        clipChildren = true
        clipToPadding = true
    }

    fun getMaxContentHeightPx(): Int = maxContentHeightPx

    fun setMaxContentHeightPx(heightPx: Int) {
        if (maxContentHeightPx == heightPx) {
            return
        }
        maxContentHeightPx = heightPx
        requestLayout()
    }

    /** The children's height as last measured, without the limit. */
    fun getFullContentHeightPx(): Int = fullContentHeightPx

    fun isOverflowing(): Boolean = fullContentHeightPx > maxContentHeightPx

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        super.onMeasure(widthMeasureSpec, unbounded)
        var content = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            content = maxOf(content, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        fullContentHeightPx = content
        val clipped = minOf(content, maxContentHeightPx)
        val height = resolveSize(clipped + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, height)
    }
}
