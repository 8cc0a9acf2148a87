/*
 * Centered dialog that shows a block of rule text and closes when tv_confirm is tapped. show
 * stores the text in a Bundle under CONTENT_TEXT_KEY, and onCreateViewExecute reads it back from
 * data when the view is built. Dismissal uses the state-loss-tolerant call, matching the commit in
 * show.
 */
package com.solrino.room.guard.gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentManager
import app.log.AppLogger
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment
import com.solrino.room.R

class GuardGiftRuleDialogFragment : BaseMVPLandDialogFragment<GuardGiftRulePresenter>(), BaseView, View.OnClickListener {

    companion object {
        private const val CONTENT_TEXT_KEY = "data_content_text"
        private const val TAG = "GuardGiftRuleDialogFragment"

        /**
         * A null manager only logs. Any earlier dialog tagged TAG is removed in the same
         * transaction that adds the new one. commitAllowingStateLoss lets this run even after the
         * host's state is saved.
         */
        fun show(manager: FragmentManager?, contentText: String?) {
            if (manager == null) {
                AppLogger.common(TAG, "show fm is null")
                return
            }
            val transaction = manager.beginTransaction()
            val preDialog = manager.findFragmentByTag(TAG)
            if (preDialog != null) {
                transaction.remove(preDialog)
            }
            GuardGiftRuleDialogFragment().apply {
                setData(Bundle().apply {
                    putString(CONTENT_TEXT_KEY, contentText)
                })
                transaction.add(this, TAG)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_guardian_gift_rule, container, false)

        view.findViewById<TextView>(R.id.tv_content)?.let {
            // A missing key or null data gives an empty string. That makes the view invisible
            // while it still takes its layout space.
            it.text = data?.getString(CONTENT_TEXT_KEY) ?: ""
            it.isInvisible = it.text.isNullOrEmpty()
        }

        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(this)

        return view
    }

    override fun getUI(): BaseView = this

    override fun createPresenter(): GuardGiftRulePresenter = GuardGiftRulePresenter()

    /**
     * Sending dismiss to dismissAllowingStateLoss keeps the confirm tap from throwing once state
     * has been saved.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                dismiss()
            }
        }
    }

    override fun getAnimStyle(): Int {
        return R.style.live_common_dialog_anim
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
