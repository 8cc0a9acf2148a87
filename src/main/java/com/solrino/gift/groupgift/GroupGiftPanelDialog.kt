/*
 * Bottom sheet dialog that hosts either the group gift home page or the details of one purchase,
 * chosen by the pageType argument and placed into fl_container when the view is created. Hosted
 * fragments call noticeRequestLayout when their content changes so the sheet measures again. show
 * posts a sticky OptionalMessage with true and onDestroyView posts one with false, bracketing the
 * dialog's lifetime. In detail mode the dialog closes itself when the detail fragment is
 * destroyed.
 */
package com.solrino.gift.groupgift

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import com.solrino.base.utils.DensityUtils
import com.solrino.giftmodule.R
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import kotlin.jvm.JvmStatic

//拼团首页或拼团详情的弹窗容器
class GroupGiftPanelDialog : BaseMVPLandBottomSheetDialog<GroupGiftPresenter2>(), RequestLayoutCallback {

    private var fromPageType = -1
    /**
     * Given to the detail fragment as destroyCallback, so destroying the details also dismisses
     * the dialog; allowing state loss keeps the dismissal from failing after state has been saved.
     */
    private val exitCallback: () -> Unit = {
        dismissAllowingStateLoss()
    }

    /**
     * 底部弹窗重新布局
     */
    override fun noticeRequestLayout() {
        // This is the Material bottom sheet view, found by its library id; a missing dialog or
        // view makes this a no-op.
        val view = dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
        view?.requestLayout()
    }

    override fun createPresenter() = GroupGiftPresenter2()

    override fun getUI() = this

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gift_group_gift_container_dialog_layout, container, false)
        initData()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fixes the content to full width and to maxHeight.
        contentView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            maxHeight
        )
    }

    override fun setDefaultHeight(): Int {
        // Ninety percent of the screen height, truncated: a screen height of 2000 gives 1800.
        return (DensityUtils.getScreenHeight(context) * 0.9).toInt()
    }

    private fun initData() {
        arguments?.let {
            val pageType = it.getInt(KEY_PAGE_TYPE)
            fromPageType = it.getInt(KEY_FROM_PAGE_TYPE)
            var tag = ""
            var fragment: Fragment? = null
            // Any other pageType commits nothing and leaves the container empty.
            when (pageType) {
                HOME_PAGE_TYPE -> {
                    val homeFragment = GroupGiftHomeFragment.newInstance(
                        isPanel = true,
                        fromPageType = fromPageType)
                    tag = "GroupGiftHomeFragment" //拼团首页
                    fragment = homeFragment.also {
                        it.callback = this@GroupGiftPanelDialog
                    }
                }

                DETAIL_PAGE_TYPE -> {
                    // Both are 0 when newInstance received null.
                    val shipNo = it.getLong(KEY_SHIP_NO)
                    val activeId = it.getLong(KEY_ACTIVE_ID)
                    tag = "GroupGiftDesDetailsFragment"
                    fragment = GroupGiftDesDetailsFragment.newInstance(
                        shipNo,
                        activeId,
                        fromPageType,
                        isPanel = true).also {
                        it.destroyCallback = exitCallback
                        it.detailCallback = this@GroupGiftPanelDialog
                        it.isCloseIcon = true
                    }
                }
            }


            fragment?.let { target ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, target, tag).commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the true message posted in show.
        EventBusHelper.postSticky(OptionalMessage(false))
    }

    /**
     * 因为会有shipNo显示详情和显示首页的两种界面
     */
    companion object {

        private const val KEY_ACTIVE_ID = "ACTIVE_ID"
        private const val KEY_SHIP_NO = "SHIP_NO"

        private const val KEY_PAGE_TYPE = "PAGE_TYPE"
        private const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val TAG = "GroupGiftPanelDialog"

        const val HOME_PAGE_TYPE = 1
        const val DETAIL_PAGE_TYPE = 2

        /**
         * @param pageType
         *                  如果pageType = 1, 显示首页，则shipNo与activeId无需传递参数
         *                  如果pageType = 2, 显示详情
         */
        @JvmStatic
        @Keep
        fun newInstance(
            pageType: Int,
            shipNo: Long?,
            activeId: Long?,
            fromPageType: Int
        ) =
            GroupGiftPanelDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_PAGE_TYPE, pageType)
                    // Null ids are stored as 0.
                    putLong(KEY_SHIP_NO, shipNo ?: 0L)
                    putLong(KEY_ACTIVE_ID, activeId ?: 0L)
                    putInt(KEY_FROM_PAGE_TYPE, fromPageType)
                }
            }
    }

    @Keep
    fun show(fragmentManage: FragmentManager) {
        fragmentManage.beginTransaction().let {
            val preFragment = fragmentManage.findFragmentByTag(TAG)
            if (preFragment != null) {
                it.remove(preFragment)
            }
            it.add(this, TAG).commit()
        }
        EventBusHelper.postSticky(OptionalMessage(true))
    }
}
