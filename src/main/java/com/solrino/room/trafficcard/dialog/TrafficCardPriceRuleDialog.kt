/*
 * Shows billing rule text in a dialog whose confirm button dismisses it. initData puts ruleText
 * into the content view. A null ruleText is assigned as it is, not replaced with a default.
 */
package com.solrino.room.trafficcard.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog

import ui.click.DebouncedClickListener

/**
 * 权益流量卡计费弹窗
 *
 */
internal class TrafficCardPriceRuleDialog(context: Context, private val ruleText: String?) :
    LiveCommonUseDialog(context) {
    var contentView: TextView? = null
    var confirmButton: TextView? = null

    override fun initView() {
        contentView = findViewById(R.id.tv_content)
        confirmButton = findViewById(R.id.tv_dialog_confirm)
        // The listener is attached only to the confirm button, so it dismisses without checking
        // the view id.
        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismiss()
            }
        })
    }

    override fun initData() {
        contentView?.text = ruleText
    }

    override fun addListener() {}

    override fun initWindow() = Unit

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_traffic_card_price_rule_layout
    }
}
