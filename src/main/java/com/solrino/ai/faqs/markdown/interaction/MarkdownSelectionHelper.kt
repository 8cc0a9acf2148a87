/*
 * Implements text selection that can run across several TextViews, each wrapped by one instance of
 * this class and registered in the shared SelectionManager singleton. SelectionManager holds the
 * single selection for all of them: two SelectionPoint anchors, the drag flags, the copy popup and
 * the RecyclerView listeners. A long press seeds a short range through startSelection. Dragging a
 * handle routes touches through beginHandleDrag and onHandleDrag. Scrolls, layout changes and
 * re-bound rows all call refreshSelection, which re-resolves the anchors against the live helpers
 * and then redraws the highlight spans, the handle overlays and the popup. When a helper unbinds,
 * anchors that point at it become snapshots (isResolved = true) holding position, text hash and
 * bindKey, so a matching view can take them back later.
 */
package com.solrino.ai.faqs.markdown.interaction

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrino.ai.faqs.helper.AiFaqsDataHelper
import com.solrino.collect.R
import com.solrino.sharedbox.utils.DisplayUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 跨多个 TextView 的文本划选：
 * - 事件层：根据点击坐标命中左右滑块，长按开始选择，点击选择范围以外的位置取消选择
 * - 数据层：整合多个helper的坐标范围，维护left，right锚点，即startHandleHelper，endHandleHelper位置
 *   锚点数据：包含所属helper、偏移、定位信息以及helper的文字数据
 * - 划选层：拖拽滑块调整选择范围，弹窗复制选中文本
 * - 样式层：绘制高亮文字、左右滑块，以及复制弹窗的位置
 */
class MarkdownSelectionHelper(private val textView: TextView) {

