/*
 * Feeds a grid RecyclerView for the atlas task popup from a flat list of DataAtlasTaskDetailsItem,
 * each tagged with an itemType code. createViewHolder turns the code into a view class.
 * bindItemClick pushes the item's fields into that view, together with adapter-wide state:
 * isRaceEnabled, detailPage, the report ids and the typeface. The span lookup installed on attach
 * makes header rows full width while gift cells share a row. Callers should set the public fields
 * before items bind, because each bind reads them again.
 */
package com.solrino.gift.panelpage.atlastask.details.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import router.UxRouter
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils2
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

/**
 * 图鉴任务弹窗Adapter
 *
 * 条目类型：-1000 任务详情，-999 推荐标题，-998/-996 推荐礼物，-997 标题，-995 空视图，-994 底部标题
 */
class AtlasTaskDetailsAdapter(val context: Context) :
    BaseRecyclerAdapter<DataAtlasTaskDetailsItem?>() {

    /**
     * 是否可以展示【拍一次】等操作按钮
     */
    var isRaceEnabled: Boolean = false

    /**
     * 详情接口返回的数据
     */
    var detailPage: DataAtlasTaskDetailPage? = null
    /**
     * Handed to the task details header on every bind through setReportData; they end up in its
     * show event.
     */
    var anchorId: Long = 0
    var missionId: Long = 0
    var reportSource: String? = null

    /**
     * Resolved once at construction and passed to every bound view. It stays null when no font
     * provider is found at the route, and the views then receive a null typeface.
     */
    var typeface: Typeface? = null

    init {
        val fontService =
            UxRouter.instance.findProviderByPath("/collect/font") as IFontService?
        typeface = fontService?.createTypeface(context, "jiuzhouzhenshu")
    }

    /**
     * A null item maps to type 0. That type falls to the blank 52dp view in createViewHolder and
     * gets a one-column span.
     */
    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        return item?.itemType ?: 0
    }

    override fun bindItemClick(
        viewHolder: RecyclerView.ViewHolder?,
        parentType: Int,
        position: Int
    ) {
        super.bindItemClick(viewHolder, parentType, position)
        val item = getItem(position)
        if (item != null) {
            if (viewHolder is BaseViewHolder) {
                // Holders are reused, so a view hidden by an earlier null item is made visible
                // again before its type-specific bind. Types -995 and -994 get no further binding
                // here.
                viewHolder.itemView.visibility = View.VISIBLE
                when (item.itemType) {
                    -1000 -> bindTaskDetails(viewHolder, item.taskInfo)
                    -999 -> bindRecommendTitle(
                        viewHolder, item.title, item.isEmptyTitleType
                    )

                    -998,
                    -996 -> bindRecommendGift(
                        viewHolder, item.itemType, item.recommendGoods
                    )

                    -997 -> bindTaskTitle(viewHolder, item.title)
                    else -> {}
                }
            } else {
                viewHolder?.itemView?.visibility = View.INVISIBLE
            }
        } else {
            viewHolder?.itemView?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置推荐礼物
     * */
    private fun bindRecommendGift(
        viewHolder: BaseViewHolder,
        itemType: Int,
        recommendGoods: DataAtlasTaskRecommendGoods?
    ) {
        val itemView = viewHolder.itemView
        if (itemView is AtlasTaskRecommendGiftView) {
            itemView.setData(isRaceEnabled, itemType, recommendGoods, typeface)
        }
    }

    /**
     * 设置推荐数据标题
     * */
    private fun bindRecommendTitle(
        viewHolder: BaseViewHolder,
        title: String?,
        isEmptyTitleType: Boolean?
    ) {
        val itemView = viewHolder.itemView
        if (itemView is AtlasTaskRecommendTitleView) {
            // The recommend title receives the count of direct gifts from the detail page, or 0
            // when the page or its list is missing.
            itemView.setData(
                isRaceEnabled, detailPage?.directGifts?.size ?: 0, title, isEmptyTitleType, typeface
            )
        }
    }


    private fun bindTaskDetails(viewHolder: BaseViewHolder, detailData: DataAlbumTaskDetail?) {
        val itemView = viewHolder.itemView
        if (itemView is AtlasTaskDetailsView) {
            // Report data is set before setData because setData may send the show event using
            // these values.
            itemView.setReportData(anchorId, missionId, reportSource)
            itemView.setData(isRaceEnabled, detailPage?.directGifts?.size ?: 0, detailData, typeface)
        }
    }

    private fun bindTaskTitle(viewHolder: BaseViewHolder, title: String?) {
        val itemView = viewHolder.itemView
        if (itemView is AtlasTaskTitleView) {
            itemView.setData(title, typeface)
        }
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each type gets a fresh view. The ids passed to addOnClickListener(s) are child views
        // registered for click handling with this adapter. The -997 and -995 holders are built
        // without the adapter reference and register none.
        when (viewType) {
            -1000 -> return BaseViewHolder(
                AtlasTaskDetailsView(parent.context), this
            ).apply { addOnClickListener(R.id.tv_once_complete) }

            -999 -> return BaseViewHolder(
                AtlasTaskRecommendTitleView(parent.context), this
            ).apply { addOnClickListener(R.id.tv_quick_upgrade) }

            -998, -996 -> return BaseViewHolder(
                AtlasTaskRecommendGiftView(parent.context), this
            ).apply { addOnClickListeners(R.id.tv_send, R.id.iv_gift) }

            -997 -> return BaseViewHolder(AtlasTaskTitleView(parent.context))

            -995 -> return BaseViewHolder(
                View.inflate(
                    parent.context, R.layout.atlas_task_gift_empty_view, null
                )
            )

            else -> {
                // Every other type, including -994 and the 0 used for null items, gets an empty
                // full-width spacer view 52dp high.
                return BaseViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2pxInt(52)
                    )
                })
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // The lookup is installed only when the layout manager is already a GridLayoutManager at
        // attach time; otherwise every item keeps the default span of 1.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example with spanCount 3: the details header, the titles, the empty view and
                    // -994 each fill a whole row, while -998 and -996 gift cells sit three per
                    // row.
                    return when (getItemViewType(position)) {
                        -1000,
                        -997,
                        -999,
                        -995,
                        -994 -> {
                            // 占据所有列
                            layoutManager.spanCount
                        }

                        else -> {
                            // 占据1列
                            1
                        }
                    }
                }
            }
        }
    }
}
