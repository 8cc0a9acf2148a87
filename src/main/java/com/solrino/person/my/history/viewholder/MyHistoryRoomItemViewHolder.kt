/*
 * Binds a room entry from a TimelineItemResp into the shared item layout. It shows a cover, a
 * status icon that animates only when status is 4, an optional gold price, the title, the nickname
 * and the watch time. The constructor sizes the cover and sets the cover options once. bindItem
 * then runs on each bind and hides the whole row when the item carries no room data.
 * mLiveAnimDrawable lives across binds, so a recycled holder can stop an animation started for an
 * earlier item.
 */
package com.solrino.person.my.history.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp

/**
 * @Description 直播间浏览历史item
 */
class MyHistoryRoomItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    /**
     * Set only while a live item's animation runs; a later bind to a non-live item stops it and
     * clears it back to null.
     */
    private var mLiveAnimDrawable: AnimationDrawable? = null

    init {
        initViews()
    }

    fun initViews() {
        val width = DensityUtils.dp2px(128)
        // The cover view is widened to 128 dp in pixels, and the image options below receive 128
        // by 72.
        getCoverImage()?.layoutParams?.width = width
        getCoverIconView()?.visibility = View.VISIBLE
        mCoverOptions.width(128).height(72)
            .placeholderRes(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bindItem(item: TimelineItemResp?) {
        // The row is hidden before the null check, so a recycled row whose item has no room data
        // stays hidden instead of showing stale content.
        itemView.visibility = View.GONE
        val data = item?.getRoomResp() ?: return
        itemView.visibility = View.VISIBLE
        val imgUrl =
            if (data.backPic.isNullOrEmpty()) data.userInfo?.headPortraitUrl else data.backPic
        ImageLoader.getInstance().displayImage(getCoverImage(), imgUrl, mCoverOptions)
        getCoverIconView().apply {
            val layoutParams = this?.layoutParams
            val small = DensityUtils.dp2px(28)
            var size: Int
            // 状态 4 为直播中，显示直播动画
            if (data.status == 4) {
                // A live icon is 40 dp wide by 28 dp high; any other status gets a 28 by 28 replay
                // icon.
                size = DensityUtils.dp2px(40)
                layoutParams?.width = size
                layoutParams?.height = small
                getCoverIconView()?.setImageResource(R.drawable.live_anim)
                // The drawable just set is read back and started, and the reference is kept so a
                // rebind can stop it.
                mLiveAnimDrawable = getCoverIconView()?.drawable as AnimationDrawable
                mLiveAnimDrawable?.start()
            } else {
                layoutParams?.width = small
                layoutParams?.height = small
                getCoverIconView()?.setImageResource(R.drawable.icon_feed_card_live_replay)

                // This stops an animation left running by a live item previously bound to this
                // recycled holder.
                mLiveAnimDrawable?.stop()
                mLiveAnimDrawable = null
            }
        }

        // The price shows only when it is strictly positive; for example, 0 hides the view and 15
        // shows "15".
        if (data.goldPrice > 0) {
            getGoldCountView()?.text = data.goldPrice.toString()
            getGoldCountView()?.visibility = View.VISIBLE
        } else {
            getGoldCountView()?.visibility = View.GONE
        }

        getTitleView()?.text = data.title
        getSubTitleView()?.text = data.userResp?.nickname
        getDescView()?.text = data.watchHistoryTime

        bindMoreIcon()
    }
}
