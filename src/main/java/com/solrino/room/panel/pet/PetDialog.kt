/*
 * Shows the pet panel as a bottom-sheet dialog whose content lives in a child PetMainFragment, and
 * connects that fragment to a PetGuideCoordinator drawn in an overlay container. The companion's
 * show methods pack host uid, entry source and optional activity id into the arguments, and
 * initView reads them back to build the coordinator. From then on the fragment's callbacks feed
 * the coordinator, and the coordinator's button clicks call back into the fragment. The
 * coordinator is released either by the fragment's close callback or by onDestroy. The back key
 * first pops stacked child fragments.
 */
package com.solrino.room.panel.pet

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.gift.petanim.PetAnimationType
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.panel.pet.guide.PetGuideCoordinator
import com.solrino.room.panel.pet.guide.PetPlayGuideDialogFragment
import com.solrino.sharedbox.ext.ViewUtils
import kotlin.math.min

/**
 * 宠物主弹窗：
 * - 内容由 [PetMainFragment] 及其子 Fragment 承载，弹窗参数原样透传给 [PetMainFragment]。
 * - 入口来源通过 FROM_SOURCE 参数传入，取值见 PAGE_FROM_SOURCE_* 常量；
 *   仅来源为 [PAGE_FROM_SOURCE_PET_POP_GUIDE_TYPE] 时才把活动 id 交给引导层。
 */
class PetDialog : BaseLiveMVPLandBottomSheetDialog<PetPresenter>(), DialogInterface.OnKeyListener {

    /**
     * Set in onCreateViewExecute and cleared in onDestroy; the coordinator's click lambdas reach
     * it through a safe call, so they do nothing once it is null.
     */
    private var mainFragment: PetMainFragment? = null
    /**
     * Stays null if the overlay container is missing from the layout, and every use goes through a
     * safe call.
     */
    private var guidePresenter: PetGuideCoordinator? = null
    private var guideOverlayContainer: FrameLayout? = null

    override fun createPresenter(): PetPresenter {
        return PetPresenter()
    }

    /**
     * Picks 630 or 590 from dp2pxInt. On a tablet the shorter screen side is used as the height.
     * For example, a 2000 height minus an 80 status bar and a 120 navigation bar leaves 1800. If
     * dp2pxInt(630) were 1890, then 1800 <= 1890 and the 590 value is returned.
     */
    override fun dialogHeight(): Int {
        val screenHeight: Int = if (DeviceUtils.isTabletDevice2(getContext())) {
            min(DensityUtils2.getScreenWidth(), DensityUtils2.getScreenHeight())
        } else {
            DensityUtils2.getScreenHeight()
        }
        val height = DensityUtils2.dp2pxInt(630)
        val uiLeftMarginHeight = (screenHeight
                - DensityUtils.getStatusBarHeight(getContext())
                - DensityUtils.getNavigationBarHeight(getContext()))
        return if (uiLeftMarginHeight <= height) DensityUtils2.dp2pxInt(590) else height
    }

    private var questionView: View? = null

    override fun getDimAmount(): Float = 0.5f

