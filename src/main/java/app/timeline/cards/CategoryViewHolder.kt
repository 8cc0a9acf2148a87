/*
 * Shows an item's categoryResp as a card: a cover with the novel placeholder, the title, and the
 * buy time formatted without seconds.
 */
package app.timeline.cards

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.time.TimeUtils
import download.item.BaseDownloadHolder

class CategoryViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    override fun bind(item: TimelineItemResp?) {
        // Hiding first means a recycled holder never keeps showing an earlier item's content when
        // this item has no category payload.
        itemView.setVisibility(View.GONE)
        item?.run {
            categoryResp?.run {
                itemView.setVisibility(View.VISIBLE)
                largeOptions.placeholder(R.drawable.base_bg_default_placeholder_novel)
                ImageLoader.getInstance().displayWithOptions(coverIcon, coverPic, largeOptions)

                titleText?.text = title
                descText?.text = TimeUtils.formatDateTimeNoSecond(buyTime)
                adjustSymbolSize()
            }
        }
    }
}
