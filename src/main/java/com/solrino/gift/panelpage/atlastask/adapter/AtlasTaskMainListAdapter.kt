/*
 * Displays album task cards in a RecyclerView. Each card shows a level name, a task name, an
 * achievement icon, a progress or completion line, a status badge and a horizontal nested list of
 * suggested gift icons. Data enters only through setDetails, which replaces the held list and
 * rebinds every card. onBindViewHolder then reads that list by position. Each ViewHolder owns its
 * own nested gift adapter and applies the routed font once, when it is created. The inner
 * decoration borrows the outer adapter's spacing to pad the gift items.
 */
package com.solrino.gift.panelpage.atlastask.adapter

import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.dp
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter
import app.time.TimeUtils

internal class AtlasTaskMainListAdapter :
    RecyclerView.Adapter<AtlasTaskMainListAdapter.ViewHolder>() {
    /**
     * setDetails copies entries into this list, so later additions or removals in the caller's
     * list do not change what is shown.
     */
    private val details by lazy { mutableListOf<DataAlbumTaskDetail>() }
    /**
     * One options object is reused for every icon bind. It requests a 108 by 40 size with a
     * placeholder drawable.
     */
    private val imageOptions by lazy {
        ImageOptions.create()
            .resize(
                108,
                40,
            )
            .placeholder(R.drawable.bg_placeholder_375_212)
    }
    /**
     * Gap in pixels, converted from 2 dp. GiftItemDecoration applies it on each side of a gift
     * item that has a neighbour on that side.
     */
    private val spacing by lazy { 2.dp }

    /**
     * 为任务列表创建 ViewHolder，供 RecyclerView 展示单条任务卡片。
     * @param[parent] ViewGroup 父容器
     * @param[viewType] Int 由 RecyclerView 指定的视图类型，目前固定生成一种条目。
     * @return ViewHolder 新创建的任务卡片 ViewHolder 实例，包含子视图缓存
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed
        // only so layout params resolve correctly.
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gift_item_atlas_task_task, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * 替换列表主数据。
     * @param details 最新的任务详情列表，传入 null 表示清空列表。
     */
    fun setDetails(details: List<DataAlbumTaskDetail>?) {
        // Clearing first means null leaves the list empty, and a non-null list replaces the old
        // entries instead of appending to them.
        this.details.clear()
        details?.let {
            this.details.addAll(it)
        }
        // No diff is computed, so every visible card rebinds.
        notifyDataSetChanged()
    }

    /**
     * 返回当前列表中已加载的任务数量。
     * @return Int 当前任务数量。
     */
    override fun getItemCount(): Int = details.size

    /**
     * 根据列表 position 返回任务详情数据。
     * @param[position] Int 想要获取详情的条目下标。
     * @return 对应下标的任务详情对象，无数据时返回 null。
     */
    fun getDetail(position: Int): DataAlbumTaskDetail? {
        // Position -1 or any index past the end returns null instead of throwing.
        return if (position in details.indices) details[position] else null
    }

    /**
     * 将任务详情数据绑定到指定位置的卡片。
     * @param[holder] ViewHolder 包含任务卡片控件的缓存容器
     * @param[position] Int 当前需要绑定的条目在列表中的下标
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Returns early for a position that no longer exists in the list.
        val detail = details.getOrNull(position) ?: return
        holder.titleView?.text = detail.levelName ?: ""
        holder.nameView?.text = detail.taskName ?: ""
        ImageLoader.getInstance().display(holder.achievementIconView, detail.achievementIcon, imageOptions)
        if (detail.isCompletedType) {
            // Zero or a negative time becomes null, so the progress text is left empty instead of
            // formatting an unset time.
            val finishedTimeMillis = detail.completionTime.toLong().takeIf { it > 0 }
            val formattedDate =
                finishedTimeMillis
                    ?.let { StringResUtil.getStringById(R.string.gift_atlas_task_obtain, TimeUtils.formatDate(it)) }
                    .orEmpty()
            holder.progressView?.text = formattedDate
        } else {
            // For example, 3 and 10 are passed as the strings "3" and "10" into the progress
            // template.
            val completedNum = detail.completedNum
            val completionQuantity = detail.completionQuantity
            val generatedText =
                StringResUtil.getStringById(
                    R.string.gift_atlas_task_item_progress,
                    completedNum.toString(),
                    completionQuantity.toString(),
                )
            holder.progressView?.text = generatedText
        }
        when {
            // The first matching branch wins, so isBeCompletedType is tested before
            // isCompletedType. The badge's selected state tells the two cases apart.
            detail.isBeCompletedType -> {
                holder.statusView?.isSelected = false
                holder.statusView.show()
            }

            detail.isCompletedType -> {
                holder.statusView?.isSelected = true
                holder.statusView.show()
            }

            else -> {
                // Holders are recycled, so the badge must be hidden here or one from a previously
                // bound card would stay visible.
                holder.statusView.hide()
            }
        }
        val giftList = detail.sugGiftIcons
        // A null or empty list hides the group. Both cases are set on every bind because holders
        // are reused.
        if (giftList?.isNotEmpty() == true) holder.recommendedGroup.show() else holder.recommendedGroup.hide()
        // Gifts are pushed only while the group is shown. A hidden card's nested adapter keeps
        // whatever it last held.
        if (isVisible(holder.recommendedGroup)) {
            holder.giftAdapter.updateGifts(giftList)
        }
    }

    /**
     * Child views are looked up once, in init. Every field is nullable and used through safe
     * calls, since findViewById can return null.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var nameView: TextView? = null
        var progressView: TextView? = null
        var achievementIconView: ImageView? = null
        var statusView: ImageView? = null
        var recommendedGroup: View? = null
        /**
         * The font is resolved on first access in init. It is null when no provider answers at
         * "/collect/font"; TextView then falls back to the default family with the requested
         * style.
         */
        private val typeface by lazy {
            (UxRouter.instance.findProviderByPath("/collect/font") as IFontService?)?.getTypeface(
                itemView.context,
                "jiuzhouzhenshu",
            )
        }
        /**
         * Each holder gets its own gift adapter, so each card's nested list holds its own data
         * across rebinds.
         */
        val giftAdapter by lazy { AtlasTaskGiftAdapter() }

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            nameView = itemView.findViewById(R.id.tv_name)
            progressView = itemView.findViewById(R.id.tv_progress)
            achievementIconView = itemView.findViewById(R.id.iv_achievement)
            statusView = itemView.findViewById(R.id.iv_status)
            recommendedGroup = itemView.findViewById(R.id.group_recommended)

            itemView.findViewById<RecyclerView>(R.id.rv_recommended)?.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = giftAdapter
                addItemDecoration(GiftItemDecoration())
            }

            titleView?.setTypeface(typeface, Typeface.BOLD)

            nameView?.typeface = typeface

            itemView.findViewById<TextView>(R.id.tv_recommended)?.setTypeface(typeface, Typeface.BOLD)

            progressView?.typeface = typeface
        }
    }

    inner class GiftItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // This counts items of the nested gift list, not of the task list.
            val adapterItemSize = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)
            val startSpacing: Int
            val endSpacing: Int
            when {
                // 首个条目不留起始间距；只有一个条目时也走这里
                position == 0 -> {
                    startSpacing = 0
                    endSpacing = spacing
                }

                // With 3 gifts: position 0 gets (0, 2dp), position 1 gets (2dp, 2dp), position 2
                // gets (2dp, 0). A single gift takes the first branch and gets (0, 2dp).
                adapterItemSize > 1 && position >= adapterItemSize - 1 -> {
                    startSpacing = spacing
                    endSpacing = 0
                }

                else -> {
                    startSpacing = spacing
                    endSpacing = spacing
                }
            }
            // Only horizontal insets are set; top and bottom stay zero.
            outRect.set(startSpacing, 0, endSpacing, 0)
        }
    }
}
