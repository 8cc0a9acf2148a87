/*
 * Base card for one cell of a two-column feed, holding optional child views (cover, lottery icon,
 * bottom user bar, live badge) that subclasses assign, plus the bound item and its position.
 * Clicks on the card, the lottery icon and the live badge all go to the one TimelineItemListener.
 * Subclasses must set the child views before calling bindClickListeners or setBottomClickCallback,
 * because both use null-safe calls and silently skip views that are still null. The handlers read
 * timelineItemResp and position when a click happens, so rebinding a recycled view only needs
 * those fields updated.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp
import ui.click.DebouncedClickListener

open class DoubleDynamicBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var ivDynamicCover: ShapeableImageView? = null

    var ivDynamicLottery: ImageView? = null

    var bottomViewUser: DoubleDynamicBottomView? = null

    var dynamicLiveView: DynamicLiveView? = null

    var viewClickListener: TimelineItemListener? = null

    var timelineItemResp: TimelineItemResp? = null

    var position: Int = 0

    var imageWidth = 0f
    var imageHeight = 0f
    var itemWidth = 200f

    init {
        // Half of the screen width left after three 12dp gaps
        itemWidth =
            (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12f) * 3) * 0.5f
    }

    open fun updateLiveVisibility(timelineItemResp: TimelineItemResp?) {
        // Any null along this chain, or isLiving() returning false, hides the badge.
        val isLiveVisible =
            timelineItemResp?.getDynamicModel()?.getUserResp()?.getRoomResp()?.isLiving() == true
        if (isLiveVisible) {
            dynamicLiveView?.show()
        } else {
            dynamicLiveView?.hide()
        }
    }

    open fun bindClickListeners() {
        ivDynamicLottery?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                viewClickListener?.onCardClick(view, timelineItemResp)
            }
        })

        dynamicLiveView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                viewClickListener?.onLivingClick(view, position, timelineItemResp)
            }
        })

        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                viewClickListener?.onItemCardClick(view, timelineItemResp, position)
            }
        })

        // Returning true consumes the long press, so no ordinary click fires after it.
        setOnLongClickListener { v ->
            viewClickListener?.onItemLongClick(v, timelineItemResp)
            true
        }
    }

    fun setBottomClickCallback() {
        // Taps on the bottom bar's title or avatar are reported as a card click, with this whole
        // card as the view argument.
        bottomViewUser?.itemClickCallback = {
            viewClickListener?.onItemCardClick(this, timelineItemResp, position)
        }
    }

    fun setOnViewClickListener(listener: TimelineItemListener?) {
        viewClickListener = listener
        // The listener is also handed to the bottom bar, which reports its avatar and title clicks
        // through it directly.
        bottomViewUser?.clickListener = listener
    }

    open fun updateLotteryIcon(lotteryStatus: Int?) {
        // Status 1 shows the waiting icon and 2 shows the completed icon (visibility 0 is
        // View.VISIBLE). Null or any other value sets 8, View.GONE, so the icon takes no space.
        when (lotteryStatus) {
            1 -> {
                ivDynamicLottery?.setVisibility(0)
                ivDynamicLottery?.setImageResource(R.drawable.base_icon_lottery_wait_big)
            }

            2 -> {
                ivDynamicLottery?.setVisibility(0)
                ivDynamicLottery?.setImageResource(R.drawable.base_icon_lottery_complete_big)
            }

            else -> ivDynamicLottery?.setVisibility(8)
        }
    }
}
