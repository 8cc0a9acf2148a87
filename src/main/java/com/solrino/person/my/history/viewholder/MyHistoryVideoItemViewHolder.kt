/*
 * Binds a short-video entry from a TimelineItemResp: the cover picture, a play icon, the intro
 * text as title, the uploader nickname and the watch time. The icon view is made visible once at
 * construction. bindItem hides the row whenever the item has no video data.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description 短视频浏览历史ViewHolder
 */

class MyHistoryVideoItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    init {
        initViews()
    }

    fun initViews() {
        getCoverIconView()?.visibility = View.VISIBLE
    }

    override fun bindItem(item: TimelineItemResp?) {
        // The row is hidden before the null check, so a recycled row with no video data stays
        // hidden.
        itemView.visibility = View.GONE
        val data = item?.getVideoResp() ?: return
        itemView.visibility = View.VISIBLE

        // The placeholder is set on every bind, before the image load that reads these options.
        mCoverOptions.placeholderRes(R.drawable.base_bg_default_placeholder_video)
        ImageLoader.getInstance().displayImage(getCoverImage(), data.coverPic, mCoverOptions)
        getCoverIconView()?.setImageResource(R.drawable.video_click_play_selector)
        getTitleView()?.text = data.introduce
        getSubTitleView()?.text = data.userResp?.nickname
        getDescView()?.text = data.watchHistoryTime
        bindMoreIcon()
    }
}
