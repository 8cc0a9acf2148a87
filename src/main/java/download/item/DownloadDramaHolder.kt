/*
 * Binds a radio drama download row from DataDownloadItem.radioDrama and sums up its downloaded
 * episodes. The subtitle shows how many sets are in setRespList, and the description shows their
 * combined size. The row is hidden when the item or its radioDrama is null.
 */
package download.item

import android.content.res.Resources
import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.network.data.DataDownloadItem

class DownloadDramaHolder(itemView: View) : BaseDownloadHolder<DataDownloadItem>(itemView) {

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
        largeOptions.setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_radio)
    }

    override fun bind(item: DataDownloadItem?) {
        itemView.visibility = View.GONE
        item?.let {
            it.radioDrama?.let { dramaData ->
                itemView.visibility = View.VISIBLE
                UxinImageLoader.getInstance().displayWithOptions(coverIcon, dramaData.coverPic, largeOptions)

                // The symbol is shown only when a markUrl exists; without one it is hidden rather
                // than given a fallback image.
                if (!dramaData.markUrl.isNullOrEmpty()) {
                    symbolIcon?.let {
                        it.visibility = View.VISIBLE
                    }
                    UxinImageLoader.getInstance().displayWithOptions(symbolIcon, dramaData.markUrl, smallOptions)
                } else {
                    symbolIcon?.visibility = View.GONE
                }
                titleText?.let {
                    it.text = dramaData.title
                }
                var resource : Resources? = null
                itemView.context?.let{
                     resource = it.resources
                }
                    subTitleText?.let {
                        // The count is the number of entries in setRespList, null entries
                        // included.
                        it.text = resource?.getString(R.string.person_downloaded_set_count, dramaData.setRespList?.size)
                    }
                    // Sums totalSizeBytes over setRespList, counting a null set or null size as 0;
                    // for sizes 100, null and 250 the total is 350 bytes before formatting.
                    var totalSize = 0L
                    dramaData.setRespList?.map {
                        totalSize += it?.totalSizeBytes ?: 0L
                    }
                    descText?.let {
                        it.text = resource?.getString(R.string.person_download_all_file_size, DownloadDialogHelper.formatFileSize(totalSize))
                    }
                    adjustSymbolSize()
                }
            }
    }

    /**
     * Same rule as the other rows: the more button is hidden while the choose icon is visible.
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
