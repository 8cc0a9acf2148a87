/*
 * Shows up to three gift images in a horizontal row, each loaded from the string stored at its
 * position. updateGifts replaces the whole backing list and rebinds every row. onBindViewHolder
 * then passes that string, together with one shared set of load options, to the image loader. The
 * item count is therefore always the trimmed list size.
 */
package com.solrino.gift.panelpage.atlastask.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.giftmodule.R

/**
 * 推荐礼物ICON列表
 */
class AtlasTaskGiftAdapter : RecyclerView.Adapter<AtlasTaskGiftAdapter.GiftViewHolder>() {

    private val giftIds: MutableList<String> by lazy { createEmptyList() }
    private val imageOptions: ImageLoadOptions by lazy { createImageOptions() }

    /**
     * A null list clears the row, and a longer list is cut to its first three entries, so five
     * icons give three items.
     */
    fun updateGifts(list: List<String>?) {
        giftIds.clear()
        if (list != null) {
            giftIds.addAll(list.take(3))
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiftViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gift_item_atlas_task_gift, parent, false)
        return GiftViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: GiftViewHolder,
        position: Int
    ) {
        // A position outside the list leaves the holder's image untouched instead of throwing.
        val giftId = giftIds.getOrNull(position) ?: return
        UxinImageLoader.getInstance().displayWithOptions(holder.imageView, giftId, imageOptions)
    }

    override fun getItemCount(): Int = giftIds.size

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageView: ImageView? = itemView.findViewById(R.id.iv_gift)
    }

    private fun createEmptyList(): MutableList<String> = ArrayList()

    /**
     * Built once on first bind and reused for every item: images are sized to 48 by 48 dp, and one
     * drawable serves as both placeholder and error image.
     */
    private fun createImageOptions(): ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(48, 48)
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_64_64)
}
