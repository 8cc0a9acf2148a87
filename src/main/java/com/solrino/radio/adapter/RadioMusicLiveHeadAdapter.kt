/*
 * Binds live-room entries into rows inflated from radio_item_music_live and opens the room when a
 * row is tapped. Each row shows an avatar, a nickname or tag label, and a live-status icon.
 * Binding happens in bindItemClickListeners: it looks up the item, reports a show event once per
 * index, then calls bindRecommendLabel and bindRoomStatus. exposedPositions keeps the indices
 * already reported across binds, and clearExposedPositions empties it so shows are sent again. A
 * click reports through reportRoomEvent, then routes to the room or to a default page.
 */
package com.solrino.radio.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.analytics.AnalyticsTracker
import com.solrino.radio.R
import com.solrino.data.live.DataLivingRoom
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.ui.span.DrawableImageSpan

import livereport.LiveRoomReporter
import chat.JumpServiceLocator
import source.LiveRoomSource

class RadioMusicLiveHeadAdapter(private val context: Context) : BaseListRecyclerAdapter<DataLivingRoom?>() {

    /**
     * Read once when the adapter is built. When true, the status icon gets a static frame instead
     * of the animation, and the avatar is put in its low-RAM mode.
     */
    var lowRamPhone = DeviceUtils.isLowRamPhone()

    /**
     * Indices whose show event has already been sent. It is an ArrayList, so contains is a linear
     * scan, and only the check before add keeps duplicates out.
     */
    var exposedPositions = arrayListOf<Int>()

    /**
     * Bounds are set to the drawable's minimum size because a span measures and draws from its
     * bounds, which start out empty.
     */
    private fun createLabelIcon(@DrawableRes resId: Int): DrawableImageSpan {
        val drawable = context.resources.getDrawable(resId)
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        return DrawableImageSpan(drawable)
    }

    /**
     * The index is written into the room object as location before saving, so the stored room info
     * carries its list position. A null id becomes the text "null" through toString; callers here
     * pass eventType "3" for shows and "1" for clicks.
     */
    private fun reportRoomEvent(position: Int, liveRoomResp: DataLivingRoom, eventName: String, eventType: String) {
        val radioRoomResp = liveRoomResp.roomResp
        radioRoomResp?.location = position
        LiveRoomReporter.saveRoomInfo(radioRoomResp, context)
        val map = HashMap<String, String>()
        map["living_room"] = radioRoomResp?.roomId.toString()
        map["user"] = radioRoomResp?.userInfo?.id.toString()
        val mps = HashMap<String, String>()
        mps["module_name"] = MODULE_NAME
        mps["room_source_type"] = radioRoomResp?.roomSourceType.toString()
        mps["module_id"] = "0"
        mps["room_index"] = position.toString()

        AnalyticsTracker.getInstance()
            .createEvent(
                context,
                "consume",
                eventName
            ).setType(eventType).setDataMap(map).setExtraMap(mps)
            .send()
    }

    private fun bindRoomStatus(room: DataLivingRoom, holder: BaseViewHolder) {
        // Status 4 shows the live icon and hides the pre-live one; any other status does the
        // reverse.
        if (room.roomResp.status == 4) {
            holder.setVisibleIf(R.id.iv_room_status_before, false)
            holder.setVisibleIf(R.id.iv_room_status, true)
            if (lowRamPhone) {
                holder.setBackgroundRes(R.id.iv_room_status, R.drawable.living_status_01)
            } else {
                holder.setBackgroundRes(R.id.iv_room_status, R.drawable.living_status_anim)
                val mLiveStatus = holder.getView<ImageView>(R.id.iv_room_status)
                // The cast holds only while living_status_anim is an animation-list drawable, and
                // start is needed because an AnimationDrawable does not play by itself.
                val anim = mLiveStatus.background as AnimationDrawable
                anim.start()
            }
        } else {
            holder.setVisibleIf(R.id.iv_room_status_before, true)
            holder.setVisibleIf(R.id.iv_room_status, false)
        }
    }

