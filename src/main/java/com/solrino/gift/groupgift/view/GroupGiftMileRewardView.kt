/*
 * Draws one node of the milestone reward track: an icon, a check mark and the node's value.
 * setData stores the node and shows the color or gray icon depending on whether the emblem count
 * has reached the node value. A debounced click passes the stored node and this view's window
 * position to mileRewardCallback. The callback is read only when a click happens, so the owner can
 * set it before or after setData.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.gift.groupgift.MilestoneView
import com.solrino.gift.network.data.DataMilestoneNodeResp
import com.solrino.giftmodule.R

/**
 * 拼卡-里程碑奖励UI
 */
class GroupGiftMileRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var ivMileReward: ImageView? = null
    var tvCheckCircle: TextView? = null
    var tvMile: TextView? = null
    var nodeResp: DataMilestoneNodeResp? = null
    var imageConfig: ImageLoadOptions = ImageLoadOptions.create().widthAndHeight(30,30)

    /**
     * The location array is filled with this view's top-left x and y in window coordinates.
     * nodeResp is whatever setData last stored and may be null. If no callback has been set, the
     * click does nothing.
     */
    private val clickListener = object : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            val location = IntArray(2)
            v?.getLocationInWindow(location)
            mileRewardCallback?.showMilestoneNode(nodeResp, location)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_group_gift_mile_reward, this, true)
        // Turning off clipping lets child views draw outside this layout's bounds.
        clipChildren = false
        orientation = VERTICAL
        gravity = Gravity.CENTER
        ivMileReward = findViewById(R.id.iv_mile_reward)
        tvCheckCircle = findViewById(R.id.tv_check_circle)
        tvMile = findViewById(R.id.tv_mile)
        setOnClickListener(clickListener)
    }

    fun setData(response: DataMilestoneNodeResp?, emblem: Long) {
        nodeResp = response
        if (response != null) {
            // A node value of 0 hides the check circle but keeps its space, since INVISIBLE is
            // used.
            if (response.nodeValue == 0L) {
                tvCheckCircle?.visibility = INVISIBLE
            }
            // The node counts as reached when emblem is at least nodeValue. For example, with node
            // 100, an emblem of 120 shows goodsIcon with the check enabled, while 80 shows
            // grayIcon with it disabled. With a null response, only nodeResp is cleared and the
            // views are left as they were.
            if (emblem >= response.nodeValue) {
                UxinImageLoader.getInstance().displayWithOptions(ivMileReward, response.goodsIcon, imageConfig)
                tvCheckCircle?.isEnabled = true
            } else {
                UxinImageLoader.getInstance().displayWithOptions(ivMileReward, response.grayIcon, imageConfig)
                tvCheckCircle?.isEnabled = false
            }
            tvMile?.text = response.nodeValue.toString()
        }
    }

    /**
     * Receives clicks through showMilestoneNode.
     */
    var mileRewardCallback: MilestoneView? = null

}
