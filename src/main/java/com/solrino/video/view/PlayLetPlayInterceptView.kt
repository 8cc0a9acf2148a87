/*
 * Shows a blocking panel with a message and one action button, filled by one of three setters for
 * the back-flow, VIP and paid cases. Each setter rewrites the message, button text, text colour
 * and background, so the last one called decides the look. Button taps go through a listener
 * attached once in initViews to whatever clickListener setClicker last stored.
 */
package com.solrino.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.video.R
import date.DateFormatter

class PlayLetPlayInterceptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var messageText: TextView? = null
    private var actionButton: TextView? = null
    /**
     * Kept apart from the button so setClicker can change or clear it without registering a new
     * listener; when it is null, taps do nothing.
     */
    private var clickListener: OnClickListener? = null

    init {
        initViews()
    }

    /**
     * Renders the value with the date pattern stored in the date_time_year_minute string resource.
     */
    private fun formatTimeStamp(timeStamp: Long): String {
        val pattern = context.getString(R.string.date_time_year_minute)
        return DateFormatter.format(timeStamp, pattern)
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.video_play_let_stop_play_view, this, true)
        iconView = findViewById(R.id.iv_play_let_lock)
        messageText = findViewById(R.id.tv_play_let_lock_msg)
        actionButton = findViewById(R.id.tv_play_let_lock_btn)
        actionButton?.setOnClickListener { clickListener?.onClick(it) }
    }

    fun setClicker(clicker: OnClickListener?) {
        clickListener = clicker
    }

    fun setBackFlowData() {
        messageText?.text = ResourceUtils.getString(R.string.video_play_let_back_flow_msg)
        actionButton?.text = ResourceUtils.getString(R.string.video_play_let_back_flow_btn)
        actionButton?.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
        actionButton?.setBackgroundResource(R.drawable.video_rect_ff8383_c9)
    }

    fun setOpenVipData(vipFreeDuration: Long) {
        // A zero or negative value shows the plain VIP lock message; a positive one is formatted
        // as a time and inserted into the VIP-to-free template.
        if (vipFreeDuration <= 0) {
            messageText?.text = ResourceUtils.getString(R.string.video_play_let_vip_lock_msg)
        } else {
            messageText?.text = String.format(
                    ResourceUtils.getString(R.string.video_play_let_vip2free_lock_msg),
                    formatTimeStamp(vipFreeDuration))
        }
        // The button styling here differs from the white-on-ff8383 look that the back-flow and pay
        // setters share.
        actionButton?.text = ResourceUtils.getString(R.string.video_play_let_vip_lock_btn)
        actionButton?.setTextColor(ResourceUtils.getColor(R.color.color_664A17))
        actionButton?.setBackgroundResource(R.drawable.video_rect_f0d19e_c9)
    }

    fun setPayData() {
        messageText?.text = ResourceUtils.getString(R.string.video_play_let_pay_lock_msg)
        actionButton?.text = ResourceUtils.getString(R.string.video_play_let_pay_lock_btn)
        actionButton?.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
        actionButton?.setBackgroundResource(R.drawable.video_rect_ff8383_c9)
    }
}
