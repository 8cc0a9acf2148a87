/*
 * Builds and binds view holders for a single-column feed, choosing the layout by item view type.
 * createViewHolder wraps a PostsCardView in a DynamicItemViewHolder for types 1 to 4 and attaches
 * a content view: video for 1, an image grid for 2, audio for 4. It also makes an ad list for 6, a
 * FeedAdViewHolder for 7 and an empty placeholder otherwise. bindItemClick later looks up the item
 * and pushes it into the card and into whatever content view was attached at creation, so both
 * methods must agree on the type numbers. Payload binds refresh only the like and comment data.
 */
package com.solrino.collect.dynamic.flow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedPageType
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.dynamic.card.audio.AudioBlackSceneHandler
import com.solrino.collect.dynamic.card.audio.AudioPlayerCardView
import com.solrino.collect.dynamic.card.video.VideoCardAction
import com.solrino.collect.dynamic.flow.view.DynamicAdvListView
import com.solrino.collect.dynamic.flow.view.DynamicGridLayout
import com.solrino.collect.dynamic.flow.view.DynamicVideoView
import com.solrino.collect.dynamic.flow.view.PostsCardView
import com.solrino.collect.dynamic.flow.view.TimelineItemListener
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.dynamic.TimelineItemClickListener
import com.solrino.unitydata.DynamicTimelineResp
import com.solrino.unitydata.TimelineItemResp

/**
 * 单列列表适配器
 */
