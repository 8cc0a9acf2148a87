/*
 * A dialog with its own presenter that collects an SMS code. The presenter fills in the phone,
 * sets the send button's text and enabled state, and turns submit on or off as the code changes,
 * all through the GoodsBudgetLimitSettingView calls at the bottom. The DataPassword must be set
 * through newInstance before the view is built, because onCreateViewExecute passes it to the
 * presenter only once. Submit hands the typed code to the listener and closes the dialog. Cancel
 * and view teardown both call cancelVerification.
 */
package com.solrino.person.setting.goodsbudgetlimit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.data.user.DataPassword
import person.binding.PersonDialogLimitVerifyBinding

/**
 * Verification step before the daily gift limit is changed: shows the bound phone, sends an SMS
 * code (LimitVerifyPresenter, 60 s before a resend) and hands the entered code to the listener on
 * submit, which submits the limit with it.
 */
class LimitVerifyDialog : BaseMVPDialogFragment<LimitVerifyPresenter>(), GoodsBudgetLimitSettingView {

    /**
     * Set only between onCreateViewExecute and onDestroyView, so the presenter's view updates that
     * arrive outside that span are dropped by the safe calls.
     */
    private var binding: PersonDialogLimitVerifyBinding? = null
    private var listener: GoodsBudgetLimitInputListener? = null
    private var password: DataPassword? = null

    companion object {
        const val TAG = "LimitVerifyDialog"

        @JvmStatic
        fun newInstance(password: DataPassword): LimitVerifyDialog {
            val dialog = LimitVerifyDialog()
            // The password lives in a field, not in arguments, so a dialog that the system
            // recreates has it null and skips setMobileData.
            dialog.password = password
            return dialog
        }
    }

    fun setListener(listener: GoodsBudgetLimitInputListener?) {
        this.listener = listener
    }

    fun showDialog(manager: FragmentManager) {
        // show commits a fragment transaction, which fails once state is saved, so in that case
        // the dialog is simply not shown.
        if (!manager.isStateSaved) {
            show(manager, TAG)
        }
    }

    override fun createPresenter(): LimitVerifyPresenter = LimitVerifyPresenter()

    override fun getUI(): BaseView = this

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = PersonDialogLimitVerifyBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Submit stays off until the presenter, fed on each text change below, calls
        // setSaveEnabled(true).
        viewBinding.tvLimitVerifySubmit.isEnabled = false
        viewBinding.etLimitVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter?.onCodeChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.tvLimitVerifySendCode.setOnClickListener { presenter?.sendCode() }
        viewBinding.tvLimitVerifySubmit.setOnClickListener {
            presenter?.trackSubmitClick()
            // The listener's onTextChanged serves as the submit hook and gets the whole code once,
            // not per keystroke.
            listener?.onTextChanged(viewBinding.etLimitVerifyCode.text?.toString())
            dismissAllowingStateLoss()
        }
        viewBinding.tvLimitVerifyCancel.setOnClickListener {
            presenter?.cancelVerification()
            dismissAllowingStateLoss()
        }
        // The phone shows and sending is enabled only once the bound phone is known.
        password?.let { presenter?.setMobileData(it) }
        presenter?.showPhoneInfo()
        return viewBinding.root
    }

    override fun onDestroyView() {
        // The presenter is told before binding is cleared, while the views it drives still exist.
        presenter?.cancelVerification()
        binding = null
        super.onDestroyView()
    }

    override fun showLoading() {
        showWaitingDialog()
    }

    /** title is the area code ("+86"), message the bound phone number. */
    override fun showConfirmDialog(title: String, message: String) {
        binding?.tvLimitVerifyAreaCode?.text = title
        binding?.tvLimitVerifyPhone?.text = message
    }

    /** The send button's text: the countdown or the resend prompt. */
    override fun showMessage(message: String) {
        dismissWaitingDialogIfShowing()
        binding?.tvLimitVerifySendCode?.text = message
    }

    override fun setSaveEnabled(isEnable: Boolean) {
        binding?.tvLimitVerifySubmit?.isEnabled = isEnable
    }

    override fun setLimitEnabled(isEnable: Boolean) {
        if (isEnable) {
            // Closes the waiting dialog opened by showLoading; showMessage also closes it.
            dismissWaitingDialogIfShowing()
        }
        binding?.tvLimitVerifySendCode?.isEnabled = isEnable
    }
}
