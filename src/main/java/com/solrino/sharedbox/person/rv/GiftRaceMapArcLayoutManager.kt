package com.solrino.sharedbox.person.rv

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import kotlin.math.abs

/**
 * Layout manager of the gift atlas arc: a row (orientation as LinearLayoutManager's) whose items
 * snap to the centre. After every layout and scroll each child is handed to the transform listener
 * with its distance from the centre (the dialog bends the row into an arc there); a new centred item is reported through
 * [OnItemSelectedListener.onScrollBeChanged] while scrolling and through
 * [OnItemSelectedListener.onItemSelected] once the scroll comes to rest.
 */
class GiftRaceMapArcLayoutManager(orientation: Int) :
    LinearLayoutManager(null, orientation, false) {

    interface OnItemSelectedListener {
        fun onItemSelected(recyclerView: RecyclerView?, view: View?, position: Int)

        fun onScrollBeChanged(recyclerView: RecyclerView?, view: View?, position: Int) {
        }
    }

    /**
     * position is the item's signed distance from the centre, in items: 0 for the centred item,
     * -1 and 1 for its neighbours, fractions while scrolling.
     */
    fun interface OnItemTransformListener {
        fun onItemTransform(recyclerView: RecyclerView?, view: View?, position: Float)
    }

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var itemSelectedListener: OnItemSelectedListener? = null
    private val itemSelectedListeners = mutableListOf<OnItemSelectedListener>()
    private var itemTransformListener: OnItemTransformListener? = null
    private val itemClickListeners = mutableListOf<OnItemClickListener>()
    private var scrollDuration = 0
    private var centerPosition = RecyclerView.NO_POSITION

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    fun setOnItemTransformListener(listener: OnItemTransformListener?) {
        itemTransformListener = listener
    }

    /**
     * Duration of [smoothScrollToView] in ms; 0 or less leaves it to RecyclerView.
     */
    fun setScrollDuration(duration: Int) {
        scrollDuration = duration
    }

    /**
     * Further selection listeners beside the one set with [setOnItemSelectedListener] (the arc's
     * animations listen this way); each hears the same callbacks.
     */
    fun addOnItemSelectedListener(listener: OnItemSelectedListener) {
        if (!itemSelectedListeners.contains(listener)) itemSelectedListeners.add(listener)
    }

    fun removeOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListeners.remove(listener)
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        if (!itemClickListeners.contains(listener)) itemClickListeners.add(listener)
    }

    fun removeOnItemClickListener(listener: OnItemClickListener) {
        itemClickListeners.remove(listener)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        if (view.onFlingListener == null) {
            snapHelper.attachToRecyclerView(view)
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        snapHelper.attachToRecyclerView(null)
        recyclerView = null
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        dispatchTransform()
        dispatchScrollChanged()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        dispatchTransform()
        dispatchScrollChanged()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        dispatchTransform()
        dispatchScrollChanged()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = findCenterView() ?: return
            itemSelectedListener?.onItemSelected(recyclerView, view, getPosition(view))
            itemSelectedListeners.toList().forEach { it.onItemSelected(recyclerView, view, getPosition(view)) }
        }
    }

    private fun dispatchTransform() {
        val listener = itemTransformListener ?: return
        val center = if (orientation == HORIZONTAL) width / 2f else height / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val size: Float
            val childCenter: Float
            if (orientation == HORIZONTAL) {
                size = getDecoratedMeasuredWidth(child).toFloat()
                childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                size = getDecoratedMeasuredHeight(child).toFloat()
                childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            if (size <= 0f) continue
            listener.onItemTransform(recyclerView, child, (childCenter - center) / size)
        }
    }

    private fun dispatchScrollChanged() {
        val view = findCenterView() ?: return
        val position = getPosition(view)
        if (position != centerPosition) {
            centerPosition = position
            itemSelectedListener?.onScrollBeChanged(recyclerView, view, position)
            itemSelectedListeners.toList().forEach { it.onScrollBeChanged(recyclerView, view, position) }
        }
    }

    /**
     * The child whose centre lies nearest the centre of the list.
     */
    private fun findCenterView(): View? {
        val center = if (orientation == HORIZONTAL) width / 2 else height / 2
        var nearest: View? = null
        var nearestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = if (orientation == HORIZONTAL) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
            }
            val distance = abs(childCenter - center)
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = child
            }
        }
        return nearest
    }

    fun findCenterPosition(): Int {
        val view = findCenterView() ?: return RecyclerView.NO_POSITION
        return getPosition(view)
    }

    fun getCurrentPosition(): Int = findCenterPosition()

    fun findFirstVisiblePosition(): Int = findFirstVisibleItemPosition()

    fun findLastVisiblePosition(): Int = findLastVisibleItemPosition()

    /**
     * Puts position in the centre at once, without animation.
     */
    fun jumpToPosition(recyclerView: RecyclerView?, position: Int) {
        scrollToPosition(position)
        recyclerView?.post {
            val view = findViewByPosition(position) ?: return@post
            val distance = snapHelper.calculateDistanceToFinalSnap(this, view) ?: return@post
            recyclerView.scrollBy(distance[0], distance[1])
        }
    }

    /**
     * Tells the click listeners of the click, then scrolls the clicked item to the centre.
     */
    fun smoothScrollToView(recyclerView: RecyclerView?, view: View?) {
        val target = view ?: return
        val position = getPosition(target)
        itemClickListeners.toList().forEach { it.onItemClick(target, position) }
        val distance = snapHelper.calculateDistanceToFinalSnap(this, target) ?: return
        if (scrollDuration > 0) {
            recyclerView?.smoothScrollBy(distance[0], distance[1], null, scrollDuration)
        } else {
            recyclerView?.smoothScrollBy(distance[0], distance[1])
        }
    }
}
