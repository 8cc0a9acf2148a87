/*
 * Shows the equity tags of a traffic card package in a RecyclerView, one row per tag with an icon
 * and a styled text line. setTags replaces the held list and notifies the range. RecyclerView then
 * calls onCreateViewHolder to inflate rows and onBindViewHolder to fill them. A row hides itself
 * when no tag exists at its position or the built text is null.
 */
package com.solrino.room.trafficcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.DataWarmPackEquityTag
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.gone
import com.solrino.sharedbox.ext.visible

internal class TrafficCardPackageTagAdapter : RecyclerView.Adapter<TrafficCardPackageTagAdapter.PackageTagViewHolder>() {

    private val tags = mutableListOf<DataWarmPackEquityTag>()

    /**
     * Built on first use and shared by every row: a 16 by 16 size with a placeholder drawable.
     */
    private val iconOptions: ImageOptions by lazy {
        ImageOptions.create()
            .resize(16, 16)
            .placeholder(R.drawable.rank_li_icon_regift_n)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: PackageTagViewHolder, position: Int) {
        // getOrNull returns null for a position past the list end, so the row is hidden instead of
        // throwing.
        val tag = tags.getOrNull(position)
        if (tag == null) {
            holder.itemView.gone()
            return
        }
        holder.itemView.visible()
        ImageLoader.getInstance().displayImage(holder.iconView, tag.icon, iconOptions)
        val spanUtils = SpanUtils.with(holder.nameView)
            .append(tag.name?.takeIf { it.isNotEmpty() } ?: "")
        // A non-empty description follows the name in font size 10 and a fixed color. A null or
        // empty one adds nothing.
        tag.desc?.takeIf { it.isNotEmpty() }?.let { desc ->
            spanUtils
                .append(desc)
                .setFontSize(10, true)
                .setForegroundColor(ResourceUtils.getColor(com.solrino.room.R.color.color_FFA2A2))
        }
        if (spanUtils.create() == null) {
            holder.itemView.gone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageTagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.solrino.room.R.layout.live_item_traffic_card_tag, parent, false)
        return PackageTagViewHolder(view)
    }

    /**
     * A null list leaves the adapter empty.
     */
    fun setTags(list: List<DataWarmPackEquityTag>?) {
        tags.clear()
        list?.let { tags.addAll(it) }
        notifyItemRangeChanged(0, tags.size)
    }

    inner class PackageTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable, so a layout without these ids yields null.
         */
        val nameView: TextView? = itemView.findViewById(com.solrino.room.R.id.tv_name)
        val iconView: ImageView? = itemView.findViewById(com.solrino.room.R.id.iv_icon)
    }
}
