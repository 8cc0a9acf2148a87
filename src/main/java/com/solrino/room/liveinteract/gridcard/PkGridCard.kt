/*
 * Fills one seat card of a PK battle grid, storing the seat's DataPkBattlesResp as a tag on
 * itemView so every later call reads it back through getItemDataInfo rather than from a field.
 * setData writes that tag and then pushes user info and mute state into userView. The voice
 * switch, speaking and local-host checks all read the tag, so they see null data until setData has
 * run. Whether itemView is gone decides if the card counts as shown, which gates the speaking
 * animation and isSpeakDisabled. resetItemUIVisible and hide move a card in or out of the grid.
 */
package com.solrino.room.liveinteract.gridcard

import com.solrino.collect.login.account.LoginInfoManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import com.solrino.room.pk.data.DataPkBattlesResp
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.room.pk.part.view.MatchConnectUserView
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils

/**
 * PK格子卡视图的默认实现
 */
interface PkGridCard {
    /**
     * Root of the card: it carries the seat data tag and its visibility decides isCardViewShown,
     * so with a null itemView getItemDataInfo returns null and the card never counts as shown.
     */
    val itemView: View?

    fun getBackgroundView(): View?

    val secondaryView: View?
        get() = null

    /**
     * Receives all user info, mute and speaking state; when null, those calls do nothing.
     */
    val userView: MatchConnectUserView?

    val extraViews: List<View?>?
        get() = null

    /**
     * Emptied and hidden by resetItemUIVisible when gone is true, and shown again otherwise.
     */
    val petPlaySkillContainer: ViewGroup?

    fun getItemDataInfo(): DataPkBattlesResp? {
        // The safe cast turns a missing tag, or a tag of another type, into null.
        return itemView?.getTag(R.id.live_interact_item_view_data_id)
            as? DataPkBattlesResp
    }

    /**
     * Seat uids are compared against this id; isLocalHostItem treats zero or less as no match,
     * while the user-info and mute paths compare it as it stands.
     */
    var localHostId: Long

    fun setCardViewCallback(callback: GridCardCallback) {
        userView?.userCallback = callback
    }

    fun setData(position: Int, data: DataPkBattlesResp?, pkInfo: DataRoomPkResp?) {
        // Written first so that the calls below and every later getItemDataInfo see this data; a
        // null data clears the tag.
        itemView?.setTag(R.id.live_interact_item_view_data_id, data)
        // Without pkInfo, pkId falls back to 0 and friend to false.
        val pkId = pkInfo?.pkId ?: 0L
        val friend = pkInfo?.isFriendPkType ?: false

        setHostUserInfoData(position, data, pkId, friend)
        setMuteInfoData(data)
    }

    /**
     * 清除数据
     */
    fun release() {
        userView?.clearUserInfo()
    }

    /**
     * 设置用户麦位信息
     *
     * @param position 麦位号
     * @param data 麦位数据
     * @param pkId 要pk的pkId
     * @param friend 是否是边聊模式
     */
    fun setHostUserInfoData(
        position: Int,
        data: DataPkBattlesResp?,
        pkId: Long,
        friend: Boolean
    ) {
        // The logged-in uid is checked separately from localHostId, so a seat can match one
        // without the other.
        val currentUid = LoginInfoManager.getInstance().uid

        // With null data the seat uid is null, so the localHostId comparison (a non-null Long) is
        // false.
        userView?.setUserInfo(
            position,
            data?.getUserResp(),
            data?.getItemId(),
            data?.getUid() == localHostId,
            data?.isFollow ?: false,
            data?.getUid() == currentUid,
            pkId,
            friend,
            data?.getUserPkResp()
        )
    }

    /** 设置用户静麦状态. */
    fun setMuteInfoData(data: DataPkBattlesResp?) {
        if (data == null) {
            return
        }

        // self means this seat belongs to localHostId, not to the logged-in user.
        val self = localHostId == data.getUid()
        // Any one condition mutes, e.g. switch on and not banned but not intercommunicating still
        // gives mute = true.
        val mute = !data.isVoiceSwitchOn ||
            data.isBanVoiceSwitch ||
            !data.isVoiceIntercommunicate

        userView?.setMuteState(self, mute)
    }

    /**
     * Shows the voice switch icon as the seat's data sets it ([setMuteInfoData]), or hides it.
     */
    fun setVoiceSwitchVisible(visible: Boolean) {
        if (visible) {
            setMuteInfoData(getItemDataInfo())
        } else {
            // Hiding ignores the seat data and sets the fixed state self = true, mute = false.
            userView?.setMuteState(true, false)
        }
    }

    /**
     * Shows the label at [index] of [labels] on the card while [isShow]; cards without a label
     * view ignore it.
     */
    fun updateLabels(labels: List<String>, index: Int, isShow: Boolean) {
    }

    /**
     * 显示本人说话状态的 UI
     */
    fun setSpeakStatus(speaking: Boolean) {
        // A hidden card keeps its current animation state.
        if (!isCardViewShown()) {
            return
        }

        val itemData = getItemDataInfo() ?: return
        // Only intercommunicating seats animate; for the others the speaking state is left
        // unchanged.
        if (itemData.isVoiceIntercommunicate) {
            userView?.setAvatarSpeakStatus(speaking)
        }
    }

