/*
 * Binds a downloaded voice item into the common row from its radioDramaSet. It shows the cover
 * with the voice placeholder, the set's mark or a voice symbol fallback, the title, the singer
 * name and the file size.
 */
package com.solrino.person.my.download.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.base.utils.DensityUtils
import com.solrino.person.network.data.DataDownloadItem

class DownloadVoiceItemViewHolder constructor(itemView: View) : AbsMyCommonViewHolder<DataDownloadItem>(itemView) {

    /**
     * Setup is written directly in init here; it still runs after the base init, so the views
     * already exist.
     */
    init {
        symbolView?.visibility = View.VISIBLE
        moreIcon?.visibility = View.VISIBLE
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_voice)
    }

    override fun bindData(itemData: DataDownloadItem?) {
        // 样式和剧集记录下载一致
        val setItem = itemData?.radioDramaSet
        // A null item and a null radioDramaSet both end up hiding the row, the same result as in
        // the other rows reached by a different order of steps.
        if (setItem == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        ImageLoader.getInstance().display(coverImage, setItem.setPic, coverOptions)
        symbolView?.visibility = View.VISIBLE
        // An empty markUrl counts as missing, so the voice drawable replaces any mark left from a
        // previous binding.
        if (setItem.markUrl != null && setItem.markUrl.isNotEmpty()) {
            ImageLoader.getInstance().display(symbolView, setItem.markUrl, symbolOptions)
        } else {
            symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_voice)
        }
        titleView?.text = setItem.setTitle
        subTitleView?.text = setItem.singerName
        descView?.text = DensityUtils.formatFileSize(setItem.totalSizeBytes)
        adjustSymbolSize()
    }

    /**
     * Edit mode hides the more icon and leaving it shows the icon again.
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
