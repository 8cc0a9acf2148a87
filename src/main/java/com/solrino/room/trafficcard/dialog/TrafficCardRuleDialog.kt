/*
 * Shows traffic card introduction text in a dialog that an image button closes. A null ruleText is
 * shown as an empty string.
 */
package com.solrino.room.trafficcard.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog

import ui.click.DebouncedClickListener

/**
 * 权益流量卡介绍弹窗
 *
 */
internal class TrafficCardRuleDialog(context: Context, val ruleText: String?) :
    LiveCommonUseDialog(context) {
    var closeButton: ImageView? = null
    var contentView: TextView? = null

    override fun initView() {
        closeButton = findViewById(R.id.iv_close)
        contentView = findViewById(R.id.tv_content)
        // The listener is attached only to the close icon, so it dismisses without checking the
        // view id.
        closeButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })
    }

    override fun initData() {
        contentView?.text = ruleText.orEmpty()
    }

    override fun addListener() {}

    override fun initWindow() = Unit

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_traffic_card_rule_layout
    }
}
