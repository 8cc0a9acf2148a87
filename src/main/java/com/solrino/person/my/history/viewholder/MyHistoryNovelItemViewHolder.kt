/*
 * Binds a novel history row: it stays hidden unless the item carries novelResp; otherwise it shows
 * the cover with a novel placeholder, a fixed novel symbol, the title, the last-read chapter
 * percentage as subtitle and the history time, then calls applyLayout.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.data.novel.DataNovelDetailWithUserInfo
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

class MyHistoryNovelItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    init {
        initViews()
    }

    fun initViews() {
        // Shown on creation because each bound row sets the same novel icon.
        symbolView?.visibility = View.VISIBLE
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        val item: DataNovelDetailWithUserInfo = resp?.novelResp ?: return
        itemView.visibility = View.VISIBLE

        coverOptions.setPlaceholder(R.drawable.base_bg_default_placeholder_novel)
        ImageLoader.getInstance().display(coverImage, item.coverPicUrl, coverOptions)
        symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_novel)
        titleView?.text = item.title
        subTitleView?.text = item.lastReadChapterPercentage
        descView?.text = item.watchHistoryTime
        applyLayout()
    }
}
