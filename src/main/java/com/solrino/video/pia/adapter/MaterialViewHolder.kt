/*
 * Binds one material entry into a card with a title, a formatted reference count and a cover
 * image. An entry with no material data hides the item instead.
 */
package com.solrino.video.pia.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataMaterialDetail

class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var countView: TextView? = null

    /**
     * One drawable serves as both placeholder and error image, and the cover is resized from
     * dp2px(134) on both sides.
     */
    private val imageOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_94)
        .setResizeSizeDp(DisplayUtils.dp2px(134), DisplayUtils.dp2px(134))

    init {
        initViews()
    }

    private fun initViews() {
        coverView = itemView.findViewById(R.id.iv_cover)
        titleView = itemView.findViewById(R.id.tv_material_title)
        countView = itemView.findViewById(R.id.tv_count)
    }

    fun bind(data: DataMaterialDetail?) {
        // A detail whose materialResp is null is hidden the same way as a null detail, so the code
        // below can read materialResp without checks.
        if (data == null || data.materialResp == null) {
            itemView.isVisible = false
            return
        } else {
            itemView.isVisible = true
        }
        titleView?.text = data.materialResp.title
        // The reference count is widened to Long for NumberFormatUtil before being shown.
        countView?.text = NumberFormatUtil.formatCount(data.materialResp.referenceCount.toLong())
        UxinImageLoader.getInstance().displayWithOptions(
            coverView, data.materialResp.coverPic, imageOptions
        )
    }
}
