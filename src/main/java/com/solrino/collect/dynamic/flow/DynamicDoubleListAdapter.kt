/*
 * Binds timeline items into a two-column staggered grid, giving each item type its own card view
 * and deciding per type whether the card spans both columns. createViewHolder builds the view for
 * a type and wraps it in a holder that also receives the card's clicks. bindItemClick then sets
 * the span and pushes the item into the matching card. A partial refresh carrying a comment, like
 * or play-count payload only updates the card's bottom user bar, and onViewAttachedToWindow
 * reapplies the span rule whenever a view is attached.
 */
package com.solrino.collect.dynamic.flow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.FeedPageType
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.dynamic.card.video.VideoCardAction
import com.solrino.collect.dynamic.flow.view.DoubleActiveView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicBaseView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicImageView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicRoomView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicTxtView
import com.solrino.collect.dynamic.flow.view.DoubleDynamicVideoView
import com.solrino.collect.dynamic.flow.view.TimelineItemListener
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.ImagePreviewHelper
import com.solrino.sharedbox.dynamic.TimelineItemClickListener
import com.solrino.sharedbox.dynamic.VideoDynamicHolder
import com.solrino.unitydata.TimelineItemResp

/**
 * The callback, source type, source id and request page feed the video card action, and
 * clickListener goes to every DynamicItemViewHolder this adapter creates.
 */