    /**
     * Static entry points for code outside this class; each one forwards to the shared
     * SelectionManager, so it acts on the one global selection.
     */
    companion object {
        /**
         * Drops the current selection, highlight, handles, popup and scroll listeners, then prunes
         * helpers that have been garbage collected.
         */
        @JvmStatic
        fun clearAllSelections() {
            SelectionManager.reset()
        }

        /**
         * Coordinates must be raw screen coordinates, because onTap compares them with
         * screen-space handle rects, the popup's screen location and each view's screen bounds.
         */
        @JvmStatic
        fun onTapAt(x: Float, y: Float) {
            SelectionManager.onTap(x, y)
        }

        /**
         * A tap detector that callers can attach to any view's touch stream. On DOWN it records
         * the raw point and clears moved. On MOVE it sets moved once either axis passes the scaled
         * touch slop. On UP it reports a tap only if moved is still false. Example: with a slop of
         * 24 px, a DOWN at (100,200) and a MOVE to (110,230) give dy = 30 > 24, so the UP does not
         * reach onTap and the selection stays.
         */
        @JvmStatic
        fun onTouchTracked(
            tracker: TouchTracker,
            context: Context,
            event: MotionEvent?,
        ) {
            // A null event is ignored, so the tracker keeps whatever it recorded before.
            if (event == null) return
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    tracker.downX = event.rawX
                    tracker.downY = event.rawY
                    tracker.moved = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // Uses the platform slop for this context's display, so the threshold scales
                    // with screen density.
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    if (abs(event.rawX - tracker.downX) > touchSlop ||
                        abs(event.rawY - tracker.downY) > touchSlop
                    ) {
                        tracker.moved = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // ACTION_CANCEL is not handled, so after a cancel, moved keeps its value until
                    // the next ACTION_DOWN resets it.
                    if (!tracker.moved) {
                        SelectionManager.onTap(event.rawX, event.rawY)
                    }
                }
            }
        }
    }

    /**
     * 记录按下位置以及是否发生了移动
     */
    class TouchTracker {
        /**
         * Raw screen coordinates of the most recent ACTION_DOWN; onTouchTracked writes these three
         * fields and reads them back on later events of the same gesture.
         */
        var downX: Float = 0f
        var downY: Float = 0f
        var moved: Boolean = false
    }

    /**
     * SelectionPoint.text is copied from this value when an anchor is created, and resolveAnchor
     * prefers a helper whose bindKey equals a snapshot's text. Inside this class it is only reset
     * to empty, in unbind.
     */
    var bindKey: String = ""

    /**
     * 是否可用
     */
    private var enabled = false

    /**
     * 当前的xy坐标 用于点击计算
     */
    private var downX: Float = 0f
    /**
     * View-local coordinates of the last ACTION_DOWN. The long-click listener receives no
     * coordinates, so it reads these to find the pressed character offset.
     */
    private var downY: Float = 0f

    /**
     * 左右划标的全局坐标rect
     */
    private val leftBounds = Rect()
    /**
     * Screen-space hit rects of the two handles, already enlarged by the handle offset. An empty
     * Rect contains no point, so a cleared handle can never be hit.
     */
    private val rightBounds = Rect()

    /**
     * 左右划标
     */
    private var leftHandle: HandleOverlay? = null
    /**
     * Handle drawables added to a view's ViewOverlay; null when that side has no visible handle in
     * this view.
     */
    private var rightHandle: HandleOverlay? = null
    /**
     * The view whose overlay currently holds each handle. It is kept so the drawable can later be
     * removed from the same overlay it was added to.
     */
    private var leftHandleOverlay: View? = null
    private var rightHandleOverlay: View? = null

    /**
     * 记录选择span和选择text
     */
    private var selectedSpan: Any? = null
    /**
     * selectedSpan is the LineHighlightSpan applied now. selectedText is the text as it was before
     * the span was applied; restoreTextState puts it back, and hashing and copying read it so that
     * the span does not affect them.
     */
    private var selectedText: CharSequence? = null

    /**
     * 标记记录，用于排序定位
     */
    private var lastStartIndex: Int = Int.MAX_VALUE
    /**
     * Last known position info, written by getPositionInfo: lastStartIndex holds the adapter
     * position and lastEndIndex the screen top. Int.MAX_VALUE means never known. These values are
     * used when the view has no ViewHolder position or is detached.
     */
    private var lastEndIndex: Int = Int.MAX_VALUE


    /* -----------------------
    -     基础生命周期方法      -
    -----------------------*/

    /**
     * 注册锚点helper入栈 设置它的非编辑属性
     * 并绑定拖拽事件和长按选择事件
     */
    fun bind() {
        // The enabled guard makes bind idempotent, so a second call cannot register the helper in
        // the pool twice.
        if (enabled) return
        enabled = true
        SelectionManager.register(this)
        // Turns off the platform's own selection, so the long press reaches the custom listener
        // below instead of starting the built-in action mode.
        textView.setTextIsSelectable(false)
        textView.isLongClickable = true
        textView.setOnTouchListener(touchListener)
        textView.setOnLongClickListener {
            // Returning false while AiFaqsDataHelper.hasActiveAnswer is true leaves the long press
            // unconsumed and starts no selection.
            if (AiFaqsDataHelper.hasActiveAnswer) return@setOnLongClickListener false
            // downX/downY were stored by touchListener on ACTION_DOWN; a negative offset means
            // there is no layout or the text is empty.
            val offset = getOffsetForLocalPoint(downX, downY)
            if (offset < 0) return@setOnLongClickListener false
            SelectionManager.startSelection(this, offset)
            true
        }
        // Posted so that it runs after layout. A view bound while a selection is active then
        // re-resolves snapshot anchors against itself and redraws its part of the highlight.
        textView.post {
            // unbind may run before the posted block does; the check stops a helper that has
            // already been unbound from touching the selection.
            if (!enabled) return@post
            if (SelectionManager.hasActiveSelection()) {
                SelectionManager.refreshSelection(allowSpan = true)
            }
        }
    }

    /**
     * Order matters here. Unregistering first removes this helper from getActiveHelpers. The text
     * is then restored and the handles removed. Last, refreshForHelper turns anchors that point at
     * this helper into snapshots and refreshes the selection without this view.
     */
    fun unbind() {
        if (!enabled) return
        enabled = false
        SelectionManager.unregister(this)
        textView.setOnTouchListener(null)
        textView.setOnLongClickListener(null)
        // Puts back the unspanned text so the recycled TextView does not keep the highlight.
        restoreTextState()
        clearHandles()
        bindKey = ""
        // ✅ 解绑时刷新选择状态，更新选择范围
        SelectionManager.refreshForHelper(this)
    }


    /* -----------------------------
    -    控制滑块的根据坐标命中情况-
    ----------------------------- */

    /**
     * 根据坐标命中左右滑块
     */
    private fun getHandleAt(x: Float, y: Float): SelectionSide {
        // 滚动时屏蔽滑标命中
        if (SelectionManager.isHandleSuppressed()) return SelectionSide.NONE
        // Rounds to whole pixels for Rect.contains. The left rect is checked first, so where the
        // two enlarged rects overlap, the left handle wins.
        val px = x.roundToInt()
        val py = y.roundToInt()
        return when {
            leftBounds.contains(px, py) -> SelectionSide.LEFT
            rightBounds.contains(px, py) -> SelectionSide.RIGHT
            else -> SelectionSide.NONE
        }
    }


    /* ---------------------------
    -    根据坐标获取是否位于文本内-
    --------------------------- */

    /**
     * 判断坐标点是否位于已选择的 span
     */
    private fun isInSelectedSpan(x: Float, y: Float): Boolean {
        // True only when the screen point lies inside this view, a highlight span is attached, and
        // the character offset under the point is within the span. The end bound is inclusive, so
        // a tap just after the last highlighted character still counts as inside.
        if (!isPointInView(x, y)) return false
        val span = selectedSpan ?: return false
        val spannable = textView.text as? Spannable ?: return false
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // getSpanStart/End return -1 once the span has been removed from the text, for example
        // after restoreTextState.
        if (start < 0 || end <= start) return false
        val offset = getOffsetForScreenPoint(x, y)
        if (offset < 0) return false
        return offset in start..end
    }

    /**
     * 主方法：根据坐标极点是否在绘制范围内 View
     */
    private fun isPointInView(x: Float, y: Float): Boolean {
        // Uses the view's full on-screen box, including padding. All four edges are inclusive, and
        // clipping by parents is not considered.
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + textView.width
        val bottom = top + textView.height
        return x >= left && x <= right && y >= top && y <= bottom
    }

    /**
     * 主方法：根据坐标计算点击位置
     */
    private fun getOffsetForScreenPoint(x: Float, y: Float): Int {
        // Converts screen coordinates to view-local ones by subtracting the view's screen origin,
        // then reuses the local lookup.
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        val localX = x - location[0]
        val localY = y - location[1]
        return getOffsetForLocalPoint(localX, localY)
    }

    /**
     * 辅助方法：根据点击坐标位置计算计算文本Range
     * 通过行数计算高度，同时累加x轴和y轴边距，根据实际像素大小换算位置。
     * 返回最终结果的时候，进行最小值和最大值判定，保证值在可控范围之内防止index错误
     */
    private fun getOffsetForLocalPoint(x: Float, y: Float): Int {
        // Returns -1 when there is no layout yet or the text is empty; callers treat a negative
        // value as "no character here".
        val textLayout = textView.layout ?: return -1
        val text = textView.text ?: return -1
        if (text.isEmpty()) return -1
        // Moves from view coordinates into layout coordinates by removing the padding and adding
        // the scroll. Example: x = 50 with totalPaddingLeft = 16 and scrollX = 0 gives textX = 34
        // in the layout.
        val textX = x - textView.totalPaddingLeft + textView.scrollX
        val textY = y - textView.totalPaddingTop + textView.scrollY
        // A negative y is clamped to 0 so a point above the text maps to the first line; Layout
        // already maps a point below the text to the last line.
        val line = textLayout.getLineForVertical(textY.toInt().coerceAtLeast(0))
        val offset = textLayout.getOffsetForHorizontal(line, textX)
        // Clamped to [0, length], so an offset equal to the text length (after the last character)
        // is a valid result.
        return offset.coerceIn(0, text.length)
    }

    /**
     * 处理滑块拖拽的触摸事件
     */
    private val touchListener = View.OnTouchListener { _, event ->
        if (!enabled) return@OnTouchListener false
        // Each branch returns true only while a handle drag is in progress, so ordinary touches
        // still reach the TextView and long-click detection keeps working.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Local coordinates are saved for the long-click listener, and hit testing below
                // uses raw screen coordinates.
                downX = event.x
                downY = event.y
                // 如果命中到控制滑块或者控制滑块范围，进入拖拽状态
                if (SelectionManager.beginHandleDrag(this, event.rawX, event.rawY)) {
                    // 父容器禁用拦截，避免滚动干扰拖拽
                    findParentRecyclerView()?.requestDisallowInterceptTouchEvent(true)
                    return@OnTouchListener true
                }
                // Not consuming DOWN lets the TextView's own handling, including the long-press
                // timer, run.
                false
            }

            MotionEvent.ACTION_MOVE -> {
                // 拖拽移动中时，更新拖拽位置
                if (SelectionManager.isDragging()) {
                    // Events after DOWN are delivered to this view's listener, so the helper where
                    // the drag began keeps handling the move even when the finger is over another
                    // view.
                    SelectionManager.onHandleDrag(event.rawX, event.rawY)
                    return@OnTouchListener true
                }
                false
            }

            // UP and CANCEL both end a drag; the parent RecyclerView is allowed to intercept again
            // so scrolling works afterwards.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // 结束拖拽初始化state状态
                if (SelectionManager.isDragging()) {
                    SelectionManager.resetDragState()
                    findParentRecyclerView()?.requestDisallowInterceptTouchEvent(false)
                    return@OnTouchListener true
                }
                false
            }

            else -> false
        }
    }

    /**
     * 按底层向上级检索，返回最近的 RecyclerView 父容器
     */
    private fun findParentRecyclerView(): RecyclerView? {
        // Walks up only through ViewGroup parents, so the loop stops at the view hierarchy's root
        // and returns null when no RecyclerView encloses the view.
        var parent = textView.parent
        while (parent is ViewGroup) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * 檫除左滑块的x坐标rect和overlay
     */
    private fun clearLeftHandle() {
        // Removes the drawable from the overlay it was added to, then clears the reference and
        // empties the hit rect so getHandleAt no longer reports this side.
        val handle = leftHandle
        val overlay = leftHandleOverlay
        if (handle != null && overlay != null) {
            overlay.overlay?.remove(handle)
        }
        leftHandle = null
        leftHandleOverlay = null
        leftBounds.setEmpty()
    }

    /**
     * 檫除右滑块的x坐标rect和overlay
     */
    private fun clearRightHandle() {
        // Same steps as clearLeftHandle, for the right (end) handle.
        val handle = rightHandle
        val overlay = rightHandleOverlay
        if (handle != null && overlay != null) {
            overlay.overlay?.remove(handle)
        }
        rightHandle = null
        rightHandleOverlay = null
        rightBounds.setEmpty()
    }

    /**
     * Called once per active helper for each refresh. A null LineBounds means this helper does not
     * own that anchor, or the anchor is not visible, so its handle on that side is removed.
     */
    private fun updateHandles(line: LineBounds?, end: LineBounds?) {
        if (line == null) {
            clearLeftHandle()
        } else {
            updateHandleOverlay(true, line)
        }
        if (end == null) {
            clearRightHandle()
        } else {
            updateHandleOverlay(false, end)
        }
    }


    /**
     * 为指定范围设置选择高亮 span
     */
    private fun applySpan(start: Int, end: Int) {
        // Restores first so a view never carries more than one highlight span. An empty or
        // reversed range leaves the view with its original text.
        restoreTextState()
        if (start >= end) return
        // restoreTextState has just set selectedText to null after putting the original back, so
        // this captures the unspanned text again on every call.
        if (selectedText == null) {
            selectedText = textView.text
        }
        val base = selectedText ?: textView.text ?: return
        // The span is set on a new SpannableStringBuilder built from the saved original, and that
        // builder becomes the view's text, so the saved copy in selectedText is not changed by the
        // span.
        val spannable = SpannableStringBuilder.valueOf(base)
        // 设置文字高亮
        val span = LineHighlightSpan(
            WeakReference(textView),
            start,
            end,
            getSelectionColor()
        )
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // boundary.
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.setText(spannable, TextView.BufferType.SPANNABLE)
        selectedSpan = span
        textView.invalidate()
    }

    private fun clearHandles() {
        // ✅ 只清理手柄 Drawable/Rect，避免影响文本选择 Span
        clearLeftHandle()
        clearRightHandle()
    }

    /**
     * There are two ways back. If an original was saved, setting it back drops the spanned copy
     * entirely; otherwise the span is removed in place from the current Spannable. Both paths
     * clear selectedSpan and redraw.
     */
    private fun restoreTextState() {
        val backup = selectedText
        if (backup != null) {
            textView.setText(backup, TextView.BufferType.SPANNABLE)
            selectedText = null
        } else {
            val spannable = textView.text as? Spannable
            val span = selectedSpan
            if (spannable != null && span != null) {
                spannable.removeSpan(span)
            }
        }
        selectedSpan = null
        textView.invalidate()
    }

    /**
     * 滑标绘制的x坐标drawable修改滑标位置，此处先通过左侧坐标点和下方坐标点
     * 计算垂直高度和水平位置，通过view的从0，0格式的相对坐标系统计算出初始位置
     */
    private fun updateHandleOverlay(isStart: Boolean, lineBounds: LineBounds) {
        // lineBounds comes from computeHandleRect in screen coordinates: x is the caret position,
        // and top and bottom are the line edges. This method converts them to view-local
        // coordinates, centres a handle of the configured width on x, keeps it inside the content
        // area, and records a larger screen-space rect for hit testing.
        val location = IntArray(2)
        textView.getLocationOnScreen(location)
        val centerX = lineBounds.x - location[0]
        val top = lineBounds.top - location[1]
        val bottom = lineBounds.bottom - location[1]
        val minX = textView.totalPaddingLeft
        val maxX = textView.width - textView.totalPaddingRight
        // Without any content width there is nowhere to place the handle, so that side is cleared.
        if (maxX <= minX) {
            if (isStart) clearLeftHandle() else clearRightHandle()
            return
        }
        // Horizontal clamping: the handle is first shifted right if it starts before the content,
        // then left if it ends past it. Example: width 6, centerX 18 and minX 16 give left = 15;
        // shifting by 1 gives the range 16..22.
        var left = centerX - SelectionManager.getHandleWidth() / 2
        var right = left + SelectionManager.getHandleWidth()
        if (left < minX) {
            val shift = minX - left
            left += shift
            right += shift
        }
        if (right > maxX) {
            val shift = right - maxX
            left -= shift
            right -= shift
        }
        // The same rectangle in screen coordinates, used only to build the hit rect below.
        val screenBounds = Rect(
            location[0] + left,
            location[1] + top,
            location[0] + right,
            location[1] + bottom
        )
        // The overlay is always this helper's own TextView, so the handle moves with this view
        // when the list scrolls.
        val overlayView = textView
        val overlayBounds = Rect(
            left,
            top,
            right,
            bottom
        )
        val handle = if (isStart) leftHandle else rightHandle
        // The drawable is created and added to the overlay on first use; later refreshes reuse it
        // and only move its bounds.
        val resolvedHandle = handle ?: HandleOverlay().also {
            if (isStart) {
                leftHandle = it
                leftHandleOverlay = overlayView
            } else {
                rightHandle = it
                rightHandleOverlay = overlayView
            }
            overlayView.overlay.add(it)
        }

        // ✅ 滑块挂载到“包含该行”的 TextView overlay，滚动时跟随对应锚点
        if (isStart) {
            val currentOverlay = leftHandleOverlay
            if (currentOverlay !== overlayView) {
                currentOverlay?.overlay?.remove(resolvedHandle)
                overlayView.overlay.add(resolvedHandle)
                leftHandleOverlay = overlayView
            }
        } else {
            val currentOverlay = rightHandleOverlay
            if (currentOverlay !== overlayView) {
                currentOverlay?.overlay?.remove(resolvedHandle)
                overlayView.overlay.add(resolvedHandle)
                rightHandleOverlay = overlayView
            }
        }
        // Colour, bounds and invalidation are applied on every refresh, so a moved selection
        // redraws at once.
        resolvedHandle.setColor(getHighlightColor())
        resolvedHandle.setBounds(overlayBounds)
        resolvedHandle.invalidateSelf()
        // The touch target is grown by the handle offset on every side, so a thin handle can still
        // be grabbed. Example: a 6 px wide handle with an offset of 36 px becomes a 78 px wide hit
        // rect.
        val hitBounds = Rect(screenBounds)
        hitBounds.inset(
            -SelectionManager.getHandleOffset(),
            -SelectionManager.getHandleOffset()
        )
        if (isStart) {
            leftBounds.set(hitBounds)
        } else {
            rightBounds.set(hitBounds)
        }
    }

    private fun getHighlightColor(): Int {
        // If the colour resource cannot be resolved, the exception is caught and the fixed handle
        // colour is used instead.
        return runCatching {
            ContextCompat.getColor(textView.context, R.color.app_main_color)
        }.getOrElse {
            SelectionManager.getHandleColor()
        }
    }

    private fun getSelectionColor(): Int {
        // Keeps the highlight colour's RGB and replaces its alpha with HIGHLIGHT_ALPHA (77 of 255,
        // about 30% opacity), so the text stays readable under the highlight.
        val base = getHighlightColor()
        val red = Color.red(base)
        val green = Color.green(base)
        val blue = Color.blue(base)
        return Color.argb(SelectionManager.HIGHLIGHT_ALPHA, red, green, blue)
    }

    /**
     * 用于定位点，检测文字内容
     */
    private fun computeTextHash(): Long {
        // Reads the saved original when a span is applied, so highlighting a view does not change
        // its hash. The hash covers at most the first 48 characters and is built multiplicatively
        // with 31; empty text returns 0 without hashing. Together with position info, it lets a
        // snapshot anchor recognise the same content in another view.
        val source = selectedText ?: textView.text
        val value = source?.toString().orEmpty()
        if (value.isEmpty()) return 0L
        var hash = 1125899906842597L
        val length = min(48, value.length)
        for (i in 0 until length) {
            hash = 31 * hash + value[i].code
        }
        return hash
    }

    /**
     * 返回所在 item 的 adapter 位置和屏幕 top，用于排序定位
     */
    private fun getPositionInfo(): Pair<Int, Int> {
        // Returns (adapter position, screen top). When there is no ViewHolder or the position is
        // NO_POSITION, it falls back to the cached values. A detached view also reuses the cached
        // top.
        val recycler = findParentRecyclerView()
        val index = recycler?.findContainingViewHolder(textView)?.adapterPosition
        val position = index?.takeIf { it != RecyclerView.NO_POSITION } ?: lastStartIndex
        val top = if (textView.isAttachedToWindow) {
            val location = IntArray(2)
            textView.getLocationOnScreen(location)
            location[1]
        } else {
            lastEndIndex
        }
        // Only real values are cached, so a helper that once had a position keeps reporting it
        // after it leaves the RecyclerView.
        if (position != Int.MAX_VALUE) {
            lastStartIndex = position
        }
        if (top != Int.MAX_VALUE) {
            lastEndIndex = top
        }
        return position to top
    }

    /**
     * Process-wide singleton: every helper shares this one selection, popup and listener set, so
     * starting a selection anywhere dismisses the previous one.
     */
    private object SelectionManager {
        /**
         * Alpha for the highlight fill, on the 0..255 scale used by Color.argb.
         */
        const val HIGHLIGHT_ALPHA = 77

        /**
         * 复制弹窗的背景颜色
         */
        private val MENU_BACKGROUND = Color.parseColor("#2E2F36")

        /**
         * 所有的helper统一池，注册和解绑都在这里处理
         */
        private val helpers = mutableListOf<WeakReference<MarkdownSelectionHelper>>()

        /**
         * Recycler相关
         */
        private var scrollView: WeakReference<RecyclerView>? = null
        /**
         * scrollView is the RecyclerView that directly encloses the selection; getActiveHelpers
         * keeps only helpers under it, and its scroll state drives scrollActive. scrollViews also
         * includes every ancestor RecyclerView that was given listeners, so all of them can be
         * detached together.
         */
        private val scrollViews = mutableListOf<WeakReference<RecyclerView>>()
        /**
         * True while the primary RecyclerView is not idle; while it is true, handles are hidden,
         * the popup is dismissed and getHandleAt never hits.
         */
        private var scrollActive = false

        /**
         * 自定义的左右锚点坐标位置信息，包含左右和helper和helper的偏差值
         */
        private var startHandleHelper: SelectionPoint? = null
        /**
         * The two anchors. After refreshSelection they are in document order (start first). Each
         * is either live, pointing at an active helper, or a snapshot with isResolved = true.
         */
        private var endHandleHelper: SelectionPoint? = null

        /**
         * popup复制弹窗相关
         */
        private var popupWindow: PopupWindow? = null

        /**
         * 左右滑块拖拽
         */
        private var leftDragging = false
        /**
         * beginHandleDrag sets at most one of these; syncHandles swaps them when the anchors
         * cross, so the finger keeps driving the handle it holds.
         */
        private var rightDragging = false

        /**
         * 选中文本在屏幕上的上下边界
         */
        private var minSelectionStart = Int.MAX_VALUE
        /**
         * Screen top of the first highlighted line and screen bottom of the last, gathered by
         * updateTextBounds. The sentinels remain when nothing was highlighted, and the popup then
         * uses the anchor points instead.
         */
        private var maxSelectionEnd = Int.MIN_VALUE

        /* -----------------------
        -     基础生命周期方法      -
        -----------------------*/

        fun register(helper: MarkdownSelectionHelper) {
            // Dead weak references are pruned on each register so the pool does not grow with
            // collected views.
            purgeDeadHelpers()
            helpers.add(WeakReference(helper))
        }

        fun unregister(helper: MarkdownSelectionHelper) {
            purgeDeadHelpers()
            // Removes by identity, together with any references that were already cleared.
            helpers.removeAll { it.get() === helper }
        }


        /**
         * 重置状态，清空选择
         */
        fun reset() {
            // Dismisses first while the helpers are still reachable, so their text is restored
            // before any pruning.
            dismissAll()
            purgeDeadHelpers()
        }

        /* -----------------------
         * 事件命中层
         * ----------------------- */

        /**
         * 长按开始选择：从点击位置起选中一小段文字（汉字3个，其他6个），不超过当前行
         */
        fun startSelection(helper: MarkdownSelectionHelper, offset: Int) {
            // Clears any previous selection, its spans and its listeners before the new range is
            // built.
            dismissAll()
            val text = helper.textView.text ?: return
            val maxOffset = text.length
            if (maxOffset <= 0) return
            // The start is kept at most at length - 1 so a real character lies at it; this also
            // bounds the codePointAt call below.
            val safeStart = offset.coerceIn(0, maxOffset - 1)
            val layout = helper.textView.layout
            // lineLimit is where the visual line ends, not counting a trailing line break, and it
            // is always at least safeStart + 1. Without a layout, the whole text is the limit.
            val lineLimit = if (layout != null) {
                val line = layout.getLineForOffset(safeStart)
                val lineEnd = layout.getLineEnd(line)
                var safeLineEnd = lineEnd.coerceIn(safeStart + 1, maxOffset)
                if (safeLineEnd > safeStart + 1) {
                    val lastChar = text[safeLineEnd - 1]
                    if (lastChar == '\n' || lastChar == '\r') {
                        safeLineEnd -= 1
                    }
                }
                safeLineEnd
            } else {
                maxOffset
            }.coerceIn(safeStart + 1, maxOffset)
            val codePoint = Character.codePointAt(text, safeStart)
            // Example: in "你好世界\n更多", a press at offset 1 gives line end 5, minus 1 for the '\n' =
            // 4. '好' counts as CJK, so the span is 3, and the end is min(4, 4) = 4, selecting
            // "好世界". In "hello world" a press at 0 selects "hello " (6 characters).
            val span = if (isCjkCodePoint(codePoint)) 3 else 6
            val endOffset = (safeStart + span).coerceIn(safeStart + 1, lineLimit)
            startHandleHelper = helper.createPoint(safeStart)
            endHandleHelper = helper.createPoint(endOffset)
            // Listeners go on the view's RecyclerView and its ancestors so that scrolling and
            // re-binding refresh the selection.
            attachRecycler(helper.findParentRecyclerView())
            // The popup is created and shown before refreshSelection, because updatePopupPosition
            // returns early when popupWindow is null; showPopup also needs startHandleHelper to be
            // set already.
            showPopup()
            refreshSelection(allowSpan = true)
        }

        /**
         * Keeps the selection when the tap lands on any live helper's handle, inside the popup, or
         * on highlighted text; any other tap clears everything. Nothing happens when there is no
         * selection.
         */
        fun onTap(x: Float, y: Float) {
            if (startHandleHelper == null || endHandleHelper == null) return
            val liveHelpers = helpers.mapNotNull { it.get() }
            if (liveHelpers.any { it.getHandleAt(x, y) != SelectionSide.NONE }) {
                return
            }
            if (isPointInPopup(popupWindow, x, y)) {
                return
            }
            if (getActiveHelpers().any { it.isInSelectedSpan(x, y) }) {
                return
            }
            dismissAll()
        }

        /*-----------------------
        -     拖拽相关事件        -
        -----------------------*/

        fun beginHandleDrag(helper: MarkdownSelectionHelper, x: Float, y: Float): Boolean {
            // Hit-tests only the handles drawn in the helper that received the DOWN. Returning
            // false leaves the touch to normal handling.
            if (startHandleHelper == null || endHandleHelper == null) return false
            val handle = helper.getHandleAt(x, y)
            when (handle) {
                SelectionSide.LEFT -> {
                    leftDragging = true
                    rightDragging = false
                }

                SelectionSide.RIGHT -> {
                    leftDragging = false
                    rightDragging = true
                }

                SelectionSide.NONE -> return false
            }
            return true
        }

        fun onHandleDrag(x: Float, y: Float) {
            // The condition is true unless only the right flag is set, so a left drag moves the
            // start anchor and a right drag moves the end anchor.
            moveHandle(x, y, leftDragging && !rightDragging || !rightDragging || leftDragging)
        }

        /**
         * Clears both drag flags at the end of a gesture; the anchors keep their final positions.
         */
        fun resetDragState() {
            leftDragging = false
            rightDragging = false
            onReset()
        }

        fun isDragging(): Boolean = leftDragging || rightDragging

        fun hasActiveSelection(): Boolean = startHandleHelper != null && endHandleHelper != null

        fun onReset() {
        }

        /**
         * Used by getHandleAt so handles cannot be grabbed while the list scrolls.
         */
        fun isHandleSuppressed(): Boolean = scrollActive

        /* -----------------------
         * 数据层:
         * - 范围矫正
         * ----------------------- */

        /**
         * 刷新锚点、高亮、滑块和弹窗位置
         */
        fun refreshSelection(allowSpan: Boolean) {
            // Recomputes everything from the two anchors. A missing anchor dismisses the
            // selection. Otherwise the anchors are re-resolved against the active helpers, ordered
            // and normalised; highlights are applied or removed; and handles and popup are placed.
            // allowSpan = false, used while scrolling, leaves the existing spans untouched.
            val start = startHandleHelper ?: run {
                dismissAll()
                return
            }
            val end = endHandleHelper ?: run {
                dismissAll()
                return
            }
            val helpers = getActiveHelpers()
            // When no helper is active, for example while every row is detached, the anchors are
            // kept as they are rather than turned into snapshots.
            if (helpers.isNotEmpty()) {
                startHandleHelper = refreshHandle(start, helpers)
                endHandleHelper = refreshHandle(end, helpers)
            }
            val resolvedStart = startHandleHelper ?: run {
                dismissAll()
                return
            }
            val resolvedEnd = endHandleHelper ?: run {
                dismissAll()
                return
            }
            val (ordered, reversed) = orderRange(resolvedStart, resolvedEnd, helpers)
            val (normalizedStart, normalizedEnd) = normalizeRange(ordered, reversed, helpers)
            startHandleHelper = normalizedStart
            endHandleHelper = normalizedEnd
            // Spans are rebuilt only when allowed and canShowMenu agrees; if allowed but refused,
            // every active view is restored to plain text.
            if (allowSpan && canShowMenu(normalizedStart, normalizedEnd, helpers)) {
                applySelectionSpans(normalizedStart, normalizedEnd, helpers)
            } else if (allowSpan) {
                helpers.forEach { it.restoreTextState() }
            }
            updateHandles(normalizedStart, normalizedEnd, helpers)
            updatePopupPosition(normalizedStart, normalizedEnd)
        }

        /**
         * 同一helper内终点不在起点之后时，矫正为至少选中一个字符
         */
        private fun normalizeRange(
            start: SelectionPoint,
            end: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ): Pair<SelectionPoint, SelectionPoint> {
            // Only a same-view range can be empty or reversed and need fixing here; a range across
            // views is returned unchanged.
            if (start.helper != end.helper) return start to end
            if (end.offset > start.offset) return start to end
            val text = start.helper.textView.text
            val maxOffset = text?.length ?: 0
            // A point with no text still gets end = start + 1 (at least 1), so the range is never
            // empty.
            if (maxOffset <= 0) {
                val newEnd = end.copy(offset = (start.offset + 1).coerceAtLeast(1))
                return start to newEnd
            }
            // Example: text length 10, start 10 and end 3 give safeStart = 9 and end = 10, a
            // one-character selection of the last character.
            val safeStart = start.offset.coerceIn(0, maxOffset - 1)
            val safeEnd = (safeStart + 1).coerceAtMost(maxOffset)
            val newStart = if (safeStart != start.offset) {
                start.copy(offset = safeStart)
            } else {
                start
            }
            val newEnd = end.copy(offset = safeEnd)
            return newStart to newEnd
        }

        /**
         * 辅助方法：将当前坐标应用到指定helper锚点重置
         */
        private fun moveHandle(x: Float, y: Float, isStart: Boolean) {
            // Ignored when no helper is active; otherwise the anchor being dragged takes the
            // position under the finger.
            val point = findPositionAt(x, y) ?: return
            if (isStart) {
                startHandleHelper = point
            } else {
                endHandleHelper = point
            }
            // Reorders the anchors before refreshing, so dragging one handle past the other swaps
            // their roles instead of producing a reversed range.
            syncHandles()
            refreshSelection(allowSpan = true)
        }

        /**
         * 比较 + 归一化 复制锚点对象，映射到最新的坐标位置，同时尽量恢复旧坐标，
         * 确保后续逻辑可以正常运算根据helper判定大小
         */
        private fun refreshHandle(
            point: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ): SelectionPoint {
            // exists: the anchor's helper is still active. helperChanged: a live anchor with a
            // stored text whose helper now has a different bindKey, meaning the view now shows
            // other content. In either case the anchor is frozen into a snapshot of its last
            // position, hash and text. resolveAnchor then tries to re-attach it to a live helper.
            val exists = helpers.contains(point.helper)
            val helperChanged = !point.isResolved &&
                    point.text.isNotEmpty() &&
                    point.helper.bindKey != point.text
            val snapshot = if (!point.isResolved && (!exists || helperChanged)) {
                point.copy(
                    position = getPositionPoint(point),
                    textHash = point.helper.computeTextHash(),
                    text = point.text.ifEmpty { point.helper.bindKey },
                    isResolved = true,
                )
            } else {
                point
            }
            return resolveAnchor(snapshot, helpers)
        }

        /**
         * 辅助方法：重新排序左右锚点，顺序交换时同步交换拖拽方向
         */
        private fun syncHandles() {
            // Swaps when orderRange returns the anchors in the other order. Example: dragging the
            // left handle past the right one makes the old end the new start; rightDragging then
            // becomes true, so later moves keep updating the anchor under the finger.
            val start = startHandleHelper ?: return
            val end = endHandleHelper ?: return
            val (ordered, reversed) = orderRange(start, end, getActiveHelpers())
            if (ordered !== start || reversed !== end) {
                startHandleHelper = ordered
                endHandleHelper = reversed
                val tmp = leftDragging
                leftDragging = rightDragging
                rightDragging = tmp
            }
        }


        /**
         * 辅助方法，检测传递进来的helper左右锚点的谁大谁小，最终交换位置
         */
        private fun orderRange(
            start: SelectionPoint,
            end: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ): Pair<SelectionPoint, SelectionPoint> {
            // Both anchors live: compare their index in the sorted helper list, and inside one
            // view compare offsets (equal offsets keep the given order). Otherwise compare
            // (adapter position, screen top) pairs, using snapshot values where present.
            val startIndex = indexOfHelper(start, helpers)
            val endIndex = indexOfHelper(end, helpers)
            if (startIndex >= 0 && endIndex >= 0) {
                return when {
                    startIndex < endIndex -> start to end
                    startIndex > endIndex -> end to start
                    start.offset <= end.offset -> start to end
                    else -> end to start
                }
            }
            val startPosition = getPositionPoint(start)
            val endPosition = getPositionPoint(end)
            return if (comparePoints(startPosition, endPosition) <= 0) {
                start to end
            } else {
                end to start
            }
        }

        /**
         * rv布局变化时刷新选择
         */
        private fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The layout arguments are not used; any layout change of a watched RecyclerView
            // triggers a full refresh.
            refreshSelection(allowSpan = true)
        }

        /**
         * 根据屏幕坐标查找对应的锚点，未命中时取垂直距离最近的helper
         */
        private fun findPositionAt(x: Float, y: Float): SelectionPoint? {
            // Maps a drag point to an anchor. The first active view that contains the point is
            // used directly. Otherwise the view whose vertical centre is closest to y is chosen
            // and the point is clamped into it. Example: a finger 40 px below the last view maps
            // to a character on that view's bottom line.
            val helpers = getActiveHelpers()
            val hit = helpers.firstOrNull { it.isPointInView(x, y) }
            if (hit != null) {
                val offset = hit.getOffsetForScreenPoint(x, y)
                if (offset >= 0) {
                    return hit.createPoint(offset)
                }
            }
            val nearest = helpers.minByOrNull { helper ->
                val location = IntArray(2)
                helper.textView.getLocationOnScreen(location)
                abs(location[1] + helper.textView.height / 2f - y)
            } ?: return null
            val location = IntArray(2)
            nearest.textView.getLocationOnScreen(location)
            val localY = (y - location[1]).coerceIn(0f, nearest.textView.height.toFloat())
            val localX = (x - location[0]).coerceIn(0f, nearest.textView.width.toFloat())
            // Offset is never negative here; an empty text gives an anchor at 0.
            val offset = nearest.getOffsetForLocalPoint(localX, localY).coerceAtLeast(0)
            return nearest.createPoint(offset)
        }


        /**
         * 返回排序之后的所有可用helper，只保留已挂载、已布局且属于当前rv的view
         */
        private fun getActiveHelpers(): List<MarkdownSelectionHelper> {
            // Keeps helpers that are attached, laid out and, when a primary RecyclerView is set,
            // inside it. They are sorted by adapter position and then screen top, and that order
            // defines the list indexes used throughout. Sorting calls getPositionInfo, which also
            // refreshes each helper's cached position.
            purgeDeadHelpers()
            val recycler = scrollView?.get()
            return helpers.mapNotNull { it.get() }
                .filter {
                    it.textView.isAttachedToWindow &&
                            it.textView.layout != null &&
                            (recycler == null || it.findParentRecyclerView() == recycler)
                }
                .sortedWith { first, second -> comparePosition(first, second) }
        }

        private fun comparePosition(
            first: MarkdownSelectionHelper,
            second: MarkdownSelectionHelper,
        ): Int {
            // Orders helpers by adapter position first and screen top second; the result's sign
            // decides the order.
            val firstPosition = first.getPositionInfo()
            val secondPosition = second.getPositionInfo()
            return if (firstPosition.first != secondPosition.first) {
                firstPosition.first - secondPosition.first
            } else {
                firstPosition.second - secondPosition.second
            }
        }

        /**
         * helper解绑时，将指向它的锚点记录为快照，便于之后重新匹配
         */
        fun refreshForHelper(helper: MarkdownSelectionHelper) {
            // Called from unbind after the helper has been unregistered. Anchors that point at it
            // become snapshots, and the selection is refreshed only if an anchor actually changed.
            val start = startHandleHelper
            val end = endHandleHelper
            val newStart = remapSelection(start, helper)
            val newEnd = remapSelection(end, helper)
            startHandleHelper = newStart
            endHandleHelper = newEnd
            if (newStart != start || newEnd != end) {
                refreshSelection(allowSpan = true)
            }
        }

        /**
         * 辅助方法，仅做内容跟新凝结，返回最新的引用，
         */
        private fun remapSelection(
            point: SelectionPoint?,
            helper: MarkdownSelectionHelper,
        ): SelectionPoint? {
            // Anchors that belong to other helpers, and null anchors, are returned unchanged.
            if (point == null || point.helper != helper) {
                return point
            }
            // Position and hash are read now, while the helper still holds its text; a snapshot
            // keeps them for later matching.
            val position = helper.getPositionInfo()
            val textHash = helper.computeTextHash()
            return point.copy(
                position = position,
                textHash = textHash,
                text = point.text.ifEmpty { helper.bindKey },
                isResolved = true,
            )
        }

        /**
         * Highlighting is always allowed when not scrolling. During a scroll it is allowed only
         * when both anchors are live and their helpers are still active.
         */
        private fun canShowMenu(
            start: SelectionPoint,
            end: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ): Boolean {
            if (!scrollActive) return true
            if (start.isResolved || end.isResolved) return false
            return helpers.contains(start.helper) && helpers.contains(end.helper)
        }

        /**
         * 清空所有锚点的映射状态，重置所有上下文
         */
        private fun dismissAll() {
            // Restores text and removes handles on every active helper, clears both anchors and
            // the drag flags, dismisses and discards the popup, and detaches all RecyclerView
            // listeners; later calls to refreshSelection then do nothing but dismiss again.
            val snapshot = getActiveHelpers()
            snapshot.forEach {
                it.restoreTextState()
                it.clearHandles()
            }
            startHandleHelper = null
            endHandleHelper = null
            leftDragging = false
            rightDragging = false
            onReset()
            popupWindow?.dismiss()
            popupWindow = null
            removeScrollListeners()
        }

        /**
         * 辅助方法：滚动回调
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            // Only the primary RecyclerView updates scrollActive, but a state change in any
            // watched ancestor still triggers a refresh. While scrolling, allowSpan is false so
            // the spans stay as they are.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (recyclerView === scrollView?.get()) {
                    scrollActive = newState != RecyclerView.SCROLL_STATE_IDLE
                }
                refreshSelection(allowSpan = !scrollActive)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll step moves the handles and the popup along with the text.
                refreshSelection(allowSpan = true)
            }
        }

        /**
         * 滚动布局变化视野回调
         */
        private val layoutChangeListener = View.OnLayoutChangeListener {
                // Forwards every layout change of a watched RecyclerView to onLayoutChange.
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom,
            ->
            onLayoutChange(
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom,
            )
        }


        /**
         * child（item）回调
         */
        private val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
            // A newly attached row may be the view that a snapshot anchor belongs to, so the
            // selection is re-resolved and redrawn.
            override fun onChildViewAttachedToWindow(view: View) {
                refreshSelection(allowSpan = true)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // child detach 时不做处理
            }
        }

        /**
         * 移除所有rv上注册的监听
         */
        private fun removeScrollListeners() {
            // distinct() avoids removing listeners twice when the same RecyclerView was watched
            // more than once.
            val views = scrollViews.mapNotNull { it.get() }.distinct()
            views.forEach { view ->
                view.removeOnScrollListener(scrollListener)
                view.removeOnLayoutChangeListener(layoutChangeListener)
                view.removeOnChildAttachStateChangeListener(attachStateListener)
            }
            scrollViews.clear()
            // scrollActive is reset only when the primary RecyclerView is gone; a live one keeps
            // its last scroll state.
            if (scrollView?.get() == null) {
                scrollActive = false
            }
            scrollView = null
        }

        /**
         * 拼接选中范围内的文本
         */
        private fun getCopyText(): String {
            // Orders the anchors and finds the helper index range they cover. Snapshot anchors are
            // placed by binary search on position. The text of each view in the range is joined
            // with '\n'. Example: start at offset 3 in "abcdef" and end at offset 2 in "xyz" in
            // the next view give "def\nxy".
            val start = startHandleHelper ?: return ""
            val end = endHandleHelper ?: return ""
            val helpers = getActiveHelpers()
            if (helpers.isEmpty()) return ""
            val (ordered, reversed) = orderRange(start, end, helpers)
            val startIndex = indexOfHelper(ordered, helpers)
            val endIndex = indexOfHelper(reversed, helpers)
            val resolvedStart = resolveStartIndex(ordered, helpers, startIndex)
            val resolvedEnd = resolveEndIndex(reversed, helpers, endIndex)
            // An empty or inverted range, or one that falls outside the list, yields an empty
            // string, and nothing is copied.
            if (resolvedStart < 0 || resolvedEnd < 0 || resolvedStart > resolvedEnd) return ""
            if (resolvedStart >= helpers.size || resolvedEnd >= helpers.size) return ""
            val builder = StringBuilder()
            for (index in resolvedStart..resolvedEnd) {
                val helper = helpers[index]
                // Reads the saved original when a view is highlighted, so the copied text is the
                // plain content and not the spanned copy.
                val content = helper.selectedText ?: helper.textView.text
                val text = content?.toString().orEmpty()
                if (text.isEmpty()) continue
                // The first view is cut at the start offset only when the start anchor is live; a
                // snapshot start means the selection begins at the first visible view, from
                // character 0.
                val segmentStart = if (index == resolvedStart && startIndex >= 0) {
                    ordered.offset.coerceIn(0, text.length)
                } else {
                    0
                }
                val segmentEnd = if (index == resolvedEnd) {
                    if (endIndex >= 0) {
                        reversed.offset.coerceIn(0, text.length)
                    } else {
                        text.length
                    }
                } else {
                    text.length
                }
                // Empty segments are skipped, so no blank lines are added between views.
                if (segmentStart >= segmentEnd) continue
                if (builder.isNotEmpty()) {
                    builder.append('\n')
                }
                builder.append(text.substring(segmentStart, segmentEnd))
            }
            return builder.toString()
        }

        private fun resolveStartIndex(
            point: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
            index: Int,
        ): Int {
            // A live anchor uses its list index. A snapshot maps to the first active helper at or
            // after its stored position, so a start that scrolled off begins the range at the next
            // visible view.
            if (index >= 0) return index
            val position = getPositionPoint(point)
            return binarySearchPosition(helpers, position)
        }

        private fun resolveEndIndex(
            point: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
            index: Int,
        ): Int {
            // For a snapshot end, the search returns the first helper at or after its position,
            // and minus one gives the last helper before it. Example: helper positions [2, 3, 5]
            // and a snapshot at 4 give 2 - 1 = 1, the view at position 3.
            if (index >= 0) return index
            val position = getPositionPoint(point)
            return binarySearchPosition(helpers, position) - 1
        }

        private fun binarySearchPosition(
            helpers: List<MarkdownSelectionHelper>,
            position: Pair<Int, Int>,
        ): Int {
            // Lower-bound search over helpers sorted by comparePosition: it returns the first
            // index whose (position, top) is not below the target, or helpers.size when all are
            // smaller.
            var low = 0
            var high = helpers.size
            while (low < high) {
                val mid = (low + high) ushr 1
                val midValue = helpers[mid]
                val midPosition = midValue.getPositionInfo()
                if (comparePoints(midPosition, position) < 0) {
                    low = mid + 1
                } else {
                    high = mid
                }
            }
            return low
        }

        private fun applySelectionSpans(
            start: SelectionPoint,
            end: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ) {
            // Every view is first returned to plain text and the line bounds are reset, so views
            // that left the range lose their highlight.
            helpers.forEach { it.restoreTextState() }
            minSelectionStart = Int.MAX_VALUE
            maxSelectionEnd = Int.MIN_VALUE
            val startIndex = indexOfHelper(start, helpers)
            val endIndex = indexOfHelper(end, helpers)
            if (helpers.isEmpty()) return

            val resolvedStart = resolveStartIndex(start, helpers, startIndex)
            val resolvedEnd = resolveEndIndex(end, helpers, endIndex)
            if (resolvedStart < 0 || resolvedEnd < 0 || resolvedStart > resolvedEnd) return
            for (index in resolvedStart..resolvedEnd) {
                val helper = helpers[index]
                val text = helper.textView.text
                val maxOffset = text?.length ?: 0
                if (maxOffset <= 0) continue
                // The first view starts at the start anchor's offset only if that anchor is live,
                // and the last view ends at the end offset only if that anchor is live; views in
                // between are highlighted fully.
                val segmentStart = if (index == resolvedStart && startIndex >= 0) {
                    start.offset.coerceIn(0, maxOffset)
                } else {
                    0
                }
                val segmentEnd = if (index == resolvedEnd && endIndex >= 0) {
                    end.offset.coerceIn(0, maxOffset)
                } else {
                    maxOffset
                }.coerceAtLeast(segmentStart)
                helper.applySpan(segmentStart, segmentEnd)
                // Grows the screen band of highlighted lines that the popup uses to avoid covering
                // the selection.
                updateTextBounds(helper, segmentStart, segmentEnd)
            }
        }

        /**
         * 根据左右锚点计算各helper的滑块位置，滚动时隐藏滑块
         */
        private fun updateHandles(
            start: SelectionPoint,
            end: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ) {
            // While scrolling, every handle is removed; the next refresh after scrolling stops
            // draws them again.
            if (scrollActive) {
                helpers.forEach { it.clearHandles() }
                return
            }
            // Snapshot anchors have no handle. computeHandleRect also returns null for an
            // off-screen anchor, which clears that side's handle.
            val startBounds = if (start.isResolved) null else computeHandleRect(start, isLeft = true)
            val endBounds = if (end.isResolved) null else computeHandleRect(end, isLeft = false)
            // Each helper receives a rect only for the anchor it owns; every other helper clears
            // that side.
            helpers.forEach { helper ->
                helper.updateHandles(
                    if (!start.isResolved && helper == start.helper) startBounds else null,
                    if (!end.isResolved && helper == end.helper) endBounds else null,
                )
            }
        }

        /**
         * Produces the caret's screen x and the screen top and bottom of its line, or null when
         * the view has no layout or no text, or the point lies outside the view's visible rect.
         */
        private fun computeHandleRect(point: SelectionPoint, isLeft: Boolean): LineBounds? {
            val helper = point.helper
            val layout = helper.textView.layout ?: return null
            val visible = Rect()
            if (!helper.textView.getGlobalVisibleRect(visible)) return null
            val text = helper.textView.text ?: return null
            val textLength = text.length
            if (textLength <= 0) return null
            val safeOffset = point.offset.coerceIn(0, textLength)
            // The line is looked up with an index of at most length - 1, so an anchor placed after
            // the last character still belongs to the last line.
            val index = safeOffset.coerceIn(0, (textLength - 1).coerceAtLeast(0))
            val line = layout.getLineForOffset(index)
            // Keeps the offset within that line before measuring x, so the caret stays on the line
            // found above.
            val clampedOffset = clampIndex(
                safeOffset,
                layout.getLineStart(line),
                layout.getLineEnd(line),
            )
            val primary = layout.getPrimaryHorizontal(clampedOffset)
            val top = layout.getLineTop(line)
            val bottom = layout.getLineBottom(line)
            val location = IntArray(2)
            helper.textView.getLocationOnScreen(location)
            // Screen x = view origin + padding - scroll + caret x. Example: origin 100, padding
            // 16, scroll 0 and caret 42.4 give 158.
            val x = location[0] + helper.textView.totalPaddingLeft -
                helper.textView.scrollX + primary.roundToInt()
            val y1 = location[1] + helper.textView.totalPaddingTop -
                helper.textView.scrollY + top
            val y2 = location[1] + helper.textView.totalPaddingTop -
                helper.textView.scrollY + bottom
            // The handle is not drawn when its caret lies horizontally outside the visible rect,
            // or when its line is entirely above or below it.
            if (x < visible.left || x > visible.right || y2 < visible.top || y1 > visible.bottom) {
                return null
            }
            return LineBounds(x, y1, y2, isLeft)
        }

        /**
         * Like computeHandleRect, but returns the caret's screen x with the line top. It also
         * requires the view to be attached, and it rejects the point when that single top y lies
         * outside the visible rect. Used to anchor the popup.
         */
        private fun getCharPoint(point: SelectionPoint): Pair<Int, Int>? {
            val helper = point.helper
            if (!helper.textView.isAttachedToWindow) return null
            val visible = Rect()
            if (!helper.textView.getGlobalVisibleRect(visible)) return null
            val layout = helper.textView.layout ?: return null
            val text = helper.textView.text ?: return null
            val textLength = text.length
            if (textLength <= 0) return null
            val safeOffset = point.offset.coerceIn(0, textLength)
            val index = safeOffset.coerceIn(0, (textLength - 1).coerceAtLeast(0))
            val line = layout.getLineForOffset(index)
            val primary = layout.getPrimaryHorizontal(safeOffset)
            val top = layout.getLineTop(line)
            val location = IntArray(2)
            helper.textView.getLocationOnScreen(location)
            val x = location[0] + helper.textView.totalPaddingLeft -
                helper.textView.scrollX + primary.roundToInt()
            val y = location[1] + helper.textView.totalPaddingTop -
                helper.textView.scrollY + top
            if (x < visible.left || x > visible.right || y < visible.top || y > visible.bottom) {
                return null
            }
            return x to y
        }

        /**
         * Widens the selection band to cover this view's highlighted lines in screen coordinates.
         */
        private fun updateTextBounds(helper: MarkdownSelectionHelper, start: Int, end: Int) {
            if (start >= end) return
            val layout = helper.textView.layout ?: return
            val text = helper.textView.text ?: return
            val textLength = text.length
            if (textLength <= 0) return
            val maxIndex = textLength - 1
            val s = start.coerceIn(0, maxIndex)
            // end is exclusive, so the last selected character is end - 1. This keeps a range
            // ending exactly at a line start from counting the following line.
            val e = (end - 1).coerceIn(0, maxIndex)
            val startLine = layout.getLineForOffset(s)
            val endLine = layout.getLineForOffset(e)
            val location = IntArray(2)
            helper.textView.getLocationOnScreen(location)
            val top = location[1] + helper.textView.totalPaddingTop - helper.textView.scrollY +
                layout.getLineTop(startLine)
            val bottom = location[1] + helper.textView.totalPaddingTop - helper.textView.scrollY +
                layout.getLineBottom(endLine)
            minSelectionStart = min(minSelectionStart, top)
            maxSelectionEnd = max(maxSelectionEnd, bottom)
        }

        /**
         * Places the popup above or below the selected lines, inside the visible bounds. It is
         * dismissed while scrolling or when neither anchor is visible. popupWindow is kept, so a
         * later refresh shows it again.
         */
        private fun updatePopupPosition(start: SelectionPoint, end: SelectionPoint) {
            if (scrollActive) {
                popupWindow?.dismiss()
                return
            }
            val popup = popupWindow ?: return
            val startPoint = if (!start.isResolved) getCharPoint(start) else null
            val endPoint = if (!end.isResolved) getCharPoint(end) else null
            if (startPoint == null && endPoint == null) {
                if (popup.isShowing) {
                    popup.dismiss()
                }
                return
            }
            val startHandle = computeHandleRect(start, isLeft = true)
            val endHandle = computeHandleRect(end, isLeft = false)
            // The popup is attached to the start anchor's view when that anchor is visible,
            // otherwise to the end anchor's view.
            val anchorView = startPoint?.let { start.helper.textView }
                ?: end.helper.textView
            // Re-showing is skipped while the activity is finishing or destroyed, or while the
            // anchor has no window token; a BadTokenException is caught, and the method returns in
            // all three cases.
            if (!popup.isShowing) {
                val activity = anchorView.context as? Activity
                if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                    return
                }
                if (anchorView.windowToken == null) {
                    return
                }
                try {
                    popup.showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, 0)
                } catch (exception: WindowManager.BadTokenException) {
                    return
                }
            }
            val anchor = startPoint ?: endPoint ?: return
            // The popup is centred between the two caret positions when both are visible,
            // otherwise on the one that is.
            val centerX = if (startPoint != null && endPoint != null) {
                (startPoint.first + endPoint.first) / 2
            } else {
                anchor.first
            }
            val rawTop = if (startPoint != null && endPoint != null) {
                min(startPoint.second, endPoint.second)
            } else {
                anchor.second
            }
            val rawBottom = when {
                startHandle != null && endHandle != null -> {
                    max(startHandle.bottom, endHandle.bottom)
                }
                startHandle != null -> startHandle.bottom
                endHandle != null -> endHandle.bottom
                else -> rawTop
            }
            // The highlighted band's edges are used when known; otherwise the caret tops and
            // handle bottoms are used.
            val lineTop = if (minSelectionStart != Int.MAX_VALUE) minSelectionStart else rawTop
            val lineBottom = if (maxSelectionEnd != Int.MIN_VALUE) maxSelectionEnd else rawBottom
            val bounds = getVisibleBounds(anchorView)
            val minTop = bounds.top + menuVerticalMargin
            val maxBottom = bounds.bottom - menuVerticalMargin
            val popupWidth = measureWidth(popup)
            val popupHeight = measureHeight(popup)
            // The candidate above ends menuGap over the band. The candidate below starts
            // menuPadding + menuGap under it.
            val topPosition = lineTop - popupHeight - menuGap
            val bottomPosition = lineBottom + menuPadding + menuGap
            val okTop = topPosition >= minTop
            val okBottom = bottomPosition + popupHeight <= maxBottom
            val maxTop = max(minTop, maxBottom - popupHeight)
            // Above is used if it fits and does not cover the band; below comes next; then
            // whichever side at least fits. If neither fits, both candidates are clamped into the
            // bounds and the first that does not overlap wins, defaulting to above. Example:
            // minTop 8, lineTop 50, height 60 and gap 10 give topPosition -20, which does not fit,
            // so below is tried.
            val adjustedTop = when {
                !okTop || rangesOverlap(topPosition, popupHeight, lineTop, lineBottom) -> {
                    when {
                        !okBottom || rangesOverlap(bottomPosition, popupHeight, lineTop, lineBottom) -> {
                            when {
                                okTop -> topPosition
                                okBottom -> bottomPosition
                                else -> {
                                    val topCandidate = (lineTop - popupHeight - menuGap).coerceIn(minTop, maxTop)
                                    val bottomCandidate = (lineBottom + menuPadding + menuGap).coerceIn(minTop, maxTop)
                                    if (!rangesOverlap(topCandidate, popupHeight, lineTop, lineBottom)) {
                                        topCandidate
                                    } else if (!rangesOverlap(bottomCandidate, popupHeight, lineTop, lineBottom)) {
                                        bottomCandidate
                                    } else {
                                        topCandidate
                                    }
                                }
                            }
                        }

                        else -> bottomPosition
                    }
                }

                else -> topPosition
            }
            // The final clamp keeps the popup inside the visible bounds, even when it then covers
            // the selection.
            val finalTop = adjustedTop.coerceIn(minTop, maxTop)
            // The horizontal margin reuses menuVerticalMargin. The centred x is clamped so the
            // popup stays inside the bounds; maxX is at least minX when the popup is wider than
            // the space.
            val minX = bounds.left + menuVerticalMargin
            val maxX = max(minX, bounds.right - menuVerticalMargin - popupWidth)
            val x = (centerX - popupWidth / 2).coerceIn(minX, maxX)
            popup.update(x, finalTop, popupWidth, popupHeight)
        }

        private fun measureHeight(popup: PopupWindow): Int {
            // The popup was created with WRAP_CONTENT, a negative constant, so the height is taken
            // by measuring the content unconstrained; the result is at least 1.
            val height = popup.height
            if (height > 0) return height
            val content = popup.contentView ?: return 0
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            return max(content.measuredHeight, 1)
        }

        private fun measureWidth(popup: PopupWindow): Int {
            // Same approach as measureHeight, for the width.
            val width = popup.width
            if (width > 0) return width
            val content = popup.contentView ?: return 0
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            return max(content.measuredWidth, 1)
        }

        /**
         * Half-open overlap test. Example: a popup at top 40 with height 20 against the band
         * 55..80 gives 40 < 80 and 60 > 55, so they overlap.
         */
        private fun rangesOverlap(top: Int, height: Int, start: Int, end: Int): Boolean {
            return top < end && top + height > start
        }

        /**
         * Uses the popup content's on-screen box, edges inclusive; a hidden or missing popup never
         * contains the point.
         */
        private fun isPointInPopup(popup: PopupWindow?, x: Float, y: Float): Boolean {
            if (popup == null || !popup.isShowing) return false
            val content = popup.contentView ?: return false
            val location = IntArray(2)
            content.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + content.width
            val bottom = top + content.height
            return x >= left && x <= right && y >= top && y <= bottom
        }

        private fun copyAndDismiss(context: Context) {
            // The text is built before dismissAll clears the anchors and restores the views; after
            // dismissAll there would be nothing left to copy.
            val text = getCopyText()
            if (text.isNotBlank()) {
                // The success toast appears only when the clipboard write succeeded; blank
                // selections are not copied, but the selection is dismissed either way.
                if (copyToClipboard(context, text)) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.ai_faqs_detail_copy_success),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
            dismissAll()
        }

        private fun copyToClipboard(context: Context, value: String): Boolean {
            // Returns false when the clipboard service is missing or setPrimaryClip throws.
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: return false
            return runCatching {
                manager.setPrimaryClip(ClipData.newPlainText("ai_faqs_markdown", value))
                true
            }.getOrElse {
                false
            }
        }

        private fun showPopup() {
            // Reuses the existing popup or creates one, and shows it at the screen origin;
            // updatePopupPosition later moves and resizes it with update().
            val popup = popupWindow ?: createPopup().also { popupWindow = it }
            val view = startHandleHelper?.helper?.textView ?: return
            if (!popup.isShowing) {
                popup.showAtLocation(view, Gravity.TOP or Gravity.START, 0, 0)
            }
        }

        private fun createPopup(): PopupWindow {
            // Without an anchor helper or context, an empty PopupWindow is returned.
            val helper = startHandleHelper?.helper ?: endHandleHelper?.helper ?: return PopupWindow()
            val context = helper.textView.context ?: return PopupWindow()
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = DisplayUtils.dpToPxInt(12).toFloat()
                    setColor(MENU_BACKGROUND)
                }
                setPadding(
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(10),
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(10),
                )
            }
            container.addView(
                createMenuItem(context, R.string.common_copy) {
                    copyAndDismiss(context)
                }
            )
            // The popup wraps its content and is neither focusable nor outside-touchable, so it
            // does not take focus from the screen; touches inside still reach the copy item.
            return PopupWindow(
                container,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false,
            ).apply {
                isOutsideTouchable = false
                isFocusable = false
                isTouchable = true
                setBackgroundDrawable(null)
            }
        }

        private fun createMenuItem(
            context: Context,
            textRes: Int,
            action: () -> Unit
        ): TextView {
            // Builds one white, centred menu entry whose click runs the given action.
            return TextView(context).apply {
                text = context.getString(textRes)
                setTextColor(Color.WHITE)
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(
                    DisplayUtils.dpToPxInt(14),
                    DisplayUtils.dpToPxInt(8),
                    DisplayUtils.dpToPxInt(14),
                    DisplayUtils.dpToPxInt(8),
                )
                setOnClickListener { action() }
            }
        }

        private fun createDivider(context: Context): View {
            return View(context).apply {
                setBackgroundColor(Color.parseColor("#55FFFFFF"))
                layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPxInt(1),
                    DisplayUtils.dpToPxInt(18),
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
        }

        /**
         * When more than one watched RecyclerView is shown and visible, the one with the largest
         * visible area bounds the popup. Otherwise the anchor's root view's screen rect is used.
         */
        private fun getVisibleBounds(anchor: View): Rect {
            val views = scrollViews.mapNotNull { it.get() }.distinct()
            val rects = views.mapNotNull { recycler ->
                val rect = Rect()
                if (recycler.isShown && recycler.getGlobalVisibleRect(rect)) {
                    rect
                } else {
                    null
                }
            }
            if (rects.size > 1) {
                return rects.maxBy { it.width() * it.height() }
            }
            val root = anchor.rootView
            val location = IntArray(2)
            root.getLocationOnScreen(location)
            return Rect(
                location[0],
                location[1],
                location[0] + root.width,
                location[1] + root.height,
            )
        }

        private fun attachRecycler(recycler: RecyclerView?) {
            // Listeners from any previous selection are removed first. Then the enclosing
            // RecyclerView and each ancestor RecyclerView are watched, so scrolling an outer list
            // also refreshes the selection.
            removeScrollListeners()
            if (recycler == null) return
            watchRecycler(recycler)
            var parent = recycler.parent
            while (parent is View) {
                if (parent is RecyclerView) {
                    watchRecycler(parent)
                }
                parent = parent.parent
            }
            scrollView = WeakReference(recycler)
        }

        /**
         * Records the RecyclerView for later removal and adds the scroll, layout and child-attach
         * listeners.
         */
        private fun watchRecycler(recycler: RecyclerView) {
            scrollViews.add(WeakReference(recycler))
            recycler.addOnScrollListener(scrollListener)
            recycler.addOnLayoutChangeListener(layoutChangeListener)
            recycler.addOnChildAttachStateChangeListener(attachStateListener)
        }

        private fun purgeDeadHelpers() {
            helpers.removeAll { it.get() == null }
        }

        /**
         * Creates a live anchor at the offset, capturing the helper's current position, text hash
         * and bindKey so it can later be frozen into a snapshot.
         */
        private fun MarkdownSelectionHelper.createPoint(offset: Int): SelectionPoint {
            return SelectionPoint(
                this,
                offset,
                getPositionInfo(),
                computeTextHash(),
                bindKey,
                false,
            )
        }

        private const val HANDLE_SIZE_SCALE = 2f
        /**
         * Popup spacing in pixels, converted from dp with DisplayUtils: the gap between the popup
         * and the selected lines, the margin kept from the edges of the visible bounds, and extra
         * space below the lines.
         */
        private val menuGap = DisplayUtils.dpToPxInt(10)
        private val menuVerticalMargin = DisplayUtils.dpToPxInt(8)
        /**
         * handleWidth is the drawn handle's width; handleOffset is how far the touch target
         * extends beyond it on every side.
         */
        private val handleWidth = DisplayUtils.dpToPxCached(2f)
        private val menuPadding = DisplayUtils.dpToPxInt(16)
        private val arrowSize = DisplayUtils.dpToPxInt(10)
        private val handleOffset = DisplayUtils.dpToPxCached(12f)
        private val handleColor = Color.parseColor("#F33B56")

        fun getHandleColor(): Int = handleColor
        fun getHandleWidth(): Int = handleWidth
        fun getHandleOffset(): Int = handleOffset

        /**
         * A snapshot anchor returns -1 even if its helper is in the list, so callers fall back to
         * position-based ordering.
         */
        private fun indexOfHelper(point: SelectionPoint, helpers: List<MarkdownSelectionHelper>): Int {
            if (point.isResolved) return -1
            return helpers.indexOf(point.helper)
        }

        /**
         * Snapshots use their stored position. A live anchor whose view is detached or not laid
         * out also uses the position stored at creation. Otherwise the current position is read
         * from the view.
         */
        private fun getPositionPoint(point: SelectionPoint): Pair<Int, Int> {
            if (point.isResolved) {
                return point.position
            }
            val helper = point.helper
            if (!helper.textView.isAttachedToWindow || helper.textView.layout == null) {
                return point.position
            }
            return helper.getPositionInfo()
        }

        /**
         * Compares (adapter position, screen top) pairs, first by position and then by top, and
         * returns -1, 0 or 1.
         */
        private fun comparePoints(first: Pair<Int, Int>, second: Pair<Int, Int>): Int {
            if (first.first > second.first) return 1
            if (first.first < second.first) return -1
            if (first.second > second.second) return 1
            if (first.second < second.second) return -1
            return 0
        }

        /**
         * Tries to re-attach a snapshot to an active helper. The first choice is a matching
         * bindKey, then the same position and text hash, then the same adapter position and hash.
         * The offset is kept and the new view's position, hash and bindKey are taken. Without a
         * match the snapshot is returned unchanged.
         */
        private fun resolveAnchor(
            point: SelectionPoint,
            helpers: List<MarkdownSelectionHelper>,
        ): SelectionPoint {
            if (!point.isResolved) return point
            val textMatch = helpers.firstOrNull {
                point.text.isNotEmpty() && it.bindKey == point.text
            }
            val targetIndex = point.position.first
            val exactMatch = helpers.firstOrNull {
                it.getPositionInfo() == point.position && it.computeTextHash() == point.textHash
            }
            val relaxedMatch = helpers.firstOrNull {
                val pos = it.getPositionInfo()
                targetIndex != Int.MAX_VALUE && pos.first == targetIndex &&
                    it.computeTextHash() == point.textHash
            }
            val resolved = textMatch ?: exactMatch ?: relaxedMatch ?: return point
            val position2 = resolved.getPositionInfo()
            val hash = resolved.computeTextHash()
            return point.copy(
                helper = resolved,
                offset = point.offset,
                position = position2,
                textHash = hash,
                text = resolved.bindKey,
                isResolved = false,
            )
        }

        /**
         * Clamps value into [min, max], checking the lower bound first.
         */
        private fun clampIndex(value: Int, min: Int, max: Int): Int {
            if (value < min) return min
            if (value > max) return max
            return value
        }

        /**
         * The three ranges are the Unicode CJK Unified Ideographs, Extension A and Compatibility
         * Ideographs blocks; only these count as CJK for the 3-character initial selection.
         */
        private fun isCjkCodePoint(codePoint: Int): Boolean {
            return codePoint in 0x4E00..0x9FFF ||
                codePoint in 0x3400..0x4DBF ||
                codePoint in 0xF900..0xFAFF
        }
    }
}
