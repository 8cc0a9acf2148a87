/*
 * Shows a centered dialog for joining a group gift by paying a bean amount, and passes the
 * boarding request to GroupGiftPayPresenter. newInstance packs the arguments into a Bundle, and
 * showDialog adds the fragment and keeps the FragmentManager. onCreateViewExecute then finds the
 * views, reads the arguments, wires the listeners and styles the agreement link, in that order. A
 * pay tap is blocked while the agreement box is unchecked, and that box's state is kept in shared
 * preferences across dialogs. The presenter answers through onResult on success, through
 * dismissProgress for code 4002, which opens GroupGiftBalanceDialog, and through showProgress for
 * any other failure, which only closes this dialog.
 */
package com.solrino.gift.groupgift.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.gift.groupgift.GroupIdCallback
import com.solrino.gift.utils.SharedPrefsUtils
import com.solrino.giftmodule.R

class GroupGiftPayDialog : BaseMVPDialogFragment<GroupGiftPayPresenter>(), GroupGiftDialogView {

    private var imgClose: ImageView? = null
    private var payButton: TextView? = null
    private var privacyText: TextView? = null

    private var protocolCheckBox: CheckBox? = null

    /**
     * Agreement URL that the clickable span opens. It is read at tap time, so initData has already
     * set it.
     */
    private var protocol: String? = null
    private var beanAmount = 0L
    private var payType = 0
    /**
     * After initData these hold 0 rather than null when the argument was null or missing, because
     * Bundle.getLong returns 0 for either case.
     */
    private var groupPurchaseId: Long? = null
    private var shipNo: Long? = null
    /**
     * Saved by showDialog and used later by dismissProgress to show the balance dialog. It stays
     * null if showDialog was never called.
     */
    private var fragmentManager: FragmentManager? = null

    private var payCallback: GroupIdCallback? = null

    /**
     * Stays -1 only when there are no arguments; otherwise initData overwrites it.
     */
    private var fromPageType = -1

    /**
     * A null lookup result counts as checked; otherwise it returns the value bindListeners stored
     * on the last toggle.
     */
    private fun isProtocolChecked(): Boolean {
        val value = SharedPrefsUtils.get(context, "cb_Group_Gift_Pay_Protocol", false)
        return (value ?: true) as Boolean
    }

    private val clickListener =
        object : DebouncedClickListener() {

            // The pay button and the close icon share this debounced listener and are told apart
            // by view id.
            override fun onDebouncedClick(v: View?) {

                if (v?.id == R.id.tv_pay) {
                    submitPay()
                    // The tap is tracked as a pay click even when submitPay stops at the unchecked
                    // agreement.
                    presenter?.trackPayClick(true)
                } else if (v?.id == R.id.img_close) {
                    dismissDialog()
                    presenter?.trackPayClick(false)
                }
            }
        }

    private fun submitPay() {
        // The request is blocked only when the checkbox exists and is unchecked; a layout without
        // the checkbox goes straight to the request.
        if (protocolCheckBox != null &&
            protocolCheckBox?.isChecked == false
        ) {
            showToast(ResourceUtils.getString(R.string.gift_group_agreement_hint))
            return
        }
        presenter?.requestBoarding(payType, groupPurchaseId, shipNo)
    }

