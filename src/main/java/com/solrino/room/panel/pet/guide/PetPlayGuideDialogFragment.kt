/*
 * Shows a centered dialog with guide text and a confirm button that closes it. The text comes from
 * the string given to show(), which is stored in the fragment's data Bundle. When that string is
 * missing or empty, the presenter fetches a description and calls back into showGuideText. View
 * creation stores the text view and root view before initData runs, and both text paths rely on
 * those two references.
 */
package com.solrino.room.panel.pet.guide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment

/**
 * @Description : Pet play guide dialog with confirm button.
 */
class PetPlayGuideDialogFragment : BaseLiveMVPDialogFragment<PetPlayGuidePresenter>(),
    View.OnClickListener, PetGuideView {

    /**
     * Set in onCreateViewExecute; showGuideText writes through it, so text arriving before the
     * view exists is dropped.
     */
    private var contentView: TextView? = null
    /**
     * Kept only so initData can post the presenter load onto the view's message queue.
     */
    private var rootView: View? = null

    override fun getFragmentTag(): String = TAG

    override fun getAnimStyle(): Int = R.style.live_common_dialog_anim

    override fun getDimAmount(): Float = 0.8f

    override fun getGravity(): Int = Gravity.CENTER

    override fun createPresenter(): PetPlayGuidePresenter = PetPlayGuidePresenter()

    override fun getUI(): BaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.live_dialog_pet_play_guide, container, false)
        contentView = root.findViewById<TextView>(R.id.tv_content)
        root.findViewById<View>(R.id.tv_confirm)?.setOnClickListener(this)
        rootView = root
        // Must come after contentView and rootView are assigned: the preset path writes into
        // contentView and the fallback posts on rootView.
        initData()
        return root
    }

    private fun initData() {
        val text = data?.getString(ARG_CONTENT_TEXT)
        // isNullOrEmpty sends an empty string passed to show() down the same network path as
        // passing nothing.
        if (!text.isNullOrEmpty()) {
            showGuideText(text)
        } else {
            // No preset text: load the description once the view is attached
            rootView?.post { presenter?.loadPetDesc() }
        }
    }

    override fun onClick(view: View?) {
        // dismissAllowingStateLoss avoids the exception that dismiss() throws once the host state
        // has been saved.
        if (view?.id == R.id.tv_confirm) {
            dismissAllowingStateLoss()
        }
    }

    override fun showGuideText(content: String) {
        contentView?.text = content
    }

    companion object {
        private const val TAG = "PetPlayGuideDialogFragment"
        private const val ARG_CONTENT_TEXT = "data_content_text"

        /**
         * A null manager makes this a silent no-op. A null content leaves the key out of the
         * Bundle, so initData falls back to loading the text.
         */
        fun show(manager: FragmentManager?, content: String? = null) {
            if (manager == null) {
                return
            }
            GiftModuleKotlinExtendBridge.addByTag(manager, PetPlayGuideDialogFragment().apply {
                setData(Bundle().apply {
                    if (content != null) {
                        putString(ARG_CONTENT_TEXT, content)
                    }
                })
            }, TAG)
        }
    }
}
