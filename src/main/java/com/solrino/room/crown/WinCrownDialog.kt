/*
 * Shows the crown panel as a bottom-sheet dialog inside a live room, choosing between an "open
 * crown" child fragment and a "win crown" child fragment. The static show() adds the dialog with
 * room, host and entry-type arguments; onCreateViewExecute wires clicks and calls initData, which
 * asks WinCrownPresenter for the panel detail. The presenter calls back into loadPanelByStatus,
 * showOrHideEmptyView and updateRefreshUI. The static updateTask looks up a live dialog by TAG and
 * either dismisses it or forwards task updates to the WinCrownFragment child.
 */
package com.solrino.room.crown

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.log.AppLogger
import account.ServiceHub
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.room.R
import com.solrino.room.crown.data.DataCrownPanelDetail
import com.solrino.room.crown.data.DataWinCrownTask
import com.solrino.room.crown.open.CrownOpenDialogCallback
import com.solrino.room.crown.open.CrownOpenFragment
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import ui.click.DebouncedClickListener

/**
 * 皇位底板
 */
class WinCrownDialog : BaseLiveMVPLandBottomSheetDialog<WinCrownPresenter>(), WinCrownView,
    CrownOpenDialogCallback, DialogInterface.OnKeyListener {

    /**
     * 直播间回调
     */
    var roomCallback: CrownRoomCallback? = null

    /**
     * 空数据视图
     */
    private var emptyView: View? = null

    /**
     * Holds the child fragment; its top margin is switched between the open and win layouts each
     * time a panel is loaded.
     */
    private var containerLayout: FrameLayout? = null

    /**
     * 主播ID
     */
    var hostId: Long? = null

    /**
     * 进入类型
     */
    var fromType: Int = 0

    private var refreshView: ImageView? = null

    /**
     * Created on the first refresh and reused after that, so later refreshes replay the same spin.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * 703dp, used as both peek and max height so the sheet opens at full height; onActivityCreated
     * lowers it to the screen height when the screen is shorter.
     */
    private var peekHeight4 = DensityUtils.dp2pxInt(703)

    /**
     * 开启皇位弹窗位置
     */
    private val openTopMarginValue by lazy { computeOpenTopMargin() }
    /**
     * Lazy, so the dp conversion runs once and later panel switches reuse the cached pixel value.
     */
    private fun getOpenTopMargin(): Int {
        return openTopMarginValue
    }
    private fun computeOpenTopMargin(): Int {
        return DensityUtils.dp2pxInt(132)
    }

    private val winTopMarginValue by lazy { computeWinTopMargin() }
    /**
     * 赢取皇位弹窗位置
     */
    private fun getWinTopMargin(): Int {
        return winTopMarginValue
    }
    private fun computeWinTopMargin(): Int {
        return DensityUtils.dp2pxInt(182)
    }


    override fun onStateUpdate(dataCrownPanelDetail: DataCrownPanelDetail?) {
        updateRefreshUI(dataCrownPanelDetail)
    }

    override fun getPeekHeight(): Int {
        return peekHeight4
    }

    override fun getMaxHeight(): Int {
        return peekHeight4
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * Passes the fixed level 3 to the room callback and leaves the actual reopening to it; nothing
     * happens if no callback is set.
     */
    override fun reOpenWinCrownDialog() {
        roomCallback?.updateCrownLevel(3)
    }

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * 页面未添加或已销毁时返回null
     */
    private fun safeChildFragmentManager(): FragmentManager? {
        // Child fragment lookups from updateTask or the back key can arrive after the view is torn
        // down, so callers get null instead of touching childFragmentManager.
        return if (isAdded && !isDestoryed) childFragmentManager else null
    }

    private fun refreshWinCrown() {
        // Refresh is handled only by the win panel; with the open panel showing, the click does
        // nothing and no spin starts.
        val fragment = safeChildFragmentManager()?.findFragmentByTag("WinCrownFragment")
        if (fragment is WinCrownFragment) {
            fragment.refresh()
            startRotateAnimation()
        }
    }

    private fun startRotateAnimation() {
        // A second tap during a running spin is ignored instead of restarting the rotation from
        // zero.
        if (rotateAnimator?.isStarted == true) {
            return
        }
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(
                refreshView,
                PropertyValuesHolder.ofFloat(View.ROTATION, 0F, 360F)
            ).apply {
                // One full 0 to 360 degree turn over 500 ms.
                duration = 500
            }
        }
        rotateAnimator?.start()
    }

    fun initData() {
        // getLong returns 0 for a missing key, so roomId is null only when there are no arguments
        // at all; show() stores -1 for a null room id, and that value is still sent to the
        // presenter.
        val roomId = arguments?.getLong(ROOM_ID)
        hostId = arguments?.getLong(ANCHOR_ID)
        arguments?.getInt(KEY_FROM_TYPE)?.let { fromType = it }
        if (roomId != null) {
            presenter?.queryPanelDetail(roomId)
        } else {
            // Without arguments there is nothing to query, so the empty view is shown straight
            // away.
            showOrHideEmptyView(true)
        }
    }


    override fun isHost(): Boolean {
        val hostId = hostId
        // show() stores -1 when no host id is given, so the host check compares the account id
        // against -1 in that case.
        return hostId != null
                && ServiceHub.getInstance().accountService.getAccountId() == hostId
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun loadPanelByStatus(dataCrownPanelDetail: DataCrownPanelDetail) {
        // Only the host of an inactive crown sees the open panel; viewers, and the host once the
        // crown is active, get the win panel.
        if (isHost() && dataCrownPanelDetail.isUnActive) {
            showOpenFragment(dataCrownPanelDetail)
        } else {
            showWinFragment(dataCrownPanelDetail)
        }
        presenter?.trackShow(dataCrownPanelDetail.status, isHost(), fromType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Example: on a 1400px-tall screen the 703dp value (about 2109px at density 3) becomes
        // 1400. The clamp runs before the super call.
        if (peekHeight4 > DensityUtils2.getScreenHeight()) {
            peekHeight4 = DensityUtils2.getScreenHeight()
        }

        super.onActivityCreated(savedInstanceState)


        adjustHeight()
    }

    private fun adjustHeight() {
        // Tablets keep the sheet where the base class puts it.
        if (DeviceUtils.isTabletDevice2(activity)) {
            return
        }
        // Space left for the sheet after status and navigation bars. Example: screen 2000, status
        // 80, navigation 120, sheet 1900 gives -100, so the sheet is shifted 100px up.
        val innerHeight = (DensityUtils.getScreenHeight(context)
                - DensityUtils.getStatusBarHeight(context)
                - DensityUtils.getNavigationBarHeight(context)
                - peekHeight4)
        val bottomSheet = contentView
        if (innerHeight < 0 && bottomSheet != null) {
            AppLogger.common(TAG, "height not enough $innerHeight")
            bottomSheet.translationY = innerHeight.toFloat()
            // 关闭父布局的裁切，使view超出dialog的显示边界
            val coordinatorLayout = bottomSheet.parent
            (coordinatorLayout as? ViewGroup)?.clipChildren = false
            (coordinatorLayout?.parent as? ViewGroup)?.clipChildren = false
        }
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.live_dialog_win_crown, container, false)
        containerLayout = view.findViewById(R.id.fl_container)
        view.findViewById<View?>(R.id.tap_to_dismiss)?.setOnClickListener(clickListener)
        view.findViewById<View>(R.id.iv_problem)?.setOnClickListener(clickListener)
        refreshView = view.findViewById<ImageView?>(R.id.iv_refresh)?.apply {
            setOnClickListener(clickListener)
        }
        dialog?.setOnKeyListener(this)
        initData()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消动画
        rotateAnimator?.cancel()
        // 解绑直播间回调
        roomCallback = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release of the back key is handled, so the press and release are not both acted
        // on.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            val fragment = safeChildFragmentManager()?.findFragmentByTag("CrownOpenFragment")
            if (fragment is CrownOpenFragment) {
                // The open fragment decides whether back is consumed; returning false anywhere
                // else lets the dialog's default back handling run.
                fragment.onBackKeyPressed()
            } else {
                false
            }
        } else false
    }

    /**
     * 初始化皇位或开启皇位
     */
    private fun showOpenFragment(dataCrownPanelDetail: DataCrownPanelDetail) {
        // The refresh button belongs to the win panel, so it is hidden while the open panel is
        // shown.
        refreshView?.visibility = View.GONE
        (containerLayout?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.topMargin = getOpenTopMargin()
            containerLayout?.layoutParams = it
        }
        // Any CrownOpenFragment already present under this tag is removed before the new
        // instance goes in under the same tag.
        childFragmentManager.beginTransaction().run {
            childFragmentManager.findFragmentByTag("CrownOpenFragment")
                ?.let { remove(it) }
            add(
                R.id.fl_container,
                CrownOpenFragment.newInstance(
                    arguments?.getLong(ROOM_ID),
                    fromType,
                    dataCrownPanelDetail
                ).apply {
                    setDialogCallback(this@WinCrownDialog)
                },
                "CrownOpenFragment"
            )
        }.commitAllowingStateLoss()
    }

    /**
     * 显示赢取皇位
     */
    private fun showWinFragment(dataCrownPanelDetail: DataCrownPanelDetail) {
        (containerLayout?.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.topMargin = getWinTopMargin()
            containerLayout?.layoutParams = it
        }
        // 切换到赢取皇位
        childFragmentManager.beginTransaction().run {
            // Only a previous WinCrownFragment is removed here; a CrownOpenFragment, if present,
            // stays in the container.
            childFragmentManager.findFragmentByTag("WinCrownFragment")
                ?.let { remove(it) }
            val fragment = WinCrownFragment().apply {
                roomCallback = this@WinCrownDialog.roomCallback
                openCallback = this@WinCrownDialog
                // The child gets a copy of the dialog's room, host and entry-type arguments plus
                // the panel detail under PAGE_DATA.
                arguments = Bundle(this@WinCrownDialog.arguments).apply {
                    putSerializable(PAGE_DATA, dataCrownPanelDetail)
                }
                setWinCrownDialogCallback(this@WinCrownDialog)
            }
            add(R.id.fl_container, fragment, "WinCrownFragment")
        }.commitAllowingStateLoss()
    }

    override fun showOrHideEmptyView(show: Boolean) {
        if (emptyView == null) {
            // Looked up once from the content view and cached; before the view exists the lookup
            // gives null and the call has no effect.
            emptyView = contentView?.findViewById(R.id.empty_view)
        }
        emptyView?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun createPresenter(): WinCrownPresenter {
        return WinCrownPresenter()
    }


    override fun updateRefreshUI(dataCrownPanelDetail: DataCrownPanelDetail?) {
        // The button shows when no detail is known or the crown is in progress. Example: a failed
        // first query leaves detail null, so refresh stays available.
        if (dataCrownPanelDetail != null && !dataCrownPanelDetail.isInProgress) {
            refreshView?.visibility = View.GONE
        } else {
            refreshView?.visibility = View.VISIBLE
        }
    }

    /**
     * Debounced so rapid taps do not repeat a dismiss, a URL open or a refresh.
     */
    private var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.tap_to_dismiss -> {
                    dismissDialog()
                }

                R.id.iv_problem -> {
                    // Uses the detail cached by the presenter, which is null until a query
                    // succeeds.
                    RouteUtils.openUrl(context, presenter?.panelDetail?.h5Url)
                }

                R.id.iv_refresh -> {
                    refreshWinCrown()
                    presenter?.trackRefreshClick(isHost())
                }
            }
        }
    }

    companion object {
        /**
         * 自定义对话框标签
         */
        const val TAG = "WinCrownDialog"

        /**
         * Key for the panel detail in the WinCrownFragment arguments.
         */
        const val PAGE_DATA = "PAGE_DATA"

        /**
         * 直播间id
         */
        const val ROOM_ID = "ROOM_ID"

        /**
         * 主播id
         */
        const val ANCHOR_ID = "ANCHOR_ID"

        /**
         * 进入类型，用于打点等
         */
        const val KEY_FROM_TYPE = "keyFromType"

        /**
         *  赢取皇位弹窗数据更新
         */
        fun updateTask(fragmentManager: FragmentManager?, dataWinCrownTask: DataWinCrownTask?) {
            // Updates are ignored when there is no task or no dialog is showing under TAG.
            if (dataWinCrownTask == null) {
                return
            }
            val fragment = fragmentManager?.findFragmentByTag(TAG) as? WinCrownDialog
                ?: return
            // A closed task dismisses the dialog and shows the "gift over" toast without touching
            // the child fragment.
            if (dataWinCrownTask.isClose) {
                fragment.dismissDialog()
                ToastUtils.showAppToastDefault(ResourceUtils.getString(R.string.live_win_crown_gift_over))
                return
            }
            // The task is forwarded when isIdea is false or the owner-change flag is set;
            // otherwise it is dropped.
            if (!dataWinCrownTask.isIdea || dataWinCrownTask.isOwnerChangeType) {
                fragment
                    .safeChildFragmentManager()
                    ?.findFragmentByTag("WinCrownFragment")
                    ?.let {
                        (it as? WinCrownFragment)?.submitWinCrownTask(dataWinCrownTask)
                    }
            }
        }

        fun show(
            fragmentManager: FragmentManager?,
            roomId: Long?,
            hostId: Long?,
            fromType: Int?,
            crownRoomCallback: CrownRoomCallback?
        ) {
            if (fragmentManager == null) {
                return
            }
            fragmentManager.beginTransaction().apply {
                // Any dialog already shown under TAG is removed in the same transaction, so only
                // one is added under that tag.
                fragmentManager.findFragmentByTag(TAG)?.let {
                    remove(it)
                }
                WinCrownDialog().apply {
                    roomCallback = crownRoomCallback
                    arguments = Bundle().apply {
                        // Null inputs become -1 for ids and 0 for the entry type, since Bundle
                        // longs and ints cannot hold null.
                        putLong(ROOM_ID, roomId ?: -1L)
                        putLong(ANCHOR_ID, hostId ?: -1L)
                        putInt(KEY_FROM_TYPE, fromType ?: 0)
                    }
                }.let {
                    add(it, TAG)
                }
            }.commitAllowingStateLoss()
        }
    }
}
