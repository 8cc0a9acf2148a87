/*
 * Shows each PetVitalityData as a row with an icon and a description text. Binding happens in
 * bindItemClick: a row with data is shown, its icon is loaded through UxinImageLoader with one
 * shared set of load options, and its desc goes into tv_explain, while a row with no item is
 * hidden. buildExtraText picks a growth-ratio text for a single entry.
 */
package com.solrino.room.panel.pet.aptitude

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.panel.pet.data.PetVitalityData
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show

class PetAptitudeAdapter : BaseRecyclerAdapter<PetVitalityData>() {
    /**
     * Built on first bind and then reused for every row, so each icon load shares the same resize
     * settings.
     */
    private val imageOptions by lazy { createImageOptions() }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        // Without an inflater a bare TextView is used instead, so a holder is still returned, but
        // lookups for the row's ids then find no child.
        val view =
            inflater?.inflate(R.layout.item_pet_aptitude_layout, parent, false)
                ?: TextView(parent.context)
        return BaseViewHolder(view)
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int,
    ) {
        super.bindItemClick(holder, adapterPosition, position)
        if (holder is BaseViewHolder) {
            // The item is fetched by position, not adapterPosition. A null item hides the whole
            // row instead of leaving the recycled row's old content on screen.
            val item = getItem(position)
            if (item != null) {
                show(holder.itemView)
                UxinImageLoader.getInstance().displayWithOptions(
                    holder.getView<ImageView>(R.id.iv_pet_aptitude),
                    item.icon,
                    imageOptions,
                )
                holder.getView<TextView>(R.id.tv_explain)?.text = item.desc
            } else {
                hide(holder.itemView)
            }
        }
    }

    /**
     * Icons are resized to 58 by 28 dp, at original size.
     */
    private fun createImageOptions(): ImageLoadOptions {
        return ImageLoadOptions()
            .setResizeSizeDp(58, 28)
            .enableOriginalSize()
    }

    /**
     * Null data gives an empty result. A positive extraExpRatio is formatted into the high-ratio
     * string when advancedStyle is set, and into the normal ratio string otherwise. A ratio of
     * zero or below, e.g. 0, gives the progress_nothing string.
     */
    private fun buildExtraText(data: PetVitalityData?): String {
        if (data == null) return ""
        return if (data.extraExpRatio > 0) {
            if (data.advancedStyle) {
                StringResUtil.format(
                    R.string.live_pet_growth_value_progress_add_high_ratio,
                    data.extraExpRatio
                )
            } else {
                StringResUtil.format(
                    R.string.live_pet_growth_value_progress_add_ratio,
                    data.extraExpRatio
                )
            }
        } else {
            ResourceUtils.getString(R.string.live_pet_growth_value_progress_nothing)
        }
    }
}
