/*
 * Asks the user to confirm cancelling an official booking. launch builds the dialog with the plan
 * data and a callback, then shows it. The cancel button only dismisses the dialog. The confirm
 * button passes the plan to judgeOrderCancel and then dismisses. Touching outside does not close
 * it.
 */
package com.solrino.room.trafficcard.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.room.network.data.DataTrafficPlanResp

import ui.click.DebouncedClickListener

/**
 * 官方预约取消
 *
 */
internal class TrafficCardOrderBookingCancelDialog(
    context: Context, val dataBean: DataTrafficPlanResp,
    val judgeOrderCancel: (DataTrafficPlanResp) -> Unit
) : LiveCommonUseDialog(context) {

    private var messageView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    override fun initView() {
        messageView = findViewById(R.id.tv_content)
        cancelButton = findViewById(R.id.btn_cancel)
        confirmButton = findViewById(R.id.btn_confirm)
        // Both buttons share one listener, which tells them apart by view id.
        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun addListener() {}

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initWindow() = Unit

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_traffic_card_order_cancel_layout
    }

    companion object {
        fun launch(
            context: Context, dataBean: DataTrafficPlanResp,
            judgeOrderCancel: (DataTrafficPlanResp) -> Unit
        ) {
            TrafficCardOrderBookingCancelDialog(context, dataBean, judgeOrderCancel).show()
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            when (view.id) {
                R.id.btn_cancel -> dismiss()
                R.id.btn_confirm -> {
                    // The callback runs before dismiss, so it receives the plan while the dialog
                    // is still on screen; each handled confirm click invokes it once.
                    judgeOrderCancel.invoke(dataBean)
                    dismiss()
                }
            }
        }
    }
}