    /**
     * 列表中不同項麦位，更新 ui 为说话或不说话状态
     *
     * @param list 说话的用户 Id 列表
     * @param type 状态类型
     */
    fun updateSpeakStatus(list: List<String?>?, type: Int, isLocal: Boolean) {
        val itemData = getItemDataInfo()
        // The local host's own seat is never touched by this list-based update.
        if (isLocalHostItem()) {
            return
        }

        // 按 isLocal、type 与边聊状态过滤不需要更新的情况
        if (isLocal && type == 2) {
            return
        }
        // Remote type 1 events only reach non-intercommunicating seats, and remote type 2 events
        // (next check) only reach intercommunicating ones.
        if (!isLocal && type == 1 && itemData?.isVoiceIntercommunicate == true) {
            return
        }
        if (!isLocal && type == 2 && itemData?.isVoiceIntercommunicate != true) {
            return
        }

        val uidList: MutableList<String?> = ArrayList()
        // The uid and the itemId are both compared as strings, so an entry matches if it equals
        // either one, e.g. list ["12"] lights a seat whose uid or itemId is 12.
        uidList.add(itemData?.uid.toString())

        val targetIdList: MutableList<String?> = ArrayList()
        targetIdList.add(itemData?.itemId.toString())
        val containsSpeakUid = list?.any { uidList.contains(it) } ?: false
        val containsSpeakTargetId = list?.any { targetIdList.contains(it) } ?: false
        val show = containsSpeakUid || containsSpeakTargetId
        // A hidden seat can still start the animation if it intercommunicates with its voice
        // switch on.
        var isSpeakStart =
            isCardViewShown() ||
                (itemData?.isVoiceIntercommunicate == true && itemData.isVoiceSwitchOn)

        // 刷新用户头像的说话动画
        isSpeakStart = show && isSpeakStart
        // Called on every path that gets this far, so a seat missing from the list gets false and
        // its animation stops.
        userView?.setAvatarSpeakStatus(isSpeakStart)
    }

    /** 重设麦位 item 视图的高度. */
    fun setItemViewHeight(height: Int) {
        itemView?.let {
            val layoutParams = it.layoutParams
            // height is in dp, e.g. 100 becomes 300 px at density 3.
            layoutParams.height = DensityUtils.dp2px(it.context, height.toFloat())
            it.layoutParams = layoutParams
        }

        userView?.let {
            // userView gets new params (full width, top-start, 14dp top margin) that replace its
            // old ones.
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.TOP or Gravity.START
            lp.setMargins(0, DensityUtils2.dp2pxInt(14), 0, 0)
            it.layoutParams = lp
        }
    }

    /**
     * 设置格子用户所在麦位的样式等视图信息
     *
     * @param height 设置格子高度
     * @param gone 是否隐藏 PK 对战格子内的麦位和样式等显示
     */
    fun resetItemUIVisible(height: Int, gone: Boolean = false) {
        // Alpha 1 and zero translation undo any leftover animation on each view.
        secondaryView?.let { resetViewTransform(it) }
        userView?.let { resetViewTransform(it) }
        extraViews?.forEach { view ->
            view?.let { resetViewTransform(it) }
        }

        itemView?.let { rootView ->
            rootView.visibility = if (gone) View.GONE else View.VISIBLE

            val layoutParams = rootView.layoutParams
            // Same dp-to-px conversion as setItemViewHeight.
            layoutParams.height = DensityUtils.dp2px(rootView.context, height.toFloat())
            rootView.layoutParams = layoutParams
            resetViewTransform(rootView)
        }

        petPlaySkillContainer?.let { container ->
            if (gone) {
                // Children are removed only when the card is gone; a visible container keeps them.
                container.removeAllViews()
            }
            container.visibility = if (gone) View.GONE else View.VISIBLE

            // The 32dp top margin is set only when the params support margins.
            container.layoutParams.let { layoutParams ->
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DimenUtils.dpToPxInt(32)
            }
        }
    }

    /**
     * 格子隐藏
     */
    fun hide() {
        // Unlike resetItemUIVisible(.., true), this leaves the pet container and view transforms
        // untouched.
        itemView?.visibility = View.GONE
    }

    /**
     * 当前视图是否显示
     */
    fun isCardViewShown(): Boolean {
        val itemView = this.itemView
        // Shown means itemView exists and ViewUtils.isGone reports it as not gone.
        return itemView != null && !ViewUtils.isGone(itemView)
    }

    /**
     * A card taken out of the grid (hidden through hide() or resetItemUIVisible(.., true), as the
     * third card in three-card mode): battles and pet containers skip it.
     */
    val isSpeakDisabled: Boolean
        get() = !isCardViewShown()

    /** 判断是否是当前用户对应的麦位 item 对象. */
    fun isLocalHostItem(): Boolean {
        // Any id of zero or less returns false without reading the tag.
        if (localHostId > 0) {
            val itemData = getItemDataInfo()
            return itemData != null && itemData.uid == localHostId
        }
        return false
    }

    private fun resetViewTransform(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
    }
}
