/*
 * Feeds a mixed list of atlas task items into a RecyclerView and picks a view for each item from
 * its itemType: task details, recommend title, task title, recommended gift, an empty layout, or a
 * fixed-height blank view for anything else. createItemViewHolder builds the views and registers
 * their clickable child ids. The data itself is filled in bindItemClickListeners, which passes
 * shared state into each view's setData: sendEnabled, the direct gift count from taskDetailPage,
 * the report ids and the typeface. These properties are read at bind time, so a change reaches
 * only rows bound after it. On a GridLayoutManager, full-width types take the whole row and gift
 * items take one cell.
 */
package com.solrino.gift.panelpage.atlastask.details.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.data.gift.wall.DataAlbumTaskDetail
import com.solrino.gift.panelpage.atlastask.details.view.AtlasTaskDetailsView
import com.solrino.gift.panelpage.atlastask.details.view.AtlasTaskRecommendGiftView
import com.solrino.gift.panelpage.atlastask.details.view.AtlasTaskRecommendTitleView
import com.solrino.gift.panelpage.atlastask.details.view.AtlasTaskTitleView
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailPage
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailsItem
import com.solrino.gift.panelpage.network.data.DataAtlasTaskRecommendGoods
import com.solrino.giftmodule.R
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * Title: 图鉴任务弹窗内容显示的适配器
 *
 */
class AtlasTaskRecommendGoodsAdapter(val context: Context) :
    BaseListRecyclerAdapter<DataAtlasTaskDetailsItem?>() {

    // 当前是否可以发送礼物
    var sendEnabled = false

    // 完整的任务数据
    var taskDetailPage: DataAtlasTaskDetailPage? = null

    // 上报用的图鉴id
    var reportAlbumId: Long = 0

    // 上报用的图鉴任务id
    var reportTaskId: Long = 0

    // 上报用的来源标识
    var reportSource: String? = null

    /**
     * The typeface is looked up once, at construction, through the router. It stays null when no
     * provider is found or getTypeface returns null, and the views then receive null.
     */
    var fontTypeface: Typeface? = (UxRouter
        .instance
        .findProviderByPath("/collect/font") as IFontService?)?.getTypeface(context, "jiuzhouzhenshu")

    override fun getViewType(position: Int): Int {
        // The view type is the item's itemType. A null item gives 0, which falls to the blank
        // fallback view in createItemViewHolder.
        return getItem(position)?.itemType ?: 0
    }

    /**
     * 绑定推荐礼物item的数据
     */
    private fun bindGiftItem(holder: BaseViewHolder, type: Int, recommendGoods: DataAtlasTaskRecommendGoods?) {
        val view = holder.itemView
        if (view is AtlasTaskRecommendGiftView) {
            view.setData(sendEnabled, type, recommendGoods, fontTypeface)
        }
    }

    /**
     * 绑定推荐礼物标题的数据
     */
    private fun bindTitleItem(holder: BaseViewHolder, title: String?, isContinueCollect: Boolean?) {
        val view = holder.itemView
        if (view is AtlasTaskRecommendTitleView) {
            // The direct gift count falls back to 0 when taskDetailPage or its directGifts is
            // null.
            view.setData(sendEnabled, taskDetailPage?.directGifts?.size ?: 0, title, isContinueCollect, fontTypeface)
        }
    }

    /**
     * 绑定一次过任务相关的数据
     */
    private fun bindDetailsItem(holder: BaseViewHolder, taskContent: DataAlbumTaskDetail?) {
        val view = holder.itemView
        if (view is AtlasTaskDetailsView) {
            // Report data is handed over before setData, so the view already holds the ids when it
            // binds.
            view.setReportData(reportAlbumId, reportTaskId, reportSource)
            view.setData(sendEnabled, taskDetailPage?.directGifts?.size ?: 0, taskContent, fontTypeface)
        }
    }

    /**
     * 绑定任务标题的数据
     */
    private fun bindTaskTitleItem(holder: BaseViewHolder, title: String?) {
        val view = holder.itemView
        if (view is AtlasTaskTitleView) {
            view.setData(title, fontTypeface)
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        // Item data is bound here, after the base click-listener setup runs.
        super.bindItemClickListeners(holder, adapterPosition, position)
        getItem(position)?.let {
            if (holder is BaseViewHolder) {
                // Visibility is reset on every bind because a recycled holder may have been hidden
                // by an earlier null item.
                holder.itemView.visibility = View.VISIBLE
                when (it.itemType) {
                    // 一次完成的详情
                    -1000 -> {
                        bindDetailsItem(holder = holder, taskContent = it.taskInfo)
                    }
                    //  推荐礼物展示的标题
                    -999 -> {
                        bindTitleItem(holder = holder, title = it.title, isContinueCollect = it.isEmptyTitleType)
                    }
                    // 任务的标题
                    -997 -> {
                        bindTaskTitleItem(holder = holder, title = it.title)
                    }
                    // 推荐赠送的礼物的item
                    -998, -996 -> {
                        // Both gift item types share one view class, and the type is passed along
                        // so the view can tell them apart.
                        bindGiftItem(
                            holder = holder,
                            type = it.itemType,
                            recommendGoods = it.recommendGoods
                        )
                    }
                    else -> {
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the row's space in the list.
                holder?.itemView?.visibility = View.INVISIBLE
            }
        } ?: let {
            holder?.itemView?.visibility = View.INVISIBLE
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type -995 has no branch in binding, so the empty layout only shows its static
        // content. It is inflated with a null parent, so RecyclerView supplies its layout params.
        return when (viewType) {
            -995 -> {
                // 推荐礼物为空时显示的空布局
                val emptyView = View.inflate(parent.context, R.layout.atlas_task_gift_empty_view, null)
                BaseViewHolder(emptyView)
            }
            -1000 -> {
                val view = AtlasTaskDetailsView(parent.context)
                // The clickable types build their holder with the adapter and register the child
                // ids that respond to clicks; -997 and the fallback register none.
                val viewHolder = BaseViewHolder(view, this)
                viewHolder.setOnClickListener(
                    R.id.tv_once_complete
                )
                viewHolder
            }
            -998, -996 -> {
                val view = AtlasTaskRecommendGiftView(parent.context)
                val viewHolder = BaseViewHolder(view, this)
                viewHolder.setOnClickListeners(
                    R.id.tv_send,
                    R.id.iv_gift
                )
                viewHolder
            }
            -999 -> {
                val view = AtlasTaskRecommendTitleView(parent.context)
                val viewHolder = BaseViewHolder(view, this)
                viewHolder.setOnClickListener(
                    R.id.tv_quick_upgrade
                )
                viewHolder
            }
            -997 -> {
                val view = AtlasTaskTitleView(parent.context)
                BaseViewHolder(view)
            }
            else -> {
                // The fallback is a full-width blank view 52 dp tall, so unknown or null items
                // still take up a row.
                BaseViewHolder(
                    View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimenUtils.dpToPx(52)
                        )
                    }
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // The span lookup is installed only for a GridLayoutManager; any other layout manager
        // keeps its own sizing.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With a span count of 3, for example, a details or title row takes all 3 cells,
                // while gift items sit three to a row.
                override fun getSpanSize(position: Int): Int {
                    // 详情、标题和空布局占满一行，礼物item占一格
                    return when (getItemViewType(position)) {
                        -1000,
                        -999,
                        -997,
                        -995,
                        -994 -> {
                            layoutManager.spanCount
                        }
                        else -> {
                            1
                        }
                    }
                }
            }
        }
    }
}