    private fun setupPrivacyLink() {
        val privacyTitle = ResourceUtils.getString(R.string.gift_group_pooling_protocol_title)
        // The clickable and colored spans cover the last privacyTitle.length characters of the
        // layout's text, so the title must end that text. For example, a 30-character text with an
        // 8-character title gets spans on characters 22 to 30.
        val protocolStartIndex = privacyTitle.length
        // 绑定点击协议跳转事件
        privacyText?.let {

            val span = SpannableStringBuilder(it.text)
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        RouteUtils.openUrl(context, protocol)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 去除下划线
                    }
                },
                span.length - protocolStartIndex,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            span.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor(
                        R.color.gift_color_94898F
                    )
                ),
                span.length - protocolStartIndex,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            it.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the background flash on the link when it is pressed.
            it.highlightColor = ResourceUtils.getColor(
                R.color.transparent
            )
            it.text = span
        }
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    private fun initData() {
        arguments?.let {
            protocol = it.getString(KEY_PROTOCOL)
            beanAmount = it.getLong(KEY_BEAN)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)
            payType = it.getInt(KEY_PAY_TYPE)
            groupPurchaseId = it.getLong(KEY_GROUP_PURCHASE_ID)
            shipNo = it.getLong(KEY_SHIP_NO)
        }
        SpanUtils.with(payButton)
            .append(resources.getString(R.string.gift_group_payment))
            .setFontSize(15, true)
            .appendSpace(10)
            .appendImage(
                R.drawable.base_icon_red_bean_small,
                ImageSpan.ALIGN_BASELINE
            )
            .appendSpace(10)
            .append(NumberFormatUtil.formatNumber(beanAmount))
            .create()
    }

    private fun initView(view: View) {
        imgClose = view.findViewById(R.id.img_close)
        payButton = view.findViewById(R.id.tv_pay)
        privacyText = view.findViewById(R.id.tv_group_gift_privacy)

        protocolCheckBox = view.findViewById(R.id.cb_protocol)
        // Restores the agreement state saved by the last dialog that was shown.
        protocolCheckBox?.isChecked = isProtocolChecked()
    }

    private fun bindListeners() {
        payButton?.setOnClickListener(clickListener)
        imgClose?.setOnClickListener(clickListener)

        // Each toggle is written straight to shared preferences, so the next dialog starts with
        // the same state.
        protocolCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefsUtils.put(context, "cb_Group_Gift_Pay_Protocol", isChecked)
        }
    }

    override fun getUI(): GroupGiftPayDialog {
        return this
    }

    override fun createPresenter(): GroupGiftPayPresenter {
        return GroupGiftPayPresenter()
    }

    /**
     * The presenter calls this for any failure other than code 4002, and it only closes the
     * dialog.
     */
    override fun showProgress() {
        dismissDialog()
    }

    fun setPayCallback(payCallback: GroupIdCallback?) {
        this.payCallback = payCallback
    }

    // 上船流程失败，展示失败弹框
    override fun dismissProgress() {
        // The presenter calls this for result code 4002. It shows the balance dialog with the same
        // amount and page type through the saved fragmentManager, then closes this one.
        val giftBalanceDialog = GroupGiftBalanceDialog.newInstance(beanAmount, fromPageType)
        giftBalanceDialog.showDialog(fragmentManager)
        dismissDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog ?: return
        dialog.window?.let {
            // Sizes the window to its content, centers it and dims what is behind it by half.
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.gift_common_dialog_anim)
            it.setDimAmount(0.5f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  设置dialog样式
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back-press or outside-touch cancellation is tracked like the close icon, as not
            // paying.
            setOnCancelListener {
                presenter?.trackPayClick(false)
            }
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // initView must run first, because initData writes into payButton and bindListeners and
        // setupPrivacyLink use the found views.
        val view = inflater.inflate(R.layout.dialog_group_gift_join, container, false)

        // 初始化控件
        initView(view)
        // 运用数据
        initData()
        // 绑定事件
        bindListeners()
        setupPrivacyLink()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        payCallback = null
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
        // The manager is stored before the null check, so a null call also clears any manager
        // saved earlier.
        if (fragmentManager == null) {
            return
        }
        val ft = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(TAG)
        // An existing fragment under TAG is removed before this one is added under the same
        // tag.
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.add(this, TAG)
        // The commit is allowed after state is saved, so the dialog may be lost on restore instead
        // of throwing.
        ft.commitAllowingStateLoss()
    }

    override fun onResult(isCaptain: Boolean?, shipNo: Long?) {
        val memberSuccess = ResourceUtils.getString(R.string.gift_group_pay_success_member)
        // Only an explicit true from the server shows the captain message; false or null shows the
        // member message.
        showToast(if (isCaptain == true) ResourceUtils.getString(R.string.gift_group_pay_success_captain) else memberSuccess)
        payCallback?.onIdSelected(shipNo)
        dismissDialog()
    }

    companion object {
        const val TAG = "GroupGiftPayDialog"

        // 参团协议
        const val KEY_PROTOCOL = "protocol"

        // 需要支付的金额
        const val KEY_BEAN = "bean"

        // 入口页面类型
        const val KEY_FROM_PAGE_TYPE = "fromPageType"

        // 支付类型
        const val KEY_PAY_TYPE = "payType"

        // 拼团ID
        const val KEY_GROUP_PURCHASE_ID = "groupPurchaseId"

        // 船票id
        const val KEY_SHIP_NO = "shipNo"

        fun newInstance(
            protocol: String?,
            bean: Long?,
            payType: Int?,
            groupPurchaseId: Long?,
            shipNo: Long?,
            fromPageType: Int
        ): GroupGiftPayDialog {

            val groupGiftDialog = GroupGiftPayDialog()
            val mBundle = Bundle()
            mBundle.putString(KEY_PROTOCOL, protocol)
            // The nullable values are stored as Serializable, and initData reads them back with
            // getLong and getInt, so a null argument becomes 0.
            mBundle.putSerializable(KEY_BEAN, bean)
            mBundle.putSerializable(KEY_PAY_TYPE, payType)
            mBundle.putSerializable(KEY_GROUP_PURCHASE_ID, groupPurchaseId)
            mBundle.putSerializable(KEY_SHIP_NO, shipNo)
            mBundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            groupGiftDialog.arguments = mBundle
            return groupGiftDialog
        }
    }
}
