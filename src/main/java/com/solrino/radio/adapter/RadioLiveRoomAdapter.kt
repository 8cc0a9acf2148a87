/*
 * Adapter for the radio module's live room list. Each row shows the host avatar, a nickname or tag
 * label, a recommend badge and a live-status icon. bindItemClick does the binding: it reports an
 * exposure the first time a position is bound, calls bindRecommendInfo and updateRoomStatus, then
 * sets a click handler. exposedPositions holds state across binds, and clearExposedPositions
 * empties it so positions are reported again. A click reports a click event and opens the room
 * through the jump service, or the corridor page when the row has no room data.
 */
package com.solrino.radio.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.data.live.DataLivingRoom
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.ui.span.CenteredImageSpan
import noble.JumpParams
import adv.LiveAdvReporter

class RadioLiveRoomAdapter(private val context: Context) : BaseRecyclerAdapter<DataLivingRoom>() {

    /**
     * Read once when the adapter is built. When true, the avatar gets the low-memory flag and the
     * live icon shows a static frame instead of an animation.
     */
    var lowRamPhone = DeviceUtils.isMemoryLow()
    /**
     * Keyed by adapter position, not by room. If the data changes, a new room at an already
     * reported position is not reported until clearExposedPositions runs.
     */
    var exposedPositions = ArrayList<Int>()



    /**
     * After the base class runs, the row is left untouched if there is no item at this position or
     * the holder is not a BaseViewHolder.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, rawPosition: Int, position: Int) {
        super.bindItemClick(holder, rawPosition, position)
        val livingRoom = getItem(position) ?: return
        if (holder !is BaseViewHolder) {
            return
        }

        // 曝光上报,每个位置只上报一次
        if (!exposedPositions.contains(position)) {
            // fValue "3" marks an exposure, and only this value makes trackRoomEvent also send the
            // ad heating-show report.
            trackRoomEvent(position, livingRoom, "live_room_show", "3")
            exposedPositions.add(position)
        }
        holder.setVisibleIf(R.id.iv_avatar, true)
        val avatarImageView =
            holder.getView(R.id.iv_avatar) as AvatarImageView
        avatarImageView.setLowRAMPhoneFlag(lowRamPhone)
        avatarImageView.setLaneData(livingRoom.roomResp?.userInfo)

        bindRecommendInfo(livingRoom, holder)
        updateRoomStatus(livingRoom, holder)

        val itemView =
            holder.getView(R.id.item_view) as LinearLayout
        // The listener captures position and livingRoom from this bind, so every rebind replaces
        // it.
        itemView.setOnClickListener { v ->
            trackRoomEvent(position, livingRoom, "live_corridor_click", "1")
            // With room data, the source page id and a JumpParams filled by the ad reporter go
            // with the room id to the live room. Without it, the corridor page opens instead.
            livingRoom.roomResp?.let {
                val sourcePageId = AnalyticsTracker.getPageId(context)
                val pageId = JumpParams()
                LiveAdvReporter.applyAdvToMessage(livingRoom.roomResp, pageId)
                JumpServiceLocator.getInstance().liveJumpService
                    .jumpToLiveRoom(context, sourcePageId, it.roomId, pageId)
            } ?: run {
                JumpServiceLocator.getInstance().appJumpService.openLiveCorridor(context)
            }
        }
    }

    /**
     * 处理广播及推荐标签
     */
    private fun bindRecommendInfo(livingRoom: DataLivingRoom, holder: BaseViewHolder) {
        val dataLiveRoomInfo = livingRoom.roomResp
        val userInfo = dataLiveRoomInfo?.userInfo
        // recommendSource picks the label layout: 1 shows the recommend badge coloured by host
        // gender, 3 replaces the nickname with a framed tag, and 2 or any other value hides the
        // badge and shows the nickname.
        when (livingRoom.recommendSource) {
            1 -> {
                val backgroundColor: Int
                // Gender 2 and gender 1 get white text on their own colour resources. Any other
                // value, including a null userInfo, gets black text on a third colour.
                when (userInfo?.gender) {
                    2 -> {
                        holder.setTextColor2(R.id.tv_recommend, Color.WHITE)
                        backgroundColor =
                            context.resources.getColor(R.color.color_FF85A4)
                    }
                    1 -> {
                        holder.setTextColor2(R.id.tv_recommend, Color.WHITE)
                        backgroundColor =
                            context.resources.getColor(R.color.color_7EA6FD)
                    }
                    else -> {
                        holder.setTextColor2(R.id.tv_recommend, Color.BLACK)
                        backgroundColor =
                            context.resources.getColor(R.color.color_E9E8E8)
                    }
                }
                holder.setBackgroundColor2(R.id.tv_recommend, backgroundColor)
                holder.setVisibleIf(R.id.tv_recommend, true)
                holder.setText(R.id.tv_nickname, userInfo?.nickname)
            }
            2 -> {
                holder.setVisibleIf(R.id.tv_recommend, false)
                holder.setText(R.id.tv_nickname, userInfo?.nickname)
            }
            3 -> {
                holder.setVisibleIf(R.id.tv_recommend, false)
                // The padding spaces give each image span a character to cover. For example,
                // tagAbbr "Pop" gives " Pop " of length 5, so the left image covers 0..1, the
                // right image covers 4..5, and the text sits between them.
                val tagName: String = " ${livingRoom.tagAbbr} "
                val spannableString = SpannableString(tagName)
                spannableString.setSpan(
                    createDrawableSpan(R.drawable.radio_icon_aisle_label_left), 0,
                    1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    createDrawableSpan(R.drawable.radio_icon_aisle_label_right),
                    tagName.length - 1, tagName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_nickname, spannableString)
            }
            else -> {
                holder.setVisibleIf(R.id.tv_recommend, false)
                holder.setText(R.id.tv_nickname, userInfo?.nickname)
            }
        }
    }

