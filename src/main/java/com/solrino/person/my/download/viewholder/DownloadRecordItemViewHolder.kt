/*
 * Binds one downloaded drama set, read from radioDramaSet, into the common row. It shows the cover
 * with the album placeholder, the set's mark or a music symbol fallback, the title, the singer
 * name and the file size.
 */
package com.solrino.person.my.download.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.base.utils.DensityUtils
import com.solrino.person.network.data.DataDownloadItem

class DownloadRecordItemViewHolder constructor(itemView: View): AbsMyCommonViewHolder<DataDownloadItem>(itemView)  {

    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
        moreIcon?.visibility = View.VISIBLE
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_album)
    }

    override fun bindData(itemData: DataDownloadItem?) {
        itemView.visibility = View.GONE
        itemData ?: return
        // The row is hidden when either the item or its radioDramaSet is null.
        val setItem = itemData.radioDramaSet ?: return
        itemView.visibility = View.VISIBLE
        ImageLoader.getInstance().display(coverImage, setItem.setPic, coverOptions)
        // The symbol is always shown. A null or empty markUrl falls back to the music drawable, so
        // a recycled row does not keep another item's mark.
        symbolView?.visibility = View.VISIBLE
        if (setItem.markUrl != null && setItem.markUrl.isNotEmpty()) {
            ImageLoader.getInstance().display(symbolView, setItem.markUrl, symbolOptions)
        } else {
            symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_music)
        }
        titleView?.text = setItem.setTitle
        subTitleView?.text = setItem.singerName
        descView?.text = DensityUtils.formatFileSize(setItem.totalSizeBytes)
        adjustSymbolSize()
    }

    /**
     * Edit mode hides the more icon and leaving it shows the icon again, as in the other download
     * rows.
     */
    override fun setCheckVisible(visible: Boolean) {
        super.setCheckVisible(visible)
        if (visible) {
            moreIcon?.visibility = View.GONE
        } else {
            moreIcon?.visibility = View.VISIBLE
        }
    }

}
