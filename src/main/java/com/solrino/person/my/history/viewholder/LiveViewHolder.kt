package com.solrino.person.my.history.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * Binds a live room entry into a history row with a widened cover and a status badge. bindViews()
 * fixes the cover width and image size once per holder. bind() picks the cover image, switches the
 * badge between an animated drawable and a static icon depending on the room status, and shows the
 * gold price only when it is positive.
 */
class LiveViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    private var animationDrawable: AnimationDrawable? = null

    init {
        bindViews()
    }

    fun bindViews() {
        // The 128 dp cover width is converted to pixels and written into the existing layout
        // params of the cover view.
        val liveCoverWidth = DisplayUtils.dpToPxInt(128)
        val layoutParams = coverIcon?.layoutParams
        layoutParams?.width = liveCoverWidth

        coverBadge?.visibility = View.VISIBLE
        // The image request is sized to 128 by 72 dp to match the widened cover.
        largeOptions.setResizeWidthDp(128)
            .height(72)
            .setCornerRadiusDp(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }
        val liveResp = resp.roomResp ?: return
        itemView.visibility = View.VISIBLE

        // backPic is preferred; when it is null or empty, the user's head portrait is loaded
        // instead.
        UxinImageLoader.getInstance().displayWithOptions(
            coverIcon,
            if (!liveResp.backPic.isNullOrEmpty()) liveResp.backPic else liveResp.userInfo?.headPortraitUrl,
            largeOptions
        )

        val params = coverBadge?.layoutParams
        val badgeSize = DisplayUtils.dpToPxInt(28)
        // Status 4 gets a 40 by 28 dp badge with the animation started; any other status gets a 28
        // by 28 dp static icon.
        if (liveResp.status == 4) {
            val badgePlayingWidth = DisplayUtils.dpToPxInt(40)

            params?.width = badgePlayingWidth
            params?.height = badgeSize
            coverBadge?.setImageResource(R.drawable.live_anim)
            // The drawable is kept in a field so that a later bind of this holder with another
            // status can stop it.
            animationDrawable = coverBadge?.drawable as AnimationDrawable
            animationDrawable?.start()
        } else {
            params?.width = badgeSize
            params?.height = badgeSize
            coverBadge?.setImageResource(R.drawable.icon_feed_card_live_replay)
            // This stops an animation left running by an earlier bind of this recycled holder,
            // then drops the reference.
            animationDrawable?.stop()
            animationDrawable = null
        }

        // The price appears only when it is above 0; zero or negative prices hide the text view
        // entirely.
        if (liveResp.goldPrice > 0) {
            goldCountText?.text = liveResp.goldPrice.toString()
            goldCountText?.visibility = View.VISIBLE
        } else {
            goldCountText?.visibility = View.GONE
        }

        titleText?.text = liveResp.title
        subTitleText?.text = liveResp.userResp?.nickname
        descText?.text = liveResp.watchHistoryTime
        adjustSymbolSize()
    }

}
