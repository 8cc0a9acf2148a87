/*
 * Shows each DataAdv as a fixed 110 by 50 dp image with 6 dp corners in a RecyclerView.
 * createViewHolder builds the image view in code and gives it a debounced click that sends the
 * holder's current position and item to itemClickListener2. bindItemClick then loads the item's
 * picUrl into that view through UxinImageLoader, using the shared imageOptions.
 */
package com.solrino.collect.dynamic.flow.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.adv.DataAdv
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

class AdvImageAdapter : BaseRecyclerAdapter<DataAdv>() {
    /**
     * The resize target of 440/4 by 200/4 is 110 by 50 dp, the same size the cells get in
     * createViewHolder. One options object is reused for every bind.
     */
    private var imageOptions: ImageLoadOptions? = ImageLoadOptions
        .create()
        .setResizeSizeDp(440 / 4, 200 / 4)
        .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)

    /**
     * Gets the view, adapter position and item on each click; while it is null, clicks do nothing.
     */
    var itemClickListener2: TimelineItemListener? = null

    /**
     * The cell is built in code rather than inflated, so the inflater is not used.
     */
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val imageView = ShapeableImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(DisplayUtils.dpToPxInt(110), DisplayUtils.dpToPxInt(50))
        val shapeAppearanceModel = ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(0, DisplayUtils.dpToPxCached(6f).toFloat())
            .build()
        imageView.shapeAppearanceModel = shapeAppearanceModel
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val holder = BaseViewHolder(imageView)

        imageView.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // The position is read at click time rather than captured at creation, so a
                    // recycled or moved holder reports where it is now.
                    val position: Int = holder.adapterPosition
                    itemClickListener2?.onActiveClick(v, position, getItem(position))
                }
            },
        )

        return holder
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
    ) {
        super.bindItemClick(holder, position, dataPosition)

        val itemView: View? = holder?.itemView
        val item: DataAdv? = getItem(position)

        // Loads only into a ShapeableImageView, which every holder from createViewHolder holds; a
        // null item passes a null URL to the loader.
        if (itemView is com.google.android.material.imageview.ShapeableImageView) {
            UxinImageLoader
                .getInstance()
                .displayWithOptions(
                    itemView,
                    item?.picUrl,
                    imageOptions,
                )
        }
    }
}
