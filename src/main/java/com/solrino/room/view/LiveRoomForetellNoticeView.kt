/*
 * Shows a notice for an upcoming live room, with its title, start time, reserved-user count and a
 * reserve button whose text, background and text colour depend on whether the user has already
 * reserved. setData fills the views and keeps the room info, and the click listener reads that
 * info back when the reserve button is tapped. The host reacts through Callback2. The view does
 * not flip the button state on tap, so it changes only when the host calls setData again. The
 * callback is cleared when the view leaves the window, so it must be set again after it is
 * re-attached.
 */
package com.solrino.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.room.R
import app.appinit.AppResources
import date.DateFormatter

class LiveRoomForetellNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Found once in initView from the inflated layout; each use is null-checked in case the layout
     * lacks that id.
     */
    private var contentText: TextView? = null
    private var subscribeView: TextView? = null
    private var timeView: TextView? = null
    private var peopleView: TextView? = null

    /**
     * The latest data passed to setData. The click handler reads its roomId and reserve flag.
     */
    private var roomInfo: DataLiveRoomInfo? = null

    /**
     * 回调
     */
    private var callback: Callback2? = null

    /**
     * Forwards onLoginRequired to the callback. A throttled click reports only the reserve button,
     * and only once room info with reserve data has been set.
     */
    private val clickListener: ThrottleClickListener = object : ThrottleClickListener() {
        override fun onLoginRequired(v: View?) {
            if (callback != null) {
                callback!!.onLoginRequired()
            }
        }

        override fun onThrottleClick(v: View?) {
            val viewId = v?.id
            if (viewId == R.id.tv_prediction_subscribe) {
                val info = roomInfo
                if (info != null && info.roomReserveResp != null) {
                    if (callback != null) {
                        // Passes the reserve state shown now, so the host can tell a reserve tap
                        // from a cancel tap.
                        callback!!.onReserveClick(info.roomId, info.roomReserveResp.isReserve)
                    }
                }
            }
        }
    }

    init {
        initView()
        initExtra()
    }

    private fun initExtra() {
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.live_prediction_room_notice_layout,
            this, true
        )
        contentText = findViewById(R.id.tv_prediction_content)
        subscribeView = findViewById(R.id.tv_prediction_subscribe)
        timeView = findViewById(R.id.tv_prediction_time)
        peopleView = findViewById(R.id.tv_prediction_people)
        // The listener is attached in a posted task, so a tap arriving before that task runs has
        // no handler.
        post { this.bindSubscribeClick() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the host reference on detach. Taps after re-attaching do nothing until the
        // callback is set again.
        callback = null
    }

    private fun bindSubscribeClick() {
        subscribeView?.setOnClickListener(clickListener)
    }

    /**
     * 设置数据
     *
     * @param preLiveRoomInfo 直播间信息
     */
    fun setData(preLiveRoomInfo: DataLiveRoomInfo) {
        // Stored before any checks, so a later tap uses this info even if the reserve section
        // below is skipped.
        roomInfo = preLiveRoomInfo
        if (null == preLiveRoomInfo) {
            return
        }
        if (null != contentText) {
            contentText!!.text = preLiveRoomInfo.title
        }
        val roomReserveResp = preLiveRoomInfo.roomReserveResp
        // Without reserve data only the title is updated, and the time, count and button keep what
        // they showed before.
        if (null == roomReserveResp) {
            return
        }
        timeView?.text = DateFormatter.format(
            preLiveRoomInfo.liveStartTime, AppResources.getInstance().context
                .getString(R.string.date_format_hm)
        )
        if (null != peopleView) {
            val format = String.format(
                AppResources.getInstance().context.getString(R.string.live_reserved_people),
                NumberFormatUtil.formatCount(roomReserveResp.userCount.toLong())
            )
            peopleView!!.text = format
        }
        // Reserved: the button shows the scheduled label with a muted grey style. Otherwise it
        // shows the schedule label in white on a coloured background.
        if (roomReserveResp.isReserve) {
            if (subscribeView != null) {
                subscribeView!!.text =
                    (
                        AppResources.getInstance().context
                            .getString(R.string.live_reserved_scheduled)
                        )
            }
            if (null != subscribeView) {
                subscribeView!!.background =
                    ContextCompat.getDrawable(
                        AppResources.getInstance().context,
                        (R.drawable.bg_live_rest_paid_btn)
                    )
            }
            if (null != subscribeView) {
                subscribeView!!.setTextColor(
                    ContextCompat.getColor(
                        AppResources.getInstance().context,
                        (R.color.color_bbbec0)
                    )
                )
            }
        } else {
            if (null != subscribeView) {
                subscribeView!!.text = AppResources.getInstance().context.getString(R.string.live_reserved_schedule)
            }
            if (null != subscribeView) {
                subscribeView!!.background =
                    ContextCompat.getDrawable(
                        AppResources.getInstance().context,
                        R.drawable.rank_rect_ff8383_c100
                    )
            }
            if (null != subscribeView) {
                subscribeView!!.setTextColor(
                    ContextCompat.getColor(
                        AppResources.getInstance().context,
                        R.color.white
                    )
                )
            }
        }
    }

    /**
     * 设置回调
     */
    fun setOnRoomForetellNoticeCallback(callback: Callback2?) {
        // A null value clears the callback, and taps are then ignored.
        this.callback = callback
    }

    /**
     * 回调
     */
    interface Callback2 {
        /**
         * 需要登录
         */
        fun onLoginRequired()

        /**
         * 预约或取消预约
         *
         * @param roomId    直播间id
         * @param isReserve 是否预约
         */
        fun onReserveClick(roomId: Long, isReserve: Boolean)
    }

    companion object {
        const val TAG: String = "LiveRoomForetellNoticeView"
    }
}
