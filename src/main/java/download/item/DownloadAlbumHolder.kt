/*
 * Binds an album download row from DataDownloadItem.radioDramaSet, showing the cover, title,
 * singer name and formatted total size. The row stays hidden when the item or its radioDramaSet is
 * null, so the adapter can pass entries of another kind without showing a blank row.
 */
package download.item

import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.network.data.DataDownloadItem

class DownloadAlbumHolder(itemView: View) : BaseDownloadHolder<DataDownloadItem>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.let {
            it.visibility = View.VISIBLE
        }
        moreIcon?.let {
            it.visibility = View.VISIBLE
        }
        // Changes only this holder's largeOptions, which bind() later uses for the cover.
        largeOptions.setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_album)
    }

    override fun bind(item: DataDownloadItem?) {
        itemView.visibility = View.GONE
        item?.let {
            it.radioDramaSet?.let { dramaData ->
                itemView.visibility = View.VISIBLE
                UxinImageLoader.getInstance().displayWithOptions(coverIcon, dramaData.setPic, largeOptions)
                symbolIcon?.let {
                    it.visibility = View.VISIBLE
                }
                // Unlike the drama row, the symbol is always shown here: a missing markUrl falls
                // back to the local music symbol drawable.
                if (!dramaData.markUrl.isNullOrEmpty()) {
                    UxinImageLoader.getInstance().displayWithOptions(symbolIcon, dramaData.markUrl, smallOptions)
                } else {
                    symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_music)
                }
                titleText?.let {
                    it.text = dramaData.setTitle
                }

                subTitleText?.let {
                    it.text = dramaData.singerName
                }

                descText?.let {
                    it.text = DownloadDialogHelper.formatFileSize(dramaData.totalSizeBytes)
                }
                adjustSymbolSize()
            }
        }
    }

    /**
     * Selection mode and the more button exclude each other: showing the choose icon hides more,
     * and hiding it brings more back.
     */
    override fun setIconVisible(visible: Boolean) {
        super.setIconVisible(visible)
        if (visible) {
            moreIcon?.let{
                it.visibility = View.GONE
            }
        }else{
            moreIcon?.let{
                it.visibility = View.VISIBLE
            }
        }
    }

}