    /**
     * 更新房间状态
     */
    private fun updateRoomStatus(livingRoom: DataLivingRoom, holder: BaseViewHolder) {
        // Status 4 shows iv_room_status and hides the other icon. Every other status, including a
        // missing roomResp, does the reverse.
        if (livingRoom.roomResp?.status == 4) {
            holder.setVisibleIf(R.id.iv_room_status_before, false)
            holder.setVisibleIf(R.id.iv_room_status, true)
            if (lowRamPhone) {
                // Low-memory devices get a single static frame, so no animation runs for each row.
                holder.setBackgroundResource(R.id.iv_room_status, R.drawable.living_status_01)
            } else {
                holder.setBackgroundResource(R.id.iv_room_status, R.drawable.living_status_anim)
                val ivStatus = holder.getView(R.id.iv_room_status) as ImageView
                // The cast relies on living_status_anim being an AnimationDrawable. It must be
                // started explicitly, or only its first frame is shown.
                val ivStatusBackground: Drawable = ivStatus.background
                (ivStatusBackground as AnimationDrawable).start()
            }
        } else {
            holder.setVisibleIf(R.id.iv_room_status_before, true)
            holder.setVisibleIf(R.id.iv_room_status, false)
        }
    }


    /**
     * 创建图片span
     *
     * @param drawableId drawableId
     * @return CenteredImageSpan
     */
    private fun createDrawableSpan(@DrawableRes drawableId: Int): CenteredImageSpan {
        val drawable = context.resources.getDrawable(drawableId)
        // An ImageSpan draws the drawable within its bounds, so the bounds are set to the
        // drawable's minimum size; unset bounds would draw nothing.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return CenteredImageSpan(drawable)
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This uses the adapter's context instead of the passed inflater. It inflates against
        // parent without attaching, so the parent's layout params apply and RecyclerView adds the
        // row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.radio_item_music_live, parent, false)
        return BaseViewHolder(view, this, viewType)
    }

    fun clearExposedPositions() {
        exposedPositions.clear()
    }

    private fun trackRoomEvent(
        position: Int,
        livingRoom: DataLivingRoom,
        eventName: String,
        fValue: String
    ) {
        val roomInfo = livingRoom.roomResp
        // Writes the list index into the room object before the ad report. The item data itself is
        // changed.
        roomInfo?.location = position
        if (fValue == "3") LiveAdvReporter.reportSingleHeatingShow(roomInfo, context)
        val mapParams = HashMap<String, String>()
        // A null id becomes the string "null", because toString is called on a nullable receiver.
        mapParams["living_room"] = livingRoom.roomResp?.roomId.toString()
        mapParams["user"] = livingRoom.roomResp?.userInfo?.id.toString()
        val eventObj = HashMap<String, String>()
        // 模块名称
        eventObj["module_name"] = MODULE_NAME
        eventObj["room_source_type"] = livingRoom.roomResp?.roomSourceType.toString()
        eventObj["module_id"] = "0"
        eventObj["room_index"] = position.toString()
        // The event goes under "consume" for the current page, and fValue becomes its type: "3"
        // for a show, "1" for a click.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventName)
            .setType(fValue)
            .setParams(mapParams)
            .setExtraParams(eventObj)
            .commit()
    }

    companion object {
        const val MODULE_NAME = "corridor" // 模块名
    }
}
