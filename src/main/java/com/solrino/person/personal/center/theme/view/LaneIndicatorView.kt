/*
 * Draws a thin horizontal scroll indicator: a rounded gray track across the full width with a
 * fixed-width colored thumb that follows a bound RecyclerView's horizontal scroll position.
 * bindRecyclerView attaches a scroll listener and, when an adapter is present, a data observer,
 * and both of them call computeThumbPosition. computeThumbPosition turns the scroll offset into a
 * pixel offset stored in thumbOffset and invalidates, so onDraw only reads that state. Listeners
 * are released when the view leaves the window, so a detached indicator has to be bound again to
 * keep tracking.
 */
package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * Indicator
 */
class LaneIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A single fill paint is shared by track and thumb; onDraw sets its color before each shape.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Reused for both rectangles so that onDraw allocates nothing.
     */
    private val trackRect = RectF()
    private val barThickness = DisplayUtils.dpToPxCached(3f)
    private val thumbWidth = DisplayUtils.dpToPxCached(17f)
    private var cornerRadius = DisplayUtils.dpToPxCached(1.5f).toFloat()

    private var trackColor: Int = ResourceUtils.getColor(R.color.color_e9e9e9)
    private var scrollbarColor: Int = ResourceUtils.getColor(R.color.person_color_5987FF)

    /**
     * Left edge of the thumb in view pixels, between 0 and width minus thumbWidth once the view
     * has been laid out.
     */
    private var thumbOffset = 0f

    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    fun bindRecyclerView(rv: RecyclerView) {
        // Rebinding the same RecyclerView returns early, so listeners are never added twice.
        if (recyclerView == rv) return

        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
        observedAdapter = null
        dataObserver = null

        recyclerView = rv
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                computeThumbPosition()
            }
        }
        rv.addOnScrollListener(listener)
        scrollListener = listener

        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                computeThumbPosition()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                computeThumbPosition()
            }

            override fun onChanged() {
                computeThumbPosition()
            }
        }
        // Only the adapter attached at bind time is observed, and the observer is kept only if
        // there is one.
        rv.adapter?.let {
            it.registerAdapterDataObserver(observer)
            observedAdapter = it
            dataObserver = observer
        }

        computeThumbPosition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
        observedAdapter = null
        dataObserver = null
        recyclerView?.removeOnScrollListener(scrollListener ?: return)
        recyclerView = null
        scrollListener = null
    }

    /**
     * Both bars are vertically centered: with height 20 and thickness 3, top is 8.5 and bottom
     * 11.5.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = trackColor
        trackRect.set(0f, (height - barThickness) / 2f, width.toFloat(), (height + barThickness) / 2f)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)

        paint.color = scrollbarColor
        trackRect.set(
            thumbOffset,
            (height - barThickness) / 2f,
            thumbOffset + thumbWidth,
            (height + barThickness) / 2f
        )
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)
    }

    /**
     * Maps scroll progress onto the free track length. Example: range 1000, extent 400, offset 300
     * gives 300/600 = 0.5; with width 100 and a 40 px thumb, thumbOffset is 0.5 × 60 = 30. Without
     * a LinearLayoutManager, or with no items, the thumb keeps its last position.
     */
    private fun computeThumbPosition() {
        val rv = recyclerView ?: return
        if (rv.layoutManager !is LinearLayoutManager) return
        val adapter = rv.adapter ?: return
        if (adapter.itemCount == 0) return

        val total = rv.computeHorizontalScrollRange()
        val scrolled = rv.computeHorizontalScrollOffset()
        val viewport = rv.computeHorizontalScrollExtent()

        val scrollableWidth = total - viewport
        // Content no wider than the viewport cannot scroll, so the thumb stays at the left.
        val progress = if (scrollableWidth <= 0) 0f else scrolled.toFloat() / scrollableWidth
        val clampedProgress = progress.coerceIn(0f, 1f)

        val barRange = width - thumbWidth
        thumbOffset = clampedProgress * barRange

        invalidate()
    }

    /**
     * Negative radii are ignored and the previous radius is kept.
     */
    fun setCornerRadius(radius: Float) {
        if (radius >= 0f) {
            cornerRadius = radius
            invalidate()
        }
    }

    fun setTrackColor(color: Int) {
        trackColor = color
        invalidate()
    }

    fun setScrollbarColor(color: Int) {
        scrollbarColor = color
        invalidate()
    }
}
