/*
 * Binds a downloaded radio drama as a whole into the common row: cover with the radio placeholder,
 * an optional mark symbol, the title, the number of downloaded sets and the summed size of those
 * sets.
 */
package com.solrino.person.my.download.viewholder

import android.content.res.Resources
import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.base.utils.DensityUtils
import com.solrino.person.network.data.DataDownloadItem

class DownloadRadioItemViewHolder constructor(itemView: View): AbsMyCommonViewHolder<DataDownloadItem>(itemView) {

    /**
     * This runs after the base init block, so the views it touches have already been looked up.
     */
    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
        moreIcon?.visibility = View.VISIBLE
        coverOptions.placeholder(R.drawable.base_bg_default_placeholder_radio)
    }

    override fun bindData(itemData: DataDownloadItem?) {
        // The row is hidden first, so a null item or a missing radioDrama leaves a recycled row
        // hidden instead of showing the previous item's data.
        itemView.visibility = View.GONE
        itemData ?: return
        val dramaItem = itemData.radioDrama ?: return
        itemView.visibility = View.VISIBLE
        ImageLoader.getInstance().display(coverImage, dramaItem.coverPic, coverOptions)
        // A null or empty markUrl hides the symbol, so no fallback drawable appears for dramas.
        if (dramaItem.markUrl != null && dramaItem.markUrl.isNotEmpty()) {
            symbolView?.visibility = View.VISIBLE
            ImageLoader.getInstance().display(symbolView, dramaItem.markUrl, symbolOptions)
        } else {
            symbolView?.visibility = View.GONE
        }
        titleView?.text = dramaItem.title
        val resource: Resources? = itemView.context?.resources
        subTitleView?.text = resource?.getString(R.string.person_downloaded_set_count, dramaItem.setRespList?.size)
        var fileSize = 0L
        // Null sets and null sizes count as 0; for example, sets of 1,000 and 2,500 bytes plus one
        // null set give 3,500.
        dramaItem.setRespList?.forEach { setItem ->
            fileSize += setItem?.totalSizeBytes ?: 0L
        }
        descView?.text = resource?.getString(R.string.person_download_all_file_size, DensityUtils.formatFileSize(fileSize))
        adjustSymbolSize()
    }

    /**
     * The more icon and the check icon are mutually exclusive: edit mode hides the more icon and
     * leaving edit mode shows it again.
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
