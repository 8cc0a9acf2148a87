/*
 * Shown after a traffic card payment succeeds, with a single confirm button that dismisses it.
 * launch applies the window animation and then shows the dialog. Each show reports a
 * "flowcard_paysuccess_show" exposure event. The event's extra params are all derived from the
 * DataTrafficCardPayUseBean passed in.
 */
package com.solrino.room.trafficcard.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.room.network.data.DataTrafficCardPayUseBean

import ui.click.DebouncedClickListener

/**
 * 流量卡支付成功弹窗
 */
internal class TrafficCardPaySuccessDialog(
    val ctx: Context,
    private val dataBean: DataTrafficCardPayUseBean
) : LiveCommonUseDialog(ctx) {

    private var confirmButton: TextView? = null

    override fun initView() {
        confirmButton = findViewById(R.id.tv_dialog_confirm)
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_traffic_card_pay_success_layout
    }

    override fun addListener() {}

    override fun show() {
        super.show()
        reportExposure()
    }

    private fun reportExposure() {
        // These six keys are always sent, each value converted to a string from the bean;
        // "anchorId" takes warmVal.
        val params = hashMapOf(
            "anchorId" to dataBean.warmVal.toString(),
            "packageid" to dataBean.warmId.toString(),
            "packageprice" to dataBean.golds.toString(),
            "beannumber" to dataBean.commonGolds.toString(),
            "resourcesbeannumber" to dataBean.advGolds.toString(),
            "noblebeannumber" to dataBean.nobleGolds.toString()
        )
        // enterid and usertype are added only when the bean field is non-null, and go through
        // toInt() so each is sent as a whole-number string.
        dataBean.sourceType?.let {
            params["enterid"] = it.toInt().toString()
        }
        dataBean.userType?.let {
            params["usertype"] = it.toInt().toString()
        }
        // tabid is always present and carries the gift panel tab id.
        params["tabid"] = dataBean.giftPanelTabId.toString()
        // Boolean flags are encoded as "1" for true and "2" for false.
        params["isdynamiceffect"] = if (dataBean.isGiftAnimTag) "1" else "2"
        params["isfloatingscreen"] = if (dataBean.isFloatScreenTag) "1" else "2"
        // usernobletype is sent only when the bean returns a float-screen tag. It is "3" if that
        // tag is not enabled for checking, otherwise "1" when the submitted choice was checked and
        // "2" when not. For example, an enabled tag with a checked submit gives "1".
        dataBean.findFloatScreenTypeShowTag()?.let { tag ->
            val value = when {
                tag.isEnableCheck().not() -> "3"
                dataBean.isSubmitCheckedFloatScreenTag -> "1"
                else -> "2"
            }
            params["usernobletype"] = value
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
            ctx,
            "default",
            "flowcard_paysuccess_show"
        )
            .setPageName("flowcard_mainpage")
            .setEventType("3")
            .setExtraParams(params)
            .report()
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initWindow() = Unit

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            when (view.id) {
                R.id.tv_dialog_confirm -> dismiss()
            }
        }
    }

    companion object {
        /**
         * The window animation is set before show so the entrance uses it.
         */
        fun launch(context: Context, data: DataTrafficCardPayUseBean) {
            TrafficCardPaySuccessDialog(context, data).apply {
                window?.setWindowAnimations(R.style.live_common_dialog_anim)
                show()
            }
        }
    }
}
