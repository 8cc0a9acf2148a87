/*
 * Lays out topic cards in a horizontal RecyclerView, each card inflated from a single-item layout
 * and filled by RecommendTopicCardView.setData. Card height is fixed when a holder is created from
 * rowCount, while width is set again on every bind. On tablets that width is spread across the
 * items, and on phones it stays at the 204dp default. The shared moduleInfo is handed to each card
 * once, so set it and rowCount before the list first creates holders.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ScreenUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.sharedbox.utils.DensityUtils

class RecommendTopicHorizontalListAdapter : BaseListRecyclerAdapter<DataTopicCard>() {
    private var isTablet: Boolean = DeviceUtils.isTablet(AppResources.getInstance().context)
    /**
     * Default phone width, and also the width given to newly created holders; on tablets it is
     * overwritten by the last calculated value.
     */
    private var cardWidth = DensityUtils.dp2px(204)

    var moduleInfo: ReportModuleInfo? = null

    /**
     * Read only in createItemViewHolder, so changing it later does not resize existing holders.
     */
    var rowCount = 5

    // On tablets the cards share the screen width evenly
    private fun calculateCardWidth(context: Context): Int {
        // Example: a 1200px screen, 4 items and 8dp equal to 16px give 1200 / 4 - 16 = 284px per
        // card; with no items the previous width is kept.
        if (isTablet && itemCount > 0) {
            cardWidth = (ScreenUtils.getScreenWidth(context) / itemCount) - DensityUtils.dp2px(8)
        }
        return cardWidth
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder, adapterPosition: Int, position: Int) {
        super.bindItemClickListeners(holder, adapterPosition, position)
        val data = getItem(adapterPosition) ?: return
        if (holder is BaseViewHolder) {
            val rv: RecommendTopicCardView = holder.getView(R.id.item_view)
            // A recycled card keeps the moduleInfo it got first, even if the adapter's value
            // changes later.
            if (rv.moduleInfo == null) {
                rv.moduleInfo = moduleInfo
            }
            rv.layoutParams.width = calculateCardWidth(rv.context)
            rv.setData(data)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dynamic_item_recommend_topic_horizontal_single, parent, false), this
        )
        val rv: RecommendTopicCardView = holder.getView(R.id.item_view)
        // With the default rowCount of 5 this is 5 × 36dp + 9dp = 189dp of height.
        val contentHeight = ScreenUtils.dip2px(parent.context, 36f) * rowCount + ScreenUtils.dip2px(parent.context, 9f)
        rv.layoutParams = ViewGroup.LayoutParams(cardWidth, contentHeight)
        return holder
    }
}
