/*
 * Shows a placeholder list built entirely from XML attributes: a row layout, a row count, an
 * orientation, spanCount and spanCountLand, outer margins, divider widths, an optional header and
 * a dark-mode/color-level pair. The constructor reads them, and updateLayout builds the layout
 * manager, an adapter that wraps each row in a SkeletonConstraintLayout, and two item decorations.
 * A header, when present, sits at adapter position 0. The span lookup, the spacing decoration and
 * the adapter all treat that position specially and shift later positions by one. Dark-mode
 * changes go from this view to the adapter, which rebinds rows and hands the pair to each row
 * wrapper.
 */
package com.solrino.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.solrino.common.R

class SkeletonRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), DarkModeAware {
    private var itemLayout = 0
    private var itemCount = 0
    private var layoutOrientation = LinearLayoutManager.VERTICAL
    private var itemMarginTop = 0
    private var itemMarginBottom = 0
    private var itemMarginLeft = 0
    private var itemMarginRight = 0
    private var spanCount = 1
    private var spanCountLand = 1
    private var horizontalDividerWidth = 0
    private var verticalDividerWidth = 0
    private var headerLayout = 0
    private var darkMode = 0
    private var colorLevel = 0

    init {
        // Without attrs every field keeps its default, giving a one-column vertical list with zero
        // rows.
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SkeletonRecyclerView)
            itemLayout = typedArray.getResourceId(R.styleable.SkeletonRecyclerView_itemLayout, 0)
            itemCount = typedArray.getInt(R.styleable.SkeletonRecyclerView_itemCount, 0)
            layoutOrientation = typedArray.getInt(
                R.styleable.SkeletonRecyclerView_layoutOrientation, LinearLayoutManager.VERTICAL
            )
            itemMarginTop = typedArray.getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginTop, 0)
            itemMarginBottom = typedArray.getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginBottom, 0)
            itemMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginLeft, 0)
            itemMarginRight = typedArray.getDimensionPixelSize(R.styleable.SkeletonRecyclerView_itemMarginRight, 0)
            spanCount = typedArray.getInt(R.styleable.SkeletonRecyclerView_spanCount, 1)
            spanCountLand = typedArray.getInt(R.styleable.SkeletonRecyclerView_spanCountLand, 1)
            horizontalDividerWidth = typedArray.getDimensionPixelSize(
                R.styleable.SkeletonRecyclerView_horizontalDividerWidth, 0
            )
            verticalDividerWidth = typedArray.getDimensionPixelSize(
                R.styleable.SkeletonRecyclerView_verticalDividerWidth, 0
            )
            headerLayout = typedArray.getResourceId(R.styleable.SkeletonRecyclerView_headerLayout, 0)
            darkMode = typedArray.getInt(R.styleable.SkeletonRecyclerView_darkMode, 0)
            colorLevel = typedArray.getInt(R.styleable.SkeletonRecyclerView_colorLevel, 0)
            typedArray.recycle()
        }
        updateLayout()
    }

    @SuppressLint("WrongConstant")
    private fun updateLayout() {
        // When RecyclerViewSkeletonScreen.a(context) is true, the item count is scaled first and then spanCountLand
        // replaces spanCount.
        if (RecyclerViewSkeletonScreen.a(context)) {
            // 横屏情况下，适配列数
            if (this.spanCount > 0) {
                // Example: spanCount 2, spanCountLand 4 and itemCount 6 give 6 * (4 / 2) = 12
                // rows, so the wider grid still shows three full rows.
                this.itemCount *= spanCountLand / spanCount
            }
            this.spanCount = spanCountLand
        }
        // 初始化布局方向
        val layoutManager = if (spanCount > 1) {
            // More than one span picks a grid. The lookup below then makes the header fill a whole
            // row, so placeholder items start on a fresh row.
            GridLayoutManager(getContext(), spanCount, layoutOrientation, false)
        } else {
            LinearLayoutManager(getContext(), layoutOrientation, false)
        }
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (hasHeader() && position == 0) spanCount else 1
                }
            }
        }
        this.layoutManager = layoutManager
        // 设置适配器
        val finalHeaderLayout = if (headerLayout == 0) null else headerLayout
        // A zero header id becomes null so the adapter's hasHeader sees no header layout.
        val adapter = SkeletonAdapter(itemLayout, finalHeaderLayout, itemCount, darkMode, colorLevel)
        this.adapter = adapter
        // 间隔
        addItemDecoration(MarginItemDecoration(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom))
        // RecyclerView adds up the offsets of every decoration, so these divider offsets stack on
        // the margins added just above. updateLayout is called only from init, so each decoration
        // is added once.
        addItemDecoration(SpacingItemDecoration(horizontalDividerWidth, verticalDividerWidth))
        // 防止拖动效果
        overScrollMode = OVER_SCROLL_NEVER
    }

    private fun hasHeader(): Boolean {
        // False whenever the current adapter is missing or is not a SkeletonAdapter.
        return (adapter as? SkeletonAdapter)?.hasHeader() == true
    }

    /**
     * Serves itemCount placeholder rows, plus one header row at position 0 when a header is set.
     * Each row is a wrapper view holding the inflated or supplied content.
     */
    inner class SkeletonAdapter(
        private val itemLayoutId: Int,
        private val headerLayoutId: Int?,
        private val itemCount: Int,
        private var darkMode: Int,
        private var colorLevel: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var headerViewType = 0
        private val itemViewType = 1
        private var headerView: View? = null
        override fun getItemCount(): Int {
            return if (hasHeader()) itemCount + 1 else itemCount
        }

        /**
         * A header exists if a layout id was given or a view was set. A set view takes priority
         * when the header row is created.
         */
        fun hasHeader(): Boolean = headerLayoutId != null || headerView != null

        override fun getItemViewType(position: Int): Int {
            return if (hasHeader() && position == 0) {
                headerViewType
            } else itemViewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            // Only SkeletonConstraintLayout wrappers get the pair. A header built from headerView
            // is a plain ConstraintLayout and is skipped, and a pair of zeros leaves rows as
            // inflated.
            if (itemView is SkeletonConstraintLayout) {
                if (darkMode == 0 && colorLevel == 0) {
                    return
                }
                itemView.setDarkModeColorLevel(darkMode, colorLevel)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == headerViewType) {
                val viewGroup: ViewGroup = if (headerView != null) {
                    // The header view goes into a new ConstraintLayout whose
                    // RecyclerView.LayoutParams copy the header's width and height, so the row is
                    // measured like the header.
                    val constraintLayout = ConstraintLayout(getContext())
                    headerView?.let {
                        it.layoutParams?.let { layp ->
                            constraintLayout.layoutParams = RecyclerView.LayoutParams(
                                layp.width, layp.height)
                        }
                    }
                    constraintLayout.addView(headerView)
                    constraintLayout
                } else {
                    val through = SkeletonConstraintLayout(parent.context)
                    // Reached only when headerLayoutId is non-null, because hasHeader is false
                    // when both header sources are absent.
                    inflateLayoutInto(parent, through, headerLayoutId)
                    through
                }
                HeaderViewHolder(viewGroup)
            } else {
                val through = SkeletonConstraintLayout(parent.context)
                inflateLayoutInto(parent, through, itemLayoutId)
                ItemViewHolder(through)
            }
        }

        private fun inflateLayoutInto(
            parent: ViewGroup?, through: SkeletonConstraintLayout?, layoutId: Int?
        ) {
            if (parent == null || through == null || layoutId == null) return
            // Inflating against parent without attaching lets the layout's root attributes produce
            // layout params. These are then moved onto the wrapper so the row takes the root's
            // size.
            val inflate = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            val layoutParams = inflate.layoutParams
            if (layoutParams != null) {
                through.layoutParams = layoutParams
            }
            through.addView(inflate)
        }

        fun getColorLevel(): Int {
            return colorLevel
        }

        fun getDarkMode(): Int {
            return darkMode
        }

        fun setColorLevel(colorLevel: Int) {
            this.colorLevel = colorLevel
        }

        fun setDarkMode(darkMode: Int) {
            this.darkMode = darkMode
        }

        /**
         * 添加表头View
         *
         * @param headerView The Header view to be added
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setHeaderView(headerView: View?) {
            // Setting null removes the header only when no headerLayoutId was given. A full
            // refresh is needed because both the count and position 0's view type change.
            this.headerView = headerView
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
            this.darkMode = darkMode
            this.colorLevel = colorLevel
            // The pair is stored even when both values are zero, but rows are rebound only for a
            // non-zero pair.
            if (darkMode == 0 && colorLevel == 0) {
                return
            }
            notifyDataSetChanged()
        }

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Gives every row, header included, the same fixed margins on all four sides.
     */
    class MarginItemDecoration(
        private val left: Int, private val top: Int, private val right: Int, private val bottom: Int
    ) : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: State
        ) {
            outRect.set(left, top, right, bottom)
        }
    }

    inner class SpacingItemDecoration(
        private val horizontalDividerWidth: Int, private val verticalDividerWidth: Int
    ) : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: State
        ) {
            var position = parent.getChildAdapterPosition(view)
            val layoutManager = parent.layoutManager
            // With a header, position 0 gets no spacing. Later positions shift down by one
            // so the first item counts as column 0.
            if (hasHeader() && position == 0) {
                // 跳过Header
                return
            }
            // 当存在 header 时，修正 position
            if (hasHeader()) {
                position--
            }
            // GridLayoutManager must be checked first because it extends LinearLayoutManager.
            if (layoutManager is GridLayoutManager) {
                val spanCount = layoutManager.spanCount
                val orientation = layoutManager.orientation
                applyGridOffsets(outRect, position, spanCount, orientation == LinearLayoutManager.VERTICAL)
            } else if (layoutManager is LinearLayoutManager) {
                val orientation = layoutManager.orientation
                // Row count without the header, so the last placeholder row is still recognised
                // after the position shift.
                val itemCount = (parent.adapter?.itemCount ?: 0) - (if (hasHeader()) 1 else 0)
                applyLinearOffsets(
                    outRect, position, orientation == LinearLayoutManager.VERTICAL, itemCount
                )
            }
        }

        private fun applyGridOffsets(rect: Rect, position: Int, spanCount: Int, isVertical: Boolean) {
            if (isVertical) {
                // Insets are split so each cell loses the same total width. With spanCount 3 and
                // horizontalDividerWidth 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
                // 20/0, leaving a 30-pixel gap between neighbours.
                val column = position % spanCount
                rect.left = column * horizontalDividerWidth / spanCount
                rect.right = horizontalDividerWidth - (column + 1) * horizontalDividerWidth / spanCount
                // Only the first row, positions below spanCount, has no top gap.
                if (position >= spanCount) rect.top = verticalDividerWidth
            } else {
                // In a horizontal grid, positions fill a column top to bottom. The first in a
                // column has no top half and the last has no bottom half, so with spanCount 2 and
                // width 20, positions 0 and 1 get top/bottom of 0/10 and 10/0.
                rect.top = if (position % spanCount == 0) 0 else horizontalDividerWidth / 2
                rect.bottom = if ((position + 1) % spanCount == 0) 0 else horizontalDividerWidth / 2
                // The first column has no left half, while every column keeps a right half.
                rect.left = if (position < spanCount) 0 else verticalDividerWidth / 2
                rect.right = verticalDividerWidth / 2
            }
        }

        private fun applyLinearOffsets(
            rect: Rect, position: Int, isVertical: Boolean, itemCount: Int
        ) {
            if (isVertical) {
                // Half the divider on each side of an inner boundary adds up to one full divider:
                // width 16 over three rows gives top/bottom of 0/8, 8/8 and 8/0.
                rect.top = if (position == 0) 0 else horizontalDividerWidth / 2
                rect.bottom = if (position == itemCount - 1) 0 else horizontalDividerWidth / 2
            } else {
                rect.left = if (position == 0) 0 else verticalDividerWidth / 2
                rect.right = if (position == itemCount - 1) 0 else verticalDividerWidth / 2
            }
        }
    }

    override fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
        // The pair is kept on this view and passed to the adapter, which decides whether to
        // rebind.
        this.darkMode = darkMode
        this.colorLevel = colorLevel
        val adapter = adapter
        if (adapter is SkeletonAdapter) {
            adapter.setDarkModeColorLevel(darkMode, colorLevel)
        }
    }

    /**
     * 设置表头View
     * @param headerView 表头View
     */
    fun setHeaderView(headerView: View?) {
        val adapter = adapter
        val skeletonAdapter = if (adapter is SkeletonAdapter) adapter else null
        skeletonAdapter?.setHeaderView(headerView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false without calling super skips RecyclerView's touch handling. Touches then
        // do not scroll the list, and the event is left unconsumed for the parent.
        return false
    }
}
