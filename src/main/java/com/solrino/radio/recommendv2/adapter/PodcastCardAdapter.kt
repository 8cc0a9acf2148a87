/*
 * Binds DataPodcastCard items into single-column podcast cards. Each holder's item_view, a
 * RecommendPodcastCardView, gets a fixed width when the holder is created. The card data and
 * report module info arrive on each full bind. A Boolean payload only refreshes the card's child
 * views instead of rebinding it.
 */
package com.solrino.radio.recommendv2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.DataPodcastCard
import com.solrino.radio.recommendv2.view.RecommendPodcastCardView
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 推荐栏目-单列 adapter
 */
class PodcastCardAdapter : BaseRecyclerAdapter<DataPodcastCard>() {

    /**
     * Computed once, when the adapter is built, as screen width minus 48 dp. For example, a 1080
     * px screen at density 3 gives 1080 - 144 = 936 px.
     */
    private var itemWidth: Int =
        DensityUtils.getScreenWidth(AppResources.getInstance().getContext()) - DisplayUtils.dpToPxInt(
            48
        )

    var moduleInfo: ReportModuleInfo? = null

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.radio_item_recommend_podcast_horizontal_single, parent, false),
            this
        )
        val singleView = v.getView<View>(R.id.item_view) as RecommendPodcastCardView
        singleView.setItemWidth(itemWidth)
        return v
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder,
        position: Int,
        dataPosition: Int
    ) {
        super.bindItemClick(holder, position, dataPosition)
        val data: DataPodcastCard = getItem(position) ?: return
        if (holder is BaseViewHolder) {
            val singleView = holder.getView<View>(R.id.item_view) as RecommendPodcastCardView
            // The adapter's module info is copied only into cards that have none yet, so a
            // recycled card keeps the value it got first.
            if (singleView.moduleInfo == null) {
                singleView.moduleInfo = moduleInfo
            }
            singleView.setData(data)
        }
    }

    override fun bindItemClickWithPayloads(
        vh: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payload: MutableList<Any?>?
    ) {
        // An empty payload list goes to the base bind. A null list matches neither branch and
        // leaves the row untouched. The refresh branch needs the holder's root itemView itself to
        // be a RecommendPodcastCardView, whereas the full bind looks the card up by id.
        if (payload?.isEmpty() == true || payload?.size == 0) {
            super.bindItemClickWithPayloads(vh, position, dataPosition, payload)
        } else if (payload?.get(0) is Boolean && vh?.itemView is RecommendPodcastCardView) {
            (vh.itemView as RecommendPodcastCardView).refreshChildViews()
        }
    }

}
