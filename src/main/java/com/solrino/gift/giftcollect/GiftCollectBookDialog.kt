/*
 * A bottom-sheet dialog that hosts a GiftCollectBookFragment and styles itself from the data that
 * fragment loads. The gift id, uid and parent hashcode travel in the arguments Bundle: newInstance
 * writes them, onCreate reads them back, and onCreateViewExecute passes them into a new child
 * fragment together with the two public listener fields. When the fragment reports its loaded book
 * through onDataLoadComplete, the dialog shows the tips button if there is a non-blank introduce
 * URL, loads the background image and turns off child clipping on the sheet. show() replaces any
 * earlier instance registered under TAG.
 */
package com.solrino.gift.giftcollect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.gift.listener.IShowGiftPanel
import com.solrino.gift.listener.OnGiftOperationListener
import com.solrino.gift.network.data.DataGiftCollectBook
import com.solrino.giftmodule.R
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog

class GiftCollectBookDialog : BaseMVPLandBottomSheetDialog<GiftCollectDialogPresenter>(), DataLoadListener {

    companion object {
        const val TAG = "GiftCollectBookDialog"
        /**
         * Multiplied by the screen width, not the height, in setDefaultHeight.
         */
        private const val DEFAULT_HEIGHT_PERCENT = 0.88f
        /**
         * Design size in dp that the background image is resized to.
         */
        private const val DESIGN_WIDTH = 375
        private const val DESIGN_HEIGHT = 812

        const val KEY_GOOD_ID = "goodId"
        const val KEY_UID = "uid"
        private const val KEY_PARENT_HASHCODE = "parent_hashcode"

        fun newInstance(goodId: Long, uid: Long, parentHashcode: Int): GiftCollectBookDialog {
            val dialog = GiftCollectBookDialog()
            val bundle = Bundle()
            bundle.putLong(KEY_GOOD_ID, goodId)
            bundle.putLong(KEY_UID, uid)
            bundle.putInt(KEY_PARENT_HASHCODE, parentHashcode)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var contentLayout: FrameLayout? = null
    private var backButton: AppCompatImageView? = null
    private var tipsButton: AppCompatImageView? = null
    private var bgImage: AppCompatImageView? = null

    private var goodId: Long? = null
    private var uid: Long? = null
    /**
     * Both listener fields are handed to the child fragment when the view is created, so they must
     * be set before the dialog is shown; assigning them later does not reach the fragment that was
     * already added.
     */
    var onGiftListener: OnGiftOperationListener? = null
    var showGiftPanelCallback: IShowGiftPanel? = null
    private var parentHashcode: Int = 0

    private fun initData() {
        // If there are no arguments these stay null, and a missing key gives 0; the presenter's
        // request ignores both cases.
        goodId = arguments?.getLong(KEY_GOOD_ID, 0)
        uid = arguments?.getLong(KEY_UID, 0)
        parentHashcode = arguments?.getInt(KEY_PARENT_HASHCODE, 0) ?: 0
    }

    /**
     * Shared by the back and tips buttons and dispatches on the view id, so repeated quick taps
     * are debounced before either action runs.
     */
    val noDoubleClick = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_back -> dismissAllowingStateLoss()
                R.id.iv_tips -> copyTipsText()
            }
        }
    }

    private fun copyTipsText() {
        // The tag is set only in onDataLoadComplete, so until a book with an introduce URL arrives
        // this returns without doing anything.
        val tag = tipsButton?.tag ?: return
        if (tag is String) {
            RouteUtils.openUrl(context, tag)
        }
    }

    fun initView(view: View?) {
        contentLayout = view?.findViewById(R.id.fl_content)
        backButton = view?.findViewById(R.id.iv_back)
        tipsButton = view?.findViewById(R.id.iv_tips)
        bgImage = view?.findViewById(R.id.iv_gift_bg)

        backButton?.setOnClickListener(noDoubleClick)
        tipsButton?.setOnClickListener(noDoubleClick)

        // Any fragment already under the same tag is removed in the same transaction that adds the
        // new one, so re-creating the view never leaves two fragments in fl_content.
        childFragmentManager.beginTransaction().run {
            val existingFragment = childFragmentManager.findFragmentByTag("GiftCollectBookFragment")
            existingFragment?.let {
                remove(it)
            }
            // The third argument, fromType, is always 0 from this dialog.
            val newFragment = GiftCollectBookFragment.newInstance(goodId, uid, 0, parentHashcode)
            newFragment.setDataLoadListener(this@GiftCollectBookDialog)
            newFragment.setPanel(showGiftPanelCallback)
            newFragment.setOnGiftListener(onGiftListener)
            add(R.id.fl_content, newFragment, "GiftCollectBookFragment")
            commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replaces the content view's layout params so it fills the width and uses the base
        // class's maxHeight.
        contentView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate, so the id fields are already filled when the
        // base class's onCreate runs.
        initData()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's own layout params are not applied;
        // onActivityCreated sets them afterwards.
        val view = inflater?.inflate(R.layout.dialog_gift_collect_book, null)

        initView(view)

        return view
    }

    override fun onDataLoadComplete(collectBook: DataGiftCollectBook?) {
        collectBook ?: return
        // A null, empty or whitespace-only URL leaves the tips button in its layout default state;
        // nothing here hides it again once it has been shown.
        val tipsUrl = collectBook.introduceUrl?.takeIf {
            it.isNotBlank()
        }
        tipsUrl?.let {
            tipsButton?.visibility = View.VISIBLE
            tipsButton?.tag = tipsUrl
        }

        // The placeholder doubles as the error image, and forcing a static image stops an animated
        // background from playing.
        val options = ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
            .setResizeSizeDp(DESIGN_WIDTH, DESIGN_HEIGHT)
            .setForceStaticImage(true)

        bgImage?.let {
            UxinImageLoader.getInstance().displayWithOptions(it, collectBook.collectSecondBgUrl, options)
        }

        // Turning off clipping on the material bottom sheet and its coordinator lets content drawn
        // outside their bounds show instead of being cut off.
        val bottomSheet = dialog?.findViewById<ViewGroup?>(com.google.android.material.R.id.design_bottom_sheet)
        (bottomSheet)?.clipChildren = false
        val coordinator = dialog?.findViewById<ViewGroup?>(com.google.android.material.R.id.coordinator)
        (coordinator)?.clipChildren = false
    }

    override fun createPresenter(): GiftCollectDialogPresenter {
        return GiftCollectDialogPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun setDefaultHeight(): Int {
        // For example, a 1080 px wide screen gives (1080 × 0.88).toInt() = 950 px.
        return (DensityUtils.getScreenWidth(context) * DEFAULT_HEIGHT_PERCENT).toInt()
    }

    fun show(supportFragmentManager: FragmentManager?) {
        // With no manager nothing is shown.
        supportFragmentManager ?: return
        val transaction = supportFragmentManager.beginTransaction()
        val presentFragment = supportFragmentManager.findFragmentByTag(TAG)
        if (presentFragment != null) {
            transaction.remove(presentFragment)
        }
        // Any fragment already under TAG is removed first, so only one of these dialogs is
        // attached; state loss is allowed, so the commit does not throw after the host has saved
        // its state.
        transaction.add(this, TAG)
        transaction.commitAllowingStateLoss()
    }
}
