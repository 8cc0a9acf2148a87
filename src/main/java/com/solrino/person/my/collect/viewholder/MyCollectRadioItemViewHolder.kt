/*
 * Binds a collected radio drama from a timeline response into the shared list row. Each bind fills
 * the cover, an optional remote mark, the title, a status line and the listening progress. It
 * hides the whole row when the item has no radio drama data.
 */
package com.solrino.person.my.collect.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

/**
 * 收藏的广播剧.
 */
class MyCollectRadioItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
    }

    override fun bindItem(item: TimelineItemResp?) {
        // The row is hidden before the null check, so a recycled row without radio drama data does
        // not keep stale content.
        itemView.visibility = View.GONE
        val radioData = item?.radioDramaResp ?: return

        itemView.visibility = View.VISIBLE
        coverOptions.setCornerRadiusDp(R.drawable.base_bg_default_placeholder_radio)
        ImageLoader.getInstance().display(coverImage, radioData.coverPic, coverOptions)

        val markUrl = radioData.markUrl
        // A null or empty mark URL hides the symbol on every bind, so a recycled row cannot keep
        // another item's mark.
        if (markUrl?.isNotEmpty() == true) {
            symbolView?.visibility = View.VISIBLE
            ImageLoader.getInstance().display(symbolView, markUrl, symbolOptions)
        } else {
            symbolView?.visibility = View.GONE
        }

        titleView?.text = radioData.title
        // An endStatus of exactly 1 shows the "finish" string. Any other value, including 0, shows
        // the server's update progress text.
        subTitleView?.text = if (radioData.endStatus == 1) {
            itemView.context?.resources?.getString(R.string.finish)
        } else {
            radioData.updateProgressStr
        }

        // With no last-watch explanation, the row falls back to the "not to listen" string.
        descView?.text = radioData.watchProgressInfoResp?.lastWatchExplain
            ?: ResourceUtils.getString(R.string.not_to_listen)

        updateCommonState()
    }
}
