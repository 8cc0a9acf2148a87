/*
 * Shows a modal notice with a message and one confirm button that dismisses it. When no message is
 * given, a default string resource is used. The launch helper sets the window animation before
 * showing the dialog. Every show also reports an exposure event tagged with the anchor id, and
 * touching outside does not cancel the dialog.
 */
package com.solrino.room.trafficcard.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.solrino.base.utils.ResourceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import ui.click.DebouncedClickListener

/**
 * 主播权益流量卡功能测试中文案弹框
 *
 */
internal class TrafficCardFunctionalTestDialog @JvmOverloads constructor(
    val ctx: Context,
    private val message: String?,
    private val anchorId: Long? = null
) : LiveCommonUseDialog(ctx) {

    private var confirmButton: TextView? = null
    private var contentView: TextView? = null

    override fun initView() {
        confirmButton = findViewById(R.id.tv_dialog_confirm)
        contentView = findViewById(R.id.tv_content)
        // Clicks go through one shared listener that branches on the view id.
        confirmButton?.setOnClickListener(clickListener)
    }

    override fun initData() {
        // A null message falls back to the built-in functional-test text, so the content view is
        // never left blank by a missing argument.
        contentView?.text = message ?: ResourceUtils.getString(R.string.live_traffic_card_functional_test_des)
    }

    override fun addListener() {}

    override fun show() {
        // reportExposure runs after super.show(), so each call to show sends exactly one event.
        super.show()
        reportExposure()
    }

    private fun reportExposure() {
        // A null anchorId is reported as "0"; an id of 12345 is sent as "12345".
        val params = hashMapOf(
            "anchorId" to (anchorId?.toString() ?: "0")
        )
        AnalyticsManager.getInstance().createEventBuilderForPage(
            ctx,
            "default",
            "flowcard_whitelist_show"
        )
            .setEventType("3")
            .setPageName("flowcard_mainpage")
            .setExtraParams(params)
            .report()
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initWindow() = Unit

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.layout_functional_test
    }

    /**
     * Only the confirm id is handled; a click from any other view falls through the when and does
     * nothing.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            when (view.id) {
                R.id.tv_dialog_confirm -> dismiss()
            }
        }
    }

    companion object {
        /**
         * The window animation is set on the new instance before show so the dialog appears with
         * it.
         */
        fun launch(context: Context, message: String?, anchorId: Long?) {
            TrafficCardFunctionalTestDialog(context, message, anchorId).apply {
                window?.setWindowAnimations(R.style.live_common_dialog_anim)
                show()
            }
        }
    }
}
