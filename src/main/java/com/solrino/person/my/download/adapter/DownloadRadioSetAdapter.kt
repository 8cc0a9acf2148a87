/*
 * Lists downloaded radio drama sets with edit-mode selection. Each set's setId is its selection
 * key. Rows bind their set with the shared image options. The last row gets extra bottom padding
 * so the mini player does not cover it.
 */
package com.solrino.person.my.download.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.DownloadRadioSetItemViewHolder
import com.solrino.sharedbox.utils.DensityUtils

/**
 * 下载的电台剧集列表适配器.
 */
class DownloadRadioSetAdapter : AbsEditModeAdapter<DataRadioDramaSet>() {

    /**
     * The listener is handed to each holder when it is created. Set it before the list builds its
     * rows.
     */
    var itemClickListener: ((Int) -> Unit)? = null
    var imageLoader: ImageOptions? = null

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.person_item_download_radio, parent, false)
        val itemViewHolder = DownloadRadioSetItemViewHolder(view)
        itemViewHolder.setOnMoreClickListener(itemClickListener)
        return itemViewHolder
    }

    override fun getItemKey(list: List<DataRadioDramaSet>?, position: Int): Long? {
        return list?.get(position)?.setId
    }

    override fun getItemKeyAt(position: Int): Long? = getItemKey(data, position)

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, listDataPosition: Int) {
        super.bindItemClickListeners(holder, position, listDataPosition)
        if (holder is DownloadRadioSetItemViewHolder) {
            // Data is looked up by the data position, while the padding uses the adapter position.
            holder.bindData(getItem(listDataPosition), imageLoader)
            applyItemPadding(position, holder)
        }
    }

    /**
     * Every row gets 12dp left padding and 10dp top and bottom padding. The last row's bottom adds
     * the mini player height. For example, with a bottomHeight of 150px and 10dp at 30px, the
     * bottom padding is 180px.
     */
    private fun applyItemPadding(position: Int, holder: RecyclerView.ViewHolder?) {
        holder ?: return
        val itemView: View = holder.itemView
        val paddingNormal = DensityUtils.dp2px(12)
        val paddingVer = DensityUtils.dp2px(10)
        itemView.setPadding(
            paddingNormal, paddingVer, 0,
            if (position == itemCount - 1) {
                MiniPlayerManager.getInstance().bottomHeight + paddingVer
            } else {
                paddingVer
            }
        )
    }
}
