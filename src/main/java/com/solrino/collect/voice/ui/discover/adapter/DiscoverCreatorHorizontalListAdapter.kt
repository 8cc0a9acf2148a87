/*
 * Adapter for a horizontal list of TimelineItemResp entries in a creator section. Callers set a
 * cover size, creator id and source type on the adapter. The cover size is applied only when a
 * view holder is created, so it must be set before the list first lays out. The creator id and
 * source type are read on every bind, so changing them affects items only as they are bound again,
 * since the setters do not refresh the list.
 */
package com.solrino.collect.voice.ui.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.R
import com.solrino.collect.voice.ui.discover.view.DiscoverCreatorHorizontalSingleView
import com.solrino.unitydata.TimelineItemResp

/**
 * message: 横向列表类型 -- 发现页创作者 -- 心声条目
 */
class DiscoverCreatorHorizontalListAdapter : BaseListRecyclerAdapter<TimelineItemResp>() {

    /**
     * Starts at 0, not null, and is passed unchanged to each card in setData.
     */
    private var creatorId: Long? = 0

    private var sourceType: Int? = 0

    /**
     * Zero until setCoverSize is called; holders created before that call keep a cover size of 0.
     */
    private var coverSize = 0

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val baseViewHolder = BaseViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.voice_item_discover_creator_horizontal_single, parent, false),
            this
        )
        (baseViewHolder.getView(R.id.item_view) as DiscoverCreatorHorizontalSingleView).setCoverSize(coverSize)
        return baseViewHolder
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        // A missing item leaves the recycled view showing its previous data.
        val data = getItem(position) ?: return

        (holder as? BaseViewHolder)?.apply {
            (getView(R.id.item_view) as DiscoverCreatorHorizontalSingleView).setData(data, creatorId, sourceType)
        }
    }

    fun getCoverSize() = coverSize

    fun getCreatorId() = creatorId

    fun getSourceType() = sourceType

    /**
     * Changes only holders created after this call; existing holders keep their old size.
     */
    fun setCoverSize(coverSize: Int) {
        this.coverSize = coverSize
    }

    fun setCreatorId(creatorId: Long?) {
        this.creatorId = creatorId
    }

    fun setSourceType(sourceType: Int?) {
        this.sourceType = sourceType
    }
}
