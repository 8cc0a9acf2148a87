package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * Binds a video entry into a history row with a play badge on the cover. The row is hidden unless
 * the item carries video data, and the title is taken from the video's introduce text.
 */
class VideoViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        // The badge is made visible once here; bind() only sets its image.
        coverBadge?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        // The row is hidden first, so a recycled holder shows nothing for a null item or an item
        // without video data.
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }
        val videoResp = resp.videoResp ?: return
        itemView.visibility = View.VISIBLE

        largeOptions.setPlaceholder(R.drawable.base_bg_default_placeholder_video)
        UxinImageLoader.getInstance().displayWithOptions(coverIcon, videoResp.coverPic, largeOptions)

        coverBadge?.setImageResource(R.drawable.video_click_play_selector)
        titleText?.text = videoResp.introduce
        subTitleText?.text = videoResp.userResp?.nickname
        descText?.text = videoResp.watchHistoryTime
        adjustSymbolSize()
    }

}
