/*
 * Shows a screen with two on/off spending cards (type 1 and type 2) and an amount card, fills them
 * from data the presenter delivers, and sends each change back through the presenter.
 * onCreateExecute asks the presenter to track the page and to load password and budget data.
 * showBudgetLimit copies that data into fields, and refreshUi redraws every card from those fields
 * only. Turning a card on may first open an amount picker or a verification dialog before
 * submitting, while turning it off asks for confirmation. All dialogs are kept in fields so that
 * dismissDialogs can close them after a save result and on destroy.
 */
package com.solrino.person.setting.goodsbudgetlimit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import person.binding.GoodsBudgetLimitBinding
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.user.DataPassword
import com.solrino.person.R
import com.solrino.person.network.data.DataGoodsBudgetLimit
import app.log.AppLogger

class GoodsBudgetLimitActivity : BaseMVPActivity<GiftConsumptionProtectionPresenter>(),
    GoodsBudgetLimitEditView {
    
    private val viewBinding by lazy {
        GoodsBudgetLimitBinding.inflate(layoutInflater)
    }
    
    /**
     * Card data picked from the server list by type: 1 goes here and 2 goes to limitResp. While a
     * field is null, its card stays hidden.
     */
    private var reminderResp: DataGoodsBudgetLimit.GoodsConsumeResp? = null
    private var limitResp: DataGoodsBudgetLimit.GoodsConsumeResp? = null
    /**
     * The amount fields are overwritten on every showBudgetLimit, even with null.
     */
    private var amountTitle: String? = null
    private var amount: String? = null
    private var amountConfigs: List<DataGoodsBudgetLimit.AmountConfigResp>? = null
    
    /**
     * Each open dialog is held here so that dismissDialogs can close it later.
     */
    private var limitVerifyDialog: LimitVerifyDialog? = null
    private var commonDialog: CommonUseDialog? = null
    private var amountPicker: AmountPickerDialog? = null
    
    companion object {
        private const val TAG = "GoodsBudgetLimitActivity"
        const val ANDROID_TAG = "Android_GoodsBudgetLimitActivity"
        
        @JvmStatic
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, GoodsBudgetLimitActivity::class.java))
        }
    }
    
    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        initListener()
        presenter?.trackPageShow()
        // This fills presenter.passwordData, which applyLimit reads; until it arrives, type 2
        // changes are submitted without verification.
        presenter?.loadPasswordInfo()
        presenter?.loadBudgetLimit()
    }
    
    override fun onDestroy() {
        // Closes open dialogs while the activity's window still exists.
        dismissDialogs()
        super.onDestroy()
    }
    
    override fun createPresenter() = GiftConsumptionProtectionPresenter()
    
    override fun getCurrentPageId(): String = "gift_consumption_protection_page"
    
    override fun canShowMini(): Boolean = true
    
    override fun getScrollContentViewId(): Int = R.id.ll_container
    
    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(viewBinding.nsvContainer)
            .i(R.layout.person_skeleton_goods_budget_limit)
            .d()
    }
    
    override fun getUI(): BaseView = this
    
    override fun showBudgetLimit(entity: DataGoodsBudgetLimit?) {
        // A null entity leaves the screen as it is. A null list keeps the cards from the last
        // load, but the amount fields are still replaced.
        entity ?: return
        val list = entity.getEffectiveGoodsConsumeList()
        if (list != null) {
            // Both cards are cleared before the scan, so a type missing from the list hides its
            // card. If a type appears twice, the last item wins, and other types are ignored.
            reminderResp = null
            limitResp = null
            for (item in list) {
                when (item.type) {
                    1 -> reminderResp = item
                    2 -> limitResp = item
                }
            }
        }
        amountTitle = entity.amountTitle
        amount = entity.amount
        amountConfigs = entity.amountConfigList
        refreshUi()
    }
    
    /**
     * A switch result arrives with type and status set, and an amount-only change arrives with
     * just amount. For example, type 2 with status 1 shows the limit card's title followed by the
     * "opened" text, and any status other than 1 reads as closed. If both type and status are null
     * and the amount is blank, no toast is shown, but dialogs are still closed.
     */
    override fun showSaveResult(type: Int?, status: Int?, amount: String?) {
        dismissDialogs()
        if (type != null && status != null) {
            val statusText = if (status == 1) getString(R.string.person_goods_budget_limit_opened) else getString(R.string.person_goods_budget_limit_closed)
            ToastUtils.show4("${getRespByType(type)?.title ?: ""}$statusText")
        } else if (!amount.isNullOrBlank()) {
            ToastUtils.show4(getString(R.string.person_goods_budget_amount_change, this.amountTitle, formatAmount(amount)))
        }
    }
    
    private fun initListener() {
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v) {
                    // The card and its switch both toggle, and the new state is the inverse of
                    // what the switch currently shows, not of the server value.
                    viewBinding.llReminderCard, viewBinding.ivReminderSwitch -> updateSwitch(1, !viewBinding.ivReminderSwitch.isSelected)
                    viewBinding.llLimitCard, viewBinding.ivLimitSwitch -> updateSwitch(2, !viewBinding.ivLimitSwitch.isSelected)
                    // Null type and status mean that confirming the picker submits only a new
                    // amount.
                    viewBinding.llAmountCard -> showAmountPicker(null, null)
                }
            }
        }
        viewBinding.llReminderCard.setOnClickListener(clickListener)
        viewBinding.ivReminderSwitch.setOnClickListener(clickListener)
        viewBinding.llLimitCard.setOnClickListener(clickListener)
        viewBinding.ivLimitSwitch.setOnClickListener(clickListener)
        viewBinding.llAmountCard.setOnClickListener(clickListener)
    }
    
    private fun refreshUi() {
        bindCard(reminderResp, viewBinding.llReminderCard, viewBinding.tvReminderTitle, viewBinding.tvReminderSubtitle, viewBinding.ivReminderSwitch)
        bindCard(limitResp, viewBinding.llLimitCard, viewBinding.tvLimitTitle, viewBinding.tvLimitSubtitle, viewBinding.ivLimitSwitch)
        
        viewBinding.tvAmountTitle.text = amountTitle ?: ""
        viewBinding.tvAmount.text = getString(R.string.person_amount_bracket, formatAmount(amount))
        // For example, reminder status 1, limit status 0 and amount "500" shows the card; with
        // both statuses off or a blank amount, it is hidden.
        val showAmount = (isEnabled(reminderResp) || isEnabled(limitResp)) && !amount.isNullOrBlank()
        viewBinding.vAmountDivider.isVisible = showAmount
        viewBinding.llAmountCard.isVisible = showAmount
    }
    
    private fun bindCard(
        item: DataGoodsBudgetLimit.GoodsConsumeResp?,
        card: View,
        title: TextView,
        subtitle: TextView,
        switch: ImageView,
    ) {
        val visible = item != null
        card.isVisible = visible
        subtitle.isVisible = visible
        title.text = item?.title ?: ""
        subtitle.text = item?.subTitle ?: ""
        // Selected state drives the switch image and is read back by the click listener.
        switch.setSelected(isEnabled(item))
    }
    
    /**
     * Only status 1 counts as on; a null item or any other status is off.
     */
    private fun isEnabled(item: DataGoodsBudgetLimit.GoodsConsumeResp?) = item?.status == 1
    
    private fun getRespByType(type: Int): DataGoodsBudgetLimit.GoodsConsumeResp? {
        return when (type) {
            1 -> reminderResp
            2 -> limitResp
            else -> null
        }
    }
    
    // Falls back to the raw value when it is not a number.
    private fun formatAmount(amount: String?): String {
        // The value is trimmed before parsing, so " 1200 " is formatted as 1200, while "abc" is
        // returned untrimmed as given.
        if (amount.isNullOrEmpty()) return ""
        return try {
            NumberFormatUtil.format(amount.trim().toLong())
        } catch (e: Exception) {
            amount
        }
    }
    
    private fun updateSwitch(type: Int, checked: Boolean) {
        AppLogger.common(TAG, "updateSwitch, type=$type, opened=$checked")
        // The click is tracked before any dialog or submit, so cancelled attempts are tracked too.
        presenter?.trackSwitchClick(type, checked)
        if (checked) {
            // With no amount chosen yet, the picker opens first so that the submit carries an
            // amount.
            if (amount.isNullOrBlank()) {
                showAmountPicker(type, if (checked) 1 else 0)
            } else {
                applyLimit(type, if (checked) 1 else 0, null)
            }
        } else {
            showCloseConfirmDialog(type)
        }
    }
    
    private fun showAmountPicker(type: Int?, status: Int?) {
        amountPicker = AmountPickerDialog(
            context = this,
            title = amountTitle,
            amountConfigs = amountConfigs,
            selectedAmount = amount,
            onConfirm = { index ->
                applyLimit(type, status, amountConfigs?.get(index)?.amount)
                presenter?.trackOkClick()
            },
        )
        amountPicker?.show()
    }
    
    private fun showCloseConfirmDialog(type: Int) {
        // Skips the dialog once the activity is destroyed.
        if (isActivityDestoryed()) return
        val message = getString(R.string.person_goods_budget_closed_confirm, getRespByType(type)?.title ?: "")
        commonDialog = CommonUseDialog(this).apply {
            hideTitleView()
            setMessge(message)
            setCancelBtnText(R.string.person_verify_cancel)
            setConfirmBtnText(R.string.person_confirm)
            setCloseBtnVisibility(View.VISIBLE)
            // The dialog stays open after confirm; showSaveResult closes it through dismissDialogs
            // when the result comes back.
            setClickConfirmDismiss(false)
            setConfirmBtnBgDrawable(R.drawable.selector_drawable_pressed_confirm_btn)
            setConfirmClickListener {
                presenter?.trackOffConfirm(type)
                // Status 0 is sent without an amount.
                presenter?.submitBudgetLimit(type, 0)
            }
            show()
        }
    }
    
    /**
     * Type 2 with a bound password detours through verification, and the picker is closed at that
     * point. Every other case, including amount-only changes with null type and status, is
     * submitted at once.
     */
    private fun applyLimit(type: Int?, status: Int?, amount: String?) {
        val password = presenter?.passwordData
        if (type == 2 && password != null && password.isHasBind) {
            AppLogger.common(TAG, "show verify, type=$type, status=$status")
            // The status is not forwarded here, because PasswordVerifyCallback always submits type
            // 2 with status 1.
            showLimitVerifyDialog(password, amount)
            amountPicker?.dismiss()
        } else {
            AppLogger.common(TAG, "update direct, type=$type, status=$status")
            presenter?.submitBudgetLimit(type, status, amount)
        }
    }
    
    private fun showLimitVerifyDialog(password: DataPassword, amount: String?) {
        if (isActivityDestoryed()) return
        // This dialog is kept in commonDialog, so dismissDialogs closes it.
        val dialog = CommonUseDialog(this)
        // Replaces any earlier reference, so only the latest such dialog is tracked.
        commonDialog = dialog
        dialog.setTitle(resources?.getString(R.string.person_daily_verify_title, limitResp?.title ?: ""))
            .setMessge(R.string.person_daily_verify_des)
            .setConfirmBtnText(getString(R.string.person_go_verify))
            .setCancelBtnText(getString(R.string.person_not_now))
            .setConfirmBtnBg(R.drawable.selector_drawable_pressed_confirm_btn)
            .setConfirmClickListener {
                presenter?.trackVerificationGo()
                // Shown as a fragment, which is why dismissDialogs uses dismissAllowingStateLoss
                // for it.
                limitVerifyDialog = LimitVerifyDialog.newInstance(password)
                limitVerifyDialog?.setListener(PasswordVerifyCallback(this, amount))
                limitVerifyDialog?.showDialog(supportFragmentManager)
                // The prompt closes itself once verification has started.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        dialog.show()
    }
    
    private fun dismissDialogs() {
        // Each step uses ?. and clears its field, so calling this with no dialog open does
        // nothing, and repeated calls do no harm.
        limitVerifyDialog?.dismissAllowingStateLoss()
        limitVerifyDialog = null
        commonDialog?.dismiss()
        commonDialog = null
        amountPicker?.dismiss()
        amountPicker = null
    }
    
    /**
     * Holds the activity and the amount chosen before verification, so the submit uses that amount
     * even if the fields change later.
     */
    private class PasswordVerifyCallback(
        private val activity: GoodsBudgetLimitActivity,
        private val amount: String?,
    ) : GoodsBudgetLimitInputListener {
        override fun onTextChanged(text: String?) {
            // Every text change submits type 2 as on, with the entered text as the last argument.
            activity.presenter?.submitBudgetLimit(2, 1, amount, text)
        }
    }
}
