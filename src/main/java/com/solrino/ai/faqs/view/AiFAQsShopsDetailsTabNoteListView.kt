/*
 * A horizontal list of note cards that passes the cards and a click callback straight to the
 * AiFAQsShopsNoteCardAdapter it owns, with nested scrolling and overscroll turned off. Touch
 * handling decides, event by event, whether the parent may intercept the gesture. It blocks the
 * parent on down. It hands the gesture back on vertical drags, or when the list can no longer
 * scroll in the drag direction. It releases the parent on up or cancel.
 */
package com.solrino.ai.faqs.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import kotlin.math.abs

/**
 * 笔记卡片横向列表
 * 笔记布局有两种样式，图片版以及纯文字版
 */
class AiFAQsShopsDetailsTabNoteListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UxinRecyclerView(context, attrs) {

    private val noteAdapter = AiFAQsShopsNoteCardAdapter()

    init {
        isNestedScrollingEnabled = false
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = noteAdapter
    }

    fun setNoteCards(noteCards: List<AiFAQsShopsNoteCard>) {
        noteAdapter.submitList(noteCards)
    }

    fun setOnNoteCardClickListener(listener: ((AiFAQsShopsNoteCard) -> Unit)?) {
        noteAdapter.clickListener = listener
    }

    // 事件拦截：用于内嵌卡片左右滚动时
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        return super.onTouchEvent(e)
    }

    /**
     * Both onInterceptTouchEvent and onTouchEvent call this, so the parent flag is updated whether
     * or not this list has started consuming the gesture.
     */
    private fun handleParentIntercept(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> {
                // Only the last batched sample is compared with the current position; with no
                // history there is no delta, so the earlier decision stands.
                if (event.historySize <= 0) return
                val historicalX = event.getHistoricalX(event.historySize - 1)
                val historicalY = event.getHistoricalY(event.historySize - 1)
                val distX = event.x - historicalX
                val distY = event.y - historicalY
                val absDistX = abs(distX)
                val absDistY = abs(distY)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
                // A move within touch slop on both axes leaves the earlier decision unchanged.
                if (absDistX <= touchSlop && absDistY <= touchSlop) return
                if (absDistX >= absDistY) {
                    // 仅在内部列表仍可左右滚动时占用手势，到达边界时交还给外层。
                    val canScrollHorizontally = canScrollHorizontally(if (distX > 0) -1 else 1)
                    parent?.requestDisallowInterceptTouchEvent(canScrollHorizontally)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
