/*
 * Shows a centered notice dialog whose message is a memorial number text, passed in through
 * newInstance and read back when the view is built. The lifecycle has three steps:
 * onActivityCreated sizes the window, onCreateViewExecute reads arguments, updates content and
 * wires clicks in that order, and onDestroyView releases the binding. The confirm button dismisses
 * the dialog, and a tap outside it also cancels it. It uses a bare FragmentPresenter and acts as
 * its own BaseView.
 */
package com.solrino.radio.multibuy.notice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.mvp.FragmentPresenter
import com.solrino.radio.R
import radio.binding.MemorialNoNoticeBinding

/**
 * 纪念编号提示弹窗
 */
class RadioMemorialNoNoticeDialog : BaseMVPDialogFragment<FragmentPresenter>(), BaseView {

    companion object {
        const val TAG = "RadioMemorialNoNoticeDialog"
        private const val KEY_MEMORIAL_NUMBER_TEXT = "key_memorial_number_text"

        @JvmStatic
        fun newInstance(memorialNumberText: String = ""): RadioMemorialNoNoticeDialog {
            return RadioMemorialNoNoticeDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_MEMORIAL_NUMBER_TEXT, memorialNumberText)
                }
            }
        }
    }

    /**
     * Cleared in onDestroyView; every access is a safe call, so late calls after view destruction
     * are no-ops.
     */
    private var binding: MemorialNoNoticeBinding? = null
    private var memorialNumberText: String = ""


    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setGravity(Gravity.CENTER)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Lets a tap outside the dialog cancel it, in addition to the confirm button.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MemorialNoNoticeBinding.inflate(inflater, container, false)
        // initData must run before updateContent, which reads memorialNumberText.
        initData()
        updateContent()
        setClickListeners()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun shouldApplyLayout(): Boolean {
        return false
    }

    override fun createPresenter(): FragmentPresenter {
        return FragmentPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    private fun initData() {
        arguments?.let {
            // The default covers a missing key or a null value, so the field is never null.
            memorialNumberText = it.getString(KEY_MEMORIAL_NUMBER_TEXT, "")
        }
    }

    private fun setClickListeners() {
        // Debounced, so repeated fast taps on confirm trigger a single dismiss.
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                when (view?.id) {
                    R.id.tv_confirm -> {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        binding?.tvConfirm?.setOnClickListener(clickListener)
    }

    private fun updateContent() {
        binding?.apply {
            // An empty text leaves the layout's default notice in place.
            if (memorialNumberText.isNotEmpty()) {
                tvNoticeContent.text = memorialNumberText
            }
        }
    }
}
