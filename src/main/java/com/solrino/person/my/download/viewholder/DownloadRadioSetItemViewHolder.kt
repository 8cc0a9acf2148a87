/*
 * Row for a single downloaded set inside a radio drama. It finds its own views instead of using
 * the common base, and shows the set's cover, title and formatted size. The caller supplies the
 * cover image options on each bind. Clicks on the more icon go out with the adapter position, and
 * edit mode swaps the more icon for the check icon.
 */
package com.solrino.person.my.download.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.base.utils.DensityUtils

class DownloadRadioSetItemViewHolder constructor(itemView: View) : AbsEditModeViewHolder<DataRadioDramaSet>(itemView) {

    private var chooseIcon: ImageView? = null
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var moreIcon: ImageView? = null

    var onMoreClickListener: ((Int) -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        chooseIcon = itemView.findViewById(R.id.iv_choose)
        coverImage = itemView.findViewById(R.id.iv_work_cover)
        moreIcon = itemView.findViewById(R.id.iv_more)
        // The title id here is tv_title_name, not the tv_title used by the common rows, so the
        // inflated layout must contain that id.
        titleView = itemView.findViewById(R.id.tv_title_name)
        subTitleView = itemView.findViewById(R.id.tv_sub_title)
        moreIcon?.visibility = View.VISIBLE
        moreIcon?.setOnClickListener(View.OnClickListener { v: View? ->
            onMoreClickListener.run {
                this?.invoke(adapterPosition)
            }
        })
    }

    /**
     * This is a plain method rather than an override, so the caller must pass cover options on
     * every bind; the value is handed to the image loader exactly as given, including null.
     */
    fun bindData(setItem: DataRadioDramaSet?, coverOpts: ImageOptions?) {
        itemView.visibility = View.GONE
        setItem ?: return
        itemView.visibility = View.VISIBLE
        ImageLoader.getInstance().display(coverImage, setItem.setPic, coverOpts)
        titleView?.text = setItem.setTitle
        // The subtitle shows only the set's formatted size, with no singer or count.
        subTitleView?.text = DensityUtils.formatFileSize(setItem.totalSizeBytes)
    }

    override fun setCheckVisible(visible: Boolean) {
        super.setCheckVisible(visible)
        if (visible) {
            moreIcon?.visibility = View.GONE
        } else {
            moreIcon?.visibility = View.VISIBLE
        }
    }

    override fun getCheckIcon(): ImageView? {
        return chooseIcon
    }

}