    override fun getFragmentTag(): String = TAG

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.live_dialog_pet,
            container,
            false
        )
        val fragment = PetMainFragment().apply {
            // The lambda reads questionView when it is called, not when it is created, so it sees
            // the view that initView assigns later.
            onTabSelectedListener = { viewId, selected ->
                questionView?.let { questionView ->
                    if (viewId == questionView.id) {
                        ViewUtils.setVisibleOrHidden(questionView, selected)
                    }
                }
            }
            // The fragment's callbacks feed the guide coordinator: a newly shown pet is evaluated,
            // its updates refreshed, and a finished feed, follow or awakening closes its guide.
            onActivityChangeListener = { activityData ->
                guidePresenter?.evaluateAndShow(activityData)
            }
            // Each callback uses a safe call, so once releaseGuidePresenter has cleared the field,
            // later events from the fragment are dropped.
            onPetUpdateListener = { upgradeData ->
                guidePresenter?.onCurrentPetDataUpdated(upgradeData)
            }
            onGuideListener = { guideReason ->
                guidePresenter?.dismiss(guideReason)
            }
            onFollowCallback = { result ->
                guidePresenter?.onFeedSuccess(result)
            }
            onSummonCallback = { result ->
                guidePresenter?.onFollowSuccess(result)
            }
            onDialogResultCallback = { result ->
                guidePresenter?.onAwakenSuccess(result)
            }
            onCloseCallback = {
                releaseGuidePresenter()
            }
            // The fragment gets the same Bundle, so host uid, source and activity id reach it
            // unchanged.
            arguments = this@PetDialog.arguments
        }
        mainFragment = fragment
        // Runs before the fragment is added, so questionView and guidePresenter are already set if
        // the fragment fires a callback right away.
        initView(rootView)
        GiftModuleKotlinExtendBridge.addByTag(
            childFragmentManager,
            R.id.fl_child_container,
            fragment,
            "PetMainFragment"
        )
        // If dialog is still null at this point, no key listener is attached and onKey never runs.
        dialog?.setOnKeyListener(this)
        return rootView
    }

    /**
     * Safe to call twice, from onCloseCallback and from onDestroy: the second call finds null and
     * does nothing.
     */
    private fun releaseGuidePresenter() {
        guidePresenter?.onHostDestroyed()
        guidePresenter = null
    }

    private fun initView(rootView: View?) {
        if (rootView == null) return

        rootView.findViewById<View>(R.id.tap_to_dismiss).setOnClickListener(clickListener)
        questionView = rootView.findViewById<View>(R.id.iv_question)
        questionView?.setOnClickListener(clickListener)
        ViewUtils.expandTouchArea(questionView, 10, 6)
        guideOverlayContainer = rootView.findViewById(R.id.pet_guide_overlay_container)
        // Absent keys fall back to 0 for the activity id (the Bundle.getLong default). A null
        // Bundle gives 0 and -1.
        val activityId = arguments?.getLong(KEY_PET_ACTIVITY_ID) ?: 0L
        val fromSource = arguments?.getInt(KEY_FROM_SOURCE) ?: -1
        // The activity id is used only for the pet-guide source. For example, source 10 with id 42
        // gives restrainPetId 42, while source 3 with id 42 gives 0.
        guidePresenter = guideOverlayContainer?.let { overlayContainer ->
            PetGuideCoordinator(
                overlayHost = overlayContainer,
                restrainPetId = activityId.takeIf { fromSource == PAGE_FROM_SOURCE_PET_POP_GUIDE_TYPE } ?: 0L,
                roomId = getRoomId(),
                hostUid = arguments?.getLong(KEY_HOST_UID) ?: 0L,
                pkIdProvider = ::getCurrentPkId,
                onIntimacyGuideClick = { mainFragment?.clickFeed() },
                onRestrainAwakenedGuideClick = { mainFragment?.clickFollow() },
                onRestrainUnawakenedGuideClick = { mainFragment?.clickAwaken() },
                onGuideButtonTargetChanged = { target ->
                    mainFragment?.setCurrentActivity(target)
                }
            )
        }
    }

    fun getRoomId(): Long {
        return this.roomId()
    }

    /**
     * True only for a friend or random PK that is in the PKing state. Any other PK type, or no
     * pkInfo at all, gives false.
     */
    fun isCurrentRoomPkIng(): Boolean {
        val currentPkInfo = roomUI()?.pkInfo
        return currentPkInfo != null &&
                (currentPkInfo.isFriendPkType || currentPkInfo.isRandomPkType) &&
                currentPkInfo.isPKingState
    }

    /**
     * Uses the same test as isCurrentRoomPkIng and returns 0 whenever that test fails.
     */
    fun getCurrentPkId(): Long {
        val currentPkInfo = roomUI()?.pkInfo
        return currentPkInfo?.takeIf {
            (it.isFriendPkType || it.isRandomPkType) && it.isPKingState
        }?.pkId ?: 0L
    }

    private var clickListener: DebouncedClickListener = object : DebouncedClickListener() {

        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tap_to_dismiss -> dismissDialog()
                // The help guide is shown through the dialog's fragmentManager, not
                // childFragmentManager, so it is not counted in the back-key check on the child
                // stack.
                R.id.iv_question -> PetPlayGuideDialogFragment.show(fragmentManager)
            }
        }
    }

    override fun onDestroy() {
        // The coordinator is released before mainFragment is cleared and before super.onDestroy.
        releaseGuidePresenter()
        mainFragment = null
        super.onDestroy()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_UP is checked, so a back press is counted once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            // 子页面多于一个时，返回键先移除最上层的子页面
            val fragmentList = childFragmentManager.fragments
            if (fragmentList.size > 1) {
                // The last entry in fragments is taken as the top page; returning true keeps the
                // dialog open. With one child or none, false leaves back handling to the dialog.
                removeChildRightOut(fragmentList[fragmentList.size - 1])
                return true
            }
        }
        return false
    }

    override fun getUI(): BaseView = this

    companion object {

        const val TAG = "PetDialog"

        /**
         * 直播间玩法面板进入
         */
        const val PAGE_FROM_SOURCE_LIVE_PLAY_PANEL_TYPE = 3

        /**
         * 解锁弹窗进入
         */
        const val PAGE_FROM_SOURCE_UNLOCK_DIALOG_TYPE = 5

        /**
         * 直播间排行榜
         */
        const val PAGE_FROM_SOURCE_LIVE_RANKING_TYPE = 1

        /**
         * 客厅排行榜
         */
        const val PAGE_FROM_SOURCE_LOUNGE_RANKING_TYPE = 2

        /**
         * 客厅玩法面板进入
         */
        const val PAGE_FROM_SOURCE_LOUNGE_PLAY_PANEL_TYPE = 4

        /**
         * 宠物引导进入（此来源下才使用传入的活动 id）
         */
        const val PAGE_FROM_SOURCE_PET_POP_GUIDE_TYPE = 10

        /**
         * 等级不足引导进入
         */
        const val PAGE_FROM_SOURCE_PET_POP_LEVEL_INSUFFICIENT_GUIDE_TYPE = 11

        /**
         * 亲密度不足引导进入
         */
        const val PAGE_FROM_SOURCE_PET_POP_INTIMACY_INSUFFICIENT_TYPE = 12

        private const val KEY_HOST_UID = "HOST_UID"
        private const val KEY_FROM_SOURCE = "FROM_SOURCE"
        private const val KEY_PET_ACTIVITY_ID = "pet_activity_id"

        // resolveAnimationType 的返回值
        private const val TYPE_DEFAULT_ANIMATION = 6
        /**
         * The returned values are only these four constants, whatever the input type.
         */
        private const val TYPE_PK_ANIMATION = 7
        private const val TYPE_SPECIAL_ANIMATION = 8
        private const val TYPE_OTHER_ANIMATION = 9

        fun resolveAnimationType(type: Int): Int = when {
            // Checks run in order: fixed position or 2 first, then PK, then 14. An input matching
            // more than one check gets the earliest result.
            PetAnimationType.isFixedPositionType(type) || type == 2 -> {
                TYPE_DEFAULT_ANIMATION
            }

            PetAnimationType.isPkType(type) -> TYPE_PK_ANIMATION
            type == 14 -> TYPE_SPECIAL_ANIMATION
            else -> TYPE_OTHER_ANIMATION
        }

        /**
         * Leaves the source at -1 and the activity id null, so the coordinator always gets
         * restrainPetId 0.
         */
        fun show(fm: FragmentManager, hostUid: Long) {
            showInternal(fm = fm, hostUid = hostUid)
        }

        fun showWithSource(fm: FragmentManager, hostUid: Long, fromSource: Int) {
            showInternal(fm = fm, hostUid = hostUid, fromSource = fromSource)
        }

        fun showInternal(
            fm: FragmentManager,
            hostUid: Long,
            fromSource: Int = -1,
            activityId: Long? = null
        ) {
            val dialogFragment = PetDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_HOST_UID, hostUid)
                    // With a null activityId the key is not written, and initView then reads 0.
                    activityId?.let { putLong(KEY_PET_ACTIVITY_ID, it) }
                    putInt(KEY_FROM_SOURCE, fromSource)
                }
            }
            // The dialog is added under TAG, the same value getFragmentTag returns.
            GiftModuleKotlinExtendBridge.addByTag(fm, dialogFragment, TAG)
        }
    }
}
