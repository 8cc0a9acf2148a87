/*
 * Shows one large seat for the first mic user, a three-column grid of waiting users, a waiting
 * count and a countdown. setData passes the lists to updateCurrentData, and its boolean result
 * tells the adapter through setWaitingMicData whether someone holds the seat. The countdown keeps
 * an absolute end time in mEndCountdownTime, and setTimer posts a MSG_TIMER message one second
 * later; the handler then works out the remaining time again from that end time. Clicks and
 * adapter events are passed on to the external listener. Timer, hide-timer, reset-timer and
 * waiting-count calls do nothing until setMicWaitInfoStatus(true) is called.
 */
package com.solrino.room.core.view.mic

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.liveroom.listener.MicSeatListener
import app.log.AppLogger
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.network.data.DataWriteMicInfo
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView
import live.room.mic.QueueMicListAdapter

/**
 * The adapter is built with this view as its listener, and each MicSeatListener callback below
 * just passes the event on to listener, which may be null.
 */
class QueueMicListView : ConstraintLayout, MicSeatListener {

    companion object {
        const val TAG = "QueueMicListView"
        const val spanCount = 3
        const val MSG_TIMER = 1
        const val tickIntervalMs = 1000L
        const val MIC_UI_COUNT = 1
    }

    /**
     * 连麦位view
     */
    var mConnectMic: LiveRoomMicAvatarBigView? = null

    /**
     * 连麦位等待推流 view
     */
    var ivWaitMic: ImageView? = null

    /**
     * 麦上用户列表adapter
     */
    val adapter: QueueMicListAdapter by lazy {
        createAdapter()
    }

    /**
     * 排麦位recyclerView
     */
    var mRvWaitMic: RecyclerView? = null

    /**
     * 排麦人数view
     */
    var tvWaitNum: TextView? = null

    /**
     * 麦上用户信息 更新监听
     */
    var listener: MicSeatListener? = null

    /**
     * 当前连麦用户的信息
     */
    var mCurrentConnectData: DataMicBean? = null

    /**
     * 连麦倒计时
     */
    var tvTimer: TextView? = null
    /**
     * Wall-clock milliseconds at which the current countdown ends, set by updateCurrentData and
     * resetTimer; deriving each tick from it means a late message does not add drift.
     */
    var mEndCountdownTime: Long = 0
    /**
     * Gate for every timer and waiting-count update; once set true it stays true until
     * setMicWaitInfoStatus(false) is called.
     */
    private var micWaitInfoEnabled: Boolean = false

