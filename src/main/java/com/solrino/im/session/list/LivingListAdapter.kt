/*
 * Binds a horizontal list of DataLogin users for the virtual boyfriend card. A normal item shows
 * an avatar, a nickname and a live indicator, and tapping it jumps to its room. An item whose id
 * is VIRTUAL_ID shows a "more" entry, and tapping it opens virtualBoyfriendLink. The owning holder
 * sets virtualBoyfriendLink and virtualLinkMode, and the click handler reads them only at click
 * time. Every handled click sends an analytics event whose livingroomtype is "2" when
 * virtualLinkMode is set and "1" otherwise.
 */
package com.solrino.im.session.list

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.im.R
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.log.AppLogger
import noble.JumpParams
import adv.LiveAdvReporter
import java.util.HashMap

/**
 * 会话列表：虚拟男友卡片中的直播用户列表适配器
 */
class LivingListAdapter(private val context: Context) :
    BaseRecyclerAdapter<DataLogin>() {

    companion object {
        /**
         * A sentinel id for the synthetic "more" item that VirtualBoyfriendViewHolder appends to
         * long lists.
         */
        const val VIRTUAL_ID: Long = -1
    }

    /**
     * Evaluated once per adapter. Every avatar and status indicator uses it to choose lighter
     * rendering.
     */
    private val mIsLowRAMPhone: Boolean = DeviceUtils.isMemoryLow()
    var virtualBoyfriendLink: String? = null
    var virtualLinkMode = false

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.im_item_living_list, parent, false)
        val viewHolder = BaseViewHolder(root)
        // The listener is attached once per holder. It looks up the position when the click
        // happens, so a recycled holder acts on the item it currently shows.
        viewHolder.itemView.setOnClickListener { v ->
            handleItemClick(this, viewHolder, v)
        }
        return viewHolder
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        super.bindItemClick(holder, adapterPosition, position)
        if (holder !is BaseViewHolder) {
            return
        }
        val data = getItem(position)
        // A null item hides the row instead of leaving stale content visible.
        if (data == null) {
            // 数据为空时隐藏item
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE

        // The "more" item has no avatar or room, so only the icon and a localized label are shown.
        if (data.id == VIRTUAL_ID) {
            // “更多”按钮
            holder.setVisibleIf(R.id.iv_more, true)
            holder.setVisibleIf(R.id.iv_avatar, false)
            holder.setText(R.id.tv_nickname, context.getString(R.string.more))
        } else {
            holder.setVisibleIf(R.id.iv_more, false)
            holder.setVisibleIf(R.id.iv_avatar, true)
            val ivAvatar = holder.getView2(R.id.iv_avatar) as AvatarImageView

            ivAvatar.setLowRAMPhoneFlag(mIsLowRAMPhone)
            ivAvatar.setLaneData(data)
            bindLiveStatus(data, holder)
            holder.setText(R.id.tv_nickname, data.nickname)
        }
    }

    private fun bindLiveStatus(data: DataLogin, holder: BaseViewHolder) {
        // The indicator is shown only when a room exists and its status is exactly 4. Low-RAM
        // devices get a static frame, and other devices get an animation that is restarted on
        // every bind.
        if (data.roomResp != null && data.roomResp.status == 4) {
            holder.setVisibleIf(R.id.iv_room_status, true)
            if (mIsLowRAMPhone) {
                holder.setBackgroundResource2(R.id.iv_room_status, R.drawable.living_status_01)
            } else {
                holder.setBackgroundResource2(R.id.iv_room_status, R.drawable.living_status_anim)
                // The cast relies on the background set on the line above being the animated
                // drawable resource.
                val anim = (holder.getView2(R.id.iv_room_status) as ImageView).background
                anim as AnimationDrawable
                anim.start()
            }
        } else {
            holder.setVisibleIf(R.id.iv_room_status, false)
        }
    }

    private fun handleItemClick(adapter: LivingListAdapter, holder: BaseViewHolder, v: View) {
        val position = holder.adapterPosition
        // A null item at the click position ends the click with nothing tracked.
        val item = adapter.getItem(position) ?: return

        val livingRoomType = "1"
        if (item.id == VIRTUAL_ID) {
            // 点击“更多”按钮
            if (adapter.virtualBoyfriendLink.isNullOrEmpty()) {
                AppLogger.log("NobleUtilExt", "more item click not jump, mVirtualBoyfriendLink is empty")
                return
            }
            RouteUtils.openUrl(adapter.context, adapter.virtualBoyfriendLink)
            adapter.trackClick(
                "messages_virtualLovemore_click", null, null,
                if (adapter.virtualLinkMode) "2" else livingRoomType
            )
        } else if (item.roomResp != null) {
            // 点击“列表头像”
            val pageId = AnalyticsTracker.getPageId(adapter.context)
            val params = JumpParams()
            // params goes to applyAdvToMessage with the room before the jump, so whatever that
            // call sets travels with the jump.
            LiveAdvReporter.applyAdvToMessage(item.roomResp, params)
            JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoom(
                adapter.context,
                pageId, item.roomResp.roomId, params
            )
            adapter.trackClick(
                "messages_virtualLovehead_click",
                item.roomResp.roomId, item.uid,
                if (adapter.virtualLinkMode) "2" else livingRoomType
            )
        }
    }

    private fun trackClick(
        eventKey: String, livingRoomId: Long?, anchorId: Long?, livingRoomType: String?
    ) {
        // Null arguments are left out of the map. A "more" click, for example, sends only
        // livingroomtype.
        val map = HashMap<String, String>(2)
        livingRoomId?.let { map["living_room"] = it.toString() }
        anchorId?.let { map["anchorId"] = it.toString() }
        livingRoomType?.let { map["livingroomtype"] = it }
        // Every click event goes to the "default" page with event type "1".
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default", eventKey
        ).setType("1").setParams(map).send()
    }
}
