/*
 * Shows a small centered prompt with a pay button and a close button. Tapping pay sends the user
 * to the charge page and closes the prompt. newInstance packs the bean value and a page type into
 * the arguments, and onCreateView reads them back and wires both buttons to one debounced
 * listener. showDialog adds the fragment under TAG after removing any fragment that already holds
 * that tag.
 */
package com.solrino.gift.groupgift.dialog

import account.ServiceHub
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.pay.ConsumeReporter
import com.solrino.common.utils.RouteUtils
import com.solrino.giftmodule.R
import app.config7.SchemeUrls
import ui.click.DebouncedClickListener

class GroupGiftBalanceDialog : DialogFragment() {

    private var bean: Long = 0L
    private var fromPageType = -1

    private var tvPay: TextView? = null
    private var imgClose: ImageView? = null

    /**
     * Both buttons share this listener, so taps reach the id dispatch only through
     * onDebouncedClick. Before routing, the pay branch sets sub scene "204" and the bean as
     * transaction id on ConsumeReporter.
     */
    private val clickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when {
                    v?.id == R.id.tv_pay -> {
                        val balance = ServiceHub.getInstance().accountService.accountGold
                        ConsumeReporter.getInstance().setSubScene("204")
                            .setTransactionId(bean)
                        // A negative gold balance is clamped to 0 before it goes into the charge
                        // URL. For example, -5 becomes 0 while 120 passes through unchanged.
                        RouteUtils.route(
                            context,
                            SchemeUrls.chargeUrl(balance.coerceAtLeast(0L), 16)
                        )
                        closeDialog()
                    }
                    v?.id == R.id.img_close -> {
                        closeDialog()
                    }
                }
            }
        }

    private fun closeDialog() {
        this.dismissAllowingStateLoss()
    }

    /**
     * A null bean given to newInstance reads back here as 0, the default of getLong. With no
     * arguments at all, both fields keep their initial 0 and -1.
     */
    private fun initData() {
        // 获取参数
        val bundle = arguments
        if (bundle != null) {
            fromPageType = bundle.getInt(KEY_FROM_PAGE_TYPE)
            bean = bundle.getLong(KEY_BEAN)
        }
    }

    private fun initView(root: View) {
        tvPay = root.findViewById(R.id.tv_pay)
        imgClose = root.findViewById(R.id.img_close)
    }

    private fun bindClickListeners() {
        tvPay?.setOnClickListener(clickListener)
        imgClose?.setOnClickListener(clickListener)
    }

    /**
     * The dialog window only exists at this point, so its size, centering, enter/exit animation
     * and 0.5 dim are set here. If there is no window, the method returns without changing
     * anything.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window ?: return
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.gift_common_dialog_anim)
        window.setDimAmount(0.5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_group_gift_balance, container, false)
        initView(view)
        initData()
        bindClickListeners()
        return view
    }

    /**
     * Removing any fragment under TAG in the same transaction that adds this one keeps a single
     * instance of the prompt. commitAllowingStateLoss lets the call go through even after state is
     * saved, but then the transaction may not be restored. A null manager does nothing.
     */
    fun showDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            val fragment = it.findFragmentByTag(TAG)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.add(this, TAG)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "GroupGiftBalanceDialog"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_BEAN = "bean"

        fun newInstance(bean: Long?, fromPageType: Int): GroupGiftBalanceDialog {
            val dialog = GroupGiftBalanceDialog()
            val args = Bundle()
            args.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            args.putSerializable(KEY_BEAN, bean)
            dialog.arguments = args
            return dialog
        }
    }
}
