/*
 * Shows traffic-card packages in a RecyclerView, each row with its price, title, duration, an
 * optional price-rule line and a discount tag, and keeps one selected row by index. Tapping an
 * unselected row moves selectedPosition, rebinds the old and new rows, then reports the package to
 * itemClickListener. A tap on the price-rule area is reported through its own listener and leaves
 * the selection unchanged. Only the selected row shows its equity tag list. While attached, an
 * item touch listener turns off dragging of bottomSheetBehavior so a scrollable tag list scrolls
 * instead of the sheet; the caller must set bottomSheetBehavior for this to take effect.
 */
package com.solrino.room.trafficcard.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.DataWarmPackResp
import com.solrino.room.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.isGone
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.makeInvisible
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.ext.show
import ui.click.DebouncedClickListener

/**
 * 流量卡套餐适配器
 */
class TrafficCardPackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for all rows; click handlers index into it by the holder's position at click
     * time, and replacePackages swaps its contents in place.
     */
    var packages: MutableList<DataWarmPackResp> = ArrayList()
    /**
     * Index into packages, not an id; it starts at 0, so the first package counts as selected
     * before any tap.
     */
    var selectedPosition: Int = 0
    var itemClickListener: TrafficCardPackListener? = null
    /**
     * Set from outside; the touch listener flips its draggable flag, and when it is null no touch
     * handling starts at all.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var touchListener: NestedScrollTouchListener? = null

    private fun isValidPosition(position: Int) = position >= 0 && position < packages.size

    override fun getItemCount(): Int = packages.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Reuses an existing listener instance so a repeat attach does not build a second one.
        touchListener = touchListener ?: NestedScrollTouchListener()
        recyclerView.addOnItemTouchListener(touchListener!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PackageViewHolder) return
        val data = packages[position]

        holder.priceText.text = NumberFormatUtil.formatNumber(data.gold)
        holder.titleText.text = data.name
        holder.timeText.text = data.durationName.orEmpty()
        // Must be set before updateSelection runs below, because that method reads this visibility
        // to choose the title constraints.
        holder.ruleGroup.visibility = if (data.isShowRealPriceWeight()) View.VISIBLE else View.GONE
        val isPriceRise = data.isPriceRise()
        // Chooses the rise or discount template, fills it with realPriceWeightConvert, and renders
        // the result as compact HTML.
        val describeText = StringResUtil.getString(
            if (isPriceRise) {
                R.string.live_traffic_card_price_rise
            } else {
                R.string.live_traffic_card_price_discount
            }, data.realPriceWeightConvert
        )
        holder.priceDescribeText.text =
            HtmlCompat.fromHtml(describeText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        holder.priceRuleIcon.setBackgroundResource(
            if (isPriceRise) {
                R.drawable.icon_traffic_card_rule_rise
            } else {
                R.drawable.icon_traffic_card_rule_sale
            }
        )
        val discount = data.discountCornerMarking.orEmpty()
        holder.discountTagText.text = discount
        holder.discountTagText.setVisibleOrHidden(data.isShowDiscountCorner())
        val isSelected = selectedPosition == position
        holder.bindEquityTags(data, isSelected)
        // Runs after the discount tag's visibility is set, because updateSelection may turn a gone
        // tag into an invisible placeholder.
        holder.updateSelection(isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_traffic_card_package, parent, false)
        val holder = PackageViewHolder(view)
        holder.itemView.setOnClickListener {
            // Position is read at tap time rather than captured at bind, because rows can shift
            // after binding.
            val adapterPos = holder.adapterPosition
            val currentData = packages[adapterPos]
            // Tapping the row that is already selected neither rebinds nor notifies the listener.
            if (adapterPos == selectedPosition) {
                return@setOnClickListener
            }

            val previous = selectedPosition
            selectedPosition = adapterPos
            // The old index may lie past the end after a shorter list is loaded; for example, with
            // selectedPosition 5 and 3 packages, tapping row 1 rebinds only row 1.
            if (isValidPosition(previous)) {
                notifyItemChanged(previous)
            }
            notifyItemChanged(selectedPosition)

            itemClickListener?.onItemClick(currentData, adapterPos)
        }
        holder.priceRuleLayout.setOnClickListener(
            PriceRuleClickListener(holder, this)
        )
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // A later attach creates a fresh listener, and bottomSheetBehavior has to be assigned
        // again.
        touchListener?.let { recyclerView.removeOnItemTouchListener(it) }
        touchListener = null
        bottomSheetBehavior = null
    }

    /**
     * A null list leaves the current rows untouched; otherwise rows 0 until the new size are
     * reported as changed, and selectedPosition is kept as it is.
     */
    fun replacePackages(list: List<DataWarmPackResp>?) {
        list?.let {
            packages.clear()
            packages.addAll(it)
            notifyItemRangeChanged(0, it.size)
        }
    }

    class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The tag list and the background are nullable, and every use of them is null-safe, so a
         * layout without them still binds.
         */
        val tagRecyclerView: RecyclerView? = itemView.findViewById(R.id.rv_tag)
        private val itemBackground: View? = itemView.findViewById(R.id.item_bg)
        val titleText: TextView = itemView.findViewById(R.id.tv_package_title)
        val timeText: TextView = itemView.findViewById(R.id.tv_package_time)
        val priceText: TextView = itemView.findViewById(R.id.tv_package_price)
        val ruleGroup: Group = itemView.findViewById(R.id.rule_group)
        val priceRuleLayout: LinearLayout = itemView.findViewById(R.id.ll_price_rule)
        val priceRuleIcon: AppCompatImageView = itemView.findViewById(R.id.iv_price_rule)
        val priceDescribeText: AppCompatTextView = itemView.findViewById(R.id.iv_price_describe)
        val discountTagText: TextView = itemView.findViewById(R.id.tv_discount_tag)
        /**
         * Each holder owns one tag adapter; it is first created when init attaches it.
         */
        private val tagAdapter: TrafficCardTagAdapter by lazy {
            TrafficCardTagAdapter()
        }

        private val tagSpacing by lazy {
            DimenUtils.dpToPxInt(4)
        }

        init {
            tagRecyclerView?.layoutManager = LinearLayoutManager(itemView.context)
            tagRecyclerView?.addItemDecoration(TagSpacingDecoration())
            tagRecyclerView?.adapter = tagAdapter
        }

        /**
         * When the rule line shows, the title sits 4dp under the discount tag; otherwise it aligns
         * with the top of the background.
         */
        fun updateSelection(isSelected: Boolean) {
            itemBackground?.isSelected = isSelected
            val tagLayoutParams = titleText.layoutParams as? ConstraintLayout.LayoutParams
            val isVisible = ruleGroup.isVisible()
            // 显示价格规则时，标题排在折扣标签下方
            if (isVisible) {
                tagLayoutParams?.topToBottom = discountTagText.id
                tagLayoutParams?.topToTop = ConstraintLayout.LayoutParams.UNSET
                tagLayoutParams?.topMargin = tagSpacing

                // 无论标签隐藏不隐藏，折扣占位，避免底部对齐问题
                if (isGone(discountTagText)) {
                    discountTagText.makeInvisible()
                }
            } else {
                tagLayoutParams?.topToBottom = ConstraintLayout.LayoutParams.UNSET
                // If there is no background view, 0 is used, which is ConstraintLayout's
                // PARENT_ID, so the title pins to the parent's top.
                tagLayoutParams?.topToTop = itemBackground?.id ?: 0
                tagLayoutParams?.topMargin = 0
            }
        }

        /**
         * Tags are pushed only while the tag adapter is empty, so once a holder has been filled it
         * keeps that list on later binds.
         */
        fun bindEquityTags(data: DataWarmPackResp, isSelected: Boolean) {
            if (isSelected && data.isShowTag()) {
                tagRecyclerView?.show()
                // 避免重复设置
                val itemCount = tagAdapter.itemCount
                if (itemCount <= 0) {
                    tagAdapter.updateTags(data.equityTagList)
                }
            } else {
                tagRecyclerView?.hide()
            }
        }

        /**
         * Adds 5dp above and below every tag, so two neighbouring tags end up 10dp apart.
         */
        inner class TagSpacingDecoration : RecyclerView.ItemDecoration() {
            private val verticalSpacing by lazy {
                DimenUtils.dpToPxInt(5)
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Skips views without a valid adapter position, such as rows being removed.
                if ((parent.adapter == null) || (position < 0)) {
                    return
                }
                outRect.set(0, verticalSpacing, 0, verticalSpacing)
            }
        }
    }

    /**
     * Always returns false from interception, so it never takes events from the RecyclerView; it
     * only toggles whether the sheet can be dragged.
     */
    inner class NestedScrollTouchListener : RecyclerView.SimpleOnItemTouchListener() {

        /**
         * Non-null only between a qualifying down and the following up or cancel; move events are
         * ignored while it is null.
         */
        var scrollTarget: ViewGroup? = null
        var lastTouchY: Float = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    val childView = rv.findChildViewUnder(e.x, e.y) ?: return false
                    val holder = rv.getChildViewHolder(childView) as? PackageViewHolder ?: return false
                    val tagRv = holder.tagRecyclerView ?: return false
                    // Acts only if the list under the finger is showing and already scrolled away
                    // from its top, since canScrollVertically(-1) is true then.
                    if (bottomSheetBehavior != null && tagRv.isVisible() && tagRv.canScrollVertically(-1)) {
                        bottomSheetBehavior?.setDraggable(false)
                        scrollTarget = tagRv
                        lastTouchY = e.y
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val target = scrollTarget ?: return false
                    // Positive dy means the finger moved up; for example, lastTouchY 300 and e.y
                    // 280 gives dy 20, and the sheet may drag only once the list cannot scroll
                    // further down. A zero dy takes this same branch.
                    val dy = lastTouchY - e.y
                    lastTouchY = e.y
                    if (dy >= 0f) {
                        bottomSheetBehavior?.setDraggable(!target.canScrollVertically(1))
                        return false
                    }
                    // Finger moving down: the sheet may drag only once the list has reached its
                    // top.
                    bottomSheetBehavior?.setDraggable(!target.canScrollVertically(-1))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Dragging is restored at the end of every gesture, and the tracked state is
                    // reset.
                    bottomSheetBehavior?.setDraggable(true)
                    lastTouchY = 0f
                    scrollTarget = null
                }

            }
            return false
        }
    }

    /**
     * Holds the holder and the adapter explicitly, reads the position at click time, and forwards
     * the package to onTrafficCardPriceRule.
     */
    private class PriceRuleClickListener(
        private val holder: PackageViewHolder,
        private val adapter: TrafficCardPackageAdapter
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            val adapterPos = holder.adapterPosition
            val currentData = adapter.packages[adapterPos]
            adapter.itemClickListener?.onTrafficCardPriceRule(currentData)
        }
    }
}
