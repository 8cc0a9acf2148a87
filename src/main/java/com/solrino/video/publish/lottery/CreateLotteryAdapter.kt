/*
 * Shows the create-lottery form as a list of rows, where each CreateLotteryItem's type picks the
 * row kind: time picker, section title, condition, award detail or footer. createViewHolder
 * inflates one layout per type and gives the shared listener to the time, detail and footer views.
 * bindItemClick then pushes each item's data into the view found under item_view. A
 * NOTIFY_TITLE_KEY payload refreshes only an award row's title instead of rebinding it, and any
 * type outside the five constants gets a placeholder row with no content.
 */
package com.solrino.video.publish.lottery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.video.R

/**
 * 创建抽奖适配器
 */
class CreateLotteryAdapter : BaseRecyclerAdapter<CreateLotteryItem>() {

    /**
     * Row types are read from CreateLotteryItem.type; 0 or any value not listed here falls through
     * to EmptyViewHolder.
     */
    companion object {
        const val TYPE_TIME = 1
        const val TYPE_CONDITION_TITLE = 2
        const val TYPE_CONDITION = 3
        const val TYPE_DETAIL = 4
        const val TYPE_FOOTER = 5
        /**
         * Payload for a partial notify, so that award detail rows call updateTitle instead of
         * being rebound in full.
         */
        const val NOTIFY_TITLE_KEY = "NOTIFY_TITLE"
    }

    /**
     * Read only when a view holder is created, so it must be set before rows are first created;
     * assigning it later does not reach rows that already exist.
     */
    var listener: CreateLotteryListener? = null

    override fun getDataCount(): Int {
        // The base count is used only when items is null.
        return if (items != null) items.size else super.getDataCount()
    }

    override fun getItemType2(position: Int): Int {
        // Yields 0 when the item at position is null, and createViewHolder maps 0 to an empty row.
        return items?.get(position)?.type ?: 0
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is BaseViewHolder) {
            // Each branch casts the view under item_view to the class its layout is expected to
            // hold; the safe call skips binding when that view is missing. The time row receives
            // only the item's time, while the detail row also receives the adapter position.
            when (getItemType2(position)) {
                TYPE_TIME -> {
                    (holder.getView(R.id.item_view) as CreateLotteryTimeView?)
                        ?.setData(getItem(position)?.time)
                }
                TYPE_CONDITION_TITLE -> {
                    (holder.getView(R.id.item_view) as CreateLotteryTitleView?)
                        ?.setData(getItem(position))
                }
                TYPE_CONDITION -> {
                    (holder.getView(R.id.item_view) as CreateLotteryConditionView?)
                        ?.setData(getItem(position))
                }
                TYPE_DETAIL -> {
                    (holder.getView(R.id.item_view) as CreateLotteryDetailView?)
                        ?.setData(getItem(position), position)
                }
                TYPE_FOOTER -> {
                    (holder.getView(R.id.item_view) as CreateLotteryFooterView?)
                        ?.setData(getItem(position))
                }
            }
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payloads: List<Any?>?
    ) {
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads)
        // Only the first payload is looked at, and only award detail rows react to it; other rows
        // rely on the base class call above.
        if (payloads != null
            && payloads[0] == NOTIFY_TITLE_KEY
            && holder is BaseViewHolder
            && getItemType2(position) == TYPE_DETAIL
        ) {
            (holder.getView(R.id.item_view) as CreateLotteryDetailView?)
                ?.updateTitle()
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Without a context nothing can be inflated here, so the base class creates the holder.
        if (parent.context == null) {
            return super.createViewHolder(inflater, parent, viewType)
        }
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TIME -> {
                BaseViewHolder(
                    inflater.inflate(R.layout.video_item_create_lottery_time, parent, false),
                    this,
                    viewType
                ).also { viewHolder ->
                    (viewHolder.getView(R.id.item_view) as CreateLotteryTimeView?)
                        ?.mListener = listener
                }
            }
            // Title and condition rows get no listener.
            TYPE_CONDITION_TITLE -> {
                BaseViewHolder(
                    inflater.inflate(R.layout.video_item_create_lottery_title, parent, false),
                    this,
                    viewType
                )
            }
            TYPE_CONDITION -> {
                BaseViewHolder(
                    inflater.inflate(R.layout.video_item_create_lottery_condition, parent, false),
                    this,
                    viewType
                )
            }
            TYPE_DETAIL -> {
                BaseViewHolder(
                    inflater.inflate(R.layout.video_item_create_lottery_detail, parent, false),
                    this,
                    viewType
                ).also { viewHolder ->
                    (viewHolder.getView(R.id.item_view) as CreateLotteryDetailView?)
                        ?.mListener = listener
                }
            }
            TYPE_FOOTER -> {
                BaseViewHolder(
                    inflater.inflate(R.layout.video_item_create_lottery_footer, parent, false),
                    this,
                    viewType
                ).also { viewHolder ->
                    (viewHolder.getView(R.id.item_view) as CreateLotteryFooterView?)
                        ?.mListener = listener
                }
            }
            else -> {
                // A bare View with no content lets unknown types be shown without inflating a
                // layout.
                return EmptyViewHolder(View(parent.context))
            }
        }
    }

    /**
     * 不可见的Item
     *
     * @param itemView View
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the screen and handed to the time, detail and footer row views in
     * createViewHolder.
     */
    interface CreateLotteryListener {
        /**
         * 选择抽奖时间
         */
        fun onPickTime()

        /**
         * 添加条件
         */
        fun onAddCondition()

        fun onRemoveAward(position: Int)

        fun onAwardChanged(position: Int, type: Int)

        /**
         * 提交创建
         */
        fun onSubmit()
    }
}
