/*
 * Adds live-room plumbing to a list dialog fragment. Lifecycle overrides record the pause, stop,
 * hide, detach and destroy flags so callers can query the fragment's state. onCreate and onDestroy
 * bracket the dialog's life with a sticky OptionalMessage and a pending tag in
 * LiveRoomDialogManager. Every room lookup (presenter, UI, info, id, host role) delegates to
 * RoomContext.RoomContextUtil with this fragment, and the child slide-in and slide-out go through
 * GiftModuleKotlinExtendBridge on childFragmentManager. Subclasses supply getFragmentTag, which
 * must return the same value at create and at destroy so the tag that was added is the one
 * removed.
 */
package com.solrino.room.panel

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.eventbus.EventBusHelper
import app.gift.model.OptionalMessage
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.network.BaseData
import com.solrino.common.baselist.BaseListMVPDialogFragment
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.gift.panelpage.utils.IDialogFragmentExtend
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView

/**
 * BaseListMVPDialogFragment 的包装类, 提供了一些直播间的基础属性（房间号, 房间信息, 角色等）
 * */
abstract class BaseLiveListMVPDialogFragment<T : BaseData, P : BasePresenter2<*>, A : BaseRecyclerAdapter<T>> : BaseListMVPDialogFragment<P, A>(), RoomContext, IDialogFragmentExtend {
    /**
     *是否已销毁
     * */
    private var isDestory: Boolean = false

    /**
     *fragment的状态
     * */
    private var isFragmentPause: Boolean = false
    /**
     * Each flag is written before the super call, so code running inside the superclass callback
     * already sees the new state.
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

    /**
     * getFragmentTag is called here, before any view exists, so subclasses must be able to build
     * the tag without views. The sticky true message is posted only after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        isDestory = false
        super.onCreate(savedInstanceState)
        EventBusHelper.postSticky(OptionalMessage(true))
        LiveRoomDialogManager.getInstance().addPendingTag(getFragmentTag())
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
     * Mirrors onCreate. After super.onDestroy it posts the sticky false message and removes the
     * pending tag, so the manager's pending set shrinks back once this dialog is gone.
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
     * Returns null by default, meaning no fixed height; a subclass override supplies one through
     * IDialogFragmentExtend.
     */
    override fun dialogHeight(): Int? {
        return null
    }

    abstract fun getFragmentTag(): String

    /**
     * Uses the dismissal that tolerates state loss, so it does not throw when called after
     * onSaveInstanceState.
     */
    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * The transaction runs on childFragmentManager, so id must name a container inside this
     * dialog's own view.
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
