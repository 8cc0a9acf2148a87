/*
 * Shows a list of DataWarmPackEquityTag entries as rows, each with an icon and a styled name.
 * Callers push data through updateTags, which replaces the backing list and sends change
 * notifications. RecyclerView then inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder. Each bind loads the icon with one shared options object and builds the text
 * through SpanUtils on the holder's name view.
 */
package com.solrino.room.trafficcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.DataWarmPackEquityTag
import com.solrino.giftmodule.R as GiftR
import com.solrino.room.R
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show

internal class TrafficCardTagAdapter : RecyclerView.Adapter<TrafficCardTagAdapter.TagViewHolder>() {

    /**
     * Backing list owned by the adapter; updateTags replaces its whole contents and nothing else
     * changes it.
     */
    private val tags: MutableList<DataWarmPackEquityTag> = mutableListOf()

    /**
     * Built once on first use and reused for every row. Icons are resized to 16 by 16 and show the
     * same drawable while loading and on error.
     */
    private val requestOptions: ImageLoadOptions by lazy {
        ImageLoadOptions.create()
            .setResizeSizeDp(16, 16)
            .setPlaceholderAndErrorDrawable(GiftR.drawable.rank_li_icon_regift_n)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing; such a row is hidden instead of
        // bound.
        val tag = tags.getOrNull(position)
        if (tag == null) {
            holder.itemView.hide()
            return
        }
        // Rows are recycled, so a holder hidden by an earlier bind must be made visible again
        // here.
        holder.itemView.show()
        UxinImageLoader.getInstance().displayWithOptions(holder.iconView, tag.icon, requestOptions)
        // A null or empty name becomes "", so the span always starts from a non-null string.
        val nameText = tag.name?.takeIf { it.isNotEmpty() }.orEmpty()
        val spanBuilder = SpanUtils.with(holder.nameView)
            .append(nameText)
        val desc = tag.desc
        // The description is appended after the name only when it is non-empty, in font size 10
        // and a fixed colour; with a null desc the row shows just the name.
        if (!desc.isNullOrEmpty()) {
            spanBuilder
                .append(desc)
                .setFontSize(10, true)
                .setForegroundColor(ResourceUtils.getColor(R.color.color_FFA2A2))
        }
        // An item whose text could not be built stays hidden
        if (spanBuilder.create() == null) {
            holder.itemView.hide()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_item_traffic_card_tag, parent, false)
        return TagViewHolder(view)
    }

    /**
     * Replaces all tags with the given list, and a null list leaves the adapter empty. Change
     * notifications cover positions 0 up to the new size.
     */
    fun updateTags(list: List<DataWarmPackEquityTag>?) {
        tags.clear()
        list?.let { tags.addAll(it) }
        notifyItemRangeChanged(0, tags.size)
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_name)
        val iconView: ImageView? = itemView.findViewById(R.id.iv_icon)
    }
}
