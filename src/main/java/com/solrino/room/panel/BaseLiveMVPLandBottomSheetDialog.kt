/*
 * Gives a landscape bottom-sheet dialog the same live-room context and lifecycle tracking as the
 * other room panels. It also lets a subclass fix the sheet height through dialogHeight. Flags for
 * pause, stop, hide, detach and destroy are set in the lifecycle overrides. onCreate and onDestroy
 * pair a sticky OptionalMessage and a LiveRoomDialogManager pending tag keyed by getFragmentTag.
 * getMaxHeight and getPeekHeight both prefer dialogHeight, and onActivityCreated then sizes the
 * content view to the resulting maximum height. Room lookups go to RoomContext.RoomContextUtil,
 * and child panel transitions go to GiftModuleKotlinExtendBridge.
 */
package com.solrino.room.panel

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.gift.panelpage.utils.IDialogFragmentExtend
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog

/**
 * BaseMVPBottomSheetDialog 的包装类, 提供了一些直播间的基础属性（房间号, 房间信息, 角色等）
 */
abstract class BaseLiveMVPLandBottomSheetDialog<P : BasePresenter2<*>?> : BaseMVPLandBottomSheetDialog<P>(), RoomContext, IDialogFragmentExtend {
    /**
     *是否已销毁
     * */
    private var isDestory: Boolean = false

    /**
     *fragment的状态
     * */
    private var isFragmentPause: Boolean = false
    /**
     * Each flag is changed before super is called, so superclass code in the same callback sees
     * the updated state.
     */
    private var isFragmentStop: Boolean = false
    private var isFragmentDetach: Boolean = false
    private var isFragmentHide: Boolean = false

    /**
     * 获取Fragment的状态
     * */
    override fun isDestoryed(): Boolean = isDestory
    fun isFragmentDetached(): Boolean = isFragmentDetach
    override fun isPaused(): Boolean = isFragmentPause
    override fun isStopped(): Boolean = isFragmentStop
    override fun isFragmentHidden(): Boolean = isFragmentHide


    override fun onAttach(context: Context) {
        isFragmentDetach = false
        super.onAttach(context)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        isFragmentHide = hidden
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        isFragmentPause = false
        super.onResume()
    }

    override fun onStart() {
        isFragmentStop = false
        super.onStart()
    }

    override fun onStop() {
        isFragmentStop = true
        super.onStop()
    }

    override fun onPause() {
        isFragmentPause = true
        super.onPause()
    }

    override fun onDetach() {
        isFragmentDetach = true
        super.onDetach()
    }

    /**
     * getFragmentTag is read before views exist, so it must not rely on them. The value must also
     * match the one read in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isDestory = false
        super.onCreate(savedInstanceState)
        EventBusHelper.postSticky(OptionalMessage(true))
        LiveRoomDialogManager.getInstance().addPendingTag(getFragmentTag())
    }

    /**
     * Reverses onCreate after super.onDestroy, posting the false message and removing the same
     * pending tag.
     */
    override fun onDestroy() {
        isDestory = true
        super.onDestroy()
        EventBusHelper.postSticky(OptionalMessage(false))
        LiveRoomDialogManager.getInstance().removePendingTag(getFragmentTag())
    }

    override fun isHost(): Boolean {
        return RoomContext.RoomContextUtil.isHostOf(this)
    }

    /**
     * A non-null dialogHeight overrides the superclass maximum. For example, an override returning
     * 600 makes maxHeight 600, while the default null keeps super's value.
     */
    override fun getMaxHeight(): Int {
        val height = dialogHeight()
        return if (height != null) height else super.getMaxHeight()
    }

    /**
     * Uses the same rule as getMaxHeight, so with a fixed dialogHeight the sheet peeks at its full
     * height.
     */
    override fun getPeekHeight(): Int {
        val height = dialogHeight()
        return if (height != null) height else super.getPeekHeight()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // maxHeight resolves to the overridden getMaxHeight, so the content fills the width and
        // takes exactly the chosen height. A null contentView skips the resize.
        contentView?.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxHeight
        )
    }

    /**
     * Null by default, which leaves both the maximum and the peek height to the superclass.
     */
    override fun dialogHeight(): Int? {
        return null
    }

    abstract fun getFragmentTag(): String

    /**
     * Allows state loss, so dismissing after the host saved its state does not throw.
     */
    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun addChildRightIn(id: Int, fragment: Fragment?, tag: String?) {
        GiftModuleKotlinExtendBridge.addWithRightIn(childFragmentManager, id, fragment, tag)
    }

    override fun removeChildRightOut(fragment: Fragment?) {
        GiftModuleKotlinExtendBridge.removeWithRightOut(childFragmentManager, fragment)
    }

    override fun removeChildRightOut(tag: String?) {
        GiftModuleKotlinExtendBridge.removeWithRightOut(childFragmentManager, tag)
    }

    override fun roomPresenter(): LiveRoomPresenter? {
        return RoomContext.RoomContextUtil.presenterOf(this)
    }

    override fun roomUI(): LiveRoomView? {
        return RoomContext.RoomContextUtil.roomUiOf(this)
    }

    override fun roomInfo(): DataLiveRoomInfo? {
        return RoomContext.RoomContextUtil.roomInfoOf(this)
    }

    override fun roomId(): Long {
        return RoomContext.RoomContextUtil.roomIdOf(this)
    }

}
