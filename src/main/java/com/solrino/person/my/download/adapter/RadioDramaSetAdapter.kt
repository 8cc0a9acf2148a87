/*
 * Shows radio drama sets in a list that supports selection, with the selection state held by the
 * parent adapter and matched to each set's setId. Each row is inflated from
 * person_item_download_radio and wrapped in a DownloadSetHolder. The holder gets the click
 * callback when it is created, and it gets the item plus the image loader on every bind. Every row
 * has fixed padding, and the last row also reserves the mini player's default height at the
 * bottom.
 */
package com.solrino.person.my.download.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import download.item.DownloadSetHolder

class RadioDramaSetAdapter : SelectableListAdapter<DataRadioDramaSet>() {
    private var imageLoader: ImageLoadOptions? = null
    private var onItemClick: ((Int) -> Unit)? = null

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.person_item_download_radio, parent, false)
        // The callback is copied into the holder when the holder is created. Call setOnItemClick
        // before rows are created, because holders made earlier keep the old value.
        return DownloadSetHolder(view).apply {
            onMoreClick = onItemClick
        }
    }

    /**
     * Returns null when the list is null. The position must be inside the list, since List.get
     * throws otherwise.
     */
    override fun getListItemId(items: List<DataRadioDramaSet>?, position: Int): Long? {
        return items?.get(position)?.setId
    }

    override fun getItemIdAt(position: Int): Long? {
        return getListItemId(dataList, position)
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClick(holder, position, itemPosition)
        if (holder is DownloadSetHolder) {
            // itemPosition indexes the data. position is used only for the last-row padding check
            // against itemCount.
            holder.bind(getItem(itemPosition), imageLoader)
            applyItemPadding(position, holder)
        }
    }

    // The last item gets extra bottom padding so the mini player does not cover it
    private fun applyItemPadding(position: Int, holder: RecyclerView.ViewHolder?) {
        holder ?: return
        val start = DisplayUtils.dpToPxInt(12)
        val vertical = DisplayUtils.dpToPxInt(10)
        // Example: with 5 items, only position 4 gets the mini player height plus 10dp as bottom
        // padding. The other rows get 10dp.
        val bottom = if (position == itemCount - 1) {
            MiniPlayerManager.getInstance().getDefaultHeight() + vertical
        } else vertical

        holder.itemView.setPadding(
            start,
            vertical,
            0,
            bottom
        )
    }

    fun setImageLoader(imageLoader: ImageLoadOptions?) {
        this.imageLoader = imageLoader
    }

    fun getImageLoader(): ImageLoadOptions? {
        return imageLoader
    }


    fun getOnItemClick(): ((Int) -> Unit)? {
        return onItemClick
    }

    fun setOnItemClick(onItemClick: ((Int) -> Unit)?) {
        this.onItemClick = onItemClick
    }
}
