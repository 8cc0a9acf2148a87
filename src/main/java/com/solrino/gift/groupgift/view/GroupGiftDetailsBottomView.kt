/*
 * Draws the bottom action button of the group gift panel and routes its taps to a GroupGiftTabView
 * callback according to the current status code. setData stores the status and swaps the title
 * drawable for each of the five known codes. It shows the reward label only for reward statuses
 * with a positive score. A click on the title or its background calls onHide for the share status,
 * onShow for the more status and onSelect with the status for all others. The callback is dropped
 * when the view detaches from its window, so it must be set again after reattaching.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.giftmodule.R

/**
 * 团购礼物，入面板-info-领取面板-底部按钮
 */
class GroupGiftDetailsBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleBgView: ImageView? = null
    private var titleView: ImageView? = null
    private var awardLabelView: TextView? = null

    private var callback: GroupGiftTabView? = null
    /**
     * Starts at STATUS_ONE, so a click before the first setData is routed to onSelect with that
     * value.
     */
    private var status: Int? = STATUS_ONE

    /**
     * Reads status at click time, so routing always follows the latest setData call.
     */
    private val clickListener = object : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            if (view?.id == R.id.iv_title_bg || view?.id == R.id.iv_title) {
                when (status) {
                    STATUS_SHARE -> {
                        callback?.onHide()
                    }
                    STATUS_MORE -> {
                        callback?.onShow()
                    }
                    else -> {
                        // Covers SPONSOR, PROMPTLY and ONE, and also null or unknown codes, which
                        // are passed through unchanged.
                        callback?.onSelect(status)
                    }
                }
            }
        }
    }

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.group_gift_details_bottom_layout, this, true)
        bindViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        titleBgView?.setOnClickListener(clickListener)
        titleView?.setOnClickListener(clickListener)
    }

    private fun bindViews() {
        titleBgView = findViewById(R.id.iv_title_bg)
        titleView = findViewById(R.id.iv_title)
        awardLabelView = findViewById(R.id.tv_award_label)
    }

    /**
     * Sponsor, promptly and one are the statuses that can show the score label; more and share
     * never do.
     */
    private fun isRewardStatus(status: Int?): Boolean {
        return status == STATUS_PROMPTLY || status == STATUS_SPONSOR || status == STATUS_ONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the reference stops the detached view from holding the tab view; taps after
        // this do nothing until a callback is set again.
        callback = null
    }

    /**
     * score defaults to 0, which hides the label. For example, STATUS_PROMPTLY with score 120
     * shows the label with 120, while STATUS_MORE with 120 hides it.
     */
    fun setData(status: Int?, score: Long = 0) {
        if (score > 0 && isRewardStatus(status)) {
            awardLabelView?.visibility = VISIBLE
            awardLabelView?.text =
                String.format(resources.getString(R.string.gift_group_mile_reward), score)
        } else {
            awardLabelView?.visibility = GONE
        }
        this.status = status
        // A null status or one outside 0 to 4 keeps whatever title drawable was set before.
        when (status) {
            STATUS_SPONSOR -> {
                titleView?.setBackgroundResource(R.drawable.gift_icon_group_gift_title_sponsor)
            }
            STATUS_PROMPTLY -> {
                titleView?.setBackgroundResource(R.drawable.gift_icon_group_gift_title_promptly)
            }
            STATUS_ONE -> {
                titleView?.setBackgroundResource(R.drawable.gift_icon_group_gift_title_one)
            }
            STATUS_MORE -> {
                titleView?.setBackgroundResource(R.drawable.gift_icon_group_gift_title_more)
            }
            STATUS_SHARE -> {
                titleView?.setBackgroundResource(R.drawable.gift_icon_group_gift_title_share)
            }
        }
    }

    fun setGroupGiftDetailsBottomCallback(callback: GroupGiftTabView?) {
        this.callback = callback
    }

    /**
     * Status codes passed to setData and matched by the click listener.
     */
    companion object {
        /**
         * 发起团购
         */
        const val STATUS_SPONSOR = 0

        /**
         * 及时领取
         */
        const val STATUS_PROMPTLY = 1

        /**
         * 支持一下
         */
        const val STATUS_ONE = 2

        /**
         * 更多伙伴
         */
        const val STATUS_MORE = 3

        /**
         * 分享朋友
         */
        const val STATUS_SHARE = 4

        const val TAG = "GroupGiftDetailsBottomView"
    }

}
