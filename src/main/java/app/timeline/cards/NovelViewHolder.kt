/*
 * Fills a timeline card from an item's novelResp. The constructor shows the symbol icon once. bind
 * hides the card unless the payload exists, then loads the cover with the novel placeholder and
 * sets a fixed novel symbol, the title and the buy time.
 */
package app.timeline.cards

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.time.TimeUtils
import download.item.BaseDownloadHolder

class NovelViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    init {
        bindViews()
    }

    fun bindViews() {
        symbolIcon?.setVisibility(View.VISIBLE)
    }

    override fun bind(item: TimelineItemResp?) {
        itemView.setVisibility(View.GONE)
        item?.run {
            novelResp?.run {
                itemView.setVisibility(View.VISIBLE)

                largeOptions.placeholder(R.drawable.base_bg_default_placeholder_novel)
                ImageLoader.getInstance().displayWithOptions(coverIcon, coverPicUrl, largeOptions)

                symbolIcon?.setImageResource(R.drawable.person_lane_collect_symbol_novel)
                titleText?.text = title
                // Non-average items get a subtitle built from the has_pay_chapter_count format
                // with hasPaidChapterCount. It is made visible again here because a recycled
                // holder may have hidden it.
                if (isAvgType) {
                    subTitleText?.setVisibility(View.GONE)
                } else {
                    subTitleText?.setVisibility(View.VISIBLE)
                    subTitleText?.text = String.format(
                        ResourceUtils.getString(R.string.has_pay_chapter_count),
                        hasPaidChapterCount
                    )
                }
                descText?.text = TimeUtils.formatDateTimeNoSecond(buyTime)
                adjustSymbolSize()
            }
        }
    }
}
