/*
 * Wraps an MVP dialog fragment with the live-room context that room panels need. Its lifecycle
 * overrides keep pause, stop, hide, detach and destroy flags for the state queries. onCreate
 * registers the fragment tag with LiveRoomDialogManager and posts a sticky OptionalMessage(true),
 * and onDestroy undoes both with OptionalMessage(false) and removePendingTag. Room data and host
 * checks are forwarded to RoomContext.RoomContextUtil, and child panels slide in and out through
 * GiftModuleKotlinExtendBridge. Because the tag is read at both ends of the life, getFragmentTag
 * must give a stable value.
 */
package com.solrino.room.panel

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.gift.panelpage.utils.IDialogFragmentExtend
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView

/**
 * BaseMVPDialogFragment 的包装类, 提供了一些直播间的基础属性（房间号, 房间信息, 角色等）
 */
abstract class BaseLiveMVPDialogFragment<P : BasePresenter2<*>?> : BaseMVPDialogFragment<P>(), RoomContext, IDialogFragmentExtend {
    /**
     *是否已销毁
     * */
    private var isDestory: Boolean = false

    /**
     *fragment的状态
     * */
    private var isFragmentPause: Boolean = false
    /**
     * These flags are updated before calling super, so superclass callbacks observe the new value.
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
     * The tag is requested in onCreate, ahead of view creation, so it cannot depend on views. The
     * event is posted after super.onCreate completes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isDestory = false
        super.onCreate(savedInstanceState)
        EventBusHelper.postSticky(OptionalMessage(true))
        LiveRoomDialogManager.getInstance().addPendingTag(getFragmentTag())
    }

    /**
     * Counterpart of onCreate. The destroyed flag is set first, then super runs, then the false
     * message goes out and the same tag is removed.
     */
    override fun onDestroy() {
        isDestory = true
        super.onDestroy()
        EventBusHelper.postSticky(OptionalMessage(false))
        LiveRoomDialogManager.getInstance().removePendingTag(getFragmentTag())
    }

    /**
     * The host role is resolved through RoomContextUtil from this fragment, not stored here.
     */
    override fun isHost(): Boolean {
        return RoomContext.RoomContextUtil.isHostOf(this)
    }

    override fun dialogHeight(): Int? {
        return null
    }

    abstract fun getFragmentTag(): String

    /**
     * Dismisses with state loss allowed, which avoids an exception after the host has saved its
     * state.
     */
    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * The transaction goes through childFragmentManager, so the container id must belong to this
     * dialog's layout.
     */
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