open class DynamicSingleListAdapter(
    private val context: Context?,
    private var feedType: FeedPageType?,
    private var sceneType: Int,
    private var sourceId: Long,
    private var requestName: String?,
    private var showTopLabel: Boolean,
    private var sinceId: Long = 0,
    private val cardListener: TimelineItemListener?,
    private val dynamicUi: TimelineFlowView?
) : DynamicListAdapter() {

    companion object {
        const val TAG = "DynamicSingleListAdapter"
        /**
         * Upper limit handed to each image grid when it is created for type 2 cards.
         */
        const val IMG_LIMIT_COUNT = 3
        private val AD_ITEM_LAYOUT = R.layout.item_dynamic_csj_ad
    }

    init {
        layoutMode = 1
    }

    /**
     * Binds in two layers: the card receives the whole item, then the type-specific child attached
     * in createViewHolder receives the same item. Each child is type-checked, so a card whose
     * child does not match the view type is left with only the card-level binding.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        val resp: TimelineItemResp? = getItem(position)
        if (holder is DynamicItemViewHolder) {
            val itemView = holder.itemView
            if (itemView is PostsCardView) {
                itemView.let {
                    val viewType = getItemViewType(position)
                    it.bindTimelineItem(resp, viewType, position)

                    val differentTypeView = it.differentTypeView

                    // Type 3 cards have no child content view, so nothing beyond bindTimelineItem
                    // happens for them.
                    when (viewType) {
                        1 -> {
                            if (differentTypeView is DynamicVideoView) {
                                differentTypeView.setData(resp)
                            }
                        }
                        2 -> {
                            if (differentTypeView is DynamicGridLayout) {
                                differentTypeView.setImageList(resp, requestName)
                            }

                            resp?.imgTxtResp?.apply {
                                // The divider is shown when the image-text part has a null or
                                // empty image list. If imgTxtResp itself is null, the divider is
                                // left as it was.
                                it.setDividerVisible(imgList == null || imgList.size == 0)
                            }
                        }
                        4 -> {
                            if (differentTypeView is AudioPlayerCardView) {
                                differentTypeView.setData(resp, null)
                            }
                        }
                    }
                }
            } else if (itemView is DynamicAdvListView) {
                // The ad list is filled only when the item is a DynamicTimelineResp. Any other
                // item type leaves the view showing its previous content.
                if (resp is DynamicTimelineResp) {
                    itemView.showAdvList(resp.advInfoRespList)
                }
            }
        } else if (holder is FeedAdViewHolder) {
            // Feed ad holders take the raw item and do their own binding.
            holder.bindData(resp)
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payloads: List<Any>?
    ) {
        // Only the first payload is used. Any further payloads in the same list are ignored.
        val payload = payloads?.firstOrNull()

        // A bind with no payloads falls back to the full bind.
        if (payload == null) {
            bindItemClick(holder, position, dataPosition)
        } else {
            when (payload) {
                DynamicEvent.ContentType.ContentTypeCommentAndLike,
                DynamicEvent.ContentType.ContentTypeLike,
                DynamicEvent.ContentType.ContentTypeComment,
                DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount -> {
                    // Counter-type payloads update only the share, like and comment area of the
                    // card, without rebinding media. Other payloads leave the holder untouched.
                    if (holder is DynamicItemViewHolder) {
                        (holder.itemView as? PostsCardView)?.setShareLikeCommentData(getItem(position))
                    }
                }
                else -> {}
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        // With no context, view creation is delegated entirely to the parent adapter.
        context ?: return super.createViewHolder(inflater, parent, viewType)

        val holder = when (viewType) {
            // All four post types share one PostsCardView configured from the adapter's fields.
            // Only the child content view chosen below differs.
            1, 2, 3, 4 -> {
                PostsCardView(context)
                    .also {
                        it.showTopLabel = showTopLabel
                        it.feedType = feedType
                        it.requestName = requestName
                        it.dynamicUi = dynamicUi
                        it.setColorConfig()
                        it.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    .let {
                        // The holder is created before the child view so that it can serve as the
                        // card's click listener at the end of this block.
                        DynamicItemViewHolder(it, cardListener)
                            .also { holder ->
                                when (viewType) {
                                    2 -> {
                                        DynamicGridLayout(context).also { view ->
                                            view.setImgLimitCount(IMG_LIMIT_COUNT)
                                            it.setDifferentTypeView(
                                                view,
                                                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            )
                                            view.setTimelineCardClickListener(object : TimelineItemClickListener {
                                                override fun onItemClick(itemView: View?, timeline: TimelineItemResp?) {
                                                    // Grid image clicks go straight to cardListener with
                                                    // position 0, bypassing the holder, so no
                                                    // adapterPosition is substituted for them.
                                                    cardListener?.onImageClick(0, timeline)
                                                }

                                                override fun getRequestPage(): String? {
                                                    return requestName
                                                }
                                            })
                                        }
                                    }
                                    1 -> {
                                        DynamicVideoView(context).also { videoView ->
                                            it.setDifferentTypeView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                                            // The page id is read once when the view is created
                                            // and reused for every item later bound to this
                                            // holder.
                                            val pageId = AnalyticsTracker.getPageId(context)
                                            videoView.onVideoTypeClickListener = object : VideoCardAction(feedType, sceneType, sourceId, pageId) {

                                                override fun onItemClick(itemView: View?, timeline: TimelineItemResp?) {
                                                    super.onItemClick(itemView, timeline)
                                                    // The base VideoCardAction handling runs first, then
                                                    // the outer listener is told with position 0 and no
                                                    // view.
                                                    cardListener?.onVideoClick(0, null, timeline)
                                                }

                                                override fun getRequestPage(): String? {
                                                    return requestName
                                                }
                                            }
                                        }
                                    }
                                    4 -> {
                                        AudioPlayerCardView(context).also { view ->
                                            it.setDifferentTypeView(
                                                view,
                                                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            )
                                            view.setAudioTypeClickListener(AudioBlackSceneHandler(feedType, sceneType, 0, requestName))
                                        }
                                    }
                                }

                                // Card-level clicks are routed through the holder, which replaces
                                // positions with adapterPosition before reaching cardListener.
                                it.setCardClickListener(sinceId, holder)
                            }
                    }
            }
            6 -> {
                val view = DynamicAdvListView(context)
                DynamicItemViewHolder(view, cardListener).also {
                    // The ad list reports clicks to its own holder, so an onActiveClick carrying
                    // -1 is resolved to the holder's adapter position.
                    view.setClickListener(it)
                }
            }
            7 -> {
                // Inflated against the parent with attachToRoot false, because RecyclerView
                // attaches item views itself.
                FeedAdViewHolder(LayoutInflater.from(parent.context).inflate(AD_ITEM_LAYOUT, parent, false))
            }
            else -> {
                // Unknown view types get a bare View, so binding does nothing for them and nothing
                // is shown.
                BaseViewHolder(View(context))
            }
        }
        return holder
    }
}
