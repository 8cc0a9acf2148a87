/*
 * Shows origin-place content in a bottom-sheet dialog that hosts OriginPlaceMainFragment in its
 * child container and passes it the arguments bundle and the caller's gift callbacks. showDialog
 * builds the panel, sets the callbacks as fields and puts the host uid, source type and
 * person-page flag into the arguments. The child fragment sends rule text back through
 * onOriginPlaceRuleData, which controls the question icon, and tapping the icon opens the guide
 * dialog with that text. The callbacks live only in fields, so a panel the framework rebuilds from
 * its arguments starts without them.
 */
package com.solrino.gift.panelpage.originplace

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import app.eventbus.EventBusHelper
import event.GiftPanelDismissEvent
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.GradientDrawableFactory
import com.solrino.gift.listener.IShowGiftPanel
import com.solrino.gift.listener.OnGiftOperationListener
import com.solrino.gift.panelpage.originplace.guide.OriginPlaceGuideDialogFragment
import com.solrino.gift.panelpage.utils.GiftFragmentHelper
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.ViewUtils
import ui.click.DebouncedClickListener
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog

/**
 * 起源地面板
 *
 * 以底部弹窗承载 OriginPlaceMainFragment，并向其传递参数和回调
 */
class OriginPlacePanel : BaseMVPLandBottomSheetDialog<OriginPlacePresenter>(), OriginPlaceCallback {

    companion object {
        const val TAG = "OriginPlacePanel"

        /**
         * JvmOverloads gives Java callers overloads that leave out the trailing defaults; the
         * panel is shown through GiftFragmentHelper.showByTag under TAG.
         */
        @JvmStatic
        @JvmOverloads
        fun showDialog(fm: FragmentManager, fromType: Int, hostUid: Long, listener: OnGiftOperationListener? = null, showGiftPanelCallback: IShowGiftPanel? = null, isPersonPage: Boolean = false) {
            val dialog = OriginPlacePanel()
            dialog.setOnShowGiftPanelCallback(showGiftPanelCallback)
            dialog.setOnGiftListener(listener)
            val bundle = Bundle()
            bundle.putLong("HOST_UID", hostUid)
            bundle.putInt("FROM_TYPE", fromType)
            bundle.putBoolean("IS_PERSON_PAGE", isPersonPage)
            dialog.arguments = bundle
            GiftFragmentHelper.showByTag(fm, dialog, TAG)
        }

        /**
         * Uses fromType 0, no listeners and isPersonPage false.
         */
        @JvmStatic
        fun showDialog(fm: FragmentManager, hostUid: Long) {
            showDialog(fm, 0, hostUid)
        }
    }

    private var giftPanelCallback: IShowGiftPanel? = null
    private var giftListener: OnGiftOperationListener? = null
    private var ruleData: String? = null
    private var questionIcon: ImageView? = null
    private var isPersonPage: Boolean = false

    fun setOnShowGiftPanelCallback(callback: IShowGiftPanel?) {
        giftPanelCallback = callback
    }
    fun setOnGiftListener(giftListener: OnGiftOperationListener?) {
        this.giftListener = giftListener
    }

    fun getOnGiftListener(): OnGiftOperationListener? {
        return giftListener
    }

    fun getOnShowGiftPanelCallback(): IShowGiftPanel? {
        return giftPanelCallback
    }

    /**
     * dismissAllowingStateLoss closes the panel even after the host has saved its state, where a
     * plain dismiss would throw IllegalStateException.
     */
    override fun dismissCard() {
        dismissAllowingStateLoss()
    }

    override fun getCurrentPageId(): String {
        return "originplace_page"
    }

    override fun createPresenter(): OriginPlacePresenter {
        return OriginPlacePresenter()
    }

    override fun getUI(): OriginPlacePanel {
        return this
    }

    /**
     * Uses 88% of the screen height, so a 2000px screen gives 1760px.
     */
    override fun setDefaultHeight(): Int {
        return (DensityUtils.getScreenHeight(context) * 0.88f).toInt()
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Sizes the content view to full width and to the base dialog's maxHeight once the activity is
     * created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contentView?.let {
            val layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight)
            it.layoutParams = layoutParams
        }
    }

    /**
     * readArguments runs before the child fragment is added. The child gets the same arguments
     * bundle, so it sees HOST_UID, FROM_TYPE and IS_PERSON_PAGE. The callbacks are copied at this
     * point, so setters called later don't reach the child.
     */
    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.layout_origin_place_container, container, false)
        readArguments()
        initView(view)
        val originPlaceMainFragment = OriginPlaceMainFragment()
        originPlaceMainFragment.originPlaceCallback = this
        originPlaceMainFragment.onGiftListener = giftListener
        originPlaceMainFragment.onShowGiftPanelCallback = giftPanelCallback
        originPlaceMainFragment.arguments = arguments
        GiftFragmentHelper.addByTag(childFragmentManager, R.id.fl_child_container, originPlaceMainFragment, "OriginPlaceMainFragment")
        return view
    }

    /**
     * Handles only iv_question, and opens nothing until rule text has arrived.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            val id = view?.id
            if (id == R.id.iv_question) {
                ruleData?.let {
                    OriginPlaceGuideDialogFragment.show(this@OriginPlacePanel.getFragmentManager(), it)
                }
            }
        }
    }


    /**
     * A null view skips all setup and leaves questionIcon null.
     */
    private fun initView(view: View?) {
        view ?: return

        questionIcon = view.findViewById(R.id.iv_question)
        ViewUtils.expandTouchArea(questionIcon, 10, 6)
        questionIcon?.setOnClickListener(clickListener)

        // 其余参数取默认值，只指定渐变色和方向
        val drawable = GradientDrawableFactory.createGradientDrawable(
            colors = intArrayOf(ResourceUtils.getColor(R.color.color_173858),ResourceUtils.getColor(R.color.color_537B76)),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM)
        view.findViewById<View>(R.id.view_bg)?.background = drawable
    }

    private fun readArguments() {
        val bundle = arguments
        isPersonPage = bundle?.getBoolean("IS_PERSON_PAGE") ?: false
    }


    /**
     * Clears the callbacks so the destroyed panel no longer holds the caller's listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftListener = null
        giftPanelCallback = null
    }

    /**
     * Posts the sticky dismiss event only for panels opened with isPersonPage true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isPersonPage) {
            EventBusHelper.postSticky(GiftPanelDismissEvent())
        }
    }

    /**
     * Stores the text for the click handler and hides the icon when the text is null or empty. If
     * the text arrives before initView has found the icon, it is only stored.
     */
    override fun onOriginPlaceRuleData(data: String?) {
        this.ruleData = data
        questionIcon?.let {
            it.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

}
