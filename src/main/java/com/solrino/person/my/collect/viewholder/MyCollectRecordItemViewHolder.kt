/*
 * Binds a collected record into the shared list row. The data is read from the timeline item's
 * radio drama response. Each bind sets the cover, a fixed music symbol, the title and the singer
 * name as subtitle. The row is hidden when that response is absent.
 */
package com.solrino.person.my.collect.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

/**
 * 收藏的唱片.
 */
class MyCollectRecordItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
        subTitleView?.visibility = View.VISIBLE
        descView?.visibility = View.GONE
    }

    override fun bindItem(item: TimelineItemResp?) {
        // The row is hidden up front, so an item without a radio drama response leaves a recycled
        // row hidden.
        itemView.visibility = View.GONE
        val radioData = item?.radioDramaResp ?: return

        itemView.visibility = View.VISIBLE
        coverOptions.setCornerRadiusDp(R.drawable.base_bg_default_placeholder_album)
        ImageLoader.getInstance().display(coverImage, radioData.coverPic, coverOptions)

        // The symbol is shown again on each bind because another holder type may have hidden it on
        // this shared layout.
        symbolView?.visibility = View.VISIBLE
        symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_music)

        titleView?.text = radioData.title
        subTitleView?.text = radioData.singerName

        updateCommonState()
    }
}