class DynamicDoubleListAdapter(
    private val context: Context?,
    private var callback: FeedPageType?,
    private var sourceType: Int,
    private var sourceId: Long,
    private var requestPage: String?,
    private val clickListener: TimelineItemListener?,
) : DynamicListAdapter() {

    companion object {
        const val TAG = "DynamicDoubleListAdapter"
        private val AD_LAYOUT_RES =  R.layout.item_dynamic_double_csj_ad
    }

    init {
        // Mode 2 makes the base class map pure-text items (code 37) to TYPE_TEXT, a half-width
        // DoubleDynamicTxtView; mode 1 would give TYPE_TEXT_ALT, which isFullSpanType treats as
        // full width.
        this.layoutMode = 2
    }

    /**
     * 图片点击监听器
     */
    private fun createImageTextListener(): TimelineItemClickListener {
        return object : TimelineItemClickListener {
            override fun onItemClick(
                view: View?,
                timelineItemResp: TimelineItemResp?,
            ) {
                // Opens the preview at the first picture (index 0) of the item's image list and
                // passes the author's nickname; missing parts of the item arrive as null
                // arguments.
                ImagePreviewHelper().showImagePreview(
                    view,
                    0,
                    timelineItemResp?.imgTxtResp?.imgList,
                    timelineItemResp?.dataLogin?.nickname,
                )
            }

            override fun getRequestPage(): String? {
                return requestPage
            }
        }
    }

    /**
     * 视频点击监听器
     */
    private fun createVideoListener(): VideoDynamicHolder {
        // Click handling is inherited from VideoCardAction, built with this adapter's callback,
        // source type, source id and request page.
        return object : VideoCardAction(callback, sourceType, sourceId, requestPage) {
            override fun onItemClick(
                view: View?,
                timelineItemResp: TimelineItemResp?,
            ) {
                super.onItemClick(view, timelineItemResp)
            }

            override fun getRequestPage(): String? {
                return requestPage
            }
        }
    }

    /**
     * 是否全幅显示
     */
    private fun isFullSpanType(type: Int): Boolean {
        // Card types sit in one column, while anything else, such as TYPE_HEADER, TYPE_TEXT_ALT or
        // the 0 given to unmapped items, spans both columns.
        return when (type) {
            TYPE_VIDEO -> false
            TYPE_IMAGE -> false
            TYPE_TEXT -> false
            TYPE_AD-> false
            TYPE_ACTIVE -> false
            TYPE_ROOM -> false
            else -> true
        }
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // The type comes from position, the same index later passed to getItem, not from
        // dataPosition.
        val viewType = getItemType2(position)
        val itemView = holder?.itemView
        // Span can only be set under a StaggeredGridLayoutManager, and the params are assigned
        // back so the view takes the change.
        if (itemView?.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val params = itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = isFullSpanType(viewType)   // 设置是否占满一行
            itemView.layoutParams = params
        }
        // 数据绑定
        val item = getItem(position)
        // Each branch checks the view's class first, so a view of another class is skipped rather
        // than throwing.
        when (viewType) {
            TYPE_VIDEO -> { // 视频
                if (itemView is DoubleDynamicVideoView) {
                    itemView.bindData(item, position)
                }
            }

            TYPE_IMAGE -> { // 图片
                if (itemView is DoubleDynamicImageView) {
                    itemView.bindImageData(item, position)
                }
            }

            TYPE_AD -> (holder as? FeedAdViewHolder)?.bindData(item)
            TYPE_ACTIVE -> {// 活动
                if (itemView is DoubleActiveView) {
                    itemView.bindTimelineItem(item)
                }
            }

            TYPE_ROOM -> { // 直播间
                if (itemView is DoubleDynamicRoomView) {
                    itemView.bindRoomData(item,position)
                }
            }

            else -> { // 文本
                if (itemView is DoubleDynamicTxtView) {
                    itemView.bindTxtData(item, position)
                }
            }
        }
    }

    // 局部刷新
    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payloads: MutableList<Any>?,
    ) {
        // Only the first payload is used, and having none means a full bind.
        val payload = payloads?.firstOrNull()
        if (payload == null) {
            bindItemClick(holder, position, dataPosition)
        } else {
            // Payloads outside these four content types are dropped with no rebind, so the row
            // stays as it was.
            if (!arrayOf(
                    DynamicEvent.ContentType.ContentTypeCommentAndLike,
                    DynamicEvent.ContentType.ContentTypeLike,
                    DynamicEvent.ContentType.ContentTypeComment,
                    DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount,
                ).contains(payload)
            ) {
                return
            }
            // Ad and blank rows use other holders and have no bottom bar to refresh.
            if (holder !is DynamicItemViewHolder) {
                return
            }
            val itemView = holder.itemView
            if (itemView is DoubleDynamicBaseView) {
                val item = getItem(position)
                // Only the bottom user bar gets the current item, and the rest of the card is not
                // rebound.
                itemView.bottomViewUser?.setData(item, position)
            }
        }
    }

    // 创建 ViewHolder
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The ad and fallback branches return their own holders straight from the function, so
        // only card views reach the DynamicItemViewHolder below.
        val itemView: View = when (viewType) {
            TYPE_VIDEO -> DoubleDynamicVideoView(parent.context)
            TYPE_AD ->{
                val adView = LayoutInflater.from(parent.context).inflate(AD_LAYOUT_RES, parent, false)
                return FeedAdViewHolder(adView)
            }

            TYPE_IMAGE -> DoubleDynamicImageView(parent.context)
            TYPE_TEXT, TYPE_TEXT_ALT -> DoubleDynamicTxtView(parent.context)
            TYPE_ACTIVE -> DoubleActiveView(parent.context)
            TYPE_ROOM -> DoubleDynamicRoomView(parent.context)
            else -> View(parent.context).also {
                // Header and unmapped types get an empty View in a plain BaseViewHolder.
                return BaseViewHolder(it)
            }
        }
        // The holder becomes the card's click listener, linking view clicks to clickListener, and
        // base-view cards also set up their bottom bar callback.
        return DynamicItemViewHolder(itemView, clickListener).also { holder ->
            if (itemView is DoubleDynamicBaseView) {
                itemView.setOnViewClickListener(holder)
                itemView.setBottomClickCallback()
            }else if (itemView is DoubleActiveView) {
                itemView.clickListener = holder
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (holder is DynamicItemViewHolder || holder is FeedAdViewHolder) {
                // Span is worked out again from the holder's view type on every attach, so it
                // matches the type even if the params changed after binding.
                layoutParams.isFullSpan = isFullSpanType(holder.itemViewType)   // 设置是否占满一行
            } else {
                // Any other holder, such as the blank BaseViewHolder, always spans both columns.
                layoutParams.isFullSpan = true
            }
        }
    }
}
