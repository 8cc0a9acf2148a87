/*
 * Shows podcast cards in a horizontal list, each a RecommendPodcastCardView sized to the screen
 * width minus 48 dp. The width is set once per holder at creation. Full binds hand the card its
 * data and, once, the adapter's moduleInfo, and a partial bind with a Boolean payload resets the
 * card's play state.
 */
package com.solrino.radio.recommendv2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.DataPodcastCard
import com.solrino.radio.recommendv2.view.RecommendPodcastCardView
import app.appinit.AppResources

/**
 * 播客卡片投放 适配器
 *
 */
class RecommendPodcastHorizontalListAdapter : BaseListRecyclerAdapter<DataPodcastCard>() {

    var moduleInfo: ReportModuleInfo? = null

    /**
     * Computed once at construction. If dp2px(48) gives 144 on a 1080 px screen, each card is 936
     * px wide.
     */
    private var itemWidth: Int =
        DensityUtils.getScreenWidth(AppResources.getInstance().context) - com.solrino.sharedbox.utils.DensityUtils.dp2px(48)

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_recommend_podcast_horizontal_single, parent, false),
            this
        )
        holder.getView<RecommendPodcastCardView>(R.id.item_view).setItemWidth(itemWidth)
        return holder
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder, position: Int, i1: Int) {
        super.bindItemClickListeners(holder, position, i1)
        val data = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            val singleView = holder.getView<RecommendPodcastCardView>(R.id.item_view)
            // moduleInfo is copied only into a card that has none. A card keeps the first value it
            // received even if the adapter's moduleInfo changes later.
            if (singleView.moduleInfo == null) {
                singleView.moduleInfo = moduleInfo
            }
            singleView.setData(data)
        }
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        i1: Int,
        partialContent: MutableList<Any>?
    ) {
        // Empty payloads mean a full rebind and go to the base class.
        if (partialContent?.isEmpty() == true || partialContent?.size == 0) {
            super.bindPartialItem(holder, position, i1, partialContent)
            return
        }
        val view = holder?.itemView
        // The reset needs the first payload to be a Boolean and the holder's root view to be the
        // card itself. Other payloads are ignored.
        if (partialContent != null && partialContent[0] is Boolean && view is RecommendPodcastCardView) {
            view.resetPlayState()
        }
    }
}
