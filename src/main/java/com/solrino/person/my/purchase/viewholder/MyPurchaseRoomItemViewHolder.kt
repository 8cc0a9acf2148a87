/*
 * Binds a purchased live-room row from the roomResp part of a TimelineItemResp, with a wide cover,
 * a status icon over the cover and an optional gold price. The constructor fixes the cover width
 * and image options. Each bind picks the cover picture and switches the icon between a running
 * animation and a static replay icon. The started animation is kept in liveAnimation so that a
 * later bind can stop it.
 */
package com.solrino.person.my.purchase.viewholder

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import v5.DateUtils

class MyPurchaseRoomItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    /**
     * Kept across binds so that the animation started for a status-4 room can be stopped when the
     * holder is rebound to another status.
     */
    private var liveAnimation: AnimationDrawable? = null

    init {
        initViews()
    }

    fun initViews() {
        coverIconView?.visibility = View.VISIBLE
        val imageWidth = DensityUtils.dp2px(128)
        coverImage?.layoutParams?.width = imageWidth
        coverOptions.size(128, 72).placeholder(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.let {
            val item = it?.roomResp
            item?.let {
                itemView.visibility = View.VISIBLE
                // The == true check treats a null backPic like an empty one, so in either case the
                // userInfo head-portrait URL is used instead.
                val backPic = if (item?.backPic?.isNotEmpty() == true) {
                    item.backPic
                } else {
                    item?.userInfo?.headPortraitUrl
                }
                ImageLoader.getInstance().loadImage(coverImage, backPic, coverOptions)
                val layoutParams = coverIconView?.layoutParams
                val imageHeight = DensityUtils.dp2px(28)
                // Status 4 gets a 40x28dp animated icon; any other status, null included, gets a
                // 28x28dp replay icon.
                if (item?.status == 4) {
                    layoutParams?.apply {
                        width = DensityUtils.dp2px(40)
                        height = imageHeight

                    }
                    coverIconView?.setImageResource(R.drawable.live_anim)
                    liveAnimation = coverIconView?.drawable as AnimationDrawable
                    liveAnimation?.start()
                } else {
                    layoutParams?.apply {
                        width = imageHeight
                        height = imageHeight
                    }
                    coverIconView?.setImageResource(R.drawable.icon_feed_card_live_replay)
                    liveAnimation?.stop()
                    liveAnimation = null
                }
                // A null goldPrice counts as 0, so the price shows only when it is above zero. For
                // example, 150 shows as "150", while 0 or null hides the view.
                if ((item?.goldPrice ?: 0L) > 0L) {
                    goldCountView?.text = item?.goldPrice.toString()
                    goldCountView?.visibility = View.VISIBLE
                } else {
                    goldCountView?.visibility = View.GONE
                }
                titleView?.text = item?.title
                subTitleView?.text = item?.userResp?.nickname
                descView?.text = item?.buyTime?.let { it1 -> DateUtils.formatDate(it1) }
                setOnItemClick()
            }
        }
    }
}
