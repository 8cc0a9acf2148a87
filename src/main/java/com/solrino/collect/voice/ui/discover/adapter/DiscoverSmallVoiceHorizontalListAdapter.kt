/*
 * Adapter for a horizontal list of DataVoiceCard items shown as small voice cards. It works the
 * same way as the large-card adapter but uses its own layout and card view. The same width, screen
 * width minus 47dp, is computed once at construction and given to each card when its holder is
 * created. The data is set when the item is bound.
 */
package com.solrino.collect.voice.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.voice.ui.discover.view.DiscoverSmallVoiceCardView
import app.appinit.AppResources

/**
 * message: 横向列表类型 -- 声音
 */
class DiscoverSmallVoiceHorizontalListAdapter : BaseListRecyclerAdapter<DataVoiceCard>() {
    /**
     * 每条 item 的展示宽度
     */
    private var itemWidth =
        DensityUtils.getScreenWidth(AppResources.getInstance().context) - DensityUtils.dp2pxInt(47)

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val baseViewHolder = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.voice_item_discover_small_voice_horizontal_single, parent, false),
            this
        )
        (baseViewHolder.getView(R.id.item_view) as DiscoverSmallVoiceCardView).setItemWidth(itemWidth)
        return baseViewHolder
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        // Returns after the base listeners are bound but before setData, so a missing item leaves
        // the old card content in place.
        val data = getItem(position) ?: return

        (holder as? BaseViewHolder)?.apply {
            (getView(R.id.item_view) as DiscoverSmallVoiceCardView).setData(data)
        }
    }
}
