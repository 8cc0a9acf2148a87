/*
 * Shows the reward from a milestone node, with its icon, count and an explanatory line, and asks
 * the user to confirm. It reports to analytics both when the prompt is shown and how it was
 * answered. newInstance stores the node and a panel flag in the arguments. onCreateView must find
 * the views first, because initData writes the reward into them and sends the show event; only
 * then are the buttons bound. The caller supplies the work to run through setConfirmAction, and it
 * fires only on the confirm button.
 */
package com.solrino.gift.groupgift.dialog

import android.content.DialogInterface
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
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.gift.network.data.DataMilestoneNodeResp
import com.solrino.giftmodule.R
import callback.Action
import ui.click.DebouncedClickListener

class GroupGiftConfirmExchangeDialog : DialogFragment() {

    private var fromPageType = -1

    private var isPanel = false

    private var btnClose: ImageView? = null
    private var ivRewardCover: ImageView? = null
    private var tvRewardNum: TextView? = null
    private var tvExplain: TextView? = null
    private var btnCancel: TextView? = null
    private var btnConfirm: TextView? = null

    /**
     * Set only through setConfirmAction. When it is null, confirming still reports the click and
     * closes the dialog but runs nothing else.
     */
    private var confirmAction: Action<Unit>? = null

    private val clickListener =
        object : DebouncedClickListener() {
            // Confirm reports isGet 1, requests the dismiss, then invokes the action, so the
            // action runs after the dismiss is requested. Close and cancel report isGet 0 and only
            // dismiss. Dismissing from code does not call onCancel, so each of these paths reports
            // once.
            override fun onDebouncedClick(v: View) {
                when (v.id) {
                    R.id.btn_confirm -> {
                        reportClick(true)
                        closeDialog()
                        confirmAction?.invoke()
                    }
                    R.id.btn_close -> {
                        reportClick(false)
                        closeDialog()
                    }
                    R.id.btn_cancel -> {
                        reportClick(false)
                        closeDialog()
                    }
                }
            }
        }

    private fun closeDialog() {
        this.dismissAllowingStateLoss()
    }

    private fun initData() {
        // 获取参数
        val bundle = arguments
        if (bundle != null) {
            isPanel = bundle.getBoolean(KEY_IS_PANEL)
            // The cast expects the node stored by newInstance. The explanation string fills its
            // placeholders with the deduct value, the goods count and the goods name, in that
            // order. The reward line uses the goods count alone, and the icon is requested at 44
            // by 44.
            val deductNodeResp = bundle.getSerializable(KEY_MILESTONE_NODE_RESP) as DataMilestoneNodeResp
            UxinImageLoader.getInstance().display(ivRewardCover, deductNodeResp.goodsIcon, 44, 44)
            tvRewardNum?.text = getString(R.string.gift_group_reward_num, deductNodeResp.goodsNum)
            tvExplain?.text =
                getString(
                    R.string.gift_group_mile_reward_exchange,
                    deductNodeResp.deductNodeValue,
                    deductNodeResp.goodsNum,
                    deductNodeResp.goodsName
                )
            reportShow(isPanel, deductNodeResp.goodsType)
        }
    }

    private fun initView(root: View) {
        btnClose = root.findViewById(R.id.btn_close)
        ivRewardCover = root.findViewById(R.id.iv_reward_cover)
        tvRewardNum = root.findViewById(R.id.tv_reward_num)
        tvExplain = root.findViewById(R.id.tv_explain)
        btnCancel = root.findViewById(R.id.btn_cancel)
        btnConfirm = root.findViewById(R.id.btn_confirm)
    }

    private fun bindClickListeners() {
        btnClose?.setOnClickListener(clickListener)
        btnCancel?.setOnClickListener(clickListener)
        btnConfirm?.setOnClickListener(clickListener)
    }

    /**
     * Sends the click event with isGet "1" only when the argument is true; false and null both
     * give "0".
     */
    fun reportClick(isGet: Boolean?) {
        val exts = HashMap<String, String>(2)
        exts["isGet"] = (if (isGet == true) 1 else 0).toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "haili_get_window_click")
            .setType("3")
            .setExtras(exts)
            .send()
    }

    /**
     * pagetype is "1" for a panel and "0" otherwise. A null goodsType is sent as an empty
     * bonusType rather than being left out.
     */
    private fun reportShow(isPanel: Boolean?, goodsType: Int?) {
        val exts = HashMap<String, String>(5)
        exts["pagetype"] = (if (isPanel == true) 1 else 0).toString()
        exts["bonusType"] = goodsType?.toString() ?: ""
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "haili_get_window_show")
            .setType("3")
            .setExtras(exts)
            .send()
    }

    /**
     * Sizing, centering, the window animation and the 0.5 dim all need the dialog window, so they
     * are applied here. The method returns early when there is no window.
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
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    /**
     * A system cancel, such as the back key, closes the dialog without going through the click
     * listener. The not-taken click is therefore reported here, the same way close and cancel
     * report it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportClick(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_group_gift_mile_exchange, container, false)
        initView(view)
        initData()
        bindClickListeners()
        return view
    }

    /**
     * Any fragment already under TAG is removed in the same transaction that adds this one, so
     * only one confirm prompt stays attached. A null manager is ignored.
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

    fun getConfirmAction(): Action<Unit>? {
        return confirmAction
    }

    fun setConfirmAction(action: Action<Unit>?) {
        this.confirmAction = action
    }

    companion object {
        const val TAG = "GroupGiftConfirmExchangeDialog"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        private const val KEY_MILESTONE_NODE_RESP = "DataMilestoneNodeResp"
        private const val KEY_IS_PANEL = "is_panel"

        fun newInstance(
            deductNodeResp: DataMilestoneNodeResp?,
            isPanel: Boolean
        ): GroupGiftConfirmExchangeDialog {
            val dialog = GroupGiftConfirmExchangeDialog()
            val args = Bundle()
            args.putSerializable(KEY_MILESTONE_NODE_RESP, deductNodeResp)
            args.putBoolean(KEY_IS_PANEL, isPanel)
            dialog.arguments = args
            return dialog
        }
    }
}