    private fun bindRecommendLabel(room: DataLivingRoom, holder: BaseViewHolder) {
        val userResp = room.roomResp?.userInfo
        // Source 1 shows the recommend tag, coloured by gender, beside the nickname. Source 3
        // hides the tag and puts the tag abbreviation in the nickname view. Source 2 and any other
        // value hide the tag and show the nickname.
        if (room.recommendSource == 1) {
            val color: Int
            val textColor: Int
            // gender 2 and 1 get their own label colours, anything else the grey one
            when (userResp?.gender) {
                2 -> {
                    textColor = Color.WHITE
                    color = context.resources.getColor(R.color.color_FF85A4)
                }
                1 -> {
                    textColor = Color.WHITE
                    color = context.resources.getColor(R.color.color_7EA6FD)
                }
                else -> {
                    textColor = Color.BLACK
                    color = context.resources.getColor(R.color.color_E9E8E8)
                }
            }
            holder.setTextColor2(
                R.id.tv_recommend,
                textColor
            )
            holder.setBackgroundColor2(
                R.id.tv_recommend,
                color
            )
            holder.setVisibleIf(R.id.tv_recommend, true)
            holder.setText(R.id.tv_nickname, userResp?.nickname)
        } else {
            if (room.recommendSource == 2) {
                holder.setVisibleIf(R.id.tv_recommend, false)
                holder.setText(R.id.tv_nickname, userResp?.nickname)
            } else if (room.recommendSource == 3) {
                holder.setVisibleIf(R.id.tv_recommend, false)
                // The padding spaces give each icon a character to replace. For tagAbbr "ab" the
                // text is " ab " of length 4, with the left icon on 0..1 and the right icon on
                // 3..4, so the letters stay visible; a null tagAbbr renders as " null ".
                val content = " ${room.tagAbbr} "
                val labelSpannable = SpannableString(content)
                val startSpan = createLabelIcon(R.drawable.radio_icon_aisle_label_left)
                val endSpan = createLabelIcon(R.drawable.radio_icon_aisle_label_right)
                labelSpannable.setSpan(startSpan, 0, 1, SPAN_EXCLUSIVE_EXCLUSIVE)
                labelSpannable.setSpan(
                    endSpan,
                    content.length - 1,
                    content.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_nickname, labelSpannable)
            } else {
                holder.setVisibleIf(R.id.tv_recommend, false)
                holder.setText(R.id.tv_nickname, userResp?.nickname)
            }
        }
    }

    protected override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        // The item lookup, the exposure key and the reported index all use the third argument
        // rather than position; a null item leaves the row unbound.
        val data = getItem(viewType) ?: return
        if (holder is BaseViewHolder) {
            if (!exposedPositions.contains(viewType)) {
                reportRoomEvent(viewType, data, "live_room_show", "3")
                exposedPositions.add(viewType)
            }
            holder.setVisibleIf(R.id.iv_avatar, true)
            val avatarView = holder.getView<AvatarImageView>(R.id.iv_avatar)
            avatarView.setLowRAMPhoneFlag(lowRamPhone)
            avatarView.setLaneData(data.roomResp?.userInfo)
            bindRecommendLabel(data, holder)
            bindRoomStatus(data, holder)
            val container = holder.getView<LinearLayout>(R.id.item_view)
            // data and viewType are captured at bind time, so a click reports and opens the room
            // bound to this row. Each bind replaces the listener, so a recycled row never keeps an
            // old one.
            container.setOnClickListener { v ->
                reportRoomEvent(viewType, data, "live_corridor_click", "1")
                val liveRoomResp = data.roomResp
                if (liveRoomResp == null) {
                    JumpServiceLocator.getInstance().getPageRouter().jumpToDefaultPage(context)
                } else {
                    val pageSource = com.solrino.common.analytics.AnalyticsTracker.getPageId(context)
                    val sourcePageType = LiveRoomSource()
                    // The source object is filled before the jump so the room entry carries where
                    // it came from.
                    LiveRoomReporter.fillRoomSource(liveRoomResp, sourcePageType)
                    JumpServiceLocator.getInstance()
                        .liveJumpService.jumpToLiveRoom(context, pageSource, liveRoomResp.roomId, sourcePageType)
                }
            }
        }
    }

    override fun createItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's context and attachToRoot false, since RecyclerView attaches
        // the row itself; the inflater parameter is not used.
        val holder = BaseViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.radio_item_music_live,
                parent,
                false
            ), this, itemViewType
        )
        return holder
    }

    fun clearExposedPositions() {
        exposedPositions.clear()
    }

    companion object {
        const val MODULE_NAME = "corridor"
    }
}
