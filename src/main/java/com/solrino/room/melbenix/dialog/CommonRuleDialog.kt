/*
 * A centered dialog fragment that shows a piece of text passed in through its arguments and closes
 * when either the confirm text or the close icon is tapped. create stores the content and page
 * type in a Bundle. onCreate sets the style, and onCreateView inflates the layout, looks up the
 * views, copies the arguments into them and binds one debounced listener to both buttons.
 * onActivityCreated then sizes the window to wrap its content and dims what is behind it.
 * showDialog replaces any fragment already registered under TAG before adding this one.
 */
package com.solrino.room.melbenix.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.room.R
import ui.click.DebouncedClickListener

class CommonRuleDialog : DialogFragment() {

    companion object Factory {

        const val TAG = "CommonRuleDialog"

        const val CONTENT_KEY = "KEY_CONTENT"

        const val PAGE_TYPE_KEY = "fromPageType"

        /**
         * Values go into the fragment arguments rather than constructor parameters, so they
         * survive when the framework recreates the fragment with its no-argument constructor;
         * initData reads them back by the same keys.
         */
        fun create(content: String, fromPageType: Int): CommonRuleDialog {
            val dialog = CommonRuleDialog()
            val bundle = Bundle().apply {
                putString(CONTENT_KEY, content)
                putInt(PAGE_TYPE_KEY, fromPageType)
            }
            dialog.arguments = bundle
            return dialog
        }
    }


    private var backgroundImage: ShapeableImageView? = null

    private var titleImage: ImageView? = null

    private var contentView: TextView? = null

    private var confirmButton: TextView? = null

    private var closeButton: ShapeableImageView? = null

    /**
     * Filled from PAGE_TYPE_KEY in initData; it stays 0 when there are no arguments or the key is
     * missing, since getInt falls back to 0.
     */
    private var pageType: Int = 0

    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Both buttons lead to the same dismissal; clicks from any other view fall through and
            // do nothing.
            when {
                v?.id == R.id.tv_dialog_confirm -> {
                    dismissDialog()
                }
                v?.id == R.id.iv_close -> {
                    dismissDialog()
                }
            }
        }

    }


    private fun dismissDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its instance
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun initData() {
        // Without arguments the content view keeps whatever text the layout gives it.
        val bundle = arguments ?: return
        val content = bundle.getString(CONTENT_KEY)
        pageType = bundle.getInt(PAGE_TYPE_KEY)

        // Relies on initView having run first; onCreateView keeps that order, otherwise
        // contentView is still null and the text is silently dropped.
        contentView?.text = content
    }

    private fun initView(rootView: View) {
        backgroundImage = rootView.findViewById(R.id.iv_background)
        titleImage = rootView.findViewById(R.id.iv_title)
        contentView = rootView.findViewById(R.id.tv_content)
        confirmButton = rootView.findViewById(R.id.tv_dialog_confirm)
        closeButton = rootView.findViewById(R.id.iv_close)
    }

    private fun bindClickListeners() {
        confirmButton?.setOnClickListener(clickListener)
        closeButton?.setOnClickListener(clickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is set up here, after the dialog exists; if the dialog or its window is null
        // these settings are skipped.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.live_common_dialog_anim)
            setDimAmount(0.5f)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.live_fragment_rule_tips, container, false)
        initView(rootView)
        initData()
        bindClickListeners()
        return rootView
    }

    fun showDialog(manager: FragmentManager?) {
        // A null manager skips the whole transaction, so nothing is shown.
        manager?.beginTransaction()?.apply {
            // Removing any fragment under the same tag in this transaction leaves at most one
            // instance of this dialog registered under TAG.
            val dialog = manager.findFragmentByTag(TAG)
            dialog?.let { remove(it) }
            add(this@CommonRuleDialog, TAG)
        }?.commit()
    }
}
