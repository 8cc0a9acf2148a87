/*
 * Binds a downloaded live room into the common row. The row uses a wider 128-wide cover, a gold
 * price badge, the host nickname, an optional start time with its divider, and the file size. The
 * start-time and divider views are found here, in addition to the views the base class finds.
 */
package com.solrino.person.my.download.viewholder

import android.view.View
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.base.utils.DensityUtils
import com.solrino.person.network.data.DataDownloadItem
import com.solrino.sharedbox.utils.DensityUtils
import datetime.DateUtils

class DownloadRoomItemViewHolder constructor(itemView: View): AbsMyCommonViewHolder<DataDownloadItem>(itemView) {

    private var startTimeView: TextView? = null
    private var divideView: View? = null

    init {
        initViews()
    }

    fun initViews() {
        // 设置封面宽度
        val coverWidth = DensityUtils.dp2px(128)
        // Changes the cover's existing layout params in place once at construction; if the view
        // has no layout params yet, the width is left unchanged.
        coverImage?.run {
            layoutParams?.run {
                width = coverWidth
            }
        }
        startTimeView = itemView.findViewById(R.id.tv_start_time)
        divideView =  itemView.findViewById(R.id.v_divide)
        moreIcon?.visibility = View.VISIBLE
        // The image request is resized to 128 by 72 to match the wider cover, replacing the base's
        // 72 by 72 before the live placeholder is set.
        coverOptions.width(128).height(72).placeholder(R.drawable.base_bg_default_placeholder_live)
    }

    override fun bindData(itemData: DataDownloadItem?) {
        itemView.visibility = View.GONE
        itemData ?: return
        val roomItem = itemData.roomInfo ?: return
        itemView.visibility = View.VISIBLE
        // An empty backPic falls back to the avatar. With neither backPic nor userInfo, the load
        // is given no URL so the previous cover is replaced.
        if (roomItem.backPic != null && roomItem.backPic.isNotEmpty()) {
            ImageLoader.getInstance().display(coverImage, roomItem.backPic, coverOptions)
        } else {
            // 封面为空则使用头像补齐
            ImageLoader.getInstance().display(coverImage, roomItem.userInfo?.headPortraitUrl, coverOptions)
        }
        // Only positive prices show the badge; for example, 30 shows "30", and 0 or below hides
        // it.
        if (roomItem.goldPrice > 0) {
            goldCountView?.text = roomItem.goldPrice.toString()
            goldCountView?.visibility = View.VISIBLE
        } else {
            goldCountView?.visibility = View.GONE
        }
        titleView?.text = roomItem.title
        subTitleView?.text = roomItem.userResp?.nickname
        // An actualTime of exactly 0 hides both the start time and the divider next to it; any
        // other value is formatted by DateUtils and shown.
        if (roomItem.actualTime == 0L) {
            startTimeView?.visibility = View.GONE
            divideView?.visibility = View.GONE
        } else {
            startTimeView?.visibility = View.VISIBLE
            divideView?.visibility = View.VISIBLE
            startTimeView?.text = DateUtils.formatTime(roomItem.actualTime)
        }

        descView?.text = DensityUtils.formatFileSize(roomItem.totalSizeBytes)
        adjustSymbolSize()
    }

    /**
     * Edit mode hides the more icon so the check icon takes its place; leaving edit mode shows it
     * again.
     */
    override fun setCheckVisible(visible: Boolean) {
        super.setCheckVisible(visible)
        if (visible) {
            moreIcon?.visibility = View.GONE
        } else {
            moreIcon?.visibility = View.VISIBLE
        }
    }

}
