/*
 * Shows the end-of-live preview card for the next room. setPreviewLiveData reads the room status,
 * and status 1 switches on the reservation count, the calendar reminder button, the loaded
 * background image, a one-line title, the start time and the start-live label. Any other status
 * hides those parts and shows the publish label instead. The debounced listener relies on state
 * left by the last data call: roomLive picks between dismissing the host fragment and opening
 * schedule creation, and calendarEvent is what a granted permission request saves to the calendar.
 */
package com.solrino.room.end.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import ui.click.DebouncedClickListener
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.basemodule.utils.TimeFormatUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.permission.PermissionManager
import com.solrino.room.R
import com.solrino.room.core.model.LiveRoomInfoConverter
import com.solrino.room.createlive.CreateLiveActivity
import com.solrino.room.end.anchor.AnchorEndView
import calendar.CalendarEventHelper
import com.solrino.sharedbox.calendar.CalendarEventModel
import com.solrino.sharedbox.utils.DisplayUtils

/**
 * 下播页预告模块
 */
class AnchorEndLivePreviewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleText: AppCompatTextView? = null
    private var remindButton: AppCompatButton? = null
    private var backgroundImage: ShapeableImageView? = null
    private var startLiveButton: AppCompatButton? = null
    private var roomTitleText: AppCompatTextView? = null
    private var startTimeText: AppCompatTextView? = null

    /**
     * Set to whether status equals 1. It defaults to true, so a start-live click before any data
     * dismisses the fragment.
     */
    private var roomLive = true

    var callback: AnchorEndView? = null

    /**
     * Built only for status-1 rooms. A later call with another status does not clear it.
     */
    private var calendarEvent: CalendarEventModel? = null

    /**
     * The same drawable serves as placeholder and error image; 90 by 51 is the size passed to the
     * loader.
     */
    private val imageOptions: ImageLoadOptions =
        ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).widthAndHeight(90, 51)

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.bt_remind -> {
                    getCalendarPermission()
                }

                // Status 1 closes the host fragment, otherwise schedule creation opens; in both
                // cases the host receives roomLive through setFollowed.
                R.id.bt_start_live -> {
                    if (roomLive) {
                        callback?.dismissFragment()
                    } else {
                        CreateLiveActivity.launchWithOpenSchedule(context)
                    }
                    callback?.setFollowed(roomLive)
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_anchor_end_live_preview, this, true)
        initViews()
        setBackgroundResource(R.drawable.live_rect_2c2b32_c5)
    }

    private fun initViews() {
        titleText = findViewById(R.id.tv_preview_title)
        remindButton = findViewById(R.id.bt_remind)
        backgroundImage = findViewById(R.id.iv_live_background)
        startLiveButton = findViewById(R.id.bt_start_live)
        roomTitleText = findViewById(R.id.tv_live_room_title)
        startTimeText = findViewById(R.id.tv_live_room_start_time)

        remindButton?.setOnClickListener(clickListener)
        startLiveButton?.setOnClickListener(clickListener)
    }

    private fun getCalendarPermission() {
        // On grant, the stored event is saved if present, and the remind button is hidden even
        // when no event exists. A denial leaves the button as it was.
        PermissionManager.getInstance().requestPermission(16) {
            if (it) {
                calendarEvent?.let { event ->
                    CalendarEventHelper.saveEventAsync(event)
                }

                remindButton?.visibility = View.GONE
            }
        }
    }

    /**
     * For example, 100001 gives the "more than" string, exactly 100000 gives its own string, and
     * 99999 goes through formatGroupedInt.
     */
    private fun formatUserCount(userCount: Int): String {
        return when {
            userCount > 100000 -> {
                ResourceUtils.getString(R.string.live_more_hundred_thousand)
            }

            userCount == 100000 -> {
                ResourceUtils.getString(R.string.live_one_hundred_thousand)
            }

            else -> {
                NumberFormatUtil.formatGroupedInt(userCount)
            }
        }
    }

    /**
     * 下播页设置预告数据
     * @param info 直播间信息，为空时不做处理
     * @param imgUrl 直播间没有背景图时使用的图片地址
     * status 为 1 时展示预约人数、提醒按钮和开播时间，按钮显示开播文案；否则按钮显示发布文案。
     */
    fun setPreviewLiveData(info: DataLiveRoomInfo?, imgUrl: String?) {
        info ?: return

        // Every branch below depends on this flag.
        roomLive = info.status == 1

        titleText?.let {
            // The heading is drawn at size 16 in white_90alpha, followed by a 2 dp gap. Status 1
            // appends the reservation count at size 14 in white_60alpha, and a missing
            // roomReserveResp counts as 0.
            val spanBuilder = SpanUtils.with(it).append(context.getString(R.string.live_single_live_preview))
                .setFontSize(16, true)
                .setForegroundColor(ResourceUtils.getColor(R.color.white_90alpha))
                .appendSpace(DisplayUtils.dpToPxInt(2))
            if (roomLive) {
                spanBuilder.append(
                    StringResUtil.getString(
                        R.string.live_person_make_an_appointment,
                        formatUserCount(info.roomReserveResp?.userCount ?: 0)
                    )
                ).setFontSize(14, true).setForegroundColor(ResourceUtils.getColor(R.color.white_60alpha))
            }
            spanBuilder.create()
        }

        if (roomLive) {
            val event = LiveRoomInfoConverter.INSTANCE.toCalendarEvent(info)
            // The query runs asynchronously and sets the button visibility only when it answers.
            // The event is stored right after the query starts, so a remind click before the
            // answer still has an event to save.
            CalendarEventHelper.queryExistsAsync(event, object : CalendarEventHelper.ResultCallback {
                override fun onResult(exists: Boolean) {
                    if (exists) {
                        // 日历已有预约提醒
                        remindButton?.visibility = View.GONE
                    } else {
                        remindButton?.visibility = View.VISIBLE
                    }
                }
            })
            calendarEvent = event
        } else {
            remindButton?.visibility = View.GONE
        }

        // 背景展示
        if (roomLive) {
            // Uses the room's backPic unless it is null or blank, in which case it falls back to
            // the imgUrl argument.
            UxinImageLoader.getInstance().displayWithOptions(
                backgroundImage, if (info.backPic.isNullOrBlank()) imgUrl else info.backPic, imageOptions
            )
        } else {
            // For other statuses a drawable is set as the view background instead of loading an
            // image.
            backgroundImage?.setBackgroundResource(R.drawable.live_bg_end_live_preview_room)
        }
        // title
        roomTitleText?.apply {
            text = info.title
            // Status 1 allows one line of title, any other status allows two.
            maxLines = if (roomLive) 1 else 2
        }
        // 是否显示预计开始直播时间
        startTimeText?.apply {
            if (roomLive) {
                visibility = View.VISIBLE
                // The start time is formatted together with the current wall-clock time.
                text = TimeFormatUtils.formatLiveStartTime(info.liveStartTime, System.currentTimeMillis())
            } else {
                visibility = View.GONE
            }
        }

        // 按直播状态切换按钮文案
        startLiveButton?.text = if (roomLive) context.getText(R.string.live_start_live) else context.getString(R.string.live_publish)
    }
}
