/*
 * Draws a two-tab switch between in-progress and ended groups and reports the chosen index to a
 * registered IndexCallback. Clicks pass through a throttled listener to setCurrentSelect, which
 * notifies the callback and then restyles both tabs so that exactly one looks selected. The
 * callback is dropped on detach, so it must be registered again after the view is re-attached.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.giftmodule.R

class GroupGiftMyGroupTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private var underWayText: TextView? = null
    private var alreadyEndedText: TextView? = null
    private var callback: IndexCallback? = null

    companion object {
        const val TAG = "GroupGiftMyGroupTabView"
        /**
         * Index values passed to IndexCallback.onIndexChanged: 1 for in progress and 0 for ended.
         */
        const val SELECT_UNDER_WAY = 1
        const val SELECT_ENDED = 0
    }

    /**
     * One throttled listener serves both tabs and tells them apart by view id. Clicks on any other
     * view are ignored.
     */
    private val tabClickListener: ThrottleClickListener = object : ThrottleClickListener(500) {
        override fun onThrottleClick(v: View?) {
            if (v != null && v.id == R.id.tv_under_way) {
                setCurrentSelect(SELECT_UNDER_WAY)
            } else if (v != null && v.id == R.id.tv_already_ended) {
                setCurrentSelect(SELECT_ENDED)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.group_gift_my_group_tab_layout, this, true)
        findTabViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        underWayText?.setOnClickListener(tabClickListener)
        alreadyEndedText?.setOnClickListener(tabClickListener)
    }

    private fun findTabViews() {
        underWayText = findViewById(R.id.tv_under_way)
        alreadyEndedText = findViewById(R.id.tv_already_ended)
    }

    /**
     * Releasing the callback here stops a detached tab bar from keeping its host alive or calling
     * into it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    /**
     * Notifies the callback before restyling, with the raw value, including null. Only
     * SELECT_ENDED selects the ended tab; null and every other number, such as 5, style the
     * in-progress tab as selected.
     */
    fun setCurrentSelect(currentSelect: Int? = SELECT_UNDER_WAY) {
        callback?.onIndexChanged(currentSelect)
        if (currentSelect != null) {
            if (currentSelect == SELECT_ENDED) {
                alreadyEndedText?.setBackground(ResourceUtils.getDrawable(R.drawable.gift_icon_group_gift_my_group_tab_s))
                alreadyEndedText?.setTextColor(ResourceUtils.getColor(R.color.white))
                underWayText?.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                underWayText?.setTextColor(ResourceUtils.getColor(R.color.white_50alpha))
            } else {
                underWayText?.setBackground(ResourceUtils.getDrawable(R.drawable.gift_icon_group_gift_my_group_tab_s))
                underWayText?.setTextColor(ResourceUtils.getColor(R.color.white))
                alreadyEndedText?.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                alreadyEndedText?.setTextColor(ResourceUtils.getColor(R.color.white_50alpha))
            }
        } else {
            // Null input gets the same styling as the in-progress branch, even though the callback
            // has already received null.
            underWayText?.setBackground(ResourceUtils.getDrawable(R.drawable.gift_icon_group_gift_my_group_tab_s))
            underWayText?.setTextColor(ResourceUtils.getColor(R.color.white))
            alreadyEndedText?.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
            alreadyEndedText?.setTextColor(ResourceUtils.getColor(R.color.white_50alpha))
        }
    }

    /**
     * Replaces any earlier callback. Passing null stops notifications without changing the current
     * tab styling.
     */
    fun setGroupGiftMyGroupTabCallback(callback: IndexCallback?) {
        this.callback = callback
    }
}
