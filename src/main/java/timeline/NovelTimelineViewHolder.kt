/*
 * Shows a timeline item's novelResp as a row with a cover, the novel symbol and the title. The
 * subtitle and description are hidden once, at construction. bind hides the row first and shows it
 * only when both the item and its novelResp are present.
 */
package timeline

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * 时间轴小说holder。
 */
class NovelTimelineViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {
    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
        subTitleText?.visibility = View.GONE
        descText?.visibility = View.GONE
    }

    override fun bind(data: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (data == null) return
        val novelResp = data.novelResp ?: return
        itemView.visibility = View.VISIBLE

        // The novel placeholder is set on largeOptions just before the cover load that uses it.
        largeOptions.placeholder(R.drawable.base_bg_default_placeholder_novel)
        ImageLoader.getInstance().displayWithOptions(coverIcon,
                novelResp.coverPicUrl, largeOptions)
        symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_novel)
        titleText?.text = novelResp.title
        adjustSymbolSize()
    }
}
