/*
 * Fills a timeline card from an item's novelV2Resp payload, using the views and image options
 * inherited from BaseDownloadHolder. The constructor sets up the options once, and bind hides the
 * whole card unless the payload is present. It then loads the cover and the novel icon and fills
 * the title, buy-text and buy-time rows.
 */
package app.timeline.cards

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

class BoughtNovelViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        subTitleText?.setVisibility(View.VISIBLE)
        // Small options serve the novel icon and large options the 72 by 96 cover; both are set
        // once here, so every later bind reuses them.
        smallOptions.size(19, 12).placeholder(R.color.transparent)
        largeOptions.width(72).height(96).placeholder(R.color.color_F6F6F6)
    }

    override fun bind(item: TimelineItemResp?) {
        itemView.setVisibility(View.GONE)
        item?.run {
            novelV2Resp?.run {
                itemView.setVisibility(View.VISIBLE)
                ImageLoader.getInstance().displayWithOptions(coverIcon, cover_img, largeOptions)
                ImageLoader.getInstance().displayWithOptions(symbolIcon, novel_icon, smallOptions)

                titleText?.text = title
                subTitleText?.text = show_buy_text
                descText?.text = buy_time
            }
        }
    }
}
