/*
 * A centred, dimmed dialog fragment shows rule text passed in by the caller and closes when the
 * confirm button is tapped. The static show packs the optional text into a Bundle, assigns it to
 * data and adds the fragment under TAG through GiftFragmentHelper. When the view is created, the
 * views are bound before the data is read. Missing or empty text makes the dialog dismiss itself
 * right away.
 */
package com.solrino.gift.panelpage.atlastask.guide

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.mvp.FragmentPresenter
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * Fragment for rule show of atlas task.
 *
 */
class AtlasTaskRuleDialogFragment : BaseMVPDialogFragment<FragmentPresenter>(),
    View.OnClickListener {

    companion object {
        private const val TAG = "AtlasTaskRuleDialogFragment"
        private const val DATA_CONTENT_TEXT_KEY = "data_content_text"

        /**
         * A null fragmentManager does nothing. A null text leaves the key out of the bundle, and
         * initData then dismisses the dialog as soon as its view is built.
         */
        fun show(fragmentManager: FragmentManager?, text: String? = null) {
            fragmentManager?.let {
                val mUserDetailsInfoPrivilegeDialog = AtlasTaskRuleDialogFragment()
                val bundle = Bundle().apply {
                    text?.let { putString(DATA_CONTENT_TEXT_KEY, it) }
                }
                mUserDetailsInfoPrivilegeDialog.data = bundle
                GiftFragmentHelper.addByTag(it, mUserDetailsInfoPrivilegeDialog, TAG)
            }
        }
    }

    private var contentView: TextView? = null

    override fun createPresenter() = FragmentPresenter()

    override fun getUI(): BaseView {
        return this
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getAnimStyle(): Int {
        return R.style.gift_common_dialog_anim
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the style reaches the dialog.
        setStyle(STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initViews must come before initData: showContent writes into contentView, which stays
        // null until initViews has run, so the reverse order would silently drop the text.
        val view = inflater.inflate(R.layout.gift_dialog_atlas_task_rule, container, false).apply {
            initViews(this)
            initData()
        }
        return view
    }

    private fun initData() {
        // takeIf turns an empty string into null, so a missing key and "" both take the dismiss
        // path.
        val content = data?.getString(DATA_CONTENT_TEXT_KEY).takeIf { !it.isNullOrEmpty() }
        if (content != null) {
            showContent(content)
        } else {
            // The state-loss variant does not throw if the fragment's state was already saved.
            dismissAllowingStateLoss()
        }
    }

    private fun showContent(content: String) {
        contentView?.text = content
    }

    private fun initViews(view: View) {
        contentView = view.findViewById(R.id.tv_content)
        view.findViewById<TextView?>(R.id.tv_confirm)?.let {
            // If no provider is found at that path, the safe call gives a null typeface for the
            // button.
            it.typeface = UxRouter.instance.findProviderByPath<IFontService>(
                "/collect/font"
            )?.createTypeface(context, "jiuzhouzhenshu")
            it.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // Only the confirm id is handled; a null view or any other id falls to the empty branch.
        when (v?.id) {
            R.id.tv_confirm -> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

}
