/*
 * Fills one category-label row: a null label hides the row, otherwise the name and cover image are
 * shown.
 */
package com.solrino.video.pia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataCategoryLabelResp

class GroupTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var coverView = itemView.findViewById<ImageView>(R.id.iv_cover)
    private var tagView = itemView.findViewById<TextView>(R.id.tv_tag)

    /**
     * Each holder has one option set: a placeholder drawable and a 130 by 40 dp load size,
     * converted to pixels.
     */
    private val imageOptions = ImageOptions.create()
        .setPlaceholder(R.drawable.bg_placeholder_94_53)
        .setSize(DensityUtils.dpToPx(130), DensityUtils.dpToPx(40))
        .build()

    fun bind(data: DataCategoryLabelResp?){
        if (data == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // Names over nine characters are cut to nine plus "...", so an eleven-character name shows
        // its first nine then the dots; a null name leaves the previous text in place.
        data.name?.let {
            tagView?.text = if (it.length > 9) it.substring(0, 9) + "..." else it
        }
        ImageLoader.getInstance().loadImage(coverView, data.coverPic, imageOptions)
    }
}
