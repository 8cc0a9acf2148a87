/*
 * Shows advertisement pictures as rounded, center-cropped image tiles built in code, each
 * reporting clicks to an optional listener. createItemViewHolder builds the tile and attaches one
 * click handler per holder. bindItemClickListeners runs after the base class's own work for a
 * position and loads that item's picture URL into the tile.
 */
package com.solrino.collect.dynamic.flow.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.R
import com.solrino.data.adv.DataAdv
import com.solrino.sharedbox.utils.DensityUtils
import listener.ClickListener

class DynamicAdvAdapter : BaseListRecyclerAdapter<DataAdv>() {

    var itemClickListener: AdvItemClickListener? = null

    /**
     * Uses the same 110 by 50 figures as the tile's dp size, and shows the placeholder color
     * resource until the picture is loaded.
     */
    private var imageOptions: ImageOptions? =
        ImageOptions.create().size(110, 50).placeholder(R.color.color_f4f4f4)

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, type: Int) {
        super.bindItemClickListeners(holder, position, type)
        val view = holder?.itemView
        val data = getItem(position)
        // Only tiles created by this adapter match this check; a missing item passes a null URL to
        // the loader.
        if (view is ShapeableImageView) {
            ImageLoader.getInstance().load(view, data?.picUrl, imageOptions)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        val view = ShapeableImageView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            DensityUtils.dpToPx(110),
            DensityUtils.dpToPx(50)
        )
        view.shapeAppearanceModel = ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, DensityUtils.dpToPxFloat(6f))
            .build()
        view.scaleType = ImageView.ScaleType.CENTER_CROP

        val holder = BaseViewHolder(view)
        view.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // The position is read when the click happens, not captured at creation, so a
                // recycled holder reports the item it currently shows.
                val position = holder.adapterPosition
                itemClickListener?.onAdvClick(v, position, getItem(position))
            }
        })
        return holder
    }
}
