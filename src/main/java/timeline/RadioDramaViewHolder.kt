/*
 * Shows a timeline item's radio drama as a row. The row holds a cover, an optional mark image, a
 * title, a finished-or-progress subtitle and a last-listened description. Like the other timeline
 * holders, it starts hidden and becomes visible only when radioDramaResp exists.
 */
package timeline

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * 时间轴广播holder。
 */
class RadioDramaViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {
    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(data: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (data == null) return
        val radioDramaResp = data.radioDramaResp ?: return
        itemView.visibility = View.VISIBLE

        largeOptions.placeholder(R.drawable.base_bg_default_placeholder_radio)
        ImageLoader.getInstance().displayWithOptions(coverIcon,
                radioDramaResp.coverPic, largeOptions)

        // A missing or empty markUrl hides the symbol, so a recycled row never keeps an older
        // mark.
        var markUrl = radioDramaResp.markUrl
        if (markUrl != null && markUrl.isNotEmpty()) {
            symbolIcon?.visibility = View.VISIBLE
            ImageLoader.getInstance().displayWithOptions(symbolIcon,
                    markUrl, smallOptions)
        } else {
            symbolIcon?.visibility = View.GONE
        }

        titleText?.text = radioDramaResp.title

        // An endStatus of 1 shows the finish string; any other value shows updateProgressStr,
        // which may be null and then leaves the subtitle empty.
        subTitleText?.text = if (radioDramaResp.endStatus == 1) {
            itemView.context?.resources?.getString(R.string.finish)
        } else {
            radioDramaResp.updateProgressStr
        }

        // If watchProgressInfoResp or its lastWatchExplain is null, the not_to_listen text is
        // shown, so the description is never blank from missing progress.
        descText?.text = radioDramaResp.run {
            watchProgressInfoResp?.lastWatchExplain
                    ?: ResourceUtils.getString(R.string.not_to_listen)
        }
        adjustSymbolSize()
    }
}
