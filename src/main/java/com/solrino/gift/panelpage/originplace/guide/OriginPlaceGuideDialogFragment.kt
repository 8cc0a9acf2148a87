/*
 * Shows a centered, dimmed guide dialog with a text body and a confirm button that dismisses it.
 * show packs optional text into the fragment's data bundle and adds the fragment by TAG. On view
 * creation the text is shown directly, or, when none was given, the presenter is told the guide is
 * on screen.
 */
package com.solrino.gift.panelpage.originplace.guide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R

/**
 * 原动力引导 Dialog。
 */
class OriginPlaceGuideDialogFragment :
    BaseMVPDialogFragment<OriginPlaceGuidePresenter>(), OriginPlaceGuideView, View.OnClickListener {

    companion object {
        private const val TAG = "OriginPlaceGuideDialogFragment"
        private const val CONTENT_TEXT_KEY = "data_content_text"

        /**
         * A null manager shows nothing, and text is stored only when non-null, so an empty bundle
         * sends initData down the presenter path.
         */
        fun show(fragmentManager: FragmentManager?, contentText: String? = null) {
            if (null == fragmentManager) {
                return
            }
            val fragment = OriginPlaceGuideDialogFragment()
            fragment.data = Bundle().apply {
                contentText?.let { putString(CONTENT_TEXT_KEY, it) }
            }
            GiftFragmentHelper.addByTag(fragmentManager, fragment, TAG)
        }
    }

    private var contentView: TextView? = null
    private var rootView: View? = null

    override fun getAnimStyle(): Int = R.style.gift_common_dialog_anim

    override fun getDimAmount(): Float = 0.8f

    override fun getGravity(): Int = Gravity.CENTER

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_confirm) {
            // dismissAllowingStateLoss avoids the state-loss exception if the dialog closes after
            // the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built from this style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.live_dialog_origin_place_guide, container, false)
            .also {
                contentView = it.findViewById(R.id.tv_content)
                it.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(this)
                rootView = it
                initData()
            }
    }

    private fun initData() {
        val contentText: String? = data?.getString(CONTENT_TEXT_KEY)
        // Supplied text wins, and the presenter is not notified.
        if (!contentText.isNullOrEmpty()) {
            showGuideText(contentText)
            return
        }
        (rootView?: return)?.post { presenter?.onGuideShown() }
    }

    override fun showGuideText(text: String) {
        contentView?.text = text
    }

    override fun createPresenter(): OriginPlaceGuidePresenter = OriginPlaceGuidePresenter()

    override fun getUI(): BaseView = this
}