    /**
     * 信息更新handler msg
     */
    val mHandler = LeakSafeHandler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_TIMER -> {
                    // Remaining time comes from the stored end time, so with an end 30 000 ms
                    // ahead the first tick about one second later passes roughly 29 000 and shows
                    // 29.
                    setTimer(mEndCountdownTime - System.currentTimeMillis())
                }
            }
            return false
        }
    })

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigning the adapter to the RecyclerView here is what first creates the lazy adapter.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_queue_mic_list_layout, this, true)
        mConnectMic = findViewById(R.id.view_connect_mic)
        ivWaitMic = findViewById(R.id.iv_wait_mic)
        mRvWaitMic = findViewById(R.id.rv_wait_mic)
        tvWaitNum = findViewById(R.id.tv_wait_num)
        tvTimer = findViewById(R.id.tv_timer)

        mRvWaitMic?.let {
            it.layoutManager = GridLayoutManager(context, spanCount)
            it.adapter = adapter
        }
        mConnectMic?.setOnClickListener {
            onConnectMicClick(it)
        }
        tvWaitNum?.setOnClickListener {
            onWaitNumClick(it)
        }
        // Starts the big seat with no avatar and the default name style, so no stale content shows
        // before data arrives.
        mConnectMic?.apply {
            // reset all
            clearAvatar()
            resetNameStyle()
        }
    }

    private fun onConnectMicClick(view: View) {
        if (mCurrentConnectData != null) {
            // A tap on the big seat reports the current user with isUserTemporaryMute set to true;
            // with no seat user it only logs.
            onMicStateChanged(true, mCurrentConnectData!!)
        } else {
            AppLogger.liveInfo(TAG, "click connect mic head view, mCurrentConnectData is null")
        }
    }

    private fun onWaitNumClick(view: View) {
        // A tap on the waiting count asks the listener for index 2.
        listener?.onMicIndexChanged(2)
    }

    private fun createAdapter(): QueueMicListAdapter {
        return QueueMicListAdapter(this)
    }

    /**
     * 设置主播连麦位用户的信息
     *
     * @return whether a connect bean is present
     */
    fun updateCurrentData(micList: List<DataMicBean?>?, wait: List<DataMicBean?>?): Boolean {
        // 当麦上用户信息条目大于0
        if (micList != null && micList.isNotEmpty() && micList[0] != null) {
            hideWaitIcon()
            val data = micList[0]
            // Same id and communicateId count as the same session, so repeated pushes return early
            // and keep the running countdown instead of restarting it.
            if (data?.id == mCurrentConnectData?.id
                && data?.communicateId == mCurrentConnectData?.communicateId
            ) {
                return true
            }
            // 设置连麦用户数据
            mCurrentConnectData = data
            // 连麦时长倒计时
            var duration: Long = data?.duration ?: 0
            // With duration 60 000 ms the end time becomes now plus 60 s and setTimer shows 60
            // straight away.
            mEndCountdownTime = System.currentTimeMillis() + duration
            setTimer(duration)
            mConnectMic?.bindMicBean(mCurrentConnectData, 1, true)
        } else {
            // No seat user: the animated wait icon shows only when someone is queued, and the
            // timer is hidden either way.
            if (!wait.isNullOrEmpty()) {
                showWaitIcon()
            } else {
                hideWaitIcon()
            }
            hideTimer()
            // Returns false without touching the avatar when nothing was bound before.
            mCurrentConnectData ?: return false
            mConnectMic?.clearAvatar()
            mCurrentConnectData = null
            return false
        }
        return true
    }

    /**
     * 展示等待推流页面
     */
    fun showWaitIcon() {
        ivWaitMic?.run {
            if (this.visibility != View.VISIBLE) {
                this.visibility = View.VISIBLE
            }
            // The animation runs only when the background really is an AnimationDrawable; start is
            // skipped if it already runs.
            if (background is AnimationDrawable) {
                if (!(background as AnimationDrawable).isRunning) {
                    (background as AnimationDrawable).start()
                }
            }
        }
    }

    /**
     * 关闭等待推流页面
     */
    fun hideWaitIcon() {
        ivWaitMic?.run {
            if (this.visibility != View.GONE) {
                this.visibility = View.GONE
            }
            if (background is AnimationDrawable) {
                // Stops the frame animation as well as hiding, so a gone icon does not keep
                // animating.
                if ((background as AnimationDrawable).isRunning) {
                    (background as AnimationDrawable).stop()
                }
            }
        }
    }

    /**
     * 更新当前说话的大头像显示状态
     */
    fun updateSpeakingStatus(finalSpeakingList: List<String>?) {
        val isSpeaking =
            mCurrentConnectData != null && finalSpeakingList?.contains(mCurrentConnectData?.id.toString()) == true
        mConnectMic?.setAvatarSpeakStatus(isSpeaking)
    }

    /**
     * 设置麦位是否可用
     */
    fun setConnectMicActive(active: Boolean) {
        mConnectMic?.setMicEnabled(active)
    }

    override fun onMicStateChanged(isUserTemporaryMute: Boolean, data: DataMicBean) {
        listener?.onMicStateChanged(isUserTemporaryMute, data)
    }

    /**
     * Always reports one big seat, whatever the lists hold.
     */
    fun getMicUICount(): Int = 1
    override fun onMicUserRemoved(data: DataMicBean) {
        listener?.onMicUserRemoved(data)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the wait animation and drops the pending tick so the handler no longer posts once
        // the view leaves the window.
        hideWaitIcon()
        mHandler.removeMessages(MSG_TIMER)
    }

    override fun onMicTimeUpdated(roomUserId: Long, newTime: Long) {
        listener?.onMicTimeUpdated(roomUserId, newTime)
    }

    fun setData(micList: MutableList<DataMicBean?>?, wait: MutableList<DataMicBean?>?) {
        // The seat result is computed first because the adapter needs to know whether the seat is
        // taken before laying out the waiting list.
        val finished = updateCurrentData(micList, wait)
        setWaitingMicData(finished, wait)
    }

    /**
     * 单用户信息变更
     */
    fun setMicDiamonds(micInfo: DataWriteMicInfo?) {
        micInfo ?: return
        // Diamond counts are applied only for the user currently on the seat; updates for others
        // are dropped.
        if (mCurrentConnectData != null && micInfo.id == mCurrentConnectData?.id) {
            val diamond = micInfo.diamond
            mConnectMic?.setMicExtraDes(
                NumberFormatUtil.formatCount(diamond), ""
            )
            AppLogger.liveInfo(TAG, "setMicDiamonds : uid = ${micInfo.id}, diamond = $diamond")
        }
    }

    /**
     * 麦位用户静音时展示麦克风静音图标
     */
    fun setMicMuteMode(uid: Long, isTemporaryMute: Boolean) {
        if (mCurrentConnectData != null && uid == mCurrentConnectData?.id) {
            mConnectMic?.setAvatarMicStatus(isTemporaryMute)
            AppLogger.liveInfo(
                TAG,
                "setMicMuteMode: ${mCurrentConnectData?.nickname} mute = $isTemporaryMute"
            )
        }
    }

    /**
     * 主播开启连麦权限会设置有效
     */
    fun setMicWaitInfoStatus(allow: Boolean) {
        micWaitInfoEnabled = allow
        // Only turns the count visible when it was GONE, and puts in a zero count if it has no
        // text yet; passing false never hides it.
        if (micWaitInfoEnabled) {
            tvWaitNum?.run {
                if (this.visibility == View.GONE) {
                    this.visibility = View.VISIBLE
                    if (TextUtils.isEmpty(text)) {
                        this.text =
                            StringResUtil.getString(R.string.live_mic_waiting_num, 0)
                    }
                }
            }
        }
    }

    /**
     *  设置连麦倒计时
     */
    fun setTimer(leftDuration: Long) {
        if (!micWaitInfoEnabled) return
        // Removing any pending tick first keeps at most one MSG_TIMER message queued.
        mHandler.removeMessages(MSG_TIMER)
        // Integer division truncates: 1 999 ms shows 1 and schedules another tick, 999 ms shows 0
        // and stops; negative values are clamped to 0.
        var duration = leftDuration / 1000
        if (duration <= 0) {
            duration = 0
        }
        if (duration > 0) {
            // 定时
            val msgTimer = Message.obtain()
            msgTimer.what = MSG_TIMER
            mHandler.sendMessageDelayed(msgTimer, tickIntervalMs)
        }

        tvTimer?.let {
            it.text = StringResUtil.getString(R.string.live_timer, duration)
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        // The listener gets the raw milliseconds, and id 0 when no user is on the seat.
        onMicTimeUpdated(mCurrentConnectData?.id ?: 0, leftDuration)
    }

    /**
     * 设置等待麦上人数
     */
    fun setWaitMicNum(waitNum: Int) {
        if (!micWaitInfoEnabled) return
        tvWaitNum?.let {
            // Unlike setMicWaitInfoStatus, this forces the count visible from INVISIBLE as well as
            // GONE.
            if (it.visibility != VISIBLE) {
                it.visibility = View.VISIBLE
            }
            it.text = StringResUtil.getString(R.string.live_mic_waiting_num, waitNum)
        }
    }

    /**
     * 更新排麦列表数据
     * isCallUp，是否有连麦用户
     */
    fun setWaitingMicData(
        isCallUp: Boolean,
        listNeedRest: List<DataMicBean?>?,
    ) {
        adapter.run {
            // Null entries are removed before the adapter sees the list.
            updateMics(isCallUp, listNeedRest?.filterNotNull())
        }
    }

    fun hasWaitingMics(): Boolean = adapter.hasMicBeans()

    /**
     * 清空麦位
     */
    fun clearAll() {
        // reset already hides the wait icon and clears the adapter; the explicit handler removal
        // here also covers the case where hideTimer returned early because wait info is disabled.
        reset()
        refreshAdapter()
        hideWaitIcon()
        mHandler.removeMessages(MSG_TIMER)
    }

    /**
     * 重置麦位item
     */
    fun reset() {
        mCurrentConnectData = null
        mConnectMic?.clearAvatar()
        hideWaitIcon()
        hideTimer()
        // Turns off inviting in the adapter before its list is cleared.
        adapter.allowInvite = false
        refreshAdapter()
    }

    /**
     * 隐藏倒计时view
     */
    fun hideTimer() {
        if (!micWaitInfoEnabled) return
        // hide timer view
        tvTimer?.let {
            // INVISIBLE rather than GONE keeps the timer's space in the layout.
            if (it.visibility != View.INVISIBLE) {
                it.visibility = View.INVISIBLE
            }
        }
        // remove handler task
        mHandler.removeMessages(MSG_TIMER)
    }

    /**
     * 重置计时器
     *
     * @param data effect bean data
     */
    fun resetTimer(data: DataMicBean?) {
        if (!micWaitInfoEnabled) return
        var target: DataMicBean? = null
        data?.run {
            // The new duration is used only when it belongs to the user on the seat; otherwise it
            // is logged and ignored.
            if (data.id == mCurrentConnectData?.id) {
                target = data
            }
        }
        target ?: run {
            AppLogger.liveInfo(
                TAG,
                "resetTimer: mCurrentConnectData = $mCurrentConnectData, data = $data"
            )
            return
        }
        mCurrentConnectData?.run {
            // The stored bean gets the new duration too, then the countdown restarts from now.
            duration = target?.duration ?: 0
        }
        // 连麦时长倒计时
        mEndCountdownTime = System.currentTimeMillis() + (target?.duration ?: 0)
        setTimer(target?.duration ?: 0)
        AppLogger.liveInfo(
            TAG,
            "resetTimer: user = ${target?.nickname}, duration = ${target?.duration}"
        )
    }

    override fun onMicIndexChanged(index: Int) {
        listener?.onMicIndexChanged(index)
    }

    fun refreshAdapter() {
        adapter.apply {
            // Empties the waiting list in the adapter; the big seat is not touched.
            clearMics()
        }
    }
}
