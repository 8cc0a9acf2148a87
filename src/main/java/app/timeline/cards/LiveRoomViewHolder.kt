/*
 * Renders an item's roomResp as a wider card with a badge over the cover. The constructor widens
 * the cover to 128dp and shows the badge once. bind hides the card unless the payload is present
 * and picks the cover image. It then switches the badge between a running frame animation and a
 * static replay icon by status, and shows the gold count only for a positive price.
 */
package app.timeline.cards

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import app.time.TimeUtils
import download.item.BaseDownloadHolder

class LiveRoomViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    /**
     * Keeps the badge's running animation between binds, so a recycled holder can stop it when its
     * next item is not live.
     */
    private var liveAnimation: AnimationDrawable? = null

    init {
        bindViews()
    }

    fun bindViews() {
        coverBadge?.setVisibility(View.VISIBLE)
        val coverWidth = DisplayUtils.dpToPxInt(128)
        coverIcon?.getLayoutParams()?.width = coverWidth
        largeOptions.size(128, 72).placeholder(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bind(item: TimelineItemResp?) {
        itemView.setVisibility(View.GONE)
        item?.run {
            roomResp?.run {
                itemView.setVisibility(View.VISIBLE)

                // Falls back to the user's head portrait when backPic is null or empty.
                val cover = if (!backPic.isNullOrEmpty()) backPic else userInfo?.headPortraitUrl
                ImageLoader.getInstance().displayWithOptions(coverIcon, cover, largeOptions)

                val layoutParams = coverBadge?.getLayoutParams()
                val iconHeight = DisplayUtils.dpToPxInt(28)
                // status 4 shows the running live animation, others the replay icon
                if (status == 4) {
                    // The live badge is 40 by 28 dp, while the replay badge below is a 28 dp
                    // square.
                    val iconWidth = DisplayUtils.dpToPxInt(40)
                    layoutParams?.width = iconWidth
                    layoutParams?.height = iconHeight
                    coverBadge?.setImageResource(R.drawable.live_anim)
                    val drawable = coverBadge?.getDrawable()
                    liveAnimation = drawable as AnimationDrawable
                    liveAnimation?.start()
                } else {
                    layoutParams?.width = iconHeight
                    layoutParams?.height = iconHeight
                    coverBadge?.setImageResource(R.drawable.icon_feed_card_live_replay)
                    liveAnimation?.stop()
                    liveAnimation = null
                }

                // A price of zero or less hides the count, so a value of 0 is never shown as text.
                if (goldPrice > 0) {
                    goldCountText?.setText(goldPrice.toString())
                    goldCountText?.setVisibility(View.VISIBLE)
                } else {
                    goldCountText?.setVisibility(View.GONE)
                }

                titleText?.text = title
                subTitleText?.text = userResp?.nickname
                descText?.text = TimeUtils.formatDateTimeNoSecond(buyTime)
                adjustSymbolSize()
            }
        }
    }
}
