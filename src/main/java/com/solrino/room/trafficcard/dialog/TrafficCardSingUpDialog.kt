/*
 * Shows a confirmation dialog for a traffic card purchase. It fills its text views from a
 * DataTrafficCardPayUseBean, lists equity tags in a RecyclerView, and lets the user confirm only
 * after accepting the agreement, but only when an agreement is present. initData reads the views
 * that initView looks up, so it relies on initView having run first. On confirm, the ids of
 * unchecked tags are written into the same bean, which is then handed to the callback. Every call
 * to show also reports an analytics event.
 */
package com.solrino.room.trafficcard.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.time.PluralUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.room.network.data.DataTrafficCardPayUseBean
import com.solrino.room.trafficcard.AgreementText
import com.solrino.room.trafficcard.adapter.WarmPackEquityAdapter
import com.solrino.sharedbox.ext.dp
import com.solrino.sharedbox.ext.expandTouchArea
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.show
import ui.click.DebouncedClickListener
import decoration.SpaceItemDecoration

/**
 * The bean is shared with the caller and changed in place: confirming sets its
 * equityTagUnCheckedList before the callback receives that same instance.
 */
class TrafficCardSingUpDialog(
    val ctx: Context,
    val dataBean: DataTrafficCardPayUseBean,
    val callback: ((DataTrafficCardPayUseBean) -> Unit)? = null,
) : LiveCommonUseDialog(ctx), CompoundButton.OnCheckedChangeListener {

    private var contentText: TextView? = null
    private var resourceRedBeanText: TextView? = null
    private var redBeanText: TextView? = null
    private var protocolCheckBox: CheckBox? = null
    private var privacyText: TextView? = null
    private var privacyGroup: View? = null
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null

    private var checkListView: RecyclerView? = null
    /**
     * Created on first access in initView. initData fills it with items, and the confirm click
     * asks it for the unchecked ones.
     */
    private val adapter by lazy { WarmPackEquityAdapter() }

    companion object {
        fun show(
            context: Context,
            dataBean: DataTrafficCardPayUseBean,
            callback: ((DataTrafficCardPayUseBean) -> Unit)? = null
        ) {
            val dialog = TrafficCardSingUpDialog(context, dataBean, callback)
            // If the window is null, the animation is skipped but the dialog is still shown.
            dialog.window?.setWindowAnimations(R.style.live_common_dialog_anim)
            dialog.show()
        }
    }

    override fun prepare() {

    }

    override fun addListener() {

    }

    override fun initView() {
        contentText = findViewById(R.id.tv_content)
        resourceRedBeanText = findViewById(R.id.tv_resource_red_bean)
        redBeanText = findViewById(R.id.tv_red_bean)
        protocolCheckBox = findViewById(R.id.cb_protocol)
        privacyText = findViewById(R.id.tv_traffic_privacy)
        privacyGroup = findViewById(R.id.group_privacy)
        cancelButton = findViewById(R.id.btn_cancel)
        confirmButton = findViewById(R.id.btn_confirm)
        protocolCheckBox?.let {
            it.expandTouchArea(5, 5)
        }

        protocolCheckBox?.setOnCheckedChangeListener(this)
        cancelButton?.setOnClickListener(clickListener)
        confirmButton?.setOnClickListener(clickListener)
        // Starts enabled. After this, onCheckedChanged keeps it in step with the protocol
        // checkbox.
        confirmButton?.isEnabled = true

        checkListView = findViewById<RecyclerView?>(R.id.rv_check_list)

        checkListView?.layoutManager = LinearLayoutManager(context)
        checkListView?.addItemDecoration(SpaceItemDecoration(0, 7.dp))
        checkListView?.adapter = adapter
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_traffic_card_sing_up_layout
    }

    fun isFullWidth(): Boolean {
        return false
    }

    override fun initData() {
        // The nickname is put into the string resource first, and the result is then parsed as
        // HTML so that any markup in the resource is rendered.
        contentText?.text = HtmlCompat.fromHtml(
            context.getString(
                R.string.live_confirm_payment_desc,
                dataBean.nickname
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        val advGolds = dataBean.advGolds
        val nobleGolds = dataBean.nobleGolds
        // Only one of the two is shown, and advGolds wins. For example, advGolds=0 and
        // nobleGolds=50 shows the noble text, both positive shows only the resource text, and both
        // zero hides the view.
        if (advGolds > 0L) {
            resourceRedBeanText?.visibility = View.VISIBLE
            // The raw count picks the plural form, while the formatted number is the value
            // displayed.
            resourceRedBeanText?.text = PluralUtils.getQuantityStringLong(
                getContext(),
                R.plurals.live_traffic_card_resource_red_beans,
                advGolds,
                NumberFormatUtil.formatNumber(advGolds),
            )
        } else if (nobleGolds > 0L) {
            resourceRedBeanText?.visibility = View.VISIBLE
            resourceRedBeanText?.text = PluralUtils.getQuantityStringLong(
                getContext(),
                R.plurals.live_traffic_card_noble_red_beans,
                nobleGolds,
                NumberFormatUtil.formatNumber(nobleGolds),
            )
        } else {
            resourceRedBeanText?.visibility = View.GONE
        }

        if (dataBean.commonGolds > 0) {
            redBeanText?.visibility = View.VISIBLE
            redBeanText?.text = PluralUtils.getQuantityStringLong(
                getContext(),
                R.plurals.live_traffic_card_red_beans,
                dataBean.commonGolds,
                NumberFormatUtil.formatNumber(dataBean.commonGolds),
            )
        } else {
            redBeanText?.visibility = View.GONE
        }

        // A null or empty list hides the RecyclerView. Otherwise the list is shown and its items
        // go to the adapter.
        dataBean.equityTagList?.takeIf { it.isNotEmpty() }?.let {
            checkListView.show()
            adapter.setItems(it)
        } ?: checkListView.hide()

        // Pre-checking the box triggers onCheckedChanged whenever the state actually changes,
        // which leaves confirm enabled.
        protocolCheckBox?.isChecked = true

        val agreementText = dataBean.agreementText
        // Whether this group is visible decides whether the confirm click requires the checkbox to
        // be checked.
        if (null != agreementText && agreementText.isNotEmpty()) {
            privacyText?.let { AgreementText.bindText(it, agreementText) }
            privacyGroup?.show()
        } else {
            privacyGroup?.hide()
        }
    }

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.btn_cancel -> {
                    dismiss()
                }
                R.id.btn_confirm -> {
                    // The agreement must be accepted only while it is shown
                    if (privacyGroup.isVisible()) {
                        // If the box is unchecked, the toast is posted and the return leaves
                        // onDebouncedClick without calling the callback or dismissing.
                        protocolCheckBox?.takeIf { !it.isChecked }?.let {
                            ToastUtils.postResource(R.string.live_traffic_card_agreement)
                            return
                        }
                    }

                    // Only unchecked items whose isEnableCheck is true are kept, and null ids are
                    // dropped. For example, unchecked A(id 1, enabled), B(id null, enabled) and
                    // C(id 3, not enabled) give [1].
                    dataBean.equityTagUnCheckedList = (adapter.getUncheckedItems())
                        .filter { it.isEnableCheck() }
                        .mapNotNull { it.id }

                    // The callback runs before the dismiss. With no callback, the dialog just
                    // closes.
                    callback?.invoke(dataBean)
                    dismiss()
                }
                else -> {}
            }
        }
    }

    /**
     * The ids are compared so that any other button using this listener leaves the confirm button
     * alone.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView ?: return
        protocolCheckBox?.let { protocolCheckBox ->
            if (buttonView.id == protocolCheckBox.id) {
                confirmButton?.isEnabled = isChecked
            }
        }
    }

    /**
     * Collects the bean's values as strings. enterid and usertype are added only when they are
     * non-null, after passing through toInt. Each boolean flag becomes "1" when true and "2" when
     * false.
     */
    private fun trackShow(){
        val params = mutableMapOf<String, String?>()
        params["anchorId"] = (dataBean.warmVal.toString())
        params["packageid"] = (dataBean.warmId.toString())
        params["packageprice"] = (dataBean.golds.toString())
        params["beannumber"] = (dataBean.commonGolds.toString())
        params["resourcesbeannumber"] = (dataBean.advGolds.toString())
        params["noblebeannumber"] = (dataBean.nobleGolds.toString())
        dataBean.sourceType?.let {
            params["enterid"] = (it.toInt().toString())
        }
        dataBean.userType?.let {
            params["usertype"] = (it.toInt().toString())
        }
        params["isdynamiceffect"] = (if (dataBean.isGiftAnimTag) "1" else "2")
        params["isfloatingscreen"] = (if (dataBean.isFloatScreenTag) "1" else "2")
        //埋点
        AnalyticsManager.getInstance().createEventBuilderForPage(ctx,"default","flowcard_checkwindow_show")
            .setEventType("3")
            .setPageName("flowcard_mainpage")
            .setParams(params)
            .report()
    }

    override fun show() {
        super.show()
        // Runs after super.show, so each show, including the one from the companion's show,
        // reports exactly one event.
        trackShow()
    }
}
