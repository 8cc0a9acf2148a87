/*
 * Binds a novel entry into a history row with a fixed novel symbol. The row is hidden unless the
 * item carries novel data, and the subtitle shows the last-read chapter percentage text exactly as
 * it is provided.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

class NovelViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden first, so a recycled holder shows nothing for a null item or an item
        // without novel data.
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }
        val dataNovelResp = resp.novelResp ?: return
        itemView.visibility = View.VISIBLE

        largeOptions.setPlaceholder(R.drawable.base_bg_default_placeholder_novel)
        UxinImageLoader.getInstance().displayWithOptions(coverIcon, dataNovelResp.coverPicUrl, largeOptions)

        symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_novel)
        titleText?.text = dataNovelResp.title
        subTitleText?.text = dataNovelResp.lastReadChapterPercentage
        descText?.text = dataNovelResp.watchHistoryTime
        adjustSymbolSize()
    }
}
