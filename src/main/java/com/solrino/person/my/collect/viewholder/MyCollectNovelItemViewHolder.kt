/*
 * Binds a collected novel from a timeline response into the shared list row. It shows the novel
 * symbol and hides the subtitle and description once at construction. Each bind then fills the
 * cover, symbol and title, and hides the row when the item carries no novel data.
 */
package com.solrino.person.my.collect.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

/**
 * 收藏的小说.
 */
class MyCollectNovelItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
        subTitleView?.visibility = View.GONE
        descView?.visibility = View.GONE
    }

    override fun bindItem(item: TimelineItemResp?) {
        // The row is hidden first, so a recycled row whose item has no novel data stays hidden
        // instead of showing the previous item.
        itemView.visibility = View.GONE
        val novelData = item?.novelResp ?: return

        itemView.visibility = View.VISIBLE
        coverOptions.setCornerRadiusDp(R.drawable.base_bg_default_placeholder_novel)
        ImageLoader.getInstance().display(coverImage, novelData.coverPicUrl, coverOptions)
        symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_novel)
        titleView?.text = novelData.title
        // Called last, after the row's own fields are filled.
        updateCommonState()
    }
}
