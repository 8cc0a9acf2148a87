/*
 * Fills a timeline card from the multimedia part of an item's video payload. The symbol icon is
 * hidden once at construction. bind keeps the card hidden unless both videoResp and its
 * multimediaResp are non-null. It then loads the cover with the video placeholder and sets the
 * title, buy text and buy time.
 */
package app.timeline.cards

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.time.TimeUtils
import download.item.BaseDownloadHolder

class VideoViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.setVisibility(View.GONE)
    }

    override fun bind(item: TimelineItemResp?) {
        itemView.setVisibility(View.GONE)
        item?.run {
            videoResp?.multimediaResp?.run {
                itemView.setVisibility(View.VISIBLE)
                largeOptions.placeholder(R.drawable.base_bg_default_placeholder_video)
                ImageLoader.getInstance().displayWithOptions(coverIcon, coverPic, largeOptions)

                titleText?.text = title
                subTitleText?.text = showBuyText
                descText?.text = TimeUtils.formatDateTimeNoSecond(buyTime)
                adjustSymbolSize()
            }
        }
    }
}
