/*
 * Binds one category label into a card showing a shortened name and a blurred cover image, and
 * hides the whole item when the label is null.
 */
package com.solrino.video.pia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataCategoryLabelResp

class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Shared by every bind of this holder: one drawable serves as both placeholder and error
     * image, the resize comes from dp2px(130) by dp2px(40), and the default blur is applied.
     */
    private val imageOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
        .setResizeSizeDp(DisplayUtils.dp2px(130), DisplayUtils.dp2px(40))
        .setDefaultBlur()

    private var coverView: ImageView? = null
    private var tagView: TextView? = null

    init {
        coverView = itemView.findViewById(R.id.iv_cover)
        tagView = itemView.findViewById(R.id.tv_tag)
    }

    fun bind(label: DataCategoryLabelResp?) {
        // A recycled holder is made visible again by the next bind that gets a non-null label.
        if (label == null) {
            itemView.isVisible = false
            return
        }

        itemView.isVisible = true
        val labelName = label.name
        // When the name is null the text view is not touched, so it keeps whatever text it showed
        // before.
        if (labelName != null) {
            tagView?.let {
                // 标签名过长时截断并追加省略号
                val threshold = 9
                var displayName: String = labelName
                // Example: an 11-character name keeps its first 9 characters and gets "..." added;
                // a name of exactly 9 characters is shown whole.
                if (displayName.length > threshold) {
                    val subString = displayName.substring(0, threshold)
                    displayName = "$subString..."
                }

                it.text = displayName
            }

        }

        // The cover loads whether or not the name was present.
        UxinImageLoader.getInstance().displayWithOptions(coverView, label.coverPic, imageOptions)

    }
}
