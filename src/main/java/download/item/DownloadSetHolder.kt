/*
 * Binds one downloaded episode row from a DataRadioDramaSet with its cover, title and formatted
 * size. Unlike the other download rows, it extends BaseViewHolder directly and looks up its own
 * views, including tv_title_name for the title. It also takes its image options from the caller on
 * each bind instead of holding them.
 */
package download.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadDialogHelper

class DownloadSetHolder(itemView: View) : BaseViewHolder<DataRadioDramaSet>(itemView) {

    private var coverIcon: ImageView? = null
    private var titleText: TextView? = null
    private var subTitleText: TextView? = null
    private var moreIcon: ImageView? = null

    private var chooseIcon: ImageView? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        chooseIcon = itemView.findViewById(R.id.iv_choose)
        coverIcon = itemView.findViewById(R.id.iv_work_cover)
        moreIcon = itemView.findViewById(R.id.iv_more)
        titleText = itemView.findViewById(R.id.tv_title_name)
        subTitleText = itemView.findViewById(R.id.tv_sub_title)
        moreIcon?.visibility = View.VISIBLE
        moreIcon?.setOnClickListener { view -> onMoreClicked(this, view) }
    }

    private fun onMoreClicked(item: DownloadSetHolder, view: View) {
        val onClick = item.onMoreClick
        onClick?.invoke(item.adapterPosition)
    }

    /**
     * Receives the row's adapter position when the more button is clicked; if no listener is set,
     * the click is ignored.
     */
    var onMoreClick: ((Int) -> Unit)? = null

    fun bind(item: DataRadioDramaSet?, options: ImageLoadOptions?) {
        itemView.visibility = View.GONE
        // A null item leaves the row hidden; visibility is reset first so that a recycled row does
        // not keep showing its previous content.
        item ?: return
        itemView.visibility = View.VISIBLE
        UxinImageLoader.getInstance().displayWithOptions(coverIcon, item.setPic, options)
        titleText?.let {
            it.text = item.setTitle
        }
        subTitleText?.let {
            it.text = DownloadDialogHelper.formatFileSize(item.totalSizeBytes)
        }
    }

    /**
     * Hides the more button while the choose icon shows, and restores it otherwise.
     */
    override fun setIconVisible(visible: Boolean) {
        super.setIconVisible(visible)
        if (visible) {
            moreIcon?.let {
                it.visibility = View.GONE
            }
        } else {
            moreIcon?.let {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun getIconView() = chooseIcon

}
