/*
 * Shows race-tier badge icons in a list that appears endless: the item count is reported as
 * Integer.MAX_VALUE and each position wraps onto the real data with a modulo. Each item's width
 * and height is scale times 86dp, fixed when its holder is created. When the adapter is built with
 * animPending true, it creates a GiftRaceAnimManager. It attaches that manager to the first
 * RecyclerView it is attached to and releases it when detached from one. The manager also stops an
 * item's animation when that view leaves the window, and it hears about clicks and long clicks
 * through a wrapped item listener.
 */
package com.solrino.sharedbox.person.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.R
import com.solrino.sharedbox.person.giftatlas.GiftRaceAnimManager
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 条目宽高为 scale * 86dp，默认 scale 为 1，
 * 使用该Adapter时可调用[setScale]设置条目宽高
 */
class ArcGiftHandbookAdapter(
    private var animPending: Boolean = false,
) : BaseRecyclerViewAdapter<DataPrinoLiaTab>() {

    /**
     * Size multiplier; it is read only in onCreateViewHolder, so holders created before a setScale
     * call keep the old size.
     */
    private var scale = 1

    /**
     * One item edge at scale 1, in pixels; it is also the size images are decoded at.
     */
    private val itemSize = DensityUtils.dp2px(86)

    // 无限循环列表
    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    /**
     * Built once at construction; after onDetachedFromRecyclerView sets it to null, no new one is
     * created.
     */
    private var raceAnimManager: GiftRaceAnimManager? = if (animPending) {
        GiftRaceAnimManager()
    } else {
        null
    }

    override fun getItem(position: Int): DataPrinoLiaTab? {
        return if (dataList.isNullOrEmpty()) {
            null
        } else {
            // Wraps the virtual position onto the real list, e.g. 5 items and position 12 give
            // index 2; a negative position such as -1 gives -1 and falls through to null.
            val itemPosition = position % (dataList.size)
            if (itemPosition in dataList.indices) dataList[itemPosition] else null
        }
    }

    fun setScale(scale: Int) {
        // Values below 1 become 1, so setScale(0) still gives 86dp items.
        this.scale = scale.coerceAtLeast(1)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The flag is cleared after the first attach, so only the first RecyclerView gets the
        // animation manager.
        if (!animPending) {
            return
        }
        raceAnimManager?.attach(recyclerView)
        animPending = false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is BaseViewHolder) {
            return
        }
        // When the data list is empty, getItem returns null and the view keeps whatever it last
        // showed.
        getItem(position)?.let {
            val raceIcon = holder.getView2(R.id.iv_race_icon) as ImageView
            ImageLoader.getInstance().displayImage(
                raceIcon,
                it.currRaceTierInfo?.badgeSelected,
                ImageOptions.create()
                    .resize(itemSize, itemSize)
                    .placeholder(R.drawable.person_icon_race_tier_badge)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.person_item_atlas_arc, parent, false)
        val holder = BaseViewHolder(view)
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = scale * itemSize
            height = scale * itemSize
        }
        holder.itemView.setOnClickListener {
            // A holder no longer bound reports NO_POSITION (-1), which getItem maps to null, so
            // such clicks are dropped.
            if (getItem(holder.adapterPosition) != null) {
                itemClickListener.onItemClick(holder.itemView, holder.adapterPosition)
            }
        }
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        raceAnimManager?.detach()
        raceAnimManager = null
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        raceAnimManager?.stopAnimation(holder.itemView)
    }

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Wraps the caller's listener so the animation manager is told about each click or long
        // click after the caller has handled it.
        super.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                listener?.onItemClick(view, position)
                raceAnimManager?.onChildDetached(view, position)
            }

            override fun onItemLongClick(view: View, position: Int) {
                listener?.onItemLongClick(view, position)
                raceAnimManager?.onChildAttached(view, position)
            }
        })
    }
}
